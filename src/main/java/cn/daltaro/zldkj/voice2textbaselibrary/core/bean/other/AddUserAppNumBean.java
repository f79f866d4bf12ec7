/*
 * Holds eight numeric counters in plain fields behind getters and setters, with no arithmetic of
 * its own. Several appear as pairs, one named with _count and one with _use, and the class never
 * compares or subtracts them. Callers must work out any remainder themselves.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class AddUserAppNumBean {

    /**
     * The class enforces no limit between a _count field and its matching _use field. A use of 700
     * against a count of 500 is stored exactly as given.
     */
    private int cloud_count;
    /**
     * Both cloud size fields are longs, so values beyond the int range are kept without overflow.
     * Never-set values read as 0.
     */
    private long cloud_size_count;
    private long cloud_size_use;
    private int export_count;
    private int share_count;
    /**
     * vip_end_time is a long holding whatever number it was given. The class never compares it
     * with the current time.
     */
    private long vip_end_time;
    private int voicetext_time_count;
    private int voicetext_time_use;

    public int getCloud_count() {
        return cloud_count;
    }

    public void setCloud_count(int cloud_count) {
        this.cloud_count = cloud_count;
    }

    public long getCloud_size_count() {
        return cloud_size_count;
    }

    public void setCloud_size_count(long cloud_size_count) {
        this.cloud_size_count = cloud_size_count;
    }

    public long getCloud_size_use() {
        return cloud_size_use;
    }

    public void setCloud_size_use(long cloud_size_use) {
        this.cloud_size_use = cloud_size_use;
    }

    public int getExport_count() {
        return export_count;
    }

    public void setExport_count(int export_count) {
        this.export_count = export_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public long getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(long vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public int getVoicetext_time_count() {
        return voicetext_time_count;
    }

    public void setVoicetext_time_count(int voicetext_time_count) {
        this.voicetext_time_count = voicetext_time_count;
    }

    public int getVoicetext_time_use() {
        return voicetext_time_use;
    }

    public void setVoicetext_time_use(int voicetext_time_use) {
        this.voicetext_time_use = voicetext_time_use;
    }
}
