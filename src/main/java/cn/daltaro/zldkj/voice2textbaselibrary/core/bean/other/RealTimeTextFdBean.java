/*
 * Holds one sentence pair, sentences and sentences_tr, with an int id, long start and end times,
 * and two flags, isFinal and istranslate, each changed only through its setter.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class RealTimeTextFdBean {
    /**
     * sentences_tr : I think that words sound cold and heartless to you as well.
     * id : -0
     * end_time : 50824
     * start_time : 41216
     * sentences : I feel the same way about words in Old English.
     */

    private long end_time;
    private int id;
    private String sentences_tr;
    /**
     * With the sample times the span is end_time minus start_time, 50824 - 41216 = 9608 in
     * whatever unit the times use; no check keeps it non-negative.
     */
    private long start_time;
    private boolean isFinal;
    private String sentences;
    /**
     * Both flags start false and are set independently, so an entry can be final with istranslate
     * false, or the reverse.
     */
    private boolean istranslate;

    public long getEnd_time() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public String getSentences() {
        return sentences;
    }

    public String getSentences_tr() {
        return sentences_tr;
    }

    public long getStart_time() {
        return start_time;
    }

    public boolean isFinal() {
        return isFinal;
    }

    public boolean isIstranslate() {
        return istranslate;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIstranslate(boolean istranslate) {
        this.istranslate = istranslate;
    }

    public void setSentences(String sentences) {
        this.sentences = sentences;
    }

    public void setSentences_tr(String sentences_tr) {
        this.sentences_tr = sentences_tr;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
}
