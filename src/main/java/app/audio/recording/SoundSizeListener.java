/*
 * Callback with one method, which receives a single int named db.
 */
package app.audio.recording;

public interface SoundSizeListener {
    void onSoundSize(int db);
}
