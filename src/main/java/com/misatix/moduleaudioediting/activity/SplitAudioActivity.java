/*
 * Lets the user pick a split point in an audio file and writes it out as two new segments through
 * the presenter. initToolbar reads the path, name and size extras, then initEventAndData builds an
 * ExoPlayer. When the player is first ready, the seek bar's maximum becomes the duration in
 * milliseconds, so each progress value is a playback position. While playing, a 500 ms RxJava
 * timer moves the bar and re-estimates both segment sizes. Confirming starts the cut from 0 to the
 * split point; showCutFile then cuts from the split point to the end, announces the result and
 * closes the screen.
 */
package com.misatix.moduleaudioediting.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;


import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.FileSizeFormatter;

import com.blankj.utilcode.util.FileUtils;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;



import io.reactivex.disposables.Disposable;


import com.arthenica.mobileffmpeg.FFmpeg;
import app.audio2.AudioCutPresenter;
import app.dialog.ConfirmDialog2;
import app.dialog.ProgressDialog;
import app.util.StatusBarUtils;
import app.util.TimeFormatUtils;
import ui.contract.SplitAudioContract;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import com.misatix.moduleaudioediting.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 音频分割页面
 */

public class SplitAudioActivity extends BaseActivity<AudioCutPresenter> implements SplitAudioContract.View2, View.OnClickListener {

    /**
     * Intent extra keys read by getBundleData; the caller must use the same strings.
     */
    public static final String KEY_FILENAME = "key_filename";
    public static final String KEY_PATH = "key_path";
    public static final String KEY_FILE_SIZE = "FileSize";
    //上一页传入的参数
    public String sourcePath;     //音频文件的路径
    public String fileName;       //音频文件名称
    /**
     * Read with Bundle.getLong, so a missing extra gives 0 rather than null once a bundle exists.
     */
    public Long fileSize;


    public TextView audioOneText;
    public TextView audioTwoText;
    public TextView titleText;

    public TextView rightText;

    public TextView infoText;

    public TextView startText;

    public ImageView playButton;

    public TextView endText;

    public SeekBar seekBar;

    public RelativeLayout bottomLayout;

    //播放器
    public ExoPlayer player;

    /**
     * Set only after the first STATE_READY callback has filled in duration and seek bar maximum;
     * play requests are refused until then.
     */
    public boolean ready = false;
    /**
     * Makes the STATE_READY setup run once per initMediaPlayer call, although STATE_READY recurs
     * after every seek or buffering.
     */
    public boolean firstPlayback = true;

    public Disposable timerDisposable;           //需要定时刷新进度条，定时器
    public ConfirmDialog2 confirmDialog;  // 分割确认对话框
    /**
     * Tells showCutFile which of the two presenter cuts has just finished.
     */
    public int cutStep;                          //音频分割步骤，1为第一步，2为第二步，


    public ProgressDialog progressDialog;        //进度对话框

    public void refreshView() {

    }

    @Override
    public void showLoadingDialog(String path, String name, int type) {


    }


    @Override
    public void closeWheelProgressDialog() {
        // The dialog is created only on the first progress report, so it can still be null here.
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }

    @Override
    public void showWheelProgressDialog(int processPercent, String progressText) {
        showProgressDialog(processPercent, progressText);
    }

    /**
     * 便捷式-进度对话框
     */
    public final void showProgressDialog(int processPercent, String progressText) {
        // Created once and reused, so repeated progress reports update one dialog instead of
        // stacking new ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgress(processPercent);
        progressDialog.setTitle(progressText);
        progressDialog.setContent("");
        // Re-registered on every progress update; closing detaches the view from the presenter and
        // cancels the running FFmpeg job.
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
    public void showCutFile() {
        // Step 1 means the cut ending at the split point is done. The second cut reuses the seek
        // bar's current progress, which must still equal the first cut's end point.
        if (cutStep == 1) {
            //第一次分割成功，则进行第二段的分割
            cutStep++;
            mPresenter.startCut(sourcePath, seekBar.getProgress(), (int) player.getDuration(), "第二段" + fileName);
        } else {
            // 最终结果
            RxBus.getInstance().post(new FinishActyEvent("SelecFileActivity"));
            // Other screens listen for these events on RxBus to close themselves and refresh their
            // file lists before this one finishes.
            RxBus.getInstance().post(new FinishActyEvent("AllAudioFileActivity"));
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
            finish();
        }
    }

    /**
     * 按时长占总时长的比例，计算对应的文件大小
     */
    public final int getSegmentSize(long remianTime) {
        // Size grows linearly with time. Example: fileSize 6,000,000, duration 60,000 ms gives 100
        // per ms, so 15,000 ms yields 1,500,000. A zero duration makes the ratio infinite or NaN,
        // which the int cast turns into Integer.MAX_VALUE or 0.
        float max = (float) player.getDuration();         //毫秒
        float currentProcess = (float) remianTime;    //时长，毫秒

        // fileSize is auto-unboxed here, so it must already have been set by getBundleData.
        float valueOption = (float) fileSize / max;
        float finalValue = valueOption * currentProcess;  //最终大小

        int result = (int) finalValue;

        return result;
    }


    /**
     * 消毁定时器刷新进度条的操作
     */
    public final void disposable() {
        // Does nothing when no timer exists or it is already disposed, so callers can invoke it
        // unconditionally.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * 分割提示弹框
     */
    public final void showSplitDialog() {
        // The listener reads seekBar.getProgress() only when the button is tapped, so reusing one
        // dialog still picks up the latest split point.
        if (confirmDialog == null) {

            confirmDialog = new ConfirmDialog2(mActivity, "分割会生成新的音频，原音频不受影响。确认分割吗？", "取消", "确认");
            confirmDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void leftBtn() {
                    confirmDialog.dismiss();
                }

                @Override
                public void rightBtn() {
                    confirmDialog.dismiss();

                    //第一次启动音频分割
                    cutStep = 1;
                    // First cut spans 0 to the selected position in milliseconds; showCutFile
                    // starts the second cut when this one reports success.
                    mPresenter.startCut(sourcePath, 0, seekBar.getProgress(), "第一段" + fileName);
                }

                @Override
                public void ondis() {

                }
            });
        }
        confirmDialog.show();
    }

    @Override
    public void onDestroy() {
        // Releases the player and stops the timer first, so no timer tick touches a released
        // player.
        releaseMediaPlayer();
        disposable();
        super.onDestroy();
    }

    /**
     * 获取上一页传过来的数据
     */
    public final void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sourcePath = bundle.getString(KEY_PATH);
            fileName = bundle.getString(KEY_FILENAME);
            fileSize = bundle.getLong(KEY_FILE_SIZE);

            new StringBuilder().append("mSourcePath=").append(sourcePath);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_split;
    }

    @Override
    public void initToolbar() {

        // initView must run before initEventAndData, which uses the views, and getBundleData must
        // set sourcePath before initMediaPlayer reads it.
        StatusBarUtils.setBlueStatusAndNavBar(this, getWindow());

        initView();
        getBundleData();
    }

    public final void initView(){
        titleText=findViewById(R.id.tv_navigation_bar_center);
        rightText=findViewById(R.id.tv_navigation_bar_right);
        infoText=findViewById(R.id.tv_info);
        startText=findViewById(R.id.tv_start);
        playButton=findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
       endText=findViewById(R.id.tv_end);
       seekBar=findViewById(R.id.seekbar_speed);
       audioOneText=findViewById(R.id.tv_audio_one);
       audioTwoText=findViewById(R.id.tv_audio_two);
       bottomLayout=findViewById(R.id.rl_bt);
          bottomLayout.setOnClickListener(this);
    }

    @Override
    public void initEventAndData() {

        titleText.setText(fileName);
        initMediaPlayer();
        initevent();
    }

    public final void initevent() {

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The progress is already in milliseconds because the bar's max equals the
                // duration. The timer is restarted even when paused, so labels refresh after a
                // drag.
                player.seekTo(seekBar.getProgress());
                playTimeUpdata(player);
            }
        });


    }


    /**
     * 初始化音频播放器
     */
    public final void initMediaPlayer() {
        firstPlayback = true;
        // Resets the bar before the duration is known; the real maximum is set in the STATE_READY
        // callback.
        seekBar.setProgress(0);

        // An existing player is reused, so a repeat call only swaps the media item.
        if (player == null) {
            player = new ExoPlayer.Builder(this).build();
        }

        Uri videoUri ;
        // Network schemes are passed through as URIs. Any other value is treated as a local path
        // and must exist, otherwise the error is shown and the screen closes.
        if (sourcePath.startsWith("http://") || sourcePath.startsWith("https://") || sourcePath.startsWith("ftp://")) {
            videoUri = Uri.parse(sourcePath);
        } else {
            File videoFile = new File(sourcePath);
            if (!videoFile.exists()) {
                // Handle the case where the file does not exist
                showToast("操作音频文件异常");
                finish();
                return;
            }
            videoUri = Uri.fromFile(videoFile);
        }
        MediaItem mediaItem = MediaItem.fromUri(videoUri);
        player.setMediaItem(mediaItem);
        player.prepare();
        // Each call to this method adds one more listener to the same player.
        player.addListener(new Player.Listener() {


            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // At the end of the media, the play icon is restored and playback rewinds and
                // pauses, so the next tap on play starts from the beginning.
                if (playbackState == Player.STATE_ENDED) {
                    // Show paused state
                    playButton.setImageResource(R.mipmap.white_play);
                    // The player has reached the end of the media.
                    player.seekTo(0); // Seek to the beginning.
                    player.pause(); // Pause the player.
                } else if (playbackState == Player.STATE_READY && firstPlayback) {
                    // When the player first becomes ready
                    firstPlayback = false; // Set the flag to false as the callback has been triggered for the first time.
                    try {
                        // 检查player和相关视图是否初始化
                        if (player == null || endText == null) {
                            return;
                        }
                        String info="格式："+FileUtils.getFileExtension(
                                sourcePath)+"  总时长："+TimeFormatUtils.formatTime(player.getDuration());
                        infoText.setText(info);
                        // 获取视频总时长
                        endText.setText(TimeFormatUtils.formatTime(player.getDuration()));

                        // 计算并显示选择的录音文件大小和剩余录音文件大小
                        audioOneText.setText("第1段音频大小：0M");
                            // With the split point at 0, the second segment is the whole file, so
                            // its size is the full fileSize.
                            audioTwoText.setText( "第2段音频大小："+FileSizeFormatter.formatSize(fileSize));

                        // 更新进度条最大值
                        seekBar.setMax((int) player.getDuration());
                        seekBar.setProgress(0); // 设置进度条起始位置
                        ready = true; // 播放器准备就绪
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("播放文件异常");
                    }
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                new StringBuilder().append("Playback error: ").append(error.getMessage());
            }
        });
    }

    @Override
    public void inject() {

        mPresenter = new AudioCutPresenter();
    }


    @Override
    public void onClick(View view) {
        // isFastRepeatClick from the base class drops taps it treats as repeats.
        if (isFastRepeatClick()) return;
        int id = view.getId();
        if (id == R.id.iv_play) {
                if (player != null) {
                    if (player.isPlaying()) {
                        playButton.setImageResource(R.mipmap.white_play); // 显示播放状态
                        player.pause();
                        // Stopping the timer keeps the seek bar where the user left it while
                        // paused.
                        disposable();
                    } else {
                        playButton.setImageResource(R.mipmap.white_pause); // 显示暂停状态
                        if (ready) {
                            player.play();
                            playTimeUpdata(player);
                        } else {
                            // Undoes the pause icon set just above when the media is not yet
                            // ready.
                            playButton.setImageResource(R.mipmap.white_play); // 显示播放状态
                            showToast("音频正在加载中，请稍等...");
                        }
                    }
                } else {
                    playButton.setImageResource(R.mipmap.white_pause); // 显示暂停状态
                    if (ready) {
                        player.play();
                        playTimeUpdata(player);
                    } else {
                        showToast("音频正在加载中，请稍等...");
                    }
                }
        } else if (id == R.id.rl_bt) {
                // A split at either end would leave one segment empty. The comparison widens the
                // int progress to long to match getDuration.
                if (seekBar.getProgress() == 0 || seekBar.getProgress() == player.getDuration()) {
                    showToast("请先选中需要分割的音频段");
                } else {
                    // Checked again because the file could have been removed since the screen
                    // opened.
                    if (!FileUtils.isFileExists(sourcePath)) {
                        showToast("操作音频文件异常");
                        return;
                    }

                    // Playback is paused and the timer stopped so the split point stays fixed
                    // while the confirmation dialog is open.
                    if (player != null) {
                        if (player.isPlaying()) {
                            playButton.setImageResource(R.mipmap.white_play);
                            player.pause();
                            disposable();
                        }
                    }
                    showSplitDialog();
                }
        }
    }

    /**
     * 更新当前的时间到textView
     */
    public final void playTimeUpdata(ExoPlayer playerUpdata) {
        //先取消上一个定时器
        disposable();

        // The previous timer is disposed first, so only one timer drives the UI. observeOn puts
        // each tick on the main thread for the view updates.
        timerDisposable = Observable
                .interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (playerUpdata != null) {
                        try {
                            //获取当前的播放时间 ms
                            long currentPosition = 0;
                            currentPosition = playerUpdata.getCurrentPosition();
                            //设置textview 当前时间
                            startText.setText(TimeFormatUtils.formatTime(currentPosition));
                            // The two estimates always add up to about fileSize. Example: at
                            // 15,000 of 60,000 ms, the segments cover 15,000 and 45,000 ms of
                            // audio.
                            audioOneText.setText("第1段音频大小："+FileSizeFormatter.formatSize(getSegmentSize(playerUpdata.getCurrentPosition())));
                            audioTwoText.setText("第2段音频大小："+ FileSizeFormatter.formatSize(getSegmentSize(playerUpdata.getDuration() - playerUpdata.getCurrentPosition())));
                            //设置当前进度
                            seekBar.setProgress((int) playerUpdata.getCurrentPosition());
                        } catch (Exception e) {
                            new StringBuilder().append("eee").append(e.toString());
                        }
                    }
                });
    }

    /**
     * 释放播放器
     */
    public void releaseMediaPlayer() {
        if (this.player != null) {
            // Stops only an active playback before release; the field is then cleared so the null
            // checks elsewhere see that no player remains.
            if (this.player.isPlaying()) {
                this.player.stop();
            }
            this.player.release();
            this.player = null;
        }
    }
}
