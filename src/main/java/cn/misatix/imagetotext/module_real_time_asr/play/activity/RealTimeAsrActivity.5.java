package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.presenter2.RecordPresenter;

import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBRealTimeTransUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.client.RealTimeAsrClient;
import cn.misatix.imagetotext.module_real_time_asr.client.VoiceRecorder;
import cn.misatix.imagetotext.module_real_time_asr.play.service.RecordService;
import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingSpeechRequest;
import cn.misatix.imagetotext.module_real_time_asr.util.GetLang;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import cn.misatix.imagetotext.module_real_time_asr.util.SystemHelper;
import com.blankj.utilcode.util.PermissionUtils;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzf.easyfloat.enums.ShowPattern;

import config.StatReporter;

import callback.FloatCallbacks;

import anim.FloatAnimator;

import permission.FloatPermissionUtils;

import io.grpc.stub.StreamObserver;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.ObservableEmitter;
import rx.ObservableOnSubscribe;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import contract.RealTimeAsrContract;

import app.session.AppPrefs;

import app.util.PermissionCheck;
import app.util.RxResponseUtils;

/**
 * 实时录音
 */
public class RealTimeAsrActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener, SpeechEngine.SpeechListener {

    private long recordId;
    private EditText etResult;
    private TimerTask timerTask;
    private int seconds;
    private int second;
    private int tokenStartTime;
    private TextView tvLang;
    private TextView tv_source_sound;
    private View rv_mark;
    private boolean is_just_floating;
    private ImageView ivPlayPause;
    public boolean isfc;
    private TextView tvMsg;
    private RelativeLayout rl_title;
    private ImageView im_finsh;
    private ImageView im_home;
    private RealTimeAsrClient client;

    private final StreamObserver streamObserver;
    private RelativeLayout re_tis;
    private boolean is_InternalRecording;
    private ScrollBottomScrollView sl_view;
    private List<RealTimeTextBean> listResult;
    public List<MarkTimeBean> markList;

    private void startRecoder() {

        // Both the dev id and the host must be set before a connection is built; if not, the user
        // sees a toast and nothing starts.
        if (client.getDevId() <= 0) {
            showToast("请设置 Dev Id");
            return;
        }

        if (client.getAsrHost().isEmpty()) {
            showToast("请设置服务端地址");
            return;
        }

        StreamingSpeechRequest.Builder builder = StreamingSpeechRequest.newBuilder().setStreamingSpeechConfig(getStreamingConfig());
        client.buildConnection(builder, streamObserver);
        // startTime1 marks when the connection was built; startTime in startTimer uses the
        // elapsed-real-time clock instead.
        startTime1 = System.currentTimeMillis();

        startVoiceRecorder();
    }

    private void startRecord() {
        mPresenter.checkRecordPermission(is_just_floating, checkFloatingPermission(RealTimeAsrActivity.this));
    }

    private long startTime;
    private long startTime1;
    private Timer timer1;
    private String token;
    private String mSpeechEngineToken;
    private void startTimer() {
        timer1 = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The timer thread only posts to the UI thread; seconds is read and
                        // increased there, one step per tick.
                        showTimerEvent(seconds++);
                    }
                });
            }
        };
        startTime = SystemClock.elapsedRealtime();
        // The first tick runs at once with 0, then one tick every 1000 ms.
        timer1.schedule(timerTask, 0, 1000); // 立即启动，每秒更新一次
    }

    private VoiceRecorder mVoiceRecorder;
    private final VoiceRecorder.Callback mVoiceCallback;
    public CompositeDisposable stopVoiceRecorderDosable;
    public boolean onlyRecord;
    public boolean isUpDataConsumeTime;
    private void startVoiceRecorder() {

        // 如果仅仅是录音
        if (onlyRecord) {
            return;
        }

        CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // Any earlier recorder is stopped before a new one is made, so only one recorder
                // holds the microphone. This runs on the io thread.
                if (mVoiceRecorder != null) {
                    mVoiceRecorder.stop();
                    mVoiceRecorder = null;
                }
                if (mVoiceRecorder == null) {
                    mVoiceRecorder = new VoiceRecorder(RealTimeAsrActivity.this,
                            mVoiceCallback);
                }
                mVoiceRecorder.start();
                // A new session starts, so the usage-report guard is reset here.
                isUpDataConsumeTime = false;

                e.onNext(0);
            }
        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Integer>(null) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        t.printStackTrace();
                        // isRecording is set only on the main thread after the recorder starts or
                        // fails.
                        isRecording = false;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        isRecording = true;
                    }
                }));
    }

    private boolean isRecording;
    private void stopAndSaveRecode() {
        // Recordings under one second are not saved; the user sees a toast and nothing is sent to
        // the service.
        if (second<1){
            showToast("录音时间太短！");
            return;
        }
        Intent cmdIntent = new Intent(mActivity, RecordService.class);
        cmdIntent.putExtra("record_cmdname", "record_stopandsave");
        cmdIntent.putExtra("net_activity", "RealTimeAsrActivity");
        cmdIntent.putExtra("save_recordid", recordId);
        // From Android O on, a background start needs startForegroundService, and the service must
        // then call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(cmdIntent);
        } else {
            startService(cmdIntent);
        }
    }

    private void stopEngineBtnClicked() {
        if (mSpeechEngine == null) {
            return;
        }

        if (mSpeechEngine != null) {
            mSpeechEngine.sendDirective(1001, "");
        }
        // isUpDataConsumeTime makes sure usage is reported once per session. Billed seconds are
        // total seconds minus the token start offset and the record-only time; for example 120 −
        // 10 − 30 gives 80.
        if (!isUpDataConsumeTime) {
            // This path reports with the speech engine token, while stopVoiceRecorder reports with
            // token.
            mPresenter.reportConsumeAndClear(second - tokenStartTime - onlyRecordTime, mSpeechEngineToken, langCode);
            onlyRecordTime = 0;
            isUpDataConsumeTime = true;
        }
    }

    private String langCode;
    public List<liveSupportLangConfigBean.LiveSupportLang.Value> langlist;
    public liveSupportLangConfigBean.LiveSupportLang.Value langbean;
    private String mDebugPath;
    public boolean isSwitchPart;
    private void stopRecord() {
        // The platform string picks the shutdown path: "yt" stops the local recorder, "hs" sends a
        // stop directive to the speech engine.
        setStreaming(2);
        if (langbean.getPlatform().contains("yt")) {
            stopVoiceRecorder();
        } else if (langbean.getPlatform().contains("hs")) {
            stopEngineBtnClicked();
        }
        // Unless this is internal recording, the recording is toggled through startOrPauseRecode.
        if (!is_InternalRecording) {
            startOrPauseRecode();
        }
        //如果结束实时录音，清除历史数据
        if (client != null) {
            client.clearResult();
            client.close();
        }
    }

    public void FloatingWindow(){
        // The floating window needs overlay permission, which exists only from Android M on; on
        // older versions this method does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            PermissionUtils.K(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    // The activity moves to the background so the floating transcript is shown
                    // over other apps.
                    moveTaskToBack(true);
                    isfc=true;
                    StatReporter.with(RealTimeAsrActivity.this)
                            .setLayout(R.layout.activity_suspended_window, view -> {
                                tvMsg = view.findViewById(R.id.tv_msg);
                                rl_title = view.findViewById(R.id.rl_title);
                                sl_view = view.findViewById(R.id.sl_view);
                                re_tis = view.findViewById(R.id.re_tis);
                                im_finsh = view.findViewById(R.id.im_finsh);
                                im_home = view.findViewById(R.id.im_home);
                                // The title bar hides itself 3 seconds after the window is shown.
                                tvMsg.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        rl_title.setVisibility(View.INVISIBLE);
                                    }
                                },3000);
                                tvMsg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Two taps within 500 ms bring the app back to the front
                                        // and close the window. A single tap shows or hides the
                                        // title bar.
                                        if (isFastRepeatClick(500)){
                                            SystemHelper.setTopApp(RealTimeAsrActivity.this);
                                            StatReporter.dismiss();
                                            // tvMsg is cleared after closing the window, so code
                                            // that uses it must check for null.
                                            tvMsg=null;
                                            return;
                                        }else {
                                            if (rl_title.getVisibility()==View.VISIBLE){
                                                rl_title.setVisibility(View.INVISIBLE);
                                            }else {
                                                rl_title.setVisibility(View.VISIBLE);
                                                rl_title.setAlpha(1);
                                            }
                                        }
                                    }
                                });
                                im_finsh.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        StatReporter.dismiss();
                                        tvMsg=null;
                                    }
                                });
                                im_home.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SystemHelper.setTopApp(RealTimeAsrActivity.this);
                                        StatReporter.dismiss();
                                        tvMsg=null;
                                    }
                                });
                                // The window starts with the current transcript and scrolls to the
                                // bottom.
                                tvMsg.setText(etResult.getText().toString());
                                scrollDown(sl_view,2);
                            })
                            .registerCallbacks(new FloatCallbacks() {
                                @Override
                                public void createdResult(boolean b, @Nullable String s, @Nullable View view) {

                                }

                                @Override
                                public void dismiss() {
                                    isfc=false;
                                    // When the window closes for a non-VIP in record-only mode,
                                    // the text is set again and the split prompt for this package
                                    // is shown.
                                    if (!AppPrefs.isCurrentVip()&&onlyRecord){
                                        //非会员可以弹窗提示分段
                                        String new_data=etResult.getText().toString();
                                        etResult.setText("");
                                        etResult.setText(new_data);
                                        if (getPackageName().equals("cn.zhixiohao.speechtotext")){
                                            showAsrOverrunDialog();
                                        }else {
                                            setzd();
                                        }

                                    }
                                }

                                @Override
                                public void show(@NotNull View view) {
                                    isfc=true;
                                }

                                @Override
                                public void hide(@NotNull View view) {
                                }

                                @Override
                                public void touchEvent(@NotNull View view, @NotNull MotionEvent motionEvent) {
                                }

                                @Override
                                public void drag(@NotNull View view, @NotNull MotionEvent motionEvent) {
                                }

                                @Override
                                public void dragEnd(@NotNull View view) {
                                }
                            }).setShowPattern(ShowPattern.ALL_TIME)
                            .setMatchParent(true,false)
                            .setAnimator(new FloatAnimator()).setGravity(8388629,0,500)
                            .show();//初始化对象，添加或显示
                }

                @Override
                public void onDenied() {
                    showToast("请开启悬浮窗权限后再进行下一步");
                }
            });
        }
    }
    private void stopVoiceRecorder() {

        if (stopVoiceRecorderDosable == null) {
            stopVoiceRecorderDosable = new CompositeDisposable();
        }
        stopVoiceRecorderDosable.add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                if (mVoiceRecorder != null) {
                    mVoiceRecorder.stop();
                    mVoiceRecorder = null;
                }
                e.onNext(0);
                e.onComplete();
            }
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<Integer>(null) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dismissLoadingDialog();
                t.printStackTrace();
            }

            @Override
            public void onNext(Integer integer) {
                // Same once-per-session guard as in stopEngineBtnClicked, here for the "yt"
                // platform, run on the main thread after the recorder has stopped.
                if (mPresenter != null && !isUpDataConsumeTime) {
                    mPresenter.reportConsumeAndClear(second - tokenStartTime - onlyRecordTime, token, langCode);
                    onlyRecordTime = 0;
                    isUpDataConsumeTime = true;
                }
            }
        }));
    }

    private void updateDb() {
        try {
            RealTimeTransBean bean = new RealTimeTransBean();
            bean.setCreateTime(System.currentTimeMillis());
            // The "<br><br>" markers from addNewLine are turned into blank lines before the text
            // is stored; HTML escaping is off so they are not escaped first.
            String content = new GsonBuilder().disableHtmlEscaping().create().toJson(listResult).replaceAll("<br><br>","\n\n");
            bean.setTextResult(content);
            // The transcription row is inserted first so its id can be written back to the audio
            // file as the order id.
            AudioFileBean item = DBAudioFileUtils.queryAudioFileByRecordId(recordId);
            bean.setFileLocalPath(item.getFileLocalPath());
            long orderId = DBRealTimeTransUtils.insertFile(bean);
            item.setSwitchTextOrderId(orderId + "");
            item.setShowStatus(1);
            item.setFileType(3);
            if (markList.size() > 0) {
                String mark = new Gson().toJson(markList);
                item.setAsrMakeTime(mark);
            }
            // 非会员超过最大时长时，会自动切断
            if (!AppPrefs.isCurrentVip() && second > try_max_time) {
                item.setSwitchPart(true);
            }
            // 翻译中有切断
            if (AppPrefs.isCurrentVip() && isSwitchPart) {
                item.setSwitchPart(true);
            }

            String refine_contentText = new Gson().toJson(listResult);
            // The plain JSON just built is replaced by the converted content, so the stored text
            // has the same line breaks as the transcription record.
            refine_contentText = content;
            item.setContentText(refine_contentText);
            DBAudioFileUtils.updateAudioFileBean(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int count_jh;
    public int live_voice_save_pop_num;
    public int live_voice_save_pop_num_s;
    public String live_voice_line_feed_type;
    public int random_number;
    public int min;
    public int max;
    public int getRandomNumber() {
        Random random = new Random(); // 创建一个Random对象
        // Inclusive range: min 2 and max 5 give range 4, and nextInt(4) + 2 gives 2 to 5. max must
        // not be below min, or nextInt throws.
        int range = max - min + 1; // 计算范围大小
        int randomNumber = random.nextInt(range) + min; // 生成范围内的随机数
        return randomNumber;
    }

    public int try_max_time;
    @Override
    public void initEventAndData() {
        setviewhit(rv_mark, 2);
        if (PermissionCheck.isAndroid10()) {
            tv_source_sound.setVisibility(View.VISIBLE);
        } else {
            tv_source_sound.setVisibility(View.GONE);
        }
        live_voice_save_pop_num = (int) ConfigManager.getPref("live_voice_save_pop_num", 0);
        live_voice_save_pop_num_s = (int) ConfigManager.getPref("live_voice_save_pop_num_s", 0);
        live_voice_line_feed_type = (String) ConfigManager.getPref("live_voice_line_feed_type", "");
        // An empty setting means random_number 0, which breaks after every sentence end. "a,b"
        // picks a random count in [a, b] once per screen; one number is used as it is. A value
        // that is not a number throws here.
        if (live_voice_line_feed_type.equals("")) {
            random_number = 0;
        } else if (live_voice_line_feed_type.contains(",")) {
            String[] numbers = live_voice_line_feed_type.split(",");
            min = Integer.parseInt(numbers[0]);
            max = Integer.parseInt(numbers[1]);
            // 调用方法获取随机数
            random_number = getRandomNumber();
        } else {
            // 不包含逗号，直接转换为整数
            random_number = Integer.parseInt(live_voice_line_feed_type);
        }
        int text_size = (int) ConfigManager.getPref("text_size", 0);
        if (text_size != 0) {
            etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, text_size);
        }

        // The first configured language is the default; with no list, a built-in Mandarin entry on
        // the "yt" platform is used so later platform checks have a value.
        langlist = GetLang.setlang();
        if (langlist != null && langlist.size() > 0) {
            langbean = langlist.get(0);
        } else {
            //初始化默认为汉语
            langbean = new liveSupportLangConfigBean.LiveSupportLang.Value();
            langbean.setOnoff("on");
            langbean.setCode_id_sole("zh");
            langbean.setPlatform("yt");
            langbean.setName("普通话");
            langbean.setIs_only_vip_use("2");
            langbean.setNotvip_live_sigle_maxtime(60);
            langbean.setNotvip_live_life_maxtime(3600);
            langbean.setVip_live_sigle_maxtime(14400);
            liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt pt = new liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt();
            liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Yt yt = new liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Yt();
            yt.setHost("stream-asr-prod.yitutech.com:50051");
            yt.setCode("zh");
            pt.setYt(yt);
            liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Hs hs = new liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Hs();
            hs.setCode("volcengine_streaming");
            hs.setUri("/api/v2/asr");
            hs.setAddress("wss://openspeech.bytedance.com");
            pt.setHs(hs);
            langbean.setPlatform_ext(pt);
        }
        if (langbean!=null){
            tvLang.setText(langbean.getName());
            if (langbean.getPlatform().contains("yt")) {
                langCode = langbean.getCode_id_sole();
            } else if (langbean.getPlatform().contains("hs")) {
                langCode = langbean.getCode_id_sole();
            }
        }
        initRecodeTime();

        // Opening straight into floating mode starts recording right away by simulating a tap on
        // the play button.
        if (is_just_floating) {
            ivPlayPause.performClick();
        }
        // The speech engine is created here, and stopEngineBtnClicked only works once it exists.
        mSpeechEngine = SpeechEngineGenerator.getInstance();
        mSpeechEngine.createEngine();
    }

    private Bitmap takeScreenshot(View view) {
        Bitmap newBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        view.draw(canvas);
        return newBitmap;
    }


    /**
     * Appends "<br><br>" after every random_number-th sentence-ending mark, ASCII or full-width.
     * With random_number 0 or below, every mark gets a break.
     */
    public String addNewLine(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            sb.append(c);
            if ((c == '?' || c == '？' || c == '.' || c == '。' || c == '!' || c == '！')) {
                count_jh++;
                // The counter carries over between calls, so a break can land in the middle of a
                // later chunk; with random_number 3, the third sentence end seen across all calls
                // gets "<br><br>" after it and the count restarts at zero.
                if (count_jh >= random_number) {
                    count_jh = 0;
                    sb.append("<br><br>");
                }
            }
        }
        return sb.toString();
    }

    public boolean checkFloatingPermission(Context context) {
        if (FloatPermissionUtils.checkPermission(context)) {
            return true;
        }
        return false;
    }

    public int dip2px(Context context, float dpValue) {
        // The + 0.5f rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Returns "" when external storage is not mounted or the app folder cannot be made; mDebugPath
     * is set only on success.
     */
    public String getDebugPath() {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File externalFilesDir = getExternalFilesDir(null);
            if (externalFilesDir == null) {
                return "";
            }
            if (!externalFilesDir.exists() && !externalFilesDir.mkdirs()) {
                return "";
            }
            mDebugPath = externalFilesDir.getAbsolutePath();
            return mDebugPath;
        }
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_time_asr_new;
    }

    // 可见高度：控件高度与其在屏幕中剩余高度的较小值
    public int getScrollViewVisibleHeight(ScrollView scrollView) {
        int height = scrollView.getHeight();
        int[] location = new int[2];
        scrollView.getLocationOnScreen(location);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // With a 2000 px screen, a view 1500 px tall whose top is at 800 gives min(1500, 1200) =
        // 1200.
        return Math.min(height, size.y - location[1]);
    }

    // 将文本的可见区域限制在ScrollView的范围内后返回其高度
    public int getTextViewVisibleHeight(ScrollView scrollView, EditText editText) {
        Rect scrollRect = new Rect();
        scrollView.getHitRect(scrollRect);
        Rect textRect = new Rect();
        editText.getGlobalVisibleRect(textRect);
        // Both edges are clamped, so the height is never more than the scroll view's. Note that
        // getHitRect uses parent coordinates while getGlobalVisibleRect uses screen coordinates.
        if (textRect.top < scrollRect.top) {
            textRect.top = scrollRect.top;
        }
        if (textRect.bottom > scrollRect.bottom) {
            textRect.bottom = scrollRect.bottom;
        }
        return textRect.height();
    }


    private SpeechEngine mSpeechEngine;

    private int onlyRecordTime;


}
