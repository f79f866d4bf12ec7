package events;

/**
 * A queue entry changed its status (0 waiting, 1 running, 2 done, 3 failed).
 */
public class DownloadStatusEvent {
    private final long queueId;
    /**
     * Same fields and status codes as events.ProgressEvent.
     */
    private final int status;

    public DownloadStatusEvent(long queueId, int status) {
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
