/*
 * Runs the recording screen: taps on the play/pause button go to the presenter, and the
 * presenter's View2 callbacks (timer ticks, wave data, numbered operation states, clear and saved
 * events) update the widgets and the isRecording and isSaveRecord flags. Each recording action is
 * sent to RecordService as an Intent whose record_cmdname extra names the command and whose
 * save_recordid extra carries recordId. When state 1 arrives, a database row for the new audio
 * file is inserted and its id replaces recordId, so later renames, saves and deletes refer to that
 * row. Leaving goes straight out only when nothing unsaved is in progress; otherwise a save prompt
 * appears.
 */
package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.prefs.ConfigManager;
import app.prefs.SharedPrefsWriter;
import app.session.AppPrefs;
import app.audio2.RecordPresenter2;
import app.util.ActivityRouter;
import app.util.DateFormatUtils;
import app.util.StatusBarUtils;
import app.util.StorageStats;
import app.util.TimeFormatUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import ui.contract.RecordContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RealTimeDetailEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.AudioView;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.NavEditTextDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.RealTimeConfirmSaveHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.RealTimeSaveHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.RecordDelDialog;
import cn.misatix.imagetotext.module_real_time_asr.play.service.RecordService;
import cn.misatix.imagetotext.module_real_time_asr.scenes.AbstractRecordScenesFactory;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.RecordScenesFactory;

import com.airbnb.lottie.LottieAnimationView;
import com.umeng.analytics.MobclickAgent;

/**
 * Acts as its own click listener, so every clickable view bound in initview is routed through the
 * single onClick below.
 */
public class RecordActivity extends BaseActivity<RecordPresenter2> implements RecordContract.View2, View.OnClickListener {
    private static final String KEY_FOR_FOLDER_ID = "key_for_folder_id";
    private static final String KEY_FOR_FOLDER_NAME = "key_for_folder_name";
    /**
     * Latest elapsed count from showTimerEvent; both save dialogs refuse to save while it is below
     * 1, and resetView sets it back to 0.
     */
    private int second = 0;//底部时间长度：时分秒
    public ImageView ivBack, ivSave, ivSet, ivMark, ivStop, ivDel, ivPlayPause;
    public TextView tvMsg, tvTime, tvFileName, tvRecord;
    public LinearLayout llNavigationBar;
    public NavEditTextDialog navEditTextDialog;
    /**
     * Title built at construction; initRecorder rebuilds it from the moment recording starts, and
     * the rename and save dialogs overwrite it.
     */
    private String recordTitleName = "录音-" + DateFormatUtils.formatDateTime(System.currentTimeMillis());
    /**
     * Holds a timestamp only until setSaveFileInitData replaces it with the id returned by the
     * database insert; every service command and title update uses this value.
     */
    private long recordId = System.currentTimeMillis();
    public RealTimeConfirmSaveHitDialog confirmsaveHitDialog;
    public RecordDelDialog delDialog;
    private RealTimeSaveHitDialog saveHitDialog;
    /**
     * True from setRecordingView until setPauseView or setStopView runs.
     */
    private boolean isRecording = false;//是否正在录音
    /**
     * Starts true so that back closes the screen at once before anything is recorded;
     * setRecordingView clears it and a stop state sets it again.
     */
    private boolean isSaveRecord = true;//是否已保存
    public AudioView audioView;//音浪
    private LottieAnimationView la_play_pause;
    private LottieAnimationView audioView_new;
    public LinearLayout tvSave;
    public View vTopLine;

    /**
     * Filled in initEventAndData; the config default of 0 turns off the limit check in
     * showTimerEvent.
     */
    private int voice_maxtime;
    public boolean isShowMaxHit = false;

    /**
     * -1 means no folder was passed in, so setSaveFileInitData falls back to the folder stored in
     * AppPrefs.
     */
    private long folder_id = -1;
    private String folder_name;


    public ImageView ivTopEdit;

    private AbstractRecordScenesFactory mScenesFactory;

    /**
     * Set in onPause and onDestroy, cleared in onResume; while it is set, incoming wave data is
     * not drawn.
     */
    private boolean isPauseOfActy = false;

    {
        mScenesFactory = new RecordScenesFactory();
    }

    /**
     * Builds the launch extras that getBundleData reads back with the same two keys.
     */
    public static Bundle setParams(long folderId, String folderName) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_FOR_FOLDER_ID, folderId);
        bundle.putString(KEY_FOR_FOLDER_NAME, folderName);
        return bundle;
    }

    /**
     * If extras exist but lack the id key, Bundle.getLong returns 0, which replaces the -1
     * default; without extras both folder fields keep their defaults.
     */
    private void getBundleData() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            folder_id = bundle.getLong(KEY_FOR_FOLDER_ID);
            folder_name = bundle.getString(KEY_FOR_FOLDER_NAME);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public FragmentActivity getViewContext() {
        return mActivity;
    }

    @Override
    public void initToolbar() {
        StatusBarUtils.setStatusAndNavBarColorsLight(this, getWindow(), R.color.bg_app, R.color.bg_white);
        // The folder extras must be read before setSaveFileInitData uses them, and initview binds
        // the widgets that all later callbacks touch.
        getBundleData();
        initview();
    }

    @Override
    public void inject() {
        // Creates the presenter only if one was not already supplied.
        if (mPresenter == null) {
            mPresenter = new RecordPresenter2();
        }
    }

    @Override
    public void initEventAndData() {
        // The stored preference is cast to int, so it must hold an Integer; 0 is used when it is
        // missing.
        voice_maxtime = (int) ConfigManager.getPref("voice_maxtime", 0);
        audioView.clear();
        audioView.setStyle(AudioView.ShowStyle.STYLE_HOLLOW_LUMP, AudioView.ShowStyle.STYLE_HOLLOW_LUMP);
    }


    /**
     * Binds every widget field; each other method dereferences these fields, so this has to run
     * before any presenter callback arrives.
     */
    public void initview() {
        vTopLine = findViewById(R.id.v_top_line);
        la_play_pause = findViewById(R.id.iv_play_pause_an);
        audioView_new = findViewById(R.id.audioView_new);
        tvFileName = findViewById(R.id.tv_file_name);
        tvFileName.setOnClickListener(this);

        ivTopEdit = findViewById(R.id.iv_top_edit);
        ivTopEdit.setOnClickListener(this);


        llNavigationBar = findViewById(R.id.ll_navigation_bar);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        ivSet = findViewById(R.id.iv_set);
        ivSet.setOnClickListener(this);
        audioView = findViewById(R.id.audioView);
        tvTime = findViewById(R.id.tv_time);
        ivDel = findViewById(R.id.iv_del);
        ivDel.setOnClickListener(this);
        ivMark = findViewById(R.id.iv_mark);

        ivPlayPause = findViewById(R.id.iv_play_pause);
        ivPlayPause.setOnClickListener(this);

        ivStop = findViewById(R.id.iv_stop);
        tvMsg = findViewById(R.id.tv_msg);
        ivStop.setOnClickListener(this);

        ivSave = findViewById(R.id.iv_save);
        tvSave = findViewById(R.id.tv_save);
        ivSave.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        tvRecord = findViewById(R.id.tv_record);

        // Under one specific package name the message text is hidden; every other build shows it.
        if (this.getPackageName().equals("cn.zhixiohao.speechtotext")) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.VISIBLE);
        }
    }

    /*清空data恢复页面,初始化*/
    private void resetView() {
        // Unlike setStopView, this leaves the navigation bar and file name alone, zeroes the timer
        // text and restarts the idle play-button animation.
        second = 0;
        tvTime.setText("00:00:00");
        ivMark.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        audioView.clear();

        la_play_pause.setVisibility(View.VISIBLE);
        la_play_pause.playAnimation();
        audioView_new.clearAnimation();
        ivDel.setVisibility(View.GONE);
        ivSave.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page start and end calls are paired across onResume and onPause.
        MobclickAgent.onPageStart(this.getClass().getName());
        isPauseOfActy = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        isPauseOfActy = true;
    }


    /**
     * Runs only for operation state 1, so resuming after a pause (state 3) keeps the same title
     * and database row.
     */
    private void initRecorder() {
        // Below API 18 none of this runs, so no database row is created and recordId keeps its
        // constructor timestamp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            long memoryFreeSize = StorageStats.getDataAvailableBytes();
            // The threshold is 1024 * 1024 * 500 = 524288000 bytes of free data storage.
            if (memoryFreeSize < 1024 * 1024 * 500) {
                showToast("您的内存空间不多，录制过程中如内存不足将会自动保存！");
                Intent intent = new Intent(mActivity, RecordService.class);
                intent.putExtra("record_cmdname", "cmdname_set_record_maxtime");
                intent.putExtra("net_activity", "RecordActivity");
                // Free bytes divided by 157286400, times 3600: for example 314572800 free bytes
                // gives 2.0 * 3600 = 7200.
                intent.putExtra("record_maxtime", (long) (memoryFreeSize / 1.572864E08F * 3600F));
                // From Android O on, a service started from the app must be started as a
                // foreground service; the same branch repeats for every command below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
            // One timestamp feeds both the visible title and the create and modified times of the
            // new row, so they match.
            long currentTimeMillis = System.currentTimeMillis();
            recordTitleName = "录音-" + DateFormatUtils.formatDateTime(currentTimeMillis);
            setSaveFileInitData(currentTimeMillis, recordTitleName);
            tvFileName.setText(recordTitleName);
        }
    }

    /**
     * Public setter that changes only the flag, not the views.
     */
    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    public boolean isRecording() {
        return isRecording;
    }

    /*开始录制*/
    private void setRecordingView() {
        // Clearing isSaveRecord makes back and the back icon show the save prompt instead of
        // closing.
        isRecording = true;
        isSaveRecord = false;
        audioView_new.playAnimation();
        ivPlayPause.setImageResource(R.mipmap.ic_record_stop);
        llNavigationBar.setVisibility(View.VISIBLE);


        tvRecord.setVisibility(View.GONE);
        ivMark.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);

        // INVISIBLE rather than GONE keeps the settings icon's space, so the toolbar layout does
        // not shift.
        ivSet.setVisibility(View.INVISIBLE);
        // The time color change applies only under that one package name; setPauseView undoes it
        // with the darker color.
        if (this.getPackageName().equals("cn.zhixiohao.speechtotext")) {
            tvTime.setTextColor(Color.parseColor("#4C88FF"));
        }
        ivDel.setVisibility(View.GONE);
        ivSave.setVisibility(View.GONE);
        tvSave.setVisibility(View.VISIBLE);
    }

    /*暂停录制*/
    private void setPauseView() {
        // isSaveRecord stays false here, so a paused recording still counts as unsaved; delete and
        // save icons become visible only in this state.
        isRecording = false;
        ivPlayPause.setImageResource(R.mipmap.ic_record_start);
        ivMark.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        audioView_new.pauseAnimation();
        if (this.getPackageName().equals("cn.zhixiohao.speechtotext")) {
            tvTime.setTextColor(Color.parseColor("#1B1F2B"));
        }

        ivDel.setVisibility(View.VISIBLE);
        ivSave.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);
    }


    /*停止录制*/
    private void setStopView() {
        // Clearing the file name makes the delete, save and stop clicks in onClick return early
        // until initRecorder sets a new name.
        isRecording = false;
        isSaveRecord = true;
        ivPlayPause.setImageResource(R.mipmap.ic_record_play);
        llNavigationBar.setVisibility(View.INVISIBLE);
        tvRecord.setVisibility(View.VISIBLE);
        tvFileName.setText("");
        ivMark.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        ivSet.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        ivDel.setVisibility(View.GONE);
        ivSave.setVisibility(View.GONE);
        audioView.clear();
    }


    /**
     * The dialog is created once and reused; setname refreshes the shown name on each call and the
     * listener is replaced each time.
     */
    private void showNavEditTextPopup(String name) {
        if (navEditTextDialog == null) {
            navEditTextDialog = new NavEditTextDialog(this, name);
        }
        navEditTextDialog.setname(name);
        navEditTextDialog.setListener(new NavEditTextDialog.SubmitListener() {
            @Override
            public void onSave(String content) {
                recordTitleName = content;
                tvFileName.setText(recordTitleName);
                // Writes the new title straight to the row identified by recordId.
                DBAudioFileUtils.updataTitle(recordId, recordTitleName);
            }

            @Override
            public void onCancel() {

            }
        });
        navEditTextDialog.show();
    }


    /**
     * Built once and reused; the listener is set again on every call.
     */
    private void showSaveHitDialog() {
        if (saveHitDialog == null) {
            saveHitDialog = new RealTimeSaveHitDialog(this);
        }
        saveHitDialog.setListener(new RealTimeSaveHitDialog.SubmitListener() {
            @Override
            public void onCancel() {
                // Discards the recording through the service and closes the screen at once.
                Intent intent = new Intent(mActivity, RecordService.class);
                intent.putExtra("record_cmdname", "record_stopandcansel");
                intent.putExtra("save_recordid", recordId);
                intent.putExtra("net_activity", "RecordActivity");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                finish();
            }

            @Override
            public void onSave() {
                // Rejects a save while the timer has not yet reported a full second.
                if (second < 1) {
                    showToast("录音时间太短！");
                    return;
                }
                // Takes the title from the visible file name, trimmed, so a rename made earlier is
                // kept.
                recordTitleName = tvFileName.getText().toString().trim();
                tvFileName.setText(recordTitleName);
                DBAudioFileUtils.updataTitle(recordId, recordTitleName);
                // Unlike onCancel, this does not finish the activity; the screen stays until later
                // service callbacks arrive.
                Intent intent = new Intent(mActivity, RecordService.class);
                intent.putExtra("record_cmdname", "record_stopandsave");
                intent.putExtra("save_recordid", recordId);
                intent.putExtra("net_activity", "RecordActivity");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }

            }
        });
        saveHitDialog.show();
    }


    /**
     * Reused like the other dialogs, with its listener replaced on each call.
     */
    private void showDelDialog() {
        if (delDialog == null) {
            delDialog = new RecordDelDialog(mActivity);
        }
        delDialog.setListener(new RecordDelDialog.SubmitListener() {
            @Override
            public void onCancel() {
                delDialog.dismiss();
            }

            @Override
            public void onSave() {
                // Sends the same discard command as the back prompt's cancel, but does not close
                // the screen.
                Intent intent = new Intent(mActivity, RecordService.class);
                intent.putExtra("record_cmdname", "record_stopandcansel");
                intent.putExtra("save_recordid", recordId);
                intent.putExtra("net_activity", "RecordActivity");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
        });
        delDialog.show();
    }

    /**
     * The file name is passed only when the dialog is first built; later calls reuse that
     * instance.
     */
    private void showSaveConfirmDialog() {
        if (confirmsaveHitDialog == null) {
            confirmsaveHitDialog = new RealTimeConfirmSaveHitDialog(this, tvFileName.getText().toString().trim());
        }
        confirmsaveHitDialog.setListener(new RealTimeConfirmSaveHitDialog.SubmitListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSave(String msg) {
                // Same one-second minimum as the back prompt's save.
                if (second < 1) {
                    showToast("录音时间太短！");
                    return;
                }
                // Uses the name returned by the dialog, then updates both the label and the
                // database row before asking the service to save.
                recordTitleName = msg;
                tvFileName.setText(recordTitleName);
                DBAudioFileUtils.updataTitle(recordId, recordTitleName);
                Intent intent = new Intent(mActivity, RecordService.class);
                intent.putExtra("record_cmdname", "record_stopandsave");
                intent.putExtra("save_recordid", recordId);
                intent.putExtra("net_activity", "RecordActivity");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }

            }
        });
        confirmsaveHitDialog.show();
    }

    /*设置存储文件的初始信息*/
    private void setSaveFileInitData(long currentTimeMillis, String title) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setTitle(title);
        audioFileBean.setModifiedTime(currentTimeMillis);
        audioFileBean.setCreateTime(currentTimeMillis);
        // Falls back to the stored save folder when no folder id was passed (-1) and to the stored
        // folder name when none was passed.
        audioFileBean.setFolderId(folder_id == -1 ? AppPrefs.getSaveFolderId() : folder_id);
        audioFileBean.setFolderName(TextUtils.isEmpty(folder_name) ? AppPrefs.getSaveFolderName() : folder_name);
        audioFileBean.setShowStatus(1);
        audioFileBean.setFileSize(0L);
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFileSource(1);

        // The insert's return value becomes recordId, the id used by every later command and title
        // update.
        recordId = DBAudioFileUtils.insertFile(audioFileBean);
        SharedPrefsWriter.put("tmp_record_id", recordId);
        SharedPrefsWriter.put("tmp_record_format", AppPrefs.getRecordFormat());
    }


    @Override
    public void onClick(View view) {
        // Repeated taps in quick succession are ignored.
        if (isFastRepeatClick())
            return;
        int id = view.getId();
        // The file name text and the edit icon both open the rename dialog; every other id is
        // handled in this branch.
        if (id != R.id.tv_file_name && id != R.id.iv_top_edit) {
            if (id == R.id.iv_back) {
                // Closes only when the last recording is saved and nothing is recording; otherwise
                // asks whether to save or discard.
                if (isSaveRecord && !isRecording)
                    finish();
                else
                    showSaveHitDialog();
            } else if (id == R.id.iv_set) {
                ActivityRouter.openRecordSet(this);
            } else if (id == R.id.iv_del) {
                // An empty name means no recording is active (setStopView cleared it), so there is
                // nothing to delete.
                if (tvFileName.getText().toString().equals(""))
                    return;
                showDelDialog();
            } else if (id == R.id.iv_play_pause) {
                // Only forwards to the presenter; the screen changes come back through the View2
                // callbacks.
                mPresenter.onRecordStart();
            } else if (id == R.id.iv_save) {
                if (tvFileName.getText().toString().equals(""))
                    return;
                showSaveConfirmDialog();
            } else if (id == R.id.tv_save) {
                if (tvFileName.getText().toString().equals(""))
                    return;
                showSaveConfirmDialog();
            } else if (id == R.id.iv_stop) {
                if (tvFileName.getText().toString().equals(""))
                    return;
                showSaveConfirmDialog();
            }
        } else {
            /*文件名编辑*/
            showNavEditTextPopup(recordTitleName);
        }

    }


    @Override
    public void showVolumeEvent(int volume) {
    }

    @Override
    public void showTimerEvent(int seconds) {
        this.second = seconds;
        tvTime.setText(TimeFormatUtils.formatSeconds(seconds));
        // A voice_maxtime of 0 from a missing config value means no limit is applied. This check
        // runs on every timer tick past the limit, so the
        // stop-and-save command may be sent more than once. isShowMaxHit is later forwarded with
        // the detail event.
        if (voice_maxtime > 0 && this.second > voice_maxtime) {
            // With voice_maxtime 600, tick 600 does not trigger; tick 601 is the first that does.
            isShowMaxHit = true;
            Intent intent = new Intent(mActivity, RecordService.class);
            intent.putExtra("record_cmdname", "record_stopandsave");
            intent.putExtra("save_recordid", recordId);
            intent.putExtra("net_activity", "RecordActivity");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }

    @Override
    public void showRecordDataEvent(byte[] data) {
        // Wave data is dropped while the activity is paused or destroyed.
        if (!isPauseOfActy) {
            audioView.setWaveData(data);
        }
    }

    @Override
    public void showRecordOpEvent(int state) {
        // 1 sets up a new file and shows recording, 2 shows paused, 3 shows recording again
        // without a new file, 4 and 5 show stopped (4 also opens a loading dialog), and 6 closes
        // that dialog.
        switch (state) {
            case 1:
                initRecorder();
                setRecordingView();
                break;
            case 2:
                setPauseView();
                break;
            case 3:
                setRecordingView();
                break;
            case 4:
                isSaveRecord = true;
                setStopView();
                showLoadingDialog();
                break;
            case 5:
                isSaveRecord = true;
                setStopView();
                break;
            case 6:
                dismissLoadingDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void showRecordServiceAccidentKillEvent() {
        // Only resets the controls to the stopped layout; no command is sent to the service.
        setStopView();
    }

    @Override
    public void showClearEvent() {
        // Stops the service outright before the views are cleared.
        Intent intent = new Intent(mActivity, RecordService.class);
        intent.putExtra("net_activity", "RecordActivity");
        stopService(intent);

        resetView();
    }

    @Override
    public void showStartMyAuidoActyEvent() {
        // Posts three bus events: refresh the audio file list, open details for recordId with the
        // max-time flag, and switch to tab 1, then opens the main screen.
        showToast(getString(R.string.toast_save_success));
        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        RxBus.getInstance().post(new RealTimeDetailEvent(recordId, isShowMaxHit));
        RxBus.getInstance().post(new TabEvent(1));
        ActivityRouter.openMain(this);
    }

    @Override
    public void showBtnRecord() {
        // Swaps the idle play animation for the recording animation before sending the play/pause
        // toggle to the service.
        la_play_pause.pauseAnimation();
        la_play_pause.setVisibility(View.INVISIBLE);
        audioView_new.playAnimation();
        Intent intent = new Intent(mActivity, RecordService.class);
        intent.putExtra("record_cmdname", "record_play_or_pasue");
        intent.putExtra("net_activity", "RecordActivity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies the same rule as the back icon in onClick.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isSaveRecord && !isRecording)
                finish();
            else
                showSaveHitDialog();
        }
        // Returns false for every key without calling the superclass handler.
        return false;
    }

    @Override
    public void onDestroy() {
        // Set before the superclass teardown so no further wave data is drawn.
        isPauseOfActy = true;
        super.onDestroy();
    }

}
