/*
 * Runs an audio editing screen: it loads one audio file, draws its waveform between two draggable
 * markers, plays it, and sends cut, delete, split, save and undo requests to the presenter. Each
 * load decodes the file into a SoundFile on a worker thread, builds a MediaPlayer or an
 * AudioPlayer, and then posts setupEditor to the UI thread. Marker, waveform and seek-bar
 * callbacks change startPosition, endPosition and scrollOffset, which all use the waveform's
 * position units. refreshUi turns that shared state into marker layout, playback progress and
 * labels. Path callbacks push each new file on pathHistory and reload it; undo pops that list, and
 * save or exit imports whatever path is current.
 */
package com.misatix.moduleaudioediting.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.FileSizeFormatter;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.MarkerView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.WaveformView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.extend.soundfile.SoundFile;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview.RangeView;

import com.blankj.utilcode.util.FileUtils;
import com.umeng.analytics.MobclickAgent;

import app.contract.AudioEditContract;

import app.dialog.ConfirmDialog2;

import player.AudioPlayer;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import com.misatix.moduleaudioediting.R;


import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.audio2.RalleTiaPresenter;

import app.util.ActivityRouter;
import app.util.ListUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

import app.session.AppPrefs;

public class SplitFileActivity extends BaseActivity<RalleTiaPresenter> implements AudioEditContract.View2, MarkerView.Listener, WaveformView.Listener, View.OnClickListener {
    public static final String KEY_PATH = "key_path";
    public static final String KEY_FILENAME = "key_filename";
    public static final String EXTRA_FILE_SIZE = "FileSize";
    public RelativeLayout rlBt;
    public ImageView leftNavIcon;
    public TextView centerTitle;
    public TextView rightNavText;
    public WaveformView waveformView;
    public TextView tvInfo;
    public TextView tvAudioTwo;
    public TextView tvAudioOne;
    public SeekBar seekBar;
    public MarkerView startMarker;
    public MarkerView endMarker;
    public ImageView ivPlay;
    public TextView tvStart;
    public TextView tvEnd;
    public TextView tvCurTime;
    public RangeView rangeView;

    public LinearLayout llContainerBottom;
    public LinearLayout llContainerCut;
    public LinearLayout llContainerDel;
    public LinearLayout llContainerRevocation;
    public ImageView ivRevocation;
    public TextView tvRevocation;
    /**
     * Chooses which player field the play, pause, seek and progress code reads; loadWithSoundFile
     * sets it to true, and initEventAndData sets it from the original file's extension.
     */
    public boolean useSoundPlayer = false;    // 标记当前使用的是哪个播放器
    public String fileName;
    public String audioPath;
    public Long fileSize;
    public File audioFile;
    public String errorMessage;
    /**
     * True from the start of a load until the progress dialog is cancelled; the progress listeners
     * return it to SoundFile, and the loader thread posts setupEditor only while it is still true.
     */
    public boolean loading;
    public ProgressDialog progressDialog;
    /**
     * Time in milliseconds of the last progress-bar update, so the bar is redrawn at most about
     * every 100 ms.
     */
    public long lastUpdateTime;
    public boolean cancelled;
    public Thread loadThread;
    public MediaPlayer mediaPlayer;
    /**
     * Decoded file used by the MediaPlayer loading path; soundFile below is used by the
     * AudioPlayer path.
     */
    public SoundFile cheapSoundFile;
    public SoundFile soundFile;
    public AudioPlayer audioPlayer;
    /**
     * Despite the name, playStartFrame and playEndFrame hold milliseconds from pixelsToMillis;
     * refreshUi pauses once the current position reaches playEndFrame.
     */
    public int playStartFrame;
    public int playEndFrame;
    public Handler uiHandler;

    /**
     * True while a marker is being nudged with keys; onWaveformDraw skips scroll easing while it
     * is set.
     */
    public boolean markerDragging;
    public float density;
    /**
     * Marker margins and insets in pixels, derived from dp values in initWaveform.
     */
    public int startMarkerTopMargin;
    public int endMarkerBottomMargin;
    public int startMarkerInset;
    public int endMarkerInset;
    public int startPosition;                      // 起始图标所在的位置（刻度）
    public int endPosition;                            // 结束图标所在的位置(刻度）
    /**
     * Length of the waveform in the same units as startPosition and endPosition, read from
     * getMaxPos; pixelsToMillis(totalFrames) gives the duration in ms.
     */
    public int totalFrames;
    public int targetScrollOffset;              // 波形图绘制起点时的X轴位置
    public int scrollOffset;                    // 绘制波形图时X轴移动到的实时位置
    /**
     * Set to the waveform's measured width on each draw, so markerWidth / 2 is the offset that
     * centers a position on screen.
     */
    public int markerWidth;
    /**
     * Marker positions saved at touch-down; drag moves are applied relative to these values, not
     * added up step by step.
     */
    public int startMarkerDragStart;
    public int endMarkerDragStart;
    public float touchOriginX;
    /**
     * True while a finger is on the waveform or a marker; setScrollPosition and the fling and ease
     * step in refreshUi do nothing while it is set.
     */
    public boolean scrolling;
    public int scrollStartOffset;
    public long scrollStartTime;
    /**
     * Fling speed in waveform units. refreshUi moves the view by velocity / 30 per step and decays
     * the velocity by 80 until it reaches 0.
     */
    public int flingVelocity;
    /**
     * Tap detection for the seek bar: stays true only while the finger moves no more than 10 px
     * from touchDownX and touchDownY.
     */
    public boolean tapCandidate;
    public boolean startMarkerVisible;
    public boolean endMarkerVisible;
    public long touchDownTime;
    public float touchDownX;
    public float touchDownY;
    public boolean playing;
    /**
     * Split progress read by showCutFile: 0 for a single cut, 1 while the first split piece is
     * requested, 2 once the second piece has been requested.
     */
    public int cutStage;
    /**
     * Width of rangeView, used to turn a touch x on the seek bar into a fraction of the file.
     */
    public int viewWidth;

    public String currentPath;                      // 当前音频文件路径
    public List<String> pathHistory;                // 路径变化历史（用于撤销功能）
    public boolean hasEdits;                        // 是否有编辑操作（用于退出时提示）
    public ConfirmDialog2 exitDialog;
    public ConfirmDialog2 saveDialog;
    public ConfirmDialog2 cutDialog;
    public ConfirmDialog2 cutDoneDialog;

    /**
     * Only the defaults that must exist before lifecycle setup are set here; currentPath stays
     * empty until initEventAndData copies audioPath into it.
     */
    public SplitFileActivity() {
        useSoundPlayer = false;
        tapCandidate = true;
        touchDownTime = System.currentTimeMillis();
        touchDownX = 0;
        touchDownY = 0;
        viewWidth = 0;
        currentPath = "";
        pathHistory = new ArrayList<>();
        hasEdits = false;
    }

    @Override
    public void onWaveformDraw() {
        // Store the current width first, because refreshUi and the scroll clamping below depend on
        // it.
        markerWidth = waveformView.getMeasuredWidth();
        // Calls refreshUi again only while something is still moving: easing toward a new target
        // offset (unless a marker is being key-dragged), playback, or a fling. Each call advances
        // that motion one step and invalidates the waveform.
        if (targetScrollOffset != scrollOffset && !markerDragging) {
            refreshUi();
        } else if (playing) {
            refreshUi();
        } else if (flingVelocity != 0) {
            refreshUi();
        }
    }

    @Override
    public void onMarkerDraw() {

    }

    @Override
    public void onMarkerKeyUp() {
        markerDragging = false;
        refreshUi();
    }

    /**
     * Key nudge to the right. Moving the start marker shifts the end marker by the same actual
     * distance, so the selection keeps its length until it hits the end. Example with totalFrames
     * 1000: start 100, end 300, delta 50 gives 150 and 350; start 980, end 990, delta 50 gives
     * 1000 and 1000.
     */
    @Override
    public void onMarkerRight(MarkerView marker, int delta) {
        markerDragging = true;
        if (marker == startMarker) {
            int oldStart = startPosition;
            startPosition += delta;
            if (startPosition > totalFrames) {
                startPosition = totalFrames;
            }
            endPosition += startPosition - oldStart;
            if (endPosition > totalFrames) {
                endPosition = totalFrames;
            }
            scrollToStartMarker();
        }
        if (marker == endMarker) {
            endPosition += delta;
            if (endPosition > totalFrames) {
                endPosition = totalFrames;
            }
            scrollToEndMarker();
        }
        updateRangeView(startPosition, endPosition);
        refreshUi();
    }

    /**
     * Key nudge to the left, clamped at 0. Moving the start marker drags the end marker by the
     * same clamped amount. When the two markers coincide, nudging the end marker moves both
     * together, so end never falls below start.
     */
    @Override
    public void onMarkerLeft(MarkerView marker, int delta) {
        markerDragging = true;

        if (marker == startMarker) {
            int oldStart = startPosition;
            startPosition = clampToDuration(oldStart - delta);
            endPosition = clampToDuration(endPosition - (oldStart - startPosition));
            scrollToStartMarker();
        }
        if (marker == endMarker) {
            if (endPosition == startPosition) {
                startPosition = clampToDuration(startPosition - delta);
                endPosition = startPosition;
            } else {
                endPosition = clampToDuration(endPosition - delta);
            }

            scrollToEndMarker();
        }

        updateRangeView(startPosition, endPosition);
        refreshUi();
    }

    /**
     * Zoom changes the scale of the position units, so positions, length and offset are read back
     * from the view rather than kept; setting the target equal to the offset stops any easing.
     */
    @Override
    public void onWaveformZoomIn() {
        waveformView.zoomIn();
        startPosition = waveformView.getStart();
        endPosition = waveformView.getEnd();
        totalFrames = waveformView.getMaxPos();
        scrollOffset = waveformView.getOffset();
        targetScrollOffset = scrollOffset;
        refreshUi();
    }

    @Override
    public void onWaveformZoomOut() {
        waveformView.zoomOut();
        startPosition = waveformView.getStart();
        endPosition = waveformView.getEnd();
        totalFrames = waveformView.getMaxPos();
        scrollOffset = waveformView.getOffset();
        targetScrollOffset = scrollOffset;
        refreshUi();
    }

    /**
     * Saves the finger origin and the starting offset, so touch moves scroll relative to them; it
     * also cancels any fling in progress.
     */
    @Override
    public void onWaveformTouchStart(float x) {
        scrolling = true;
        touchOriginX = x;
        scrollStartOffset = scrollOffset;
        flingVelocity = 0;
        scrollStartTime = getCurrentTime();
    }

    @Override
    public void onWaveformFling(float vx) {
        // The velocity is negated because moving the finger left must scroll the content right;
        // refreshUi then carries the fling along step by step.
        scrolling = false;
        targetScrollOffset = scrollOffset;
        flingVelocity = (int) (-vx);
        refreshUi();
    }

    @Override
    public void onWaveformTouchEnd() {
        scrolling = false;
        targetScrollOffset = scrollOffset;
        // A release within 300 ms of touch-down counts as a tap. touchOriginX + scrollOffset
        // converts the screen x into a waveform position.
        long elapsedMsec = getCurrentTime() - scrollStartTime;
        if (elapsedMsec < 300) {
            if (playing) {
                int seekMsec = waveformView.pixelsToMillis((int) (touchOriginX + scrollOffset));
                // While playing, a tap inside the current play window seeks to it in ms, and a tap
                // outside it pauses playback instead.
                if (seekMsec >= playStartFrame &&
                        seekMsec < playEndFrame) {
                    if (useSoundPlayer) {
                        audioPlayer.seekTo(seekMsec);
                    } else {
                        mediaPlayer.seekTo(seekMsec);
                    }
                } else {
                    pausePlayback();
                }
            } else {
                // When idle, a tap starts playback from the tapped position; playFrom picks where
                // playback stops.
                playFrom((int) (touchOriginX + scrollOffset));
            }
        }
    }

    @Override
    public void onWaveformTouchMove(float x) {
        // Scrolls by the finger's distance from its origin, clamped to 0..totalFrames.
        scrollOffset = clampToDuration((int) (scrollStartOffset + (touchOriginX - x)));
        refreshUi();
    }

    /**
     * Both marker positions are saved whichever marker is touched, because dragging the start
     * marker moves the whole selection.
     */
    @Override
    public void onMarkerTouchStart(MarkerView marker, float x) {
        scrolling = true;
        touchOriginX = x;
        startMarkerDragStart = startPosition;
        endMarkerDragStart = endPosition;
    }

    @Override
    public void onMarkerTouchEnd(MarkerView marker) {
        // setScrollPosition only sets the target offset; the refresh 100 ms later lets the scroll
        // ease toward the released marker.
        markerDragging = false;
        if (marker == startMarker) {
            moveToStartMarker();
        } else {
            moveToEndMarker();
        }

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshUi();
            }
        }, 100);
    }

    @Override
    public void onMarkerTouchMove(MarkerView marker, float x) {
        // Offset in screen pixels from touch-down, applied in waveform units at the current zoom.
        float delta = x - touchOriginX;
        if (marker == startMarker) {
            // Each end is clamped on its own, so at the edges the selection can shrink. Example
            // with totalFrames 1000: drag-start 800 and 950 with delta 100 gives 900 and 1000.
            startPosition = clampToDuration((int) (startMarkerDragStart + delta));
            endPosition = clampToDuration((int) (endMarkerDragStart + delta));
        } else {
            endPosition = clampToDuration((int) (endMarkerDragStart + delta));
            // The end marker cannot pass the start marker; it stops at startPosition.
            if (endPosition < startPosition) {
                endPosition = startPosition;
            }
        }
        updateRangeView(startPosition, endPosition);
        refreshUi();
    }

    @Override
    public void onMarkerFocus(MarkerView marker) {
        scrolling = false;
        if (marker == startMarker) {
            scrollToStartMarker();
        } else {
            scrollToEndMarker();
        }
    }

    @Override
    public void onMarkerEnter(MarkerView marker) {
    }

    /**
     * Adds the new path to the undo history and reloads it. The player is chosen from the
     * extension of the original audioPath, not the new path.
     */
    @Override
    public void onPathChangedByExtension(String path) {
        pathHistory.add(path);
        currentPath = path;
        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getAudioExtension(audioPath))){
            loadWithMediaPlayer(currentPath);
        }else {
            loadWithSoundFile(currentPath);
        }
    }

    /**
     * Unlike onPathChangedByExtension, this reload keeps whichever player type is active now.
     */
    @Override
    public void onAudioPathChanged(String path) {
        pathHistory.add(path);
        currentPath = path;
        if (useSoundPlayer) {
            loadWithSoundFile(currentPath);
        } else {
            loadWithMediaPlayer(currentPath);
        }
    }

    @Override
    public void onPathChanged(String path) {
        pathHistory.add(path);
        currentPath = path;
        if (useSoundPlayer) {
            loadWithSoundFile(currentPath);
        } else {
            loadWithMediaPlayer(currentPath);
        }
    }

    /**
     * Posts events that close two other screens by name, refresh the file list and select tab 1,
     * then opens the main screen and closes this one.
     */
    @Override
    public void onFileSaved() {
        RxBus.getDefault().post(new FinishActyEvent("SelecFileActivity"));
        RxBus.getDefault().post(new FinishActyEvent("AllAudioFileActivity"));
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        RxBus.getDefault().post(new TabEvent(1));
        ActivityRouter.openMain(this);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_split_file;
    }

    /**
     * Both player fields and both sound files are nulled before initWaveform, so that call leaves
     * totalFrames at 0; the real length comes from setupEditor after loading ends. The original
     * path becomes the first entry of pathHistory, which undo never removes.
     */
    @Override
    public void initEventAndData() {
        mediaPlayer = null;
        audioPlayer = null;
        playing = false;
        progressDialog = null;
        loadThread = null;
        cheapSoundFile = null;
        soundFile = null;
        markerDragging = false;
        uiHandler = new Handler();
        currentPath = audioPath;
        pathHistory.add(currentPath);
        initWaveform();
        // Supported transcribe formats go through MediaPlayer with cheapSoundFile; every other
        // extension goes through AudioPlayer with soundFile.
        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getAudioExtension(audioPath))){
            useSoundPlayer = false;
            loadWithMediaPlayer(currentPath);
        }else {
            useSoundPlayer = true;
            loadWithSoundFile(currentPath);
        }

        // Runs after the loader thread starts, so the range view is reset here and
        // rangeView.getWidth() may still be 0 if layout has not happened yet.
        bindListeners();
    }

    /**
     * The exit prompt appears only when hasEdits is set, which setupEditor sets whenever
     * pathHistory holds more than one path.
     */
    public final void onBackRequested() {
        if (hasEdits) {
            showExitDialog();
        } else {
            finish();
        }
    }

    /**
     * The dialog is created on first use and reused; saving on exit imports the current path under
     * the original fileName.
     */
    public final void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog2(mActivity, "你编辑的录音未保存，确定退出？", "直接退出", "保存后退出");

            exitDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void leftBtn() {
                    exitDialog.dismiss();
                    finish();
                }

                @Override
                public void rightBtn() {
                    exitDialog.dismiss();
                    mPresenter.importFile(currentPath, fileName);
                }

                @Override
                public void ondis() {

                }
            });
        }
        exitDialog.show();
    }

    /**
     * The range view starts at the full file, 0 to 1. Moving its pins maps the fractions back into
     * positions; for example, totalFrames 1000 with pins 0.2 and 0.6 gives 200 and 600.
     */
    public final void bindListeners() {
        rangeView.setRangeValues(0, 1);
        rangeView.setPlayValues(0);

        rangeView.setRangeValueChangeListener((leftPinIndex, rightPinIndex, leftPinValue, rightPinValue) -> {
            startPosition = (int) (totalFrames * leftPinValue);
            endPosition = (int) (totalFrames * rightPinValue);
            refreshUi();
        });
        viewWidth = rangeView.getWidth();
        // setOnTouchListener replaces the listener set in initevent. Because
        // handleSeekTouchConsumed always returns true, the SeekBar itself never gets these
        // touches.
        seekBar.setOnTouchListener((v, event) -> handleSeekTouchConsumed(v, event));
    }

    // A short tap on the seek bar seeks while playing, otherwise starts playback at that point
    private boolean handleSeekTouchConsumed(View v, MotionEvent event) {
        // The width is read on every event because it is 0 until layout.
        viewWidth = rangeView.getWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tapCandidate = true;
                touchDownTime = System.currentTimeMillis();
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - touchDownX;
                float dy = event.getY() - touchDownY;
                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    tapCandidate = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap must stay within 10 px and last under 500 ms.
                if (tapCandidate && System.currentTimeMillis() - touchDownTime < 500) {
                    if (playing) {
                        // While playing, x is scaled to ms: x 150 on a 600 px view of a 60000 ms
                        // file seeks to 15000 ms.
                        int seekMsec = (int) (event.getX() / viewWidth * getTotalPixels());
                        if (useSoundPlayer) {
                            audioPlayer.seekTo(seekMsec);
                        } else {
                            mediaPlayer.seekTo(seekMsec);
                        }
                    } else {
                        // When idle, x is scaled to waveform units and passed to playFrom, which
                        // expects positions rather than ms.
                        int position = (int) (event.getX() / viewWidth * totalFrames);
                        playFrom(position);
                    }
                    return true;
                }
                break;
        }
        return true;
    }

    /**
     * Despite the name, returns the file duration in milliseconds, obtained by converting the
     * waveform length with pixelsToMillis; the seek bar max and the size estimates use it.
     */
    public final int getTotalPixels() {
        return waveformView.pixelsToMillis(totalFrames);
    }

    /**
     * Sizes given in dp are turned into pixels; at density 3, for example, the 46 dp start inset
     * becomes 138 px.
     */
    public final void initWaveform() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;

        startMarkerInset = (int) (46 * density);
        endMarkerInset = (int) (48 * density);
        startMarkerTopMargin = (int) (10 * density);
        endMarkerBottomMargin = (int) (10 * density);

        updatePlayIcon();
        waveformView.setListener(this);

        totalFrames = 0;
        // A waveform is attached only when a sound file is already loaded and the view has none
        // yet; which field is used follows the same extension rule as the loaders.
        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getAudioExtension(audioPath))) {
            if (cheapSoundFile != null && !waveformView.hasSoundFile()) {
                waveformView.setSoundFile(cheapSoundFile);
                waveformView.setDensity(density);
                totalFrames = waveformView.getMaxPos();
            }
        }else {
            if (soundFile != null && !waveformView.hasSoundFile()) {
                waveformView.setSoundFile(soundFile);
                waveformView.setDensity(density);
                totalFrames = waveformView.getMaxPos();
            }
        }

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

        refreshUi();
    }

    @Override
    public void inject() {
        mPresenter = new RalleTiaPresenter();
    }

    /**
     * getBundleData must run before initView here, and both must run before the title is set,
     * since the title is fileName from the intent.
     */
    @Override
    public void initToolbar() {
        getBundleData();
        initView();
        centerTitle.setText(fileName);
        rightNavText.setText("保存");
        rightNavText.setVisibility(View.VISIBLE);
        StatusBarUtils.setBlueStatusAndNavBar(this, getWindow());
        initevent();
    }

    public final void initevent() {
        seekBar.setOnTouchListener((v, event) -> handleSeekTouch(v, event));
    }

    /**
     * Same tap detection as handleSeekTouchConsumed, but it returns false for everything except a
     * tap, so the SeekBar still handles drags itself.
     */
    private boolean handleSeekTouch(View v, MotionEvent event) {
        viewWidth = rangeView.getWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tapCandidate = true;
                touchDownTime = System.currentTimeMillis();
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - touchDownX;
                float dy = event.getY() - touchDownY;
                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    tapCandidate = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tapCandidate && System.currentTimeMillis() - touchDownTime < 500) {
                    if (playing) {
                        int seekMsec = (int) (event.getX() / viewWidth * getTotalPixels());
                        if (useSoundPlayer) {
                            audioPlayer.seekTo(seekMsec);
                        } else {
                            mediaPlayer.seekTo(seekMsec);
                        }
                    } else {
                        int position = (int) (event.getX() / viewWidth * totalFrames);
                        playFrom(position);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    public final void initView() {
        leftNavIcon = (ImageView) findViewById(R.id.iv_navigation_bar_left);
        leftNavIcon.setOnClickListener(this);
        centerTitle = (TextView) findViewById(R.id.tv_navigation_bar_center);
        rightNavText = (TextView) findViewById(R.id.tv_navigation_bar_right);
        rightNavText.setOnClickListener(this);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        waveformView = (WaveformView) findViewById(R.id.waveform);
        startMarker = (MarkerView) findViewById(R.id.startmarker);
        endMarker = (MarkerView) findViewById(R.id.endmarker);
        tvCurTime = (TextView) findViewById(R.id.tv_cur_time);
        tvStart = (TextView) findViewById(R.id.tv_start);
        tvStart.setOnClickListener(this);
        ivPlay = (ImageView) findViewById(R.id.iv_play);
        ivPlay.setOnClickListener(this);
        tvEnd = (TextView) findViewById(R.id.tv_end);
        tvEnd.setOnClickListener(this);
        rangeView = findViewById(R.id.rangeView);
        llContainerBottom = findViewById(R.id.ll_container_bottom);
        llContainerCut = (LinearLayout) findViewById(R.id.ll_container_cut);
        llContainerCut.setOnClickListener(this);
        llContainerDel = (LinearLayout) findViewById(R.id.ll_container_del);
        llContainerDel.setOnClickListener(this);
        llContainerRevocation = (LinearLayout) findViewById(R.id.ll_container_revocation);
        llContainerRevocation.setOnClickListener(this);
        ivRevocation = (ImageView) findViewById(R.id.iv_revocation);
        tvRevocation = (TextView) findViewById(R.id.tv_revocation);
        seekBar = findViewById(R.id.seekbar_speed);
        tvAudioTwo = findViewById(R.id.tv_audio_two);
        tvAudioOne = findViewById(R.id.tv_audio_one);
        rlBt = findViewById(R.id.rl_bt);
        rlBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Returns early when isFastRepeatClick reports a repeated click.
        if (isFastRepeatClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_navigation_bar_left) {
            onBackRequested();

        } else if (id == R.id.tv_navigation_bar_right) {
            // Saving needs the current file on disk; the save dialog then imports it.
            if (!FileUtils.isFileExists(currentPath)) {
                showToast("操作音频文件异常");
                return;
            }
            showSaveHitDialog();
        } else if (id == R.id.tv_start) {

        } else if (id == R.id.iv_play) {
            // Play button: starts from the start marker or, if already playing, pauses, because
            // playFrom toggles.
            playFrom(startPosition);

        } else if (id == R.id.tv_end) {

        } else if (id == R.id.ll_container_cut) {
            // A selection covering the whole file counts as no selection.
            if (startPosition == 0 && endPosition == totalFrames) {
                showToast("请先选中需要剪辑的音频段");
                return;
            }
            if (!FileUtils.isFileExists(currentPath)) {
                showToast("操作音频文件异常");
                return;
            }
            MobclickAgent.onEvent(this, "edit_file_cut");
            // The selection is cut out as one new file; cutStage 0 keeps showCutFile from starting
            // a second piece.
            cutStage = 0;
            // Marker positions are converted to ms before going to the presenter.
            mPresenter.cutFile(currentPath, waveformView.pixelsToMillis(startPosition), waveformView.pixelsToMillis(endPosition), fileName);
        } else if (id == R.id.ll_container_del) {
            if (startPosition == 0 && endPosition == totalFrames) {
                showToast("请先选中需要删除的音频段");
                return;
            }
            if (!FileUtils.isFileExists(currentPath)) {
                showToast("操作音频文件异常");
                return;
            }
            MobclickAgent.onEvent(this, "edit_file_del");
            // Exactly one of the three cases below runs for a valid selection: it touches the
            // start, it touches the end, or it lies inside. Each case passes the ms boundaries of
            // the parts outside the selection.
            if (startPosition == 0 && endPosition < totalFrames) {
                mPresenter.copyRange(currentPath, waveformView.pixelsToMillis(endPosition), waveformView.pixelsToMillis(totalFrames));
            }
            if (startPosition > 0 && endPosition == totalFrames) {
                mPresenter.copyPrefix(currentPath, waveformView.pixelsToMillis(startPosition));
            }
            if (startPosition > 0 && endPosition < totalFrames) {
                mPresenter.mergeAudio(currentPath, waveformView.pixelsToMillis(startPosition), waveformView.pixelsToMillis(endPosition), waveformView.pixelsToMillis(totalFrames));
            }
        } else if (id == R.id.ll_container_revocation) {
            // Undo needs at least two entries so the original path always stays. It drops the
            // newest path and reloads the previous one with the current player type.
            if (!ListUtils.isListEmpty(pathHistory) && pathHistory.size() > 1) {
                pathHistory.remove(pathHistory.size() - 1);
                currentPath = pathHistory.get(pathHistory.size() - 1);
                if (useSoundPlayer) {
                    loadWithSoundFile(currentPath);
                } else {
                    loadWithMediaPlayer(currentPath);
                }
            } else {
                showToast("到底了~~");
            }
        } else if (id == R.id.rl_bt) {
            // A split point must lie strictly inside the file; progress is in ms, and its max is
            // getTotalPixels.
            if (seekBar.getProgress() == 0 || seekBar.getProgress() == getTotalPixels()) {
                showToast("请先选中需要分割的音频段");
                return;
            }
            if (!FileUtils.isFileExists(currentPath)) {
                showToast("操作音频文件异常");
                return;
            }
            showCutDialog();
        }
    }

    /**
     * Created on first use and reused. Confirming starts the two-stage split that showCutFile
     * completes.
     */
    public final void showCutDialog() {
        if (cutDialog == null) {
            cutDialog = new ConfirmDialog2(mActivity,
                    "分割会生成新的音频，原音频不受影响。确认分割吗？",
                    "取消",
                    "确认");

            cutDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void leftBtn() {
                    cutDialog.dismiss();
                }

                @Override
                public void rightBtn() {
                    cutDialog.dismiss();
                    // The split runs in two stages. This first call writes 0..progress, and
                    // showCutFile starts the second when it is called back. Playback is paused
                    // first, since it moves the seek bar and so the second piece's start.
                    pausePlayback();
                    cutStage = 1;
                    mPresenter.cutFile(currentPath, 0, seekBar.getProgress(), "第一段" + fileName);
                }

                @Override
                public void ondis() {

                }
            });
        }
        cutDialog.show();
    }

    public final void syncIfNeeded() {
        if (!AppPrefs.isCheckModeEnabled()) {
            if (AppPrefs.isCrazyAdEnabled()) {
                AppPrefs.isAdClosed();
            }
        }
    }

    /**
     * Created on first use and reused. The right button refreshes the file list, selects tab 1 and
     * returns to the main screen.
     */
    public final void showCutDoneDialog() {
        if (cutDoneDialog == null) {
            cutDoneDialog = new ConfirmDialog2(mActivity,
                    "剪辑成功！已保存至文件库列表。",
                    "继续剪辑",
                    "去查看");

            cutDoneDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void leftBtn() {
                    cutDoneDialog.dismiss();
                    syncIfNeeded();
                }

                @Override
                public void rightBtn() {
                    cutDoneDialog.dismiss();
                    RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
                    RxBus.getDefault().post(new TabEvent(1));
                    ActivityRouter.openMain(SplitFileActivity.this);
                    finish();
                }

                @Override
                public void ondis() {

                }
            });
        }
        cutDoneDialog.show();
    }

    @Override
    public void showCutFile() {
        if (cutStage == 1) {
            cutStage++;
            mPresenter.cutFile(currentPath, seekBar.getProgress(), getTotalPixels(), "第二段" + fileName);
        } else {
            RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
            finish();
        }
    }

    /**
     * Formats seconds with two decimals, rounding the hundredths. 1.5 gives "1.50", and 2.05 gives
     * "2.05". 3.996 rounds to 100 hundredths, which carries into the whole seconds and gives
     * "4.00".
     */
    public final String formatSeconds(double seconds) {
        int wholeSeconds = (int) seconds;
        int hundredths = (int) (100 * (seconds - wholeSeconds) + 0.5);

        if (hundredths >= 100) {
            wholeSeconds++;
            hundredths -= 100;
            if (hundredths < 10) hundredths *= 10;
        }

        if (hundredths < 10) return wholeSeconds + ".0" + hundredths;
        else return wholeSeconds + "." + hundredths;
    }

    public final void updatePlayIcon() {
        if (playing) {
            ivPlay.setImageResource(R.drawable.white_pause);
        } else {
            ivPlay.setImageResource(R.drawable.white_play);
        }
    }

    /**
     * Missing extras leave the fields null; a missing size key reads as 0 through getLong.
     */
    public final void getBundleData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            audioPath = extras.getString(KEY_PATH);
            fileName = extras.getString(KEY_FILENAME);
            fileSize = extras.getLong(EXTRA_FILE_SIZE);
        }
    }

    /**
     * Returns an empty string until the waveform has been initialized, so the marker content
     * descriptions carry no time until then.
     */
    public final String getTimeDescription(int x) {
        if (waveformView != null && waveformView.isInitialized()) {
            return formatSeconds(waveformView.pixelsToSeconds(x));
        }
        return "";
    }

    /**
     * Milliseconds from nanoTime, which is monotonic, so wall-clock changes do not affect tap
     * timing or progress throttling.
     */
    public final long getCurrentTime() {
        return System.nanoTime() / 1000000;
    }

    public final void loadWithMediaPlayer(String path) {
        // A player that is playing is paused and detached now, and stopped and released 300 ms
        // later on a new Handler.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pausePlayback();
            final MediaPlayer oldPlayer = mediaPlayer;
            mediaPlayer = null;
            new Handler().postDelayed(() -> {
                oldPlayer.stop();
                oldPlayer.release();
            }, 300);
        }
        audioFile = new File(path);
        lastUpdateTime = getCurrentTime();
        loading = true;
        cancelled = false;
        // A new cancellable progress dialog is shown for each load; cancelling it makes the
        // progress listener return false and marks the load cancelled.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.progress_dialog_loading);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(dialog -> onLoadCancel(dialog));
        progressDialog.show();
        SoundFile.ProgressListener progressListener = fraction -> onLoadProgress(fraction);
        loadThread = new Thread() {
            public void run() {
                try {
                    // Decoding runs on the worker thread. A null result leads to an error built
                    // from the file name's last dot-separated part, or to the no-extension message
                    // when the name has no dot.
                    cheapSoundFile = SoundFile.create(audioFile.getAbsolutePath(), progressListener);
                    if (cheapSoundFile == null) {
                        progressDialog.dismiss();
                        String[] components = audioFile.getName().toLowerCase().split("\\.");
                        String err;
                        if (components.length < 2) {
                            err = getResources().getString(R.string.no_extension_error);
                        } else {
                            err = getResources().getString(R.string.bad_extension_error) + " " + components[components.length - 1];
                        }
                        Runnable runnable = new Runnable() {
                            public void run() {
                                showResultDialog(new Exception(), err);
                            }
                        };
                        uiHandler.post(runnable);
                        return;
                    }
                    // The MediaPlayer is prepared synchronously here, off the UI thread, before
                    // the editor is set up.
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.prepare();
                } catch (final Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    errorMessage = e.toString();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvInfo.setText(errorMessage);
                        }
                    });
                    e.toString();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog(e, R.string.read_error);
                        }
                    };
                    uiHandler.post(runnable);
                    return;
                }
                progressDialog.dismiss();
                // After a normal load the editor setup is posted to the UI thread; if the dialog
                // was cancelled, the screen closes instead.
                if (loading) {
                    Runnable runnable = new Runnable() {
                        public void run() {
                            setupEditor();
                        }
                    };
                    uiHandler.post(runnable);
                } else if (cancelled) {
                    finish();
                }
            }
        };
        loadThread.start();
    }

    /**
     * Same flow as loadWithMediaPlayer, but it switches to the AudioPlayer path for good and fills
     * soundFile instead of cheapSoundFile.
     */
    public final void loadWithSoundFile(String path) {
        useSoundPlayer = true;

        if (audioPlayer != null && audioPlayer.isPlaying()) {
            pausePlayback();
            final AudioPlayer oldAudioPlayer = audioPlayer;
            audioPlayer = null;
            new Handler().postDelayed(() -> {
                oldAudioPlayer.stop();
                oldAudioPlayer.release();
            }, 300);
        }
        audioFile = new File(path);
        lastUpdateTime = getCurrentTime();
        loading = true;
        cancelled = false;
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.progress_dialog_loading);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(dialog -> onPlayerLoadCancel(dialog));
        progressDialog.show();
        SoundFile.ProgressListener listener =
                new SoundFile.ProgressListener() {
                    @Override
                    public boolean reportProgress(double fractionComplete) {
                        // Same throttling as onLoadProgress: the bar moves at most every 100 ms,
                        // scaled from a 0..1 fraction to the dialog's max.
                        long now = getCurrentTime();
                        if (now - lastUpdateTime > 100) {
                            progressDialog.setProgress(
                                    (int) (progressDialog.getMax() * fractionComplete));
                            lastUpdateTime = now;
                        }
                        return loading;
                    }
                };
        loadThread = new Thread() {
            public void run() {
                try {
                    soundFile = SoundFile.create(
                            audioFile.getAbsolutePath(),
                            listener);
                    if (soundFile == null) {
                        progressDialog.dismiss();
                        String[] components = audioFile.getName().toLowerCase().split("\\.");
                        String err;
                        if (components.length < 2) {
                            err = getResources().getString(R.string.no_extension_error);
                        } else {
                            err = getResources().getString(R.string.bad_extension_error) + " " + components[components.length - 1];
                        }
                        Runnable runnable = new Runnable() {
                            public void run() {
                                showResultDialog(new Exception(), err);
                            }
                        };
                        uiHandler.post(runnable);
                        return;
                    }
                    // The AudioPlayer is built directly from the decoded file, so no separate
                    // prepare step is needed.
                    audioPlayer = new AudioPlayer(soundFile);
                } catch (final Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    errorMessage = e.toString();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvInfo.setText(errorMessage);
                        }
                    });
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog(e, R.string.read_error);
                        }
                    };
                    uiHandler.post(runnable);
                    return;
                }
                progressDialog.dismiss();
                if (loading) {
                    Runnable runnable = new Runnable() {
                        public void run() {
                            setupEditor();
                        }
                    };
                    uiHandler.post(runnable);
                } else if (cancelled) {
                    finish();
                }
            }
        };
        loadThread.start();
    }

    private void onLoadCancel(DialogInterface dialog) {
        loading = false;
        cancelled = true;
    }

    private void onPlayerLoadCancel(DialogInterface dialog) {
        loading = false;
        cancelled = true;
    }

    /**
     * Returns loading so that SoundFile sees false once the dialog is cancelled.
     */
    private boolean onLoadProgress(double fractionComplete) {
        long now = getCurrentTime();
        if (now - lastUpdateTime > 100) {
            progressDialog.setProgress((int)
                    (progressDialog.getMax() * fractionComplete));
            lastUpdateTime = now;
        }
        return loading;
    }

    /**
     * Renders the full stack trace of the exception into a string.
     */
    public final String stackTraceOf(Exception exception) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        exception.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * Selects the whole file again; positions are in waveform units, so 0 seconds becomes the
     * view's position for time 0.
     */
    public final void resetRange() {
        startPosition = waveformView.secondsToPixels(0.0);
        endPosition = totalFrames;
    }

    /**
     * Runs on the UI thread after each load. Save and undo are enabled only if the history holds
     * an edited path. The waveform, scroll state, selection and labels are all reset for the newly
     * loaded file.
     */
    public final void setupEditor() {
        if (!ListUtils.isListEmpty(pathHistory) && pathHistory.size() > 1) {
            updateSaveButton(true);
        } else {
            updateSaveButton(false);
        }

        // Which sound file is shown depends on the original audioPath extension, matching the
        // field that the first load filled.
        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getAudioExtension(audioPath))){
            waveformView.setSoundFile(cheapSoundFile);
        }else {
            waveformView.setSoundFile(soundFile);
        }
        waveformView.setDensity(density);
        totalFrames = waveformView.getMaxPos();

        scrolling = false;
        scrollOffset = 0;
        targetScrollOffset = 0;
        flingVelocity = 0;
        resetRange();
        if (endPosition > totalFrames) {
            endPosition = totalFrames;
        }
        rangeView.setRangeValues(0, 1);
        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getAudioExtension(audioPath))){
            String a = "格式：" + cheapSoundFile.getFormat() + "  总时长：" + TimeFormatUtils.formatTime(waveformView.pixelsToMillis((totalFrames)));
            tvInfo.setText(a);
            String b = getTotalPixels() + "";
            seekBar.setMax(getTotalPixels());
            tvStart.setText("00:00:00");
            tvEnd.setText("" + TimeFormatUtils.formatTime(waveformView.pixelsToMillis((totalFrames))));
            // The two split-size labels start as 0 for the first piece and the full file size for
            // the second, which matches a split point at time 0.
            tvAudioOne.setText("第1段音频大小：" + 0 + "M");
            tvAudioTwo.setText("第2段音频大小：" + FileSizeFormatter.formatSize(fileSize));
        }else {
            String a = "格式：" + soundFile.getFormat() + "  总时长：" + TimeFormatUtils.formatTime(waveformView.pixelsToMillis((totalFrames)));
            tvInfo.setText(a);
            String b = getTotalPixels() + "";
            seekBar.setMax(getTotalPixels());
            tvStart.setText("00:00:00");
            tvEnd.setText("" + TimeFormatUtils.formatTime(waveformView.pixelsToMillis((totalFrames))));
            tvAudioOne.setText("第1段音频大小：" + 0 + "M");
            tvAudioTwo.setText("第2段音频大小：" + FileSizeFormatter.formatSize(fileSize));
        }
        refreshUi();
    }

    /**
     * Toggles playback: if already playing it only pauses. The argument is a waveform position,
     * while the player is driven in ms.
     */
    public final synchronized void playFrom(int where) {
        if (playing) {
            pausePlayback();
            return;
        }
        if (useSoundPlayer) {
            if (audioPlayer == null) {
                return;
            }
        } else {
            if (mediaPlayer == null) {
                return;
            }
        }
        try {

            playStartFrame = (waveformView.pixelsToMillis(where));
            // Picks where playback stops. With start 200, end 500 and total 1000: from 100 it
            // stops at 200, from 300 it stops at 500, and from 700 it runs to 1000.
            if (where < startPosition) {
                playEndFrame = (waveformView.pixelsToMillis(startPosition));
            } else if (where > endPosition) {
                playEndFrame = (waveformView.pixelsToMillis(totalFrames));
            } else {
                playEndFrame = (waveformView.pixelsToMillis(endPosition));
            }

            if (useSoundPlayer) {
                audioPlayer.setOnCompletionListener(new AudioPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        pausePlayback();
                    }
                });
                // playing is set before the player starts so that refreshUi, called just after,
                // already tracks the position.
                playing = true;
                audioPlayer.seekTo(playStartFrame);
                audioPlayer.start();
            } else {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        pausePlayback();
                    }
                });
                playing = true;
                mediaPlayer.seekTo(playStartFrame);
                mediaPlayer.start();
            }
            refreshUi();
            updatePlayIcon();
        } catch (Exception ex) {
            showErrorDialog(ex, R.string.dialog_hit_error);
        }
    }

    /**
     * Pauses only the player that is active and actually playing, then clears the playback line
     * with -1 and resets the icon.
     */
    public final synchronized void pausePlayback() {
        if (useSoundPlayer) {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.pause();
            }
        } else {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        waveformView.setPlayback(-1);
        playing = false;
        updatePlayIcon();
    }

    /**
     * Applies all shared state to the views, and is called from touch, marker and draw callbacks.
     * While playing, the view follows playback and the labels are updated; otherwise it carries a
     * fling one step or eases toward the target offset, then lays out both markers.
     */
    public final synchronized void refreshUi() {

        if (playing) {
            Long curTime;
            if (useSoundPlayer) {
                curTime = Long.valueOf(audioPlayer.getCurrentPosition());
            } else {
                curTime = Long.valueOf(mediaPlayer.getCurrentPosition());
            }
            // toIntExact throws ArithmeticException if the position does not fit in an int.
            int startX = waveformView.millisToPixels(Math.toIntExact(curTime));
            waveformView.setPlayback(startX);
            // Keeps the playhead centered by targeting half a view width before it.
            setScrollPosition(startX - markerWidth / 2);
            float a =  (float)startX / totalFrames;
            rangeView.setPlayValues(a);
            seekBar.setProgress(Math.toIntExact(curTime));
            tvStart.setText(""+ TimeFormatUtils.formatTime( Math.toIntExact(curTime)));
            // The size labels split the file at the current time using the constant byte-rate
            // estimate.
            tvAudioOne.setText("第1段音频大小："+ FileSizeFormatter.formatSize(estimateFileSize((curTime)))+"");
            tvAudioTwo.setText("第2段音频大小："+ FileSizeFormatter.formatSize(estimateFileSize(getTotalPixels() - (curTime)))+"");

            if (curTime >= playEndFrame) {
                pausePlayback();
            }
        }
        if (!scrolling) {
            if (flingVelocity != 0) {
                // One fling step: a velocity of 500 moves 16 units and leaves 420 for the next
                // step. The offset is clamped so half a view past the end is the limit.
                int deltaV = flingVelocity / 30;
                if (flingVelocity > 80) {
                    flingVelocity -= 80;
                } else if (flingVelocity < -80) {
                    flingVelocity += 80;
                } else {
                    flingVelocity = 0;
                }
                scrollOffset += deltaV;
                if (scrollOffset + markerWidth / 2 > totalFrames) {
                    scrollOffset = totalFrames - markerWidth / 2;
                    flingVelocity = 0;
                }
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                    flingVelocity = 0;
                }
                targetScrollOffset = scrollOffset;
            } else {
                // Eases toward the target by a tenth of the distance each step, or by 1 when
                // closer than 10 units, for example 55 then 50 then 45.
                int delta = targetScrollOffset - scrollOffset;
                if (delta > 10) {
                    scrollOffset += delta / 10;
                } else if (delta > 0) {
                    scrollOffset += 1;
                } else if (delta < -10) {
                    scrollOffset += delta / 10;
                } else if (delta < 0) {
                    scrollOffset -= 1;
                }
            }
        }
        waveformView.setPositions(startPosition, endPosition, scrollOffset);
        waveformView.invalidate();

        // Content descriptions carry each marker's time for accessibility.
        startMarker.setContentDescription(getResources().getText(R.string.start_marker) + " " + getTimeDescription(startPosition));
        endMarker.setContentDescription(getResources().getText(R.string.end_marker) + " " + getTimeDescription(endPosition));

        // A marker is positioned from its waveform position minus the scroll offset and an inset.
        // If it lies wholly off the left edge, it is made invisible with alpha 0 and pinned at x
        // 0; it is shown again through a posted runnable.
        int startX = startPosition - scrollOffset - startMarkerInset;
        if (startX + startMarker.getWidth() >= 0) {
            if (!startMarkerVisible) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        startMarkerVisible = true;
                        startMarker.setAlpha(1f);
                    }
                };
                uiHandler.postDelayed(runnable, 0);
            }
        } else {
            if (startMarkerVisible) {
                startMarker.setAlpha(0f);
                startMarkerVisible = false;
            }
            startX = 0;
        }

        int endX = endPosition - scrollOffset - endMarker.getWidth() + endMarkerInset;
        if (endX + endMarker.getWidth() >= 0) {
            if (!endMarkerVisible) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        endMarkerVisible = true;
                        endMarker.setAlpha(1f);
                    }
                };
                uiHandler.postDelayed(runnable, 0);
            }
        } else {
            if (endMarkerVisible) {
                endMarker.setAlpha(0f);
                endMarkerVisible = false;
            }
            endX = 0;
        }
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The negative right and bottom margins let the marker extend outside the parent's bounds
        // without being squeezed by them.
        params.setMargins(
                startX,
                startMarkerTopMargin,
                -startMarker.getWidth(),
                -startMarker.getHeight());
        startMarker.setLayoutParams(params);

        params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(
                endX,
                waveformView.getMeasuredHeight() - endMarker.getHeight() - endMarkerBottomMargin,
                -startMarker.getWidth(),
                -startMarker.getHeight());
        endMarker.setLayoutParams(params);
    }

    // Size in bytes of the audio up to curTime, assuming a constant byte rate
    public final int estimateFileSize(long curTime) {
        return (int) (fileSize.floatValue() / getTotalPixels() * curTime);
    }

    public final void showErrorDialog(Exception e, int idResource) {
        CharSequence message = getResources().getText(idResource);
        showResultDialog(e, message);
    }

    /**
     * With an exception the dialog gets the failure title and the result is set to
     * RESULT_CANCELED; in both cases its only button closes the screen, and back cannot dismiss
     * it.
     */
    public final void showResultDialog(Exception e, CharSequence message) {
        CharSequence title;
        if (e != null) {
            stackTraceOf(e);
            title = getResources().getText(R.string.alert_title_failure);
            setResult(RESULT_CANCELED, new Intent());
        } else {
            title = getResources().getText(R.string.alert_title_success);
        }
        new AlertDialog.Builder(SplitFileActivity.this)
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
     * Limits a value to the range 0..totalFrames: with totalFrames 1000, -5 becomes 0 and 1200
     * becomes 1000.
     */
    public final int clampToDuration(int value) {
        if (value < 0) {
            return 0;
        }
        if (value > totalFrames) {
            return totalFrames;
        }
        return value;
    }


    /**
     * Sets only the target offset; refreshUi eases toward it. Example: totalFrames 2000 with
     * markerWidth 800 limits the target to 1600. Nothing changes while a finger is down.
     */
    public final void setScrollPosition(int position) {
        if (scrolling) {
            return;
        }
        targetScrollOffset = position;
        if (targetScrollOffset + markerWidth / 2 > totalFrames) {
            targetScrollOffset = totalFrames - markerWidth / 2;
        }
        if (targetScrollOffset < 0) {
            targetScrollOffset = 0;
        }
    }

    public final void updateRangeView(int start, int end) {
        // Converts positions to fractions: start 250 of 1000 is 0.25. When totalFrames is 0, float
        // division gives NaN or Infinity.
        final float a = (float) start / totalFrames;
        final float b = (float) end / totalFrames;
        rangeView.setRangeValues(a, b);
    }



    /**
     * hasEdits is tied to the save button's visibility, so the exit prompt appears exactly when
     * saving is offered.
     */
    public final void updateSaveButton(boolean shouldShow) {
        if (shouldShow) {
            hasEdits = true;
            rightNavText.setVisibility(View.VISIBLE);
            ivRevocation.setImageResource(R.drawable.white_cx);
            tvRevocation.setTextColor(getResources().getColor(R.color.text_white_ffffff));
        } else {
            hasEdits = false;
            rightNavText.setVisibility(View.GONE);
            ivRevocation.setImageResource(R.drawable.gray_cx);
            tvRevocation.setTextColor(getResources().getColor(R.color.text_gray_3D516A));
        }
    }

    /**
     * The move variants only set the target offset; the scroll variants also call refreshUi at
     * once.
     */
    public final void moveToStartMarker() {
        setScrollPosition(startPosition - markerWidth / 2);
    }

    public final void scrollToStartMarker() {
        scrollToPosition(startPosition - markerWidth / 2);
    }

    public final void moveToEndMarker() {
        setScrollPosition(endPosition - markerWidth / 2);
    }

    public final void scrollToEndMarker() {
        scrollToPosition(endPosition - markerWidth / 2);
    }

    public final void scrollToPosition(int position) {
        setScrollPosition(position);
        refreshUi();
    }

    @Override
    public void onDestroy() {
        // Only a player that is still playing is stopped and released here.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Created on first use and reused. Confirming imports the current path under the original
     * fileName.
     */
    public final void showSaveHitDialog() {
        if (saveDialog == null) {
            saveDialog = new ConfirmDialog2(mActivity, "保存会生成新的音频，原音频不受影响。确认保存吗？", "取消", "确认");

            saveDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void leftBtn() {
                    // 取消
                    saveDialog.dismiss();
                }

                @Override
                public void rightBtn() {
                    // 确认保存
                    saveDialog.dismiss();
                    mPresenter.importFile(currentPath, fileName);
                }

                @Override
                public void ondis() {

                }
            });
        }
        saveDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same check as the toolbar back icon and is consumed, so an
        // unsaved edit prompts before the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackRequested();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
