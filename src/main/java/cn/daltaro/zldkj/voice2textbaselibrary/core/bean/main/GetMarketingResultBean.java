/*
 * Holds a single int is_praise, which is 0 until set; no values are interpreted here.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

public class GetMarketingResultBean {

    private int is_praise;

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }
}
