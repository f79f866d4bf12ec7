package events;

/**
 * Upload progress of a queue entry: bytes sent so far and in all.
 */
public class DataChangeEvent {
    private final long currentSize;
    private final long totalSize;
    /**
     * Same simple name as event.DataChangeEvent but different fields, so an import must name the
     * right package.
     */
    private final long queueId;

    public DataChangeEvent(long currentSize, long totalSize, long queueId) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.queueId = queueId;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getQueueId() {
        return queueId;
    }
}
