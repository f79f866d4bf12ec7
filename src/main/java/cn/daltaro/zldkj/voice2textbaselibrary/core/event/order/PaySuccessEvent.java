package cn.daltaro.zldkj.voice2textbaselibrary.core.event.order;

/**
 * A payment succeeded.
 */
public class PaySuccessEvent {
}
