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
 * Settings sent first on a recognition stream: recognition and audio settings.
 */
public final class StreamingSpeechConfig extends GeneratedMessageLite<StreamingSpeechConfig, StreamingSpeechConfig.Builder> implements StreamingSpeechConfigOrBuilder {
    public static final int SPEECHCONFIG_FIELD_NUMBER = 1;
    public static final int AUDIOCONFIG_FIELD_NUMBER = 2;
    private static final StreamingSpeechConfig DEFAULT_INSTANCE = new StreamingSpeechConfig();
    private static volatile Parser<StreamingSpeechConfig> PARSER;
    private SpeechConfig speechConfig_;
    private AudioConfig audioConfig_;

    static {
        GeneratedMessageLite.registerDefaultInstance(StreamingSpeechConfig.class, DEFAULT_INSTANCE);
    }

    private StreamingSpeechConfig() {
    }

    @Override
    public boolean hasSpeechConfig() {
        return speechConfig_ != null;
    }

    @Override
    public SpeechConfig getSpeechConfig() {
        return speechConfig_ == null ? SpeechConfig.getDefaultInstance() : speechConfig_;
    }

    private void setSpeechConfig(SpeechConfig value) {
        value.getClass();
        speechConfig_ = value;
    }

    @Override
    public boolean hasAudioConfig() {
        return audioConfig_ != null;
    }

    @Override
    public AudioConfig getAudioConfig() {
        return audioConfig_ == null ? AudioConfig.getDefaultInstance() : audioConfig_;
    }

    private void setAudioConfig(AudioConfig value) {
        value.getClass();
        audioConfig_ = value;
    }

    public static StreamingSpeechConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(StreamingSpeechConfig prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static StreamingSpeechConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<StreamingSpeechConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StreamingSpeechConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"speechConfig_", "audioConfig_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0009\u0002\u0009", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<StreamingSpeechConfig> p = PARSER;
                if (p == null) {
                    synchronized (StreamingSpeechConfig.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new DefaultInstanceBasedParser<StreamingSpeechConfig>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<StreamingSpeechConfig, Builder> implements StreamingSpeechConfigOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public boolean hasSpeechConfig() {
            return instance.hasSpeechConfig();
        }

        @Override
        public SpeechConfig getSpeechConfig() {
            return instance.getSpeechConfig();
        }

        public Builder setSpeechConfig(SpeechConfig value) {
            copyOnWrite();
            instance.setSpeechConfig(value);
            return this;
        }

        public Builder setSpeechConfig(SpeechConfig.Builder builderForValue) {
            copyOnWrite();
            instance.setSpeechConfig(builderForValue.build());
            return this;
        }

        @Override
        public boolean hasAudioConfig() {
            return instance.hasAudioConfig();
        }

        @Override
        public AudioConfig getAudioConfig() {
            return instance.getAudioConfig();
        }

        public Builder setAudioConfig(AudioConfig value) {
            copyOnWrite();
            instance.setAudioConfig(value);
            return this;
        }

        public Builder setAudioConfig(AudioConfig.Builder builderForValue) {
            copyOnWrite();
            instance.setAudioConfig(builderForValue.build());
            return this;
        }

    }
}
