package cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile;

/**
 * List position of the item that is playing now.
 */
public class CurPlayPosEvent {

    /**
     * An index into the list shown, not a record id.
     */
    private int pos;

    public CurPlayPosEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
