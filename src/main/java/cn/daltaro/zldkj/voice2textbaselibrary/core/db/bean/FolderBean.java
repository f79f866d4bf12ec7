/*
 * Holds one local folder record: id, name, sort value, modified and creation times, owner, file
 * count and folder type. Every accessor reads or writes its field directly, and the eight-argument
 * constructor takes the fields in their declared order.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean;

/**
 * 本地文件夹数据
 */

public class FolderBean {
    /**
     * Boxed Long, so it is null on a bean from the no-argument constructor until setFolderId or
     * the full constructor sets it.
     */
    private Long folderId;
    private String folderName;
    private int sort;
    private Long modifiedTime;
    private Long createTime;

    public Long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(Long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    private String userId;
    /**
     * A stored count, not computed from any file list here; it changes only when setFolderFileNum
     * or the constructor writes it.
     */
    private int folderFileNum;
    private int folderType;

    public int getFolderType() {
        return folderType;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public int getFolderFileNum() {
        return folderFileNum;
    }

    public void setFolderFileNum(int folderFileNum) {
        this.folderFileNum = folderFileNum;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    
    /**
     * Both times are Long, so swapping modifiedTime and createTime at a call site compiles without
     * error and stores them reversed.
     */
    public FolderBean(Long folderId, String folderName, int sort, Long modifiedTime, Long createTime, String userId, int folderFileNum, int folderType) {
        this.folderId = folderId;
        this.folderName = folderName;
        this.sort = sort;
        this.modifiedTime = modifiedTime;
        this.createTime = createTime;
        this.userId = userId;
        this.folderFileNum = folderFileNum;
        this.folderType = folderType;
    }

    
    public FolderBean() {
    }
}
