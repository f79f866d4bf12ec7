package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.presenter2.RecordPresenter;

import annotations.NonNull;

import contract.RealTimeAsrContract;
import app.events.EventKeys;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.util.AppUtils;
import app.util.CommonUtils;
import util.LogUtils;
import app.util.StatusBarUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.client.RealTimeAsrClient;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.WebviewPop;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

import recorder.AudioRecordManager;

public class RealTimeAsrActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener, SpeechEngine.SpeechListener {
    private int errorTime;
    private EditText etResult;
    private ImageView im_gougou;
    public boolean isUpDataConsumeTime;
    private LinearLayout ivFloatingWindow;
    private ImageView ivPlayPause;
    private LottieAnimationView la_left;
    private LinearLayout li_base;
    public int live_voice_save_pop_num;
    public int live_voice_save_pop_num_s;
    private LinearLayout llNoVip;
    private LinearLayout llVip;
    private LinearLayout llVip1;
    private SpeechEngine mSpeechEngine;
    /**
     * Streaming state drives the play/pause button: 0 means not started, 1 means recording, 2
     * means paused. onClick branches on this value, so any new state needs a case there too.
     */
    private MediaProjectionManager mediaProjectionManager;
    public boolean onlyRecord;
    private int onlyRecordTime;
    private AudioRecordManager recordManager;
    private long startTime;
    public int try_max_time;
    private TextView tvLang;
    private TextView tv_source_sound;
    public WebviewPop webviewPop;
    private int streamingState;
    private List<RealTimeTextBean> listResult;
    private RealTimeAsrClient client;
    private int second;
    private String recordTitleName;
    /**
     * 是否正在录音
     */
    private boolean isRecording;
    /**
     * 是否保存录音
     */
    private boolean isSaveRecord;
    private int tokenStartTime;
    private String langCode;
    private boolean is_InternalRecording;
    private boolean is_InternalRecording_qx;
    private String mSpeechEngineToken;
    private boolean isPauseOfActy;
    public long pauseTime;

    @Override
    public void initToolbar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setTranslucent(this);
        changStatusDark(true);
        getBundleData();
        initView();
    }

    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new RecordPresenter();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2000:
                if (data != null) {
                    // A projection is built only when the user has granted screen capture
                    // (RESULT_OK with non-null data). The flag is then set and a click is
                    // replayed, so recording starts with internal audio without a second tap.
                    MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
                    recordManager.setMediaProjection(mediaProjection);
                    is_InternalRecording_qx = true;
                    ivPlayPause.performClick();
                }
                break;
            case 0:
                // Request code 0 belongs to the web view popup, which handles its own result.
                webviewPop.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks less than 500 ms apart are dropped, so a double tap cannot start and then stop
        // recording.
        if (isFastRepeatClick(500)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_navigation_bar_left) {
            // When a save-prompt quota is configured and not yet used up, non-VIP users see the
            // save-settings dialog and VIP users see the plain save prompt. Otherwise everyone
            // gets the plain prompt. Either way the page closes directly when nothing is recorded
            // or the recording is already saved.
            if (live_voice_save_pop_num != 0 && live_voice_save_pop_num_s < live_voice_save_pop_num) {
                if (!AppPrefs.isVip()) {
                    if (!isSaveRecord && second > 0) {
                        showSaveHitSettingDialog();
                    } else {
                        finish();
                    }
                } else {
                    if (!isSaveRecord && second > 0) {
                        showSaveHitDialog();
                    } else {
                        finish();
                    }
                }
            } else {
                if (!isSaveRecord && second > 0) {
                    showSaveHitDialog();
                } else {
                    finish();
                }
            }

        } else if (id == R.id.iv_navigation_bar_right) {
            showMoreSettingPop();

        } else if (id == R.id.iv_play_pause || id == R.id.rl_base_play) {
            try {
                if (!AppPrefs.isLogin()) {
                    ActivityRouter.openLogin(this);
                    return;
                }
                // times is the remaining free trial in seconds. A non-VIP user can start only
                // while it is above zero.
                int times = try_max_time - second;
                new StringBuilder().append("streamingState:").append(streamingState);
                // 0：未开始，1：录音中，2：已暂停
                switch (streamingState) {
                    case 0:
                        MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.paramMap("Um_Key_Function", "实时转写页_开始转写"));
                        if (!CommonUtils.isNetworkConnected(this)) {
                            showToast("请检查网络");
                            return;
                        }
                        if (!(AppPrefs.isVip()) && times <= 0) {
                            if (AppUtils.getAppPackageName(this).equals("com.example.transcriber")) {
                                showVipHitDialog("开通会员无限制使用\n实时转写免费识别已结束！", false, false, true, "");
                            } else {
                                showVipHitDialog("免费试用已结束\n开通会员后继续使用", false, false, true, "");
                            }
                            return;
                        }
                        // startTime is set only on the first start, so a pause followed by a
                        // resume does not reset it.
                        if (startTime == 0) {
                            startTime = System.currentTimeMillis();
                        }
                        startRecord();
                        break;
                    case 1:
                        stopRecord();
                        new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);

                        // With internal-audio capture, the projection recorder and the timer are
                        // paused separately, in addition to stopRecord.
                        if (is_InternalRecording) {
                            recordManager.pause();
                            pauseTimer();
                        }
                        new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);
                        la_left.y();
                        setviewhit(ivFloatingWindow, 2);
                        setedittext();
                        showToast("录音暂停", R.drawable.shape_toast_black, R.color.white);
                        if (getPackageName().equals("com.example.transcriber")) {
                            setviewhit(tvLang, 2);
                        } else {
                            setviewhit(tvLang, 1);
                        }
                        setviewhit(tv_source_sound, 2);

                        break;
                    case 2:
                        startRecord();
                        la_left.z();
                        showToast("录音开始", R.drawable.shape_toast_black, R.color.white);
                        if (getPackageName().equals("com.example.transcriber")) {
                            setviewhit(tvLang, 2);
                        } else {
                            setviewhit(tvLang, 1);
                        }
                        setviewhit(tv_source_sound, 2);

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This repeats the login check after the try block, so a login page also opens when
            // the first check was skipped because of an exception.
            if (!AppPrefs.isLogin()) {
                ActivityRouter.openLogin(this);
            }
        } else if (id == R.id.iv_stop) {
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.paramMap("Um_Key_Function", "实时转写页_保存成功"));
            showSaveConfirmDialog();

        } else if (id == R.id.iv_save) {
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.paramMap("Um_Key_Function", "实时转写页_保存成功"));
            showSaveConfirmDialog();

        } else if (id == R.id.iv_del) {
            // 无操作

        } else if (id == R.id.ll_edit_name) {
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.paramMap("Um_Key_Function", "实时转写页_重命名"));
            showNavEditTextPopup(recordTitleName);
        } else if (id == R.id.ll_no_vip) {//开通会员
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.sourceParamMap("Um_Key_SourceEnterBuyPage",
                    "主动触发_实时转写底部会员引导"));
            ActivityRouter.openVipCombo(this);
        } else if (id == R.id.iv_bot_xx) {
            llNoVip.setVisibility(View.GONE);
        } else if (id == R.id.iv_close_hit) {
            // The counter of how many times the hint was dismissed is stored in preferences and
            // starts at 0 when absent.
            ConfigManager.putPref("close_vip_hit_times", (int) ConfigManager.getPref("close_vip_hit_times", 0) + 1);
            llVip.setVisibility(View.GONE);
        } else if (id == R.id.iv_close_hit1) {
            ConfigManager.putPref("close_no_vip_hit_times", (int) ConfigManager.getPref("close_no_vip_hit_times", 0) + 1);
            llVip1.setVisibility(View.GONE);
        } else if (id == R.id.tv_go_record) {
            startActivity(RecordScenesActivity.class);
        } else if (id == R.id.tv_lang) {
            showLangSelectPop();
        } else if (id == R.id.iv_floating_window) {
            MobclickAgent.onEvent(this, "Zhtj_Subtitle_Click");
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.paramMap("Um_Key_Function", "实时转写页_悬浮字幕"));
            if (checkFloatingPermission(this)) {
                if (!onlyRecord) {
                    FloatingWindow();
                }
            } else {
                showHintPermissionDialog_floating();
            }
        } else if (id == R.id.tv_text_size) {
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.paramMap("Um_Key_Function", "实时转写页_字号"));

            ShowEditSizePop();
        } else if (id == R.id.tv_source_sound) {
            showSoundSourcePop();
        } else if (id == R.id.iv_source_sound) {
            // 无操作

        } else if (id == R.id.rv_mark) {
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.paramMap("Um_Key_Function", "实时转写页_标记"));
            setMark();
        } else if (id == R.id.tv_go_vip1) {
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.sourceParamMap("Um_Key_SourceEnterBuyPage",
                    "被动触发_实时转写中遮罩继续转写"));
            ActivityRouter.openVipCombo(this);
        } else if (id == R.id.tv_go_vip2) {
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.sourceParamMap("Um_Key_SourceEnterBuyPage",
                    "被动触发_实时转写中遮罩开通会员"));
            ActivityRouter.openVipCombo(this);
        } else if (id == R.id.rl_govip) {
            ActivityRouter.openVipCombo(this);
        }
    }

    @Override
    public void onDestroy() {
        clearTimer();
        // This is set before teardown so that callbacks arriving during release see the page as
        // inactive.
        isPauseOfActy = true;
        try {
            if (recordManager != null) {
                recordManager.release();
            }
            stopVoiceRecorder();
            // client is dereferenced without a null check. A failure here skips destroying the
            // engine, though super.onDestroy still runs in finally.
            client.close();//Activity销毁时关闭连接
            if (mSpeechEngine != null) {
                mSpeechEngine.destroyEngine();
                mSpeechEngine = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This shows the same exit rules as the back arrow. Returning false lets the system handle
        // the key as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            new StringBuilder().append("isRecording:").append(isRecording);
            new StringBuilder().append("isSaveRecord:").append(isSaveRecord);
            if (live_voice_save_pop_num != 0 && live_voice_save_pop_num_s < live_voice_save_pop_num) {
                if (!AppPrefs.isVip()) {
                    if (!isSaveRecord && second > 0) {
                        showSaveHitSettingDialog();
                    } else {
                        finish();
                    }
                } else {
                    if (!isSaveRecord && second > 0) {
                        showSaveHitDialog();
                    } else {
                        finish();
                    }
                }
            } else {
                if (!isSaveRecord && second > 0) {
                    showSaveHitDialog();
                } else {
                    finish();
                }
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        isPauseOfActy = true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first grant result is read, but nothing is done with it.
        if (requestCode == 1 && grantResults.length > 0) {
            int grant = grantResults[0];

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        isPauseOfActy = false;
    }

    @Override
    public void onSpeechMessage(int type, byte[] data, int len) {
        // data is decoded whole with the platform default charset; len is not applied.
        String logMessage = new String(data);
        switch (type) {
            case 1001:// 引擎启动成功回调
                new StringBuilder().append("Callback: 引擎启动成功: data: ").append(logMessage);
                isRecording = true;
                // second counts whole seconds, so pauseTime is that count in milliseconds; 90
                // seconds in gives 90000. It is captured when the engine reports a successful
                // start.
                pauseTime = second * 1000;
                break;
            case 1002:// 引擎关闭回调
                new StringBuilder().append("Callback: 引擎关闭: data: ").append(logMessage).append("======").append(onlyRecord);
                // In record-only mode the engine can close while audio capture continues, so
                // isRecording stays true in that case.
                if (!onlyRecord) {
                    isRecording = false;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The engine calls back off the UI thread, so the EditText is read inside
                        // runOnUiThread. Nothing is reported when the transcript is empty, when
                        // there is no presenter, or when a report has already gone out.
                        if (!TextUtils.isEmpty(etResult.getText().toString()) && mPresenter != null && !isUpDataConsumeTime) {
                            // 更新消费时长
                            new StringBuilder().append(second).append("==").append(tokenStartTime).append("==").append(onlyRecordTime);
                            // Billed duration is total seconds, minus the seconds before the
                            // current token began, minus the seconds spent recording only. For
                            // example, 300 - 60 - 40 reports 200 seconds. isUpDataConsumeTime
                            // blocks a second report from a later close callback, and
                            // onlyRecordTime is reset so those seconds are not subtracted twice.
                            mPresenter.reportConsumeAndClear(second - tokenStartTime - onlyRecordTime, mSpeechEngineToken, langCode);
                            isUpDataConsumeTime = true;
                            onlyRecordTime = 0;
                        }
                    }
                });
                break;
            case 1003: // 引擎错误回调
                new StringBuilder().append("Callback: 错误信息: ").append(logMessage);
                try {
                    JSONObject jsonObject = new JSONObject(logMessage);
                    final String err_code = jsonObject.getString("err_code");
                    // The err_code field is read as a string, so codes are compared as text.
                    // getString throws JSONException when the field is absent, and that falls
                    // through to the generic error dialog below.
                    if (err_code.equals("1001")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog("实时转写繁忙，请稍后再试", "错误码：" + err_code, 1001);
                            }
                        });
                    } else if (err_code.equals("4000") || err_code.equals("4001") || err_code.equals("4003")) {
                        // Only these three codes are retried, at most three times and two seconds
                        // apart, by asking the presenter for fresh engine info. errorTime is
                        // incremented only when the delayed task runs, so several errors arriving
                        // within the delay can each schedule a retry.
                        if (errorTime < 3) {
                            new StringBuilder().append("火三正在丛连：").append(errorTime);
                            li_base.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.getYtInfo(langCode, 2);
                                    errorTime++;
                                }
                            }, 2000);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Integer.parseInt succeeds here because err_code was just
                                    // matched against numeric literals.
                                    showErrorDialog("网络异常，当前仅录音", "错误码：" + err_code, Integer.parseInt(err_code));
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // In this branch parseInt can throw NumberFormatException on a
                                // non-numeric code. That exception is not caught by the
                                // JSONException handler.
                                showErrorDialog("转写异常! 当前仅录音", "错误码：" + err_code, Integer.parseInt(err_code));
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This runs on the engine callback thread, not through runOnUiThread like the
                    // other dialog calls.
                    showErrorDialog("转写异常! 当前仅录音", logMessage, 0);
                }
                LogUtils.writeLog(this, "火山长链接实时转写出错:\n方法：onSpeechMessage()\n错误信息=" + logMessage, "Asr");
                MobclickAgent.onEventObject(this, "Um_Event_RTT_Error", EventKeys.paramMapOf("Um_Key_Type", "实时转写火山流出错", "Um_Key_FailureReason",
                        "错误信息：" + logMessage, "token", mSpeechEngineToken));
                MobclickAgent.onEventObject(this, "Um_Event_Click_ASR_Erro", EventKeys.paramMapOf("Um_Key_Type",
                        "实时转写", "Um_Key_FailureReason", logMessage, "appname",
                        getString(R.string.app_name), "platform", "hs", "version", AppUtils.getVersionName(),
                        "user_id", AppPrefs.getUserId()));
                break;
            case 1204:// 识别最终结果回调
                new StringBuilder().append("Callback: ASR 当前请求最终结果:").append(logMessage);
                speechAsrResult(logMessage, true);
                break;
            case 1201:// 识别部分结果回调
                new StringBuilder().append("Callback: ASR 当前请求的部分结果:").append(logMessage);
                speechAsrResult(logMessage, false);
                break;
            default: {
                break;
            }
        }
    }

    /**
     * The record is saved every 2 minutes during the first hour and every 5 minutes after that.
     * For example, saves happen at 120, 240 and so on, then at 3600 and 3900. Zero and negative
     * values are ignored.
     */
    public void printLogs(int second) {
        if (second > 0) {
            if (second < 60 * 60) {//小于1小时
                if (second % (60 * 2) == 0) {//2分钟
                    updateDb();
                }
            } else {
                if (second % (60 * 5) == 0) {//5分钟
                    updateDb();
                }
            }
        }
    }

    public int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest dp. For example, 150 px at density
        // 2.0 gives 75.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 自动滚动显示
     */
    public void scrollToBottom(final View scroll, final View inner) {
        // This posts to the looper of the calling thread, so it must be called from a thread that
        // has one. Posting runs the scroll after the current layout pass, when the measured height
        // is up to date.
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            public void run() {
                if (scroll == null || inner == null) {
                    return;
                }
                // The offset is clamped to 0 when the content is shorter than the viewport.
                int offset = inner.getMeasuredHeight() - scroll.getHeight();
                if (offset < 0) {
                    offset = 0;
                }

                scroll.scrollTo(0, offset);
            }
        });
    }

    public void setConvertToFormat() {
        OrderRealTimeTextNewBean bean = new OrderRealTimeTextNewBean();
        List<OrderRealTimeTextNewBean.Role> roleList = new ArrayList<>();
        OrderRealTimeTextNewBean.Role role = new OrderRealTimeTextNewBean.Role();
        role.setSpeakerId(0);
        role.setSpeakerName("说话人");
        roleList.add(role);
        bean.setRole(roleList);
        List<OrderRealTimeTextNewBean.Text> textList = new ArrayList<>();
        OrderRealTimeTextNewBean.Text text = new OrderRealTimeTextNewBean.Text();
        text.setSentences(etResult.getText().toString());
        // The text and role lists are built, but they are not attached to the bean or returned.
        for (RealTimeTextBean realTimeTextBean : listResult) {
        }

    }

    /**
     * hit == 1 enables the view at full opacity, and any other value disables it at half opacity.
     * In the transcriber package, the check-mark icon of the save button is swapped to match.
     */
    public void setviewhit(View view, int hit) {
        if (getPackageName().equals("com.example.transcriber")) {
            if (hit == 1) {
                view.setClickable(true);
                view.setEnabled(true);
                view.setAlpha(1);
                if (view.getId() == R.id.iv_save) {
                    im_gougou.setImageResource(R.mipmap.ic_asr_gougou);
                }
            } else {
                view.setClickable(false);
                view.setEnabled(false);
                view.setAlpha(0.5f);
                if (view.getId() == R.id.iv_save) {
                    im_gougou.setImageResource(R.mipmap.ic_asr_gougou_h);
                }
            }
        } else {
            if (hit == 1) {
                view.setClickable(true);
                view.setEnabled(true);
                view.setAlpha(1);
            } else {
                view.setClickable(false);
                view.setEnabled(false);
                view.setAlpha(0.5f);
            }
        }
    }
}
