/*
 * Presents an audio file as a scrollable waveform with two draggable markers and a RangeView
 * slider, plays the chosen span, and sends cut, delete and save requests to an
 * AudioProcessPresenter2. Decoding runs on a background thread; its result is posted back through
 * handler to onAudioLoaded, which resets the selection to the whole file. Waveform, marker and
 * slider callbacks all change the shared startPos, endPos, offset and offsetGoal fields and then
 * call updateDisplay, which steps the scroll animation, follows playback and places the markers.
 * Each edit result from the presenter adds a path to history and reloads, and undo pops history
 * and reloads the previous path.
 */
package cn.misatix.imagetotext.core.ui.audiofile.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import permission.AudioPermission;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.HomePageInteractionADEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.MarkerView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.WaveformView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.extend.soundfile.SoundFile;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview.RangeView;

import com.umeng.analytics.MobclickAgent;

import ui.contract.TransferContract;

import app.dialog.ConfirmDialog2;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import player.AudioPlayer;

import app.audio2.AudioProcessPresenter2;

import cn.daltaro.voice.recorder.luyinji.R;

import app.session.AppPrefs;

import app.util.ActivityRouter;
import app.util.FileUtils;
import app.util.ListUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

/**
 * Audio editing screen with two playback paths, chosen by the suffix of the original file. When
 * AppPrefs.isTranscribeFormatSupported accepts the suffix, it uses a MediaPlayer with an AudioSource for
 * the waveform. Otherwise it uses an AudioPlayer over a SoundFile. startPos, endPos, maxPos and
 * offset are waveform pixels. playStartPos and playEndPos are milliseconds.
 */
public class EditFileActivity extends BaseActivity<AudioProcessPresenter2> implements TransferContract.View2, MarkerView.Listener, WaveformView.Listener, View.OnClickListener {

    /**
     * Intent extra keys read by getBundleData; the caller must supply both, since
     * getIntent().getExtras() is dereferenced without a null check.
     */
    public static final String KEY_PATH = "key_path";
    public static final String KEY_FILENAME = "key_filename";

    /**
     * Playback object for the SoundFile path; it is null until loadWithSoundFile's thread creates
     * it, and startPlayback returns early while it is null.
     */
    public AudioPlayer player;
    /**
     * True between a successful startPlayback and the next stopPlayback; updateDisplay and the tap
     * handlers branch on it to seek instead of starting.
     */
    public boolean playing;
    /**
     * Set true when a load begins and false when its progress dialog is cancelled; the progress
     * listeners return it, and the load thread only posts onAudioLoaded while it is still true.
     */
    public boolean loading;
    public ProgressDialog progressDialog;
    public boolean finishOnLoad;

    public WaveformView waveform;
    public MarkerView startMarker;
    public MarkerView endMarker;
    public TextView infoText;
    public TextView titleText;

    /**
     * Playback window in milliseconds, fixed by startPlayback; updateDisplay stops playback once
     * the position reaches playEndPos.
     */
    public int playEndPos;
    public int playStartPos;
    /**
     * Waveform length in pixels at the current zoom; it stays 0 until onAudioLoaded and is also
     * the upper bound of clampOffset.
     */
    public int maxPos;
    public int startPos;
    public int endPos;
    public boolean startMarkerVisible;
    public boolean endMarkerVisible;
    /**
     * Horizontal pixel offsets that line the marker drawables up with their waveform position;
     * setupViews scales them by density.
     */
    public int startMarkerOffsetX;
    public int endMarkerOffsetX;
    public int markerTopMargin;
    public int markerBottomMargin;

    /**
     * Pixel of the waveform shown at the left edge; updateDisplay moves it step by step toward
     * offsetGoal, or by flingVelocity during a fling.
     */
    public int offset;
    /**
     * Remaining fling speed; updateDisplay moves offset by a thirtieth of it per frame and shrinks
     * it by 80 each frame until it is 0.
     */
    public int flingVelocity;
    public float density;
    /**
     * Filled in onWaveformDraw from the waveform's measured width; half of it is subtracted from a
     * position so that position ends up centred on screen.
     */
    public int markerWidth;

    /**
     * True while a finger is on the waveform or a marker; setOffsetGoal ignores requests and
     * updateDisplay skips its scroll animation while it is set.
     */
    public boolean dragging;
    /**
     * Snapshot taken at touch start so move handlers compute positions from the start of the
     * gesture rather than adding up per-event deltas.
     */
    public float dragStartX;
    public int dragStartOffset;
    public int dragStartStartPos;
    public int dragStartEndPos;
    public long dragStartTime;

    /**
     * Target scroll offset; updateDisplay eases offset toward it by a tenth of the gap per frame.
     */
    public int offsetGoal;

    public Thread loadThread;
    public Handler handler;
    public boolean markerMoving;

    public ImageView playButton;
    public TextView saveText;
    public TextView currentTimeText;
    public TextView startTimeText;
    public TextView endTimeText;
    public ImageView leftIcon;
    public RangeView rangeView;
    public ImageView revocationIcon;
    public TextView revocationText;

    /**
     * Stack of file paths, the original first and the newest edit result last; undo pops it, and
     * more than one entry means the audio has been edited.
     */
    public List<String> history = new ArrayList<>();
    /**
     * Path of the original file from the intent; its suffix decides which loader and which decoded
     * source are used.
     */
    public String filePath;

    public ConfirmDialog2 saveDialog;
    public ConfirmDialog2 exitDialog;
    public ConfirmDialog2 cutDialog;
    public ConfirmDialog2 cutDoneDialog;
    public MediaPlayer mediaPlayer;
    public File file;
    public SoundFile audioSource;
    public SoundFile soundFile;
    public long lastProgressUpdate;
    public String errorMessage;
    public String fileName;
    /**
     * False selects MediaPlayer plus audioSource, true selects AudioPlayer plus soundFile; each
     * loader and every play or seek call branches on it.
     */
    public boolean useCustomPlayer = false; // 默认使用MediaPlayer

    /**
     * Tap detection state for the RangeView: a touch counts as a tap when it moves no more than 10
     * px and lifts within 500 ms.
     */
    public boolean isClick = true;// 判断是否是单击事件
    public long touchDownTime = System.currentTimeMillis();// 下触时间
    public float touchDownX = 0f; // 下触x坐标
    public float touchDownY = 0f;
    public int viewWidth = 0;
    /**
     * Path of the file currently loaded, always the last entry of history; every presenter request
     * and the file-exists checks use it rather than filePath.
     */
    public String currentPath2 = "";
    /**
     * Set by setEdited after each load; when true, leaving the screen asks for confirmation first.
     */
    public boolean hasEdits = false;
    /**
     * Time of the last accepted click, used by onClick to drop clicks that come within 300 ms of
     * the previous one.
     */
    public long id = 0; // 上次点击时间，用于防止重复点击

    @Override
    public int getLayoutId() {
        return R.layout.acty_edit_file;
    }

    /**
     * Clears the player and loader state, seeds history with the original path and starts the
     * loader that matches the file suffix. filePath is set only by getBundleData, which
     * initToolbar calls, so that must have run before this. handler is created here, on the UI
     * thread, so the load threads can post their results back to it.
     */
    @Override
    public void initEventAndData() {
        mediaPlayer = null;
        player = null;
        playing = false;
        progressDialog = null;
        loadThread = null;
        audioSource = null;
        soundFile = null;
        markerMoving = false;
        handler = new Handler();
        currentPath2 = filePath;
        history.add(filePath);
        // Runs before any audio is decoded, so setupViews finds both sources null and maxPos stays
        // 0 until onAudioLoaded runs.
        setupViews();

        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getFileExtension(filePath))) {
            useCustomPlayer = false;
            loadWithMediaPlayer(currentPath2);
        } else {
            useCustomPlayer = true;
            loadWithSoundFile(currentPath2);
        }
        setupRangeListeners();
    }

    /**
     * Creates the presenter only once, so repeated calls keep the existing instance.
     */
    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new AudioProcessPresenter2();
        }
    }

    @Override
    public void initToolbar() {
        getBundleData();
        initView();
        titleText.setText(fileName);
        saveText.setText("保存");
        saveText.setVisibility(View.VISIBLE);
        StatusBarUtils.resetStatusBar(this);
        MobclickAgent.onEvent(this, "acty_edit");
    }

    /**
     * Reads the path and display name passed by the caller; a missing extras bundle would throw
     * here.
     */
    public final void getBundleData() {
        Bundle extras = getIntent().getExtras();
        filePath = extras.getString(KEY_PATH);
        fileName = extras.getString(KEY_FILENAME);
    }


    public final void initView() {
        titleText = (TextView) findViewById(R.id.tv_navigation_bar_center);
        infoText = (TextView) findViewById(R.id.tv_info);
        waveform = (WaveformView) findViewById(R.id.waveform);
        startMarker = (MarkerView) findViewById(R.id.startmarker);
        endMarker = (MarkerView) findViewById(R.id.endmarker);
        playButton = findViewById(R.id.iv_play);
        rangeView = findViewById(R.id.rangeView); // 音频范围选择View
        saveText = findViewById(R.id.tv_navigation_bar_right);
        currentTimeText = findViewById(R.id.tv_cur_time);
        startTimeText = findViewById(R.id.tv_start);
        endTimeText = findViewById(R.id.tv_end);
        leftIcon = findViewById(R.id.iv_navigation_bar_left);
        revocationIcon = findViewById(R.id.iv_revocation);
        revocationText = findViewById(R.id.tv_revocation);

        // Clicks on all eight controls go to onClick, which tells them apart by view id.
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
        findViewById(R.id.tv_navigation_bar_right).setOnClickListener(this);
        findViewById(R.id.tv_start).setOnClickListener(this);
        findViewById(R.id.iv_play).setOnClickListener(this);
        findViewById(R.id.tv_end).setOnClickListener(this);
        findViewById(R.id.ll_container_cut).setOnClickListener(this);
        findViewById(R.id.ll_container_del).setOnClickListener(this);
        findViewById(R.id.ll_container_revocation).setOnClickListener(this);
    }

    /**
     * Sets the slider to the full 0–1 range with the play indicator at 0, then attaches the
     * selection and tap listeners.
     */
    public final void setupRangeListeners() {
        rangeView.setRangeValues(0f, 1f); // 最小值、最大值
        rangeView.setPlayValues(0f);

        rangeView.setRangeValueChangeListener(this::onRangeChanged);

        // 监听触摸，用来控制播放
        viewWidth = rangeView.getWidth();
        rangeView.setOnTouchListener(this::onRangeTouch);
    }

    /**
     * 范围选择的起始、结束位置更改
     */
    private void onRangeChanged(float minVal, float maxVal, float minLoc, float maxLoc) {
        // minLoc and maxLoc are fractions of the slider, scaled to waveform pixels; for example
        // with maxPos 2000, minLoc 0.25 gives startPos 500.
        startPos = (int) (maxPos * minLoc);
        endPos = (int) (maxPos * maxLoc);
        startTimeText.setText(TimeFormatUtils.formatMillis(waveform.pixelsToMillis(startPos)));
        endTimeText.setText(TimeFormatUtils.formatMillis(waveform.pixelsToMillis(endPos)));
        updateDisplay();
    }

    /**
     * 范围View触摸事件
     */
    private boolean onRangeTouch(View v, MotionEvent event) {
        // Read again on every touch so the pixel-to-fraction maths below uses the laid-out width.
        viewWidth = rangeView.getWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                isClick = true;
                touchDownTime = System.currentTimeMillis();
                touchDownX = event.getX(); // ACTION_DOWN时的x坐标
                touchDownY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float moveX = Math.abs(event.getX() - touchDownX);
                float moveY = Math.abs(event.getY() - touchDownY);
                // 条件isClick = true的阈值可设置大点
                if (moveX > 10 || moveY > 10) { // x或y方向移动距离大于10，则不视为单击
                    isClick = false;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (isClick) {
                    // A tap must also finish within 500 ms of ACTION_DOWN; a slow press is not
                    // treated as a tap.
                    if (System.currentTimeMillis() - touchDownTime < 500) {
                        if (playing) {
                            // While playing, the tap position becomes a time in milliseconds: with
                            // viewWidth 1000, x 250 and a 60000 ms file, the seek goes to 15000
                            // ms.
                            int pos = (int) (((event.getX()) / viewWidth) * getMaxTimeMs());
                            if (useCustomPlayer) {
                                player.seekTo(pos);
                            } else {
                                mediaPlayer.seekTo(pos);
                            }
                        } else {
                            // 未播放
                            int pos = (int) (((event.getX()) / viewWidth) * maxPos);
                            startPlayback(pos);
                        }
                        // Returning true consumes the tap so the RangeView does not also treat it
                        // as a thumb drag; every other event returns false and reaches the view.
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    private void releasePlayer() {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }
    private void releaseSoundFilePlayer() {
        player.stop();
        player.release();
        player = null;
    }

    /**
     * Cancelling the progress dialog makes the progress listener return false, and the load thread
     * then skips onAudioLoaded and finishes the activity.
     */
    private void onLoadCancel(DialogInterface dialog) {
        loading = false;
        finishOnLoad = true;
    }

    private void onSoundFileLoadCancel(DialogInterface dialog) {
        loading = false;
        finishOnLoad = true;
    }

    /**
     * 加载录音文件
     */
    public final void loadWithMediaPlayer(String path) {

        // An existing player is paused first and released 300 ms later on a fresh Handler.
        if (mediaPlayer != null) {
            // The old player is paused right away and only released 300 ms later, and the field is
            // cleared first so playback calls made during the new load find no player.
            final MediaPlayer oldMediaPlayer = mediaPlayer;
            stopPlayback();
            mediaPlayer = null;
            new Handler().postDelayed(oldMediaPlayer::release, 300);
        }

        file = new File(path);
        // Starting the throttle clock now means the first progress update is drawn only after 100
        // ms have passed.
        lastProgressUpdate = getNowMillis();
        loading = true;
        finishOnLoad = false;
        progressDialog = new ProgressDialog(EditFileActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.progress_dialog_loading);
        // Cancelable so the user can abort a long decode; the cancel listener clears loading.
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(this::onLoadCancel);
        progressDialog.show();

        final SoundFile.ProgressListener listener = this::onLoadProgress;

        loadThread = new Thread() {
            public void run() {
                try {
                    // Blocks this thread until decoding ends; the listener hands back the loading
                    // flag, so a cancel is passed to SoundFile on its next progress report.
                    audioSource = SoundFile.create(file.getAbsolutePath(), listener);
                    if (audioSource == null) {
                        progressDialog.dismiss();
                        // A null result is reported with the file's suffix: "song.mp3" splits into
                        // two parts and the message ends in "mp3", while "song" gives one part and
                        // the no-extension message.
                        String[] components = file.getName().toLowerCase().split("\\.");
                        String err;
                        if (components.length < 2) {
                            err = getResources().getString(R.string.no_extension_error);
                        } else {
                            err = getResources().getString(R.string.bad_extension_error) + " " + components[components.length - 1];
                        }
                        final Runnable runnable = new Runnable() {
                            public void run() {
                                // A non-null exception makes showErrorDialog use the failure title
                                // and set RESULT_CANCELED.
                                showErrorDialog(new Exception(), err);
                            }
                        };
                        // Dialogs must be shown on the UI thread, so the error is posted to
                        // handler, which was created on the main thread.
                        handler.post(runnable);
                        return;
                    }

                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(file.getAbsolutePath());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // The end-time label is set from the real duration once the player is
                    // prepared; onAudioLoaded later sets it again from the waveform's end
                    // position.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            endTimeText.setText(TimeFormatUtils.formatMillis(mp.getDuration()));
                        }
                    });
                    // prepare is the blocking form, which is why it runs here on the loader thread
                    // rather than on the UI thread.
                    mediaPlayer.prepare();
                } catch (final Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    errorMessage = e.toString();
                    // The error text goes into infoText on the UI thread, and the error dialog is
                    // posted separately through handler.
                    EditFileActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            infoText.setText(errorMessage);
                        }
                    });
                    e.toString();
                    final Runnable runnable = new Runnable() {
                        public void run() {
                            showErrorDialog(e, getResources().getText(R.string.read_error));
                        }
                    };
                    handler.post(runnable);
                    return;
                }
                progressDialog.dismiss();
                // If loading was cleared by a cancel, the decoded data is not shown; finishOnLoad
                // then closes the screen instead.
                if (loading) {
                    final Runnable runnable = new Runnable() {
                        public void run() {
                            onAudioLoaded();
                        }
                    };
                    handler.post(runnable);
                } else if (finishOnLoad) {
                    finish();
                }
            }
        };
        loadThread.start();
    }

    /**
     * 加载录音文件
     */
    public final void loadWithSoundFile(String path) {
        // Forces this mode so later playback, seek and undo calls use player rather than
        // mediaPlayer.
        useCustomPlayer = true;
        if (player != null) {
            final AudioPlayer oldPlayer = player;
            stopPlayback();
            player = null;
            new Handler().postDelayed(() -> {
                oldPlayer.stop();
                oldPlayer.release();
            }, 300);
        }

        file = new File(path);
        lastProgressUpdate = getNowMillis();
        loading = true;
        finishOnLoad = false;
        progressDialog = new ProgressDialog(EditFileActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.progress_dialog_loading);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(this::onSoundFileLoadCancel);
        progressDialog.show();

        final SoundFile.ProgressListener listener =
                new SoundFile.ProgressListener() {
                    @Override
                    public boolean reportProgress(double fractionComplete) {
                        long now = getNowMillis();
                        // Redraws the dialog at most once every 100 ms; with a max of 100 and a
                        // fraction of 0.37 the bar shows 37.
                        if (now - lastProgressUpdate > 100) {
                            progressDialog.setProgress(
                                    (int) (progressDialog.getMax() * fractionComplete));
                            lastProgressUpdate = now;
                        }
                        return loading;
                    }
                };

        // Load the sound file in a background thread
        loadThread = new Thread() {
            public void run() {
                try {
                    soundFile = SoundFile.create(file.getAbsolutePath(), listener);
                    if (soundFile == null) {
                        progressDialog.dismiss();
                        String[] components = file.getName().toLowerCase().split("\\.");
                        String err;
                        if (components.length < 2) {
                            err = getResources().getString(R.string.no_extension_error);
                        } else {
                            err = getResources().getString(R.string.bad_extension_error) + " " + components[components.length - 1];
                        }
                        final Runnable runnable = new Runnable() {
                            public void run() {
                                showErrorDialog(new Exception(), err);
                            }
                        };
                        handler.post(runnable);
                        return;
                    }
                    // The player is only assigned after a successful decode, so startPlayback
                    // keeps returning early until then.
                    player = new AudioPlayer(soundFile);
                } catch (final Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    errorMessage = e.toString();
                    EditFileActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            infoText.setText(errorMessage);
                        }
                    });
                    final Runnable runnable = new Runnable() {
                        public void run() {
                            showErrorDialog(e, getResources().getText(R.string.read_error));
                        }
                    };
                    handler.post(runnable);
                    return;
                }
                progressDialog.dismiss();
                if (loading) {
                    final Runnable runnable = new Runnable() {
                        public void run() {
                            onAudioLoaded();
                        }
                    };
                    handler.post(runnable);
                } else if (finishOnLoad) {
                    finish();
                }
            }
        };
        loadThread.start();
    }

    /**
     * 初始化界面布局
     */
    public final void setupViews() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;

        startMarkerOffsetX = (int) (46 * density);
        endMarkerOffsetX = (int) (48 * density);
        markerTopMargin = (int) (density * 10);
        markerBottomMargin = (int) (density * 10);


        // 设置播放按钮
        updatePlayButton();

        waveform.setListener(this);

        // Reset so nothing can use a stale length; it stays 0 until a decoded source is handed to
        // the waveform.
        maxPos = 0;

        // The branch chosen by suffix has to match the one in initEventAndData, since each loader
        // fills only its own source field.
        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getFileExtension(filePath))) {
            if (audioSource != null && !waveform.hasSoundFile()) {
                waveform.setSoundFile(audioSource);
                waveform.setDensity(density);
                maxPos = waveform.getMaxPos();
            }
        } else {
            if (soundFile != null && !waveform.hasSoundFile()) {
                waveform.setSoundFile(soundFile);
                waveform.setDensity(density);
                maxPos = waveform.getMaxPos();
            }
        }

        // Both markers start fully visible; updateDisplay hides them by setting alpha 0 when they
        // scroll off the left edge.
        startMarker.setListener(this);
        startMarker.setAlpha(1f);
        startMarker.setFocusable(true);
        startMarker.setFocusableInTouchMode(true);
        startMarkerVisible = true;

        endMarker.setListener(this);
        endMarker.setAlpha(1f);
        endMarker.setFocusable(true);
        endMarker.setFocusableInTouchMode(true);
        endMarkerVisible = true;

        updateDisplay();
    }


    /// 波形触摸事件
    @Override
    public void onWaveformTouchStart(float x) {
        dragging = true;
        dragStartX = x;
        dragStartOffset = offset;
        flingVelocity = 0;
        dragStartTime = getNowMillis();
    }

    @Override
    public void onWaveformTouchMove(float x) {
        // Dragging left scrolls forward: starting at offset 100 with x 500, moving the finger to x
        // 420 gives offset 180, clamped to 0..maxPos.
        int offsetNew = (int) (dragStartOffset + (dragStartX - x));
        offset = clampOffset(offsetNew);
        updateDisplay();
    }

    @Override
    public void onWaveformFling(float vx) {
        // The fling direction is the opposite of the finger speed, matching the drag rule above;
        // updateDisplay then lets it decay frame by frame.
        dragging = false;
        offsetGoal = offset;
        flingVelocity = (int) (-vx);
        updateDisplay();
    }

    @Override
    public void onWaveformTouchEnd() {
        dragging = false;
        offsetGoal = offset;
        // A touch shorter than 300 ms counts as a tap on the waveform rather than a scroll.
        long elapsedMsec = getNowMillis() - dragStartTime;
        if (elapsedMsec < 300) {
            if (playing) {
                // dragStartX + offset is the tapped waveform pixel; a tap inside the current
                // playback window seeks there, and a tap outside it stops playback.
                int seekMsec = waveform.pixelsToMillis((int) (dragStartX + offset));
                if (seekMsec >= playStartPos && seekMsec < playEndPos) {
                    if (useCustomPlayer) {
                        player.seekTo(seekMsec);
                    } else {
                        mediaPlayer.seekTo(seekMsec);
                    }
                } else {
                    stopPlayback();
                }
            } else {
                // When stopped, the tap starts playback from the tapped pixel.
                startPlayback((int) (dragStartX + offset));
            }
        }
    }

    // 音频开始、结束marker向右移动回调
    @Override
    public void onMarkerRight(MarkerView marker, int pos) {
        markerMoving = true;
        if (marker == startMarker) {
            int saveStart = startPos;
            startPos += pos;
            if (startPos > maxPos)
                startPos = maxPos;
            // endPos moves by the distance startPos actually moved, so when startPos hits maxPos
            // the selection shifts by less than pos.
            endPos += (startPos - saveStart);
            if (endPos > maxPos)
                endPos = maxPos;

            scrollStartAndRefresh();
        }

        if (marker == endMarker) {
            endPos += pos;
            if (endPos > maxPos)
                endPos = maxPos;

            scrollEndAndRefresh();
        }

        // Keeps the slider in step with the marker-driven selection before redrawing.
        updateRangeView(startPos, endPos);
        updateDisplay();
    }

    // 音频开始、结束marker向左移动回调
    @Override
    public void onMarkerLeft(MarkerView marker, int pos) {
        markerMoving = true;
        if (marker == startMarker) {
            int saveStart = startPos;
            startPos = clampOffset(saveStart - pos);
            endPos = clampOffset(endPos - (saveStart - startPos));
            scrollStartAndRefresh();
        }

        if (marker == endMarker) {
            // When the selection is empty, the end marker pulls the start along, so both stay at
            // the same pixel.
            if (endPos == startPos) {
                startPos = clampOffset(startPos - pos);
                endPos = startPos;
            } else {
                endPos = clampOffset(endPos - pos);
            }
            scrollEndAndRefresh();
        }

        updateRangeView(startPos, endPos);
        updateDisplay();
    }

    // 松开音频开始、结束marker回调
    @Override
    public void onMarkerTouchEnd(MarkerView marker) {
        markerMoving = false;
        if (marker == startMarker)
            scrollToStart();
        else
            scrollToEnd();
        // The delayed refresh catches the last marker position after the scroll goal has been set.
        handler.postDelayed(new Runnable() {
            public void run() {
                updateDisplay();
            }
        }, 100);
    }

    @Override
    public void onMarkerFocus(MarkerView marker) {
        // Focus moves the view to the focused marker, so any drag state is cleared first to let
        // setOffsetGoal accept the new goal.
        dragging = false;
        if (marker == startMarker)
            scrollStartAndRefresh();
        else
            scrollEndAndRefresh();
    }

    /**
     * Subtracting half of markerWidth centres the given pixel in the view.
     */
    public final void scrollEndAndRefresh() {
        scrollToAndRefresh(endPos - (markerWidth / 2));
    }

    public final void scrollStartAndRefresh() {
        scrollToAndRefresh(startPos - (markerWidth / 2));
    }

    public final void scrollToAndRefresh(int screenOffset) {
        setOffsetGoal(screenOffset);
        updateDisplay();
    }

    public final void scrollToEnd() {
        setOffsetGoal(endPos - (markerWidth / 2));
    }

    public final void scrollToStart() {
        setOffsetGoal(startPos - (markerWidth / 2));
    }

    /**
     * Does nothing during a drag. Otherwise clamps the goal to 0..maxPos minus half of
     * markerWidth; with markerWidth 1080 and maxPos 2000, a request of 1600 becomes 1460.
     */
    public final void setOffsetGoal(int screenOffset) {
        if (!dragging) {
            offsetGoal = screenOffset;
            if (offsetGoal + (markerWidth / 2) > maxPos)
                offsetGoal = maxPos - (markerWidth / 2);
            if (offsetGoal < 0)
                offsetGoal = 0;
        }
    }

    /**
     * Slider values are fractions of the waveform length, for example start 500 and end 1500 with
     * maxPos 2000 give 0.25 and 0.75.
     */
    public final void updateRangeView(int start, int end) {
        rangeView.setRangeValues(start / (float) maxPos, end / (float) maxPos);
    }

    // WaveformView代理回调
    @Override
    public void onWaveformZoomOut() {
        waveform.zoomOut();
        startPos = waveform.getStart();
        endPos = waveform.getEnd();
        maxPos = waveform.getMaxPos();
        offsetGoal = waveform.getOffset();
        offset = offsetGoal;
        updateDisplay();
    }

    @Override
    public void onWaveformZoomIn() {
        waveform.zoomIn();
        startPos = waveform.getStart();
        endPos = waveform.getEnd();
        maxPos = waveform.getMaxPos();
        offsetGoal = waveform.getOffset();
        offset = offsetGoal;
        updateDisplay();
    }

    @Override
    public void showUploadComplete(String path) {
        history.add(path);
        currentPath2 = path;

        if (useCustomPlayer) {
            // 源wav自定义播放器
            loadWithSoundFile(path);
        } else {
            loadWithMediaPlayer(path);
        }
    }

    @Override
    public void showTransferPath(String path) {
        history.add(path);
        currentPath2 = path;

        if (useCustomPlayer) {
            // 源wav自定义播放器
            loadWithSoundFile(path);
        } else {
            loadWithMediaPlayer(path);
        }
    }

    /**
     * Like showTransferPath, but the loader is picked again from the original file's suffix rather
     * than from useCustomPlayer.
     */
    @Override
    public void showLoadingFile(String path) {
        history.add(path);
        currentPath2 = path;
        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getFileExtension(filePath))) {
            // 加载Mediaplayer-> 播放录音
            loadWithMediaPlayer(currentPath2);
        } else {
            // 源wav自定义播放器-> 输出信号
            loadWithSoundFile(currentPath2);
        }
    }

    @Override
    public void onMarkerTouchStart(MarkerView marker, float x) {
        dragging = true;
        dragStartX = x;
        dragStartStartPos = startPos;
        dragStartEndPos = endPos;
    }

    @Override
    public void onMarkerTouchMove(MarkerView marker, float x) {
        // Moving the start marker moves both ends by the finger delta; moving the end marker
        // changes only endPos and never lets it fall below startPos.
        float delta = x - dragStartX;
        if (marker == startMarker) {
            startPos = clampOffset((int) (dragStartStartPos + delta));
            endPos = clampOffset((int) (dragStartEndPos + delta));
        } else {
            endPos = clampOffset((int) (dragStartEndPos + delta));
            if (endPos < startPos)
                endPos = startPos;
        }

        updateRangeView(startPos, endPos);
        startTimeText.setText(TimeFormatUtils.formatMillis(waveform.pixelsToMillis(startPos)));
        endTimeText.setText(TimeFormatUtils.formatMillis(waveform.pixelsToMillis(endPos)));
        updateDisplay();
    }

    @Override
    public void onWaveformDraw() {
        markerWidth = waveform.getMeasuredWidth();
        // While a marker is being moved, a pending scroll goal alone does not trigger another
        // frame.
        if (offset != offsetGoal && !markerMoving) {
            updateDisplay();
        } else if (playing) {
            updateDisplay();
        } else if (flingVelocity != 0) {
            updateDisplay();
        }
    }

    @Override
    public void onMarkerKeyUp() {
        markerMoving = false;
        updateDisplay();
    }

    @Override
    public void showTransferFailed() {
        RxBus.getInstance().post(new FinishActyEvent("SelecFileActivity"));
        RxBus.getInstance().post(new FinishActyEvent("AllAudioFileActivity"));
        RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
        RxBus.getInstance().post(new TabEvent(1));
        ActivityRouter.openMain(this);
        finish();
        RxBus.getInstance().post(new HomePageInteractionADEvent());
    }

    @Override
    public void showCutFile() {
        RxBus.getInstance().post(new FinishActyEvent("SelecFileActivity"));
        RxBus.getInstance().post(new FinishActyEvent("AllAudioFileActivity"));
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        showCutDoneDialog();
    }

    @Override
    public void onMarkerDraw() {

    }

    @Override
    public void onMarkerEnter(MarkerView marker) {

    }

    @Override
    public void showRemoteUrl(String message) {

    }

    /** 返回离开 **/
    public final void onBackAction() {
        if (hasEdits) {
            showExitDialog();
        } else {
            this.finish();
        }
    }

    // 系统返回键触发的
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of BACK is taken over; returning true stops the default handling that
        // would finish the activity.
        if(keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN)
        {
            onBackAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Clicks within 300 ms of the last accepted one are dropped, so a double tap on save or
        // cut opens only one dialog.
        if ((System.currentTimeMillis() - id) < 300) {
            return;
        }
        id = System.currentTimeMillis();

        int vid = v.getId();
        if (vid == R.id.iv_navigation_bar_left) {
            // 离开
            onBackAction();
        } else if (vid == R.id.tv_navigation_bar_right) {
            // 保存
            if (!FileUtils.isFileExists(currentPath2)) {
                showToast("操作音频文件异常");
                return;
            }
            showSaveHitDialog();
        } else if (vid == R.id.tv_start) {
            // 点击开始时间不做处理
        } else if (vid == R.id.iv_play) {
            // startPlayback toggles, so the same button also pauses while playing.
            startPlayback(startPos);
        } else if (vid == R.id.tv_end) {
            // 点击结束时间不做处理
        } else if (vid == R.id.ll_container_cut) {
            // 截取
            if ((startPos == 0) && (endPos == maxPos)) {
                showToast("请先选中需要剪辑的音频段");
                return;
            }
            if (!FileUtils.isFileExists(currentPath2)) {
                showToast("操作音频文件异常");
                return;
            }
            MobclickAgent.onEvent(this, "edit_file_cut");
            showCutDialog();
        } else if (vid == R.id.ll_container_del) {
            // 删除
            if ((startPos == 0) && (endPos == maxPos)) {
                showToast("请先选中需要删除的音频段");
                return;
            }
            if (!FileUtils.isFileExists(currentPath2)) {
                showToast("操作音频文件异常");
                return;
            }
            MobclickAgent.onEvent(this, "edit_file_del");
            // The three checks below are mutually exclusive because startPos is at least 0 and
            // endPos at most maxPos, and the whole-file case already returned. Positions are sent
            // as milliseconds: a head delete of 0–10 s in a 60 s file passes 10000 and 60000.
            if ((startPos == 0) && (endPos < maxPos)) {
                // 前边的音频删除
                mPresenter.onRangeDone(currentPath2, waveform.pixelsToMillis(endPos), waveform.pixelsToMillis(maxPos));
            }
            if ((startPos > 0) && (endPos == maxPos)) {
                // 后边的音频删除
                mPresenter.onStatusChanged(currentPath2, waveform.pixelsToMillis(startPos));
            }
            // A middle delete sends both cut points and the total length.
            if ((startPos > 0) && (endPos < maxPos)) {
                // 中间的音频删除
                mPresenter.onProgressChanged(currentPath2, waveform.pixelsToMillis(startPos), waveform.pixelsToMillis(endPos), waveform.pixelsToMillis(maxPos));
            }
        } else if (vid == R.id.ll_container_revocation) {
            // 撤销
            if (!ListUtils.isListEmpty(history) && history.size() > 1) {
                // The newest edit is dropped and the previous file is loaded again, with no new
                // file written.
                history.remove(history.size() - 1);
                currentPath2 = history.get(history.size() - 1);
                if (useCustomPlayer) {
                    // 源wav自定义播放器
                    loadWithSoundFile(currentPath2);
                } else {
                    loadWithMediaPlayer(currentPath2);
                }
            } else {
                showToast("到底了~~");
            }
        }
    }

    /**
     * Shows the save action and switches the undo icon and text colour between their active and
     * inactive resources.
     */
    public final void setEdited(boolean hasChanged) {
        if (hasChanged) {
            hasEdits = true;
            saveText.setVisibility(View.VISIBLE);
            revocationIcon.setImageResource(R.mipmap.edit_cancel);
            revocationText.setTextColor(getResources().getColor(R.color.text_gray_666666));
        } else {
            hasEdits = false;
            saveText.setVisibility(View.GONE);
            revocationIcon.setImageResource(R.mipmap.cexiao_n);
            revocationText.setTextColor(getResources().getColor(R.color.bg_gray_d8d8d8));
        }
    }

    /**
     * Runs on the UI thread after a successful load. The edited state comes from the history
     * depth, the selection is reset to the whole file, the scroll is reset to 0, and the info line
     * shows the format and the total length.
     */
    public final void onAudioLoaded() {
        if (!ListUtils.isListEmpty(history) && (history.size() > 1)) {
            setEdited(true);
        } else {
            setEdited(false);
        }
        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getFileExtension(filePath))) {
            waveform.setSoundFile(audioSource);
        } else {
            waveform.setSoundFile(soundFile);
        }
        waveform.setDensity(density);
        maxPos = waveform.getMaxPos();
        new StringBuilder().append("mMaxPos:").append(maxPos);
        dragging = false;
        // A new file starts at the left edge with no fling or drag carried over from the previous
        // one.
        offset = 0;
        offsetGoal = 0;
        flingVelocity = 0;
        resetSelection();
        if (endPos > maxPos)
            endPos = maxPos;
        // Puts the slider back to the full range so it matches the reset selection.
        rangeView.setRangeValues(0f, 1f);
        startTimeText.setText(TimeFormatUtils.formatMillis(waveform.pixelsToMillis(startPos)));
        endTimeText.setText(TimeFormatUtils.formatMillis(waveform.pixelsToMillis(endPos)));
        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getFileExtension(filePath))) {
            infoText.setText("格式："
                    + audioSource.getFormat()
                    + "  总时长："
                    + TimeFormatUtils.formatDuration(waveform.pixelsToMillis(maxPos) / 1000));
        } else {
            infoText.setText("格式："
                    + soundFile.getFormat()
                    + "  总时长："
                    + TimeFormatUtils.formatDuration(waveform.pixelsToMillis(maxPos) / 1000));
        }
        updateDisplay();
    }

    // 选中范围重置为整段音频
    public final void resetSelection() {
        startPos = waveform.secondsToPixels(0.0);
        endPos = maxPos;
    }

    /////////////////////////// 源wav自定义音频播放器播放控制 ///////////////////////////

    public final synchronized void stopPlayback() {
        if (useCustomPlayer) {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        } else {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        waveform.setPlayback(-1);
        playing = false;
        updatePlayButton();
    }

    /**
     * The parameter is a waveform pixel, not milliseconds. A call while playing only stops
     * playback. A player not yet loaded makes it return without doing anything.
     */
    public final synchronized void startPlayback(int durationMsec) {
        if (playing) {
            stopPlayback();
            return;
        }
        if (useCustomPlayer) {
            if (player == null) {
                // Not initialized yet
                return;
            }
        } else {
            if (mediaPlayer == null) {
                // Not initialized yet
                return;
            }
        }

        try {
            playStartPos = waveform.pixelsToMillis(durationMsec);
            // The end depends on where playback starts. With start 100, end 400 and maxPos 1000,
            // starting at 50 plays to pixel 100, starting at 600 plays to 1000, and starting at
            // 200 plays to 400.
            if (durationMsec < startPos)
                playEndPos = waveform.pixelsToMillis(startPos);
            else if (durationMsec > endPos)
                playEndPos = waveform.pixelsToMillis(maxPos);
            else
                playEndPos = waveform.pixelsToMillis(endPos);

            if (useCustomPlayer) {
                // Reaching the end of the file goes through stopPlayback so the flag, the waveform
                // and the button are reset.
                player.setOnCompletionListener(new AudioPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        stopPlayback();
                    }
                });
                // playing is set before start so updateDisplay immediately follows the position
                // and checks playEndPos.
                playing = true;
                // 源wav自定义播放器
                player.seekTo(playStartPos);
                player.start();
            } else {
                // Mediaplayer
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stopPlayback();
                    }
                });

                playing = true;

                mediaPlayer.seekTo(playStartPos);
                mediaPlayer.start();
            }

            updateDisplay();

            updatePlayButton();
        } catch (Exception e) {
            // Any failure during seek or start shows the error dialog, which finishes the activity
            // on OK.
            showErrorRes(e, R.string.dialog_hit_error);
        }
    }

    public final void updatePlayButton() {
        if (playing) {
            playButton.setImageResource(R.mipmap.edit_pause);
        } else {
            playButton.setImageResource(R.mipmap.edit_play);
        }
    }

    /////////////////////////// 源wav自定义音频播放器播放控制 ///////////////////////////

    /////////////////////////// 进度条动画处理 ///////////////////////////
    public final int getMaxTimeMs() {
        // Total length in milliseconds; onRangeTouch uses it to turn a tap fraction into a seek
        // time.
        return waveform.pixelsToMillis(maxPos);
    }

    // Formats the time at the given pixel position.
    public final String formatTimeAt(int pos) {
        // Returns an empty string until the waveform has data, so marker descriptions are blank
        // before the first load.
        if (waveform != null && waveform.isInitialized()) {
            double seconds = waveform.pixelsToSeconds(pos);
            return formatTime(seconds);
        } else {
            return "";
        }
    }

    // Converts seconds to a human-readable format.
    public final String formatTime(double seconds) {
        // Rounds to hundredths: 2.05 s gives 2 and 5, printed as "2.05", and 3.996 s rounds frac
        // up to 100, so the carry makes it 4 and 0, printed as "4.00".
        int whole = (int) seconds;
        int frac = (int) (100.0 * (seconds - whole) + 0.5);

        if (frac >= 100) {
            whole++;
            frac -= 100;
            if (frac < 10)
                frac *= 10;
        }

        // Hundredths below 10 get a leading zero so 1.05 prints as "1.05" rather than "1.5".
        if (frac < 10)
                return whole + ".0" + frac;
        else
                return whole + "." + frac;
    }

    // Updates the waveform, the playback position and the position of the two markers.
    public final synchronized void updateDisplay() {
        if (playing) {
            int position = useCustomPlayer ? player.getCurrentPosition() : mediaPlayer.getCurrentPosition();
            int px = waveform.millisToPixels(position);
            waveform.setPlayback(px);
            // During playback the scroll goal tracks the play position so the playing pixel stays
            // near the centre.
            setOffsetGoal(px - (markerWidth / 2));
            rangeView.setPlayValues((float) px / maxPos);
            // Stopping here enforces the end chosen by startPlayback, which can lie before the end
            // of the file.
            if (position >= playEndPos) {
                stopPlayback();
            }
        }
        if (!dragging) { // 拖动位移动画
            if (flingVelocity != 0) {
                // Each frame moves offset by a thirtieth of the speed while the speed loses 80: a
                // speed of 900 moves 30 px, then 27 px from 820, and so on until it reaches 0.
                int deltaOffset = flingVelocity / 30;
                if (flingVelocity > 80) {
                    flingVelocity -= 80;
                } else if (flingVelocity < -80) {
                    flingVelocity += 80;
                } else {
                    flingVelocity = 0;
                }
                offset += deltaOffset;
                // Hitting either end of the scroll range stops the fling at once.
                if (offset + (markerWidth / 2) > maxPos) {
                    offset = maxPos - (markerWidth / 2);
                    flingVelocity = 0;
                }
                if (offset < 0) {
                    offset = 0;
                    flingVelocity = 0;
                }
                // Keeping the goal equal to offset stops the easing branch from pulling back once
                // the fling ends.
                offsetGoal = offset;
            } else {
                // Eases toward the goal by a tenth of the gap, at least 1 px: a gap of 250 moves
                // 25 px, a gap of 7 moves 1 px.
                int delta = offsetGoal - offset;
                if (delta > 10)
                    delta = delta / 10;
                else if (delta > 0)
                    delta = 1;
                else if (delta < -10)
                    delta = delta / 10;
                else if (delta < 0)
                    delta = -1;
                else
                    delta = 0;
                offset += delta;
            }
        }
        // Start, end and offset are sent together so the waveform draws the selection against the
        // current scroll.
        waveform.setPositions(startPos, endPos, offset);
        waveform.invalidate();

        // Accessibility text gives each marker its time in seconds.
        startMarker.setContentDescription(
                getResources().getText(R.string.start_marker) + " " +
                        formatTimeAt(startPos));
        endMarker.setContentDescription(
                getResources().getText(R.string.end_marker) + " " +
                        formatTimeAt(endPos));

        // Screen x of the start marker: startPos 500, offset 200 and offset constant 138 give x
        // 162.
        int startX = startPos - offset - startMarkerOffsetX;
        // The marker is hidden only once it is entirely past the left edge; it is then pinned at x
        // 0 with alpha 0.
        if (startX + startMarker.getWidth() >= 0) { // start marker 是否显示
            if (!startMarkerVisible) {
                // Visibility comes back through a zero-delay post, so it is applied on a later
                // pass of the UI thread rather than during this update.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        startMarkerVisible = true;
                        startMarker.setAlpha(1f);
                    }
                },
                0);
            }
        } else {
            if (startMarkerVisible) {
                startMarker.setAlpha(0f);
                startMarkerVisible = false;
            }
            startX = 0;
        }

        // The end marker is placed by its right side, so its own width is subtracted before the
        // offset constant is added back.
        int endX = endPos - offset - endMarker.getWidth() + endMarkerOffsetX;
        if (endX + endMarker.getWidth() >= 0) { // end marker 是否显示
            if (!endMarkerVisible) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        endMarkerVisible = true;
                        endMarker.setAlpha(1f);
                    }
                },
                0);
            }
        } else {
            if (endMarkerVisible) {
                endMarker.setAlpha(0f);
                endMarkerVisible = false;
            }
            endX = 0;
        }

        RelativeLayout.LayoutParams lp =
            new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            );
        // Placement is done through left and top margins of a fresh RelativeLayout.LayoutParams on
        // each update.
        lp.setMargins(
            startX,
            markerTopMargin,
            -startMarker.getWidth(),
            -startMarker.getHeight());
        startMarker.setLayoutParams(lp);

        lp =
            new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            );
        lp.setMargins(
            endX,
            waveform.getMeasuredHeight() - endMarker.getHeight() - markerBottomMargin,
            -startMarker.getWidth(),
            -startMarker.getHeight());
        endMarker.setLayoutParams(lp);
    }

    /**
     * Limits a pixel value to 0..maxPos; it is used for both scroll offsets and selection
     * positions.
     */
    public final int clampOffset(int offset) {
        if (offset < 0) {
            offset = 0;
        } else if (offset > maxPos) {
            offset = maxPos;
        }
        return offset;
    }
    /////////////////////////// 进度条动画处理 ///////////////////////////

    /////////////////////////// MediaPlayer处理（录音文件作载体） ///////////////////////////

    public final void showErrorRes(Exception exception, int resId) {
        showErrorDialog(exception, getResources().getText(resId));
    }

    /**
     * A non-null exception selects the failure title and sets RESULT_CANCELED for the caller. The
     * dialog cannot be cancelled, so its OK button, which finishes the activity, is the only way
     * to close it.
     */
    public final void showErrorDialog(Exception exception, CharSequence message) {
        CharSequence title;
        if (exception != null) {
            title = getResources().getText(
                R.string.alert_title_failure);
            setResult(RESULT_CANCELED, new Intent());
        } else {
            title = getResources().getText(
                R.string.alert_title_success);
        }
        new AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(
                R.string.alert_ok_button,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                })
            .setCancelable(false)
            .show();
    }

    /**
     * Created once and reused. The listener reads currentPath2, startPos and endPos when confirm
     * is pressed, so it always cuts the current selection.
     */
    public final void showCutDialog() {
        if (cutDialog == null) {
            cutDialog = new ConfirmDialog2(mActivity, "剪取会生成新的音频，原音频不受影响。确认剪取吗？", "取消", "确认");
            cutDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void ondis() {

                }

                @Override
                public void leftBtn() {
                    cutDialog.dismiss();
                }

                @Override
                public void rightBtn() {
                    cutDialog.dismiss();
                    // The cut sends the selection in milliseconds plus the display name; the
                    // result arrives through showCutFile.
                    mPresenter.onTransferChunk(currentPath2, waveform.pixelsToMillis(startPos), waveform.pixelsToMillis(endPos), fileName);
                }
            });
        }
        cutDialog.show();
    }

    /**
     * Left button keeps editing and checks the audio permission; right button returns to the main
     * screen on tab 1.
     */
    public final void showCutDoneDialog() {
        if (cutDoneDialog == null) {
            cutDoneDialog = new ConfirmDialog2(mActivity, "剪辑成功！已保存至文件列表。", "继续剪辑", "去查看");
            cutDoneDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void ondis() {

                }

                @Override
                public void leftBtn() {
                    cutDoneDialog.dismiss();
                    ensureStorage();

                }

                @Override
                public void rightBtn() {
                    cutDoneDialog.dismiss();
                    RxBus.getInstance().post(new FinishActyEvent("MenuActivity"));
                    RxBus.getInstance().post(new TabEvent(1));
                    ActivityRouter.openMain(EditFileActivity.this);
                    finish();
                    RxBus.getInstance().post(new HomePageInteractionADEvent());
                }
            });
        }
        cutDoneDialog.show();
    }

    /**
     * Saving sends the current working file and its display name to the presenter after
     * confirmation.
     */
    public final void showSaveHitDialog() {
        if (saveDialog == null) {
            saveDialog = new ConfirmDialog2(mActivity, "保存会生成新的音频，原音频不受影响。确认保存吗？", "取消", "确认");
            saveDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void ondis() {
                }
                @Override
                public void leftBtn() {
                    saveDialog.dismiss();
                }
                @Override
                public void rightBtn() {
                    saveDialog.dismiss();
                    mPresenter.onAccessTokenReady(currentPath2, fileName);
                }
            });
        }
        saveDialog.show();
    }

    /**
     * Leaving with unsaved edits either quits at once or saves first, using the same presenter
     * call as the save dialog.
     */
    public final void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog2(mActivity, "你编辑的录音未保存，确定退出？", "直接退出", "保存后退出");
            exitDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void ondis() {

                }

                @Override
                public void leftBtn() {
                    exitDialog.dismiss();
                    finish();
                }

                @Override
                public void rightBtn() {
                    exitDialog.dismiss();
                    mPresenter.onAccessTokenReady(currentPath2, fileName);
                }
            });
        }
        exitDialog.show();
    }

    public final void ensureStorage() {
        if (!AudioPermission.isGranted()) {
            AudioPermission.request();
        }
    }

    /**
     * Based on nanoTime, so the progress throttle and the tap timing are not affected by
     * wall-clock changes.
     */
    public final long getNowMillis() {
        return System.nanoTime() / 1000000;
    }

    public final String stackTraceToString(Exception e) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        return writer.toString();
    }

    /**
     * Progress listener for the MediaPlayer loader, with the same 100 ms throttle as the SoundFile
     * loader; the loading flag it returns carries a cancel back to the decoder.
     */
    private boolean onLoadProgress(double fractionComplete) {
        long now = getNowMillis();
        if (now - lastProgressUpdate > 100) {
            progressDialog.setProgress((int) (progressDialog.getMax() * fractionComplete));
            lastProgressUpdate = now;
        }
        return loading;
    }
    /////////////////////////// MediaPlayer处理（录音文件作载体） ///////////////////////////

    @Override
    public void onDestroy() {
        // Stops whichever player is still playing and releases both before the base class tears down.
        if (mediaPlayer != null) {
            // Each player is stopped only when it is playing, and then released either way.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page start and end analytics calls are paired across onResume and onPause, using the
        // class name as the page id.
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

}
