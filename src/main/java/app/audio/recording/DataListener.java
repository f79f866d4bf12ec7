/*
 * Callback with one method, which receives one block of bytes per call.
 */
package app.audio.recording;

public interface DataListener {
    void onData(byte[] chunkBytes);
}
