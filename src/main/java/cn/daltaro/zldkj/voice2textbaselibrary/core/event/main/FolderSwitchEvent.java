/*
 * Carries the id and name of the folder that became current, both set once in the constructor; the
 * id is a primitive long.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * The current folder changed.
 */
public class FolderSwitchEvent {

    private long folderId;
    private String folderName;

    public FolderSwitchEvent(long folderId, String folderName) {
        this.folderId = folderId;
        this.folderName = folderName;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }
}
