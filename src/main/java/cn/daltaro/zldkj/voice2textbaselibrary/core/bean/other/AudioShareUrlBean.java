/*
 * Holds sharing data as six Strings and one nested WechatMiniapp object, each reached through a
 * plain getter and setter with no checks or formatting. No value is derived from another; for
 * example, the title and URL fields are never combined here. Strings and the nested object read as
 * null until set.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class AudioShareUrlBean {

    /**
     * The private_ prefixed Strings are independent of one another and of webpage_url. Setting one
     * leaves the rest unchanged.
     */
    private String private_code;
    private String private_share_str;
    private String private_sub_title;
    private String private_title;
    private String private_url;
    private String webpage_url;
    /**
     * This stays null unless setWechat_miniapp is called. Readers must check it before calling
     * getPath or getUser_name.
     */
    private WechatMiniapp wechat_miniapp;

    public String getPrivate_code() {
        return private_code;
    }

    public void setPrivate_code(String private_code) {
        this.private_code = private_code;
    }

    public String getPrivate_share_str() {
        return private_share_str;
    }

    public void setPrivate_share_str(String private_share_str) {
        this.private_share_str = private_share_str;
    }

    public String getPrivate_sub_title() {
        return private_sub_title;
    }

    public void setPrivate_sub_title(String private_sub_title) {
        this.private_sub_title = private_sub_title;
    }

    public String getPrivate_title() {
        return private_title;
    }

    public void setPrivate_title(String private_title) {
        this.private_title = private_title;
    }

    public String getPrivate_url() {
        return private_url;
    }

    public void setPrivate_url(String private_url) {
        this.private_url = private_url;
    }

    public String getWebpage_url() {
        return webpage_url;
    }

    public void setWebpage_url(String webpage_url) {
        this.webpage_url = webpage_url;
    }

    public WechatMiniapp getWechat_miniapp() {
        return wechat_miniapp;
    }

    public void setWechat_miniapp(WechatMiniapp wechat_miniapp) {
        this.wechat_miniapp = wechat_miniapp;
    }

    /**
     * This static nested class can be created on its own and then attached with setWechat_miniapp.
     * It holds two Strings with no validation.
     */
    public static class WechatMiniapp {

        /**
         * path and user_name are stored as given. The class does not check that either is present.
         */
        private String path;
        private String user_name;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
