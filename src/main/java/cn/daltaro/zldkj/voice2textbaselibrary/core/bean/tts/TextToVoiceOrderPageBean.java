/*
 * Holds one page of TextToVoiceOrderBean results with page number, page size and has_more; data
 * stays null until set and its size is not checked against per_page.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts;

import java.util.List;

public class TextToVoiceOrderPageBean {

    /**
     * Defaults to false, so an unset page reads as the last one.
     */
    private boolean has_more;
    private int current_page;
    private int per_page;
    private List<TextToVoiceOrderBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<TextToVoiceOrderBean> getData() {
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

    public void setData(List<TextToVoiceOrderBean> data) {
        this.data = data;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }


    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }


}
