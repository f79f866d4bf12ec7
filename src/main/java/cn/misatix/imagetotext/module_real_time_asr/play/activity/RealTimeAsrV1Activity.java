package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.media.AudioFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dialog.ConfirmDialog;
import app.permission.PermissionApplyDialog;
import app.presenter2.RecordPresenter;
import app.prefs.ConfigManager;
import app.util.AppStoragePaths;
import app.util.AppUtils2;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.livevoiceBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectV1Pop;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectV1TranslatePop;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.AsrOverrunDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.ErrorHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipSingleMaxTimeDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.EditSizeNewPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.EditSizePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.ToolFloatingV1Popup;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.WebviewPop;
import cn.misatix.imagetotext.module_real_time_asr.play.PlayText;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.TimeUtils;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordTService;

import contract.RealTimeAsrContract;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import app.AppContext;

import recorder.AudioRecordManager;

public class RealTimeAsrV1Activity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener {

    // 振动
    private Vibrator vibrator;

    private ImageView iv_navigation_bar_left, iv_sc_bottom;
    private LinearLayout li_base;
    private RelativeLayout rl_base_play;
    private LottieAnimationView la_left;
    private TextView tvMsg;
    private ScrollBottomScrollView scrollView;
    private TextView tvMsgTra;
    private ScrollBottomScrollView scrollView_fy;
    private ImageView im_default, im_gougou, im_home, iv_bot_xx, im_finsh;
    private TextView tv_gougou;
    private EditText etResult;
    private RelativeLayout re_tis;
    private LottieAnimationView la_left_err;
    private TextView tvNovipHit;

    private RelativeLayout rl_title;
    private TextView tvFileName;
    private TextView tvFileTime;

    private LinearLayout ll_content, li_view_fy;

    private LinearLayout llEditName;
    private LinearLayout llResultInfo, ivFloatingWindow, ll_bottom_tool_1;
    private TextView tvResultNums;
    private TextView tvResultTime;
    private LinearLayout ivSave, ll_zd;
    private LinearLayout ivStop;
    private LinearLayout ivRtHit;

    private LinearLayout llVip, llVip1;
    private LinearLayout llNoVip;
    private TextView tvNoVipTime, tvNoVipMsg;
    private ScrollBottomScrollView sl_view, sl_view_fy;
    private TextView tvLang, tv_go_vip1, tv_go_vip2, tv_size, tv_source_sound, tv_sound_size, tv_mark, tv_mark_num, tv_floating, tv_ui_title, etResult_fy;
    private RelativeLayout rlMoreLang, rl_sound_size;
    private LinearLayout rl_govip, tv_text_size;

    private ImageView ivFloating, ivPlayPause, ivMoreLang, ivSize, iv_source_sound, iv_tran_check;
    private LottieAnimationView la_play_pause;
    private View rv_mark, ll_bottom_tool;
    // 字号
    private EditSizePop editSizePop;
    private EditSizeNewPop editSizeNewPop;

    // 语言
    private LangSelectV1Pop langSelectV1Pop;
    public LangSelectV1TranslatePop langSelectV1TranslatePop;
    private LanguageListBean languageListBean;

    public WebviewPop webviewPop;

    private ToolFloatingV1Popup toolFloatingPopup;
    public AsrOverrunDialog asrOverrunDialog;
    private ErrorHitDialog errorHitDialog;

    private ErrorHitDialog errorHitDialog1;
    private LiveVipHitDialog vipHitDialog;

    public LiveVipSingleMaxTimeDialog maxHitDialog;
    private ConfirmDialog soundSizeHitDialog;

    private String strSuspendedWindos;

    public int clickPopLangNum;
    private int max_time_hs_cache;

    private Timer timer;
    private TimerTask timerTask;

    //录音文件名
    private String recordTitleName = "实时转写 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");

    /**
     * Streaming state starts at 0 before any recognition session is opened.
     */
    private int streamingState = 0;

    private List<RealTimeTextBean> listResult = new ArrayList<>();

    private boolean isPauseOfActy = false;
    public boolean isShowMaxHit = false;
    private boolean isUserTouch, isUserTouch_fy;
    private boolean isForegroundRunning;
    public boolean isupdateUi = true;

    //录音管理器
    private final AudioRecordManager recordManager = AudioRecordManager.getInstance();

    public long pauseTime = 0;
    private int second = 0;
    private String currRecoderPath;
    private long tempTimeMillis_t = 0, startTime_t = 0, pauseTime_t = 0;
    private int seconds_t = 0;
    /**
     * The creation time doubles as the record id, so two activities created in the same
     * millisecond would share it.
     */
    private long recordId = System.currentTimeMillis();

    // 是否录制
    private boolean isRecording = false;
    // 是否保留临时录音
    private boolean isSaveRecord = false;

    public boolean isShowHit = true, isShowVipHit = true;

    //权限dialog - 悬浮窗权限
    private PermissionApplyDialog permissionApplyHintDialog_floating;

    /**
     * ll_tab is -1 until initRecodeTime reads the stored tab; the limit fields are in seconds.
     */
    public int ll_tab = -1, langSelectPopType, mcode, engine_platform, recode_max_time, try_max_time;
    private int hitTime = 1, voice_maxtime, notvip_live_sigle_maxtime;
    private boolean isytInFo = true;
    //语言bean
    public LanguageListBean.OnlyLive.LanguageSelfCodeList langBean;
    public LanguageListBean.LiveTranslate.LanguageSelfCodeList langOneBean, langTwoBean;
    private String langCode = "zh";
    //标记时间bean
    public List<MarkTimeBean> markList = new ArrayList<>();


    public int freeUsedTime;
    public boolean isTryUsedOut;

    private MediaProjectionManager mediaProjectionManager;
    public MediaProjection mediaProjection;
    //是否开启内录中
    private boolean is_InternalRecording = false;
    public livevoiceBean.PlatformConfig PlatformConfigBean;
    //播放
    public PlayText playText;
    public String live_voice_line_feed_type;
    public int count_jh = 0;
    private RelativeLayout rl_zd;
    public boolean isSwitchPart = false;
    public String str_languageListBean;
    public int volume_num, mnums = 0;
    // 是否是悬浮窗启动
    private boolean is_just_floating;
    public int min, max, random_number;
    public boolean isSoundSizeHit, isshowTransNewError, isfc;
    private boolean onlyRecord;

    private int onlyRecordTime;
    //翻译字数
    private int rtt_translate_num;
    private int rtt_translate_all_num;

    private int traErrNum = 0;
    private int errorTime;

    /**
     * Larger text size picker. Each choice is saved under "text_size" and applied to both the
     * result and the translation views so the two panes stay the same size.
     */
    private void ShowEditSizeNewPop() {
        if (editSizeNewPop == null) {
            editSizeNewPop = new EditSizeNewPop(this);
        }
        // Listener and UI are reset on every show because the pop is reused after first creation.
        editSizeNewPop.setuiNew();
        editSizeNewPop.setOnItemClickListener(new EditSizeNewPop.OnItemClickListener() {
            @Override
            public void on14() {
                ConfigManager.putPref("text_size", 14);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                etResult_fy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }

            @Override
            public void on16() {
                ConfigManager.putPref("text_size", 16);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                etResult_fy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }

            @Override
            public void on22() {
                ConfigManager.putPref("text_size", 22);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                etResult_fy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            }

            @Override
            public void on28() {
                ConfigManager.putPref("text_size", 28);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                etResult_fy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            }
        });
        editSizeNewPop.showPopupWindow();
    }

    /**
     * Older picker with three sizes; it only resizes the source text, and the translation view
     * keeps its earlier size.
     */
    private void ShowEditSizePop() {
        if (editSizePop == null) {
            editSizePop = new EditSizePop(this);
        }
        editSizePop.setOnItemClickListener(new EditSizePop.OnItemClickListener() {

            @Override
            public void onBig() {
                // Shares the "text_size" key with the newer picker, so the last choice in either
                // picker wins.
                ConfigManager.putPref("text_size", 22);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            }

            @Override
            public void onOversized() {
                ConfigManager.putPref("text_size", 28);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            }

            @Override
            public void onStandard() {
                ConfigManager.putPref("text_size", 16);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
        });
        editSizePop.showPopupWindow();
    }


    /**
     * Resets the segment timer fields together so a new timing run does not add to an old start or
     * pause mark.
     */
    private void clearTimer() {
        seconds_t = 0;
        tempTimeMillis_t = 0;
        startTime_t = 0;
        pauseTime_t = 0;
    }

    /**
     * Intent extras may be absent on a normal launch; is_just_floating then keeps its default of
     * false.
     */
    private void getBundleData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            is_just_floating = extras.getBoolean("is_just_floating", false);
        }
    }


    /**
     * Sets the per-session VIP cap, the free trial cap and the label for the engine behind the
     * current tab. langBean or langOneBean and PlatformConfigBean must be set before this runs.
     */
    private void initRecodeTime() {
        // The tab decides which language bean supplies the engine: 1 uses langBean, 2 uses
        // langOneBean's live language. Any other value skips all limit setup and only refreshes
        // the trial label.
        ll_tab = (int) ConfigManager.getPref("code_id_sole_ll_tab", 1);
        if (ll_tab == 1) {
            engine_platform = langBean.getEngine_platform();
            // Each engine branch reads the same four limits from its own config block and its own
            // used-time pref key (yt=1, hs=2, tx=3, lz=5); an engine_platform value outside these
            // leaves the previous limits in place.
            if (langBean.getEngine_platform() == 1) {
                recode_max_time = PlatformConfigBean.getYt().getVip_live_sigle_maxtime();
                try_max_time = PlatformConfigBean.getYt().getNotvip_live_sigle_maxtime();
                notvip_live_sigle_maxtime = try_max_time;
                voice_maxtime = (int) ConfigManager.getPref("voice_maxtime", 0);
                // 进行一个判断 - 生命试用时间
                int liveTryMaxTime = PlatformConfigBean.getYt().getNotvip_live_life_maxtime();
                // Remaining lifetime trial = life max minus seconds already used on this engine.
                // Example: life max 600, used 450, single max 300 gives 150, so the session cap
                // drops to 150 and isTryUsedOut is set.
                int currentTryTime = liveTryMaxTime - (int) ConfigManager.getPref("try_used_live_time_yt", 0);
                // Only a shorter remaining lifetime lowers the cap; notvip_live_sigle_maxtime
                // keeps the unreduced per-session value for later comparison.
                if (currentTryTime < try_max_time) {
                    try_max_time = currentTryTime;
                    // Set to true here and never reset in this method, so a value left from an
                    // earlier call stays true even if the current engine still has trial time.
                    isTryUsedOut = true;
                }
            } else if (langBean.getEngine_platform() == 2) {
                recode_max_time = PlatformConfigBean.getHs().getVip_live_sigle_maxtime();
                try_max_time = PlatformConfigBean.getHs().getNotvip_live_sigle_maxtime();
                notvip_live_sigle_maxtime = try_max_time;
                voice_maxtime = (int) ConfigManager.getPref("voice_maxtime", 0);
                // 进行一个判断 - 生命试用时间
                int liveTryMaxTime = PlatformConfigBean.getHs().getNotvip_live_life_maxtime();
                int currentTryTime = liveTryMaxTime - (int) ConfigManager.getPref("try_used_live_time_hs", 0);
                if (currentTryTime < try_max_time) {
                    try_max_time = currentTryTime;
                    isTryUsedOut = true;
                }
            } else if (langBean.getEngine_platform() == 3) {
                recode_max_time = PlatformConfigBean.getTx().getVip_live_sigle_maxtime();
                try_max_time = PlatformConfigBean.getTx().getNotvip_live_sigle_maxtime();
                notvip_live_sigle_maxtime = try_max_time;
                voice_maxtime = (int) ConfigManager.getPref("voice_maxtime", 0);
                // 进行一个判断 - 生命试用时间
                int liveTryMaxTime = PlatformConfigBean.getTx().getNotvip_live_life_maxtime();
                int currentTryTime = liveTryMaxTime - (int) ConfigManager.getPref("try_used_live_time_tx", 0);
                if (currentTryTime < try_max_time) {
                    try_max_time = currentTryTime;
                    isTryUsedOut = true;
                }
            } else if (langBean.getEngine_platform() == 5) {
                recode_max_time = PlatformConfigBean.getLz().getVip_live_sigle_maxtime();
                try_max_time = PlatformConfigBean.getLz().getNotvip_live_sigle_maxtime();
                notvip_live_sigle_maxtime = try_max_time;
                voice_maxtime = (int) ConfigManager.getPref("voice_maxtime", 0);
                // 进行一个判断 - 生命试用时间
                int liveTryMaxTime = PlatformConfigBean.getLz().getNotvip_live_life_maxtime();
                int currentTryTime = liveTryMaxTime - (int) ConfigManager.getPref("try_used_live_time_lz", 0);
                if (currentTryTime < try_max_time) {
                    try_max_time = currentTryTime;
                    isTryUsedOut = true;
                }
            }
        } else if (ll_tab == 2) {
            // In the translate tab only the source language's engine sets the limits; langTwoBean
            // is not consulted.
            engine_platform = langOneBean.getLive_lang().getEngine_platform();
            if (langOneBean.getLive_lang().getEngine_platform() == 1) {
                recode_max_time = PlatformConfigBean.getYt().getVip_live_sigle_maxtime();
                try_max_time = PlatformConfigBean.getYt().getNotvip_live_sigle_maxtime();
                notvip_live_sigle_maxtime = try_max_time;
                voice_maxtime = (int) ConfigManager.getPref("voice_maxtime", 0);
                // 进行一个判断 - 生命试用时间
                int liveTryMaxTime = PlatformConfigBean.getYt().getNotvip_live_life_maxtime();
                int currentTryTime = liveTryMaxTime - (int) ConfigManager.getPref("try_used_live_time_yt", 0);
                if (currentTryTime < try_max_time) {
                    try_max_time = currentTryTime;
                    isTryUsedOut = true;
                }
            } else if (langOneBean.getLive_lang().getEngine_platform() == 2) {
                recode_max_time = PlatformConfigBean.getHs().getVip_live_sigle_maxtime();
                try_max_time = PlatformConfigBean.getHs().getNotvip_live_sigle_maxtime();
                notvip_live_sigle_maxtime = try_max_time;
                voice_maxtime = (int) ConfigManager.getPref("voice_maxtime", 0);
                int liveTryMaxTime = PlatformConfigBean.getHs().getNotvip_live_life_maxtime();
                int currentTryTime = liveTryMaxTime - (int) ConfigManager.getPref("try_used_live_time_hs", 0);
                if (currentTryTime < try_max_time) {
                    try_max_time = currentTryTime;
                    isTryUsedOut = true;
                }
            } else if (langOneBean.getLive_lang().getEngine_platform() == 3) {
                recode_max_time = PlatformConfigBean.getTx().getVip_live_sigle_maxtime();
                try_max_time = PlatformConfigBean.getTx().getNotvip_live_sigle_maxtime();
                notvip_live_sigle_maxtime = try_max_time;
                voice_maxtime = (int) ConfigManager.getPref("voice_maxtime", 0);
                // 进行一个判断 - 生命试用时间
                int liveTryMaxTime = PlatformConfigBean.getTx().getNotvip_live_life_maxtime();
                int currentTryTime = liveTryMaxTime - (int) ConfigManager.getPref("try_used_live_time_tx", 0);
                if (currentTryTime < try_max_time) {
                    try_max_time = currentTryTime;
                    isTryUsedOut = true;
                }
            } else if (langOneBean.getLive_lang().getEngine_platform() == 5) {
                recode_max_time = PlatformConfigBean.getLz().getVip_live_sigle_maxtime();
                try_max_time = PlatformConfigBean.getLz().getNotvip_live_sigle_maxtime();
                notvip_live_sigle_maxtime = try_max_time;
                voice_maxtime = (int) ConfigManager.getPref("voice_maxtime", 0);
                // 进行一个判断 - 生命试用时间
                int liveTryMaxTime = PlatformConfigBean.getLz().getNotvip_live_life_maxtime();
                int currentTryTime = liveTryMaxTime - (int) ConfigManager.getPref("try_used_live_time_lz", 0);
                if (currentTryTime < try_max_time) {
                    try_max_time = currentTryTime;
                    isTryUsedOut = true;
                }
            }
        }
        // try_max_time is in seconds, so it is scaled to milliseconds for the span text; the long
        // multiplier keeps large values from overflowing int.
        tvNoVipTime.setText(TimeUtils.getFitTimeSpan(try_max_time * 1000L, 0L, 4));
        // Zero or negative remaining time, for example when used time exceeds the lifetime max,
        // replaces the duration with the used-up message instead of showing a negative span.
        if (try_max_time <= 0) {
            tvNoVipTime.setText("");
            tvNovipHit.setText("免费识别体验已用完");
        }
    }

    //初始化录音
    private void initRecord() {
        // The manager is a shared singleton, so these settings also apply to any other user of it;
        // the config is reapplied on every call.
        recordManager.init(AppContext.getContext(), true);
        recordManager.setFormat(RecordConfig.RecordFormat.MP3);  // mp3还是wav 根据需求而定
        recordManager.setSource(RecordConfig.SOURCE_MIC); // 设置音频源
        // Each setter returns the config, and the result is passed back so the change reaches the
        // manager. Mono 16-bit PCM at 16000 Hz is the input the recorder encodes to MP3.
        recordManager.setRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));// 量化位数
        recordManager.setRecordConfig(recordManager.getRecordConfig().setChannelConfig(AudioFormat.CHANNEL_IN_MONO));  // 录音通道
        recordManager.setRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));  // 采样率

        //文件存储路径
        currRecoderPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(
                AppUtils2.generateUniqueId()
        ) + ".mp3";
        RecordTService.p(this);
        // Event listeners are attached only after the source, format and path are set, so
        // callbacks never see a half-configured recorder.
        initRecordEvent();
    }
}
