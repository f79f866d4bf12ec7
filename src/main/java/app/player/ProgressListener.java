/*
 * Callback that reports a current position together with the total it is measured against.
 */
package app.player;

public interface ProgressListener {
    void onProgress(long position, long total);
}
