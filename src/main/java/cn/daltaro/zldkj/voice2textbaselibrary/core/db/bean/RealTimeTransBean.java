/*
 * Holds one record pairing a text result with a local file path, an id and a creation time; the
 * accessors read and write fields directly, and the full constructor sets all four.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean;

/**
 * RealTimeTrans表数据
 */

public class RealTimeTransBean {
    /**
     * Boxed Long, so it is null on a bean from the no-argument constructor, while createTime is
     * primitive and reads 0 until set.
     */
    private Long transId;

    private String textResult;

    private String fileLocalPath;

    private long createTime;

    public Long getTransId() {
        return transId;
    }

    public void setTransId(Long transId) {
        this.transId = transId;
    }

    public String getTextResult() {
        return textResult;
    }

    public void setTextResult(String textResult) {
        this.textResult = textResult;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    
    /**
     * Stores the four arguments as given, with no check on null text or path.
     */
    public RealTimeTransBean(Long transId, String textResult, String fileLocalPath, long createTime) {
        this.transId = transId;
        this.textResult = textResult;
        this.fileLocalPath = fileLocalPath;
        this.createTime = createTime;
    }

    
    public RealTimeTransBean() {
    }
}
