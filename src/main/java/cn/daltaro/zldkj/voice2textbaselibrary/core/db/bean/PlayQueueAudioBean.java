/*
 * Holds one play queue entry for a recording and its local and cloud file, and implements
 * Parcelable so it can be written to and restored from a Parcel. writeToParcel writes all sixteen
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * the same order. Boxed Long fields go through writeValue and readValue, strings through
 * writeString and readString, and ints through writeInt and readInt. A new field has to be written
 * and read at the same position in both methods.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放队列表数据
 */

public class PlayQueueAudioBean implements Parcelable {

    /**
     * The boxed Long fields may be null, which is why they are parcelled with writeValue, which
     * records a type tag and handles null, instead of writeLong.
     */
    private Long playQueueId;
    private Long recordId;//音频id
    private String userId;
    private Long folderId;
    private String folderName;
    private Long createTime;
    private Long modifiedTime;
    private int duration;
    private Long fileSize;
    private int uploadCloudStatus;
    private String fileName;
    private String title;
    private String fileCloudUrl;
    private String fileLocalPath;

    /**
     * 转文字显示状态
     */
    private int showStatus;

    private int switchTextStatus;

    public int getSwitchTextStatus() {
        return switchTextStatus;
    }

    public void setSwitchTextStatus(int switchTextStatus) {
        this.switchTextStatus = switchTextStatus;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getPlayQueueId() {
        return playQueueId;
    }

    public void setPlayQueueId(Long playQueueId) {
        this.playQueueId = playQueueId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getFolderId() {
        return folderId;
    }

    public void setFolderId(Long folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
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

    public int getUploadCloudStatus() {
        return uploadCloudStatus;
    }

    public void setUploadCloudStatus(int uploadCloudStatus) {
        this.uploadCloudStatus = uploadCloudStatus;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileCloudUrl() {
        return fileCloudUrl;
    }

    public void setFileCloudUrl(String fileCloudUrl) {
        this.fileCloudUrl = fileCloudUrl;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    /**
     * Lists all sixteen fields for logs and debugging; string fields are wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "PlayQueueAudioBean{" +
                "playQueueId=" + playQueueId +
                ", recordId=" + recordId +
                ", userId='" + userId + '\'' +
                ", folderId=" + folderId +
                ", folderName='" + folderName + '\'' +
                ", createTime=" + createTime +
                ", modifiedTime=" + modifiedTime +
                ", duration=" + duration +
                ", fileSize=" + fileSize +
                ", uploadCloudStatus=" + uploadCloudStatus +
                ", fileName='" + fileName + '\'' +
                ", title='" + title + '\'' +
                ", fileCloudUrl='" + fileCloudUrl + '\'' +
                ", fileLocalPath='" + fileLocalPath + '\'' +
                ", showStatus=" + showStatus +
                ", switchTextStatus='" + switchTextStatus + '\'' +
                '}';
    }

    /**
     * Takes the sixteen fields in the same order the Parcel methods use.
     */
    public PlayQueueAudioBean(Long playQueueId, Long recordId, String userId, Long folderId, String folderName, Long createTime, Long modifiedTime, int duration, Long fileSize, int uploadCloudStatus, String fileName, String title, String fileCloudUrl, String fileLocalPath, int showStatus, int switchTextStatus) {
        this.playQueueId = playQueueId;
        this.recordId = recordId;
        this.userId = userId;
        this.folderId = folderId;
        this.folderName = folderName;
        this.createTime = createTime;
        this.modifiedTime = modifiedTime;
        this.duration = duration;
        this.fileSize = fileSize;
        this.uploadCloudStatus = uploadCloudStatus;
        this.fileName = fileName;
        this.title = title;
        this.fileCloudUrl = fileCloudUrl;
        this.fileLocalPath = fileLocalPath;
        this.showStatus = showStatus;
        this.switchTextStatus = switchTextStatus;
    }

    public PlayQueueAudioBean() {
    }

    /*implements Parcelable section*/

    public PlayQueueAudioBean(Parcel in) {
        // Each read here pairs with the write at the same position in writeToParcel; a mismatch
        // shifts every later field. readValue with Long's class loader gives back a Long or null.
        playQueueId = (Long) in.readValue(Long.class.getClassLoader());
        recordId = (Long) in.readValue(Long.class.getClassLoader());
        userId = in.readString();
        folderId = (Long) in.readValue(Long.class.getClassLoader());
        folderName = in.readString();
        createTime = (Long) in.readValue(Long.class.getClassLoader());
        modifiedTime = (Long) in.readValue(Long.class.getClassLoader());
        duration = in.readInt();
        fileSize = (Long) in.readValue(Long.class.getClassLoader());
        uploadCloudStatus = in.readInt();
        fileName = in.readString();
        title = in.readString();
        fileCloudUrl = in.readString();
        fileLocalPath = in.readString();
        showStatus = in.readInt();
        switchTextStatus = in.readInt();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here fixes the parcel layout that the Parcel constructor expects; flags is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(playQueueId);
        dest.writeValue(recordId);
        dest.writeString(userId);
        dest.writeValue(folderId);
        dest.writeString(folderName);
        dest.writeValue(createTime);
        dest.writeValue(modifiedTime);
        dest.writeInt(duration);
        dest.writeValue(fileSize);
        dest.writeInt(uploadCloudStatus);
        dest.writeString(fileName);
        dest.writeString(title);
        dest.writeString(fileCloudUrl);
        dest.writeString(fileLocalPath);
        dest.writeInt(showStatus);
        dest.writeInt(switchTextStatus);
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild the bean from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<PlayQueueAudioBean> CREATOR = new Parcelable.Creator<PlayQueueAudioBean>() {
        @Override
        public PlayQueueAudioBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes the fields in write order.
            return new PlayQueueAudioBean(in);
        }

        @Override
        public PlayQueueAudioBean[] newArray(int size) {
            // Returns an array of nulls of the given size for the caller to fill.
            return new PlayQueueAudioBean[size];
        }
    };

}
