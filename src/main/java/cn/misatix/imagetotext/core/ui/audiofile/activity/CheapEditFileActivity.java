/*
 * Trims an audio file: the file is decoded into a reused MediaPlayer, and the user picks a
 * millisecond selection with the RangeView handles, a tap on the RangeView, the SeekBar or a typed
 * time dialog. Cut, delete and save hand currentFile and the selection to the presenter. Each new
 * file path that arrives through the view callbacks is pushed onto fileHistory and reloaded, and
 * undo pops that stack. startPosition, endPosition and duration are shared by the listeners, the
 * dialogs and the playback code. A single Rx ticker in mDisposable mirrors playback into the UI,
 * and seekThreshold makes the SeekBar listener pause playback at the selection edges.
 */
package cn.misatix.imagetotext.core.ui.audiofile.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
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

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.HomePageInteractionADEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.FinishActyEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview.RangeView;

import com.umeng.analytics.MobclickAgent;

import app.dialog.ConfirmDialog2;
import app.dialog.InputTimeDialog;
import app.util.ActivityRouter;
import app.util.FileUtils;
import app.util.ListUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;
import app.audio2.AudioProcessPresenter2;
import ui.contract.TransferContract;
import permission.AudioPermission;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import cn.daltaro.voice.recorder.luyinji.R;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CheapEditFileActivity extends BaseActivity<AudioProcessPresenter2> implements TransferContract.View2, View.OnClickListener {
    /**
     * Posts finish events for three named screens, a list refresh event and TabEvent(1), then
     * opens the main screen and closes this one. The HomePageInteractionADEvent is posted after
     * finish() has been called.
     */
    @Override
    public void showTransferFailed() {
        RxBus.getInstance().post(new FinishActyEvent("SelecFileActivity"));
        RxBus.getInstance().post(new FinishActyEvent("AllAudioFileActivity"));
        RxBus.getInstance().post(new FinishActyEvent("MenuActivity"));

        RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
        RxBus.getInstance().post(new TabEvent(1));
        ActivityRouter.openMain(this);
        finish();
        RxBus.getInstance().post(new HomePageInteractionADEvent());
    }

    /**
     * Pushes the new path onto fileHistory, makes it current and reloads it. Once the file is
     * prepared, the history holds more than one entry, so undo is enabled and isEdit becomes true.
     * showTransferPath and showLoadingFile do the same.
     */
    @Override
    public void showUploadComplete(String message) {
        fileHistory.add(message);
        currentFile = message;
        loadAudio(message);
    }

    /**
     * Intentionally empty: a remote URL result changes nothing on this screen.
     */
    @Override
    public void showRemoteUrl(String message) {

    }

    @Override
    public void showTransferPath(String message) {
        fileHistory.add(message);
        currentFile = message;
        loadAudio(message);
    }

    /**
     * Intent extra keys read by getBundleData for the source file path and the display name.
     */
    public static final String KEY_PATH = "key_path";
    public static final String KEY_FILENAME = "key_filename";

    //音频文件路径
    public String filePath;
    //音频文件名称
    public String fileName;

    public ImageView navigationLeftIcon;
    public TextView titleText;
    public TextView rightText;
    public TextView infoText;
    public RangeView rangeView;
    public TextView timeText;
    public TextView startTimeText;
    public TextView endTimeText;
    public ImageView playButton;
    public LinearLayout cutContainer;
    public LinearLayout deleteContainer;
    public LinearLayout revokeContainer;
    public LinearLayout bottomContainer;
    public ImageView revokeIcon;
    public TextView revokeText;
    public SeekBar seekBar;
    public MediaPlayer mediaPlayer;
    public Handler handler;
    /**
     * Tap detection on the RangeView. A touch counts as a tap only if it moves no more than 10 px
     * on either axis from (startX, startY) and lifts within 500 ms of startTime.
     */
    public boolean isClick = true;
    public long startTime = System.currentTimeMillis();
    public float startX = 0;
    public float startY = 0;
    public int rangeViewWidth = 0;
    /**
     * Length of the loaded file in ms, read from MediaPlayer once it is prepared. It stays 0 until
     * the first prepare, so range changes before then give positions of 0.
     */
    public int duration = 0;
    /**
     * Set only by refreshRevoke. It is true exactly when the history holds more than one file, and
     * it decides whether leaving asks for confirmation.
     */
    public boolean isEdit = false;
    public String currentFile = "";//当前播放文件；
    /**
     * The first entry is the original filePath. After every callback and every undo, currentFile
     * equals the last entry, and undo never removes the first one.
     */
    public List<String> fileHistory = new ArrayList<>();//播放文件记录
    /**
     * True while the user drags the SeekBar, so the automatic pause at seekThreshold does not fire
     * mid-drag.
     */
    public boolean isTouchSeek = false;
    /**
     * Playback position in ms at which the SeekBar listener pauses the player. refreshSeekLimit
     * recomputes it from the selection, and each load resets it to duration.
     */
    public int seekThreshold = 100;
    public ConfirmDialog2 cutConfirmDialog, discardDialog, saveConfirmDialog, cutSuccessDialog;
    public InputTimeDialog timeInputDialog;
    /**
     * Holds the one live playback ticker. disposable() is called before every new ticker is
     * created so that two never run at once.
     */
    public Disposable mDisposable;

    /**
     * Requires the intent to carry extras: getExtras() is dereferenced without a null check. It
     * must run before initListeners, which seeds fileHistory and loads filePath.
     */
    public final void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        filePath = bundle.getString(KEY_PATH);
        fileName = bundle.getString(KEY_FILENAME);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_cheap_eidit_file;
    }


    @Override
    public void initEventAndData() {
        handler = new Handler();
        initListeners();
    }

    @Override
    public void initToolbar() {
        // Extras are read first because the title below shows fileName.
        getBundleData();
        StatusBarUtils.resetStatusBar(this);
        initView();
        titleText.setText(fileName);
        rightText.setText("保存");
        rightText.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the views and routes every clickable one, including the two time labels, to onClick.
     * onClick applies the shared 300 ms debounce.
     */
    public final void initView() {
        navigationLeftIcon = (ImageView) findViewById(R.id.iv_navigation_bar_left);
        titleText = (TextView) findViewById(R.id.tv_navigation_bar_center);
        rightText = (TextView) findViewById(R.id.tv_navigation_bar_right);
        infoText = (TextView) findViewById(R.id.tv_info);
        rangeView = (RangeView) findViewById(R.id.rangeView);
        timeText = (TextView) findViewById(R.id.tv_time);
        startTimeText = (TextView) findViewById(R.id.tv_start);
        playButton = (ImageView) findViewById(R.id.iv_play);
        endTimeText = (TextView) findViewById(R.id.tv_end);
        cutContainer = (LinearLayout) findViewById(R.id.ll_container_cut);
        deleteContainer = (LinearLayout) findViewById(R.id.ll_container_del);
        seekBar = findViewById(R.id.seekbar_playbar);
        revokeIcon = findViewById(R.id.iv_revocation);
        revokeText = findViewById(R.id.tv_revocation);
        revokeContainer = findViewById(R.id.ll_container_revocation);
        bottomContainer = findViewById(R.id.ll_container_bottom);
        navigationLeftIcon.setOnClickListener(this);
        rightText.setOnClickListener(this);
        playButton.setOnClickListener(this);
        cutContainer.setOnClickListener(this);
        deleteContainer.setOnClickListener(this);
        revokeContainer.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
    }

    /**
     * Current selection in ms within the loaded file. The pair 0 and duration means the whole file
     * is selected, which cut and delete reject.
     */
    public int startPosition = 0;
    public int endPosition = 0;
    /**
     * Timestamp of the last accepted click, used by onClick's debounce.
     */
    public long lastClickTime = 0;//上一次按钮点击时间戳

    @Override
    public void inject() {
        // Creates the presenter only once, so a repeated inject keeps the existing instance.
        if (mPresenter == null) {
            mPresenter = new AudioProcessPresenter2();
        }
    }

    /**
     * 初始化控件监听
     */
    public final void initListeners() {
        //初始化操作
        //剪切文件历史记录
        fileHistory.add(filePath);
        //start/end 原始区间
        rangeView.setRangeValues(0, 1);
        //播放进度线-开始位置
        rangeView.setPlayValues(0);
        // Maps the handle fractions onto milliseconds. For example, with duration 60000 and
        // startPer 0.25, startPosition is 15000. The pause threshold is also refreshed against the
        // current play position so that playback stops at the new edges.
        rangeView.setRangeValueChangeListener((leftValue, rightValue, startPer, endPer) -> {
            startPosition = (int) (duration * startPer);
            endPosition = (int) (duration * endPer);
            startTimeText.setText(TimeFormatUtils.formatMillis(startPosition));
            endTimeText.setText(TimeFormatUtils.formatMillis(endPosition));
            if (mediaPlayer != null) {
                refreshSeekLimit(startPosition, endPosition, mediaPlayer.getCurrentPosition());
            }
        });
        //控件长度(pix)
        rangeViewWidth = rangeView.getWidth();
        // Turns a quick tap into a seek to the matching time. Drags go on to the RangeView's own
        // handling because the listener returns false.
        rangeView.setOnTouchListener((v, event) -> {
            // The width is read again on every touch because the view may not be laid out yet when
            // initListeners runs, which would leave a width of 0.
            rangeViewWidth = rangeView.getWidth();
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    float diffX = Math.abs(event.getX() - startX);
                    float diffY = Math.abs(event.getY() - startY);
                    // Moving more than 10 px in either direction turns the gesture into a drag, so
                    // no seek happens on release.
                    if (diffX > 10 || diffY > 10) {
                        isClick = false;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    isClick = true;
                    startTime = System.currentTimeMillis();
                    startX = event.getX();
                    startY = event.getY();
                    break;

                case MotionEvent.ACTION_UP:
                    // Tap to time: x = 270 on a 1080 px view with duration 60000 gives 270 / 1080
                    // * 60000 = 15000 ms. Returning true consumes the release so the view does not
                    // handle it as well.
                    if (isClick && System.currentTimeMillis() - startTime < 500) {
                        //播放位置
                        int seekMs = (int) (event.getX() / rangeViewWidth * duration);
                        seekTo(seekMs, mediaPlayer);
                        return true;
                    }
                    break;
            }
            return false;
        });

        //seekbar 监听
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires on programmatic progress updates from the ticker once playback reaches
                // seekThreshold. It pauses the player and picks the next boundary. For example,
                // with a selection of 15000–45000, playing from 20000 pauses at 45000, and the
                // threshold then becomes duration.
                if (!isTouchSeek && progress >= seekThreshold && mediaPlayer != null) {
                    mediaPlayer.pause();//提前暂停播放
                    playButton.setImageResource(R.drawable.edit_play);
                    //刷新播放门限
                    refreshSeekLimit(startPosition, endPosition, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Suppresses the threshold pause while the thumb is held.
                isTouchSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek happens only on release, and seekTo also starts playback from the
                // dropped position.
                isTouchSeek = false;
                seekTo(seekBar.getProgress(), mediaPlayer);
            }
        });
        //load 原始文件
        currentFile = filePath;
        // The first load uses the original file, which is already the first history entry.
        loadAudio(filePath);
    }

    /**
     * 音频解码
     *
     * @param path 音频文件
     */
    public final void loadAudio(String path) {
        // Resets the handles, the play line and the play icon right away. The selection fields
        // themselves are reset only in the prepared callback, once the new duration is known.
        showLoadingDialog();
        rangeView.setRangeValues(0, 1);
        //播放进度线-开始位置
        rangeView.setPlayValues(0);
        playButton.setImageResource(R.drawable.edit_play);
        // One player is reused across reloads and is created lazily on the first load or after
        // releaseMediaPlayer.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        // At the end of playback, the play line and time are reset to the start and the ticker is
        // stopped so it no longer polls the player.
        mediaPlayer.setOnCompletionListener((mp) -> {
            //设置播放位置为开始
            playButton.setImageResource(R.drawable.edit_play);
            rangeView.setPlayValues(0);
            //更新当前播放时间
            timeText.setText("00:00:00");
            disposable();
        });
        // Returning false means MediaPlayer also calls the completion listener, which resets the
        // play state after an error.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            dismissLoadingDialog();
            showToast("播放文件异常");
            return false;
        });

        try {
            // reset() returns a reused player to the idle state, which setDataSource requires.
            // Without it, loading a second file would fail with an illegal state.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // Returns immediately. The UI is filled in only when the prepared callback runs.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                dismissLoadingDialog();
                // Stops any ticker still polling the previous file.
                disposable();
                //设置默认轨道位置段
                duration = mp.getDuration();
                startPosition = 0;
                endPosition = duration;

                //文件信息
                infoText.setText("格式：" + StringUtils.getAudioExtension(path) + "  总时长：" + TimeFormatUtils.formatDuration(mp.getDuration()));

                //设置音频条控件
                seekBar.setMax(mp.getDuration());
                // With seekThreshold equal to duration, nothing pauses early until the user
                // narrows the selection.
                seekBar.setProgress(0);
                //播放时间
                timeText.setText("00:00:00");
                //设置开始时间：0
                startTimeText.setText("00:00:00.000");
                //设置结束时间
                endTimeText.setText(TimeFormatUtils.formatMillis(duration));
                //刷新播放门限
                seekThreshold = duration;
                //设置撤销按钮状态
                if (!ListUtils.isListEmpty(fileHistory) && fileHistory.size() > 1) {
                    // Undo is offered only when there is an earlier file to return to.
                    refreshRevoke(true);
                } else {
                    refreshRevoke(false);
                }
            });
        } catch (IOException e) {
            // Failures from setDataSource clear the loading dialog that loadAudio opened.
            dismissLoadingDialog();
            showToast("播放文件异常");
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on any bound view within 300 ms of the previously accepted click are dropped, so
        // a double tap cannot start two operations.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 300) {
            //点击间隔时间太短，忽略本次点击事件
            return;
        }
        lastClickTime = currentTime;
        if (v.getId() == R.id.iv_navigation_bar_left) {
            leftClick();
        } else if (v.getId() == R.id.tv_navigation_bar_right) {
            //保存
            if (!FileUtils.isValidFile(currentFile)) {
                // Save works on currentFile, the latest edit, and requires that path to still be
                // valid.
                showToast("操作音频文件异常");
                return;
            }
            showSaveHitDialog();
        } else if (v.getId() == R.id.iv_play) {
            // Play toggles. startPlay always starts from startPosition, so resuming after a pause
            // restarts at the selection start.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    pausePlay();
                } else {
                    startPlay();
                }
            }
        } else if (v.getId() == R.id.ll_container_cut) {//剪切
            // A full-file selection (0 to duration) has nothing to cut.
            if (startPosition == 0 && endPosition == duration) {
                showToast("请先选中需要剪辑的音频段");
                return;
            }
            if (!FileUtils.isValidFile(currentFile)) {
                showToast("操作音频文件异常");
                return;
            }
            showCutConfirmDialog();
        } else if (v.getId() == R.id.ll_container_del) {//删除
            // As with cut, deleting requires a narrowed selection.
            if (startPosition == 0 && endPosition == duration) {
                showToast("请先选中需要删除的音频段");
                return;
            }
            if (!FileUtils.isValidFile(currentFile)) {
                showToast("操作音频文件异常");
                return;
            }
            //停止播放
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // Playback is paused before the presenter works on currentFile. The branches below
                // are chosen by which edge moved. With duration 60000, a selection of 0–20000
                // takes the first branch, 20000–60000 the second and 20000–40000 the third.
                pausePlay();
            }
            //              删除处理
            if (startPosition == 0 && endPosition < duration) {
                //保留尾部
                mPresenter.onRangeDone(currentFile, endPosition, duration);
            }
            if (startPosition > 0 && endPosition == duration) {
                //保留头部
                mPresenter.onStatusChanged(currentFile, startPosition);
            }
            if (startPosition > 0 && endPosition < duration) {
                mPresenter.onProgressChanged(currentFile, startPosition, endPosition, duration);
            }
        } else if (v.getId() == R.id.ll_container_revocation) {//撤销
            // An empty history or one holding only the original file leaves nothing to undo.
            if (ListUtils.isListEmpty(fileHistory) || fileHistory.size() <= 1) {
                showToast("到底了~~");
                return;
            }
            // Pops the newest file and makes the previous one current. The popped path is only
            // dropped from the list, and no file is touched here.
            fileHistory.remove(fileHistory.size() - 1);
            currentFile = fileHistory.get(fileHistory.size() - 1);
            for (int i = 0; i < fileHistory.size(); i++) {
                new StringBuilder().append("onViewClicked: ").append(fileHistory.get(i));
            }
            // Playback is paused before the player is reset for the earlier file.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pausePlay();
            }
            // After this reload, the prepared step disables undo again if only the original file
            // remains.
            loadAudio(currentFile);
        } else if (v.getId() == R.id.tv_start) {//开始时间设定
            // Passes the current selection and duration as a snapshot. The dialog's confirm
            // handler uses these values rather than re-reading the fields. Type 1 edits the start
            // and type 2 edits the end.
            showTimeInputDialog(1, startPosition, endPosition, duration);
        } else if (v.getId() == R.id.tv_end) {//结束时间设定
            showTimeInputDialog(2, startPosition, endPosition, duration);
        }
    }

    @Override
    public void showCutFile() {
        RxBus.getInstance().post(new FinishActyEvent("SelecFileActivity"));
        RxBus.getInstance().post(new FinishActyEvent("AllAudioFileActivity"));
        RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
        showCutSuccessDialog();
    }

    @Override
    public void showLoadingFile(String message) {
        fileHistory.add(message);
        currentFile = message;
        loadAudio(message);
    }

    /*释放播放器*/
    public void releaseMediaPlayer() {
        // The ticker is stopped before the player is released so that no tick queries a released
        // player. Nulling the field lets the next loadAudio build a fresh player.
        disposable();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player before the base teardown runs.
        releaseMediaPlayer();
        super.onDestroy();
    }

    /**
     * Safe to call repeatedly: it disposes only a ticker that exists and is still live.
     */
    public final void disposable() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Seeks, starts playback and immediately syncs the SeekBar, play line and time label. A null
     * player is ignored, since a tap can come before the first load completes.
     */
    public void seekTo(int msec, MediaPlayer mp) {
        if (mp != null) {
            mp.seekTo(msec);
            mp.start();
            seekBar.setProgress(mp.getCurrentPosition());
            // The old ticker is replaced so that exactly one polls the player.
            disposable();
            playTimeUpdata(mp);
            playButton.setImageResource(R.drawable.edit_pause);
            //刷新播放门限
            refreshSeekLimit(startPosition, endPosition, msec);
            //更新播放进度线
            rangeView.setPlayValues((float) mp.getCurrentPosition() / duration);
            //更新当前播放时间
            timeText.setText(TimeFormatUtils.formatElapsed((mp.getCurrentPosition())));
        }
    }

    /**
     * 播放时间显示更新
     *
     */

    public final void playTimeUpdata(MediaPlayer mp) {
        // Polls every 200 ms. The timer runs on an io thread, but results are observed on the main
        // thread because they touch views. Ticks while the player is paused change nothing.
        mDisposable = Observable.interval(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                            // The ratio is the position over duration. For example, 30000 of 60000
                            // puts the play line at 0.5.
                            if (mp != null && mp.isPlaying()) {
                                //更新当前播放时间
                                timeText.setText(TimeFormatUtils.formatElapsed((mp.getCurrentPosition())));
                                //更新播放进度线
                                rangeView.setPlayValues((float) mp.getCurrentPosition() / duration);
                                //更新播放进度条
                                seekBar.setProgress(mp.getCurrentPosition());
                            }
                        },
                        (Throwable throwable) -> ignoreError(throwable));
    }

    /**
     * 播放时间更新出错时不做处理
     */
    public static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * 处理点击返回
     */
    public final void leftClick() {
        // Prompts only when edits exist (isEdit). An unedited session closes directly.
        if (isEdit) {
            //点击返回 提示
            showDiscardDialog();
        } else {
            finish();
        }
    }

    /**
     * Intercepts the hardware back key so it follows the same discard prompt as the toolbar back
     * icon.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击了物理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Returning true consumes the key so the default back handling does not also finish
            // the screen.
            leftClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, keyed by the class name, so page time is counted
        // only while the screen is visible.
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    /**
     * 暂停播放
     */
    public final void pausePlay() {
        // mediaPlayer must be non-null. Callers check this before calling. The ticker is stopped
        // so the UI stops following a paused player.
        playButton.setImageResource(R.drawable.edit_play);
        mediaPlayer.pause();
        disposable();
    }

    /**
     * 从选区开始位置播放
     */
    public final void startPlay() {
        // Always seeks to startPosition before starting, so playback covers the selection from its
        // beginning. mediaPlayer must be non-null.
        playButton.setImageResource(R.drawable.edit_pause);
        mediaPlayer.seekTo(startPosition);
        mediaPlayer.start();
        playTimeUpdata(mediaPlayer);
    }

    /**
     * 显示撤销的UI状态
     *
     * @param enabled 是否可用
     */
    public final void refreshRevoke(boolean enabled) {
        // Besides the undo look, this toggles isEdit and shows or hides the save button, so save
        // is available only after at least one edit.
        if (enabled) {
            isEdit = true;
            rightText.setVisibility(View.VISIBLE);
            revokeIcon.setImageResource(R.drawable.edit_cancel);
            revokeText.setTextColor(getResources().getColor(R.color.text_gray_666666));
        } else {
            isEdit = false;
            rightText.setVisibility(View.GONE);
            revokeIcon.setImageResource(R.drawable.cexiao_n);
            revokeText.setTextColor(getResources().getColor(R.color.bg_gray_d8d8d8));
        }
    }

    /**
     * Picks the next position at which to pause. With start 15000 and end 45000, progress 10000
     * gives 15000, progress 20000 gives 45000 and progress 50000 gives duration.
     */
    public final void refreshSeekLimit(int start, int end, int progress) {
        // When the start is within the first 100 ms and progress is at or before it, none of the
        // branches applies and the threshold keeps its previous value.
        if (progress <= start && start > 100) {
            seekThreshold = start;
        } else if (progress > start && progress < end) {
            seekThreshold = end;
        } else if (progress >= end) {
            seekThreshold = duration;
        }
    }

    /**
     * 显示裁剪保存的提示
     */
    public final void showSaveHitDialog() {
        // Each confirm dialog is built once and reused. Its listener reads currentFile and
        // fileName at click time, so later edits are still picked up.
        if (saveConfirmDialog == null) {
            (saveConfirmDialog = new ConfirmDialog2(mActivity, "保存会生成新的音频，原音频不受影响。确认保存吗？", "取消", "确认"))
                    .setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                        @Override
                        public void ondis() {
                        }

                        @Override
                        public void leftBtn() {
                            saveConfirmDialog.dismiss();
                        }

                        @Override
                        public void rightBtn() {
                            saveConfirmDialog.dismiss();
                            // Hands the latest edited file and the display name to the presenter's
                            // save step.
                            mPresenter.onAccessTokenReady(currentFile, fileName);
                        }
                    });
        }
        saveConfirmDialog.show();
    }

    /**
     * 显示剪取提示框
     */
    public final void showCutConfirmDialog() {
        if (cutConfirmDialog == null) {
            (cutConfirmDialog = new ConfirmDialog2(mActivity, "剪取会生成新的音频，原音频不受影响。确认剪取吗？", "取消", "确认"))
                    .setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                        @Override
                        public void ondis() {
                        }

                        @Override
                        public void leftBtn() {
                            cutConfirmDialog.dismiss();
                        }

                        @Override
                        public void rightBtn() {
                            cutConfirmDialog.dismiss();
                            // Passes the current selection in ms, read when confirm is pressed
                            // rather than when the dialog was created.
                            mPresenter.onTransferChunk(currentFile, startPosition, endPosition, fileName);
                        }
                    });
        }
        cutConfirmDialog.show();
    }

    /**
     * 显示退出提示框
     */
    public final void showDiscardDialog() {
        if (discardDialog == null) {
            (discardDialog = new ConfirmDialog2(mActivity, "您编辑的音频未保存，确定退出？", "直接退出", "保存后退出"))
                    .setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                        @Override
                        public void ondis() {
                        }

                        @Override
                        public void leftBtn() {
                            // Leaves without saving. Edited files stay in the history only until
                            // the screen finishes.
                            discardDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void rightBtn() {
                            discardDialog.dismiss();
                            // Takes the same save path as the save button, so the flow continues
                            // through the presenter rather than finishing the screen here.
                            mPresenter.onAccessTokenReady(currentFile, fileName);
                        }
                    });
        }
        discardDialog.show();
    }

    /**
     * 显示剪辑成功提示框
     */
    public final void showCutSuccessDialog() {
        if (cutSuccessDialog == null) {
            (cutSuccessDialog = new ConfirmDialog2(mActivity, "剪辑成功！已保存至文件列表。", "继续剪辑", "去查看"))
                    .setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                        @Override
                        public void ondis() {
                        }

                        @Override
                        public void leftBtn() {
                            cutSuccessDialog.dismiss();
                            // Continuing keeps this screen open on the current file. It only makes
                            // sure audio permission is granted.
                            ensureAudioPermission();
                        }

                        @Override
                        public void rightBtn() {
                            cutSuccessDialog.dismiss();
                            // Closes the named menu screen, switches the main screen to tab 1 and
                            // opens it before this screen finishes.
                            RxBus.getInstance().post(new FinishActyEvent("MenuActivity"));
                            RxBus.getInstance().post(new TabEvent(1));
                            ActivityRouter.openMain(CheapEditFileActivity.this);
                            finish();
                            RxBus.getInstance().post(new HomePageInteractionADEvent());
                        }
                    });
        }
        cutSuccessDialog.show();
    }

    public final void ensureAudioPermission() {
        // Requests audio permission only when it is not already granted.
        if (!AudioPermission.isGranted()) {
            AudioPermission.request();
        }
    }

    /**
     * 显示输入时间弹框
     *
     * @param type 对话框类型：1：开始时间，2：结束时间
     * @param s    起始位置
     * @param e    截止位置
     * @param d    长度
     */
    public final void showTimeInputDialog(int type, int s, int e, int d) {
        // The dialog and its clamping watchers are created once. Re-adding watchers on every show
        // would stack them.
        if (timeInputDialog == null) {
            timeInputDialog = new InputTimeDialog(mActivity);
            timeInputDialog.getMinuteInput().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typed minutes above 59 are replaced with 59. For example, 75 becomes 59. An
                    // empty field is left for the confirm check to reject.
                    if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString()) > 59) {
                        timeInputDialog.getMinuteInput().setText("59");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            timeInputDialog.getSecondInput().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s) && Integer.parseInt(s.toString()) > 59) {
                        timeInputDialog.getSecondInput().setText("59");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // maxTime holds the split of the value being edited (start or end) and prefills the
        // fields. maxTotal, the split of d, is what setMaxTime receives.
        int[] maxTime;
        if (type == 1) {//起始时间
            timeInputDialog.setTitleText("设置剪辑开始时间");
            maxTime = TimeFormatUtils.splitTime(s);
        } else {
            timeInputDialog.setTitleText("设置剪辑结束时间");
            maxTime = TimeFormatUtils.splitTime(e);
        }
        int[] maxTotal = TimeFormatUtils.splitTime(d);
        timeInputDialog.setMaxTime(maxTotal);
        // Zero-padded to two digits, and to three for milliseconds. For example, 5 shows as 05 and
        // 7 ms as 007.
        timeInputDialog.getHourInput().setText(String.format(Locale.CHINA, "%02d", maxTime[0]));
        timeInputDialog.getMinuteInput().setText(String.format(Locale.CHINA, "%02d", maxTime[1]));
        timeInputDialog.getSecondInput().setText(String.format(Locale.CHINA, "%02d", maxTime[2]));
        timeInputDialog.getMillisecondInput().setText(String.format(Locale.CHINA, "%03d", maxTime[3]));
        // The listener is replaced on each show, so it captures this call's type, s, e and d.
        timeInputDialog.setOnDialogClickListener(new InputTimeDialog.ButtonListener() {
            @Override
            public void leftBtn() {
                timeInputDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String inputH = timeInputDialog.getHourInput().getText().toString().trim();
                String inputM = timeInputDialog.getMinuteInput().getText().toString().trim();
                String inputS = timeInputDialog.getSecondInput().getText().toString().trim();
                String inputMS = timeInputDialog.getMillisecondInput().getText().toString().trim();
                if (TextUtils.isEmpty(inputH)) {
                    showToast("小时不能空");
                    return;
                }
                if (TextUtils.isEmpty(inputM)) {
                    showToast("分钟不能空");
                    return;
                }
                if (TextUtils.isEmpty(inputS)) {
                    showToast("秒不能空");
                    return;
                }
                if (TextUtils.isEmpty(inputMS)) {
                    showToast("毫秒不能空");
                    return;
                }
                // Example: 0 h, 1 min, 30 s and 250 ms give (0 + 60 + 30) * 1000 + 250 = 90250 ms.
                int inputMs = (Integer.parseInt(inputH) * 3600 + Integer.parseInt(inputM) * 60 + Integer.parseInt(inputS)) * 1000 + Integer.parseInt(inputMS);
                // Any value up to and including the file length is accepted. Only values past d
                // are rejected.
                if (inputMs > d) {
                    showToast("输入时间需小于最大值");
                    return;
                }
                timeInputDialog.dismiss();
                if (type == 1) {//起始时间
                    // A start at or beyond the current end cannot form a range, so the end is
                    // pushed to the file end. For example, with e = 40000 and d = 60000, a start
                    // of 50000 gives the selection 50000–60000.
                    if (inputMs >= e) {
                        rangeView.setRangeValues((float) inputMs / d, 1);
                        startTimeText.setText(TimeFormatUtils.formatMillis(inputMs));
                        endTimeText.setText(TimeFormatUtils.formatMillis(d));
                        endPosition = d;
                    } else {
                        rangeView.setRangeValues((float) inputMs / d, (float) e / d);
                        startTimeText.setText(TimeFormatUtils.formatMillis(inputMs));
                    }
                    startPosition = inputMs;
                } else {
                    // An end at or before the current start resets the start to 0. For example,
                    // with s = 30000, an end of 20000 gives the selection 0–20000.
                    if (inputMs <= s) {
                        rangeView.setRangeValues(0, (float) inputMs / d);
                        endTimeText.setText(TimeFormatUtils.formatMillis(inputMs));
                        startTimeText.setText(TimeFormatUtils.formatMillis(0));
                        startPosition = 0;
                    } else {
                        rangeView.setRangeValues((float) s / d, (float) inputMs / d);
                        endTimeText.setText(TimeFormatUtils.formatMillis(inputMs));
                    }
                    endPosition = inputMs;
                }
            }
        });
        // Puts the cursor at the end of the seconds field, the field most often edited.
        timeInputDialog.getSecondInput().setSelection(timeInputDialog.getSecondInput().getText().length());
        timeInputDialog.show();
    }

}
