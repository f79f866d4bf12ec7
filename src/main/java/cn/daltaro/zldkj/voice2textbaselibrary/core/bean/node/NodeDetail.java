/*
 * Describes one voice note as JSON data and as an in-memory object: Gson fills fields by their
 * @SerializedName keys where given and by their own field names otherwise, so mid, updateStatus,
 * isChecked and the ai_ fields map under their Java spelling. getItemType ties every note to
 * BaseNode's TYPE_NODE row kind, so notes can sit in a multi-type list beside other row kinds.
 * haveAudioRes is the one method that derives a value, combining the local file path with the
 * remote URL. NodeContainer groups many notes into one list object.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Inherits its list row kind from BaseNode and adds the note data; the annotation silences
 * unused-member warnings for the many accessors.
 */
@SuppressWarnings("unused")
public class NodeDetail extends BaseNode {

    /**
     * Holds a list of notes under one allData field; the list passed to the constructor or setter
     * is kept as the same reference, so later changes to it show through getAllData, and with the
     * no-arg constructor allData stays null until setAllData.
     */
    public static class NodeContainer {
        private List<NodeDetail> allData;

        public NodeContainer() {
        }

        public NodeContainer(List<NodeDetail> allData) {
            this.allData = allData;
        }

        public List<NodeDetail> getAllData() {
            return allData;
        }

        public void setAllData(List<NodeDetail> allData) {
            this.allData = allData;
        }
    }

    /**
     * Boxed Long, so it can be null where the int ids default to 0; with no annotation Gson
     * matches it to the key mid.
     */
    private Long mid;
    /**
     * Filled from the JSON key id; when that key is absent the int keeps 0.
     */
    @SerializedName("id")
    private int nodeId;             // 笔记id（后台）
    /**
     * Filled from the JSON key note_folder_id and left at 0 when that key is missing.
     */
    @SerializedName("note_folder_id")
    private int dirId;                  // 文件夹id

    private String title;               // 标题
    /**
     * Separate from getItemType: this value comes from the JSON key type, while the list row kind
     * is fixed at TYPE_NODE.
     */
    private int type;                   // 笔记类型
    // 录音文件
    @SerializedName("voice_url")
    private String voiceUrl;            // 录音文件路径
    @SerializedName("voice_size")
    private long voiceSize;             // 录音文件大小
    @SerializedName("voice_format")
    private String voiceFormat;         // 录音文件格式
    /**
     * The Java name differs from its JSON key, so search for voice_time when tracing this value
     * back to server data.
     */
    @SerializedName("voice_time")
    private long voiceDuration;         // 录音文件时长
    @SerializedName("voice_cloud_id")
    private int voiceCloudId;           // 云端上传id
    // 转写文字
    private String content;             // 内容
    /**
     * An int, so Gson expects a number under voice_is_voicetext; a JSON true or false there would
     * not parse into this field.
     */
    @SerializedName("voice_is_voicetext")
    private int voiceIsVoicetext;       // 语音文件是否已经执行过asr转文字

    /**
     * Both times are longs read from update_time and create_time; nothing here converts them, so
     * their unit is whatever the JSON carries.
     */
    @SerializedName("update_time")
    private long updateTime;            // 更新时间
    @SerializedName("create_time")
    private long createTime;            // 创建时间
    @SerializedName("show_type")
    private int showType;               // 显示类型
    @SerializedName(value = "voice_pause_time_point")
    private int voicePauseTimePoint;      // 录音记录暂停点
    /**
     * htmlContent, contentDetail and content are three separate fields from content_detail_html,
     * content_detail and content; nothing in this class keeps them in step.
     */
    @SerializedName(value = "content_detail_html")
    private String htmlContent;         // html内容
    @SerializedName(value = "content_detail")
    private String contentDetail;    // 内容详情
    /**
     * No annotation, so Gson reads and writes it under the key updateStatus.
     */
    private int updateStatus;           // 标记该条目的修改状态

    private long consumeTime;           // 耗时
    /**
     * Looked up on disk by haveAudioRes; a path that does not exist leaves that check to voiceUrl
     * alone.
     */
    private String voiceLocalPath;      // 此笔记的语音文件本地路径

    /**
     * Not taken by the full constructor, so notes built through it start false; Gson still maps a
     * JSON key isChecked onto it.
     */
    private boolean isChecked;          // 此条笔记是否被选中

    private String asrLang;             // 录音时的转写语言类型

    // 以下为对应AI智能分析服务的字段
    // 录音文件分析结果
    private String ai_keyword;          // ai分析关键词结果
    private String ai_full_text_summary; // 全文总结
    private String ai_chapter_overview; // 章节梗概

    // 录音文件AI分析任务最新一条任务信息
    private int task_status;            // 任务状态
    private String task_code;           // 分析任务编码
    // AI分析消耗总点数
    private int ai_success_use_num;
    /**
     * Each of the three per-result statuses is a plain int; the meaning of each value is defined
     * outside this class.
     */
    private int ai_keywords_status;                // 关键词分析状态
    private int ai_full_text_abstract_status;      // 全文总结分析状态
    private int ai_chapter_overview_status;        // 章节梗概分析状态
    private String msg;                            // 任务状态信息
    private String ai_latest_task_code;            // 最新AI分析任务Code
    private int ai_latest_task_status;             // 录音文件最新AI分析任务状态
    private String ai_latest_task_status_msg;      // 最新AI分析任务状态额外说明信息

    /**
     * Returns the same value as BaseNode, so a note and its SearchResultNodeDetail subclass both
     * render as note rows.
     */
    @Override
    public int getItemType() {
        return TYPE_NODE;
    }

    /**
     * Takes every stored field except isChecked, in declaration order; arguments are assigned
     * directly with no null checks or copying, so a null string argument stays null in the note.
     */
    public NodeDetail(Long mid, int nodeId, int dirId, String title, int type, String voiceUrl, long voiceSize, String voiceFormat, long voiceDuration, int voiceCloudId, String content, int voiceIsVoicetext, long updateTime, long createTime, int showType, int voicePauseTimePoint, String htmlContent, String contentDetail, int updateStatus, long consumeTime, String voiceLocalPath, String asrLang, String ai_keyword, String ai_full_text_summary, String ai_chapter_overview, int task_status, String task_code, int ai_success_use_num, int ai_keywords_status, int ai_full_text_abstract_status, int ai_chapter_overview_status, String msg, String ai_latest_task_code, int ai_latest_task_status, String ai_latest_task_status_msg) {
        this.mid = mid;
        this.nodeId = nodeId;
        this.dirId = dirId;
        this.title = title;
        this.type = type;
        this.voiceUrl = voiceUrl;
        this.voiceSize = voiceSize;
        this.voiceFormat = voiceFormat;
        this.voiceDuration = voiceDuration;
        this.voiceCloudId = voiceCloudId;
        this.content = content;
        this.voiceIsVoicetext = voiceIsVoicetext;
        this.updateTime = updateTime;
        this.createTime = createTime;
        this.showType = showType;
        this.voicePauseTimePoint = voicePauseTimePoint;
        this.htmlContent = htmlContent;
        this.contentDetail = contentDetail;
        this.updateStatus = updateStatus;
        this.consumeTime = consumeTime;
        this.voiceLocalPath = voiceLocalPath;
        this.asrLang = asrLang;
        this.ai_keyword = ai_keyword;
        this.ai_full_text_summary = ai_full_text_summary;
        this.ai_chapter_overview = ai_chapter_overview;
        this.task_status = task_status;
        this.task_code = task_code;
        this.ai_success_use_num = ai_success_use_num;
        this.ai_keywords_status = ai_keywords_status;
        this.ai_full_text_abstract_status = ai_full_text_abstract_status;
        this.ai_chapter_overview_status = ai_chapter_overview_status;
        this.msg = msg;
        this.ai_latest_task_code = ai_latest_task_code;
        this.ai_latest_task_status = ai_latest_task_status;
        this.ai_latest_task_status_msg = ai_latest_task_status_msg;
    }

    public String getAi_chapter_overview() {
        return ai_chapter_overview;
    }

    public int getAi_chapter_overview_status() {
        return ai_chapter_overview_status;
    }

    public int getAi_full_text_abstract_status() {
        return ai_full_text_abstract_status;
    }

    public String getAi_full_text_summary() {
        return ai_full_text_summary;
    }

    public String getAi_keyword() {
        return ai_keyword;
    }

    public int getAi_keywords_status() {
        return ai_keywords_status;
    }

    public String getAi_latest_task_code() {
        return ai_latest_task_code;
    }

    public int getAi_latest_task_status() {
        return ai_latest_task_status;
    }

    public String getAi_latest_task_status_msg() {
        return ai_latest_task_status_msg;
    }

    public int getAi_success_use_num() {
        return ai_success_use_num;
    }

    public String getAsrLang() {
        return asrLang;
    }

    public long getConsumeTime() {
        return consumeTime;
    }

    public String getContent() {
        return content;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDirId() {
        return dirId;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    /**
     * Can return null, unlike getNodeId and getDirId, because mid is a boxed Long.
     */
    public Long getMid() {
        return mid;
    }

    public String getMsg() {
        return msg;
    }

    public int getNodeId() {
        return nodeId;
    }

    public int getShowType() {
        return showType;
    }

    public String getTask_code() {
        return task_code;
    }

    public int getTask_status() {
        return task_status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getVoiceCloudId() {
        return voiceCloudId;
    }

    public long getVoiceDuration() {
        return voiceDuration;
    }

    public String getVoiceFormat() {
        return voiceFormat;
    }

    public int getVoiceIsVoicetext() {
        return voiceIsVoicetext;
    }

    public String getVoiceLocalPath() {
        return voiceLocalPath;
    }

    public int getVoicePauseTimePoint() {
        return voicePauseTimePoint;
    }

    public long getVoiceSize() {
        return voiceSize;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    /**
     * True when either the local path exists as a file or the remote URL is non-empty, so a note
     * with only a cloud copy still counts as having audio.
     */
    public boolean haveAudioRes() {
        // The local file is checked first; when voiceUrl is null, TextUtils.isEmpty treats it as
        // empty, so a note with no existing file and no URL returns false.
        return FileUtils.isFileExists(voiceLocalPath) || !TextUtils.isEmpty(voiceUrl);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAi_chapter_overview(String ai_chapter_overview) {
        this.ai_chapter_overview = ai_chapter_overview;
    }

    public void setAi_chapter_overview_status(int ai_chapter_overview_status) {
        this.ai_chapter_overview_status = ai_chapter_overview_status;
    }

    public void setAi_full_text_abstract_status(int ai_full_text_abstract_status) {
        this.ai_full_text_abstract_status = ai_full_text_abstract_status;
    }

    public void setAi_full_text_summary(String ai_full_text_summary) {
        this.ai_full_text_summary = ai_full_text_summary;
    }

    public void setAi_keyword(String ai_keyword) {
        this.ai_keyword = ai_keyword;
    }

    public void setAi_keywords_status(int ai_keywords_status) {
        this.ai_keywords_status = ai_keywords_status;
    }

    public void setAi_latest_task_code(String ai_latest_task_code) {
        this.ai_latest_task_code = ai_latest_task_code;
    }

    public void setAi_latest_task_status(int ai_latest_task_status) {
        this.ai_latest_task_status = ai_latest_task_status;
    }

    public void setAi_latest_task_status_msg(String ai_latest_task_status_msg) {
        this.ai_latest_task_status_msg = ai_latest_task_status_msg;
    }

    public void setAi_success_use_num(int ai_success_use_num) {
        this.ai_success_use_num = ai_success_use_num;
    }

    public void setAsrLang(String asrLang) {
        this.asrLang = asrLang;
    }

    /**
     * Named setChecked to pair with isChecked, following the JavaBean form for a boolean property
     * named checked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setConsumeTime(long consumeTime) {
        this.consumeTime = consumeTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDirId(int dirId) {
        this.dirId = dirId;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public void setMid(Long mid) {
        this.mid = mid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTask_code(String task_code) {
        this.task_code = task_code;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVoiceCloudId(int voiceCloudId) {
        this.voiceCloudId = voiceCloudId;
    }

    public void setVoiceDuration(long voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setVoiceFormat(String voiceFormat) {
        this.voiceFormat = voiceFormat;
    }

    public void setVoiceIsVoicetext(int voiceIsVoicetext) {
        this.voiceIsVoicetext = voiceIsVoicetext;
    }

    /**
     * Changes the result of haveAudioRes, which looks this path up on disk each time it is called.
     */
    public void setVoiceLocalPath(String voiceLocalPath) {
        this.voiceLocalPath = voiceLocalPath;
    }

    public void setVoicePauseTimePoint(int voicePauseTimePoint) {
        this.voicePauseTimePoint = voicePauseTimePoint;
    }

    public void setVoiceSize(long voiceSize) {
        this.voiceSize = voiceSize;
    }

    /**
     * An empty string set here counts the same as null in haveAudioRes.
     */
    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    /**
     * Leaves every field at its Java default (null, 0 or false); Gson can build notes through it
     * when parsing.
     */
    public NodeDetail() {
    }
}
