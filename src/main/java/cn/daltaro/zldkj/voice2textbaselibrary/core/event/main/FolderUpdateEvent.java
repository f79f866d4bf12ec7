package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * The folder list changed; type tells how.
 */
public class FolderUpdateEvent {

    /**
     * An int code for how the list changed. The codes are not defined here.
     */
    private int type;

    public FolderUpdateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
