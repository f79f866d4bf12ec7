/*
 * Serializable holder for one text-to-speech order: the text, title, timestamps and the produced
 * voice's URL, size, duration and format. One anchor is kept as flat id, name, avatar and mood
 * fields, and a list of AnchorInFoBeanList entries is kept next to them with an int
 * is_multiple_anchor flag. fileLocalPath is the only field whose own comment marks it as a local
 * file path. Getters return the fields unchanged.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts;

import java.io.Serializable;
import java.util.List;

public class TextToVoiceOrderBean implements Serializable {

    private String anchor_avatar_url;
    private int anchor_id;
    private String anchor_name;
    private String anchor_mood_name;
    private String content;
    private long create_time;
    private int id;
    private int num;
    private String title;
    private long update_time;
    /**
     * Duration and size are plain ints stored as given; units are not set by this class.
     */
    private int voice_duration;
    private int voice_size;
    private String voice_url;
    /**
     * Held by reference; getAnchor_info_list returns the same list object, and it stays null until
     * set.
     */
    private List<AnchorInFoBeanList> anchor_info_list;
    /**
     * An int rather than a boolean, so any value is accepted; this class does not tie it to the
     * list size.
     */
    private int is_multiple_anchor;
    /**
     * Stored next to content without any check that the two agree.
     */
    private String content_formate;
    private String voice_format;
    /**
     * A plain string whose accessors sit at the end of the class.
     */
    private String vendor_type;
    //文件本地地址
    private String fileLocalPath;

    public String getAnchor_avatar_url() {
        return anchor_avatar_url;
    }

    public int getAnchor_id() {
        return anchor_id;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public String getAnchor_mood_name() {
        return anchor_mood_name;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public int getVoice_duration() {
        return voice_duration;
    }

    public int getVoice_size() {
        return voice_size;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public List<AnchorInFoBeanList> getAnchor_info_list() {
        return anchor_info_list;
    }

    public int getIs_multiple_anchor() {
        return is_multiple_anchor;
    }

    public String getContent_formate() {
        return content_formate;
    }

    public String getVoice_format() {
        return voice_format;
    }

    /**
     * Returns whatever path was last set, or null if none was.
     */
    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setAnchor_avatar_url(String anchor_avatar_url) {
        this.anchor_avatar_url = anchor_avatar_url;
    }

    public void setAnchor_id(int anchor_id) {
        this.anchor_id = anchor_id;
    }

    public void setAnchor_name(String anchor_name) {
        this.anchor_name = anchor_name;
    }

    public void setAnchor_mood_name(String anchor_mood_name) {
        this.anchor_mood_name = anchor_mood_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setVoice_duration(int voice_duration) {
        this.voice_duration = voice_duration;
    }

    public void setVoice_size(int voice_size) {
        this.voice_size = voice_size;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public void setAnchor_info_list(List<AnchorInFoBeanList> anchor_info_list) {
        this.anchor_info_list = anchor_info_list;
    }

    public void setIs_multiple_anchor(int is_multiple_anchor) {
        this.is_multiple_anchor = is_multiple_anchor;
    }

    public void setContent_formate(String content_formate) {
        this.content_formate = content_formate;
    }

    public void setVoice_format(String voice_format) {
        this.voice_format = voice_format;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    /**
     * Returns the string as stored, or null if never set.
     */
    public String getVendor_type() {
        return vendor_type;
    }

    public void setVendor_type(String vendor_type) {
        this.vendor_type = vendor_type;
    }
}
