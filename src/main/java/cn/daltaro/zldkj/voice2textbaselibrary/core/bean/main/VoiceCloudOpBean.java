/*
 * Holds a voice_id string and two long cloud size values, a count and a used amount, with plain
 * accessors and no logic.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

public class VoiceCloudOpBean {

    /**
     * Nothing here keeps use at or below count, so a caller that takes count minus use as free
     * space gets a negative result when use is larger, for example 100 - 120 = -20.
     */
    private long cloud_size_count;
    private long cloud_size_use;
    private String voice_id;

    public long getCloud_size_count() {
        return cloud_size_count;
    }

    public long getCloud_size_use() {
        return cloud_size_use;
    }

    public String getVoice_id() {
        return voice_id;
    }

    public void setCloud_size_count(long cloud_size_count) {
        this.cloud_size_count = cloud_size_count;
    }

    public void setCloud_size_use(long cloud_size_use) {
        this.cloud_size_use = cloud_size_use;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }
}
