/*
 * Holds one cloud-side voice file record in snake_case fields and converts it to and from
 * VoiceCloudBean. setData copies data in from a VoiceCloudBean, and file2VoiceCloudBean builds a
 * new VoiceCloudBean from this bean. As a BaseRecyclerViewAdapterHelper MultiItemEntity it reports
 * filetype as its item type, which a multi-type adapter uses to choose a view type for each row.
 * It is Serializable and can also carry a nested list of CloudFileBean entries.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 云端文件数据
 */

public class CloudFileBean implements Serializable, MultiItemEntity {


    private String id;
    private String user_id;
    private String voice_folder_name;
    /**
     * Kept apart from voice_folder_name: both conversion methods move only voice_folder_name, so
     * folder_name has to be set through setFolder_name.
     */
    private String folder_name;
    private String voice_file_name;
    /**
     * Primitive long, so it reads 0 until set, never null.
     */
    private long voice_size;
    private String voice_format;
    private String voice_rate;
    private String voice_url_true;
    private int is_voicetext;
    private String voice_text_order_id;
    private long update_time;
    private long create_time;
    private int voice_time;
    private int is_deduct_texttime;
    private int repetition_num;
    private int order_show_type;

    public int getFiletype() {
        return filetype;
    }

    public void setFiletype(int filetype) {
        this.filetype = filetype;
    }

    /**
     * Defaults to 1. Neither setData nor file2VoiceCloudBean touches it, so it keeps its value
     * through both conversions, and getItemType returns it.
     */
    private int filetype = 1;//类型，默认1


    
    public int getIs_deduct_texttime() {
        return is_deduct_texttime;
    }

    
    public void setIs_deduct_texttime(int is_deduct_texttime) {
        this.is_deduct_texttime = is_deduct_texttime;
    }

    
    public int getRepetition_num() {
        return repetition_num;
    }

    
    public void setRepetition_num(int repetition_num) {
        this.repetition_num = repetition_num;
    }

    
    public int getOrder_show_type() {
        return order_show_type;
    }

    
    public void setOrder_show_type(int order_show_type) {
        this.order_show_type = order_show_type;
    }

    
    public int getVoice_time() {
        return voice_time;
    }

    
    public void setVoice_time(int voice_time) {
        this.voice_time = voice_time;
    }

    
    public long getCreate_time() {
        return create_time;
    }

    
    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * Overwrites sixteen fields from the given bean and leaves folder_name, filetype and list as
     * they were. A null argument throws NullPointerException at the first getter call.
     */
    public void setData(VoiceCloudBean voiceCloudBean) {
        this.id = voiceCloudBean.getId();
        this.user_id = voiceCloudBean.getUser_id();
        this.voice_folder_name = voiceCloudBean.getVoice_folder_name();
        this.voice_file_name = voiceCloudBean.getVoice_file_name();
        this.voice_size = voiceCloudBean.getVoice_size();
        this.voice_time = voiceCloudBean.getVoice_time();
        this.voice_format = voiceCloudBean.getVoice_format();
        this.voice_rate = voiceCloudBean.getVoice_rate();
        this.voice_url_true = voiceCloudBean.getVoice_url_true();
        this.is_voicetext = voiceCloudBean.getIs_voicetext();
        this.voice_text_order_id = voiceCloudBean.getVoice_text_order_id();
        this.update_time = voiceCloudBean.getUpdate_time();
        this.create_time = voiceCloudBean.getCreate_time();
        this.is_deduct_texttime = voiceCloudBean.getIs_deduct_texttime();
        this.repetition_num = voiceCloudBean.getRepetition_num();
        this.order_show_type = voiceCloudBean.getOrder_show_type();
    }

    
    public List<CloudFileBean> getList() {
        return list;
    }

    /**
     * Holds nested entries of this same type; it is null until setList is called, and getList
     * hands back the stored reference.
     */
    private List<CloudFileBean> list;
    
    /**
     * Leaves strings and list null, numbers 0 and filetype 1; fields are then filled by setData or
     * the setters.
     */
    public CloudFileBean() {
    }

    public void setList(List<CloudFileBean> list) {
        this.list = list;
    }

    
    
    /**
     * Returns a new VoiceCloudBean with the same sixteen fields that setData reads; folder_name,
     * filetype and list are not carried over.
     */
    public VoiceCloudBean file2VoiceCloudBean() {
        new StringBuilder().append("getFiletype():").append(getFiletype());
        new StringBuilder().append("voice_folder_name:").append(voice_folder_name);

        // Each call builds a separate VoiceCloudBean, so changing the result later does not change
        // this bean's primitive fields.
        VoiceCloudBean voiceCloudBean = new VoiceCloudBean();
        voiceCloudBean.setId(this.id);
        voiceCloudBean.setUser_id(this.user_id);
        voiceCloudBean.setVoice_folder_name(this.voice_folder_name);
        voiceCloudBean.setVoice_file_name(this.voice_file_name);
        voiceCloudBean.setVoice_size(this.voice_size);
        voiceCloudBean.setVoice_format(this.voice_format);
        voiceCloudBean.setVoice_rate(this.voice_rate);
        voiceCloudBean.setVoice_url_true(this.voice_url_true);
        voiceCloudBean.setIs_voicetext(this.is_voicetext);
        voiceCloudBean.setVoice_text_order_id(this.voice_text_order_id);
        voiceCloudBean.setUpdate_time(this.update_time);
        voiceCloudBean.setCreate_time(this.create_time);
        voiceCloudBean.setVoice_time(this.voice_time);
        voiceCloudBean.setIs_deduct_texttime(this.is_deduct_texttime);
        voiceCloudBean.setRepetition_num(this.repetition_num);
        voiceCloudBean.setOrder_show_type(this.order_show_type);
        return voiceCloudBean;
    }

    
    public String getId() {
        return id;
    }

    
    public void setId(String id) {
        this.id = id;
    }

    
    public String getUser_id() {
        return user_id;
    }

    
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    
    public String getVoice_folder_name() {
        return voice_folder_name;
    }

    
    public void setVoice_folder_name(String voice_folder_name) {
        this.voice_folder_name = voice_folder_name;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    
    public String getVoice_file_name() {
        return voice_file_name;
    }

    
    public void setVoice_file_name(String voice_file_name) {
        this.voice_file_name = voice_file_name;
    }

    
    public long getVoice_size() {
        return voice_size;
    }

    
    public void setVoice_size(long voice_size) {
        this.voice_size = voice_size;
    }

    
    public String getVoice_format() {
        return voice_format;
    }

    
    public void setVoice_format(String voice_format) {
        this.voice_format = voice_format;
    }

    
    public String getVoice_rate() {
        return voice_rate;
    }

    
    public void setVoice_rate(String voice_rate) {
        this.voice_rate = voice_rate;
    }

    
    public String getVoice_url_true() {
        return voice_url_true;
    }

    
    public void setVoice_url_true(String voice_url_true) {
        this.voice_url_true = voice_url_true;
    }

    
    public int getIs_voicetext() {
        return is_voicetext;
    }

    
    public void setIs_voicetext(int is_voicetext) {
        this.is_voicetext = is_voicetext;
    }

    
    public String getVoice_text_order_id() {
        return voice_text_order_id;
    }

    
    public void setVoice_text_order_id(String voice_text_order_id) {
        this.voice_text_order_id = voice_text_order_id;
    }


    
    public long getUpdate_time() {
        return update_time;
    }

    
    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }


    /**
     * Returns filetype, so with the default of 1 every bean reports item type 1 until setFiletype
     * is called with another value.
     */
    @Override
    public int getItemType() {
        return filetype;
    }

}
