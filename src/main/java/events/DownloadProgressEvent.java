package events;

/**
 * Download progress of a queue entry: bytes received so far and in all.
 */
public class DownloadProgressEvent {
    private final long currentOffset;
    private final long totalLength;
    private final long queueId;

    /**
     * For example, currentOffset 512000 of totalLength 1024000 means half received.
     */
    public DownloadProgressEvent(long currentOffset, long totalLength, long queueId) {
        this.currentOffset = currentOffset;
        this.totalLength = totalLength;
        this.queueId = queueId;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getQueueId() {
        return queueId;
    }
}
