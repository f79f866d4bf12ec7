package core;

import android.os.Binder;
import android.os.IBinder;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;

/**
 * What the music player service (MusicPlayerService) offers to the screens bound to it. The service
 * runs in the app's own process, so the binder is handed on as it is.
 */
public interface MusicService {

    /**
     * position indexes queue; queueId identifies the queue it belongs to.
     */
    void play(int position, List<PlayQueueAudioBean> queue, long queueId);

    void playAt(int position);

    void playNext();

    void playPrevious();

    void playOrPause();

    void pause();

    void stop();

    boolean isPlaying();

    void seekTo(int position);

    void setPlaySpeed(float speed);

    int getCurrentPosition();

    int getAudioSessionId();

    PlayQueueAudioBean getCurrentAudio();

    List<PlayQueueAudioBean> getPlayQueue();

    void removeAt(int position);

    void updateTitle(Long recordId, String title);

    /**
     * The service's binder extends Stub, so asInterface can hand back that same object with no
     * proxy.
     */
    abstract class Stub extends Binder implements MusicService {

        public static MusicService asInterface(IBinder binder) {
            // instanceof is false for null, so a null binder and a binder of any other type both
            // give null.
            return binder instanceof MusicService ? (MusicService) binder : null;
        }
    }
}
