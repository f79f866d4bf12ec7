/*
 * Holds one streaming recognition result: sentence text, a sentences_fd text, two transResult
 * strings, start and end times and indexes, a stream id, a final flag, and an optional list of
 * timed pieces.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import java.io.Serializable;
import java.util.List;

public class RealTimeTextBean {

    /**
     * Both transResult fields start non-null, unlike every other String field here, so reading
     * them before a setter runs never yields null; a setter may still store null.
     */
    private String transResult = "";
    private String transResult_fd = "";
    /**
     * start_index and end_index are independent ints defaulting to 0; no check ties them to the
     * length of sentences.
     */
    private int end_index;
    /**
     * Times are longs while OrderRealTimeTextNewBean keeps them as Strings; nothing here checks
     * that start_time is at or below end_time.
     */
    private long end_time;
    private String globalStreamId;
    private long start_time;
    private boolean isFinal;
    private String sentences;
    private String sentences_fd;
    private int start_index;
    /**
     * Null until setPiece runs; the list reference is stored and returned as is, so edits to the
     * caller's list appear here.
     */
    private List<PieceList> piece;


    public int getEnd_index() {
        return end_index;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getGlobalStreamId() {
        return globalStreamId;
    }

    public List<PieceList> getPiece() {
        return piece;
    }

    public String getSentences() {
        return sentences;
    }

    public String getSentences_fd() {
        return sentences_fd;
    }

    public int getStart_index() {
        return start_index;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getTransResult() {
        return transResult;
    }

    public String getTransResult_fd() {
        return transResult_fd;
    }

    public boolean isFinal() {
        return isFinal;
    }

    public void setEnd_index(int end_index) {
        this.end_index = end_index;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    public void setGlobalStreamId(String globalStreamId) {
        this.globalStreamId = globalStreamId;
    }

    public void setPiece(List<PieceList> piece) {
        this.piece = piece;
    }

    public void setSentences(String sentences) {
        this.sentences = sentences;
    }

    public void setSentences_fd(String sentences_fd) {
        this.sentences_fd = sentences_fd;
    }

    public void setStart_index(int start_index) {
        this.start_index = start_index;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTransResult(String transResult) {
        this.transResult = transResult;
    }

    public void setTransResult_fd(String transResult_fd) {
        this.transResult_fd = transResult_fd;
    }


    /**
     * For a piece with begin 1200 and end 3400 the length is 3400 - 1200 = 2200 in the same unit;
     * nothing rejects an end below the begin.
     */
    public static class PieceList implements Serializable {

        private long beginTimestamp;
        private long endTimestamp;
        private String transcribedText;

        public long getBeginTimestamp() {
            return beginTimestamp;
        }

        public long getEndTimestamp() {
            return endTimestamp;
        }

        public String getTranscribedText() {
            return transcribedText;
        }

        public void setBeginTimestamp(long beginTimestamp) {
            this.beginTimestamp = beginTimestamp;
        }

        public void setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
        }

        public void setTranscribedText(String transcribedText) {
            this.transcribedText = transcribedText;
        }
    }
}
