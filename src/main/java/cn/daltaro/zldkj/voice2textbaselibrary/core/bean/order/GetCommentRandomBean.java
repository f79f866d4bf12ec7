/*
 * Holds one comment's text and a pay_status integer. Until set, these are null and 0.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

/**
 * A random user comment shown on the purchase screens.
 */
public class GetCommentRandomBean {

    private String content;
    private int pay_status;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }
}
