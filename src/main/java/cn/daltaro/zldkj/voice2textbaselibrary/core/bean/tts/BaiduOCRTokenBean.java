/*
 * Holds an access token string and a long expires_in value, with accessors that keep the fields'
 * snake_case names. expires_in is 0 until it is set.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts;

/**
 * Baidu OCR access token.
 */
public class BaiduOCRTokenBean {

    private String access_token;
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }
}
