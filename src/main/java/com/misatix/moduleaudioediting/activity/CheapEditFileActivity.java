/*
 * Lets the user trim an audio file: it plays the file with a MediaPlayer, lets the user pick a
 * time range on the RangeView or by typing times, and hands cut, delete and save requests to the
 * presenter. Each file path the presenter returns is pushed onto pathHistory and reloaded, so undo
 * pops back to the previous path. preparePlayer resets duration, selection and playLimit on every
 * load. While playing, a 200 ms Rx ticker moves the time label, range marker and seek bar, and the
 * seek bar listener pauses playback once progress reaches playLimit. initPlayer depends on the
 * views bound by initView and on originalPath read by getBundleData.
 */
package com.misatix.moduleaudioediting.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import io.reactivex.schedulers.Schedulers;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview.RangeView;

import com.blankj.utilcode.util.FileUtils;
import com.umeng.analytics.MobclickAgent;

import ui.contract.TransferContract;

import app.dialog.ConfirmDialog2;
import app.dialog.InputTimeDialog;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;

import app.session.AppPrefs;

import app.audio2.AudioProcessPresenter2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.misatix.moduleaudioediting.R;

import app.util.ActivityRouter;
import app.util.ListUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 文件剪辑
 */
public class CheapEditFileActivity extends BaseActivity<AudioProcessPresenter2> implements TransferContract.View2, View.OnClickListener {

    /**
     * Intent extra keys read by getBundleData; the caller must put the source path and the display
     * name under them.
     */
    public static final String KEY_PATH = "key_path";
    public static final String KEY_FILENAME = "key_filename";

    /**
     * originalPath is the starting file and the bottom entry of pathHistory; fileName becomes the
     * title and is passed as given with every cut and save request.
     */
    public String originalPath, fileName;
    /**
     * Handle of the progress ticker started by playTimeUpdata; disposable() cancels it, and seekTo
     * cancels it before starting a new one so only one ticker updates the views.
     */
    public Disposable progressSubscription;
    /**
     * Each dialog is built on first use and then reused; its listeners read fields such as
     * currentPath and the selection when clicked, so they always see the current values.
     */
    public ConfirmDialog2 cutDialog, saveDialog, successDialog, exitDialog;
    public InputTimeDialog inputTimeDialog;


    public ImageView navBackButton;
    public TextView navTitleView, navSaveButton, infoView;
    public RangeView rangeView;
    public TextView startTimeView, endTimeView, timeView;
    public ImageView playButton;
    public LinearLayout bottomContainer, cutContainer, deleteContainer, revocationContainer;
    public ImageView revocationIcon;
    public TextView revocationText;

    public SeekBar playSeekBar;


    /**
     * 播放模块
     **/
    public boolean seekBarTracking = false;
    /**
     * Position in ms at which onProgressChanged pauses playback; it is recomputed by
     * updatePlayLimit and set to the full duration each time a file is prepared.
     */
    public int playLimit = 100;


    /**
     * One player serves every loaded file; preparePlayer creates it when null, and
     * releaseMediaPlayer releases it and sets it back to null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Tap detection on the range view: ACTION_DOWN records the time and position, and ACTION_MOVE
     * clears isTapCandidate once the finger moves more than 10 px.
     */
    public long touchDownTime = System.currentTimeMillis();
    public float touchDownX = 0f, touchDownY = 0f;
    /**
     * Width of the range view in px, read again on every touch because getWidth returns 0 before
     * layout.
     */
    public int rangeWidth = 0;
    /**
     * Length in ms of the loaded file, set in the prepared callback and used to turn range ratios
     * into times.
     */
    public int duration = 0;
    /**
     * Selected range in ms; the full range 0..duration counts as no selection, and cut and delete
     * refuse it.
     */
    public int selectStart = 0, selectEnd = 0;
    /**
     * isEdited follows the history size after each load and decides whether back asks before
     * leaving.
     */
    public boolean isEdited = false, isTapCandidate = true;
    public String currentPath = "";
    /**
     * Undo stack of file paths: index 0 is the original, each presenter result pushes a path, undo
     * pops the top, and currentPath is set to the new last entry.
     */
    public List<String> pathHistory = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.acty_cheap_edit_file;
    }

    @Override
    public void inject() {
        // The presenter created here receives every cut, delete and save request sent from this
        // screen.
        mPresenter = new AudioProcessPresenter2();
    }

    @Override
    public void initToolbar() {
        // Extras are read and views bound here, before the title is set from fileName.
        getBundleData();
        initView();
        StatusBarUtils.setBlueStatusAndNavBar(this, getWindow());
        navTitleView.setText(fileName);
        navSaveButton.setText("保存");
        navSaveButton.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the views and sends clicks on back, save, play, start and end time, cut, delete and
     * undo to onClick.
     */
    public final void initView() {
        navBackButton = findViewById(R.id.iv_navigation_bar_left);
        navBackButton.setOnClickListener(this);
        navTitleView = findViewById(R.id.tv_navigation_bar_center);
        navSaveButton = findViewById(R.id.tv_navigation_bar_right);
        navSaveButton.setOnClickListener(this);

        infoView = findViewById(R.id.tv_info);
        playSeekBar = findViewById(R.id.seekbar_playbar);
        timeView = findViewById(R.id.tv_time);
        rangeView = findViewById(R.id.rangeView);
        startTimeView = findViewById(R.id.tv_start);
        startTimeView.setOnClickListener(this);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        endTimeView = findViewById(R.id.tv_end);
        endTimeView.setOnClickListener(this);


        bottomContainer = findViewById(R.id.ll_container_bottom);
        cutContainer = findViewById(R.id.ll_container_cut);
        cutContainer.setOnClickListener(this);
        deleteContainer = findViewById(R.id.ll_container_del);
        deleteContainer.setOnClickListener(this);
        revocationContainer = findViewById(R.id.ll_container_revocation);
        revocationContainer.setOnClickListener(this);

        revocationIcon = findViewById(R.id.iv_revocation);
        revocationText = findViewById(R.id.tv_revocation);


    }

    @Override
    public void initEventAndData() {
        // Sets up the listeners and loads originalPath; the views must already be bound by
        // initToolbar.
        initPlayer();
    }


    /**
     * 获取传递过来的数据
     */
    public final void getBundleData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            originalPath = bundle.getString(KEY_PATH);
            fileName = bundle.getString(KEY_FILENAME);

        }
    }


    public final void initPlayer() {

        // The original path is the undo base, and undo refuses to pop when only one entry remains.
        pathHistory.add(originalPath);
        // Before the file loads, the whole range is selected and the play marker sits at the
        // start.
        rangeView.setRangeValues(0, 1f);
        rangeView.setPlayValues(0);

        // Converts the thumb ratios (0..1) into ms. For example, with duration 60000 and
        // lowerRatio 0.25, selectStart is 15000. playLimit is then recomputed from the current
        // play position.
        rangeView.setRangeValueChangeListener((lowerRangeValue, maxRangeValue, lowerRatio, maxRatio) -> {
            selectStart = (int) (lowerRatio * duration);
            selectEnd = (int) (maxRatio * duration);
            startTimeView.setText(TimeFormatUtils.formatHmsMillis(selectStart));
            endTimeView.setText(TimeFormatUtils.formatHmsMillis(selectEnd));
            if (mediaPlayer != null) {
                updatePlayLimit(selectStart, selectEnd, mediaPlayer.getCurrentPosition());
            }
        });

        // This can still be 0 before layout; the touch listener reads the width again.
        rangeWidth = rangeView.getWidth();
        rangeView.setOnTouchListener((rangeView1, motionEvent) -> {


            rangeWidth = rangeView1.getWidth();
            // Down and move return false so the RangeView still handles thumb drags; only a quick
            // tap is consumed.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isTapCandidate = true;
                    touchDownTime = System.currentTimeMillis();
                    touchDownX = motionEvent.getX();
                    touchDownY = motionEvent.getY();
                    return false;

                case MotionEvent.ACTION_MOVE:
                    float movedX = Math.abs(motionEvent.getX() - touchDownX);
                    float movedY = Math.abs(motionEvent.getY() - touchDownY);
                    // Movement of more than 10 px on either axis makes the gesture a drag rather
                    // than a tap.
                    if (movedX > 10f || movedY > 10f) {
                        isTapCandidate = false;
                    }
                    return false;

                case MotionEvent.ACTION_UP:
                    // A tap is shorter than 500 ms and does not move. Its x position maps to a
                    // time: width 1000 px, x 250 and duration 60000 seek to 15000 and start
                    // playing.
                    if (isTapCandidate && (System.currentTimeMillis() - touchDownTime) < 500) {
                        seekTo((int) (motionEvent.getX() / (float) rangeWidth * duration), mediaPlayer);
                        return true;
                    }
                    break;
            }
            return false;
        });

        playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Auto-stop at playLimit, skipped while the user drags the bar. After pausing, the
                // limit is recomputed: with selection 10000..20000 and progress 20000, progress >=
                // end gives playLimit = duration.
                if (!seekBarTracking && progress >= playLimit && mediaPlayer != null) {
                    mediaPlayer.pause();
                    playButton.setImageResource(R.mipmap.white_play);
                    updatePlayLimit(selectStart, selectEnd, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBarTracking = false;
                // Letting go of the bar seeks to that position and starts playback.
                seekTo(seekBar.getProgress(), mediaPlayer);
            }
        });

        // currentPath matches the history top before the first load.
        currentPath = originalPath;
        preparePlayer(originalPath);

    }

    @Override
    public void showRemoteUrl(String remoteUrl) {

    }

    @Override
    public void showLoadingFile(String path) {
        // A new file from the presenter is pushed, made current and reloaded; because history now
        // has more than one entry, the prepared callback turns editing on.
        pathHistory.add(path);
        currentPath = path;
        preparePlayer(path);
    }

    @Override
    public void showTransferPath(String transferPath) {
        // Same push-and-reload handling as showLoadingFile.
        pathHistory.add(transferPath);
        currentPath = transferPath;
        preparePlayer(transferPath);
    }

    @Override
    public void showUploadComplete(String audioUrl) {
        // The returned value is pushed and loaded like a local path.
        pathHistory.add(audioUrl);
        currentPath = audioUrl;
        preparePlayer(audioUrl);
    }

    @Override
    public void showTransferFailed() {
        // Posts bus events naming two screens to finish, asks for a file-list refresh and selects
        // tab 1, then opens the main screen and closes this one.
        RxBus.get().post(new FinishActyEvent("SelecFileActivity"));
        RxBus.get().post(new FinishActyEvent("AllAudioFileActivity"));
        RxBus.get().post(new UpdataAudioFileListEvent(true));
        RxBus.get().post(new TabEvent(1));

        ActivityRouter.openMain(CheapEditFileActivity.this);
        finish();
    }

    @Override
    public void showCutFile() {
        // Posts the same finish and refresh events as showTransferFailed but stays on this screen
        // and shows the success dialog.
        RxBus.get().post(new FinishActyEvent("SelecFileActivity"));
        RxBus.get().post(new FinishActyEvent("AllAudioFileActivity"));
        RxBus.get().post(new UpdataAudioFileListEvent(true));
        showSuccessDialog();

    }


    @Override
    public void onClick(View view) {

        // Returns early when isFastRepeatClick reports a repeated click.
        if (isFastRepeatClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_navigation_bar_left) {//返回
            handleBack();
        } else if (id == R.id.tv_navigation_bar_right) {//保存
            // Saving needs the current file to exist on disk.
            if (!FileUtils.isFileExists(currentPath)) {
                showToast("操作音频文件异常");
                return;
            }
            showSaveHitDialog();
        } else if (id == R.id.iv_play) {//播放暂停
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    pausePlayback();
                } else {
                    startPlayback();
                }
            }
        } else if (id == R.id.ll_container_cut) {//剪切
            // An untouched full-range selection counts as no selection.
            if (selectStart == 0 && selectEnd == duration) {
                showToast("请先选中需要剪辑的音频段");
                return;
            }
            if (!FileUtils.isFileExists(currentPath)) {
                showToast("操作音频文件异常");
                return;
            }
            showCutDialog();
        } else if (id == R.id.ll_container_del) {//删除
            if (selectStart == 0 && selectEnd == duration) {
                showToast("请先选中需要删除的音频段");
                return;
            }
            if (!FileUtils.isFileExists(currentPath)) {
                showToast("操作音频文件异常");
                return;
            }

            // Playback is paused before the presenter works on the file.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pausePlayback();
            }
            //删除片段
            if (selectStart == 0 && selectEnd < duration) {//删除开头
                mPresenter.onRangeDone(currentPath, selectEnd, duration);
            }
            if (selectStart > 0 && selectEnd == duration) {//删除结尾
                mPresenter.onStatusChanged(currentPath, selectStart);
            }
            if (selectStart > 0 && selectEnd < duration) {//删除中间部分
                mPresenter.onProgressChanged(currentPath, selectStart, selectEnd, duration);
            }

        } else if (id == R.id.ll_container_revocation) {//撤销
            // Undo stops when only the original remains. Otherwise it drops the top path and
            // reloads the one below; if that is the original, the prepared callback turns editing
            // off again.
            if (ListUtils.isListEmpty(pathHistory) || pathHistory.size() <= 1) {
                showToast("到底了~~");
                return;
            }
            pathHistory.remove(pathHistory.size() - 1);
            currentPath = pathHistory.get(pathHistory.size() - 1);
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pausePlayback();
            }
            preparePlayer(currentPath);
        } else if (id == R.id.tv_start) {
            // Type 1 edits the start and type 2 the end; the current selection and duration are
            // passed in as bounds.
            showInputTimeDialog(1, selectStart, selectEnd, duration);
        } else if (id == R.id.tv_end) {
            showInputTimeDialog(2, selectStart, selectEnd, duration);
        }
    }

    /**
     * 暂停播放
     */
    public final void pausePlayback() {
        playButton.setImageResource(R.mipmap.white_play);
        mediaPlayer.pause();
        // The ticker is stopped so the time label, marker and seek bar freeze at the paused
        // position.
        disposable();
    }

    /**
     * 开始播放
     */
    public final void startPlayback() {
        playButton.setImageResource(R.mipmap.white_pause);
        // Play always starts from selectStart, not from where playback was paused.
        mediaPlayer.seekTo(selectStart);
        mediaPlayer.start();
        playTimeUpdata(mediaPlayer);
    }


    /**
     * 更新播放进度限制
     */
    public final void updatePlayLimit(int start, int end, int progress) {
        if (progress <= start && start > 100) {
            playLimit = start;
        } else if (progress > start && progress < end) {
            playLimit = end;
        } else if (progress >= end) {
            playLimit = duration;
        }
    }

    /**
     * 是否可以编辑
     */
    public final void setEditEnabled(boolean isEdit) {
        if (isEdit) {
            isEdited = true;
            navSaveButton.setVisibility(View.VISIBLE);
            revocationIcon.setImageResource(R.mipmap.white_cx);
            revocationText.setTextColor(getResources().getColor(R.color.text_white_ffffff));
        } else {
            isEdited = false;
            navSaveButton.setVisibility(View.GONE);
            revocationIcon.setImageResource(R.mipmap.gray_cx);
            revocationText.setTextColor(getResources().getColor(R.color.text_gray_3D516A));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through handleBack so unsaved edits prompt first, and the event is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks before leaving only when the current file differs from the original, that is, when
     * history has more than one entry.
     */
    public final void handleBack() {
        if (isEdited) {
            showExitDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page analytics end here, paired with the start recorded in onResume.
        MobclickAgent.onPageEnd(this.getClass().getName());
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    /**
     * Shows loading, resets the range UI and reuses or creates the player. It then loads the path
     * asynchronously, and the prepared callback sets the duration, the full selection, playLimit,
     * the labels and the edit state from the history size.
     */
    public final void preparePlayer(String audioPath) {
        showLoadingDialog();
        rangeView.setRangeValues(0, 1f);
        rangeView.setPlayValues(0);
        playButton.setImageResource(R.mipmap.white_play);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        mediaPlayer.setOnCompletionListener(mp -> {
            playButton.setImageResource(R.mipmap.white_play);
            rangeView.setPlayValues(0);
            timeView.setText("00:00:00");
            disposable();
        });
        // Returning false makes MediaPlayer also call the completion listener, which resets the
        // play button, marker and ticker.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            dismissLoadingDialog();
            showToast("播放文件异常");
            return false;
        });
        try {
            // reset() returns a reused player to the idle state, which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                dismissLoadingDialog();
                disposable();
                duration = mediaPlayer.getDuration();
                selectStart = 0;
                selectEnd = duration;
                playLimit = duration;
                infoView.setText("格式：" + StringUtils.getAudioExtension(audioPath) + "  总时长：" + TimeFormatUtils.formatDuration(mediaPlayer.getDuration()));
                playSeekBar.setMax(mediaPlayer.getDuration());
                playSeekBar.setProgress(0);
                timeView.setText("00:00:00");
                startTimeView.setText("00:00:00.000");
                endTimeView.setText(TimeFormatUtils.formatHmsMillis(duration));
                if (ListUtils.isListEmpty(pathHistory) || pathHistory.size() <= 1) {
                    setEditEnabled(false);
                } else {
                    setEditEnabled(true);
                }
            });
        } catch (IOException e) {
            // If setDataSource fails, duration and selection keep the values from the previous
            // file.
            dismissLoadingDialog();
            showToast("播放文件异常");
        }
    }

    /**
     * 播放时间更新
     */
    public final void playTimeUpdata(MediaPlayer mediaPlayer) {
        progressSubscription = Observable.interval(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        timeView.setText(TimeFormatUtils.formatHms(mediaPlayer.getCurrentPosition()));
                        // The marker position is a ratio of the duration, so 30000 of 60000 places
                        // it at 0.5.
                        rangeView.setPlayValues((float) mediaPlayer.getCurrentPosition() / (float) duration);
                        playSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                    }
                }, throwable -> {
                });
    }

    /**
     * Used by the tap on the range view and by letting go of the seek bar. It seeks, starts
     * playing, restarts the ticker and recomputes playLimit from the target position.
     */
    public void seekTo(int seekTo, MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(seekTo);
            mediaPlayer.start();
            playSeekBar.setProgress(mediaPlayer.getCurrentPosition());
            disposable();
            playTimeUpdata(mediaPlayer);
            playButton.setImageResource(R.mipmap.white_pause);
            updatePlayLimit(selectStart, selectEnd, seekTo);
            rangeView.setPlayValues((float) mediaPlayer.getCurrentPosition() / (float) duration);
            timeView.setText(TimeFormatUtils.formatHms(mediaPlayer.getCurrentPosition()));
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // The ticker is disposed before release so no tick reaches the released player.
            disposable();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Does nothing when no ticker exists or it is already disposed.
     */
    public final void disposable() {
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before the base class tears down the activity.
        releaseMediaPlayer();
        super.onDestroy();
    }

    /**
     * 显示保存提示框
     */
    public final void showSaveHitDialog() {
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
                    // Confirm sends the current path and file name to the presenter.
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
     * 显示剪切提示框
     */
    public final void showCutDialog() {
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
                    // Confirm sends the current file with the selection in ms, read when the
                    // button is pressed.
                    mPresenter.onTransferChunk(currentPath, selectStart, selectEnd, fileName);
                }

                @Override
                public void ondis() {

                }
            });
        }
        cutDialog.show();
    }


    /**
     * 显示输入时间弹窗
     */
    public final void showInputTimeDialog(int type, int st, int et, int exact) {
        if (inputTimeDialog == null) {
            inputTimeDialog = new InputTimeDialog(mActivity);
            // The watchers are added only when the dialog is created, so reuse does not stack
            // them; they clamp minutes and seconds above 59 to 59.
            inputTimeDialog.getMinuteInput().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (!TextUtils.isEmpty(charSequence) && Integer.parseInt(charSequence.toString()) > 59) {
                        inputTimeDialog.getMinuteInput().setText("59");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            inputTimeDialog.getSecondInput().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (!TextUtils.isEmpty(charSequence) && Integer.parseInt(charSequence.toString()) > 59) {
                        inputTimeDialog.getSecondInput().setText("59");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
        int[] formatTimes;
        if (type == 1) {
            inputTimeDialog.setTitleText("设置剪辑开始时间");
            formatTimes = TimeFormatUtils.splitTime(st);
        } else {
            inputTimeDialog.setTitleText("设置剪辑结束时间");
            formatTimes = TimeFormatUtils.splitTime(et);

        }
        // The duration is split the same way and given to the dialog as its maximum.
        int[] max = TimeFormatUtils.splitTime(exact);
        inputTimeDialog.setMaxTime(max);
        inputTimeDialog.getHourInput().setText(String.format(Locale.CHINA, "%02d", formatTimes[0]));
        inputTimeDialog.getMinuteInput().setText(String.format(Locale.CHINA, "%02d", formatTimes[1]));
        inputTimeDialog.getSecondInput().setText(String.format(Locale.CHINA, "%02d", formatTimes[2]));
        inputTimeDialog.getMillisecondInput().setText(String.format(Locale.CHINA, "%03d", formatTimes[3]));

        // The listener is replaced on each show so it uses this call's type, st, et and exact.
        inputTimeDialog.setOnDialogClickListener(new InputTimeDialog.ButtonListener() {
            @Override
            public void leftBtn() {
                inputTimeDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String hourStr = inputTimeDialog.getHourInput().getText().toString().trim();
                String minStr = inputTimeDialog.getMinuteInput().getText().toString().trim();
                String secStr = inputTimeDialog.getSecondInput().getText().toString().trim();
                String msecStr = inputTimeDialog.getMillisecondInput().getText().toString().trim();

                // Every field must be filled before the time is computed.
                if (TextUtils.isEmpty(hourStr)) {
                    showToast("小时不能空");
                    return;
                }
                if (TextUtils.isEmpty(minStr)) {
                    showToast("分钟不能空");
                    return;
                }
                if (TextUtils.isEmpty(secStr)) {
                    showToast("秒不能空");
                    return;
                }
                if (TextUtils.isEmpty(msecStr)) {
                    showToast("毫秒不能空");
                    return;
                }
                int hour = Integer.parseInt(hourStr);
                int min = Integer.parseInt(minStr);
                int sec = Integer.parseInt(secStr);
                int msec = Integer.parseInt(msecStr);
                // For example, 00:01:05.250 gives 60000 + 5000 + 250 = 65250 ms.
                int time = 3600 * 1000 * hour + 60 * 1000 * min + 1000 * sec + msec;
                if (time > exact) {
                    showToast("输入时间需小于最大值");
                    return;
                }
                inputTimeDialog.dismiss();
                if (type == 1) {
                    // A start before the current end keeps that end. A start at or after it moves
                    // the end to the duration, so exact 60000, et 20000 and time 30000 give range
                    // 0.5..1 and selectEnd 60000.
                    if (time < et) {
                        rangeView.setRangeValues((float) time / (float) exact, (float) et / (float) exact);
                        startTimeView.setText(TimeFormatUtils.formatHmsMillis(time));
                    } else {
                        rangeView.setRangeValues((float) time / (float) exact, 1f);
                        startTimeView.setText(TimeFormatUtils.formatHmsMillis(time));
                        endTimeView.setText(TimeFormatUtils.formatHmsMillis(exact));
                        selectEnd = exact;
                    }
                    selectStart = time;

                } else {
                    // An end after the current start keeps that start; otherwise the start is
                    // moved to 0.
                    if (time > st) {
                        rangeView.setRangeValues((float) st / (float) exact, (float) time / (float) exact);
                        endTimeView.setText(TimeFormatUtils.formatHmsMillis(time));
                    } else {
                        rangeView.setRangeValues(0f, (float) time / (float) exact);
                        endTimeView.setText(TimeFormatUtils.formatHmsMillis(time));
                        startTimeView.setText(TimeFormatUtils.formatHmsMillis(0));
                        selectStart = 0;
                    }
                    selectEnd = time;

                }

            }
        });

        // Puts the cursor at the end of the seconds field.
        inputTimeDialog.getSecondInput().setSelection(inputTimeDialog.getSecondInput().getText().length());
        inputTimeDialog.show();
    }


    public final void showExitDialog() {
        if (exitDialog == null) {
            // Left discards the edits and finishes; right sends the same save request as the save
            // button and leaves the screen open.
            exitDialog = new ConfirmDialog2(mActivity, "您编辑的音频未保存，确定退出？", "直接退出", "保存后退出");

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

    public final void showSuccessDialog() {
        if (successDialog == null) {
            // Left keeps the user here for more editing after showCrazyAd; right refreshes the
            // file list, selects tab 1, opens the main screen and finishes.
            successDialog = new ConfirmDialog2(mActivity, "剪辑成功！已保存至文件库列表。", "继续剪辑", "去查看");

            successDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void leftBtn() {
                    successDialog.dismiss();
                    showCrazyAd();
                }

                @Override
                public void rightBtn() {
                    successDialog.dismiss();
                    RxBus.get().post(new UpdataAudioFileListEvent(true));
                    RxBus.get().post(new TabEvent(1));
                    ActivityRouter.openMain(CheapEditFileActivity.this);
                    finish();
                }

                @Override
                public void ondis() {

                }
            });
        }
        successDialog.show();

    }


    public final void showCrazyAd() {
        // Calls AppPrefs.isAdClosed only when check mode is off and the crazy-ad flag is on.
        if (!AppPrefs.isCheckModeEnabled() && AppPrefs.isCrazyAdEnabled()) {
            AppPrefs.isAdClosed();
        }
    }
}
