/*
 * Holds five display strings for one purchase-history entry, avator, nickname, purchase_text and
 * two date texts, each null until set and never validated or parsed.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class PurchaseHistoryBean {

    private String avator;
    /**
     * date_text and date_text_new are separate fields with no link in code; setting one leaves the
     * other unchanged, so both must be filled if callers read both.
     */
    private String date_text;
    private String date_text_new;
    private String nickname;
    private String purchase_text;

    public String getAvator() {
        return avator;
    }

    public String getDate_text() {
        return date_text;
    }

    public String getDate_text_new() {
        return date_text_new;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPurchase_text() {
        return purchase_text;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setDate_text(String date_text) {
        this.date_text = date_text;
    }

    public void setDate_text_new(String date_text_new) {
        this.date_text_new = date_text_new;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPurchase_text(String purchase_text) {
        this.purchase_text = purchase_text;
    }
}
