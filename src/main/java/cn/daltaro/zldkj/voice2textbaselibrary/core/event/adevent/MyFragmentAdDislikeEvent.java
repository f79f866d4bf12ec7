package cn.daltaro.zldkj.voice2textbaselibrary.core.event.adevent;

/**
 * The user dismissed the ad card on the "my" tab.
 */
public class MyFragmentAdDislikeEvent {
}
