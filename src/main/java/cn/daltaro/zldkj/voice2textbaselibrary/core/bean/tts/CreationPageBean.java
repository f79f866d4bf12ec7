/*
 * Holds one page of CreationBean results with the page number, page size and a has_more flag;
 * nothing checks that data holds per_page items, and data stays null until set.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts;

import java.util.List;

public class CreationPageBean {

    private int current_page;
    private List<CreationBean> data;

    /**
     * Defaults to false, so a page built without setting it reads as the last page.
     */
    private boolean has_more;
    private int per_page;

    public int getCurrent_page() {
        return current_page;
    }

    public List<CreationBean> getData() {
        return data;
    }

    public int getPer_page() {
        return per_page;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<CreationBean> data) {
        this.data = data;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }
}
