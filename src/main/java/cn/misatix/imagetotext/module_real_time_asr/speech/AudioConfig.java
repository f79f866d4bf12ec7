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
 * How the streamed audio is encoded: its sample rate in Hz.
 */
public final class AudioConfig extends GeneratedMessageLite<AudioConfig, AudioConfig.Builder> implements AudioConfigOrBuilder {
    public static final int SAMPLERATE_FIELD_NUMBER = 1;
    private static final AudioConfig DEFAULT_INSTANCE = new AudioConfig();
    private static volatile Parser<AudioConfig> PARSER;
    private int sampleRate_ = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(AudioConfig.class, DEFAULT_INSTANCE);
    }

    private AudioConfig() {
    }

    @Override
    public int getSampleRate() {
        return sampleRate_;
    }

    private void setSampleRate(int value) {
        sampleRate_ = value;
    }

    public static AudioConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AudioConfig prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AudioConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<AudioConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AudioConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"sampleRate_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<AudioConfig> p = PARSER;
                if (p == null) {
                    synchronized (AudioConfig.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new DefaultInstanceBasedParser<AudioConfig>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<AudioConfig, Builder> implements AudioConfigOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getSampleRate() {
            return instance.getSampleRate();
        }

        public Builder setSampleRate(int value) {
            copyOnWrite();
            instance.setSampleRate(value);
            return this;
        }

    }
}
