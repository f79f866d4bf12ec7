/*
 * Carries six values as one mutable record: an appid, two int fields, two long timestamps and a
 * signature string, each with a plain getter and setter that do no validation.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class YtInfoBean {
    private String appid;
    private int dev_id;
    private int max_time;
    /**
     * The primitive fields start at zero, so a zero request_timestamp or
     * signature_expire_timestamp cannot be told apart from one that was never set; this class
     * compares neither timestamp with the clock.
     */
    private long request_timestamp;
    private String signature;
    private long signature_expire_timestamp;

    public String getAppid() {
        return appid;
    }

    public int getDev_id() {
        return dev_id;
    }

    public int getMax_time() {
        return max_time;
    }

    public long getRequest_timestamp() {
        return request_timestamp;
    }

    public String getSignature() {
        return signature;
    }

    public long getSignature_expire_timestamp() {
        return signature_expire_timestamp;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setDev_id(int dev_id) {
        this.dev_id = dev_id;
    }

    public void setMax_time(int max_time) {
        this.max_time = max_time;
    }

    public void setRequest_timestamp(long request_timestamp) {
        this.request_timestamp = request_timestamp;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSignature_expire_timestamp(long signature_expire_timestamp) {
        this.signature_expire_timestamp = signature_expire_timestamp;
    }
}
