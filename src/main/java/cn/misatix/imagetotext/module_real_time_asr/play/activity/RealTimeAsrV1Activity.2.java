package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.Intent;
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

import app.audio.recording.DataListener;
import app.audio.recording.RecordStateListener;
import app.audio.recording.SoundSizeListener;

import app.presenter2.RecordPresenter;

import app.prefs.ConfigManager;
import app.prefs.SharedPrefsWriter;

import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.play.PlayText;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.TimeUtils;
import com.zlw.main.recorderlib.recorder.RecordTService;
import com.zlw.main.recorderlib.utils.RecordHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import contract.RealTimeAsrContract;

import recorder.AudioRecordManager;

public class RealTimeAsrV1Activity extends BaseActivity<RecordPresenter>
        implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener {

    private final AudioRecordManager recordManager = AudioRecordManager.getInstance();
    private List<RealTimeTextBean> listResult = new ArrayList<>();


    private int streamingState = 0;
    private boolean isSaveRecord;
    private long tempTimeMillis_t = 0;
    private Timer timer;

    private long startTime_t = 0;
    private long pauseTime_t = 0;

    private TextView tv_gougou, tv_floating, tv_size;
    private View ll_bottom_tool;
    private ImageView im_default;
    private LottieAnimationView la_play_pause, la_left, la_left_err;

    private ImageView ivPlayPause, im_gougou, ivSize, iv_sc_bottom;
    private LinearLayout li_base, ivSave;
    private LinearLayout tv_text_size;
    private ImageView ivFloating;
    private LinearLayout ll_bottom_tool_1;
    private TextView tv_ui_title;
    private LinearLayout ll_zd;

    private ImageView iv_navigation_bar_left;


    private EditText etResult;
    private TextView etResult_fy;
    private TextView tvNoVipTime, tvNoVipMsg, tvNovipHit,tv_mark_num;

    private TextView tvFileName;
    private TextView tvFileTime;
    private TextView tvResultNums, tv_mark;
    private TextView tvResultTime, tv_sound_size;

    private RelativeLayout rlMoreLang;

    private View rv_mark;
    private TextView tv_source_sound;
    private ImageView iv_source_sound;
    private LinearLayout ivFloatingWindow;
    private ImageView ivMoreLang;
    private ImageView iv_bot_xx;
    private LinearLayout llResultInfo, llVip, llVip1, llNoVip;
    private LinearLayout llEditName;
    private LinearLayout ivStop;
    private LinearLayout ivRtHit;

    private LinearLayout rl_govip;
    private ImageView iv_tran_check;
    private LinearLayout li_view_fy;

    private boolean isUserTouch = false;
    private boolean isUserTouch_fy = false;
    private RelativeLayout rl_base_play, rl_sound_size;
    private ScrollBottomScrollView scrollView, scrollView_fy;

    private TextView tv_go_vip1, tv_go_vip2, tvLang;

    public PlayText playText;
    public int volume_num;
    public int engine_platform;

    private boolean isRecording = false;
    private boolean onlyRecord;
    /**
     * ll_tab holds -1 until a tab is chosen.
     */
    public int ll_tab = -1;// 1 原文  2.翻译

    private int rtt_translate_num;
    private int rtt_translate_all_num;
    private int traErrNum;
    public int random_number;
    public String live_voice_line_feed_type;//实时转写换行符
    private boolean is_InternalRecording = false;


    private void initRecordEvent() {
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onError(String error) {
                new StringBuilder().append("onError==").append(error);
            }

            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                new StringBuilder().append("onStateChange==").append(state.name());
                switch (state) {
                    // streamingState uses 0 for not started, 1 for recording, 2 for paused and 3
                    // for finished. The touch handlers rely on 0 meaning nothing is streaming.
                    case PAUSE:
                        streamingState = 2;
                        isRecording = false;
                        setUi(streamingState);
                        break;
                    case RECORDING:
                        isRecording = true;
                        streamingState = 1;
                        setUi(streamingState);
                        break;
                    case FINISH:
                        streamingState = 3;
                        isRecording = false;
                        // On FINISH the recording is marked as saved and pending prefs are flushed
                        // before the transcription time is shown and the recording service is
                        // stopped.
                        isSaveRecord = true;
                        SharedPrefsWriter.flush();
                        showRecodeTransTime();
                        Intent intent = new Intent(RealTimeAsrV1Activity.this, RecordTService.class);
                        stopService(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        recordManager.setSoundSizeListener(new SoundSizeListener() {
            @Override
            public void onSoundSize(int db) {
                new StringBuilder().append("onSoundSize=")
                        .append(String.format(Locale.getDefault(), "声音大小：%s db", db));
                // Quiet but positive levels (1 to 44 db) are counted per callback. After more than
                // 7200 such readings in a row, the counter resets, the sound-size hint is shown
                // and onlyRecord is set. The engine is then stopped, so audio keeps being recorded
                // but is no longer fed to recognition.
                if (db > 0 && db < 45) {
                    volume_num += 1;
                    if (volume_num > 7200) {
                        volume_num = 0;
                        rl_sound_size.setVisibility(View.VISIBLE);
                        onlyRecord = true;
                        playText.stop(engine_platform);
                    }
                } else if (db < 0) {
                    volume_num++;
                    new StringBuilder().append("volume_num=").append(volume_num);
                    if (volume_num > 100) {
                        if (is_InternalRecording) {
                            volume_num = 0;
                            tv_sound_size.setVisibility(View.VISIBLE);
                        }
                        if (ConfigManager.getPref("asr_soundsize_dialog", "").equals("")) {
                            ConfigManager.putPref("asr_soundsize_dialog", "true");
                            showsoundSizeHitDialog();
                        }
                    }
                } else {
                    tv_sound_size.setVisibility(View.GONE);
                    volume_num = 0;
                }
            }
        });

        recordManager.setDataListener(new DataListener() {
            @Override
            public void onData(byte[] data) {
                // Once onlyRecord is set, captured audio is no longer forwarded to the recognition
                // engine.
                if (!onlyRecord) {
                    playText.setExternalAudioData(data, data.length);
                }
            }
        });
    }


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

        tv_source_sound = findViewById(R.id.tv_source_sound);
        tv_source_sound.setOnClickListener(this);
        iv_source_sound = findViewById(R.id.iv_source_sound);
        iv_source_sound.setOnClickListener(this);

        ivFloating = findViewById(R.id.iv_floating);

        rlMoreLang = findViewById(R.id.rl_more_lang);
        ivMoreLang = findViewById(R.id.iv_more_lang);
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
        // The result field is display-only while transcribing.
        etResult.setEnabled(false);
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

        scrollView = (ScrollBottomScrollView) findViewById(R.id.scroll_view);
        scrollView_fy = (ScrollBottomScrollView) findViewById(R.id.scroll_view_fy);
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

        findViewById(R.id.ll_edit_name).setOnClickListener(this);
        findViewById(R.id.iv_close_hit).setOnClickListener(this);
        findViewById(R.id.iv_close_hit1).setOnClickListener(this);
        findViewById(R.id.tv_go_record).setOnClickListener(this);
        findViewById(R.id.tv_lang).setOnClickListener(this);
        // resetView runs before the title and date are filled in and the saved text size is
        // applied.
        resetView();

        // Replaces the field's default title with the recording-specific one, dated at view setup.
        recordTitleName = "录音实时转写 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");
        tvFileName.setText(recordTitleName);
        tvFileTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), "MM月dd日 HH:mm"));
        // The saved text size defaults to 16 dip and is applied to both the original and the
        // translated text.
        int text_size = (int) ConfigManager.getPref("text_size", 16);
        etResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, text_size);
        etResult_fy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, text_size);


        initevent();

    }

    private String recordTitleName = "实时转写 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");

    private void initevent() {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event, not only ACTION_DOWN, marks the original-text view as
                // user-touched, which the scroll view uses to hold off auto-scrolling. Returning
                // false leaves normal scrolling intact.
                isUserTouch = true;
                scrollView.setUserTouch(isUserTouch);
                // The height check is posted so that it runs after layout. The "latest" button
                // appears only if the content is taller than the scroll view while streaming.
                if (streamingState != 0) {
                    //获取到父布局高度
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            //存储原文的父布局高度
                            int scrollContainerHeight = scrollView.getHeight();
                            //获取滚动内容的高度,如果滚动内容的高度大于父布局高度则显示“最新”文案
                            if (scrollView.getChildAt(0).getHeight() > scrollContainerHeight) {
                                iv_sc_bottom.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

                return false;
            }
        });
        scrollView_fy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The translation view sets its touch flag only on ACTION_DOWN, unlike the
                // original-text view.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    isUserTouch_fy = true;
                    scrollView_fy.setUserTouch(isUserTouch_fy);
                }
                if (streamingState != 0) {
                    scrollView_fy.post(new Runnable() {
                        @Override
                        public void run() {
                            //存储译文的父布局高度
                            int scrollContainerHeight = scrollView_fy.getHeight();
                            //获取滚动内容的高度,如果滚动内容的高度大于父布局高度则显示“最新”文案
                            if (scrollView_fy.getChildAt(0).getHeight() > scrollContainerHeight) {
                                iv_sc_bottom.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                new StringBuilder().append("4444444444444444444444445555").append(isUserTouch_fy);
                return false;
            }
        });
        scrollView.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                // Reaching the bottom clears the touch flag so auto-scrolling can resume. The
                // button is hidden after 200 ms, not at once.
                isUserTouch = false;
                li_base.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new StringBuilder().append("srollToBottom1111:").append(isUserTouch);
                        iv_sc_bottom.setVisibility(View.GONE);
                    }
                }, 200);

            }

            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
            }
        });
        scrollView_fy.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                // Same as the original-text view: reaching the bottom re-enables auto-scrolling
                // and hides the shared "latest" button after 200 ms.
                isUserTouch_fy = false;
                new StringBuilder().append("444444444444444444444444").append(isUserTouch_fy);
                li_base.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_sc_bottom.setVisibility(View.GONE);
                    }
                }, 200);
            }

            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {

            }
        });
    }

    /**
     * The timer is frozen first so that the accumulated time matches the moment of pausing, then
     * recording and recognition are stopped.
     */
    private void pauseRecording() {
        pauseTimer();
        recordManager.pause();
        playText.stop(engine_platform);
    }

    private void pauseTimer() {
        // Adds the length of the segment that just ended to tempTimeMillis_t. Example: startTime_t
        // 10000 and pause at 25000 add 15000 ms. Elapsed realtime is used so that wall-clock
        // changes do not skew the total. startTime_t must have been set when the segment began, or
        // the added amount is wrong.
        pauseTime_t = SystemClock.elapsedRealtime();
        tempTimeMillis_t = tempTimeMillis_t + (pauseTime_t - startTime_t);
        // The timer is cancelled and dropped so that a later resume can create a fresh one; a
        // cancelled Timer cannot be rescheduled.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void playRealTimeText(RealTimeTextBean bean, int rank) {
//        判断listResult末尾是否为 isFinal=false 的数据，如果存在，则删除。
//        将返回的数据添加到末尾。
        if (listResult.size() > 0 && !listResult.get(listResult.size() - 1).isFinal()) {
            listResult.remove(listResult.size() - 1);
        }
        // Line-break handling applies only to final results, and only when the line-feed setting
        // is not "0". The equals call is made on live_voice_line_feed_type directly, so the field
        // must be non-null whenever a final result arrives.
        if (bean.isFinal() && !live_voice_line_feed_type.equals("0")) {
            // Setting "1" fixes random_number at 1. A comma-separated setting picks it through
            // getRandomNumber. Any other value leaves random_number as it was before addNewLine
            // runs.
            if (!TextUtils.isEmpty(live_voice_line_feed_type) && live_voice_line_feed_type.equals("1")) {
                random_number = 1;
            } else if (!TextUtils.isEmpty(live_voice_line_feed_type) && live_voice_line_feed_type.contains(",")) {
                random_number = getRandomNumber();
            }
            String sentences = bean.getSentences();
            if (!TextUtils.isEmpty(sentences)) {
                String s = addNewLine(sentences);
                bean.setSentences(s);
            }
        }

        listResult.add(bean);

        if (rank == 1) {
            // For rank 1 only, a freshly added entry is discarded when the entry before it is
            // final and the new one starts before that final one ended. Such an entry overlaps
            // audio that is already committed. Example: previous final end_time 5200, new
            // start_time 5000, so the new entry is removed. With fewer than two entries, nothing
            // is compared.
            if (listResult.size() > 1 && listResult.get(listResult.size() - 2).isFinal() && listResult.get(listResult.size() - 1).getStart_time() < listResult.get(listResult.size() - 2).getEnd_time()) {
                listResult.remove(listResult.size() - 1);
            }
        }

        // Render after every list change, including when the new entry was just removed, so the
        // view always mirrors listResult.
        renderResults();
        // Non-VIP users get translation only while rtt_translate_all_num is below
        // rtt_translate_num. VIP users skip that quota. Both paths require a final result, the
        // translation tab (ll_tab == 2) and fewer than 3 translation errors.
        if (!AppPrefs.isCurrentVip()) {
            if (bean.isFinal() && ll_tab == 2 && traErrNum < 3) {
                if (rtt_translate_all_num < rtt_translate_num) {
                    translate_new(bean);
                }
            }
        } else {
            if (bean.isFinal() && ll_tab == 2 && traErrNum < 3) {
                translate_new(bean);
            }
        }
    }


}
