package cn.misatix.imagetotext.module_real_time_asr.speech;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class WordsReplace extends GeneratedMessageLite<WordsReplace, WordsReplace.Builder>
        implements WordsReplaceOrBuilder {
    public static final int KEYWORDS_FIELD_NUMBER = 1;
    public static final int REPLACE_FIELD_NUMBER = 2;
    private static final WordsReplace DEFAULT_INSTANCE = new WordsReplace();
    private static volatile Parser<WordsReplace> PARSER;
    private Internal.ProtobufList<String> keywords_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<String> replace_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(WordsReplace.class, DEFAULT_INSTANCE);
    }

    private WordsReplace() {
    }

    private void addAllKeywords(Iterable<String> iterable) {
        ensureKeywordsIsMutable();
        AbstractMessageLite.addAll(iterable, this.keywords_);
    }

    private void addAllReplace(Iterable<String> iterable) {
        ensureReplaceIsMutable();
        AbstractMessageLite.addAll(iterable, this.replace_);
    }

    private void addKeywords(String str) {
        str.getClass();
        ensureKeywordsIsMutable();
        this.keywords_.add(str);
    }

    private void addKeywordsBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        ensureKeywordsIsMutable();
        this.keywords_.add(byteString.toStringUtf8());
    }

    private void addReplace(String str) {
        str.getClass();
        ensureReplaceIsMutable();
        this.replace_.add(str);
    }

    private void addReplaceBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        ensureReplaceIsMutable();
        this.replace_.add(byteString.toStringUtf8());
    }

    private void clearKeywords() {
        this.keywords_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearReplace() {
        this.replace_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureKeywordsIsMutable() {
        Internal.ProtobufList<String> protobufList = this.keywords_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.keywords_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    private void ensureReplaceIsMutable() {
        Internal.ProtobufList<String> protobufList = this.replace_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.replace_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    public static WordsReplace getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static WordsReplace parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static WordsReplace parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<WordsReplace> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setKeywords(int i, String str) {
        str.getClass();
        ensureKeywordsIsMutable();
        this.keywords_.set(i, str);
    }

    private void setReplace(int i, String str) {
        str.getClass();
        ensureReplaceIsMutable();
        this.replace_.set(i, str);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new WordsReplace();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u021a\u0002\u021a", new Object[]{"keywords_", "replace_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WordsReplace> parser = PARSER;
                if (parser == null) {
                    synchronized (WordsReplace.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getKeywords(int i) {
        return this.keywords_.get(i);
    }

    public ByteString getKeywordsBytes(int i) {
        return ByteString.copyFromUtf8(this.keywords_.get(i));
    }

    public int getKeywordsCount() {
        return this.keywords_.size();
    }

    public List<String> getKeywordsList() {
        return this.keywords_;
    }

    public String getReplace(int i) {
        return this.replace_.get(i);
    }

    public ByteString getReplaceBytes(int i) {
        return ByteString.copyFromUtf8(this.replace_.get(i));
    }

    public int getReplaceCount() {
        return this.replace_.size();
    }

    public List<String> getReplaceList() {
        return this.replace_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WordsReplace, Builder>
            implements WordsReplaceOrBuilder {
        public Builder addAllKeywords(Iterable<String> iterable) {
            copyOnWrite();
            this.instance.addAllKeywords(iterable);
            return this;
        }

        public Builder addAllReplace(Iterable<String> iterable) {
            copyOnWrite();
            this.instance.addAllReplace(iterable);
            return this;
        }

        public Builder addKeywords(String str) {
            copyOnWrite();
            this.instance.addKeywords(str);
            return this;
        }

        public Builder addKeywordsBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.addKeywordsBytes(byteString);
            return this;
        }

        public Builder addReplace(String str) {
            copyOnWrite();
            this.instance.addReplace(str);
            return this;
        }

        public Builder addReplaceBytes(ByteString byteString) {
            copyOnWrite();
            this.instance.addReplaceBytes(byteString);
            return this;
        }

        public Builder clearKeywords() {
            copyOnWrite();
            this.instance.clearKeywords();
            return this;
        }

        public Builder clearReplace() {
            copyOnWrite();
            this.instance.clearReplace();
            return this;
        }

        @Override // cn.misatix.imagetotext.module_real_time_asr.speech.WordsReplaceOrBuilder
        public String getKeywords(int i) {
            return this.instance.getKeywords(i);
        }

        @Override // cn.misatix.imagetotext.module_real_time_asr.speech.WordsReplaceOrBuilder
        public ByteString getKeywordsBytes(int i) {
            return this.instance.getKeywordsBytes(i);
        }

        @Override // cn.misatix.imagetotext.module_real_time_asr.speech.WordsReplaceOrBuilder
        public int getKeywordsCount() {
            return this.instance.getKeywordsCount();
        }

        @Override // cn.misatix.imagetotext.module_real_time_asr.speech.WordsReplaceOrBuilder
        public List<String> getKeywordsList() {
            return Collections.unmodifiableList(this.instance.getKeywordsList());
        }

        @Override // cn.misatix.imagetotext.module_real_time_asr.speech.WordsReplaceOrBuilder
        public String getReplace(int i) {
            return this.instance.getReplace(i);
        }

        @Override // cn.misatix.imagetotext.module_real_time_asr.speech.WordsReplaceOrBuilder
        public ByteString getReplaceBytes(int i) {
            return this.instance.getReplaceBytes(i);
        }

        @Override // cn.misatix.imagetotext.module_real_time_asr.speech.WordsReplaceOrBuilder
        public int getReplaceCount() {
            return this.instance.getReplaceCount();
        }

        @Override // cn.misatix.imagetotext.module_real_time_asr.speech.WordsReplaceOrBuilder
        public List<String> getReplaceList() {
            return Collections.unmodifiableList(this.instance.getReplaceList());
        }

        public Builder setKeywords(int i, String str) {
            copyOnWrite();
            this.instance.setKeywords(i, str);
            return this;
        }

        public Builder setReplace(int i, String str) {
            copyOnWrite();
            this.instance.setReplace(i, str);
            return this;
        }

        private Builder() {
            super(WordsReplace.DEFAULT_INSTANCE);
        }
    }

    public static Builder newBuilder(WordsReplace wordsReplace) {
        return DEFAULT_INSTANCE.createBuilder(wordsReplace);
    }

    public static WordsReplace parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static WordsReplace parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static WordsReplace parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static WordsReplace parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static WordsReplace parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static WordsReplace parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static WordsReplace parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static WordsReplace parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static WordsReplace parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static WordsReplace parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
