/*
 * Describes one background track by id, title and audio_url, all nullable Strings. The accessor
 * names getAudio_url and setAudio_url follow the snake_case field name.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts;

/**
 * A background music track.
 */
public class BgmusicBean {

    private String id;
    private String title;
    private String audio_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }
}
