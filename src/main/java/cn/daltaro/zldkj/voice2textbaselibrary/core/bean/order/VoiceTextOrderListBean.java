/*
 * Holds one entry of an order list as eleven fields, each reached through a plain getter and
 * setter with no checks. There are no derived values and no constructor beyond the implicit one.
 * An entry therefore reads back exactly what was last set, or a Java default: null for Strings and
 * 0 for numbers.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

public class VoiceTextOrderListBean {

    private String create_datetime;
    private String id;
    /**
     * The two is_ prefixed fields are ints, not booleans. Any value is accepted, and one never set
     * reads the same as an explicit 0.
     */
    private int is_deduct_texttime;
    private int is_refund;
    private int status;
    private String user_id;
    private String voice_cloud_id;
    private String voice_file_name;
    private int voice_rate;
    /**
     * This is the only long field in the class. Size values above 2147483647 survive here, whereas
     * the int fields would need other handling for such values.
     */
    private long voice_size;
    private int voice_time;

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_deduct_texttime() {
        return is_deduct_texttime;
    }

    public void setIs_deduct_texttime(int is_deduct_texttime) {
        this.is_deduct_texttime = is_deduct_texttime;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(int is_refund) {
        this.is_refund = is_refund;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVoice_cloud_id() {
        return voice_cloud_id;
    }

    public void setVoice_cloud_id(String voice_cloud_id) {
        this.voice_cloud_id = voice_cloud_id;
    }

    public String getVoice_file_name() {
        return voice_file_name;
    }

    public void setVoice_file_name(String voice_file_name) {
        this.voice_file_name = voice_file_name;
    }

    public int getVoice_rate() {
        return voice_rate;
    }

    public void setVoice_rate(int voice_rate) {
        this.voice_rate = voice_rate;
    }

    public long getVoice_size() {
        return voice_size;
    }

    public void setVoice_size(long voice_size) {
        this.voice_size = voice_size;
    }

    public int getVoice_time() {
        return voice_time;
    }

    public void setVoice_time(int voice_time) {
        this.voice_time = voice_time;
    }
}
