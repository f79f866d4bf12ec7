/*
 * Plain record for one scanned file: ids, times, image paths, crop points, OCR text, translation
 * and status ints, each stored and returned as given. It is not Serializable.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts;

public class TtsFileBean {

    /**
     * The ids and times are Long wrappers, so they can be null, and unboxing a null into a long
     * throws NullPointerException.
     */
    private Long fileId;         //文件id
    private Long documentId;     //文档id
    private Long createTime;     //创建时间
    private String creatorUid;   //创建者
    private String fileTitle;    //文件标题
    private String srcImgPath;   //原图路径
    private String opImgPath;    //操作后图片路径
    /**
     * The int fields start at 0 on a new bean; what each value means is not defined here.
     */
    private int picType;         //单图、多图类型
    private int filter;          //滤镜参数
    private String content;      //OCR识别结果
    /**
     * Kept as a JSON string; nothing here parses or validates the four points.
     */
    private String crop4PointsJson;  //裁剪四点坐标
    private int ocrStatus;           //OCR识别状态
    private int scanStatus;          //扫描处理状态
    private Long modifiedTime;       //修改时间
    /**
     * Stored next to content with no check that the two match.
     */
    private String contentTranslation;   //翻译内容

    public Long getFileId() {
        return fileId;
    }

    public Long getDocumentId() {
        return documentId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getCreatorUid() {
        return creatorUid;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public String getSrcImgPath() {
        return srcImgPath;
    }

    public String getOpImgPath() {
        return opImgPath;
    }

    public int getPicType() {
        return picType;
    }

    public int getFilter() {
        return filter;
    }

    public String getContent() {
        return content;
    }

    public String getCrop4PointsJson() {
        return crop4PointsJson;
    }

    public int getOcrStatus() {
        return ocrStatus;
    }

    public int getScanStatus() {
        return scanStatus;
    }

    public Long getModifiedTime() {
        return modifiedTime;
    }

    public String getContentTranslation() {
        return contentTranslation;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public void setDocumentId(Long documentId) {
        this.documentId = documentId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCreatorUid(String creatorUid) {
        this.creatorUid = creatorUid;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public void setSrcImgPath(String srcImgPath) {
        this.srcImgPath = srcImgPath;
    }

    public void setOpImgPath(String opImgPath) {
        this.opImgPath = opImgPath;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCrop4PointsJson(String crop4PointsJson) {
        this.crop4PointsJson = crop4PointsJson;
    }

    public void setOcrStatus(int ocrStatus) {
        this.ocrStatus = ocrStatus;
    }

    public void setScanStatus(int scanStatus) {
        this.scanStatus = scanStatus;
    }

    public void setModifiedTime(Long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setContentTranslation(String contentTranslation) {
        this.contentTranslation = contentTranslation;
    }
}
