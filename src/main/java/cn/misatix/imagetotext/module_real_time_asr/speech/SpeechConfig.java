package cn.misatix.imagetotext.module_real_time_asr.speech;

public  final class SpeechConfig extends
        com.google.protobuf.GeneratedMessageLite<
                SpeechConfig, SpeechConfig.Builder> implements
        SpeechConfigOrBuilder {
    private SpeechConfig() {
    }

    public enum Language
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>UNSPECIFIED = 0;</code>
         */
        UNSPECIFIED(0),
        /**
         * <code>MANDARIN = 1;</code>
         */
        MANDARIN(1),
        UNRECOGNIZED(-1),

        ;

        /**
         * <code>UNSPECIFIED = 0;</code>
         */
        public static final int UNSPECIFIED_VALUE = 0;
        /**
         * <code>MANDARIN = 1;</code>
         */
        public static final int MANDARIN_VALUE = 1;


        @java.lang.Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static Language valueOf(int value) {
            return forNumber(value);
        }

        public static Language forNumber(int value) {
            switch (value) {
                case 0:
                    return UNSPECIFIED;
                case 1:
                    return MANDARIN;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<Language> internalGetValueMap() {
            return internalValueMap;
        }

        private static final com.google.protobuf.Internal.EnumLiteMap<
                Language> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<Language>() {
                    @java.lang.Override
                    public Language findValueByNumber(int number) {
                        return Language.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            return LanguageVerifier.INSTANCE;
        }

        public static final class LanguageVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            public static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                    new LanguageVerifier();

            private LanguageVerifier() {
            }

            @java.lang.Override
            public boolean isInRange(int number) {
                return Language.forNumber(number) != null;
            }
        }

        private final int value;

        private Language(int value) {
            this.value = value;
        }

    }

    public enum Scene
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>GENERALSCENE = 0;</code>
         */
        GENERALSCENE(0),
        UNRECOGNIZED(-1),

        ;

        /**
         * <code>GENERALSCENE = 0;</code>
         */
        public static final int GENERALSCENE_VALUE = 0;


        @java.lang.Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static Scene valueOf(int value) {
            return forNumber(value);
        }

        public static Scene forNumber(int value) {
            switch (value) {
                case 0:
                    return GENERALSCENE;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<Scene> internalGetValueMap() {
            return internalValueMap;
        }

        private static final com.google.protobuf.Internal.EnumLiteMap<
                Scene> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<Scene>() {
                    @java.lang.Override
                    public Scene findValueByNumber(int number) {
                        return Scene.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            return SceneVerifier.INSTANCE;
        }

        public static final class SceneVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            public static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                    new SceneVerifier();

            private SceneVerifier() {
            }

            @java.lang.Override
            public boolean isInRange(int number) {
                return Scene.forNumber(number) != null;
            }
        }

        private final int value;

        private Scene(int value) {
            this.value = value;
        }

    }

    /**
     * <pre>
     * 指定识别哪种类型，一句话/流式。
     * </pre>
     */
    public enum RecognizeType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>ALL = 0;</code>
         */
        ALL(0),
        /**
         * <code>UTTERANCE = 1;</code>
         */
        UTTERANCE(1),
        /**
         * <code>STREAMING = 2;</code>
         */
        STREAMING(2),
        UNRECOGNIZED(-1),

        ;

        /**
         * <code>ALL = 0;</code>
         */
        public static final int ALL_VALUE = 0;
        /**
         * <code>UTTERANCE = 1;</code>
         */
        public static final int UTTERANCE_VALUE = 1;
        /**
         * <code>STREAMING = 2;</code>
         */
        public static final int STREAMING_VALUE = 2;


        @java.lang.Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @java.lang.Deprecated
        public static RecognizeType valueOf(int value) {
            return forNumber(value);
        }

        public static RecognizeType forNumber(int value) {
            switch (value) {
                case 0:
                    return ALL;
                case 1:
                    return UTTERANCE;
                case 2:
                    return STREAMING;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<RecognizeType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final com.google.protobuf.Internal.EnumLiteMap<
                RecognizeType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<RecognizeType>() {
                    @java.lang.Override
                    public RecognizeType findValueByNumber(int number) {
                        return RecognizeType.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            return RecognizeTypeVerifier.INSTANCE;
        }

        public static final class RecognizeTypeVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            public static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                    new RecognizeTypeVerifier();

            private RecognizeTypeVerifier() {
            }

            @java.lang.Override
            public boolean isInRange(int number) {
                return RecognizeType.forNumber(number) != null;
            }
        }

        private final int value;

        private RecognizeType(int value) {
            this.value = value;
        }

    }


    public static final int LANG_FIELD_NUMBER = 1;
    private int lang_;

    /**
     * <pre>
     * 语言
     * </pre>
     */
    @java.lang.Override
    public int getLangValue() {
        return lang_;
    }

    /**
     * <pre>
     * 语言
     * </pre>
     */
    @java.lang.Override
    public Language getLang() {
        Language result = Language.forNumber(lang_);
        return result == null ? Language.UNRECOGNIZED : result;
    }

    /**
     * <pre>
     * 语言
     * </pre>
     */
    private void setLangValue(int value) {
        lang_ = value;
    }

    /**
     * <pre>
     * 语言
     * </pre>
     */
    private void setLang(Language value) {
        lang_ = value.getNumber();

    }

    public static final int SCENE_FIELD_NUMBER = 2;
    private int scene_;

    /**
     * <pre>
     * 场景
     * </pre>
     */
    @java.lang.Override
    public int getSceneValue() {
        return scene_;
    }

    /**
     * <pre>
     * 场景
     * </pre>
     */
    @java.lang.Override
    public Scene getScene() {
        Scene result = Scene.forNumber(scene_);
        return result == null ? Scene.UNRECOGNIZED : result;
    }

    /**
     * <pre>
     * 场景
     * </pre>
     */
    private void setSceneValue(int value) {
        scene_ = value;
    }

    /**
     * <pre>
     * 场景
     * </pre>
     */
    private void setScene(Scene value) {
        scene_ = value.getNumber();

    }

    public static final int CUSTOMWORD_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<String> customWord_ =
            emptyProtobufList();

    /**
     * <pre>
     * 自定义热词
     * </pre>
     *
     * <code>repeated string customWord = 3;</code>
     */
    @java.lang.Override
    public java.util.List<String>
    getCustomWordList() {
        return customWord_;
    }

    /**
     * <pre>
     * 自定义热词
     * </pre>
     *
     * <code>repeated string customWord = 3;</code>
     */
    @java.lang.Override
    public int getCustomWordCount() {
        return customWord_.size();
    }

    /**
     * <pre>
     * 自定义热词
     * </pre>
     *
     * <code>repeated string customWord = 3;</code>
     */
    @java.lang.Override
    public String getCustomWord(int index) {
        return customWord_.get(index);
    }

    /**
     * <pre>
     * 自定义热词
     * </pre>
     *
     * <code>repeated string customWord = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getCustomWordBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(
                customWord_.get(index));
    }

    private void ensureCustomWordIsMutable() {
        com.google.protobuf.Internal.ProtobufList<String> tmp = customWord_;
        if (!tmp.isModifiable()) {
            customWord_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * 自定义热词
     * </pre>
     *
     * <code>repeated string customWord = 3;</code>
     */
    private void setCustomWord(
            int index, String value) {
        value.getClass();
        ensureCustomWordIsMutable();
        customWord_.set(index, value);
    }

    /**
     * <pre>
     * 自定义热词
     * </pre>
     *
     * <code>repeated string customWord = 3;</code>
     */
    private void addCustomWord(
            String value) {
        value.getClass();
        ensureCustomWordIsMutable();
        customWord_.add(value);
    }

    /**
     * <pre>
     * 自定义热词
     * </pre>
     *
     * <code>repeated string customWord = 3;</code>
     */
    private void addAllCustomWord(
            Iterable<String> values) {
        ensureCustomWordIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, customWord_);
    }

    /**
     * <pre>
     * 自定义热词
     * </pre>
     *
     * <code>repeated string customWord = 3;</code>
     */
    private void clearCustomWord() {
        customWord_ = emptyProtobufList();
    }

    /**
     * <pre>
     * 自定义热词
     * </pre>
     *
     * <code>repeated string customWord = 3;</code>
     */
    private void addCustomWordBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureCustomWordIsMutable();
        customWord_.add(value.toStringUtf8());
    }

    public static final int USECUSTOMWORDSID_FIELD_NUMBER = 4;
    private int useCustomWordsIdMemoizedSerializedSize = -1;
    private com.google.protobuf.Internal.IntList useCustomWordsId_ =
            emptyIntList();

    /**
     * <pre>
     * 使用已上传热词集的id
     * </pre>
     *
     * <code>repeated int32 useCustomWordsId = 4;</code>
     */
    @java.lang.Override
    public java.util.List<Integer>
    getUseCustomWordsIdList() {
        return useCustomWordsId_;
    }

    /**
     * <pre>
     * 使用已上传热词集的id
     * </pre>
     *
     * <code>repeated int32 useCustomWordsId = 4;</code>
     */
    @java.lang.Override
    public int getUseCustomWordsIdCount() {
        return useCustomWordsId_.size();
    }

    /**
     * <pre>
     * 使用已上传热词集的id
     * </pre>
     *
     * <code>repeated int32 useCustomWordsId = 4;</code>
     */
    @java.lang.Override
    public int getUseCustomWordsId(int index) {
        return useCustomWordsId_.getInt(index);
    }

    private void ensureUseCustomWordsIdIsMutable() {
        com.google.protobuf.Internal.IntList tmp = useCustomWordsId_;
        if (!tmp.isModifiable()) {
            useCustomWordsId_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * 使用已上传热词集的id
     * </pre>
     *
     * <code>repeated int32 useCustomWordsId = 4;</code>
     */
    private void setUseCustomWordsId(
            int index, int value) {
        ensureUseCustomWordsIdIsMutable();
        useCustomWordsId_.setInt(index, value);
    }

    /**
     * <pre>
     * 使用已上传热词集的id
     * </pre>
     *
     * <code>repeated int32 useCustomWordsId = 4;</code>
     */
    private void addUseCustomWordsId(int value) {
        ensureUseCustomWordsIdIsMutable();
        useCustomWordsId_.addInt(value);
    }

    /**
     * <pre>
     * 使用已上传热词集的id
     * </pre>
     *
     * <code>repeated int32 useCustomWordsId = 4;</code>
     */
    private void addAllUseCustomWordsId(
            Iterable<? extends Integer> values) {
        ensureUseCustomWordsIdIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, useCustomWordsId_);
    }

    /**
     * <pre>
     * 使用已上传热词集的id
     * </pre>
     *
     * <code>repeated int32 useCustomWordsId = 4;</code>
     */
    private void clearUseCustomWordsId() {
        useCustomWordsId_ = emptyIntList();
    }

    public static final int RECOGNIZETYPE_FIELD_NUMBER = 5;
    private int recognizeType_;

    /**
     * <pre>
     * 指定识别哪种类型，一句话/流式。
     * </pre>
     */
    @java.lang.Override
    public int getRecognizeTypeValue() {
        return recognizeType_;
    }

    /**
     * <pre>
     * 指定识别哪种类型，一句话/流式。
     * </pre>
     */
    @java.lang.Override
    public RecognizeType getRecognizeType() {
        RecognizeType result = RecognizeType.forNumber(recognizeType_);
        return result == null ? RecognizeType.UNRECOGNIZED : result;
    }

    /**
     * <pre>
     * 指定识别哪种类型，一句话/流式。
     * </pre>
     */
    private void setRecognizeTypeValue(int value) {
        recognizeType_ = value;
    }

    /**
     * <pre>
     * 指定识别哪种类型，一句话/流式。
     * </pre>
     */
    private void setRecognizeType(RecognizeType value) {
        recognizeType_ = value.getNumber();

    }

    public static final int DISABLECONVERTNUMBER_FIELD_NUMBER = 6;
    private boolean disableConvertNumber_;

    /**
     * <pre>
     * 是否需要做数字转换识别，如：输出结果出现三十四，而非34
     * 默认false.
     * </pre>
     *
     * <code>bool disableConvertNumber = 6;</code>
     */
    @java.lang.Override
    public boolean getDisableConvertNumber() {
        return disableConvertNumber_;
    }

    /**
     * <pre>
     * 是否需要做数字转换识别，如：输出结果出现三十四，而非34
     * 默认false.
     * </pre>
     *
     * <code>bool disableConvertNumber = 6;</code>
     */
    private void setDisableConvertNumber(boolean value) {

        disableConvertNumber_ = value;
    }

    /**
     * <pre>
     * 是否需要做数字转换识别，如：输出结果出现三十四，而非34
     * 默认false.
     * </pre>
     *
     * <code>bool disableConvertNumber = 6;</code>
     */
    private void clearDisableConvertNumber() {

        disableConvertNumber_ = false;
    }

    public static final int DISABLEPUNCTUATION_FIELD_NUMBER = 7;
    private boolean disablePunctuation_;

    /**
     * <pre>
     * 是否需要去掉语音转写结果的标点符号
     * 默认false.
     * </pre>
     *
     * <code>bool disablePunctuation = 7;</code>
     */
    @java.lang.Override
    public boolean getDisablePunctuation() {
        return disablePunctuation_;
    }

    /**
     * <pre>
     * 是否需要去掉语音转写结果的标点符号
     * 默认false.
     * </pre>
     *
     * <code>bool disablePunctuation = 7;</code>
     */
    private void setDisablePunctuation(boolean value) {

        disablePunctuation_ = value;
    }

    /**
     * <pre>
     * 是否需要去掉语音转写结果的标点符号
     * 默认false.
     * </pre>
     *
     * <code>bool disablePunctuation = 7;</code>
     */
    private void clearDisablePunctuation() {

        disablePunctuation_ = false;
    }

    public static final int WORDSREPLACE_FIELD_NUMBER = 8;
    private WordsReplace wordsReplace_;

    /**
     * <pre>
     * 替换词配置
     * </pre>
     */
    @java.lang.Override
    public boolean hasWordsReplace() {
        return wordsReplace_ != null;
    }

    /**
     * <pre>
     * 替换词配置
     * </pre>
     */
    @java.lang.Override
    public WordsReplace getWordsReplace() {
        return wordsReplace_ == null ? WordsReplace.getDefaultInstance() : wordsReplace_;
    }

    /**
     * <pre>
     * 替换词配置
     * </pre>
     */
    private void setWordsReplace(WordsReplace value) {
        value.getClass();
        wordsReplace_ = value;

    }

    /**
     * <pre>
     * 替换词配置
     * </pre>
     */
    private void mergeWordsReplace(WordsReplace value) {
        value.getClass();
        if (wordsReplace_ != null &&
                wordsReplace_ != WordsReplace.getDefaultInstance()) {
            wordsReplace_ =
                    WordsReplace.newBuilder(wordsReplace_).mergeFrom(value).buildPartial();
        } else {
            wordsReplace_ = value;
        }

    }

    /**
     * <pre>
     * 替换词配置
     * </pre>
     */
    private void clearWordsReplace() {
        wordsReplace_ = null;

    }

    public static final int KEYWORDS_FIELD_NUMBER = 9;
    private com.google.protobuf.Internal.ProtobufList<String> keyWords_ =
            emptyProtobufList();

    /**
     * <pre>
     * 自定义识别关键词
     * </pre>
     *
     * <code>repeated string keyWords = 9;</code>
     */
    @java.lang.Override
    public java.util.List<String>
    getKeyWordsList() {
        return keyWords_;
    }

    /**
     * <pre>
     * 自定义识别关键词
     * </pre>
     *
     * <code>repeated string keyWords = 9;</code>
     */
    @java.lang.Override
    public int getKeyWordsCount() {
        return keyWords_.size();
    }

    /**
     * <pre>
     * 自定义识别关键词
     * </pre>
     *
     * <code>repeated string keyWords = 9;</code>
     */
    @java.lang.Override
    public String getKeyWords(int index) {
        return keyWords_.get(index);
    }

    /**
     * <pre>
     * 自定义识别关键词
     * </pre>
     *
     * <code>repeated string keyWords = 9;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getKeyWordsBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(
                keyWords_.get(index));
    }

    private void ensureKeyWordsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<String> tmp = keyWords_;
        if (!tmp.isModifiable()) {
            keyWords_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * 自定义识别关键词
     * </pre>
     *
     * <code>repeated string keyWords = 9;</code>
     */
    private void setKeyWords(
            int index, String value) {
        value.getClass();
        ensureKeyWordsIsMutable();
        keyWords_.set(index, value);
    }

    /**
     * <pre>
     * 自定义识别关键词
     * </pre>
     *
     * <code>repeated string keyWords = 9;</code>
     */
    private void addKeyWords(
            String value) {
        value.getClass();
        ensureKeyWordsIsMutable();
        keyWords_.add(value);
    }

    /**
     * <pre>
     * 自定义识别关键词
     * </pre>
     *
     * <code>repeated string keyWords = 9;</code>
     */
    private void addAllKeyWords(
            Iterable<String> values) {
        ensureKeyWordsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, keyWords_);
    }

    /**
     * <pre>
     * 自定义识别关键词
     * </pre>
     *
     * <code>repeated string keyWords = 9;</code>
     */
    private void clearKeyWords() {
        keyWords_ = emptyProtobufList();
    }

    /**
     * <pre>
     * 自定义识别关键词
     * </pre>
     *
     * <code>repeated string keyWords = 9;</code>
     */
    private void addKeyWordsBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureKeyWordsIsMutable();
        keyWords_.add(value.toStringUtf8());
    }

    public static SpeechConfig parseFrom(
            java.nio.ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static SpeechConfig parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SpeechConfig parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static SpeechConfig parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SpeechConfig parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static SpeechConfig parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SpeechConfig parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static SpeechConfig parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SpeechConfig parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SpeechConfig parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SpeechConfig parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static SpeechConfig parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SpeechConfig prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    SpeechConfig, Builder> implements
            SpeechConfigOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 语言
         * </pre>
         */
        @java.lang.Override
        public int getLangValue() {
            return instance.getLangValue();
        }

        /**
         * <pre>
         * 语言
         * </pre>
         */
        public Builder setLangValue(int value) {
            copyOnWrite();
            instance.setLangValue(value);
            return this;
        }

        /**
         * <pre>
         * 语言
         * </pre>
         */
        @java.lang.Override
        public Language getLang() {
            return instance.getLang();
        }

        /**
         * <pre>
         * 语言
         * </pre>
         */
        public Builder setLang(Language value) {
            copyOnWrite();
            instance.setLang(value);
            return this;
        }

        /**
         * <pre>
         * 场景
         * </pre>
         */
        @java.lang.Override
        public int getSceneValue() {
            return instance.getSceneValue();
        }

        /**
         * <pre>
         * 场景
         * </pre>
         */
        public Builder setSceneValue(int value) {
            copyOnWrite();
            instance.setSceneValue(value);
            return this;
        }

        /**
         * <pre>
         * 场景
         * </pre>
         */
        @java.lang.Override
        public Scene getScene() {
            return instance.getScene();
        }

        /**
         * <pre>
         * 场景
         * </pre>
         */
        public Builder setScene(Scene value) {
            copyOnWrite();
            instance.setScene(value);
            return this;
        }

        /**
         * <pre>
         * 自定义热词
         * </pre>
         *
         * <code>repeated string customWord = 3;</code>
         */
        @java.lang.Override
        public java.util.List<String>
        getCustomWordList() {
            return java.util.Collections.unmodifiableList(
                    instance.getCustomWordList());
        }

        /**
         * <pre>
         * 自定义热词
         * </pre>
         *
         * <code>repeated string customWord = 3;</code>
         */
        @java.lang.Override
        public int getCustomWordCount() {
            return instance.getCustomWordCount();
        }

        /**
         * <pre>
         * 自定义热词
         * </pre>
         *
         * <code>repeated string customWord = 3;</code>
         */
        @java.lang.Override
        public String getCustomWord(int index) {
            return instance.getCustomWord(index);
        }

        /**
         * <pre>
         * 自定义热词
         * </pre>
         *
         * <code>repeated string customWord = 3;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getCustomWordBytes(int index) {
            return instance.getCustomWordBytes(index);
        }

        /**
         * <pre>
         * 自定义热词
         * </pre>
         *
         * <code>repeated string customWord = 3;</code>
         */
        public Builder setCustomWord(
                int index, String value) {
            copyOnWrite();
            instance.setCustomWord(index, value);
            return this;
        }

        /**
         * <pre>
         * 自定义热词
         * </pre>
         *
         * <code>repeated string customWord = 3;</code>
         */
        public Builder addCustomWord(
                String value) {
            copyOnWrite();
            instance.addCustomWord(value);
            return this;
        }

        /**
         * <pre>
         * 自定义热词
         * </pre>
         *
         * <code>repeated string customWord = 3;</code>
         */
        public Builder addAllCustomWord(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllCustomWord(values);
            return this;
        }

        /**
         * <pre>
         * 自定义热词
         * </pre>
         *
         * <code>repeated string customWord = 3;</code>
         */
        public Builder clearCustomWord() {
            copyOnWrite();
            instance.clearCustomWord();
            return this;
        }

        /**
         * <pre>
         * 自定义热词
         * </pre>
         *
         * <code>repeated string customWord = 3;</code>
         */
        public Builder addCustomWordBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.addCustomWordBytes(value);
            return this;
        }

        /**
         * <pre>
         * 使用已上传热词集的id
         * </pre>
         *
         * <code>repeated int32 useCustomWordsId = 4;</code>
         */
        @java.lang.Override
        public java.util.List<Integer>
        getUseCustomWordsIdList() {
            return java.util.Collections.unmodifiableList(
                    instance.getUseCustomWordsIdList());
        }

        /**
         * <pre>
         * 使用已上传热词集的id
         * </pre>
         *
         * <code>repeated int32 useCustomWordsId = 4;</code>
         */
        @java.lang.Override
        public int getUseCustomWordsIdCount() {
            return instance.getUseCustomWordsIdCount();
        }

        /**
         * <pre>
         * 使用已上传热词集的id
         * </pre>
         *
         * <code>repeated int32 useCustomWordsId = 4;</code>
         */
        @java.lang.Override
        public int getUseCustomWordsId(int index) {
            return instance.getUseCustomWordsId(index);
        }

        /**
         * <pre>
         * 使用已上传热词集的id
         * </pre>
         *
         * <code>repeated int32 useCustomWordsId = 4;</code>
         */
        public Builder setUseCustomWordsId(
                int index, int value) {
            copyOnWrite();
            instance.setUseCustomWordsId(index, value);
            return this;
        }

        /**
         * <pre>
         * 使用已上传热词集的id
         * </pre>
         *
         * <code>repeated int32 useCustomWordsId = 4;</code>
         */
        public Builder addUseCustomWordsId(int value) {
            copyOnWrite();
            instance.addUseCustomWordsId(value);
            return this;
        }

        /**
         * <pre>
         * 使用已上传热词集的id
         * </pre>
         *
         * <code>repeated int32 useCustomWordsId = 4;</code>
         */
        public Builder addAllUseCustomWordsId(
                Iterable<? extends Integer> values) {
            copyOnWrite();
            instance.addAllUseCustomWordsId(values);
            return this;
        }

        /**
         * <pre>
         * 使用已上传热词集的id
         * </pre>
         *
         * <code>repeated int32 useCustomWordsId = 4;</code>
         */
        public Builder clearUseCustomWordsId() {
            copyOnWrite();
            instance.clearUseCustomWordsId();
            return this;
        }

        /**
         * <pre>
         * 指定识别哪种类型，一句话/流式。
         * </pre>
         */
        @java.lang.Override
        public int getRecognizeTypeValue() {
            return instance.getRecognizeTypeValue();
        }

        /**
         * <pre>
         * 指定识别哪种类型，一句话/流式。
         * </pre>
         */
        public Builder setRecognizeTypeValue(int value) {
            copyOnWrite();
            instance.setRecognizeTypeValue(value);
            return this;
        }

        /**
         * <pre>
         * 指定识别哪种类型，一句话/流式。
         * </pre>
         */
        @java.lang.Override
        public RecognizeType getRecognizeType() {
            return instance.getRecognizeType();
        }

        /**
         * <pre>
         * 指定识别哪种类型，一句话/流式。
         * </pre>
         */
        public Builder setRecognizeType(RecognizeType value) {
            copyOnWrite();
            instance.setRecognizeType(value);
            return this;
        }

        /**
         * <pre>
         * 是否需要做数字转换识别，如：输出结果出现三十四，而非34
         * 默认false.
         * </pre>
         *
         * <code>bool disableConvertNumber = 6;</code>
         */
        @java.lang.Override
        public boolean getDisableConvertNumber() {
            return instance.getDisableConvertNumber();
        }

        /**
         * <pre>
         * 是否需要做数字转换识别，如：输出结果出现三十四，而非34
         * 默认false.
         * </pre>
         *
         * <code>bool disableConvertNumber = 6;</code>
         */
        public Builder setDisableConvertNumber(boolean value) {
            copyOnWrite();
            instance.setDisableConvertNumber(value);
            return this;
        }

        /**
         * <pre>
         * 是否需要做数字转换识别，如：输出结果出现三十四，而非34
         * 默认false.
         * </pre>
         *
         * <code>bool disableConvertNumber = 6;</code>
         */
        public Builder clearDisableConvertNumber() {
            copyOnWrite();
            instance.clearDisableConvertNumber();
            return this;
        }

        /**
         * <pre>
         * 是否需要去掉语音转写结果的标点符号
         * 默认false.
         * </pre>
         *
         * <code>bool disablePunctuation = 7;</code>
         */
        @java.lang.Override
        public boolean getDisablePunctuation() {
            return instance.getDisablePunctuation();
        }

        /**
         * <pre>
         * 是否需要去掉语音转写结果的标点符号
         * 默认false.
         * </pre>
         *
         * <code>bool disablePunctuation = 7;</code>
         */
        public Builder setDisablePunctuation(boolean value) {
            copyOnWrite();
            instance.setDisablePunctuation(value);
            return this;
        }

        /**
         * <pre>
         * 是否需要去掉语音转写结果的标点符号
         * 默认false.
         * </pre>
         *
         * <code>bool disablePunctuation = 7;</code>
         */
        public Builder clearDisablePunctuation() {
            copyOnWrite();
            instance.clearDisablePunctuation();
            return this;
        }

        /**
         * <pre>
         * 替换词配置
         * </pre>
         */
        @java.lang.Override
        public boolean hasWordsReplace() {
            return instance.hasWordsReplace();
        }

        /**
         * <pre>
         * 替换词配置
         * </pre>
         */
        @java.lang.Override
        public WordsReplace getWordsReplace() {
            return instance.getWordsReplace();
        }

        /**
         * <pre>
         * 替换词配置
         * </pre>
         */
        public Builder setWordsReplace(WordsReplace value) {
            copyOnWrite();
            instance.setWordsReplace(value);
            return this;
        }

        /**
         * <pre>
         * 替换词配置
         * </pre>
         */
        public Builder setWordsReplace(
                WordsReplace.Builder builderForValue) {
            copyOnWrite();
            instance.setWordsReplace(builderForValue.build());
            return this;
        }

        /**
         * <pre>
         * 替换词配置
         * </pre>
         */
        public Builder mergeWordsReplace(WordsReplace value) {
            copyOnWrite();
            instance.mergeWordsReplace(value);
            return this;
        }

        /**
         * <pre>
         * 替换词配置
         * </pre>
         */
        public Builder clearWordsReplace() {
            copyOnWrite();
            instance.clearWordsReplace();
            return this;
        }

        /**
         * <pre>
         * 自定义识别关键词
         * </pre>
         *
         * <code>repeated string keyWords = 9;</code>
         */
        @java.lang.Override
        public java.util.List<String>
        getKeyWordsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getKeyWordsList());
        }

        /**
         * <pre>
         * 自定义识别关键词
         * </pre>
         *
         * <code>repeated string keyWords = 9;</code>
         */
        @java.lang.Override
        public int getKeyWordsCount() {
            return instance.getKeyWordsCount();
        }

        /**
         * <pre>
         * 自定义识别关键词
         * </pre>
         *
         * <code>repeated string keyWords = 9;</code>
         */
        @java.lang.Override
        public String getKeyWords(int index) {
            return instance.getKeyWords(index);
        }

        /**
         * <pre>
         * 自定义识别关键词
         * </pre>
         *
         * <code>repeated string keyWords = 9;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getKeyWordsBytes(int index) {
            return instance.getKeyWordsBytes(index);
        }

        /**
         * <pre>
         * 自定义识别关键词
         * </pre>
         *
         * <code>repeated string keyWords = 9;</code>
         */
        public Builder setKeyWords(
                int index, String value) {
            copyOnWrite();
            instance.setKeyWords(index, value);
            return this;
        }

        /**
         * <pre>
         * 自定义识别关键词
         * </pre>
         *
         * <code>repeated string keyWords = 9;</code>
         */
        public Builder addKeyWords(
                String value) {
            copyOnWrite();
            instance.addKeyWords(value);
            return this;
        }

        /**
         * <pre>
         * 自定义识别关键词
         * </pre>
         *
         * <code>repeated string keyWords = 9;</code>
         */
        public Builder addAllKeyWords(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllKeyWords(values);
            return this;
        }

        /**
         * <pre>
         * 自定义识别关键词
         * </pre>
         *
         * <code>repeated string keyWords = 9;</code>
         */
        public Builder clearKeyWords() {
            copyOnWrite();
            instance.clearKeyWords();
            return this;
        }

        /**
         * <pre>
         * 自定义识别关键词
         * </pre>
         *
         * <code>repeated string keyWords = 9;</code>
         */
        public Builder addKeyWordsBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.addKeyWordsBytes(value);
            return this;
        }

    }

    @java.lang.Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SpeechConfig();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "lang_",
                        "scene_",
                        "customWord_",
                        "useCustomWordsId_",
                        "recognizeType_",
                        "disableConvertNumber_",
                        "disablePunctuation_",
                        "wordsReplace_",
                        "keyWords_",
                };
                String info =
                        "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0003\u0000\u0001\f\u0002\f\u0003\u021a" +
                                "\u0004\'\u0005\f\u0006\u0007\u0007\u0007\b\t\t\u021a";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<SpeechConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (SpeechConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<SpeechConfig>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final SpeechConfig DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SpeechConfig();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                SpeechConfig.class, DEFAULT_INSTANCE);
    }

    public static SpeechConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SpeechConfig> PARSER;

    public static com.google.protobuf.Parser<SpeechConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
