package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bus.RxBus;
import contract.RealTimeAsrContract;
import app.presenter2.RecordPresenter;
import recorder.AudioRecordManager;
import app.session.AppPrefs;
import config.StatReporter;
import app.util.ActivityRouter;
import app.util.AppUtils;
import app.util.AudioDurationUtils;
import app.util.StringUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBRealTimeTransUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.TimerEvent;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.client.RealTimeAsrClient;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.WebviewPop;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RealTimeAsrTActivity extends BaseActivity<RecordPresenter>
                implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener, SpeechEngine.SpeechListener {
        private TextView etResult_fy;
        private EditText etResult;
        private String currRecoderPath;
        private String recordTitleName = "实时转写 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");
        private List<RealTimeTextBean> listResult = new ArrayList<>();
        private RealTimeAsrClient client;
        private final AudioRecordManager recordManager = AudioRecordManager.getInstance();
        private int second = 0;
        private boolean onlyRecord;// true只录音
        private Timer timer;
        private TimerTask timerTask;
        private long tempTimeMillis_t = 0;
        private long startTime_t = 0;
        private int seconds_t = 0;
        private long recordId = System.currentTimeMillis();
        private liveSupportLangConfigBean.LiveSupportLang.Value langbean;
        private LinearLayout rl_govip;
        private TextView tvMsg;
        private TextView tvMsgTra;
        public int ll_tab = -1;
        private ScrollBottomScrollView scrollView_fy;
        private boolean isUserTouch_fy;        // 翻译是否用户在手动滑动滚动条
        private Vibrator vibrator;
        private LiveVipHitDialog vipHitDialog;
        private String strSuspendedWindos;
        public WebviewPop webviewPop;
        private SpeechEngine mSpeechEngine;
        private String token, mSpeechEngineToken;
        private int tokenStartTime;
        private int onlyRecordTime;
        private String langCode;
        private RelativeLayout re_tis;
        public List<MarkTimeBean> markList;
        public boolean isSwitchPart;
        public int try_max_time;
        public boolean isUpDataConsumeTime;

        private void startEngineBtnClicked() {

                if (mSpeechEngine == null) {
                        return;
                }

                configStartAsrParams();

                // These options must be set before the directives below, since the engine reads
                // them when it starts.
                mSpeechEngine.setOptionBoolean("asr_auto_stop", false);
                mSpeechEngine.setOptionBoolean("asr_enable_ddc", true);
                mSpeechEngine.setOptionBoolean("asr_show_nlu_punctuation", true);
                mSpeechEngine.setOptionBoolean("asr_show_utterances", true);


                // The second directive goes out only when the first one returns 0. The consume
                // flag is reset whatever the result is.
                int ret = mSpeechEngine.sendDirective(2001, "");
                // syncstop 成功后才发送下一条指令
                if (ret == 0) {
                        mSpeechEngine.sendDirective(1000, "");
                }
                isUpDataConsumeTime = false;
        }

        private void showTransResult(final RealTimeTextBean realTimeTextBean, String text) {
                if (text != null) {
                        etResult_fy.append(text);
                        // The translation is mirrored into the floating window only when that
                        // window is showing the translation tab (2).
                        if (tvMsgTra != null && ll_tab == 2) {
                                tvMsgTra.append(text);
                        }
                        scrollView_fy.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                        // The view scrolls to the bottom only if the user is not
                                        // dragging the translation view by hand. The 200 ms delay
                                        // gives the appended text time to lay out first.
                                        if (!isUserTouch_fy) {
                                                scrollDown(scrollView_fy, 1);
                                        }
                                }
                        }, 200);
                }
        }

        private Bitmap takeScreenshot(View v) {
                // The view must already be laid out. A width or height of 0 makes createBitmap
                // throw.
                Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                v.draw(new Canvas(b));
                return b;
        }

        private void updateDb() {
                try {
                        RealTimeTransBean realTimeTransBean = new RealTimeTransBean();
                        realTimeTransBean.setCreateTime(System.currentTimeMillis());
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        // HTML escaping is turned off so that characters such as '<' stay as they
                        // are in the stored text. The "<br><br>" markers are then turned into
                        // blank lines.
                        String json = gson.toJson(listResult).replaceAll("<br><br>", "\n\n");
                        realTimeTransBean.setTextResult(json);
                        /**
                         * 更新文件的数据库路径
                         */

                        AudioFileBean audioFileBeans = DBAudioFileUtils.queryAudioFileByRecordId(recordId);
                        realTimeTransBean.setFileLocalPath(audioFileBeans.getFileLocalPath());

                        long transID = DBRealTimeTransUtils.insertFile(realTimeTransBean);
                        audioFileBeans.setSwitchTextOrderId(transID + "");
                        audioFileBeans.setShowStatus(1);
                        audioFileBeans.setFileType(3);
                        audioFileBeans.setCreateTime(System.currentTimeMillis());
                        audioFileBeans.setModifiedTime(System.currentTimeMillis());
                        // Size, duration and file name are all read from the recorded file at the
                        // time of saving. Any exception in this method is only printed, so a
                        // failed save leaves the audio row unchanged.
                        audioFileBeans.setFileSize(FileUtils.K(currRecoderPath));
                        audioFileBeans.setDuration(AudioDurationUtils.getDuration(currRecoderPath));
                        audioFileBeans.setFileName(StringUtils.getFileName(currRecoderPath));
                        // Mark times are stored as JSON only when at least one mark exists.
                        if (markList.size() > 0) {
                                audioFileBeans.setAsrMakeTime(new Gson().toJson(markList));
                        }
                        // Non-VIP users are flagged as having a partial transcription once the
                        // session length goes past the trial limit. VIP users are flagged only
                        // when isSwitchPart was set.
                        if (!AppPrefs.isVip() && second > try_max_time) {
                                audioFileBeans.setSwitchPart(true);
                        }

                        if (AppPrefs.isVip() && isSwitchPart) {
                                audioFileBeans.setSwitchPart(true);
                        }

                        audioFileBeans.setContentText(json);
                        DBAudioFileUtils.updateAudioFileBean(audioFileBeans);
                } catch (Exception e) {
                        e.printStackTrace();

                }

        }

        private void showVipHitDialog(String hittext, boolean submitVisible, boolean hitVisible, boolean zdlVisible, String btnhit) {
                // The dialog is created once and reused, and its content and listener are reset on
                // every call.
                if (vipHitDialog == null) {
                        vipHitDialog = new LiveVipHitDialog(this);
                }
                if (re_tis != null)
                        re_tis.setVisibility(View.VISIBLE);
                if (tvMsg != null) {
                        // The floating window shows the trial-ended message centred while the
                        // dialog is open.
                        strSuspendedWindos = "实时转写免费试用已结束";
                        tvMsg.setText(strSuspendedWindos);
                        tvMsg.setGravity(Gravity.CENTER);
                }
                vipHitDialog.setContent(hittext);
                // The hint text and the go-VIP bar depend on which app package is running.
                if (AppUtils.getAppPackageName(this).equals("cn.zhixiohao.speechtotext")) {
                        vipHitDialog.setHit("当前仅录音");
                } else {
                        vipHitDialog.setHit("无需担心，您录音仍在继续进行");
                }
                vipHitDialog.setSubmitVisible(submitVisible);
                vipHitDialog.setHitVisible(hitVisible);
                vipHitDialog.setZdlVisible(zdlVisible);
                vipHitDialog.setHittext(btnhit);
                vipHitDialog.setListener(new LiveVipHitDialog.SubmitListener() {
                        @Override
                        public void onSubmit() {
                                // Choosing to keep going switches the session to record-only. The
                                // trailing collecting-audio hint is removed from the result text.
                                onlyRecord = true;
                                String text = etResult.getText().toString();
                                if (text.endsWith("（录音采集中···）")) {
                                        etResult.setText(text.replace("（录音采集中···）", ""));
                                }
                                if (AppUtils.getAppPackageName(RealTimeAsrTActivity.this).equals("cn.zhixiohao.speechtotext")) {
                                        rl_govip.setVisibility(View.VISIBLE);
                                }
                        }

                        @Override
                        public void onGoVip() {
                                ActivityRouter.openVipCombo(RealTimeAsrTActivity.this);
                                vipHitDialog.dismiss();
                        }

                        @Override
                        public void onZdl() {
                        }

                        @Override
                        public void onClose() {
                        }
                });
                vipHitDialog.show();
        }

        private void vibrate() {

                // 检查设备是否有振动器
                if (vibrator.hasVibrator()) {
                        // VibrationEffect needs API 26. Older devices use the deprecated duration
                        // call with the same 10 ms pulse.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // 推荐使用 VibrationEffect 创建振动效果
                                vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                                // 使用旧的 API
                                vibrator.vibrate(10);
                        }
                }
        }

        public static void slideUp(View view) {
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.hide_to_top);
                view.startAnimation(animation);
                // The view is made visible after the animation starts, so it is drawn while the
                // animation runs.
                view.setVisibility(View.VISIBLE);
        }

        private void showWebPop(String url) {
                // The popup is built once with the first URL, and each later call loads the new
                // URL into that same popup.
                if (webviewPop == null) {
                        webviewPop = new WebviewPop(this, url);
                }
                webviewPop.setwebView(url, this, 1);
                webviewPop.showPopupWindow();
        }

        private void startRecording(int type) {
                // Type 0 starts a new file and creates its database entry. Type 2 resumes the
                // current file. Any other type only refreshes the UI and the timer.
                if (type == 0) {
                        recordManager.startRecord(currRecoderPath);
                        setSaveFileInitData(System.currentTimeMillis(), recordTitleName);
                } else if (type == 2) {
                        recordManager.resumeRecord();
                }
                //初始化界面
                setTranUi(ll_tab);

                //开启转写计时器
                startTimer();
                // The timer and the UI are started even in record-only mode. Asking for a
                // recognition token happens only when transcribing and when a language has been
                // chosen.
                if (onlyRecord) return;
                if (langbean == null) return;
                // Platform "hs" asks for type 2. "yt" and any unknown platform fall back to type
                // 1.
                if (langbean.getPlatform().equals("yt")) {
                        mPresenter.getYtInfo(langCode, 1);
                } else if (langbean.getPlatform().equals("hs")) {
                        mPresenter.getYtInfo(langCode, 2);
                } else {
                        mPresenter.getYtInfo(langCode, 1);
                }

        }

        /**
         * 记录转写的时间
         */
        private void startTimer() {
                // Any earlier timer and task are cancelled before new ones are made, so a resume
                // never leaves two tasks posting ticks at the same time.
                if (timer != null) {
                        timer.cancel();
                        timer = null;
                }
                if (timerTask != null) {
                        timerTask.cancel();
                        timerTask = null;
                }
                timer = new Timer();
                timerTask = new TimerTask() {
                        @Override
                        public void run() {
                                // seconds_t is read and then incremented, so the first event
                                // carries the value held before the increment. The task runs on
                                // the Timer's own thread, and the event is posted through RxBus
                                // rather than touching views here.
                                RxBus.getInstance().post(new TimerEvent(seconds_t++));
                        }
                };
                startTime_t = SystemClock.elapsedRealtime();
                // The first tick fires after tempTimeMillis_t % 1000 ms, then once a second. For
                // example, 2350 ms gives a first delay of 350 ms, so a resumed count can finish
                // the partial second before settling back to whole seconds.
                timer.schedule(timerTask, tempTimeMillis_t % 1000, 1000);
        }

        private void stopEngineBtnClicked() {
                if (mSpeechEngine == null) {
                        return;
                }

                if (mSpeechEngine != null) {
                        // The reference is cleared after the directive is sent. Any later stop
                        // call then returns early at the null check above, so the stop directive
                        // and the report are sent only once.
                        mSpeechEngine.sendDirective(1100, "");
                        mSpeechEngine = null;
                }

                if (isUpDataConsumeTime == false) {
                        // The billed time is the whole session in seconds, minus the point where
                        // the token started, minus the time spent only recording. For example,
                        // second=120, tokenStartTime=20 and onlyRecordTime=30 report 70. The
                        // isUpDataConsumeTime flag makes sure this is reported once per engine
                        // start, and startEngineBtnClicked clears it again.
                        mPresenter.reportConsumeAndClear(second - tokenStartTime - onlyRecordTime, mSpeechEngineToken, langCode);
                        // The same amount is stored locally under the "hs" platform key. Clearing
                        // onlyRecordTime afterwards stops those seconds from being subtracted a
                        // second time later.
                        saveUsedTime("hs", second - tokenStartTime - onlyRecordTime);
                        onlyRecordTime = 0;
                        isUpDataConsumeTime = true;
                }
                mPresenter.getYtInfoHc(langCode, 2);

        }

        private void stopYtBtnClicked() {
                if (client != null) {
                        client.clearResult();
                        client.close();
                        client = null;
                }
                if (mPresenter != null) {
                        if (isUpDataConsumeTime == false) {
                                // This path matches the engine stop path, but it bills against the
                                // yt token and saves under the "yt" key.
                                mPresenter.reportConsumeAndClear(second - tokenStartTime - onlyRecordTime, token, langCode);
                                saveUsedTime("yt", second - tokenStartTime - onlyRecordTime);
                                onlyRecordTime = 0;
                                isUpDataConsumeTime = true;
                        }
                        mPresenter.getYtInfoHc(langCode, 1);
                }
        }

        private void stopRecording() {
                //先停止计时器
                pauseTimer();
                recordManager.stopRecord();
                StatReporter.onRecordStop();
                // The floating-window text views are let go here, so later results are no longer
                // written to them.
                tvMsg = null;
                tvMsgTra = null;

                if (langbean.getPlatform().equals("yt")) {
                        //停止yt服务
                        stopYtBtnClicked();
                } else if (langbean.getPlatform().equals("hs")) {
                        //停止hs服务
                        stopEngineBtnClicked();
                }
        }

}
