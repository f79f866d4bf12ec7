package cn.daltaro.zldkj.voice2textbaselibrary.core.event.my;

/**
 * Feedback replies were read.
 */
public class FeedBackReadEvent {
}
