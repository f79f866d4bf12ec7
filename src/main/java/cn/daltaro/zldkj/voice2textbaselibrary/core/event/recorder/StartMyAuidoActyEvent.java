package cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder;

/**
 * Open the recordings screen.
 */
public class StartMyAuidoActyEvent {
}
