/*
 * Callbacks for playback events: ready, finished, seek done, buffering percentage with its
 * MediaPlayer, and errors.
 */
package app.player;

import android.media.MediaPlayer;

public interface PlayerListener {

    void onPrepared();

    void onCompletion();

    void onSeekComplete();

    void onBufferingUpdate(MediaPlayer mp, int percent);

    void onError();

}
