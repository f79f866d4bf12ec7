/*
 * Lets the user choose one split point in an audio file, preview it in an ExoPlayer, and cut the
 * file into two parts through AudioCutPresenter. initToolbar reads the intent extras and binds the
 * views, and initEventAndData builds the player. The first STATE_READY stores the duration in
 * milliseconds and uses it as the maximum of both seek bars. The split seek bar and the minus,
 * plus and reset buttons all move splitStartMsec, and refreshSplitInfo shows the estimated length
 * and size of each part. Pressing split starts the first cut; showCutFile then starts the second
 * cut and, after that one, posts bus events and opens the main screen.
 */
package com.misatix.moduleaudioediting.activity;

import com.arthenica.mobileffmpeg.FFmpeg;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.audio2.AudioCutPresenter;
import app.dialog.ConfirmDialog2;
import app.dialog.ProgressDialog;
import app.dialog.TtsProgressDialog;
import app.util.ActivityRouter;
import app.util.StatusBarUtils;
import app.util.TimeFormatUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.FileSizeFormatter;

import com.blankj.utilcode.util.FileUtils;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import ui.contract.SplitAudioContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import com.misatix.moduleaudioediting.R;

/**
 * v1版本实现了分割功能
 */
public class SplitAudioV1Activity extends BaseActivity<AudioCutPresenter> implements SplitAudioContract.View2, View.OnClickListener {

    /**
     * Keys for the intent extras read in getBundleData; the path may be a local file or an http,
     * https or ftp URL.
     */
    public final static String KEY_FILE_NAME = "key_filename";
    public final static String KEY_PATH = "key_path";
    public final static String KEY_FILE_SIZE = "FileSize";

    private TextView centerTitleView;
    private TextView rightTitleView;
    private SeekBar splitSeekBar;
    private View draggablePoint;
    private TextView startTimeView;
    private TextView endTimeView;
    private ImageView reduceStartButton;
    private TextView editStartTimeView;
    private ImageView addStartButton;
    private ImageView resetStartButton;
    private TextView infoView;
    private TextView splitButton;
    private TextView playTimeView;
    private SeekBar playSeekBar;
    private TextView totalTimeView;
    private LinearLayout seekLeftLayout;
    private ImageView playPauseView;
    private LinearLayout seekRightLayout;
    private ImageView seekBgView;

    private String sourcePath;
    private String sourceFileName;
    /**
     * Total size of the source, used with the player duration to estimate each part's size;
     * getLong yields 0 when the extra is absent.
     */
    private Long fileSize;
    private TtsProgressDialog loadingDialog;
    /**
     * Split point in milliseconds, the same unit as splitSeekBar progress, because the bar's
     * maximum is set to the duration in milliseconds.
     */
    private int splitStartMsec;
    /**
     * 1 while the first cut runs; showCutFile raises it to 2 when it starts the second cut, so the
     * next callback ends the flow.
     */
    private int splitStage;
    /**
     * Set on the first STATE_READY; until then the play button only shows a loading toast.
     */
    private boolean playerReady = false;
    private Disposable playTimerDisposable;
    private ConfirmDialog2 cancelDialog;
    private ProgressDialog progressDialog;
    private ExoPlayer player;
    /**
     * Stays -1 until the first STATE_READY fills it in.
     */
    private int durationMsec = -1;
    /**
     * STATE_READY can be reported many times, for example after seeks or buffering, so this flag
     * limits the duration and seek-bar setup to the first one.
     */
    private boolean firstReady = true;

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void closeWheelProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }

    /**
     * Stops the play-position timer; playTimeUpdata calls this first so that only one interval
     * runs at a time.
     */
    private void disposable() {
        if (playTimerDisposable != null && !playTimerDisposable.isDisposed()) {
            playTimerDisposable.dispose();
        }
    }

    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sourcePath = bundle.getString(KEY_PATH);
            sourceFileName = bundle.getString(KEY_FILE_NAME);
            fileSize = bundle.getLong(KEY_FILE_SIZE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_split_v1;
    }

    // 按时长比例估算片段的文件大小
    private int durationToPixel(long duration) {
        // Bytes per millisecond times the segment length, e.g. 6,000,000 bytes over 120,000 ms is
        // 50 bytes/ms, so a 30,000 ms part is estimated at 1,500,000 bytes.
        float durationPerPixel = (float) fileSize / (float) player.getDuration();
        return (int) (durationPerPixel * duration);
    }

    void initSeekBarListeners() {
        splitSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The split point is read only when the drag ends, so the info text is rebuilt
                // once per drag rather than at every step.
                splitStartMsec = seekBar.getProgress();
                refreshSplitInfo();
            }
        });
        playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only a drag seeks; the play timer moves the bar from code to follow the player.
                if (!fromUser) return;
                // Progress is in milliseconds, so it is passed to seekTo unchanged; the timer is
                // restarted and the marker moved at once.
                player.seekTo(seekBar.getProgress());
                playTimeUpdata(player);
                setDraggablePosition(seekBar.getProgress());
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
    public void initEventAndData() {

        // Needs sourcePath and the bound views, which initToolbar sets up through getBundleData
        // and initView.
        initMediaPlayer();
    }

    private void initMediaPlayer() {
        firstReady = true;
        splitSeekBar.setProgress(0);
        playSeekBar.setProgress(0);
        // An existing player is reused; a new one is built only after releaseMediaPlayer has
        // cleared the field.
        if (player == null) {
            player = new ExoPlayer.Builder(SplitAudioV1Activity.this).build();
        }
        Uri uri;
        // Remote URLs go to the player unchanged. A local path must exist, otherwise the error is
        // shown and the screen closes.
        if (sourcePath.startsWith("http://") || sourcePath.startsWith("https://") || sourcePath.startsWith("ftp://")) {
            uri = Uri.parse(sourcePath);
        } else {
            File file = new File(sourcePath);
            if (file.exists()) {
                uri = Uri.fromFile(file);
            } else {
                showToast("操作音频文件异常");
                finish();
                return;
            }
        }

        MediaItem mediaItem = MediaItem.fromUri(uri);
        player.setMediaItem(mediaItem);
        player.prepare();
        player.addListener(new Player.Listener() {

            @Override
            public void onPlaybackStateChanged(int state) {
                // At the end the icon returns to play and the player is rewound to 0 and paused,
                // so the next play starts from the beginning.
                if (state == Player.STATE_ENDED) {
                    playPauseView.setImageResource(R.mipmap.edit_v2_play);
                    player.seekTo(0);
                    player.pause();
                } else if (state == Player.STATE_READY) {
                    if (firstReady) {
                        firstReady = false;
                        try {
                            if (player != null) {
                                endTimeView.setText(TimeFormatUtils.formatDuration(player.getDuration() / 1000));
                                totalTimeView.setText(TimeFormatUtils.formatDuration(player.getDuration() / 1000));
                                // A 95-second file gives 95000, which becomes the maximum of both
                                // seek bars, so every bar position maps directly to a millisecond.
                                durationMsec = (int) player.getDuration();
                                splitSeekBar.setMax(durationMsec);
                                splitSeekBar.setProgress(0);
                                playSeekBar.setMax(durationMsec);
                                playSeekBar.setProgress(0);
                                playerReady=true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("播放文件异常");
                        }
                    }
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
            }
        });
    }

    @Override
    public void initToolbar() {
        StatusBarUtils.setDefaultStatusBarOverlay(this);
        changStatusDark(true);
        getBundleData();
        initView();
    }

    private void initView() {
        centerTitleView = findViewById(R.id.tv_navigation_bar_center);
        rightTitleView = findViewById(R.id.tv_navigation_bar_right);
        splitSeekBar = findViewById(R.id.seekbar_speed);
        draggablePoint = findViewById(R.id.draggablePoint);
        startTimeView = findViewById(R.id.tv_start);
        endTimeView = findViewById(R.id.tv_end);
        reduceStartButton = findViewById(R.id.iv_start_reduce);
        reduceStartButton.setOnClickListener(this);
        editStartTimeView = findViewById(R.id.tv_edit_start);
        addStartButton = findViewById(R.id.iv_start_add);
        addStartButton.setOnClickListener(this);
        resetStartButton = findViewById(R.id.iv_start_time_reset);
        resetStartButton.setOnClickListener(this);
        infoView = findViewById(R.id.tv_info);
        splitButton = findViewById(R.id.tv_split);
        splitButton.setOnClickListener(this);
        playTimeView = findViewById(R.id.tv_play_time);
        playSeekBar = findViewById(R.id.seekbar_playbar);
        totalTimeView = findViewById(R.id.tv_total_time);
        seekLeftLayout = findViewById(R.id.iv_seek_left);
        seekLeftLayout.setOnClickListener(this);

        playPauseView = findViewById(R.id.iv_play_pause);
        playPauseView.setOnClickListener(this);
        seekRightLayout = findViewById(R.id.iv_seek_right);
        seekBgView = findViewById(R.id.iv_seek_bg);
        seekRightLayout.setOnClickListener(this);

        initSeekBarListeners();
    }

    @Override
    public void inject() {
        mPresenter = new AudioCutPresenter();
    }

    /**
     * Places the marker by the position's fraction of the duration times the background width,
     * centred on its own width; e.g. 30000 of 120000 ms on an 800 px background gives x = 200, and
     * a 40 px marker gets leftMargin 180.
     */
    private void setDraggablePosition(int progress) {
        int seekBarWidth = seekBgView.getWidth();
        float x1 = (progress * 1.0f) / durationMsec;
        int x = (int) (x1 * seekBarWidth);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) draggablePoint.getLayoutParams();
        layoutParams.leftMargin = x - draggablePoint.getWidth() / 2;
        draggablePoint.setLayoutParams(layoutParams);
    }

    @SuppressLint("SetTextI18n")
    private void refreshSplitInfo() {
        // A split at 0 would leave the first part empty, so the button is dimmed and the info text
        // hidden.
        if (splitStartMsec == 0) {
            splitButton.setAlpha(0.5f);
            infoView.setVisibility(View.GONE);
        } else {
            splitButton.setAlpha(1f);
            infoView.setVisibility(View.VISIBLE);
        }
        editStartTimeView.setText(TimeFormatUtils.formatTimestamp(splitStartMsec));
        startTimeView.setText(TimeFormatUtils.formatDuration(splitStartMsec / 1000));
        // The first part runs from 0 to the split and the second from the split to the end; e.g. a
        // duration of 120000 ms split at 45000 ms shows 45 s and 75 s, each with its estimated
        // size.
        infoView.setText("第1段音频：时长" + TimeFormatUtils.formatDuration(splitSeekBar.getProgress() / 1000) + "，  大小" + FileSizeFormatter.format(durationToPixel(splitSeekBar.getProgress())) +
                "\n第2段音频：时长" + TimeFormatUtils.formatDuration((durationMsec - splitSeekBar.getProgress()) / 1000) + "，  大小" + FileSizeFormatter.format(durationToPixel(durationMsec - splitSeekBar.getProgress()))
        );
    }

    @Override
    public void onClick(View view) {
        if (isFastRepeatClick()) return;
        if (view.getId() == R.id.iv_play_pause) {
            if (player != null) {
                // Pausing also stops the timer, so the play time and bars stop updating until
                // playback resumes.
                if (player.isPlaying()) {
                    playPauseView.setImageResource(R.mipmap.edit_v2_play);
                    player.pause();
                    disposable();
                } else {
                    playPauseView.setImageResource(R.mipmap.edit_v2_pause);
                    // Before the first STATE_READY, play is refused and the icon is set back to
                    // play.
                    if (playerReady) {
                        player.play();
                        playTimeUpdata(player);
                    } else {
                        playPauseView.setImageResource(R.mipmap.edit_v2_play);
                        showToast("音频正在加载中，请稍等...");
                    }
                }
            } else {
                playPauseView.setImageResource(R.mipmap.edit_v2_pause);
                if (playerReady) {
                    player.play();
                    playTimeUpdata(player);
                } else {
                    showToast("音频正在加载中，请稍等...");
                }
            }
        } else if (view.getId() == R.id.iv_start_reduce) {
            // Steps of 100 ms; at or below 100 nothing changes, so this button never takes the
            // split to 0 or below.
            if (splitStartMsec <= 100) return;
            splitStartMsec -= 100;
            editStartTimeView.setText(TimeFormatUtils.formatTimestamp(splitStartMsec));
            splitSeekBar.setProgress(splitStartMsec);
            refreshSplitInfo();
        } else if (view.getId() == R.id.iv_start_add) {
            // Moves the split 100 ms later, and the split seek bar follows.
            if (splitStartMsec >= durationMsec) return;
            splitStartMsec += 100;
            refreshSplitInfo();
            editStartTimeView.setText(TimeFormatUtils.formatTimestamp(splitStartMsec));
            splitSeekBar.setProgress(splitStartMsec);
        } else if (view.getId() == R.id.iv_start_time_reset) {
            // Takes the current playback position from the play seek bar as the new split point.
            splitSeekBar.setProgress(playSeekBar.getProgress());
            splitStartMsec = playSeekBar.getProgress();
            editStartTimeView.setText(TimeFormatUtils.formatTimestamp(splitStartMsec));
            showToast("分割时间已重置为当前播放时间");
        } else if (view.getId() == R.id.tv_split) {
            // A split at either end would leave one part empty.
            if (splitSeekBar.getProgress() == 0 || splitSeekBar.getProgress() == player.getDuration()) {
                showToast("请先选中需要分割的音频段");
                return;
            }
            if (!FileUtils.isFileExists(sourcePath)) {
                showToast("操作音频文件异常");
                return;
            }
            // Each part must be at least 3000 ms; e.g. in a 10000 ms file a split at 2500 is
            // rejected and one at 5000 is accepted.
            if (splitSeekBar.getProgress() < 3000 || durationMsec - splitSeekBar.getProgress() < 3000) {
                showToast("分割后音频不能小于3秒，请调整");
                return;
            }

            // Playback and the timer are stopped before the cut begins.
            if (player != null && player.isPlaying()) {
                playPauseView.setImageResource(R.mipmap.edit_v2_play);
                player.pause();
                disposable();
            }

            // Marks the first of two cuts; showCutFile checks this stage to start the second one.
            splitStage = 1;
            // First cut covers 0 to the split point, and its name is the source name with a
            // first-part prefix.
            mPresenter.startCut(sourcePath, 0, splitSeekBar.getProgress(), "第一段-" + sourceFileName);
        } else if (view.getId() == R.id.iv_seek_left) {
            if (player == null) {
                initMediaPlayer();
            }
            // Jumps 5 seconds back; the timer is restarted so the time label and bars follow the
            // new position.
            int c = (int) (player.getCurrentPosition() - 5000);
            player.seekTo(c);
            playTimeUpdata(player);

        } else if (view.getId() == R.id.iv_seek_right) {
            if (player == null) {
                initMediaPlayer();
            }
            // Jumps 5 seconds forward, with the same timer restart as the back jump.
            int c = (int) (player.getCurrentPosition() + 5000);
            player.seekTo(c);
            playTimeUpdata(player);
        }
    }


    @Override
    public void onDestroy() {
        // The player is released and the timer disposed, so no later tick works on a released
        // player.
        super.onDestroy();
        releaseMediaPlayer();
        disposable();
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
    }

    @SuppressLint("CheckResult")
    private void playTimeUpdata(ExoPlayer player) {
        disposable();
        // Ticks every 500 ms, and the results are observed on the main thread because the handler
        // updates views; the lambda uses the player passed in, which shadows the field.
        playTimerDisposable = Observable.interval(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (player != null) {
                try {
                    playTimeView.setText(TimeFormatUtils.formatDuration(player.getCurrentPosition() / 1000));
                    setDraggablePosition((int) player.getCurrentPosition());

                    // A change made from code reaches the listener with fromUser false, so the bar
                    // follows playback without seeking the player back.
                    playSeekBar.setProgress((int) player.getCurrentPosition());


                } catch (Exception e) {
                }
            }

        });
    }

    /**
     * Clears the field after release so that later null checks treat the player as gone.
     */
    public void releaseMediaPlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void showLoadingDialog(String Leftbtn, String rightbtn, int position) {
        // One dialog is created and reused; each call updates its texts and progress and shows it
        // only if it is not already showing, so repeated progress reports do not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new TtsProgressDialog(this);
        }
        loadingDialog.setSubtitle("处理中");
        if (!TextUtils.isEmpty(Leftbtn)) {
            loadingDialog.setTitle(Leftbtn);
        }
        if (!TextUtils.isEmpty(rightbtn)) {
            loadingDialog.setContent(rightbtn);
        }
        loadingDialog.setProgress(position);
        // Closing the loading dialog asks for confirmation instead of cancelling at once.
        loadingDialog.setOnClickCloseListener(new TtsProgressDialog.OnTtsCloseListener() {
            @Override
            public void onClickClose() {
                showCancelHitDialog();
            }
        });
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }

    private void showCancelHitDialog() {
        if (cancelDialog == null) {
            // Created once; the listener is set again on each call.
            cancelDialog = new ConfirmDialog2(this, "文件正在分割，确定要取消吗 ？", "暂不", "确定");
        }
        cancelDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                cancelDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                // On confirm, the dialogs close, the presenter is detached, and the running FFmpeg
                // job is cancelled.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                cancelDialog.dismiss();
                mPresenter.detachView();
                FFmpeg.cancel();

            }

            @Override
            public void ondis() {

            }
        });
        cancelDialog.show();
    }

    @Override
    public void showCutFile() {
        // In stage 1 the second cut starts, covering the split point to the player's duration; any
        // later call ends the split flow.
        if (splitStage == 1) {
            splitStage++;
            mPresenter.startCut(sourcePath, splitSeekBar.getProgress(), (int) player.getDuration(), "第二段-" + sourceFileName);
        } else {

            // Closes the screens named by these strings through the bus, asks for the audio file
            // list to refresh, selects tab 1 and opens the main screen.
            RxBus.getDefault().post(new FinishActyEvent("SelecFileActivity"));
            RxBus.getDefault().post(new FinishActyEvent("AllAudioFileActivity"));

            RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
            if (cancelDialog != null) {
                cancelDialog.dismiss();
            }
            RxBus.getDefault().post(new TabEvent(1));
            ActivityRouter.openMain(this);
        }
    }

    /**
     * A single ProgressDialog is reused; its close button cancels without confirmation by
     * detaching the presenter and cancelling FFmpeg.
     */
    private void showProgressDialog(int position, String text) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgress(position);
        progressDialog.setTitle(text);
        progressDialog.setContent("");
        progressDialog.setOnClickCloseListener(new ProgressDialog.ProgressCloseListener() {
            @Override
            public void onClickClose() {
                mPresenter.detachView();
                FFmpeg.cancel();
            }
        });
        progressDialog.show();
    }

    @Override
    public void showWheelProgressDialog(int position, String text) {
        // Delegates to showProgressDialog, which updates and shows the single progress dialog.
        showProgressDialog(position, text);
    }
}
