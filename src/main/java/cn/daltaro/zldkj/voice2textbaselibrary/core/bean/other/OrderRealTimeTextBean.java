/*
 * Holds one recognized sentence with long start and end times, int start and end indexes, and a
 * final flag, each set through plain setters with no cross-checks.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class OrderRealTimeTextBean {
    private int end_index;
    /**
     * No check keeps startTime at or below endTime, or start_index at or below end_index; callers
     * must keep that order if they rely on it.
     */
    private long endTime;
    private String sentences;
    private int start_index;
    private long startTime;
    private boolean isFinal;

    public long getEndTime() {
        return endTime;
    }

    public int getEnd_index() {
        return end_index;
    }

    public String getSentences() {
        return sentences;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStart_index() {
        return start_index;
    }

    public boolean isFinal() {
        return isFinal;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEnd_index(int end_index) {
        this.end_index = end_index;
    }

    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    public void setSentences(String sentences) {
        this.sentences = sentences;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStart_index(int start_index) {
        this.start_index = start_index;
    }
}
