/*
 * Carries the current input volume as an int, fixed at construction and read through getVolume.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder;

/**
 * Current input volume.
 */
public class VolumeEvent {

    private int volume;

    public VolumeEvent(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }
}
