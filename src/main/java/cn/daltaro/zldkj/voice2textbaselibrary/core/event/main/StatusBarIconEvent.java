package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * Status bar icons should turn white (true) or dark.
 */
public class StatusBarIconEvent {

    /**
     * false means dark icons. There is no third state.
     */
    private boolean white;

    public StatusBarIconEvent(boolean white) {
        this.white = white;
    }

    public boolean isWhite() {
        return white;
    }
}
