/*
 * Read-only view of the two repeated string lists in WordsReplace, keywords and replace, which
 * both the message and its Builder implement.
 */
package cn.misatix.imagetotext.module_real_time_asr.speech;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface WordsReplaceOrBuilder extends MessageLiteOrBuilder {
    String getKeywords(int i);
    ByteString getKeywordsBytes(int i);
    int getKeywordsCount();
    List<String> getKeywordsList();
    /**
     * The two lists are sized separately; WordsReplace never forces their counts to match.
     */
    String getReplace(int i);
    ByteString getReplaceBytes(int i);
    int getReplaceCount();
    List<String> getReplaceList();
}
