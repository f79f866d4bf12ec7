/*
 * Holds two values, an int pay_status and a long pay_time, each set and read through a plain
 * setter and getter with no checks.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

public class CallbackGetOrderDetailBean {
    private int pay_status;
    private long pay_time;

    public int getPay_status() {
        return pay_status;
    }

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }
}
