package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.presenter2.RecordPresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.WebviewPop;
import cn.misatix.imagetotext.module_real_time_asr.util.GetLang;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import cn.misatix.imagetotext.module_real_time_asr.util.SystemHelper;
import com.blankj.utilcode.util.PermissionUtils;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;
import app.util.StatusBarUtils;
import app.util.PermissionCheck;

import recorder.AudioRecordManager;

import config.StatReporter;

import app.session.AppPrefs;

import app.prefs.ConfigManager;

import anim.FloatWindowAnimator;
import callback.FloatWindowCallbacks;
import contract.RealTimeAsrTConstract;
import permission.FloatPermissionChecker;

public class RealTimeAsrTActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrTConstract.RealTimeAsrView, View.OnClickListener, SpeechEngine.SpeechListener {
    private ImageView iv_source_sound;
    public MediaProjection mediaProjection;
    private MediaProjectionManager mediaProjectionManager;
    public WebviewPop webviewPop;
    private int streamingState = 0;//识别状态
    public boolean isupdateUi = true;//是否刷新UI
    private final AudioRecordManager recordManager = AudioRecordManager.getInstance();
    private int second = 0;//计时
    private boolean isRecording = false;
    private List<liveSupportLangConfigBean.LiveSupportLang.Value> langlist;
    private liveSupportLangConfigBean.LiveSupportLang.Value langbean;
    //悬浮窗控件
    public boolean isfc;
    private LinearLayout li_base;
    private ImageView im_home;
    private ImageView im_finsh;
    private Vibrator vibrator;
    private RelativeLayout rl_base_play;
    private ScrollBottomScrollView sl_view;
    private ScrollBottomScrollView sl_view_fy;
    private TextView tvMsg;
    private TextView tvMsgTra;
    private TextView tvLang;
    private EditText etResult;
    private TextView etResult_fy;
    private boolean is_just_floating;
    public int ll_tab = -1;

    /*
     * 文本内容处理
     * */
    public String live_voice_line_feed_type;//换行规则
    public int random_number;//换行个数
    public int max;
    public int min;

    public int count_jh;//句号计数

    private String currRecoderPath; //当前录音文件的地址
    private SpeechEngine mSpeechEngine;//引擎对象


    /**
     * 悬浮窗功能部分
     */
    public void FloatingWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.K(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    // The activity goes to the back before the window is shown, so only the
                    // floating window stays visible. isfc marks that floating mode is active.
                    moveTaskToBack(true);// 将此activity隐藏到后台
                    isfc = true;
                    StatReporter.with(RealTimeAsrTActivity.this).setLayout(R.layout.activity_suspended_window, this::onSuspendedViewCreated).registerCallbacks(new FloatWindowCallbacks() {
                        @Override
                        public void createdResult(boolean b, @Nullable String s, @Nullable View view) {

                        }

                        @Override
                        public void show(@NotNull View view) {
                            isfc = true;
                        }

                        @Override
                        public void hide(@NotNull View view) {

                        }

                        @Override
                        public void dismiss() {
                            isfc = false;
                            // When the floating window closes for a non-VIP user in limited mode,
                            // the result text is set again to refresh its view. Then one package
                            // shows the over-limit dialog while others call setzd.
                            if (!AppPrefs.isCurrentVip() && onlyRecord) {
                                // The text is copied out before the field is cleared, so it is not
                                // lost when set again.
                                String TDS = etResult.getText().toString();
                                etResult.setText("");
                                etResult.setText(TDS);
                                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                                    showAsrOverrunDialog();
                                } else {
                                    setzd();
                                }
                            }
                        }

                        @Override
                        public void drag(@NotNull View view, @NotNull MotionEvent motionEvent) {

                        }

                        @Override
                        public void dragEnd(@NotNull View view) {

                        }

                        @Override
                        public void touchEvent(@NotNull View view, @NotNull MotionEvent motionEvent) {

                        }


                    }).setShowPattern(ShowPattern.ALL_TIME).setMatchParent(true, false).setAnimator(new FloatWindowAnimator()).setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 500).show();
                }

                @Override
                public void onDenied() {
                    showToast("请开启悬浮窗权限后再进行下一步");
                }

                private void onSuspendedViewCreated(View view) {
                    tvMsg = view.findViewById(R.id.tv_msg);
                    tvMsgTra = view.findViewById(R.id.tv_msg_tra);
                    rl_title = view.findViewById(R.id.rl_title);
                    ll_content = view.findViewById(R.id.ll_content);
                    sl_view = view.findViewById(R.id.sl_view);
                    sl_view_fy = view.findViewById(R.id.sl_view_fy);
                    re_tis = view.findViewById(R.id.re_tis);
                    im_finsh = view.findViewById(R.id.im_finsh);
                    im_home = view.findViewById(R.id.im_home);
                    // After three seconds the title bar of the floating window is hidden and the
                    // content's top margin is removed, so the text fills the space the title used.
                    tvMsg.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rl_title.setVisibility(View.INVISIBLE);
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ll_content.getLayoutParams();
                            layoutParams.topMargin = 0;
                            ll_content.setLayoutParams(layoutParams);
                        }
                    }, 3000);
                    tvMsg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A second tap within 500 ms brings the app back to the front and
                            // closes the window. A slower tap only toggles the title bar, and
                            // setting alpha to 1 undoes any fade left by the animator.
                            if (isFastRepeatClick(500)) {
                                SystemHelper.setTopApp(RealTimeAsrTActivity.this);
                                StatReporter.dismiss();
                                // The floating views are dropped after dismissal, so code that
                                // writes recognised text to tvMsg or tvMsgTra must check for null.
                                tvMsg = null;
                                tvMsgTra = null;
                            } else {
                                if (rl_title.getVisibility() == View.VISIBLE) {
                                    rl_title.setVisibility(View.INVISIBLE);
                                } else {
                                    rl_title.setVisibility(View.VISIBLE);
                                    rl_title.setAlpha(1);
                                }
                            }
                        }
                    });
                    im_finsh.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StatReporter.dismiss();
                            tvMsg = null;
                            tvMsgTra = null;
                        }
                    });
                    im_home.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SystemHelper.setTopApp(RealTimeAsrTActivity.this);
                            StatReporter.dismiss();
                            tvMsg = null;
                            tvMsgTra = null;
                        }
                    });
                    // The new window starts with the text already recognised in the activity,
                    // scrolled to the end. The translation pane is shown only in tab mode 2.
                    tvMsg.setText(etResult.getText().toString());
                    scrollDown(sl_view, 2);
                    if (ll_tab == 2) {
                        sl_view_fy.setVisibility(View.VISIBLE);
                        tvMsgTra.setText(etResult_fy.getText().toString());
                        scrollDown(sl_view_fy, 2);
                    } else {
                        sl_view_fy.setVisibility(View.GONE);
                    }

                }

            });
        }


    }

    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel; 10 dp at density 2.75 gives 27.5
        // + 0.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public int getScrollViewVisibleHeight(ScrollView scrollView) {
        // 获取ScrollView的高度
        int scrollViewHeight = scrollView.getHeight();
        // 获取ScrollView在屏幕上的位置
        int[] location = new int[2];
        scrollView.getLocationOnScreen(location);
        // 计算ScrollView在屏幕中的可见部分
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenHeight = size.y;
        // 可见部分高度 = min(ScrollView的高度, 屏幕高度 - ScrollView顶部在屏幕上的位置)
        int visibleHeight = Math.min(scrollViewHeight, screenHeight - location[1]);
        return visibleHeight;
    }

    public int getTextViewVisibleHeight(ScrollView scrollView, EditText textView) {
        Rect scrollViewRect = new Rect();
        scrollView.getHitRect(scrollViewRect);
        Rect textViewRect = new Rect();
        textView.getGlobalVisibleRect(textViewRect);
        // The text rect is clipped to the scroll view's bounds, so only the part inside it is
        // measured. getHitRect gives coordinates relative to the parent, while
        // getGlobalVisibleRect gives screen coordinates.
        if (textViewRect.top < scrollViewRect.top) {
            textViewRect.top = scrollViewRect.top;
        }
        if (textViewRect.bottom > scrollViewRect.bottom) {
            textViewRect.bottom = scrollViewRect.bottom;
        }
        return textViewRect.height();
    }

    /*
     * 文本内容处理
     * */
    public int getRandomNumber() {
        Random random = new Random();
        // The bound is max - min + 1 so that max itself can be drawn; for min 2 and max 4 the
        // result is 2, 3 or 4. This needs max >= min, or nextInt throws.
        return random.nextInt(max - min + 1) + min;
    }

    public String addNewLine(String content) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            builder.append(c);

                // 当遇到指定符号时换行
                if (c == '?' || c == '？' || c == '.' || c == '。' || c == '!'||c=='！') {
                    // 计数达到随机次数时
                    count_jh++;
                    // count_jh lives on the object, not in this call, so sentence ends are counted
                    // across successive results. With random_number 3, the third '.', '。', '?',
                    // '？', '!' or '！' seen overall gets "<br><br>" after it. When random_number is
                    // 0, every such mark gets one.
                    if (count_jh >= random_number) {
                        builder.append("<br><br>");
                        count_jh = 0;
                    }
                }

        }
        String result = builder.toString();
        return result;
    }


    /**
     * 存入时间
     */
    public void PrintTIme(int second2) {
        int secondId = 10;
        // Usage is stored every 10 seconds of a non-limited session. The stored value is the
        // elapsed second minus the session's start second minus the time spent in limited mode.
        if (second2 > 0 && !onlyRecord) {

            if (second2 % secondId == 0) {
                savePrintTime(second - tokenStartTime - onlyRecordTime);
            }

        }
    }

    private String mDebugPath;

    public String getDebugPath() {
        // An empty string means external storage is unmounted or the app directory cannot be made;
        // callers must treat it as "no path".
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File fileRoot = getExternalFilesDir(null);
            if (fileRoot == null) {
                return "";
            }
            if (!fileRoot.exists() && !fileRoot.mkdirs()) {
                return "";
            }
            mDebugPath = fileRoot.getAbsolutePath();
            return mDebugPath;
        }
        return "";
    }

    public boolean checkFloatingPermission(Context context) {
        if (FloatPermissionChecker.hasPermission(context)) {
            return true;
        }
        return false;
    }

    public void clerPrintTime() {
        // This resets the stored usage record: consumed time, token, language and platform.
        ConfigManager.putPref("zx_consume_time", 0);
        ConfigManager.putPref("zx_third_token", "");
        ConfigManager.putPref("zx_language", "");
        ConfigManager.putPref("zx_platform", "");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_real_time_asr_new;
    }

    private String langCode;
    private RelativeLayout rl_title;
    private LinearLayout ll_content;
    private RelativeLayout re_tis;
    private int rtt_translate_num;//翻译次数
    private int rtt_translate_all_num;//总体免费翻译次数

    @Override
    public void initEventAndData() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        initRecord();
        if (PermissionCheck.isAndroid10()) {
            iv_source_sound.setVisibility(View.VISIBLE);
        } else {
            iv_source_sound.setVisibility(View.GONE);
        }
        langlist = GetLang.setlang();
        /*
         * 判断是否有免费翻译机会
         * */
        rtt_translate_all_num = (int) ConfigManager.getPref("rtt_translate_all", 0);
        // A missing or empty rtt_translate leaves the free-translation count at 0. Malformed JSON
        // throws and stops initialisation.
        String rtt_translate = (String) ConfigManager.getPref("rtt_translate", "");
        if (!TextUtils.isEmpty(rtt_translate)) {
            try {
                JSONObject jsonArray1 = new JSONObject(rtt_translate);
                //非会员
                rtt_translate_num = jsonArray1.getJSONObject("not_vip_free_translate_use_num").getInt("value");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        String b = (String) ConfigManager.getPref("livevoice_translation_config", "");
        if (!TextUtils.isEmpty(b)) {
            try {
                JSONObject jsonArray1 = new JSONObject(b);
                String onoff = jsonArray1.getString("onoff");
                // When translation is switched off, the stored tab is forced to 1 before it is
                // read below, so the translation tab cannot be restored.
                if (onoff.equals("off")) {
                    ConfigManager.putPref("code_id_sole_ll_tab", 1);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        }
        ll_tab = (int) ConfigManager.getPref("code_id_sole_ll_tab", 1);
        if (ll_tab == 1) {
            String code_id_sole = (String) ConfigManager.getPref("code_id_sole", "");
            // With no saved code, the first language is selected. If a saved code matches none of
            // the entries, every entry is deselected and langbean stays null, so the label and
            // langCode are not set.
            if (langlist != null && langlist.size() > 0) {
                if (TextUtils.isEmpty(code_id_sole)) {
                    langbean = langlist.get(0);
                    langlist.get(0).setSelect(true);
                } else {
                    for (int a = 0; a < langlist.size(); a++) {
                        if (code_id_sole.equals(langlist.get(a).getCode_id_sole())) {
                            langbean = langlist.get(a);
                            langlist.get(a).setSelect(true);
                        } else {
                            langlist.get(a).setSelect(false);
                        }
                    }
                }

            }
            if (langbean != null) {
                tvLang.setText(langbean.getName());
                if (langbean.getPlatform().contains("yt")) {
                    langCode = langbean.getCode_id_sole();
                } else if (langbean.getPlatform().contains("hs")) {
                    langCode = langbean.getCode_id_sole();
                }
            }

            initRecodeTime();
        }

        mSpeechEngine = SpeechEngineGenerator.getInstance();
        mSpeechEngine.createEngine();

        /*
         * 文本内容处理
         * */
        live_voice_line_feed_type = (String) ConfigManager.getPref("live_voice_line_feed_type", "");
        // An empty config leaves random_number at 0, so addNewLine breaks after every sentence
        // end. "a,b" picks a random count between a and b once per activity start. Any other value
        // is taken as a fixed count and must parse as an int.
        if (live_voice_line_feed_type.equals("")) {
            random_number = 0;
        } else if (live_voice_line_feed_type.contains(",")) {
            String[] parts = live_voice_line_feed_type.split(",");
            min = Integer.parseInt(parts[0]);
            max = Integer.parseInt(parts[1]);
            random_number = getRandomNumber();
        } else {
            random_number = Integer.parseInt(live_voice_line_feed_type);
        }
        mPresenter.getSupportLanguage();
        // The one-second delay lets the layout finish before is_just_floating triggers the play
        // button by code.
        li_base.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (is_just_floating) {
                    rl_base_play.performClick();
                }
            }
        }, 1000);

        /*
        * 刷新最新数据
        * */
        if (AppPrefs.isLoggedIn()) {
            // Info is fetched for both types 1 and 2. langCode may still be null here if no
            // language was chosen.
            mPresenter.getYtInfoHc(langCode, 1);
            mPresenter.getYtInfoHc(langCode, 2);
        }

    }

    @Override
    public void initToolbar() {
        /*
         * 屏幕常亮
         * */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.initStatusBar(this);
        changStatusDark(true);//修改状态栏字体颜色
        // The bundle data is read before initView, so the views can use the passed values. This
        // runs in initToolbar, ahead of initEventAndData, which uses those views.
        getBundleData();
        initView();
    }

    @Override
    public void inject() {
        // An existing presenter is kept, so inject can be called again without replacing it.
        if (mPresenter == null)
            mPresenter = new RecordPresenter();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cancel check runs before the RESULT_OK return; otherwise a cancelled system-audio
        // prompt would leave is_InternalRecording set.
        if (resultCode == RESULT_CANCELED && requestCode == 2000) {//取消了内录的选择
            is_InternalRecording = false;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2000:
                if (data!=null){
                        mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
                        recordManager.setMediaProjection(mediaProjection);
                        iv_source_sound.setImageResource(R.mipmap.ic_rt_yy_true);
                        recordManager.setAudioSource(RecordConfig.SOURCE_SYSTEM);
                        // Once system audio is granted, the recorder's current state decides the
                        // next step. State 0 starts a fresh file, state 2 resumes, and state 1
                        // pauses and then resumes after one second, so the stream reopens on the
                        // new source. UI refresh is held off meanwhile through isupdateUi.
                        if (isRecording) {
                            if (streamingState == 0) {
                                recordManager.start(currRecoderPath);
                            } else if (streamingState == 1) {
                                isupdateUi = false;
                                recordManager.pause();
                                li_base.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 重新开启内录音频流
                                        recordManager.resume();
                                    }
                                }, 1000);

                            } else if (streamingState == 2) {
                                recordManager.resume();
                            }

                        }

                }
                break;
            case 0:
                // Request code 0 is routed to webviewPop, so it must have been created before any
                // request with that code returns.
                webviewPop.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;

        }
    }

    private int tokenStartTime;//开始时的秒数
    private boolean onlyRecord;//是否开启限制
    private int onlyRecordTime;
    private boolean is_InternalRecording;//是否是内录

}
