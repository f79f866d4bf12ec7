/*
 * Runs a live speech-to-text recording screen. It records microphone or system audio to an MP3
 * file and streams the same audio bytes to a PlayText recognizer, which reports partial and final
 * segments back through playTextCallback. Those segments are kept in listResult, rendered as HTML
 * into the page and into an optional floating window, optionally translated one final segment at a
 * time, and saved to the audio-file database periodically and on finish. A per-second TimerEvent
 * drives showTimerEvent, which enforces free-trial, VIP and hard duration limits. When a limit or
 * error hits, the shared onlyRecord flag switches the session to recording without recognition.
 */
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

import app.dialog.ConfirmDialog2;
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

import app.contract.RealTimeAsrContract;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

import app.audio.AudioRecordManager;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import app.audio.recording.DataListener;
import app.audio.recording.RecordStateListener;
import app.audio.recording.SoundSizeListener;
import app.prefs.SharedPrefsWriter;
import app.session.AppPrefs;
import cn.misatix.imagetotext.module_real_time_asr.R;
import com.zlw.main.recorderlib.utils.RecordHelper;
import java.util.Locale;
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
import com.google.gson.Gson;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import android.view.Gravity;
import app.util.ActivityRouter;
import app.util.LanguageConfigHelper;
import com.lzf.easyfloat.EasyFloat;
import com.umeng.analytics.MobclickAgent;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.misatix.imagetotext.module_real_time_asr.util.SystemHelper;
import com.google.gson.reflect.TypeToken;
import app.dialog.ConfirmDialog2;
import app.util.AppUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.VibrationEffect;
import android.view.Display;
import android.view.ViewGroup;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBRealTimeTransUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.TimerEvent;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.GsonBuilder;
import com.lzf.easyfloat.enums.ShowPattern;
import java.util.Random;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.util.AudioDurationUtils;
import app.util.StringUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.anim.DefaultAnimator;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.WindowManager;
import app.util.CommonUtils;
import app.util.AppUtils3;
import app.util.ViewAnimations;
import app.util.StatusBarUtils;
import app.util.PermissionCheck;
import app.events.EventKeys;
import app.permission.PermissionDefinitions;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RealTimeDetailEvent;
import android.text.Spannable;
import android.text.SpannableString;
import app.contract.RealTimeAsrHelper;
import app.util.RxResponseUtils;
import app.util.TimeFormatUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.YtInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.TransResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.TextColorSpan;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Activity that is both the MVP view for RecordPresenter and the click handler for every control
 * wired in initView. Recorder state arrives through the listeners set in initRecordEvent, and
 * recognizer output arrives through the PlayText listener set in playTextCallback. The
 * elapsed-time tick arrives through showTimerEvent. All three paths read and write the same flags
 * (streamingState, isRecording, onlyRecord, ll_tab), so a change in one path affects the others.
 */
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
    private ConfirmDialog2 soundSizeHitDialog;

    private String strSuspendedWindos;

    public int clickPopLangNum;
    private int max_time_hs_cache;

    private Timer timer;
    private TimerTask timerTask;

    //录音文件名
    private String recordTitleName = "实时转写 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");

    /**
     * Recorder phase as set by onStateChange: 0 means never started, 1 recording, 2 paused, 3
     * finished. startRecording and the play/pause click branch on it, so 0 starts a new file and 2
     * resumes it.
     */
    private int streamingState = 0;

    /**
     * Recognized segments in arrival order. At most the last entry is non-final; playRealTimeText
     * drops it before appending the next segment, so a partial result is replaced rather than
     * piled up.
     */
    private List<RealTimeTextBean> listResult = new ArrayList<>();

    /**
     * True between onPause and onResume and after onDestroy. renderResults uses it to auto-scroll
     * the in-page view only while the screen is visible, and the floating-window views only while
     * it is not.
     */
    private boolean isPauseOfActy = false;
    public boolean isShowMaxHit = false;
    /**
     * Set when the user touches the original-text or translation scroll view, and cleared when
     * that view reports it reached the bottom. While set, automatic scroll-to-bottom is suppressed
     * so reading back is not interrupted.
     */
    private boolean isUserTouch, isUserTouch_fy;
    private boolean isForegroundRunning;
    /**
     * One-shot switch for setUi. It is set to false just before an audio-source switch pauses the
     * recorder, so the resulting PAUSE callback skips its UI change and turns the flag back on.
     * The following RECORDING callback then updates the UI normally.
     */
    public boolean isupdateUi = true;

    //录音管理器
    private final AudioRecordManager recordManager = AudioRecordManager.getInstance();

    public long pauseTime = 0;
    /**
     * Elapsed recording seconds, copied from each TimerEvent in showTimerEvent. Mark times, trial
     * countdowns, the periodic saves and the long-recording render trim all read it.
     */
    private int second = 0;
    private String currRecoderPath;
    /**
     * Millisecond bookkeeping for the pausable timer. startTime_t is the elapsedRealtime of the
     * last start, and tempTimeMillis_t accumulates run time across pauses.
     */
    private long tempTimeMillis_t = 0, startTime_t = 0, pauseTime_t = 0;
    private int seconds_t = 0;
    /**
     * Starts as the creation timestamp and is replaced by the row id that setSaveFileInitData gets
     * from DBAudioFileUtils.insertFile. updateDb and the RealTimeDetailEvent use that id.
     */
    private long recordId = System.currentTimeMillis();

    // 是否录制
    private boolean isRecording = false;
    // 是否保留临时录音
    private boolean isSaveRecord = false;

    /**
     * isShowVipHit makes the VIP single-session limit dialog in showTimerEvent fire once per
     * session. isShowHit is cleared when the free trial runs out.
     */
    public boolean isShowHit = true, isShowVipHit = true;

    //权限dialog - 悬浮窗权限
    private PermissionApplyDialog permissionApplyHintDialog_floating;

    /**
     * ll_tab selects the mode: 1 is recognition in one language (langBean), 2 is recognition plus
     * translation (langOneBean to langTwoBean). recode_max_time is the VIP per-session limit and
     * try_max_time the free seconds left for non-VIP users; initRecodeTime fills both.
     */
    public int ll_tab = -1, langSelectPopType, mcode, engine_platform, recode_max_time, try_max_time;
    /**
     * voice_maxtime is an absolute cap read from preferences, and 0 disables it.
     * notvip_live_sigle_maxtime keeps the unreduced per-session trial length, so showTimerEvent
     * can tell whether try_max_time was cut down by the lifetime allowance.
     */
    private int hitTime = 1, voice_maxtime, notvip_live_sigle_maxtime;
    /**
     * Cleared when a language swap restarts the recognizer, and set again by onstart_p or
     * onYtInfoError. While it is false the swap button returns early, which blocks a second swap
     * before the first restart has answered.
     */
    private boolean isytInFo = true;
    //语言bean
    public LanguageListBean.OnlyLive.LanguageSelfCodeList langBean;
    public LanguageListBean.LiveTranslate.LanguageSelfCodeList langOneBean, langTwoBean;
    /**
     * Language code stored with the saved recording through setAsrLang in updateDb. Every language
     * selection path overwrites it with the recognition language's self code.
     */
    private String langCode = "zh";
    //标记时间bean
    public List<MarkTimeBean> markList = new ArrayList<>();


    public int freeUsedTime;
    /**
     * Set by initRecodeTime when the remaining lifetime allowance is smaller than the per-session
     * trial, so try_max_time was reduced.
     */
    public boolean isTryUsedOut;

    private MediaProjectionManager mediaProjectionManager;
    /**
     * Screen-capture session granted in onActivityResult and handed to the recorder for
     * system-audio capture. stopScreenCapture stops and nulls it.
     */
    public MediaProjection mediaProjection;
    //是否开启内录中
    private boolean is_InternalRecording = false;
    /**
     * Per-platform limits loaded in initEventAndData. initRecodeTime and onYtInfoError pick the
     * block that matches engine_platform 1, 2, 3 or 5.
     */
    public livevoiceBean.PlatformConfig PlatformConfigBean;
    //播放
    public PlayText playText;
    /**
     * Line-break rule read from the live_voice_line_feed_type preference: "" or "0", a single
     * number, or a "min,max" range. See the parsing in initEventAndData and its use in
     * playRealTimeText.
     */
    public String live_voice_line_feed_type;
    /**
     * Sentence-end counter for addNewLine. It is a field and not a local, so the count carries
     * across segments and a break can fall inside a later segment.
     */
    public int count_jh = 0;
    private RelativeLayout rl_zd;
    /**
     * Set when recognition stopped or resumed partway through a session. updateDb then marks the
     * saved file as only partly transcribed.
     */
    public boolean isSwitchPart = false;
    public String str_languageListBean;
    /**
     * volume_num counts abnormal volume callbacks in a row (see onSoundSize). mnums is the
     * character total of all segments, computed in renderResults.
     */
    public int volume_num, mnums = 0;
    // 是否是悬浮窗启动
    private boolean is_just_floating;
    /**
     * min and max bound the random sentence count between line breaks, and random_number is the
     * current target that addNewLine compares against.
     */
    public int min, max, random_number;
    /**
     * isSoundSizeHit blocks opening the floating window while the silent-audio dialog is up. isfc
     * tracks whether the floating window is showing, so the silence dialog knows to bring the app
     * forward.
     */
    public boolean isSoundSizeHit, isshowTransNewError, isfc;
    /**
     * Central switch. When true, audio is still recorded to file but no longer sent to the
     * recognizer (see onData), the timer tick stops trial checks, and the UI shows the record-only
     * animation. Limits, errors and silence set it; showLoginView for a new VIP and startRecording
     * after a recoverable error clear it.
     */
    private boolean onlyRecord;

    /**
     * Seconds spent in record-only mode, counted in showTimerEvent and forwarded to PlayText.
     */
    private int onlyRecordTime;
    //翻译字数
    private int rtt_translate_num;
    /**
     * Number of sessions in translation mode that have ended, stored in the rtt_translate_all
     * preference. Compared against rtt_translate_num, the free quota for non-VIP users.
     */
    private int rtt_translate_all_num;

    /**
     * Consecutive translation failures. Every translation caller requires fewer than 3. A success
     * resets it to 0, and error codes -99 and -98 set it straight to 3 so translation stops for
     * the rest of the session.
     */
    private int traErrNum = 0;
    private int errorTime;

    /**
     * Offers four text sizes. Each choice saves the size under text_size, which initView reads
     * back at the next launch, and applies it at once to both the original-text and translation
     * views. The popup is reused, but its listener is replaced on every call.
     */
    private void ShowEditSizeNewPop() {
        if (editSizeNewPop == null) {
            editSizeNewPop = new EditSizeNewPop(this);
        }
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
     * Three-size variant of the size picker. It changes only the original-text view, so the
     * translation view keeps its previous size.
     */
    private void ShowEditSizePop() {
        if (editSizePop == null) {
            editSizePop = new EditSizePop(this);
        }
        editSizePop.setOnItemClickListener(new EditSizePop.OnItemClickListener() {

            @Override
            public void onBig() {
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
     * Resets the timer's second counter and millisecond bookkeeping. onDestroy calls it so no
     * stale offset survives.
     */
    private void clearTimer() {
        seconds_t = 0;
        tempTimeMillis_t = 0;
        startTime_t = 0;
        pauseTime_t = 0;
    }

    /**
     * Reads is_just_floating from the launch intent. initEventAndData then auto-clicks start and
     * then the floating-window button.
     */
    private void getBundleData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            is_just_floating = extras.getBoolean("is_just_floating", false);
        }
    }


    /**
     * Picks the platform config block from the selected language's engine_platform and computes
     * the limits. Example: per-session trial 300 s, lifetime trial 600 s, already used 450 s gives
     * currentTryTime 150, so try_max_time becomes 150 and isTryUsedOut is set. If the
     * engine_platform matches none of 1, 2, 3 or 5, or ll_tab is neither 1 nor 2, the previous
     * values stay.
     */
    private void initRecodeTime() {
        ll_tab = (int) ConfigManager.getPref("code_id_sole_ll_tab", 1);
        if (ll_tab == 1) {
            engine_platform = langBean.getEngine_platform();
            if (langBean.getEngine_platform() == 1) {
                recode_max_time = PlatformConfigBean.getYt().getVip_live_sigle_maxtime();
                try_max_time = PlatformConfigBean.getYt().getNotvip_live_sigle_maxtime();
                notvip_live_sigle_maxtime = try_max_time;
                voice_maxtime = (int) ConfigManager.getPref("voice_maxtime", 0);
                // 进行一个判断 - 生命试用时间
                int liveTryMaxTime = PlatformConfigBean.getYt().getNotvip_live_life_maxtime();
                // Lifetime allowance left for this platform: the lifetime maximum minus the
                // seconds recorded as used in the platform's try_used_live_time preference. It
                // goes negative once usage exceeds the maximum.
                int currentTryTime = liveTryMaxTime - (int) ConfigManager.getPref("try_used_live_time_yt", 0);
                if (currentTryTime < try_max_time) {
                    try_max_time = currentTryTime;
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
            // In translation mode the limits come from the platform of langOneBean's recognition
            // language, not from the target language.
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
        // Shows the remaining trial as a time span, for example 150 seconds becomes 150000 ms and
        // a minutes-and-seconds label. A zero or negative budget replaces it with the "used up"
        // hint below.
        tvNoVipTime.setText(TimeUtils.getFitTimeSpan(try_max_time * 1000L, 0L, 4));
        if (try_max_time <= 0) {
            tvNoVipTime.setText("");
            tvNovipHit.setText("免费识别体验已用完");
        }
    }

    //初始化录音
    private void initRecord() {
        // Configures the shared recorder for MP3 output from the microphone at 16 kHz, mono,
        // 16-bit PCM. These are also the bytes that onData passes to the recognizer, so changing
        // them changes what the recognizer receives.
        recordManager.init(AppContext.getContext(), true);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);  // mp3还是wav 根据需求而定
        recordManager.setSource(RecordConfig.SOURCE_MIC); // 设置音频源
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));// 量化位数
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setChannelConfig(AudioFormat.CHANNEL_IN_MONO));  // 录音通道
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));  // 采样率

        //文件存储路径
        currRecoderPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(
                AppUtils2.generateUniqueId()
        ) + ".mp3";
        // Prepares the recording service before the listeners are attached. The FINISH handler
        // later stops this same service.
        RecordTService.init(this);
        initRecordEvent();
    }


    private void initRecordEvent() {
        // Maps recorder states onto streamingState and isRecording and refreshes the UI. PAUSE
        // gives 2 and RECORDING gives 1. FINISH gives 3, flushes pending preference writes, then
        // showRecodeTransTime saves the transcript and leaves the screen.
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onError(String error) {
                new StringBuilder().append("onError==").append(error);
            }

            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                new StringBuilder().append("onStateChange==").append(state.name());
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
                    case FINISH:
                        streamingState = 3;
                        isRecording = false;
                        isSaveRecord = true;
                        // Flushes pending preference writes, such as the temporary record id,
                        // before showRecodeTransTime saves the transcript and finishes the
                        // activity.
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

        // Watches volume to detect useless audio. volume_num counts callbacks in the low band (1
        // to 44 dB) or below zero, and any reading of 0 or 45 dB and up resets it.
        recordManager.setRecordSoundSizeListener(new SoundSizeListener() {
            @Override
            public void onSoundSize(int db) {
                new StringBuilder().append("onSoundSize=")
                        .append(String.format(Locale.getDefault(), "声音大小：%s db", db));
                // After more than 7200 low-volume callbacks, recognition stops and the session
                // becomes record-only. The rl_sound_size banner appears, and tapping it restarts
                // the recognizer.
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

        // Every recorded buffer still goes to the MP3 file. It is also passed to the recognizer
        // unless the session is record-only, which is how onlyRecord turns off transcription
        // without stopping the recording.
        recordManager.setRecordDataListener(new DataListener() {
            @Override
            public void onData(byte[] data) {
                if (!onlyRecord) {
                    playText.setExternalAudioData(data, data.length);
                }
            }
        });
    }


    /**
     * Binds views and click listeners, clears the result area through resetView, then sets the
     * title, date and saved text size. initevent goes last because it attaches touch and scroll
     * listeners to the scroll views bound here.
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
        // The result view is display-only. renderResults and setedittext write HTML spans into it.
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
        resetView();

        // Overwrites the field's initial title. This is the title given to the database row when
        // recording starts.
        recordTitleName = "录音实时转写 " + TimeUtils.millis2String(System.currentTimeMillis(), "MM-dd");
        tvFileName.setText(recordTitleName);
        tvFileTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), "MM月dd日 HH:mm"));
        // Text size saved by the size pickers, defaulting to 16 dp, applied to both result views.
        int text_size = (int) ConfigManager.getPref("text_size", 16);
        etResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, text_size);
        etResult_fy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, text_size);


        initevent();

    }

    /**
     * Tracks manual scrolling. A touch sets the view's user-touch flag so auto-scroll stops, and
     * reaching the bottom clears it. While recording, the "latest" button appears once the content
     * is taller than its container.
     */
    private void initevent() {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isUserTouch = true;
                scrollView.setUserTouch(isUserTouch);
                // Measurement is posted so heights are read after layout. The content height is
                // compared with the container height to decide whether a jump-to-latest button
                // makes sense.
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
                // The translation view sets its flag only on ACTION_DOWN, while the original view
                // sets it on every touch event.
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
                isUserTouch = false;
                // The 200 ms delay hides the jump button after the bottom-reached callback, not
                // during it.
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
     * Pauses in a fixed order: the timer first, so the accumulated time stops at the pause moment,
     * then the recorder, whose PAUSE callback updates the UI, and finally the recognizer.
     */
    private void pauseRecording() {
        pauseTimer();
        recordManager.pause();
        playText.stop(engine_platform);
    }

    /**
     * Adds the run time since the last start. Example: started at elapsed 10000 ms and paused at
     * 13500 ms, so tempTimeMillis_t grows by 3500. startTimer later uses tempTimeMillis_t % 1000
     * (500 here) as its first-tick delay. The TimerTask is not cancelled here; startTimer cancels
     * it.
     */
    private void pauseTimer() {
        pauseTime_t = SystemClock.elapsedRealtime();
        tempTimeMillis_t = tempTimeMillis_t + (pauseTime_t - startTime_t);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Merges one recognizer result into listResult, adds line breaks to final text, re-renders,
     * then starts a translation for final segments in translation mode. Non-VIP users are limited
     * to sessions under the free quota, and every user stops after 3 consecutive failures.
     */
    private void playRealTimeText(RealTimeTextBean bean, int rank) {
//        判断listResult末尾是否为 isFinal=false 的数据，如果存在，则删除。
//        将返回的数据添加到末尾。
        if (listResult.size() > 0 && !listResult.get(listResult.size() - 1).isFinal()) {
            listResult.remove(listResult.size() - 1);
        }
        // Line breaks go only into final segments and not when the rule is "0". Rule "1" breaks
        // after every sentence end. A "min,max" rule draws a new random count for each final
        // segment, and any other single number keeps the value parsed at startup.
        if (bean.isFinal() && !live_voice_line_feed_type.equals("0")) {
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

        // For rank 1 results, a new segment that starts before the previous final segment ends is
        // treated as overlap and removed. Example: previous final ends at 5000 and the new one
        // starts at 4800, so it is dropped.
        if (rank == 1) {
            if (listResult.size() > 1 && listResult.get(listResult.size() - 2).isFinal() && listResult.get(listResult.size() - 1).getStart_time() < listResult.get(listResult.size() - 2).getEnd_time()) {
                listResult.remove(listResult.size() - 1);
            }
        }

        renderResults();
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

    /**
     * Switches the card styling. Type 1 is the light single-language layout with the translation
     * pane hidden. Any other value is the dark layout with the translation pane and swap button
     * shown. Icon and text colors also depend on the app's package name and on whether recording
     * is active.
     */
    private void setTranUi(int type) {
        if (type == 1) {
            //普通卡片
            li_view_fy.setVisibility(View.GONE);
            iv_tran_check.setVisibility(View.GONE);
            ll_bottom_tool.setBackgroundColor(Color.parseColor("#ffffff"));
            llNoVip.setBackgroundColor(Color.parseColor("#F8F8F8"));
            tvNovipHit.setTextColor(Color.parseColor("#262626"));
            tvNoVipTime.setTextColor(Color.parseColor("#2891FD"));
            tvNoVipMsg.setTextColor(Color.parseColor("#1B1F2B"));
            ivFloating.setImageResource(R.mipmap.ic_rt_xfc);
            ivSize.setImageResource(R.mipmap.ic_rt_zt);
            // This package name uses a dark color scheme even for the single-language card.
            if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                ll_bottom_tool.setBackgroundColor(Color.parseColor("#071724"));
                llNoVip.setBackgroundColor(Color.parseColor("#172941"));
                tvNovipHit.setTextColor(Color.parseColor("#D2AC4B"));
                tvNoVipTime.setTextColor(Color.parseColor("#D2AC4B"));
                tvNoVipMsg.setTextColor(Color.parseColor("#99ffffff"));
            }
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

            if (isRecording) {
                llEditName.setVisibility(View.VISIBLE);
            }
        } else {
            //黑色卡片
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
     * Applies the visual state for 1 recording, 2 paused or 3 finished, except for one call
     * skipped after an audio-source switch (see isupdateUi). Other values change nothing.
     */
    private void setUi(int isRecordStatus) {
        if (!isupdateUi) {
            isupdateUi = true;
            return;
        }
        //1 录音中 2录音暂停 3录音结束
        switch (isRecordStatus) {
            case 1:
                rl_base_play.setVisibility(View.GONE);
                ll_bottom_tool.setVisibility(View.VISIBLE);
                iv_navigation_bar_left.setVisibility(View.GONE);
                tv_ui_title.setVisibility(View.GONE);
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    if (ll_tab == 1) {
                        ivPlayPause.setImageResource(R.mipmap.ic_zx_time_stop);
                    } else {
                        ivPlayPause.setImageResource(R.mipmap.ic_zx_time_stop);
                    }
                } else {
                    if (ll_tab == 1) {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_stop);
                    } else {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_stop_fff);
                    }
                }
                // While recording, the floating-window and mark buttons are enabled.
                setviewhit(ivFloatingWindow, 1);
                setviewhit(rv_mark, 1);
                // The record-only animation replaces the normal listening animation when
                // recognition is off.
                if (onlyRecord) {
                    la_left_err.setVisibility(View.VISIBLE);
                    la_left_err.playAnimation();
                    la_left.setVisibility(View.GONE);
                    la_left.pauseAnimation();
                } else {
                    la_left.setVisibility(View.VISIBLE);
                    la_left.playAnimation();
                    la_left_err.setVisibility(View.GONE);
                    la_left_err.pauseAnimation();
                }

                tvResultTime.setVisibility(View.VISIBLE);
                im_default.setVisibility(View.GONE);
                tvResultNums.setVisibility(View.VISIBLE);
                ivRtHit.setVisibility(View.GONE);
                la_play_pause.cancelAnimation();
                la_play_pause.setVisibility(View.GONE);
                if (AppPrefs.isCurrentVip()) {
                    llNoVip.setVisibility(View.GONE);
                } else {
                    llNoVip.setVisibility(View.VISIBLE);
                }
                break;
            // On pause the floating-window button is disabled and setedittext re-renders the full
            // transcript after 1 s, so marks added while paused show as highlights.
            case 2:
                if (onlyRecord) {
                    la_left_err.setVisibility(View.VISIBLE);
                    la_left_err.pauseAnimation();
                    la_left.setVisibility(View.GONE);
                    la_left.pauseAnimation();
                } else {
                    la_left.setVisibility(View.VISIBLE);
                    la_left.pauseAnimation();
                    la_left_err.setVisibility(View.GONE);
                    la_left_err.pauseAnimation();
                }
                setviewhit(ivFloatingWindow, 2);

                setedittext();
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    ivPlayPause.setImageResource(R.mipmap.ic_zx_time_play);
                } else {
                    if (ll_tab == 1) {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_playy);
                    } else {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_playy_fff);
                    }
                }

                break;
            case 3:
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    ivPlayPause.setImageResource(R.mipmap.ic_zx_time_play);
                } else {
                    if (ll_tab == 1) {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_playy);
                    } else {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_playy_fff);
                    }
                }
                ivStop.setVisibility(View.GONE);

                break;
        }

    }


    /**
     * Returns the result area to its empty state. The non-VIP footer shows only for non-VIP users,
     * and the floating-window views are cleared only if they exist.
     */
    private void resetView() {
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
            int record_vip_hit_times = (Integer) ConfigManager.getPref("close_vip_hit_times", 0);
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.GONE);
            llVip1.setVisibility(View.GONE);
        } else {
            int record_novip_hit_times = (Integer) ConfigManager.getPref("close_no_vip_hit_times", 0);
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.VISIBLE);
            llVip1.setVisibility(View.GONE);
        }

    }

    /**
     * Inserts a placeholder database row when recording starts, with size 0 and untranscribed
     * status. The returned id and record format go to preferences (tmp_record_id,
     * tmp_record_format). updateDb later fills the same row in by that id.
     */
    private void setSaveFileInitData(long startTime, String record_type) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setTitle(record_type);
        audioFileBean.setModifiedTime(startTime);
        audioFileBean.setFileLocalPath(currRecoderPath);
        audioFileBean.setCreateTime(startTime);
        audioFileBean.setFolderId(AppPrefs.getSaveFolderId());
        audioFileBean.setFolderName(AppPrefs.getSaveFolderName());
        audioFileBean.setFileSize(0L);
        audioFileBean.setSwitchTextStatus(0);
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFileType(3);
        audioFileBean.setFileSource(2);
        recordId = DBAudioFileUtils.insertFile(audioFileBean);
        SharedPrefsWriter.put("tmp_record_id", recordId);
        SharedPrefsWriter.put("tmp_record_format", AppPrefs.getRecordFormat());
    }

    /**
     * Builds two HTML strings from listResult: one for the in-page view and one for the floating
     * window. Final segments whose start and end times equal a mark are highlighted, and partial
     * segments get their own color. Any exception, including an empty list, is caught and leaves
     * the display as it was.
     */
    private void renderResults() {
        mnums = 0;

        try {

            StringBuilder resultsText = new StringBuilder();
            StringBuilder resultsText_sw = new StringBuilder();
            // 列表为空时抛出异常，界面不更新
            new Gson().toJson(listResult.get(listResult.size() - 1).getSentences());
            // In long sessions only the last 60 segments are rendered. Example: at 700 s with 150
            // segments, indices 90 to 149 are shown. The character count below still covers all
            // segments.
            if (second > 600 && listResult.size() > 100) {
                // 长时间录音只显示最后60条
                for (int i = listResult.size() - 60; i < listResult.size(); i++) {
                    RealTimeTextBean result = listResult.get(i);
                    if (result.isFinal()) {
                        boolean hasmark = false;
                        if (markList.size() > 0) {
                            Iterator<MarkTimeBean> iterator = markList.iterator();
                            while (iterator.hasNext()) {
                                MarkTimeBean markTimeBean = iterator.next();
                                if (markTimeBean.start_time == result.getStart_time() && markTimeBean.end_time == result.getEnd_time()) {
                                    hasmark = true;
                                    break;
                                }
                            }
                        }
                        if (hasmark) {
                            if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                                resultsText.append("<span style=\"background-color: #D16F00; color: #66FFFFFF;\">");
                            } else {
                                resultsText.append("<span style=\"background-color: #FBE997; color: #1B1F2B;\">");
                            }
                            resultsText.append(result.getSentences());
                            resultsText.append("</span>");
                        } else {
                            if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                                resultsText.append("<span style=\"color: #66FFFFFF;\">");
                            } else {
                                resultsText.append("<span style=\"color: #1B1F2B;\">");
                            }
                            resultsText.append(result.getSentences());
                            resultsText.append("</span>");
                        }
                        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                            resultsText_sw.append("<span style=\"color: #99FFFFFF;\">");
                        } else {
                            resultsText_sw.append("<span style=\"color: #ffffff;\">");
                        }
                        resultsText_sw.append(result.getSentences());
                        resultsText_sw.append("</span>");
                    } else {
                        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                            resultsText.append("</span> <span style=\"color: #66FFFFFF;\">");
                        } else {
                            resultsText.append("</span> <span style=\"color: #1B1F2B;\">");
                        }
                        resultsText.append(result.getSentences());
                        resultsText.append("</span>");
                        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                            resultsText_sw.append("</span> <span style=\"color: #99FFFFFF;\">");
                        } else {
                            resultsText_sw.append("<span style=\"color:#99FFFFFF;\">");
                        }
                        resultsText_sw.append(result.getSentences());
                        resultsText_sw.append("</span>");
                    }
                }

                // The displayed character total counts every segment, including ones not rendered
                // by the trim above.
                for (RealTimeTextBean result : listResult) {
                    mnums += result.getSentences().length();
                }

            } else {
                for (RealTimeTextBean result : listResult) {
                    mnums += result.getSentences().length();
                    if (result.isFinal()) {
                        boolean hasmark = false;
                        if (markList.size() > 0) {
                            Iterator<MarkTimeBean> iterator = markList.iterator();
                            while (iterator.hasNext()) {
                                MarkTimeBean markTimeBean = iterator.next();
                                if (markTimeBean.start_time == result.getStart_time() && markTimeBean.end_time == result.getEnd_time()) {
                                    hasmark = true;
                                    break;
                                }
                            }
                        }
                        if (hasmark) {
                            if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                                resultsText.append("<span style=\"background-color: #D16F00; color: #66ffffff; \">");
                            } else {
                                resultsText.append("<span style=\"background-color: #FBE997; color: #1B1F2B; \">");
                            }
                            resultsText.append(result.getSentences());
                            resultsText.append("</span>");
                        } else {
                            if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                                resultsText.append("<span style=\"color: #66ffffff;\">");
                            } else {
                                resultsText.append("<span style=\"color: #1B1F2B;\">");
                            }
                            resultsText.append(result.getSentences());
                            resultsText.append("</span>");
                        }
                        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                            resultsText_sw.append("<span style=\"color: #66ffffff;\">");
                        } else {
                            resultsText_sw.append("<span style=\"color: #ffffff;\">");
                        }
                        resultsText_sw.append(result.getSentences());
                        resultsText_sw.append("</span>");
                    } else {
                        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                            resultsText.append("<span style=\"color: #66ffffff;\">");
                        } else {
                            resultsText.append("<span style=\"color: #1B1F2B;\">");
                        }
                        resultsText.append(result.getSentences());
                        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                            resultsText_sw.append("<span style=\"color: #99ffffff;\">");
                        } else {
                            resultsText_sw.append("<span style=\"color: #99FFFFFF;\">");
                        }
                        resultsText_sw.append(result.getSentences());
                        resultsText_sw.append("</span>");
                    }
                }
            }
            // Scrolls the page view down only if it is more than 100 dp short of the text's
            // bottom, the screen is visible and the user is not reading back.
            if (!isUserTouch) {
                if (scrollView.getHeight() + scrollView.getScrollY() < etResult.getHeight() + ConvertUtils.dp2px(100f)) {
                    if (!isPauseOfActy) {
                        if (!isUserTouch) {
                            scrollDown(scrollView, 1);
                        }
                    }
                }
            }
            // The floating-window views are scrolled only while the activity is paused, which is
            // when that window is the visible output.
            if (tvMsg != null) {
                if (sl_view.getHeight() + sl_view.getScrollY() < tvMsg.getHeight()) {
                    if (isPauseOfActy) {
                        scrollDown(sl_view, 2);
                    }
                }
                if (ll_tab == 2) {
                    if (sl_view_fy.getHeight() + sl_view_fy.getScrollY() < tvMsgTra.getHeight()) {
                        if (isPauseOfActy) {
                            scrollDown(sl_view_fy, 2);
                        }
                    }
                }
            }
            // Text is set through runOnUiThread because callers include recognizer callbacks.
            // mnums is read when the runnable runs, and a count of 0 leaves the previous label.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    etResult.setText(Html.fromHtml(resultsText.toString()), TextView.BufferType.SPANNABLE);
                    if (mnums != 0) {
                        tvResultNums.setText(mnums + "字");
                    }
                    if (tvMsg != null) {
                        tvMsg.setText(Html.fromHtml(resultsText_sw.toString()), TextView.BufferType.SPANNABLE);
                    }

                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }


    /**
     * Mode 1 scrolls only if the target view's own user-touch flag is clear: the translation flag
     * for the translation view, the original flag for every other view. Any other mode scrolls
     * unconditionally, as used for the floating window.
     */
    private void scrollDown(ScrollView scrollView, int num) {
        boolean auto_scroll = isUserTouch;
        if (scrollView == scrollView_fy) {
            auto_scroll = isUserTouch_fy;
        }
        if (1 == num) {
            if (!auto_scroll) {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        } else {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }


    /**
     * Writes the bitmap as a PNG to Pictures/Screenshots with a fixed file name, so each call
     * replaces the previous image. It then asks the media scanner to index it. An I/O failure is
     * only printed.
     */
    private void saveToGallery(Bitmap bitmap) {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File appDir = new File(file, "Screenshots");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        try {
            File imageFile = new File(appDir, "screenshot.png");
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            // 通知媒体库更新
            MediaScannerConnection.scanFile(this, new String[]{imageFile.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void screenshot(View screenshetview) {
        Bitmap bitmap = takeScreenshot(screenshetview);
        saveToGallery(bitmap);
    }

    /**
     * Adds a mark for the most recent final segment, storing its times, its text and the elapsed
     * time at the click (second 75 gives click_time 75000). In record-only mode the times stay 0
     * and the text empty. The badge shows the count, or "99+" from 100 marks on.
     */
    private void setMark() {
        Long start_time = 0L;
        Long end_time = 0L;
        String theinfo = "";
        if (!onlyRecord) {
            for (int i = listResult.size() - 1; i >= 0; i--) {
                RealTimeTextBean result = listResult.get(i);
                if (result.isFinal()) {
                    start_time = result.getStart_time();
                    end_time = result.getEnd_time();
                    theinfo = result.getSentences();
                    break;
                }
            }
        }

        MarkTimeBean markTimeBean = new MarkTimeBean();
        markTimeBean.end_time = end_time;
        markTimeBean.start_time = start_time;
        markTimeBean.click_time = (long) (second * 1000);
        markTimeBean.msg = theinfo;
        markList.add(markTimeBean);
        if (markList.size() > 99) {
            tv_mark_num.setText("99+");
        } else {
            tv_mark_num.setText(markList.size() + "");
        }

        tv_mark_num.setVisibility(View.VISIBLE);
        // While recognition runs, the next result re-render picks up the highlight, so the page is
        // re-rendered here only when paused or in record-only mode.
        if (isRecording) {
            if (onlyRecord) {
                renderResults();
            }
        } else {
            renderResults();
        }
    }

    /**
     * 延迟刷新结果文本，标记过的句子高亮显示
     */
    private void setedittext() {
        // After 1 s, rebuilds the transcript with no trimming or partial-segment styling and
        // highlights each segment matching any mark. The character label here uses the rendered
        // text length rather than mnums.
        etResult.postDelayed(new Runnable() {
            @Override
            public void run() {
                final StringBuilder resultsText = new StringBuilder();

                for (RealTimeTextBean xResultBean : listResult) {
                    boolean isExist = false;

                    if (markList.size() > 0) {
                        for (MarkTimeBean markTimeBean : markList) {
                            if (markTimeBean.start_time==xResultBean.getStart_time() &&markTimeBean.end_time==xResultBean.getEnd_time() ) {
                                isExist = true;
                            }
                        }
                    }
                    if (isExist){
                        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")){
                            resultsText.append(" <span  style=\"background-color: #FBE997; color: #FFFFFF;\">");
                        }else {
                            resultsText.append(" <span  style=\"background-color: #FBE997; color: #1B1F2B;;\">");
                        }
                        resultsText.append(xResultBean.getSentences());
                        resultsText.append("</span>");
                    }
                    if (!isExist){
                        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")){
                            resultsText.append("<span style=\"color: #FFFFFF;\">");
                        }else {
                            resultsText.append("<span style=\"color: #1B1F2B;\">");
                        }
                        resultsText.append(xResultBean.getSentences());
                        resultsText.append("</span>");
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {//显示字数
                        RealTimeAsrV1Activity.this.etResult.setText(Html.fromHtml(resultsText.toString()), TextView.BufferType.SPANNABLE);
                        if (RealTimeAsrV1Activity.this.etResult.getText().length() != 0) {
                            RealTimeAsrV1Activity.this.tvResultNums.setText(RealTimeAsrV1Activity.this.etResult.getText().length() + "字");
                        }
                        scrollDown(RealTimeAsrV1Activity.this.scrollView, 1);
                    }
                });

            }
        }, 1000);
    }
    /**
     * Record-only fallback for non-VIP users. It opens the VIP page, stops recognition, disables
     * language and source controls, turns off scrolling on the page view and places the ll_zd
     * overlay over the visible text.
     */
    private void setzd() {
        ActivityRouter.openVipCombo(this);
        onlyRecord = true;
        playText.stop(engine_platform);
        ll_zd.setVisibility(View.VISIBLE);
        setviewhit(tvLang,2);
        setviewhit(iv_source_sound,2);
        iv_sc_bottom.setVisibility(View.GONE);
        iv_tran_check.setVisibility(View.GONE);
            MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_ZZ");
            scrollView.setMScroll(false);
        etResult.post(new Runnable() {
            @Override
            public void run() {
                int h = getScrollViewVisibleHeight(scrollView);
                String hs = h +"";//父布局高度

                int th = getTextViewVisibleHeight(scrollView, etResult);

                String ths = th +"";
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) ll_zd.getLayoutParams();
                // The overlay's top margin follows the visible text height th against the
                // container height h. Example h=1000: th=600 gives th/1.2=500, th=900 gives
                // th/1.7=529, and th=400 gives 400 minus 40 dp in pixels.
                if (th > (h / 2)) {
                    if (th - h / 2 < 200) {
                        String htall = new Double(th / 1.2).intValue()+"";
                        layoutParams.setMargins(0, (new Double(th / 1.2)).intValue(),0,0);
                        ll_zd.setLayoutParams(layoutParams);
                    } else {
                        String htall = new Double(th / 1.7).intValue()+"";
                        layoutParams.setMargins(0, (new Double(th / 1.7)).intValue(),0,0);
                        ll_zd.setLayoutParams(layoutParams);
                    }
                } else {
                    layoutParams.setMargins(0, (th - dip2px(RealTimeAsrV1Activity.this,40)),0,0);
                    String ht = (th - dip2px(RealTimeAsrV1Activity.this,40))+"";
                    ll_zd.setLayoutParams(layoutParams);
                }
            }
        });
        tvNovipHit.setText("免费识别体验已用完");
        tvNoVipTime.setText("当前仅录音");
    }

    /**
     * Alternative to setzd for one package name. It switches to record-only and shows a dialog
     * offering to continue recording or open the VIP page. The dialog is reused, but its listener
     * is replaced on every call.
     */
    private void showAsrOverrunDialog() {
        onlyRecord = true;
            MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_ZZ");
            scrollView.setMScroll(true);
        if (asrOverrunDialog == null) {
            asrOverrunDialog = new AsrOverrunDialog(RealTimeAsrV1Activity.this);
        }
        asrOverrunDialog.setListener(new AsrOverrunDialog.SubmitListener() {
            @Override
            public void onlyAudio() {
                asrOverrunDialog.dismiss();
            }

            @Override
            public void onGoTo() {
                ActivityRouter.openVipCombo(RealTimeAsrV1Activity.this);
            }
        });
        asrOverrunDialog.show();
    }//最大时长

    /**
     * 出错弹窗
     */
    private void showErrorDialog(String msg, String chat_id, int err_code) {

        if (err_code == -10022 || err_code == -10021 || err_code == -10003) {

        } else {
            // Codes 5003, -99 and -98 clear the cached tokens for platforms 1 and 2. For platforms
            // 1, 2 and 5 they also write the per-session trial length as used, which lowers the
            // remaining lifetime allowance that initRecodeTime computes next time.
            if (err_code == 5003 || err_code == -99 || err_code == -98){
                ConfigManager.putPref("yt_token_validity_period", (long) 0);
                ConfigManager.putPref("yt_info_bean", "");
                ConfigManager.putPref("hs_token_validity_period", (long) 0);
                ConfigManager.putPref("hs_info_bean", "");

                if (engine_platform == 1) {
                    ConfigManager.putPref("try_used_live_time_yt", notvip_live_sigle_maxtime);
                } else if (engine_platform == 2) {
                    ConfigManager.putPref("try_used_live_time_hs", notvip_live_sigle_maxtime);
                } else if (engine_platform == 5) {
                    ConfigManager.putPref("try_used_live_time_lz", notvip_live_sigle_maxtime);
                }

                tvNovipHit.setText("免费识别体验已用完");
                tvNoVipTime.setText("当前仅录音");
            }
            if (re_tis != null) {
                re_tis.setVisibility(View.VISIBLE);
            }
            if (tvMsg != null) {
                strSuspendedWindos = "实时转写已结束";
                tvMsg.setText(strSuspendedWindos);

                tvMsg.setGravity(Gravity.CENTER);
                if (tvMsgTra != null) {
                    tvMsgTra.setText("");
                }
            }
            setviewhit(ivFloatingWindow,2);

                EasyFloat.updateFloat("", -1, -1);


            if (onlyRecord) {
                return;
            }
            if (errorHitDialog == null) {
                errorHitDialog = new ErrorHitDialog(RealTimeAsrV1Activity.this);
            }
            errorHitDialog.setKfVisible(true);
            errorHitDialog.setMsg(chat_id);
            errorHitDialog.setContent(msg);
            // The detail text depends on the code: -99, 5002 and 1001 get none, 5003 and
            // 4000/4001/4003 get the network-or-busy text, and any other code gets the general
            // failure text with advice.
            if (err_code==-99){
                errorHitDialog.setErrorMsg("");
            }else if (err_code==5002||err_code==1001){
                errorHitDialog.setErrorMsg("");
            }else if (err_code==5003||err_code==4000||err_code==4001||err_code==4003) {
                errorHitDialog.setErrorMsg("因网络异常或转写服务繁忙，无法转出文字，不过音频仍在录制中，关闭弹窗后可继续录音。");
            }else {
                errorHitDialog.setErrorMsg("当前实时转写任务出错，无法转出文字，不过音频仍在录制中，关闭弹窗后可继续录音。\n\n您可以尝试结束并保存当前任务，发起新的实时转写；或者继续录音，录音结束后进行【高精转写】获取完整转写结果。");
            }
            // Both buttons stop recognition and switch to record-only, so recording continues
            // without text.
            errorHitDialog.setListener(new ErrorHitDialog.SubmitListener() {
                @Override
                public void onkf(View view) {
                    playText.stop(engine_platform);
                    onlyRecord = true;
                    tvNovipHit.setText("免费识别体验已用完");
                    tvNoVipTime.setText("当前仅录音");
                    String log = "max_time_hs_cache1:" + onlyRecord;
                }

                @Override
                public void onSave() {
                    playText.stop(engine_platform);
                    onlyRecord = true;
                    tvNovipHit.setText("免费识别体验已用完");
                    tvNoVipTime.setText("当前仅录音");
                }
            });
            errorHitDialog.show();
        }
    }

    /**
     * Rebuilds the language picker on every call. If the stored translation config says "off", the
     * translation tab is hidden and the mode is forced back to 1. The selection callback applies
     * the new language and restarts the recognizer if it was running.
     */
    private void showLangSelectV1Pop() {
        clickPopLangNum = 0;
        if (langSelectV1Pop != null) {
            langSelectV1Pop = null;
        }
        langSelectV1Pop = new LangSelectV1Pop(this);
        String ls = (String) ConfigManager.getPref("livevoice_translation_config", "");
        if (!TextUtils.isEmpty(ls)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(ls);
                if (jsonObject.getString("onoff").equals("off")) {
                    langSelectV1Pop.setLi_tab(false);
                    ConfigManager.putPref("code_id_sole_ll_tab", 1);

                } else {
                    langSelectV1Pop.setLi_tab(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        int ll = (int) ConfigManager.getPref("code_id_sole_ll_tab", 1);
        langSelectV1Pop.switchTab(ll);
        if (ll == 1) {//实时语言
            langSelectV1Pop.bindSpeakList(languageListBean);
        } else if (ll == 2) {//翻译语言
            langSelectV1Pop.bindTranslateList(languageListBean);
        }
        langSelectV1Pop.setOnLangSelectListener(new LangSelectV1Pop.LangSelectCallback() {
            @Override
            public void onSpeakLang(LanguageListBean bean, String hotStr, String hotStrPt) {
                showLangSelectV1TranslatePop(1, bean, hotStr, hotStrPt);
            }

            @Override
            public void onTranslateLang(LanguageListBean bean, String hotStr, String hotStrPt) {
                showLangSelectV1TranslatePop(2, bean, hotStr, hotStrPt);
            }

            @Override
            public void subit(LanguageListBean.OnlyLive.LanguageSelfCodeList langBean, LanguageListBean.LiveTranslate.LanguageSelfCodeList langOneBean, LanguageListBean.LiveTranslate.LanguageSelfCodeList langTwoBean) {
                // The mode is re-read from preferences because the picker's tab switch writes it
                // there.
                ll_tab = (int) ConfigManager.getPref("code_id_sole_ll_tab", 1);
                if (getLangIsVip()) {
                    return;
                }

                if (!AppPrefs.isCurrentVip() && rtt_translate_all_num >= rtt_translate_num && ll_tab == 2) {
                    showVipHitDialog("会员尊享翻译", false, true, false, "免费次数已用完，开通\n会员后继续使用");
                    return;
                }

                RealTimeAsrV1Activity.this.langBean = langBean;
                RealTimeAsrV1Activity.this.langOneBean = langOneBean;
                RealTimeAsrV1Activity.this.langTwoBean = langTwoBean;
                if (ll_tab == 1) {
                    if (langBean == null) {
                        // clickPopLangNum counts confirmations with nothing selected, and the
                        // third one closes the picker.
                        int count = ++clickPopLangNum;
                        if (count >= 3) {
                            langSelectV1Pop.dismiss();
                        }
                        return;
                    }
                } else {
                    if (langOneBean == null) {
                        int count = ++clickPopLangNum;
                        if (count >= 3) {
                            langSelectV1Pop.dismiss();
                        }
                        return;
                    }
                }
                // langSelectPopType 2 means the picker was opened from the tool floating popup's
                // "more" option, so the choice goes back to that popup instead of the recognizer.
                if (langSelectPopType == 2) {
                    if (toolFloatingPopup != null) {
                        toolFloatingPopup.setmore(RealTimeAsrV1Activity.this.langBean, RealTimeAsrV1Activity.this.langOneBean, RealTimeAsrV1Activity.this.langTwoBean);
                        langSelectV1Pop.dismiss();
                    }
                    return;
                }
                if (isRecording && !onlyRecord) {
                    playText.stop(engine_platform);
                }
                if (ll_tab == 1) {
                    if (RealTimeAsrV1Activity.this.langBean != null) {
                        String onlyTran = RealTimeAsrV1Activity.this.langBean.getLanguage_name();
                        tvLang.setText(onlyTran);
                        LanguageConfigHelper.prependCachedLanguage(1, RealTimeAsrV1Activity.this.langBean.getLanguage_self_code());
                        langCode = RealTimeAsrV1Activity.this.langBean.getLanguage_self_code();
                        if (streamingState != 0)
                            setTranUi(1);
                    }
                } else if (ll_tab == 2) {
                    if (RealTimeAsrV1Activity.this.langOneBean != null && RealTimeAsrV1Activity.this.langTwoBean != null) {
                        ConfigManager.putPref("showToolFloatingPopup", "off");//关闭工具浮窗的弹出
                        String langOnePt = RealTimeAsrV1Activity.this.langOneBean.getTranslate_lang().getLanguage_name();
                        String langTwoPt = RealTimeAsrV1Activity.this.langTwoBean.getTranslate_lang().getLanguage_name();
                        String mLangOne = langOnePt;
                        String mLangTwo = langTwoPt;
                        String langs = langOnePt + "==" + langTwoPt;
                        // The translation label uses the first character of each language name
                        // joined by an arrow. getLangIsVip later tests for that arrow.
                        tvLang.setText(String.valueOf(mLangOne.charAt(0)) + "  →  " + String.valueOf(mLangTwo.charAt(0)));
                        langCode = RealTimeAsrV1Activity.this.langOneBean.getLanguage_self_code();
                        LanguageConfigHelper.prependCachedLanguage(1, RealTimeAsrV1Activity.this.langOneBean.getLanguage_self_code());
                        LanguageConfigHelper.prependCachedLanguage(2, RealTimeAsrV1Activity.this.langTwoBean.getLanguage_self_code());

                        if (streamingState != 0)
                            setTranUi(2);
                    }
                }
                // Limits are recomputed for the new language's platform before the recognizer
                // restarts 1 s later with the new language.
                initRecodeTime();
                li_base.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        playText.setLanguageListBean(RealTimeAsrV1Activity.this.langBean, RealTimeAsrV1Activity.this.langOneBean);//音源设置
                        if (isRecording && !onlyRecord) {
                            playText.start(engine_platform);//重新启动识别
                        }
                    }
                }, 1000);
                langSelectV1Pop.dismiss();
            }
        });
        langSelectV1Pop.showPopupWindow();
    }//type 1:识别语言  2 ：翻译语言

    /**
     * 滑动至顶部
     */
    public static void slideUp(View target) {
        Animation animation_up = AnimationUtils.loadAnimation(target.getContext(), R.anim.hide_to_top);
        target.startAnimation(animation_up);
        target.setVisibility(View.VISIBLE);
    }

    /**
     * Secondary picker for one side of a translation pair. type 1 is the recognition side and 2
     * the target side. Picking a language passes it to the main picker, and a null pick closes the
     * main picker as well.
     */
    private void showLangSelectV1TranslatePop(final int type, LanguageListBean languageListBean, String language_self_code, String language_self_code2) {
        if (langSelectV1TranslatePop != null) {
            langSelectV1TranslatePop = null;
        }
        langSelectV1TranslatePop = new LangSelectV1TranslatePop(this);
        langSelectV1TranslatePop.updateSelection(type, languageListBean.getLive_translate(), language_self_code, language_self_code2);
        langSelectV1TranslatePop.setOnLangSelectListener(new LangSelectV1TranslatePop.OnLangSelectListener() {
            @Override
            public void onLangSelect(int type, LanguageListBean.LiveTranslate.LanguageSelfCodeList lang) {

                if (langSelectV1Pop != null && lang != null) {//选择了语言
                    new Gson().toJson(lang);

                    langSelectV1Pop.updateSelection(type, lang);
                } else if (langSelectV1Pop != null) {
                    langSelectV1Pop.dismiss();
                }
                langSelectV1TranslatePop.dismiss();
            }
        });
        langSelectV1TranslatePop.showPopupWindow();

    }

    /**
     * Shown when a VIP session reaches recode_max_time. After 1 s the floating window, if open,
     * shows that recognition ended. The buttons choose record-only, simply close, or save, and all
     * three stop recognition except save, which goes through the save click.
     */
    private void showRealTimeMaxHitDialog() {
        if (maxHitDialog == null) {
            maxHitDialog = new LiveVipSingleMaxTimeDialog(this);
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
                    if (tvMsgTra != null) {
                        tvMsgTra.setText("");
                    }
                }
                setviewhit(ivFloatingWindow, 2);
                EasyFloat.updateFloat("", -1, -1);
            }
        }, 1000);
        hitTime++;
        maxHitDialog.setListener(new LiveVipSingleMaxTimeDialog.SubmitListener() {

            @Override
            public void onOnlyRecord() {//仅录音
                onlyRecord = true;
                String s = etResult.getText().toString();
                // Removes the trailing "recording" suffix if present before switching to
                // record-only.
                if (s.endsWith("（录音采集中···）")) {
                    etResult.setText(s.replace("（录音采集中···）", ""));
                }
                playText.stop(engine_platform);
            }

            @Override
            public void onDis() {//关闭
                playText.stop(engine_platform);
            }

            @Override
            public void onSave() {//保存
                // Saving goes through the normal click path, so it is subject to the 500 ms
                // repeat-click guard in onClick.
                ivSave.performClick();
            }
        });
        maxHitDialog.show();
    }


    //录音无声提示弹窗
    private void showsoundSizeHitDialog() {

        if (isRecording) {
            isSoundSizeHit = true;
            pauseRecording();
            if (isfc) {
                SystemHelper.setTopApp(this);
                EasyFloat.dismiss();
                tvMsg = null;
                tvMsgTra = null;
            }
        }

        if (soundSizeHitDialog == null) {
            soundSizeHitDialog = new ConfirmDialog2(mActivity, "", "false", "重试");
        }
        soundSizeHitDialog.setCanceledOnTouchOutside(false);
        String textmessage = "检测到录音没有声音无法进行转写，已为您暂停当前转写，请点击重试。倘若无法继续转写文字，请保存当前转写结果重新发起转写";
        soundSizeHitDialog.setContent(textmessage);
        soundSizeHitDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                soundSizeHitDialog.dismiss();
            }

            @Override
            public void ondis() {
                isSoundSizeHit = false;
            }

            @Override
            public void rightBtn() {
                isSoundSizeHit = false;
                startRecording(streamingState);
                soundSizeHitDialog.dismiss();
            }
        });
        soundSizeHitDialog.show();
    }

    /**
     * Quick language popup offered before the first floating window. It is filled from each
     * translate category whose cate_is_often is 2. The showToolFloatingPopup preference is set to
     * off before showing, so the floating-window button bypasses it afterwards.
     */
    private void showToolFloatingPopup() {

        if (toolFloatingPopup == null) {
            toolFloatingPopup = new ToolFloatingV1Popup(this);
        }
        for (LanguageListBean.LiveTranslate langList : languageListBean.getLive_translate()) {
            if (langList.getCate_is_often() == 2) {
                toolFloatingPopup.setdata(langList.getLanguage_self_code_list());//传数据
            }
        }
        toolFloatingPopup.setOnLangSelectListener(new ToolFloatingV1Popup.OnLangSelectListener() {
            @Override
            public void subit(LanguageListBean.OnlyLive.LanguageSelfCodeList langBean, LanguageListBean.LiveTranslate.LanguageSelfCodeList langOneBean, LanguageListBean.LiveTranslate.LanguageSelfCodeList langTwoBean) {


                if (!AppPrefs.isLoggedIn()) {
                    // 未登录用户 : 跳转登录
                    ActivityRouter.openLogin(RealTimeAsrV1Activity.this);
                    return;
                }

                // Non-VIP users who used up the free translation sessions may still pick a single
                // language, but a translation pair opens the VIP dialog instead.
                if (!AppPrefs.isCurrentVip() && rtt_translate_all_num >= rtt_translate_num) {
                    if (langOneBean != null && langTwoBean != null) {
                        showVipHitDialog("会员尊享翻译", false, true, false,
                                "免费次数已用完，开通\n会员后继续使用");
                        return;
                    }
                }
                RealTimeAsrV1Activity.this.langBean = langBean;
                RealTimeAsrV1Activity.this.langOneBean = langOneBean;
                RealTimeAsrV1Activity.this.langTwoBean = langTwoBean;
                if (langBean == null && langOneBean == null) {
                    showToast("请退出页面，重新进入该页面");
                    return;
                }
                if (isRecording && !onlyRecord) {
                    playText.stop(engine_platform);
                }
                // A single language switches to mode 1 and a full pair to mode 2. Both persist the
                // mode and the language choice and update the recognition platform.
                if (langBean != null) {
                    String tranName = langBean.getLanguage_name();
                    tvLang.setText(tranName);
                    ll_tab = 1;
                    ConfigManager.putPref("code_id_sole_ll_tab", 1);
                    LanguageConfigHelper.prependCachedLanguage(1, RealTimeAsrV1Activity.this.langBean.getLanguage_self_code());
                    langCode = langBean.getLanguage_self_code();
                    RealTimeAsrV1Activity.this.engine_platform = langBean.getEngine_platform();
                    if (streamingState != 0) {
                        setTranUi(1);
                    }

                } else if (langOneBean != null && langTwoBean != null) {
                    ll_tab = 2;
                    ConfigManager.putPref("code_id_sole_ll_tab", 2);
                    String from = langOneBean.getTranslate_lang().getLanguage_name();
                    String to = langTwoBean.getTranslate_lang().getLanguage_name();
                    tvLang.setText(String.valueOf(from.charAt(0)) + "  →  " + String.valueOf(to.charAt(0)));
                    langCode = langOneBean.getLanguage_self_code();
                    RealTimeAsrV1Activity.this.engine_platform = langOneBean.getLive_lang().getEngine_platform();
                    LanguageConfigHelper.prependCachedLanguage(1, RealTimeAsrV1Activity.this.langOneBean.getLanguage_self_code());
                    LanguageConfigHelper.prependCachedLanguage(2, RealTimeAsrV1Activity.this.langTwoBean.getLanguage_self_code());
                    if (streamingState != 0) {
                        setTranUi(2);
                    }
                }
                initRecodeTime();
                // After 2 s the recognizer restarts with the new language and, if recording, the
                // floating window opens or the overlay permission dialog appears.
                li_base.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RealTimeAsrV1Activity.this.playText.setLanguageListBean(RealTimeAsrV1Activity.this.langBean, RealTimeAsrV1Activity.this.langOneBean);
                        if (isRecording && !onlyRecord) {
                            playText.start(engine_platform);
                            if (checkFloatingPermission(RealTimeAsrV1Activity.this)) {
                                if (!onlyRecord) {
                                    FloatingWindow();
                                }
                            } else {//无悬浮窗权限
                                showHintPermissionDialog_floating();
                            }
                        }
                    }
                }, 2000);
                toolFloatingPopup.dismiss();

            }

            // The "more" option sets the stored mode from the pair's completeness and re-parses
            // the cached language list so the full picker starts from a fresh copy.
            @Override
            public void more(LanguageListBean.OnlyLive.LanguageSelfCodeList langBean, LanguageListBean.LiveTranslate.LanguageSelfCodeList langOneBean, LanguageListBean.LiveTranslate.LanguageSelfCodeList langTwoBean) {
                langSelectPopType = 2;

                if (langOneBean != null && langTwoBean != null) {
                    ConfigManager.putPref("code_id_sole_ll_tab", 2);
                } else {
                    ConfigManager.putPref("code_id_sole_ll_tab", 1);
                }
                languageListBean = new Gson().fromJson(RealTimeAsrV1Activity.this.str_languageListBean, new TypeToken<LanguageListBean>() {
                }.getType());
                showLangSelectV1Pop();

            }
        });
        ConfigManager.putPref("showToolFloatingPopup", "off");
        toolFloatingPopup.showPopupWindow();
    }


    //翻译失败处理：-99 需开通会员，-98 提示联系客服
    private void showTransNewError(Throwable e) {
        traErrNum++;
        if (e instanceof ServerException) {
            ServerException e1 = (ServerException) e;
            if (!AppPrefs.isCurrentVip() && e1.getCode() == -99) {
                traErrNum = 3;
                etResult_fy.append("翻译失败，请开通会员");
                if (tvMsgTra != null && ll_tab == 2) {
                    tvMsgTra.append("翻译失败，请开通会员");
                }
                showVipHitDialog("会员尊享翻译", false, true, false, "免费字符已用完，开通\n会员后继续使用");
                return;
            }
            if (e1.getCode() == -98) {
                traErrNum = 3;
                etResult_fy.append("翻译失败，请联系客服,错误码：-98");
                if (tvMsgTra != null && ll_tab == 2) {
                    tvMsgTra.append("翻译失败，请联系客服,错误码：-98");
                }
                showErrorDialog("翻译失败，请联系客服", "错误码：-98", "翻译失败，请联系客服");
            }
        }
    }

    //翻译结果显示，并在用户未触摸时滚动到底部
    private void showTransResult(RealTimeTextBean responSeaBean, String result) {
        if (result != null) {
            etResult_fy.append(result);
            if (tvMsgTra != null && ll_tab == 2) {
                tvMsgTra.append(result);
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


    //弹出 会员 开通弹窗
    private void showVipHitDialog(String zhizunString, boolean isSubmitVisible, boolean isHitVisible, boolean isZdlVisible, String s) {
        if (vipHitDialog == null) {
            vipHitDialog = new LiveVipHitDialog(this);
        }
        if (re_tis != null) {
            re_tis.setVisibility(View.VISIBLE);
        }
        if (tvMsg != null) {
            strSuspendedWindos = "实时转写免费试用已结束";
            tvMsg.setText(strSuspendedWindos);
            tvMsg.setGravity(Gravity.CENTER);
            if (tvMsgTra != null) {
                tvMsgTra.setText("");
            }

        }

        vipHitDialog.setContent(zhizunString);
        if (AppUtils.getAppPackageName(RealTimeAsrV1Activity.this).equals("cn.zhixiohao.speechtotext")) {
            vipHitDialog.setHit("当前仅录音");
        } else {
            vipHitDialog.setHit("无需担心，您录音仍在继续进行");

        }
        vipHitDialog.setSubmitVisible(isSubmitVisible);
        vipHitDialog.setHitVisible(isHitVisible);
        vipHitDialog.setZdlVisible(isZdlVisible);
        vipHitDialog.setHittext(s);
        vipHitDialog.setListener(new LiveVipHitDialog.SubmitListener() {
            @Override
            public void onClose() {

            }

            // "Record only" switches to record-only mode, strips the recording suffix and, for one
            // package name, shows the go-VIP button on the page.
            @Override
            public void onSubmit() {//仅记录
                onlyRecord = true;
                String s = etResult.getText().toString();
                if (s.endsWith("（录音采集中···）")) {
                    etResult.setText(s.replace("（录音采集中···）", ""));
                }
                if (AppUtils.getAppPackageName(RealTimeAsrV1Activity.this).equals("cn.zhixiohao.speechtotext")) {
                    rl_govip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onZdl() {
            }

            @Override
            public void onGoVip() {//跳转会员中心
                ActivityRouter.openVipCombo(RealTimeAsrV1Activity.this);
                vipHitDialog.dismiss();
            }
        });
        vipHitDialog.show();
    }


    //网页弹窗
    private void showWebPop(String url) {
        if (webviewPop == null) {
            webviewPop = new WebviewPop(this, url);
        }
        webviewPop.setwebView(url, this, 1);
        webviewPop.showPopupWindow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_time_asr_new;
    }


    /**
     * Mode 0 starts a new file and inserts its database row. Mode 2 resumes the recorder. Other
     * modes skip the recorder but still restyle, start the timer and update the UI. After a -9001
     * to -9004 error, a restart clears record-only mode and re-enables the disabled controls.
     */
    private void startRecording(int recordMdoe) {
        switch (recordMdoe) {
            case 0:
                recordManager.start(currRecoderPath);
                setSaveFileInitData(System.currentTimeMillis(), recordTitleName);
                break;
            case 2:
                recordManager.resume();
                break;
        }
        setTranUi(ll_tab);
        startTimer();
        setUi(recordMdoe);
        if (mcode == -9001 || mcode == -9002 || mcode == -9003 || mcode == -9004) {
            mcode = -1;
            if (onlyRecord) {
                onlyRecord = false;
                setviewhit(tvLang, 1);
                setviewhit(ivFloatingWindow, 1);
                setviewhit(iv_source_sound, 1);
            }
        }
        if (!onlyRecord) {
            playText.start(engine_platform);
        }

    }

    /**
     * Restarts the one-second tick. Each tick posts a TimerEvent with seconds_t and then
     * increments it, on the timer thread, so the count resumes where pauses left off. The first
     * tick waits tempTimeMillis_t % 1000 ms, for example 500 ms after 3500 ms of prior run time.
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
                RxBus.getDefault().post(new TimerEvent(seconds_t++));

            }
        };
        startTime_t = SystemClock.elapsedRealtime();//获取启动到现在的毫秒
        timer.schedule(timerTask, tempTimeMillis_t % 1000, 1000);
    }

    /**
     * Stops timing, recording, the floating window and recognition. The recorder's FINISH callback
     * then saves the transcript and leaves the screen.
     */
    private void stopRecording() {
        pauseTimer();
        recordManager.stop();
        EasyFloat.dismiss();
        tvMsg = null;
        tvMsgTra = null;
        playText.stop(engine_platform);
    }

    /**
     * Requests overlay permission on API 23 and up, then sends the app to the background and shows
     * a full-width floating subtitle window. The first time ever, recording is paused and
     * restarted 1 s later, and a preference records that this happened. Below API 23 nothing
     * happens.
     */
    public void FloatingWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    // The silent-audio dialog has priority, so no window opens while it is
                    // pending.
                    if (isSoundSizeHit) {
                        return;
                    }
                    String is_fist = (String) ConfigManager.getPref("is_fist_floatingwindow", "");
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
                    moveTaskToBack(true);
                    isfc = true;
                    // Binds the window's views into the shared fields that renderResults,
                    // showTimerEvent and the error dialogs update. Those fields are set to null
                    // whenever the window is dismissed, so every user checks them for null first.
                    EasyFloat.with(RealTimeAsrV1Activity.this).setLayout(R.layout.activity_suspended_window, view -> {
                                tvMsg = (TextView) view.findViewById(R.id.tv_msg);
                                tvMsgTra = (TextView) view.findViewById(R.id.tv_msg_tra);
                                rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
                                ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
                                sl_view = (ScrollBottomScrollView) view.findViewById(R.id.sl_view);
                                sl_view_fy = (ScrollBottomScrollView) view.findViewById(R.id.sl_view_fy);
                                re_tis = (RelativeLayout) view.findViewById(R.id.re_tis);
                                im_finsh = (ImageView) view.findViewById(R.id.im_finsh);
                                im_home = (ImageView) view.findViewById(R.id.im_home);
                                // The title bar hides after 3 s and the content moves up into its
                                // space.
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
                                        // A second tap within 500 ms returns to the app and closes
                                        // the window. A single tap toggles the title bar.
                                        if (isFastRepeatClick(500)) {
                                            SystemHelper.setTopApp(RealTimeAsrV1Activity.this);
                                            EasyFloat.dismiss();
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
                                        EasyFloat.dismiss();
                                        tvMsg = null;
                                        tvMsgTra = null;

                                    }
                                });
                                im_home.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        SystemHelper.setTopApp(RealTimeAsrV1Activity.this);
                                        EasyFloat.dismiss();
                                        tvMsg = null;
                                        tvMsgTra = null;
                                    }
                                });
                                // Seeds the window with the current page text as plain text. The
                                // translation pane appears only in translation mode.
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
                            .registerCallbacks(new OnFloatCallbacks() {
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

                                // When the window closes for a non-VIP user in record-only mode,
                                // the page text is set again and the record-only prompt appears:
                                // the overrun dialog for one package name, the overlay for the
                                // others.
                                @Override
                                public void dismiss() {
                                    isfc = false;
                                    new StringBuilder().append(!AppPrefs.isCurrentVip()).append("==").append(onlyRecord);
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
        if (currentSeconds > 0 && !onlyRecord && currentSeconds % 10 == 0) {
            int s = second - playText.gettokenStartTime();
            playText.savePrintTime(s);
        }
    }

    /**
     * Gives a 10 ms tap feedback if the device has a vibrator, using VibrationEffect on API 26 and
     * up.
     */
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

    /**
     * Saves the current transcript. It serializes listResult without HTML escaping, stores it as a
     * new RealTimeTransBean, then updates the recording row found by recordId with the order id,
     * size, duration, language, marks and partial-transcription flag. Any failure is printed and
     * skipped.
     */
    private void updateDb() {
        try {
            RealTimeTransBean bean = new RealTimeTransBean();
            bean.setCreateTime(System.currentTimeMillis());
            String json = new GsonBuilder().disableHtmlEscaping().create().toJson(listResult);
            // The HTML breaks that addNewLine inserted become blank lines in the stored text.
            if (json.contains("<br><br>")) {
                json = json.replaceAll("<br><br>", "\n\n");
            }

            bean.setTextResult(json);
            AudioFileBean audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(recordId);
            bean.setFileLocalPath(audioFileBean.getFileLocalPath());
            long orderId = DBRealTimeTransUtils.insertFile(bean);

            audioFileBean.setSwitchTextOrderId(orderId + "");
            //保存数据库
            audioFileBean.setShowStatus(1);
            audioFileBean.setFileType(3);
            audioFileBean.setAsrLang(langCode);
            audioFileBean.setCreateTime(System.currentTimeMillis());
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            audioFileBean.setFileSize(com.blankj.utilcode.util.FileUtils.getFileLength(currRecoderPath));
            audioFileBean.setDuration(AudioDurationUtils.getDuration(currRecoderPath));
            audioFileBean.setFileName(StringUtils.getFileName(currRecoderPath));
            if (markList.size() > 0) {
                audioFileBean.setAsrMakeTime(new Gson().toJson(markList));
            }
            // A non-VIP session that ran past the free seconds, or a VIP session that stopped or
            // restarted recognition midway, is flagged as partly transcribed.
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

    /**
     * Inserts an HTML double break after every random_number-th sentence-ending mark (full-width
     * or ASCII ? ! and period), counting across calls through count_jh. Example with target 2 and
     * count 0: "A。B。C。" becomes "A。B。<br><br>C。" and the count is left at 1. A target of 0 or 1
     * breaks after every mark.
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
        return result.toString().replaceAll("<br><br>", "<br><br>");
    }

    /**
     * Uniform in the inclusive range min to max. Example: min 2 and max 4 give nextInt(3)+2, so 2,
     * 3 or 4.
     */
    public int getRandomNumber() {
        return new Random().nextInt(max - min + 1) + min;
    }


    /**
     * Draws the view into a new ARGB bitmap of its current size. The view must already be laid
     * out, because Bitmap.createBitmap rejects a zero width or height.
     */
    private Bitmap takeScreenshot(View view) {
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
        return (int) (dpValue * scale + 0.5f);
    }//悬浮窗消息

    public boolean checkFloatingPermission(Context context) {
        if (com.lzf.easyfloat.permission.PermissionUtils.checkPermission(context)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the consumed-time, token, language and platform values that PrintTIme and PlayText
     * keep in preferences. Called once a session is saved.
     */
    public void clerPrintTime() {
        ConfigManager.putPref("zx_consume_time", 0);
        ConfigManager.putPref("zx_third_token", "");
        ConfigManager.putPref("zx_language", "");
        ConfigManager.putPref("zx_platform", "");
    }

    /**
     * Returns true and opens the VIP dialog when a non-VIP user is in translation mode and the
     * stored config marks translation as VIP-only (is_only_vip_use_2 equal to 1). Before
     * returning, it resets the mode to match what the label shows: an arrow means a pair is
     * active. It also closes the language picker.
     */
    public boolean getLangIsVip() {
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

    /**
     * Height of the scroll view that lies on screen. Example: a 1500 px view whose top is at 900
     * on a 2200 px screen gives min(1500, 1300), which is 1300.
     */
    public int getScrollViewVisibleHeight(ScrollView scrollView) {
        int scrollViewHeight = scrollView.getHeight();
        int[] scrollViewLocation = new int[2];
        scrollView.getLocationOnScreen(scrollViewLocation);
        Display display = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        int screenHeight = screenSize.y;
        int visibleHeight = Math.min(scrollViewHeight, screenHeight - scrollViewLocation[1]);
        return visibleHeight;
    }

    /**
     * Clips the text view's global visible rectangle to the scroll view's hit rectangle and
     * returns the clipped height, which setzd uses to place its overlay.
     */
    public int getTextViewVisibleHeight(ScrollView scrollView, EditText editText) {
        Rect scrollViewRect = new Rect();
        scrollView.getHitRect(scrollViewRect);
        Rect editTextRect = new Rect();
        editText.getGlobalVisibleRect(editTextRect);
        if (editTextRect.top < scrollViewRect.top) {
            editTextRect.top = scrollViewRect.top;
        }
        if (editTextRect.bottom > scrollViewRect.bottom) {
            editTextRect.bottom = scrollViewRect.bottom;
        }
        int visibleHeight = editTextRect.height();
        return visibleHeight;
    }

    /**
     * Any touch on the screen hides the "more languages" hint bubble before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            rlMoreLang.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(ev);
    }
    private static final int REQUEST_MEDIA_PROJECTION = 2000;

    /**
     * Loads settings and prepares the session. It applies the translation on/off config, shows the
     * hint bubble on first use, creates PlayText and the recorder, and restores the cached
     * language list or asks the presenter for it. It also reads the free translation quota and the
     * line-break rule, auto-starts when launched for the floating window, and finally wires the
     * recognizer callbacks.
     */
    @Override
    public void initEventAndData() {
        //是否开启多语言
        String livevoice_translation_config = (String) ConfigManager.getPref("livevoice_translation_config", "");//录音相关配置
        if (!TextUtils.isEmpty(livevoice_translation_config)) {
            try {
                JSONObject jsonObject = new JSONObject(livevoice_translation_config);
                String onoff = jsonObject.getString("onoff");
                if (onoff.equals("off")) {
                    ConfigManager.putPref("code_id_sole_ll_tab", 1);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        String rl_more_lang = (String) ConfigManager.getPref("rl_more_lang", "");
        if (rl_more_lang.equals("")) {
            rlMoreLang.setVisibility(View.VISIBLE);
            ConfigManager.putPref("rl_more_lang", "true");
            //震动动画
            ViewAnimations.bounceView(ivMoreLang);
        }

        // Platform limits must be loaded before initRecodeTime runs in the language branch below.
        PlatformConfigBean = LanguageConfigHelper.getPlatformConfig();
        if (playText == null) {
            playText = new PlayText(this);
        }
        //交互
        playText.setFnType(2);
        // 获取系统震动服务
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        //录音相关
        initRecord();
        //内录图标显示
        boolean androidQ = PermissionCheck.isAndroid10();
        // The internal-audio button is shown only on Android 10 and above.
        if (androidQ) {
            iv_source_sound.setVisibility(View.VISIBLE);
        } else {
            iv_source_sound.setVisibility(View.GONE);
        }


        this.ll_tab = (int) ConfigManager.getPref("code_id_sole_ll_tab", 1);
        this.str_languageListBean = (String) ConfigManager.getPref("LanguageListBean", "");
        // Without a cached list, the presenter fetches it, and showLanguageListBean then chooses
        // the languages and runs initRecodeTime.
        if (!str_languageListBean.equals("")) {
            Gson gson = new Gson();
            languageListBean = gson.fromJson(str_languageListBean, new TypeToken<LanguageListBean>() {
            }.getType());
            if (ll_tab == 1) {
                langBean = LanguageConfigHelper.getFirstLiveLanguage(languageListBean);
                String json2 = gson.toJson(langBean);
                tvLang.setText(langBean.getLanguage_name());
                this.langCode = langBean.getLanguage_self_code();
                playText.setLanguageListBean(langBean, null);
            } else if (ll_tab == 2) {
                langOneBean = LanguageConfigHelper.getFirstLiveTranslateLanguage(languageListBean);
                String json = gson.toJson(langOneBean);
                langTwoBean = LanguageConfigHelper.getLiveTranslateFallbackByCode(langOneBean.getLanguage_self_code(), languageListBean);
                tvLang.setText(langOneBean.getTranslate_lang().getLanguage_name().charAt(0) + "  →  " + langTwoBean.getTranslate_lang().getLanguage_name().charAt(0));
                this.langCode = langOneBean.getLanguage_self_code();
                playText.setLanguageListBean(null, langOneBean);
            }
            initRecodeTime();
        } else {
            mPresenter.getLanguageList();
        }

        //计算翻译免费次数
        String rtt_translate = (String) ConfigManager.getPref("rtt_translate", "");
        rtt_translate_all_num = (int) ConfigManager.getPref("rtt_translate_all", 0);
        if (!TextUtils.isEmpty(rtt_translate)) {
            try {
                JSONObject jsonObject = new JSONObject(rtt_translate);
                JSONObject not_vip_free_translate_use_num = jsonObject.getJSONObject("not_vip_free_translate_use_num");
                rtt_translate_num = not_vip_free_translate_use_num.getInt("value");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        //计算每段文字延迟等待次数
        live_voice_line_feed_type = (String) ConfigManager.getPref("live_voice_line_feed_type", "");
        // Parses the line-break rule: "" gives 0, "3" gives 3, and "2,4" sets min 2 and max 4 and
        // draws a first target from that range.
        if (live_voice_line_feed_type.equals("")) {
            random_number = 0;
        } else {
            if (live_voice_line_feed_type.contains(",")) {
                String[] split = live_voice_line_feed_type.split(",");
                min = Integer.parseInt(split[0]);
                max = Integer.parseInt(split[1]);
                random_number = getRandomNumber();
            } else {
                random_number = Integer.parseInt(live_voice_line_feed_type);
            }
        }

        // Floating-window launch: after 1 s it clicks start, and 1 s later it clicks the
        // floating-window button.
        li_base.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (is_just_floating) {
                    li_base.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (is_just_floating) {
                                ivFloatingWindow.performClick();
                            }
                        }
                    }, 1000);
                    rl_base_play.performClick();
                }
            }
        }, 1000);

        playTextCallback();
    }

    /**
     * Keeps the screen on while this activity is shown, styles the status bar (light icons for one
     * package name), then reads the launch extras and binds views. initEventAndData relies on the
     * views bound here.
     */
    @Override
    public void initToolbar() {
        //不锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setDefaultStatusBarOverlay(this);
        changStatusDark(true);
        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
            changStatusDark(false);
        }
        getBundleData();
        initView();
    }

    @Override
    public void inject() {
        if (this.mPresenter == null) {
            this.mPresenter = new RecordPresenter();
        }
    }

    /**
     * A cancelled capture request resets the internal-audio toggle. Other non-OK results are
     * ignored. Request 0 is passed to the web popup. A granted capture switches the recorder to
     * system audio and, if recording, restarts capture for the current state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_CANCELED && requestCode == REQUEST_MEDIA_PROJECTION) {
            is_InternalRecording = false;
        }

        // 当 resultCode 不是 OK 时，可能是用户拒绝了屏幕录制权限
        if (resultCode != Activity.RESULT_OK) {
            return;
        }


        switch (requestCode) {
            case 0:
                webviewPop.onActivityResult(requestCode, resultCode, data);
                break;
            case REQUEST_MEDIA_PROJECTION:
                // 获取 MediaProjection 实例
                if (data != null) {
                    mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
                    recordManager.setMediaProjection(mediaProjection);
                    // 设置内录音频源
                    iv_source_sound.setImageResource(R.mipmap.ic_rt_yy_true);
                    recordManager.setSource(RecordConfig.SOURCE_SYSTEM);
                    if (isRecording) {
                        if (streamingState == 0) {
                            recordManager.start(currRecoderPath);
                        } else if (streamingState == 1) {
                            // While actively recording, the new source takes effect through a
                            // pause and a resume 1 s later. isupdateUi keeps the pause from
                            // flashing the paused UI.
                            isupdateUi = false;
                            recordManager.pause();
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
                break;
        }
    }

    /**
     * Routes all clicks. Clicks within 500 ms of the previous one are dropped.
     */
    @Override
    public void onClick(View v) {
        if (isFastRepeatClick(500)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_navigation_bar_left) {//返回
            if (streamingState == 0) {
                finish();
            }

        } else if (id == R.id.iv_play_pause || id == R.id.rl_base_play) {//开始暂停
            if (!AppPrefs.isLoggedIn()) {//跳转到登录页面
                ActivityRouter.openLogin(this);
                return;
            }

            boolean b = AppUtils3.hasEnoughStorage(500);
            if (!b) {
                showToast("内存空间不足500M，请清理内存");
            }

            //震动
            vibrate();

            if (ll_tab == 1) {
                llEditName.setVisibility(View.VISIBLE);
            } else {
                llEditName.setVisibility(View.GONE);
            }

            boolean currentVip = AppPrefs.isCurrentVip();
            if (!currentVip && rtt_translate_all_num >= rtt_translate_num && ll_tab == 2) {
                showVipHitDialog("会员尊享翻译", false, true, false, "免费次数已用完，开通\n会员后继续使用");
                return;
            }
            int countdown = try_max_time - second;
            switch (streamingState) {
                case 0:
                    //网络检测
                    boolean hasInternetCapability = CommonUtils.hasInternetCapability(this);
                    if (!hasInternetCapability) {
                        showToast("请检查网络");
                        return;
                    }
                    // For a new session, a non-VIP user with no free seconds left gets the VIP
                    // dialog and recording does not start.
                    if (!currentVip && countdown <= 0) {
                        String packName = AppUtils.getAppPackageName(this);
                        if (packName.equals("cn.zhixiohao.speechtotext")) {
                            showVipHitDialog("开通会员无限制使用\n实时转写免费识别已结束！", false, false, false, "");
                        } else {
                            showVipHitDialog("免费试用已结束\n开通会员后继续使用", false, false, false, "");
                        }
                        return;
                    }
                    //判断语言是不是vip
                    boolean langIsVip = getLangIsVip();
                    if (langIsVip) return;
                    // Starting a new session goes through the presenter's permission check.
                    // showBtnRecord below is the view method that starts the recording.
                    mPresenter.checkRecordPermission(is_just_floating, checkFloatingPermission(this));
                    break;
                case 1:
                    pauseRecording();
                    break;
                case 2://开始录音
                    startRecording(streamingState);
                    break;
            }
        } else if (id == R.id.iv_source_sound) {//切换手机内录
            if (!AppPrefs.isLoggedIn()) {//跳转到登录页面
                ActivityRouter.openLogin(this);
                return;
            }
            is_InternalRecording = !is_InternalRecording;
            if (!is_InternalRecording) {//停止录屏
                stopScreenCapture();

                showToast("已切换到手机麦克风收音");
                tv_sound_size.setVisibility(View.GONE);
                iv_source_sound.setImageResource(R.mipmap.ic_rt_yy_false);
                recordManager.setSource(RecordConfig.SOURCE_MIC);
                if (isRecording) {
                    if (streamingState == 0) {
                        recordManager.start(currRecoderPath);
                    } else if (streamingState == 1) {
                        isupdateUi = false;
                        recordManager.pause();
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
            } else {//切换为内录
                // 启动前台服务，告知系统我们的应用正在使用麦克风
                RecordTService.init(this);
                Intent serviceIntent = new Intent(this, RecordTService.class);
                serviceIntent.putExtra("action", "init_notification");
                startService(serviceIntent);

                if (mediaProjectionManager != null && mediaProjection != null) {
                    iv_source_sound.setImageResource(R.mipmap.ic_rt_yy_true);
                    recordManager.setSource(RecordConfig.SOURCE_SYSTEM);
                    showToast("已切换到手机内录收音");
                    if (isRecording) {
                        if (streamingState == 0) {
                            recordManager.start(currRecoderPath);
                        } else if (streamingState == 1) {
                            isupdateUi = false;
                            recordManager.pause();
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
                } else {
                    mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
                    Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
                    startActivityForResult(captureIntent, REQUEST_MEDIA_PROJECTION);
                }
            }
        } else if (id == R.id.iv_save) {//保存
            vibrate();
            //停止录音
            stopRecording();
        } else if (id == R.id.iv_sc_bottom) {//左下角拖动到置底
            vibrate();
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    isUserTouch = false;
                    scrollView.setUserTouch(false);
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
            scrollView_fy.post(new Runnable() {
                @Override
                public void run() {
                    isUserTouch_fy = false;
                    scrollView_fy.setUserTouch(false);
                    scrollView_fy.fullScroll(View.FOCUS_DOWN);
                }
            });
        } else if (id == R.id.iv_tran_check) {//切换翻译右边语言
            if (!isytInFo) return;
            if (onlyRecord) return;
            //震动
            vibrate();
            //切换语音列表
            LanguageListBean.LiveTranslate.LanguageSelfCodeList cacheLang = langOneBean;
            langOneBean = langTwoBean;
            langTwoBean = cacheLang;
            if (isRecording && !onlyRecord) {
                playText.stop(cacheLang.getLive_lang().getEngine_platform());
            }
            String langName = langOneBean.getTranslate_lang().getLanguage_name();
            String langName1 = langTwoBean.getTranslate_lang().getLanguage_name();
            tvLang.setText(langName.charAt(0) + "  →  " + langName1.charAt(0));
            langCode = langOneBean.getLanguage_self_code();

            LanguageConfigHelper.prependCachedLanguage(1, langOneBean.getLanguage_self_code());
            LanguageConfigHelper.prependCachedLanguage(2, langTwoBean.getLanguage_self_code());

            this.ll_tab = 2;
            ConfigManager.putPref("code_id_sole_ll_tab", this.ll_tab);
            initRecodeTime();
            setTranUi(this.ll_tab);
            li_base.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playText.setLanguageListBean(null, langOneBean);
                    if (isRecording && !onlyRecord) {
                        isytInFo = false;
                        playText.start(langOneBean.getLive_lang().getEngine_platform());
                    }
                }
            }, 1000);
        } else if (id == R.id.rl_sound_size) {
            rl_sound_size.setVisibility(View.GONE);
            if (onlyRecord) {
                playText.start(this.engine_platform);
            }
        } else if (id == R.id.tv_lang) {//切换语言
            langSelectPopType = 1;
            Gson gson = new Gson();
            languageListBean = gson.fromJson(str_languageListBean, new TypeToken<LanguageListBean>() {
            }.getType());
            showLangSelectV1Pop();
        } else if (id == R.id.ll_no_vip) {//跳转到会员页
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "主动触发_实时转写底部会员引导"));
            ActivityRouter.openVipCombo(this);
        } else if (id == R.id.iv_floating_window) {//悬浮字幕
            vibrate();
            MobclickAgent.onEvent(this, "Zhtj_Subtitle_Click");
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "实时转写页_悬浮字幕"));

            String code_id_sole_translate = (String) ConfigManager.getPref("code_id_sole_translate", "");
            String livevoice_translation_config = (String) ConfigManager.getPref("livevoice_translation_config", "");//录音相关配置
            String onoff = "";
            if (!TextUtils.isEmpty(livevoice_translation_config)) {
                try {
                    JSONObject jsonObject = new JSONObject(livevoice_translation_config);
                    onoff = jsonObject.getString("onoff");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            String showToolFloatingPopup = (String) ConfigManager.getPref("showToolFloatingPopup", "");
            if (languageListBean != null && languageListBean.getLive_translate().size() > 0 && showToolFloatingPopup.equals("") && onoff.equals("on")) {
                showToolFloatingPopup();
            } else {
                boolean b = checkFloatingPermission(this);
                if (b) {
                    if (!onlyRecord) {
                        FloatingWindow();
                    }
                } else {
                    showHintPermissionDialog_floating();
                }
            }
        } else if (id == R.id.tv_text_size) {//编辑文字大小
            vibrate();
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "实时转写页_字号"));
            ShowEditSizeNewPop();
        } else if (id == R.id.rv_mark) {//标记
            vibrate();
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "实时转写页_标记"));
            setMark();
        } else if (id == R.id.tv_go_vip1) {//跳转到会员页
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_实时转写中遮罩继续转写"));
            ActivityRouter.openVipCombo(this);
        } else if (id == R.id.tv_go_vip2) {//跳转到会员页
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_实时转写中遮罩开通会员"));
            ActivityRouter.openVipCombo(this);
        } else if (id == R.id.rl_govip) {//跳转到会员页
            ActivityRouter.openVipCombo(RealTimeAsrV1Activity.this);
        }
    }

    /**
     * Releases timing state, screen capture, the recorder and the recognizer. Stop errors are
     * printed and ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearTimer();
        isPauseOfActy = true;
        stopScreenCapture();
        try {
            if (recordManager != null) recordManager.stop();
            if (playText != null) playText.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back finishes the screen only when no recording has started. The method returns false
     * without calling super, so during a session the back key does not close the screen through
     * this method.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && streamingState == 0) {
            finish();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        isPauseOfActy = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        isPauseOfActy = false;
        if (AppPrefs.isLoggedIn()) {
            mPresenter.loadUserDetail();
        }
    }

    /**
     * Connects recognizer events to the screen: results go to playRealTimeText, end-of-utterance
     * triggers a re-render and translation, and errors go to the error dialogs. Results that call
     * renderResults off the main thread rely on its runOnUiThread.
     */
    public void playTextCallback() {
        playText.setOnClickListener(new PlayText.OnClickListener() {
            @Override
            public void endRenderResults_p() {
                renderResults();
                if (!AppPrefs.isCurrentVip()) {
                    // 非会员：翻译次数未超过限制时才翻译最后一条
                    if (ll_tab == 2 && traErrNum < 3 && rtt_translate_all_num < rtt_translate_num) {
                        translate_new(listResult.get(listResult.size() - 1));
                    }
                } else {
                    new StringBuilder().append(ll_tab).append("==").append(traErrNum);
                    if (ll_tab == 2 && traErrNum < 3) {
                        translate_new(listResult.get(listResult.size() - 1));
                    }
                }
            }

            // The action is passed on as the rank. Only action 1 turns on the overlap check in
            // playRealTimeText, and actions other than 1, 2, 3 and 5 are ignored.
            @Override
            public void renderResults_p(RealTimeTextBean data, int action) {
                if (action == 1) {
                    playRealTimeText(data, 1);

                } else if (action == 2) {
                    playRealTimeText(data, 2);

                } else if (action == 3) {
                    playRealTimeText(data, 3);

                } else if (action == 5) {
                    playRealTimeText(data, 5);
                }
            }

            // Stores the code in mcode, shows the matching error and, except for -9001 to -9004,
            // switches to record-only. The dialog is shown before onlyRecord is set because
            // showErrorDialog skips its dialog in record-only mode. For 5003, VIP users see the
            // error and non-VIP users see the overlay.
            @Override
            public void onError(int code, String errorText, int action) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mcode = code;
                        new StringBuilder().append(code).append("");
                        if (code == 5003) {
                            if (AppPrefs.isCurrentVip()) {
                                showErrorDialog("实时转写繁忙，请稍后再试", "错误码：-99", -99);
                            } else {
                                setzd();
                            }
                            onlyRecord = true;
                        } else if (code == 5002) {
                            showErrorDialog("实时转写繁忙，请稍后再试", "错误码：5002", 5002);
                            onlyRecord = true;
                        } else if (code == 1000) {
                            showErrorDialog("实时转写异常! 当前仅录音", "错误码：1000", 1000);
                            onlyRecord = true;
                        } else if (code == 1001) {
                            showErrorDialog("实时转写繁忙，请稍后再试", "错误码：" + code, 1001);
                            onlyRecord = true;
                        } else if (code == 4000 || code == 4001 || code == 4003) {
                            showErrorDialog("实时转写繁忙，请稍后再试", "错误码：" + code, code);
                            onlyRecord = true;
                        } else if (code == 0) {
                            showErrorDialog("实时转写异常! 当前仅录音", errorText, 0);
                            onlyRecord = true;
                        } else if (code != -9001 && code != -9002 && code != -9003 && code != -9004) {
                            showErrorDialog("实时转写异常! 当前仅录音", "错误码：" + code, code);
                            onlyRecord = true;
                        } else {
                            // 显示错误码，不切换为仅录音
                            showErrorDialog("实时转写异常! 当前仅录音", "错误码：" + code, code);
                        }
                    }
                });
            }

            // Shows a "recognizing" hint while the page is empty and re-enables the language swap
            // button.
            @Override
            public void onstart_p() {
                if (etResult.getText().toString().equals("")) {
                    etResult.setHint("识别中...");
                }
                isytInFo = true;
            }

            @Override
            public void onstop_p() {

            }

            // Token or info failures. Code -99 writes the platform's full lifetime allowance as
            // used, so initRecodeTime computes no free time left, and switches to record-only.
            // Other codes show the error, and a free-time-exhausted message also zeroes
            // try_max_time and marks the allowance used.
            @Override
            public void onYtInfoError(int code, String errorText, int tag) {
                isytInFo = true;
                mcode = code;
                MobclickAgent.onEventObject(RealTimeAsrV1Activity.this, "Um_Event_Click_ASR_Erro", EventKeys.toMap("Um_Key_Type", "录音速记", "Um_Key_FailureReason", errorText));
                if (code == -99) {
                    if (!AppPrefs.isCurrentVip()) {
                        showVipHitDialog("免费试用已结束\n当前仅录音开通会员后继续转写", false, false, false, "");
                    } else {
                        String messag = "实时转写繁忙，请稍后再试";
                        showErrorDialog(messag, "错误码：" + code, code);
                    }
                    if (engine_platform == 1) {
                        ConfigManager.putPref("try_used_live_time_yt", PlatformConfigBean.getYt().getNotvip_live_life_maxtime());
                    } else if (engine_platform == 2) {
                        ConfigManager.putPref("try_used_live_time_hs", PlatformConfigBean.getHs().getNotvip_live_life_maxtime());
                    } else if (engine_platform == 3) {
                        ConfigManager.putPref("try_used_live_time_tx", PlatformConfigBean.getTx().getNotvip_live_life_maxtime());
                    } else if (engine_platform == 5) {
                        ConfigManager.putPref("try_used_live_time_lz", PlatformConfigBean.getLz().getNotvip_live_life_maxtime());
                    }
                    onlyRecord = true;

                    tvNovipHit.setText("免费识别体验已用完");
                    tvNoVipTime.setText("当前仅录音");
                    return;
                }
                showErrorDialog("实时转写异常，当前仅录音", "错误码：" + code, code);
                if (errorText.contains("免费转写时长已耗尽")) {
                    if (AppUtils.getAppPackageName(RealTimeAsrV1Activity.this).equals("cn.zhixiohao.speechtotext")) {
                        showVipHitDialog("开通会员后继续使用\n实时转写免费识别已结束！", true, true, false, "");
                    } else {
                        showVipHitDialog("免费试用已结束\n开通会员享后继续转写", false, false, false, "");
                    }
                    try_max_time = 0;

                    tvNoVipTime.setText("");
                    tvNovipHit.setText("免费识别体验已用完");

                    if (engine_platform == 1) {
                        ConfigManager.putPref("try_used_live_time_yt", PlatformConfigBean.getYt().getNotvip_live_life_maxtime());
                    } else if (engine_platform == 2) {
                        ConfigManager.putPref("try_used_live_time_hs", PlatformConfigBean.getHs().getNotvip_live_life_maxtime());
                    } else if (engine_platform == 3) {
                        ConfigManager.putPref("try_used_live_time_tx", PlatformConfigBean.getTx().getNotvip_live_life_maxtime());
                    } else if (engine_platform == 5) {
                        ConfigManager.putPref("try_used_live_time_lz", PlatformConfigBean.getLz().getNotvip_live_life_maxtime());
                    }
                }
            }
        });
    }

    /**
     * 录音1小时内每2分钟存库一次，超过1小时后每5分钟存库一次
     */
    public void printLogs(int time) {
        if (time > 0) {
            if (time < 60 * 60) {
                if (time % (60 * 2) == 0) {
                    updateDb();
                }
            } else {
                if (time % (60 * 5) == 0) {
                    updateDb();
                }

            }
        }
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 置灰控制
     */
    public void setviewhit(View v, int type) {

        if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            if (type == 1) {
                v.setClickable(true);
                v.setEnabled(true);
                v.setAlpha(1f);

                if (v.getId() == R.id.iv_save) {
                    im_gougou.setImageResource(R.mipmap.ic_asr_gougou);
                }

            } else {
                v.setClickable(false);
                v.setEnabled(false);
                v.setAlpha(0.5f);
                if (v.getId() == R.id.iv_save) {
                    im_gougou.setImageResource(R.mipmap.ic_asr_gougou_h);
                }
            }
        } else {
            if (type == 1) {
                v.setClickable(true);
                v.setEnabled(true);
                v.setAlpha(1f);
            } else {
                v.setClickable(false);
                v.setEnabled(false);
                v.setAlpha(0.5f);
            }
        }


    }

    /**
     * Starts recording with the current state. From the initial state, state 0 begins a new file.
     */
    @Override
    public void showBtnRecord() {
        startRecording(streamingState);
    }

    /**
     * 悬浮窗权限弹窗
     */
    public void showHintPermissionDialog_floating() {
        if (permissionApplyHintDialog_floating == null) {
            permissionApplyHintDialog_floating = new PermissionApplyDialog(this, PermissionDefinitions.floatingWindowPermissionList());
        }
        permissionApplyHintDialog_floating.setRightButtonText("去开启");
        permissionApplyHintDialog_floating.setOnDialogClickListener(() -> FloatingWindow());
        permissionApplyHintDialog_floating.show();
    }

    /**
     * Receives the language list from the presenter, using the default list if it is null, and
     * caches it as JSON. It then picks the first language, or first translation pair, for the
     * current mode. Label updates go through runOnUiThread. initRecodeTime runs even if choosing a
     * language threw.
     */
    @Override
    public void showLanguageListBean(LanguageListBean bean) {
        if (bean == null) {
            bean = LanguageConfigHelper.buildDefaultLanguageBean();
        }
        new StringBuilder().append("bean=").append(new Gson().toJson(bean));
        languageListBean = bean;
        ConfigManager.putPref("LanguageListBean", new Gson().toJson(languageListBean));
        String LanguageListBeanStr = new Gson().toJson(languageListBean);
        this.str_languageListBean = LanguageListBeanStr;
        try {
            if (ll_tab == 1) {
                langBean = LanguageConfigHelper.getFirstLiveLanguage(languageListBean);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvLang.setText(langBean.getLanguage_name());
                    }
                });
                langCode = langBean.getLanguage_self_code();
                playText.setLanguageListBean(langBean, null);
            } else if (ll_tab == 2) {
                langOneBean = LanguageConfigHelper.getFirstLiveTranslateLanguage(languageListBean);
                if (langOneBean != null) {
                    langTwoBean = LanguageConfigHelper.getLiveTranslateFallbackByCode(langOneBean.getLanguage_self_code(), languageListBean);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLang.setText(langOneBean.getTranslate_lang().getLanguage_name().charAt(0) + "  →  " + langTwoBean.getTranslate_lang().getLanguage_name().charAt(0));
                        }
                    });
                    langCode = langOneBean.getLanguage_self_code();
                    playText.setLanguageListBean(null, langOneBean);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initRecodeTime();
    }

    /**
     * Refreshes limits after the user's details load. A VIP has token caches cleared and trial
     * prompts removed, and a record-only recording resumes recognition and is marked as partly
     * transcribed. A non-VIP only sees the upgrade footer.
     */
    @Override
    public void showLoginView() {
        new StringBuilder().append("showLoginView:").append(isRecording);
        super.showLoginView();
        if (vipHitDialog != null) {
            vipHitDialog.dismiss();
        }
        initRecodeTime();
        if (AppPrefs.isCurrentVip()) {
            if (asrOverrunDialog != null) {
                asrOverrunDialog.dismiss();
            }

            // 清空各平台的token缓存
            ConfigManager.putPref("yt_token_validity_period", 0L);
            ConfigManager.putPref("yt_info_bean", "");
            ConfigManager.putPref("hs_token_validity_period", 0L);
            ConfigManager.putPref("hs_info_bean", "");
            ConfigManager.putPref("tx_token_validity_period", 0L);
            ConfigManager.putPref("tx_info_bean", "");
            ConfigManager.putPref("lz_info_bean", "");

            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.GONE);
            llVip1.setVisibility(View.GONE);
            llVip.setVisibility(View.GONE);
            if (isRecording) {
                if (onlyRecord) {
                    // 会员成功
                    onlyRecord = false;
                    playText.start(engine_platform);
                    isSwitchPart = true;
                    la_left_err.setVisibility(View.GONE);
                    la_left_err.pauseAnimation();
                    la_left.setVisibility(View.VISIBLE);
                    la_left.playAnimation();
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
        } else {
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.VISIBLE);
            llVip1.setVisibility(View.GONE);
        }
    }

    /**
     * Final save and exit: it saves the transcript, closes the floating window and posts list,
     * detail and tab events. It then opens the main screen, counts one translation session in
     * translation mode, clears the usage preferences and finishes.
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
            if (ll_tab == 2) {
                ConfigManager.putPref("rtt_translate_all", ++rtt_translate_all_num);
            }
            clerPrintTime();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-second driver, ignored unless recording. It updates the clock and recognizer time, and
     * enforces the per-session cap for platforms 2, 3 and 5 and the absolute voice_maxtime. In
     * record-only mode it keeps that UI and returns. Otherwise it counts down the non-VIP trial
     * and checks the VIP session limit.
     */
    @Override
    public void showTimerEvent(int seconds) {
        new StringBuilder().append("showTimerEvent_seconds:").append(seconds);
        if (!isRecording) {
            return;
        }
        second = seconds;
        playText.setSecond(second);
        // max_time_hs_cache counts seconds of active recognition and is compared with PlayText's
        // maximum. A value of -100 is skipped, the same value written to user_max_time when the
        // cap is hit. Hitting the cap clears token caches, then shows VIP users an error and stops
        // the engine, and non-VIP users get the overlay.
        if (engine_platform == 2 || engine_platform == 3 || engine_platform == 5) {
            if(!onlyRecord) {
                max_time_hs_cache += 1;
                new StringBuilder().append("max_time_hs_cache:").append(max_time_hs_cache).append("===").append(playText.getMaxTime());
                if ((playText != null && (max_time_hs_cache) > playText.getMaxTime() && playText.getMaxTime() != -100)) {
                    ConfigManager.putPref("yt_info_bean", "");
                    ConfigManager.putPref("hs_info_bean", "");
                    ConfigManager.putPref("tx_info_bean", "");
                    ConfigManager.putPref("lz_info_bean", "");
                    ConfigManager.putPref("user_max_time", -100);
                    if (AppPrefs.isCurrentVip()) {//只弹给付费用户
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
        if (onlyRecord) {
            onlyRecordTime++;
            playText.setOnlyRecordTime(onlyRecordTime);
        }
        tvResultTime.setText(TimeFormatUtils.formatDuration(second));
        if(!onlyRecord) {
            printLogs(second);
            PrintTIme(second);
        }
        new StringBuilder().append("showTimerEvent_voice_maxtime:").append(voice_maxtime);
        // Past the absolute cap the session is saved through the save click. isShowMaxHit goes
        // with the detail event.
        if(voice_maxtime > 0 && second >voice_maxtime){
            isShowMaxHit = true;
            ivSave.performClick();
            return;
        }
        new StringBuilder().append("showTimerEvent_onlyRecord:").append(onlyRecord);
        // Record-only ticks keep the floating window on the ended message and the controls
        // disabled. Returning here skips the trial and VIP-limit checks below.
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
            la_left_err.playAnimation();
            la_left.setVisibility(View.GONE);
            la_left.pauseAnimation();

            setviewhit(tvLang, 2);
            setviewhit(ivFloatingWindow, 2);
            EasyFloat.updateFloat("", -1, -1);
            return;
        }
        // Remaining free seconds. Example: try_max_time 300 at second 120 leaves 180, shown as a
        // time span.
        int t = try_max_time - second;
        if (!AppPrefs.isCurrentVip()) {
            if (t > 0) {
                tvNoVipTime.setText(TimeUtils.getFitTimeSpan(t * 1000L, 0L, 4));
                tvNovipHit.setText("非会员免费识别中,剩余");
            } else {
                // When time is up, the hint names the full free period only if the trial was not
                // reduced by the lifetime allowance.
                if(try_max_time==notvip_live_sigle_maxtime) {
                    tvNovipHit.setText("免费识别前" + TimeUtils.getFitTimeSpan(try_max_time * 1000L, 0L, 4));
                }else{
                    tvNovipHit.setText("免费识别体验已用完");
                }
            }
        }

        // When a non-VIP user's trial ends, recognition stops and the session becomes record-only,
        // with the overrun dialog for one package name and the overlay for others. Nothing happens
        // while the VIP dialog is already showing.
        if (!AppPrefs.isCurrentVip() && t <= 0&&!onlyRecord) {//非会员免费时长已用完
            new StringBuilder().append("showTimerEvent_fhy:").append(t);
            if(vipHitDialog!=null && vipHitDialog.isShow()){
                return;
            }
            if(isRecording) {
                onlyRecord = true;
            }
            tvNoVipTime.setText("当前仅录音");
            SpannableString spannableStringBuilder = new SpannableString("免费试用已结束，当前仅录音\n开通会员后可继续转写");
            spannableStringBuilder.setSpan(new TextColorSpan(Color.RED, 0), 8, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                playText.stop(engine_platform);
                showAsrOverrunDialog();
            }else{
                playText.stop(engine_platform);
                setzd();
            }//提示开通会员，仅录音
            if (tvMsg != null) {
                strSuspendedWindos = "免费试用已结束，当前仅录音\n开通会员后可继续转写";
            }
            freeUsedTime = second;
            playText.setFreeUsedTime(freeUsedTime);
            isShowHit = false;
        }
        // A VIP who reaches the session limit gets record-only mode and the limit dialog once.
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

    @Override
    public void showSupportLang(List<SupportLanguageBean> languageBeanLis) {

    }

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

    /**
     * Token and node results are passed to RealTimeAsrHelper.
     */
    @Override
    public void showTextToken(TtsTokenBean ytInfoBean, int ytType) {
        RealTimeAsrHelper.openTextToken(this,ytInfoBean,ytType);
    }
    @Override
    public void showNodeDetail(NodeDetail nodeDetail) {
        RealTimeAsrHelper.openNodeDetail(this,nodeDetail);
    }

    /**
     * Stops and releases the capture session if one exists.
     */
    public void stopScreenCapture() {
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    /**
     * Requests a translation of one segment into langTwoBean's language and does nothing if no
     * target is set. Each call uses a new CompositeDisposable, results are delivered through the
     * library's IO-to-main transformer, and results append in arrival order. A failure stores a
     * failure text on the bean and is counted by showTransNewError.
     */
    public void translate_new(RealTimeTextBean bean) {
        Gson gson=new Gson();
        gson.toJson(bean);
        if (langTwoBean == null) {
            return;
        }
        CompositeDisposable compositeSubscription = new CompositeDisposable();
        compositeSubscription.add(DataManager.getInstance().translateText(bean.getSentences(), langTwoBean.getLanguage_self_code())
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<TransResultBean>(null) {
                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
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
                        traErrNum = 0;
                        String originalText = bean.getSentences();
                        String translatedText = transResultBean.getResult_text();
                        // Spacing and case variants of HTML break tags returned by the service
                        // become blank lines, and an escaped single break becomes one newline.
                        // Example: "Hi<br> <br>there" becomes "Hi\n\nthere".
                        String resultTrnas = translatedText.replaceAll("<br><br>", "\n\n").replaceAll("< br > < br >", "\n\n").replaceAll("< Br >< br >", "\n\n").replaceAll("<br> <br>", "\n\n").replaceAll("< Br > < br >", "\n\n").replaceAll("&lt;br&gt;", "\n").replaceAll("<Br><br>", "\n\n");

                        showTransResult(bean, resultTrnas);

                    }
                }));
    }

    /**
     * Text-only variant of the error dialog with its own instance, so it does not replace the
     * listener of the code-based dialog. Both of its buttons only close it and leave recording and
     * recognition as they are.
     */
    private void showErrorDialog(String content, String msg, String errorMsg) {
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
