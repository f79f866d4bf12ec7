/*
 * Holds one mark record: its own id, the id of the record it belongs to, its owner, a name, a time
 * value and a creation time, each set through the constructor or a setter.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean;

/**
 * 播放界面标签表
 */

public class MarkBean {
    private Long markId;
    /**
     * Boxed, like markId, so it can be null, while timeNodes and createTime are primitives that
     * read 0 until set.
     */
    private Long recordId;
    private String userId;
    private String markName;
    private long timeNodes;
    private long createTime;

    public Long getMarkId() {
        return markId;
    }

    public void setMarkId(Long markId) {
        this.markId = markId;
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

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public long getTimeNodes() {
        return timeNodes;
    }

    public void setTimeNodes(long timeNodes) {
        this.timeNodes = timeNodes;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    
    /**
     * markId and recordId are both Long, and timeNodes and createTime are both long, so swapping
     * either pair compiles without error.
     */
    public MarkBean(Long markId, Long recordId, String userId, String markName, long timeNodes, long createTime) {
        this.markId = markId;
        this.recordId = recordId;
        this.userId = userId;
        this.markName = markName;
        this.timeNodes = timeNodes;
        this.createTime = createTime;
    }

    public MarkBean() {
    }


}
