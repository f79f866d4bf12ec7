/*
 * Carries one sentence and its sentences_tra counterpart along with startTime and endTime, all as
 * Strings. Callers that sort or measure by time must parse the two time strings themselves, and
 * any unset field reads as null.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class TranslteMsgBean {

    private String endTime;
    private String sentences;
    private String sentences_tra;
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public String getSentences() {
        return sentences;
    }

    public String getSentences_tra() {
        return sentences_tra;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSentences(String sentences) {
        this.sentences = sentences;
    }

    public void setSentences_tra(String sentences_tra) {
        this.sentences_tra = sentences_tra;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
