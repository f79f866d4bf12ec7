package cn.daltaro.zldkj.voice2textbaselibrary.core.event.adevent;

/**
 * The user dismissed the ad card on the tools tab.
 */
public class ToolFragmentAdDislikeEvent {
}
