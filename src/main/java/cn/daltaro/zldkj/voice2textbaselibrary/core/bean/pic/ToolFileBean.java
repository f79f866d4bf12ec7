/*
 * Serializable record for one file, holding timestamps, ids, text content and its translation,
 * status codes, image paths, crop data and a filter value. Each getter returns its field as stored
 * and each setter overwrites it, with no checks or links between fields, so keeping related fields
 * such as opImgPath and srcImgPath in step is up to the caller.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.pic;

import java.io.Serializable;

public class ToolFileBean implements Serializable {

    /**
     * The timestamp and id fields use boxed Long and start as null, so unboxing a getter result to
     * long before its setter has run throws NullPointerException.
     */
    private Long createTime;
    private Long modifiedTime;
    private String fileTitle;
    private String creatorUid;
    private Long fileId;
    private Long documentId;
    private String content;
    private String contentTranslation;
    /**
     * The int status, type and filter fields start at 0, so an unset value cannot be told apart
     * from a stored 0.
     */
    private int scanStatus;
    private int picType;
    private String opImgPath;
    private String srcImgPath;
    private String crop4PointsJson;
    private int filter;
    private int ocrStatus;
    /**
     * Null until setWaterImgPath is called; like the other string fields it accepts null.
     */
    private String waterImgPath;

    public String getContent() {
        return content;
    }

    public String getContentTranslation() {
        return contentTranslation;
    }

    /**
     * Returns the boxed value itself, which may be null.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public String getCreatorUid() {
        return creatorUid;
    }

    public String getCrop4PointsJson() {
        return crop4PointsJson;
    }

    public Long getDocumentId() {
        return documentId;
    }

    /**
     * Returns the boxed id as stored; compare two ids with equals, since == on Long values
     * compares references outside the small cached range.
     */
    public Long getFileId() {
        return fileId;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public int getFilter() {
        return filter;
    }

    public Long getModifiedTime() {
        return modifiedTime;
    }

    public int getOcrStatus() {
        return ocrStatus;
    }

    public String getOpImgPath() {
        return opImgPath;
    }

    public int getPicType() {
        return picType;
    }

    public int getScanStatus() {
        return scanStatus;
    }

    public String getSrcImgPath() {
        return srcImgPath;
    }

    public String getWaterImgPath() {
        return waterImgPath;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentTranslation(String contentTranslation) {
        this.contentTranslation = contentTranslation;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCreatorUid(String creatorUid) {
        this.creatorUid = creatorUid;
    }

    public void setCrop4PointsJson(String crop4PointsJson) {
        this.crop4PointsJson = crop4PointsJson;
    }

    public void setDocumentId(Long documentId) {
        this.documentId = documentId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setModifiedTime(Long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setOcrStatus(int ocrStatus) {
        this.ocrStatus = ocrStatus;
    }

    public void setOpImgPath(String opImgPath) {
        this.opImgPath = opImgPath;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public void setScanStatus(int scanStatus) {
        this.scanStatus = scanStatus;
    }

    public void setSrcImgPath(String srcImgPath) {
        this.srcImgPath = srcImgPath;
    }

    public void setWaterImgPath(String waterImgPath) {
        this.waterImgPath = waterImgPath;
    }
}
