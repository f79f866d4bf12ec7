/*
 * Carries a file id and status from the poster to subscribers; both fields are final and set once
 * in the constructor.
 */
package event;

/** Bus event: a file's status changed. */
public class FileStatusChangedEvent {
    private final long fileId;
    private final int status;

    public FileStatusChangedEvent(long fileId, int status) {
        this.fileId = fileId;
        this.status = status;
    }

    public long getFileId() {
        return fileId;
    }

    public int getStatus() {
        return status;
    }
}
