package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth;

/**
 * Reply of the login calls: the user id, its auth code and the session token.
 */
public class LoginBean {

    /**
     * All three fields stay null until set, since the bean has no defaults.
     */
    private String user_id;
    private String user_id_authcode;
    private String token;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id_authcode() {
        return user_id_authcode;
    }

    public void setUser_id_authcode(String user_id_authcode) {
        this.user_id_authcode = user_id_authcode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
