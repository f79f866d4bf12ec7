/*
 * Empty event with no fields, so its class alone is the signal.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.order;

/**
 * 更新支付弹框事件
 */

public class UpdateSubmitPopEvent {

    public UpdateSubmitPopEvent(){
    }
}
