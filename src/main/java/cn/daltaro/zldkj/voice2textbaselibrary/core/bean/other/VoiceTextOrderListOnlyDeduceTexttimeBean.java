/*
 * Holds four ints for one record: id, is_deduct_texttime, status and voice_cloud_id.
 * is_deduct_texttime is an int rather than a boolean, so callers compare it against numeric codes.
 * Every field reads as 0 when unset, which looks the same as an explicit 0.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

public class VoiceTextOrderListOnlyDeduceTexttimeBean {

    private int id;
    private int is_deduct_texttime;
    private int status;
    private int voice_cloud_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_deduct_texttime() {
        return is_deduct_texttime;
    }

    public void setIs_deduct_texttime(int is_deduct_texttime) {
        this.is_deduct_texttime = is_deduct_texttime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVoice_cloud_id() {
        return voice_cloud_id;
    }

    public void setVoice_cloud_id(int voice_cloud_id) {
        this.voice_cloud_id = voice_cloud_id;
    }
}
