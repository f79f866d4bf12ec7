package cn.daltaro.zldkj.voice2textbaselibrary.core.event.order;

/**
 * The order list must be reloaded.
 */
public class UpdataOrderEvent {
}
