/*
 * Drives the playback detail page for whatever audio AudioPlayerManager currently holds: it shows
 * the title, seek bar, speed, play mode and a column visualizer, and keeps a list of time marks
 * for the playing record in sync with DBMarkUtils. initView binds the views, and initEventAndData
 * then registers the page with MusicPlayerService, so onProgress, onPlayStateChanged,
 * onPlayQueueChanged and onPlayerClosed keep the screen current until onDestroy unregisters it.
 * The bottom actions (cut, export, upload, share, voice-to-text) load currentAudioFile lazily by
 * record id and check login, VIP status, cloud space or share quota through AppPrefs. They then
 * hand off to the AudioUploadPresenter2, a dialog or ActivityRouter. Presenter callbacks such as
 * onShareUrlLoaded, onShareFileUrl and onUploadStatusChanged feed results back into the same
 * state.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.audio;

import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseMusicActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.MarkBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBMarkUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.BottomPlaybarEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.RecordMarkAdapter;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.ExportAuidoPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.NavEditTextPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.PlayQueueListPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.PlaySpeedPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.SharePopup;
import cn.daltaro.zldkj.voice2textbaselibrary.player.MusicPlayerService;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xw.repo.XEditText;


import app.dialog.ConfirmDialog2;
import app.dialog.ExportDialog;
import app.dialog.InputDialog;
import app.dialog.VipHintDialog;

import app.events.AppPaths;
import app.player.ProgressListener;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.voice.presenter.AudioUploadPresenter2;

import app.util.ActivityRouter;
import app.util.AppUtils2;
import app.util.FileUtils;
import app.util.PlayModeUi;
import app.util.ShareHelper;
import app.util.ShareUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

import me.bogerchan.niervisualizer.NierVisualizerManager;
import me.bogerchan.niervisualizer.renderer.IRenderer;

import player.AudioPlayerManager;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import cn.daltaro.voice.recorder.luyinji.R;
import me.bogerchan.niervisualizer.renderer.columnar.ColumnarType1Renderer;

/**
 * 音频播放-详情页面
 */
public class PlayerDetailActivity extends BaseMusicActivity<AudioUploadPresenter2>
        implements contract.AudioUploadContract.View, ProgressListener, View.OnClickListener {
    /**
     * Anchor view that the rename popup is shown against in showEditNamePopup.
     */
    public View topLine;
    // 菜单栏
    public TextView titleText;

    // 可視化view
    public SurfaceView waveSurface;

    // 标记列表
    public RecyclerView recyclerView;

    // 播放控制栏
    public TextView speedText, scheduleText;
    /**
     * Its max is set to the reported duration, so a dragged progress value can go straight to
     * AudioPlayerManager.seekTo.
     */
    public SeekBar seekBar;
    public ImageView playPauseIcon, playOrderIcon;

    /**
     * Shows the formatted duration from each onProgress call.
     */
    public TextView totalTimeText;

    // 分享面板
    public SharePopup sharePopup;
    // 重命名输入框
    public InputDialog inputDialog;

    // 删除标记提示对话框
    public ConfirmDialog2 deleteMarkDialog;

    /**
     * Built once and then reused; its click listener is replaced on every show so that the confirm
     * button uploads the file passed in most recently.
     */
    public ConfirmDialog2 uploadDialog;

    // 底部导航
    public Space bottomSpace;
    /**
     * Hidden along with bottomSpace when AppPrefs reports voice-to-text as closed; see
     * initPlayback.
     */
    public LinearLayout bottomSwitchLayout;

    // 播放列表
    public PlayQueueListPopup playQueuePopup;

    // 编辑录音名字
    public NavEditTextPopup navEditPopup;
    // 播放速度
    public PlaySpeedPopup playSpeedPopup;
    // 当前播放速度
    public String currentSpeed = "100";

    // 导出音频面板
    public ExportAuidoPopup exportPopup;
    /**
     * Shown by onShareFileUrl when the presenter returns an empty URL.
     */
    public ExportDialog exportDialog;

    // 可视化
    public NierVisualizerManager visualizerManager;

    //标记
    public RecordMarkAdapter markAdapter;
    /**
     * Shared with markAdapter: adapter positions from clicks and dialogs index straight into this
     * list, so it must hold the same order the adapter shows. initMarkList and refreshMarks
     * replace it with a fresh query.
     */
    public List<MarkBean> marks = new ArrayList<>();
    /**
     * Time of the last accepted click, used by the 300 ms debounce in onClick.
     */
    public long lastClickTime = 0;
    /**
     * Record whose marks are listed and which renames and new marks target. initMarkList,
     * refreshMarks and onPlayQueueChanged reassign it, and so does any bottom action that finds
     * currentAudioFile still null.
     */
    public Long currentRecordId;

    //分享提示框
    public ConfirmDialog2 shareUploadDialog;

    /**
     * Null until the first bottom action or queue change loads it from DBAudioFileUtils;
     * onUploadStatusChanged patches it in place after an upload finishes.
     */
    public AudioFileBean currentAudioFile;
    /**
     * Refreshed from AudioPlayerManager whenever the queue popup opens.
     */
    public List<PlayQueueAudioBean> playQueue;
    /**
     * Source of the title shown in the rename popup; onPlayQueueChanged sets it to null just
     * before finishing the page.
     */
    public PlayQueueAudioBean currentPlayAudio;

    // vip提示
    public VipHintDialog vipHintDialog;

    /**
     * Last duration from onProgress. It stays 0 until the first callback, so the forward jump in
     * onClick refuses to seek until progress has been reported.
     */
    public long duration;
    /**
     * Last position from onProgress, the base for the 10000-step back and forward jumps.
     */
    public long currentProgress;
    /**
     * Built by initVisualizerRenderer and passed to visualizerManager.start each time the
     * visualizer starts.
     */
    public IRenderer[] renderers;

    /**
     * Dispatches on the child view id: the edit icon opens the rename dialog with the current
     * name, the delete icon asks for confirmation, and a tap on the row seeks playback to the
     * mark's stored time node, cast to int.
     */
    private void onMarkItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MarkBean item = markAdapter.getData().get(position);
        int id = view.getId();
        if (id == R.id.iv_edit) {
            showRenameMarkDialog(position, item.getMarkName());

        } else if (id == R.id.iv_del) {
            showDeleteMarkDialog(position);
        } else if (id == R.id.ll_container) {
            AudioPlayerManager.seekTo((int) item.getTimeNodes());
        }
    }

    /**
     * Callback from the export popup; the presenter copies the chosen audio, and its answer comes
     * back through onShareFileUrl.
     */
    private void onExportAudio(int position, AudioFileBean audio) {
        mPresenter.copyAudioFile(position, audio);
    }


    /**
     * 重命名逻辑
     */
    private void renameRecord() {
        // The name is rejected when empty and then when StringUtils finds an invalid file name;
        // only a name that passes both closes the popup and is applied.
        String content = navEditPopup.getEditTextContent();
        if (TextUtils.isEmpty(content)) {
            showToast("\u5f55\u97f3\u540d\u5b57\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (!StringUtils.isValidFileName(content)) {
            showToast("\u6587\u4ef6\u540d\u4e0d\u53ef\u5305\u542b\\\u3001/\u3001:\u3001*\u3001?\u3001\"\u3001<\u3001>\u3001|");
            return;
        }
        // After this point the new title goes to the page, the database, the file list (through an
        // RxBus event) and the play queue, in that order.
        navEditPopup.dismiss();
        titleText.setText(content);
        // 更新录音表
        DBAudioFileUtils.updataTitle(currentRecordId, content);
        // 通知刷新录音列表
        RxBus.getInstance().post(new UpdataAudioFileListEvent(false));
        // 更新播放队列中的标题
        AudioPlayerManager.updateTitle(currentRecordId, content);
        // 如果修改的是当前播放录音，通知底部播放栏更新标题
        if (AudioPlayerManager.getCurrentRecordId() != null && AudioPlayerManager.getCurrentRecordId() != -1L) {
            // A current id of null or -1L counts as nothing playing, so the bottom bar event is
            // posted only when the renamed record is the one playing.
            if (AudioPlayerManager.getCurrentRecordId().equals(currentRecordId)) {
                RxBus.getInstance().post(new BottomPlaybarEvent(2));
            }
        }
    }

    /**
     * The popup is created once, but its text and its confirm listener are reset on every open so
     * that it shows the title of the audio playing now.
     */
    public final void showEditNamePopup() {
        if (navEditPopup == null) {
            navEditPopup = new NavEditTextPopup(mActivity);
            navEditPopup.setPopupGravity(Gravity.BOTTOM);
        }
        navEditPopup.setEditTextContent(currentPlayAudio.getTitle());
        navEditPopup.setOnRightClickListener(this::renameRecord);
        navEditPopup.showPopup(topLine);
    }

    @Override
    public void setPlaySpeed(String code) {
        currentSpeed = code;
        switch (code) {
            case "050":
                AudioPlayerManager.setPlaySpeed(0.5f);
                ConfigManager.putPref("play_speed", "050");
                speedText.setText("X0.5");
                break;
            case "075":
                AudioPlayerManager.setPlaySpeed(0.75f);
                ConfigManager.putPref("play_speed", "075");
                speedText.setText("X0.75");
                break;
            case "100":
                AudioPlayerManager.setPlaySpeed(1.0f);
                ConfigManager.putPref("play_speed", "100");
                speedText.setText("X1.0");
                break;
            case "125":
                AudioPlayerManager.setPlaySpeed(1.25f);
                ConfigManager.putPref("play_speed", "125");
                speedText.setText("X1.25");
                break;
            case "150":
                AudioPlayerManager.setPlaySpeed(1.5f);
                ConfigManager.putPref("play_speed", "150");
                speedText.setText("X1.5");
                break;
            case "175":
                AudioPlayerManager.setPlaySpeed(1.75f);
                ConfigManager.putPref("play_speed", "175");
                speedText.setText("X1.75");
                break;
            case "200":
                AudioPlayerManager.setPlaySpeed(2.0f);
                ConfigManager.putPref("play_speed", "200");
                speedText.setText("X2.0");
                break;
            // Any unknown code falls back to normal speed and stores "100".
            default:
                AudioPlayerManager.setPlaySpeed(1.0f);
                ConfigManager.putPref("play_speed", "100");
                speedText.setText("X1.0");
                break;
        }
    }

    /**
     * The queue is read again on every open; the popup is built with the first queue it sees, and
     * updatePlayQueue supplies the current one after that.
     */
    public final void showPlayQueueList() {
        playQueue = AudioPlayerManager.getPlayQueue();
        if (playQueuePopup == null) {
            playQueuePopup = new PlayQueueListPopup(mActivity, playQueue);
            playQueuePopup.setPopupGravity(Gravity.CENTER|Gravity.BOTTOM);
        }
        playQueuePopup.updatePlayQueue(playQueue);
        playQueuePopup.showPopupWindow();
    }

    /**
     * The popup is created lazily and highlights the option that matches currentSpeed.
     */
    public final void showPlaySpeedPopup() {
        if (playSpeedPopup == null) {
            playSpeedPopup = new PlaySpeedPopup(mActivity);
            playSpeedPopup.setPopupGravity(Gravity.CENTER|Gravity.BOTTOM);
        }
        playSpeedPopup.showAndHighlight(currentSpeed);
    }

    /**
     * 上传提示框
     */
    public final void showUploadDialog(final AudioFileBean audioFile) {
        // The dialog text comes from a string resource and is fixed when the dialog is first
        // built.
        if (uploadDialog == null) {
            String content = getString(R.string.dialog_content_upload);
            uploadDialog = new ConfirmDialog2(mActivity, content, null, "\u786e\u5b9a");
        }
        uploadDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                uploadDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                uploadDialog.dismiss();
                // Dismisses before queuing the file through the presenter.
                mPresenter.addToUploadQueue(audioFile);
            }

            @Override
            public void ondis() {

            }
        });
        uploadDialog.show();
    }

    /**
     * 提示vip对话框
     */
    public final void showVipHintDialog(String hint) {
        // One dialog instance is reused and only its hint is swapped. The share path passes null
        // here.
        if (vipHintDialog == null) {
            vipHintDialog = new VipHintDialog(mActivity, hint);
        } else {
            vipHintDialog.setHint(hint);
        }
        vipHintDialog.showDialog();
    }


    // ===================================================================
    //
    // 可视化波纹逻辑
    //
    // ===================================================================


    public final void initVisualizer() {
        // Depends on visualizerManager.init having returned 0 for the current audio session and on
        // renderers being non-null.
        visualizerManager.start(waveSurface, renderers);
    }

    /**
     * 更新播放模式显示
     */
    public final void updatePlayModeView() {
        // Passing false only redraws the icon for the current mode; the play-order click passes
        // true, which is marked as switching the mode.
        PlayModeUi.updatePlayModeIcon(playOrderIcon,false);
    }

    /**
     * While audio is playing the button shows the pause drawable, and otherwise the play drawable.
     */
    public void updatePlayPauseIcon(boolean isPlaying) {
        if (isPlaying) {
            playPauseIcon.setImageResource(R.drawable.play_pause);
        } else {
            playPauseIcon.setImageResource(R.drawable.play_play);
        }
    }

    @Override
    public void onPlayStateChanged(boolean preparing, boolean playing) {
        updatePlayPauseIcon(playing);
        if(playQueuePopup != null){
            // Keeps the highlighted row in an already created queue popup on the record that is
            // now playing.
            playQueuePopup.setCurrentRecordId(AudioPlayerManager.getCurrentAudio().getRecordId());
        }
    }

    @Override
    public void onPlayModeChanged() {
        updatePlayModeView();
    }

    /** 获取分享链接 */
    @Override
    public void onShareUrlLoaded(String fileId, GetVoiceShareUrlBean url) {
        // The file id is passed in the title slot of showSharePopup, and the bean supplies the
        // share text and link.
        showSharePopup(fileId,url.getShare_content(),url.getShare_url());
    }

    /**
     * 导出音频
     */
    @Override
    public void onShareFileUrl(String shareUrl) {
        // An empty URL opens the export dialog; otherwise the returned file URL is handed to
        // ShareUtils to share.
        if (TextUtils.isEmpty(shareUrl)) {
            showExportDialog();
        } else {
            ShareUtils.shareFile(mActivity, shareUrl);
        }
    }


    // ===================================================================
    //
    // 生命周期重写
    //
    // ===================================================================

    @Override
    public int getLayoutId() {
        return R.layout.acty_file_player;
    }

    @Override
    public void initEventAndData() {
        // The listeners are registered before the icon and progress are set up, so later state
        // changes and the playing position reach this page.
        MusicPlayerService.addPlayerListener(this);
        MusicPlayerService.registerListener(this);
        // No playback callback has arrived at this point, so the button starts from the player's
        // current state.
        updatePlayPauseIcon(AudioPlayerManager.isPlaying());
        // 倍数值
        currentSpeed = AppPrefs.getPlaySpeed();
        // The label is filled by AppUtils2, while currentSpeed above holds the saved code for the
        // speed popup.
        AppUtils2.setSpeedText(speedText);
        // Loads marks, the current audio and the seek bar before the visualizer is set up.
        initPlayback();
        //可视化
        waveSurface.setZOrderOnTop(true);
        // Together with setZOrderOnTop, a translucent format lets the bars draw over the page
        // without an opaque surface background.
        waveSurface.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        visualizerManager = new NierVisualizerManager();
        // The renderers must exist before initVisualizer passes them to start.
        initVisualizerRenderer();
        // 初始化可视化
        int id = AudioPlayerManager.getAudioSessionId();
        // A session id of -1 skips the visualizer. init returning 0 counts as success, and a
        // failed first init is tried once more before giving up.
        if (id != -1) {
            if (visualizerManager.init(id) == 0) {
                initVisualizer();
            } else if (visualizerManager.init(id) == 0) {
                initVisualizer();
            }
        }
    }

    @Override
    public void initToolbar() {
        // Logs an analytics event for the page being opened.
        MobclickAgent.onEvent(mActivity, "acty_player_detail");
        StatusBarUtils.setStatusView(this);
        // Binds all views and click listeners; initEventAndData and the player callbacks write to
        // these fields.
        initView();
    }

    public final void initView() {
        topLine = findViewById(R.id.v_top_line);
        titleText = (TextView) findViewById(R.id.tv_title);
        waveSurface = (SurfaceView) findViewById(R.id.sv_wave);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        speedText = (TextView) findViewById(R.id.tv_speed);
        scheduleText = (TextView) findViewById(R.id.tv_schedule);
        seekBar = (SeekBar) findViewById(R.id.seekbar_playbar);
        totalTimeText = (TextView) findViewById(R.id.tv_total_time);
        playOrderIcon = (ImageView) findViewById(R.id.iv_play_order);
        playPauseIcon = (ImageView) findViewById(R.id.iv_play_or_pause);
        bottomSpace = (Space) findViewById(R.id.space_bottom_switch);
        bottomSwitchLayout = (LinearLayout) findViewById(R.id.ll_container_bottom_switch);
        // All of these controls share the single onClick dispatcher, so adding a control means
        // adding both a listener here and a branch there.
        findViewById(R.id.iv_top_left).setOnClickListener(this);
        findViewById(R.id.iv_top_edit).setOnClickListener(this);
        findViewById(R.id.iv_play_order).setOnClickListener(this);
        findViewById(R.id.iv_play_pre).setOnClickListener(this);
        findViewById(R.id.iv_play_or_pause).setOnClickListener(this);
        findViewById(R.id.iv_play_next).setOnClickListener(this);
        findViewById(R.id.iv_play_list).setOnClickListener(this);
        findViewById(R.id.iv_speep).setOnClickListener(this);
        findViewById(R.id.iv_back_10).setOnClickListener(this);
        findViewById(R.id.iv_front_10).setOnClickListener(this);
        findViewById(R.id.iv_mark).setOnClickListener(this);
        findViewById(R.id.ll_container_bottom_cut).setOnClickListener(this);
        findViewById(R.id.ll_container_bottom_export).setOnClickListener(this);
        findViewById(R.id.ll_container_bottom_share).setOnClickListener(this);
        findViewById(R.id.ll_container_bottom_switch).setOnClickListener(this);
        findViewById(R.id.ll_container_bottom_upload).setOnClickListener(this);

    }

    @Override
    public void inject() {
        // Creates the presenter only if one has not been provided already.
        if(mPresenter == null){
            mPresenter = new AudioUploadPresenter2();
        }
    }



    /**
     * The seek bar max is reset to the duration each time, so progress and seekTo use the same
     * units; with a duration of 125000 and a position of 30000, the bar sits at 30000 of 125000.
     */
    @Override
    public void onProgress(long position, long duration) {
        currentProgress = position;
        this.duration = duration;
        seekBar.setMax((int) duration);
        seekBar.setProgress((int) position);
        totalTimeText.setText(TimeFormatUtils.formatPlayTime((int) duration));
        scheduleText.setText(TimeFormatUtils.formatPlayTime((int) position));
    }

    @Override
    public void onPlayerClosed() {
        // Finishes the page when the player service reports that it has closed.
        finish();
    }


    /**
     * 初始化标记、当前播放录音和播放控制栏
     */
    public final void initPlayback() {
        // 标记
        initMarkList();
        // 设置当前播放录音数据
        playQueue = AudioPlayerManager.getPlayQueue();
        // The title is read right away, so the page needs a current audio when it opens.
        currentPlayAudio = AudioPlayerManager.getCurrentAudio();
        titleText.setText(currentPlayAudio.getTitle());
        // 初始化播放模式显示
        updatePlayModeView();
        // 添加拖动条事件
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. The setProgress calls in onProgress arrive with
                // fromUser false, which prevents a loop of seeks.
                if (fromUser) {
                    AudioPlayerManager.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Both the voice-to-text entry and its spacer are hidden or shown together, based on the
        // saved preference.
        if (AppPrefs.isVoiceTextClosed()) {
            bottomSwitchLayout.setVisibility(View.GONE);
            bottomSpace.setVisibility(View.GONE);
        } else {
            bottomSwitchLayout.setVisibility(View.VISIBLE);
            bottomSpace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // A click within 300 ms of the last accepted one is dropped and does not move
        // lastClickTime: clicks at 1000, 1200 and 1350 give accept, drop, accept.
        if (System.currentTimeMillis() - lastClickTime < 300) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        int id = v.getId();
        if (id == R.id.iv_top_left) {
            finish();
        } else if (id == R.id.iv_top_edit) {
            showEditNamePopup();
        } else if (id == R.id.iv_play_order) {
            // 切换播放模式
            PlayModeUi.updatePlayModeIcon(playOrderIcon,true);
            MobclickAgent.onEvent(mActivity, "player_playmode");
        } else if (id == R.id.iv_play_pre) {
            AudioPlayerManager.playPrevious();
        } else if (id == R.id.iv_play_or_pause) {
            AudioPlayerManager.togglePlayPause();
        } else if (id == R.id.iv_play_next) {
            AudioPlayerManager.playNext();
        } else if (id == R.id.iv_play_list) {
            showPlayQueueList();
            MobclickAgent.onEvent(mActivity, "player_menu_list");
        } else if (id == R.id.iv_speep) {
            // Devices below Android 6.0 get a toast instead of the speed popup.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                showToast("Android6.0\u7248\u672c\u4ee5\u4e0b\u8bbe\u5907\u4e0d\u652f\u6301\u500d\u6570\u64ad\u653e");
                return;
            }
            showPlaySpeedPopup();
        } else if (id == R.id.iv_back_10) {
            // Jumps back by 10000 and stops at 0: from 7000 it goes to 0, from 25000 to 15000.
            if (currentProgress < 10000) {
                AudioPlayerManager.seekTo(0);
            } else {
                AudioPlayerManager.seekTo((int) (currentProgress - 10000));
            }
        } else if (id == R.id.iv_front_10) {
            // Jumps forward only if more than 10000 remains; with a duration of 60000 at position
            // 52000, only 8000 remains, so it shows a toast and does not seek.
            if (duration - currentProgress > 10000) {
                AudioPlayerManager.seekTo((int) (currentProgress + 10000));
            } else {
                showToast("\u8fdb\u5ea6\u541b\u5df2\u4e0d\u591f10s\u4e86~~");
            }
        } else if (id == R.id.iv_mark) {
            addMark();
            // 底部布局
        } else if (id == R.id.ll_container_bottom_cut) {
            // The same lazy load runs in each bottom action so that currentAudioFile matches the
            // playing record the first time it is needed.
            if (currentAudioFile == null) {
                currentRecordId = AudioPlayerManager.getCurrentRecordId();
                currentAudioFile = DBAudioFileUtils.queryAudioFileByRecordId(currentRecordId);
            }
            // A missing path and a path whose file does not exist give different toasts; neither
            // opens the editor.
            if (TextUtils.isEmpty(currentAudioFile.getFileLocalPath())) {
                showToast("\u6587\u4ef6\u4e0d\u5b58\u5728");
                return;
            }
            if (!FileUtils.isFileExists(currentAudioFile.getFileLocalPath())) {
                showToast(getString(R.string.toast_file_exist));
                return;
            }
            ActivityRouter.openAudioFile(this, currentAudioFile.getTitle(), currentAudioFile.getFileLocalPath());
            // Playback stops after the editor for this file is opened.
            AudioPlayerManager.stopPlayback();
            MobclickAgent.onEvent(mActivity, "player_cut");
        } else if (id == R.id.ll_container_bottom_export) {
            // vip判断
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (!AppPrefs.isCurrentVip()) {
                ActivityRouter.openVipCombo(this);
                return;
            }
            if (currentAudioFile == null) {
                currentRecordId = AudioPlayerManager.getCurrentRecordId();
                currentAudioFile = DBAudioFileUtils.queryAudioFileByRecordId(currentRecordId);
            }
            MobclickAgent.onEvent(mActivity, "player_export");
            showExportAuidoPopup(currentAudioFile);
        } else if (id == R.id.ll_container_bottom_upload) {
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (currentAudioFile == null) {
                currentRecordId = AudioPlayerManager.getCurrentRecordId();
                currentAudioFile = DBAudioFileUtils.queryAudioFileByRecordId(currentRecordId);
            }
            // Upload status 1, which onUploadStatusChanged sets, means the file is already in the
            // cloud.
            if (currentAudioFile.getUploadCloudStatus() == 1) {
                showToast(mActivity.getResources().getString(R.string.toast_no_repetition_up));
                return;
            }
            // vip判断
            if (AppPrefs.isAnyVip() && !AppPrefs.hasSurplusMemoryAbove(currentAudioFile.getFileSize())) {
                // A VIP without enough cloud space for the file size gets a toast, while a non-VIP
                // in the same case gets the VIP hint dialog below.
                showToast(getString(R.string.toast_cloud_not_enough));
                return;
            }
            if (!AppPrefs.isAnyVip() && !AppPrefs.hasSurplusMemoryAbove(currentAudioFile.getFileSize())) {
                showVipHintDialog(getString(R.string.dialog_content_vip_hit2));
                return;
            }
            //判断上传
            if (DBUploadQueneUtil.checkRepetitionSubmit(currentAudioFile.getAudioId())) {
                // Refuses to add a file that DBUploadQueneUtil reports as already submitted to the
                // upload queue.
                showToast(mActivity.getResources().getString(R.string.toast_no_repetition_submit_up));
                return;
            }
            MobclickAgent.onEvent(mActivity, "player_upload");
            // Only after every check passes is the user asked to confirm the upload.
            showUploadDialog(currentAudioFile);
        } else if (id == R.id.ll_container_bottom_share) {
            if (currentAudioFile == null) {
                currentRecordId = AudioPlayerManager.getCurrentRecordId();
                currentAudioFile = DBAudioFileUtils.queryAudioFileByRecordId(currentRecordId);
            }
            // Unlike the other actions, share logs its analytics event before the login check.
            MobclickAgent.onEvent(mActivity, "player_share");
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            //vip判断
            if (!AppPrefs.isAnyVip() && !AppPrefs.hasShareQuota()) {
                // A non-VIP with no share quota left gets the VIP hint with a null hint.
                showVipHintDialog(null);
                return;
            }
            // A file that is already uploaded and has a server id skips uploading; the presenter
            // fetches its share link, which comes back through onShareUrlLoaded.
            if (currentAudioFile.getUploadCloudStatus() == 1
                    && !TextUtils.isEmpty(currentAudioFile.getServerFileId())) {
                mPresenter.getVoiceShareUrl(currentAudioFile.getServerFileId(), currentAudioFile.getTitle());
                return;
            }
            // 判断上传
            if (DBUploadQueneUtil.checkRepetitionSubmit(currentAudioFile.getAudioId())) {
                // A file still in the upload queue cannot be shared yet.
                showToast("\u8be5\u97f3\u9891\u6b63\u5728\u4e0a\u4f20\u4e2d\uff0c\u8bf7\u7a0d\u7b49\u7247\u523b\u540e\u518d\u53d1\u8d77\u5206\u4eab");
                return;
            }
            if (TextUtils.isEmpty(currentAudioFile.getFileLocalPath())) {
                showToast("\u6587\u4ef6\u5f02\u5e38");
                return;
            }
            // Otherwise the user is offered an upload before sharing.
            showUploadAndShareDialog(currentAudioFile);
        } else if (id == R.id.ll_container_bottom_switch) {
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (currentAudioFile == null) {
                currentRecordId = AudioPlayerManager.getCurrentRecordId();
                currentAudioFile = DBAudioFileUtils.queryAudioFileByRecordId(currentRecordId);
            }
            // Switch status 4 opens the finished text detail using the server file id and order
            // id; any other status opens the order submit page for this file.
            if (currentAudioFile.getSwitchTextStatus() == 4) {
                ActivityRouter.openSwitchTextDetail(this, currentAudioFile.getServerFileId(), currentAudioFile.getSwitchTextOrderId());
            } else {
                ActivityRouter.openSwitchOrderSubmit(this, currentAudioFile);
            }
            MobclickAgent.onEvent(mActivity, "player_switch");

        }
    }

    @Override
    public void onDestroy() {
        // Removing both listeners stops the service from calling back into a destroyed page.
        super.onDestroy();
        // The listeners are removed here so the player service stops calling into a destroyed
        // activity.
        MusicPlayerService.removePlayerListener(this);
        MusicPlayerService.unregisterListener(this);
        // Cancels any pending request held by the VIP hint dialog, then frees the visualizer
        // created in initEventAndData.
        releaseVipHintDialog();
        visualizerManager.release();
    }


    @Override
    public void onPlayQueueChanged(PlayQueueAudioBean currentAudio) {
        // A null audio means the queue has nothing left to play, so the page closes.
        currentPlayAudio = currentAudio;
        if(currentAudio == null){
            finish();
            return;
        }
        currentRecordId = currentAudio.getRecordId();
        // The cached file is reloaded here so that bottom actions after a track change work on the
        // new record.
        currentAudioFile = DBAudioFileUtils.queryAudioFileByRecordId(currentRecordId);
        // 设置文件名
        titleText.setText(currentAudio.getTitle());
        // 初始化可视化
        if (renderers == null) {
            // Recreates the renderers if they are missing before the visualizer restarts.
            initVisualizerRenderer();
        }
        int id = AudioPlayerManager.getAudioSessionId();
        // The audio session can change with the track, so init runs again and the visualizer
        // starts only when init returns 0.
        if(visualizerManager.init(id) == 0){
            initVisualizer();
        }
        // 初始化标记
        refreshMarks();
    }

    /**
     * 初始化标注数据
     */
    public final void initMarkList() {
        // Builds a new adapter on every call and loads the marks stored for the current record;
        // refreshMarks reuses the adapter once it exists.
        currentRecordId = AudioPlayerManager.getCurrentRecordId();
        marks = DBMarkUtils.queryByRecordId(currentRecordId);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        markAdapter = new RecordMarkAdapter();
        recyclerView.setAdapter(markAdapter);
        markAdapter.setNewInstance(marks);
        // Child clicks are routed to onMarkItemChildClick, which indexes into marks by position.
        markAdapter.setOnItemChildClickListener(this::onMarkItemChildClick);
    }

    /**
     * 初始化可视化样式
     */
    public final void initVisualizerRenderer() {
        // An anti-aliased paint in the wave color draws the single columnar renderer.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.play_wave_color));
        renderers = new IRenderer[]{
                new ColumnarType1Renderer(paint)
        };
    }

    /**
     * 添加标注
     */
    public final void addMark() {
        //获取当前播放位置
        int nowProgress = AudioPlayerManager.getCurrentPosition();
        // The mark is named after its playback position.
        String markName = TimeFormatUtils.formatMarkName(nowProgress);
        MarkBean mark = new MarkBean();
        // Both the mark id and the creation time come from the system clock.
        mark.setMarkId(System.currentTimeMillis());
        mark.setRecordId(currentRecordId);
        mark.setCreateTime(System.currentTimeMillis());
        if (!AppPrefs.isLoggedIn()) {
            // Marks made while logged out are stored with the user id "tmp".
            mark.setUserId("tmp");
        } else {
            mark.setUserId(AppPrefs.getUserId());
        }
        mark.setTimeNodes(nowProgress);
        mark.setMarkName(markName);
        // The mark is appended to the in-memory list and saved, the adapter gets the whole list
        // again, and the view scrolls to the new last row.
        marks.add(mark);
        DBMarkUtils.insert(mark);
        markAdapter.replaceData(marks);
        recyclerView.smoothScrollToPosition(marks.size() - 1);

    }


    public final void showExportAuidoPopup(AudioFileBean audio) {
        // The popup is built once with the export directory; reopening it calls resetData with the
        // file picked this time.
        if (exportPopup == null) {
            String exportPath = AppPaths.EXPORT_DIR;
            exportPopup = new ExportAuidoPopup(mActivity, audio, exportPath);
            exportPopup.setPopupGravity(Gravity.BOTTOM);
        } else {
            exportPopup.resetData(audio);
        }
        // The listener routes the chosen export to onExportAudio.
        exportPopup.setOnExportPopupClickListener(this::onExportAudio);
        exportPopup.showPopupWindow();
    }


    /**
     * 分享面板
     */
    public final void showSharePopup(final String title, final String content, final String shareUrl) {
        // Every target dismisses the popup, shares the link with the same icon, logs its own
        // analytics event and uses up one share quota through AppPrefs.
        if (sharePopup == null) {
            sharePopup = new SharePopup(mActivity);
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }
        sharePopup.setOnShareClickListener(new SharePopup.ShareActionListener() {
            @Override
            public void clickShareWx() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity, R.drawable.icon_share_128, title, content, shareUrl, SHARE_MEDIA.WEIXIN);
                MobclickAgent.onEvent(mActivity, "share_file_wx");
                AppPrefs.consumeShareQuota();
            }

            @Override
            public void clickShareWxCircle() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity, R.drawable.icon_share_128, title, content, shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                MobclickAgent.onEvent(mActivity, "share_file_wxcircle");
                AppPrefs.consumeShareQuota();
            }

            @Override
            public void clickShareQQ() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity, R.drawable.icon_share_128, title, content, shareUrl, SHARE_MEDIA.QQ);
                MobclickAgent.onEvent(mActivity, "share_file_qq");
                AppPrefs.consumeShareQuota();
            }

            @Override
            public void clickShareQQzoom() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity, R.drawable.icon_share_128, title, content, shareUrl, SHARE_MEDIA.QZONE);
                MobclickAgent.onEvent(mActivity, "share_file_qzone");
                AppPrefs.consumeShareQuota();
            }

            @Override
            public void clickShareSina() {
                sharePopup.dismiss();
                // This target builds its own text around the title and shadows the content
                // parameter.
                String content = "\u6211\u5206\u4eab\u4e86\u4e00\u6761\u5f55\u97f3\u300a" + title + "\u300b\uff0c\u5feb\u6765\u542c\u542c\u5427\uff01\u64ad\u653e\u8bf7\u6233\u94fe\u63a5->>";
                ShareHelper.shareWebLink(mActivity, R.drawable.icon_share_128, title, content, shareUrl, SHARE_MEDIA.SINA);
                MobclickAgent.onEvent(mActivity, "share_file_sina");
                AppPrefs.consumeShareQuota();
            }

            @Override
            public void clickShareDing() {
                sharePopup.dismiss();
                ShareHelper.shareWebLink(mActivity, R.drawable.icon_share_128, title, content, shareUrl, SHARE_MEDIA.DINGTALK);
                MobclickAgent.onEvent(mActivity, "share_file_ding");
                AppPrefs.consumeShareQuota();
            }
        });
        sharePopup.showPopupWindow();
    }


    /**
     * 显示上传并分享的提示框
     */
    public final void showUploadAndShareDialog(final AudioFileBean audioFile) {
        // The dialog is built once; the listener is replaced on every call so that the confirm
        // button acts on the file passed now.
        if (shareUploadDialog == null) {
            String content = this.mActivity.getResources().getString(R.string.dialog_content_share_upload);
            shareUploadDialog = new ConfirmDialog2(this.mActivity, content, null, "\u786e\u8ba4");
        }

        shareUploadDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                shareUploadDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                shareUploadDialog.dismiss();
                // These space checks use isCurrentVip, where the upload branch in onClick uses
                // isAnyVip.
                if (AppPrefs.isCurrentVip() && !AppPrefs.hasSurplusMemoryAbove(audioFile.getFileSize())) {
                    showToast(mActivity.getResources().getString(R.string.toast_cloud_not_enough));
                    return;
                }

                if (!AppPrefs.isCurrentVip() && !AppPrefs.hasSurplusMemoryAbove(audioFile.getFileSize())) {
                    showVipHintDialog(getString(R.string.dialog_content_vip_hit2));
                    return;
                }
                // The presenter uploads the file, and onUploadStatusChanged later marks
                // currentAudioFile as uploaded.
                mPresenter.uploadFile(audioFile);
            }

            @Override
            public void ondis() {

            }
        });
        shareUploadDialog.show();
    }

    public final void refreshMarks() {
        // Builds the list and adapter if needed; otherwise reloads marks for the playing record
        // into the existing adapter.
        if (markAdapter == null) {
            initMarkList();
        } else {
            currentRecordId = AudioPlayerManager.getCurrentRecordId();
            marks = DBMarkUtils.queryByRecordId(currentRecordId);
            markAdapter.replaceData(marks);
        }
    }


    /**
     * 释放对话框
     */
    public final void releaseVipHintDialog(){
        // Only a dialog that has been created has a request to cancel.
        if(vipHintDialog != null){
            vipHintDialog.cancelRequest();
        }
    }

    /**
     * 删除标注弹框
     */
    public final void showDeleteMarkDialog(int pos) {
        // Built once with the right button colored by scheme 1; the listener is replaced on each
        // call so it deletes the position just clicked.
        if (deleteMarkDialog == null) {
            deleteMarkDialog = new ConfirmDialog2(mActivity, "\u786e\u8ba4\u5220\u9664\u5f53\u524d\u6807\u8bb0\uff1f", null, "\u5220\u9664");
            deleteMarkDialog.setRightButtonColorScheme(1);
        }
        deleteMarkDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                deleteMarkDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                deleteMarkDialog.dismiss();
                // The mark id is read from the list before the entry is removed, so the database
                // row and the list entry match.
                DBMarkUtils.delMarkById(marks.get(pos).getMarkId());
                marks.remove(pos);
                markAdapter.replaceData(marks);
                showToast(getResources().getString(R.string.toast_del));
            }

            @Override
            public void ondis() {
            }
        });
        deleteMarkDialog.show();
    }

    @Override
    public void onCloseEvent(String event) {
        // A close event whose payload matches this page's name finishes it; other payloads are
        // ignored.
        if (event.equals("PlayerDetailActivity")) {
            finish();
        }
    }

    /**
     * 重命名标注
     */
    public final void showRenameMarkDialog(final int pos, final String oldName) {
        // The dialog and its edit field are reused; the hint and old name are filled in again
        // every time.
        if (inputDialog == null) {
            inputDialog = new InputDialog(mActivity, "\u91cd\u547d\u540d\u6807\u8bb0", null, null);
        }
        final XEditText editText = inputDialog.getInputEdit();
        editText.setHint(getResources().getString(R.string.edit_hit_def));
        editText.setText(oldName);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When the text contains a comma, every comma is removed and the cursor is
                // placed at the new end. This keeps commas out of mark names.
                if (charSequence.toString().contains(",")) {
                    // setText calls onTextChanged again, but the filtered text has no comma, so
                    // the second call does nothing; "a,b" becomes "ab" with the cursor after "b".
                    String filtered = charSequence.toString().replace(",", "");
                    editText.setText(filtered);
                    editText.setSelection(filtered.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        inputDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                inputDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                // A blank name keeps the dialog open with a toast, while an unchanged name just
                // closes it with the updated toast.
                String newName = editText.getText().toString().trim();
                if (TextUtils.isEmpty(newName)) {
                    showToast(getResources().getString(R.string.toast_edit_empty));
                    return;
                }

                if (newName.equals(oldName)) {
                    inputDialog.dismiss();
                    showToast(getResources().getString(R.string.toast_updata));
                    return;
                }

                // Any other mark on this record that already has the name blocks the rename.
                for (int i = 0; i < marks.size(); i++) {
                    if (marks.get(i).getMarkName().equals(newName)) {
                        showToast(getResources().getString(R.string.toast_filename_repetition));
                        return;
                    }
                }
                inputDialog.dismiss();
                // 更新数据库和内存数据
                DBMarkUtils.updataMarkNameByMarkId(marks.get(pos).getMarkId(), newName);
                // The in-memory mark is changed as well as the database row, so the adapter shows
                // the new name without another query.
                marks.get(pos).setMarkName(newName);
                markAdapter.replaceData(marks);
                showToast(getResources().getString(R.string.toast_updata));
            }
        });
        inputDialog.show();
    }

    @Override
    public void onEmptyData() {
    }

    @Override
    public void onUploadStatusChanged(long id, String fileId) {
        // Applies only to the cached file with the same audio id; status 1 and the server id let
        // the next share fetch a link instead of uploading again.
        if(currentAudioFile != null && id == currentAudioFile.getAudioId()){
            currentAudioFile.setUploadCloudStatus(1);
            currentAudioFile.setServerFileId(fileId);
        }
    }

    /**
     * 导出音频
     */
    public final void showExportDialog() {
        // Built lazily with the export directory and reused on later calls.
        if (exportDialog == null) {
            String exportPath = AppPaths.EXPORT_DIR;
            exportDialog = new ExportDialog(mActivity, exportPath);
        }
        exportDialog.show();
    }


}
