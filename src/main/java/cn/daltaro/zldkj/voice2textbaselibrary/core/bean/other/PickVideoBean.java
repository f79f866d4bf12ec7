/*
 * Holds three independent strings, named for a video's cover, download and preview addresses, each
 * null until its setter runs; no method checks their format.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class PickVideoBean {

    /**
     * Setting one field never touches the other two, so a partially filled instance is possible.
     */
    private String video_cover_url;
    private String video_download_url;
    private String video_preview_url;

    public String getVideo_cover_url() {
        return video_cover_url;
    }

    public String getVideo_download_url() {
        return video_download_url;
    }

    public String getVideo_preview_url() {
        return video_preview_url;
    }

    public void setVideo_cover_url(String video_cover_url) {
        this.video_cover_url = video_cover_url;
    }

    public void setVideo_download_url(String video_download_url) {
        this.video_download_url = video_download_url;
    }

    public void setVideo_preview_url(String video_preview_url) {
        this.video_preview_url = video_preview_url;
    }
}
