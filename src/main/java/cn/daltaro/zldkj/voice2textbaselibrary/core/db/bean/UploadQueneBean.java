/*
 * Mutable record for one queued upload, registered in DaoSession with its own DAO. queueId is a
 * nullable Long key. Progress is kept as two longs, curProgress and totalProgress, so the transfer
 * fraction comes from dividing one by the other.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean;

/**
 * 上传队列表数据: one row per audio file (recordId, the AudioFileBean id) queued for upload.
 */
public class UploadQueneBean {
    private Long queueId;
    private Long recordId;
    private String title;
    /**
     * curProgress starts at 0 and totalProgress at 1 when the no-argument constructor is used.
     */
    private long curProgress = 0L;
    /**
     * With the default of 1, a fresh row computes 0 / 1 = 0 instead of dividing by zero.
     */
    private long totalProgress = 1L;
    /**
     * fileSize and createTime are boxed Longs, so they can be null, unlike the primitive progress
     * and status fields.
     */
    private Long fileSize;
    private Long createTime;
    /**
     * status starts at -1 for rows built through the no-argument constructor.
     */
    private int status = -1;
    private String userId;

    /**
     * Sets every field from its arguments, so the field defaults above do not apply. Passing 0 for
     * totalProgress here gives a row whose total is 0.
     */
    public UploadQueneBean(Long queueId, Long recordId, String title,
            long curProgress, long totalProgress, Long fileSize, Long createTime,
            int status, String userId) {
        this.queueId = queueId;
        this.recordId = recordId;
        this.title = title;
        this.curProgress = curProgress;
        this.totalProgress = totalProgress;
        this.fileSize = fileSize;
        this.createTime = createTime;
        this.status = status;
        this.userId = userId;
    }

    /**
     * Leaves the defaults in place (progress 0 of 1, status -1) and every boxed or String field
     * null until the setters fill them.
     */
    public UploadQueneBean() {
    }

    public Long getQueueId() {
        return queueId;
    }

    public void setQueueId(Long queueId) {
        this.queueId = queueId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCurProgress() {
        return curProgress;
    }

    public void setCurProgress(long curProgress) {
        this.curProgress = curProgress;
    }

    public long getTotalProgress() {
        return totalProgress;
    }

    public void setTotalProgress(long totalProgress) {
        this.totalProgress = totalProgress;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
