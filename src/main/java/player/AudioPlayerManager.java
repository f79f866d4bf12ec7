/*
 * Keeps one process-wide MusicService reference that the binding's callbacks set and clear, so
 * every static call reads the same field. bindToService starts the service, binds with
 * BIND_AUTO_CREATE and passes connect and disconnect on to the caller's callback after updating
 * the field. Until onServiceConnected runs, each call returns a neutral value instead of failing:
 * false, 0, null, -1 or an empty list. Several names, such as togglePlayPause and the stop
 * variants, only forward to one method.
 */
package player;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import cn.daltaro.zldkj.voice2textbaselibrary.player.MusicPlayerService;
import core.MusicService;

/**
 * Static access to the music player service for every screen: bindToService starts and binds
 * MusicPlayerService, the other calls go to the bound service and do nothing (or answer "nothing
 * plays") while none is bound.
 */
public class AudioPlayerManager {
    /**
     * Static and shared by all bindings, so the latest connect or disconnect from any screen
     * decides what every call reaches.
     */
    private static MusicService service;

    /** One screen's binding, handed back to unbindFromService. */
    public static class ServiceBinding {
        public final ContextWrapper context;
        public final ServiceConnection connection;

        ServiceBinding(ContextWrapper context, ServiceConnection connection) {
            this.context = context;
            this.connection = connection;
        }
    }

    public static ServiceBinding bindToService(Context context, final ServiceConnection callback) {
        // The caller's context is wrapped so the returned binding can unbind through the same
        // wrapper that bound.
        ContextWrapper wrapper = new ContextWrapper(context);
        Intent intent = new Intent(wrapper, MusicPlayerService.class);
        // Starting the service before binding keeps it running once clients unbind, since a
        // started service is not destroyed when its last client leaves.
        wrapper.startService(intent);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // The binder is turned into the service interface before the caller's callback
                // runs, so the callback can already use the static calls.
                service = MusicService.Stub.asInterface(binder);
                if (callback != null) callback.onServiceConnected(name, binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Cleared on disconnect so later calls fall back to their neutral results.
                service = null;
                if (callback != null) callback.onServiceDisconnected(name);
            }
        };
        // A false from bindService means no connection was made; null is returned then, and
        // unbindFromService ignores null.
        if (wrapper.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return new ServiceBinding(wrapper, connection);
        }
        return null;
    }

    public static void unbindFromService(ServiceBinding binding) {
        if (binding != null) {
            // Null, as returned when binding failed, is ignored.
            binding.context.unbindService(binding.connection);
        }
    }

    public static boolean isServiceBound() {
        return service != null;
    }

    public static void play(int position, List<PlayQueueAudioBean> queue, long queueId) {
        if (service != null) service.play(position, queue, queueId);
    }

    public static void playAt(int position) {
        if (service != null) service.playAt(position);
    }

    public static void playNext() {
        if (service != null) service.playNext();
    }

    public static void playPrevious() {
        if (service != null) service.playPrevious();
    }

    public static void playOrPause() {
        if (service != null) service.playOrPause();
    }

    public static void togglePlayPause() {
        playOrPause();
    }

    public static void pause() {
        if (service != null) service.pause();
    }

    public static void stop() {
        if (service != null) service.stop();
    }

    public static void stopPlayback() {
        stop();
    }

    public static void stopPlaying() {
        stop();
    }

    public static void stopPlay() {
        stop();
    }

    public static boolean isPlaying() {
        // Without a service this reads as not playing rather than raising an error.
        return service != null && service.isPlaying();
    }

    public static void seekTo(int position) {
        if (service != null) service.seekTo(position);
    }

    public static void setPlaySpeed(float speed) {
        if (service != null) service.setPlaySpeed(speed);
    }

    public static int getCurrentPosition() {
        return service != null ? service.getCurrentPosition() : 0;
    }

    public static int getAudioSessionId() {
        return service != null ? service.getAudioSessionId() : 0;
    }

    public static PlayQueueAudioBean getCurrentAudio() {
        return service != null ? service.getCurrentAudio() : null;
    }

    public static boolean hasCurrentAudio() {
        return getCurrentAudio() != null;
    }

    /** The record id of the current audio, -1 when there is none. */
    public static Long getCurrentRecordId() {
        PlayQueueAudioBean audio = getCurrentAudio();
        // No current audio and a current audio without a record id both give -1.
        return audio != null && audio.getRecordId() != null ? audio.getRecordId() : -1L;
    }

    public static Long getCurrentAudioId() {
        return getCurrentRecordId();
    }

    public static Long getPlayingAudioId() {
        return getCurrentRecordId();
    }

    public static List<PlayQueueAudioBean> getPlayQueue() {
        // A new empty list when unbound, so callers can iterate without a null check.
        return service != null ? service.getPlayQueue() : new ArrayList<>();
    }

    public static void removeAt(int position) {
        if (service != null) service.removeAt(position);
    }

    public static void updateTitle(Long recordId, String title) {
        if (service != null) service.updateTitle(recordId, title);
    }
}
