package cn.misatix.imagetotext.module_real_time_asr.play.activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter2.RecordPresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.YtInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.TransResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.TextColorSpan;
import cn.misatix.imagetotext.module_real_time_asr.client.RealTimeAsrClient;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.ErrorHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingSpeechRequest;
import cn.misatix.imagetotext.module_real_time_asr.utils.SpeechStreamRecorder;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.TimeUtils;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import app.events.EventKeys;

import io.grpc.stub.StreamObserver;
import io.reactivex.disposables.CompositeDisposable;
import app.util.AppUtils3;
import app.util.TimeFormatUtils;
import app.util.RxResponseUtils;
import app.util.AppUtils;
import app.session.AppPrefs;
import app.prefs.ConfigManager;
import config.StatReporter;

import contract.RealTimeAsrContract;

/**
 * 用于显示实时语音转写结果
 */
public class RealTimeAsrTActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView,
        View.OnClickListener, SpeechEngine.SpeechListener {
    private boolean is_just_floating;
    private EditText etResult;
    private TextView tvNovipHit;


    private int second = 0;
    private boolean isRecording = false;

    private LottieAnimationView la_left;
    private LottieAnimationView la_left_err;

    //暂停-当前仅录音
    private boolean onlyRecord;
    private int traErrNum;
    private SpeechStreamRecorder mStreamRecorder;
    private TextView tvResultTime;
    private TextView tvNoVipTime;
    private YtInfoBean ytInfoBean;
    private int max_time;
    private int tokenStartTime;
    private int errorTime;
    private boolean isytInFo;
    private TextView tvLang;
    private RealTimeAsrClient client;
    private String token;
    private int max_time_hs_cache;
    private SpeechEngine mSpeechEngine;
    private String mSpeechEngineAppid;
    private String mSpeechEngineToken;
    private ErrorHitDialog errorHitDialog;
    private liveSupportLangConfigBean.LiveSupportLang.Value langbean;
    public boolean isShowHit = true;
    public boolean isShowMaxHit = false;
    public boolean isShowVipHit = true;
    private int notvip_live_sigle_maxtime, voice_maxtime;//普通最大时间/非会员最大时间
    public int try_max_time, recode_max_time;
    public long pauseTime = 0;
    public boolean isUpDataConsumeTime;
    public int freeUsedTime;
    private LiveVipHitDialog vipHitDialog;
    private RelativeLayout re_tis;
    private TextView tvMsg;
    public boolean isSwitchPart;
    private int onlyRecordTime;
    private String strSuspendedWindos;
    private LinearLayout ivFloatingWindow;
    private liveSupportLangConfigBean.LiveSupportLang.Value langbean_two;
    private LinearLayout ivSave;


    private long mFinishTalkingTimestamp;
    private final StreamObserver streamObserver;

    @Override
    public void showTimerEvent(int seconds) {

        new StringBuilder().append("showTimerEvent_seconds:"+seconds);

        // Ticks that arrive while not recording are ignored, so second, onlyRecordTime and the hs
        // counter only advance during recording.
        if (!isRecording)return;

        second = seconds;

        // The "hs" engine has no server-side cutoff here, so the seconds it has transcribed are
        // counted locally and compared with max_time from the fetched token info; a VIP past the
        // limit gets error 5003 and the engine stops, a non-VIP goes through setzd().
        if(langbean.getPlatform().equals("hs")&&!onlyRecord){
            max_time_hs_cache++;
            new StringBuilder().append("max_time_hs_cache:"+max_time_hs_cache+"==="+max_time);
            // With max_time 300, the check first fires on the 301st tick, so exactly max_time
            // seconds are allowed.
            if (max_time_hs_cache>max_time){
                if (AppPrefs.isCurrentVip()){
                    if (errorHitDialog==null||!errorHitDialog.isShow()) {
                        showErrorDialog("实时转写异常! 当前仅录音",
                                "错误码：5003",5003);
                        stopEngineBtnClicked();
                    }
                }else{
                    setzd();
                }
            }
        }

        // Counts seconds spent in record-only mode, separate from the total in second.
        if (onlyRecord) onlyRecordTime++;

        new StringBuilder().append("showTimerEvent_tvResultTime.setText:"+TimeFormatUtils.formatTime(second));
        tvResultTime.setText(TimeFormatUtils.formatTime(second));

        printLogs(second);

        PrintTIme(second);

        new StringBuilder().append("showTimerEvent_voice_maxtime:"+voice_maxtime);
        // The overall recording cap applies in every mode; it triggers the save button's own click
        // handler and returns, so none of the free-trial or VIP checks below run on that tick.
        if (second>voice_maxtime){
            isShowMaxHit = true;
            ivSave.performClick();
            return;
        }
        new StringBuilder().append("showTimerEvent_onlyRecord:"+onlyRecord);
        // In record-only mode each tick re-asserts the paused UI (error animation, hint banner,
        // disabled language and floating-window buttons) and returns before the trial countdown.
        if (onlyRecord) {
            isSwitchPart = true;
            if (re_tis != null) re_tis.setVisibility(View.VISIBLE);
            if (tvMsg != null) {
                tvMsg.setText(strSuspendedWindos);
                tvMsg.setGravity(Gravity.CENTER);
            }
            la_left_err.setVisibility(View.VISIBLE);
            la_left_err.z();
            la_left.setVisibility(View.GONE);
            la_left.y();

            this.setviewhit(tvLang, 2);
            this.setviewhit(ivFloatingWindow, 2);
            StatReporter.report("",-1,-1);

            return;
        }

        //非会员逻辑
        int fhy = try_max_time - second;
        if (fhy > 0) {
            tvNoVipTime.setText(TimeUtils.getFitTimeSpan(fhy * 1000L, 0L, 4));
            this.tvNovipHit.setText("非会员免费识别中,剩余");
        } else {
            // When try_max_time equals the per-session limit, the hint shows how long the free
            // allowance was rather than saying it is used up.
            if (try_max_time == notvip_live_sigle_maxtime) {
                this.tvNovipHit.setText("免费识别前" + TimeUtils.getFitTimeSpan(try_max_time * 1000L, 0L, 4));
            } else {
                this.tvNovipHit.setText("免费识别体验已用完");
            }

        }
        // The first tick with no free time left flips a non-VIP into record-only mode; while the
        // VIP dialog is already showing this is skipped so the stop and dialog steps are not
        // repeated.
        if (!AppPrefs.isCurrentVip() && fhy <= 0 && !onlyRecord){
            new StringBuilder().append("showTimerEvent_fhy:"+fhy);
            if (vipHitDialog!=null&&vipHitDialog.isShow())return;
            if (isRecording) onlyRecord = true;

            tvNoVipTime.setText("当前仅录音");
            String strContent = "免费试用已结束，当前仅录音\n开通会员后可继续转写";
            SpannableString builder = new SpannableString(strContent);
            // 设置文本前景颜色为红色
            TextColorSpan foregroundColorSpan = new TextColorSpan(Color.RED, 0);
            // Offsets 8 to 13 fall on the second line of strContent; changing the text means
            // moving this range too.
            builder.setSpan(foregroundColorSpan, 8, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);



            // Only the com.example.speechtotext package stops the engine and shows the overrun
            // dialog; other packages use setzd().
            if (getPackageName().equals("com.example.speechtotext")){
                if (langbean.getPlatform().contains("yt")){
                    stopYtBtnClicked();
                }else if (langbean.getPlatform().contains("hs")) {
                    stopEngineBtnClicked();
                }
                showAsrOverrunDialog();
            }else{
                setzd();
            }


            if (tvMsg != null) {
                strSuspendedWindos = "免费试用已结束，当前仅录音\n开通会员后可继续转写";
            }
            // Records how far into the session the free time ran out.
            freeUsedTime = second;
            isShowHit = false;
        }

        // For VIPs the per-recording limit fires once: isShowVipHit is cleared afterwards, and
        // onlyRecord keeps it from firing again.
        if (AppPrefs.isCurrentVip() && second >= recode_max_time&&isShowVipHit&&!onlyRecord){
            new StringBuilder().append("showTimerEvent_vip:"+second+"=="+recode_max_time+"=="+isShowVipHit+"=="+onlyRecord);
            if (isRecording) onlyRecord = true;
            if (langbean.getPlatform().contains("yt")){
                stopYtBtnClicked();
            }else if (langbean.getPlatform().contains("hs")) {
                stopEngineBtnClicked();
            }
            showRealTimeMaxHitDialog();
            isShowVipHit = false;

        }


    }

    @Override
    public void showYtInfo(YtInfoBean ytInfoBean) {
        Gson gson = new Gson();
        String strJson = gson.toJson(ytInfoBean);

        this.ytInfoBean = ytInfoBean;
        max_time = ytInfoBean.getMax_time();
        // Platform "yt" connects the singleton streaming client with the fetched signature; "hs"
        // restarts the local SpeechEngine. Any other platform value skips both.
        if (langbean.getPlatform().equals("yt")){
            client = RealTimeAsrClient.getInstance();
            client.setDevId(ytInfoBean.getDev_id());
            client.setSignature(ytInfoBean.getSignature());
            client.setTimestamp(ytInfoBean.getRequest_timestamp());
            client.setAsrHost(langbean.getPlatform_ext().getYt().getHost());


            token = ytInfoBean.getSignature();

            // A non-positive dev id or an empty host stops here with a toast, before the
            // animation, floating-window and isytInFo steps below.
            if (client.getDevId() <= 0) {
                showToast("请设置 Dev Id");
                return;
            }
            if (client.getAsrHost().isEmpty()) {
                showToast("请设置服务端地址");
                return;
            }

            isUpDataConsumeTime = false;
            // tokenStartTime and pauseTime mark where in the session this token began; pauseTime
            // is in milliseconds, so second 42 gives 42000.
            tokenStartTime = second;

            StreamingSpeechRequest.Builder builder = StreamingSpeechRequest.newBuilder()
                    .setStreamingSpeechConfig(getStreamingConfig());
            pauseTime = second * 1000;

            client.buildConnection(builder, streamObserver);
            // The placeholder is appended only when not already at the end of the text, so
            // repeated token refreshes do not stack it.
            if (!onlyRecord&&!etResult.getText().toString().endsWith("（录音采集中···）"))
                etResult.append("（录音采集中···）");
        }else if (langbean.getPlatform().equals("hs")){
            // A new token resets the local hs usage counter used in showTimerEvent.
            max_time_hs_cache = 0;

            // Any previous engine is destroyed before initEngine() so only one engine instance is
            // alive.
            if (mSpeechEngine!=null){
                mSpeechEngine.destroyEngine();
                mSpeechEngine = null;
            }

            isUpDataConsumeTime = false;
            mSpeechEngineAppid =  ytInfoBean.getAppid();
            mSpeechEngineToken = ytInfoBean.getSignature();
            tokenStartTime = second;
            pauseTime = second * 1000;

            initEngine();

            if (!onlyRecord&&!etResult.getText().toString().endsWith("（录音采集中···）"))
                etResult.append("（录音采集中···）");
        }




        //设置开始
        la_left.setVisibility(View.VISIBLE);
        la_left.z();
        la_left_err.setVisibility(View.GONE);
        la_left_err.y();


        //悬浮窗 立马开启
        new StringBuilder().append(is_just_floating+"");
        // The floating-window request is consumed once; the one-second delay gives the
        // just-started session time to settle before the button is clicked.
        if (is_just_floating) {
            is_just_floating = false;
            this.setviewhit(ivFloatingWindow, 1);
            ivFloatingWindow.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivFloatingWindow.performClick();
                }
            }, 1000);
        }

        isytInFo = true;

    }



    @Override
    public void showYtInfoError(int code, String message) {

        // Set even on error, so the same flag is reached whether fetching the token info succeeded
        // or failed.
        isytInFo = true;
        new StringBuilder().append("YtInfoError"+code+"=="+message);
        MobclickAgent.onEventObject(this,"Um_Event_Click_ASR_Erro",
                EventKeys.toMap("Um_Key_Type","录音速记","Um_Key_FailureReason",message));
        //调用后台接口实时转写出错
        AppUtils3.writeLog(this,"调用后台接口实时转写出错:\n方法：showYtInfoError()\ncode="+code+"\nmessage="+message, "Asr");
        // Code -99 means the lifetime free time is used up: record-only is forced and the stored
        // usage for the current platform is set to its lifetime maximum.
        if (code == -99) {
            if (!AppPrefs.isCurrentVip()) {
                showVipHitDialog("免费试用已结束\n当前仅录音开通会员后继续转写",
                        false, false,false,"");
            } else {
                showErrorDialog("实时转写繁忙，请稍后再试",
                        "错误码：" + code, code);
            }
            int he = langbean.getNotvip_live_life_maxtime();
            onlyRecord = true;
            tvNovipHit.setText("免费识别体验已用完");
            tvNoVipTime.setText("当前仅录音");

            if (langbean.getPlatform().equals("yt")) {
                ConfigManager.putPref("try_used_live_time_yt", he);
            } else if (langbean.getPlatform().equals("hs")) {
                ConfigManager.putPref("try_used_live_time_hs", he);
            }

        } else {
            showErrorDialog("实时转写异常，当前仅录音",
                    "错误码：" + code, code);
            // The server message text is matched directly to detect exhausted free time;
            // try_max_time is set to 0 so no free time remains for this session.
            if (message.contains("免费转写时长已耗尽")) {
                //免费转写时长已耗尽
                if (AppUtils.getAppPackageName(this).equals("com.example.speechtotext")){
                    showVipHitDialog("开通会员后继续使用\n实时转写免费识别已结束！",
                            true, true,false,"");
                }else{
                    showVipHitDialog("免费试用已结束\n开通会员享后继续转写",
                            false, false,false,"");
                }
                //修改免费次数，不能再开始
                try_max_time = 0;
                tvNoVipTime.setText("");
                this.tvNovipHit.setText("免费识别体验已用完");
                int he = langbean.getNotvip_live_life_maxtime();
                if (langbean.getPlatform().equals("yt")) {
                    ConfigManager.putPref("try_used_live_time_yt", he);
                }else if (langbean.getPlatform().equals("hs")) {
                    ConfigManager.putPref("try_used_live_time_hs", he);
                }
            }

        }
    }

    @Override
    public void showYtInfoHc(YtInfoBean ytInfoBean, int state) {
        Gson gson = new Gson();
        String strJson = gson.toJson(ytInfoBean);


        if (ytInfoBean != null) {
            max_time = ytInfoBean.getMax_time();
            // State 1 caches the yt token and state 2 the hs token; a max_time of 0 clears that
            // cache and marks the free trial as used up.
            if (state == 1) {
                //更新yt
                if (ytInfoBean.getMax_time()==0){
                    //不能用
                    ConfigManager.putPref("yt_token_validity_period", 0L);
                    ConfigManager.putPref("yt_info_bean", "");
                    tvNovipHit.setText("免费识别体验已用完");
                    tvNoVipTime.setText("当前仅录音");
                    ConfigManager.putPref("try_used_live_time_yt",notvip_live_sigle_maxtime );
                }else{
                    //可以使用
                    ConfigManager.putPref("yt_token_validity_period", ytInfoBean.getSignature_expire_timestamp()*1000L);
                    ConfigManager.putPref("yt_info_bean", new Gson().toJson(ytInfoBean));
                }

            }else if(state == 2){
                //更新hs
                if (ytInfoBean.getMax_time()==0){
                    //不能用
                    ConfigManager.putPref("hs_token_validity_period", 0L);
                    ConfigManager.putPref("hs_info_bean", "");
                    tvNovipHit.setText("免费识别体验已用完");
                    tvNoVipTime.setText("当前仅录音");
                    ConfigManager.putPref("try_used_live_time_hs",notvip_live_sigle_maxtime );
                }else{
                    //可以使用
                    ConfigManager.putPref("hs_token_validity_period",System.currentTimeMillis()+60*60*1000);
                    ConfigManager.putPref("hs_info_bean",new Gson().toJson(ytInfoBean));
                }

            }
        }else{

            //清理有效期与缓存信息
            ConfigManager.putPref("yt_token_validity_period", 0L);
            ConfigManager.putPref("yt_info_bean", "");
            ConfigManager.putPref("hs_token_validity_period", 0L);
            ConfigManager.putPref("hs_info_bean", "");
        }
    }


    public void speechAsrResult(String asrData, boolean logicEnd) {

        // Any result clears the consecutive error counter.
        if (errorTime!=0) errorTime = 0;


        // Only a logical end that follows a recorded finish-talking time resets that timestamp to
        // 0.
        if (logicEnd&&mFinishTalkingTimestamp > 0) {
            System.currentTimeMillis();
            mFinishTalkingTimestamp = 0;
        }
        // Engine callbacks can arrive off the main thread, so UI updates are posted to it.
        runOnUiThread(() -> showAsrResult(asrData));
    }


    public void speechEnginInitucceeded() {
        // Guards against a callback arriving after the engine was destroyed and set to null.
        if (mSpeechEngine == null) return;
        mStreamRecorder.SetSpeechEngine("ASR", mSpeechEngine);
        runOnUiThread(() -> showEngineInitSucceeded());
        startEngineBtnClicked();
    }

    public void speechEngineInitFailed(String error) {
        new StringBuilder().append("引擎初始化失败: " + error);
        runOnUiThread(() -> showEngineInitFailed());
    }


    public void translate_new( RealTimeTextBean data) {

        Gson gson = new Gson();
        String strJson = gson.toJson(data);



        CompositeDisposable compositeDisposable = new CompositeDisposable();
        // Each call creates its own disposable container for the translation request into
        // langbean_two's language.
        compositeDisposable.add(DataManager.getInstance().translateText(data.getSentences(),langbean_two.getCode_id_sole())
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<TransResultBean>(null) {
                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();

                        if (e instanceof ServerException) {
                            ServerException ex = (ServerException) e;
                            // On failure the error text is stored as the sentence's translation,
                            // so the failure shows where the translation would be.
                            data.setTransResult("翻译失败(" + ex.getCode() + "),请截图联系客服");
                        } else {
                            data.setTransResult("翻译失败：" + e.getMessage());
                        }
                        showTransNewError(e);
                    }

                    @Override
                    public void onNext(TransResultBean transResultBean) {
                        // A successful translation resets the translation error counter.
                        traErrNum = 0;
                        data.getSentences();
                        String result_text = transResultBean.getResult_text();
                        // Each double line-break tag variant that the service may return becomes a
                        // blank line; other spacings or casings are left as they are.
                        String contentdatefy = result_text.replaceAll("<br><br>","\n\n");
                        contentdatefy = contentdatefy.replaceAll("< br > < br >","\n\n");
                        contentdatefy = contentdatefy.replaceAll("< Br >< br >","\n\n");
                        contentdatefy = contentdatefy.replaceAll("< Br > < br >","\n\n");
                        contentdatefy = contentdatefy.replaceAll("<Br><br>","\n\n");

                        showTransResult(data, contentdatefy);

                    }
                }));
    }
}
