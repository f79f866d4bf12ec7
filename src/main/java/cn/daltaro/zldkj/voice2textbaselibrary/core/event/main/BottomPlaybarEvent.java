package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * Show, hide or update the bottom play bar; type tells which.
 */
public class BottomPlaybarEvent {

    /**
     * Only an int code. The show, hide or update meaning is defined by senders and receivers.
     */
    private int type;

    public BottomPlaybarEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
