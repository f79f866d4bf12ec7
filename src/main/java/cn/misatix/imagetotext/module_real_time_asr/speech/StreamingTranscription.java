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
 * A transcription: its whole text and the pieces it is made of.
 */
public final class StreamingTranscription extends GeneratedMessageLite<StreamingTranscription, StreamingTranscription.Builder> implements StreamingTranscriptionOrBuilder {
    public static final int TRANSCRIBEDTEXT_FIELD_NUMBER = 1;
    public static final int PIECE_FIELD_NUMBER = 2;
    private static final StreamingTranscription DEFAULT_INSTANCE = new StreamingTranscription();
    private static volatile Parser<StreamingTranscription> PARSER;
    private String transcribedText_ = "";
    private Internal.ProtobufList<StreamingTranscriptionPiece> piece_ = emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(StreamingTranscription.class, DEFAULT_INSTANCE);
    }

    private StreamingTranscription() {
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
    public List<StreamingTranscriptionPiece> getPieceList() {
        return piece_;
    }

    @Override
    public int getPieceCount() {
        return piece_.size();
    }

    @Override
    public StreamingTranscriptionPiece getPiece(int index) {
        return piece_.get(index);
    }

    private void addPiece(StreamingTranscriptionPiece value) {
        value.getClass();
        if (!piece_.isModifiable()) {
            piece_ = mutableCopy(piece_);
        }
        piece_.add(value);
    }

    public static StreamingTranscription getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(StreamingTranscription prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static StreamingTranscription parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<StreamingTranscription> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StreamingTranscription();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"transcribedText_", "piece_", StreamingTranscriptionPiece.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0208\u0002\u001b", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<StreamingTranscription> p = PARSER;
                if (p == null) {
                    synchronized (StreamingTranscription.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new DefaultInstanceBasedParser<StreamingTranscription>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<StreamingTranscription, Builder> implements StreamingTranscriptionOrBuilder {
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
        public List<StreamingTranscriptionPiece> getPieceList() {
            return Collections.unmodifiableList(instance.getPieceList());
        }

        @Override
        public int getPieceCount() {
            return instance.getPieceCount();
        }

        @Override
        public StreamingTranscriptionPiece getPiece(int index) {
            return instance.getPiece(index);
        }

        public Builder addPiece(StreamingTranscriptionPiece value) {
            copyOnWrite();
            instance.addPiece(value);
            return this;
        }

    }
}
