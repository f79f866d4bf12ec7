/*
 * Holds voice_text_order_id and two int counters, voicetext_time_count and voicetext_time_use,
 * through plain getters and setters.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

public class VoiceTextOrderAddBean {
    /**
     * These counters are ints, while VoiceCloudAddBean uses longs for its pair. Both read 0 until
     * set, and nothing keeps the used value within the count.
     */
    private int voicetext_time_count;
    private int voicetext_time_use;
    private String voice_text_order_id;

    public String getVoice_text_order_id() {
        return voice_text_order_id;
    }

    public int getVoicetext_time_count() {
        return voicetext_time_count;
    }

    public int getVoicetext_time_use() {
        return voicetext_time_use;
    }

    public void setVoice_text_order_id(String voice_text_order_id) {
        this.voice_text_order_id = voice_text_order_id;
    }

    public void setVoicetext_time_count(int voicetext_time_count) {
        this.voicetext_time_count = voicetext_time_count;
    }

    public void setVoicetext_time_use(int voicetext_time_use) {
        this.voicetext_time_use = voicetext_time_use;
    }
}
