/*
 * Read access to a recognition settings message, shared by the message and its builder. Enum
 * fields come in pairs: the raw number and the mapped constant. Repeated string fields can be read
 * as a list, a count, one entry by index, or that entry's UTF-8 bytes.
 */
package cn.misatix.imagetotext.module_real_time_asr.speech;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by SpeechConfig and its Builder.
 */
public interface SpeechConfigOrBuilder extends MessageLiteOrBuilder {
    /**
     * Keeps the raw number, including numbers that getLang cannot map to a named constant.
     */
    int getLangValue();

    SpeechConfig.Language getLang();

    int getSceneValue();

    SpeechConfig.Scene getScene();

    java.util.List<String> getCustomWordList();

    int getCustomWordCount();

    String getCustomWord(int index);

    ByteString getCustomWordBytes(int index);

    java.util.List<Integer> getUseCustomWordsIdList();

    int getUseCustomWordsIdCount();

    int getUseCustomWordsId(int index);

    int getRecognizeTypeValue();

    SpeechConfig.RecognizeType getRecognizeType();

    boolean getDisableConvertNumber();

    boolean getDisablePunctuation();

    /**
     * Tells an unset replacement setting apart from a default one, which getWordsReplace alone
     * cannot do.
     */
    boolean hasWordsReplace();

    WordsReplace getWordsReplace();

    java.util.List<String> getKeyWordsList();

    int getKeyWordsCount();

    String getKeyWords(int index);

    ByteString getKeyWordsBytes(int index);
}
