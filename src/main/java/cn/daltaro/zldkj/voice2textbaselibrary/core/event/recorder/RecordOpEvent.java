package cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder;

/**
 * A recorder operation (start, pause, stop ...) happened; type tells which.
 */
public class RecordOpEvent {

    /**
     * An int code for the operation. The values are defined by senders and receivers.
     */
    private int type;

    public RecordOpEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
