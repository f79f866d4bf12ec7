/*
 * Runs a live speech-to-text session. AudioRecordManager records MP3 to a file, and its PCM chunks
 * are streamed either to a RealTimeAsrClient gRPC stream (platform "yt") or to a SpeechEngine
 * instance (platform "hs"). Credentials arrive through showYtInfo; results come back through
 * streamObserver or onSpeechMessage, are merged into listResult and drawn as HTML by
 * renderResults, and in translation mode (ll_tab 2) each final sentence goes to translate_new.
 * showTimerEvent runs once per elapsed second and enforces trial and session limits by switching
 * into record-only mode (onlyRecord). Stopping a connection reports the seconds it used, and the
 * recorder's FINISH state saves the transcript, marks and file data before the activity returns to
 * the main screen.
 */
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

import app.contract.RealTimeAsrContract;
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

import app.audio.AudioRecordManager;
import android.text.TextUtils;
import android.util.TypedValue;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingSpeechResponse;
import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingTranscription;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import app.events.EventKeys;
import app.util.AppUtils3;
import app.util.AppUtils;
import app.session.AppPrefs;
import app.prefs.ConfigManager;
import android.content.Intent;
import android.media.AudioFormat;
import android.os.Bundle;
import app.prefs.SharedPrefsWriter;
import app.audio.recording.DataListener;
import app.audio.recording.RecordStateListener;
import app.audio.recording.SoundSizeListener;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.misatix.imagetotext.module_real_time_asr.speech.AudioConfig;
import cn.misatix.imagetotext.module_real_time_asr.speech.SpeechConfig;
import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingSpeechConfig;
import cn.misatix.imagetotext.module_real_time_asr.speech.WordsReplace;
import cn.misatix.imagetotext.module_real_time_asr.utils.SettingItem;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordTService;
import com.zlw.main.recorderlib.utils.RecordHelper;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.AsrResultBean;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.widget.ScrollView;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import com.blankj.utilcode.util.ConvertUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import android.view.Gravity;
import app.util.ActivityRouter;
import com.lzf.easyfloat.EasyFloat;
import razerdp.basepopup.BasePopupWindow;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import android.graphics.Canvas;
import android.os.Build;
import android.os.VibrationEffect;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import app.util.AudioDurationUtils;
import app.util.StringUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBRealTimeTransUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.TimerEvent;
import com.blankj.utilcode.util.FileUtils;
import com.google.gson.GsonBuilder;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import cn.misatix.imagetotext.module_real_time_asr.util.GetLang;
import cn.misatix.imagetotext.module_real_time_asr.util.SystemHelper;
import com.blankj.utilcode.util.PermissionUtils;
import com.lzf.easyfloat.enums.ShowPattern;
import java.util.Random;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.util.StatusBarUtils;
import app.util.PermissionCheck;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import android.view.KeyEvent;
import app.util.CommonUtils;
import app.permission.PermissionDefinitions;
import app.util.LanguageConfigHelper;
import app.util.LogUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RealTimeDetailEvent;
import cn.misatix.imagetotext.module_real_time_asr.util.GetTranLang;
import android.text.SpannableString;
import android.text.Spanned;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.TransResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.TextColorSpan;
import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingSpeechRequest;
import io.reactivex.disposables.CompositeDisposable;
import app.util.TimeFormatUtils;
import app.util.RxResponseUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;
import app.contract.RealTimeAsrHelper;

// Activity that drives real-time speech recognition: recording state, language and hot-word
// settings, dialogs and popups, and views.
public class RealTimeAsrTActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView,
        View.OnClickListener, SpeechEngine.SpeechListener {
    /**
     * Character class for the basic CJK ideograph range. handleAsrResult deletes every match from
     * a result when the selected hs cluster is the English one.
     */
    private static String REGEX_CHINESE = "[\u4e00-\u9fa5]";
    /**
     * 16 kHz sample rate. The recorder, the yt stream config and the engine resampler check in
     * this class all use the same rate.
     */
    private static final int SAMPLE_RATE = 16000;
    /**
     * Lottie views. la_play_pause is the idle hint, la_left plays while recognition is live, and
     * la_left_err replaces la_left in record-only mode. setUi, showYtInfo and showTimerEvent
     * switch between them.
     */
    private LottieAnimationView la_play_pause;
    private LottieAnimationView la_left;
    private LottieAnimationView la_left_err;


    /**
     * Main transcript view. initView disables editing. renderResults and setedittext fill it with
     * HTML, and its text is copied into the floating window and used for the character count.
     */
    private EditText etResult;
    private LinearLayout llResultInfo;
    private ImageView ivPlayPause;
    private ImageView im_default, im_finsh;
    private TextView tvResultTime;
    private TextView tvResultNums;
    /**
     * Stream id from the latest yt response. onError sends it with its analytics event.
     */
    private String globalStreamId;

    private TextView tvLang;

    private ImageView ivSize;
    private LinearLayout tv_text_size;


    private LinearLayout ll_content;
    private ScrollBottomScrollView scrollView;

    /**
     * Languages for plain transcription, built by GetLang in initEventAndData. The entry whose
     * code_id_sole matches the saved "code_id_sole" pref becomes langbean.
     */
    private List<liveSupportLangConfigBean.LiveSupportLang.Value> langlist;
    /**
     * Current speaking language. Its platform value ("yt" or "hs") picks the recognition backend,
     * and its limits feed initRecodeTime. Many methods dereference it without a null check, so it
     * has to be set before recording or any credential request.
     */
    private liveSupportLangConfigBean.LiveSupportLang.Value langbean;
    /**
     * Target language in translation mode. translate_new passes its code_id_sole to the translate
     * request, and the language label shows it after an arrow.
     */
    private liveSupportLangConfigBean.LiveSupportLang.Value langbean_two;
    private LangSelectAsrPop langSelectPop;
    /**
     * Path of the MP3 being recorded, fixed in initRecord. The recorder writes here, the database
     * row points here, and updateDb reads size and duration from it.
     */
    private String currRecoderPath;
    /**
     * True while the user has moved the translation pane away from the bottom. Auto-scroll of that
     * pane waits until the pane reports reaching the bottom or the jump button is pressed.
     */
    private boolean isUserTouch_fy;


    /**
     * Three-size popup, created on first use by ShowEditSizePop.
     */
    private EditSizePop editSizePop;

    /**
     * Keyword list for the yt stream config. getStreamingConfig replaces it with a new list on
     * each call.
     */
    private List<String> keyWords;

    /**
     * Start overlay. Clicking it starts recording like the play button, and setUi hides it once
     * recording is running.
     */
    private RelativeLayout rl_base_play;
    private LinearLayout li_base;
    private View ll_bottom_tool;
    private LinearLayout ll_bottom_tool_1;

    /**
     * Translation pane. It contains scrollView_fy and etResult_fy and is shown by setTranUi for
     * any type other than 1.
     */
    private LinearLayout li_view_fy;
    private ScrollBottomScrollView scrollView_fy;
    private TextView etResult_fy;

    /**
     * Which path opened the language popup: 1 from the language label, 2 from the floating tool
     * popup. In mode 2 the choices go to toolFloatingPopup instead of the session.
     */
    public int langSelectPopType;
    /**
     * Secondary popup that lists speaking or target languages. showLangSelectAsrTranslatePop
     * builds a new one each time.
     */
    public LangSelectAsrTranslatePop langSelectAsrTranslatePop;

    /**
     * Debug settings model. It is registered in initEngine and read by configInitParams and
     * configStartAsrParams.
     */
    public Settings mSettings;

    private TextView tv_ui_title;
    private ImageView iv_navigation_bar_left;
    private TextView tv_gougou;
    private RelativeLayout re_tis;
    private RelativeLayout rl_title;
    private LinearLayout ll_zd;



    public boolean isshowTransNewError;
    /**
     * Signature of the current yt connection. It is passed with the consumption report and saved
     * by savePrintTime.
     */
    private String token;


    /**
     * Latest credentials received in showYtInfo.
     */
    private YtInfoBean ytInfoBean;
    /**
     * Dialog used by the three-string showErrorDialog. It is separate from errorHitDialog, so both
     * dialogs can exist at the same time.
     */
    private ErrorHitDialog errorHitDialog1;

    /**
     * Marks added by setMark. A final sentence is highlighted when a mark holds exactly its start
     * and end times, and updateDb stores the list as JSON on the audio row.
     */
    public List<MarkTimeBean> markList = new ArrayList<>();


    /**
     * Obtained in initEventAndData. vibrate uses it without a null check.
     */
    private Vibrator vibrator;
    private ImageView iv_source_sound;
    private ImageView iv_tran_check;

    /**
     * Target-language choices for translation mode, rebuilt by showSupportLang from the server
     * language list.
     */
    private List<liveSupportLangConfigBean.LiveSupportLang.Value> langTranslist;
    /**
     * Raw server language list. The floating tool popup is offered only when this list is
     * non-empty.
     */
    public List<SupportLanguageBean> listTraLang;
    private ImageView iv_bot_xx;
    /**
     * Jump-to-bottom button. The touch listeners show it while recognition runs and the content is
     * taller than the view; it hides 200 ms after a pane reaches the bottom.
     */
    private ImageView iv_sc_bottom;

    /**
     * Record-only notice with an upgrade option. Shown by showAsrOverrunDialog and closed when the
     * user becomes a member.
     */
    public AsrOverrunDialog asrOverrunDialog;
    /**
     * Dialog shown when a member passes recode_max_time, built once in showRealTimeMaxHitDialog.
     */
    public LiveVipSingleMaxTimeDialog maxHitDialog;

    /**
     * Per-session recognition limit for members, in seconds, taken from langbean. showTimerEvent
     * stops recognition once the elapsed second reaches it.
     */
    public int recode_max_time;
    private RelativeLayout rl_zd;
    /**
     * Floating-window permission prompt, created once. Its confirm action calls
     * showFloatingWindowIfNeeded.
     */
    private PermissionApplyDialog permissionApplyHintDialog_floating;




    /**
     * Ticks once a second while recording. It is created in startTimer and cancelled in
     * pauseTimer.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Member banner. onSubmit of the VIP dialog shows it for one package name, and showLoginView
     * hides it.
     */
    private LinearLayout rl_govip;
    public AudioManager audioManager;


    /** Minimum gap in milliseconds between accepted clicks, compared against mLastClickTime. */
    private final long CLICK_INTERVAL = MIN_DELAY_TIME;
    private long mLastClickTime;


    /**
     * Free seconds a non-member may use in this session, computed by initRecodeTime. A value of
     * zero or less blocks starting and ends recognition mid-session.
     */
    public int try_max_time;


    private boolean isForegroundRunning;
    /**
     * Consecutive translation failures. Translation requests stop at three, each success resets it
     * to zero, and codes -99 (non-members) and -98 set it straight to three.
     */
    private int traErrNum;
    /**
     * Line-break rule from prefs. "0" disables breaks, a single number N breaks after every N
     * sentence endings, and "min,max" draws a random N from that range.
     */
    public String live_voice_line_feed_type;
    /**
     * Second at which a non-member's free time ran out, set in showTimerEvent. Both saveUsedTime
     * methods add it to the trial counter when the user is a member.
     */
    public int freeUsedTime;
    private final String SEPARATOR = " ";
    // ASR 识别场景
    private final int[] mAsrScenarioTypeArray = new int[]{0, 1};

    /**
     * True while the floating caption window is showing, maintained by the window callbacks.
     */
    public boolean isfc;

    /**
     * Set by initRecodeTime when the lifetime allowance left is smaller than the per-session
     * allowance.
     */
    public boolean isTryUsedOut;

    /**
     * Guards usage reporting. It is set to false when a connection starts and to true once a stop
     * method or the 1002 message has reported, so these paths report one connection once.
     */
    public boolean isUpDataConsumeTime;


    /**
     * min and max bound the random line-break count, random_number is the current count, and
     * volume_num counts consecutive quiet or negative sound readings.
     */
    public int max, min, random_number, volume_num;


    /**
     * Sentence endings seen since the last inserted break. It persists across addNewLine calls, so
     * the count continues from one sentence into the next.
     */
    public int count_jh;
    /**
     * Replacement text for keywords in the yt words-replace block. It is static, so its value is
     * shared by every instance of the activity.
     */
    public static String keyWordSub;


    /**
     * Error dialog for connection and engine failures, used by the int-typed showErrorDialog.
     * showTimerEvent checks whether it is already showing.
     */
    private ErrorHitDialog errorHitDialog;

    /**
     * Open yt gRPC client, or null when no connection exists. onNext treats a null client as a
     * closed stream, and stopYtBtnClicked is the method that sets it back to null.
     */
    private RealTimeAsrClient client;
    /**
     * Characters across all sentences, recomputed on each renderResults call and shown as the word
     * count.
     */
    public int mnums;

    /**
     * Screen-capture projection from the capture consent flow. The recorder uses it when the
     * source is system audio.
     */
    public MediaProjection mediaProjection;

    private MediaProjectionManager mediaProjectionManager;

    private EditSizeNewPop editSizeNewPop;
    /**
     * Reconnect attempts since the last good result. Both result paths reset it to zero, and the
     * error handlers stop scheduling retries once it reaches three.
     */
    private int errorTime;
    private List<String> hotWords;
    private ImageView im_gougou;
    private ImageView im_home;
    private boolean isUserTouch;
    /**
     * Set from the launching intent. When true, the activity presses start after 1 s and opens the
     * floating window once the first credentials arrive.
     */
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
    /**
     * hs recognition engine. It is created in initEventAndData or initEngine, destroyed and
     * recreated on each new hs credential, and set to null by stopEngineBtnClicked.
     */
    private SpeechEngine mSpeechEngine;
    /**
     * Stream recorder paired with the engine in speechEnginInitucceeded. Its sample rate decides
     * whether the engine resamples.
     */
    private SpeechStreamRecorder mStreamRecorder;
    /**
     * Seconds the current credentials allow, from the credential bean. For hs, showTimerEvent
     * compares max_time_hs_cache against it.
     */
    private int max_time;
    /**
     * Ticks counted since the last hs connection started. showYtInfo resets it to zero.
     */
    private int max_time_hs_cache;
    /**
     * Per-session free seconds for non-members, from langbean. initRecodeTime starts try_max_time
     * from it, and several paths write it into the trial counter to mark the trial as used.
     */
    private int notvip_live_sigle_maxtime;
    /**
     * Record-only mode: audio keeps recording but no recognition is requested. Limits, errors and
     * dialogs set it, and only showLoginView clears it, when the user becomes a member while
     * recording.
     */
    private boolean onlyRecord;
    /**
     * Seconds spent in record-only mode since the last report. It is subtracted from consumption
     * and reset to zero after each report.
     */
    private int onlyRecordTime;
    private RelativeLayout rl_sound_size;
    /**
     * Translations used so far, persisted as "rtt_translate_all" and incremented once per finished
     * session. Non-members may translate while it is below rtt_translate_num.
     */
    private int rtt_translate_all_num;
    private int rtt_translate_num;
    private View rv_mark;
    private ScrollBottomScrollView sl_view;
    private ScrollBottomScrollView sl_view_fy;
    /**
     * Text shown in the floating window when recognition has ended. showTimerEvent writes it again
     * on each record-only tick.
     */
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
    /**
     * Membership prompt, built once and reconfigured on each showVipHitDialog call.
     */
    private LiveVipHitDialog vipHitDialog;
    /**
     * Hard recording cap in seconds from prefs; 0 disables it. Once the elapsed time passes it,
     * showTimerEvent presses save and sets isShowMaxHit.
     */
    private int voice_maxtime;
    public WebviewPop webviewPop;

    // Default record title: "real-time transcription" followed by the current month and day
    private String recordTitleName = "\u5b9e\u65f6\u8f6c\u5199 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");
    /**
     * Recorder state as seen by this class: 0 idle, 1 recording, 2 paused, 3 finished. The
     * recorder callbacks set it, and onClick and the source switch branch on it.
     */
    private int streamingState = 0;
    /**
     * Session sentences in order. Only the last entry may be non-final, because each new result
     * first removes a trailing partial before it is added.
     */
    private List<RealTimeTextBean> listResult = new ArrayList<>();
    /**
     * True while the activity is paused or destroyed. renderResults then skips scrolling the main
     * view and scrolls the floating window instead.
     */
    private boolean isPauseOfActy = false;
    public boolean isShowMaxHit = false;
    /**
     * One-shot switch. When it is false, the next setUi call does nothing and turns it back on.
     * The source switch clears it before an internal pause, so that pause does not show the paused
     * UI.
     */
    public boolean isupdateUi = true;
    private final AudioRecordManager recordManager = AudioRecordManager.getInstance();
    /**
     * Millisecond offset added to engine timestamps, set to second*1000 whenever a connection
     * starts. Sentence times are therefore measured on the recording's timeline rather than the
     * connection's.
     */
    public long pauseTime = 0L;
    /**
     * Elapsed recording seconds from the latest timer event. It drives the display, limits, marks
     * and usage.
     */
    private int second = 0;
    /**
     * Timer bookkeeping. tempTimeMillis_t accumulates run time across pauses, startTime_t and
     * pauseTime_t are elapsedRealtime stamps, and seconds_t is the tick counter.
     */
    private long tempTimeMillis_t = 0L;
    private long startTime_t = 0L;
    private long pauseTime_t = 0L;
    private int seconds_t = 0;
    /**
     * Database id of this recording's audio row, replaced by the insert in setSaveFileInitData.
     */
    private long recordId = System.currentTimeMillis();
    private boolean isRecording = false;
    private boolean isSaveRecord = false;
    /**
     * isShowVipHit ensures the member session-limit dialog appears once per session.
     */
    public boolean isShowHit = true;
    public boolean isShowVipHit = true;
    public int ll_tab = -1;
    /**
     * Counts how many times showRealTimeMaxHitDialog has run.
     */
    private int hitTime = 1;
    /**
     * True after a credential response or credential error. The translation swap button ignores
     * taps while it is false, and the swap sets it back to false before requesting new
     * credentials.
     */
    private boolean isytInFo;
    private String mSpeechEngineAppid;
    private String mSpeechEngineToken;
    /**
     * Elapsed second at which the current credentials arrived. Usage is measured from here.
     */
    private int tokenStartTime;
    private String mDebugPath;
    /**
     * Cleared when a final hs result arrives while it is positive.
     */
    private long mFinishTalkingTimestamp;
    /**
     * code_id_sole of the speaking language, sent with credential requests and usage reports.
     */
    private String langCode;
    /**
     * True while system audio, rather than the microphone, is selected. The sound-size listener
     * only shows its low-volume hint in this mode.
     */
    private boolean is_InternalRecording;
    /**
     * Marks that part of the audio has no transcript. updateDb uses it for members, and it is set
     * when record-only ticks occur or recognition resumes after an upgrade.
     */
    public boolean isSwitchPart;

    /**
     * Four-size text popup. Each choice stores the sp value under "text_size", which initView
     * reads back with a default of 16, and resizes both the transcript and the translation view.
     */
    private void ShowEditSizeNewPop() {
        if (editSizeNewPop == null)
            editSizeNewPop = new EditSizeNewPop(this);
        editSizeNewPop.setuiNew();
        //设置各个控件的点击响应
        editSizeNewPop.setOnItemClickListener(new EditSizeNewPop.OnItemClickListener() {
            @Override
            public void on14() {
                ConfigManager.putPref("text_size", 14);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                etResult_fy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }

            @Override
            public void on16() {
                ConfigManager.putPref("text_size", 16);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                etResult_fy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }

            @Override
            public void on22() {
                ConfigManager.putPref("text_size", 22);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                etResult_fy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }

            @Override
            public void on28() {
                ConfigManager.putPref("text_size", 28);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                etResult_fy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            }
        });
        editSizeNewPop.showPopupWindow();
    }

    /**
     * Three-option text size popup. Unlike ShowEditSizeNewPop, it resizes only the main
     * transcript, although the stored pref also applies to the translation view on the next
     * launch.
     */
    private void ShowEditSizePop() {
        if (editSizePop == null)
            editSizePop = new EditSizePop(this);

        //设置各个控件的点击响应
        editSizePop.setOnItemClickListener(new EditSizePop.OnItemClickListener() {
            @Override
            public void onBig() {
                ConfigManager.putPref("text_size", 22);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }

            @Override
            public void onOversized() {
                ConfigManager.putPref("text_size", 28);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            }

            @Override
            public void onStandard() {
                ConfigManager.putPref("text_size", 16);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });
        editSizePop.showPopupWindow();
    }

    /**
     * 设置子线程接受结果onNext
     */
    private final StreamObserver streamObserver = new StreamObserver<StreamingSpeechResponse>() {
        @Override
        public void onNext(StreamingSpeechResponse response) {
            // Any response counts as a healthy connection, so the reconnect budget starts again.
            if(errorTime!=0){
                errorTime = 0;
            }
            // Once stopYtBtnClicked has cleared client, a late response is not parsed. The pending
            // last sentence is promoted to final so it stays in the transcript, it is rendered,
            // and it may be translated under the same quota rules as below.
            if (client == null ) {
                String listJson = new Gson().toJson(listResult);

                if (listResult != null) {
                    if (listResult.size() > 0) {
                        if (!listResult.get(listResult.size() - 1).isFinal()) {
                            listResult.get(listResult.size() - 1).setFinal(true);
                        }
                        renderResults();
                        if (!AppPrefs.isCurrentVip()) {
                            // A non-member needs the translation tab, fewer than three consecutive
                            // failures and free translations left. Members skip the quota check.
                            if (ll_tab == 2 && traErrNum < 3 && rtt_translate_all_num < rtt_translate_num) {
                                translate_new(listResult.get(listResult.size() - 1));
                            }
                        } else {
                            if (ll_tab == 2 && traErrNum < 3) {
                                translate_new(listResult.get(listResult.size() - 1));
                            }
                        }
                    }
                }

                return;
            }
            try {
                String sentences = response.getResult().getBestTranscription().getTranscribedText();
                RealTimeTextBean bean = new RealTimeTextBean();
                bean.setFinal(response.getResult().getIsFinal());
                bean.setSentences(sentences);
                bean.setGlobalStreamId(response.getGlobalStreamId());
                globalStreamId = response.getGlobalStreamId();

                StreamingTranscription bestTranscription = response.getResult().getBestTranscription();
                // Time span from the pieces: the smaller of the first piece's two stamps to the
                // larger of the last piece's two, shifted by pauseTime. Example: first piece
                // 1200–1800, last piece 4000–4600 and pauseTime 30000 give 31200–34600. If the min
                // exceeds the max, the two are swapped.
                if (bestTranscription.getPieceCount() > 0) {
                    long minBeginTime = Math.min(
                            bestTranscription.getPiece(0).getBeginTimestamp(),
                            bestTranscription.getPiece(0).getEndTimestamp());

                    long maxEndTime = Math.max(
                            bestTranscription.getPiece(
                                    bestTranscription.getPieceCount() - 1).getBeginTimestamp(),
                            bestTranscription.getPiece(
                                    bestTranscription.getPieceCount() - 1)
                                    .getEndTimestamp());
                    long temp_max_long = pauseTime;
                    if (minBeginTime <= maxEndTime) {
                        bean.setStart_time(minBeginTime + temp_max_long);
                        bean.setEnd_time(maxEndTime + temp_max_long);
                    } else {
                        bean.setStart_time(maxEndTime + temp_max_long);
                        bean.setEnd_time(minBeginTime + temp_max_long);

                    }

                    String json = new Gson().toJson(bean);
                    //如果是非最终结果，先删除列表最后一项再添加
                    if (listResult.size() > 0) {
                        if (!listResult.get(listResult.size() - 1).isFinal())
                            listResult.remove(listResult.size() - 1);
                    }
                    // Breaks are added only to final sentences. With a range configured, a new
                    // random count is drawn for each final sentence.
                    if (bean.isFinal()  && !live_voice_line_feed_type.equals("0")) {
                        if (live_voice_line_feed_type.contains(",")) {
                            random_number = getRandomNumber();
                        } else {
                            random_number = Integer.parseInt(live_voice_line_feed_type);
                        }
                        String string = bean.getSentences();
                        if (!TextUtils.isEmpty(string)) {
                            bean.setSentences(addNewLine(string));
                            String string_new = addNewLine(string);
                        }

                    }
                    listResult.add(bean);
                    String json_new = new Gson().toJson(listResult.get(listResult.size() - 1).getSentences());
                    String json_ = new Gson().toJson(listResult);
                    //如果上一句是最终结果，新来的结果时间戳早于上一句结束时间，一律舍弃；
                    if (listResult.size() > 1) {
                        if (listResult.get(listResult.size() - 2).isFinal()) {
                            if (listResult.get(listResult.size() - 1).getStart_time() <
                                    listResult.get(listResult.size() - 2).getEnd_time()) {
                                listResult.remove(listResult.size() - 1);
                            }
                        }
                    }
                    String json_yt = new Gson().toJson(listResult);
                    renderResults();

                    // Only final sentences are translated, so partial updates never use up the
                    // quota.
                    if (!AppPrefs.isCurrentVip()) {
                        if (bean.isFinal()) {
                            if (ll_tab == 2 && traErrNum < 3 && rtt_translate_all_num < rtt_translate_num) {
                                //实时转写听译
                                translate_new(bean);
                            }
                        }
                    } else {
                        if (bean.isFinal()) {
                            if (ll_tab == 2 && traErrNum < 3) {
                                translate_new(bean);
                            }
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Called on the gRPC thread. Logging, dialogs and retries are posted to the main thread,
        // and only while recording, so errors after a pause or stop are ignored.
        @Override
        public void onError(Throwable t) {
            t.printStackTrace();
            new Gson().toJson(t);
            if (isRecording) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String cw = "依图长链接实时转写出错:\n方法：onError()\n错误信息=" + t.getMessage();
                        AppUtils3.writeLog(RealTimeAsrTActivity.this, cw, "Asr");
                        MobclickAgent.onEventObject(RealTimeAsrTActivity.this, "Um_Event_RTT_Error", EventKeys.toMap("Um_Key_Type", "实时转写依图流出错", "Um_Key_FailureReason", "错误信息：" + t.getMessage(),
                                "token", token, "globalStreamId", globalStreamId));
                        MobclickAgent.onEventObject(RealTimeAsrTActivity.this, "Um_Event_Click_ASR_Erro", EventKeys.toMap("Um_Key_Type", "实时转写", "Um_Key_FailureReason", t.getMessage(),
                                "appname", getString(R.string.app_name), "platform", "yt", "version", AppUtils.getVersionName(), "user_id", AppPrefs.getUserId()));

                        // The code is matched as text inside the error message. 5003 stops members
                        // with a network dialog and puts non-members into record-only mode through
                        // setzd. 5002 shows a busy dialog and stops. 1000 and everything else stop
                        // and schedule reconnects.
                        if (t.getMessage().contains("5003")) {
                            if (AppPrefs.isCurrentVip()) {
                                showErrorDialog("网络异常，当前仅录音", "错误码：5003", 5003);
                                stopYtBtnClicked();
                            } else
                                setzd();
                        } else if (t.getMessage().contains("5002")) {
                            showErrorDialog("实时转写繁忙，请稍后再试", "错误码：5002", 5002);
                            stopYtBtnClicked();
                        } else if (t.getMessage().contains("1000")) {
                            if (!onlyRecord) {
                                if (mPresenter != null) {
                                    stopYtBtnClicked();
                                    // Up to three reconnects, 5 s apart here and 2 s apart in the
                                    // generic branch. Each one asks the presenter for fresh
                                    // credentials (type 2 for hs, type 1 otherwise), and
                                    // showYtInfo opens the new stream. The count only reaches
                                    // three if no result arrives between failures.
                                    if (errorTime < 3) {
                                        li_base.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (langbean.getPlatform().equals("yt")) {
                                                    mPresenter.getYtInfo(langCode, 1);
                                                } else if (langbean.getPlatform().equals("hs")) {
                                                    mPresenter.getYtInfo(langCode, 2);
                                                } else {
                                                    mPresenter.getYtInfo(langCode, 1);

                                                }
                                            errorTime++;
                                            }
                                        }, 5000);
                                    } else {
                                        showErrorDialog("实时转写异常! 当前仅录音", "错误码：1000", 1000);
                                    }
                                }
                            }
                        } else {
                            if (!onlyRecord) {
                                if (mPresenter != null) {
                                    stopYtBtnClicked();
                                    if (errorTime < 3) {
                                        //重连依图
                                        li_base.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (langbean.getPlatform().equals("yt")) {
                                                    mPresenter.getYtInfo(langCode, 1);
                                                } else if (langbean.getPlatform().equals("hs")) {
                                                    mPresenter.getYtInfo(langCode, 2);
                                                } else {
                                                    mPresenter.getYtInfo(langCode, 1);

                                                }
                                                errorTime++;
                                            }
                                        }, 2000);
                                    } else {
                                        showErrorDialog("实时转写异常! 当前仅录音", "错误原因：" + t.getMessage() + "请截图后联系客服", 0);
                                    }
                                }
                            }
                        }

                    }
                });
            }
        }

        // Normal stream completion needs no action; closing is driven by stopYtBtnClicked.
        @Override
        public void onCompleted() {
        }
    };

    /**
     * Resets the timer bookkeeping so a later startTimer begins from zero with no leftover delay.
     */
    private void clearTimer() {
        seconds_t = 0;
        tempTimeMillis_t = 0;
        startTime_t = 0;
        pauseTime_t = 0;
    }

    /**
     * 初始化参数
     */
    private void configInitParams() {
        // Sets the SpeechEngine options that initEngine reads, so it has to run before
        // mSpeechEngine.initEngine, as it does in initEngineInternal. Audio comes from feedAudio
        // in the recorder's data listener, not from the engine's own recorder.
        if(mSpeechEngine == null){
            return;
        }

        mSpeechEngine.setOptionString("engine_name", "asr");

        mSpeechEngine.setOptionString("uid", AppPrefs.getUserId());

        mSpeechEngine.setOptionString("recorder_data_source_type", "Stream");

        // In stream mode, if the stream recorder's rate differs from 16000 Hz, the resampler is
        // turned on and given the actual rate.
        if (mSettings.getOptionsValue(R.string.config_recorder_type, this)
                .equals("Stream")) {
            if (mStreamRecorder.GetStreamSampleRate() != 16000) {
                mSpeechEngine.setOptionBoolean("enable_resampler", true);
                mSpeechEngine.setOptionInt("custom_sample_rate",
                        mStreamRecorder.GetStreamSampleRate());

            }
        }

        String asr_address =
                "wss://openspeech.bytedance.com";
        new StringBuilder().append("Current address: ").append(asr_address);
        // Address and URI come from the language's hs settings when present, otherwise from the
        // fixed defaults above.
        if (langbean != null && langbean.getPlatform_ext() != null && langbean.getPlatform_ext().getHs() != null && langbean.getPlatform_ext().getHs().getAddress() != null) {
            mSpeechEngine.setOptionString("asr_address",
                    langbean.getPlatform_ext().getHs().getAddress());
        }else {
            mSpeechEngine.setOptionString("asr_address",
                    asr_address);
        }

        String asr_uri = "/api/v2/asr";
        new StringBuilder().append("Current uri: ").append(asr_uri);

        if (langbean != null && langbean.getPlatform_ext() != null && langbean.getPlatform_ext().getHs() != null && langbean.getPlatform_ext().getHs().getUri() != null) {
            mSpeechEngine.setOptionString("asr_uri",
                    langbean.getPlatform_ext().getHs().getUri());
        }else {
            mSpeechEngine.setOptionString("asr_uri",
                    asr_uri);
        }


        mSpeechEngine.setOptionString("appid",
                mSpeechEngineAppid);
        mSpeechEngine.setOptionString("token",
                mSpeechEngineToken);

        // The cluster comes from the language's hs code. Unlike address and uri it has no null
        // guard, so langbean and its hs extension must be present here.
        String asr_cluster = langbean.getPlatform_ext().getHs().getCode();

        new StringBuilder().append("Current cluster: ").append(asr_cluster);
        mSpeechEngine.setOptionString("asr_cluster",
                asr_cluster);

        // Index 1 of the scenario array is used, which has the value 1.
        int asr_type = mAsrScenarioTypeArray[1];
        mSpeechEngine.setOptionInt("asr_scenario",
                asr_type);


        String aed_resource_path = "android_asset://aed";

        new StringBuilder().append("Aed resource path: ").append(aed_resource_path);
        mSpeechEngine.setOptionString("aed_resource_path",
                aed_resource_path);

        mSpeechEngine.setOptionString("asr_result_type",
                "single");

    }

    /*
     * 开始识别参数
     */
    private void configStartAsrParams() {

        // Options applied before each start. startEngineBtnClicked runs this first and then forces
        // ddc and punctuation on, overriding the settings read here.
        if(mSpeechEngine == null){
            return;
        }

        mSpeechEngine.setOptionBoolean("asr_enable_ddc",
                mSettings.getBoolean(R.string.config_asr_enable_ddc));

        mSpeechEngine.setOptionBoolean("asr_enable_itn",
                mSettings.getBoolean(R.string.config_asr_enable_itn));

        mSpeechEngine.setOptionBoolean("asr_show_nlu_punctuation",
                mSettings.getBoolean(R.string.config_asr_enable_nlu_punctuation));

        if (!mSettings.getOptionsValue(R.string.config_recorder_type, this)
                .equals("Stream")) {
            // "File" recorder type reads a PCM file from the debug directory; in stream mode no
            // file is set.
            if (mSettings.getOptionsValue(R.string.config_recorder_type, this)
                    .equals("File")) {
                // 从调试目录下的音频文件输入
                String filePath = mDebugPath + "/asr_rec_file.pcm";
                new StringBuilder().append("输入的音频文件路径: ").append(filePath);
                mSpeechEngine.setOptionString("recorder_file",
                        filePath);
            }
        }
    }
    /**
     * Builds the config sent when a yt stream opens: Mandarin, general scene, punctuation kept, 16
     * kHz audio, and the keyword, custom-word and words-replace blocks.
     */
    private StreamingSpeechConfig getStreamingConfig() {
        hotWords = new ArrayList<>();

        keyWords = new ArrayList<>();

        WordsReplace replace = WordsReplace.newBuilder().build();
        if (null != keyWordSub && keyWords.size() > 0) {
            replace = WordsReplace.newBuilder()
                    .addAllKeywords(keyWords)
                    .addAllReplace(new ArrayList<>(
                            Collections.nCopies(keyWords.size(), keyWordSub)))
                    .build();
        }


        SpeechConfig speechConfig = SpeechConfig.newBuilder()
                .setDisablePunctuation(false)
                .setLang(SpeechConfig.Language.MANDARIN)
                .setScene(SpeechConfig.Scene.GENERALSCENE)
                .setRecognizeTypeValue(0)
                .addAllKeyWords(keyWords)
                .addAllCustomWord(hotWords)
                .setWordsReplace(replace)
                .build();
        AudioConfig audioConfig = AudioConfig.newBuilder()
                .setSampleRate(16000)
                .build();
        return StreamingSpeechConfig.newBuilder()
                .setSpeechConfig(speechConfig)
                .setAudioConfig(audioConfig)
                .build();
    }


    /**
     * Reads the launch flag that makes the activity start recording and open the floating window
     * automatically.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            is_just_floating = bundle.getBoolean("is_just_floating", false);
        }
    }
    /**
     * Creates or reuses the engine, resolves the debug path, registers the settings model with its
     * defaults, prepares the SDK environment, then calls initEngineInternal. showYtInfo destroys
     * the previous engine and sets the appid and token fields before calling this, so
     * configInitParams uses the fresh credentials.
     */
    private void initEngine() {

        if (mSpeechEngine == null) {
            mSpeechEngine = SpeechEngineGenerator.getInstance();
            mSpeechEngine.createEngine();
        }

        // 获取调试路径
        mDebugPath = getDebugPath();

        // A new stream recorder and a new settings model are created on each call.
        // speechEnginInitucceeded binds this recorder to the engine.
        mStreamRecorder = new SpeechStreamRecorder();
        mSettings = new Settings();

        // 配置每个选项的展示项和默认值（类型：0 标题，1 开关，2 数字，3 文本，4 选项）
        mSettings.register(Arrays.asList(
                new SettingItem(0,
                        R.string.common_setting_title, null, R.string.no_hint),
                new SettingItem(3,
                        R.string.config_app_id, mSpeechEngineAppid, R.string.app_id_setting_hint),
                new SettingItem(3,
                        R.string.config_token, mSpeechEngineToken, R.string.token_setting_hint),
                new SettingItem(3, R.string.config_cluster,
                        "volcengine_streaming_en", R.string.cluster_setting_hint),
                new SettingItem(3, R.string.config_address,
                        "wss://openspeech.bytedance.com", R.string.address_setting_hint),
                new SettingItem(3, R.string.config_uri,
                        "/api/v2/asr", R.string.uri_setting_hint),
                new SettingItem(1, R.string.config_get_volume,
                        false, R.string.no_hint),
                new SettingItem(4,
                        R.string.config_recorder_type,
                        new SettingItem.Options(R.array.recorder_type, 0),
                        R.string.no_hint),
                new SettingItem(2, R.string.config_recorder_preset,
                        1, R.string.no_hint),
                new SettingItem(1,
                        R.string.config_disable_recorder_reuse,
                        false, R.string.no_hint),
                new SettingItem(2,
                        R.string.config_vad_max_speech_duration,
                        15000, R.string.no_hint),
                new SettingItem(4, R.string.config_resource_location,
                        new SettingItem.Options(R.array.resource_location, 1), R.string.no_hint),
                new SettingItem(0, R.string.asr_setting_title,
                        null, R.string.no_hint),
                new SettingItem(4, R.string.config_asr_scenario_type,
                        new SettingItem.Options(R.array.asr_scenario_type, 0), R.string.no_hint),
                new SettingItem(1, R.string.config_asr_rec_save,
                        false, R.string.no_hint),
                new SettingItem(1, R.string.config_asr_enable_ddc,
                        false, R.string.no_hint),
                new SettingItem(1, R.string.config_asr_enable_itn,
                        false, R.string.no_hint),
                new SettingItem(1, R.string.config_asr_enable_nlu_punctuation,
                        true, R.string.no_hint),
                new SettingItem(1, R.string.config_asr_keep_recording,
                        false, R.string.no_hint),
                new SettingItem(3, R.string.config_asr_hotwords,
                        "{\"hotwords\":[{\"word\":\",\"scale\":\"2.0\"}]}",
                        R.string.asr_hotwords_hint),
                new SettingItem(2,
                        R.string.config_asr_vad_start_silence_time,
                        0, R.string.no_hint),
                new SettingItem(2,
                        R.string.config_asr_vad_end_silence_time,
                        0, R.string.no_hint),
                new SettingItem(3,
                        R.string.config_asr_vad_mode, "", R.string.no_hint),
                new SettingItem(4,
                        R.string.config_asr_result_type,
                        new SettingItem.Options(R.array.asr_result_type, 0), R.string.no_hint)
        ));

        SpeechEngineGenerator.PrepareEnvironment(getApplicationContext(), getApplication());

        new StringBuilder().append("当前调试路径：").append(mDebugPath);

        initEngineInternal();
    }

    /**
     * Applies options, attaches the context and initialises the engine. A nonzero return reports
     * failure through an error dialog and stops here, and no listener is attached in that case.
     */
    private void initEngineInternal() {

        if(mSpeechEngine == null){
            return;
        }

        new StringBuilder().append("SDK 版本号: ").append(mSpeechEngine.getVersion());

        // 传递 option 参数
        configInitParams();

        // 其它设置参数
        mSpeechEngine.setContext(this);

        int ret = mSpeechEngine.initEngine();

        // 引擎初始化失败，处理错误
        if (ret != 0) {
            String err = "初始化失败，返回值: " + ret;
            speechEngineInitFailed(err);
            return;
        }

        // 设置消息监听器
        mSpeechEngine.setListener(this);

        // The listener is set only after a successful init, so onSpeechMessage hears from a ready
        // engine. Success then starts recognition immediately.
        speechEnginInitucceeded();

    }


    /**
     * Derives the trial and session limits from langbean. It reads the per-platform used-seconds
     * pref, so it has to be rerun whenever langbean changes.
     */
    private void initRecodeTime(){


        new StringBuilder().append("langbean:").append(new Gson().toJson(langbean));

        recode_max_time = langbean.getVip_live_sigle_maxtime();
        new StringBuilder().append("recode_max_time:").append(recode_max_time);

        notvip_live_sigle_maxtime = langbean.getNotvip_live_sigle_maxtime();
        try_max_time = notvip_live_sigle_maxtime;
        new StringBuilder().append("try_max_time:").append(try_max_time);

        voice_maxtime = (int) ConfigManager.getPref("voice_maxtime", 0);
        new StringBuilder().append("voice_maxtime:").append(voice_maxtime);

        //全局剩余试用时间


        int live_try_maxtime = langbean.getNotvip_live_life_maxtime();
        new StringBuilder().append("live_try_maxtime:").append(live_try_maxtime);
        int try_used_live_time = 0;
        if (langbean.getPlatform().equals("yt")) {
            //已使用的试用时间
             try_used_live_time = (int) ConfigManager.getPref("try_used_live_time_yt", 0);

        } else if (langbean.getPlatform().equals("hs")) {
            //已使用的试用时间

             try_used_live_time = (int) ConfigManager.getPref("try_used_live_time_hs", 0);
        }

        new StringBuilder().append("try_used_live_time:").append(try_used_live_time);

        // Remaining lifetime seconds. Example: lifetime 1800, used 1650 and per-session 300 give a
        // surplus of 150, which is below 300, so try_max_time becomes 150 and isTryUsedOut is set.
        // A platform other than "yt" or "hs" counts as 0 used.
        int surplus =  Integer.valueOf(live_try_maxtime).intValue() -  Integer.valueOf(try_used_live_time).intValue();

        if(surplus<try_max_time){
            try_max_time = surplus;
            isTryUsedOut = true;
        }
        tvNoVipTime.setText(TimeUtils.getFitTimeSpan(try_max_time * 1000L,0,4));

        // With no free time left, the countdown is cleared and the used-up text is shown; onClick
        // then blocks starting for non-members.
        if (try_max_time <= 0) {
            tvNoVipTime.setText("");
            tvNovipHit.setText("免费识别体验已用完");

        }




    }


    /**
     * 设置录音参数
     */
    private void initRecord() {
        // Configures the shared recorder for MP3 output from the microphone as 16-bit mono at 16
        // kHz, the format fed to both recognition backends.
        recordManager
                .init(AppContext.getApplication(), true); // 初始化
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3); // 设置录音格式
        recordManager.setSource(RecordConfig.SOURCE_MIC);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setChannelConfig(AudioFormat.CHANNEL_IN_MONO));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
        // File name is an encoded unique id under the app data directory, fixed for the whole
        // session.
        currRecoderPath = AppStoragePaths.getAppDataDir()
                + AuthCode.encode(AppUtils2.generateUniqueId()) + ".mp3";
        RecordTService.init(this);
        initRecordEvent();
    }

    /**
     * Wires recorder callbacks. State changes update streamingState and the UI, sound levels
     * trigger the silence fallback, and each audio chunk is forwarded to the active recognition
     * backend.
     */
    private void initRecordEvent() {

        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onError(final String error) {

                new StringBuilder().append("onError==").append(error);

            }

            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                new StringBuilder().append("onStateChange==").append(state.name());
                // The recorder state is the source of truth for streamingState; setUi is called
                // with the new value for pause and recording.
                switch (state) {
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
                    // FINISH ends the session: prefs are flushed, showRecodeTransTime saves and
                    // leaves, and the recording service is stopped.
                    case FINISH:
                        streamingState = 3;
                        isRecording = false;
                        isSaveRecord = true;
                        SharedPrefsWriter.apply();
                        showRecodeTransTime();
                        Intent intent = new Intent(RealTimeAsrTActivity.this, RecordTService.class);
                        stopService(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        recordManager.setRecordSoundSizeListener(new SoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {

                new StringBuilder().append("onSoundSize=").append(String.format(Locale.getDefault(), "声音大小：%s db", soundSize));
                // Quiet positive readings below 45 count up. After more than 7200 consecutive
                // ones, recognition stops and record-only mode starts, with rl_sound_size offering
                // to resume. Negative readings share the counter and show a hint after 100 during
                // system-audio capture. A reading of 0 or 45 and above resets it.
                if (soundSize > 0 && soundSize < 45) {
                    volume_num++;

                    if (volume_num > 7200) {
                        volume_num = 0;
                        rl_sound_size.setVisibility(View.VISIBLE);
                        onlyRecord = true;
                        stopYtBtnClicked();

                        stopEngineBtnClicked();

                    }
                } else if (soundSize < 0) {
                    volume_num++;
                    if (volume_num > 100 && is_InternalRecording) {
                        volume_num = 0;
                        tv_sound_size.setVisibility(View.VISIBLE);
                    }

                } else {
                    tv_sound_size.setVisibility(View.GONE);
                    volume_num = 0;
                }

            }
        });

        // Each PCM chunk goes to the yt client or the hs engine, depending on langbean's platform.
        // When neither is open, the chunk only reaches the file.
        recordManager.setRecordDataListener(new DataListener() {
            @Override
            public void onData(byte[] data) {

                new StringBuilder().append("data\uFF1A ").append(new Gson().toJson(data));

                if (langbean.getPlatform().equals("yt")) {
                    if (client != null) {
                        client.postAudio(data);
                    }
                } else if (langbean.getPlatform().equals("hs")) {
                    if (mSpeechEngine != null) {
                        mSpeechEngine.feedAudio(data, data.length);
                    }
                }


            }
        });

    }


    /**
     * Binds views and click handlers, resets the UI to its idle state, titles the recording with
     * the current date and applies the saved text size. It must run before anything that touches
     * these fields.
     */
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
        // The transcript is display-only; its content is rebuilt from listResult on every render.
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
        resetView();
        long startS = System.currentTimeMillis();
        // The title set here replaces the field's initial default and becomes the database title
        // in startRecording.
        recordTitleName =  "录音实时转写 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");

        tvFileName.setText(recordTitleName);
        tvFileTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), "MM月dd日 HH:mm"));

        int pref = (Integer) ConfigManager.getPref("text_size", 16);
        etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, pref);
        etResult_fy.setTextSize(TypedValue.COMPLEX_UNIT_SP, pref);

        //初始化监听
        initevent();
    }

    /**
     * Scroll tracking for both panes. A touch suspends auto-follow, reaching the bottom restores
     * it, and the jump button shows while auto-follow is off.
     */
    private void initevent() {

        //手触摸时 触发 判断是否到最底
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch event on the main pane, even a tap, marks it as user-controlled; the
                // translation pane below only reacts to ACTION_DOWN.
                isUserTouch = true;
                scrollView.setUserTouch(isUserTouch);

                //识别中
                if (streamingState != 0) {
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked after the touch is processed. scrollAtBottom returns true
                            // only when the content fits inside the view, so the button appears
                            // whenever the text is taller than the view.
                            if (!scrollAtBottom()) {
                                iv_sc_bottom.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

                return false;
            }

            // Compares the content height with the viewport height; the current scroll offset is
            // not considered.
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


        // Reaching the bottom gives control back to auto-follow, and the jump button hides 200 ms
        // later.
        scrollView.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                //判断 是否是用户主动滑动，
                isUserTouch = false;  //触底 自动变成false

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
        // Lazily fetches the system AudioManager into the public field.
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

    }

    /**
     * Confirm action of the floating-permission prompt. It opens the window unless the session is
     * in record-only mode.
     */
    private void showFloatingWindowIfNeeded() {
        if (this.onlyRecord) {
            return;
        }
        FloatingWindow();
    }

    /**
     * 处理语音识别结果
     */
    private void handleAsrResult(String result) {
        // Handles one hs result on the UI thread. The first element of the result array must have
        // text and utterances. Messages without a result or with blank text are ignored, and a
        // missing field raises JSONException, which is printed and drops the message.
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
            // The first utterance's definite flag decides whether the sentence is final.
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
            // Utterance times are relative to the connection. Adding pauseTime places them on the
            // recording timeline; for example, 500–2100 after a reconnect at second 60 becomes
            // 60500–62100.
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

            // A newer result for the same utterance replaces the trailing partial rather than
            // adding a second copy.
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
                if (realTimeTextBean.isFinal() && ll_tab == 2 && traErrNum < 3 && rtt_translate_all_num < rtt_translate_num) {   //实时转写-翻译次数thres
                    //翻译
                    translate_new(realTimeTextBean);
                }
            } else {//vip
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
        // Rebuilds the engine from scratch through initEngine.
        initEngine();
    }

    /**
     * The timer stops first so the paused span is not counted. Then the recorder pauses (its PAUSE
     * callback updates the state and UI) and the current connection is stopped, which reports its
     * usage. Resuming through startRecording(2) requests new credentials.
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
        // Example: a run started at elapsed 10,000 ms and paused at 25,500 ms adds 15,500 ms.
        // startTimer later delays its first tick by 15,500 % 1000 = 500 ms.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Builds the coloured HTML for the result views; marked sentences are highlighted.
     * Long sessions only render the last 60 sentences.
     */
    private void renderResults() {
        // Rebuilds both HTML strings from listResult. Final sentences are dark (highlighted when
        // marked) and partials are grey; the second string is a white variant for the floating
        // window. Can be called off the main thread, so the text is set through runOnUiThread.
        mnums = 0;
        try {
            StringBuilder resultsText = new StringBuilder();
            StringBuilder resultsText_sw = new StringBuilder();
            new StringBuilder().append("listResult3=").append(new Gson().toJson(listResult.get(listResult.size()-1).getSentences()));
            // After 600 seconds with more than 100 sentences, only the last 60 are drawn, while
            // mnums still counts every sentence.
            if (second > 600 && listResult.size() > 100) {
                for (int i = listResult.size() - 60; i < listResult.size(); i++) {
                    RealTimeTextBean bean = listResult.get(i);
                    if (bean.isFinal()) {
                        boolean importantWord = false;
                        if (markList.size() > 0) {
                            for (MarkTimeBean bean1 : markList) {
                                // A sentence is highlighted only when a mark stores exactly its
                                // start and end times.
                                if (bean1.start_time == bean.getStart_time() && bean1.end_time == bean.getEnd_time()) {
                                    importantWord = true;
                                    break;
                                }
                            }
                        }
                        if (importantWord) {
                            resultsText.append("</span> <span  style=\"background-color: #FBE997; color: #1B1F2B;\">")
                                    .append(bean.getSentences());
                        } else {
                            resultsText.append("</span> <span style=\"color: #1B1F2B;\">")
                                    .append(bean.getSentences());
                        }
                        resultsText_sw.append("</span> <span style=\"color: #ffffff;\">")
                                .append(bean.getSentences());
                    } else {
                        resultsText.append("</span> <span style=\"color: #ADB0B7;\">")
                                .append(bean.getSentences());
                        resultsText_sw.append("</span> <span style=\"color: #99FFFFFF;\">")
                                .append(bean.getSentences());
                    }
                }

                for (int i = 0; i < listResult.size(); i++) {
                    RealTimeTextBean bean = listResult.get(i);
                    mnums += bean.getSentences().length();
                }
            } else {
                for (int i = 0; i < listResult.size(); i++) {
                    RealTimeTextBean bean = listResult.get(i);
                    mnums += bean.getSentences().length();
                    if (bean.isFinal()) {
                        boolean importantWord = false;
                        if (markList.size() > 0) {
                            for (MarkTimeBean bean1 : markList) {
                                if (bean1.start_time == bean.getStart_time() && bean1.end_time == bean.getEnd_time()) {
                                    importantWord = true;
                                    break;
                                }
                            }
                        }
                        if (importantWord) {
                            resultsText.append("</span> <span  style=\"background-color: #FBE997; color: #1B1F2B; \">")
                                    .append(bean.getSentences());
                        } else {
                            resultsText.append("</span> <span style=\"color: #1B1F2B;\">")
                                    .append(bean.getSentences());
                        }
                        resultsText_sw.append("</span> <span style=\"color: #ffffff;\">")
                                .append(bean.getSentences());
                    } else {
                        resultsText.append("</span> <span style=\"color: #ADB0B7;\">")
                                .append(bean.getSentences());
                        resultsText_sw.append("</span> <span style=\"color: #99FFFFFF;\">")
                                .append(bean.getSentences());
                    }
                }
            }

            new StringBuilder().append("renderResults里面更新").append(isUserTouch);
            // The main view follows new text only when the user is not scrolling, its bottom edge
            // is above the text end plus 100 dp, and the activity is in front.
            if (!isUserTouch
                    && scrollView.getHeight() + scrollView.getScrollY() < etResult.getHeight() + ConvertUtils.dp2px(100.0F)
                    && !isPauseOfActy
                    && !isUserTouch) {
                scrollDown(scrollView, 1);
            }
            // While the activity is in the background, the floating window is scrolled instead,
            // and the translation window only in translation mode.
            if (tvMsg != null) {
                if (sl_view.getHeight() + sl_view.getScrollY() < tvMsg.getHeight() && isPauseOfActy) {
                    scrollDown(sl_view, 2);
                }

                if (ll_tab == 2) {
                    if (sl_view_fy.getHeight() + sl_view_fy.getScrollY() < tvMsgTra.getHeight() && isPauseOfActy) {
                        scrollDown(sl_view_fy, 2);
                    }
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new StringBuilder().append("listResult4=").append(resultsText.toString());
                    etResult.setText(Html.fromHtml(resultsText.toString()), TextView.BufferType.SPANNABLE);
                    // A zero count leaves the previous label in place.
                    if (mnums != 0) {
                        tvResultNums.setText(mnums + "字");
                    }
                    if (tvMsg != null) {
                        tvMsg.setText(Html.fromHtml(resultsText_sw.toString()), TextView.BufferType.SPANNABLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置界面
     */
    private void resetView() {
        // Idle UI state: zero time, empty text, hint visible and result info hidden. Non-members
        // also see the membership banner.
        tvResultTime.setText("00:00:00");
        ivStop.setVisibility(View.GONE);
        etResult.setText("");
        if (tvMsg != null) {
            tvMsg.setText("");
            tvMsgTra.setText("");
        }
        ivRtHit.setVisibility(View.VISIBLE);
        llResultInfo.setVisibility(View.GONE);
        if (AppPrefs.isCurrentVip()) {
            int tmpCount = (int) ConfigManager.getPref("close_vip_hit_times", 0);

            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.GONE);
            llVip1.setVisibility(View.GONE);
        } else {
            int show = (int) ConfigManager.getPref("close_no_vip_hit_times", 0);

            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.VISIBLE);
            llVip1.setVisibility(View.GONE);
        }
    }

    private void saveToGallery(Bitmap bitmap) {
        // Writes to a fixed file name under Pictures/Screenshots, so each call replaces the
        // previous image, then asks the media scanner to index the file. I/O failures are only
        // printed.
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File screenshotsDir = new File(picturesDir, "Screenshots");

        if (!screenshotsDir.exists()) {
            screenshotsDir.mkdirs();
        }

        try {
            File imageFile = new File(screenshotsDir, "screenshot.png");
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            MediaScannerConnection.scanFile(this, new String[]{imageFile.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // 图片保存完成后的回调
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds seconds to the per-platform trial counter that initRecodeTime subtracts from the
     * lifetime allowance. For a non-member, a stored 120 plus a 45-second connection gives 165.
     * Members add freeUsedTime instead, when it is positive. Other platform values read 0 and
     * store nothing.
     */
    private void saveUsedTime(String type, int time) {
        int tmpUsed = 0;
        if (type.equals("yt")) {
            tmpUsed = (int) ConfigManager.getPref("try_used_live_time_yt", 0);
        } else if (type.equals("hs")) {
            tmpUsed = (int) ConfigManager.getPref("try_used_live_time_hs", 0);
        }

        if (!AppPrefs.isCurrentVip()) {
            new StringBuilder().append("type=").append(type).append("===try_used_live_time=").append(tmpUsed)
                    .append("====time=").append(time);
            tmpUsed = tmpUsed + time;
            new StringBuilder().append("type=").append(type).append("===try_used_live_time=").append(tmpUsed);
            if (type.equals("yt")) {
                ConfigManager.putPref("try_used_live_time_yt", tmpUsed);
            } else if (type.equals("hs")) {
                ConfigManager.putPref("try_used_live_time_hs", tmpUsed);
            }
        } else {
            if (freeUsedTime > 0) {
                tmpUsed = tmpUsed + freeUsedTime;
                if (type.equals("yt")) {
                    ConfigManager.putPref("try_used_live_time_yt", tmpUsed);
                } else if (type.equals("hs")) {
                    ConfigManager.putPref("try_used_live_time_hs", tmpUsed);
                }
            }
        }
    }

    /**
     * Renders a view into a bitmap and saves it to the gallery.
     */
    private void screenshot(View view) {
        Bitmap screenshot = takeScreenshot(view);
        saveToGallery(screenshot);
    }

    /**
     * num 1 scrolls only if the user has not taken over that pane (the translation pane has its
     * own flag); any other value scrolls regardless, which is how the floating window is kept at
     * the bottom.
     */
    private void scrollDown(ScrollView scrollView, int num) {
        new StringBuilder().append("scrollDown num:").append(num).append(this.isUserTouch);
        boolean touch = this.isUserTouch;
        if (scrollView == this.scrollView_fy) {
            touch = this.isUserTouch_fy;
        }
        if (num == 1) {
            if (!touch) scrollView.fullScroll(View.FOCUS_DOWN);
        } else {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    /**
     * Marks the latest final sentence; in record-only mode, times stay 0 and the text stays empty.
     * The click second is stored in milliseconds and the badge caps at "99+". It re-renders at
     * once only when not recording or in record-only mode; otherwise the next result's render
     * shows the highlight.
     */
    private void setMark() {
        Long startTime = 0L;
        Long endTime = 0L;
        String msg = "";
        if (!onlyRecord) {
            for (int i = listResult.size() - 1; i >= 0; i--) {
                RealTimeTextBean bean = listResult.get(i);
                if (bean.isFinal()) {
                    startTime = bean.getStart_time();
                    endTime = bean.getEnd_time();
                    msg = bean.getSentences();
                    break;
                }
            }
        }
        MarkTimeBean sbean = new MarkTimeBean();
        sbean.end_time = endTime;
        sbean.start_time = startTime;
        sbean.click_time = (long) (second * 1000);
        sbean.msg = msg;
        markList.add(sbean);

        if (markList.size() > 99) {
            tv_mark_num.setText("99+");
        } else {
            tv_mark_num.setText(markList.size() + "");
        }
        tv_mark_num.setVisibility(View.VISIBLE);

        if (!isRecording || onlyRecord) {
            renderResults();
        }
        new StringBuilder().append("mark=").append(new Gson().toJson(markList));
    }

    /**
     * Inserts the file row at the start of a recording with size 0 and plain-recording status. The
     * returned id becomes recordId, which updateDb later uses to find and complete this row.
     */
    private void setSaveFileInitData(long time, String title) {
        AudioFileBean mLocalFileBean = new AudioFileBean();
        mLocalFileBean.setTitle(title);
        mLocalFileBean.setModifiedTime(time);
        mLocalFileBean.setFileLocalPath(currRecoderPath);
        mLocalFileBean.setCreateTime(time);
        mLocalFileBean.setFolderId(AppPrefs.getSaveFolderId());
        mLocalFileBean.setFolderName(AppPrefs.getSaveFolderName());
        mLocalFileBean.setFileSize(0L);
        mLocalFileBean.setSwitchTextStatus(0);//录音时只是录音
        mLocalFileBean.setUploadCloudStatus(0);
        mLocalFileBean.setUserId(AppPrefs.getUserId());
        mLocalFileBean.setFileType(1);
        mLocalFileBean.setFileSource(2);
        recordId = DBAudioFileUtils.insertFile(mLocalFileBean);
        new StringBuilder().append("recordId:").append(recordId);
        SharedPrefsWriter.put("tmp_record_id", recordId);
        SharedPrefsWriter.put("tmp_record_format", AppPrefs.getRecordFormat());
    }

    /**
     * Type 1 is the light, transcription-only layout with the translation pane hidden. Any other
     * type shows the translation pane and the swap button on a dark bottom bar. Icons also depend
     * on the package name and on isRecording.
     */
    private void setTranUi(int type) {
        if (type == 1) {
            li_view_fy.setVisibility(View.GONE);
            iv_tran_check.setVisibility(View.GONE);
            ll_bottom_tool.setBackgroundColor(Color.parseColor("#ffffff"));

            llNoVip.setBackgroundColor(Color.parseColor("#F8F8F8"));
            tvNovipHit.setTextColor(Color.parseColor("#262626"));
            tvNoVipTime.setTextColor(Color.parseColor("#2891FD"));
            tvNoVipMsg.setTextColor(Color.parseColor("#1B1F2B"));

            ivFloating.setImageResource(R.mipmap.ic_rt_xfc);
            ivSize.setImageResource(R.mipmap.ic_rt_zt);

            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                ll_bottom_tool_1.setBackgroundResource(R.drawable.shape_gray_line_r100);
                tv_mark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_rt_mark, 0, 0);
                tv_floating.setTextColor(Color.parseColor("#282C2F"));
                tv_size.setTextColor(Color.parseColor("#282C2F"));
                tv_mark.setTextColor(Color.parseColor("#282C2F"));
                tv_gougou.setTextColor(Color.parseColor("#282C2F"));
                if (isRecording) {
                    ivPlayPause.setImageResource(R.mipmap.ic_zx_time_stop);
                } else {
                    ivPlayPause.setImageResource(R.mipmap.ic_zx_time_play);
                }

            } else {
                tv_mark.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_rt_mark, 0, 0, 0);
                im_gougou.setImageResource(R.mipmap.ic_rt_save1);
                if (isRecording) {
                    ivPlayPause.setImageResource(R.mipmap.ic_rt_stop);
                } else {
                    ivPlayPause.setImageResource(R.mipmap.ic_rt_playy);
                }
            }
            if (isRecording) llEditName.setVisibility(View.VISIBLE);
        } else {
            llEditName.setVisibility(View.GONE);
            li_view_fy.setVisibility(View.VISIBLE);
            iv_tran_check.setVisibility(View.VISIBLE);
            ll_bottom_tool.setBackgroundColor(Color.parseColor("#222222"));

            llNoVip.setBackgroundColor(Color.parseColor("#363636"));
            tvNovipHit.setTextColor(Color.parseColor("#F4C34C"));
            tvNoVipTime.setTextColor(Color.parseColor("#F4C34C"));
            tvNoVipMsg.setTextColor(Color.parseColor("#D8D8D8"));

            ivFloating.setImageResource(R.mipmap.ic_rt_xfc_fff);
            ivSize.setImageResource(R.mipmap.ic_rt_zt_fff);
            ivRtHit.setVisibility(View.GONE);
            la_play_pause.cancelAnimation();
            la_play_pause.setVisibility(View.GONE);
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                ll_bottom_tool_1.setBackgroundResource(R.drawable.shape_gray_line_r100_1);
                tv_mark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_rt_mark_fff, 0, 0);
                im_gougou.setImageResource(R.mipmap.ic_rt_save1);
                tv_floating.setTextColor(Color.parseColor("#FFFFFF"));
                tv_size.setTextColor(Color.parseColor("#FFFFFF"));
                tv_mark.setTextColor(Color.parseColor("#FFFFFF"));
                tv_gougou.setTextColor(Color.parseColor("#FFFFFF"));
                if (isRecording) {
                    ivPlayPause.setImageResource(R.mipmap.ic_zx_time_stop);
                } else {
                    ivPlayPause.setImageResource(R.mipmap.ic_zx_time_play);
                }

            } else {
                tv_mark.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_rt_mark_fff, 0, 0, 0);
                im_gougou.setImageResource(R.mipmap.ic_rt_save1_fff);
                if (isRecording) {
                    ivPlayPause.setImageResource(R.mipmap.ic_rt_stop_fff);
                } else {
                    ivPlayPause.setImageResource(R.mipmap.ic_rt_playy_fff);
                }
            }
        }

    }

    /**
     * type follows streamingState. 1 (recording) hides the start overlay and shows the tools. 2
     * (paused) freezes the animation and rebuilds the transcript. 3 (finished) resets the play
     * icon and hides stop.
     */
    private void setUi(int type){
        if (!isupdateUi){
            isupdateUi = true;
            return;
        }

        switch (type) {
            case 1:
                rl_base_play.setVisibility(View.GONE);

                ll_bottom_tool.setVisibility(View.VISIBLE);
                iv_navigation_bar_left.setVisibility(View.GONE);
                tv_ui_title.setVisibility(View.GONE);

                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    if (ll_tab == 1){
                        ivPlayPause.setImageResource(R.mipmap.ic_zx_time_stop);
                    }else {
                        ivPlayPause.setImageResource(R.mipmap.ic_zx_time_stop);
                    }
                }else {
                    if (ll_tab==1) {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_stop);
                    }else {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_stop_fff);
                    }
                }
                // Floating window and mark buttons are enabled only while recording.
                setviewhit(ivFloatingWindow,1);


                setviewhit(rv_mark,1);

                if (onlyRecord){
                    la_left_err.setVisibility(View.VISIBLE);
                    la_left_err.playAnimation();
                }else {
                    la_left.setVisibility(View.VISIBLE);
                    la_left.playAnimation();
                }

                tvResultTime.setVisibility(View.VISIBLE);
                tvResultTime.setTextColor(getResources().getColor(R.color.black));

                im_default.setVisibility(View.GONE);
                tvResultNums.setVisibility(View.VISIBLE);
                ivRtHit.setVisibility(View.GONE);

                la_play_pause.cancelAnimation();
                la_play_pause.setVisibility(View.GONE);

                if (AppPrefs.isCurrentVip()){
                    llNoVip.setVisibility(View.GONE);
                }else {
                    llNoVip.setVisibility(View.VISIBLE);
                }

                break;

            case 2:


                if (onlyRecord){
                    la_left_err.setVisibility(View.VISIBLE);
                    la_left_err.pauseAnimation();
                }else {
                    la_left.setVisibility(View.VISIBLE);
                    la_left.pauseAnimation();
                }

                setviewhit(ivFloatingWindow,2);
                // When paused, the transcript is rebuilt from listResult one second later by
                // setedittext.
                setedittext();

                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    ivPlayPause.setImageResource(R.mipmap.ic_zx_time_play);
                }else {
                    if (ll_tab==1) {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_playy);
                    }else {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_playy_fff);
                    }
                }

                break;

            case 3:
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    ivPlayPause.setImageResource(R.mipmap.ic_zx_time_play);
                }else {
                    if (ll_tab==1) {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_playy);
                    }else {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_playy_fff);
                    }
                }
                ivStop.setVisibility(View.GONE);

                break;

            default:
                break;

        }

    }

    /**
     * Rebuilds the main transcript after one second without renderResults' partial/final
     * colouring, so every sentence, including a trailing partial, uses the final colour. The count
     * shown is the length of the rendered text, not mnums.
     */
    private void setedittext(){
        etResult.postDelayed(new Runnable() {
            @Override
            public void run() {
                StringBuilder resultsText = new StringBuilder();
                boolean isMark;
                for (RealTimeTextBean itemBean : listResult) {
                    isMark= false;
                    // A sentence counts as marked only when both its start and its end time
                    // exactly equal those of some mark.
                    if (markList.size()>0) {
                        for (MarkTimeBean markTimeBean : markList) {
                            if (markTimeBean.start_time.longValue() == itemBean.getStart_time() && markTimeBean.end_time.longValue() == itemBean.getEnd_time()) {
                                isMark = true;
                            }
                        }

                        if (isMark) {
                            resultsText.append("</span>" +
                                    " <span  style=\"background-color: #FBE997; color: #1B1F2B;\">");
                            resultsText.append(itemBean.getSentences());
                        }
                    }

                    if (!isMark){
                        resultsText.append("</span> <span style=\"color: #1B1F2B;\">");

                        resultsText.append(itemBean.getSentences());
                    }
                }
                runOnUiThread(() -> {
                    etResult.setText(Html.fromHtml(resultsText.toString()), TextView.BufferType.SPANNABLE);
                    if (!(etResult.getText().length() == 0)) {
                        tvResultNums.setText(etResult.getText().length() + "字");
                    }
                    scrollDown(scrollView,1);
                });

            }
        },1000);
    }

    /**
     * Enters record-only mode. The active connection is stopped, the overlay is shown, language
     * and audio-source controls are disabled, scrolling is locked and the banner text changes.
     */
    private void setzd(){
        onlyRecord = true;
        if (langbean.getPlatform().contains("yt")){
            stopYtBtnClicked();
        }else  if (langbean.getPlatform().contains("hs")) {
            stopEngineBtnClicked();
        }

        ll_zd.setVisibility(View.VISIBLE);

        setviewhit(tvLang,2);
        setviewhit(iv_source_sound,2);
        iv_sc_bottom.setVisibility(View.GONE);
        iv_tran_check.setVisibility(View.GONE);

        MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_ZZ");
        scrollView.setMScroll(false);

        // Posted so the sizes are measured after layout.
        etResult.post(new Runnable() {
            @Override
            public void run() {

                int scHeight = getScrollViewVisibleHeight(scrollView);
                String scvHeight = scHeight + "";

                int tvHeight = getTextViewVisibleHeight(scrollView, etResult);
                String ettHeight = tvHeight + "";

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_zd.getLayoutParams();
                // The overlay is placed relative to the visible text height. Example: with a
                // visible scroll area of 1000 and text of 600, 600 is over half and the difference
                // of 100 is under 200, so the top margin is 600/1.2 = 500. A larger difference
                // divides by 1.7 instead.
                if (tvHeight > scHeight/2){
                    if (tvHeight-scHeight/2 <200){
                        String maerHeight = new Double(tvHeight/1.2).intValue() + "";
                        layoutParams.setMargins(0,new Double(tvHeight/1.2).intValue(),0,0);
                        ll_zd.setLayoutParams(layoutParams);
                    }else {
                        String maerHeight = new Double(tvHeight/1.7).intValue() + "";
                        layoutParams.setMargins(0,new Double(tvHeight/1.7).intValue(),0,0);
                        ll_zd.setLayoutParams(layoutParams);
                    }

                }else {
                    // Short text places the overlay 40 dp above the text's visible bottom.
                    layoutParams.setMargins(0,tvHeight - dip2px(RealTimeAsrTActivity.this,40),0,0);
                    String maerHeight = (tvHeight - dip2px(RealTimeAsrTActivity.this,40)) + "";
                    ll_zd.setLayoutParams(layoutParams);
                }

            }
        });

        tvNovipHit.setText("免费识别体验已用完");
        tvNoVipTime.setText("当前仅录音");

    }

    /**
     * Record-only notice for one package name. It sets onlyRecord and re-enables scrolling; its
     * buttons either open the membership page or just close the dialog.
     */
    private void showAsrOverrunDialog(){
        onlyRecord = true;
        MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_ZZ");
        scrollView.setMScroll(true);
        if (asrOverrunDialog == null) {
            asrOverrunDialog = new AsrOverrunDialog(this);
        }

        asrOverrunDialog.setListener(new AsrOverrunDialog.SubmitListener() {
            @Override
            public void onGoTo() {
                ActivityRouter.openVipCombo(RealTimeAsrTActivity.this);
            }

            @Override
            public void onlyAudio() {
                asrOverrunDialog.dismiss();
            }
        });
        asrOverrunDialog.show();

    }

    /**
     * Common error handling. The floating window shows that transcription has ended and its button
     * is disabled. The dialog text depends on errorType, and in record-only mode only the banners
     * change and no dialog opens.
     */
    private void showErrorDialog(String content, String errorMsg, int errorType) {

        // For 5003, -99 and -98, the cached credentials for both platforms are cleared and the
        // current platform's trial counter is set to the per-session limit, marking the free time
        // as consumed.
        if (errorType == 5003 || errorType == -99 || errorType == -98) {
            ConfigManager.putPref("yt_token_validity_period", (long) 0);
            ConfigManager.putPref("yt_info_bean", "");

            ConfigManager.putPref("hs_token_validity_period", (long) 0);
            ConfigManager.putPref("hs_info_bean", "");

            if (langbean.getPlatform().equals("yt")){
                ConfigManager.putPref("try_used_live_time_yt",notvip_live_sigle_maxtime);
            }else if (langbean.getPlatform().equals("hs")){
                ConfigManager.putPref("try_used_live_time_hs",notvip_live_sigle_maxtime);
            }

            tvNovipHit.setText("免费识别体验已用完");
            tvNoVipTime.setText("当前仅录音");
        }

        if (re_tis!=null) {
            re_tis.setVisibility(View.VISIBLE);
        }

        if (tvMsg != null) {
            strSuspendedWindos = "实时转写已结束";
            tvMsg.setText("实时转写已结束");
            tvMsg.setGravity(Gravity.CENTER);
        }

        setviewhit(ivFloatingWindow,2);

        EasyFloat.updateFloat("", -1, -1);

        if (onlyRecord){

        }else {

            if (errorHitDialog == null) {
                errorHitDialog = new ErrorHitDialog(this);
            }

            errorHitDialog.setKfVisible(true);
            errorHitDialog.setMsg(errorMsg);
            errorHitDialog.setContent(content);

            // -99, 5002 and 1001 show no extra explanation. Network-type codes show a message
            // saying recording continues, and other codes add advice to save and retry.
            if (errorType == -99) {
                errorHitDialog.setErrorMsg("");
            }else if (errorType == 5002 ||errorType == 1001){
                errorHitDialog.setErrorMsg("");
            }else if (errorType == 5003 || errorType == 4000 || errorType == 4001 || errorType == 4003) {
                errorHitDialog.setErrorMsg("因网络异常或转写服务繁忙，无法转出文字，不过音频仍在录制中，关闭弹窗后可继续录音。");
            }else {
                errorHitDialog.setErrorMsg("当前实时转写任务出错，无法转出文字，不过音频仍在录制中，关闭弹窗后可继续录音。\n" +
                        "\n" +
                        "您可以尝试结束并保存当前任务，发起新的实时转写；或者继续录音，录音结束后进行【高精转写】获取完整转写结果。"   );
            }

            // Both buttons close the yt connection and enter record-only mode.
            errorHitDialog.setListener(new ErrorHitDialog.SubmitListener() {
                @Override
                public void onSave() {
                    //保存文件
                    stopYtBtnClicked();
                    onlyRecord = true;
                    tvNovipHit.setText("免费识别体验已用完");
                    tvNoVipTime.setText("当前仅录音");
                }

                @Override
                public void onkf(View view) {
                    //客服帮助
                    stopYtBtnClicked();
                    onlyRecord = true;
                    tvNovipHit.setText("免费识别体验已用完");
                    tvNoVipTime.setText("当前仅录音");
                }
            });


            errorHitDialog.show();
        }
    }

    /**
     * Builds a new list popup for speaking languages (type 1) or target languages (type 2) and
     * marks the current pick.
     */
    private void showLangSelectAsrTranslatePop(int type) {
        if (langSelectAsrTranslatePop !=null){
            langSelectAsrTranslatePop = null;
        }
        langSelectAsrTranslatePop = new LangSelectAsrTranslatePop(this);

        // When the server config has is_only_vip_use set to 1, every language is flagged
        // member-only in both roles; subit and onClick check these flags for non-members.
        String strConfig = (String) ConfigManager.getPref("livevoice_translation_config", "");
        if (!TextUtils.isEmpty(strConfig)) {
            try {
                JSONObject jsonObjectt = new JSONObject(strConfig);
                int isVip = jsonObjectt.getInt("is_only_vip_use");
                if (isVip == 1){
                    for (int i = 0; i < langSpeaklist.size(); i++) {
                        langSpeaklist.get(i).setFn_live_speak("on");
                    }
                    for (int i = 0; i < langTranslist.size(); i++) {
                        langTranslist.get(i).setFn_live_translate("on");
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }

        // The "_ls" prefs hold unconfirmed picks made while the main popup is open. They override
        // the saved choice for highlighting and are cleared on dismiss or submit.
        String my_code_id_sole_s ;
        if (type == 1){
            String my_code_id_sole_speak = (String) ConfigManager.getPref("code_id_sole_speak", "");
            my_code_id_sole_s = (String) ConfigManager.getPref("code_id_sole_speak_ls", "");
            if (!my_code_id_sole_s.equals("")){
                my_code_id_sole_speak = my_code_id_sole_s;
            }
            for (int i = 0; i < langSpeaklist.size(); i++) {
                if (my_code_id_sole_speak.equals(langSpeaklist.get(i).getCode_id_sole())){
                    langSpeaklist.get(i).setSelect(true);
                }else {
                    langSpeaklist.get(i).setSelect(false);
                }
            }

        }else if (type == 2){
            String my_code_id_sole_translate = (String) ConfigManager.getPref("code_id_sole_translate", "");
            my_code_id_sole_s = (String) ConfigManager.getPref("code_id_sole_translate_ls", "");
            if (!my_code_id_sole_s.equals("")){
                my_code_id_sole_translate = my_code_id_sole_s;
            }
            for (int i = 0; i < langTranslist.size(); i++) {
                if (my_code_id_sole_translate.equals(langTranslist.get(i).getCode_id_sole())){
                    langTranslist.get(i).setSelect(true);
                }else {
                    langTranslist.get(i).setSelect(false);
                }
            }
        }

        if (type == 1){
            langSelectAsrTranslatePop.setListLang(langSpeaklist,type);
        }else if (type == 2){
            langSelectAsrTranslatePop.setListLang(langTranslist,type);
        }

        langSelectAsrTranslatePop.setOnLangSelectListener(new LangSelectAsrTranslatePop.OnLangSelectListener() {
            @Override
            public void onLangSelect(String selectLang, String code_id_sole, liveSupportLangConfigBean.LiveSupportLang.Value bean, int nums) {

                // A login is required to choose; otherwise the login screen opens and nothing
                // changes.
                if (!AppPrefs.isLoggedIn()){
                    ActivityRouter.openLogin(RealTimeAsrTActivity.this);
                    return;
                }

                // Only the tab label, the selection flags and the temporary pref change here; the
                // choice takes effect when subit runs.
                if (type==1){
                    langSelectPop.setLiTabSpeak(selectLang);

                    for (int i = 0; i < langSpeaklist.size(); i++) {
                        langSpeaklist.get(i).setSelect(false);
                    }
                    langSpeaklist.get(nums).setSelect(true);
                    ConfigManager.putPref("code_id_sole_speak_ls",langSpeaklist.get(nums).getCode_id_sole());
                }else if (type==2){

                    langSelectPop.setLiTabTranslate(selectLang);

                    for (int i = 0; i < langTranslist.size(); i++) {
                        langTranslist.get(i).setSelect(false);
                    }
                    langTranslist.get(nums).setSelect(true);
                    ConfigManager.putPref("code_id_sole_translate_ls",langTranslist.get(nums).getCode_id_sole());

                }


            }
        });
        langSelectAsrTranslatePop.showPopupWindow();
    }


    /**
     * Shows the main language popup, seeded with langlist for transcription and with the speaking
     * and target lists for translation. Dismissing it discards the temporary picks.
     */
    private void showLangSelectPop() {
        if (langSelectPop != null) {
            langSelectPop = null;
        }
        langSelectPop = new LangSelectAsrPop(RealTimeAsrTActivity.this);
        langSelectPop.setdata(langlist);

        langSelectPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Drop the temporary selections made while the popup was open
                ConfigManager.putPref("code_id_sole_translate_ls","");
                ConfigManager.putPref("code_id_sole_speak_ls","");
            }
        });

        String code_id_sole_speak = (String) ConfigManager.getPref("code_id_sole_speak", "");
        String code_id_sole_translate = (String) ConfigManager.getPref("code_id_sole_translate", "");
        String livevoice_translation_config =  (String) ConfigManager.getPref("livevoice_translation_config", "");
        if (!TextUtils.isEmpty(livevoice_translation_config)) {
            try {
                JSONObject jsonObject = new JSONObject(livevoice_translation_config);

                // A server "onoff" of "off" hides the translation tab in the popup.
                if (jsonObject.getString("onoff").equals("off")) {
                    langSelectPop.setLi_tab(false);
                } else {
                    langSelectPop.setLi_tab(true);
                }

                if (jsonObject.getInt("is_only_vip_use") == 1) {
                    for (int i = 0; i < langSpeaklist.size(); i++) {
                        langSpeaklist.get(i).setFn_live_speak("on");
                    }
                    for (int i = 0; i < langTranslist.size(); i++) {
                        langTranslist.get(i).setFn_live_translate("on");
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // With nothing saved, speaking defaults to the first entry and the target to the second,
        // so the two differ. This path needs at least two target languages; with fewer, nothing is
        // preselected.
        if (TextUtils.isEmpty(code_id_sole_speak) && TextUtils.isEmpty(code_id_sole_translate)) {
            if (langSpeaklist != null && langSpeaklist.size() > 0) {

                if (langTranslist != null && langTranslist.size() > 1) {
                    for (int i = 0; i < langSpeaklist.size(); i++) {
                        langSpeaklist.get(i).setSelect(false);
                    }
                    langSelectPop.setLiTabSpeak(langSpeaklist.get(0).getName());
                    langSpeaklist.get(0).setSelect(true);

                    for (int i = 0; i < langTranslist.size(); i++) {
                        langTranslist.get(i).setSelect(false);
                    }
                    langSelectPop.setLiTabTranslate(langTranslist.get(1).getName());
                    langTranslist.get(1).setSelect(true);
                }
            }
        } else {
            if (TextUtils.isEmpty(code_id_sole_speak)) {
                if (langSpeaklist != null && langSpeaklist.size() > 0) {
                    langSelectPop.setLiTabSpeak(langSpeaklist.get(0).getName());
                    for (int i = 0; i < langSpeaklist.size(); i++) {
                        langSpeaklist.get(i).setSelect(false);
                    }
                    langSpeaklist.get(0).setSelect(true);
                }
            } else {
                if (langSpeaklist != null && langSpeaklist.size() > 0) {
                    for (int i = 0; i < langSpeaklist.size(); i++) {
                        if (code_id_sole_speak.equals(langSpeaklist.get(i).getCode_id_sole())) {
                            langSelectPop.setLiTabSpeak(langSpeaklist.get(i).getName());
                            langSpeaklist.get(i).setSelect(true);
                        } else {
                            langSpeaklist.get(i).setSelect(false);
                        }
                    }
                }

            }

            if (TextUtils.isEmpty(code_id_sole_translate)) {
                if (langTranslist != null && langTranslist.size() > 1) {
                    for (int i = 0; i < langTranslist.size(); i++) {
                        langTranslist.get(i).setSelect(false);
                    }
                    langSelectPop.setLiTabTranslate(langTranslist.get(1).getName());
                    langTranslist.get(1).setSelect(true);
                }
            } else {
                if (langTranslist != null && langTranslist.size() > 0) {
                    for (int i = 0; i < langTranslist.size(); i++) {
                        if (code_id_sole_translate.equals(langTranslist.get(i).getCode_id_sole())) {
                            langSelectPop.setLiTabTranslate(langTranslist.get(i).getName());
                            langTranslist.get(i).setSelect(true);
                        } else {
                            langTranslist.get(i).setSelect(false);
                        }
                    }
                }

            }
        }

        langSelectPop.setOnLangSelectListener(new LangSelectAsrPop.OnLangSelectListener() {
            @Override
            public void onSpeakLang() {
                showLangSelectAsrTranslatePop(1);
            }

            @Override
            public void onTranslateLang() {
                showLangSelectAsrTranslatePop(2);
            }

            // Swaps the saved speaking and target languages and writes both prefs immediately. A
            // code missing from the other list leaves nothing selected there.
            @Override
            public void onSwitchLang() {
                String code_id_sole_speak = (String) ConfigManager.getPref("code_id_sole_speak", "");
                String code_id_sole_translate = (String) ConfigManager.getPref("code_id_sole_translate", "");
                for (int i = 0; i < langSpeaklist.size(); i++) {
                    if (code_id_sole_translate.equals(langSpeaklist.get(i).getCode_id_sole())) {
                        langSpeaklist.get(i).setSelect(true);
                        langSelectPop.setLiTabSpeak(langSpeaklist.get(i).getName());
                        ConfigManager.putPref("code_id_sole_speak", langSpeaklist.get(i).getCode_id_sole());
                    } else {
                        langSpeaklist.get(i).setSelect(false);
                    }

                }
                for (int i = 0; i < langTranslist.size(); i++) {
                    if (code_id_sole_speak.equals(langTranslist.get(i).getCode_id_sole())) {
                        langTranslist.get(i).setSelect(true);
                        langSelectPop.setLiTabTranslate(langTranslist.get(i).getName());
                        ConfigManager.putPref("code_id_sole_translate", langTranslist.get(i).getCode_id_sole());
                    } else {
                        langTranslist.get(i).setSelect(false);
                    }
                }
            }

            // When the translation tab opens, each list ends with a selection and a saved pref.
            // The saved code wins, then any entry already selected, otherwise the first entry.
            @Override
            public void onTranslateTab() {
                String code_id_sole_speak = (String) ConfigManager.getPref("code_id_sole_speak", "");
                String code_id_sole_translate = (String) ConfigManager.getPref("code_id_sole_translate", "");
                new StringBuilder().append(code_id_sole_speak).append("==").append(code_id_sole_translate);
                if (TextUtils.isEmpty(code_id_sole_speak)) {
                    if (langSpeaklist.size() > 0) {
                        boolean isS = false;
                        for (int i = 0; i < langSpeaklist.size(); i++) {
                            if (langSpeaklist.get(i).isSelect()) {
                                langSelectPop.setLiTabSpeak(langSpeaklist.get(i).getName());
                                langSpeaklist.get(i).setSelect(true);
                                ConfigManager.putPref("code_id_sole_speak", langSpeaklist.get(i).getCode_id_sole());
                                isS = true;
                            } else {
                                langSpeaklist.get(i).setSelect(false);
                            }
                        }
                        if (!isS) {
                            langSelectPop.setLiTabSpeak(langSpeaklist.get(0).getName());
                            langSpeaklist.get(0).setSelect(true);
                            ConfigManager.putPref("code_id_sole_speak", langSpeaklist.get(0).getCode_id_sole());
                        }
                    }
                } else {
                    boolean isS = false;
                    for (int i = 0; i < langSpeaklist.size(); i++) {
                        if (code_id_sole_speak.equals(langSpeaklist.get(i).getCode_id_sole())) {
                            langSelectPop.setLiTabSpeak(langSpeaklist.get(i).getName());
                            langSpeaklist.get(i).setSelect(true);
                            ConfigManager.putPref("code_id_sole_speak", langSpeaklist.get(i).getCode_id_sole());
                            isS = true;
                        } else {
                            langSpeaklist.get(i).setSelect(false);
                        }
                    }
                    if (!isS) {
                        langSelectPop.setLiTabSpeak(langSpeaklist.get(0).getName());
                        langSpeaklist.get(0).setSelect(true);
                        ConfigManager.putPref("code_id_sole_speak", langSpeaklist.get(0).getCode_id_sole());
                    }
                }
                if (TextUtils.isEmpty(code_id_sole_translate)) {
                    if (langTranslist.size() > 0) {
                        boolean isT = false;
                        for (int i = 0; i < langTranslist.size(); i++) {

                            new StringBuilder().append(langTranslist.get(i).isSelect()).append("");
                            if (langTranslist.get(i).isSelect()) {
                                langSelectPop.setLiTabTranslate(langTranslist.get(i).getName());
                                langTranslist.get(i).setSelect(true);
                                langTranslist.get(i).getName();
                                ConfigManager.putPref("code_id_sole_translate", langTranslist.get(i).getCode_id_sole());
                                isT = true;
                            } else {
                                langTranslist.get(i).setSelect(false);
                            }
                        }
                        if (!isT) {
                            langTranslist.get(0).getName();
                            langSelectPop.setLiTabTranslate(langTranslist.get(0).getName());
                            langTranslist.get(0).setSelect(true);
                            ConfigManager.putPref("code_id_sole_translate", langTranslist.get(0).getCode_id_sole());
                        }
                    }
                } else {
                    boolean isT = false;
                    for (int i = 0; i < langTranslist.size(); i++) {
                        if (code_id_sole_translate.equals(langTranslist.get(i).getCode_id_sole())) {
                            langTranslist.get(i).getName();
                            langSelectPop.setLiTabTranslate(langTranslist.get(i).getName());
                            langTranslist.get(i).setSelect(true);
                            ConfigManager.putPref("code_id_sole_translate", langTranslist.get(i).getCode_id_sole());
                            isT = true;
                        } else {
                            langTranslist.get(i).setSelect(false);
                        }
                    }
                    if (!isT) {
                        langTranslist.get(0).getName();
                        langSelectPop.setLiTabTranslate(langTranslist.get(0).getName());
                        langTranslist.get(0).setSelect(true);
                        ConfigManager.putPref("code_id_sole_translate", langTranslist.get(0).getCode_id_sole());
                    }
                }
            }

            // Transcription-language choice. In popup type 2 it only updates the floating tool
            // popup. Otherwise members switch directly, non-members are blocked for
            // is_only_vip_use "1", and other values switch the same way. A switch during live
            // recognition stops the connection and asks for new credentials 1 s later.
            @Override
            public void onLangSelect(String lang, String langCode, liveSupportLangConfigBean.LiveSupportLang.Value langbean, int pos) {
                if (langSelectPopType == 2) {
                    if (langbean.getIs_only_vip_use().equals("1")) {
                        if (!AppPrefs.isLoggedIn()) {
                            ActivityRouter.openLogin(RealTimeAsrTActivity.this);
                        } else {
                            ActivityRouter.openVipCombo(RealTimeAsrTActivity.this);
                        }
                        return;
                    }
                    for (int i = 0; i < langlist.size(); i++) {
                        langlist.get(i).setSelect(false);
                    }
                    langlist.get(pos).setSelect(true);
                    if (null != toolFloatingPopup) {
                        toolFloatingPopup.setmore(langbean, null);
                    }
                    return;
                }
                if (AppPrefs.isCurrentVip()) {
                    tvLang.setText(lang);
                    showToast("已将语言设置为" + lang);
                    ConfigManager.putPref("code_id_sole", langbean.getCode_id_sole());
                    // langCode and langbean are set before initRecodeTime, which reads the new
                    // language's limits.
                    RealTimeAsrTActivity.this.langCode = langCode;
                    RealTimeAsrTActivity.this.langbean = langbean;
                    initRecodeTime();
                    for (int i = 0; i < langlist.size(); i++) {
                        langlist.get(i).setSelect(false);
                    }
                    langlist.get(pos).setSelect(true);
                    ConfigManager.putPref("code_id_sole_ll_tab", 1);
                    ll_tab = 1;
                    // The restart is delayed by 1 s after the stop calls; the posted task reads
                    // the fields at run time, so it uses the new language.
                    if (isRecording && !onlyRecord) {
                        if (client != null) {
                            stopYtBtnClicked();
                        }
                        if (mSpeechEngine != null) {
                            stopEngineBtnClicked();
                        }
                        // Restart recognition with the new language once the engines have stopped
                        li_base.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("yt")) {
                                    mPresenter.getYtInfo(RealTimeAsrTActivity.this.langCode, 1);
                                } else if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("hs")) {
                                    mPresenter.getYtInfo(RealTimeAsrTActivity.this.langCode, 2);
                                } else {
                                    mPresenter.getYtInfo(RealTimeAsrTActivity.this.langCode, 1);
                                }
                            }
                        }, 1000);


                    }
                    setTranUi(ll_tab);
                } else {
                    if (langbean.getIs_only_vip_use().equals("1")) {
                        if (!AppPrefs.isLoggedIn()) {
                            ActivityRouter.openLogin(RealTimeAsrTActivity.this);
                            return;
                        }
                        MobclickAgent.onEventObject(RealTimeAsrTActivity.this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_实时转写中非普通话"));

                        ActivityRouter.openVipCombo(RealTimeAsrTActivity.this);
                    } else if (langbean.getIs_only_vip_use().equals("2")) {
                        tvLang.setText(lang);
                        showToast("已将语言设置为" + lang);
                        RealTimeAsrTActivity.this.langCode = langCode;
                        ConfigManager.putPref("code_id_sole", langbean.getCode_id_sole());
                        RealTimeAsrTActivity.this.langbean = langbean;
                        initRecodeTime();
                        for (int i = 0; i < langlist.size(); i++) {
                            langlist.get(i).setSelect(false);
                        }
                        langlist.get(pos).setSelect(true);
                        ConfigManager.putPref("code_id_sole_ll_tab", 1);
                        ll_tab = 1;
                        setTranUi(ll_tab);
                        if (isRecording && !onlyRecord) {
                            if (client != null) {
                                stopYtBtnClicked();
                            }
                            if (mSpeechEngine != null) {
                                stopEngineBtnClicked();
                            }
                            li_base.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("yt")) {
                                        mPresenter.getYtInfo(RealTimeAsrTActivity.this.langCode, 1);
                                    } else if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("hs")) {
                                        mPresenter.getYtInfo(RealTimeAsrTActivity.this.langCode, 2);
                                    } else {
                                        mPresenter.getYtInfo(RealTimeAsrTActivity.this.langCode, 1);
                                    }
                                }
                            }, 1000);


                        }
                    } else {
                        tvLang.setText(lang);
                        showToast("已将语言设置为" + lang);
                        RealTimeAsrTActivity.this.langCode = langCode;
                        ConfigManager.putPref("code_id_sole", langbean.getCode_id_sole());
                        RealTimeAsrTActivity.this.langbean = langbean;
                        initRecodeTime();
                        for (int i = 0; i < langlist.size(); i++) {
                            langlist.get(i).setSelect(false);
                        }
                        langlist.get(pos).setSelect(true);
                        ConfigManager.putPref("code_id_sole_ll_tab", 1);
                        ll_tab = 1;
                        setTranUi(ll_tab);
                        if (isRecording && !onlyRecord) {
                            if (client != null) {
                                stopYtBtnClicked();
                            }
                            if (mSpeechEngine != null) {
                                stopEngineBtnClicked();
                            }
                            li_base.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("yt")) {
                                        mPresenter.getYtInfo(RealTimeAsrTActivity.this.langCode, 1);
                                    } else if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("hs")) {
                                        mPresenter.getYtInfo(RealTimeAsrTActivity.this.langCode, 2);
                                    } else {
                                        mPresenter.getYtInfo(RealTimeAsrTActivity.this.langCode, 1);
                                    }
                                }
                            }, 1000);


                        }
                    }

                }

                MobclickAgent.onEventObject(RealTimeAsrTActivity.this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "实时转写页_选择语言(" + lang + "-" + RealTimeAsrTActivity.this.langCode + ")"));
            }

            // Confirms translation mode. It requires a login and, for non-members, free
            // translations left, then takes the selected speaking and target entries and applies
            // or rejects them.
            @Override
            public void subit() {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(RealTimeAsrTActivity.this);
                    return;
                }

                if (!AppPrefs.isCurrentVip()) {
                    if (rtt_translate_all_num >= rtt_translate_num) {
                        showVipHitDialog("会员尊享翻译", false, true, false, "免费次数已用完，开通\n会员后继续使用");
                        return;
                    }
                }
                ConfigManager.putPref("code_id_sole_translate_ls", "");
                ConfigManager.putPref("code_id_sole_speak_ls", "");

                liveSupportLangConfigBean.LiveSupportLang.Value lan_speak = null;
                liveSupportLangConfigBean.LiveSupportLang.Value lan_trans = null;
                for (int i = 0; i < langSpeaklist.size(); i++) {
                    if (langSpeaklist.get(i).isSelect()) {
                        lan_speak = langSpeaklist.get(i);
                    }
                }
                for (int i = 0; i < langTranslist.size(); i++) {
                    if (langTranslist.get(i).isSelect()) {
                        lan_trans = langTranslist.get(i);
                    }
                }
                // Both a speaking and a target selection are required; otherwise the user is asked
                // to choose.
                if (lan_speak != null && lan_trans != null) {

                    new Gson().toJson(lan_speak);
                    new Gson().toJson(lan_trans);

                    if (lan_speak.getCode_id_sole().equals(lan_trans.getCode_id_sole())) {
                        showToast("说话语言和目标翻译语言不能一致");
                        return;
                    }

                    // From the floating tool popup, the pair only goes to that popup, after the
                    // same membership checks.
                    if (langSelectPopType == 2) {
                        if (!AppPrefs.isCurrentVip()) {
                            if (lan_speak.getFn_live_speak().equals("on") || lan_trans.getFn_live_translate().equals("on")) {
                                if (!AppPrefs.isLoggedIn()) {
                                    ActivityRouter.openLogin(RealTimeAsrTActivity.this);
                                    return;
                                }
                                if (lan_speak.getFn_live_speak().equals("on") && lan_trans.getFn_live_translate().equals("on")) {
                                    showVipHitDialog("翻译转写内容", false, true, false, "会员专享功能\n开通会员后无限制使用");
                                } else if (lan_speak.getFn_live_speak().equals("on") && !lan_trans.getFn_live_translate().equals("on")) {
                                    showVipHitDialog("会员专享说话语言", false, true, false, "开通会员后可使用\n全部说话语言");
                                } else if (!lan_speak.getFn_live_speak().equals("on") && lan_trans.getFn_live_translate().equals("on")) {
                                    showVipHitDialog("会员专享翻译语言", false, true, false, "开通会员后可使用\n全部目标翻译语言");
                                }
                                return;
                            }
                        }
                        if (null != toolFloatingPopup) {
                            toolFloatingPopup.setmore(lan_speak, lan_trans);
                            langSelectPop.dismiss();
                        }
                        return;

                    }
                    if (AppPrefs.isCurrentVip()) {

                        // Members switch immediately. The label shows the first character of each
                        // name, e.g. "English" and "French" give "E  →  F".
                        langbean = lan_speak;
                        langbean_two = lan_trans;
                        String name_f = langbean.getName();
                        String name_s = langbean_two.getName();
                        tvLang.setText(name_f.charAt(0) + "  →  " + name_s.charAt(0));

                        langCode = langbean.getCode_id_sole();
                        initRecodeTime();

                        ConfigManager.putPref("code_id_sole_speak", langbean.getCode_id_sole());
                        ConfigManager.putPref("code_id_sole_translate", langbean_two.getCode_id_sole());
                        ConfigManager.putPref("code_id_sole_ll_tab", 2);
                        ll_tab = 2;
                        // The translation layout is applied only once a session has started;
                        // before that, setTranUi runs when recording starts.
                        if (streamingState != 0) {
                            setTranUi(ll_tab);
                        }
                        if (isRecording && !onlyRecord) {
                            if (client != null) {
                                stopYtBtnClicked();
                            }
                            if (mSpeechEngine != null) {
                                stopEngineBtnClicked();
                            }
                            li_base.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (langbean.getPlatform().equals("yt")) {
                                        mPresenter.getYtInfo(langCode, 1);
                                    } else if (langbean.getPlatform().equals("hs")) {
                                        mPresenter.getYtInfo(langCode, 2);
                                    } else {
                                        mPresenter.getYtInfo(langCode, 1);
                                    }
                                }
                            }, 1000);


                        }

                    } else {
                        // Non-members are stopped with a prompt when either language is
                        // member-only. The dialog wording depends on which of the two is
                        // restricted.
                        if (lan_speak.getFn_live_speak().equals("on") || lan_trans.getFn_live_translate().equals("on")) {
                            if (!AppPrefs.isLoggedIn()) {
                                ActivityRouter.openLogin(RealTimeAsrTActivity.this);
                                return;
                            }
                            if (lan_speak.getFn_live_speak().equals("on") && lan_trans.getFn_live_translate().equals("on")) {
                                showVipHitDialog("翻译转写内容", false, true, false, "会员专享功能\n开通会员后无限制使用");
                            } else if (lan_speak.getFn_live_speak().equals("on") && !lan_trans.getFn_live_translate().equals("on")) {
                                showVipHitDialog("会员专享说话语言", false, true, false, "开通会员后可使用\n全部说话语言");
                            } else if (!lan_speak.getFn_live_speak().equals("on") && lan_trans.getFn_live_translate().equals("on")) {
                                showVipHitDialog("会员专享翻译语言", false, true, false, "开通会员后可使用\n全部目标翻译语言");
                            }
                            return;
                        } else {
                            langbean = lan_speak;
                            langbean_two = lan_trans;

                            ConfigManager.putPref("code_id_sole_ll_tab", 2);
                            String name_f = langbean.getName();
                            String name_s = langbean_two.getName();
                            tvLang.setText(name_f.charAt(0) + "  →  " + name_s.charAt(0));

                            langCode = langbean.getCode_id_sole();
                            initRecodeTime();

                            ConfigManager.putPref("code_id_sole_speak", langbean.getCode_id_sole());
                            ConfigManager.putPref("code_id_sole_translate", langbean_two.getCode_id_sole());
                            ll_tab = 2;
                            if (streamingState != 0) {
                                setTranUi(ll_tab);
                            }
                            if (isRecording && !onlyRecord) {
                                if (client != null) {
                                    stopYtBtnClicked();
                                }
                                if (mSpeechEngine != null) {
                                    stopEngineBtnClicked();
                                }

                                // Here the reconnect is requested immediately, without the 1 s
                                // delay used in the member branch.
                                if (langbean.getPlatform().equals("yt")) {
                                    mPresenter.getYtInfo(langCode, 1);
                                } else if (langbean.getPlatform().equals("hs")) {
                                    mPresenter.getYtInfo(langCode, 2);
                                } else {
                                    mPresenter.getYtInfo(langCode, 1);
                                }


                            }
                        }


                    }
                    langSelectPop.dismiss();
                } else {
                    showToast("请选择语言");
                }


            }
        });
        langSelectPop.showPopupWindow();
    }

    /**
     * 免费使用结束弹窗
     */
    private void showRealTimeMaxHitDialog() {
        // Shown when a member passes recode_max_time. One second later the floating window
        // switches to the ended text. Dismissing stops the connection, "only record" also removes
        // the placeholder suffix, and save presses the save button.
        if (maxHitDialog == null) {
            maxHitDialog = new LiveVipSingleMaxTimeDialog(RealTimeAsrTActivity.this);
        }
        tvLang.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (re_tis != null) {
                    re_tis.setVisibility(View.VISIBLE);
                }
                if (tvMsg != null) {
                    strSuspendedWindos = "实时转写已结束";
                    tvMsg.setText(strSuspendedWindos);
                    tvMsg.setGravity(Gravity.CENTER);
                }
                setviewhit(ivFloatingWindow, 2);
                EasyFloat.updateFloat("", -1, -1);
            }
        }, 1000);
        hitTime = hitTime + 1;
        maxHitDialog.setListener(new LiveVipSingleMaxTimeDialog.SubmitListener() {
            @Override
            public void onDis() {
                if (langbean.getPlatform().contains("yt")) {
                    stopYtBtnClicked();
                } else if (langbean.getPlatform().contains("hs")) {
                    stopEngineBtnClicked();
                }
            }

            @Override
            public void onOnlyRecord() {
                onlyRecord = true;
                String str = etResult.getText().toString();
                if (str.endsWith("（录音采集中···）")) {
                    etResult.setText(str.replace("（录音采集中···）", ""));
                }
                if (langbean.getPlatform().contains("yt")) {
                    stopYtBtnClicked();
                } else if (langbean.getPlatform().contains("hs")) {
                    stopEngineBtnClicked();
                }
            }

            @Override
            public void onSave() {
                ivSave.performClick();
            }
        });
        maxHitDialog.show();
    }

    /**
     * Lets the user pick transcription or translation for floating captions. Writing "off" to
     * showToolFloatingPopup means the floating-window button, which only opens this while the pref
     * is empty, shows it once.
     */
    private void showToolFloatingPopup() {
        if (toolFloatingPopup == null) {
            toolFloatingPopup = new ToolFloatingPopup(this);
        }
        toolFloatingPopup.setdata(listTraLang, langSpeaklist, langTranslist);
        toolFloatingPopup.setOnLangSelectListener(new ToolFloatingPopup.OnLangSelectListener() {
            @Override
            public void subit(liveSupportLangConfigBean.LiveSupportLang.Value bean, liveSupportLangConfigBean.LiveSupportLang.Value bean_second) {
                // A single language means transcription and a pair means translation. Each branch
                // applies the choice with the same membership rules as the main popup, then opens
                // the floating window or asks for the permission.
                if (bean != null && bean_second == null) {
                    //转写
                    if (AppPrefs.isCurrentVip()) {
                        tvLang.setText(bean.getList_name());
                        showToast("已将语言设置为" + bean.getList_name());
                        ConfigManager.putPref("code_id_sole", bean.getCode_id_sole());
                        langCode = bean.getCode_id_sole();
                        langbean = bean;
                        initRecodeTime();
                        ConfigManager.putPref("code_id_sole_ll_tab", 1);
                        ll_tab = 1;
                        if (isRecording) {
                            if (!onlyRecord) {
                                if (client != null) {
                                    stopYtBtnClicked();
                                }
                                if (mSpeechEngine != null) {
                                    stopEngineBtnClicked();
                                }
                                li_base.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (langbean.getPlatform().equals("yt")) {
                                            mPresenter.getYtInfo(langCode, 1);
                                        } else if (langbean.getPlatform().equals("hs")) {
                                            mPresenter.getYtInfo(langCode, 2);
                                        } else {
                                            mPresenter.getYtInfo(langCode, 1);
                                        }
                                    }
                                }, 1000);
                            }
                        }
                        setTranUi(ll_tab);
                        if (checkFloatingPermission(RealTimeAsrTActivity.this)) {
                            if (!onlyRecord) {
                                FloatingWindow();
                            }
                        } else {
                            showHintPermissionDialog_floating();
                        }
                        toolFloatingPopup.dismiss();
                    } else {
                        if (bean.getIs_only_vip_use().equals("1")) {
                            if (!AppPrefs.isLoggedIn()) {
                                ActivityRouter.openLogin(RealTimeAsrTActivity.this);
                                return;
                            }
                            MobclickAgent.onEventObject(RealTimeAsrTActivity.this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_实时转写中非普通话"));
                            showVipHitDialog("免费试用已结束\n开通会员后继续使用", false, false, false, "");
                        } else if (bean.getIs_only_vip_use().equals("2")) {
                            tvLang.setText(bean.getList_name());
                            showToast("已将语言设置为" + bean.getList_name());
                            langCode = bean.getCode_id_sole();
                            ConfigManager.putPref("code_id_sole", bean.getCode_id_sole());
                            langbean = bean;
                            initRecodeTime();
                            ConfigManager.putPref("code_id_sole_ll_tab", 1);
                            ll_tab = 1;
                            setTranUi(1);
                            if (isRecording) {
                                if (!onlyRecord) {
                                    if (client != null) {
                                        stopYtBtnClicked();
                                    }
                                    if (mSpeechEngine != null) {
                                        stopEngineBtnClicked();
                                    }
                                    li_base.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (langbean.getPlatform().equals("yt")) {
                                                mPresenter.getYtInfo(langCode, 1);
                                            } else if (langbean.getPlatform().equals("hs")) {
                                                mPresenter.getYtInfo(langCode, 2);
                                            } else {
                                                mPresenter.getYtInfo(langCode, 1);
                                            }
                                        }
                                    }, 1000);
                                }
                            }

                            if (checkFloatingPermission(RealTimeAsrTActivity.this)) {
                                if (!onlyRecord) {
                                    FloatingWindow();
                                }
                            } else {
                                showHintPermissionDialog_floating();
                            }
                        }
                    }
                    toolFloatingPopup.dismiss();
                } else if (bean != null && bean_second != null) {
                    //单句翻译
                    if (AppPrefs.isCurrentVip()) {
                        langbean = bean;
                        langbean_two = bean_second;
                        //改变转写语言
                        String langOne = langbean.getName();

                        String langTwo = langbean_two.getName();
                        tvLang.setText(String.valueOf(langOne.charAt(0)) + "  →  " + String.valueOf(langTwo.charAt(0)));
                        langCode = langbean.getCode_id_sole();

                        initRecodeTime();

                        ConfigManager.putPref("code_id_sole_speak", langbean.getCode_id_sole());//单句_翻译
                        ConfigManager.putPref("code_id_sole_translate", langbean_two.getCode_id_sole());//单句_翻译
                        //更新UI
                        ConfigManager.putPref("code_id_sole_ll_tab", 2);
                        ll_tab = 2;
                        setTranUi(2);
                        if (isRecording) {
                            if (!onlyRecord) {
                                if (client != null) {
                                    stopYtBtnClicked();
                                }
                                if (mSpeechEngine != null) {
                                    stopEngineBtnClicked();
                                }
                                li_base.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (langbean.getPlatform().equals("yt")) {
                                            mPresenter.getYtInfo(langCode, 1);
                                        } else if (langbean.getPlatform().equals("hs")) {
                                            mPresenter.getYtInfo(langCode, 2);
                                        } else {
                                            mPresenter.getYtInfo(langCode, 1);
                                        }
                                    }
                                }, 1000);
                            }
                        }
                        if (checkFloatingPermission(RealTimeAsrTActivity.this)) {
                            if (!onlyRecord) {
                                FloatingWindow();
                            }
                        } else {
                            showHintPermissionDialog_floating();
                        }
                    } else {
                        if (bean.getFn_live_speak().equals("on") || bean_second.getFn_live_translate().equals("on")) {
                            if (!AppPrefs.isLoggedIn()) {
                                ActivityRouter.openLogin(RealTimeAsrTActivity.this);
                                return;
                            }
                            showVipHitDialog("免费试用已结束\n开通会员后继续使用", false, false, false, "");
                        } else {
                            langbean = bean;
                            langbean_two = bean_second;
                            ConfigManager.putPref("code_id_sole_ll_tab", 2);
                            String langOne = langbean.getName();
                            String langTwo = langbean_two.getName();
                            tvLang.setText(String.valueOf(langOne.charAt(0)) + "  →  " + String.valueOf(langTwo.charAt(0)));
                            langCode = langbean.getCode_id_sole();

                            initRecodeTime();

                            ConfigManager.putPref("code_id_sole_speak", langbean.getCode_id_sole());//单句_翻译
                            ConfigManager.putPref("code_id_sole_translate", langbean_two.getCode_id_sole());
                            ll_tab = 2;
                            setTranUi(2);
                            if (isRecording) {
                                if (!onlyRecord) {
                                    if (client != null) {
                                        stopYtBtnClicked();
                                    }
                                    if (mSpeechEngine != null) {
                                        stopEngineBtnClicked();
                                    }
                                    if (langbean.getPlatform().equals("yt")) {
                                        mPresenter.getYtInfo(langCode, 1);
                                    } else if (langbean.getPlatform().equals("hs")) {
                                        mPresenter.getYtInfo(langCode, 2);
                                    } else {
                                        mPresenter.getYtInfo(langCode, 1);
                                    }
                                }
                            }

                            if (checkFloatingPermission(RealTimeAsrTActivity.this)) {
                                if (!onlyRecord) {
                                    FloatingWindow();
                                }
                            } else {
                                showHintPermissionDialog_floating();
                            }
                        }
                    }
                    toolFloatingPopup.dismiss();
                }
            }

            @Override
            public void more(liveSupportLangConfigBean.LiveSupportLang.Value bean, liveSupportLangConfigBean.LiveSupportLang.Value bean_second) {
                // "More" opens the full language popup in type 2, storing which tab to show.
                langSelectPopType = 2;
                if (bean != null && bean_second != null) {
                    //单句翻译
                    ConfigManager.putPref("code_id_sole_ll_tab", 2);
                } else {
                    //转写
                    ConfigManager.putPref("code_id_sole_ll_tab", 1);
                }
                showLangSelectPop();
            }
        });
        ConfigManager.putPref("showToolFloatingPopup", "off");
        toolFloatingPopup.showPopupWindow();
    }


    /**
     * Called on each translation failure.
     */
    private void showTransNewError(Throwable e) {
        traErrNum++;
        if (e instanceof ServerException) {
            ServerException apiException = (ServerException) e;
            // Codes -99 (non-members) and -98 set the counter straight to three, which stops
            // further translations for the session, and append a failure note. Other errors count
            // one each, and any success resets the counter.
            if (!AppPrefs.isCurrentVip() && apiException.getCode() == -99) {
                traErrNum = 3;
                etResult_fy.append("翻译失败，请开通会员");
                if (tvMsgTra != null && ll_tab ==2) {
                    tvMsgTra.append("翻译失败，请开通会员");
                }
                showVipHitDialog("会员尊享翻译", false, true, false, "免费字符已用完，开通\n会员后继续使用");
            } else if (apiException.getCode() == -98) {
                traErrNum = 3;
                etResult_fy.append("翻译失败，请联系客服,错误码：-98");
                if (tvMsgTra != null&& ll_tab ==2) {
                    tvMsgTra.append("翻译失败，请联系客服,错误码：-98");
                }
                showErrorDialog("翻译失败，请联系客服", "错误码：-98", "翻译失败，请联系客服");
            }
        }
    }

        /**
         * Runs once the engine is initialised. Options set after configStartAsrParams take
         * precedence: no auto stop, ddc and punctuation forced on, and utterances returned so that
         * handleAsrResult finds its utterance fields.
         */
        private void startEngineBtnClicked() {

                if (mSpeechEngine == null) {
                        return;
                }

                configStartAsrParams();

                mSpeechEngine.setOptionBoolean("asr_auto_stop", false);
                mSpeechEngine.setOptionBoolean("asr_enable_ddc", true);
                mSpeechEngine.setOptionBoolean("asr_show_nlu_punctuation", true);
                mSpeechEngine.setOptionBoolean("asr_show_utterances", true);


                int ret = mSpeechEngine.sendDirective(2001, "");
                // syncstop 成功后才发送下一条指令
                if (ret == 0) {
                        mSpeechEngine.sendDirective(1000, "");
                }
                // A new connection's usage has not been reported yet.
                isUpDataConsumeTime = false;
        }

        /**
         * Appends a translation to the translation pane and, in translation mode, to the floating
         * window, then scrolls that pane 200 ms later unless the user has moved it.
         */
        private void showTransResult(final RealTimeTextBean realTimeTextBean, String text) {
                if (text != null) {
                        etResult_fy.append(text);
                        if (tvMsgTra != null && ll_tab == 2) {
                                tvMsgTra.append(text);
                        }
                        scrollView_fy.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                        if (!isUserTouch_fy) {
                                                scrollDown(scrollView_fy, 1);
                                        }
                                }
                        }, 200);
                }
        }

        /**
         * Draws the view at its current size into a new ARGB_8888 bitmap; the view must already be
         * laid out.
         */
        private Bitmap takeScreenshot(View v) {
                Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                v.draw(new Canvas(b));
                return b;
        }

        /**
         * Saves the session to the database. It inserts a transcription record holding listResult
         * as JSON (break markup turned into blank lines) and updates the audio row found by
         * recordId with that record's id, size, duration, marks and partial flag. printLogs calls
         * it periodically and showRecodeTransTime at the end, and each call inserts a new record.
         */
        private void updateDb() {
                try {
                        RealTimeTransBean realTimeTransBean = new RealTimeTransBean();
                        realTimeTransBean.setCreateTime(System.currentTimeMillis());
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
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
                        audioFileBeans.setFileSize(FileUtils.getFileLength(currRecoderPath));
                        audioFileBeans.setDuration(AudioDurationUtils.getDuration(currRecoderPath));
                        audioFileBeans.setFileName(StringUtils.getFileName(currRecoderPath));
                        if (markList.size() > 0) {
                                audioFileBeans.setAsrMakeTime(new Gson().toJson(markList));
                        }
                        // The partial flag marks audio without a transcript: a non-member who
                        // recorded past the free seconds, or a member after a record-only period.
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

        /**
         * Membership prompt. The floating window shows that the free trial has ended, and the hint
         * and visible parts depend on the arguments and the package name. Its submit button
         * switches to record-only mode.
         */
        private void showVipHitDialog(String hittext, boolean submitVisible, boolean hitVisible, boolean zdlVisible, String btnhit) {
                if (vipHitDialog == null) {
                        vipHitDialog = new LiveVipHitDialog(this);
                }
                if (re_tis != null)
                        re_tis.setVisibility(View.VISIBLE);
                if (tvMsg != null) {
                        strSuspendedWindos = "实时转写免费试用已结束";
                        tvMsg.setText(strSuspendedWindos);
                        tvMsg.setGravity(Gravity.CENTER);
                }
                vipHitDialog.setContent(hittext);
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

        /**
         * 10 ms tick, using VibrationEffect on API 26+ and the old call below that.
         */
        private void vibrate() {

                // 检查设备是否有振动器
                if (vibrator.hasVibrator()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // 推荐使用 VibrationEffect 创建振动效果
                                vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                                // 使用旧的 API
                                vibrator.vibrate(10);
                        }
                }
        }

        /**
         * Plays the hide_to_top animation on the view and makes it visible.
         */
        public static void slideUp(View view) {
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.hide_to_top);
                view.startAnimation(animation);
                view.setVisibility(View.VISIBLE);
        }

        /**
         * The popup is built once with the first URL; later calls load the new URL into the same
         * popup.
         */
        private void showWebPop(String url) {
                if (webviewPop == null) {
                        webviewPop = new WebviewPop(this, url);
                }
                webviewPop.setwebView(url, this, 1);
                webviewPop.showPopupWindow();
        }

        /**
         * Type 0 starts a new file and its database row; type 2 resumes the paused recorder; any
         * other value touches only the UI and timer. Credentials are requested afterwards, unless
         * the session is record-only or no language is set.
         */
        private void startRecording(int type) {
                if (type == 0) {
                        recordManager.start(currRecoderPath);
                        setSaveFileInitData(System.currentTimeMillis(), recordTitleName);
                } else if (type == 2) {
                        recordManager.resume();
                }
                //初始化界面
                setTranUi(ll_tab);

                //开启转写计时器
                startTimer();
                if (onlyRecord) return;
                if (langbean == null) return;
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
                // Cancels any earlier timer so only one ticks. seconds_t is not reset, so counting
                // continues after a pause, and the first delay uses the leftover milliseconds that
                // pauseTimer accumulated.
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
                                // The post-increment sends the current count and then advances it,
                                // so a fresh session's first event carries 0.
                                RxBus.getInstance().post(new TimerEvent(seconds_t++));
                        }
                };
                startTime_t = SystemClock.elapsedRealtime();
                timer.schedule(timerTask, tempTimeMillis_t % 1000, 1000);
        }

        /**
         * Stops the hs engine and drops the reference; the next showYtInfo creates a fresh one.
         * Usage is connection seconds minus record-only seconds, e.g. second 300, tokenStartTime
         * 120 and onlyRecordTime 30 give 150, which is reported and added to the trial counter.
         * Cached hs credentials are then refreshed.
         */
        private void stopEngineBtnClicked() {
                if (mSpeechEngine == null) {
                        return;
                }

                if (mSpeechEngine != null) {
                        mSpeechEngine.sendDirective(1100, "");
                        mSpeechEngine = null;
                }

                if (isUpDataConsumeTime == false) {
                        mPresenter.reportConsumeAndClear(second - tokenStartTime - onlyRecordTime, mSpeechEngineToken, langCode);
                        saveUsedTime("hs", second - tokenStartTime - onlyRecordTime);
                        onlyRecordTime = 0;
                        isUpDataConsumeTime = true;
                }
                mPresenter.getYtInfoHc(langCode, 2);

        }

        /**
         * Closes the yt stream and clears client, which makes late onNext calls finalise instead
         * of parse. It reports usage the same way as the hs stop, then refreshes the cached yt
         * credentials.
         */
        private void stopYtBtnClicked() {
                if (client != null) {
                        client.clearResult();
                        client.close();
                        client = null;
                }
                if (mPresenter != null) {
                        if (isUpDataConsumeTime == false) {
                                mPresenter.reportConsumeAndClear(second - tokenStartTime - onlyRecordTime, token, langCode);
                                saveUsedTime("yt", second - tokenStartTime - onlyRecordTime);
                                onlyRecordTime = 0;
                                isUpDataConsumeTime = true;
                        }
                        mPresenter.getYtInfoHc(langCode, 1);
                }
        }

        /**
         * Save path. The timer stops first, then the recorder stops (its FINISH callback saves and
         * leaves), the floating window closes and its view references are cleared, and finally the
         * connection is stopped for a last usage report.
         */
        private void stopRecording() {
                //先停止计时器
                pauseTimer();
                recordManager.stop();
                EasyFloat.dismiss();
                tvMsg = null;
                tvMsgTra = null;

                if (langbean.getPlatform().equals("yt")) {
                        //停止yt服务
                        stopYtBtnClicked();
                } else if (langbean.getPlatform().equals("hs")) {
                        //停止hs服务
                        stopEngineBtnClicked();
                }
        }//引擎对象


    /**
     * 悬浮窗功能部分
     */
    public void FloatingWindow() {
        // Only on API 23 and later. After overlay permission is granted, the activity moves to the
        // background and a full-width caption window is shown on top of all screens, populated by
        // onSuspendedViewCreated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    moveTaskToBack(true);// 将此activity隐藏到后台
                    isfc = true;
                    EasyFloat.with(RealTimeAsrTActivity.this).setLayout(R.layout.activity_suspended_window, this::onSuspendedViewCreated).registerCallbacks(new OnFloatCallbacks() {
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

                        // Closing the window as a non-member in record-only mode resets the
                        // transcript text and shows either the overrun dialog or the setzd
                        // overlay, depending on the package name.
                        @Override
                        public void dismiss() {
                            isfc = false;
                            if (!AppPrefs.isCurrentVip() && onlyRecord) {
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


                    }).setShowPattern(ShowPattern.ALL_TIME).setMatchParent(true, false).setAnimator(new DefaultAnimator()).setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 500).show();
                }

                @Override
                public void onDenied() {
                    showToast("请开启悬浮窗权限后再进行下一步");
                }

                // Binds the caption window's views to activity fields that renderResults,
                // showTransResult and the error handlers write to. Every close path sets tvMsg and
                // tvMsgTra back to null, and those writers skip the window when they are null.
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
                    // The title bar hides 3 s after creation and the content moves up to the top
                    // edge.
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
                            // A second tap within 500 ms brings the app back and closes the
                            // window; a single tap toggles the title bar.
                            if (isFastRepeatClick(500)) {
                                SystemHelper.setTopApp(RealTimeAsrTActivity.this);
                                EasyFloat.dismiss();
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
                            EasyFloat.dismiss();
                            tvMsg = null;
                            tvMsgTra = null;
                        }
                    });
                    im_home.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SystemHelper.setTopApp(RealTimeAsrTActivity.this);
                            EasyFloat.dismiss();
                            tvMsg = null;
                            tvMsgTra = null;
                        }
                    });
                    // The window starts with the current transcript (and translation in
                    // translation mode) and scrolls to the end.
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

    /**
     * Example: 40 dp at density 2.75 gives 110 + 0.5, truncated to 110 px.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Example: a 1800 px tall view whose top is at 600 on a 2000 px screen gives min(1800, 2000 −
     * 600) = 1400.
     */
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

    /**
     * Clips the text view's on-screen rectangle to the scroll view's hit rectangle and returns the
     * remaining height; setzd uses it to place its overlay.
     */
    public int getTextViewVisibleHeight(ScrollView scrollView, EditText textView) {
        Rect scrollViewRect = new Rect();
        scrollView.getHitRect(scrollViewRect);
        Rect textViewRect = new Rect();
        textView.getGlobalVisibleRect(textViewRect);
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
        // Inclusive range: min 2 and max 5 give nextInt(4) + 2, a value from 2 to 5. max must not
        // be below min.
        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }

    /**
     * Copies the text and inserts an HTML double break once random_number sentence endings (ASCII
     * or full-width ? . !) have been seen. Example with random_number 2 and count_jh 0: "A。B。C。"
     * gets a break after "B。" and leaves count_jh at 1 after "C。". A count of 0 breaks after every
     * ending.
     */
    public String addNewLine(String content) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            builder.append(c);

                // 当遇到指定符号时换行
                if (c == '?' || c == '？' || c == '.' || c == '。' || c == '!'||c=='！') {
                    // 计数达到随机次数时
                    count_jh++;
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
        // Every 10 s of live recognition, the connection's usage so far is stored through
        // savePrintTime; clerPrintTime clears those prefs on a normal finish.
        int secondId = 10;
        if (second2 > 0 && !onlyRecord) {

            if (second2 % secondId == 0) {
                savePrintTime(second - tokenStartTime - onlyRecordTime);
            }

        }
    }

    /**
     * App-specific external files directory, or empty when storage is not mounted or the directory
     * cannot be created. The result is also kept in mDebugPath.
     */
    public String getDebugPath() {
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

    /**
     * Asks the floating-window library whether overlay permission is granted.
     */
    public boolean checkFloatingPermission(Context context) {
        if (com.lzf.easyfloat.permission.PermissionUtils.checkPermission(context)) {
            return true;
        }
        return false;
    }

    /**
     * Clears the periodic usage record written by savePrintTime.
     */
    public void clerPrintTime() {
        ConfigManager.putPref("zx_consume_time", 0);
        ConfigManager.putPref("zx_third_token", "");
        ConfigManager.putPref("zx_language", "");
        ConfigManager.putPref("zx_platform", "");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_real_time_asr_new;
    }//总体免费翻译次数

    /**
     * Setup order: vibrator, recorder, audio-source button, languages and saved language,
     * translation quota, engine, line-break rule, then the server language request. A launch for
     * the floating window presses start after 1 s, and cached credentials are refreshed when the
     * user is logged in.
     */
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
                // When the server turns translation off, the saved tab is forced back to plain
                // transcription.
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
        // The presenter answers through showSupportLang, which fills the translation language
        // lists.
        mPresenter.getSupportLanguage();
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
            mPresenter.getYtInfoHc(langCode, 1);
            mPresenter.getYtInfoHc(langCode, 2);
        }

    }

    /**
     * Keeps the screen on while this activity is visible, styles the status bar, reads the launch
     * extras and builds the views.
     */
    @Override
    public void initToolbar() {
        /*
         * 屏幕常亮
         * */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setDefaultStatusBarOverlay(this);
        changStatusDark(true);//修改状态栏字体颜色
        getBundleData();
        initView();
    }

    /**
     * The presenter is created only once.
     */
    @Override
    public void inject() {
        if (mPresenter == null)
            mPresenter = new RecordPresenter();
    }


    /**
     * Request 2000 returns from the screen-capture consent. Cancelling turns the system-audio flag
     * off; approval switches the recorder to system audio. Request 0 is passed to the web popup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
                        recordManager.setSource(RecordConfig.SOURCE_SYSTEM);
                        // When the source changes mid-recording, a running recorder is paused and
                        // resumed 1 s later. isupdateUi is cleared first so this internal pause
                        // does not show the paused UI.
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
                webviewPop.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;

        }
    }//是否是内录

    /**
     * Single entry point for clicks; any click within 500 ms of the previous one is ignored.
     */
    @Override
    public void onClick(View v) {
        if (isFastRepeatClick(500)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_navigation_bar_left) {
            // The back arrow only works while idle, so a session cannot be left without saving.
            if (streamingState == 0) {
                finish();
            }
        } else if (id == R.id.iv_play_pause || id == R.id.rl_base_play) {
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            // Non-members cannot start with member-only languages; in translation mode both the
            // speaking and the target flags are checked.
            if (!AppPrefs.isCurrentVip()) {
                if (ll_tab == 2) {
                    if (langbean != null && langbean.getFn_live_speak() != null && (langbean.getFn_live_speak().equals("on"))) {
                        showVipHitDialog("会员专享说话语言", false, true, false, "开通会员后可使用\n全部说话语言");
                        return;
                    }
                    if (langbean_two != null && langbean_two.getFn_live_translate() != null && (langbean_two.getFn_live_translate().equals("on"))) {
                        showVipHitDialog("会员尊享翻译", false, true, false, "免费次数已用完，开通\n会员后继续使用");
                        return;
                    }
                } else {
                    String xx = new Gson().toJson(langbean);
                    if (langbean != null && langbean.getIs_only_vip_use() != null && (langbean.getIs_only_vip_use().equals("1"))) {
                        ActivityRouter.openVipCombo(this);
                        return;
                    }
                }

            }
            vibrate();
            if (ll_tab == 1) {
                llEditName.setVisibility(View.VISIBLE);
            } else {
                llEditName.setVisibility(View.GONE);
            }
            if (!AppPrefs.isCurrentVip()) {
                if (rtt_translate_all_num >= rtt_translate_num && ll_tab == 2) {
                    showVipHitDialog("会员尊享翻译", false, true, false, "免费次数已用完，开通\n会员后继续使用");
                    return;
                }
            }
            String xx = new Gson().toJson(langbean);
            // Start (0) checks the network and the remaining trial time, then lets the presenter
            // check permissions; it answers with showBtnRecord, which starts recording. Recording
            // (1) pauses, and paused (2) resumes with new credentials.
            switch (streamingState) {
                case 0:
                // 开始录音
                if (!CommonUtils.hasInternetCapability(this)) {
                    showToast("请检查网络");
                    return;
                } else {
                    // Example: try_max_time 300 at second 0 leaves 300; a non-member with 0 or
                    // less is shown the trial-ended prompt.
                    int reduce_time = try_max_time - second;
                    if (!AppPrefs.isCurrentVip()) {
                        if (reduce_time <= 0) {
                            if(AppUtils.getAppPackageName(this).equals("cn.zhixiohao.speechtotext")){
                                showVipHitDialog("开通会员后继续使用\n实时转写免费识别已结束！", false, false, false, "");
                            }else{
                                showVipHitDialog("免费试用已结束\n开通会员后继续转写", false, false, false, "");
                            }
                            return;
                        }
                    }

                }
                mPresenter.checkRecordPermission(is_just_floating, checkFloatingPermission(this));
                break;
                case 1:
                // 暂停录音
                pauseRecording();
                break;
                case 2:
                // 恢复录音
                startRecording(streamingState);
                break;
                default:
            }
        } else if (id == R.id.iv_source_sound) {
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }

            // Toggles between system audio and the microphone. System audio needs the recording
            // service notification and, the first time, screen-capture consent, which continues in
            // onActivityResult.
            is_InternalRecording = !is_InternalRecording;
            if (is_InternalRecording) {
                RecordTService.init(this);
                final Intent serviceIntent = new Intent(this, RecordTService.class);
                serviceIntent.putExtra("action", "init_notification");
                startService(serviceIntent);

                if (mediaProjectionManager == null || mediaProjection == null) {
                    mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);

                    // Create the intent for starting screen capture
                    Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();

                    // Start the activity to get the user's permission
                    startActivityForResult(captureIntent, 2000);
                } else {
                    //内录
                    iv_source_sound.setImageResource(R.mipmap.ic_rt_yy_true);
                    recordManager.setSource(RecordConfig.SOURCE_SYSTEM);
                    if (isRecording) {
                        if (streamingState == 0) {
                            recordManager.start(currRecoderPath);
                        } else if (streamingState == 1) {
                            isupdateUi = false;
                            recordManager.pause();
                            //设置延时
                            li_base.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    recordManager.resume();
                                }
                            }, 1000);
                        } else if (streamingState == 2) {
                            recordManager.resume();
                        }
                    }
                }

            } else {
                tv_sound_size.setVisibility(View.GONE);
                iv_source_sound.setImageResource(R.mipmap.ic_rt_yy_false);
                recordManager.setSource(RecordConfig.SOURCE_MIC);
                if (isRecording) {
                    if (streamingState == 0) {
                        recordManager.start(currRecoderPath);
                    } else if (streamingState == 1) {
                        isupdateUi = false;
                        recordManager.pause();
                        //设置延时
                        li_base.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recordManager.resume();
                            }
                        }, 1000);
                    } else if (streamingState == 2) {
                        recordManager.resume();
                    }
                }

            }


        } else if (id == R.id.iv_save) {
            // Stopping the recorder leads to FINISH, which saves and leaves.
            vibrate();
            stopRecording();
        } else if (id == R.id.iv_sc_bottom) {
            vibrate();
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    isUserTouch = false;
                    scrollView.setUserTouch(isUserTouch);
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });

            scrollView_fy.post(new Runnable() {
                @Override
                public void run() {
                    isUserTouch_fy = false;
                    scrollView_fy.setUserTouch(isUserTouch_fy);
                    scrollView_fy.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });

        } else if (id == R.id.iv_tran_check) {
            // Swaps the speaking and target languages in translation mode once credentials have
            // answered. Members switch at once and reconnect after 1 s; non-members are blocked by
            // member-only flags or reconnect immediately.
            if (!isytInFo) {
                return;
            }
            if (onlyRecord) {
                return;
            }
            vibrate();
            String oldcode_id_sole_speak = (String) ConfigManager.getPref("code_id_sole_speak", "");

            String oldcode_id_sole_translate = (String) ConfigManager.getPref("code_id_sole_translate", "");

            for(int i=0;i<langSpeaklist.size();i++){
                if(oldcode_id_sole_translate.equals(langSpeaklist.get(i).getCode_id_sole())){
                    langSpeaklist.get(i).setSelect(true);
                    ConfigManager.putPref("code_id_sole_speak", langSpeaklist.get(i).getCode_id_sole());

                }else{
                    langSpeaklist.get(i).setSelect(false);
                }
            }
            for(int i=0;i<langTranslist.size();i++){
                if(oldcode_id_sole_speak.equals(langTranslist.get(i).getCode_id_sole())){
                    langTranslist.get(i).setSelect(true);
                    ConfigManager.putPref("code_id_sole_translate", langTranslist.get(i).getCode_id_sole());
                }else{
                    langTranslist.get(i).setSelect(false);
                }
            }



            String speaker_old = "";
            for (int i = 0; i < langSpeaklist.size(); i++) {
                if (langSpeaklist.get(i).isSelect()) {

                    speaker_old = langSpeaklist.get(i).getName();

                }

            }

            String trancode_old = "";
            for (int i = 0; i < langTranslist.size(); i++) {
                if (langTranslist.get(i).isSelect()) {

                    trancode_old = langTranslist.get(i).getName();
                }
            }


            liveSupportLangConfigBean.LiveSupportLang.Value langbean = null;
            for (int i = 0; i < langSpeaklist.size(); i++) {
                if (langSpeaklist.get(i).isSelect()) {

                    langbean = langSpeaklist.get(i);
                }

            }
            String js1 = new Gson().toJson(langbean);

            liveSupportLangConfigBean.LiveSupportLang.Value langbean_two = null;
            for (int i = 0; i < langTranslist.size(); i++) {
                if (langTranslist.get(i).isSelect()) {

                    langbean_two = langTranslist.get(i);

                }
            }
            String js2 = new Gson().toJson(langbean_two);
            if (AppPrefs.isCurrentVip()) {
                this.langbean = langbean;
                this.langbean_two = langbean_two;
                String target = langbean.getName();
                String target_tran = langbean_two.getName();

                tvLang.setText(target.charAt(0) + "  →  " + target_tran.charAt(0));
                langCode = this.langbean.getCode_id_sole();
                //#切换语言后重置转写时间和时间戳
                initRecodeTime();
                ConfigManager.putPref("code_id_sole_speak", langbean.getCode_id_sole());
                ConfigManager.putPref("code_id_sole_ll_tab", 2);
                ll_tab = 2;
                setTranUi(ll_tab);
                if (isRecording && !onlyRecord) {
                    
                    if (client != null) {
                        stopYtBtnClicked();
                    }
                    if (mSpeechEngine != null) {
                        stopEngineBtnClicked();
                    }
                    li_base.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isytInFo = false;
                            if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("yt")) {
                                mPresenter.getYtInfo(langCode, 1);
                            } else if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("hs")) {
                                mPresenter.getYtInfo(langCode, 2);
                            } else {
                                mPresenter.getYtInfo(langCode, 1);
                            }

                        }
                    }, 1000);

                }
            } else {
                // Non-members see the trial prompt if either side of the swapped pair is
                // member-only, and the swap stays only in the list selections and prefs.
                if (langbean.getFn_live_speak().equals("on") || langbean_two.getFn_live_translate().equals("on")) {
                    if (!AppPrefs.isLoggedIn()) {
                        ActivityRouter.openLogin(this);
                        return;
                    }
                    showVipHitDialog("免费试用已结束\n开通会员后继续转写", false, false, false, "");
                } else {
                    // 判定翻译权限
                    this.langbean = langbean;
                    this.langbean_two = langbean_two;
                    String js3 = new Gson().toJson(this.langbean);
                    String js4 = new Gson().toJson(this.langbean_two);


                    ConfigManager.putPref("code_id_sole_ll_tab", 2);

                    String target = this.langbean.getName();
                    String target_tran = langbean_two.getName();

                    tvLang.setText(target.charAt(0) + "  →  " + target_tran.charAt(0));
                    langCode = this.langbean.getCode_id_sole();
                    //#切换语言后重置转写时间和时间戳
                    initRecodeTime();
                    ConfigManager.putPref("code_id_sole_speak", langbean.getCode_id_sole());
                    ll_tab = 2;
                    setTranUi(ll_tab);
                    if (isRecording && !onlyRecord) {
                        
                        if (client != null) {
                            stopYtBtnClicked();
                        }
                        if (mSpeechEngine != null) {
                            stopEngineBtnClicked();
                        }
                        if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("yt")) {
                            mPresenter.getYtInfo(langCode, 1);
                        } else if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("hs")) {
                            mPresenter.getYtInfo(langCode, 2);
                        } else {
                            mPresenter.getYtInfo(langCode, 1);
                        }

                    }
                }


            }


        } else if (id == R.id.rl_sound_size) {
            // Closing the silence panel resumes recognition with new credentials when the session
            // had fallen back to record-only.
            rl_sound_size.setVisibility(View.GONE);
            //实时转写页面，显示音量的逻辑
            if (onlyRecord) {
                if (langbean.getPlatform().equals("yt")) {
                    mPresenter.getYtInfo(langCode, 1);
                } else if (langbean.getPlatform().equals("hs")) {
                    mPresenter.getYtInfo(langCode, 2);
                } else {
                    mPresenter.getYtInfo(langCode, 1);
                }

            }
        } else if (id == R.id.tv_lang) {
            // The language popup opens only once langlist has entries.
            langSelectPopType = 1;
            if (langlist != null && langlist.size() > 0) {
                showLangSelectPop();
            }
        } else if (id == R.id.ll_no_vip) {
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "主动触发_实时转写底部会员引导"));
            ActivityRouter.openVipCombo(this);
        } else if (id == R.id.iv_floating_window) {
            vibrate();
            MobclickAgent.onEvent(this, "Zhtj_Subtitle_Click");
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "实时转写页_悬浮字幕"));

            String trancode = (String) ConfigManager.getPref("code_id_sole_translate", "");
            String translation_conf_raw = (String) ConfigManager.getPref("livevoice_translation_config", "");
            String showswitch_value = "";
            if (!TextUtils.isEmpty(translation_conf_raw)) {
                try {
                    JSONObject jsonObj = new JSONObject(translation_conf_raw);
                    showswitch_value = jsonObj.getString("onoff");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }


            String ishint = (String) ConfigManager.getPref("showToolFloatingPopup", "");

            // The tool popup appears once, only when translation is enabled and the server
            // language list has loaded; after that the button opens the floating window directly.
            if (listTraLang != null && listTraLang.size() > 0 && ishint.equals("") && showswitch_value.equals("on")) {
                showToolFloatingPopup();
                return;
            }


            if (checkFloatingPermission(this)) {
                if (!onlyRecord) {
                    FloatingWindow();
                }
            } else {
                showHintPermissionDialog_floating();
            }
        } else if (id == R.id.tv_text_size) {
            vibrate();
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "实时转写页_字号"));
            ShowEditSizeNewPop();
        } else if (id == R.id.rv_mark) {
            vibrate();
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "实时转写页_标记"));
            setMark();
        } else if (id == R.id.tv_go_vip1) {
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_实时转写中遮罩继续转写"));
            ActivityRouter.openVipCombo(this);
        } else if (id == R.id.tv_go_vip2) {
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_实时转写中遮罩开通会员"));
            ActivityRouter.openVipCombo(this);
        } else if (id == R.id.rl_govip) {
            ActivityRouter.openVipCombo(this);
        }
    }

    /**
     * Releases the recorder, closes any yt stream and destroys the engine; failures during cleanup
     * are only printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearTimer();
        isPauseOfActy = true;
        try {
            if (recordManager != null) {
                recordManager.release();
            }
            if (client != null) {
                client.clearResult();
                client.close();
            }

            if (mSpeechEngine != null) {
                mSpeechEngine.destroyEngine();
                mSpeechEngine = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The back key finishes only while idle. Returning false means the default back handling is
     * not run here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Handle the back key press event
            if (streamingState == 0) {
                finish();
            }
        }
        return false;
    }

    /**
     * Marks the activity as hidden, so renderResults scrolls the floating window instead of the
     * main view.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        isPauseOfActy = true;
    }

    /**
     * Reloads user details on every return while logged in; membership changes then reach
     * showLoginView.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        isPauseOfActy = false;
        if (AppPrefs.isLoggedIn()) {
            mPresenter.loadUserDetail();
        }

    }

    /**
     * Engine callback, on the engine's thread. The payload is decoded as a string using the
     * platform default charset, and UI work is posted to the main thread.
     */
    @Override
    public void onSpeechMessage(int type, byte[] data, int len) {
        String strMsg = new String(data);
        switch (type) {
            case 1001:
                //引擎启动成功
                pauseTime = second * 1000;
                break;
            case 1002:
                //引擎关闭时若尚未上报消耗时长，则在此补报
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(etResult.getText().toString()) && mPresenter != null && !isUpDataConsumeTime) {
                            mPresenter.reportConsumeAndClear(second - tokenStartTime - onlyRecordTime, mSpeechEngineToken, langCode);
                            isUpDataConsumeTime=true;
                            onlyRecordTime=0;
                        }
                    }
                });
                break;
            case 1003:
                //错误信息
                try {
                    final JSONObject obj = new JSONObject(strMsg);
                    String code = obj.getString("err_code");
                    // Error payload is JSON with err_code. 1001 shows a busy dialog; 4000, 4001
                    // and 4003 retry new credentials up to three times, 2 s apart, outside
                    // record-only mode, then show a network dialog; other codes show a generic
                    // dialog.
                    if (code.equals("1001")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog("实时转写繁忙，请稍后再试", "错误码：" + code, 1001);
                            }
                        });
                    } else if (code.equals("4000") || code.equals("4001") || code.equals("4003")) {
                        if (!onlyRecord) {
                            if(errorTime<3){
                                li_base.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPresenter.getYtInfo(langCode,2);
                                        errorTime++;
                                    }
                                },2000);
                            }else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showErrorDialog("网络异常，当前仅录音", "错误码：" + code, Integer.parseInt(code));
                                    }
                                });
                            }
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog("转写异常! 当前仅录音", "错误码：" + code, Integer.parseInt(code));
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The dialog is posted to the UI thread, like the other error dialogs.
                    runOnUiThread(() -> showErrorDialog("转写异常! 当前仅录音", strMsg, 0));
                }
                // Every error message is logged and sent as analytics, whichever branch ran above.
                LogUtils.writeLog(this,"火山长链接实时转写出错:\n方法：onSpeechMessage()\n错误信息="+strMsg,"Asr");
                MobclickAgent.onEventObject(this, "Um_Event_RTT_Error", EventKeys.toMap("Um_Key_Type", "实时转写火山流出错","Um_Key_FailureReason", "错误信息：" + strMsg,"token",mSpeechEngineToken));
                MobclickAgent.onEventObject(this, "Um_Event_Click_ASR_Erro", EventKeys.toMap("Um_Key_Type", "实时转写", "Um_Key_FailureReason",strMsg, "appname", getString(R.string.app_name), "platform", "hs","version",AppUtils.getVersionName(),"user_id",AppPrefs.getUserId()));
                break;
            // Partial and final results share speechAsrResult; the final flag only affects timing
            // bookkeeping there.
            case 1201:
                //ASR 当前请求的部分结果
                speechAsrResult(strMsg, false);
                break;
            case 1204:
                //ASR 当前请求最终结果
                speechAsrResult(strMsg, true);
                break;
            default:
                break;
        }
    }

    /**
     * Saves the session periodically: every 120 s during the first hour and every 300 s after
     * that. For example, 240 s saves, and 3720 s does not because it is past an hour and not a
     * multiple of 300.
     */
    public void printLogs(int second) {
        if (second > 0) {
            if (second < 60 * 60) {
                if (second % 120 == 0) {
                    updateDb();
                }
            } else {
                if (second % 300 == 0) {
                    updateDb();
                }
            }
        }
    }

    /**
     * Inverse of dip2px with the same rounding.
     */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Stores the consumed seconds, token, language and platform in prefs so the usage of a live
     * connection is kept between reports.
     */
    public void savePrintTime(int second) {
        ConfigManager.putPref("zx_consume_time", second);
        if (langbean.getPlatform().contains("yt")) {
            ConfigManager.putPref("zx_third_token", token);
        } else if (langbean.getPlatform().contains("hs")) {
            ConfigManager.putPref("zx_third_token", mSpeechEngineToken);
        }
        ConfigManager.putPref("zx_language", langCode);
        ConfigManager.putPref("zx_platform", langbean.getPlatform());
    }

    /**
     * 1 enables the view at full opacity, anything else disables it at half opacity. For one
     * package name, the save button's check icon also switches.
     */
    public void setviewhit(View view, int is) {
        if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            if (is == 1) {
                view.setClickable(true);
                view.setEnabled(true);
                view.setAlpha(1);
                if (view.getId() == R.id.iv_save) {
                    im_gougou.setImageResource(R.mipmap.ic_asr_gougou);
                }
            } else {
                view.setClickable(false);
                view.setEnabled(false);
                view.setAlpha(0.5f);
                if (view.getId() == R.id.iv_save) {
                    im_gougou.setImageResource(R.mipmap.ic_asr_gougou_h);
                }
            }
        } else {
            if (is == 1) {
                view.setClickable(true);
                view.setEnabled(true);
                view.setAlpha(1);
            } else {
                view.setClickable(false);
                view.setEnabled(false);
                view.setAlpha(0.5f);
            }
        }
    }

    /**
     * Presenter callback after the permission check; streamingState is still 0 here, so a new
     * recording starts.
     */
    @Override
    public void showBtnRecord() {
        startRecording(streamingState);
    }

    /**
     * Explains the floating-window permission. Confirming calls showFloatingWindowIfNeeded, which
     * leads to the permission request in FloatingWindow.
     */
    public void showHintPermissionDialog_floating() {
        if (permissionApplyHintDialog_floating == null) {
            permissionApplyHintDialog_floating = new PermissionApplyDialog(this, PermissionDefinitions.floatingWindowPermissionList());
        }
        permissionApplyHintDialog_floating.setRightButtonText("去开启");
        permissionApplyHintDialog_floating.setOnDialogClickListener(() -> showFloatingWindowIfNeeded());
        permissionApplyHintDialog_floating.show();
    }

    /**
     * Without a server list, a default language bean is built.
     */
    @Override
    public void showLanguageListBean(LanguageListBean bean) {
        if (bean == null) {
            LanguageConfigHelper.buildDefaultLanguageBean();
        }
    }

    /**
     * Refreshes state for the current account. For a member: cached tokens are cleared, banners
     * and the overlay hidden, and all member-only flags lifted; a record-only recording resumes
     * recognition with new credentials and is marked partial. A non-member gets the member-only
     * flags restored for the translation tab.
     */
    @Override
    public void showLoginView() {
        super.showLoginView();
        if (vipHitDialog != null) {
            vipHitDialog.dismiss();
        }
        initRecodeTime();
        if (AppPrefs.isCurrentVip()) {
            if (asrOverrunDialog != null) {
                asrOverrunDialog.dismiss();
            }
            ConfigManager.putPref("yt_token_validity_period", 0l);
            ConfigManager.putPref("yt_info_bean", "");
            ConfigManager.putPref("hs_token_validity_period", 0l);
            ConfigManager.putPref("hs_info_bean", "");
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.GONE);
            llVip1.setVisibility(View.GONE);
            llVip.setVisibility(View.GONE);
            if (isRecording && onlyRecord) {
                onlyRecord = false;
                if (langbean.getPlatform().equals("yt")) {
                    mPresenter.getYtInfo(langCode,1);
                } else if (langbean.getPlatform().equals("hs")) {
                    mPresenter.getYtInfo(langCode,2);
                } else {
                    mPresenter.getYtInfo(langCode,1);
                }
                isSwitchPart=true;
            } else {
                if (langbean.getPlatform().equals("yt")) {
                    mPresenter.getYtInfoHc(langCode,1);
                } else if (langbean.getPlatform().equals("hs")) {
                    mPresenter.getYtInfoHc(langCode,2);
                } else {
                    mPresenter.getYtInfo(langCode,1);
                }
            }
            ll_zd.setVisibility(View.GONE);
            setviewhit(tvLang, 1);
            setviewhit(ivFloatingWindow, 1);
            setviewhit(iv_source_sound, 1);
            scrollView.setMScroll(true);
            rl_govip.setVisibility(View.GONE);
            if (ll_tab == 2 && isRecording) {
                iv_tran_check.setVisibility(View.VISIBLE);
            }
            if (langSpeaklist != null && langSpeaklist.size() > 0) {
                for (int i = 0; i < langSpeaklist.size(); i++) {
                    langSpeaklist.get(i).setFn_live_speak("off");
                    langSpeaklist.get(i).setFn_live_translate("off");
                }
            }
            if (langTranslist != null && langTranslist.size() > 0) {
                for (int i = 0; i < langTranslist.size(); i++) {
                    langTranslist.get(i).setFn_live_translate("off");
                    langTranslist.get(i).setFn_live_speak("off");
                }
            }
            if (langlist != null && langlist.size() > 0) {
                for (int i = 0; i < langlist.size(); i++) {
                    langlist.get(i).setIs_only_vip_use("2");
                }
            }
            if (langbean != null) {
                langbean.setFn_live_speak("off");
                langbean.setFn_live_translate("off");
            }
            if (langbean_two != null) {
                langbean_two.setFn_live_translate("off");
                langbean_two.setFn_live_speak("off");
            }
        } else {
            ll_tab = (int) ConfigManager.getPref("code_id_sole_ll_tab", 1);
            if (ll_tab == 2) {
                //同声翻译
                String livevoice_translation_config = (String) ConfigManager.getPref("livevoice_translation_config", "");
                if (!TextUtils.isEmpty(livevoice_translation_config)) {
                    if (langSpeaklist != null && langSpeaklist.size() > 0) {
                        try {
                            JSONObject jsonObject = new JSONObject(livevoice_translation_config);
                            if (jsonObject.getInt("is_only_vip_use") == 1) {
                                for (int i = 0; i < langSpeaklist.size(); i++) {
                                    langSpeaklist.get(i).setFn_live_speak("on");
                                }
                                for (int i = 0; i < langTranslist.size(); i++) {
                                    langTranslist.get(i).setFn_live_translate("on");
                                }
                                if (langbean != null) {
                                    langbean.setFn_live_speak("on");
                                }
                                if (langbean_two != null) {
                                    langbean_two.setFn_live_translate("on");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.VISIBLE);
            llVip1.setVisibility(View.GONE);
        }
    }

    /**
     * End of a session: final database save, floating window closed, refresh events posted to
     * other screens, main screen opened, translation counter incremented, usage record cleared,
     * then this activity finishes.
     */
    @Override
    public void showRecodeTransTime() {
        try {
            updateDb();
            onlyRecord = true;
            EasyFloat.dismiss();
            tvMsg = null;
            tvMsgTra = null;
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
            RxBus.getInstance().post(new RealTimeDetailEvent(recordId, isShowMaxHit));
            RxBus.getInstance().post(new TabEvent(1));
            ActivityRouter.openMain(this);
            ConfigManager.putPref("rtt_translate_all", ++rtt_translate_all_num);
            clerPrintTime();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the translation language lists from the server list, applies member-only flags from
     * the cached config and, when the saved tab is translation, restores langbean, langbean_two
     * and the label from the saved codes.
     */
    @Override
    public void showSupportLang(List<SupportLanguageBean> list) {
        if (listTraLang == null) {
            listTraLang = new ArrayList<>();
        }
        listTraLang.clear();
        listTraLang.addAll(list);
        langTranslist = GetTranLang.setlang(list);
        langSpeaklist = GetTranLang.setlang(list);
        //取缓存
        String livevoice_translation_config = (String) ConfigManager.getPref("livevoice_translation_config", "");
        if (!TextUtils.isEmpty(livevoice_translation_config)) {
            if (langSpeaklist != null && langSpeaklist.size() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(livevoice_translation_config);
                    if (jsonObject.getInt("is_only_vip_use") == 1) {
                        for (int i = 0; i < langSpeaklist.size(); i++) {
                            langSpeaklist.get(i).setFn_live_speak("on");
                        }
                        for (int i = 0; i < langTranslist.size(); i++) {
                            langTranslist.get(i).setFn_live_translate("on");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        ll_tab = (int) ConfigManager.getPref("code_id_sole_ll_tab", 1);
        if (ll_tab == 2) {
            //同声翻译
            String code_id_sole_speak = (String) ConfigManager.getPref("code_id_sole_speak", "");
            String code_id_sole_translate = (String) ConfigManager.getPref("code_id_sole_translate", "");
            for (int i = 0; i < langSpeaklist.size(); i++) {
                if (code_id_sole_speak.equals(langSpeaklist.get(i).getCode_id_sole())) {
                    langbean = langSpeaklist.get(i);
                }
            }
            for (int i = 0; i < langTranslist.size(); i++) {
                if (code_id_sole_translate.equals(langTranslist.get(i).getCode_id_sole())) {
                    langbean_two = langTranslist.get(i);
                }
            }
            new Gson().toJson(langbean);
            new Gson().toJson(langbean_two);
            String name = langbean.getName();
            String name1 = langbean_two.getName();
            tvLang.setText(name.charAt(0) + "  →  " + name1.charAt(0));
            langCode = langbean.getCode_id_sole();
            initRecodeTime();
        }
    }

    /**
     * Runs for each elapsed-second event. It updates the clock, runs periodic saves and usage
     * records, and enforces the hs token time, the hard cap, the non-member trial and the member
     * session limit, in that order. Events are ignored while not recording.
     */
    @Override
    public void showTimerEvent(int seconds) {

        new StringBuilder().append("showTimerEvent_seconds:"+seconds);

        if (!isRecording)return;

        second = seconds;

        // For hs, each live tick counts toward max_time from the current credentials; at tick
        // max_time + 1, members get the 5003 dialog and the engine stops, and non-members go to
        // record-only mode.
        if(langbean.getPlatform().equals("hs")&&!onlyRecord){
            max_time_hs_cache++;
            new StringBuilder().append("max_time_hs_cache:"+max_time_hs_cache+"==="+max_time);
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

        if (onlyRecord) onlyRecordTime++;

        new StringBuilder().append("showTimerEvent_tvResultTime.setText:"+TimeFormatUtils.formatTime(second));
        tvResultTime.setText(TimeFormatUtils.formatDuration(second));

        printLogs(second);

        PrintTIme(second);

        new StringBuilder().append("showTimerEvent_voice_maxtime:"+voice_maxtime);
        if (voice_maxtime > 0 && second>voice_maxtime){
            isShowMaxHit = true;
            ivSave.performClick();
            return;
        }
        new StringBuilder().append("showTimerEvent_onlyRecord:"+onlyRecord);
        // In record-only mode, each tick keeps the error animation and disabled controls in place
        // and returns before the trial checks.
        if (onlyRecord) {
            isSwitchPart = true;
            if (re_tis != null) re_tis.setVisibility(View.VISIBLE);
            if (tvMsg != null) {
                tvMsg.setText(strSuspendedWindos);
                tvMsg.setGravity(Gravity.CENTER);
            }
            la_left_err.setVisibility(View.VISIBLE);
            la_left_err.playAnimation();
            la_left.setVisibility(View.GONE);
            la_left.pauseAnimation();

            this.setviewhit(tvLang, 2);
            this.setviewhit(ivFloatingWindow, 2);
            EasyFloat.updateFloat("", -1, -1);

            return;
        }

        //非会员逻辑
        int fhy = try_max_time - second;
        if (fhy > 0) {
            tvNoVipTime.setText(TimeUtils.getFitTimeSpan(fhy * 1000L, 0L, 4));
            this.tvNovipHit.setText("非会员免费识别中,剩余");
        } else {
            // If the full per-session allowance was available, the label names it; if earlier use
            // had reduced it, the label says the trial is used up.
            if (try_max_time == notvip_live_sigle_maxtime) {
                this.tvNovipHit.setText("免费识别前" + TimeUtils.getFitTimeSpan(try_max_time * 1000L, 0L, 4));
            } else {
                this.tvNovipHit.setText("免费识别体验已用完");
            }

        }
        // The trial ends once per session. The check skips while the VIP dialog is open,
        // freeUsedTime records the second, and the package name decides between the overrun dialog
        // and the setzd overlay.
        if (!AppPrefs.isCurrentVip() && fhy <= 0 && !onlyRecord){
            new StringBuilder().append("showTimerEvent_fhy:"+fhy);
            if (vipHitDialog!=null&&vipHitDialog.isShow())return;
            if (isRecording) onlyRecord = true;

            tvNoVipTime.setText("当前仅录音");
            String strContent = "免费试用已结束，当前仅录音\n开通会员后可继续转写";
            SpannableString builder = new SpannableString(strContent);
            // 设置文本前景颜色为红色
            TextColorSpan foregroundColorSpan = new TextColorSpan(Color.RED, 0);
            builder.setSpan(foregroundColorSpan, 8, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);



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
            freeUsedTime = second;
            isShowHit = false;
        }

        // Members reaching recode_max_time stop recognition once per session and see the limit
        // dialog; recording continues.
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

    /**
     * New credentials arrive. For yt, a stream opens with the signature, device id and host; for
     * hs, the engine is rebuilt with appid and token. Both set tokenStartTime and pauseTime to the
     * current second, mark usage as unreported and append the placeholder suffix to the
     * transcript.
     */
    @Override
    public void showYtInfo(YtInfoBean ytInfoBean) {
        Gson gson = new Gson();
        String strJson = gson.toJson(ytInfoBean);

        this.ytInfoBean = ytInfoBean;
        max_time = ytInfoBean.getMax_time();
        if (langbean.getPlatform().equals("yt")){
            client = RealTimeAsrClient.getInstance();
            client.setDevId(ytInfoBean.getDev_id());
            client.setSignature(ytInfoBean.getSignature());
            client.setTimestamp(ytInfoBean.getRequest_timestamp());
            client.setAsrHost(langbean.getPlatform_ext().getYt().getHost());


            token = ytInfoBean.getSignature();

            // A device id of 0 or less, or an empty host, aborts before connecting.
            if (client.getDevId() <= 0) {
                showToast("请设置 Dev Id");
                return;
            }
            if (client.getAsrHost().isEmpty()) {
                showToast("请设置服务端地址");
                return;
            }

            isUpDataConsumeTime = false;
            tokenStartTime = second;

            StreamingSpeechRequest.Builder builder = StreamingSpeechRequest.newBuilder()
                    .setStreamingSpeechConfig(getStreamingConfig());
            pauseTime = second * 1000;

            client.buildConnection(builder, streamObserver);
            if (!onlyRecord&&!etResult.getText().toString().endsWith("（录音采集中···）"))
                etResult.append("（录音采集中···）");
        }else if (langbean.getPlatform().equals("hs")){
            max_time_hs_cache = 0;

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
        la_left.playAnimation();
        la_left_err.setVisibility(View.GONE);
        la_left_err.pauseAnimation();


        //悬浮窗 立马开启
        new StringBuilder().append(is_just_floating+"");
        // A launch for the floating window opens it 1 s after the first credentials, only once.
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



    /**
     * Credential request failed. -99 means no free time for a non-member (or a busy error for a
     * member) and switches to record-only mode. Other codes show an error, and a server message
     * about exhausted free time also zeroes try_max_time.
     */
    @Override
    public void showYtInfoError(int code, String message) {

        isytInFo = true;
        new StringBuilder().append("YtInfoError"+code+"=="+message);
        MobclickAgent.onEventObject(this,"Um_Event_Click_ASR_Erro",
                EventKeys.toMap("Um_Key_Type","录音速记","Um_Key_FailureReason",message));
        //调用后台接口实时转写出错
        AppUtils3.writeLog(this,"调用后台接口实时转写出错:\n方法：showYtInfoError()\ncode="+code+"\nmessage="+message, "Asr");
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
                // Writing the lifetime limit as used makes initRecodeTime compute no remaining
                // free time for this platform.
                ConfigManager.putPref("try_used_live_time_yt", he);
            } else if (langbean.getPlatform().equals("hs")) {
                ConfigManager.putPref("try_used_live_time_hs", he);
            }

        } else {
            showErrorDialog("实时转写异常，当前仅录音",
                    "错误码：" + code, code);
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

    /**
     * Caches credentials per platform (state 1 yt, 2 hs). A max_time of 0 clears the cache and
     * marks the trial as used; a null bean clears both caches.
     */
    @Override
    public void showYtInfoHc(YtInfoBean ytInfoBean, int state) {
        Gson gson = new Gson();
        String strJson = gson.toJson(ytInfoBean);


        if (ytInfoBean != null) {
            max_time = ytInfoBean.getMax_time();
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


    /**
     * Resets the reconnect budget on any hs result and hands the payload to handleAsrResult on the
     * UI thread.
     */
    public void speechAsrResult(String asrData, boolean logicEnd) {

        if (errorTime!=0) errorTime = 0;


        if (logicEnd&&mFinishTalkingTimestamp > 0) {
            System.currentTimeMillis();
            mFinishTalkingTimestamp = 0;
        }
        runOnUiThread(() -> handleAsrResult(asrData));
    }


    /**
     * Pairs the stream recorder with the ready engine, hides the error banner on the UI thread and
     * starts recognition.
     */
    public void speechEnginInitucceeded() {
        if (mSpeechEngine == null) return;
        mStreamRecorder.SetSpeechEngine("ASR", mSpeechEngine);
        runOnUiThread(() -> {
            // The engine is ready: the error banner of an earlier failure goes.
            if (re_tis != null) re_tis.setVisibility(View.GONE);
        });
        startEngineBtnClicked();
    }

    /**
     * Init failure is shown as a record-only error dialog; recording continues.
     */
    public void speechEngineInitFailed(String error) {
        new StringBuilder().append("引擎初始化失败: " + error);
        runOnUiThread(() -> showErrorDialog("转写异常! 当前仅录音", error, 0));
    }


    /**
     * Sends one sentence for translation into langbean_two's language. Each call starts its own
     * request. Success resets the failure counter and appends the text with the break-markup
     * variants turned into blank lines; failure stores a message on the sentence and goes to
     * showTransNewError.
     */
    public void translate_new( RealTimeTextBean data) {

        Gson gson = new Gson();
        String strJson = gson.toJson(data);



        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(DataManager.getInstance().translateText(data.getSentences(),langbean_two.getCode_id_sole())
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<TransResultBean>(null) {
                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();

                        if (e instanceof ServerException) {
                            ServerException ex = (ServerException) e;
                            data.setTransResult("翻译失败(" + ex.getCode() + "),请截图联系客服");
                        } else {
                            data.setTransResult("翻译失败：" + e.getMessage());
                        }
                        showTransNewError(e);
                    }

                    @Override
                    public void onNext(TransResultBean transResultBean) {
                        traErrNum = 0;
                        data.getSentences();
                        String result_text = transResultBean.getResult_text();
                        String contentdatefy = result_text.replaceAll("<br><br>","\n\n");
                        contentdatefy = contentdatefy.replaceAll("< br > < br >","\n\n");
                        contentdatefy = contentdatefy.replaceAll("< Br >< br >","\n\n");
                        contentdatefy = contentdatefy.replaceAll("< Br > < br >","\n\n");
                        contentdatefy = contentdatefy.replaceAll("<Br><br>","\n\n");

                        showTransResult(data, contentdatefy);

                    }
                }));
    }

    // 把本次使用的时间累加到对应平台已使用的试用时间上
    private void saveUsedTime() {
        // Example for a non-member with 100 stored: second 40 under try_max_time 300 stores 140;
        // second 350 stores only 100 + 300 = 400, since usage is capped at the session's free
        // seconds.
        int used_liveTime = 0;
        if (langbean.getPlatform().equals("yt")) {
            used_liveTime = (Integer) ConfigManager.getPref("try_used_live_time_yt", 0);
        } else if (langbean.getPlatform().equals("hs")) {
            used_liveTime = (Integer) ConfigManager.getPref("try_used_live_time_hs", 0);
        }
        if (!AppPrefs.isCurrentVip()) {
            if (second < try_max_time) {
                int try_used_live_time = used_liveTime + second;
                new StringBuilder().append("try_used_live_time:").append(try_used_live_time);
                if (langbean.getPlatform().equals("yt")) {
                    ConfigManager.putPref("try_used_live_time_yt", try_used_live_time);
                } else if (langbean.getPlatform().equals("hs")) {
                    ConfigManager.putPref("try_used_live_time_hs", try_used_live_time);
                }
            } else {
                int try_used_live_time = used_liveTime + try_max_time;
                new StringBuilder().append("try_used_live_time:").append(try_used_live_time);
                if (langbean.getPlatform().equals("yt")) {
                    ConfigManager.putPref("try_used_live_time_yt", try_used_live_time);
                } else if (langbean.getPlatform().equals("hs")) {
                    ConfigManager.putPref("try_used_live_time_hs", try_used_live_time);
                }
            }
        } else {
            if (freeUsedTime > 0) {
                int try_used_live_time = used_liveTime + freeUsedTime;
                if (langbean.getPlatform().equals("yt")) {
                    ConfigManager.putPref("try_used_live_time_yt", try_used_live_time);
                } else if (langbean.getPlatform().equals("hs")) {
                    ConfigManager.putPref("try_used_live_time_hs", try_used_live_time);
                }
            }
        }
    }

    /**
     * Separate translation-error dialog with fixed texts; its save button only closes it.
     */
    private void showErrorDialog(String title, String message, String type) {
        if (errorHitDialog1 == null) {
            errorHitDialog1 = new ErrorHitDialog(this);
        }
        errorHitDialog1.setKfVisible(true);
        errorHitDialog1.setMsg(message);
        errorHitDialog1.setContent(title);
        errorHitDialog1.setErrorMsg(type);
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

    /**
     * Empty view callbacks required by the contract.
     */
    @Override
    public void showFlotingPersion() {

    }

    @Override
    public void showClearEvent() {

    }


    @Override
    public void showStartMyAuidoActyEvent() {

    }

    @Override
    public void showVolumeEvent(int value) {

    }

    @Override
    public void showRecordOpEvent(int type) {

    }

    @Override
    public void showRecordDataEvent(byte[] data) {

    }

    @Override
    public void showRecordRealDataEvent(byte[] data) {

    }

    @Override
    public void showRecordServiceAccidentKillEvent() {

    }

    /**
     * Opens the node detail screen through RealTimeAsrHelper.
     */
    @Override
    public void showNodeDetail(NodeDetail value) {
        RealTimeAsrHelper.openNodeDetail(RealTimeAsrTActivity.this, value);
    }

    /**
     * Passes the token and type to RealTimeAsrHelper.
     */
    @Override
    public void showTextToken(TtsTokenBean bean, int type) {
                RealTimeAsrHelper.openTextToken(RealTimeAsrTActivity.this, bean,type);
    }

}
