/*
 * Serializable record of an audio file with its transcription, translation and AI-processing
 * state, also used as a multi-type list item keyed by fileType. contentText holds a JSON array of
 * segments, and getContentDetailJson, getHtmlContent and getPureContent each reparse it on every
 * call to produce a different text form, catching JSONException instead of throwing. equals and
 * hashCode compare the same 35 fields and leave out translateYMsg and every field declared after
 * asrMakeTime, so two beans differing only in those still compare equal. The object is filled
 * either by the full constructor or by the no-arg constructor followed by setters.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioFileBean implements Serializable, MultiItemEntity {

    /**
     * 序列化的标志
     */
    private static final long serialVersionUID = -2772984181873940044L;

    /**
     * Starts at 0 when the no-arg constructor is used; it is one of the fields equals and hashCode
     * compare, so changing it changes equality.
     */
    private int updataStatus = 0;

    /**
     * * 音频文件的id
     */
    private Long audioId;
    /**
     * * 服务器上的文件id
     */
    private String serverFileId;
    /**
     * * 用户id
     */
    private String userId;
    /**
     * * 文件的创建时间
     */
    private Long createTime;
    /**
     * * 文件的最后修改时间
     */
    private Long modifiedTime;
    /**
     * * 文件时长
     */
    private int duration;
    /**
     * * 文件大小
     */
    private Long fileSize;

    /**
     * * 上传到云端的状态
     */
    private int uploadCloudStatus;
    /**
     * * 文件名
     */
    private String fileName;
    /**
     * * 文件标题
     */
    private String title;
    /**
     * 内容分段信息，json数组的字符串：
     * [{"start_time": ..., "end_time": ..., "sentences": ...}]
     */
    private String contentText;
    /**
     * * 文件云端地址
     */
    private String fileCloudUrl;

    /**
     * * 显示/隐藏的标志
     */
    private int showStatus;
    /**
     * 转文字的状态
     */
    private int switchTextStatus;

    /**
     * 转文字的订单编号
     */
    private String switchTextOrderId;

    /**
     * Compared in equals and hashCode, unlike switchTextNumSuccess further down, which is not.
     */
    private int switchTextNum;

    /**
     * 文件的类型，同时用作列表项类型
     */
    private int fileType;

    /**
     * 是否勾选的文件
     */
    private boolean isChecked;

    /**
     * 字段分段的显示
     */
    private boolean isSwitchPart;

    /**
     * 文件来源
     */
    private int fileSource;

    /**
     * 文件数据的版本号
     */
    private int versionCode = 0;


    /**
     * isClick, num and num1 are plain ints that take part in equals, hashCode and toString; no
     * method here reads them otherwise.
     */
    private int isClick;

    private int num;

    private int num1;

    /**
     * * 文件的本地路径
     */
    private String fileLocalPath;

    /**
     * * 所属文件夹的标志
     */
    private Long folderId;
    /**
     * * 文件夹名
     */
    private String folderName;

    /**
     * msg, msg1 and msg2 are compared in equals and hashCode and printed by toString without
     * surrounding quotes.
     */
    private String msg;

    private String msg1;

    private String msg2;

    /**
     * * 语言翻译的结果
     */
    private String translateMsg;

    /**
     * The only translation text field that equals, hashCode and toString all leave out, so beans
     * differing only here are equal.
     */
    private String translateYMsg;
    /**
     * * 语言翻译的目标语言
     */
    private String translateLang;
    /**
     * * ASR转写的原始语言
     */
    private String asrLang;

    /**
     * Kept as a String and compared in equals like the other text fields; this is the last field
     * in declaration order that equals and hashCode cover.
     */
    private String asrMakeTime;

    // 是否扣除了转译时长
    private int is_deduct_texttime;

    /**
     * 转译类型
     */
    private int transfer_type;

    // 转译成功次数
    private int switchTextNumSuccess;

    /**
     * 是否是重译过 否:false 是:true
     */
    private boolean  is_Rewrite;

    /**
     * * 任务状态
     */
    private int task_status;

    /**
     * * 关键字经过ai的总结理解
     */
    private String ai_keyword;

    /**
     * * 全文摘要经过ai的总结理解
     */
    private String ai_full_text_summary;

    /**
     * * 章节概览经过ai的总结理解
     */
    private String ai_chapter_overview;

    /**
     * * 交给ai进行理解的任务标志
     */
    private String task_code;

    /**
     * * ai成功使用的次数
     */
    private int ai_success_use_num;

    /**
     * Like the AI text fields, task fields and counters above, these three statuses are outside
     * equals, hashCode and toString, so updating them alone never makes two beans unequal.
     */
    private int ai_keywords_status;
    private int ai_full_text_abstract_status;
    private int ai_chapter_overview_status;

    public AudioFileBean() {

    }

    /**
     * Returns true for the same reference, false for null or any non-AudioFileBean (instanceof is
     * false for null), and otherwise true only when all 35 compared fields match.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof AudioFileBean) {
            AudioFileBean audioFileBean = (AudioFileBean) object;
            // The OR chain stops at the first differing field and the result is negated;
            // Objects.equals treats two nulls as equal and compares boxed Longs by value, so
            // audioId 5L equals another 5L held in a different Long object.
            return !(this.duration != audioFileBean.duration ||
                    this.uploadCloudStatus != audioFileBean.uploadCloudStatus ||
                    this.updataStatus != audioFileBean.updataStatus ||
                    this.showStatus != audioFileBean.showStatus ||
                    this.switchTextStatus != audioFileBean.switchTextStatus ||
                    this.switchTextNum != audioFileBean.switchTextNum ||
                    this.fileType != audioFileBean.fileType ||
                    this.isChecked != audioFileBean.isChecked ||
                    this.isSwitchPart != audioFileBean.isSwitchPart ||
                    this.fileSource != audioFileBean.fileSource ||
                    this.versionCode != audioFileBean.versionCode ||
                    this.isClick != audioFileBean.isClick ||
                    this.num != audioFileBean.num ||
                    this.num1 != audioFileBean.num1 ||
                    !Objects.equals(this.audioId, audioFileBean.audioId) ||
                    !Objects.equals(this.serverFileId, audioFileBean.serverFileId) ||
                    !Objects.equals(this.userId, audioFileBean.userId) ||
                    !Objects.equals(this.createTime, audioFileBean.createTime) ||
                    !Objects.equals(this.modifiedTime, audioFileBean.modifiedTime) ||
                    !Objects.equals(this.fileSize, audioFileBean.fileSize) ||
                    !Objects.equals(this.fileName, audioFileBean.fileName) ||
                    !Objects.equals(this.title, audioFileBean.title) ||
                    !Objects.equals(this.fileLocalPath, audioFileBean.fileLocalPath) ||
                    !Objects.equals(this.folderId, audioFileBean.folderId) ||
                    !Objects.equals(this.folderName, audioFileBean.folderName) ||
                    !Objects.equals(this.contentText, audioFileBean.contentText) ||
                    !Objects.equals(this.fileCloudUrl, audioFileBean.fileCloudUrl) ||
                    !Objects.equals(this.switchTextOrderId, audioFileBean.switchTextOrderId) ||
                    !Objects.equals(this.msg, audioFileBean.msg) ||
                    !Objects.equals(this.msg1, audioFileBean.msg1) ||
                    !Objects.equals(this.msg2, audioFileBean.msg2) ||
                    !Objects.equals(this.translateMsg, audioFileBean.translateMsg) ||
                    !Objects.equals(this.translateLang, audioFileBean.translateLang) ||
                    !Objects.equals(this.asrLang, audioFileBean.asrLang) ||
                    !Objects.equals(this.asrMakeTime, audioFileBean.asrMakeTime)) ? false : true;
        } else {
            return false;
        }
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

    public int getAi_success_use_num() {
        return ai_success_use_num;
    }

    public String getAsrLang() {
        return asrLang;
    }

    public String getAsrMakeTime() {
        return asrMakeTime;
    }

    public Long getAudioId() {
        return audioId;
    }

    /**
     * Builds one object per segment with startTime, endTime and sentences copied as-is and
     * speakerId fixed at 0, then appends each object's text with no separator, so two segments
     * give {...}{...} rather than a JSON array. The builder lives outside the try, so if parsing
     * fails or a segment lacks one of the keys (get throws), the objects built before the failure
     * are still returned; an empty array yields "".
     */
    public String getContentDetailJson() {
        StringBuilder contentDetailBuilder = new StringBuilder();
        try {
            JSONArray jsonArray = new JSONArray(contentText);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                JSONObject itemDetail = new JSONObject();
                itemDetail.put("startTime", item.get("start_time"));
                itemDetail.put("endTime", item.get("end_time"));
                itemDetail.put("sentences", item.get("sentences"));
                itemDetail.put("speakerId", 0);
                // 生成一行
                contentDetailBuilder.append(itemDetail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentDetailBuilder.toString();
    }

    public String getContentText() {
        return contentText;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getFileCloudUrl() {
        return fileCloudUrl;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public String getFileName() {
        return fileName;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public int getFileSource() {
        return fileSource;
    }

    public int getFileType() {
        return fileType;
    }

    public Long getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getHtmlContent() {
        JSONArray monologues = null;
        try {
            monologues = new JSONArray(contentText);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < monologues.length(); i++) {
                JSONObject monologue = monologues.getJSONObject(i);
                // Example: the segment {"start_time":1200,"end_time":3400,"sentences":"Hi"}
                // becomes <a time="1200" class="t_start"></a>Hi<a time="3400" class="t_end"></a>;
                // getInt requires both times to be readable as numbers or a JSONException is
                // thrown.
                builder.append(String.format(Locale.getDefault(), "<a time=\"%d\" class=\"t_start\"></a>", monologue.getInt("start_time")));
                builder.append(monologue.getString("sentences"));
                builder.append(String.format(Locale.getDefault(), "<a time=\"%d\" class=\"t_end\"></a>", monologue.getInt("end_time")));
            }
            // The builder is local to the try, so any parse or key failure discards every segment
            // already built and the method falls through to return "" instead of a partial result.
            return builder.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * getIsChecked and isChecked both read the same isChecked field; setChecked and setIsChecked
     * both write it.
     */
    public boolean getIsChecked() {
        return isChecked;
    }

    public int getIsClick() {
        return isClick;
    }

    /**
     * getIsSwitchPart and isSwitchPart read the same field, and setSwitchPart and setIsSwitchPart
     * both write it.
     */
    public boolean getIsSwitchPart() {
        return isSwitchPart;
    }

    /**
     * getIs_Rewrite and isIs_Rewrite both return is_Rewrite, which equals and hashCode do not
     * compare.
     */
    public boolean getIs_Rewrite() {
        return is_Rewrite;
    }

    public int getIs_deduct_texttime() {
        return is_deduct_texttime;
    }

    /**
     * Reuses fileType as the adapter item type, so changing fileType also changes how the item is
     * laid out in a multi-type list.
     */
    @Override
    public int getItemType() {
        return fileType;
    }

    public Long getModifiedTime() {
        return modifiedTime;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsg1() {
        return msg1;
    }

    public String getMsg2() {
        return msg2;
    }

    public int getNum() {
        return num;
    }

    public int getNum1() {
        return num1;
    }

    /**
     * Concatenates every segment's sentences with no separator, e.g. "Hello" and "world" give
     * "Helloworld"; because the builder is outside the try, a failure on a later segment still
     * returns the text gathered before it.
     */
    public String getPureContent() {
        StringBuilder builder = new StringBuilder();
        try {
            JSONArray monologues = new JSONArray(contentText);
            for (int i = 0; i < monologues.length(); i++) {
                JSONObject monologue = monologues.getJSONObject(i);
                builder.append(monologue.getString("sentences"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public String getServerFileId() {
        return serverFileId;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public int getSwitchTextNum() {
        return switchTextNum;
    }

    public int getSwitchTextNumSuccess() {
        return switchTextNumSuccess;
    }

    public String getSwitchTextOrderId() {
        return switchTextOrderId;
    }

    public int getSwitchTextStatus() {
        return switchTextStatus;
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

    public int getTransfer_type() {
        return transfer_type;
    }

    public String getTranslateLang() {
        return translateLang;
    }

    public String getTranslateMsg() {
        return translateMsg;
    }

    public String getTranslateYMsg() {
        return translateYMsg;
    }

    public int getUpdataStatus() {
        return updataStatus;
    }

    public int getUploadCloudStatus() {
        return uploadCloudStatus;
    }

    public String getUserId() {
        return userId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Hashes exactly the fields equals compares, so equal beans hash alike; since isChecked is
     * among them, toggling the check state changes the hash, and a bean must be taken out of a
     * hash-based set or map before such a change and put back afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.audioId, this.serverFileId, this.userId, this.createTime,
                this.modifiedTime, this.duration, this.fileSize, this.uploadCloudStatus,
                this.fileName, this.title, this.fileLocalPath, this.folderId,
                this.folderName, this.updataStatus, this.contentText, this.fileCloudUrl,
                this.showStatus, this.switchTextStatus, this.switchTextOrderId, this.switchTextNum,
                this.fileType, this.isChecked, this.isSwitchPart, this.fileSource,
                this.versionCode, this.isClick, this.num, this.num1, this.msg, this.msg1,
                this.msg2, this.translateMsg, this.translateLang, this.asrLang,
                this.asrMakeTime);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isIs_Rewrite() {
        return is_Rewrite;
    }

    public boolean isSwitchPart() {
        return isSwitchPart;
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

    public void setAi_success_use_num(int ai_success_use_num) {
        this.ai_success_use_num = ai_success_use_num;
    }

    public void setAsrLang(String asrLang) {
        this.asrLang = asrLang;
    }

    public void setAsrMakeTime(String asrMakeTime) {
        this.asrMakeTime = asrMakeTime;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    /**
     * Writes the same field as setIsChecked; because isChecked is compared in equals, checking an
     * item makes it unequal to an otherwise identical unchecked copy.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * No parsed form is cached, so the three text getters see a new value here on their next call;
     * a value that is not a JSON array makes them return "".
     */
    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFileCloudUrl(String fileCloudUrl) {
        this.fileCloudUrl = fileCloudUrl;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileSource(int fileSource) {
        this.fileSource = fileSource;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFolderId(Long folderId) {
        this.folderId = folderId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    public void setIsSwitchPart(boolean isSwitchPart) {
        this.isSwitchPart = isSwitchPart;
    }

    public void setIs_Rewrite(boolean is_Rewrite) {
        this.is_Rewrite = is_Rewrite;
    }

    public void setIs_deduct_texttime(int is_deduct_texttime) {
        this.is_deduct_texttime = is_deduct_texttime;
    }

    public void setModifiedTime(Long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg1(String msg1) {
        this.msg1 = msg1;
    }

    public void setMsg2(String msg2) {
        this.msg2 = msg2;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setNum1(int num1) {
        this.num1 = num1;
    }

    public void setServerFileId(String serverFileId) {
        this.serverFileId = serverFileId;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    /**
     * Writes the same field as setIsSwitchPart.
     */
    public void setSwitchPart(boolean switchPart) {
        isSwitchPart = switchPart;
    }

    public void setSwitchTextNum(int switchTextNum) {
        this.switchTextNum = switchTextNum;
    }

    public void setSwitchTextNumSuccess(int switchTextNumSuccess) {
        this.switchTextNumSuccess = switchTextNumSuccess;
    }

    public void setSwitchTextOrderId(String switchTextOrderId) {
        this.switchTextOrderId = switchTextOrderId;
    }

    public void setSwitchTextStatus(int switchTextStatus) {
        this.switchTextStatus = switchTextStatus;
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

    public void setTransfer_type(int transfer_type) {
        this.transfer_type = transfer_type;
    }

    public void setTranslateLang(String translateLang) {
        this.translateLang = translateLang;
    }

    public void setTranslateMsg(String translateMsg) {
        this.translateMsg = translateMsg;
    }

    public void setTranslateYMsg(String translateYMsg) {
        this.translateYMsg = translateYMsg;
    }

    /**
     * updataStatus is compared in equals and hashCode, so this setter changes the bean's equality
     * and hash.
     */
    public void setUpdataStatus(int updataStatus) {
        this.updataStatus = updataStatus;
    }

    public void setUploadCloudStatus(int uploadCloudStatus) {
        this.uploadCloudStatus = uploadCloudStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * versionCode is also compared in equals and hashCode, so raising it makes the bean unequal to
     * a copy holding the old value.
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }


    @Override
    public String toString() {
        // Prints the fields from audioId to msg2 and leaves out translateMsg, translateYMsg, the
        // language fields and every field declared after them.
        return "AudioFileBean{" +
                "audioId=" + audioId +
                ", serverFileId='" + serverFileId + '\'' +
                ", userId='" + userId + '\'' +
                ", createTime=" + createTime +
                ", modifiedTime=" + modifiedTime +
                ", duration=" + duration +
                ", fileSize=" + fileSize +
                ", uploadCloudStatus=" + uploadCloudStatus +
                ", fileName='" + fileName + '\'' +
                ", title='" + title + '\'' +
                ", fileLocalPath='" + fileLocalPath + '\'' +
                ", folderId=" + folderId +
                ", folderName='" + folderName + '\'' +
                ", updataStatus=" + updataStatus +
                ", contentText='" + contentText + '\'' +
                ", fileCloudUrl='" + fileCloudUrl + '\'' +
                ", showStatus=" + showStatus +
                ", switchTextStatus=" + switchTextStatus +
                ", switchTextOrderId='" + switchTextOrderId + '\'' +
                ", switchTextNum=" + switchTextNum +
                ", fileType=" + fileType +
                ", isChecked=" + isChecked +
                ", isSwitchPart=" + isSwitchPart +
                ", fileSource=" + fileSource +
                ", versionCode=" + versionCode +
                ", isClick=" + isClick +
                ", num=" + num +
                ", num1=" + num1 +
                ", msg=" + msg +
                ", msg1=" + msg1 +
                ", msg2=" + msg2 +
                '}';
    }


    /**
     * Assigns all 49 fields positionally, replacing the 0 defaults of updataStatus and
     * versionCode; many neighbouring parameters share a type, such as the run of ints from
     * fileType to num1 and the strings from msg to asrMakeTime, so arguments in the wrong order
     * still compile and land in the wrong fields.
     */
    public AudioFileBean(Long audioId, String serverFileId, String userId, Long createTime, Long modifiedTime, int duration, Long fileSize, int uploadCloudStatus, String fileName, String title, String fileLocalPath, Long folderId, String folderName, int updataStatus, String contentText, String fileCloudUrl, int showStatus, int switchTextStatus, String switchTextOrderId, int switchTextNum, int fileType, boolean isChecked, boolean isSwitchPart, int fileSource, int versionCode, int isClick, int num, int num1, String msg, String msg1, String msg2, String translateMsg, String translateYMsg, String translateLang, String asrLang, String asrMakeTime, int is_deduct_texttime, int transfer_type, int switchTextNumSuccess, boolean is_Rewrite, int task_status, String ai_keyword, String ai_full_text_summary, String ai_chapter_overview, String task_code, int ai_success_use_num, int ai_keywords_status, int ai_full_text_abstract_status, int ai_chapter_overview_status) {
        this.audioId = audioId;
        this.serverFileId = serverFileId;
        this.userId = userId;
        this.createTime = createTime;
        this.modifiedTime = modifiedTime;
        this.duration = duration;
        this.fileSize = fileSize;
        this.uploadCloudStatus = uploadCloudStatus;
        this.fileName = fileName;
        this.title = title;
        this.fileLocalPath = fileLocalPath;
        this.folderId = folderId;
        this.folderName = folderName;
        this.updataStatus = updataStatus;
        this.contentText = contentText;
        this.fileCloudUrl = fileCloudUrl;
        this.showStatus = showStatus;
        this.switchTextStatus = switchTextStatus;
        this.switchTextOrderId = switchTextOrderId;
        this.switchTextNum = switchTextNum;
        this.fileType = fileType;
        this.isChecked = isChecked;
        this.isSwitchPart = isSwitchPart;
        this.fileSource = fileSource;
        this.versionCode = versionCode;
        this.isClick = isClick;
        this.num = num;
        this.num1 = num1;
        this.msg = msg;
        this.msg1 = msg1;
        this.msg2 = msg2;
        this.translateMsg = translateMsg;
        this.translateYMsg = translateYMsg;
        this.translateLang = translateLang;
        this.asrLang = asrLang;
        this.asrMakeTime = asrMakeTime;
        this.is_deduct_texttime = is_deduct_texttime;
        this.transfer_type = transfer_type;
        this.switchTextNumSuccess = switchTextNumSuccess;
        this.is_Rewrite = is_Rewrite;
        this.task_status = task_status;
        this.ai_keyword = ai_keyword;
        this.ai_full_text_summary = ai_full_text_summary;
        this.ai_chapter_overview = ai_chapter_overview;
        this.task_code = task_code;
        this.ai_success_use_num = ai_success_use_num;
        this.ai_keywords_status = ai_keywords_status;
        this.ai_full_text_abstract_status = ai_full_text_abstract_status;
        this.ai_chapter_overview_status = ai_chapter_overview_status;
    }
}
