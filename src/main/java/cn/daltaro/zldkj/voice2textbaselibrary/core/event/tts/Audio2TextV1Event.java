package cn.daltaro.zldkj.voice2textbaselibrary.core.event.tts;

/**
 * Audio-to-text was asked for from the given entry.
 */
public class Audio2TextV1Event {

    /**
     * An int code for the entry point that asked. It is not checked here.
     */
    private int from;

    public Audio2TextV1Event(int from) {
        this.from = from;
    }

    public int getFrom() {
        return from;
    }
}
