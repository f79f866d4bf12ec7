package filebean;

/** One crumb of the file browser's path bar: the name it shows and the folder it opens. */
public class FolderItem {
    private String displayName;
    /**
     * Both fields start null until set.
     */
    private String path;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
