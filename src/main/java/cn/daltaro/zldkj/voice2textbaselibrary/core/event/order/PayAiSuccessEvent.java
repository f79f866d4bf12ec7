/*
 * Empty event with no fields, so receivers react to its class alone.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.order;

/**
 * 支付成功事件:AI
 */

public class PayAiSuccessEvent {

    public PayAiSuccessEvent(){
    }
}
