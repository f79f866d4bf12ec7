/*
 * Plays one audio preview at a time through an ExoPlayer and keeps a play button, a seek bar, an
 * elapsed-time label and a total-time label in step with it. Each of the three play overloads
 * loads a source, prepares the player and installs a fresh listener. On the first ready state that
 * listener sets the total time and seek bar maximum, starts playback and starts a 500 ms polling
 * timer that copies the position into the views. setclick toggles pause and resume, and the seek
 * bar seeks when the finger lifts. stop and releaseMediaPlayer reset the views, and
 * releaseMediaPlayer also frees the player so the next play call builds a new one. The player, the
 * polling subscription, the current listener and the isFirstReady flag are shared by all these
 * calls.
 */
package cn.misatix.imagetotext.module_real_time_asr.main.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import player.AudioPlayerManager;

import com.google.android.exoplayer2.text.CueGroup;

import cn.misatix.imagetotext.module_real_time_asr.R;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Tracks;
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import com.google.android.exoplayer2.video.VideoSize;

import app.util.AudioDurationUtils;
import app.util.PermissionCheck;
import app.util.TimeFormatUtils;
import app.util.UriUtils;

/**
 * Each instance owns at most one player and one polling timer at a time. Its view fields are
 * public and set once by the constructor.
 */
public class FileitemAudition {
    /**
     * Used by play(String) and play(String, Uri) to build the player. play(Context, Uri) builds
     * with its own parameter instead.
     */
    public Context context;
    public ImageView ivBtnPlay;
    public SeekBar seekbarSchedule;
    public TextView tvSchedule;
    public TextView tvTotalTime;
    /**
     * Made visible by play(String) and play(String, Uri) and hidden again by releaseMediaPlayer,
     * while ll_three is switched the opposite way.
     */
    public LinearLayout ll_four;
    public LinearLayout ll_three;
    /**
     * Built lazily by the first play call and reused by later ones. releaseMediaPlayer sets it
     * back to null, so the next play call builds a new instance. setclick dereferences it
     * directly, so one of the play methods must run before setclick.
     */
    public ExoPlayer player;
    /**
     * Holds the single subscription from playTimeUpdata. Every place that starts a new timer calls
     * disposable() first, so no more than one timer writes to the views at a time.
     */
    private Disposable disposable;
    /**
     * Set to true by each play call and cleared by the first STATE_READY. The duration setup and
     * autoplay therefore run once per loaded item, and later READY states after a seek or a resume
     * leave the seek bar alone.
     */
    private boolean isFirstReady = true;
    /**
     * The listener added by the latest play call, kept so the next play call can remove it.
     * Without the removal, every earlier listener would also react to ENDED and READY, running the
     * reset and timer code several times.
     */
    private Player.Listener listener;

    /**
     * Only stores the views and wires the seek bar; no player exists until a play method is
     * called.
     */
    public FileitemAudition(Context context, ImageView ivBtnPlay, SeekBar seekbar_schedule
            , TextView tvSchedule, TextView tvTotalTime, LinearLayout ll_four, LinearLayout ll_three) {
        this.context = context;
        this.ivBtnPlay = ivBtnPlay;
        this.seekbarSchedule = seekbar_schedule;
        this.tvSchedule = tvSchedule;
        this.tvTotalTime = tvTotalTime;
        this.ll_four = ll_four;
        this.ll_three = ll_three;

        // The seek bar works in milliseconds, because its maximum is later set from the player
        // duration in ms.
        seekbar_schedule.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                // Only user drags rewrite the label here. When the polling timer calls
                // setProgress, fromUser is false, and the timer already sets the label itself.
                if (fromUser) {
                    tvSchedule.setText(TimeFormatUtils.formatProgress(seekbar.getProgress()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            // The seek is sent once, when the finger lifts, rather than once per drag step. It
            // reads the player field at that moment, so it targets whatever player is current, and
            // seekTo ignores a null one.
            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
                seekTo(seekbar.getProgress(), player);
            }
        });
    }

    /**
     * Cancels the polling timer if one is live. Calling it when none is running, or calling it
     * twice, does nothing.
     */
    private void disposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 定时查询播放进度
     */
    private void playTimeUpdata(ExoPlayer player) {
        // Observable.interval waits one period before its first tick, so the views first update
        // 500 ms after the timer starts and then every 500 ms. For example, at a position of 3200
        // ms the label shows formatTime(3200) and the bar moves to 3200.
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    tvSchedule.setText(TimeFormatUtils.formatTime(player.getCurrentPosition()));
                    // The long position is cast to int; values up to Integer.MAX_VALUE ms, about
                    // 24.8 days, fit.
                    seekbarSchedule.setProgress((int) player.getCurrentPosition());
                }, throwable -> {
                    // errors are ignored
                });

    }

    /**
     * Only switches the icon and pauses the player. The polling timer is left running, so it keeps
     * writing the unchanged position until setclick, stop or releaseMediaPlayer cancels it.
     */
    public void pause() {
        ivBtnPlay.setImageResource(R.mipmap.ic_file_play);
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Toggles playback. When playing, it pauses and stops polling; otherwise it resumes and
     * restarts polling. isFirstReady is already false by then, so any READY that follows a resume
     * does not reset the seek bar.
     */
    public void setclick() {
        if (player.isPlaying()) {
            ivBtnPlay.setImageResource(R.mipmap.ic_file_play);
            player.pause();
            disposable();
        } else {
            ivBtnPlay.setImageResource(R.mipmap.ic_file_stop);
            // After stop() the player is back in STATE_IDLE and must be prepared again before
            // play() has any effect. After the ENDED handler's rewind, the state is not idle, so
            // this branch is skipped.
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                player.prepare();
            }
            player.play();
            // The old timer is cancelled before a new one starts, so two timers never update the
            // views together.
            disposable();
            playTimeUpdata(player);
        }
    }

    /**
     * Accepts either a URL or a local file path. The icon, seek bar, label and layout rows are
     * changed before the path is checked, so they are already updated if the file check throws. A
     * null path throws a NullPointerException at the first startsWith.
     */
    public void play(String path) {
        isFirstReady = true;
        ll_four.setVisibility(View.VISIBLE);
        ll_three.setVisibility(View.GONE);
        // Playback in AudioPlayerManager is stopped, when it reports playing, before this preview
        // loads its item.
        if (AudioPlayerManager.isPlaying()) {
            AudioPlayerManager.stop();
        }
        ivBtnPlay.setImageResource(R.mipmap.ic_file_stop);

        // Resets the visible position so the previous item's progress is not shown while the new
        // one loads.
        seekbarSchedule.setProgress(0);
        tvSchedule.setText("00:00");
        if (player == null) {
            player = new ExoPlayer.Builder(context).build();
        }

        Uri uri;
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("ftp://")) {
            // 网络路径
            uri = Uri.parse(path);
        } else {
            File file = new File(path);
            // A missing local file throws IllegalArgumentException before setMediaItem runs, so
            // the player keeps its previous item.
            if (!file.exists()) {
                throw new IllegalArgumentException("File does not exist: " + path);
            }
            uri = Uri.fromFile(file);
        }
        MediaItem mediaItem = MediaItem.fromUri(uri);
        // setMediaItem replaces any item loaded by an earlier play call, and prepare starts
        // loading it.
        player.setMediaItem(mediaItem);
        player.prepare();
        // Add a player listener to detect when playback is ready
        if (listener != null) {
            // Removes the previous call's listener so only this call's handlers react to the new
            // item.
            player.removeListener(listener);
        }
        // Assigning the field inside the call keeps a reference for the next play call to remove.
        player.addListener(listener = new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // At the end of playback, the handler resets the icon, bar and label, rewinds to 0
                // and pauses. The next setclick tap therefore replays from the start, and the
                // timer is cancelled because nothing is moving.
                if (state == Player.STATE_ENDED) {
                    ivBtnPlay.setImageResource(R.mipmap.ic_file_play);
                    seekbarSchedule.setProgress(0);
                    tvSchedule.setText("00:00");
                    player.seekTo(0);
                    player.pause();
                    disposable();
                } else if (state == Player.STATE_READY) {
                    // READY also fires after seeks and resumes. Without this guard, each of those
                    // would reset the bar to 0 and restart playback and the timer.
                    if (isFirstReady) {
                        isFirstReady = false;
                        try {
                            // 获取音频时长
                            long duration = player.getDuration();
                            // getDuration returns C.TIME_UNSET when the length is not known. In
                            // that case the length is looked up from the path instead. For
                            // example, a known duration of 125000 gives formatTime(125000) as the
                            // total and a bar maximum of 125000, matching the ms units of
                            // getCurrentPosition.
                            if (duration != C.TIME_UNSET) { // 确保获取成功
                                tvTotalTime.setText(TimeFormatUtils.formatTime(duration));
                                seekbarSchedule.setMax((int) duration);
                            } else {
                                long duration1 = AudioDurationUtils.getDuration(path);

                                tvTotalTime.setText(TimeFormatUtils.formatTime(duration1));
                                seekbarSchedule.setMax((int) duration1);
                            }
                            // The progress is reset after setMax so the bar starts at the left
                            // edge of the new range.
                            seekbarSchedule.setProgress(0);
                            disposable();
                            // play() sets playWhenReady to true, which the other overloads do
                            // directly through setPlayWhenReady(true).
                            player.play();
                            playTimeUpdata(player);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Playback errors cause no change to the views, so the button keeps the icon set by
            // play.
            @Override
            public void onPlayerError(PlaybackException error) {
            }

            // This and the remaining overrides in this listener only forward to the interface's
            // default methods and add no behaviour.
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.Listener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onSeekBackIncrementChanged(long audioSessionId) {
                Player.Listener.super.onSeekBackIncrementChanged(audioSessionId);
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean b) {
                Player.Listener.super.onSkipSilenceEnabledChanged(b);
            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {
                Player.Listener.super.onPlayerErrorChanged(error);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                Player.Listener.super.onIsLoadingChanged(isLoading);
            }

            @Override
            public void onMetadata(Metadata metadata) {
                Player.Listener.super.onMetadata(metadata);
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands events) {
                Player.Listener.super.onAvailableCommandsChanged(events);
            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo mediaItem) {
                Player.Listener.super.onDeviceInfoChanged(mediaItem);
            }

            @Override
            public void onSeekForwardIncrementChanged(long positionMs) {
                Player.Listener.super.onSeekForwardIncrementChanged(positionMs);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                Player.Listener.super.onSurfaceSizeChanged(width, height);
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                Player.Listener.super.onVideoSizeChanged(videoSize);
            }

            @Override
            public void onPositionDiscontinuity(int value) {
                Player.Listener.super.onPositionDiscontinuity(value);
            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
                Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
            }

            @Override
            public void onIsPlayingChanged(boolean enabled) {
                Player.Listener.super.onIsPlayingChanged(enabled);
            }

            @Override
            public void onVolumeChanged(float volume) {
                Player.Listener.super.onVolumeChanged(volume);
            }

            @Override
            public void onEvents(Player player, Player.Events events) {
                Player.Listener.super.onEvents(player, events);
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                Player.Listener.super.onMediaItemTransition(mediaItem, reason);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
            }

            @Override
            public void onLoadingChanged(boolean playWhenReady) {
                Player.Listener.super.onLoadingChanged(playWhenReady);
            }

            @Override
            public void onCues(CueGroup status) {
                Player.Listener.super.onCues(status);
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
            }

            @Override
            public void onAudioSessionIdChanged(int value) {
                Player.Listener.super.onAudioSessionIdChanged(value);
            }

            @Override
            public void onSeekProcessed() {
                Player.Listener.super.onSeekProcessed();
            }

            @Override
            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
                Player.Listener.super.onAudioAttributesChanged(audioAttributes);
            }

            @Override
            public void onMaxSeekToPreviousPositionChanged(long value) {
                Player.Listener.super.onMaxSeekToPreviousPositionChanged(value);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Player.Listener.super.onRepeatModeChanged(repeatMode);
            }

            @Override
            public void onRenderedFirstFrame() {
                Player.Listener.super.onRenderedFirstFrame();
            }

            @Override
            public void onPlayerStateChanged(boolean playing, int playbackState) {
                Player.Listener.super.onPlayerStateChanged(playing, playbackState);
            }

            @Override
            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
                Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {
                Player.Listener.super.onDeviceVolumeChanged(volume, muted);
            }

            @Override
            public void onTracksChanged(Tracks value) {
                Player.Listener.super.onTracksChanged(value);
            }

            @Override
            public void onCues(List cues) {
                Player.Listener.super.onCues(cues);
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
            }
        });
    }



    /**
     * Chooses the source in priority order: a non-empty path wins over uri, and uri is used only
     * when path is null or empty. Unlike play(String), no scheme check or file existence check is
     * made here. Like play(String), it switches the layout rows and stops AudioPlayerManager if it
     * is playing.
     */
    public void play(String path, Uri uri) {
        isFirstReady = true;
        ll_four.setVisibility(View.VISIBLE);
        ll_three.setVisibility(View.GONE);
        if (AudioPlayerManager.isPlaying()) {
            AudioPlayerManager.stop();
        }
        ivBtnPlay.setImageResource(R.mipmap.ic_file_stop);

        seekbarSchedule.setProgress(0);
        tvSchedule.setText("00:00");
        if (player == null) {
            player = new ExoPlayer.Builder(context).build();
        }
        MediaItem mediaItem = null;
        // Only when PermissionCheck.isAndroid11() is true and the path contains "Android/data" is
        // the path turned into a URI through UriUtils.fromPath. That call is given
        // UMSLEnvelopeBuild.mContext rather than this instance's context field.
        if (!TextUtils.isEmpty(path) && PermissionCheck.isAndroid11() && path.contains("Android/data")) {
            mediaItem = MediaItem.fromUri(UriUtils.fromPath(UMSLEnvelopeBuild.mContext, path).getUri());
        } else if (!TextUtils.isEmpty(path)) {
            // Any other non-empty path is used as a plain file URI without checking that the file
            // exists.
            mediaItem = MediaItem.fromUri(Uri.fromFile(new File(path)));
        } else if (uri != null) {
            // If both path and uri are absent, mediaItem is still null when it reaches
            // setMediaItem.
            mediaItem = MediaItem.fromUri(uri);
        }

        player.setMediaItem(mediaItem);
        player.prepare();
        // Add a player listener to detect when playback is ready
        if (listener != null) {
            player.removeListener(listener);
        }
        player.addListener(listener = new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Same reset as in play(String), except that the timer is cancelled before the
                // rewind rather than after.
                if (state == Player.STATE_ENDED) {
                    ivBtnPlay.setImageResource(R.mipmap.ic_file_play);
                    seekbarSchedule.setProgress(0);
                    tvSchedule.setText("00:00");
                    disposable();
                    player.seekTo(0);
                    player.pause();

                } else if (state == Player.STATE_READY) {
                    // Runs once per item for the same reason as in play(String). Here there is no
                    // try/catch, so exceptions from the lookup are not caught in this handler.
                    if (isFirstReady) {
                        isFirstReady = false;
                        // 获取音频时长
                        long duration = player.getDuration();
                        if (duration != C.TIME_UNSET) { // 确保获取成功
                            tvTotalTime.setText(TimeFormatUtils.formatTime(duration));
                            seekbarSchedule.setMax((int) duration);
                        } else {
                            // The fallback length lookup always uses path, even when the item was
                            // loaded from uri because path was empty.
                            long duration1 = AudioDurationUtils.getDuration(path);

                            tvTotalTime.setText(TimeFormatUtils.formatTime(duration1));
                            seekbarSchedule.setMax((int) duration1);
                        }
                        seekbarSchedule.setProgress(0);
                        disposable();
                        // Starts playback now that the item is ready; this is the same effect as
                        // player.play().
                        player.setPlayWhenReady(true);
                        playTimeUpdata(player);

                    }
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.Listener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onSeekBackIncrementChanged(long audioSessionId) {
                Player.Listener.super.onSeekBackIncrementChanged(audioSessionId);
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean b) {
                Player.Listener.super.onSkipSilenceEnabledChanged(b);
            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {
                Player.Listener.super.onPlayerErrorChanged(error);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                Player.Listener.super.onIsLoadingChanged(isLoading);
            }

            @Override
            public void onMetadata(Metadata metadata) {
                Player.Listener.super.onMetadata(metadata);
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands events) {
                Player.Listener.super.onAvailableCommandsChanged(events);
            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo mediaItem) {
                Player.Listener.super.onDeviceInfoChanged(mediaItem);
            }

            @Override
            public void onSeekForwardIncrementChanged(long positionMs) {
                Player.Listener.super.onSeekForwardIncrementChanged(positionMs);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                Player.Listener.super.onSurfaceSizeChanged(width, height);
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                Player.Listener.super.onVideoSizeChanged(videoSize);
            }

            @Override
            public void onPositionDiscontinuity(int value) {
                Player.Listener.super.onPositionDiscontinuity(value);
            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
                Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
            }

            @Override
            public void onIsPlayingChanged(boolean enabled) {
                Player.Listener.super.onIsPlayingChanged(enabled);
            }

            @Override
            public void onVolumeChanged(float volume) {
                Player.Listener.super.onVolumeChanged(volume);
            }

            @Override
            public void onEvents(Player player, Player.Events events) {
                Player.Listener.super.onEvents(player, events);
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                Player.Listener.super.onMediaItemTransition(mediaItem, reason);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
            }

            @Override
            public void onLoadingChanged(boolean playWhenReady) {
                Player.Listener.super.onLoadingChanged(playWhenReady);
            }

            @Override
            public void onCues(CueGroup status) {
                Player.Listener.super.onCues(status);
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
            }

            @Override
            public void onAudioSessionIdChanged(int value) {
                Player.Listener.super.onAudioSessionIdChanged(value);
            }

            @Override
            public void onSeekProcessed() {
                Player.Listener.super.onSeekProcessed();
            }

            @Override
            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
                Player.Listener.super.onAudioAttributesChanged(audioAttributes);
            }

            @Override
            public void onMaxSeekToPreviousPositionChanged(long value) {
                Player.Listener.super.onMaxSeekToPreviousPositionChanged(value);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Player.Listener.super.onRepeatModeChanged(repeatMode);
            }

            @Override
            public void onRenderedFirstFrame() {
                Player.Listener.super.onRenderedFirstFrame();
            }

            @Override
            public void onPlayerStateChanged(boolean playing, int playbackState) {
                Player.Listener.super.onPlayerStateChanged(playing, playbackState);
            }

            @Override
            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
                Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {
                Player.Listener.super.onDeviceVolumeChanged(volume, muted);
            }

            @Override
            public void onTracksChanged(Tracks value) {
                Player.Listener.super.onTracksChanged(value);
            }

            @Override
            public void onCues(List cues) {
                Player.Listener.super.onCues(cues);
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
            }
        });
    }

    /**
     * Loads a Uri only. Unlike the other two overloads, it does not switch the layout rows and
     * does not stop AudioPlayerManager. The context parameter is used only if no player exists
     * yet; an existing player is reused and the argument is ignored.
     */
    public void play(Context context, Uri uri) {
        isFirstReady = true;
        ivBtnPlay.setImageResource(R.mipmap.ic_file_stop);

        seekbarSchedule.setProgress(0);
        tvSchedule.setText("00:00");
        if (player == null) {
            player = new ExoPlayer.Builder(context).build();
        }
        // The Uri is passed straight to MediaItem with no scheme or existence check.
        MediaItem mediaItem = MediaItem.fromUri(uri);
        player.setMediaItem(mediaItem);
        player.prepare();
        // Add a player listener to detect when playback is ready
        if (listener != null) {
            player.removeListener(listener);
        }
        player.addListener(listener = new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Same end-of-playback reset as the other overloads: the icon, bar and label
                // return to the start, the timer stops and the player rewinds and pauses.
                if (state == Player.STATE_ENDED) {
                    ivBtnPlay.setImageResource(R.mipmap.ic_file_play);
                    seekbarSchedule.setProgress(0);
                    tvSchedule.setText("00:00");
                    disposable();
                    player.seekTo(0);
                    player.pause();
                } else if (state == Player.STATE_READY) {
                    if (isFirstReady) {
                        isFirstReady = false;
                        // Reads getDuration directly for both the label and the bar maximum, with
                        // no fallback lookup as in the other overloads.
                        tvTotalTime.setText(TimeFormatUtils.formatTime(player.getDuration()));
                        seekbarSchedule.setMax((int) player.getDuration());
                        seekbarSchedule.setProgress(0);
                        disposable();
                        // Starts playback once the first READY arrives, then starts the polling
                        // timer after cancelling any older one.
                        player.setPlayWhenReady(true);
                        playTimeUpdata(player);

                    }
                }
            }

            // Errors cause no change to the views here either.
            @Override
            public void onPlayerError(PlaybackException error) {
            }
            // This and the overrides below only forward to the interface's default methods.
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.Listener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onSeekBackIncrementChanged(long audioSessionId) {
                Player.Listener.super.onSeekBackIncrementChanged(audioSessionId);
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean b) {
                Player.Listener.super.onSkipSilenceEnabledChanged(b);
            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {
                Player.Listener.super.onPlayerErrorChanged(error);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                Player.Listener.super.onIsLoadingChanged(isLoading);
            }

            @Override
            public void onMetadata(Metadata metadata) {
                Player.Listener.super.onMetadata(metadata);
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands events) {
                Player.Listener.super.onAvailableCommandsChanged(events);
            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo mediaItem) {
                Player.Listener.super.onDeviceInfoChanged(mediaItem);
            }

            @Override
            public void onSeekForwardIncrementChanged(long positionMs) {
                Player.Listener.super.onSeekForwardIncrementChanged(positionMs);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                Player.Listener.super.onSurfaceSizeChanged(width, height);
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                Player.Listener.super.onVideoSizeChanged(videoSize);
            }

            @Override
            public void onPositionDiscontinuity(int value) {
                Player.Listener.super.onPositionDiscontinuity(value);
            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
                Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
            }

            @Override
            public void onIsPlayingChanged(boolean enabled) {
                Player.Listener.super.onIsPlayingChanged(enabled);
            }

            @Override
            public void onVolumeChanged(float volume) {
                Player.Listener.super.onVolumeChanged(volume);
            }

            @Override
            public void onEvents(Player player, Player.Events events) {
                Player.Listener.super.onEvents(player, events);
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                Player.Listener.super.onMediaItemTransition(mediaItem, reason);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
            }

            @Override
            public void onLoadingChanged(boolean playWhenReady) {
                Player.Listener.super.onLoadingChanged(playWhenReady);
            }

            @Override
            public void onCues(CueGroup status) {
                Player.Listener.super.onCues(status);
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
            }

            @Override
            public void onAudioSessionIdChanged(int value) {
                Player.Listener.super.onAudioSessionIdChanged(value);
            }

            @Override
            public void onSeekProcessed() {
                Player.Listener.super.onSeekProcessed();
            }

            @Override
            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
                Player.Listener.super.onAudioAttributesChanged(audioAttributes);
            }

            @Override
            public void onMaxSeekToPreviousPositionChanged(long value) {
                Player.Listener.super.onMaxSeekToPreviousPositionChanged(value);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Player.Listener.super.onRepeatModeChanged(repeatMode);
            }

            @Override
            public void onRenderedFirstFrame() {
                Player.Listener.super.onRenderedFirstFrame();
            }

            @Override
            public void onPlayerStateChanged(boolean playing, int playbackState) {
                Player.Listener.super.onPlayerStateChanged(playing, playbackState);
            }

            @Override
            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
                Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {
                Player.Listener.super.onDeviceVolumeChanged(volume, muted);
            }

            @Override
            public void onTracksChanged(Tracks value) {
                Player.Listener.super.onTracksChanged(value);
            }

            @Override
            public void onCues(List cues) {
                Player.Listener.super.onCues(cues);
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
            }
        });
    }

    /**
     * The position is in milliseconds, the same units as the seek bar. A null player is ignored,
     * so dragging the bar before any play call, or after release, does nothing.
     */
    public void seekTo(int position, ExoPlayer player) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    /**
     * Resets the views and stops the player, which returns it to STATE_IDLE. The next setclick
     * therefore calls prepare before playing. The current item stays set, so setclick can replay
     * it.
     */
    public void stop() {
        ivBtnPlay.setImageResource(R.mipmap.ic_file_play);
        seekbarSchedule.setProgress(0);
        tvSchedule.setText("00:00");
        // The timer is cancelled only inside this check, after the player has been stopped.
        if (player != null) {
            player.stop();
            disposable();
        }
    }

    /**
     * Cancels the timer first, so no tick reads the player after release, then stops and releases
     * it. Setting the field to null makes the next play call build a new player.
     */
    public void releaseMediaPlayer() {
        if (player != null) {
            disposable();
            player.stop();
            player.release();
            player = null;
        }
        // Switches the layout rows back, the reverse of what play(String) and play(String, Uri)
        // do, and shows the play icon.
        ll_four.setVisibility(View.GONE);
        ll_three.setVisibility(View.VISIBLE);
        ivBtnPlay.setImageResource(R.mipmap.ic_file_play);
    }
}
