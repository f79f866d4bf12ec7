package audio;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;

/**
 * The player's callbacks to the screens that show it (MusicPlayerService.addPlayerListener).
 */
public final class AudioPlayer {

    /**
     * Never instantiated: the class only holds the listener interface.
     */
    private AudioPlayer() {
    }

    public interface PlayStateListener {
        /** preparing: the audio is being loaded; playing: it plays now. */
        void onPlayStateChanged(boolean preparing, boolean playing);

        /**
         * Carries no value, so a listener must read the new mode itself.
         */
        void onPlayModeChanged();

        /** The current audio of the queue changed (null when the queue is empty). */
        void onPlayQueueChanged(PlayQueueAudioBean currentAudio);

        /** Playback stopped and the player was released. */
        void onPlayerClosed();
    }
}
