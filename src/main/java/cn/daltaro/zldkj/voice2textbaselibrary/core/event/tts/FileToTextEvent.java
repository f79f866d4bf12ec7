/*
 * Carries text read from a file together with an int type code. Both are fixed at construction and
 * returned unchanged by the getters.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts;

/**
 * Text read from a file.
 */
public class FileToTextEvent {

    private String msg;
    private int type;

    public FileToTextEvent(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }
}
