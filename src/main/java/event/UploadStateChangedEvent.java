package event;

/** Bus event: a file's upload moved on (its state and progress in percent). */
public class UploadStateChangedEvent {
    private final long fileId;
    private final int state;
    /**
     * progress is a percent from 0 to 100; state is a separate code.
     */
    private final int progress;

    public UploadStateChangedEvent(long fileId, int state, int progress) {
        this.fileId = fileId;
        this.state = state;
        this.progress = progress;
    }

    public long getFileId() {
        return fileId;
    }

    public int getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }
}
