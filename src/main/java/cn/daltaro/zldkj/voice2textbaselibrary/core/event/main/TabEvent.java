package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * Switch to the given tab.
 */
public class TabEvent {

    /**
     * The tab index is not range-checked here.
     */
    private int tab;

    public TabEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
