/*
 * Carries pay_status, sign_status and pay_time as plain fields with matching getters and setters;
 * nothing is validated, so an instance keeps 0 in any field that was never set.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

public class CallbackGetSignDetailBean {
    private int pay_status;
    private int sign_status;
    private long pay_time;

    public int getPay_status() {
        return pay_status;
    }

    public long getPay_time() {
        return pay_time;
    }

    public int getSign_status() {
        return sign_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public void setSign_status(int sign_status) {
        this.sign_status = sign_status;
    }
}
