package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * Switch to the given tab (newer screens).
 */
public class TabNewEvent {

    /**
     * Same shape as TabEvent but a distinct type, so subscribers of one never get the other.
     */
    private int tab;

    public TabNewEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
