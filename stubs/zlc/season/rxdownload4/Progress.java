package zlc.season.rxdownload4;

/** Stand-in for RxDownload4's Progress: bytes written so far and the total size of the file. */
public class Progress {
    private final long downloadSize;
    private final long totalSize;

    public Progress(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
