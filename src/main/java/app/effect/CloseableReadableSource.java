package app.effect;

/** Bytes to read in chunks, with an end marker. */
public interface CloseableReadableSource {
    /** Reads up to len bytes into b at offset and returns how many were read. */
    int read(byte[] b, int offset, int len);

    void close();

    boolean isEnded();
}
