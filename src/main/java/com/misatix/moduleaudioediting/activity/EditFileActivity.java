/*
 * Hosts an audio editor screen: it loads one audio file on a worker thread, draws it in a
 * WaveformView, and lets the user select a segment with two markers, the waveform and a RangeView.
 * The user can then play, cut, delete, save or undo. Selection and scroll positions are kept in
 * waveform pixels and converted to milliseconds only for playback, labels and presenter calls.
 * Marker, waveform and range callbacks all change the same shared fields and then call
 * updateViews, which animates scrolling, tracks playback and lays out the markers. Edits go to
 * AudioProcessPresenter2; its View2 callbacks push each resulting path onto pathHistory and
 * reload, and undo pops that history. Playback runs either through AudioPlayer over a SoundFile or
 * through MediaPlayer over the file, chosen by useCompressed.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.MarkerView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.WaveformView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.extend.soundfile.SoundFile;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview.RangeView;

import com.blankj.utilcode.util.FileUtils;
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

import com.misatix.moduleaudioediting.R;

import app.session.AppPrefs;

import app.util.ActivityRouter;
import app.util.ListUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;


/**
 * 描述：音频编辑界面，可进行普通的剪辑操作
 */

public class EditFileActivity extends BaseActivity<AudioProcessPresenter2> implements TransferContract.View2, MarkerView.Listener, WaveformView.Listener, View
        .OnClickListener {


    public ImageView backButton;
    public TextView titleView;
    public TextView saveButton;
    public TextView infoView;
    /**
     * Source file passed in KEY_PATH. Its extension, not the current path, decides several later
     * branches, such as the first loader and which decoded file initWaveform draws.
     */
    public String filePath;
    public String fileName;
    public LinearLayout revokeContainer;
    public LinearLayout bottomContainer;
    public ImageView revokeIcon;
    public TextView revokeText;
    /**
     * Reflects whether pathHistory holds more than one entry and is set by setRevokeEnabled. When
     * true, leaving the screen asks for confirmation first.
     */
    public boolean canRevoke = false;
    public LinearLayout cutContainer;
    public LinearLayout deleteContainer;

    /**
     * True when audio is loaded through SoundFile and AudioPlayer, false for WavFile and
     * MediaPlayer.
     */
    public boolean useCompressed = false;
    public File file;
    /**
     * Decoded file used when the original extension passes AppPrefs.isTranscribeFormatSupported.
     * loadWavFile fills it and initWaveform draws it in that case.
     */
    public SoundFile wavFile;
    /**
     * Decoded file for the other formats. loadSoundFile fills it, and it is also the source
     * AudioPlayer is built from.
     */
    public SoundFile soundFile;
    public ProgressDialog progressDialog;
    /**
     * Clock reading from getCurrentTimeMillis at the last progress-bar update, used to limit
     * updates to one per 100 ms.
     */
    public long lastProgressTime;
    public Thread loadThread;
    public Handler handler;
    /**
     * Returned from each progress callback. Each load starts it as true, and cancelling the
     * progress dialog sets it false, after which the worker finishes the activity instead of
     * drawing the waveform.
     */
    public boolean loadCancelled;
    /**
     * Set together with loadCancelled=false when the dialog is cancelled, and read by the worker
     * thread once decoding returns.
     */
    public boolean finishAfterLoad;
    public String errorMessage;

    public WaveformView waveform;

    public AudioPlayer player;
    public MediaPlayer mediaPlayer;
    public boolean playing;

    /**
     * Measured width of the waveform in pixels, refreshed on each draw callback. Half of it is
     * subtracted from a position to get the scroll that centres that position.
     */
    public int waveformWidth;
    public MarkerView startMarker;
    public MarkerView endMarker;

    /**
     * Pixel paddings that initDimensions derives from dp values, as are startMarkerTop,
     * endMarkerBottom and startMarkerOffset below. updateViews uses them when placing the markers.
     */
    public int endMarkerPadding;

    public TextView curTimeView;
    public TextView startTimeView;
    public TextView endTimeView;
    public ImageView playButton;
    public boolean startMarkerVisible;
    public boolean endMarkerVisible;
    public int startMarkerTop;
    public int endMarkerBottom;
    public int startMarkerOffset;

    public RangeView rangeView;
    /**
     * Width of the RangeView in pixels. It is read again on every touch because getWidth() returns
     * 0 before the view has been laid out.
     */
    public int rangeWidth = 0;
    public boolean dragging;
    /**
     * Selection start and end, and the scrollable length, all in waveform pixels. clampPos keeps
     * start and end within 0..maxPos, and waveform.pixelsToMillis turns them into times.
     */
    public int startPos;
    public int endPos;
    public int maxPos;
    /**
     * Current horizontal scroll of the waveform in pixels, and the scroll that updateViews eases
     * toward. The two differ while an animated scroll is in progress.
     */
    public int offset;
    public int targetOffset;

    /**
     * Fling speed. Each updateViews call moves offset by velocity/30 and shrinks velocity by 80
     * toward zero.
     */
    public int velocity;
    /**
     * Snapshots taken at touch start, so each move is computed from where the drag began rather
     * than added up step by step.
     */
    public float touchStartX;
    public int dragStartOffset;
    public int dragStartStart;
    public int dragStartEnd;
    /**
     * Touch-down time from getCurrentTimeMillis. A waveform release within 300 ms of it counts as
     * a tap.
     */
    public long touchDownTime;

    public float density;
    /**
     * True while a marker is moved by key presses. It stops the draw callback from running the
     * scroll animation until onMarkerKeyUp or a focus change clears it.
     */
    public boolean markerTouched;

    /**
     * Tap detection state for the range bar. A touch counts as a click while it moves no more than
     * 10 px on either axis and ends within 500 ms.
     */
    public boolean touchClick = true;
    public long touchDownMillis = System.currentTimeMillis();
    public float touchDownX = 0.0F;
    public float touchDownY = 0.0F;
    /**
     * Playback window in milliseconds, set by playFrom. updateViews stops playback once the player
     * position reaches playEndPos.
     */
    public int playStartPos;
    public int playEndPos;

    public String currentPath = "";
    /**
     * Stack of audio paths, with the original first and each edit result after it. The last entry
     * equals currentPath, and undo pops it.
     */
    public List<String> pathHistory = new ArrayList<>();


    /**
     * Each dialog is built on first use and reused afterwards.
     */
    public ConfirmDialog2 cutDialog;
    public ConfirmDialog2 saveDialog;
    public ConfirmDialog2 exitDialog;
    public ConfirmDialog2 cutSuccessDialog;

    /**
     * Intent extra keys read by getBundleData.
     */
    public static final String KEY_PATH = "key_path";
    public static final String KEY_FILENAME = "key_filename";


    @Override
    public void onMarkerKeyUp() {
        // Clearing the flag lets the draw callback resume the scroll animation, and updateViews
        // redraws at the marker's final place.
        markerTouched = false;
        updateViews();
    }

    @Override
    public void onMarkerTouchEnd(MarkerView marker) {
        // Ending a marker drag recentres the view on whichever marker was moved.
        dragging = false;
        if (marker == startMarker) {
            scrollToStartMarker();
        } else {
            scrollToEndMarker();
        }
    }

    @Override
    public void onMarkerFocus(MarkerView marker) {
        // Only the scroll target is set here. The updateViews posted 100 ms later on the
        // main-thread handler starts the eased scroll.
        markerTouched = false;
        if (marker == startMarker) {
            alignStartMarker();
        } else {
            alignEndMarker();
        }
        handler.postDelayed(new Runnable() {
            public void run() {
                updateViews();
            }
        }, 100);
    }

    @Override
    public void onMarkerRight(MarkerView marker, int pixels) {
        // Moving the start marker right shifts the whole selection: start 100, end 300, pixels 50
        // and maxPos 1000 give 150 and 350. The end moves by the distance the start actually
        // moved, which is smaller if start clamps at maxPos. The end marker alone only extends the
        // end.
        markerTouched = true;
        if (marker == startMarker) {
            int saveStart = startPos;
            startPos += pixels;
            if (startPos > maxPos) {
                startPos = maxPos;
            }
            endPos += (startPos - saveStart);
            if (endPos > maxPos) {
                endPos = maxPos;
            }
            scrollToStartMarker();
        }
        if (marker == endMarker) {
            endPos += pixels;
            if (endPos > maxPos) {
                endPos = maxPos;
            }
            scrollToEndMarker();
        }
        // RangeView receives the new fractions so both selection displays stay in step.
        updateRange(startPos, endPos);
        updateViews();
    }

    @Override
    public void onWaveformTouchStart(float x) {
        dragging = true;
        touchStartX = x;
        dragStartOffset = offset;
        velocity = 0;
        touchDownTime = getCurrentTimeMillis();
    }

    @Override
    public void onWaveformDraw() {
        // The width is captured here because the view's size is only known once it has been
        // measured.
        waveformWidth = waveform.getMeasuredWidth();
        // updateViews ends with waveform.invalidate(), so calling it here keeps the view stepping
        // frame by frame. This continues while a scroll target is pending, playback runs or a
        // fling is slowing down, and stops once none of these holds.
        if (targetOffset != offset && !markerTouched) {
            updateViews();
        } else if (playing) {
            updateViews();
        } else if (velocity != 0) {
            updateViews();
        }
    }

    @Override
    public void onWaveformTouchMove(float x) {
        // Moving the finger left increases the offset: dragStartOffset 200, touchStartX 500 and x
        // 420 give 280, which is then clamped to 0..maxPos.
        int newOffset = (int) (dragStartOffset + (touchStartX - x));
        offset = clampPos(newOffset);
        updateViews();
    }

    @Override
    public void onWaveformFling(float v) {
        dragging = false;
        // The fling is handed to updateViews, which applies it step by step. The sign is flipped
        // so that a leftward fling scrolls forward.
        targetOffset = offset;
        velocity = (int) (-v);
        updateViews();
    }

    @Override
    public void onWaveformTouchEnd() {
        dragging = false;
        targetOffset = offset;
        // Presses shorter than 300 ms are taps. Longer ones were drags and leave the playback
        // position unchanged.
        boolean onebo = (getCurrentTimeMillis() - touchDownTime) < 300;
        if (onebo) { // go to position
            if (playing) {
                // The tapped pixel is the touch x plus the scroll offset. While playing, a tap
                // inside the current play window seeks there and a tap outside it stops playback.
                int pos = waveform.pixelsToMillis((int) (touchStartX + offset));
                if (pos >= playStartPos && pos < playEndPos) {
                    if (useCompressed) {
                        player.seekTo(pos);
                    } else {
                        mediaPlayer.seekTo(pos);
                    }
                } else {
                    stopPlayback();
                }
            } else {
                // When nothing is playing, playback starts at the tapped pixel, and playFrom
                // decides where it ends from the selection.
                playFrom((int) (touchStartX + offset));
            }
        }
    }

    @Override
    public void onMarkerLeft(MarkerView marker, int pixels) {
        // The start marker moving left shifts both ends by the distance the start actually moved
        // after clamping at 0. The selection keeps its length until it reaches an edge.
        markerTouched = true;
        if (marker == startMarker) {
            int saveStart = startPos;
            startPos = clampPos(startPos - pixels);
            endPos = clampPos(endPos - (saveStart - startPos));
            scrollToStartMarker();
        }
        if (marker == endMarker) {
            // When the selection is empty (end on start), the end marker drags the start left with
            // it, so end never falls below start.
            if (endPos == startPos) {
                startPos -= pixels;
                startPos = clampPos(startPos);
                endPos = startPos;
            } else {
                endPos -= pixels;
                endPos = clampPos(endPos);
            }
            scrollToEndMarker();
        }
        updateRange(startPos, endPos);
        updateViews();
    }

    @Override
    public void onMarkerTouchStart(MarkerView marker, float x) {
        // Marker drags store both ends so that each move is computed from where the drag began.
        dragging = true;
        touchStartX = x;
        dragStartStart = startPos;
        dragStartEnd = endPos;
    }

    @Override
    public void onMarkerTouchMove(MarkerView marker, float x) {
        // The start marker carries the end with it: start 100, end 300 and delta 40 give 140 and
        // 340. When only the end marker moves, it is held at or above start.
        float delta = x - touchStartX;
        if (marker == startMarker) {
            startPos = clampPos((int) (dragStartStart + delta));
            endPos = clampPos((int) (dragStartEnd + delta));
        } else {
            endPos = clampPos((int) (dragStartEnd + delta));
            if (endPos < startPos) {
                endPos = startPos;
            }
        }
        updateRange(startPos, endPos);
        startTimeView.setText(TimeFormatUtils.formatMillis(waveform.pixelsToMillis(startPos)));
        endTimeView.setText(TimeFormatUtils.formatMillis(waveform.pixelsToMillis(endPos)));
        updateViews();
    }

    @Override
    public void onWaveformZoomOut() {
        // Zooming changes the pixel scale, so all pixel positions are read again from the waveform
        // rather than kept. The scroll jumps to the new offset without animation.
        waveform.zoomOut();
        startPos = waveform.getStart();
        endPos = waveform.getEnd();
        maxPos = waveform.getMaxPos();
        offset = waveform.getOffset();
        targetOffset = offset;
        updateViews();
    }

    @Override
    public void onWaveformZoomIn() {
        waveform.zoomIn();
        startPos = waveform.getStart();
        endPos = waveform.getEnd();
        maxPos = waveform.getMaxPos();
        offset = waveform.getOffset();
        targetOffset = offset;
        updateViews();
    }

    @Override
    public void onMarkerEnter(MarkerView marker) {
    }

    @Override
    public void showLoadingFile(String path) {
        // Presenter callbacks push the new edit result onto the undo stack and reload it with the
        // player type already in use.
        pathHistory.add(path);
        currentPath = path;
        if (useCompressed) {
            loadSoundFile(currentPath);
        } else {
            loadWavFile(currentPath);
        }
    }

    @Override
    public void showUploadComplete(String path) {
        // Unlike the other callbacks, this one picks the loader from the original file's
        // extension, not from useCompressed.
        pathHistory.add(path);
        currentPath = path;
        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getAudioExtension(filePath))) {
            loadWavFile(currentPath);
        } else {
            loadSoundFile(currentPath);
        }
    }

    @Override
    public void showTransferPath(String path) {
        pathHistory.add(path);
        currentPath = path;
        if (useCompressed) {
            loadSoundFile(currentPath);
        } else {
            loadWavFile(currentPath);
        }
    }

    @Override
    public void onMarkerDraw() {
    }

    @Override
    public void showRemoteUrl(String inputPath) {
    }

    @Override
    public void showTransferFailed() {
        // Closes the file-picking screens by name through RxBus, asks the file list to refresh,
        // selects tab 1 and returns to the main screen.
        RxBus.getInstance().post(new FinishActyEvent("SelecFileActivity"));
        RxBus.getInstance().post(new FinishActyEvent("AllAudioFileActivity"));
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        RxBus.getInstance().post(new TabEvent(1));
        ActivityRouter.openMain(this);
        finish();
    }

    @Override
    public void showCutFile() {
        // After a cut the same screens close and the list refreshes, but this screen stays open
        // behind the success dialog.
        RxBus.getInstance().post(new FinishActyEvent("SelecFileActivity"));
        RxBus.getInstance().post(new FinishActyEvent("AllAudioFileActivity"));
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        showCutSuccessDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_edit_file;
    }

    @Override
    public void initEventAndData() {
        // Playback and load state are cleared before initDimensions and the first load read them.
        mediaPlayer = null;
        player = null;
        playing = false;
        progressDialog = null;
        loadThread = null;

        wavFile = null;
        soundFile = null;

        markerTouched = false;
        handler = new Handler();

        // The original file seeds the undo stack, so undo can never pop below it.
        currentPath = filePath;
        pathHistory.add(currentPath);
        initDimensions();

        // Supported extensions load through loadWavFile and play with MediaPlayer. All others go
        // through loadSoundFile and AudioPlayer.
        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getAudioExtension(filePath))) {
            useCompressed = false;
            loadWavFile(currentPath);
        } else {
            useCompressed = true;
            loadSoundFile(currentPath);
        }
        // The range listeners are attached after the load thread has started. The waveform itself
        // is set up later on the main thread, once loading completes.
        initRangeView();
    }

    @Override
    public void inject() {
        mPresenter = new AudioProcessPresenter2();
    }

    @Override
    public void initToolbar() {
        // Bundle data is read first because the title uses fileName and later steps use filePath.
        getBundleData();
        initView();
        titleView.setText(fileName);
        saveButton.setText("保存");
        saveButton.setVisibility(View.VISIBLE);
        StatusBarUtils.setBlueStatusAndNavBar(this, getWindow());
    }

    public final void getBundleData() {
        // If the extras are missing, filePath and fileName stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            filePath = extras.getString(KEY_PATH);
            fileName = extras.getString(KEY_FILENAME);
        }
    }

    public final void initView() {
        backButton = (ImageView) findViewById(R.id.iv_navigation_bar_left);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_navigation_bar_center);
        saveButton = (TextView) findViewById(R.id.tv_navigation_bar_right);
        saveButton.setOnClickListener(this);
        infoView = (TextView) findViewById(R.id.tv_info);
        waveform = (WaveformView) findViewById(R.id.waveform);
        startMarker = (MarkerView) findViewById(R.id.startmarker);
        endMarker = (MarkerView) findViewById(R.id.endmarker);
        curTimeView = (TextView) findViewById(R.id.tv_cur_time);
        startTimeView = (TextView) findViewById(R.id.tv_start);
        startTimeView.setOnClickListener(this);
        playButton = (ImageView) findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        endTimeView = (TextView) findViewById(R.id.tv_end);
        endTimeView.setOnClickListener(this);
        rangeView = (RangeView) findViewById(R.id.rangeView);
        bottomContainer = (LinearLayout) findViewById(R.id.ll_container_bottom);
        cutContainer = (LinearLayout) findViewById(R.id.ll_container_cut);
        cutContainer.setOnClickListener(this);
        deleteContainer = (LinearLayout) findViewById(R.id.ll_container_del);
        deleteContainer.setOnClickListener(this);
        revokeContainer = (LinearLayout) findViewById(R.id.ll_container_revocation);
        revokeContainer.setOnClickListener(this);
        revokeIcon = (ImageView) findViewById(R.id.iv_revocation);
        revokeText = (TextView) findViewById(R.id.tv_revocation);
    }

    public final void initRangeView() {
        // The range bar starts out covering the whole file, with the play marker at the start.
        rangeView.setRangeValues(0f, 1f);
        rangeView.setPlayValues(0f);
        rangeView.setRangeValueChangeListener((oldStart, oldEnd, newStart, newEnd) -> {
            // Range fractions are mapped to pixels: with maxPos 1000, new values 0.25 and 0.6 make
            // the selection 250..600.
            int start = (int) (maxPos * newStart);
            int end = (int) (maxPos * newEnd);
            startPos = start;
            endPos = end;
            startTimeView.setText(TimeFormatUtils.formatMillis(waveform.pixelsToMillis(startPos)));
            endTimeView.setText(TimeFormatUtils.formatMillis(waveform.pixelsToMillis(endPos)));
            updateViews();
        });
        rangeWidth = rangeView.getWidth();
        // a short tap on the range bar seeks while playing, otherwise starts playback there
        rangeView.setOnTouchListener((v, event) -> {
            rangeWidth = rangeView.getWidth();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchClick = true;
                    touchDownMillis = System.currentTimeMillis();
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE: {
                    float dx = Math.abs(event.getX() - touchDownX);
                    float dy = Math.abs(event.getY() - touchDownY);
                    if (dx > 10.0F || dy > 10.0F) {
                        touchClick = false;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                    if (touchClick && System.currentTimeMillis() - touchDownMillis < 500) {
                        if (playing) {
                            // While playing, the tap is converted straight to milliseconds: x 150
                            // on a 600 px bar with 120000 ms total seeks to 30000 ms.
                            int pos = (int) (event.getX() / rangeWidth * getMaxPlayPixel());
                            if (useCompressed) {
                                player.seekTo(pos);
                            } else {
                                mediaPlayer.seekTo(pos);
                            }
                        } else {
                            // When nothing is playing, the tap is mapped to pixels instead,
                            // because playFrom expects a pixel position.
                            playFrom((int) (event.getX() / rangeWidth * maxPos));
                        }
                        // Consuming the tap keeps RangeView from also treating it as a range
                        // change.
                        return true;
                    }
                    break;
            }
            // Returning false leaves drags for RangeView to handle itself.
            return false;
        });
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are ignored.
        if (isFastRepeatClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_navigation_bar_left) {
            handleBack();
        } else if (id == R.id.tv_navigation_bar_right) {
            // Saving requires the current edit result to still exist on disk.
            if (!FileUtils.isFileExists(currentPath)) {
                showToast("操作音频文件异常");
                return;
            }
            showSaveHitDialog();
        } else if (id == R.id.tv_start) {

        } else if (id == R.id.iv_play) {
            // The play button starts playback at the selection start, or stops it if it is already
            // playing.
            playFrom(startPos);
        } else if (id == R.id.tv_end) {

        } else if (id == R.id.ll_container_cut) {
            // A selection covering the whole file counts as no selection.
            if (startPos == 0 && endPos == maxPos) {
                showToast("请先选中需要剪辑的音频段");
                return;
            }
            if (!FileUtils.isFileExists(currentPath)) {
                showToast("操作音频文件异常");
                return;
            }
            MobclickAgent.onEvent(this, "edit_file_cut");
            showCutDialog();
        } else if (id == R.id.ll_container_del) {
            if (startPos == 0 && endPos == maxPos) {
                showToast("请先选中需要删除的音频段");
                return;
            }
            if (!FileUtils.isFileExists(currentPath)) {
                showToast("操作音频文件异常");
                return;
            }
            stopPlayback();
            MobclickAgent.onEvent(this, "edit_file_del");
            // Deletion uses one of three presenter calls depending on where the selection lies:
            // touching the start, touching the end, or in the middle. All positions are passed in
            // milliseconds, with the total length where a call needs it.
            if (startPos == 0 && endPos < maxPos) {
                mPresenter.onRangeDone(currentPath, waveform.pixelsToMillis(endPos), waveform.pixelsToMillis(maxPos));
            }
            if (startPos > 0 && endPos == maxPos) {
                mPresenter.onStatusChanged(currentPath, waveform.pixelsToMillis(startPos));
            }
            if (startPos > 0 && endPos < maxPos) {
                mPresenter.onProgressChanged(currentPath, waveform.pixelsToMillis(startPos), waveform.pixelsToMillis(endPos), waveform.pixelsToMillis(maxPos));
            }
        } else if (id == R.id.ll_container_revocation) {
            // Undo removes the latest edit and reloads the previous path. The original path always
            // stays at index 0.
            if (!ListUtils.isListEmpty(pathHistory) && pathHistory.size() > 1) {
                pathHistory.remove(pathHistory.size() - 1);
                currentPath = pathHistory.get(pathHistory.size() - 1);
                if (useCompressed) {
                    loadSoundFile(currentPath);
                } else {
                    loadWavFile(currentPath);
                }
            } else {
                showToast("到底了~~");
            }
        }
    }

    public final void initDimensions() {
        // Requires initView to have run, since this uses waveform, playButton and both markers.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;

        // dp sizes become pixels here: with density 3.0, startMarkerOffset is 138 px.
        startMarkerOffset = (int) (46 * density);
        endMarkerPadding = (int) (48 * density);
        startMarkerTop = (int) (10 * density);
        endMarkerBottom = (int) (10 * density);

        updatePlayIcon();
        waveform.setListener(this);

        // maxPos stays 0 until a decoded file is attached. initWaveform sets it again after each
        // load.
        maxPos = 0;
        new StringBuilder().append("mMaxPos0=").append(maxPos);

        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getAudioExtension(filePath))) {
            if (wavFile != null && !waveform.hasSoundFile()) {
                waveform.setSoundFile(wavFile);
                waveform.setDensity(density);
                maxPos = waveform.getMaxPos();
                new StringBuilder().append("mMaxPos1=").append(maxPos);
            }
        } else {
            if (soundFile != null && !waveform.hasSoundFile()) {
                waveform.setSoundFile(soundFile);
                waveform.setDensity(density);
                maxPos = waveform.getMaxPos();
                new StringBuilder().append("mMaxPos2=").append(maxPos);
            }
        }

        // Both markers are made focusable so they can receive key and focus callbacks.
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
        updateViews();
    }

    /**
     * 显示裁剪音频弹窗
     */
    public final void showCutDialog() {
        // The presenter receives the selection as start and end milliseconds plus the file name.
        if (cutDialog == null) {
            cutDialog = new ConfirmDialog2(mActivity, "剪取会生成新的音频，原音频不受影响。确认剪取吗？", "取消", "确认");
            cutDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void leftBtn() {
                    cutDialog.dismiss();
                }

                @Override
                public void rightBtn() {
                    cutDialog.dismiss();
                    mPresenter.onTransferChunk(currentPath, waveform.pixelsToMillis(startPos), waveform.pixelsToMillis(endPos), fileName);
                }

                @Override
                public void ondis() {

                }
            });
        }
        cutDialog.show();
    }

    /**
     * 显示保存音频弹窗
     */
    public final void showSaveHitDialog() {
        // Saving passes the latest path in the undo stack together with the file name.
        if (saveDialog == null) {
            saveDialog = new ConfirmDialog2(mActivity, "保存会生成新的音频，原音频不受影响。确认保存吗？", "取消", "确认");
            saveDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void leftBtn() {
                    saveDialog.dismiss();
                }

                @Override
                public void rightBtn() {
                    saveDialog.dismiss();
                    mPresenter.onAccessTokenReady(currentPath, fileName);
                }

                @Override
                public void ondis() {

                }
            });
        }
        saveDialog.show();
    }

    /**
     * 显示剪切成功提示弹窗
     */
    public final void showCutSuccessDialog() {
        if (cutSuccessDialog == null) {
            // "Continue editing" keeps this screen open. The other button refreshes the file list,
            // switches to tab 1 and leaves for the main screen.
            cutSuccessDialog = new ConfirmDialog2(mActivity, "剪辑成功！已保存至文件库列表。", "继续剪辑", "去查看");
            cutSuccessDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void leftBtn() {
                    cutSuccessDialog.dismiss();
                    ensureAudioSession();
                }

                @Override
                public void rightBtn() {
                    cutSuccessDialog.dismiss();
                    RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
                    RxBus.getInstance().post(new TabEvent(1));
                    ActivityRouter.openMain(EditFileActivity.this);
                    finish();
                }

                @Override
                public void ondis() {

                }
            });
        }
        cutSuccessDialog.show();
    }

    public final void handleBack() {
        // Leaving with unsaved edits asks through the exit dialog. Otherwise the screen finishes
        // at once.
        if (canRevoke) {
            showExitDialog();
        } else {
            finish();
        }
    }

    /**
     * 显示音频编辑取消退出弹窗
     */
    public final void showExitDialog() {
        if (exitDialog == null) {
            // Exiting directly discards the edits. The other button passes the current path to the
            // same save call the save button uses.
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
                    mPresenter.onAccessTokenReady(currentPath, fileName);
                }

                @Override
                public void ondis() {

                }
            });
        }
        exitDialog.show();
    }

    public final void showErrorDialog(Exception e, int msgResId) {
        // Resolves the string resource and shows it in the blocking alert below.
        showResultAlert(e, getResources().getText(msgResId));
    }

    public final void showResultAlert(Exception e, CharSequence message) {
        CharSequence title;
        // A non-null exception marks a failure: the result is set to RESULT_CANCELED and the
        // failure title is used. Either way the alert cannot be cancelled, and its only button
        // finishes the activity.
        if (e != null) {
            new StringBuilder().append("Error: ").append((Object) message);
            getStackTraceText(e);
            title = getResources().getText(R.string.alert_title_failure);
            setResult(RESULT_CANCELED, new Intent());
        } else {
            new StringBuilder().append("Success: ").append((Object) message);
            title = getResources().getText(R.string.alert_title_success);
        }

        new AlertDialog.Builder(EditFileActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.alert_ok_button,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                            }
                        }
                )
                .setCancelable(false)
                .show();
    }

    public final String getStackTraceText(Exception e) {
        // Captures the exception's full stack trace as a string.
        StringWriter writer = new StringWriter();
        PrintWriter diagStream = new PrintWriter(writer);
        e.printStackTrace(diagStream);
        return writer.toString();
    }

    public final void resetRange() {
        // Resets the selection to cover the whole file.
        startPos = waveform.secondsToPixels(0.0);
        endPos = maxPos;
    }

    public final String formatSeconds(double seconds) {
        // Formats seconds with two decimals, rounding hundredths half up: 1.5 gives "1.50" and
        // 2.07 gives "2.07". 3.999 rounds to 100 hundredths, which carries into the seconds and
        // gives "4.00".
        int seconds_do = (int) seconds;
        int hundredths = (int) (100.0 * (seconds - seconds_do) + 0.5f);
        if (hundredths >= 100) {
            seconds_do++;
            hundredths -= 100;
            if (hundredths < 10) {
                hundredths *= 10;
            }
        }
        if (hundredths < 10) {
            return seconds_do + ".0" + hundredths;
        } else {
            return seconds_do + "." + hundredths;
        }
    }

    public final String formatTime(int pos) {
        // Returns an empty string until the waveform has data, so marker descriptions stay blank
        // before the first load.
        if (waveform != null && waveform.isInitialized()) {
            return formatSeconds(waveform.pixelsToSeconds(pos));
        } else {
            return "";
        }
    }

    public final int clampPos(int pos) {
        // Limits a pixel position to 0..maxPos: with maxPos 1000, -5 gives 0 and 1200 gives 1000.
        if (pos < 0) {
            return 0;
        }
        if (pos > maxPos) {
            return maxPos;
        }
        return pos;
    }

    /**
     * Synchronized with playFrom and stopPlayback so playback state does not change mid-refresh.
     * Each call advances the animation by one step, pushes positions to the waveform and places
     * both markers again.
     */
    public final synchronized void updateViews() {
        if (playing) {
            // Playback follows the player. Its position in milliseconds becomes a waveform pixel,
            // the view aims to centre it, and the range bar's play marker moves to its fraction.
            // Reaching playEndPos stops playback.
            int now;
            if (useCompressed) {
                now = player.getCurrentPosition();
            } else {
                now = mediaPlayer.getCurrentPosition();
            }
            int frames = waveform.millisToPixels(now);
            waveform.setPlayback(frames);
            clampOffset(frames - (waveformWidth / 2));
            rangeView.setPlayValues((float) frames / maxPos);
            if (now >= playEndPos) {
                stopPlayback();
            }
        }
        // Scrolling only animates when no finger is dragging, and a fling takes priority over the
        // eased scroll.
        if (!dragging) {
            if (velocity != 0) {
                // How a fling slows down: with velocity 500, this call moves 16 px and leaves 420,
                // the next moves 14 px and leaves 340. Once the absolute velocity is 80 or less,
                // it drops to 0.
                int offsetDelta = velocity / 30;
                if (velocity > 80) {
                    velocity -= 80;
                } else if (velocity < -80) {
                    velocity += 80;
                } else {
                    velocity = 0;
                }
                offset += offsetDelta;
                // A fling stops at either end, holding the offset between 0 and maxPos minus half
                // the width.
                if (offset + (waveformWidth / 2) > maxPos) {
                    offset = maxPos - waveformWidth / 2;
                    velocity = 0;
                }
                if (offset < 0) {
                    offset = 0;
                    velocity = 0;
                }
                targetOffset = offset;
            } else {
                // The eased scroll covers a tenth of the remaining gap per call, and at least 1
                // px: a gap of 55 moves 5, a gap of 7 moves 1.
                int offsetDelta = targetOffset - offset;
                if (offsetDelta > 10) {
                    offsetDelta = offsetDelta / 10;
                } else if (offsetDelta > 0) {
                    offsetDelta = 1;
                } else if (offsetDelta < -10) {
                    offsetDelta = offsetDelta / 10;
                } else if (offsetDelta < 0) {
                    offsetDelta = -1;
                } else {
                    offsetDelta = 0;
                }
                offset += offsetDelta;
            }
        }
        waveform.setPositions(startPos, endPos, offset);
        waveform.invalidate();
        startMarker.setContentDescription(
                getResources().getText(R.string.start_marker) + " " +
                        formatTime(startPos));
        endMarker.setContentDescription(
                getResources().getText(R.string.end_marker) + " " +
                        formatTime(endPos));
        // The start marker sits at its pixel minus the scroll and a left padding. Once it has
        // scrolled fully off the left edge, it is hidden through alpha and pinned at x 0.
        int startX = startPos - offset - startMarkerOffset;
        if (startX + startMarker.getWidth() >= 0) {
            if (!startMarkerVisible) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        startMarkerVisible = true;
                        startMarker.setAlpha(1f);
                    }
                }, 0);
            }
        } else {
            if (startMarkerVisible) {
                startMarker.setAlpha(0f);
                startMarkerVisible = false;
            }
            startX = 0;
        }
        // The end marker is placed at its pixel minus its own width plus padding, and the same
        // hiding rule applies to it.
        int endX = endPos - offset - endMarker.getWidth() + endMarkerPadding;
        if (endX + endMarker.getWidth() >= 0) {
            if (!endMarkerVisible) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        endMarkerVisible = true;
                        endMarker.setAlpha(1f);
                    }
                }, 0);
            }
        } else {
            if (endMarkerVisible) {
                endMarker.setAlpha(0f);
                endMarkerVisible = false;
            }
            endX = 0;
        }
        // New layout params are built on every call, and the markers are positioned through their
        // margins. The end marker sits near the bottom of the waveform.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(startX, startMarkerTop, -startMarker.getWidth(), -startMarker.getHeight());
        startMarker.setLayoutParams(params);
        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(endX,
                waveform.getMeasuredHeight() - endMarker.getHeight() - endMarkerBottom,
                -startMarker.getWidth(),
                -startMarker.getHeight());
        endMarker.setLayoutParams(params);
    }

    public final long getCurrentTimeMillis() {
        // Monotonic milliseconds from nanoTime, unaffected by changes to the wall clock. Used for
        // tap timing and for limiting progress updates.
        return System.nanoTime() / 1000000L;
    }

    public final void updateRange(int myStartPos, int myEndPos) {
        // Converts pixel positions to RangeView fractions: 250 and 600 out of 1000 become 0.25 and
        // 0.6.
        rangeView.setRangeValues((float) myStartPos / maxPos, (float) myEndPos / maxPos);
    }

    public final void setRevokeEnabled(boolean enabled) {
        // Also shows or hides the save button, so saving is only offered when the history holds an
        // edit.
        if (enabled) {
            canRevoke = true;
            saveButton.setVisibility(View.VISIBLE);
            revokeIcon.setImageResource(R.mipmap.white_cx);
            revokeText.setTextColor(getResources().getColor(R.color.text_white_ffffff));
        } else {
            canRevoke = false;
            saveButton.setVisibility(View.GONE);
            revokeIcon.setImageResource(R.mipmap.gray_cx);
            revokeText.setTextColor(getResources().getColor(R.color.text_gray_3D516A));
        }
    }

    public final void updatePlayIcon() {
        if (playing) {
            playButton.setImageResource(R.mipmap.white_pause);
        } else {
            playButton.setImageResource(R.mipmap.white_play);
        }
    }

    public final void scrollToStartMarker() {
        // Aims the scroll so the marker sits in the middle of the waveform, then starts the
        // animation.
        setOffsetAndRefresh(startPos - (waveformWidth / 2));
    }

    public final void alignStartMarker() {
        // Sets only the target. The animation starts on the next updateViews.
        clampOffset(startPos - (waveformWidth / 2));
    }

    public final void scrollToEndMarker() {
        setOffsetAndRefresh(endPos - (waveformWidth / 2));
    }

    public final void alignEndMarker() {
        clampOffset(endPos - (waveformWidth / 2));
    }

    public final void setOffsetAndRefresh(int offset) {
        clampOffset(offset);
        updateViews();
    }

    public final int getMaxPlayPixel() {
        // Returns the whole file's length in milliseconds. The range-bar seek multiplies a
        // fraction by it.
        return waveform.pixelsToMillis(maxPos);
    }

    public final void clampOffset(int offset) {
        // Ignored during a drag, so the finger keeps control. The target is held to 0..maxPos
        // minus half the width: with maxPos 1000 and width 600, 900 becomes 700. If maxPos is less
        // than half the width, the result is 0.
        if (dragging) {
            return;
        }
        targetOffset = offset;
        if (targetOffset + (waveformWidth / 2) > maxPos) {
            targetOffset = maxPos - (waveformWidth / 2);
        }
        if (targetOffset < 0) {
            targetOffset = 0;
        }
    }

    public final synchronized void playFrom(int pos) {
        // Works as a toggle: a call while playing only stops playback.
        if (playing) {
            stopPlayback();
            return;
        }
        // Nothing plays until the loader has created the player for the current mode.
        if (useCompressed) {
            if (player == null) {
                return;
            }
        } else {
            if (mediaPlayer == null) {
                return;
            }
        }
        try {
            playStartPos = waveform.pixelsToMillis(pos);
            // Where playback ends depends on where it starts. Before the selection it stops at the
            // selection start, after it it runs to the file end, and inside it it stops at the
            // selection end. With selection 200..500: start 100 ends at 200, 600 ends at maxPos,
            // and 300 ends at 500.
            if (pos < startPos) {
                playEndPos = waveform.pixelsToMillis(startPos);
            } else if (pos > endPos) {
                playEndPos = waveform.pixelsToMillis(maxPos);
            } else {
                playEndPos = waveform.pixelsToMillis(endPos);
            }
            if (useCompressed) {
                // If the player reaches the end of its data, playback stops the same way as on
                // reaching playEndPos.
                player.setOnCompletionListener(new AudioPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        stopPlayback();
                    }
                });
                // playing is set before seeking and starting, so the updateViews below already
                // tracks the new position.
                playing = true;
                player.seekTo(playStartPos);
                player.start();
            } else {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer completedPlayer) {
                        stopPlayback();
                    }
                });
                playing = true;
                mediaPlayer.seekTo(playStartPos);
                mediaPlayer.start();
            }
            updateViews();
            updatePlayIcon();
        } catch (Exception e) {
            // Any failure while starting playback shows an alert whose button closes the screen.
            showErrorDialog(e, R.string.dialog_hit_error);
            return;
        }
    }

    public final synchronized void stopPlayback() {
        if (useCompressed) {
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
        updatePlayIcon();
    }

    /**
     * Loads a file through SoundFile on a worker thread and plays it with AudioPlayer. This also
     * switches the activity to compressed mode.
     */
    public final void loadSoundFile(String opFilePath) {
        useCompressed = true;
        if (player != null) {
            stopPlayback();
            // The previous player is paused and released before the new file is loaded.
            releasePlayer();
        }

        // Each load replaces the shared file, progress and cancel state, and shows a new progress
        // dialog.
        file = new File(opFilePath);
        lastProgressTime = getCurrentTimeMillis();
        loadCancelled = true;
        finishAfterLoad = false;
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.progress_dialog_loading);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(dialog -> onCancelLoadFromUi(dialog));
        progressDialog.show();
        SoundFile.ProgressListener listener =
                new SoundFile.ProgressListener() {
                    @Override
                    public boolean reportProgress(double fractionComplete) {
                        // The bar updates at most every 100 ms: with the default maximum of 100
                        // and 0.42 complete, it shows 42.
                        long now = getCurrentTimeMillis();
                        if (now - lastProgressTime > 100) {
                            progressDialog.setProgress(
                                    (int) (progressDialog.getMax() * fractionComplete));
                            lastProgressTime = now;
                        }
                        // Returns loadCancelled, which cancelling the dialog turns to false.
                        return loadCancelled;
                    }
                };
        loadThread = new Thread() {
            public void run() {
                try {
                    // Decoding runs off the main thread, and UI work is posted back through
                    // handler or runOnUiThread.
                    soundFile = SoundFile.create(file.getAbsolutePath(), listener);
                    // A null result builds an error message from the file name. A name without a
                    // dot reports a missing extension; otherwise the text after the last dot is
                    // shown.
                    if (soundFile == null) {
                        progressDialog.dismiss();
                        String name = file.getName().toLowerCase();
                        String[] components = name.split("\\.");
                        final String err = (components.length < 2) ?
                                getResources().getString(R.string.no_extension_error) :
                                getResources().getString(R.string.bad_extension_error) + " " +
                                        components[components.length - 1];
                        Runnable runnable = new Runnable() {
                            public void run() {
                                showResultAlert(new Exception(), err);
                            }
                        };
                        handler.post(runnable);
                        return;
                    }
                    // AudioPlayer is built from the decoded data rather than from the path.
                    player = new AudioPlayer(soundFile);
                } catch (final Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    errorMessage = e.toString();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            infoView.setText(errorMessage);
                        }
                    });
                    Runnable runnable = new Runnable() {
                        public void run() {
                            showResultAlert(e, getResources().getText(R.string.read_error));
                        }
                    };
                    handler.post(runnable);
                    return;
                }
                progressDialog.dismiss();
                // If the flag is still true, the dialog was not cancelled and the waveform is set
                // up on the main thread. After a cancel, the activity finishes instead.
                if (loadCancelled) {
                    Runnable runnable = new Runnable() {
                        public void run() {
                            initWaveform();
                        }
                    };
                    handler.post(runnable);
                } else {
                    if (finishAfterLoad) {
                        finish();
                    }
                }
            }
        };
        loadThread.start();
    }

    public final void loadWavFile(String opFilePath) {
        // Releases the old MediaPlayer before loading another file, and leaves useCompressed
        // unchanged.
        if (mediaPlayer != null) {
            stopPlayback();
            releaseMediaPlayer();
        }
        new StringBuilder().append("loadFromFile_opFilePath=").append(opFilePath);
        file = new File(opFilePath);
        lastProgressTime = getCurrentTimeMillis();
        loadCancelled = true;
        finishAfterLoad = false;
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.progress_dialog_loading);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(dialog -> onCancelLoad(dialog));
        progressDialog.show();
        SoundFile.ProgressListener listener =
                fractionComplete -> {
                    long now = getCurrentTimeMillis();
                    if (now - lastProgressTime > 100) {
                        progressDialog.setProgress(
                                (int) (progressDialog.getMax() * fractionComplete));
                        lastProgressTime = now;
                    }
                    return loadCancelled;
                };
        loadThread = new Thread() {
            public void run() {
                try {
                    new StringBuilder().append("mLoadSoundFileThread_mFile=").append(file.getAbsolutePath());
                    wavFile = SoundFile.create(file.getAbsolutePath(), listener);
                    if (wavFile == null) {
                        progressDialog.dismiss();
                        String name = file.getName().toLowerCase();
                        String[] components = name.split("\\.");
                        final String err = (components.length < 2) ?
                                getResources().getString(R.string.no_extension_error) :
                                getResources().getString(R.string.bad_extension_error) + " " +
                                        components[components.length - 1];
                        Runnable runnable = new Runnable() {
                            public void run() {
                                showResultAlert(new Exception(), err);
                            }
                        };
                        handler.post(runnable);
                        return;
                    }
                    // MediaPlayer plays the file from its path, while wavFile only feeds the
                    // waveform. prepare() blocks, so it runs here on the worker thread.
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(file.getAbsolutePath());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.prepare();
                } catch (final Exception e) {
                    new StringBuilder().append("Exception=").append(e.getMessage());
                    progressDialog.dismiss();
                    e.printStackTrace();
                    errorMessage = e.toString();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            infoView.setText(errorMessage);
                        }
                    });
                    e.toString();
                    Runnable runnable = new Runnable() {
                        public void run() {
                            showResultAlert(e, getResources().getText(R.string.read_error));
                        }
                    };
                    handler.post(runnable);
                    return;
                }
                progressDialog.dismiss();
                if (loadCancelled) {
                    Runnable runnable = new Runnable() {
                        public void run() {
                            initWaveform();
                        }
                    };
                    handler.post(runnable);
                } else {
                    if (finishAfterLoad) {
                        finish();
                    }
                }
            }
        };
        loadThread.start();
    }

    public final void initWaveform() {
        // Undo is enabled only when the history holds more than the original file.
        if (ListUtils.isListEmpty(pathHistory) || pathHistory.size() <= 1) {
            setRevokeEnabled(false);
        } else {
            setRevokeEnabled(true);
        }
        // Which decoded file is drawn depends on the original path's extension.
        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getAudioExtension(filePath))) {
            waveform.setSoundFile(wavFile);
        } else {
            waveform.setSoundFile(soundFile);
        }
        waveform.setDensity(density);
        // maxPos is read again for the new file, and scroll, fling and selection are reset to
        // cover the whole file from the left edge.
        maxPos = waveform.getMaxPos();
        new StringBuilder().append("mMaxPos3=").append(maxPos);
        dragging = false;
        offset = 0;
        targetOffset = 0;
        velocity = 0;
        resetRange();
        if (endPos > maxPos) {
            endPos = maxPos;
        }
        rangeView.setRangeValues(0f, 1f);
        startTimeView.setText(TimeFormatUtils.formatMillis(waveform.pixelsToMillis(startPos)));
        endTimeView.setText(TimeFormatUtils.formatMillis(waveform.pixelsToMillis(endPos)));
        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getAudioExtension(filePath))) {
            // The info line shows the decoded format and the total length derived from maxPos.
            infoView.setText("格式：" + wavFile.getFormat() + "  总时长：" + TimeFormatUtils.formatDuration(waveform.pixelsToMillis(maxPos)));
        } else {
            infoView.setText("格式：" + soundFile.getFormat() + "  总时长：" + TimeFormatUtils.formatDuration(waveform.pixelsToMillis(maxPos)));
        }
        updateViews();
    }

    private void releasePlayer() {
        // Callers only reach this when player is non-null.
        player.stop();
        player.release();
        player = null;
    }

    private void releaseMediaPlayer() {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    private void onCancelLoadFromUi(DialogInterface dialog) {
        // Both cancel handlers set the same pair of flags that the load thread reads.
        loadCancelled = false;
        finishAfterLoad = true;
    }

    private void onCancelLoad(DialogInterface dialog) {
        loadCancelled = false;
        finishAfterLoad = true;
    }

    @Override
    public void onDestroy() {
        // Any loaded player is stopped and released here.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    public final void ensureAudioSession() {
        if (!AppPrefs.isCheckModeEnabled() && AppPrefs.isCrazyAdEnabled()) {
            AppPrefs.isAdClosed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is handled on key down and consumed, so the unsaved-edit prompt appears
                // instead of the default finish.
                if (msg.getAction() == KeyEvent.ACTION_DOWN) {
                    handleBack();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, msg);
    }
}
