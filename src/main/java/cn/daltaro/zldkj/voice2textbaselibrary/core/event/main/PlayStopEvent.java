package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * Playback stopped.
 */
public class PlayStopEvent {
}
