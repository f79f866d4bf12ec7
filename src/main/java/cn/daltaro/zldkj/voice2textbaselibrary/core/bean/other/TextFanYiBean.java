/*
 * Holds four strings, hint_txt, max_length, remark and show_txt. Each has a plain getter and
 * setter and is null until set.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class TextFanYiBean {
    private String hint_txt;
    /**
     * Kept as a String, so a caller must parse it before any numeric use. Integer.parseInt throws
     * NumberFormatException when the value is null or not numeric.
     */
    private String max_length;
    private String remark;
    private String show_txt;

    public String getHint_txt() {
        return hint_txt;
    }

    public String getMax_length() {
        return max_length;
    }

    public String getRemark() {
        return remark;
    }

    public String getShow_txt() {
        return show_txt;
    }

    public void setHint_txt(String hint_txt) {
        this.hint_txt = hint_txt;
    }

    public void setMax_length(String max_length) {
        this.max_length = max_length;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShow_txt(String show_txt) {
        this.show_txt = show_txt;
    }
}
