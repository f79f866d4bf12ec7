package app.effect;

/** A stream end that holds a file or stream open until closed. */
public interface ByteSource {
    void close();
}
