package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.bean;

/**
 * A playback speed: its label and the rate handed to the player.
 */
public class DoubleSpeedBean {
    private String name;
    /**
     * This is the playback rate handed to the player, not an identifier.
     */
    private float code;

    public DoubleSpeedBean(String name, float code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public float getCode() {
        return code;
    }
}
