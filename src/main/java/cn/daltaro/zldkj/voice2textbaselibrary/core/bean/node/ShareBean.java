/*
 * Holds share text, picture, link and title; Gson fills the first three from share_content,
 * share_pic and share_url, while title is matched by its own name.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node;

import com.google.gson.annotations.SerializedName;

public class ShareBean {
    @SerializedName("share_content")
    private String shareContent;
    @SerializedName("share_pic")
    private String sharePic;
    @SerializedName("share_url")
    private String shareUrl;
    private String title;

    /**
     * Leaves all four strings null, giving Gson an empty bean to fill when parsing.
     */
    public ShareBean() {
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The parameter order is url, picture, content, title, which differs from the field order, so
     * positional callers must follow this signature rather than the field list.
     */
    public ShareBean(String shareUrl, String sharePic, String shareContent, String title) {
        this.shareUrl = shareUrl;
        this.sharePic = sharePic;
        this.shareContent = shareContent;
        this.title = title;
    }
}
