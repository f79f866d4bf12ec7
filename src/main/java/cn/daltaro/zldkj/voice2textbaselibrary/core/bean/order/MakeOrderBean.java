/*
 * Holds eight strings, from appid to order_sn, each with a getter and a setter that only assign or
 * return it. It implements Serializable, so an instance can be written with Java serialization.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class members; adding,
 * removing or retyping a field makes forms serialized earlier unreadable.
 */
public class MakeOrderBean implements Serializable{
    private String appid;
    private String pkg_name;
    private String token;
    private String referer;
    private String form;
    private String sign_sn;
    private String url;
    private String order_sn;

    public String getAppid() {
        return appid;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public String getToken() {
        return token;
    }

    public String getReferer() {
        return referer;
    }

    public String getForm() {
        return form;
    }

    public String getSign_sn() {
        return sign_sn;
    }

    public String getUrl() {
        return url;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public void setSign_sn(String sign_sn) {
        this.sign_sn = sign_sn;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
