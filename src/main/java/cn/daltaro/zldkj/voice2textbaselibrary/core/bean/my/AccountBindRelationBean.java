/*
 * Holds one account-binding record as four plain fields with getters and setters and no logic;
 * type reads 0 until set, and the three strings read null.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my;

public class AccountBindRelationBean {

    private String nickname;
    private String openid;
    private int type;
    private String unionid;

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public int getType() {
        return type;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * Stores the value as given; no range is checked, so any int is kept.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
