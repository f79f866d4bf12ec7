package cn.daltaro.zldkj.voice2textbaselibrary.core.event.main;

/**
 * The audio file list must be reloaded; refreshFolder also reloads the folders.
 */
public class UpdataAudioFileListEvent {

    /**
     * false reloads only the file list; true also reloads the folders.
     */
    private boolean refreshFolder;

    public UpdataAudioFileListEvent(boolean refreshFolder) {
        this.refreshFolder = refreshFolder;
    }

    public boolean isRefreshFolder() {
        return refreshFolder;
    }
}
