package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.media.AudioManager;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import contract.RealTimeAsrContract;
import app.permission.PermissionApplyDialog;
import app.presenter2.RecordPresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.YtInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.misatix.imagetotext.module_real_time_asr.client.RealTimeAsrClient;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.AsrOverrunDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.ErrorHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipSingleMaxTimeDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.EditSizeNewPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.EditSizePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.LangSelectAsrPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.LangSelectAsrTranslatePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.ToolFloatingPopup;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.WebviewPop;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import cn.misatix.imagetotext.module_real_time_asr.utils.Settings;
import cn.misatix.imagetotext.module_real_time_asr.utils.SpeechStreamRecorder;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.TimeUtils;
import com.bytedance.speech.speechengine.SpeechEngine;

import io.grpc.stub.StreamObserver;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import record.AudioRecordManager;

// Activity that drives real-time speech recognition: recording state, language and hot-word
// settings, dialogs and popups, and views.
public class RealTimeAsrTActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView,
        View.OnClickListener, SpeechEngine.SpeechListener {
    /**
     * Character class covering the basic CJK Unified Ideographs block, U+4E00 to U+9FA5; it
     * matches one character per hit, so counting matches counts Chinese characters.
     */
    private static String REGEX_CHINESE = "[\u4e00-\u9fa5]";
    /**
     * Sample rate in Hz for captured speech audio. At 16000 samples per second, one second of
     * 16-bit mono PCM is 32000 bytes.
     */
    private static final int SAMPLE_RATE = 16000;
    private LottieAnimationView la_play_pause;
    private LottieAnimationView la_left;
    private LottieAnimationView la_left_err;


    private EditText etResult;
    private LinearLayout llResultInfo;
    private ImageView ivPlayPause;
    private ImageView im_default, im_finsh;
    private TextView tvResultTime;
    private TextView tvResultNums;
    private String globalStreamId;

    private TextView tvLang;

    private ImageView ivSize;
    private LinearLayout tv_text_size;


    private LinearLayout ll_content;
    private ScrollBottomScrollView scrollView;

    private List<liveSupportLangConfigBean.LiveSupportLang.Value> langlist;
    private liveSupportLangConfigBean.LiveSupportLang.Value langbean;
    private liveSupportLangConfigBean.LiveSupportLang.Value langbean_two;
    private LangSelectAsrPop langSelectPop;
    private String currRecoderPath;
    private boolean isUserTouch_fy;


    private EditSizePop editSizePop;

    private List<String> keyWords;

    private RelativeLayout rl_base_play;
    private LinearLayout li_base;
    private View ll_bottom_tool;
    private LinearLayout ll_bottom_tool_1;

    private LinearLayout li_view_fy;
    private ScrollBottomScrollView scrollView_fy;
    private TextView etResult_fy;

    public int langSelectPopType;
    public LangSelectAsrTranslatePop langSelectAsrTranslatePop;

    public Settings mSettings;

    private TextView tv_ui_title;
    private ImageView iv_navigation_bar_left;
    private TextView tv_gougou;
    private RelativeLayout re_tis;
    private RelativeLayout rl_title;
    private LinearLayout ll_zd;



    public boolean isshowTransNewError;
    private String token;


    private YtInfoBean ytInfoBean;
    private ErrorHitDialog errorHitDialog1;

    public List<MarkTimeBean> markList;


    private Vibrator vibrator;
    private ImageView iv_source_sound;
    private ImageView iv_tran_check;

    private List<liveSupportLangConfigBean.LiveSupportLang.Value> langTranslist;
    public List<SupportLanguageBean> listTraLang;
    private ImageView iv_bot_xx;
    private ImageView iv_sc_bottom;

    public AsrOverrunDialog asrOverrunDialog;
    public LiveVipSingleMaxTimeDialog maxHitDialog;

    public int recode_max_time;
    private RelativeLayout rl_zd;
    private PermissionApplyDialog permissionApplyHintDialog_floating;




    private Timer timer;
    private TimerTask timerTask;
    private LinearLayout rl_govip;
    public AudioManager audioManager;


    /**
     * Minimum gap in milliseconds between accepted clicks, compared against mLastClickTime; it is
     * final and has no initializer here, so it must be assigned in the constructor.
     */
    private final long CLICK_INTERVAL;
    /**
     * Time of the last accepted click, in milliseconds; a click arriving sooner than
     * CLICK_INTERVAL after it is meant to be ignored.
     */
    private long mLastClickTime;


    public int try_max_time;


    private boolean isForegroundRunning;
    private int traErrNum;
    public String live_voice_line_feed_type;
    public int freeUsedTime;
    /**
     * Final with no initializer, like mAsrScenarioTypeArray and streamObserver below, so every
     * constructor must assign it before returning.
     */
    private final String SEPARATOR;
    private final int[] mAsrScenarioTypeArray;

    public boolean isfc;

    public boolean isTryUsedOut;

    public boolean isUpDataConsumeTime;


    public int max, min, random_number, volume_num;


    public int count_jh;
    /**
     * Static, so its value is shared by every instance of this activity and survives the activity
     * being recreated.
     */
    public static String keyWordSub;


    private ErrorHitDialog errorHitDialog;

    private RealTimeAsrClient client;
    public int mnums;

    public MediaProjection mediaProjection;

    private MediaProjectionManager mediaProjectionManager;

    private EditSizeNewPop editSizeNewPop;
    private int errorTime;
    private List<String> hotWords;
    private ImageView im_gougou;
    private ImageView im_home;
    private boolean isUserTouch;
    private boolean is_just_floating;
    private ImageView ivFloating;
    private LinearLayout ivFloatingWindow;
    private LinearLayout ivRtHit;
    private LinearLayout ivSave;
    private LinearLayout ivStop;
    private List<liveSupportLangConfigBean.LiveSupportLang.Value> langSpeaklist;
    private LinearLayout llEditName;
    private LinearLayout llNoVip;
    private LinearLayout llVip;
    private LinearLayout llVip1;
    private SpeechEngine mSpeechEngine;
    private SpeechStreamRecorder mStreamRecorder;
    private int max_time;
    private int max_time_hs_cache;
    private int notvip_live_sigle_maxtime;
    private boolean onlyRecord;
    private int onlyRecordTime;
    private RelativeLayout rl_sound_size;
    private int rtt_translate_all_num;
    private int rtt_translate_num;
    private View rv_mark;
    private ScrollBottomScrollView sl_view;
    private ScrollBottomScrollView sl_view_fy;
    private String strSuspendedWindos;
    private ToolFloatingPopup toolFloatingPopup;
    private TextView tvFileName;
    private TextView tvFileTime;
    private TextView tvMsg;
    private TextView tvMsgTra;
    private TextView tvNoVipMsg;
    private TextView tvNoVipTime;
    private TextView tvNovipHit;
    private TextView tv_floating;
    private TextView tv_go_vip1;
    private TextView tv_go_vip2;
    private TextView tv_mark;
    private TextView tv_mark_num;
    private TextView tv_size;
    private TextView tv_sound_size;
    private TextView tv_source_sound;
    private LiveVipHitDialog vipHitDialog;
    private int voice_maxtime;
    public WebviewPop webviewPop;

    // Default record title: "real-time transcription" followed by the current month and day
    private String recordTitleName = "\u5b9e\u65f6\u8f6c\u5199 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");
    /**
     * Starts at 0 when the activity is created; its other states are not defined in this class
     * body.
     */
    private int streamingState = 0;
    /**
     * Created eagerly so recognized text can be appended without a null check.
     */
    private List<RealTimeTextBean> listResult = new ArrayList<>();
    private boolean isPauseOfActy = false;
    public boolean isShowMaxHit = false;
    public boolean isupdateUi = true;
    /**
     * AudioRecordManager is used through getInstance(), so this activity shares the recorder with
     * any other code that calls getInstance().
     */
    private final AudioRecordManager recordManager = AudioRecordManager.getInstance();
    /**
     * Timestamp in milliseconds; 0 means no pause has been recorded yet.
     */
    public long pauseTime = 0L;
    private int second = 0;
    /**
     * Time fields ending in _t are milliseconds, and seconds_t holds whole seconds. Example:
     * started at 10000 ms and paused at 25000 ms gives 15 seconds.
     */
    private long tempTimeMillis_t = 0L;
    private long startTime_t = 0L;
    private long pauseTime_t = 0L;
    private int seconds_t = 0;
    /**
     * Seeded with the creation time in milliseconds, so two activities created in the same
     * millisecond get the same id.
     */
    private long recordId = System.currentTimeMillis();
    private boolean isRecording = false;
    private boolean isSaveRecord = false;
    /**
     * Both hint flags start true, so the first eligible hint is shown; clearing a flag suppresses
     * that hint for the rest of this instance.
     */
    public boolean isShowHit = true;
    public boolean isShowVipHit = true;
    /**
     * -1 means no tab has been chosen yet.
     */
    public int ll_tab = -1;
    /**
     * Starts at 1 rather than 0.
     */
    private int hitTime = 1;
    private boolean isytInFo;
    private String mSpeechEngineAppid;
    private String mSpeechEngineToken;
    private int tokenStartTime;
    private String mDebugPath;
    private long mFinishTalkingTimestamp;
    private String langCode;
    private boolean is_InternalRecording;
    public boolean isSwitchPart;
    /**
     * A gRPC StreamObserver; gRPC delivers onNext, onError and onCompleted off the main thread, so
     * UI updates made from it must be posted to the main thread.
     */
    private final StreamObserver streamObserver;

}
