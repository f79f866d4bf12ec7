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
 * One recognised piece of a transcription, with its begin and end times in milliseconds.
 */
public final class StreamingTranscriptionPiece extends GeneratedMessageLite<StreamingTranscriptionPiece, StreamingTranscriptionPiece.Builder> implements StreamingTranscriptionPieceOrBuilder {
    public static final int TRANSCRIBEDTEXT_FIELD_NUMBER = 1;
    public static final int BEGINTIMESTAMP_FIELD_NUMBER = 2;
    public static final int ENDTIMESTAMP_FIELD_NUMBER = 3;
    public static final int TRANSCRIBEDTYPE_FIELD_NUMBER = 4;
    private static final StreamingTranscriptionPiece DEFAULT_INSTANCE = new StreamingTranscriptionPiece();
    private static volatile Parser<StreamingTranscriptionPiece> PARSER;
    private String transcribedText_ = "";
    private long beginTimestamp_ = 0L;
    private long endTimestamp_ = 0L;
    private int transcribedType_ = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(StreamingTranscriptionPiece.class, DEFAULT_INSTANCE);
    }

    private StreamingTranscriptionPiece() {
    }

    @Override
    public String getTranscribedText() {
        return transcribedText_;
    }

    @Override
    public ByteString getTranscribedTextBytes() {
        return ByteString.copyFromUtf8(transcribedText_);
    }

    private void setTranscribedText(String value) {
        value.getClass();
        transcribedText_ = value;
    }

    @Override
    public long getBeginTimestamp() {
        return beginTimestamp_;
    }

    private void setBeginTimestamp(long value) {
        beginTimestamp_ = value;
    }

    @Override
    public long getEndTimestamp() {
        return endTimestamp_;
    }

    private void setEndTimestamp(long value) {
        endTimestamp_ = value;
    }

    @Override
    public int getTranscribedType() {
        return transcribedType_;
    }

    private void setTranscribedType(int value) {
        transcribedType_ = value;
    }

    public static StreamingTranscriptionPiece getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(StreamingTranscriptionPiece prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static StreamingTranscriptionPiece parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<StreamingTranscriptionPiece> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StreamingTranscriptionPiece();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"transcribedText_", "beginTimestamp_", "endTimestamp_", "transcribedType_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0002\u0003\u0002\u0004\u0004", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<StreamingTranscriptionPiece> p = PARSER;
                if (p == null) {
                    synchronized (StreamingTranscriptionPiece.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new DefaultInstanceBasedParser<StreamingTranscriptionPiece>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<StreamingTranscriptionPiece, Builder> implements StreamingTranscriptionPieceOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getTranscribedText() {
            return instance.getTranscribedText();
        }

        @Override
        public ByteString getTranscribedTextBytes() {
            return instance.getTranscribedTextBytes();
        }

        public Builder setTranscribedText(String value) {
            copyOnWrite();
            instance.setTranscribedText(value);
            return this;
        }

        @Override
        public long getBeginTimestamp() {
            return instance.getBeginTimestamp();
        }

        public Builder setBeginTimestamp(long value) {
            copyOnWrite();
            instance.setBeginTimestamp(value);
            return this;
        }

        @Override
        public long getEndTimestamp() {
            return instance.getEndTimestamp();
        }

        public Builder setEndTimestamp(long value) {
            copyOnWrite();
            instance.setEndTimestamp(value);
            return this;
        }

        @Override
        public int getTranscribedType() {
            return instance.getTranscribedType();
        }

        public Builder setTranscribedType(int value) {
            copyOnWrite();
            instance.setTranscribedType(value);
            return this;
        }

    }
}
