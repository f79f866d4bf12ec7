/*
 * Holds one local audio file record as mutable fields with a getter and setter for each. The
 * fields cover ids, folder, times, size, upload and text-conversion status, and the flags
 * isChecked and isSwitchPart. The bean can also carry a count and a nested list of AudioFileBean
 * entries next to its own data. Nothing is validated or derived: every accessor reads or writes
 * its own field directly.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean;

import java.util.List;

/**
 * 本地音频文件数据_副本兼容
 */
public class AudioFileCopyBean {
    /**
     * Boxed Long, so it stays null until setAudioId is called and a bean with no id can be told
     * apart from one with id 0.
     */
    private Long audioId;
    private String serverFileId;//服务器返回数据id
    private Long folderId;
    private String folderName;
    private String userId;
    private Long createTime;
    private Long modifiedTime;
    private int duration;
    private Long fileSize;
    private String fileName;
    /**
     * Starts at 0 on every new instance, and setUpdataStatus overwrites it with no range check.
     */
    private int updataStatus = 0;//上传服务器状态
    private String title;
    private String fileCloudUrl;

    public Long getAudioId() {
        return audioId;
    }

    private String fileLocalPath;

    /**
     * Kept apart from updataStatus: the two status ints are set independently, and nothing here
     * keeps them in step.
     */
    private int uploadCloudStatus;
    /**
     * Both boolean flags default to false and change only through their own setters.
     */
    private boolean isChecked;
    private boolean isSwitchPart;


    private int switchTextStatus;

    /**
     * Defaults to 1 rather than 0, so a bean built without calling setFileType reports type 1.
     */
    private int fileType = 1;//类型，默认1

    public void setSwitchPart(boolean switchPart) {
        isSwitchPart = switchPart;
    }

    public boolean isSwitchPart() {
        return isSwitchPart;
    }

    public String getUserId() {
        return userId;
    }

    private String contentText;


    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }


    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(Long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }


    public void setFolderId(Long folderId) {
        this.folderId = folderId;
    }

    public Long getFolderId() {
        return folderId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    public boolean isChecked() {
        return isChecked;
    }


    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getUpdataStatus() {
        return updataStatus;
    }

    public void setUpdataStatus(int updataStatus) {
        this.updataStatus = updataStatus;
    }

    public String getServerFileId() {
        return serverFileId;
    }

    public void setServerFileId(String serverFileId) {
        this.serverFileId = serverFileId;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public int getUploadCloudStatus() {
        return uploadCloudStatus;
    }

    public void setUploadCloudStatus(int uploadCloudStatus) {
        this.uploadCloudStatus = uploadCloudStatus;
    }

    public int getSwitchTextStatus() {
        return switchTextStatus;
    }

    public void setSwitchTextStatus(int switchTextStatus) {
        this.switchTextStatus = switchTextStatus;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * 转文字显示状态
     */
    private int showStatus;

    // 转文字条数
    private int switchTextNum;

    // 转文字任务标识
    private String switchTextOrderId;

    public String getFileCloudUrl() {
        return fileCloudUrl;
    }

    public void setFileCloudUrl(String fileCloudUrl) {
        this.fileCloudUrl = fileCloudUrl;
    }


    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * bean; it is null until setList is called.
     */
    public List<AudioFileBean> getList() {
        return list;
    }

    public void setList(List<AudioFileBean> list) {
        this.list = list;
    }

    /**
     * Defaults to false, and only its own getter and setter read or write it.
     */
    private boolean isfloderzk;

    public boolean isIsfloderzk() {
        return isfloderzk;
    }

    public void setIsfloderzk(boolean isfloderzk) {
        this.isfloderzk = isfloderzk;
    }

    /**
     * num is stored on its own and not taken from list.size(), so the two can disagree unless
     * callers set both.
     */
    private int num;

    private List<AudioFileBean> list;


    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public int getSwitchTextNum() {
        return switchTextNum;
    }

    public void setSwitchTextNum(int switchTextNum) {
        this.switchTextNum = switchTextNum;
    }

    public String getSwitchTextOrderId() {
        return switchTextOrderId;
    }

    public void setSwitchTextOrderId(String switchTextOrderId) {
        this.switchTextOrderId = switchTextOrderId;
    }

}
