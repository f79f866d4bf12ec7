/*
 * Runs the recording screen: start, pause, stop, save and delete controls, a live waveform, an
 * elapsed-time label and a list of time marks. Play/pause taps go to RecordPresenter, while stop,
 * save, delete and the storage limit are sent straight to RecordService as Intents with a
 * "record_cmdname" extra. The View2 callbacks (op codes, timer ticks, wave data, clear) move the
 * controls between idle, recording and paused layouts. Starting a recording inserts an
 * AudioFileBean whose database id becomes recordId, which marks, renames and service commands then
 * carry, while the flags recording, readyToRecord, playing and inBackground decide which updates
 * the views take.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.fragment;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.MarkBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBMarkUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.BottomPlaybarEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabShowOrHiddenEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter.RecordMarkAdapter;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.NavEditTextPopup;
import cn.misatix.imagetotext.module_real_time_asr.play.service.RecordService;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.AudioView;
import cn.misatix.imagetotext.core.ui.record.activity.RecordSetActivity;

import com.umeng.analytics.MobclickAgent;
import com.xw.repo.XEditText;

import app.audio2.RecordPresenter;
import app.ui.base.BaseMvpFragment;
import app.dialog.ConfirmDialog2;
import app.dialog.InputDialog;
import app.prefs.SharedPrefsWriter;
import app.session.AppPrefs;
import app.util.DateFormatUtils;
import app.util.StorageStats;
import app.util.TimeFormatUtils;
import ui.contract.RecordDisplayContract;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import player.AudioPlayerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音的fragment
 */
public class RecorderFragment extends BaseMvpFragment<RecordPresenter> implements RecordDisplayContract.View2 {

    /**
     * Views below are bound by ButterKnife from fgt_main_recorder, the layout returned by
     * getLayoutId, and are usable only once that binding has run.
     */
    @BindView(R.id.audioView)
    public AudioView audioView;
    @BindView(R.id.iv_top_edit)
    public ImageView ivTopEdit;
    @BindView(R.id.ll_navigation_bar)
    public LinearLayout llNavigationBar;
    @BindView(R.id.v_top_line)
    public View vTopLine;
    @BindView(R.id.tv_file_name)
    public TextView tvFileName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.iv_mark)
    public ImageView ivMark;
    @BindView(R.id.iv_stop)
    public ImageView ivStop;
    @BindView(R.id.iv_play_pause)
    public ImageView ivPlayPause;
    @BindView(R.id.iv_save)
    public ImageView ivSave;
    @BindView(R.id.iv_del)
    public ImageView ivDel;
    @BindView(R.id.iv_ad)
    public ImageView ivAd;
    @BindView(R.id.recyclerViewMark)
    public RecyclerView recyclerViewMark;
    @BindView(R.id.iv_set)
    public ImageView ivSet;
    //重命名输入框
    public NavEditTextPopup renamePopup;
    //所有标记点的集合
    public RecordMarkAdapter markAdapter;
    /**
     * Backing list for markAdapter; each add, delete and rename edits this list first and then
     * passes it to replaceData, and resetRecordingView swaps in a fresh empty list.
     */
    public List<MarkBean> markList = new ArrayList<>();


    /**
     * Starting title until startNewRecord replaces it; the rename popup is pre-filled with
     * whatever this holds.
     */
    public String recordName = "录音-" + DateFormatUtils.formatDate(System.currentTimeMillis());//录音的标题
    /**
     * Starts as the current time and is overwritten by the database id from saveNewRecordFile;
     * marks, title updates and the save and delete service commands all use it.
     */
    public long recordId = System.currentTimeMillis();//默认生成
    public boolean recording = false;//是否正在录制
    /**
     * Set false by showRecordingState and back to true by resetToIdle and op codes 4 and 5;
     * showPauseState leaves it unchanged.
     */
    public boolean readyToRecord = true;//true代表点击会启动录制，false代表点击会暂停录制
    /**
     * True from onPause or onDestroyView until the next onResume; while true, showRecordDataEvent
     * skips drawing wave data.
     */
    public boolean inBackground = false;//是否在后台运行
    /**
     * Fed by showTimerEvent; addMark multiplies it by 1000 for the mark time, and stop and save
     * refuse to act while it is below 1.
     */
    public int recordSeconds = 0;//已经录制了多少秒
    public BaseActivity activity;
    public ConfirmDialog2 deleteRecordDialog;//删除录音的dialog

    /**
     * Set true by showRecordStart and false by resetToIdle; showTimerEvent ignores ticks while it
     * is false.
     */
    public boolean playing = false;//是否isPlaying
    public long lastClickTime = 0L;//上次点击时间

    @Override
    public int getLayoutId() {
        return R.layout.fgt_main_recorder;
    }

    public static RecorderFragment newInstance() {
        return new RecorderFragment();
    }

    @Override
    public void inject() {
        // Creates the presenter only when none exists, so repeated inject calls keep the same
        // RecordPresenter.
        if (mPresenter == null)
            mPresenter = new RecordPresenter();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Cached host activity, used as the context for the mark list layout manager and the mark
        // dialogs.
        activity = (BaseActivity) getActivity();
        //初始化音频录制ui
        audioView.reset();
        audioView.setStyle(AudioView.ShowStyle.STYLE_HOLLOW_LUMP, AudioView.ShowStyle.STYLE_HOLLOW_LUMP);
        // Must run here so markAdapter exists before any callback calls replaceData on it.
        initMarkList();
        // The whole condition comes down to: VIP, or logged in with ads closed; in either case the
        // ad icon is hidden.
        if (AppPrefs.isVip()
                || (AppPrefs.isLoggedIn() && (!AppPrefs.isLoggedIn() || AppPrefs.isAdClosed()))) {
            ivAd.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEventAndData() {
    }

    @Override
    public void hideRecordView() {
        // Same ad-visibility check as initView, so the ad icon can be hidden again after VIP or
        // login state changes; no recording views are touched.
        if (AppPrefs.isVip()
                || (AppPrefs.isLoggedIn() && (!AppPrefs.isLoggedIn() || AppPrefs.isAdClosed()))) {
            ivAd.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.iv_set, R.id.iv_mark, R.id.iv_play_pause, R.id.iv_stop, R.id.iv_save, R.id.iv_del,
            R.id.tv_file_name, R.id.iv_top_edit, R.id.iv_ad})
    public void onViewClicked(View view) {
        // Debounce: a click less than 300 ms after the last accepted one is dropped; e.g. taps at
        // 1000 and 1250 ms run only the first, while a tap at 1300 ms runs. Only accepted clicks
        // update lastClickTime.
        if (System.currentTimeMillis() - lastClickTime < 300) return;
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_set://设置
                startActivity(RecordSetActivity.class);
                break;
            case R.id.iv_mark://标记
                addMark();
                break;
            case R.id.iv_play_pause://播放暂停
                // Play/pause is left to the presenter rather than sending a service command here.
                mPresenter.onRecordClick();
                break;
            case R.id.iv_stop://结束录音
            case R.id.iv_save://保存录音
                // Stop and save share one handler, which tells them apart by view id.
                showRecordAnchor(view);
                break;
            case R.id.iv_del://删除录音
                showDeleteRecordDialog();
                break;
            case R.id.tv_file_name:
            case R.id.iv_top_edit:
                showRenameRecordPopup(recordName);
                break;
            default:
                break;
        }
    }

    //重命名标记的dialog
    public InputDialog renameMarkDialog;

    //删除标记
    public ConfirmDialog2 deleteMarkDialog;

    @Override
    public void onDestroyView() {
        // Marked as background so showRecordDataEvent stops drawing into the AudioView once view
        // teardown begins.
        inBackground = true;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page tracking is paired across onPause and onResume, keyed by the class name.
        MobclickAgent.onPageEnd(getClass().getName());
        inBackground = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        inBackground = false;
    }


    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    @Override
    public void showRecordStart() {
        // Sends the play-or-pause command to the service, then sets playing so timer ticks start
        // updating tvTime.
        startService();
        playing = true;
    }

    @Override
    public void showRecordStop() {
        // A stop report is answered with the permission prompt; confirming it calls onRecordClick
        // again, while declining only closes the prompt.
        showPermissionDialog();
    }

    @Override
    public void showVolumeEvent(int volumn) {
    }

    @Override
    public void showClearEvent() {
        //关闭后台服务
        Intent recordIntent = new Intent(getActivity(), RecordService.class);
        // The service is stopped first, then timer, marks and waveform are cleared by
        // resetRecordingView; the recording and playing flags are not changed here.
        getActivity().stopService(recordIntent);
        resetRecordingView();
    }


    @Override
    public void showRecordDataEvent(byte[] data) {
        if (!inBackground)
            audioView.setWaveData(data);
    }

    @Override
    public void showRecordOpEvent(int opType) {
        // Op codes: 1 creates a new file entry and shows the recording layout, 2 shows the paused
        // layout, 3 returns to the recording layout, 4 and 5 both return to idle (4 also shows
        // loading), and 6 ends saving.
        switch (opType) {
            case 1:
                // The file entry and title are created first, then the recording layout is shown.
                startNewRecord();
                showRecordingState();
                break;
            case 2:
                showPauseState();
                break;
            case 3:
                showRecordingState();
                break;
            case 4://重置状态并显示loading框
                // Also set inside resetToIdle; both leave it true.
                readyToRecord = true;
                resetToIdle();
                showLoadingDialog();
                break;
            case 5://重置状态
                readyToRecord = true;
                resetToIdle();
                break;
            case 6://保存完毕
                //结束loading框
                dismissLoadingDialog();
                // Analytics event recorded only after saving has finished.
                MobclickAgent.onEvent(getActivity(), "record_save");
                break;
            default:
                break;
        }
    }

    @Override
    public void showRecordServiceAccidentKillEvent() {
        // The UI drops back to idle; timer text, recordSeconds and marks are not cleared here.
        resetToIdle();
    }

    @Override
    public void showTimerEvent(int timer) {
        if (!playing) return;
        recordSeconds = timer;
        tvTime.setText(TimeFormatUtils.formatSeconds(timer));
    }

    /**
     * Restores the idle controls: flags cleared to their idle values, start icon shown, navigation
     * bar hidden, file name blanked, only the settings button left visible, waveform reset. Timer
     * text, recordSeconds and marks stay as they were.
     */
    public final void resetToIdle() {
        recording = false;
        readyToRecord = true;
        playing = false;
        ivPlayPause.setImageResource(R.mipmap.record_start);
        llNavigationBar.setVisibility(View.INVISIBLE);
        tvFileName.setText("");

        ivMark.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        ivDel.setVisibility(View.GONE);
        ivSave.setVisibility(View.GONE);
        ivSet.setVisibility(View.VISIBLE);

        audioView.reset();
    }

    /**
     * Clears per-recording data rather than control flags: seconds and timer text go to zero, the
     * mark list is emptied and hidden, action buttons are hidden, and TabShowOrHiddenEvent(false)
     * is posted, the opposite of the true sent by showRecordingState.
     */
    public final void resetRecordingView() {
        recordSeconds = 0;
        tvTime.setText("00:00:00");
        // A new list instance is assigned, so later adds and edits work on an empty list, not the
        // previous recording's marks.
        markList = new ArrayList<>();
        markAdapter.replaceData(markList);

        ivSave.setVisibility(View.GONE);
        ivMark.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        ivDel.setVisibility(View.GONE);
        recyclerViewMark.setVisibility(View.INVISIBLE);

        audioView.reset();
        RxBus.getInstance().post(new TabShowOrHiddenEvent(false));
    }


    /**
     * 开始录制
     */
    private void startService() {
        Intent recordIntent = new Intent(getActivity(), RecordService.class);
        //传递命令
        recordIntent.putExtra("record_cmdname", "record_play_or_pasue");
        // Foreground start on API 26 (O) and above, plain startService below; each service command
        // in this class uses the same split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(recordIntent);
        } else {
            getActivity().startService(recordIntent);
        }
    }

    /**
     * 开始录制
     */
    public final void startNewRecord() {
        // Everything here, including creating the file entry and setting the title, runs only on
        // API 18 (JELLY_BEAN_MR2) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            long availableBytes = StorageStats.getExternalAvailableBytes();
            // Available bytes divided by 157,286,400, times 3600; e.g. 314,572,800 bytes gives 2 ×
            // 3600 = 7200. The division is done in float, then truncated to long.
            long maxTime = (long) (availableBytes / 1.5728640E8F * 3600);
            // The limit is sent only when free space is below 500 × 1024 × 1024 = 524,288,000
            // bytes; with more space the service gets no max-time command.
            if (availableBytes < 1024 * 1024 * 500) {
                //手机存储不足提示
                showToast("您的内存空间不多，录制过程中如内存不足将会自动保存！");
                Intent recordIntent = new Intent(getActivity(), RecordService.class);
                //传递命令+最长录制长度
                recordIntent.putExtra("record_cmdname", "cmdname_set_record_maxtime");
                recordIntent.putExtra("record_maxtime", maxTime);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getActivity().startForegroundService(recordIntent);
                } else {
                    getActivity().startService(recordIntent);
                }
            }
            //创建文件
            long timeTemp = System.currentTimeMillis();
            // New title built from this start time with formatDateTime, replacing the initial
            // recordName.
            recordName = "录音-" + DateFormatUtils.formatDateTime(timeTemp);
            saveNewRecordFile(timeTemp, recordName);
            tvFileName.setText(recordName);
        }
    }

    /**
     * 添加标记到列表
     */
    public final void addMark() {
        // Mark time is whole timer seconds converted to milliseconds, so it matches the last tick;
        // e.g. recordSeconds 75 gives 75000 ms, and that formatted value becomes the default mark
        // name.
        int currentTime = recordSeconds * 1000;
        String nameTemp = TimeFormatUtils.formatMillis(currentTime);
        MarkBean markTemp = new MarkBean();
        markTemp.setCreateTime(System.currentTimeMillis());
        markTemp.setRecordId(recordId);
        markTemp.setUserId(AppPrefs.getUserId());
        markTemp.setTimeNodes(currentTime);
        markTemp.setMarkName(nameTemp);
        // The mark goes into the in-memory list and is inserted into the database separately;
        // delete and rename later read getMarkId from this same object.
        markList.add(markTemp);
        DBMarkUtils.insert(markTemp);
        markAdapter.replaceData(markList);
        // Scrolls so the newest mark, always appended last, stays in view.
        recyclerViewMark.scrollToPosition(markList.size() - 1);
    }

    /**
     * 初始化标记列表
     */
    public final void initMarkList() {
        recyclerViewMark.setLayoutManager(new LinearLayoutManager(activity));
        markAdapter = new RecordMarkAdapter();
        recyclerViewMark.setAdapter(markAdapter);
        // Child clicks on a row's delete or edit icon open the matching dialog for that row's
        // position.
        markAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MarkBean markTemp = markAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_del://删除
                    showDeleteMarkDialog(position);
                    break;
                case R.id.iv_edit://重命名
                    showRenameMarkDialog(position, markTemp.getMarkName());
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * 创建新的音频文件
     *
     * @param timeTemp  long
     * @param titleTemp
     */
    public final void saveNewRecordFile(long timeTemp, String titleTemp) {
        // Builds the database row for a recording with no audio yet: size 0, status fields at
        // their starting values, folder and user taken from AppPrefs.
        AudioFileBean fileTemp = new AudioFileBean();
        fileTemp.setTitle(titleTemp);
        fileTemp.setFolderId(AppPrefs.getSaveFolderId());
        fileTemp.setFolderName(AppPrefs.getSaveFolderName());
        fileTemp.setModifiedTime(timeTemp);
        fileTemp.setCreateTime(timeTemp);
        fileTemp.setFileSize(0L);
        fileTemp.setShowStatus(1);
        fileTemp.setUpdataStatus(0);
        fileTemp.setSwitchTextStatus(0);
        fileTemp.setFileCloudUrl("");
        fileTemp.setUploadCloudStatus(0);
        fileTemp.setUserId(AppPrefs.getUserId());
        // insertFile's return value becomes recordId, so later marks, renames and save or delete
        // commands refer to this row.
        recordId = DBAudioFileUtils.insertFile(fileTemp);
        // The id and the current record format are also stored in shared preferences under
        // tmp_record_id and tmp_record_format.
        SharedPrefsWriter.put("tmp_record_id", recordId);
        SharedPrefsWriter.put("tmp_record_format", AppPrefs.getRecordFormat());
    }

    /*******************************************录音时响应*******************************************/

    /**
     * 录音开始或者恢复时界面申明
     */
    public final void showRecordingState() {
        // Recording layout: pause icon, navigation bar, mark and stop buttons and mark list shown;
        // delete, save and settings hidden.
        recording = true;
        readyToRecord = false;
        ivPlayPause.setImageResource(R.mipmap.rec_pause);
        llNavigationBar.setVisibility(View.VISIBLE);
        ivMark.setVisibility(View.VISIBLE);
        ivStop.setVisibility(View.VISIBLE);

        ivDel.setVisibility(View.GONE);
        ivSave.setVisibility(View.GONE);
        ivSet.setVisibility(View.INVISIBLE);
        recyclerViewMark.setVisibility(View.VISIBLE);

        // Posts TabShowOrHiddenEvent(true) and BottomPlaybarEvent(1) on the RxBus, then stops any
        // AudioPlayerManager playback.
        RxBus.getInstance().post(new TabShowOrHiddenEvent(true));
        RxBus.getInstance().post(new BottomPlaybarEvent(1));
        //停止音乐
        AudioPlayerManager.stopPlay();
    }


    public boolean permissionAsked = false;

    public void showPermissionDialog() {
        // Built once and kept non-cancelable, so the user must pick a button; the listener is set
        // again on each call.
        if (null == permissionDialog) {
            permissionDialog = new ConfirmDialog2(getActivity(), getString(R.string.permission_record), "不了", "好的");
            permissionDialog.setCancelable(false);
            permissionDialog.setCanceledOnTouchOutside(false);
        }
        permissionDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                permissionDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                permissionDialog.dismiss();
                mPresenter.onRecordClick();
            }

            @Override
            public void ondis() {
            }
        });
        permissionDialog.show();
    }

    public ConfirmDialog2 permissionDialog;//录音权限提示的dialog

    /**
     * 停止录音并保存录音文件
     */
    @Override
    public void showRecordAnchor(View anchorView) {
        switch (anchorView.getId()) {
            case R.id.iv_stop://终止录制
                // Stop needs at least one timer second; otherwise a toast is shown and nothing is
                // sent.
                if (recordSeconds < 1) {
                    showToast("录音时间太短");
                    return;
                } else {
                    // Stop is sent after 500 ms through the anchor view's message queue, while the
                    // save branch sends the same stop-and-save command at once.
                    anchorView.postDelayed(() -> sendStopAndSave(), 500);
                }
                break;
            case R.id.iv_save://保存录音
                if (recordSeconds < 1) {
                    showToast("录音时间太短！");
                    return;
                } else {
                    Intent recordIntent = new Intent(getActivity(), RecordService.class);
                    //传递命令+录音id
                    recordIntent.putExtra("record_cmdname", "record_stopandsave");
                    recordIntent.putExtra("save_recordid", recordId);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        getActivity().startForegroundService(recordIntent);
                    } else {
                        getActivity().startService(recordIntent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 录音暂停之后界面动作
     */
    public final void showPauseState() {
        // Pause leaves the navigation bar, mark list and readyToRecord untouched and swaps mark
        // and stop for delete and save.
        recording = false;
        ivPlayPause.setImageResource(R.mipmap.record_start);

        ivMark.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        ivDel.setVisibility(View.VISIBLE);
        ivSave.setVisibility(View.VISIBLE);
    }

    /**
     * 发送终止录制并保存的命令
     */
    private void sendStopAndSave() {
        // Same command and extras as the save branch of showRecordAnchor; recordId tells the
        // service which row to save.
        Intent recordIntent = new Intent(getActivity(), RecordService.class);
        //传递命令+录音id
        recordIntent.putExtra("record_cmdname", "record_stopandsave");
        recordIntent.putExtra("save_recordid", recordId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(recordIntent);
        } else {
            getActivity().startService(recordIntent);
        }
    }

    /**
     * 正在录制的情况下点击删除
     */
    public final void showDeleteRecordDialog() {
        // Built once and reused; the listener is set again each time it is shown.
        if (null == deleteRecordDialog) {
            deleteRecordDialog = new ConfirmDialog2(getActivity(), "确认删除录音？", null, "删除");
            deleteRecordDialog.setRightButtonColorScheme(1);
        }
        deleteRecordDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                deleteRecordDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                deleteRecordDialog.dismiss();
                // Sends record_stopandcansel with recordId to the service; the UI is not reset
                // here.
                Intent recordIntent = new Intent(getActivity(), RecordService.class);
                recordIntent.putExtra("record_cmdname", "record_stopandcansel");
                recordIntent.putExtra("save_recordid", recordId);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getActivity().startForegroundService(recordIntent);
                } else {
                    getActivity().startService(recordIntent);
                }
            }

            @Override
            public void ondis() {
            }
        });
        deleteRecordDialog.show();
    }

    /**
     * 删除当前标记
     *
     * @param position 要删除的数据脚标
     */
    public final void showDeleteMarkDialog(int position) {
        // Built once; the listener is rebuilt per call so it captures the position just tapped.
        // The mark is removed from the database by its id before the list entry at that position
        // is removed.
        if (null == deleteMarkDialog) {
            deleteMarkDialog = new ConfirmDialog2(activity, "确认删除当前标记？", null, "删除");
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
                DBMarkUtils.delMarkById(markList.get(position).getMarkId());
                markList.remove(position);
                markAdapter.replaceData(markList);
                showToast(getResources().getString(R.string.toast_del));
            }

            @Override
            public void ondis() {

            }
        });
        deleteMarkDialog.show();
    }

    /**
     * 编辑当前标记
     *
     * @param position 要重命名的数据脚标
     */
    public final void showRenameMarkDialog(int position, final String oldName) {
        if (null == renameMarkDialog) {
            renameMarkDialog = new InputDialog(activity, "重命名标记", null, null);
        }
        XEditText editText = renameMarkDialog.getInputEdit();
        editText.setHint(getResources().getString(R.string.edit_hit_def));
        editText.setText(oldName);
        // Calling setText inside this watcher fires it again, but the cleaned text has no commas,
        // so the second pass changes nothing; the cursor is then moved to the end.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every comma is stripped, wherever it was typed or pasted.
                if (s.toString().contains(",")) {
                    String cleaned = s.toString().replace(",", "");
                    editText.setText(cleaned);
                    editText.setSelection(cleaned.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        renameMarkDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                renameMarkDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                // Input is trimmed first. An empty name shows a toast and keeps the dialog open;
                // an unchanged name closes it with the update toast but writes nothing; a name
                // already used by any mark in markList is rejected with the dialog left open.
                String renameString = editText.getText().toString().trim();
                if (TextUtils.isEmpty(renameString)) {
                    showToast(getResources().getString(R.string.toast_edit_empty));
                    return;
                }
                if (renameString.equals(oldName)) {
                    renameMarkDialog.dismiss();
                    showToast(getResources().getString(R.string.toast_updata));
                    return;
                }
                //判断是否已存在同名标记
                for (int i = 0; i < markList.size(); i++) {
                    if (markList.get(i).getMarkName().equals(renameString)) {
                        showToast(getResources().getString(R.string.toast_filename_repetition));
                        return;
                    }
                }
                renameMarkDialog.dismiss();
                // The database row is updated by mark id, then the same object in markList, then
                // the adapter is refreshed.
                DBMarkUtils.updataMarkNameByMarkId(markList.get(position).getMarkId(), renameString);
                markList.get(position).setMarkName(renameString);
                markAdapter.replaceData(markList);
                showToast(getResources().getString(R.string.toast_updata));
            }
        });
        renameMarkDialog.show();
    }

    /**
     * 重命名录音
     */
    public final void showRenameRecordPopup(String fileName) {
        // Popup built once, shown from the bottom and anchored to vTopLine; content and confirm
        // listener are reset on each call.
        if (null == renamePopup) {
            renamePopup = new NavEditTextPopup(getActivity());
            renamePopup.setPopupGravity(Gravity.BOTTOM);
        }
        renamePopup.setEditTextContent(fileName);
        renamePopup.setOnRightClickListener(() -> {
            //重命名录音
            confirmRecordRename();
        });
        renamePopup.showPopup(vTopLine);
    }

    /**
     * 录音重命名确认
     */
    private void confirmRecordRename() {
        // Only an empty name is rejected, leaving the popup open; otherwise recordName, the title
        // view and the database title for recordId are all updated together.
        String renameString = renamePopup.getEditTextContent();
        if (TextUtils.isEmpty(renameString)) {
            showToast("录音名字不能为空");
            return;
        }
        renamePopup.dismiss();
        recordName = renameString;
        tvFileName.setText(recordName);
        DBAudioFileUtils.updataTitle(recordId, recordName);
    }
}
