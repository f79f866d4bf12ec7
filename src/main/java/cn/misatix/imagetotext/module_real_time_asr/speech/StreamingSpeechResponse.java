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
 * One answer of a recognition stream: the stream id, its status and the current result.
 */
public final class StreamingSpeechResponse extends GeneratedMessageLite<StreamingSpeechResponse, StreamingSpeechResponse.Builder> implements StreamingSpeechResponseOrBuilder {
    public static final int GLOBALSTREAMID_FIELD_NUMBER = 1;
    public static final int STATUS_FIELD_NUMBER = 2;
    public static final int RESULT_FIELD_NUMBER = 3;
    private static final StreamingSpeechResponse DEFAULT_INSTANCE = new StreamingSpeechResponse();
    private static volatile Parser<StreamingSpeechResponse> PARSER;
    private String globalStreamId_ = "";
    private StreamingSpeechStatus status_;
    private StreamingSpeechResult result_;

    static {
        GeneratedMessageLite.registerDefaultInstance(StreamingSpeechResponse.class, DEFAULT_INSTANCE);
    }

    private StreamingSpeechResponse() {
    }

    @Override
    public String getGlobalStreamId() {
        return globalStreamId_;
    }

    @Override
    public ByteString getGlobalStreamIdBytes() {
        return ByteString.copyFromUtf8(globalStreamId_);
    }

    private void setGlobalStreamId(String value) {
        value.getClass();
        globalStreamId_ = value;
    }

    @Override
    public boolean hasStatus() {
        return status_ != null;
    }

    @Override
    public StreamingSpeechStatus getStatus() {
        return status_ == null ? StreamingSpeechStatus.getDefaultInstance() : status_;
    }

    private void setStatus(StreamingSpeechStatus value) {
        value.getClass();
        status_ = value;
    }

    @Override
    public boolean hasResult() {
        return result_ != null;
    }

    @Override
    public StreamingSpeechResult getResult() {
        return result_ == null ? StreamingSpeechResult.getDefaultInstance() : result_;
    }

    private void setResult(StreamingSpeechResult value) {
        value.getClass();
        result_ = value;
    }

    public static StreamingSpeechResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(StreamingSpeechResponse prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static StreamingSpeechResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<StreamingSpeechResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StreamingSpeechResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"globalStreamId_", "status_", "result_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0009\u0003\u0009", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<StreamingSpeechResponse> p = PARSER;
                if (p == null) {
                    synchronized (StreamingSpeechResponse.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new DefaultInstanceBasedParser<StreamingSpeechResponse>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<StreamingSpeechResponse, Builder> implements StreamingSpeechResponseOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getGlobalStreamId() {
            return instance.getGlobalStreamId();
        }

        @Override
        public ByteString getGlobalStreamIdBytes() {
            return instance.getGlobalStreamIdBytes();
        }

        public Builder setGlobalStreamId(String value) {
            copyOnWrite();
            instance.setGlobalStreamId(value);
            return this;
        }

        @Override
        public boolean hasStatus() {
            return instance.hasStatus();
        }

        @Override
        public StreamingSpeechStatus getStatus() {
            return instance.getStatus();
        }

        public Builder setStatus(StreamingSpeechStatus value) {
            copyOnWrite();
            instance.setStatus(value);
            return this;
        }

        public Builder setStatus(StreamingSpeechStatus.Builder builderForValue) {
            copyOnWrite();
            instance.setStatus(builderForValue.build());
            return this;
        }

        @Override
        public boolean hasResult() {
            return instance.hasResult();
        }

        @Override
        public StreamingSpeechResult getResult() {
            return instance.getResult();
        }

        public Builder setResult(StreamingSpeechResult value) {
            copyOnWrite();
            instance.setResult(value);
            return this;
        }

        public Builder setResult(StreamingSpeechResult.Builder builderForValue) {
            copyOnWrite();
            instance.setResult(builderForValue.build());
            return this;
        }

    }
}
