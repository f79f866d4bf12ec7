/*
 * Serializable holder for one mood entry of an AnchorBean, with an int id, a name, an audio URL
 * and a code string, all stored as given.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts;

import java.io.Serializable;

public class MoodBean implements Serializable {

    private String audio_url;
    private int id;
    private String name;
    private String third_code;

    public String getAudio_url() {
        return audio_url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThird_code() {
        return third_code;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThird_code(String third_code) {
        this.third_code = third_code;
    }
}
