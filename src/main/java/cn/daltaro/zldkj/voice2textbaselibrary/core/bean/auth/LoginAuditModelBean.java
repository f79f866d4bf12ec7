/*
 * Holds an int id and an openid string; the accessors are spelled getid, setid, getopenid and
 * setopenid, all in lower case.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth;

public class LoginAuditModelBean {
    private int id;
    private String openid;

    public int getid() {
        return id;
    }

    public String getopenid() {
        return openid;
    }

    public void setid(int id) {
        this.id = id;
    }

    public void setopenid(String openid) {
        this.openid = openid;
    }
}
