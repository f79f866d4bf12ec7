package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter2.RecordPresenter;
import app.prefs.ConfigManager;
import app.util.AppUtils;
import app.util.ActivityRouter;
import app.events.EventKeys;
import app.audio.AudioRecordManager;
import app.contract.RealTimeAsrContract;
import app.report.BuriedPointReporter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipMaxTimeDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipSingleMaxTimeDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.NavEditTextDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.RealTimeConfirmSaveHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.RealTimeSaveHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.RealTimeSaveHitSettingDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.MoreAsrSettingPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.SoundSourcePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.WebviewPop;
import cn.misatix.imagetotext.module_real_time_asr.play.service.RecordService;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.umeng.analytics.MobclickAgent;

public class RealTimeAsrActivity extends BaseActivity<RecordPresenter> implements
        RealTimeAsrContract.RealTimeAsrView, View.OnClickListener, SpeechEngine.SpeechListener {

    public liveSupportLangConfigBean.LiveSupportLang.Value langbean;


    private String recordTitleName;

    private String strSuspendedWindos;
    private RelativeLayout re_tis;
    private LinearLayout ivFloatingWindow;
    private LinearLayout rl_govip;
    private AudioRecordManager recordManager;
    private EditText etResult;
    private boolean is_InternalRecording_qx = false;

    private TextView tvFileName, tvLang, tvMsg;
    private TextView tv_source_sound;
    private long recordId;
    private SoundSourcePop soundSourcePop;

    private int second;

    public NavEditTextDialog navEditTextDialog;
    private RealTimeSaveHitDialog saveHitDialog;
    public RealTimeConfirmSaveHitDialog confirmsaveHitDialog;
    public RealTimeSaveHitSettingDialog saveHitSettingDialog;
    public MoreAsrSettingPop moreSettingPop;
    public LiveVipSingleMaxTimeDialog maxHitDialog;
    private LiveVipHitDialog vipHitDialog;
    public LiveVipMaxTimeDialog liveMaxHitDialog;
    private int hitTime;
    private boolean is_InternalRecording;
    public boolean onlyRecord;
    public int live_voice_save_pop_num;

    public int live_voice_save_pop_num_s;


    public boolean isUpDataConsumeTime;
    public WebviewPop webviewPop;
    private SpeechEngine mSpeechEngine;
    private boolean is_finsh;


    private void showLiveMaxHitDialog() {
        if (liveMaxHitDialog == null) {
            // This dialog is built with the application context, not the activity.
            liveMaxHitDialog = new LiveVipMaxTimeDialog(getApplicationContext());

        }
        // The listener is set again on every call, and its save callback does nothing.
        liveMaxHitDialog.setListener(new LiveVipMaxTimeDialog.SubmitListener() {
            @Override
            public void onSave() {

            }
        });
        liveMaxHitDialog.show();
    }

    private void showMoreSettingPop() {

        if (moreSettingPop == null)
            moreSettingPop = new MoreAsrSettingPop(this);

        moreSettingPop.setOnClickListener(new MoreAsrSettingPop.OnClickListener() {
            @Override
            public void floating_window() {
                MobclickAgent.onEvent(RealTimeAsrActivity.this, "Zhtj_Subtitle_Click");
                MobclickAgent.onEventObject(RealTimeAsrActivity.this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function","实时转写页_悬浮字幕"));
                // The floating subtitle opens only with overlay permission and when not in
                // record-only mode. Without permission a hint dialog is shown instead.
                if (checkFloatingPermission(RealTimeAsrActivity.this)) {
                    if (!onlyRecord)
                        FloatingWindow();
                } else {
                    showHintPermissionDialog_floating();
                }
                // The popup is dismissed whether or not the floating window was opened.
                moreSettingPop.dismiss();
            }

            @Override
            public void setting_size() {
                ShowEditSizePop();
                moreSettingPop.dismiss();


            }
        });

        moreSettingPop.showPopupWindow();
    }

    private void showNavEditTextPopup(String dialogStr) {
        // The dialog is built once with the first dialogStr. Later calls reuse it and ignore any
        // new string.
        if (navEditTextDialog == null)
            navEditTextDialog = new NavEditTextDialog(RealTimeAsrActivity.this, dialogStr);

        navEditTextDialog.setListener(new NavEditTextDialog.SubmitListener() {

            @Override
            public void onSave(String content) {

                // The field and label change before the database write, so the screen shows the
                // new name even if the write fails.
                recordTitleName = content;
                tvFileName.setText(recordTitleName);

                // The title is written to the database at once for recordId, separate from any
                // later save.
                DBAudioFileUtils.updataTitle(recordId, recordTitleName);

            }

            @Override
            public void onCancel() {

            }
        });
        navEditTextDialog.show();
    }

    private void showRealTimeMaxHitDialog() {
        if (maxHitDialog == null) {
            maxHitDialog = new LiveVipSingleMaxTimeDialog(RealTimeAsrActivity.this);

        }
        // The status banner and floating-window state change one second after the dialog opens,
        // not at once.
        tvLang.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (re_tis != null) {
                    re_tis.setVisibility(View.VISIBLE);
                }
                if (tvMsg != null) {
                    strSuspendedWindos = "实时转写已结束";
                    tvMsg.setText("实时转写已结束");
                    tvMsg.setGravity(Gravity.CENTER);
                }
                setviewhit(ivFloatingWindow, 2);
                BuriedPointReporter.report("", -1, -1);

            }
        }, 1000);
        // hitTime counts every time this dialog is requested, even when the dialog object is
        // reused.
        hitTime++;
        maxHitDialog.setListener(new LiveVipSingleMaxTimeDialog.SubmitListener() {
            @Override
            public void onDis() {

            }

            @Override
            public void onSave() {
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);


                // With internal recording, only the recorder is stopped here and stopAndSaveRecode
                // is not called. With the microphone, the recognizer is stopped before the
                // recording is saved.
                if (is_InternalRecording) {
                    recordManager.stopRecord();
                    // Which recognizer to stop depends on the platform string: "yt" goes to the
                    // voice recorder, "hs" to the speech engine, and any other value stops
                    // neither.
                    if (langbean.getPlatform().contains("yt")) {
                        stopVoiceRecorder();
                    } else if (langbean.getPlatform().contains("hs")) {
                        stopEngineBtnClicked();
                    }
                } else {
                    if (langbean.getPlatform().contains("yt")) {
                        stopVoiceRecorder();
                    } else if (langbean.getPlatform().contains("hs")) {
                        stopEngineBtnClicked();
                    }
                    stopAndSaveRecode();
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);
            }

            @Override
            public void onOnlyRecord() {
                // After this, onlyRecord marks the session as recording without transcription.
                onlyRecord = true;
                String s = etResult.getText().toString();
                // The collecting marker is removed only when it is the last text, so a marker
                // earlier in the text is left as is.
                if (s.endsWith("（录音采集中···）")) {
                    etResult.setText(s.replace("（录音采集中···）", ""));
                }
            }
        });
        maxHitDialog.show();
    }

    private void showSaveConfirmDialog() {
        if (confirmsaveHitDialog == null) {
            // The title passed in is read only when the dialog is first built. Later calls show
            // whatever the dialog already holds.
            confirmsaveHitDialog = new RealTimeConfirmSaveHitDialog(RealTimeAsrActivity.this,
                    tvFileName.getText().toString().trim());

        }
        confirmsaveHitDialog.setListener(new RealTimeConfirmSaveHitDialog.SubmitListener() {
            @Override
            public void onSave(String title) {

                new StringBuilder().append("recordManager=").append(recordManager);

                recordTitleName = title;
                tvFileName.setText(recordTitleName);

                BuriedPointReporter.flush();
                // tvMsg is nulled so later status updates that null-check it, such as the
                // trial-ended and max-time handlers, skip the view.
                tvMsg = null;
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);
                // In the microphone branch the new title goes to the database before
                // stopAndSaveRecode runs, so the saved record carries it. The internal-recording
                // branch does not write the title here.
                if (is_InternalRecording) {
                    recordManager.stopRecord();
                    stopVoiceRecorder();
                } else {

                    DBAudioFileUtils.updataTitle(recordId, recordTitleName);
                    stopAndSaveRecode();
                    stopVoiceRecorder();
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);

            }

            @Override
            public void onCancel() {

            }
        });
        confirmsaveHitDialog.show();
    }


    private void showSaveHitDialog() {
        if (saveHitDialog == null) {
            saveHitDialog = new RealTimeSaveHitDialog(RealTimeAsrActivity.this);

        }
        saveHitDialog.setListener(new RealTimeSaveHitDialog.SubmitListener() {
            @Override
            public void onSave() {
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);


                if (is_InternalRecording) {
                    recordManager.stopRecord();
                    stopVoiceRecorder();
                } else {
                    stopVoiceRecorder();
                    stopAndSaveRecode();
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);
            }

            @Override
            public void onCancel() {
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);

                // On cancel, usage time is saved and the counter reset before the view is reset.
                // The internal-recording branch stops its own recorder and sets is_finsh. The
                // microphone branch asks RecordService to stop and discard recordId.
                if (is_InternalRecording) {
                    stopVoiceRecorder();
                    saveUsedTime();
                    second = 0;
                    resetView();
                    is_finsh = true;
                    recordManager.stopRecord();
                } else {
                    stopVoiceRecorder();
                    saveUsedTime();
                    second = 0;
                    resetView();
                    Intent intent = new Intent(mActivity, RecordService.class);
                    intent.putExtra("record_cmdname", "record_stopandcansel");
                    intent.putExtra("save_recordid", recordId);
                    intent.putExtra("net_activity", "RealTimeAsrActivity");
                    // From Android O on, a service started while the app may be in the background
                    // must use startForegroundService, and the service then has to call
                    // startForeground.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);

                // The activity closes after either cancel path, once the stop has been requested.
                finish();
            }
        });

        saveHitDialog.show();
    }

    private void showSaveHitSettingDialog() {
        if (saveHitSettingDialog == null) {
            saveHitSettingDialog = new RealTimeSaveHitSettingDialog(RealTimeAsrActivity.this);

        }
        saveHitSettingDialog.setListener(new RealTimeSaveHitSettingDialog.SubmitListener() {
            @Override
            public void onSave(boolean stuate) {
                if (stuate) {
                    // When the box is ticked, the same pref is overwritten from
                    // live_voice_save_pop_num, not from the _s counter used when the dialog opens.
                    ConfigManager.putPref("live_voice_save_pop_num_s", live_voice_save_pop_num + 1);
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);
                if (is_InternalRecording) {
                    recordManager.stopRecord();
                    stopVoiceRecorder();
                } else {
                    stopVoiceRecorder();
                    stopAndSaveRecode();
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);
            }

            @Override
            public void onCancel(boolean stuate) {
                // Ticking the box on cancel updates the same pref as on save, before the stop and
                // discard run.
                if (stuate) {
                    ConfigManager.putPref("live_voice_save_pop_num_s", live_voice_save_pop_num + 1);
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);

                if (is_InternalRecording) {
                    stopVoiceRecorder();
                    saveUsedTime();
                    second = 0;
                    resetView();
                    is_finsh = true;
                    recordManager.stopRecord();
                } else {
                    stopVoiceRecorder();
                    saveUsedTime();
                    second = 0;
                    resetView();
                    Intent intent = new Intent(mActivity, RecordService.class);
                    intent.putExtra("record_cmdname", "record_stopandcansel");
                    intent.putExtra("save_recordid", recordId);
                    intent.putExtra("net_activity", "RealTimeAsrActivity");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);

                finish();
            }


        });
        // The shown-count pref is bumped each time this dialog opens, before the user picks
        // anything, and it is based on live_voice_save_pop_num_s.
        ConfigManager.putPref("live_voice_save_pop_num_s", live_voice_save_pop_num_s + 1);
        saveHitSettingDialog.show();
    }

    private void showSoundSourcePop() {
        if (soundSourcePop == null) {
            soundSourcePop = new SoundSourcePop(RealTimeAsrActivity.this);
        }
        // The current source is read back from the label text, so the label strings set in sub
        // must match this check exactly.
        if (tv_source_sound.getText().toString().equals("声源：内录")) {
            is_InternalRecording = true;
            soundSourcePop.setui(1);
        } else {
            is_InternalRecording = false;
            soundSourcePop.setui(2);
        }
        soundSourcePop.setOnItemClickListener(new SoundSourcePop.OnItemClickListener() {
            @Override
            public void nAudio() {
                MobclickAgent.onEventObject(RealTimeAsrActivity.this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function","实时转写页_内录"));

                // Picking an item only records the choice. The label and recorder change when sub
                // confirms it.
                is_InternalRecording = true;
            }

            @Override
            public void allAudio() {
                MobclickAgent.onEventObject(RealTimeAsrActivity.this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function","实时转写页_麦克风"));

                is_InternalRecording = false;
            }

            @Override
            public void sub() {
                // Confirming always clears the internal-recording permission flag. initRecord runs
                // only for internal recording.
                is_InternalRecording_qx = false;
                if (is_InternalRecording) {
                    tv_source_sound.setText("声源：内录");
                    initRecord();
                } else {
                    tv_source_sound.setText("声源：麦克风");
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);

                soundSourcePop.dismiss();
            }
        });
        soundSourcePop.showPopupWindow();
    }

    private void showVipHitDialog(String content, boolean submitVisible, boolean her, boolean zdl, String hittext) {
        if (vipHitDialog == null) {
            vipHitDialog = new LiveVipHitDialog(RealTimeAsrActivity.this);

        }
        // The banner text and gravity are set before the dialog appears, and only while tvMsg has
        // not been nulled by a save.
        if (re_tis != null) {
            re_tis.setVisibility(View.VISIBLE);
        }
        if (tvMsg != null) {
            strSuspendedWindos = "实时转写免费试用已结束";
            tvMsg.setText("实时转写免费试用已结束");
            tvMsg.setGravity(Gravity.CENTER);
        }
        vipHitDialog.setContent(content);
        // This package id gets the record-only hint and, on submit, the go-VIP bar. Every other
        // package gets the still-recording hint.
        if (AppUtils.getAppPackageName(RealTimeAsrActivity.this).equals("cn.zhixiohao.speechtotext")) {
            vipHitDialog.setHit("当前仅录音");
        } else {
            vipHitDialog.setHit("无需担心，您录音仍在继续进行");

        }
        vipHitDialog.setSubmitVisible(submitVisible);
        vipHitDialog.setHitVisible(her);
        vipHitDialog.setZdlVisible(zdl);
        vipHitDialog.setHittext(hittext);
        vipHitDialog.setListener(new LiveVipHitDialog.SubmitListener() {
            @Override
            public void onSubmit() {
                // Submit and close both switch to record-only mode. Only submit strips the
                // collecting marker, and only close re-renders the results.
                onlyRecord = true;
                String s = etResult.getText().toString();
                if (s.endsWith("（录音采集中···）")) {
                    etResult.setText(s.replace("（录音采集中···）", ""));
                }
                if (AppUtils.getAppPackageName(RealTimeAsrActivity.this).equals("cn.zhixiohao.speechtotext")) {
                    rl_govip.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onGoVip() {
                ActivityRouter.openVipCombo(RealTimeAsrActivity.this);
                // The VIP screen is opened before this dialog is dismissed.
                vipHitDialog.dismiss();
            }

            @Override
            public void onZdl() {

            }

            @Override
            public void onClose() {
                onlyRecord = true;
                renderResults();
            }
        });
        vipHitDialog.show();
    }

    private void showWebPop(String url) {
        if (webviewPop == null) {
            // The url is used only when the popup is first built. setwebView loads the current url
            // every time.
            webviewPop = new WebviewPop(this, url);
        }

        webviewPop.setwebView(url, this, 1);
        webviewPop.showPopupWindow();
    }


    private void startEngineBtnClicked() {

        // Without an engine instance nothing is configured or sent and the consume-time flag keeps
        // its old value.
        if (mSpeechEngine == null) {
            return;
        }
        configStartAsrParams();
        // Auto-stop is off, so the session keeps running until a stop directive is sent.
        mSpeechEngine.setOptionBoolean("asr_auto_stop", false);
        mSpeechEngine.setOptionBoolean("asr_enable_ddc", true);
        mSpeechEngine.setOptionBoolean("asr_show_nlu_punctuation", true);
        mSpeechEngine.setOptionBoolean("asr_show_utterances", true);
        // Stop any running session first (2001), then start the engine (1000)
        int ret = mSpeechEngine.sendDirective(2001, "");
        // The start directive is sent only when the stop directive returned 0; on any other code
        // the engine is left unstarted for this click.
        if (ret != 0) {
            new StringBuilder().append("send directive syncstop failed, ").append(ret);
        } else {
            mSpeechEngine.sendDirective(1000, "");
        }
        // The flag is cleared on every call that reaches this point, including when the start
        // directive was never sent.
        isUpDataConsumeTime = false;
    }

    private void startOrPauseRecode() {
        // One command both starts and pauses, so RecordService decides which based on its own
        // state for recordId.
        Intent intent = new Intent(mActivity, RecordService.class);
        intent.putExtra("record_cmdname", "record_play_or_pasue");
        intent.putExtra("save_recordid", recordId);
        intent.putExtra("net_activity", "RealTimeAsrActivity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }


    public static void slideUp(View targetView) {
        // 加载动画
        Animation animation = AnimationUtils.loadAnimation(targetView.getContext(), R.anim.hide_to_top);
        // 在要显示动画的时候
        targetView.startAnimation(animation);
        // The view is made visible after the animation starts, so it shows even if the animation
        // resource does nothing.
        targetView.setVisibility(View.VISIBLE);
    }

}
