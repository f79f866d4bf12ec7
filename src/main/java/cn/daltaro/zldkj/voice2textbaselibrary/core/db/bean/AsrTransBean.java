/*
 * Serializable result record that also serves as a multi-type list item: getItemType returns the
 * type field, and that same type picks a fallback language in getTranslate_lang whenever
 * lang_to_str is empty. A bean is either built in one call through the full constructor or built
 * empty and filled through the setters; the other accessors just read and write their own fields.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class AsrTransBean implements Serializable, MultiItemEntity {

    /**
     * 序列化的标志
     */
    private static final long serialVersionUID = 2623787092356L;

    /**
     * 数据库id
     */
    private Long id;
    /**
     * 结果类型，同时用作列表项类型
     */
    private int type;

    /**
     * title, content and content_list start as "" so a bean made with the no-arg constructor
     * returns empty strings here until set; the full constructor overwrites them with whatever it
     * is given, null included.
     */
    private String title = "";

    private String content = "";

    private String content_list = "";

    /**
     * * 结果内容
     */
    private String transResult;

    /**
     * 录音结果的文件路径
     */
    private String resultAudioPath;
    /**
     * 数据的状态
     */
    private int status;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 音频文件的json
     */
    private String audioFileJson;

    /**
     * These three also start as ""; lang_to_str being null or empty is what switches
     * getTranslate_lang to its type-based fallback.
     */
    private String translate_lang = "";
    private String lang_from_str = "";
    private String lang_to_str = "";







    /**
     * Assigns all thirteen fields in parameter order with no checks, so a null string argument
     * replaces the "" default, and getTranslate_lang then falls back whenever lang_to_str was
     * passed as null or "".
     */
    public AsrTransBean(Long id, int type, String title, String content, String content_list, String transResult, String resultAudioPath, int status, String userId, String audioFileJson, String translate_lang, String lang_from_str, String lang_to_str) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.content = content;
        this.content_list = content_list;
        this.transResult = transResult;
        this.resultAudioPath = resultAudioPath;
        this.status = status;
        this.userId = userId;
        this.audioFileJson = audioFileJson;
        this.translate_lang = translate_lang;
        this.lang_from_str = lang_from_str;
        this.lang_to_str = lang_to_str;
    }

    public AsrTransBean() {

    }

    public String getAudioFileJson() {
        return audioFileJson;
    }

    public String getContent() {
        return content;
    }

    public String getContent_list() {
        return content_list;
    }

    public Long getId() {
        return id;
    }

    /**
     * Reuses type as the adapter item type, so changing type both moves the item to another view
     * type and changes the fallback that getTranslate_lang picks.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getLang_from_str() {
        return lang_from_str;
    }

    public String getLang_to_str() {
        return lang_to_str;
    }

    public String getResultAudioPath() {
        return resultAudioPath;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTransResult() {
        return transResult;
    }

    /**
     * With lang_to_str null or empty, type 0 returns "en", type 1 returns "zh" and any other type
     * returns the stored translate_lang; with lang_to_str holding text, the stored translate_lang
     * is returned whatever the type. Example: type 1, lang_to_str "", translate_lang "fr" gives
     * "zh"; the same bean with lang_to_str "de" gives "fr".
     */
    public String getTranslate_lang() {
        if(TextUtils.isEmpty(lang_to_str)){
            if(type == 0){
                return "en";
            }else if(type == 1){
                return "zh";
            }
            return translate_lang;
        }else{
            return translate_lang;
        }

    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setAudioFileJson(String audioFileJson) {
        this.audioFileJson = audioFileJson;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_list(String content_list) {
        this.content_list = content_list;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLang_from_str(String lang_from_str) {
        this.lang_from_str = lang_from_str;
    }

    public void setLang_to_str(String lang_to_str) {
        this.lang_to_str = lang_to_str;
    }

    public void setResultAudioPath(String resultAudioPath) {
        this.resultAudioPath = resultAudioPath;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransResult(String transResult) {
        this.transResult = transResult;
    }

    public void setTranslate_lang(String translate_lang) {
        this.translate_lang = translate_lang;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints translate_lang as stored rather than the fallback from getTranslate_lang, and
        // leaves out title and content_list.
        return "AsrTransBean{" +
                "id=" + id +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", transResult='" + transResult + '\'' +
                ", resultAudioPath='" + resultAudioPath + '\'' +
                ", status=" + status +
                ", userId='" + userId + '\'' +
                ", audioFileJson='" + audioFileJson + '\'' +
                ", translate_lang='" + translate_lang + '\'' +
                ", lang_from_str='" + lang_from_str + '\'' +
                ", lang_to_str='" + lang_to_str + '\'' +
                '}';
    }
}
