/*
 * Event wrapping one int result code, which setBackResult can change after construction.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.order;

/**
 * 微信支付事件
 */

public class WXPayEvent {
    /**
     * These are the codes a sender is expected to pass as backResult, but the constructor does not
     * reject other ints.
     */
    public static final int WXPAY_SUCCESS=0;
    public static final int WXPAY_ERROR=-1;

    private int backResult;

    public WXPayEvent(int backResult){
        this.backResult=backResult;
    }

    public int getBackResult() {
        return backResult;
    }

    public void setBackResult(int backResult) {
        this.backResult = backResult;
    }
}
