package event;

/** Bus event: work progress, as done out of total. */
public class ProgressEvent {
    /**
     * Same unit for both; for example, 25 of 100 is a quarter done.
     */
    private final long progress;
    private final long total;

    public ProgressEvent(long progress, long total) {
        this.progress = progress;
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotal() {
        return total;
    }
}
