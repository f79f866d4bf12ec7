package cn.misatix.imagetotext.module_real_time_asr.speech;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Collections;
import java.util.List;

/**
 * One message of a recognition stream: the settings (first message) or a chunk of audio.
 */
public final class StreamingSpeechRequest extends GeneratedMessageLite<StreamingSpeechRequest, StreamingSpeechRequest.Builder> implements StreamingSpeechRequestOrBuilder {
    public static final int STREAMINGSPEECHCONFIG_FIELD_NUMBER = 1;
    public static final int AUDIODATA_FIELD_NUMBER = 2;
    private static final StreamingSpeechRequest DEFAULT_INSTANCE = new StreamingSpeechRequest();
    private static volatile Parser<StreamingSpeechRequest> PARSER;
    private StreamingSpeechConfig streamingSpeechConfig_;
    private ByteString audioData_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(StreamingSpeechRequest.class, DEFAULT_INSTANCE);
    }

    private StreamingSpeechRequest() {
    }

    @Override
    public boolean hasStreamingSpeechConfig() {
        return streamingSpeechConfig_ != null;
    }

    @Override
    public StreamingSpeechConfig getStreamingSpeechConfig() {
        return streamingSpeechConfig_ == null ? StreamingSpeechConfig.getDefaultInstance() : streamingSpeechConfig_;
    }

    private void setStreamingSpeechConfig(StreamingSpeechConfig value) {
        value.getClass();
        streamingSpeechConfig_ = value;
    }

    @Override
    public ByteString getAudioData() {
        return audioData_;
    }

    private void setAudioData(ByteString value) {
        value.getClass();
        audioData_ = value;
    }

    public static StreamingSpeechRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(StreamingSpeechRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static StreamingSpeechRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<StreamingSpeechRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StreamingSpeechRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"streamingSpeechConfig_", "audioData_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0009\u0002\n", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<StreamingSpeechRequest> p = PARSER;
                if (p == null) {
                    synchronized (StreamingSpeechRequest.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new DefaultInstanceBasedParser<StreamingSpeechRequest>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<StreamingSpeechRequest, Builder> implements StreamingSpeechRequestOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public boolean hasStreamingSpeechConfig() {
            return instance.hasStreamingSpeechConfig();
        }

        @Override
        public StreamingSpeechConfig getStreamingSpeechConfig() {
            return instance.getStreamingSpeechConfig();
        }

        public Builder setStreamingSpeechConfig(StreamingSpeechConfig value) {
            copyOnWrite();
            instance.setStreamingSpeechConfig(value);
            return this;
        }

        public Builder setStreamingSpeechConfig(StreamingSpeechConfig.Builder builderForValue) {
            copyOnWrite();
            instance.setStreamingSpeechConfig(builderForValue.build());
            return this;
        }

        @Override
        public ByteString getAudioData() {
            return instance.getAudioData();
        }

        public Builder setAudioData(ByteString value) {
            copyOnWrite();
            instance.setAudioData(value);
            return this;
        }

    }
}
