package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * The tab bar was hidden (true) or shown.
 */
public class TabShowOrHiddenEvent {

    /**
     * true means hidden, the reverse of a visibility flag.
     */
    private boolean hidden;

    public TabShowOrHiddenEvent(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }
}
