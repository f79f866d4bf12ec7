package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.presenter2.RecordPresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBRealTimeTransUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.TimerEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectV1Pop;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.play.PlayText;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import cn.misatix.imagetotext.module_real_time_asr.util.SystemHelper;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.b0_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzf.easyfloat.enums.ShowPattern;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AudioDurationUtils;
import app.util.StringUtils;

import recorder.AudioRecordManager;

import app.prefs.ConfigManager;

import app.session.AppPrefs;

import config.StatReporter;

import contract.RealTimeAsrContract;

import event.RxBus;

import callbacks.FloatCallbacks;

import anim.DefaultAnimator;

import permission.FloatPermissionUtils;

public class RealTimeAsrV1Activity extends BaseActivity<RecordPresenter>
        implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener {

    private String currRecoderPath;
    public int engine_platform;
    private EditText etResult;
    private TextView etResult_fy;
    public boolean isfc;
    private LinearLayout ivFloatingWindow;
    private ImageView iv_source_sound;
    private LangSelectV1Pop langSelectV1Pop;
    private LinearLayout li_base;
    public PlayText playText;
    private RelativeLayout rlMoreLang;
    private TextView tvLang;
    private Vibrator vibrator;
    private String recordTitleName = "实时转写 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");
    private int streamingState = 0;
    private List<RealTimeTextBean> listResult = new ArrayList<>();
    private final AudioRecordManager recordManager = AudioRecordManager.getInstance();
    public boolean isSwitchPart = false;

    private int second = 0;
    private long tempTimeMillis_t = 0L;

    private long startTime_t = 0L; // 开始计时时间
    private int seconds_t = 0; // 当前秒数
    private long recordId = System.currentTimeMillis();
    private Timer timer;
    private TimerTask timerTask;
    private boolean isRecording = false;
    public int ll_tab = -1;
    private boolean onlyRecord;
    public List<MarkTimeBean> markList = new ArrayList<>();
    private String langCode = "zh";
    public int mcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_time_asr_new;
    }


    /**
     * Mode 0 starts a new file at currRecoderPath and initialises its saved data; mode 2 resumes
     * the paused recorder. Any other mode touches neither recorder, but the UI and timer are still
     * started.
     */
    private void startRecording(int recordMdoe) {
        switch (recordMdoe) {
            case 0:
                recordManager.startRecord(currRecoderPath);
                setSaveFileInitData(System.currentTimeMillis(), recordTitleName);
                break;
            case 2:
                recordManager.resumeRecord();
                break;
        }
        setTranUi(ll_tab);
        startTimer();
        setUi(recordMdoe);
        // The -9001 to -9004 codes are consumed once: mcode is reset to -1, and if recording-only
        // mode was on it is switched off and the language, floating-window and source-sound views
        // are restored.
        if (mcode == -9001 || mcode == -9002 || mcode == -9003 || mcode == -9004) {
            mcode = -1;
            if (onlyRecord) {
                onlyRecord = false;
                setviewhit(tvLang, 1);
                setviewhit(ivFloatingWindow, 1);
                setviewhit(iv_source_sound, 1);
            }
        }
        // Recognition runs only when not in recording-only mode; otherwise just audio is captured.
        if (!onlyRecord) {
            playText.start(engine_platform);
        }

    }

    /**
     * Cancels any previous Timer and TimerTask before scheduling a new one, so repeated starts
     * never leave two tasks posting duplicate TimerEvents.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timer = new java.util.Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, not the UI thread; the post-increment publishes the
                // current count and then advances it, so the first event carries the value
                // seconds_t held when the timer started.
                RxBus.getDefault().post(new TimerEvent(seconds_t++));

            }
        };
        startTime_t = SystemClock.elapsedRealtime();//获取启动到现在的毫秒
        // First tick is delayed by the leftover milliseconds of tempTimeMillis_t, so a resumed
        // count keeps its sub-second phase; ticks then follow every 1000 ms. For example, 2350 ms
        // gives a first tick after 350 ms.
        timer.schedule(timerTask, tempTimeMillis_t % 1000, 1000);
    }

    /**
     * The timer is paused before the recorder stops, so no further TimerEvents are posted after
     * recording ends. The floating message views are dropped together with the floating window, so
     * later updates cannot reach them.
     */
    private void stopRecording() {
        pauseTimer();
        recordManager.stopRecord();
        StatReporter.dismiss();
        tvMsg = null;
        tvMsgTra = null;
        playText.stop(engine_platform);
    }

    public void FloatingWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.K(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    if (isSoundSizeHit) {
                        return;
                    }
                    String is_fist = (String) ConfigManager.getPref("is_fist_floatingwindow", "");
                    // On the very first use of the floating window an active recording is paused,
                    // and one second later the first-use flag is saved and recording restarts with
                    // the current streaming state.
                    if (is_fist.equals("") && isRecording) {
                        li_base.post(new Runnable() {
                            @Override
                            public void run() {
                                pauseRecording();
                            }
                        });
                    }
                    if (is_fist.equals("")) {
                        li_base.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ConfigManager.putPref("is_fist_floatingwindow", "is_fist_floatingwindow");
                                startRecording(streamingState);
                            }
                        }, 1000);
                    }
                    // The activity moves to the background before the floating window is shown, so
                    // only the floating window stays on screen.
                    moveTaskToBack(true);
                    isfc = true;
                    StatReporter.with(RealTimeAsrV1Activity.this).setLayout(R.layout.activity_suspended_window, view -> {
                                tvMsg = (TextView) view.findViewById(R.id.tv_msg);
                                tvMsgTra = (TextView) view.findViewById(R.id.tv_msg_tra);
                                rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
                                ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
                                sl_view = (ScrollBottomScrollView) view.findViewById(R.id.sl_view);
                                sl_view_fy = (ScrollBottomScrollView) view.findViewById(R.id.sl_view_fy);
                                re_tis = (RelativeLayout) view.findViewById(R.id.re_tis);
                                im_finsh = (ImageView) view.findViewById(R.id.im_finsh);
                                im_home = (ImageView) view.findViewById(R.id.im_home);
                                // Three seconds after the window is built, its title bar is hidden
                                // and the content's top margin is set to 0, so the text takes the
                                // freed space.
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
                                        // A click within 500 ms of the previous one brings the app
                                        // back to the front and closes the window; a single click
                                        // only toggles the title bar.
                                        if (isFastRepeatClick(500)) {
                                            SystemHelper.setTopApp(RealTimeAsrV1Activity.this);
                                            StatReporter.dismiss();
                                            tvMsg = null;
                                            tvMsgTra = null;
                                        } else {
                                            if (rl_title.getVisibility() == View.VISIBLE) {
                                                rl_title.setVisibility(View.INVISIBLE);
                                            } else {
                                                rl_title.setVisibility(View.VISIBLE);
                                                rl_title.setAlpha(1.0f);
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
                                        SystemHelper.setTopApp(RealTimeAsrV1Activity.this);
                                        StatReporter.dismiss();
                                        tvMsg = null;
                                        tvMsgTra = null;
                                    }
                                });
                                // The window opens with the current transcript scrolled to the
                                // end; the translation pane is shown only when ll_tab is 2.
                                tvMsg.setText(etResult.getText().toString());
                                scrollDown(sl_view, 2);
                                if (ll_tab == 2) {
                                    sl_view_fy.setVisibility(View.VISIBLE);
                                    tvMsgTra.setText(etResult_fy.getText().toString());
                                    scrollDown(sl_view_fy, 2);
                                } else {
                                    sl_view_fy.setVisibility(View.GONE);
                                }
                            })
                            .registerCallbacks(new FloatCallbacks() {
                                @Override
                                public void createdResult(boolean isCreated, @Nullable String msg, @Nullable View view) {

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
                                    new StringBuilder().append(!AppPrefs.isCurrentVip()).append("==").append(onlyRecord);
                                    // When the window closes, a non-VIP user in recording-only
                                    // mode has the result text set again and is then shown a limit
                                    // prompt, which depends on the package name.
                                    if (AppPrefs.isCurrentVip() == false && onlyRecord) {
                                        String text = etResult.getText().toString();
                                        etResult.setText("");
                                        etResult.setText(text);
                                        if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                                            showAsrOverrunDialog();
                                        } else {
                                            setzd();
                                        }

                                    }
                                }

                                @Override
                                public void touchEvent(@NotNull View view, @NotNull MotionEvent event) {
                                }

                                @Override
                                public void drag(@NotNull View view, @NotNull MotionEvent event) {

                                }

                                @Override
                                public void dragEnd(@NotNull View view) {

                                }
                            })
                            .setShowPattern(ShowPattern.ALL_TIME)
                            .setMatchParent(true, false)
                            .setAnimator(new DefaultAnimator())
                            .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 500)
                            .show();
                }

                @Override
                public void onDenied() {
                    showToast("请开启悬浮窗权限后再进行下一步");
                }
            });
        }
    }

    /**
     * 每10秒保存一次已消耗的转写时长
     */
    public void PrintTIme(int currentSeconds) {
        // Saves at every tenth second, never at second 0, and only while recognition runs. The
        // saved value is second minus the token start time; for example, second 130 and start 100
        // save 30.
        if (currentSeconds > 0 && !onlyRecord && currentSeconds % 10 == 0) {
            int s = second - playText.gettokenStartTime();
            playText.savePrintTime(s);
        }
    }

    public int try_max_time;

    public int min;
    public int max;
    public boolean isSoundSizeHit;

    private void vibrate() {
        boolean hasVibrator = vibrator.hasVibrator();
        if (hasVibrator) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新增方法
                vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(10);
            }
        }
    }

    private void updateDb() {
        try {
            RealTimeTransBean bean = new RealTimeTransBean();
            bean.setCreateTime(System.currentTimeMillis());
            // HTML escaping is disabled so characters such as '<' stay literal in the JSON. The
            // "<br><br>" markers added by addNewLine are then turned into blank lines.
            String json = new GsonBuilder().disableHtmlEscaping().create().toJson(listResult);
            if (json.contains("<br><br>")) {
                json = json.replaceAll("<br><br>", "\n\n");
            }

            bean.setTextResult(json);
            // Looks up the audio record saved for this recordId; if it is missing, the call that
            // follows throws, and the catch below skips the whole update.
            AudioFileBean audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(recordId);
            bean.setFileLocalPath(audioFileBean.getFileLocalPath());
            // The transcript row is inserted first because its generated id is stored on the audio
            // record as the link to it.
            long orderId = DBRealTimeTransUtils.insertFile(bean);

            audioFileBean.setSwitchTextOrderId(orderId + "");
            //保存数据库
            audioFileBean.setShowStatus(1);
            audioFileBean.setFileType(3);
            audioFileBean.setAsrLang(langCode);
            audioFileBean.setCreateTime(System.currentTimeMillis());
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            audioFileBean.setFileSize(b0_2.K(currRecoderPath));
            audioFileBean.setDuration(AudioDurationUtils.getDuration(currRecoderPath));
            audioFileBean.setFileName(StringUtils.getFileName(currRecoderPath));
            if (markList.size() > 0) {
                audioFileBean.setAsrMakeTime(new Gson().toJson(markList));
            }
            // The switch-part flag is set for a non-VIP session longer than try_max_time seconds,
            // or for a VIP session where isSwitchPart is set; nothing here ever clears it.
            if (!AppPrefs.isCurrentVip() && second > try_max_time) {
                //非会员超出试用时长作标记
                audioFileBean.setSwitchPart(true);
            }
            if (AppPrefs.isCurrentVip() && isSwitchPart) {
                //会员切割过也作标记
                audioFileBean.setSwitchPart(true);
            }
            audioFileBean.setContentText(json);

            DBAudioFileUtils.updateAudioFileBean(audioFileBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int random_number = 0;
    public int count_jh = 0;

    /**
     * Counts sentence-ending marks, both full-width and ASCII, across calls through count_jh.
     * After every random_number marks it appends "<br><br>" and resets the count; for example,
     * with random_number 3 the break follows every third mark. If random_number is 0 or less,
     * every mark gets a break.
     */
    public String addNewLine(String text) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            result.append(c);
            if (c == '？' || c == '?' || c == '！' || c == '!' || c == '。' || c == '.') {
                count_jh += 1;
                if (count_jh >= random_number) {
                    count_jh = 0;
                    result.append("<br><br>"); // 在问号、叹号或句号后添加换行符
                }
            }
        }
        // Swapping "<br><br>" for the same text changes nothing.
        return result.toString().replaceAll("<br><br>", "<br><br>");
    }

    public int getRandomNumber() {
        // Returns a value from min to max inclusive; for example, min 2 and max 4 gives 2, 3 or 4.
        // nextInt throws if max is less than min.
        return new Random().nextInt(max - min + 1) + min;
    }


    private Bitmap takeScreenshot(View view) {
        // Draws the view at its current size; a view not yet laid out has width or height 0, and
        // createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * dp转像素
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources()
                .getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 10 dp at density
        // 2.75 gives 27.5 plus 0.5, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    private ScrollBottomScrollView sl_view;
    private ScrollBottomScrollView sl_view_fy;
    private LinearLayout ll_content;
    private RelativeLayout rl_title;
    private RelativeLayout re_tis;
    private ImageView im_finsh;
    private ImageView im_home;
    private TextView tvMsg;//悬浮窗消息
    private TextView tvMsgTra;//悬浮窗消息

    public boolean checkFloatingPermission(Context context) {
        if (FloatPermissionUtils.checkPermission(context)) {
            return true;
        } else {
            return false;
        }
    }

    public void clerPrintTime() {
        ConfigManager.putPref("zx_consume_time", 0);
        ConfigManager.putPref("zx_third_token", "");
        ConfigManager.putPref("zx_language", "");
        ConfigManager.putPref("zx_platform", "");
    }

    public boolean getLangIsVip() {
        // Only a non-VIP user on the translation tab (2) is checked. If the saved config sets
        // is_only_vip_use_2 to 1, the tab is set from whether the language label contains "→", the
        // tab is saved, a VIP prompt is shown, and true is returned. A config that is missing or
        // fails to parse returns false.
        if (AppPrefs.isCurrentVip() == false && ll_tab == 2) {
            String config111 = (String) ConfigManager.getPref("livevoice_translation_config", "");
            if (!TextUtils.isEmpty(config111)) {
                try {
                    JSONObject jsonObject11 = new JSONObject(config111);
                    if (jsonObject11.getInt("is_only_vip_use_2") == 1) {
                        if (tvLang.getText().toString().trim().contains("→")) {
                            ll_tab = 2;
                            ConfigManager.putPref("code_id_sole_ll_tab", 2);
                        } else {
                            ll_tab = 1;
                            ConfigManager.putPref("code_id_sole_ll_tab", 1);
                        }
                        showVipHitDialog("会员功能", false, true, false, "该功能是会员功能，开通\n会员后继续使用");
                        if (langSelectV1Pop != null) {
                            langSelectV1Pop.dismiss();
                        }
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        return false;
    }

    public int getScrollViewVisibleHeight(ScrollView scrollView) {
        int scrollViewHeight = scrollView.getHeight();
        int[] scrollViewLocation = new int[2];
        scrollView.getLocationOnScreen(scrollViewLocation);
        Display display = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        int screenHeight = screenSize.y;
        // The visible height is capped at the distance from the view's top edge to the bottom of
        // the screen.
        int visibleHeight = Math.min(scrollViewHeight, screenHeight - scrollViewLocation[1]);
        return visibleHeight;
    }

    public int getTextViewVisibleHeight(ScrollView scrollView, EditText editText) {
        Rect scrollViewRect = new Rect();
        scrollView.getHitRect(scrollViewRect);
        Rect editTextRect = new Rect();
        editText.getGlobalVisibleRect(editTextRect);
        // The text rectangle is clipped to the scroll view's bounds before its height is taken.
        if (editTextRect.top < scrollViewRect.top) {
            editTextRect.top = scrollViewRect.top;
        }
        if (editTextRect.bottom > scrollViewRect.bottom) {
            editTextRect.bottom = scrollViewRect.bottom;
        }
        int visibleHeight = editTextRect.height();
        return visibleHeight;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down anywhere on the screen hides the language list, and the event is still
        // passed on as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            rlMoreLang.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(ev);
    }
}
