package cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile;

/**
 * Playback speed picked, as the popup's code ("050" .. "200", percent).
 */
public class SpeedEvent {

    /**
     * Kept as the code string and not parsed here. For example, "150" means 150 percent, i.e.
     * 1.5x.
     */
    private String speed;

    public SpeedEvent(String speed) {
        this.speed = speed;
    }

    public String getSpeed() {
        return speed;
    }
}
