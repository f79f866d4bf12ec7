package cn.daltaro.zldkj.voice2textbaselibrary.player;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.player.ProgressListener;
import audio.AudioPlayer;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import core.MusicService;

/**
 * Plays the play queue through android.media.MediaPlayer. Screens bind to it through
 * player.AudioPlayerManager; progress goes to the registered ProgressListeners about twice a
 * second while an audio plays, state changes to the PlayStateListeners.
 */
public class MusicPlayerService extends Service {
    private static final long PROGRESS_INTERVAL_MS = 500L;

    private static final List<ProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    private static final List<AudioPlayer.PlayStateListener> playerListeners = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PlayQueueAudioBean> queue = new ArrayList<>();
    private int index = -1;
    private MediaPlayer player;
    private boolean preparing;
    private float speed = 1.0f;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && !preparing && player.isPlaying()) {
                long position = player.getCurrentPosition();
                long total = player.getDuration();
                for (ProgressListener listener : progressListeners) {
                    listener.onProgress(position, total);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private final MusicService.Stub binder = new MusicService.Stub() {
        @Override
        public void play(int position, List<PlayQueueAudioBean> list, long id) {
            MusicPlayerService.this.play(position, list, id);
        }

        @Override
        public void playAt(int position) {
            MusicPlayerService.this.playAt(position);
        }

        @Override
        public void playNext() {
            if (!queue.isEmpty()) playAt((index + 1) % queue.size());
        }

        @Override
        public void playPrevious() {
            if (!queue.isEmpty()) playAt((index - 1 + queue.size()) % queue.size());
        }

        @Override
        public void playOrPause() {
            MusicPlayerService.this.playOrPause();
        }

        @Override
        public void pause() {
            MusicPlayerService.this.pause();
        }

        @Override
        public void stop() {
            MusicPlayerService.this.stopPlayer();
        }

        @Override
        public boolean isPlaying() {
            return player != null && !preparing && player.isPlaying();
        }

        @Override
        public void seekTo(int position) {
            if (player != null && !preparing) {
                player.seekTo(Math.max(0, position));
            }
        }

        @Override
        public void setPlaySpeed(float value) {
            MusicPlayerService.this.setPlaySpeed(value);
        }

        @Override
        public int getCurrentPosition() {
            return player != null && !preparing ? player.getCurrentPosition() : 0;
        }

        @Override
        public int getAudioSessionId() {
            return player != null ? player.getAudioSessionId() : 0;
        }

        @Override
        public PlayQueueAudioBean getCurrentAudio() {
            return index >= 0 && index < queue.size() ? queue.get(index) : null;
        }

        @Override
        public List<PlayQueueAudioBean> getPlayQueue() {
            return new ArrayList<>(queue);
        }

        @Override
        public void removeAt(int position) {
            MusicPlayerService.this.removeAt(position);
        }

        @Override
        public void updateTitle(Long recordId, String title) {
            for (PlayQueueAudioBean bean : queue) {
                if (recordId != null && recordId.equals(bean.getRecordId())) {
                    bean.setTitle(title);
                }
            }
            notifyQueueChanged();
        }
    };

    public static void registerListener(ProgressListener listener) {
        if (!progressListeners.contains(listener)) progressListeners.add(listener);
    }

    public static void unregisterListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }

    public static void addPlayerListener(AudioPlayer.PlayStateListener listener) {
        if (!playerListeners.contains(listener)) playerListeners.add(listener);
    }

    public static void removePlayerListener(AudioPlayer.PlayStateListener listener) {
        playerListeners.remove(listener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        stopPlayer();
        super.onDestroy();
    }

    void play(int position, List<PlayQueueAudioBean> list, long id) {
        queue.clear();
        if (list != null) queue.addAll(list);
        playAt(position);
    }

    void playAt(int position) {
        if (position < 0 || position >= queue.size()) {
            return;
        }
        index = position;
        notifyQueueChanged();
        PlayQueueAudioBean audio = queue.get(position);
        String source = !TextUtils.isEmpty(audio.getFileLocalPath()) ? audio.getFileLocalPath() : audio.getFileCloudUrl();
        releasePlayer();
        if (TextUtils.isEmpty(source)) {
            notifyState();
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            preparing = false;
            if (speed != 1.0f) applySpeed();
            mp.start();
            notifyState();
            handler.post(progressTask);
        });
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progressTask);
            for (ProgressListener listener : progressListeners) {
                listener.onProgress(mp.getDuration(), mp.getDuration());
            }
            if (index + 1 < queue.size()) {
                playAt(index + 1);
            } else {
                notifyState();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            preparing = false;
            releasePlayer();
            notifyState();
            return true;
        });
        try {
            player.setDataSource(source);
            preparing = true;
            notifyState();
            player.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            releasePlayer();
            notifyState();
        }
    }

    void playOrPause() {
        if (player == null) {
            playAt(index < 0 ? 0 : index);
        } else if (!preparing) {
            if (player.isPlaying()) {
                pause();
            } else {
                player.start();
                notifyState();
                handler.post(progressTask);
            }
        }
    }

    void pause() {
        if (player != null && !preparing && player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(progressTask);
            notifyState();
        }
    }

    void setPlaySpeed(float value) {
        speed = value;
        if (player != null && !preparing) applySpeed();
    }

    private void applySpeed() {
        boolean wasPlaying = player.isPlaying();
        player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        // setPlaybackParams starts a paused player: keep a paused one paused
        if (!wasPlaying && player.isPlaying()) player.pause();
    }

    void removeAt(int position) {
        if (position < 0 || position >= queue.size()) return;
        queue.remove(position);
        if (position == index) {
            if (queue.isEmpty()) {
                stopPlayer();
            } else {
                playAt(Math.min(position, queue.size() - 1));
            }
        } else {
            if (position < index) index--;
            notifyQueueChanged();
        }
    }

    void stopPlayer() {
        releasePlayer();
        for (AudioPlayer.PlayStateListener listener : playerListeners) {
            listener.onPlayerClosed();
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        preparing = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void notifyState() {
        boolean playing = player != null && !preparing && player.isPlaying();
        for (AudioPlayer.PlayStateListener listener : playerListeners) {
            listener.onPlayStateChanged(preparing, playing);
        }
    }

    private void notifyQueueChanged() {
        PlayQueueAudioBean current = binder.getCurrentAudio();
        for (AudioPlayer.PlayStateListener listener : playerListeners) {
            listener.onPlayQueueChanged(current);
        }
    }
}
