/*
 * Lets the user pick a time range on an audio waveform, preview it, and set volume, speed and
 * fade-in/fade-out before the presenter writes a new file that keeps or deletes that range.
 * initEventAndData reads the intent extras, binds the views and sets up the waveform. It then
 * loads the file with loadFromFile (a MediaPlayer plus a SoundFile decoded on a worker thread) or
 * offers format conversion. After decoding, refreshWaveform hands the decoded data to the waveform
 * and fixes maxPosition. The selection is kept both as pixels (startPosition/endPosition,
 * 0..maxPosition) and as milliseconds (startTimeMs/endTimeMs), and every handler must update both.
 * Playback progress is polled every 500 ms by an Rx interval and pauses at the selection end,
 * while presenter callbacks report progress, reloads and the finished cut.
 */
package com.misatix.moduleaudioediting.activity;

import com.arthenica.mobileffmpeg.FFmpeg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.audio2.AudioProcessPresenter2;
import app.dialog.ConfirmDialog2;
import app.dialog.ProgressDialog;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.ListUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.MarkerView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.WaveformV2View;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.WaveformView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.extend.soundfile.SoundFile;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import player.AudioPlayer;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import ui.contract.TransferContract;

import com.misatix.moduleaudioediting.R;

/**
 * 音频编辑器v2页面
 * 核心功能：
 * 1. 显示音频波形，支持拖动选择片段
 * 2. 播放控制（播放、暂停、快进、快退）
 * 3. 音频编辑（音量、速度、淡入淡出）
 * 4. 裁剪和删除操作
 * 5. 支持 MediaPlayer 和 AudioPlayer 两种播放模式
 */
public class EditFileV2Activity extends BaseActivity<AudioProcessPresenter2> implements
        TransferContract.View2,
        MarkerView.Listener,
        WaveformView.Listener,
        View.OnClickListener {

    /**
     * Intent extra keys read in getBundleData; EXTRA_DURATION is expected as whole seconds and is
     * multiplied by 1000 there.
     */
    public static final String EXTRA_PATH = "key_path";
    public static final String EXTRA_FILE_NAME = "key_filename";
    public static final String EXTRA_DURATION = "key_duration";

    // Intent传递的数据
    public String inputPath;
    public String fileName;
    /**
     * Starts as the intent duration in milliseconds, is replaced by the MediaPlayer duration once
     * it is prepared, and is used as the end time in setupWaveformView and as the total in the
     * delete-mode length check.
     */
    public int durationMs;
    // 播放器模式标志：true=AudioPlayer, false=MediaPlayer(普通模式)
    public boolean extendMode = false;
    public List<String> pathHistory = new ArrayList<>();                    // 历史路径列表
    /**
     * Path that is checked for existence before a cut and passed to every presenter call; set from
     * inputPath at start and replaced in showRemoteUrl.
     */
    public String currentPath = "";                   // 当前操作的文件路径
    //region 成员变量
    public ImageView leftNavIcon;
    public TextView titleText;
    public ImageView editNameIcon;
    public TextView rightNavText;
    /**
     * Every conversion between pixels, milliseconds and seconds goes through this view, so all
     * selection math depends on its scale once a sound file is set.
     */
    public WaveformV2View waveformView;              // 波形显示控件
    public MarkerView startMarker;                      // 开始标记
    public MarkerView endMarker;                        // 结束标记
    public RelativeLayout progressLayout;
    public TextView startTimeText;                      // 开始时间
    public TextView endTimeText;                        // 结束时间
    public RadioGroup editModeGroup;
    public RadioButton saveModeButton;
    public RadioButton deleteModeButton;
    public ImageView startReduceButton;
    public TextView editStartText;
    public ImageView startAddButton;
    public ImageView startTimeResetButton;
    public ImageView endReduceButton;
    public TextView editEndText;
    public ImageView endAddButton;
    public ImageView endTimeResetButton;
    public SeekBar voiceSeekBar;
    public TextView voiceText;
    public SeekBar speedSeekBar;
    public RadioButton speed05Button;
    public RadioButton speed075Button;
    public RadioButton speed1Button;
    public RadioButton speed125Button;
    public RadioButton speed15Button;
    public RadioButton speed2Button;
    public ImageView drTimeReduceButton;
    public TextView drTimeText;
    public ImageView drTimeAddButton;
    public ImageView dcTimeReduceButton;
    public TextView dcTimeText;
    public ImageView dcTimeAddButton;
    public TextView resetText;
    public TextView startCutText;
    public TextView playTimeText;
    public SeekBar playSeekBar;
    public TextView totalTimeText;
    public TextView textSizeText;
    public LinearLayout seekLeftLayout;
    public ImageView playPauseButton;
    public LinearLayout seekRightLayout;
    public LinearLayout playSdLayout;
    public TextView playSdText;
    public RadioGroup speedGroup;
    public RadioButton selectedSpeedButton;

    // Handler和异步任务
    public Handler uiHandler;                  // 主线程Handler，用于更新UI
    /**
     * A new worker thread is created on each load; it runs SoundFile.create, which blocks until
     * decoding finishes or the progress listener returns false.
     */
    public Thread loadThread;                  // 文件加载线程

    // UI状态标志
    public boolean startMarkerShown;            // 开始标记是否显示
    public boolean endMarkerShown;              // 结束标记是否显示
    /**
     * Set to true only in startPlayback and cleared in pausePlayback; playTimeUpdata skips its
     * ticks while this is false.
     */
    public boolean isPlaying;                   // 是否正在播放音频
    public boolean isMarkerMoving;              // 标记是否正在微调


    /**
     * Returned by the progress listeners, so tapping the loading dialog's close button (which
     * clears it) asks the decoder to stop, and the worker thread then calls finish because
     * shouldFinish is set.
     */
    public boolean isLoading;                   // 文件是否正在加载中
    public boolean shouldFinish;                // 加载被取消后是否关闭页面
    public String lastError;                    // 最近一次加载错误

    // 文件和媒体对象
    public File audioFile;                      // 当前编辑的音频文件
    public MediaPlayer mediaPlayer;             // 系统媒体播放器（普通模式）
    public AudioPlayer audioPlayer;             // 自定义音频播放器
    /**
     * Decoded data for extensions that pass AppPrefs.isTranscribeFormatSupported; soundFile holds
     * the data for the other path, and refreshWaveform picks between them with the same test.
     */
    public SoundFile soundFileReader;                // 音频解码器

    public SoundFile soundFile;
    // 编辑状态参数
    public float volumeLevel = 1.0f;               // 音量
    /**
     * Displayed times are divided by this value, so a 60000 ms range at 2.0x is shown as 30000 ms.
     */
    public float playbackSpeed = 1.0f;           // 播放速度（0.5x - 2.0x）
    public int fadeInSeconds = 0;                 // 淡入时长（秒）
    public int fadeOutSeconds = 0;                // 淡出时长（秒）
    /**
     * Also forwarded to the waveform view through setEditMode whenever it changes.
     */
    public int editMode = 1;                      // 编辑模式：1=保留模式, 2=删除模式

    // 选区和播放位置（像素 / 毫秒）
    public int startPosition;
    public int endPosition;
    public int startTimeMs;
    public int endTimeMs;
    public int playPosition;
    public int playStartLimit;
    public int playEndLimit;

    // 拖动和滚动状态
    public float dragStartX;
    public int dragStartOffset;
    public long dragStartTime;
    public int dragStartStartPos;
    public int dragStartEndPos;
    /**
     * clampScrollOffset only writes targetScrollX; updateMarkerPositions moves scrollOffset
     * towards it or applies flingDelta, and then sets scrollOffset back to 0 before placing the
     * markers.
     */
    public int scrollOffset;
    public int targetScrollX;
    public int flingDelta;

    // 屏幕密度和标记边距
    public float density;
    /**
     * Each inset is computed in setupWaveformView as 0 times the density, so they add no offset to
     * marker placement.
     */
    public int markerLeftInset;
    public int markerRightInset;
    public int markerTopInset;
    public int markerBottomInset;

    @Override
    public void onMarkerEnter(MarkerView marker) {
        isMarkerMoving = false;
        // 调整波形视图位置以显示新选中的片段
        if (marker == this.startMarker) {
            scrollToStartMarkerSafe(); // 使用安全版本的滚动方法
        } else {
            scrollToEndMarkerSafe(); // 使用安全版本的滚动方法
        }
    }

    /**
     * System.nanoTime is monotonic, so differences of this value give elapsed time that wall-clock
     * changes cannot affect; it drives the 100 ms progress throttle and the 300 ms tap test.
     */
    public final long currentMillis() {
        return System.nanoTime() / 1000000;
    }

    /**
     * Captures the full printed stack trace of e as a string by directing printStackTrace into a
     * StringWriter.
     */
    public final String getStackTraceText(Exception e) {
        StringWriter errors = new StringWriter();
        e.printStackTrace(new PrintWriter(errors));
        return errors.toString();
    }

    /**
     * 获取最大时间（毫秒）
     * 将最大像素位置转换为毫秒数
     *
     * @return 总时长（毫秒）
     */
    public final int getMaxTimeMs() {
        // Only meaningful after maxPosition has been set from the waveform width or from the
        // decoded file.
        int maxTimeMs = waveformView.pixelsToMillis(maxPosition);
        return maxTimeMs;
    }

    /**
     * 暂停播放
     * 根据播放器模式暂停对应的播放器，并更新UI
     * 同步操作，确保线程安全
     */
    public final synchronized void pausePlayback() {
        // Only the player of the current mode is paused, but isPlaying is cleared and the button
        // icon reset even when that player is null; synchronized with startPlayback and
        // updateMarkerPositions, so the check-and-pause cannot interleave with them.
        if (extendMode) {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.pause();
            }
        } else {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

        isPlaying = false;
        updatePlayPauseButton();
    }

    @Override
    public void onMarkerKeyUp() {
        // Redraws the markers once fine-tuning ends; the argument is only a tag that appears in an
        // unused log string.
        isMarkerMoving = false;
        updateMarkerPositions(5);
    }

    /**
     * 处理滚动开始
     * 记录拖动起始位置，用于后续的点击/拖动判断
     *
     * @param x 触摸X坐标
     */
    @Override
    public void onWaveformTouchStart(float x) {
        // While isDragging is true, clampScrollOffset ignores new scroll targets until
        // onWaveformTouchEnd or onMarkerTouchEnd clears it.
        isDragging = true;              // 标记为拖动状态
        dragStartX = x;                 // 记录起始X坐标
        dragStartOffset = scrollOffset; // 记录起始滚动偏移
        flingDelta = 0;                 // 重置惯性滚动量
        // onWaveformTouchEnd treats the gesture as a tap only if it ends less than 300 ms after
        // this time.
        dragStartTime = currentMillis();    // 记录起始时间，用于区分点击和拖动
    }

    // 加载进度回调：最多每100毫秒刷新一次进度，返回false时停止加载
    private boolean onLoadProgress(double progress) {
        long now = currentMillis();
        if (now - lastUpdateTime > 100) {
            runOnUiThread(() -> loadingDialog.setProgress((int) (progress * 100.0)));
            lastUpdateTime = now;
        }
        return isLoading;
    }

    public final void loadFromFile(final String opFilePath) {
        // If a MediaPlayer is still playing it is paused now and stopped and released 300 ms later
        // through a new Handler, which needs a Looper on the calling thread; the field is then
        // replaced by a fresh player.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pausePlayback();
            final MediaPlayer oldPlayer = mediaPlayer;
            new Handler().postDelayed(() -> {
                oldPlayer.stop();
                oldPlayer.release();
            }, 300);
        }
        new StringBuilder().append("loadFromFile_opFilePath=").append(opFilePath);

        audioFile = new File(opFilePath);
        // Resetting the timestamp means the first progress update is shown only after 100 ms have
        // passed.
        lastUpdateTime = currentMillis();
        // isLoading = true lets decoding run; shouldFinish is set only by the dialog's close
        // button.
        isLoading = true;
        shouldFinish = false;

        progressLayout.setVisibility(View.VISIBLE);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("\u6b63\u5728\u52a0\u8f7d\u97f3\u9891\u6570\u636e");
        loadingDialog.setContent("\u8bf7\u4e0d\u8981\u79bb\u5f00\u5f53\u524d\u9875\u9762");
        loadingDialog.setLeftText("\u52a0\u8f7d\u4e2d");
        // Closing the dialog does not stop the thread directly; it makes the progress listener
        // return false and tells the thread to finish the activity afterwards.
        loadingDialog.setOnClickCloseListener(new ProgressDialog.ProgressCloseListener() {
            @Override
            public void onClickClose() {
                isLoading = false;
                shouldFinish = true;
            }
        });
        SoundFile.ProgressListener listener = progress -> onLoadProgress(progress);
        // prepare() runs synchronously on the calling thread; any failure is only printed, so
        // mediaPlayer may remain unprepared while the decode thread still starts.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioFile.getAbsolutePath());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    new StringBuilder().append("onPrepared duration:").append(durationMs);
                    // Replaces the duration from the intent with the real media duration and
                    // pushes it to the waveform before the time labels are redrawn.
                    durationMs = mp.getDuration();
                    waveformView.setDuration(durationMs);
                    updateTimeDisplay();
                }
            });
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadThread = new Thread() {
            @Override
            public void run() {
                try {
                    new StringBuilder().append("mLoadSoundFileThread_mFile=").append(audioFile.getAbsolutePath());
                    // Blocks until the file is decoded, the listener returns false, or an
                    // exception is thrown; a null result is handled below as a missing or
                    // unsupported extension.
                    soundFileReader = SoundFile.create(audioFile.getAbsolutePath(), listener);

                    if (soundFileReader == null) {
                        runOnUiThread(() -> hideProgressLayoutOnError());
                        // The last dot-separated part is taken as the extension, e.g.
                        // "rec.final.amr" splits into three parts and gives "amr", while "rec"
                        // gives one part and leads to the no-extension error.
                        String[] components = audioFile.getName().toLowerCase().split("\\.");
                        if (components.length < 2) {
                            final String message = getResources().getString(R.string.no_extension_error);
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    showResultDialog(new Exception(), message);
                                }
                            };
                            // Views and dialogs must be touched on the UI thread, so the error
                            // dialog is posted through uiHandler instead of being shown from the
                            // worker thread.
                            uiHandler.post(runnable);
                            return;
                        }
                        // 不支持的格式
                        runOnUiThread(() -> showFormatDialog(components));

                        return;
                    }
                } catch (final Exception exception) {
                    new StringBuilder().append("Exception=").append(exception.getMessage());
                    runOnUiThread(() -> hideProgressLayout());
                    exception.printStackTrace();
                    lastError = exception.toString();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    exception.toString();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            showUnsupportedEditDialog();
                        }
                    };
                    uiHandler.post(runnable);

                    return;
                }
                // Success path: the loading dialog is dismissed and the progress area is hidden on
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismissDialog();
                    }
                });
                runOnUiThread(() -> hideProgressLayoutOnLoad());
                // isLoading still being true means the user did not cancel, so the waveform
                // refresh is posted to the UI thread; after a cancel, the activity is closed
                // instead.
                if (isLoading) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            refreshWaveform();
                        }
                    };
                    uiHandler.post(runnable);
                } else if (shouldFinish) {
                    finish();
                }
            }

            // Passes only the last dot-separated part of the lower-cased file name as the format
            // shown in the dialog.
            private void showFormatDialog(String[] components) {
                showUnsupportedFormatDialog(components[components.length - 1]);
            }

            private void hideProgressLayoutOnError() {
                progressLayout.setVisibility(View.GONE);
            }

            private void hideProgressLayoutOnLoad() {
                progressLayout.setVisibility(View.GONE);
            }

            private void hideProgressLayout() {
                progressLayout.setVisibility(View.GONE);
            }
        };
        loadThread.start();
    }

    @Override
    public void onWaveformTouchEnd() {
        isDragging = false;
        // Both scroll values are reset before the tap is converted, so the touch x is used
        // directly as a waveform pixel.
        scrollOffset = 0;
        targetScrollX = 0;

        if (currentMillis() - dragStartTime < 300) {
            if (isPlaying) {
                // Example: a tap at x = 150 with scrollOffset 0 seeks to pixelsToMillis(150),
                // provided that value lies within the limits captured by startPlayback.
                int seekMs = waveformView.pixelsToMillis((int) (dragStartX + scrollOffset));
                if (seekMs < playStartLimit || seekMs >= playEndLimit) {
                    pausePlayback();
                } else {
                    if (extendMode) {
                        audioPlayer.seekTo(seekMs);
                    } else {
                        mediaPlayer.seekTo(seekMs);
                    }
                }
            } else {
                startPlayback((int) (dragStartX + scrollOffset));
            }
        }
    }

    /**
     * Same flow as loadFromFile, but plays through an AudioPlayer built on the decoded SoundFile;
     * extendMode is set first, so pause, seek and position queries go to audioPlayer from then on.
     */
    public final void loadExtendedFile(final String opFilePath) {
        extendMode = true;
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            pausePlayback();
            final AudioPlayer oldAudioPlayer = audioPlayer;
            // The field is cleared at once, so position queries return 0 until the new AudioPlayer
            // is created after decoding.
            audioPlayer = null;
            new Handler().postDelayed(() -> {
                oldAudioPlayer.stop();
                oldAudioPlayer.release();
            }, 300);
        }

        audioFile = new File(opFilePath);
        lastUpdateTime = currentMillis();
        isLoading = true;
        shouldFinish = false;

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("\u6b63\u5728\u52a0\u8f7d\u97f3\u9891\u6570\u636e");
        loadingDialog.setContent("\u8bf7\u4e0d\u8981\u79bb\u5f00\u5f53\u524d\u9875\u9762");
        loadingDialog.setLeftText("\u52a0\u8f7d\u4e2d");
        loadingDialog.setOnClickCloseListener(new ProgressDialog.ProgressCloseListener() {
            @Override
            public void onClickClose() {
                isLoading = false;
                shouldFinish = true;
            }
        });
        // The loading dialog is shown through runOnUiThread so it is safe to call from either
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.show();
            }
        });
        // Same 100 ms throttle as onLoadProgress: the progress is scaled to 0..100, and the
        // listener returns isLoading so that a cancel stops decoding.
        SoundFile.ProgressListener listener = new SoundFile.ProgressListener() {

            private void showProgress(double fractionComplete) {
                loadingDialog.setProgress((int) (100 * fractionComplete));
            }

            @Override
            public boolean reportProgress(double fractionComplete) {
                long now = currentMillis();
                if (now - lastUpdateTime > 100) {
                    runOnUiThread(() -> showProgress(fractionComplete));

                    lastUpdateTime = now;
                }
                return isLoading;
            }
        };
        loadThread = new Thread() {
            @Override
            public void run() {
                try {
                    soundFile = SoundFile.create(audioFile.getAbsolutePath(), listener);

                    if (soundFile == null) {
                        loadingDialog.dismissDialog();

                        runOnUiThread(() -> hideProgressLayout());

                        String[] components = audioFile.getName().toLowerCase().split("\\.");
                        if (components.length < 2) {
                            final String message = getResources().getString(R.string.no_extension_error);
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    showResultDialog(new Exception(), message);
                                }
                            };
                            uiHandler.post(runnable);
                            return;
                        }
                        // 不支持的格式
                        runOnUiThread(() -> showFormatDialog(components));

                        return;
                    }
                    // The player is only created after a successful decode, so on every failure
                    // path audioPlayer stays null and the playback methods return early.
                    audioPlayer = new AudioPlayer(soundFile);
                } catch (final Exception exception) {
                    loadingDialog.dismissDialog();

                    runOnUiThread(() -> hideProgressLayoutOnError());
                    exception.printStackTrace();
                    lastError = exception.toString();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The result dialog finishes the activity when its OK button is
                            // pressed, so a read failure ends the editing screen.
                            showResultDialog(exception, getResources().getText(R.string.read_error));
                        }
                    };
                    uiHandler.post(runnable);
                    return;
                }
                loadingDialog.dismissDialog();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressLayout.setVisibility(View.GONE);
                    }
                });

                // Same cancel handling as loadFromFile: refresh on success, finish if the close
                // button was tapped during loading.
                if (isLoading) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            refreshWaveform();
                        }
                    };
                    uiHandler.post(runnable);
                } else if (shouldFinish) {
                    finish();
                }
            }

            private void hideProgressLayout() {
                progressLayout.setVisibility(View.GONE);
            }

            private void showFormatDialog(String[] components) {
                showUnsupportedFormatDialog(components[components.length - 1]);
            }

            private void hideProgressLayoutOnError() {
                progressLayout.setVisibility(View.GONE);
            }
        };
        loadThread.start();
    }

    public final void setupWaveformView() {
        // When called from initEventAndData, soundFileReader and soundFile are both still null, so
        // neither branch below sets the sound file; maxPosition is then set from the view width in
        // the posted runnable.
        waveformView.setDuration(durationMs);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Screen density is passed to the waveform so that its pixel/time scale matches the
        // display.
        density = metrics.density;

        markerLeftInset = (int) (0 * density);
        markerRightInset = (int) (0 * density);
        markerTopInset = (int) (0 * density);
        markerBottomInset = (int) (0 * density);

        updatePlayPauseButton();

        waveformView.setListener(this);

        // maxPosition stays 0 until either a decoded file supplies getMaxPos or the posted
        // runnable sets it to the view width.
        maxPosition = 0;
        new StringBuilder().append("mMaxPos0=").append(maxPosition);
        StringUtils.getAudioExtension(inputPath);
        // Extensions that pass AppPrefs.isTranscribeFormatSupported use SoundFileReader. All others use
        // SoundFile. The same test picks the source in refreshWaveform.
        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getAudioExtension(inputPath))){
            if (soundFileReader != null && !waveformView.hasSoundFile()) {
                waveformView.setSoundFile(soundFileReader);
                waveformView.setDensity(density);
                maxPosition = waveformView.getMaxPos();
                new StringBuilder().append("mMaxPos1=").append(maxPosition);
            }
        }else {
            if (soundFile != null && !waveformView.hasSoundFile()) {
                waveformView.setSoundFile(soundFile);
                waveformView.setDensity(density);
                maxPosition = waveformView.getMaxPos();
                new StringBuilder().append("mMaxPos2=").append(maxPosition);
            }
        }

        startMarker.setListener(this);
        startMarker.setAlpha(1f);
        startMarker.setFocusable(true);
        startMarker.setFocusableInTouchMode(true);

        startMarkerShown = true;

        endMarker.setListener(this);
        endMarker.setAlpha(1f);
        endMarker.setFocusable(true);
        endMarker.setFocusableInTouchMode(true);
        endMarkerShown = true;

        // Posted so that it runs after layout, when getWidth returns the real size; the end marker
        // is pushed to the right edge by a left margin of view width minus marker width, and the
        // selection covers the whole width.
        waveformView.post(new Runnable() {

            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) endMarker
                        .getLayoutParams();
                params.setMargins(waveformView.getWidth() - endMarker.getWidth(),
                        0, 0, 0);
                endMarker.setLayoutParams(params);
                maxPosition = waveformView.getWidth();
                startPosition = 0;
                endPosition = maxPosition;
                updateMarkerPositions(0);

                startTimeMs = 0;
                // The initial end time comes from durationMs, which at this point is the intent
                // value or the MediaPlayer duration if it was already prepared.
                endTimeMs = durationMs;
                updateTimeDisplay();
            }
        });
    }

    /**
     * 开始播放
     * 从指定像素位置开始播放音频
     *
     * @param startPixel 开始位置（像素）
     */
    public final synchronized void startPlayback(final int startPixel) {
        // Works as a toggle: a call while playing only pauses; otherwise it returns early when the
        // active player is null.
        if (isPlaying) {
            pausePlayback();
            return;
        }
        if (extendMode) {
            if (audioPlayer == null) return;
        } else {
            if (mediaPlayer == null) return;
        }

        try {
            // Both limits are fixed when playback starts; updateMarkerPositions pauses once the
            // player reaches playEndLimit, and onWaveformTouchEnd seeks only inside these limits.
            playStartLimit = waveformView.pixelsToMillis(startPixel);
            playEndLimit = waveformView.pixelsToMillis(endPosition);

            if (extendMode) {
                audioPlayer.setOnCompletionListener(new AudioPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        pausePlayback();
                        // On completion the player is paused, rewound to startTimeMs, and the seek
                        // bar and label are reset to 0 for the selection.
                        playPosition = startTimeMs;
                        seekPlayerTo(startTimeMs);
                        playSeekBar.setProgress(waveformView.millisToPixels(0));
                        playTimeText.setText(TimeFormatUtils.formatTime(0));
                        waveformView.setPlayback(waveformView.millisToPixels(playPosition));
                    }
                });
                // isPlaying is set before start so that the first timer tick already sees playback
                // running.
                isPlaying = true;
                audioPlayer.seekTo(playStartLimit);
                audioPlayer.start();
                startPlaybackTimer(audioPlayer);
            } else {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        pausePlayback();
                        playPosition = startTimeMs;
                        seekPlayerTo(startTimeMs);
                        playSeekBar.setProgress(waveformView.millisToPixels(0));
                        playTimeText.setText(TimeFormatUtils.formatTime(0));
                        waveformView.setPlayback(waveformView.millisToPixels(playPosition));
                    }
                });
                isPlaying = true;
                mediaPlayer.seekTo(playStartLimit);
                mediaPlayer.start();

                // Each mode has its own 500 ms poller; both replace any previous subscription
                // through disposable().
                playTimeUpdata(mediaPlayer);

            }

            updatePlayPauseButton();
        } catch (Exception e) {
            // showErrorDialog opens the failure dialog, which finishes the activity on OK.
            showErrorDialog(e, R.string.dialog_hit_error);
            e.printStackTrace();
        }
    }

    /**
     * The single subscription shared by both pollers; disposable() cancels it before a new one is
     * created and in onDestroy.
     */
    public Disposable timerSubscription;

    /**
     * Ticks are emitted on an io thread and observed on the main thread, so updatePlayTime updates
     * views on the UI thread; unlike playTimeUpdata it runs even while paused, and exceptions are
     * swallowed so ticks keep coming.
     */
    public final void startPlaybackTimer(AudioPlayer audioPlayer) {
        disposable();
        timerSubscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    try {
                        updatePlayTime();
                    } catch (Exception e) {
                        e.toString();
                    }
                });
    }

    /**
     * 布局准备完成
     * 获取波形视图宽度，用于滚动计算
     */
    @Override
    public void onWaveformDraw() {
        // The measured width is used as the visible span; scroll targets subtract half of it to
        // centre a position.
        waveWidth = waveformView.getMeasuredWidth();
        new StringBuilder().append("1111111mWidth:").append(waveWidth);
    }

    /**
     * Seeks whichever player is active (skipping a null one), moves the waveform cursor to the
     * matching pixel and redraws the markers; the argument is in milliseconds.
     */
    public final void seekPlayerTo(int positionMs) {
        new StringBuilder().append("playerSeekTo:").append(positionMs);
        if (extendMode) {
            if (audioPlayer != null) {
                audioPlayer.seekTo(positionMs);
            }
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(positionMs);
            }
        }
        waveformView.setPlayback(waveformView.millisToPixels(positionMs));
        updateMarkerPositions(6);
    }

    /**
     * Restores the defaults: keep mode, full selection, volume 1.0, speed 1.0, no fades, and seek
     * bars at 100 (100%) and 40 (1.0x); the marker redraw is delayed 300 ms.
     */
    public final void resetEditSettings() {
        saveModeButton.setChecked(true);
        editMode = 1;
        waveformView.setEditMode(editMode);

        startPosition = 0;
        endPosition = maxPosition;
        startTimeMs = waveformView.pixelsToMillis(0);
        endTimeMs = waveformView.pixelsToMillis(endPosition);

        volumeLevel = 1.0f;
        playbackSpeed = 1.0f;
        fadeInSeconds = 0;
        fadeOutSeconds = 0;

        drTimeText.setText("0");
        dcTimeText.setText("0");

        // -1 is passed as the cursor pixel to reset the waveform playback cursor.
        waveformView.setPlayback(-1);
        dcTimeText.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditFileV2Activity.this.updateMarkerPositions(8);
            }
        }, 300);

        updateTimeDisplay();
        refreshResetButtons();

        playSeekBar.setProgress(0);
        voiceSeekBar.setProgress(100);
        speedSeekBar.setProgress(40);
        speed1Button.setChecked(true);

        showToast("\u5df2\u91cd\u7f6e\u4e3a\u9ed8\u8ba4\u53c2\u6570");

        // If nothing was playing, this starts playback from pixel 0 and pauses at once, leaving
        // the player at the start; if something was playing, startPlayback pauses it and
        // pausePlayback changes nothing more.
        startPlayback(startPosition);
        pausePlayback();
    }

    /**
     * 将开始位置重置到音频开头
     * 选择从0到结束位置的片段
     */
    public final void resetStartToBeginning() {
        // Sets the selection to the whole file but does not redraw; callers must follow with
        // updateTimeDisplay and updateMarkerPositions.
        startPosition = waveformView.secondsToPixels(0);   // 设置开始位置为0
        startTimeMs = 0;
        endPosition = maxPosition;                         // 结束位置为最大位置
        endTimeMs = waveformView.pixelsToMillis(endPosition);
    }

    @Override
    public void onMarkerRight(MarkerView marker, int ms) {
        isMarkerMoving = true;

        if (marker == startMarker) {
            int oldStartPosition = startPosition;
            startPosition += ms;
            if (startPosition > maxPosition) {
                startPosition = maxPosition;
            }
            // Example: start 100, end 300, step 10 and maxPosition 305 give start 110 and end 310,
            // which is clamped to 305.
            endPosition += startPosition - oldStartPosition;
            if (endPosition > maxPosition) {
                endPosition = maxPosition;
            }
            scrollToStartMarker();
        }

        if (marker == endMarker) {
            endPosition += ms;
            if (endPosition > maxPosition) {
                endPosition = maxPosition;
            }
            scrollToEndMarker();
        }

        // Both millisecond bounds are recomputed from the pixel bounds after either marker moves,
        // so the two representations stay in step.
        startTimeMs = waveformView.pixelsToMillis(startPosition);
        endTimeMs = waveformView.pixelsToMillis(endPosition);
        updateMarkerPositions(4);
    }

    public final void scrollWaveformTo(int centerX) {
        // Only sets targetScrollX; the visible scroll moves later, in updateMarkerPositions.
        clampScrollOffset(centerX);
    }

    /**
     * Largest valid pixel position: the view width after setupWaveformView, then getMaxPos after
     * refreshWaveform; every marker position is clamped to it.
     */
    public int maxPosition;

    public final void scrollToEndMarker() {
        // Subtracting half the width makes the target the scroll offset that puts endPosition at
        // the centre of the view.
        int centerX = endPosition - (waveWidth / 2);
        scrollWaveformTo(centerX);
    }

    public final void scrollToEndMarkerSafe() {
        int centerX = endPosition - (waveWidth / 2);
        clampScrollOffset(centerX);
    }

    public boolean isDragging; // 标记是否正在拖动

    /**
     * Ignored while a drag is in progress; otherwise the target is kept so that the view's right
     * half-width does not pass maxPosition and the offset is never below 0.
     */
    public final void clampScrollOffset(int desiredX) {
        if (isDragging) return;
        targetScrollX = desiredX; // 记录最终目标位置

        // 确保右侧不越界
        int rightEdge = desiredX + (waveWidth / 2);
        // Example: waveWidth 1000, maxPosition 1200 and desiredX 900 give a right edge of 1400, so
        // the target becomes 700; if maxPosition is under half the width, the result goes negative
        // and is then raised to 0.
        if (rightEdge > maxPosition) {
            targetScrollX = maxPosition - (waveWidth / 2);
        }

        // 确保左侧不越界
        if (targetScrollX < 0) {
            targetScrollX = 0;
        }
    }

    public final void scrollToStartMarker() {
        // Centres the start marker, as scrollToEndMarker does for the end marker.
        int centerX = startPosition - (waveWidth / 2);
        scrollWaveformTo(centerX);
    }

    public final void scrollToStartMarkerSafe() {
        int centerX = startPosition - (waveWidth / 2);
        clampScrollOffset(centerX);
    }

    /**
     * PlaybackParams exist only from API 23; on a MediaPlayer that is not playing, a non-zero
     * speed starts playback, so the player is paused again when it was idle before; below API 23
     * only the displayed times change.
     */
    public void applyPlaybackSpeed(float speed) {
        if (Build.VERSION.SDK_INT >= 23) {
            boolean wasPlaying = mediaPlayer.isPlaying();
            PlaybackParams pbp = mediaPlayer.getPlaybackParams();
            pbp.setSpeed(speed);
            mediaPlayer.setPlaybackParams(pbp);
            if (!wasPlaying) {
                pausePlayback();
            }
        }
    }

    /**
     * Sets the same gain on both channels of the MediaPlayer preview; volumeLevel is also passed
     * to the presenter for the output file.
     */
    public void applyVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void onMarkerTouchEnd(MarkerView marker) {
        isDragging = false;
        if (marker == this.startMarker) {
            scrollToStartMarker();
        } else {
            scrollToEndMarker();
        }
    }

    /**
     * Created once on first use; the listener reads the fields when clicked, so the cut always
     * uses the current selection and settings.
     */
    public ConfirmDialog2 cutConfirmDialog;   // 裁剪确认对话框

    public final void showCutConfirmDialog() {
        if (cutConfirmDialog == null) {
            cutConfirmDialog = new ConfirmDialog2(mActivity, "\u526a\u53d6\u4f1a\u751f\u6210\u65b0\u7684\u97f3\u9891\uff0c\u539f\u97f3\u9891\u4e0d\u53d7\u5f71\u54cd\u3002\u786e\u8ba4\u526a\u53d6\u5417\uff1f", "\u53d6\u6d88", "\u786e\u8ba4");
            cutConfirmDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void leftBtn() {
                    cutConfirmDialog.dismiss();
                }

                @Override
                public void rightBtn() {
                    cutConfirmDialog.dismiss();
                    // Keep mode: the presenter receives the selected millisecond range together
                    // with the volume, speed and fade settings.
                    mPresenter.cutAudioSegment(currentPath,startTimeMs, endTimeMs,fileName,volumeLevel, playbackSpeed, fadeInSeconds, fadeOutSeconds);
                }

                @Override
                public void ondis() {

                }
            });
        }
        cutConfirmDialog.show();
    }
    public ConfirmDialog2 fadeResetDialog;    // 淡入淡出超限对话框

    @Override
    public void showRemoteUrl(String internalUrl) {
        inputPath = internalUrl;
        currentPath = inputPath;
        loadFromFile(inputPath);
    }

    public ConfirmDialog2 unsupportedEditDialog; // 不支持编辑对话框
    /**
     * The listener is attached on every call; "left" closes the dialog and the activity, "right"
     * asks the presenter to convert the current file to an .mp3 in the app data directory.
     */
    public final void showUnsupportedEditDialog(){
        if (unsupportedEditDialog == null) {
            unsupportedEditDialog = new ConfirmDialog2(this, "\u62b1\u6b49\u76ee\u524d\u4e0d\u80fd\u526a\u8f91\u8be5\u97f3\u9891\uff0c\u5efa\u8bae\u8f6c\u683c\u5f0f\u540e\u518d\u526a\u8f91", "\u77e5\u9053\u4e86", "\u8f6c\u683c\u5f0f\u5e76\u526a\u8f91");
        }
        unsupportedEditDialog.setCanceledOnTouchOutside(false);
        unsupportedEditDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                unsupportedEditDialog.dismiss();

                finish();
            }

            @Override
            public void rightBtn() {
                unsupportedEditDialog.dismiss();
                // The output name is the encoded form of a newly generated unique id, so each
                // conversion writes to a new file.
                String path = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + ".mp3";
                mPresenter.convertAudioFormat(currentPath, path, fileName);
            }

            @Override
            public void ondis() {

            }
        });
        unsupportedEditDialog.show();
    }

    /**
     * 显示错误对话框
     *
     * @param e  异常对象，用于获取错误堆栈
     * @param id 错误消息的资源ID
     */
    public final void showErrorDialog(Exception e, int id) {
        showResultDialog(e, getResources().getText(id));
    }

    public ProgressDialog wheelProgressDialog;    // 进度条对话框

    @Override
    public void closeWheelProgressDialog() {
        if (wheelProgressDialog != null) {
            wheelProgressDialog.dismissDialog();
        }
    }

    /**
     * 显示结果对话框
     *
     * @param e         异常对象，null表示成功，非null表示失败
     * @param streeText 消息内容
     */
    public final void showResultDialog(Exception e, CharSequence streeText) {
        CharSequence title;
        if (e != null) {
            new StringBuilder().append("Error: ").append(streeText);
            getStackTraceText(e);

            title = getResources().getText(R.string.alert_title_failure);
            setResult(RESULT_CANCELED, new Intent());
        } else {
            new StringBuilder().append("Success: ").append(streeText);
            title = getResources().getText(R.string.alert_title_success);
        }

        new AlertDialog.Builder(EditFileV2Activity.this).setTitle(title).setMessage(streeText).setPositiveButton(R.string.alert_ok_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        }).setCancelable(false).show();
    }

    /**
     * Safe to call repeatedly: a null or already disposed subscription is left as it is.
     */
    public final void disposable() {
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
    }

    public ConfirmDialog2 unsupportedFormatDialog; // 不支持格式对话框

    /**
     * Same buttons as showUnsupportedEditDialog; the message includes the format text passed when
     * the dialog is first created.
     */
    public final void showUnsupportedFormatDialog(String format) {
        if (unsupportedFormatDialog == null) {
            unsupportedFormatDialog = new ConfirmDialog2(this, "\u62b1\u6b49\u76ee\u524d\u4e0d\u80fd\u526a\u8f91" + format + "\u683c\u5f0f\u7684\u97f3\u9891\uff0c\u5efa\u8bae\u8f6c\u683c\u5f0f\u540e\u518d\u526a\u8f91", "\u77e5\u9053\u4e86", "\u8f6c\u683c\u5f0f\u5e76\u526a\u8f91");
        }
        unsupportedFormatDialog.setCanceledOnTouchOutside(false);
        unsupportedFormatDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                unsupportedFormatDialog.dismiss();

                finish();
            }

            @Override
            public void rightBtn() {
                unsupportedFormatDialog.dismiss();
                String path = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId()) + ".mp3";
                mPresenter.convertAudioFormat(currentPath, path, fileName);
            }

            @Override
            public void ondis() {

            }
        });
        unsupportedFormatDialog.show();
    }

    /**
     * Shown when the two fade lengths together exceed the kept range; confirming resets both fades
     * to 0 and clears their labels.
     */
    public final void showFadeResetDialog() {
        if (fadeResetDialog == null) {
            fadeResetDialog = new ConfirmDialog2(this, "\u6de1\u5165\u6de1\u51fa\u603b\u65f6\u957f\u8d85\u8fc7\u97f3\u9891\u65f6\u957f\u65e0\u6cd5\u526a\u8f91\uff0c\u5df2\u5c06\u6de1\u5165\u6de1\u51fa\u65f6\u957f\u91cd\u7f6e\u4e3a\u9ed8\u8ba4\u53c2\u6570", null, "\u6211\u77e5\u9053\u4e86");
        }
        fadeResetDialog.hideLeftButton();
        fadeResetDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                fadeResetDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                fadeResetDialog.dismiss();
                fadeInSeconds = 0;
                fadeOutSeconds = 0;
                drTimeText.setText("0");
                dcTimeText.setText("0");
            }

            @Override
            public void ondis() {

            }
        });
        fadeResetDialog.show();
    }

    /**
     * 拖动时的回调
     * 根据拖动方向移动对应的标记，并处理边界约束
     */
    @Override
    public void onMarkerTouchMove(MarkerView marker, float x) {
        float delta = x - dragStartX;
        new StringBuilder().append("delta:").append(delta);
        if (marker == startMarker) {
            startPosition = clampPosition((int) (dragStartStartPos + delta));  // 更新开始位置
            // The start marker may reach but never pass the end marker; the end branch keeps the
            // same rule from the other side.
            if (startPosition > endPosition) {
                // 开始标记不能超过结束标记
                startPosition = endPosition;
            }
            startTimeMs = waveformView.pixelsToMillis(startPosition);
            new StringBuilder().append("mStartPos:").append(startTimeMs);
            // The playhead follows the start marker, and playback is paused so the preview does
            // not run while dragging.
            seekPlayerTo(startTimeMs);
            pausePlayback();

        } else {
            endPosition = clampPosition((int) (dragStartEndPos + delta));
            if (endPosition < startPosition) {
                endPosition = startPosition;
            }
            endTimeMs = waveformView.pixelsToMillis(endPosition);
            // Dragging the end marker places the playhead 3000 ms before the new end, so the last
            // three seconds of the range can be previewed.
            seekPlayerTo(endTimeMs - 3000);
            pausePlayback();
        }
        updateTimeDisplay();

        new StringBuilder().append("mStartPos:").append(startPosition);
        new StringBuilder().append("mEndPos:").append(endPosition);

        updateMarkerPositions(2);
    }

    /**
     * Example with maxPosition 500: -20 becomes 0, 520 becomes 500, and 300 is returned unchanged.
     */
    public final int clampPosition(int pixels) {
        if (pixels < 0) pixels = 0;
        if (pixels > maxPosition) pixels = maxPosition;
        return pixels;
    }

    /**
     * 获取Intent传递的数据
     * 从上一个页面接收音频文件路径、文件名和时长信息
     */
    public final void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            inputPath = bundle.getString(EXTRA_PATH);
            fileName = bundle.getString(EXTRA_FILE_NAME);
            // Example: 95 seconds becomes 95000 ms; a missing key reads as 0.
            durationMs = bundle.getInt(EXTRA_DURATION) * 1000;
            new StringBuilder().append("duration:").append(durationMs);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_file_v2;
    }

    /**
     * 标记向后微调时的回调
     * 根据移动方向调整对应标记的位置，并处理边界约束
     */
    @Override
    public void onMarkerLeft(MarkerView marker, int ms) {
        isMarkerMoving = true;

        if (marker == startMarker) {
            int oldStartPosition = startPosition;
            startPosition = clampPosition(oldStartPosition - ms);  // 减少位置值
            startTimeMs = waveformView.pixelsToMillis(startPosition);

            // Example: start 5, end 105 and step 10 give start 0, so the start moved 5 and the end
            // becomes 100.
            endPosition = clampPosition(endPosition - (oldStartPosition - startPosition));
            endTimeMs = waveformView.pixelsToMillis(endPosition);
            scrollToStartMarker();
        }

        if (marker == endMarker) {
            // When the markers coincide, moving the end marker left carries the start marker with
            // it, keeping both equal.
            if (endPosition == startPosition) {
                startPosition = clampPosition(startPosition - ms);
                endPosition = startPosition;
                startTimeMs = waveformView.pixelsToMillis(startPosition);
            } else {
                endPosition = clampPosition(endPosition - ms);  // 减少位置值
                endTimeMs = waveformView.pixelsToMillis(endPosition);
            }
            scrollToEndMarker();
        }
        updateMarkerPositions(3);
    }

    @Override
    public void onMarkerTouchStart(MarkerView marker, float x) {
        isDragging = true;
        dragStartX = x;
        dragStartStartPos = startPosition;
        dragStartEndPos = endPosition;
    }

    /**
     * Measured width of the waveform view, set in onWaveformDraw; 0 until the view is drawn.
     */
    public int waveWidth;

    /**
     * 更新播放进度条和时间显示
     */
    public void updateSeekBarAndTime() {
        playSeekBar.setMax(endPosition - startPosition);

        int currentPlayPos = getCurrentPlayPosition();
        if (currentPlayPos < startPosition) {
            currentPlayPos = startPosition;
        }
        int progress = currentPlayPos - startPosition;
        playSeekBar.setProgress(progress);

        // Example: start 100, end 400 and playhead 250 give max 300 and progress 150; at speed 1.5
        // the label shows pixelsToMillis(100).
        int playTimeMs = waveformView.pixelsToMillis((int) (progress / playbackSpeed));
        playTimeText.setText(TimeFormatUtils.formatTime(playTimeMs));
    }

    /**
     * Polled every 500 ms: a playhead before startTimeMs jumps to startTimeMs + 1000 and skips
     * this update; one at or past endTimeMs pauses playback and rewinds to startTimeMs.
     */
    public void updatePlayTime() {
        int position1 = getCurrentPlaybackPosition();
        new StringBuilder().append("tvPlayTime:").append(position1);
        if (position1 < startTimeMs) {
            seekPlayerTo(startTimeMs + 1000);
            return;
        }
        new StringBuilder().append("tvPlayTime:").append(startTimeMs);
        playPosition = position1;
        if (position1 >= endTimeMs) {
            pausePlayback();
            playPosition = startTimeMs;
            seekPlayerTo(startTimeMs);
        }
        playSeekBar.setProgress(waveformView.millisToPixels(playPosition - startTimeMs));
        // Shows time elapsed inside the selection, scaled by speed: start 10000 ms, position 16000
        // ms and speed 2.0 show 3000 ms.
        playTimeText.setText(TimeFormatUtils.formatTime((int) ((playPosition - startTimeMs) / playbackSpeed)));
        new StringBuilder().append("tvPlayTime:").append(playTimeText.getText().toString());
        waveformView.setPlayback(waveformView.millisToPixels(playPosition));
    }

    /**
     * The argument only tags the call in an unused log string. While playing, the cursor follows
     * the player and the scroll target follows the cursor; then the scroll is eased, and the
     * waveform, marker descriptions and marker margins are redrawn.
     */
    public final synchronized void updateMarkerPositions(int position) {
        new StringBuilder().append("postion:").append(position);
        if (isPlaying) {
            int playPos = extendMode ? audioPlayer.getCurrentPosition() : mediaPlayer.getCurrentPosition();
            if (waveformView.hasSoundFile()) {
                int position1 = waveformView.millisToPixels(playPos);
                waveformView.setPlayback(position1);
                // Outside the selection the player is paused directly rather than through
                // pausePlayback, so isPlaying stays true; only reaching playEndLimit clears it.
                if (position1 < startPosition || position1 > endPosition) {
                    if (extendMode) {
                        audioPlayer.pause();
                    } else {
                        mediaPlayer.pause();
                    }
                }
                scrollWaveformTo(position1 - (waveWidth / 2));
            }
            if (playPos >= playEndLimit) {
                pausePlayback();
            }
        }

        if (!isDragging) {
            if (flingDelta != 0) {
                // Fling step: the offset grows by flingDelta / 30 and the remainder decays by 80
                // per call, e.g. 200 adds 6 and leaves 120, and any value within ±80 drops to 0.
                int factor = flingDelta / 30;
                if (flingDelta > 80) {
                    flingDelta -= 80;
                } else if (flingDelta < -80) {
                    flingDelta += 80;
                } else {
                    flingDelta = 0;
                }

                scrollOffset += factor;
                // Stops the fling at either end: the offset stays between 0 and maxPosition minus
                // half the width.
                if (scrollOffset + (waveWidth / 2) > maxPosition) {
                    scrollOffset = maxPosition - (waveWidth / 2);
                    flingDelta = 0;
                }

                if (scrollOffset < 0) {
                    scrollOffset = 0;
                    flingDelta = 0;
                }
                targetScrollX = scrollOffset;
            } else {
                int delta = targetScrollX - scrollOffset;
                // Eases towards the target by a tenth of the gap, with at least 1 pixel per call:
                // a gap of 55 moves 5, a gap of 7 moves 1, and a gap of -25 moves -2.
                scrollOffset += delta > 10 ? delta / 10 : delta > 0 ? 1 : delta < -10 ? delta / 10 : delta < 0 ? -1 : 0;
            }
        }
        scrollOffset = 0;
        // 5. 更新波形视图
        waveformView.setPositions(startPosition, endPosition, 0);
        waveformView.invalidate();

        // 6. 更新标记描述
        startMarker.setContentDescription(
                getResources().getText(R.string.start_marker) + " " +
                        formatMarkerTime(startPosition));
        endMarker.setContentDescription(
                getResources().getText(R.string.end_marker) + " " +
                        formatMarkerTime(endPosition));

        // 7. 计算标记的左边距
        int startX = startPosition - scrollOffset - markerLeftInset;

        new StringBuilder().append("mStartPos:").append(startPosition);
        new StringBuilder().append("mOffset:").append(scrollOffset);
        new StringBuilder().append("mMarkerLeftInset:").append(markerLeftInset);
        new StringBuilder().append("startX:").append(startX);
        new StringBuilder().append("mStartMarker.getWidth():").append(startMarker.getWidth());
        // The start marker stays visible while any part of it is at or right of x = 0; otherwise
        // it is faded out and pinned at 0.
        if (startX + startMarker.getWidth() >= 0) {
            // 标记在可视范围内，显示它
            if (!startMarkerShown) {
                // A zero delay still defers the fade-in to a later turn of the UI message loop.
                uiHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        startMarkerShown = true;
                        startMarker.setAlpha(1f);
                    }
                }, 0);
            }
        } else {
            // 标记在可视范围外，隐藏它
            if (startMarkerShown) {
                startMarker.setAlpha(0f);
                startMarkerShown = false;
            }
            startX = 0;
        }

        // 8. 计算结束标记的左边距
        int endX = endPosition;  // 结束标记保持原位

        new StringBuilder().append("mEndPos:").append(endPosition);
        new StringBuilder().append("mOffset:").append(scrollOffset);
        new StringBuilder().append("mEndMarker.getWidth():").append(endMarker.getWidth());
        new StringBuilder().append("endX:").append(endX);
        if (endX + endMarker.getWidth() >= 0) {
            // 标记在可视范围内，显示它
            if (!endMarkerShown) {
                uiHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        endMarkerShown = true;
                        endMarker.setAlpha(1f);
                    }
                }, 0);
            }
        } else {
            // 标记在可视范围外，隐藏它
            if (endMarkerShown) {
                endMarker.setAlpha(0f);
                endMarkerShown = false;
            }
            endX = 0;
        }

        // 9. 设置标记位置
        // 调整开始标记的布局参数
        RelativeLayout.LayoutParams startParams = (RelativeLayout.LayoutParams) startMarker.getLayoutParams();
        // Negative right and bottom margins let the start marker extend past its layout bounds;
        // the top margins and the 28 dp offsets keep both markers on the same band.
        startParams.setMargins(startX, markerTopInset, -startMarker.getWidth(), -startMarker.getHeight() + SizeUtils.dp2px(28));
        startMarker.setLayoutParams(startParams);

        // 调整结束标记的布局参数
        RelativeLayout.LayoutParams endParams = (RelativeLayout.LayoutParams) endMarker.getLayoutParams();
        endParams.setMargins(endX, SizeUtils.dp2px(28), 0, 0);
        endMarker.setLayoutParams(endParams);

        // The reset and cut buttons are re-evaluated on every redraw, because marker moves change
        // whether the settings differ from the defaults.
        refreshResetButtons();
    }

    @Override
    public void initEventAndData() {
        getBundleData();
        initView();
        mediaPlayer = null;
        audioPlayer = null;
        isPlaying = false;
        loadingDialog = null;
        loadThread = null;
        soundFileReader = null;
        soundFile = null;
        isMarkerMoving = false;
        uiHandler = new Handler();
        currentPath = inputPath;
        pathHistory.add(currentPath);
        setupWaveformView();
        // Supported extensions load on the MediaPlayer path; any other format gets the
        // convert-or-leave dialog, and nothing is loaded until the presenter reports a new path
        // through showRemoteUrl.
        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getAudioExtension(inputPath))) {
            extendMode = false;
            loadFromFile(currentPath);
        } else {
            showUnsupportedFormatDialog(StringUtils.getAudioExtension(currentPath));
        }
        new StringBuilder().append("isExtend:").append(extendMode);
    }

    /**
     * Same 500 ms poller as startPlaybackTimer, but ticks are skipped while isPlaying is false, so
     * a paused MediaPlayer does not move the display.
     */
    public final void playTimeUpdata(MediaPlayer mediaPlayer) {
        disposable();
        timerSubscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    try {
                        if (isPlaying) {
                            updatePlayTime();
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                });
    }

    @Override
    public void initToolbar() {
        StatusBarUtils.setDefaultStatusBarOverlay(this);
        changStatusDark(true);
    }

    /**
     * Binds every view by id and attaches the listeners; it must run before any method that
     * touches these fields.
     */
    public final void initView() {
        // Toolbar
        leftNavIcon = (ImageView) findViewById(R.id.iv_navigation_bar_left);
        titleText = (TextView) findViewById(R.id.tv_navigation_bar_center);
        editNameIcon = (ImageView) findViewById(R.id.iv_edit_name);
        rightNavText = (TextView) findViewById(R.id.tv_navigation_bar_right);

        // Waveform area
        waveformView = (WaveformV2View) findViewById(R.id.waveform);
        startMarker = (MarkerView) findViewById(R.id.startmarker);
        endMarker = (MarkerView) findViewById(R.id.endmarker);
        progressLayout = (RelativeLayout) findViewById(R.id.rl_progress);

        // Time display
        startTimeText = (TextView) findViewById(R.id.tv_start);
        endTimeText = (TextView) findViewById(R.id.tv_end);

        // Edit mode
        editModeGroup = (RadioGroup) findViewById(R.id.rg_edit_mode);
        saveModeButton = (RadioButton) findViewById(R.id.rb_edit_save_selected);
        deleteModeButton = (RadioButton) findViewById(R.id.rb_edit_deleted_selected);

        startReduceButton = (ImageView) findViewById(R.id.iv_start_reduce);
        editStartText = (TextView) findViewById(R.id.tv_edit_start);
        startAddButton = (ImageView) findViewById(R.id.iv_start_add);
        startTimeResetButton = (ImageView) findViewById(R.id.iv_start_time_reset);
        endReduceButton = (ImageView) findViewById(R.id.iv_end_reduce);
        editEndText = (TextView) findViewById(R.id.tv_edit_end);
        endAddButton = (ImageView) findViewById(R.id.iv_end_add);
        endTimeResetButton = (ImageView) findViewById(R.id.iv_end_time_reset);

        // Parameters
        voiceSeekBar = (SeekBar) findViewById(R.id.seekbar_voice);
        voiceText = (TextView) findViewById(R.id.tv_voice);
        speedSeekBar = (SeekBar) findViewById(R.id.seekbar_speed);

        speed05Button = (RadioButton) findViewById(R.id.rb_speed_05);
        speed075Button = (RadioButton) findViewById(R.id.rb_speed_075);
        speed1Button = (RadioButton) findViewById(R.id.rb_speed_1);
        speed125Button = (RadioButton) findViewById(R.id.rb_speed_125);
        speed15Button = (RadioButton) findViewById(R.id.rb_speed_15);
        speed2Button = (RadioButton) findViewById(R.id.rb_speed_2);

        // Fade settings
        drTimeReduceButton = (ImageView) findViewById(R.id.iv_dr_time_reduce);
        drTimeText = (TextView) findViewById(R.id.tv_dr_time);
        drTimeAddButton = (ImageView) findViewById(R.id.iv_dr_time_add);

        dcTimeReduceButton = (ImageView) findViewById(R.id.iv_dc_time_reduce);
        dcTimeText = (TextView) findViewById(R.id.tv_dc_time);
        dcTimeAddButton = (ImageView) findViewById(R.id.iv_dc_time_add);

        resetText = (TextView) findViewById(R.id.tv_reset);
        startCutText = (TextView) findViewById(R.id.tv_start_cut);

        // Playback
        playTimeText = (TextView) findViewById(R.id.tv_play_time);
        playSeekBar = (SeekBar) findViewById(R.id.seekbar_playbar);
        totalTimeText = (TextView) findViewById(R.id.tv_total_time);
        textSizeText = (TextView) findViewById(R.id.tv_text_size);

        seekLeftLayout = (LinearLayout) findViewById(R.id.iv_seek_left);
        playPauseButton = (ImageView) findViewById(R.id.iv_play_pause);
        seekRightLayout = (LinearLayout) findViewById(R.id.iv_seek_right);
        playSdLayout = (LinearLayout) findViewById(R.id.ll_play_sd);
        playSdText = (TextView) findViewById(R.id.tv_play_sd);
        speedGroup = (RadioGroup) findViewById(R.id.rg_speed);

        // Setup listeners
        leftNavIcon.setOnClickListener(this);

        startReduceButton.setOnClickListener(this);
        startAddButton.setOnClickListener(this);
        endReduceButton.setOnClickListener(this);
        endAddButton.setOnClickListener(this);

        startTimeResetButton.setOnClickListener(this);
        endTimeResetButton.setOnClickListener(this);

        drTimeReduceButton.setOnClickListener(this);
        drTimeAddButton.setOnClickListener(this);

        dcTimeAddButton.setOnClickListener(this);
        dcTimeReduceButton.setOnClickListener(this);

        resetText.setOnClickListener(this);
        startCutText.setOnClickListener(this);

        seekLeftLayout.setOnClickListener(this);
        seekRightLayout.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);

        // Setup seekbars
        voiceSeekBar.setMax(200);
        voiceSeekBar.setProgress(100);
        voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                voiceText.setText(progress + "%");
                volumeLevel = 1f * progress / 100;
                applyVolume(volumeLevel);
                refreshResetButtons();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Keeps editMode and the waveform view's mode in step with the radio group.
        editModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_edit_save_selected) {
                    editMode = 1;
                    waveformView.setEditMode(editMode);
                } else if (checkedId == R.id.rb_edit_deleted_selected) {
                    editMode = 2;
                    waveformView.setEditMode(editMode);
                }
                refreshResetButtons();
            }
        });

        // The speed slider has six stops, 20 apart; the radio buttons set playbackSpeed, and the
        // slider only snaps to a stop and checks the matching button.
        speedSeekBar.setMax(100);
        speedSeekBar.setProgress(40);
        speed1Button.setChecked(true);
        selectedSpeedButton = speed1Button;
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snapping example: releasing at 55 falls in the "< 70" band, moves the slider to
                // 60 and checks the 1.25x button, whose group listener then sets the speed.
                int progress = seekBar.getProgress();
                if (progress < 10) {
                    seekBar.setProgress(0);
                    speed05Button.setChecked(true);
                } else if (progress < 30) {
                    seekBar.setProgress(20);
                    speed075Button.setChecked(true);
                } else if (progress < 50) {
                    seekBar.setProgress(40);
                    speed1Button.setChecked(true);
                } else if (progress < 70) {
                    seekBar.setProgress(60);
                    speed125Button.setChecked(true);
                } else if (progress < 90) {
                    seekBar.setProgress(80);
                    speed15Button.setChecked(true);
                } else {
                    seekBar.setProgress(100);
                    speed2Button.setChecked(true);
                }
            }
        });

        // selectedSpeedButton must already hold the previously checked button, hence its
        // assignment to speed1Button above before this listener can fire.
        speedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectedSpeedButton.setTypeface(null, Typeface.NORMAL);
                selectedSpeedButton.setTextColor(getResources().getColor(R.color.text_gray_666666));

                selectedSpeedButton = (RadioButton) group.findViewById(checkedId);
                selectedSpeedButton.setTypeface(null, Typeface.BOLD);
                selectedSpeedButton.setTextColor(Color.parseColor("#2187FF"));

                // These setProgress calls do not loop back, because the slider acts only in
                // onStopTrackingTouch, which responds to user drags.
                if (checkedId == R.id.rb_speed_05) {
                    playbackSpeed = 0.5f;
                    speedSeekBar.setProgress(0);
                } else if (checkedId == R.id.rb_speed_075) {
                    playbackSpeed = 0.75f;
                    speedSeekBar.setProgress(20);
                } else if (checkedId == R.id.rb_speed_1) {
                    playbackSpeed = 1f;
                    speedSeekBar.setProgress(40);
                } else if (checkedId == R.id.rb_speed_125) {
                    playbackSpeed = 1.25f;
                    speedSeekBar.setProgress(60);
                } else if (checkedId == R.id.rb_speed_15) {
                    playbackSpeed = 1.5f;
                    speedSeekBar.setProgress(80);
                } else if (checkedId == R.id.rb_speed_2) {
                    playbackSpeed = 2f;
                    speedSeekBar.setProgress(100);
                }

                applyPlaybackSpeed(playbackSpeed);
                updateTimeDisplay();
                refreshResetButtons();
            }
        });

        // Progress is a pixel offset from startPosition; only user drags seek, so updates made by
        // the pollers do not trigger a seek.
        playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    seekPlayerTo(waveformView.pixelsToMillis(startPosition + progress));
                    playTimeText.setText(TimeFormatUtils.formatTime((int) (waveformView.pixelsToMillis(progress) / playbackSpeed)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void inject() {
        // Creates the presenter only when the base class has not already supplied one.
        if (mPresenter == null) {
            mPresenter = new AudioProcessPresenter2();
        }
    }

    /**
     * 更新时间显示
     * 更新开始时间、结束时间、总时长和播放进度条
     */
    public final void updateTimeDisplay() {
        // Despite their names, these hold milliseconds divided by speed: start 30000, end 90000
        // and speed 1.5 give 20000 and 60000, with a total of 40000.
        int startTimeSeconds = (int) (startTimeMs / playbackSpeed);
        int endTimeSeconds = (int) (endTimeMs / playbackSpeed);

        startTimeText.setText(TimeFormatUtils.formatTime(startTimeSeconds));
        endTimeText.setText(TimeFormatUtils.formatTime(endTimeSeconds));

        editStartText.setText(TimeFormatUtils.formatTimeDetailed(startTimeSeconds));
        editEndText.setText(TimeFormatUtils.formatTimeDetailed(endTimeSeconds));

        int total = endTimeSeconds - startTimeSeconds;
        new StringBuilder().append("total:").append(total);
        totalTimeText.setText(TimeFormatUtils.formatTime(total));

        updateSeekBarAndTime();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_navigation_bar_left) {
            finish();
        } else if (v.getId() == R.id.iv_start_reduce) {
            // Steps of 100 ms, floored at 0.
            startTimeMs -= 100;
            if (startTimeMs < 0) {
                startTimeMs = 0;
            }
            startPosition = waveformView.millisToPixels(startTimeMs);
            pausePlayback();
            waveformView.setPlayback(startPosition);
            updateTimeDisplay();
            updateMarkerPositions(9);
        } else if (v.getId() == R.id.iv_start_add) {
            pausePlayback();
            startTimeMs += 100;
            // The start always stays 100 ms before the end: with end 5000 and start 4950, one
            // press gives 5050, which is set back to 4900.
            if (startTimeMs >= endTimeMs) {
                startTimeMs = endTimeMs - 100;
            }
            startPosition = waveformView.millisToPixels(startTimeMs);
            waveformView.setPlayback(startPosition);
            updateTimeDisplay();
            updateMarkerPositions(10);
        } else if (v.getId() == R.id.iv_end_reduce) {
            pausePlayback();
            endTimeMs -= 100;
            // If the end would fall below the start it is set to start + 100, e.g. start 2000 and
            // end 2050 give 1950, which becomes 2100.
            if (endTimeMs < startTimeMs) {
                endTimeMs = startTimeMs + 100;
            }
            endPosition = waveformView.millisToPixels(endTimeMs);
            waveformView.setPlayback(endPosition);
            updateTimeDisplay();
            updateMarkerPositions(11);
        } else if (v.getId() == R.id.iv_end_add) {
            pausePlayback();
            endTimeMs += 100;
            // Capped at the time of maxPosition, so the end cannot pass the decoded length.
            if (endTimeMs >= waveformView.pixelsToMillis(maxPosition)) {
                endTimeMs = waveformView.pixelsToMillis(maxPosition);
            }
            endPosition = waveformView.millisToPixels(endTimeMs);
            waveformView.setPlayback(endPosition);
            updateTimeDisplay();
            updateMarkerPositions(12);
        } else if (v.getId() == R.id.iv_start_time_reset) {
            // Copies the playhead into both the pixel and the millisecond start; there is no
            // comparison with the end here.
            startPosition = getCurrentPlayPosition();
            startTimeMs = getCurrentPlaybackPosition();
            updateTimeDisplay();
            updateMarkerPositions(13);
            showToast("\u5f00\u59cb\u65f6\u95f4\u5df2\u8bbe\u7f6e\u4e3a\u5f53\u524d\u64ad\u653e\u65f6\u95f4");
        } else if (v.getId() == R.id.iv_end_time_reset) {
            // The new end must lie after the start; after setting it, the playhead moves 3000 ms
            // before the end when the range is longer than that, and otherwise to the start.
            if (getCurrentPlayPosition() <= startPosition) {
                showToast("\u7ed3\u675f\u65f6\u95f4\u5fc5\u987b\u665a\u4e8e\u5f00\u59cb\u65f6\u95f4");
                return;
            }
            endPosition = getCurrentPlayPosition();
            endTimeMs = getCurrentPlaybackPosition();
            if (endTimeMs - startTimeMs > 3000) {
                waveformView.setPlayback(waveformView.millisToPixels(endTimeMs - 3000));
                seekPlayerTo(endTimeMs - 3000);
            } else {
                seekPlayerTo(startTimeMs);
            }
            updateTimeDisplay();
            updateMarkerPositions(14);
            showToast("\u7ed3\u675f\u65f6\u95f4\u5df2\u8bbe\u7f6e\u4e3a\u5f53\u524d\u64ad\u653e\u65f6\u95f4");
        } else if (v.getId() == R.id.iv_dr_time_reduce) {
            // Fade-in and fade-out are whole seconds from 0 to 5; reaching 5 shows a toast.
            fadeInSeconds -= 1;
            if (fadeInSeconds < 0) {
                fadeInSeconds = 0;
            }
            drTimeText.setText(fadeInSeconds + "s");
            refreshResetButtons();
        } else if (v.getId() == R.id.iv_dr_time_add) {
            fadeInSeconds += 1;
            if (fadeInSeconds >= 5) {
                fadeInSeconds = 5;
                showToast("\u5df2\u8bbe\u7f6e\u4e3a\u6700\u5927\u65f6\u957f");
            }
            drTimeText.setText(fadeInSeconds + "s");
            refreshResetButtons();
        } else if (v.getId() == R.id.iv_dc_time_reduce) {
            fadeOutSeconds -= 1;
            if (fadeOutSeconds < 0) {
                fadeOutSeconds = 0;
            }
            dcTimeText.setText(fadeOutSeconds + "s");
            refreshResetButtons();
        } else if (v.getId() == R.id.iv_dc_time_add) {
            fadeOutSeconds += 1;
            if (fadeOutSeconds >= 5) {
                fadeOutSeconds = 5;
                showToast("\u5df2\u8bbe\u7f6e\u4e3a\u6700\u5927\u65f6\u957f");
            }
            dcTimeText.setText(fadeOutSeconds + "s");
            refreshResetButtons();
        } else if (v.getId() == R.id.tv_reset) {
            resetEditSettings();
        } else if (v.getId() == R.id.tv_start_cut) {
            // Keep mode requires at least 3000 ms selected, an existing file, and fades that fit:
            // with a 6000 ms range, fades of 4 s and 3 s total 7000 ms and open the reset dialog.
            if (editMode == 1) {  // 保留模式
                if (endTimeMs - startTimeMs < 3000) {
                    showToast("\u88c1\u526a\u540e\u7684\u97f3\u9891\u65f6\u957f\u5fc5\u987b\u5927\u4e8e3\u79d2");
                    return;
                }
                if (!FileUtils.isFileExists(currentPath)) {
                    showToast("\u64cd\u4f5c\u97f3\u9891\u6587\u4ef6\u5f02\u5e38");
                    return;
                }
                if (fadeInSeconds * 1000 + fadeOutSeconds * 1000 > endTimeMs - startTimeMs) {
                    showFadeResetDialog();
                    return;
                }
                // Records an analytics event before asking for confirmation.
                MobclickAgent.onEvent(this, "edit_file_cut");
                showCutConfirmDialog();
            } else {  // 删除模式
                // Delete mode: a full selection is rejected, and the part left over (start plus
                // durationMs minus end) must be at least 3000 ms, e.g. 60000 ms long, start 1000
                // and end 59000 leave 2000 and are refused.
                if (startPosition == 0 && endPosition == maxPosition) {
                    showToast("\u8bf7\u5148\u9009\u4e2d\u9700\u8981\u5220\u9664\u7684\u97f3\u9891\u6bb5");
                    return;
                }
                if (startTimeMs - 0 + durationMs - endTimeMs < 3000) {
                    showToast("\u88c1\u526a\u540e\u7684\u97f3\u9891\u65f6\u957f\u5fc5\u987b\u5927\u4e8e3\u79d2");
                    return;
                }
                if (!FileUtils.isFileExists(currentPath)) {
                    showToast("\u64cd\u4f5c\u97f3\u9891\u6587\u4ef6\u5f02\u5e38");
                    return;
                }
                pausePlayback();
                MobclickAgent.onEvent(this, "edit_file_del");

                // For positions within 0..maxPosition with the full selection excluded, exactly
                // one call runs: a cut starting at 0 keeps end..max, a cut reaching the end keeps
                // 0..start, and a middle cut merges the two remaining parts.
                if (startPosition == 0 && endPosition < maxPosition) {
                    mPresenter.cutAudioWithBitrate(currentPath, endTimeMs,waveformView.pixelsToMillis(maxPosition), fileName, volumeLevel, playbackSpeed, fadeInSeconds, fadeOutSeconds);
                }
                if (startPosition > 0 && endPosition == maxPosition) {
                    mPresenter.cutAudioWithFade(currentPath, startTimeMs, fileName, volumeLevel, playbackSpeed, fadeInSeconds, fadeOutSeconds);
                }
                if (startPosition > 0 && endPosition < maxPosition) {
                    mPresenter.cutAudioWithMerge(currentPath, startTimeMs, endTimeMs, waveformView.pixelsToMillis(maxPosition), fileName, volumeLevel, playbackSpeed, fadeInSeconds, fadeOutSeconds);
                }
            }
        } else if (v.getId() == R.id.iv_seek_left) {
            // Jumps back 5 s from the playhead but not before the selection start, then updates
            // the seek bar and label relative to startTimeMs.
            int newTime = getCurrentPlaybackPosition() - 5000;
            if (newTime < waveformView.pixelsToMillis(startPosition)) {
                newTime = waveformView.pixelsToMillis(startPosition);
            }
            seekPlayerTo(newTime);
            playSeekBar.setProgress(waveformView.millisToPixels(newTime - startTimeMs));
            playTimeText.setText(TimeFormatUtils.formatTime((int) ((newTime - startTimeMs) / playbackSpeed)));
        } else if (v.getId() == R.id.iv_seek_right) {
            // Jumps forward 5 s but not past the selection end.
            int newTime = getCurrentPlaybackPosition() + 5000;
            if (newTime > waveformView.pixelsToMillis(endPosition)) {
                newTime = waveformView.pixelsToMillis(endPosition);
            }
            seekPlayerTo(newTime);
            playSeekBar.setProgress(waveformView.millisToPixels(newTime - startTimeMs));
            playTimeText.setText(TimeFormatUtils.formatTime((int) ((newTime - startTimeMs) / playbackSpeed)));
        } else if (v.getId() == R.id.iv_play_pause) {

            new StringBuilder().append("getCurrentPlayPostion():").append(getCurrentPlayPosition());
            new StringBuilder().append("mStartPos:").append(startPosition);
            // Toggles playback from the current playhead pixel; startPlayback pauses instead when
            // already playing.
            startPlayback(getCurrentPlayPosition());
        }
    }

    @Override
    public void onDestroy() {
        // The poller is disposed first, so no tick can reach a player after it is released.
        disposable();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The players are stopped and released here whether or not they are playing.
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * 上次刷新加载进度的时间
     */
    public long lastUpdateTime;

    /**
     * Runs on the UI thread after a successful decode: selects the decoded file with the same
     * extension test as setupWaveformView, takes maxPosition from it, and clears all drag and
     * scroll state.
     */
    public final void refreshWaveform() {

        if (!ListUtils.isListEmpty(pathHistory)) {
            pathHistory.size();
        }

        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getAudioExtension(inputPath))){
            waveformView.setSoundFile(soundFileReader);
        }else {
            waveformView.setSoundFile(soundFile);
        }
        waveformView.setDensity(density);
        maxPosition = waveformView.getMaxPos();
        new StringBuilder().append("mMaxPos3=").append(maxPosition);
        isDragging = false;
        scrollOffset = 0;
        targetScrollX = 0;
        flingDelta = 0;

        // Milliseconds are computed from the current pixels before endPosition is clamped to the
        // new maxPosition.
        startTimeMs = waveformView.pixelsToMillis(startPosition);
        endTimeMs = waveformView.pixelsToMillis(endPosition);
        if (endPosition > maxPosition) {
            endPosition = maxPosition;
        }

        if (AppPrefs.isTranscribeFormatSupported(StringUtils.getAudioExtension(inputPath))){
            soundFileReader.loadSamples();
            TimeFormatUtils.formatTime(waveformView.pixelsToMillis(maxPosition));
        }else {
            soundFile.loadSamples();
            TimeFormatUtils.formatTime(waveformView.pixelsToMillis(maxPosition));
        }

        startMarker.setVisibility(View.VISIBLE);
        endMarker.setVisibility(View.VISIBLE);

        // The 200 ms delay gives the view time to apply the new sound file before the labels,
        // markers, buttons and seek bar are redrawn.
        endMarker.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateTimeDisplay();
                EditFileV2Activity.this.updateMarkerPositions(1);
                EditFileV2Activity.this.refreshResetButtons();
                EditFileV2Activity.this.updateSeekBarAndTime();
            }
        }, 200);
    }

    /**
     * Formats seconds as the integer part plus rounded hundredths: 12.345 gives "12.35", and 3.999
     * rounds to 100 hundredths, so it carries to "4.00".
     */
    public final String formatSeconds(double time) {
        int min = (int) time;
        int sec = (int) ((time - min) * 100 + 0.5);
        if (sec >= 100) {
            min++;
            sec -= 100;
            if (sec < 10)
                sec *= 10;
        }
        if (sec < 10)
            return min + ".0" + sec;
        return min + "." + sec;
    }

    public final String formatMarkerTime(int markerPosition) {
        // Returns an empty string when the view is missing or not initialized, so the marker
        // descriptions never convert positions before a file is set.
        return waveformView == null || !waveformView.isInitialized() ? "" : formatSeconds(waveformView.pixelsToSeconds(markerPosition));
    }

    /**
     * 获取当前播放位置（像素）
     *
     * @return 当前播放位置在波形上的像素位置
     */
    public final int getCurrentPlayPosition() {
        // Reads the player of the current mode, using 0 when it is null, and converts the result
        // to a waveform pixel.
        int positionMs = extendMode ? (audioPlayer != null ? audioPlayer.getCurrentPosition() : 0) : (mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0);
        return waveformView.millisToPixels(positionMs);
    }

    /**
     * 获取当前播放位置（毫秒）
     * 从播放器获取当前播放位置
     *
     * @return 当前播放位置（毫秒）
     */
    public final int getCurrentPlaybackPosition() {
        // Same source as getCurrentPlayPosition, but returned in milliseconds.
        if (extendMode) {
            return audioPlayer != null ? audioPlayer.getCurrentPosition() : 0;
        } else {
            return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
        }
    }

    @Override
    public void showLoadingFile(String filePath) {

    }

    @Override
    public void onWaveformZoomOut() {

    }

    @Override
    public void onMarkerDraw() {

    }

    public ProgressDialog loadingDialog;

    /**
     * 显示进度条对话框
     * 显示裁剪、删除等操作的进度
     *
     * @param progress 进度值（0-100）
     * @param message  进度条消息
     */
    public final void showProgressDialog(int progress, String message) {
        if (wheelProgressDialog == null) {
            wheelProgressDialog = new ProgressDialog(this);
        }
        if (progress >= 100) {
            progress = 100;
        }
        wheelProgressDialog.setProgress(progress);
        wheelProgressDialog.setTitle(message);
        wheelProgressDialog.setContent("\u8bf7\u4e0d\u8981\u79bb\u5f00\u5f53\u524d\u9875\u9762");
        wheelProgressDialog.setLeftText("\u526a\u8f91\u4e2d");
        wheelProgressDialog.setOnClickCloseListener(new ProgressDialog.ProgressCloseListener() {
            @Override
            public void onClickClose() {
                mPresenter.detachView();
                FFmpeg.cancel();
            }
        });
        wheelProgressDialog.show();
    }

    @Override
    public void showWheelProgressDialog(int progress, String message) {
        showProgressDialog(progress, message);
    }

    @Override
    public void onWaveformZoomIn() {

    }

    @Override
    public void onWaveformTouchMove(float x) {

    }

    @Override
    public void onMarkerFocus(MarkerView marker) {

    }

    @Override
    public void onWaveformFling(float vx) {

    }

    /**
     * 更新重置和裁剪按钮状态
     * 当编辑参数有改变时启用按钮，否则禁用
     */
    public final void refreshResetButtons() {
        // Any difference from the defaults enables reset and cut; the float comparisons are exact
        // because these fields are only ever assigned literals or seek-bar ratios.
        boolean isModified = startPosition != 0
                || endPosition != maxPosition
                || volumeLevel != 1.0f
                || playbackSpeed != 1.0f
                || fadeInSeconds != 0
                || fadeOutSeconds != 0 || editMode != 1;
        if (isModified) {
            resetText.setClickable(true);
            startCutText.setClickable(true);

            resetText.setAlpha(1.0f);
            startCutText.setAlpha(1.0f);
        } else {
            resetText.setClickable(false);
            startCutText.setClickable(false);

            resetText.setAlpha(0.6f);
            startCutText.setAlpha(0.6f);
        }
    }

    /**
     * 更新播放/暂停按钮图标
     * 根据播放状态切换按钮图标
     */
    public final void updatePlayPauseButton() {
        if (isPlaying) {
            // Shows the pause icon while playing and the play icon otherwise.
            playPauseButton.setImageResource(R.mipmap.edit_v2_pause);
        } else {
            playPauseButton.setImageResource(R.mipmap.edit_v2_play);
        }
    }

    @Override
    public void showUploadComplete(String resultPath) {

    }

    @Override
    public void showTransferFailed() {

    }

    @Override
    public void showCutFile(){

        RxBus.getDefault().post(new FinishActyEvent("SelecFileActivity"));
        RxBus.getDefault().post(new FinishActyEvent("AllAudioFileActivity"));
        //更新音频列表
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        RxBus.getDefault().post(new TabEvent(1));
        ActivityRouter.openMain(this);
        finish();

    }

    @Override
    public void showTransferPath(String transferPath) {

    }
}
