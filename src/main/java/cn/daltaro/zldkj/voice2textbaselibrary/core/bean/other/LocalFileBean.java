/*
 * Groups a folder's id, name, a file count and a list of audio file records. The count is set on
 * its own and is not derived from the list, so the two agree only if the caller keeps them in
 * step.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import java.util.List;

public class LocalFileBean {
    /**
     * Boxed Long, so it can be null, unlike the int count, which defaults to 0.
     */
    private Long folderId;
    private String folderName;
    /**
     * Stored count; it is not updated when the list changes.
     */
    private int folderFileNum;
    private List<AudioFileBean> list;

    public int getFolderFileNum() {
        return folderFileNum;
    }

    public Long getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public List<AudioFileBean> getList() {
        return list;
    }

    public void setFolderFileNum(int folderFileNum) {
        this.folderFileNum = folderFileNum;
    }

    public void setFolderId(Long folderId) {
        this.folderId = folderId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Keeps the given list reference; getList returns that same list.
     */
    public void setList(List<AudioFileBean> list) {
        this.list = list;
    }
}
