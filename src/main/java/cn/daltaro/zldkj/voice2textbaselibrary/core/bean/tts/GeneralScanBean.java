/*
 * Holds a text-recognition result: a log id, a direction value, a declared count and the list of
 * recognized lines, each wrapped in a WordsResultBean.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts;

import java.util.List;

public class GeneralScanBean {

    private long log_id;
    private int direction;
    /**
     * Stored separately from words_result, so nothing keeps the count equal to the list size.
     */
    private int words_result_num;
    private List<WordsResultBean> words_result;

    public int getDirection() {
        return direction;
    }

    public long getLog_id() {
        return log_id;
    }

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public void setWords_result(List<WordsResultBean> words_result) {
        this.words_result = words_result;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    /**
     * Builds the text field by field and prints the list through its own toString, giving e.g.
     * words_result=[WordsResultBean{words='abc'}]; a null list prints as null.
     */
    @Override
    public String toString() {
        return "GeneralScanBean{" +
                "log_id=" + log_id +
                ", direction=" + direction +
                ", words_result_num=" + words_result_num +
                ", words_result=" + words_result +
                '}';
    }

    /**
     * Static, so an instance can be created without a GeneralScanBean around it; it holds one
     * recognized text line.
     */
    public static class WordsResultBean {
        private String words;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        @Override
        public String toString() {
            return "WordsResultBean{" +
                    "words='" + words + '\'' +
                    '}';
        }
    }
}
