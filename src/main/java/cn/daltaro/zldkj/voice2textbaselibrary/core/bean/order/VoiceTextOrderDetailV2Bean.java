/*
 * Holds a smaller order-detail record of thirteen fields, each with a plain getter and setter and
 * no logic between them. Its one structured field keeps a list of OrderRealTimeTextBean entries.
 * The rest are Strings, ints and a single long. Values start at Java defaults, because only the
 * implicit no-argument constructor exists, and they stay as set until a setter replaces them.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;

import java.util.List;

/**
 * Has no constructor of its own. Until set, the list and String fields are null and the numeric
 * fields are 0.
 */
public class VoiceTextOrderDetailV2Bean {

    private String create_datetime;
    private String id;
    private int status;
    /**
     * The setter keeps the caller's list object itself, and the getter hands that same object
     * back. A change made through either reference is seen by both, and a bean whose setter was
     * never called returns null here, not an empty list.
     */
    private List<OrderRealTimeTextBean> third_voicetext_content_edit;
    private String user_id;
    private String voice_cloud_id;
    private String voice_file_name;
    private String voice_format;
    private int voice_rate;
    /**
     * voice_size is a long and so holds values past the int limit. voice_time and voice_rate are
     * ints.
     */
    private long voice_size;
    private String voice_text_order_id;
    private int voice_time;
    private String voice_url_true;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<OrderRealTimeTextBean> getThird_voicetext_content_edit() {
        return third_voicetext_content_edit;
    }

    public void setThird_voicetext_content_edit(List<OrderRealTimeTextBean> third_voicetext_content_edit) {
        this.third_voicetext_content_edit = third_voicetext_content_edit;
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

    public String getVoice_format() {
        return voice_format;
    }

    public void setVoice_format(String voice_format) {
        this.voice_format = voice_format;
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

    public String getVoice_text_order_id() {
        return voice_text_order_id;
    }

    public void setVoice_text_order_id(String voice_text_order_id) {
        this.voice_text_order_id = voice_text_order_id;
    }

    public int getVoice_time() {
        return voice_time;
    }

    public void setVoice_time(int voice_time) {
        this.voice_time = voice_time;
    }

    public String getVoice_url_true() {
        return voice_url_true;
    }

    public void setVoice_url_true(String voice_url_true) {
        this.voice_url_true = voice_url_true;
    }
}
