package cn.misatix.imagetotext.module_real_time_asr.play.activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter2.RecordPresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.YtInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RealTimeDetailEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.TextColorSpan;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.client.RealTimeAsrClient;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.play.service.RecordService;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import cn.misatix.imagetotext.module_real_time_asr.utils.SpeechStreamRecorder;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.TimeUtils;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import app.events.EventKeys;

import java.util.List;
import app.util.AppUtils3;
import app.util.ActivityRouter;
import app.util.TimeFormatUtils;
import app.util.PermissionCheck;

import record.AudioRecordManager;

import app.util.LanguageConfigHelper;
import app.util.AppUtils;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.session.AppPrefs;
import app.prefs.ConfigManager;
import config.StatReporter;
import bus.RxBus;
import contract.RealTimeAsrContract;

/**
 * Screen for live speech-to-text while recording. Transcription goes through one of two platforms
 * chosen by langbean: "yt" streams audio through RealTimeAsrClient, "hs" runs a SpeechEngine.
 * Non-VIP users get a trial limit, after which the screen keeps recording audio only (onlyRecord).
 */
public class RealTimeAsrActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener, SpeechEngine.SpeechListener {
    private ImageView iv_navigation_bar_left, im_default;
    private TextView tv_ui_title, tvLang, tv_source_sound, tvResultTime, tvResultNums, tvNovipHit, tvNoVipTime;
    private ScrollBottomScrollView scrollView;
    private LottieAnimationView la_left, la_play_pause;
    private View rv_mark;
    private LinearLayout llVip, llNoVip, llVip1, rl_govip, ivFloatingWindow, ll_zd;
    private View ll_bottom_tool;
    private RelativeLayout re_tis;
    private TextView tvMsg;
    private RelativeLayout rl_base_play; //底部播放控件
    private EditText etResult;//识别内容文字
    public List<MarkTimeBean> markList; //打点时间
    private LiveVipHitDialog vipHitDialog; //vip弹窗
    public boolean onlyRecord;//只录音
    public int freeUsedTime;//用户已经使用的实时课堂时长

    private String strSuspendedWindos;        //悬浮窗消息

    private boolean isRecording;

    public byte[] tmpData;//临时数据

    public int try_max_time, recode_max_time;//试用最大时间、VIP最大时间
    private int notvip_live_sigle_maxtime;

    private boolean is_just_floating;//判断是否是只加载悬浮窗的功能
    private boolean is_InternalRecording;//判断是否内录
    private boolean is_InternalRecording_qx;//判断是否内录权限
    public long tmpTime;//上次检测时间戳

    private String token;

    private String recordTitleName;
    private long recordId;//当前的录音id
    private int voice_maxtime;//引擎模式最大时间，这个时间跟录音时间不一样
    private int errorTime;
    private int onlyRecordTime;
    private boolean isSaveRecord;
    public boolean isShowHit;//是否提示vip试用提示
    public boolean isShowVipHit;//是否提示vip试用弹窗
    public boolean isShowMaxHit;//是否提示录音时长超限
    public boolean isSwitchPart;
    private String langCode;//语种
    public int vipTime;//开始录音时的VIP时间



    public int volumenum;//测量分贝的次数

    public long pauseTime;//暂停时的时间

    private YtInfoBean ytInfoBean;//用户接口返回的内容
    private int tokenStartTime;//接口返回的时间

    private RealTimeAsrClient client;
    private int streamingState;//录音流状态
    private int second;//已录时长（秒）

    public liveSupportLangConfigBean.LiveSupportLang.Value langbean;//当前语种配置

    //////////////////////////////引擎相关的功能///////////////////////////////////

    private SpeechEngine mSpeechEngine;//引擎
    private String mSpeechEngineAppid;
    private String mSpeechEngineToken;

    private SpeechStreamRecorder mStreamRecorder;//录音

    private long mFinishTalkingTimestamp;

    private AudioRecordManager recordManager; //录音接口
    public String currRecoderPath; //录音文件保存路径
    private PermissionApplyDialog permissionApplyHintDialog_floating;


    @Override
    public void showFlotingPersion() {
        showToast("您已拒绝浮窗权限!");
    }

    @Override
    public void showStartMyAuidoActyEvent() {
        int is_vip_time = 0;
        if (AppPrefs.isCurrentVip()) {
            is_vip_time = second;
        } else {
            //试用用户时长取试用上限和已录时长之间的最小值。
            is_vip_time = second < try_max_time ? second : try_max_time;
        }
        // Example for a user who upgraded mid-session: freeUsedTime 300, vipTime 300, second 500
        // give 300 + 500 - 300 = 500 transcribed seconds. Otherwise the trial value above is used.
        int VipSec = freeUsedTime > 0 && AppPrefs.isCurrentVip() ? freeUsedTime + second - vipTime : is_vip_time;
        showRecodeTransTime();
    }

    @Override
    public void showLanguageListBean(LanguageListBean bean) {
        if (bean == null) {
            LanguageConfigHelper.buildDefaultLanguageBean();
        }
    }

    @Override
    public void showBtnRecord() {
        rl_base_play.setVisibility(View.GONE);
        ll_bottom_tool.setVisibility(View.VISIBLE);
        if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
            iv_navigation_bar_left.setVisibility(View.GONE);
            tv_ui_title.setVisibility(View.GONE);
        }

        // With internal recording but no internal-recording permission, setup goes through
        // fistAudio instead of starting anything here.
        if (is_InternalRecording && !is_InternalRecording_qx) {
            fistAudio();
        } else {
            setviewhit(ivFloatingWindow, 1);
            setviewhit(rv_mark, 1);
            // Both "yt" and any unknown platform request info type 1; only "hs" requests type 2.
            // The reply arrives in showYtInfo, which starts the matching transcriber.
            if (langbean.getPlatform().equals("yt")) {
                mPresenter.getYtInfo(langCode, 1);
            } else if (langbean.getPlatform().equals("hs")) {
                mPresenter.getYtInfo(langCode, 2);
            } else {
                mPresenter.getYtInfo(langCode, 1);
            }
            if (is_InternalRecording) {
                // A streamingState of 2 means paused, so recording resumes into the existing file.
                // Any other state starts a new file and sets up its save record.
                if (streamingState == 2) {
                    recordManager.resumeRecord();
                    startTimer();
                } else {
                    recordManager.startRecord(currRecoderPath);
                    setRecordingView();
                    startTimer();
                    setSaveFileInitData(System.currentTimeMillis(), recordTitleName);
                }
            } else {
                startOrPauseRecode();
            }
            la_left.setVisibility(View.VISIBLE);
            la_left.z();
            tvResultTime.setVisibility(View.VISIBLE);
            tvResultTime.setTextColor(getResources().getColor(R.color.black));
            im_default.setVisibility(View.GONE);
            tvResultNums.setVisibility(View.VISIBLE);
            if(getPackageName().equals("cn.zhixiohao.speechtotext")) {
                setviewhit(tvLang, 2);
            }else{
                setviewhit(tvLang, 1);
            }
            setviewhit(tv_source_sound, 2);

            la_play_pause.m();
            la_play_pause.setVisibility(View.GONE);

            volumenum = 0;
            if(AppPrefs.isCurrentVip()){
                llNoVip.setVisibility(View.GONE);
            }else{
                llNoVip.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void showClearEvent() {
        Intent serviceIntent = new Intent(mActivity, RecordService.class);
        serviceIntent.putExtra("net_activity", "RealTimeAsrActivity");
        stopService(serviceIntent);
    }

    @Override
    public void showLoginView() {
        super.showLoginView();
        if (vipHitDialog != null) {
            vipHitDialog.dismiss();
        }

        if (AppPrefs.isCurrentVip()) {
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.GONE);
            llVip1.setVisibility(View.GONE);
            llVip.setVisibility(View.GONE);
            // Upgrading while recording in audio-only mode restarts transcription. vipTime marks
            // the second at which VIP time began, for the time calculation in
            // showStartMyAuidoActyEvent.
            if (isRecording && onlyRecord) {
                onlyRecord = false;
                if (langbean.getPlatform().equals("yt")) {
                    mPresenter.getYtInfo(langCode, 1);
                } else if (langbean.getPlatform().equals("hs")) {
                    mPresenter.getYtInfo(langCode, 2);
                } else {
                    mPresenter.getYtInfo(langCode, 1);
                }
                vipTime = second;
                isSwitchPart = true;
            }
            ll_zd.setVisibility(View.GONE);
            scrollView.setMScroll(true);
            rl_govip.setVisibility(View.GONE);
        } else {
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.VISIBLE);
            llVip1.setVisibility(View.GONE);
        }
    }
    @Override
    public void showRecodeTransTime() {
        try {
            updateDb();
            saveUsedTime();
            // onlyRecord is set before leaving so that timer or audio events arriving during
            // finish() do not feed transcription.
            onlyRecord = true;
            StatReporter.clear();
            tvMsg = null;
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
            RxBus.getInstance().post(new RealTimeDetailEvent(recordId, isShowMaxHit));
            RxBus.getInstance().post(new TabEvent(1));
            ActivityRouter.openMain(this);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
        }

    }


    @Override
    public void showTimerEvent(int _seconds) {//记录时间
        if (!isRecording) {
            return;
        }
        second = _seconds;
        if (onlyRecord) {
            onlyRecordTime++;
        }
        tvResultTime.setText(TimeFormatUtils.formatTime(_seconds));
        printLogs(second);
        // voice_maxtime is checked before the trial and VIP limits, so hitting it stops both the
        // transcription and the recording and returns at once. The trial and VIP branches below
        // only stop transcription and keep recording.
        if (second > voice_maxtime) {
            isShowMaxHit = true;
            if(langbean.getPlatform().contains("yt")){
                stopVoiceRecorder();
            }else if(langbean.getPlatform().contains("hs")){
                stopEngineBtnClicked();
            }
            if (is_InternalRecording) {
                recordManager.stopRecord();
            } else {
                stopAndSaveRecode();
            }
            return;
        }
        if (onlyRecord) {
            isSwitchPart = true;
            if (re_tis != null) {
                re_tis.setVisibility(View.VISIBLE);
            }
            if (tvMsg != null) {
                tvMsg.setText(strSuspendedWindos);
                tvMsg.setGravity(Gravity.CENTER);
            }
            setviewhit(ivFloatingWindow, 2);

            StatReporter.update("", -1, -1);

        }
        // From here on everything concerns transcription limits. Once onlyRecord is set, the trial
        // countdown and the dialogs would repeat every tick, so they are skipped.
        if (onlyRecord) {
            return;
        }
        // Example: try_max_time 300 and second 120 leave 180 seconds. That shows as a remaining
        // span, and the value is multiplied by 1000L so the milliseconds are computed as a long.
        int tryRemainTime = try_max_time - second;
        if (tryRemainTime > 0) {
            tvNoVipTime.setText(TimeUtils.getFitTimeSpan(tryRemainTime * 1000L, 0, 4));
            tvNovipHit.setText("非会员免费识别");
        } else {
            // A used-up trial is shown as "free for the first N" only when the trial limit equals
            // the per-session non-VIP limit. Otherwise the lifetime allowance is treated as
            // exhausted.
            if (try_max_time == notvip_live_sigle_maxtime) {
                tvNovipHit.setText("免费识别前" + TimeUtils.getFitTimeSpan(try_max_time * 1000L, 0, 4));
            } else {
                tvNovipHit.setText("免费识别体验已用完");
            }
        }
        // The trial-expiry block runs once. It sets onlyRecord while recording, and the
        // !onlyRecord guard above then stops it from running again. An open VIP dialog postpones
        // it to a later tick.
        if (!AppPrefs.isCurrentVip() && tryRemainTime <= 0 && !onlyRecord) {
            if (vipHitDialog != null && vipHitDialog.isShow()) {
                return;
            }
            if (client != null) {
                client.clearResult();
                client.close();
            }
            if(isRecording){
                onlyRecord=true;
            }
            if(langbean.getPlatform().contains("yt")){
                stopVoiceRecorder();
            }else if(langbean.getPlatform().contains("hs")){
                stopEngineBtnClicked();
            }

            tvNoVipTime.setText("当前仅录音");
            SpannableString spannableString = new SpannableString("免费试用已结束，当前仅录音\n开通会员后可继续转写");
            TextColorSpan textColorSpan = new TextColorSpan(Color.RED, 0);
            // Offsets 8 to 13 cover the five characters "当前仅录音" in the message, so only that
            // phrase turns red. They must change if the text changes.
            spannableString.setSpan(textColorSpan, 8, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//高亮显示
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                showAsrOverrunDialog();
            } else {
                setzd();
            }
            if (tvMsg != null) {
                strSuspendedWindos = "免费试用已结束，当前仅录音\n开通会员后可继续转写";
            }

            // freeUsedTime keeps the second at which transcription stopped for a non-VIP user.
            // showStartMyAuidoActyEvent uses it to work out time after an upgrade.
            freeUsedTime = second;//记录录制时间
            isShowHit = false;
        }
        // The VIP cap fires at most once per session because isShowVipHit is cleared, and only
        // while transcription is still active.
        if (AppPrefs.isCurrentVip() && second >= recode_max_time && isShowVipHit && !onlyRecord) {//超过VIP最大时长后，弹出弹窗提示
            showRealTimeMaxHitDialog();
            if(isRecording){
                onlyRecord=true;
            }
            if(langbean.getPlatform().contains("yt")){
                stopVoiceRecorder();
            }else if(langbean.getPlatform().contains("hs")){
                stopEngineBtnClicked();
            }

            isShowVipHit = false;
        }

    }
    @Override
    public void showRecordOpEvent(int code) {
        switch (code) {
            case 1://开始录音
                initRecorder();
                setStreaming(1);
                break;
            case 2://暂停录音
                setStreaming(2);
                break;
            case 3://继续录音
                setStreaming(1);
                break;
            case 4://停止
                isSaveRecord = true;
                setStopView();
                showLoadingDialog();
                break;
            case 5://保存成功
                isSaveRecord = true;
                saveUsedTime();
                second = 0;//录音时间归零
                resetView();
                break;
            case 6://保存文件信息
                dismissLoadingDialog();
                // Marks are written only when at least one exists. markList must already be
                // initialised before code 6 arrives.
                if (markList.size() > 0) {//保存打点
                    DBAudioFileUtils.complementFileInfoByRecordId(recordId, new Gson().toJson(markList));
                }
                break;
            default:
                break;

        }
    }
    @Override
    public void showRecordRealDataEvent(byte[] byteArrayData) { //实时数据
        Gson gson=new Gson();
       String deasrbeje= gson.toJson(byteArrayData);
        // Audio is dropped unless a client exists, recording is active and the stream state is 1
        // (streaming). It is also dropped while the VIP dialog is showing.
        if (client == null || !isRecording || streamingState !=1) {
            return;
        }
        if (vipHitDialog != null && vipHitDialog.isShow()) {
            return;
        }
        // On Android 10 the audio is not posted here, and internal recording never posts here.
        // Only microphone audio on other versions goes to the client.
        if (!PermissionCheck.isAndroid10() && (!onlyRecord)) { //只有不是android10流程时才在此处进行实时转写
            if (!is_InternalRecording) {
                client.postAudio(byteArrayData);//输入数据到接口
            }
        }
        // The latest chunk and its time are kept even when nothing is posted.
        tmpData = byteArrayData;//记录实时数据
        tmpTime = System.currentTimeMillis();//记录当前时间

    }

    @Override
    public void showRecordServiceAccidentKillEvent() {
        setStopView();
    }
    @Override
    public void showYtInfo(YtInfoBean ytInfo) {
        Gson gson=new Gson();
        String deasrbeje= gson.toJson(ytInfo);
        ytInfoBean = ytInfo;


        if(langbean.getPlatform().equals("yt")) {
            client = RealTimeAsrClient.getInstance();
            client.setDevId(ytInfoBean.getDev_id());
            client.setSignature(ytInfoBean.getSignature());
            client.setTimestamp(ytInfoBean.getRequest_timestamp());
            client.setAsrHost(langbean.getPlatform_ext().getYt().getHost());
            // pauseTime is in milliseconds from the current second. tokenStartTime marks the
            // second at which this signature was issued.
            pauseTime = second * 1000;
            startRecoder();
            tokenStartTime = second;
            token = ytInfoBean.getSignature();
            llVip1.setVisibility(View.GONE);
            if (!onlyRecord && !etResult.getText().toString().endsWith("（录音采集中···）")) {
                etResult.append("（录音采集中···）");
            }
        }else if(langbean.getPlatform().equals("hs")) {
            // In audio-only mode no engine is created for "hs". The "yt" branch above still starts
            // the recorder.
            if (onlyRecord) {
                return;
            }
            if (!onlyRecord && !etResult.getText().toString().endsWith("（录音采集中···）")) {
                etResult.append("（录音采集中···）");
            }
            //开始之前，销毁现有引擎
            if (mSpeechEngine != null) {
                mSpeechEngine.destroyEngine();
                mSpeechEngine = null;
            }

            mSpeechEngineAppid = ytInfoBean.getAppid();
            mSpeechEngineToken = ytInfoBean.getSignature();
            tokenStartTime = second;
            initEngine();
        }
        // The floating window is opened only once, after the first info reply, and not in
        // audio-only mode.
        if (is_just_floating) {
            is_just_floating = false;
            if (!onlyRecord) {
                FloatingWindow();
            }
        }
    }
    @Override
    public void showYtInfoError(int code, String message) {

        MobclickAgent.onEventObject(this, "Um_Event_Click_ASR_Erro", EventKeys.toMap("Um_Key_Type", "录音速记", "Um_Key_FailureReason", message));
        AppUtils3.writeLog(this, "调用后台接口实时转写出错:\n方法：showYtInfoError()\ncode=" + code + "\nmessage=" + message, "Asr");

        // Code -99 and the "免费转写时长已耗尽" message both record the lifetime non-VIP maximum as used
        // time for the current platform. This marks the trial as spent locally.
        if (code == -99) {
            if (!AppPrefs.isCurrentVip()) {
                showVipHitDialog("免费试用已结束\n开通会员后继续使用", false, false, true, "");
            } else {
                showErrorDialog("实时转写繁忙，请稍后再试", "错误码：" + code, code);
            }
            int is_vip_time = langbean.getNotvip_live_life_maxtime();
            if(langbean.getPlatform().equals("yt")) {
                ConfigManager.putPref("try_used_live_time_yt", is_vip_time);
            }else if(langbean.getPlatform().equals("hs")) {
                ConfigManager.putPref("try_used_live_time_hs", is_vip_time);
            }

        } else {
            showErrorDialog("实时转写异常，当前仅录音", "错误码：" + code, code);
            if (message.contains("免费转写时长已耗尽")) {
                if (AppUtils.getAppPackageName(this).equals("cn.zhixiohao.speechtotext")) {
                    showVipHitDialog("开通会员无限制使用\n实时转写免费识别已结束！", true, true, false, "");
                } else {
                    showVipHitDialog("免费试用已结束\n开通会员后继续使用", false, false, true, "");
                }
                // Setting try_max_time to 0 makes the timer treat the trial as over on the next
                // tick.
                try_max_time = 0;
                tvNoVipTime.setText("");
                tvNovipHit.setText("免费识别体验已用完");
                int is_vip_time = langbean.getNotvip_live_life_maxtime();
                if(langbean.getPlatform().equals("yt")) {
                    ConfigManager.putPref("try_used_live_time_yt", is_vip_time);
                }else if(langbean.getPlatform().equals("hs")) {
                    ConfigManager.putPref("try_used_live_time_hs", is_vip_time);
                }
            }
        }

    }



    public void showHintPermissionDialog_floating() {
        // The dialog is created once and reused. The listener and button text are set again on
        // each show.
        if (permissionApplyHintDialog_floating == null) {
            permissionApplyHintDialog_floating = new PermissionApplyDialog(RealTimeAsrActivity.this, PermissionDefinitions.floatingWindowPermissionList());
        }
        permissionApplyHintDialog_floating.setRightButtonText("去开启");
        permissionApplyHintDialog_floating.setOnDialogClickListener(() ->
                openFloatingPermissionSettings());
        permissionApplyHintDialog_floating.show();
    }



    public void speechAsrResult(String s, boolean b) {//处理返回的内容
        // Any result resets the error counter.
        if(errorTime!=0){
            errorTime = 0;
        }
        //停录音取回字符串 耗时(ms)
        if (b && mFinishTalkingTimestamp > 0) {
            long endTime = System.currentTimeMillis();
            mFinishTalkingTimestamp = 0;
        }
            // The result may arrive on an engine thread, so the UI work is posted to the main
            // thread.
            runOnUiThread(() -> {
            handleAsrResultOnUi(s);
        });
    }

    public void speechEnginInitucceeded() {//初始化引擎成功，可以开始录音了
        // A callback can arrive after the engine was destroyed and set to null. In that case
        // nothing is bound or started.
        if (mSpeechEngine == null) {
            return;// 未初始化
        }
        // The recorder has to be bound to the engine before startEngineBtnClicked, so the audio
        // reaches it.
        mStreamRecorder.SetSpeechEngine("ASR", mSpeechEngine);//设置实时录音与引擎
        runOnUiThread(() -> onSpeechEngineInitSucceededUi());//初始化引擎成功
        startEngineBtnClicked();
    }

    public void speechEngineInitFailed(String s) {//初始化引擎失败
        new StringBuilder().append("引擎初始化失败: ").append(s);

        runOnUiThread(() -> onSpeechEngineInitFailedUi());//引擎建立失败
    }

}
