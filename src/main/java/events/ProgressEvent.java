package events;

/**
 * A queue entry changed its status (0 waiting, 1 running, 2 done, 3 failed).
 */
public class ProgressEvent {
    private final long queueId;
    private final int status;

    /**
     * Carries a queue entry's status code, not a byte count; same shape as DownloadStatusEvent.
     */
    public ProgressEvent(long queueId, int status) {
        this.queueId = queueId;
        this.status = status;
    }

    public long getQueueId() {
        return queueId;
    }

    public int getStatus() {
        return status;
    }
}
