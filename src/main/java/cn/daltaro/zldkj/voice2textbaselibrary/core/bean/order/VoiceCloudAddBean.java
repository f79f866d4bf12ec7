/*
 * Holds voice_id with two long counters, cloud_size_count and cloud_size_use, all set and read
 * with no checks.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

public class VoiceCloudAddBean {
    /**
     * Nothing here ties the two longs together, so cloud_size_use can exceed cloud_size_count
     * unless the caller checks.
     */
    private long cloud_size_count;
    private String voice_id;
    private long cloud_size_use;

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
