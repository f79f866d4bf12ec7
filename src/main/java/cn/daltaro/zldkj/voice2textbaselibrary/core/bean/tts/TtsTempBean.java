package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts;

/**
 * One synthesized segment of a long text: its index in the text and its audio file.
 */
public class TtsTempBean {

    /**
     * index defaults to 0 until set, and an int cannot mark an index that was never set.
     */
    private int index;
    private String path;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
