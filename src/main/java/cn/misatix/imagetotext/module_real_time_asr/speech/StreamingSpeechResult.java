package cn.misatix.imagetotext.module_real_time_asr.speech;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * 流式返回结果
 */
public final class StreamingSpeechResult extends GeneratedMessageLite<StreamingSpeechResult, StreamingSpeechResult.Builder> implements StreamingSpeechResultOrBuilder {

    /** 单次/多次识别结果 */
    public static final int BESTTRANSCRIPTION_FIELD_NUMBER = 2;
    /**
     * 表示是否为最终识别结果
     */
    public static final int ISFINAL_FIELD_NUMBER = 1;
    private static final StreamingSpeechResult DEFAULT_INSTANCE;
    private static volatile Parser<StreamingSpeechResult> PARSER;
    /** 单次/多次识别结果 */
    private StreamingTranscription bestTranscription_;
    /**
     * 表示是否为最终识别结果
     */
    private boolean isFinal_;

    private StreamingSpeechResult() {
    }

    /**
     * 单次/多次识别结果
     */
    private void clearBestTranscription() {
        bestTranscription_ = null;
    }

    /**
     * 表示是否为最终识别结果
     */
    private void clearIsFinal() {
        isFinal_ = false;
    }

    public static StreamingSpeechResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * 单次/多次识别结果
     */
    private void mergeBestTranscription(StreamingTranscription value) {
        value.getClass();
        StreamingTranscription streamingTranscription = bestTranscription_;
        if (streamingTranscription == null || streamingTranscription == StreamingTranscription.getDefaultInstance()) {
            bestTranscription_ = value;
        } else {
            bestTranscription_ = StreamingTranscription.newBuilder(bestTranscription_).mergeFrom(value).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static StreamingSpeechResult parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static StreamingSpeechResult parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<StreamingSpeechResult> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * 单次/多次识别结果
     */
    private void setBestTranscription(StreamingTranscription value) {
        value.getClass();
        bestTranscription_ = value;
    }

    /**
     * 表示是否为最终识别结果
     */
    private void setIsFinal(boolean value) {
        isFinal_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StreamingSpeechResult();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"isFinal_", "bestTranscription_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002\t", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<StreamingSpeechResult> p = PARSER;
                if (p == null) {
                    synchronized (StreamingSpeechResult.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new DefaultInstanceBasedParser<StreamingSpeechResult>(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * 单次/多次识别结果
     */
    @Override
    public StreamingTranscription getBestTranscription() {

        StreamingTranscription streamingTranscription = bestTranscription_;
        if (streamingTranscription == null) {
            streamingTranscription = StreamingTranscription.getDefaultInstance();
        }
        return streamingTranscription;

    }

    /**
     * 表示是否为最终识别结果
     */
    @Override
    public boolean getIsFinal() {

        return isFinal_;
    }

    /**
     * 单次/多次识别结果
     */
    @Override
    public boolean hasBestTranscription() {
        return bestTranscription_ != null;
    }

    public static Builder newBuilder(StreamingSpeechResult prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static StreamingSpeechResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StreamingSpeechResult parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StreamingSpeechResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StreamingSpeechResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StreamingSpeechResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StreamingSpeechResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StreamingSpeechResult parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StreamingSpeechResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StreamingSpeechResult parseFrom(CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StreamingSpeechResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        DEFAULT_INSTANCE = new StreamingSpeechResult();
        GeneratedMessageLite.registerDefaultInstance(StreamingSpeechResult.class, DEFAULT_INSTANCE);
    }

    /**
     * 流式返回结果
     */
    public static final class Builder extends GeneratedMessageLite.Builder<StreamingSpeechResult, StreamingSpeechResult.Builder> implements StreamingSpeechResultOrBuilder {

        /** 单次/多次识别结果 */
        public Builder clearBestTranscription() {
            copyOnWrite();
            instance.clearBestTranscription();
            return this;
        }

        /**
         * 表示是否为最终识别结果
         */
        public Builder clearIsFinal() {
            copyOnWrite();
            instance.clearIsFinal();
            return this;
        }

        /**
         * 单次/多次识别结果
         */
        @Override
        public StreamingTranscription getBestTranscription() {
            return instance.getBestTranscription();
        }

        /**
         * 表示是否为最终识别结果
         */
        @Override
        public boolean getIsFinal() {
            return instance.getIsFinal();
        }

        /**
         * 单次/多次识别结果
         */
        @Override
        public boolean hasBestTranscription() {
            return instance.hasBestTranscription();
        }

        /**
         * 单次/多次识别结果
         */
        public Builder mergeBestTranscription(StreamingTranscription value) {
            copyOnWrite();
            instance.mergeBestTranscription(value);
            return this;
        }

        /**
         * 单次/多次识别结果
         */
        public Builder setBestTranscription(StreamingTranscription.Builder builderForValue) {
            copyOnWrite();
            instance.setBestTranscription(builderForValue.build());
            return this;
        }

        /**
         * 单次/多次识别结果
         */
        public Builder setBestTranscription(StreamingTranscription value) {
            copyOnWrite();
            instance.setBestTranscription(value);
            return this;
        }

        /**
         * 表示是否为最终识别结果
         */
        public Builder setIsFinal(boolean value) {
            copyOnWrite();
            instance.setIsFinal(value);
            return this;
        }

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
