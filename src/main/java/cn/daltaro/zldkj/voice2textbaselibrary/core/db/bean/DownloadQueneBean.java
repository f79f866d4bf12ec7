/*
 * Holds one download queue entry: which voice file, its title, progress, size, creation time,
 * status and owner. The full constructor sets every field from its arguments, while the
 * no-argument constructor keeps the defaults given below.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean;

/**
 * 下载队列表数据
 */

public class DownloadQueneBean {
    private Long queueId;
    private String voiceId;
    private String title;
    private long curProgress = 0L;
    /**
     * curProgress starts at 0 and totalProgress at 1, so on a fresh entry the ratio
     * curProgress/totalProgress is 0/1 = 0 rather than a division by zero.
     */
    private long totalProgress = 1L;
    private Long fileSize;
    private Long createTime;
    /**
     * Is -1 on a bean made by the no-argument constructor; the full constructor replaces it with
     * the status passed in.
     */
    private int status = -1;
    private String userId;
    /**
     * Copies every argument straight into its field with no check, so a totalProgress of 0 passed
     * here is kept as 0 and the default of 1 does not apply.
     */
    public DownloadQueneBean(Long queueId, String voiceId, String title,
            long curProgress, long totalProgress, Long fileSize, Long createTime,
            int status, String userId) {
        this.queueId = queueId;
        this.voiceId = voiceId;
        this.title = title;
        this.curProgress = curProgress;
        this.totalProgress = totalProgress;
        this.fileSize = fileSize;
        this.createTime = createTime;
        this.status = status;
        this.userId = userId;
    }
    /**
     * Leaves curProgress 0, totalProgress 1 and status -1, with every boxed and string field null.
     */
    public DownloadQueneBean() {
    }

    public Long getQueueId() {
        return queueId;
    }

    
    public void setQueueId(Long queueId) {
        this.queueId = queueId;
    }

    
    public String getVoiceId() {
        return voiceId;
    }

    
    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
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
