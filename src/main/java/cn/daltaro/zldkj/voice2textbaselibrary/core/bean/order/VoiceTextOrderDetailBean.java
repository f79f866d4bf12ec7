/*
 * Holds one order-detail record as twenty-three private fields, each reached only through a plain
 * getter and setter pair. No method validates, converts or combines values: a setter stores its
 * argument as given, and the matching getter returns it unchanged. Whatever fills the bean and
 * whatever reads it share state only through these fields, and they may be set in any order. The
 * class declares no constructor, so a new instance starts from Java defaults until its setters are
 * called.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

/**
 * Only the implicit no-argument constructor exists. Until set, each String field reads back as
 * null, each int as 0 and the long as 0L.
 */
public class VoiceTextOrderDetailBean {

    /**
     * The task code and its status message are independent Strings. Nothing ties them to the int
     * status on the next line, so a caller can set any one of the three without the others.
     */
    private String ai_latest_task_code;
    /**
     * Every flag and status field in this class is a primitive int. An unset value and an explicit
     * 0 therefore read back the same; for example, a fresh bean returns 0 from
     * getAi_latest_task_status() and from getStatus().
     */
    private int ai_latest_task_status;
    private String ai_latest_task_status_msg;
    private String create_datetime;
    private int error_code;
    private String id;
    /**
     * The is_ prefixed fields are plain ints, not booleans. Any integer is stored as given, so
     * code that reads them decides for itself which values count as set.
     */
    private int is_clause;
    private int is_deduct_texttime;
    private int is_role;
    private int status;
    /**
     * These three content fields are raw Strings, and the bean never parses them. Any structure
     * inside the text must be handled by the caller. VoiceTextOrderDetailV2Bean declares the field
     * with the _edit name as a List instead.
     */
    private String third_voicetext_content_detail;
    private String third_voicetext_content_edit;
    private String third_voicetext_content_new;
    private String user_id;
    private String voice_cloud_id;
    private String voice_file_name;
    private String voice_format;
    private int voice_from;
    private int voice_rate;
    /**
     * voice_size is the only long in the class, so sizes above Integer.MAX_VALUE (2147483647) are
     * kept exactly. The int fields such as voice_time and voice_rate have no such headroom.
     */
    private long voice_size;
    /**
     * This class holds both id and voice_text_order_id as separate Strings. Neither setter copies
     * its value into the other field, so the two can differ.
     */
    private String voice_text_order_id;
    private int voice_time;
    private String voice_url_true;

    /**
     * Accessor names keep the underscores of the fields, such as getAi_latest_task_code. Tools
     * that derive property names from getters will see those same underscored names.
     */
    public String getAi_latest_task_code() {
        return ai_latest_task_code;
    }

    public void setAi_latest_task_code(String ai_latest_task_code) {
        this.ai_latest_task_code = ai_latest_task_code;
    }

    public int getAi_latest_task_status() {
        return ai_latest_task_status;
    }

    public void setAi_latest_task_status(int ai_latest_task_status) {
        this.ai_latest_task_status = ai_latest_task_status;
    }

    public String getAi_latest_task_status_msg() {
        return ai_latest_task_status_msg;
    }

    public void setAi_latest_task_status_msg(String ai_latest_task_status_msg) {
        this.ai_latest_task_status_msg = ai_latest_task_status_msg;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_clause() {
        return is_clause;
    }

    public void setIs_clause(int is_clause) {
        this.is_clause = is_clause;
    }

    public int getIs_deduct_texttime() {
        return is_deduct_texttime;
    }

    public void setIs_deduct_texttime(int is_deduct_texttime) {
        this.is_deduct_texttime = is_deduct_texttime;
    }

    public int getIs_role() {
        return is_role;
    }

    public void setIs_role(int is_role) {
        this.is_role = is_role;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getThird_voicetext_content_detail() {
        return third_voicetext_content_detail;
    }

    public void setThird_voicetext_content_detail(String third_voicetext_content_detail) {
        this.third_voicetext_content_detail = third_voicetext_content_detail;
    }

    public String getThird_voicetext_content_edit() {
        return third_voicetext_content_edit;
    }

    public void setThird_voicetext_content_edit(String third_voicetext_content_edit) {
        this.third_voicetext_content_edit = third_voicetext_content_edit;
    }

    public String getThird_voicetext_content_new() {
        return third_voicetext_content_new;
    }

    public void setThird_voicetext_content_new(String third_voicetext_content_new) {
        this.third_voicetext_content_new = third_voicetext_content_new;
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

    public int getVoice_from() {
        return voice_from;
    }

    public void setVoice_from(int voice_from) {
        this.voice_from = voice_from;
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
