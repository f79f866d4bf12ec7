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
 * 实时语音识别结果过程单元
 */
public final class StreamingSpeechStatus extends GeneratedMessageLite<StreamingSpeechStatus, StreamingSpeechStatus.Builder> implements StreamingSpeechStatusOrBuilder {
    private static final StreamingSpeechStatus DEFAULT_INSTANCE;
    /** 已处理的音频时间戳 */
    public static final int PROCESSEDTIMESTAMP_FIELD_NUMBER = 1;
    private static volatile Parser<StreamingSpeechStatus> PARSER;
    /** 已处理的音频时间戳 */
    private long processedTimestamp_;

    private StreamingSpeechStatus() {
    }

    /**
     * 已处理的音频时间戳
     */
    private void clearProcessedTimestamp() {
        processedTimestamp_ = 0L;
    }

    public static StreamingSpeechStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static StreamingSpeechStatus parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static StreamingSpeechStatus parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<StreamingSpeechStatus> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * 已处理的音频时间戳
     */
    private void setProcessedTimestamp(long value) {
        processedTimestamp_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StreamingSpeechStatus();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"processedTimestamp_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<StreamingSpeechStatus> p = PARSER;
                if (p == null) {
                    synchronized (StreamingSpeechStatus.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new DefaultInstanceBasedParser<StreamingSpeechStatus>(DEFAULT_INSTANCE);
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
     * 已处理的音频时间戳
     */
    @Override
    public long getProcessedTimestamp() {

        return processedTimestamp_;
    }

    public static Builder newBuilder(StreamingSpeechStatus prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static StreamingSpeechStatus parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StreamingSpeechStatus parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StreamingSpeechStatus parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StreamingSpeechStatus parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StreamingSpeechStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StreamingSpeechStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StreamingSpeechStatus parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StreamingSpeechStatus parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StreamingSpeechStatus parseFrom(CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StreamingSpeechStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        DEFAULT_INSTANCE = new StreamingSpeechStatus();
        GeneratedMessageLite.registerDefaultInstance(StreamingSpeechStatus.class, DEFAULT_INSTANCE);
    }

    /**
     * 实时语音识别结果过程单元
     */
    public static final class Builder extends GeneratedMessageLite.Builder<StreamingSpeechStatus, StreamingSpeechStatus.Builder> implements StreamingSpeechStatusOrBuilder {

        /**
         * 已处理的音频时间戳
         */
        public Builder clearProcessedTimestamp() {
            copyOnWrite();
            instance.clearProcessedTimestamp();
            return this;
        }

        /**
         * 已处理的音频时间戳
         */
        @Override
        public long getProcessedTimestamp() {
            return instance.getProcessedTimestamp();
        }

        /**
         * 已处理的音频时间戳
         */
        public Builder setProcessedTimestamp(long value) {
            copyOnWrite();
            instance.setProcessedTimestamp(value);
            return this;
        }

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
