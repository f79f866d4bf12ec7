/*
 * Carries the link and the accompanying text for sharing a recording. Both are null until set.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

/**
 * Share link and text for an uploaded recording.
 */
public class GetVoiceShareUrlBean {

    /**
     * share_url is the address; share_content is the text sent along with it.
     */
    private String share_url;
    private String share_content;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }
}
