// Stand-in for ExoPlayer's player (com.google.android.exoplayer:exoplayer-core 2.18): hands playback on to
// android.media.MediaPlayer and reports its states to the Player.Listener callbacks on the creating thread.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class MediaPlayerExoPlayer implements ExoPlayer {

    private final Context context;
    /**
     * Callbacks go out one at a time, as each change happens. onEvents and the older
     * onPlayerStateChanged are never called, unlike ExoPlayer, which calls both.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private MediaItem mediaItem;
    private PlaybackParameters parameters = PlaybackParameters.DEFAULT;
    private int state = STATE_IDLE;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean playing;
    private long pendingPositionMs;

    MediaPlayerExoPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        pendingPositionMs = 0;
    }

    @Override
    public void prepare() {
        // With no item this call does nothing and the state stays IDLE, unlike ExoPlayer, which
        // goes to STATE_ENDED on an empty playlist.
        if (mediaItem == null) {
            return;
        }
        releasePlayer();
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(p -> {
            if (p != mediaPlayer) {
                return;
            }
            prepared = true;
            if (pendingPositionMs > 0) {
                p.seekTo((int) pendingPositionMs);
            }
            setState(STATE_READY);
            updatePlaying();
        });
        mp.setOnCompletionListener(p -> {
            if (p != mediaPlayer) {
                return;
            }
            setState(STATE_ENDED);
            updatePlaying();
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p != mediaPlayer) {
                return true;
            }
            fail(new PlaybackException("MediaPlayer error " + what + ", " + extra, null,
                    PlaybackException.ERROR_CODE_UNSPECIFIED));
            return true;
        });
        try {
            mp.setDataSource(context, mediaItem.uri);
            setState(STATE_BUFFERING);
            mp.prepareAsync();
        } catch (Exception e) {
            fail(new PlaybackException(String.valueOf(e.getMessage()), e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
        }
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            for (Listener l : listeners) {
                l.onPlayWhenReadyChanged(playWhenReady, 1);
            }
        }
        updatePlaying();
    }

    @Override
    public void stop() {
        if (mediaPlayer != null && prepared) {
            pendingPositionMs = mediaPlayer.getCurrentPosition();
        }
        releasePlayer();
        setState(STATE_IDLE);
        updatePlaying();
    }

    @Override
    public void release() {
        releasePlayer();
        listeners.clear();
        state = STATE_IDLE;
        playing = false;
    }

    @Override
    public void seekTo(long positionMs) {
        // No onPositionDiscontinuity is sent for a seek, unlike ExoPlayer, which reports one with
        // the seek reason.
        long target = Math.max(0, positionMs);
        if (mediaPlayer != null && prepared) {
            long duration = mediaPlayer.getDuration();
            mediaPlayer.seekTo((int) (duration > 0 ? Math.min(target, duration) : target));
            if (state == STATE_ENDED) {
                setState(STATE_READY);
            }
            updatePlaying();
        } else {
            pendingPositionMs = target;
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer == null || !prepared) {
            return C.TIME_UNSET;
        }
        int d = mediaPlayer.getDuration();
        return d < 0 ? C.TIME_UNSET : d;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : pendingPositionMs;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        parameters = playbackParameters == null ? PlaybackParameters.DEFAULT : playbackParameters;
        if (playing) {
            applyParameters();
        }
        for (Listener l : listeners) {
            l.onPlaybackParametersChanged(parameters);
        }
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    /** Starts or pauses the MediaPlayer so that it plays exactly when ready and asked to. */
    private void updatePlaying() {
        boolean shouldPlay = playWhenReady && prepared && state == STATE_READY && mediaPlayer != null;
        if (shouldPlay && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            applyParameters();
        } else if (!shouldPlay && mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (playing != shouldPlay) {
            playing = shouldPlay;
            for (Listener l : listeners) {
                l.onIsPlayingChanged(shouldPlay);
            }
        }
    }

    private void applyParameters() {
        // A speed of exactly 1 is never handed to MediaPlayer, so a pitch set with speed 1 is not
        // applied. ExoPlayer applies both values.
        if (mediaPlayer != null && prepared && parameters.speed != 1f) {
            try {
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(parameters.speed).setPitch(parameters.pitch));
            } catch (RuntimeException ignored) {
                // the device's player refuses this speed; playback goes on at the old one
            }
        }
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            for (Listener l : listeners) {
                l.onPlaybackStateChanged(newState);
            }
        }
    }

    private void fail(PlaybackException error) {
        releasePlayer();
        setState(STATE_IDLE);
        updatePlaying();
        for (Listener l : listeners) {
            l.onPlayerErrorChanged(error);
            l.onPlayerError(error);
        }
    }

    private void releasePlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            MediaPlayer mp = mediaPlayer;
            mediaPlayer = null;
            mp.release();
        }
    }
}
