package cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile;

/**
 * The file list entered (true) or left (false) edit mode.
 */
public class FIleEditEvent {

    /**
     * Carries the new mode only, not a toggle.
     */
    private boolean edit;

    public FIleEditEvent(boolean edit) {
        this.edit = edit;
    }

    public boolean isEdit() {
        return edit;
    }
}
