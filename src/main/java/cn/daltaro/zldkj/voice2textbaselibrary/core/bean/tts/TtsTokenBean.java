/*
 * Carries a synthesis token together with its appkey and a long expire_time. expire_time is 0
 * until set, and the class itself does no expiry check.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts;

/**
 * Token for the speech synthesis service.
 */
public class TtsTokenBean {

    private String token;
    private String appkey;
    private long expire_time;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }
}
