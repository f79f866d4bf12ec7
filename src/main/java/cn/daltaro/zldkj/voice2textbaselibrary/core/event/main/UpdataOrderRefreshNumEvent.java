package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * 更新订单数量事件
 */
public class UpdataOrderRefreshNumEvent {

}
