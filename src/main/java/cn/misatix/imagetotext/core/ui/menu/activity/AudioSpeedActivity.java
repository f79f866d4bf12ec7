/*
 * Plays an audio file at a chosen speed, shows its live waveform and hands a speed-changed copy to
 * the presenter for saving. After the views are bound, the presenter is asked to start; once
 * setupVisualizer runs, the visualizer manager and an ExoPlayer are built, and the first READY
 * state marks the player prepared and attaches the waveform renderer. The shared fields prepared,
 * speed, lastSpeed and timerDisposable tie the seek bars, the play button and the progress timer
 * to that one player. Leaving the screen releases the timer, the player and the visualizer in that
 * order.
 */
package cn.misatix.imagetotext.core.ui.menu.activity;

import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.HomePageInteractionADEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.jaygoo.widget.RangeSeekBar;

import app.contract.SpeedChangeContract;

import app.dialog.ConfirmDialog2;
import app.dialog.InputDialog;

import io.reactivex.disposables.Disposable;

import player.AudioPlayerManager;

import ralletia.presenter.SpeedChangePresenter;

import cn.daltaro.voice.recorder.luyinji.R;

import app.util.ActivityRouter;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import me.bogerchan.niervisualizer.NierVisualizerManager;
import me.bogerchan.niervisualizer.renderer.IRenderer;

/**
 * 音频变速
 */
public class AudioSpeedActivity extends BaseActivity<SpeedChangePresenter> implements SpeedChangeContract.View, View.OnClickListener {
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_PATH = "key_path";
    /**
     * The path may be an http, https or ftp URL or a local file path.
     */
    public String title, path;
    public TextView titleView, infoView, scheduleView, totalTimeView, submitView;
    public SurfaceView waveView;
    public RangeSeekBar speedSeekBar;
    public SeekBar progressSeekBar;
    public ImageView playPauseView;
    public ExoPlayer mediaPlayer;
    /**
     * Stays false until the player first reports READY; until then the speed bar, the progress bar
     * and the play button do nothing.
     */
    public boolean prepared = false;
    public float speed = 1.0f;
    /**
     * Speed last applied to the player, so that releasing the speed bar on the same stop does not
     * reset the playback parameters.
     */
    public float lastSpeed = 1f;
    public IRenderer[] mRenderers;
    public NierVisualizerManager mVisualizer;
    public ConfirmDialog2 mPermissionDialog;
    public InputDialog mSaveDialog;

    @Override
    public int getLayoutId() {
        return R.layout.acty_speed;
    }

    @Override
    public FragmentActivity getViewContext() {
        return mActivity;
    }

    @Override
    public void inject() {
        if (null == mPresenter) {
            mPresenter = new SpeedChangePresenter();
        }
    }

    @Override
    public void initToolbar() {
        // The extras must be read and the views bound before the title can be shown, so the order
        // of these steps matters.
        StatusBarUtils.setStatusAndNavBarColorsLight(mActivity, getWindow(), R.color.bg_white, R.color.bg_app);
        getBundleData();
        initView();
        titleView.setText(title);
    }

    /**
     * Requires the launching intent to carry extras; both values are read once and kept for the
     * life of the screen.
     */
    public final void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString(KEY_TITLE);
        path = bundle.getString(KEY_PATH);
    }

    @Override
    public void initEventAndData() {
        // Stops the app's shared player so that two sources do not play at once.
        AudioPlayerManager.stop();

        mPresenter.onRecordClick();

        initSpeedSeekBar();

        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeking happens only when the thumb is released, not while it is dragged. The
            // progress is in milliseconds because the bar's max is set to the duration.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!prepared) {
                    return;
                }
                seekTo(seekBar.getProgress(), mediaPlayer);
            }
        });
    }

    public final void initSpeedSeekBar() {
        // Puts the thumb on the 1.0x stop, (int) 33.33 = 33, which matches the initial speed of
        // 1.0.
        speedSeekBar.setProgress((int) (100.0 / 3));

        speedSeekBar.setOnRangeChangedListener(new com.jaygoo.widget.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            // Each stop is a multiple of 100/6 truncated to int, giving 0, 16, 33, 50, 66, 83 and
            // 100. For example, 100/3*2 = 66.67 becomes 66 and maps to 1.5x. A progress that
            // matches no stop leaves speed at its previous value.
            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                if (!prepared) {
                    return;
                }
                int progress = (int) view.getLeftSeekBar().getProgress();
                if (progress == 0) {//0.5x
                    speed = 0.5f;
                } else if ((int) (100.0 / 6) == progress) {//0.75x
                    speed = 0.75f;
                } else if ((int) (100.0 / 3) == progress) {//1.0x
                    speed = 1.0f;
                } else if ((int) (100.0 / 2) == progress) {//1.25x
                    speed = 1.25f;
                } else if ((int) ((100.0 / 3) * 2) == progress) {//1.5x
                    speed = 1.5f;
                } else if ((int) ((100.0 / 6) * 5) == progress) {//1.75x
                    speed = 1.75f;
                } else if (100 == progress) {//2.0x
                    speed = 2.0f;
                }
                // setPlaybackSpeed also starts a paused player, so the icon is set to pause
                // afterwards even when the speed did not change.
                if (speed != lastSpeed) {
                    setPlaybackSpeed(mediaPlayer, speed);
                    lastSpeed = speed;
                }
                playPauseView.setImageResource(R.mipmap.play_pause);
            }
        });
    }

    public final void initView() {
        titleView = findViewById(R.id.tv_navigation_bar_center);
        infoView = findViewById(R.id.tv_info);
        waveView = findViewById(R.id.sv_wave);
        speedSeekBar = findViewById(R.id.seekbar_speed);
        playPauseView = findViewById(R.id.iv_play_or_pause);
        scheduleView = findViewById(R.id.tv_schedule);
        progressSeekBar = findViewById(R.id.seekbar_playbar);
        totalTimeView = findViewById(R.id.tv_total_time);
        submitView = findViewById(R.id.tv_btn_submit);

        // Only these three views take clicks, and all of them go to onClick.
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
        findViewById(R.id.iv_play_or_pause).setOnClickListener(this);
        findViewById(R.id.tv_btn_submit).setOnClickListener(this);
    }

    @Override
    public void finishAndGoHome() {
        // Closes the file-selection screen and switches the main screen to tab 1 before opening
        // it. The ad event is posted only after this screen has finished.
        RxBus.getInstance().post(new FinishActyEvent(SelecFileActivity.class.getSimpleName()));
        RxBus.getInstance().post(new TabEvent(1));
        ActivityRouter.openMain(this);
        finish();
        RxBus.getInstance().post(new HomePageInteractionADEvent());
    }

    @Override
    public void setupVisualizer() {
        // Set SurfaceView's format to TRANSLUCENT
        waveView.setZOrderOnTop(true);
        // A translucent surface kept on top lets the drawn waveform show over the rest of the
        // layout.
        waveView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Create manager
        mVisualizer = new NierVisualizerManager();

        // The manager has to exist before the player, because the first READY callback passes the
        // player's audio session to it.
        initMediaPlayer();
    }

    /**
     * Builds one columnar renderer in the theme colour. A session id of -1 skips the visualizer,
     * and the player still plays without a waveform.
     */
    public final void setupRenderers(int audioSessionId) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.text_2D07DE));
        mRenderers = new IRenderer[1];
        mRenderers[0] = new me.bogerchan.niervisualizer.renderer.columnar.ColumnarType1Renderer(mPaint);

        if (audioSessionId != -1) {
            // a second attempt is made if the first initialisation fails
            if (mVisualizer.init(audioSessionId) == 0) {
                startVisualizer();
            } else if (mVisualizer.init(audioSessionId) == 0) {
                startVisualizer();
            }
        }
    }

    public final void startVisualizer() {
        mVisualizer.start(waveView, this.mRenderers);
    }

    public final void initMediaPlayer() {
        // Resetting the flag makes the next READY state run the one-time setup again, which a
        // rebuilt player needs.
        firstReady = true;
        showLoadingDialog();
        scheduleView.setText("00:00");
        // An existing player is reused; a new one is built only after release has set the field to
        // null.
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new ExoPlayer.Builder(this).build();
        }

        Uri mediaUri;
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("ftp://")) {
            // 网络路径使用 Uri.parse
            mediaUri = Uri.parse(path);
        } else {
            // 本地路径使用 Uri.fromFile
            File file = new File(path);
            // A missing local file closes the loading dialog, shows the error and closes the screen.
            if (!file.exists()) {
                dismissLoadingDialog();
                showToast("操作音频文件异常");
                finish();
                return;
            }
            mediaUri = Uri.fromFile(file);
        }
        MediaItem mediaItem = MediaItem.fromUri(mediaUri);
        mediaPlayer.setMediaItem(mediaItem);
        mediaPlayer.prepare();
        mediaPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // At the end of the track the UI and timer are reset and the player is rewound and
                // paused, so the next play starts from the beginning.
                if (playbackState == 4) { // ended
                    playPauseView.setImageResource(R.mipmap.play_play);
                    progressSeekBar.setProgress(0);
                    scheduleView.setText("00:00");
                    disposable();
                    mediaPlayer.seekTo(0);
                    mediaPlayer.pause();
                } else if (playbackState == 3) { // ready
                    try {
                        // READY comes again after every seek or rebuffer, so the duration and
                        // visualizer are set up only on the first one.
                        if (firstReady) {
                            firstReady = false;
                            dismissLoadingDialog();
                            prepared = true;
                            setupRenderers(mediaPlayer.getAudioSessionId());
                            totalTimeView.setText(TimeFormatUtils.formatTime(mediaPlayer.getDuration()));
                            // The bar is measured in milliseconds; the cast to int limits it to
                            // about 24.8 days of audio.
                            progressSeekBar.setMax((int) mediaPlayer.getDuration());
                            progressSeekBar.setProgress(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("播放文件异常");
                    }
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // prepared stays false after an error, so later play and seek actions are ignored.
                dismissLoadingDialog();
                showToast("播放文件异常");
            }
        });
    }

    @Override
    public void onDestroy() {
        // The player is released before the visualizer that draws its audio session.
        releaseMediaPlayer();
        if (null != mVisualizer) {
            mVisualizer.release();
        }
        super.onDestroy();
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // The timer is stopped first so that no tick reads a released player. Setting the
            // field to null lets a later play click build a new player.
            disposable();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public Disposable timerDisposable;
    public long lastClickTime = 0;

    /**
     * Ticks every 300 ms on an io thread and updates the time text and the bar on the main thread.
     * Each call replaces timerDisposable, and the player passed in is the one it reads from.
     */
    public final void playTimeUpdata(ExoPlayer mediaPlayer) {
        timerDisposable = io.reactivex.Observable.interval(300, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    if (mediaPlayer != null) {
                        scheduleView.setText(TimeFormatUtils.formatTime(mediaPlayer.getCurrentPosition()));
                        progressSeekBar.setProgress((int) mediaPlayer.getCurrentPosition());
                    }
                }, throwable -> logError(throwable));
    }

    // errors of the progress timer are ignored
    public static void logError(Throwable throwable) throws Exception {
    }

    /**
     * Does nothing when no timer was started or the timer is already disposed, so it can be called
     * before every restart.
     */
    public final void disposable() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * The position is in milliseconds; a null player is ignored.
     */
    public void seekTo(int seek, ExoPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(seek);
        }
    }

    public boolean firstReady = true;

    /**
     * API-23及以上才可以使用此方法设置倍速
     */
    public void setPlaybackSpeed(ExoPlayer mediaPlayer, float speed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && mediaPlayer != null) {
            final boolean wasPlaying = mediaPlayer.isPlaying();
            if (wasPlaying) {
                try {
                    mediaPlayer.setPlaybackParameters(new PlaybackParameters(speed));
                } catch (Exception e) {
                    return;
                }
            } else {
                try {
                    mediaPlayer.setPlaybackParameters(new PlaybackParameters(speed));
                    mediaPlayer.play();
                    disposable();
                    playTimeUpdata(mediaPlayer);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps less than 300 ms after the last accepted one are dropped. For example, with taps at
        // 1000 and 1200 ms the second is ignored.
        if (System.currentTimeMillis() - lastClickTime < 300) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        int viewId = v.getId();
        if (viewId == R.id.iv_navigation_bar_left) {
            finish();
        } else if (viewId == R.id.iv_play_or_pause) {
            // Without a visualizer the screen was never set up, so the presenter is asked to start
            // again instead of toggling playback.
            if (mVisualizer == null) {
                mPresenter.onRecordClick();
            } else {
                if (mediaPlayer == null) {
                    initMediaPlayer();
                }
                // After a rebuild, prepared stays true from the first READY, so playback can start
                // before the new player is ready.
                if (!prepared) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    playPauseView.setImageResource(R.mipmap.play_play);
                    mediaPlayer.pause();
                    disposable();
                } else {
                    playPauseView.setImageResource(R.mipmap.play_pause);
                    mediaPlayer.play();
                    playTimeUpdata(mediaPlayer);
                }
            }
        } else if (viewId == R.id.tv_btn_submit) {
            // The speed is passed as text, for example "1.25", with the original title and source
            // path.
            showSaveDialog(String.valueOf(speed), title, path);
        }
    }

    /**
     * The dialog is built once, but its listener is set again on each show. Confirming retries the
     * presenter's start call.
     */
    public void showPermissionDialog() {
        if (mPermissionDialog == null) {
            mPermissionDialog = new ConfirmDialog2(mActivity, getString(R.string.permission_record),
                    "取消", "好的");
        }
        mPermissionDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                mPermissionDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                mPermissionDialog.dismiss();
                mPresenter.onRecordClick();
            }

            @Override
            public void ondis() {

            }
        });
        mPermissionDialog.show();
    }

    public final void showSaveDialog(String speed, String title, String path) {
        if (mSaveDialog == null) {
            mSaveDialog = new InputDialog(mActivity, "确认保存变速文件吗？", null, null);
        }
        // For a title of "song" the field starts as "变速-song".
        String defaultName = "变速-" + title;
        mSaveDialog.getInputEdit().setText(defaultName);
        mSaveDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                mSaveDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String name = mSaveDialog.getInputEdit().getTrimmedString();
                // A blank name after trimming keeps the dialog open and shows a hint.
                if (TextUtils.isEmpty(name)) {
                    showToast("输入不能为空");
                    return;
                }

                mSaveDialog.dismiss();
                String fileType = StringUtils.getAudioExtension(path);
                // The stored file gets an encoded unique id and the source's audio extension, so
                // its format follows the source. The name the user typed is passed to the
                // presenter separately from this path.
                final String destPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + "." + fileType;
                mPresenter.changeSpeed(speed, name, path, destPath);
            }
        });
        mSaveDialog.show();
    }

    @Override
    public void onEmptyCallback() {

    }
}
