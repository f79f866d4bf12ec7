/*
 * Serializable record of one voice file: its owner, folder, name, format, rate, size, duration,
 * timestamps, flags and the linked transcription order id. Every field is a primitive or a String,
 * so default Java serialization covers the whole object. Each accessor just reads or writes one
 * field, with no checks or conversion.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile;

import java.io.Serializable;

public class VoiceCloudBean implements Serializable {
    /**
     * Creation and update times are long while voice_time is int; the class does not define their
     * units, so they read back exactly as the setter received them.
     */
    private long create_time;
    private String id;
    /**
     * The is_ fields are int rather than boolean, so any integer passed in is kept as is; nothing
     * here maps them to true or false.
     */
    private int is_deduct_texttime;
    private int is_voicetext;
    private int order_show_type;
    private int repetition_num;
    private long update_time;
    private String user_id;
    private String voice_file_name;
    /**
     * voice_folder_name is stored per item, and VoiceCloudListBean keeps its own folder name
     * beside a list of these beans; neither class checks that the two agree.
     */
    private String voice_folder_name;
    private String voice_format;
    /**
     * voice_from is an int code kept unchanged; its values are not defined in this class.
     */
    private int voice_from;
    /**
     * voice_rate is a String while voice_size is a long, so a rate is kept as text, and a size
     * beyond int range, such as 3,000,000,000, still fits.
     */
    private String voice_rate;
    private long voice_size;
    private String voice_text_order_id;
    private int voice_time;
    private String voice_url_true;

    public long getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public int getIs_deduct_texttime() {
        return is_deduct_texttime;
    }

    public int getIs_voicetext() {
        return is_voicetext;
    }

    public int getOrder_show_type() {
        return order_show_type;
    }

    public int getRepetition_num() {
        return repetition_num;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVoice_file_name() {
        return voice_file_name;
    }

    public String getVoice_folder_name() {
        return voice_folder_name;
    }

    public String getVoice_format() {
        return voice_format;
    }

    public int getVoice_from() {
        return voice_from;
    }

    public String getVoice_rate() {
        return voice_rate;
    }

    public long getVoice_size() {
        return voice_size;
    }

    public String getVoice_text_order_id() {
        return voice_text_order_id;
    }

    public int getVoice_time() {
        return voice_time;
    }

    public String getVoice_url_true() {
        return voice_url_true;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_deduct_texttime(int is_deduct_texttime) {
        this.is_deduct_texttime = is_deduct_texttime;
    }

    public void setIs_voicetext(int is_voicetext) {
        this.is_voicetext = is_voicetext;
    }

    public void setOrder_show_type(int order_show_type) {
        this.order_show_type = order_show_type;
    }

    public void setRepetition_num(int repetition_num) {
        this.repetition_num = repetition_num;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVoice_file_name(String voice_file_name) {
        this.voice_file_name = voice_file_name;
    }

    public void setVoice_folder_name(String voice_folder_name) {
        this.voice_folder_name = voice_folder_name;
    }

    public void setVoice_format(String voice_format) {
        this.voice_format = voice_format;
    }

    public void setVoice_from(int voice_from) {
        this.voice_from = voice_from;
    }

    public void setVoice_rate(String voice_rate) {
        this.voice_rate = voice_rate;
    }

    public void setVoice_size(long voice_size) {
        this.voice_size = voice_size;
    }

    public void setVoice_text_order_id(String voice_text_order_id) {
        this.voice_text_order_id = voice_text_order_id;
    }

    public void setVoice_time(int voice_time) {
        this.voice_time = voice_time;
    }

    public void setVoice_url_true(String voice_url_true) {
        this.voice_url_true = voice_url_true;
    }
}
