package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.graphics.Color;
import android.media.projection.MediaProjection;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.contract.RealTimeAsrContract;
import app.contract.RealTimeAsrHelper;
import app.prefs.ConfigManager;
import app.presenter2.RecordPresenter;
import app.session.AppPrefs;
import app.util.RxResponseUtils;
import app.util.TimeFormatUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.YtInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.TransResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.TextColorSpan;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.ErrorHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.play.PlayText;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import config.StatReporter;
import io.reactivex.disposables.CompositeDisposable;
import java.util.List;

/**
 * Screen for live speech transcription. It counts recording seconds and enforces the per-engine
 * duration cap, the non-member free trial and the member session limit. When a limit is hit,
 * transcription stops and only recording continues.
 */
public class RealTimeAsrV1Activity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener {

    private TextView tvResultTime;
    private TextView tvMsg;
    private TextView tvMsgTra;
    private LinearLayout ivSave;
    public PlayText playText;
    private RelativeLayout re_tis;
    private TextView tvNovipHit;
    private TextView tvNoVipTime;
    private int voice_maxtime;
    public boolean isShowMaxHit =false;
    public int try_max_time;
    public int freeUsedTime;
    public int recode_max_time;
    private int second = 0;
    private boolean onlyRecord;
    private boolean isRecording = false;
    private int onlyRecordTime;
    private int traErrNum;
    private String strSuspendedWindos;
    private int notvip_live_sigle_maxtime;
    private TextView tvLang;
    private LinearLayout ivFloatingWindow;
    private LottieAnimationView la_left;
    private LottieAnimationView la_left_err;
    public boolean isShowHit=true;
    public boolean isShowVipHit=true;
    public boolean isSwitchPart=false;
    public int engine_platform;
    public LanguageListBean.LiveTranslate.LanguageSelfCodeList langTwoBean;

    @Override
    public void showTimerEvent(int seconds) {
        new StringBuilder().append("showTimerEvent_seconds:").append(seconds);
        // Timer ticks that arrive while not recording are ignored, so no counter or limit moves.
        if (!isRecording) {
            return;
        }
        second = seconds;
        playText.setSecond(second);
        // Engines 2, 3 and 5 have a duration cap held by playText. max_time_hs_cache counts
        // transcribed ticks against it, and a cap of -100 means no cap applies.
        if (engine_platform == 2 || engine_platform == 3 || engine_platform == 5) {
            if(!onlyRecord) {
                max_time_hs_cache += 1;
                new StringBuilder().append("max_time_hs_cache:").append(max_time_hs_cache).append("===").append(playText.getMaxTime());
                // Past the cap, the cached engine info is cleared and user_max_time is stored as
                // -100. Later reads then start without the old cap.
                if ((playText != null && (max_time_hs_cache) > playText.getMaxTime() && playText.getMaxTime() != -100)) {
                    ConfigManager.putPref("yt_info_bean", "");
                    ConfigManager.putPref("hs_info_bean", "");
                    ConfigManager.putPref("tx_info_bean", "");
                    ConfigManager.putPref("lz_info_bean", "");
                    ConfigManager.putPref("user_max_time", -100);
                    if (AppPrefs.isCurrentVip()) {//只弹给付费用户
                        // The dialog is skipped while one is already showing, so each tick past
                        // the cap does not stack another dialog or repeat the stop call.
                        if(errorHitDialog==null || !errorHitDialog.isShow()){
                            showErrorDialog("实时转写繁忙，请稍后再试", "错误码：-99", -99);
                            if (engine_platform == 2) {
                                playText.stopEngineBtnClicked();
                            } else if (engine_platform == 3) {
                                playText.stopTxBtnClicked();
                            } else if (engine_platform == 5) {
                                playText.stopLinZhiBtnClicked();
                            }
                        }
                    } else {
                        setzd();
                    }

                }
            }
        }
        // onlyRecordTime counts only the seconds recorded after transcription was switched off.
        if (onlyRecord) {
            onlyRecordTime++;
            playText.setOnlyRecordTime(onlyRecordTime);
        }
        tvResultTime.setText(TimeFormatUtils.formatTime(second));
        if(!onlyRecord) {
            printLogs(second);
            PrintTIme(second);
        }
        new StringBuilder().append("showTimerEvent_voice_maxtime:").append(voice_maxtime);
        // Past voice_maxtime the save button is clicked in code, which ends the session. The
        // return keeps the trial and member checks below from also firing on this tick.
        if(second >voice_maxtime){
            isShowMaxHit = true;
            ivSave.performClick();
            return;
        }
        new StringBuilder().append("showTimerEvent_onlyRecord:").append(onlyRecord);
        // In record-only mode every tick re-applies the paused hint and the error animation, then
        // returns. This means the free-trial and member checks below run at most once per switch.
        if (onlyRecord) {
            isSwitchPart = true;
            if(re_tis!=null) {
                re_tis.setVisibility(View.VISIBLE);
            }
            if (tvMsg != null) {
                tvMsg.setText(strSuspendedWindos);
                tvMsg.setGravity(Gravity.CENTER);
                if(tvMsgTra!=null){
                    tvMsgTra.setText("");
                }
            }
            la_left_err.setVisibility(View.VISIBLE);
            la_left_err.z();
            la_left.setVisibility(View.GONE);
            la_left.y();

            setviewhit(tvLang, 2);
            setviewhit(ivFloatingWindow, 2);
            StatReporter.report("", -1, -1);
            return;
        }
        // t is the free seconds left. For example, try_max_time 300 at second 120 gives t 180,
        // shown from 180000 ms.
        int t = try_max_time - second;
        if (!AppPrefs.isCurrentVip()) {
            if (t > 0) {
                tvNoVipTime.setText(TimeUtils.getFitTimeSpan(t * 1000L, 0L, 4));
                tvNovipHit.setText("非会员免费识别中,剩余");
            } else {
                // When the trial length equals the single-session limit, the label names that
                // length instead of saying the trial is used up.
                if(try_max_time==notvip_live_sigle_maxtime) {
                    tvNovipHit.setText("免费识别前" + TimeUtils.getFitTimeSpan(try_max_time * 1000L, 0L, 4));
                }else{
                    tvNovipHit.setText("免费识别体验已用完");
                }
            }
        }

        if (!AppPrefs.isCurrentVip() && t <= 0&&!onlyRecord) {//非会员免费时长已用完
            new StringBuilder().append("showTimerEvent_fhy:").append(t);
            // While the member prompt is open, the tick returns early so the stop and prompt are
            // not repeated.
            if(vipHitDialog!=null && vipHitDialog.isShow()){
                return;
            }
            // onlyRecord turns on only when recording is active, so a stopped session does not
            // enter record-only mode.
            if(isRecording) {
                onlyRecord = true;
            }
            tvNoVipTime.setText("当前仅录音");
            SpannableString spannableStringBuilder = new SpannableString("免费试用已结束，当前仅录音\n开通会员后可继续转写");
            // Characters 8 to 13 cover "当前仅录音", which is coloured red.
            spannableStringBuilder.setSpan(new TextColorSpan(Color.RED, 0), 8, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This package shows the overrun dialog. Other packages go through setzd(). Both stop
            // the engine first.
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                playText.stop(engine_platform);
                showAsrOverrunDialog();
            }else{
                playText.stop(engine_platform);
                setzd();
            }//提示开通会员，仅录音
            // strSuspendedWindos holds the hint that the record-only branch writes into tvMsg on
            // later ticks.
            if (tvMsg != null) {
                strSuspendedWindos = "免费试用已结束，当前仅录音\n开通会员后可继续转写";
            }
            // freeUsedTime records the second at which the trial ran out, and it is passed on to
            // playText.
            freeUsedTime = second;
            playText.setFreeUsedTime(freeUsedTime);
            isShowHit = false;
        }
        // isShowVipHit limits the member time-limit prompt to one showing per screen instance.
        if(AppPrefs.isCurrentVip() &&second>=recode_max_time&&isShowVipHit&&!onlyRecord) {//会员进入判断
            new StringBuilder().append("showTimerEvent_vip:").append(second).append("==").append(recode_max_time).append("==").append(isShowVipHit).append("==").append(onlyRecord);
            if (isRecording) {
                onlyRecord = true;
            }
            playText.stop(engine_platform);
            showRealTimeMaxHitDialog();
            isShowVipHit = false;
        }
    }

    @Override
    public void showYtInfo(YtInfoBean bean) {

    }

    @Override
    public void showYtInfoError(int code,String msg) {

    }

    @Override
    public void showYtInfoHc(YtInfoBean bean, int engine_platform) {

        Gson gson = new Gson();
        gson.toJson(bean);
    }

    private ErrorHitDialog errorHitDialog;

    @Override
    public void showSupportLang(List<SupportLanguageBean> languageBeanLis) {

    }

    private int max_time_hs_cache;

    @Override
    public void showVolumeEvent(int volume) {

    }

    @Override
    public void showRecordServiceAccidentKillEvent() {
    }

    @Override
    public void showStartMyAuidoActyEvent() {
    }

    @Override
    public void showClearEvent() {
    }

    @Override
    public void showRecordDataEvent(byte[] data) {
    }

    @Override
    public void showRecordRealDataEvent(byte[] data) {
    }

    @Override
    public void showRecordOpEvent(int op) {
    }

    @Override
    public void showFlotingPersion() {
    }

    @Override
    public void showTextToken(TtsTokenBean ytInfoBean, int ytType) {
        RealTimeAsrHelper.openTextToken(this,ytInfoBean,ytType);
    }
    @Override
    public void showNodeDetail(NodeDetail nodeDetail) {
        RealTimeAsrHelper.openNodeDetail(this,nodeDetail);
    }

    /**
     * Setting the field to null after stopping makes repeated calls do nothing.
     */
    public void stopScreenCapture() {
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    public MediaProjection mediaProjection;

    private LiveVipHitDialog vipHitDialog;

    public void translate_new(RealTimeTextBean bean) {
        Gson gson=new Gson();
        gson.toJson(bean);
        // Without a chosen target language no request is made, and the bean keeps no translation.
        if (langTwoBean == null) {
            return;
        }
        // Each sentence gets its own CompositeDisposable holding its single request.
        CompositeDisposable compositeSubscription = new CompositeDisposable();
        compositeSubscription.add(DataManager.getInstance().translateText(bean.getSentences(), langTwoBean.getLanguage_self_code())
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<TransResultBean>(null) {
                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
                        // Server errors show only their code. Other failures show the exception
                        // message.
                        if (e instanceof ServerException) {
                            ServerException serverException = (ServerException) e;
                            bean.setTransResult("翻译失败(" + serverException.getCode() + "),请截图联系客服");
                        }else {
                            bean.setTransResult("翻译失败：" + e.getMessage());
                        }
                        showTransNewError(e);
                    }

                    @Override
                    public void onNext(TransResultBean transResultBean) {
                        // A successful translation resets the consecutive translation error count.
                        traErrNum = 0;
                        String originalText = bean.getSentences();
                        String translatedText = transResultBean.getResult_text();
                        // The service returns line breaks as several spellings of double br tags,
                        // plus an escaped single br. Double tags become a blank line, and the
                        // escaped single tag becomes one newline.
                        String resultTrnas = translatedText.replaceAll("<br><br>", "\n\n").replaceAll("< br > < br >", "\n\n").replaceAll("< Br >< br >", "\n\n").replaceAll("<br> <br>", "\n\n").replaceAll("< Br > < br >", "\n\n").replaceAll("&lt;br&gt;", "\n").replaceAll("<Br><br>", "\n\n");

                        showTransResult(bean, resultTrnas);

                    }
                }));
    }

    private ErrorHitDialog errorHitDialog1;

    private void showErrorDialog(String content, String msg, String errorMsg) {
        // One dialog is created lazily and reused. Its texts and listener are overwritten on every
        // call.
        if (errorHitDialog1 == null) {
            errorHitDialog1 = new ErrorHitDialog(this);
        }
        errorHitDialog1.setKfVisible(true);
        errorHitDialog1.setMsg(msg);
        errorHitDialog1.setContent(content);
        errorHitDialog1.setErrorMsg(errorMsg);
        errorHitDialog1.setListener(new ErrorHitDialog.SubmitListener() {
            @Override
            public void onSave() {
                errorHitDialog1.dismiss();
            }

            @Override
            public void onkf(View v) {

            }
        });
        errorHitDialog1.show();
    }

}
