package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

/**
 * Third-party account keys handed out by the server (Baidu OCR).
 */
public class GetAccountBean {

    /**
     * Both values come from the server. Nothing here stores or checks them.
     */
    private String app_key;
    private String app_secret;

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getApp_secret() {
        return app_secret;
    }

    public void setApp_secret(String app_secret) {
        this.app_secret = app_secret;
    }
}
