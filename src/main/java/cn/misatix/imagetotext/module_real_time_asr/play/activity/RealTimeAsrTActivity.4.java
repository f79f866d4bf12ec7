package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import contract.RealTimeAsrContract;
import app.presenter2.RecordPresenter;
import app.prefs.ConfigManager;
import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.AsrResultBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.TimeUtils;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

import recorder.AudioRecordManager;

public class RealTimeAsrTActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener, SpeechEngine.SpeechListener {

    public AudioManager audioManager;
    private static String REGEX_CHINESE = "[\u4e00-\u9fa5]"; // 中文正则
    private LinearLayout rl_govip;
    private LinearLayout li_view_fy;
    private ImageView iv_tran_check;
    private boolean onlyRecord;

    private LinearLayout li_base;
    private EditText etResult;
    private TextView etResult_fy;
    private ImageView iv_navigation_bar_left;
    private ImageView ivSize;
    private LinearLayout tv_text_size;
    private ImageView iv_source_sound;//原文
    private ImageView iv_bot_xx;
    private ImageView im_default;
    private ImageView ivFloating;
    private int streamingState = 0;
    private Timer timer;
    private LinearLayout llResultInfo;
    private LinearLayout llEditName;
    private RelativeLayout rl_base_play;
    private LinearLayout llVip;
    private LinearLayout llVip1;
    private LinearLayout llNoVip;
    private RelativeLayout rl_sound_size;
    private TextView tv_sound_size;
    private boolean isUserTouch = false;
    private boolean isUserTouch_fy = false;
    private TextView tvNoVipTime;
    private TextView tvNoVipMsg;
    private TextView tvNovipHit;
    private TextView tvFileName;
    private TextView tvFileTime;
    private TextView tvLang;
    private String recordTitleName = "实时转写 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");

    private liveSupportLangConfigBean.LiveSupportLang.Value langbean;//语言
    public String live_voice_line_feed_type;
    public int random_number;

    private List<RealTimeTextBean> listResult = new ArrayList<>();
    private final AudioRecordManager recordManager = AudioRecordManager.getInstance();
    private LinearLayout ivSave;
    private LinearLayout ivStop;
    private LinearLayout ivFloatingWindow;
    private ImageView ivPlayPause;
    private View ll_bottom_tool;
    private LinearLayout ll_bottom_tool_1;
    public long pauseTime = 0;
    private long tempTimeMillis_t = 0;// 累计的计时时长
    private long startTime_t = 0;// 每段开始的时刻
    private long pauseTime_t = 0;// 每段暂停的时刻

    private LinearLayout ivRtHit;
    private TextView tvResultNums;
    private TextView tvResultTime;
    private TextView tv_ui_title;
    private LottieAnimationView la_left;
    private LottieAnimationView la_left_err;
    private TextView tv_gougou;
    private LottieAnimationView la_play_pause;

    private TextView tv_go_vip2;
    private TextView tv_floating;
    private TextView tv_size;
    private ImageView im_gougou;
    private TextView tv_go_vip1;
    private View rv_mark;
    private TextView tv_mark;
    private TextView tv_mark_num;
    private TextView tv_source_sound;//原文
    private ScrollBottomScrollView scrollView;//下翻页
    private ScrollBottomScrollView scrollView_fy;//下翻页
    private ImageView iv_sc_bottom;//滚动到最底部
    private LinearLayout ll_zd;

    // 翻译相关
    private int traErrNum;
    private int rtt_translate_all_num;
    private int rtt_translate_num;
    public int ll_tab = -1;


    private void initView() {
        la_left = findViewById(R.id.la_left);
        la_left_err = findViewById(R.id.la_left_err);
        la_play_pause = findViewById(R.id.iv_play_pause_an);
        im_gougou = findViewById(R.id.im_gougou);
        tv_ui_title = findViewById(R.id.tv_ui_title);
        iv_navigation_bar_left = findViewById(R.id.iv_navigation_bar_left);
        iv_navigation_bar_left.setOnClickListener(this);
        ivSize = findViewById(R.id.iv_size);
        tv_text_size = findViewById(R.id.tv_text_size);
        tv_text_size.setOnClickListener(this);

        rv_mark = findViewById(R.id.rv_mark);
        rv_mark.setOnClickListener(this);
        tv_mark = findViewById(R.id.tv_mark);
        tv_mark_num = findViewById(R.id.tv_mark_num);

        //原文
        tv_source_sound = findViewById(R.id.tv_source_sound);
        tv_source_sound.setOnClickListener(this);
        iv_source_sound = findViewById(R.id.iv_source_sound);
        iv_source_sound.setOnClickListener(this);


        ivFloating = findViewById(R.id.iv_floating);
        ivFloatingWindow = findViewById(R.id.iv_floating_window);
        tv_floating = findViewById(R.id.tv_floating);
        tv_size = findViewById(R.id.tv_size);
        tv_gougou = findViewById(R.id.tv_gougou);

        ivFloatingWindow.setOnClickListener(this);
        ivPlayPause = findViewById(R.id.iv_play_pause);
        ll_bottom_tool_1 = findViewById(R.id.ll_bottom_tool_1);
        im_default = findViewById(R.id.im_default);
        ivSave = findViewById(R.id.iv_save);
        ivStop = findViewById(R.id.iv_stop);
        ll_bottom_tool = findViewById(R.id.ll_bottom_tool);
        rl_base_play = findViewById(R.id.rl_base_play);
        rl_base_play.setOnClickListener(this);

        etResult_fy = findViewById(R.id.et_result_fy);
        etResult = findViewById(R.id.et_result);
        // The result view is disabled so the streamed text cannot be edited while it is being
        // replaced.
        etResult.setEnabled(false);//禁止修改
        ivRtHit = findViewById(R.id.iv_rt_hit);
        tvFileName = findViewById(R.id.tv_file_name);
        tvFileTime = findViewById(R.id.tv_file_time);
        tvResultTime = findViewById(R.id.tv_result_time);
        iv_bot_xx = findViewById(R.id.iv_bot_xx);
        iv_bot_xx.setOnClickListener(this);
        tvResultNums = findViewById(R.id.tv_result_num);
        llResultInfo = findViewById(R.id.ll_result_info);
        llEditName = findViewById(R.id.ll_edit_name);
        li_base = findViewById(R.id.li_base);
        llVip = findViewById(R.id.ll_vip);
        llVip1 = findViewById(R.id.ll_vip1);
        llNoVip = findViewById(R.id.ll_no_vip);
        llNoVip.setOnClickListener(this);
        tvNoVipTime = findViewById(R.id.tv_no_vip_time);
        tvNoVipMsg = findViewById(R.id.tv_no_vip_msg);
        tvNovipHit = findViewById(R.id.tv_no_vip_hit);
        rl_sound_size = findViewById(R.id.rl_sound_size);
        tv_sound_size = findViewById(R.id.tv_sound_size);
        rl_sound_size.setOnClickListener(this);
        //下拉到底
        scrollView = findViewById(R.id.scroll_view);
        scrollView_fy = findViewById(R.id.scroll_view_fy);
        li_view_fy = findViewById(R.id.li_view_fy);
        iv_tran_check = findViewById(R.id.iv_tran_check);
        iv_tran_check.setOnClickListener(this);

        iv_sc_bottom = findViewById(R.id.iv_sc_bottom);
        iv_sc_bottom.setOnClickListener(this);

        tvLang = findViewById(R.id.tv_lang);
        tv_go_vip1 = findViewById(R.id.tv_go_vip1);
        tv_go_vip1.setOnClickListener(this);
        tv_go_vip2 = findViewById(R.id.tv_go_vip2);
        tv_go_vip2.setOnClickListener(this);

        ll_zd = findViewById(R.id.ll_zd);
        rl_govip = findViewById(R.id.rl_govip);
        rl_govip.setOnClickListener(this);

        findViewById(R.id.iv_navigation_bar_right).setOnClickListener(this);
        ivPlayPause.setOnClickListener(this);
        ivSave.setOnClickListener(this);
        ivStop.setOnClickListener(this);
        llEditName.setOnClickListener(this);
        findViewById(R.id.iv_close_hit).setOnClickListener(this);
        findViewById(R.id.iv_close_hit1).setOnClickListener(this);
        findViewById(R.id.tv_go_record).setOnClickListener(this);
        findViewById(R.id.tv_lang).setOnClickListener(this);
        // The views are reset before the title, time and text size are filled in.
        resetView();
        long startS = System.currentTimeMillis();
        // This overwrites the title set at field initialisation, so the shown file name uses the
        // "录音实时转写" prefix.
        recordTitleName =  "录音实时转写 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");

        tvFileName.setText(recordTitleName);
        tvFileTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), "MM月dd日 HH:mm"));

        // The saved text size, default 16 sp, applies to both the source and translation panes.
        int pref = (Integer) ConfigManager.getPref("text_size", 16);
        etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, pref);
        etResult_fy.setTextSize(TypedValue.COMPLEX_UNIT_SP, pref);

        //初始化监听
        initevent();
    }

    private void initevent() {

        //手触摸时 触发 判断是否到最底
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isUserTouch = true;
                scrollView.setUserTouch(isUserTouch);

                //识别中
                if (streamingState != 0) {
                    // Posting lets the layout finish before heights are measured.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!scrollAtBottom()) {
                                iv_sc_bottom.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

                // Returning false leaves the touch to the ScrollView so it still scrolls.
                return false;
            }

            // This only checks whether the content fits inside the view, not the scroll position.
            // It needs the ScrollView to have a child.
            private boolean scrollAtBottom() {
                int scrollY = scrollView.getHeight();
                int contentH = scrollView.getChildAt(0).getHeight();
                return contentH <= scrollY;
            }
        });


        //手触摸时 触发 判断是否到最底
        scrollView_fy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN marks the translation pane as touched by the user. The main
                // pane marks every touch event instead.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    isUserTouch_fy = true;
                    scrollView_fy.setUserTouch(isUserTouch_fy);
                }
                //识别中
                if (streamingState != 0) {
                    scrollView_fy.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!scrollAtBottom_fy()) {
                                iv_sc_bottom.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                }

                return false;
            }

            private boolean scrollAtBottom_fy() {
                int scrollY = scrollView_fy.getHeight();
                int contentH = scrollView_fy.getChildAt(0).getHeight();
                return contentH <= scrollY;
            }
        });


        scrollView.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                //判断 是否是用户主动滑动，
                isUserTouch = false;  //触底 自动变成false

                // The 200 ms delay hides the button after a touch may have shown it, so a quick
                // fling to the bottom does not leave it visible.
                li_base.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_sc_bottom.setVisibility(View.GONE);
                    }
                }, 200);


            }

            @Override
            public void onScrollChanged(View view, int i, int oldY, int i2, int newY) {
            }
        });


        scrollView_fy.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                //判断 是否是用户主动滑动，
                isUserTouch_fy = false;  //触底 自动变成false
                li_base.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_sc_bottom.setVisibility(View.GONE);
                    }
                }, 200);
            }

            @Override
            public void onScrollChanged(View view, int i, int i1, int i2, int i3) {
            }
        });
    }

    /**
     * 获取 AudioManager
     */
    private void initsadad() {
        // The AudioManager is looked up once and reused.
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

    }

    private void showFloatingWindowIfNeeded() {
        // In record-only mode the floating window is never shown.
        if (this.onlyRecord) {
            return;
        }
        FloatingWindow();
    }

    /**
     * 处理语音识别结果
     */
    private void handleAsrResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // 只有result才显示结果
            if (!jsonObject.has("result")) {
                return;
            }
            // text 为空时不处理
            String text = jsonObject.getJSONArray("result").getJSONObject(0).getString("text").trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            AsrResultBean asrResultBean = new Gson().fromJson(jsonObject.getJSONArray("result").getJSONObject(0).toString(), AsrResultBean.class);
            // The definite flag of the first utterance decides whether this segment is final or
            // will be replaced by a later result.
            boolean definite = asrResultBean.getUtterances().get(0).getDefinite();
            long timeMillis = System.currentTimeMillis();
            text = asrResultBean.getText();
            // 如果语言是英文 进行潜在的特殊处理，比如移除中文字符
            if (langbean.getPlatform_ext().getHs().getCode().equals("volcengine_streaming_en")) {
                // 移除中文字符的逻辑
                text = text.replaceAll(REGEX_CHINESE, "");
            }

            RealTimeTextBean realTimeTextBean = new RealTimeTextBean();
            realTimeTextBean.setFinal(definite);
            realTimeTextBean.setSentences(text);
            // Engine times are relative to the current recording session. Adding pauseTime moves
            // them onto the whole recording's timeline. If the engine reports start after end, the
            // two are swapped so start_time <= end_time always holds in the stored bean.
            long start_time = asrResultBean.getUtterances().get(0).getStart_time().intValue();
            long end_time = asrResultBean.getUtterances().get(0).getEnd_time().intValue();
            if (start_time <= end_time) {
                realTimeTextBean.setStart_time(start_time + pauseTime);
                realTimeTextBean.setEnd_time(end_time + pauseTime);
            } else {
                realTimeTextBean.setStart_time(end_time + pauseTime);
                realTimeTextBean.setEnd_time(start_time + pauseTime);
            }
            // 创建 json 字符串
            String json = new Gson().toJson(realTimeTextBean);

            // Only the last entry can be a partial segment: a non-final result is replaced by the
            // next result, so the list holds at most one trailing partial and the text does not
            // repeat as it grows.
            if (listResult.size() > 0) {
                if (!listResult.get(listResult.size() - 1).isFinal()) {
                    listResult.remove(listResult.size() - 1);
                }
            }
            //添加分行符 开关条件
            if (realTimeTextBean.isFinal() && !live_voice_line_feed_type.equals("0")) {
                if (!TextUtils.isEmpty(live_voice_line_feed_type) && live_voice_line_feed_type.equals("1")) {
                    //每段显示后换一行
                    random_number = 1;
                } else if (!TextUtils.isEmpty(live_voice_line_feed_type) && live_voice_line_feed_type.contains(",")) {
                    //随机字数换行
                    random_number = getRandomNumber();
                }
                String sentences = realTimeTextBean.getSentences();
                if (!TextUtils.isEmpty(sentences)) {
                    realTimeTextBean.setSentences(addNewLine(sentences));
                }
            }
            listResult.add(realTimeTextBean);

            String listJson = new Gson().toJson(listResult);
            //渲染结果
            renderResults();
            //翻译
            if (!AppPrefs.isCurrentVip()) {
                // Non-VIP users get a translation only while rtt_translate_all_num is below
                // rtt_translate_num and fewer than 3 translation errors have occurred; both
                // conditions also require a final segment and ll_tab == 2.
                if (realTimeTextBean.isFinal() && ll_tab == 2 && traErrNum < 3 && rtt_translate_all_num < rtt_translate_num) {   //实时转写-翻译次数thres
                    //翻译
                    translate_new(realTimeTextBean);
                }
            } else {//vip
                // VIP users skip the count limit, but translation still stops after 3 errors and
                // only final segments on tab 2 are sent.
                if (realTimeTextBean.isFinal() && ll_tab == 2 && traErrNum < 3) {
                    //翻译
                    translate_new(realTimeTextBean);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 重试初始化engine
     */
    private void retryEngineInit() {
        initEngine();
    }

    /**
     * The timer is paused and the recorder stopped before the engine for the current platform. A
     * platform other than "yt" or "hs" leaves the engine running.
     */
    private void pauseRecording() {
        pauseTimer();
        recordManager.pause();
        if (langbean.getPlatform().equals("yt")) {
            stopYtBtnClicked();
        } else if (langbean.getPlatform().equals("hs")) {
            stopEngineBtnClicked();
        }
    }


    /**
     * 暂停计时器
     */
    private void pauseTimer() {
        // 获取开始暂停点
        pauseTime_t = SystemClock.elapsedRealtime();
        // 累计时长 = 之前的暂停次数累计的时刻 + 每次暂停时刻 - 开始时刻
        tempTimeMillis_t += pauseTime_t - startTime_t;
        // Timer.cancel cannot be undone, so the reference is cleared and a new Timer must be
        // created to resume.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
