/*
 * Shows one audio file and its transcript: it plays the audio, highlights the passage under the
 * playhead, and lets the user search, edit, mark, rename speakers, translate, export and share.
 * Setup runs initView and getBundleData, which read the Intent extras and the local database, then
 * initEventAndData, which builds the adapter in initUi before initevent attaches listeners to it.
 * The transcript is held in list_text, list_role, list_mark and setting. These are filled from
 * stored JSON or from the presenter's order detail in showVoiceTextOrderDetail. Edits go through
 * savaData, and showVoiceTextOrderEdit applies the presenter's reply to the UI and the database. A
 * 500 ms Rx interval redraws the playback highlight, and a 10 s interval polls the order while
 * transcription runs.
 */
package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.AudioFilePresenter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.ExportAuidoPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectOfflineV1Pop;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectV1TightTranslatePop;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.DotView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.Audio2TxtSubmitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.ErrorHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.FileListAudioExportDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.FileListAudioUrlExportDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipMaxTimeDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.RealTimeSaveHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.SpeakerSplitVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.Audio2TxtSubmitPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.AudioImportHitPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.AudioShareExportPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.DoubleClickPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.DoubleSpeedPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.EditSizeNewPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.EditSizePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.FileListAudioSharePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.MoreSettingPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.MyMarkPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.QrCodeSharePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.SpeakerNamePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.SpeakerSplitSelectPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.TransLangPop;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;

import com.blankj.utilcode.util.FileUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import app.dialog.InputDialog;
import app.dialog.ProgressDialog;
import app.dialog.TitleDialog;

import io.reactivex.disposables.Disposable;

import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.util.StringUtils;
import app.util.TimeFormatUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.voicetext.view.SwitchTextContract;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import androidx.annotation.NonNull;
import app.util.LanguageConfigHelper;
import app.util.AppUtils2;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.blankj.utilcode.util.ResourceUtils;
import java.lang.reflect.Type;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import java.text.DecimalFormat;
import java.util.Iterator;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.bean.MyMarkBean;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import com.arthenica.mobileffmpeg.FFmpeg;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.ViewGroup;
import cn.misatix.imagetotext.module_real_time_asr.util.AppConfig;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.Gravity;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.bean.DoubleSpeedBean;
import app.util.AudioDurationUtils;
import app.util.AppStoragePaths;
import app.util.ShareUtils;
import app.events.EventKeys;
import app.events.AppPaths;
import razerdp.basepopup.BasePopupWindow;
import android.view.WindowManager;
import java.util.Random;
import android.graphics.Point;
import android.os.VibrationEffect;
import android.view.Display;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import java.util.Collections;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.util.MediaUtils;
import app.util.StatusBarUtils;
import com.misatix.moduleaudioediting.activity.CheapEditFileActivity;
import com.misatix.moduleaudioediting.activity.EditFileV2Activity;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Intent;
import android.graphics.Bitmap;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataOrderRefreshNumEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RealTimeDetailEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickableTextMovementMethod;
import cn.misatix.imagetotext.module_real_time_asr.util.BitmapUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import app.util.AppUtils;
import app.util.ShareHelper;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import java.util.HashSet;
import java.util.Set;
import app.util.AppUtils3;

/**
 * Serves as the presenter's view: the show* overrides are its callbacks. It is also the click
 * listener for the views that initView registers.
 */
public class SwitchTextDetailV3Activity extends BaseActivity<AudioFilePresenter> implements
        SwitchTextContract.PlayerViewListener, View.OnClickListener {

    /**
     * Extra keys read by getBundleData. The setParams overloads at the end of the class write the
     * same literal strings rather than these constants, so renaming a key here means changing
     * those literals as well.
     */
    public static final String KEY_FOR_DATA = "key_for_data";
    public static final String KEY_FROM = "key_from";
    public static final String KEY_ORDER_ID = "key_order_id";
    /**
     * Origin values stored in from, which getBundleData reads from KEY_FROM and which defaults to
     * 0 when the extra is absent.
     */
    public static final int FROM_ORDER_LIST = 1;
    public static final int FROM_LOCOAL = 0;
    public static final String KEY_FOR_SHARE_INDEX = "key_for_share_index";
    public static final String KEY_IS_SHOW_SUBMIT_POP = "key_is_show_submit_pop";
    public static final String KEY_IS_SHOW_MAXHIT = "key_is_show_maxhit";
    public static final String AUDIOID = "audioId";
    /**
     * Obtained in initEventAndData. vibrate() dereferences it without a null check, so no path may
     * vibrate before that method has run.
     */
    private Vibrator vibrator;

    /**
     * Created in initUi over the same list_text instance. In-place edits to list_text followed by
     * replaceData or notify calls are how rows refresh.
     */
    public RealTimeAdapter adapter;

    /**
     * Transcript paragraphs in display order. Each Text carries a sentence, start and end times as
     * numeric strings in milliseconds, a speakerId and a list of Detail pieces whose sentences
     * concatenate to the paragraph sentence. Span offsets depend on that concatenation rule.
     */
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    /**
     * Speakers. A Text is linked to its Role only through an equal speakerId, and name and
     * background color are copied from the Role onto each matching Text.
     */
    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();
    /**
     * Marks. A mark is identified by its start and end time strings, which must equal a Detail's
     * strings exactly for highlighting, dots and the mark list to find it.
     */
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();
    /**
     * Display switches for speaker names and timestamps. It is null until a transcript is loaded,
     * and several callers dereference it directly.
     */
    private OrderRealTimeTextNewBean.Setting setting;
    private MediaPlayer mediaPlayer;
    private VerticalSeekBar seekbarPlaybar_zxh;
    private TextView mTvSeekBarNum;
    private ImageView mIvFinsh;
    /**
     * Transcription status of the file. It is -1 until loaded. 0 means ready to transcribe, 4 done
     * and 5 failed, and 1 to 3 are treated as in progress by every share, copy and translate
     * check.
     */
    private int status = -1;
    /**
     * Index of the selected entry in DoubleSpeedPop. It starts at 2 and is handed back to the pop
     * each time it opens so the current choice stays highlighted.
     */
    private int speed_pos = 2;
    private int from = FROM_LOCOAL;
    /**
     * Index in list_text used by search navigation and by getCurrentRealTimeTextBean. It is reset
     * to 0 by updateYellowMarkedContent.
     */
    private int currentPosition;

    private String orderId = "";
    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    /**
     * Audio duration in whole seconds, truncated in onPrepared. setIsTime compares it with the
     * user's remaining transcription time.
     */
    private int dur;
    /**
     * Last playback position in milliseconds seen by the update loop. getClickableSpan matches
     * paragraph and detail ranges against it.
     */
    private int currentTime;
    /**
     * Set from the order detail. A value of 1 lets non-VIP users copy and export text in clickView
     * and the copy branch of onClick.
     */
    private int Is_deduct_texttime = 0;
    /**
     * Set by the adapter's long-click callback and consumed by setDoubleClick, which shows the
     * long-press popup only when this is true and editing is off.
     */
    private boolean isLongClick;
    /**
     * Mark start times in milliseconds for the seek-bar dots. progressChange uses them for
     * vibration only when list_mark is empty.
     */
    public List<Integer> points = new ArrayList<>();

    /**
     * Search cursor state: the paragraph the cursor is on, the index of the current hit among that
     * paragraph's hits, and that hit's character offset. search() resets all three to -1.
     */
    public int temp_currentPosition = -1;
    public int temp_pos = -1;
    public int temp_num = -1;
    /**
     * Search counter shown as click_num/sum_num. Next stops once it equals sum_num, and previous
     * stops once it is 1.
     */
    public int click_num = 0;
    public String zx_title = "";
    /**
     * Either "on" or "off", read from the audio_detail_speaker_fn preference JSON. When "on",
     * showAudio2TxtSubmitPop offers speaker mode 2 for types other than 1.
     */
    public String onoff = "off";
    /**
     * True when the speaker-count pop was closed by its own cancel callback. Its dismiss listener
     * then leaves the submit and language pops open.
     */
    public boolean isqx;
    /**
     * Set when Enter is pressed while editing. The next onTextChanged treats the change as a
     * paragraph split instead of an ordinary edit and clears the flag.
     */
    public boolean isreturn;

    private QrCodeSharePop qrCodeSharePop;
    private ExportAuidoPopup exportAuidoPopup;
    private AudioShareExportPop audioSharePop;

    public boolean isfcvip = false;
    public int switch_txt_type = -1;

    /**
     * Text size menu whose choice persists. Each option writes the text_size preference, which
     * initUi reads on the next launch, sets the adapter size and rebinds every row with
     * replaceData. The pop is reused, but its listener is set again on each call.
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
                adapter.setedittextsize(14);
                adapter.replaceData(list_text);
            }

            @Override
            public void on16() {
                ConfigManager.putPref("text_size", 16);
                adapter.setedittextsize(16);
                adapter.replaceData(list_text);
            }

            @Override
            public void on22() {
                ConfigManager.putPref("text_size", 22);
                adapter.setedittextsize(22);
                adapter.replaceData(list_text);
            }

            @Override
            public void on28() {
                ConfigManager.putPref("text_size", 28);
                adapter.setedittextsize(28);
                adapter.replaceData(list_text);
            }
        });
        editSizeNewPop.showPopupWindow();
    }

    /**
     * Index of the paragraph that contains the playhead. getClickableSpan and onSpanClick write
     * it, and the update loop and startplay read it to find the row to render and focus.
     */
    public int item_item_position;
    /**
     * Index and count of Detail pieces in the playing paragraph, written by getClickableSpan.
     */
    public int item_item_toal;
    public int item_position_history;
    public int item_position;
    public boolean isEidt;
    /**
     * Raw screen coordinates of the last touch release on an item's text. They are used as the
     * anchor for the long-press popup.
     */
    public int x;
    public int y;

    public RecyclerView.LayoutManager layoutManager;

    public int nestedScrollViewTop = 0;

    /**
     * True while the user is touching the list. Touching pauses playback, and scrollToPlayIndex
     * skips auto-scrolling while this is set. The play, seek and preview actions reset it.
     */
    public boolean isUserTouch = false;
    /**
     * Returned from the list's touch listener, so true makes the listener consume touches and
     * blocks list scrolling. The overlay close button sets it back to false.
     */
    public boolean isMScroll = false;
    public String click_vip_postion;

    /**
     * Set in onPrepared. startplay refuses to start the player before it is true and shows a
     * loading toast instead.
     */
    private boolean isPrepare = false;
    /**
     * Seek-bar progress at the previous callback. progressChange vibrates when a mark start lies
     * between this value and the new progress.
     */
    public int  mprogress= 0;
    /**
     * Whether audio was playing when the update loop paused it to scroll an off-screen row into
     * view. The posted runnable resumes playback only when this is true.
     */
    public boolean isplay_statue= false;
    /**
     * When true, onTextChanged ignores the change. It is set before playback or span clicks
     * rewrite an EditText, and cleared as soon as the reported text differs from the stored
     * sentence, which marks a real user edit.
     */
    public boolean isTextWatcher = false;

    /**
     * Armed by the first backspace at the start of a paragraph and cleared by the handler two
     * seconds later. A second backspace while it is set merges the paragraph into the previous
     * one.
     */
    private boolean isExit = false;
    // Clears the exit flag once the queued message is delivered
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Text size menu whose choice is not persisted: unlike ShowEditSizeNewPop it writes no
     * preference, so the size lasts only while this screen is open. The options are 16, 22 and 28.
     */
    private void ShowEditSizePop() {
        if (editSizePop == null) {
            editSizePop = new EditSizePop(this);
        }
        editSizePop.setOnItemClickListener(new EditSizePop.OnItemClickListener() {
            @Override
            public void onBig() {
                adapter.setedittextsize(22);
                adapter.replaceData(list_text);

            }

            @Override
            public void onOversized() {
                adapter.setedittextsize(28);
                adapter.replaceData(list_text);
            }

            @Override
            public void onStandard() {
                adapter.setedittextsize(16);
                adapter.replaceData(list_text);

            }
        });
        editSizePop.showPopupWindow();
    }


    /**
     * Pops and dialogs are created lazily and kept for reuse, and their listeners are set again on
     * each show. Exceptions are the file-share pop, URL dialog, language pop and translate pop,
     * which are rebuilt every time.
     */
    private EditSizePop editSizePop;
    private EditSizeNewPop editSizeNewPop;
    private TransLangPop transLangPop;

    public DoubleSpeedPop doubleSpeedPop;
    public DoubleClickPop doubleClickPop;
    public Audio2TxtSubmitPop audio2TxtSubmitPop;
    public Audio2TxtSubmitDialog audio2TxtSubmitDialog;
    public AudioImportHitPop audioImportHitPop;
    public MyMarkPop myMarkPop;
    public OrderRealTimeTextNewBean.Text.Detail currentRealTimeTextBean;
    /**
     * Taken from the extras. When true, onPrepared opens the submit flow automatically. If the
     * user then lacks enough time, setIsTime clears the flag once instead of showing an upgrade
     * dialog.
     */
    private boolean isShowSubmitPop;
    private boolean isShowMaxHit;
    /**
     * Auto-export request from the extras: 1 txt, 2 word, 3 pdf. shareTxtOrWord clicks the
     * matching button once after loading and then sets this back to 0.
     */
    private int shareIndex;
    private ImageView mIvMore;


    private MoreSettingPop moreSettingPop;
    private EditText mEtSearch;

    private LinearLayout mLlSearch;
    private TextView mTvSearch;
    public boolean isShowErrDialog;
    private ErrorHitDialog errorHitDialog;
    /**
     * The playback highlight interval and the order polling interval. They are disposed separately
     * by disposable() and updateDisposable().
     */
    private Disposable disposable;
    private Disposable updateDisposable;
    private AudioFileBean audioFileBean;
    private String audioId;
    private String createTime;
    private String voiceCloudId;

    /**
     * Full sentences of the paragraphs that contain the search keyword. These are strings, not
     * indices, so duplicates of an identical sentence are matched by contains.
     */
    private List<String>  yellowMarkedContent;
    private TextView mTvFailMsg;
    private RelativeLayout rl_switch_txt1;
    private ImageView mImZdDis;
    private TextView mTvSwitchSx;
    private TextView mTvSchedule;
    private TextView mTvTotalTime;
    public DotView dot_view;
    private TextView mTvOrderStatus1;
    private TextView mTvSwitchTxt1;
    public TextView tvAudioToTitle;
    public TextView tvDAudioToTitle;
    // Local font used when exporting to PDF
    private String fontPath = AppContext.getContext().getExternalFilesDir("IdcTmp").getAbsolutePath() + File.separator + "DENG.TTF";
    // The font is served from the backend of the setting zld.base.url, as the API is.
    private String fontUrl = HttpManager.baseUrl() + "common/font/DENG.TTF";

    /**
     * Share target chosen before a webpage URL is requested, from 1 to 6. showGetShareUrl_new
     * reads it when the URL arrives.
     */
    private int shareUrlIndex = 0;
    /**
     * Tells showDownloadAudioTmp what to do with a file the presenter downloaded when no local
     * copy exists. The values 1 to 8 are set just before each downloadImagePreview call.
     */
    private int downloadUsed = 1;
    /**
     * Either "0" or "1", kept as a string. showFileListAudioUrlExportDialog parses it with
     * Integer.parseInt, and it is sent unchanged to the presenter for uploads and URL requests.
     */
    public String is_private = "0";
    private String playUrl;
    private TitleDialog exportHitDialog;
    private TitleDialog cancelHitDialog;
    private InputDialog inputDialog;
    private ProgressDialog progressDialog;
    private String name;
    private String format;
    /**
     * Current translation and transcription languages. They are refreshed by initOnlyTranslate and
     * showLanguageListBean and replaced when a pop confirms a choice.
     */
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra;
    public LanguageListBean.OnlyOffline.LanguageSelfCodeList langBean_offline;
    private ImageView mIvNext;
    private ImageView mIvPrevious;
    private ImageView mIvEdit;
    private TextView mTvText;
    private TextView mTvNum;
    private String[] strarray = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private SpeakerSplitSelectPop splitSelectPop;
    /**
     * Two hours in milliseconds (120 × 60 × 1000 = 7,200,000). showCutFile adds it to
     * currentLength.
     */
    public long splitTime = 120 * 60 * 1000;
    private SpeakerSplitVipHitDialog splitVipHitDialog;
    private SpeakerNamePop speakerNamePop;
    private TitleDialog splitHitDialog;
    public int split_num = 0;
    public long currentLength = 0;
    /**
     * Total keyword occurrences over all paragraphs, counted in search().
     */
    public int sum_num;
    /**
     * Retry counter for getEdit. It stops the self-calls after 50 attempts and resets to 0 once
     * the EditText is found.
     */
    public int hnum = 0;
    private LangSelectOfflineV1Pop langSelectV1Pop;
    public LangSelectV1TightTranslatePop langSelectV1TranslatePop;
    /**
     * Language lists after sorting: one for translation targets and one for transcription engines.
     */
    public LanguageListBean languageListBean_tra = null;
    public LanguageListBean languageListBean_offline = null;
    private List<SupportLanguageBean> listLang = new ArrayList<>();
    private TextView mTvPlaySd;
    private TitleDialog overSizeDialog;
    private FileListAudioExportDialog fileListAudioExportDialog;
    private FileListAudioUrlExportDialog fileListAudioUrlExportDialog;
    private FileListAudioSharePop fileListAudioSharePop;
    private LiveVipHitDialog vipHitDialog;
    public LiveVipMaxTimeDialog liveMaxHitDialog;
    private RealTimeSaveHitDialog saveHitDialog;
    /**
     * Set once setzd has positioned the mLlZd overlay, and cleared by the overlay's close button.
     */
    private boolean isfk;
    /**
     * Cursor position saved before renderResults replaces an EditText's text, so the cursor can be
     * put back afterwards.
     */
    private int click_selection= 0;
    /**
     * Guards the update loop so it scrolls to an off-screen row only once while waiting for that
     * row to be laid out.
     */
    public boolean isclick_hd = false;

    /**
     * Eight background colors for speakers. colors[1] is used for the single speaker of a
     * role-split order, and new speakers take the first color no Role uses yet.
     */
    public String[] colors ={"#ec6800","#d6e9ca","#bbc8e6","#4d5aaf","#f19072","#f5e56b","#007b43","#674196"};

    private TextView mTvMark;

    private TextView mTvFileTitle;
    private TextView mTvFileDuration;
    private NestedScrollView mScrollView;
    private RecyclerView mRvList;
    private RelativeLayout mRlTitle;
    private TextView mTvGjzx;
    private RelativeLayout mRlGjzx;
    private RelativeLayout mRlCon;
    private TextView mTvGoVip1;
    private TextView mTvGoVip2;
    private TextView mTvCancel;
    private LinearLayout mLlAudioToTxt;
    private LinearLayout mLlContainerOp;
    private RelativeLayout mRlContainerOp;
    private TextView mTvFileTime;
    private TextView mTvSwitchTxt;
    private ImageView mIvGjzx;
    private TextView mTvSave;
    private LinearLayout mLiBase;
    private LinearLayout mLlBottom;
    private ImageView mIvPlayPause;
    private ImageView mIvSeekLeft;
    private ImageView mIvSeekRight;
    private LinearLayout mLlContainerPdf;
    private LinearLayout mLlContainerWord;
    private LinearLayout mLlContainerTxt;
    private LinearLayout mLlContainerShare;
    private LinearLayout mLlContainerCopy;
    private LinearLayout mLlContainerTrans;
    private LinearLayout mLlContainerStartSwitch;
    private LinearLayout mLlZd;
    private LinearLayout ll_container_clip;//剪辑

    /**
     * Final step of an export, reached through showSubmit after the presenter's permission check.
     * It requires login, then VIP unless Is_deduct_texttime is 1, and then opens the export
     * options for the button's id.
     */
    private void clickView(View view) {
        if (!AppPrefs.isLoggedIn()) {
            ActivityRouter.openLogin(this);
            return;
        }
        if (!AppPrefs.isVip() && Is_deduct_texttime != 1) {
            click_vip_postion = "引导弹框_分享文档【导出文字】";
            showVipHitDialog("该功能是会员功能", true, true, "开通会员，可无限制导出");
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_container_txt) {
            showAudioImportHitPop("txt", fontPath);
        } else if (id == R.id.ll_container_word) {
            showAudioImportHitPop("word", fontPath);
        } else if (id == R.id.ll_container_pdf) {
            // PDF export needs the font file; fetch it first if missing
            if (!FileUtils.isFileExists(fontPath)) {
                mPresenter.downloadFontPreview(fontUrl, fontPath);
            } else {
                showAudioImportHitPop("pdf", fontPath);
            }
        }
    }

    /**
     * Stops the playback update interval. It can be called repeatedly because it only disposes a
     * subscription that is still live.
     */
    private void disposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Reads the launch extras. A non-empty audioId takes precedence and loads the record from the
     * database with Long.parseLong, so a non-numeric id throws. Otherwise the serialized bean is
     * used. It writes to mTvFileTime, so initView must already have run, as initToolbar ensures.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            audioId = bundle.getString(AUDIOID);
            if (TextUtils.isEmpty(audioId)) {
                audioFileBean = (AudioFileBean) bundle.getSerializable(KEY_FOR_DATA);
            } else {
                audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(Long.parseLong(audioId));
            }

            orderId = bundle.getString(KEY_ORDER_ID);

            new Gson().toJson(audioFileBean);
            new StringBuilder().append(orderId).append("");
            if (audioFileBean != null) {
                mTvFileTime.setText(TimeFormatUtils.formatTime(audioFileBean.getCreateTime(), "MM月dd日 HH:mm"));
                createTime = TimeFormatUtils.formatTime(audioFileBean.getModifiedTime(), "yyyy-MM-dd");
                playUrl = audioFileBean.getFileLocalPath();
                status = audioFileBean.getSwitchTextStatus();
                name = audioFileBean.getTitle();
                // File type 1 takes the extension from the bare file name. Other types pass the
                // whole local path.
                if (audioFileBean.getFileType() == 1) {
                    format = StringUtils.getAudioExtension(StringUtils.getFileName(audioFileBean.getFileLocalPath()));
                } else {
                    format = StringUtils.getAudioExtension(audioFileBean.getFileLocalPath());
                }
                // Parses the stored transcript JSON. A parse failure is printed and leaves
                // orderRealTimeTextNewBean null.
                if (audioFileBean.getContentText() != null) {
                    try {
                        orderRealTimeTextNewBean = new Gson().fromJson(audioFileBean.getContentText(), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Analytics is sent here only for files without a transcription order id, keyed by
                // file sources 1 to 4. Files with an order id report it in
                // showVoiceTextOrderDetail instead.
                if (audioFileBean.getSwitchTextOrderId() == null) {
                    new StringBuilder().append(audioFileBean.getFileSource()).append("==").append(audioFileBean.getSwitchTextOrderId());
                    if (audioFileBean.getFileSource() == 1) {
                        MobclickAgent.onEvent(this, "Zhtj_Recoord_FileDetailFunction_Click");
                    } else if (audioFileBean.getFileSource() == 2) {
                        MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_FileDetailFunction_Click");

                    } else if (audioFileBean.getFileSource() == 3) {
                        MobclickAgent.onEvent(this, "Zhtj_ImportFile_FileDetailFunction_Click");
                    } else if (audioFileBean.getFileSource() == 4) {
                        MobclickAgent.onEvent(this, "Zhtj_AudioLinkToText_FileDetailFunction_Click");
                    }
                }
            }

            new StringBuilder().append("orderId=").append(orderId);
            new StringBuilder().append("status=").append(status);
            from = bundle.getInt(KEY_FROM);
            isShowSubmitPop = bundle.getBoolean(KEY_IS_SHOW_SUBMIT_POP, false);
            shareIndex = bundle.getInt(KEY_FOR_SHARE_INDEX, 0);
            isShowMaxHit = bundle.getBoolean(KEY_IS_SHOW_MAXHIT, false);
        }

    }


    /**
     * Creates the player once. When mediaPlayer is already set, the method does nothing, so a
     * later call from showVoiceTextOrderDetail will not reload a changed playUrl. Preparation is
     * asynchronous, and onPrepared completes it by setting duration, seek range and isPrepare.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            //实例化MediaPlayer
            mediaPlayer = new MediaPlayer();
            seekbarPlaybar_zxh.setProgress(0);
            mTvSchedule.setText("00:00");
            //设置声音流的类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//默认扬声器
            mediaPlayer.setOnCompletionListener(mp -> onPlaybackCompleted(mp));
            // Returning false from onError makes MediaPlayer also call the completion listener,
            // which resets the play icon and time label.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    new StringBuilder().append(what).append("==").append(extra);
                    return false;
                }
            });
            try {
                //重置多媒体
                mediaPlayer.reset();
                mediaPlayer.setDataSource(playUrl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(mp -> onPrepared(mp));
            } catch (Exception e) {
                e.printStackTrace();
                String msgContent = "播放文件异常:\n方法：initMediaPlayer\n错误信息=" + e.getMessage();
                AppUtils3.writeLog(AppContext.getContext(), msgContent, "initMediaPlayer");
                showToast("播放文件异常");
            }
        }
    }

    /**
     * Background-coloured clickable span. Type 0 is the piece being played, 1 a plain piece and 2
     * a marked piece, all without underline. Any other type leaves the paint unchanged. Subclasses
     * supply onClick, which here always routes to setDoubleClick with the piece's times.
     */
    public abstract class ClickableColorSpan extends ClickableSpan {
        private int type;

        public ClickableColorSpan(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (type == 0) {
                ds.bgColor = Color.parseColor("#B4E0FF");
                //设置下换线  true 为设置  false为不设置
                ds.setUnderlineText(false);
            }
            if (type == 1) {
                ds.bgColor = Color.parseColor("#ffffff");
                //设置下换线  true 为设置  false为不设置
                ds.setUnderlineText(false);
            }
            if (type == 2) {
                ds.bgColor = Color.parseColor("#FAEFAF");
                //设置下换线  true 为设置  false为不设置
                ds.setUnderlineText(false);
            }
        }
    }

    /**
     * Builds the highlighted text for the paragraph that contains currentTime, or returns null
     * when none does. Both range ends are inclusive, so a time on a shared boundary goes to the
     * earlier paragraph. Spans are placed by running offset over the Detail texts. With details
     * "Hi"(0–1000) and " there"(1000–2500) at 1200, "Hi" gets a plain span on [0,2) and " there"
     * the current span on [2,8). Non-numeric times throw out of this method.
     */
    private  SpannableString  getClickableSpan() {
        SpannableString span_null=null;
        for (int j = 0; j < list_text.size(); j++) {
            new StringBuilder().append("currentTime=").append(currentTime).append("====StartTime=")
                    .append(list_text.get(j).getStartTime()).append("getEndTime=").append(list_text.get(j).getEndTime());
            if (currentTime >= Integer.parseInt(list_text.get(j).getStartTime()) && currentTime <= Integer.parseInt(list_text.get(j).getEndTime())) {
                // Side effects that the caller relies on: item_position, item_item_position,
                // item_item_toal and currentRealTimeTextBean describe the playing paragraph and
                // piece after this returns.
                item_position=j;
                SpannableString span = new SpannableString(list_text.get(j).getSentences());
                List<OrderRealTimeTextNewBean.Text.Detail> list_details = list_text.get(j).getDetail();

                new StringBuilder().append("list_details=").append(new Gson().toJson(list_details));

                int count=0;
                item_item_toal=list_details.size();
                for (int k = 0; k < list_details.size(); k++) {
                    OrderRealTimeTextNewBean.Text.Detail mbean = list_details.get(k);
                    String text = mbean.getSentences();
                    if (text.equals("")) {
                        continue;
                    }
                    //标注（选中状态）播放片段数据颜色（只有一条数据）
                    if (currentTime >= Integer.parseInt(mbean.getStartTime()) && currentTime <= Integer.parseInt(mbean.getEndTime())) {
                        currentRealTimeTextBean=mbean;

                        new StringBuilder().append("当前播放这条数据json").append(new Gson().toJson(currentRealTimeTextBean));

                        item_item_position=k;

                        new StringBuilder().append("text==").append(text);

                        new StringBuilder().append("执行了当前播放的==s=").append(count).append("====e=").append(count + text.length());
                        new StringBuilder().append("currentTime==").append(currentTime);
                        new StringBuilder().append("StartTime==").append(Integer.parseInt(mbean.getStartTime()));
                        new StringBuilder().append("EndTime==").append(Integer.parseInt(mbean.getEndTime()));
                        new StringBuilder().append("text==").append(mbean.getSentences());

                            // Spans are skipped for an empty paragraph. A Detail range that runs
                            // past the sentence makes setSpan throw, and the catch drops only that
                            // span.
                            if (span.length() > 0) {
                                try {
                                    span.setSpan(new ClickableColorSpan(0) {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            setDoubleClick(widget, mbean.getStartTime(), mbean.getEndTime());
                                        }
                                    }, count, count + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }


                    } else {
                        try {
                            if (span.length() > 0) {
                                // A piece is drawn as marked only when a Mark has exactly its
                                // start and end strings.
                                boolean sFlag = false;
                                if (list_mark != null && list_mark.size() > 0) {
                                    for (OrderRealTimeTextNewBean.Mark markBean : list_mark) {
                                        if (markBean.getStartTime().equals(mbean.getStartTime()) && markBean.getEndTime().equals(mbean.getEndTime())) {
                                            sFlag = true;
                                            break;
                                        }
                                    }
                                }
                                //是否标注
                                if (sFlag) {
                                    span.setSpan(new ClickableColorSpan(2) {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            setDoubleClick(widget, mbean.getStartTime(), mbean.getEndTime());
                                        }
                                    }, count, count+text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    span.setSpan(new ClickableColorSpan(1) {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            setDoubleClick(widget, mbean.getStartTime(), mbean.getEndTime());
                                        }
                                    }, count, count + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Details are stored back to back in the sentence, so each piece's offset is
                    // the sum of the previous pieces' lengths.
                    count = count + text.length();//数据源传过来的字符串是连在一起的
                }
                return span;
            }
        }
        return span_null;
    }

    //所有的数据源
    private String getContent() {
        StringBuilder content = new StringBuilder();
        if (list_text != null && list_text.size() > 0) {
            for (OrderRealTimeTextNewBean.Text mbean : list_text) {
                content.append(mbean.getSentences());
            }
        }
        return content.toString();
    }




    /**
     * Trimmed search text. It is read again on each navigation step, so editing the field changes
     * what later steps look for.
     */
    private String getKeyword() {
        return mEtSearch.getText().toString().trim();
    }

    /**
     * Returns every start index of str2 in str, including overlapping hits, because each search
     * resumes one character after the last hit. For example "aaa" and "aa" give [0, 1]. An empty
     * str2 matches at every index from 0 to the length.
     */
    private List<Integer> getKeywordPositions(String str, String str2) {
        int j = 0;
        List<Integer> positions = new ArrayList<>();
        j = str.indexOf(str2);
        while (j >= 0) {
            positions.add(j);
            j = str.indexOf(str2, j + 1);
        }
        return positions;
    }

    //从当前位置往后查找包含关键字的条目，找不到时从头开始找
    private int getNextMatchPosition(int position) {
        int size = list_text.size();
        if (size == 0) {
            return -1;
        }
        String keyword = getKeyword();
        for (int k = position + 1; k < size; k++) {
            if (list_text.get(k).getSentences().contains(keyword)) {
                return k;
            }
        }
        for (int k = 0; k < position; k++) {
            if (list_text.get(k).getSentences().contains(keyword)) {
                return k;
            }
        }
        return -1;
    }

    //从当前位置往前查找包含关键字的条目，找不到时从末尾开始找
    private int getPreviousMatchPosition(int position) {
        int size = list_text.size();
        if (size == 0) {
            return -1;
        }
        String keyword = getKeyword();
        for (int k = position - 1; k >= 0; k--) {
            if (list_text.get(k).getSentences().contains(keyword)) {
                return k;
            }
        }
        for (int k = size - 1; k >= position; k--) {
            if (list_text.get(k).getSentences().contains(keyword)) {
                return k;
            }
        }
        return -1;
    }

    /**
     * Pixel bottom of the text line that holds offset, measured from the top of the TextView's
     * layout. The view must already be laid out, because getLayout is null before that.
     */
    private int getTextViewSelectionBottomY(TextView textView, int offset) {
        Layout layout = textView.getLayout();
        Rect rect = new Rect();
        layout.getLineBounds(layout.getLineForOffset(offset), rect);
        int yAxisBottom = rect.bottom;
        layout.getPrimaryHorizontal(offset);
        layout.getSecondaryHorizontal(offset);
        new StringBuilder().append("yAxisBottom:").append(offset).append("===").append(yAxisBottom);
        return yAxisBottom;
    }


    /**
     * Looks up the EditText of the row at currentPosition. When the adapter has no view yet, it
     * bumps hnum and calls itself again while hnum is below 50. The value it returns comes only
     * from the lookup in the first call, and is null if that lookup found nothing.
     */
    private EditText getEdit(){
        EditText et_result = (EditText) adapter.getViewByPosition(currentPosition, R.id.et_result);
        if (et_result==null){
            hnum++;
            if (hnum<50){
                getEdit();
            }
        } else {
            hnum=0;
            return  et_result;
        }
        return null;
    }




    /**
     * 删除 [i, j) 区间的文字后，重新截取各片段内容
     *
     * @param i   截取的数组下标
     * @param j   截取的数组下标
     * @param old 总数据源
     * @param str 所有片段拼接后的文本
     */
    private List<OrderRealTimeTextNewBean.Text.Detail> getDelData(int i, int j, List<OrderRealTimeTextNewBean.Text.Detail> old, String str) {
        new StringBuilder().append("start=").append(i).append(",,,end=").append(j).append(",,,list.size").append(old.size());
        try {
            int start_val;
            int index = 0;
            int end_index;
            List<OrderRealTimeTextNewBean.Text.Detail> list_new_return = new ArrayList<>();
            int total = 0;
            for (int k = 0; k < old.size(); k++) {
                OrderRealTimeTextNewBean.Text.Detail bean = new OrderRealTimeTextNewBean.Text.Detail();
                bean.setStartTime(old.get(k).getStartTime());
                bean.setEndTime(old.get(k).getEndTime());
                total = total + old.get(k).getSentences().length();
                end_index = total;
                start_val = index;

                new StringBuilder().append("index=").append(start_val).append(",,,end_index=").append(end_index);

                if (index < i || end_index > j) {
                    //全部不删除
                    if (index >= i && index < j && end_index >= j) {
                        //包含开头不包含结尾
                        bean.setSentences(str.substring(j, end_index));
                        list_new_return.add(bean);
                    } else if (index < i && end_index >= i && end_index < j) {
                        //包含结尾不包含开头
                        bean.setSentences(str.substring(index, i));
                        list_new_return.add(bean);
                    } else if (index < i && end_index >= j) {
                        //包含开始与结尾
                        bean.setSentences(str.substring(start_val, i) + str.substring(j, end_index));
                        list_new_return.add(bean);
                    } else if (index <= i && end_index <= j && end_index >= i) {
                        //取前半部分
                        bean.setSentences(str.substring(index, i));
                        list_new_return.add(bean);
                    } else {
                        bean.setSentences(old.get(k).getSentences());
                        list_new_return.add(bean);
                    }
                }
                index = index + old.get(k).getSentences().length();
            }
            return list_new_return;
        } catch (Exception e) {
            e.printStackTrace();
            String ex=e.toString();
            return null;
        }
    }

    /**
     * Loads the language list from the LanguageListBean preference cache. Translation targets use
     * sort key 4, and transcription languages use key 5, with the file's own asrLang moved first
     * when known. When there is no cache, the presenter fetches the list and showLanguageListBean
     * applies the same sorting.
     */
    private void initOnlyTranslate() {

        String json_lang = "";
        json_lang = (String) ConfigManager.getPref("LanguageListBean", "");
        if (!json_lang.equals("")) {
            LanguageListBean languageListBean = new Gson().fromJson(json_lang, new TypeToken<LanguageListBean>() {
            }.getType());
            languageListBean_tra = LanguageConfigHelper.sortLanguagesByCache(4, languageListBean);
            langBean_tra = LanguageConfigHelper.getFirstOnlyTranslateLanguage(languageListBean_tra);
            if (audioFileBean != null && audioFileBean.getAsrLang() != null) {
                new StringBuilder().append("tAsrLang()bd:").append(audioFileBean.getAsrLang());
                languageListBean_offline = LanguageConfigHelper.prioritizeOfflineLanguage(5, languageListBean, audioFileBean.getAsrLang());
            } else {
                languageListBean_offline = LanguageConfigHelper.sortLanguagesByCache(5, languageListBean);
            }
        } else {
            mPresenter.requestLanguageList();
        }
    }


    /**
     * Builds the list and then chooses a data source. Local files, or orders with status 0, are
     * shown from audioFileBean here. Otherwise the presenter fetches the order detail, which
     * arrives in showVoiceTextOrderDetail. The adapter created here must exist before initevent
     * attaches its listeners.
     */
    private void initUi() {
        if (!AppPrefs.isLoggedIn()) {
            setviewhit(mLlContainerCopy, 4);
            setviewhit(mLlContainerTrans, 4);
        } else {
            boolean currentVip = AppPrefs.isCurrentVip();
            if (currentVip) {
                setviewhit(mLlContainerCopy, 1);
                setviewhit(mLlContainerTrans, 1);
            } else {
                setviewhit(mLlContainerCopy, 1);
                setviewhit(mLlContainerTrans, 1);
            }
        }
        layoutManager = new LinearLayoutManager(SwitchTextDetailV3Activity.this);
        mRvList.setLayoutManager(layoutManager);
        adapter = new RealTimeAdapter(list_text);
        Object text_size = ConfigManager.getPref("text_size", 0);
        int i = (int) text_size;
        // A stored text_size of 0 means no choice was saved, so the adapter keeps its default
        // size.
        if (i != 0) {
            adapter.setedittextsize(i);
        }

        // A 150-unit footer lets the last paragraph scroll clear of the bottom player bar.
        View view = AppUtils2.createSpacer(this, 150f);
        adapter.setFooterView(view);

        // Zero change duration stops the playback loop's frequent notifyItemChanged calls from
        // animating rows.
        mRvList.getItemAnimator().setChangeDuration(0);
        mRvList.setAdapter(adapter);

        String s = shareIndex + "";
        s = s + "==888";
        // Local branch: there is no order id, or the order is still status 0, so nothing needs
        // fetching from the server.
        if (TextUtils.isEmpty(orderId) || (!TextUtils.isEmpty(orderId) && status == 0)) {
            mTvFileTitle.setText(name);
            mTvFileTime.setText(TimeFormatUtils.formatTime(audioFileBean.getCreateTime(), "MM月dd日 HH:mm"));
            initMediaPlayer();
            // Sample audios carry ids -1, -2 and -3. Their transcript comes from the preference
            // that SaveSampleAudio writes, or from a bundled asset on first use. Status is forced
            // to 4 and the operation bar is hidden. The early return skips the status switch,
            // dismissLoadingCustomDialog and setLlAudioToTxt below.
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                //示例音频
                mRlContainerOp.setVisibility(View.GONE);
                if (audioFileBean.getAudioId() == -1) {
                    if (GetSampleAudio(-1).equals("")) {
                        String json = ResourceUtils.readAssets2String("示例音频json.txt");
                        Gson gson = new Gson();
                        Type type = new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType();
                        orderRealTimeTextNewBean = gson.fromJson(json, type);
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType();
                        orderRealTimeTextNewBean = gson.fromJson(GetSampleAudio(-1), type);
                    }
                } else if (audioFileBean.getAudioId() == -2) {
                    if (GetSampleAudio(-2).equals("")) {
                        String json = ResourceUtils.readAssets2String("示例音频json2.txt");
                        Gson gson = new Gson();
                        Type type = new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType();
                        orderRealTimeTextNewBean = gson.fromJson(json, type);
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType();
                        orderRealTimeTextNewBean = gson.fromJson(GetSampleAudio(-2), type);
                    }

                } else if (audioFileBean.getAudioId() == -3) {
                    if (GetSampleAudio(-3).equals("")) {
                        String json = ResourceUtils.readAssets2String("示例音频json3.txt");
                        Gson gson = new Gson();
                        Type type = new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType();
                        orderRealTimeTextNewBean = gson.fromJson(json, type);
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType();
                        orderRealTimeTextNewBean = gson.fromJson(GetSampleAudio(-3), type);
                    }
                }
                playUrl = audioFileBean.getFileLocalPath();
                status = 4;
                name = audioFileBean.getTitle();
                list_text.clear();
                list_role.clear();
                list_mark.clear();

                list_text.addAll(orderRealTimeTextNewBean.getText());
                list_role.addAll(orderRealTimeTextNewBean.getRole());
                list_mark.addAll(orderRealTimeTextNewBean.getMark());
                setting = orderRealTimeTextNewBean.getSetting();

                // Copies name and color from the matching Role onto each Text. This visits every
                // paragraph against every role, and a later role with the same id overwrites an
                // earlier one.
                for (int i1 = 0; i1 < list_text.size(); i1++) {
                    for (int j = 0; j < list_role.size(); j++) {
                        if (list_role.get(j).getSpeakerId() == list_text.get(i1).getSpeakerId()) {
                            list_text.get(i1).setBgColor(list_role.get(j).getBgColor());
                            list_text.get(i1).setSpeakerName(list_role.get(j).getSpeakerName());
                        }
                    }
                }

                // Rebuilds each sentence from its pieces so that span offsets, which are computed
                // from the pieces, match the displayed text.
                for (OrderRealTimeTextNewBean.Text model : list_text) {
                    String fullSentence = "";
                    for (OrderRealTimeTextNewBean.Text.Detail detail : model.getDetail()) {
                        fullSentence += detail.getSentences();
                    }
                    if (!fullSentence.equals(model.getSentences())) {
                        model.setSentences(fullSentence);
                    }

                    String originalSentences = model.getSentences();
                    // 检查原句子是否以中文逗号（，）结尾
                    if (originalSentences.endsWith("，")) {
                        // 将中文逗号替换为中文句号
                        model.setSentences(originalSentences.substring(0, originalSentences.length() - 1) + "。");
                    }

                    if (originalSentences.endsWith(", ")) {
                        // 将英文逗号替换为英文句号
                        model.setSentences(originalSentences.substring(0, originalSentences.length() - 2) + ". ");
                        originalSentences = model.getSentences();
                    }


                }

                mRvList.setVisibility(View.VISIBLE);
                adapter.setMark(list_mark);
                adapter.setVisibilityName(setting.isIsShowSpeaker());
                adapter.setVisibilityTime(setting.isIsShowTime());
                adapter.setNewInstance(list_text);

                //隐藏编辑按钮
                mIvEdit.setVisibility(View.GONE);
                mTvSearch.setVisibility(View.GONE);
                mIvMore.setVisibility(View.VISIBLE);
                mTvMark.setVisibility(View.VISIBLE);
                mLlContainerStartSwitch.setVisibility(View.GONE);
                mLlAudioToTxt.setVisibility(View.GONE);
                mRvList.setVisibility(View.VISIBLE);

                return;
            }

            // Status layout for file type 3. A finished full transcription shows the completed
            // badge, and a partial one (getIsSwitchPart) keeps the full-transcription bar visible
            // instead.
            if (audioFileBean.getFileType() == 3) {
                switch (status) {
                    case 0:
                        mLlContainerStartSwitch.setVisibility(View.GONE);
                        mLlAudioToTxt.setVisibility(View.VISIBLE);

                        mRlGjzx.setVisibility(View.GONE);
                        setviewhit(mRlGjzx, 1);
                        setviewhit(mLlContainerCopy, 4);
                        setviewhit(mLlContainerTrans, 4);
                        break;
                    case 4:
                        if (this.audioFileBean.getIsSwitchPart()) {
                            // 属于分段
                            mLlContainerStartSwitch.setVisibility(View.GONE);
                            mLlAudioToTxt.setVisibility(View.VISIBLE);
                            mRlGjzx.setVisibility(View.GONE);
                        } else {
                            // 转写完成
                            mLlContainerStartSwitch.setVisibility(View.GONE);
                            mLlAudioToTxt.setVisibility(View.GONE);
                            mRlGjzx.setVisibility(View.VISIBLE);
                            mTvOrderStatus1.setText("已完成");
                            setviewhit(mRlGjzx, 2);
                        }

                        setviewhit(mLlContainerCopy, 1);
                        setviewhit(mLlContainerTrans, 1);

                        break;
                    case 5:
                        mLlContainerStartSwitch.setVisibility(View.GONE);
                        mLlAudioToTxt.setVisibility(View.GONE);
                        mRlGjzx.setVisibility(View.VISIBLE);
                        mTvOrderStatus1.setText("转写失败");
                        setviewhit(mRlGjzx, 1);
                        setviewhit(mLlContainerCopy, 4);
                        setviewhit(mLlContainerTrans, 4);
                        break;
                    default:
                        mLlContainerStartSwitch.setVisibility(View.GONE);
                        mLlAudioToTxt.setVisibility(View.GONE);
                        mRlGjzx.setVisibility(View.VISIBLE);
                        mTvOrderStatus1.setText("转写中");

                        setviewhit(mRlGjzx, 2);
                        setviewhit(mLlContainerCopy, 4);
                        setviewhit(mLlContainerTrans, 4);
                        break;
                }
            } else {
                // Status layout for other file types. Status 0 and 5 offer to start transcription,
                // 4 shows the editable list, and any other value counts as in progress and offers
                // refresh.
                switch (status) {
                    case 0:
                        mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                        mLlAudioToTxt.setVisibility(View.GONE);
                        mRlGjzx.setVisibility(View.GONE);
                        mRvList.setVisibility(View.GONE);

                        mTvSwitchTxt.setText("去转文字");
                        mTvSwitchTxt1.setText(zx_title);
                        mTvFailMsg.setText("音频文件已经准备就绪...");
                        mIvEdit.setVisibility(View.GONE);
                        mTvSearch.setVisibility(View.GONE);
                        mIvMore.setVisibility(View.GONE);
                        mTvMark.setVisibility(View.INVISIBLE);
                        setviewhit(mLlContainerCopy, 4);
                        setviewhit(mLlContainerTrans, 4);
                        break;
                    case 4:
                        mIvEdit.setVisibility(View.VISIBLE);
                        mTvSearch.setVisibility(View.VISIBLE);
                        mIvMore.setVisibility(View.VISIBLE);
                        mTvMark.setVisibility(View.VISIBLE);

                        if (this.audioFileBean.getIsSwitchPart()) {
                            // 属于分段
                            mLlContainerStartSwitch.setVisibility(View.GONE);
                            mLlAudioToTxt.setVisibility(View.VISIBLE);
                            mRlGjzx.setVisibility(View.GONE);
                            mRvList.setVisibility(View.VISIBLE);
                        } else {
                            mLlContainerStartSwitch.setVisibility(View.GONE);
                            mLlAudioToTxt.setVisibility(View.GONE);
                            mRlGjzx.setVisibility(View.GONE);
                            mRvList.setVisibility(View.VISIBLE);
                        }
                        setviewhit(mLlContainerCopy, 1);
                        setviewhit(mLlContainerTrans, 1);
                        break;
                    case 5:
                        mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                        mLlAudioToTxt.setVisibility(View.GONE);
                        mRlGjzx.setVisibility(View.GONE);
                        mRvList.setVisibility(View.GONE);

                        mTvSwitchTxt.setText("去转文字");
                        mTvSwitchTxt1.setText(zx_title);
                        mTvFailMsg.setText("转写失败，请重新发起转写");
                        mIvEdit.setVisibility(View.GONE);
                        mTvSearch.setVisibility(View.GONE);
                        mIvMore.setVisibility(View.GONE);
                        mTvMark.setVisibility(View.INVISIBLE);
                        setviewhit(mLlContainerCopy, 4);
                        setviewhit(mLlContainerTrans, 4);
                        break;
                    default:
                        mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                        mLlAudioToTxt.setVisibility(View.GONE);
                        mRlGjzx.setVisibility(View.GONE);
                        mRvList.setVisibility(View.GONE);
                        mIvEdit.setVisibility(View.GONE);
                        mTvSearch.setVisibility(View.GONE);
                        mIvMore.setVisibility(View.GONE);
                        mTvMark.setVisibility(View.INVISIBLE);

                        mTvSwitchTxt.setText("刷新");
                        mTvSwitchTxt1.setText("刷新");
                        mTvSwitchSx.setVisibility(View.VISIBLE);
                        mTvSwitchTxt.setVisibility(View.GONE);
                        rl_switch_txt1.setVisibility(View.GONE);
                        setviewhit(mLlContainerCopy, 4);
                        setviewhit(mLlContainerTrans, 4);
                        mTvFailMsg.setText("正在努力转写，请稍候...");
                        break;
                }
                // Auto-export requested by the extras. It runs here only for non-type-3 local
                // files, and otherwise from showVoiceTextOrderDetail.
                if (shareIndex > 0) {
                    shareTxtOrWord();
                }
            }

            dismissLoadingCustomDialog();
        } else if (audioFileBean != null && audioFileBean.getServerFileId() != null && !TextUtils.isEmpty(audioFileBean.getServerFileId())) {
            mPresenter.requestOrderDetail(orderId, audioFileBean.getServerFileId(), true);
        } else {
            mPresenter.requestOrderDetail(orderId, "", true);
        }

        setLlAudioToTxt();
    }

    // Looks up the layout's views and registers this activity as their click listener.
    private void initView() {
        mIvEdit = (ImageView) findViewById(R.id.iv_edit);
        mIvEdit.setOnClickListener(this);
        mIvFinsh = (ImageView) findViewById(R.id.iv_finsh);
        mIvFinsh.setOnClickListener(this);
        mIvMore = (ImageView) findViewById(R.id.iv_more);
        mIvMore.setOnClickListener(this);
        mTvFileTitle = (TextView) findViewById(R.id.tv_file_title);
        mTvFileTime = (TextView) findViewById(R.id.tv_file_time);
        mTvFileDuration = (TextView) findViewById(R.id.tv_file_duration);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        seekbarPlaybar_zxh = (VerticalSeekBar) findViewById(R.id.seekbar_playbar_zxh);
        mTvSchedule = (TextView) findViewById(R.id.tv_schedule);
        mTvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        mTvMark = (TextView) findViewById(R.id.tv_mark);
        mTvMark.setOnClickListener(this);
        mTvSwitchSx = (TextView) findViewById(R.id.tv_switch_sx);
        mTvSwitchSx.setOnClickListener(this);
        mIvSeekLeft = (ImageView) findViewById(R.id.iv_seek_left);
        mIvSeekLeft.setOnClickListener(this);
        mIvPlayPause = (ImageView) findViewById(R.id.iv_play_pause);
        mIvPlayPause.setOnClickListener(this);
        mIvSeekRight = (ImageView) findViewById(R.id.iv_seek_right);
        mIvSeekRight.setOnClickListener(this);
        mTvPlaySd = (TextView) findViewById(R.id.tv_play_sd);
        mTvPlaySd.setOnClickListener(this);
        ll_container_clip = (LinearLayout) findViewById(R.id.ll_container_clip);
        ll_container_clip.setOnClickListener(this);
        mRlContainerOp = (RelativeLayout) findViewById(R.id.rl_container_op);
        mLlContainerOp = (LinearLayout) findViewById(R.id.ll_container_op);
        mTvSeekBarNum = (TextView) findViewById(R.id.tv_SeekBar_num);
        mRlGjzx = (RelativeLayout) findViewById(R.id.rl_gjzx);
        mRlGjzx.setOnClickListener(this);
        mIvGjzx = (ImageView) findViewById(R.id.iv_gjzx);
        mTvGjzx = (TextView) findViewById(R.id.tv_gjzx);
        mLlContainerTrans = (LinearLayout) findViewById(R.id.ll_container_trans);
        mLlContainerTrans.setOnClickListener(this);
        mLlContainerCopy = (LinearLayout) findViewById(R.id.ll_container_copy);
        mLlContainerCopy.setOnClickListener(this);
        mLlContainerShare = (LinearLayout) findViewById(R.id.ll_container_share);
        mLlContainerShare.setOnClickListener(this);
        mTvOrderStatus1 = (TextView) findViewById(R.id.tv_order_status1);
        mScrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        dot_view = (DotView) findViewById(R.id.dot_view);
        mRlCon = (RelativeLayout) findViewById(R.id.rl_con);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        tvAudioToTitle = (TextView) findViewById(R.id.tv_audio_to_title);
        tvAudioToTitle.setOnClickListener(this);
        tvDAudioToTitle = (TextView) findViewById(R.id.tv_d_audio_to_title);
        tvDAudioToTitle.setOnClickListener(this);
        mLlAudioToTxt = (LinearLayout) findViewById(R.id.ll_audio_to_txt);
        mLlAudioToTxt.setOnClickListener(this);
        // This container has no click listener; taps reach the tv_switch_txt and rl_switch_txt1
        // children registered below.
        mLlContainerStartSwitch = (LinearLayout) findViewById(R.id.ll_container_start_switch);

        mTvFailMsg = (TextView) findViewById(R.id.tv_fail_msg);
        mTvSwitchTxt = (TextView) findViewById(R.id.tv_switch_txt);
        mTvSwitchTxt1 = (TextView) findViewById(R.id.tv_switch_txt1);
        rl_switch_txt1 = (RelativeLayout) findViewById(R.id.rl_switch_txt1);
        rl_switch_txt1.setOnClickListener(this);

        mTvSwitchTxt.setOnClickListener(this);
        mTvSwitchTxt1.setOnClickListener(this);
        mTvSave = (TextView) findViewById(R.id.tv_save);
        mTvSave.setOnClickListener(this);

        mLiBase = (LinearLayout) findViewById(R.id.li_base);
        mLlZd = (LinearLayout) findViewById(R.id.ll_zd);
        mImZdDis = (ImageView) findViewById(R.id.im_zd_dis);
        mImZdDis.setOnClickListener(this);
        mTvGoVip1 = (TextView) findViewById(R.id.tv_go_vip1);
        mTvGoVip1.setOnClickListener(this);
        mTvGoVip2 = (TextView) findViewById(R.id.tv_go_vip2);
        mTvGoVip2.setOnClickListener(this);

        mLlContainerTxt = (LinearLayout) findViewById(R.id.ll_container_txt);
        mLlContainerTxt.setOnClickListener(this);
        mLlContainerWord = (LinearLayout) findViewById(R.id.ll_container_word);
        mLlContainerWord.setOnClickListener(this);
        mLlContainerPdf = (LinearLayout) findViewById(R.id.ll_container_pdf);
        mLlContainerPdf.setOnClickListener(this);
        mRlTitle = (RelativeLayout) findViewById(R.id.rl_title);

        mTvSearch = (TextView) findViewById(R.id.tv_search);
        mTvSearch.setOnClickListener(this);
        mLlSearch = (LinearLayout) findViewById(R.id.ll_search);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mIvPrevious = (ImageView) findViewById(R.id.iv_previous);
        mIvPrevious.setOnClickListener(this);
        mIvNext = (ImageView) findViewById(R.id.iv_next);
        mIvNext.setOnClickListener(this);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
    }
    /**
     * Connects the seek bar, the list rows, the adapter's text callbacks, list touch and the
     * search field's Enter key. It dereferences adapter, so it must run after initUi, as
     * initEventAndData orders it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initevent() {
        seekbarPlaybar_zxh.setStartAndStopListener(new VerticalSeekBar.StartAndStopListener() {
            @Override
            public void startChange(VerticalSeekBar seekBar) {
                mTvSeekBarNum.setVisibility(View.VISIBLE);
            }

            @Override
            public void stopChange(VerticalSeekBar seekBar, int progress) {
                mTvSeekBarNum.setVisibility(View.GONE);
                new StringBuilder().append(seekBar.getProgress()).append("==").append(seekBar.getMax());
                  if(seekBar.getProgress()==seekBar.getMax()){
                    seekTo(seekBar.getProgress()-500, mediaPlayer);
                  }else if(seekBar.getProgress()==0){
                      seekTo(seekBar.getProgress()+500, mediaPlayer);
                  }else{
                      seekTo(seekBar.getProgress(), mediaPlayer);
                  }
                playTimeUpdata(mediaPlayer);
                isUserTouch = false;

            }

            @Override
            public void progressChange(VerticalSeekBar seekBar) {
               if(list_mark!=null&&list_mark.size()>0){
                  for (OrderRealTimeTextNewBean.Mark mark : list_mark) {
                      if (isBetween(Integer.parseInt(mark.getStartTime()), mprogress, seekBar.getProgress())) {
                          vibrate();
                          break;
                      }
                  }
                  mprogress = seekBar.getProgress();
              }else{
                  if(points!=null&&points.size()>0){
                      for (Integer point : points) {
                          if (isBetween(Math.toIntExact(point), mprogress, seekBar.getProgress())) {
                              vibrate();
                              break;
                          }
                      }
                      mprogress = seekBar.getProgress();
                  }
              }

                //移动数字
                mTvSeekBarNum.setText(TimeFormatUtils.formatTime(seekBar.getProgress()));
                int textViewY=0;
                int seekBarH = seekBar.getHeight();//seekBar的高度
                int thumbHeight = seekBar.getThumb().getIntrinsicHeight();

               new StringBuilder().append("thumbHeight=").append(thumbHeight).append("");
               new StringBuilder().append("textViewY=").append(seekBar.getProgress()).append("==").append(seekBar.getMax()).append("==").append(seekBarH).append("==").append(thumbHeight);
                textViewY = (int) ( ((double)seekBar.getProgress()/(double)seekBar.getMax())*(seekBarH - thumbHeight));

               new StringBuilder().append("textViewY=").append(textViewY);
                mTvSeekBarNum.setY(textViewY);
            }

        });
        // Tapping a row's avatar, name or time opens the rename pop for the first Role whose
        // speakerId equals the paragraph's.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if(view.getId() == R.id.iv_heard ||view.getId() == R.id.tv_name ||view.getId() == R.id.tv_name_all ||view.getId() == R.id.tv_time ){
                   int id=list_text.get(position).getSpeakerId();
                   for(int i=0;i<list_role.size();i++){
                      new StringBuilder().append(id).append("==").append(list_role.get(i).getSpeakerId());
                      if(id==list_role.get(i).getSpeakerId()){
                          MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "点击说话人头像"));
                          showSpeakerNamePop(i,position);
                          break;
                      }
                  }
                }

            }
        });
        // Returning false lets the normal click continue. setDoubleClick, reached through
        // onSpanClick, then sees isLongClick and shows the long-press popup.
        adapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                isLongClick=true;
                return false;
            }
        });
        adapter.setOnClick(new RealTimeAdapter.OnClick() {
           @Override
           public void onSpanClick(View view, String speaker_id, String speaker_name,int _position) {
               item_position=_position;
               setDoubleClick(view,speaker_id,speaker_name);
           }

           @Override
           public void datacs() {
               dismissLoadingCustomDialog();
           }

           @Override
           public void onEditorAction(TextView textView, int actionId, KeyEvent event) {
              new StringBuilder().append("onEditorAction===").append(textView.getText().toString());
                if(isEidt){
                    if (actionId == EditorInfo.IME_ACTION_SEND||actionId == EditorInfo.IME_ACTION_DONE ||
                            (event!=null && KeyEvent.KEYCODE_ENTER==event.getKeyCode() && event.getAction()== KeyEvent.ACTION_DOWN)) {
                           //隐藏软键盘事件
                        isreturn= true;
                        hideSoftInput(textView);
                    }else if (actionId == KeyEvent.KEYCODE_DEL){
                        if(event.getAction()==KeyEvent.ACTION_DOWN){
                            //退格事件
                        }
                    }
                }
           }

           @Override
           public void onTouchClick(MotionEvent event,EditText editText,int position) {
               if(event.getAction()==MotionEvent.ACTION_UP){
                   x=(int)event.getRawX();
                   y=(int)event.getRawY();
                   new StringBuilder().append("结束位置=").append(x).append(",").append(y);
               }

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count, int _position) {
                 new StringBuilder().append(start).append("==").append(before).append("==").append(count).append("==").append(_position);
               if(!list_text.get(_position).getSentences().equals(s.toString())){
                       isTextWatcher=false;
               }

               String condition = s.toString ();
               int idex_start =0;
               int idex_end = 0 ;
               if(isEidt&&!mediaPlayer.isPlaying()&&!isTextWatcher){
                   try{
                     if(isreturn){
                         isreturn= false;
                         List<OrderRealTimeTextNewBean.Text.Detail> detail = list_text.get(_position).getDetail();
                         //整句文本框换行
                         for(int i = 0; i< detail.size(); i++){
                             idex_end+=detail.get(i).getSentences().length();
                             idex_start=idex_end-detail.get(i).getSentences().length();
                             if (start>=idex_start&&start<=idex_end){
                                 //从编辑点分段
                                 new StringBuilder().append("idex_start=").append(idex_start).append("==idex_end=").append(idex_end).append("==").append("start=").append(start);
                                 //如果分段时间点在mark范围内 可以修改删除
                                 boolean isContain = false;
                                 // A mark on the piece being split is removed here and added back
                                 // below for each half.
                                 for(int j=0;j<list_mark.size();j++){
                                     if (list_mark.get(j).getStartTime().equals(detail.get(i).getStartTime())&&
                                             list_mark.get(j).getEndTime().equals(detail.get(i).getEndTime())){
                                         isContain=true;
                                         list_mark.remove(j);
                                         break;
                                     }else{
                                         isContain=false;
                                     }
                                 }
                                 String bei = "0.0";
                                 DecimalFormat decimalFormat = new DecimalFormat(bei);
                                 // The split time is interpolated from the cursor's share of the
                                 // piece, rounded to one decimal place. For "abcdef" from 1000 to
                                 // 2000 ms with the cursor at 2, the share is 2/6, which rounds to
                                 // 0.3, so the new time is 1000 + 1000 × 0.3 = 1300.
                                 String Now_valued = decimalFormat.format((double) (detail.get(i).getSentences().length()-(idex_end-start)) / detail.get(i).getSentences().length());
                                 new StringBuilder().append("分段结束时间1：").append(Now_valued);
                                 DecimalFormat decimalFormat2 = new DecimalFormat("#");
                                 String newStartTime = decimalFormat2.format((Integer.parseInt(detail.get(i).getEndTime()) - Integer.parseInt(detail.get(i).getStartTime())) * Double.parseDouble(Now_valued)+Integer.parseInt(detail.get(i).getStartTime()));
                                 new StringBuilder().append("分段结束时间2：").append(newStartTime).append("==").append(detail.get(i).getEndTime());
                                 String splits = list_text.get(_position).getSentences();
                                 new StringBuilder().append("分段原内容：").append(splits);
                                 String new_split = splits.substring(0,start);
                                 String color_current = splits.substring(idex_start,start);
                                 new StringBuilder().append("分段前：").append("==").append(new_split);
                                 String other_split= splits.substring(start, splits.length());

                                 //当前color_current
                                 String current_split = splits.substring(start, idex_end);
                                 new StringBuilder().append("分段后：").append("==").append(current_split).append("=====").append(other_split);
                                 // When the cursor is at the very end, other_split is empty and no
                                 // paragraph is created.
                                 if(!other_split.equals("")){
                                     OrderRealTimeTextNewBean.Text text = new OrderRealTimeTextNewBean.Text();
                                     text.setStartTime(newStartTime);
                                     text.setEndTime(list_text.get(_position).getEndTime());
                                     text.setSentences(other_split);
                                     text.setSpeakerName(list_text.get(_position).getSpeakerName());
                                     text.setSpeakerId(list_text.get(_position).getSpeakerId());
                                     text.setBgColor(list_text.get(_position).getBgColor());
                                     List<OrderRealTimeTextNewBean.Text.Detail> list_details = new ArrayList<>();
                                     // The new paragraph gets the rest of the split piece,
                                     // starting at the interpolated time, plus every later piece
                                     // unchanged.
                                     for(int t=0;t<detail.size();t++){
                                         if(t==i){
                                             //添加新时间
                                             if(!current_split.equals("")){
                                                 OrderRealTimeTextNewBean.Text.Detail detail1 = new OrderRealTimeTextNewBean.Text.Detail();
                                                 detail1.setSentences(current_split);
                                                 detail1.setStartTime(newStartTime);
                                                 detail1.setEndTime(detail.get(t).getEndTime());
                                                 list_details.add(detail1);
                                                 if(isContain){
                                                     OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark ();
                                                     mark.setStartTime(newStartTime);
                                                     mark.setEndTime(detail.get(t).getEndTime());
                                                     list_mark.add(mark);
                                                 }
                                             }
                                         }else if(t>i){
                                             OrderRealTimeTextNewBean.Text.Detail detail1 = new OrderRealTimeTextNewBean.Text.Detail();
                                             detail1.setSentences(detail.get(t).getSentences());
                                             detail1.setStartTime(detail.get(t).getStartTime());
                                             detail1.setEndTime(detail.get(t).getEndTime());
                                             list_details.add(detail1);
                                         }
                                     }
                                     text.setDetail(list_details);
                                     // The original paragraph is cut at the cursor and ends at the
                                     // split time. Its split piece keeps only the text before the
                                     // cursor.
                                     list_text.add(_position+1,text);
                                     detail.get(i).setEndTime(newStartTime);
                                     detail.get(i).setSentences(color_current);
                                     list_text.get(_position).setSentences(new_split);
                                     list_text.get(_position).setEndTime(newStartTime);
                                     if(isContain){
                                         OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark ();
                                         mark.setStartTime(detail.get(i).getStartTime());
                                         mark.setEndTime(detail.get(i).getEndTime());
                                         list_mark.add(mark);

                                     }
                                     //  detail 从i向后面的序列应该全部删除
                                     for(int k=0;k<detail.size();k++){
                                         if(k>i){
                                             detail.remove(k);
                                             k--;
                                         }
                                     }
                                     list_text.get(_position).setDetail(detail);
                                 }
                                 //当isContain==true才允许mark的修改
                                 if(isContain){
                                     for(int t=0;t<list_mark.size();t++){
                                         new StringBuilder().append(list_mark.get(t).getStartTime()).append("==").append(list_mark.get(t).getEndTime());
                                     }
                                     orderRealTimeTextNewBean.setMark(list_mark);
                                     orderRealTimeTextNewBean.setText(list_text);
                                 }
                                 adapter.replaceData(list_text);
                                 break;
                             }else{
                                 continue;
                             }
                         }

                     }else{
                         //修改输入文本，实时同步分段
                         if (count!=0) {
                             List<OrderRealTimeTextNewBean.Text.Detail> detail_list = list_text.get(_position).getDetail ();
                             for (Iterator<OrderRealTimeTextNewBean.Text.Detail> iterator = detail_list.iterator(); iterator.hasNext(); ) {
                                 OrderRealTimeTextNewBean.Text.Detail detail = iterator.next();
                                 idex_end += detail.getSentences().length();
                                 idex_start = idex_end - detail.getSentences().length();
                                 new StringBuilder().append("idex_start=").append(idex_start).append("==idex_end=").append(idex_end).append("==").append("start=").append(start);
                                 if (start >= idex_start && start <= idex_end) {
                                     String detail_value = detail.getSentences();
                                     String current = s.toString();
                                     list_text.get(_position).setSentences(current);
                                     String sub_S = current.substring(idex_start, idex_end + count);
                                     //修改detail
                                     detail.setSentences(current.substring(idex_start, idex_end + count));
                                     break;
                                 } else {
                                     continue;
                                 }
                             }
                             for (int i = 0; i < list_text.size(); i++) {
                                 new StringBuilder().append(list_text.get(i).getSentences());
                             }
                         } else {
                             // Deletion: getDelData trims the pieces for the removed range [start,
                             // start + before) measured on the old sentence, and the paragraph
                             // then takes the new text.
                             Gson gsons = new Gson();
                             String jsons = gsons.toJson(getDelData(start, (start + before), list_text.get(_position).getDetail(), list_text.get(_position).getSentences()));
                             List<OrderRealTimeTextNewBean.Text.Detail> delData = getDelData(start, (start + before), list_text.get(_position).getDetail(), list_text.get(_position).getSentences());
                             list_text.get(_position).setSentences(s.toString());
                             list_text.get(_position).setDetail(delData);
                             Gson gsons1 = new Gson();
                             String jsons1 = gsons1.toJson(list_text.get(_position));
                             new StringBuilder().append(jsons1);
                             for (int i = 0; i < list_text.size(); i++) {
                                 new StringBuilder().append(list_text.get(i).getSentences());
                             }
                         }
                     }
                   }catch (Exception e){
                       new StringBuilder().append(e.getMessage()).append("");
                   }
                }
           }

            @Override
            public void onKey(EditText editText,int keyCode,KeyEvent event, int _position) {
                new StringBuilder().append("onKey==").append(editText.getText().toString());
              if(isEidt){
                  if (keyCode == KeyEvent.KEYCODE_DEL) {
                  if (event.getAction() == KeyEvent.ACTION_DOWN) {
                      //退格事件
                      new StringBuilder().append(editText.getSelectionStart()).append("");
                      setdel(editText.getSelectionStart(),_position,editText);
                  }
              }
            }
           }
        });

        // 监听 View 的触摸事件
        mRvList.setOnTouchListener (new View.OnTouchListener() {
            // Any touch on the list pauses playback and stops the update loop, so auto-scroll will
            // not fight the user. Returning isMScroll lets the overlay state block list scrolling.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isUserTouch = true;
                if(mediaPlayer!= null&&mediaPlayer.isPlaying()){
                    mIvPlayPause.setImageResource (R.mipmap.ic_rt_play_zld);
                    mediaPlayer.pause ();
                    disposable();
                }
                return isMScroll;
            }
        });

        // Enter hides the keyboard and runs search twice: the empty search clears the old
        // highlight state and counters, and the second applies the new keyword.
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == keyEvent.ACTION_DOWN) {
//                    隐藏软键盘
                    ((InputMethodManager)SwitchTextDetailV3Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SwitchTextDetailV3Activity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search("");
                    search(mEtSearch.getText().toString().trim());
                }
                return false;
            }
        });

    }

    // 按开始时间比较两个标记
    private static int compareMarkByStartTime(MyMarkBean bean, MyMarkBean bean1) {
        if (Integer.parseInt(bean.getStartTime()) < Integer.parseInt(bean1.getStartTime())) {
            return -1;
        }
        if (Integer.parseInt(bean.getStartTime()) == Integer.parseInt(bean1.getStartTime())) {
            return 0;
        }
        return 1;
    }

    /**
     * Resets the icon and time label only. The update interval keeps running, but the position no
     * longer changes, so it redraws nothing.
     */
    private void onPlaybackCompleted(MediaPlayer mp) {
        mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
        mTvSchedule.setText("00:00");
    }

    /**
     * Duration is kept in whole seconds for the time check, while the seek bar and dots use
     * milliseconds. For 125900 ms, dur is 125. An auto-submit request from the extras is acted on
     * only now that dur is known.
     */
    private void onPrepared(MediaPlayer mp) {
        dur = mp.getDuration() / 1000;
        mTvFileDuration.setText(TimeFormatUtils.formatTime(mp.getDuration()));
        mTvTotalTime.setText(TimeFormatUtils.formatTime(mp.getDuration()));
        seekbarPlaybar_zxh.setProgress(0);
        seekbarPlaybar_zxh.setMax(mp.getDuration());
        dot_view.setMaxProgress(mp.getDuration());
        isPrepare = true;
        if (isShowSubmitPop) {
            setIsTime(1);
        }
    }

    /**
     * 播放时间更新
     */
    private void playTimeUpdata(MediaPlayer mediaPlayer) {
        if (isEidt) {
            isTextWatcher = true;
        }
        disposable();
        disposable = Observable.interval(500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> updatePlayProgress(mediaPlayer, aLong));
    }

    /**
     * Rebuilds highlights only when the position has moved, so a paused player costs one
     * comparison per tick. Other rows are rebound with notifyItemChanged. The playing row is
     * repainted directly, or, if it is off screen, playback pauses, the list scrolls once, and a
     * posted runnable resumes or repaints once the row exists.
     */
    private void updatePlayProgress(MediaPlayer player, Long aLong) throws Exception {
        try {
            if (currentTime != player.getCurrentPosition()) {
                currentTime = player.getCurrentPosition();
                new StringBuilder().append(currentTime).append("");
                SpannableString spannableStringBuilder = getClickableSpan();
                if (spannableStringBuilder != null) {
                    for (int i = 0; i < list_text.size(); i++) {
                        if (i != item_position) {
                            List<OrderRealTimeTextNewBean.Text.Detail> detail = list_text.get(i).getDetail();
                            int lastIndex = 0;
                            SpannableString itemSpannable = new SpannableString(list_text.get(i).getSentences());
                            if (detail != null) {
                                for (OrderRealTimeTextNewBean.Text.Detail bean : detail) {
                                    if (bean != null) {
                                        String content = bean.getSentences();
                                        if (content.equals("")) {
                                            continue;
                                        }
                                        boolean is_mark = false;
                                        if (list_mark != null && list_mark.size() > 0) {
                                            for (OrderRealTimeTextNewBean.Mark markBean : list_mark) {
                                                if (markBean.getStartTime().equals(bean.getStartTime()) && markBean.getEndTime().equals(bean.getEndTime())) {
                                                    is_mark = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (is_mark) {
                                            ClickableColorSpan clickableColorSpan = new ClickableColorSpan(2) {
                                                @Override
                                                public void onClick(@NonNull View widget) {
                                                    setDoubleClick(widget, bean.getStartTime(), bean.getEndTime());
                                                }
                                            };
                                            itemSpannable.setSpan(clickableColorSpan, lastIndex, lastIndex + content.length(), 33);
                                        } else {
                                            ClickableColorSpan clickableColorSpan = new ClickableColorSpan(1) {
                                                @Override
                                                public void onClick(@NonNull View widget) {
                                                    setDoubleClick(widget, bean.getStartTime(), bean.getEndTime());
                                                }
                                            };
                                            itemSpannable.setSpan(clickableColorSpan, lastIndex, lastIndex + content.length(), 33);
                                        }
                                        lastIndex += content.length();
                                    }
                                }
                            }
                            adapter.notifyItemChanged(i);
                        }
                    }
                    new StringBuilder().append(item_position).append("==");
                    EditText editText = (EditText) adapter.getViewByPosition(item_position, R.id.et_result);
                    if (editText != null) {
                        renderResults(editText, spannableStringBuilder);
                    } else {
                        isplay_statue = mediaPlayer.isPlaying();
                        if (isplay_statue) {
                            mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                            mediaPlayer.pause();
                            disposable();
                        }
                        // The guard makes the scroll happen once. Later ticks wait for the posted
                        // runnable to find the laid-out row and clear isclick_hd.
                        if (isclick_hd == false) {
                            isclick_hd = true;
                            setscrollToPosition(item_position);
                        }
                        // 等列表滚动到当前条目后再恢复播放或重新渲染
                        mRvList.post(() -> {
                            EditText editText2 = (EditText) adapter.getViewByPosition(item_position, R.id.et_result);
                            if (editText2 != null) {
                                isclick_hd = false;
                                isUserTouch = false;
                                if (isplay_statue) {
                                    mIvPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);
                                    mediaPlayer.start();
                                    playTimeUpdata(mediaPlayer);
                                } else {
                                    renderResults(editText2, spannableStringBuilder);
                                }
                            }
                        });
                    }
                }
            }
            // Seek bar and time label are updated on every tick, even when the highlight was not
            // rebuilt.
            seekbarPlaybar_zxh.setProgress(player.getCurrentPosition());
            mTvSchedule.setText(TimeFormatUtils.formatTime(player.getCurrentPosition()));
        } catch (Exception e) {
            new StringBuilder().append("eee1").append(e.toString());
        }
    }

    /**
     * One immediate, unscheduled pass of the same highlight update as updatePlayProgress. It also
     * paints the playing row without checking that its view exists.
     */
    private void playTimeUpdata1(MediaPlayer mediaPlayer) {
        if (isEidt) {
            isTextWatcher = true;
        }
        try {
            if (currentTime != mediaPlayer.getCurrentPosition()) {
                currentTime = mediaPlayer.getCurrentPosition();
                SpannableString spannableStringBuilder = getClickableSpan();
                if (spannableStringBuilder != null) {
                    for (int i = 0; i < list_text.size(); i++) {
                        if (i != item_position) {
                            List<OrderRealTimeTextNewBean.Text.Detail> detail = list_text.get(i).getDetail();
                            int lastIndex = 0;
                            SpannableString itemSpannable = new SpannableString(list_text.get(i).getSentences());
                            for (OrderRealTimeTextNewBean.Text.Detail bean : detail) {
                                String content = bean.getSentences();
                                if (content.equals("")) {
                                    continue;
                                }
                                boolean is_mark = false;
                                if (list_mark != null && list_mark.size() > 0) {
                                    for (OrderRealTimeTextNewBean.Mark markBean : list_mark) {
                                        if (markBean.getStartTime().equals(bean.getStartTime()) && markBean.getEndTime().equals(bean.getEndTime())) {
                                            is_mark = true;
                                            break;
                                        }
                                    }
                                }
                                if (is_mark) {
                                    ClickableColorSpan clickableColorSpan = new ClickableColorSpan(2) {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            setDoubleClick(widget, bean.getStartTime(), bean.getEndTime());
                                        }
                                    };
                                    itemSpannable.setSpan(clickableColorSpan, lastIndex, lastIndex + content.length(), 33);
                                } else {
                                    ClickableColorSpan clickableColorSpan = new ClickableColorSpan(1) {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            setDoubleClick(widget, bean.getStartTime(), bean.getEndTime());
                                        }
                                    };
                                    itemSpannable.setSpan(clickableColorSpan, lastIndex, lastIndex + content.length(), 33);
                                }
                                lastIndex += content.length();
                            }
                            adapter.notifyItemChanged(i);
                        }
                    }
                    renderResults((EditText) adapter.getViewByPosition(item_position, R.id.et_result), spannableStringBuilder);
                }
            }
            mTvSchedule.setText(TimeFormatUtils.formatTime(mediaPlayer.getCurrentPosition()));
            seekbarPlaybar_zxh.setProgress(mediaPlayer.getCurrentPosition());
        } catch (Exception e) {
            new StringBuilder().append("eee2").append(e.toString());
        }
    }

    /**
     * Auto-scroll during playback. It does nothing while the user touches the list or when paused.
     * The target is the row's Y plus the EditText's Y, plus the bottom of the line that holds the
     * playing piece, minus the list height, plus 500. The piece is located with indexOf, so its
     * first occurrence in the paragraph decides the line.
     */
    private void scrollToPlayIndex(EditText editText) {
        new StringBuilder().append("isUserTouch:").append(isUserTouch);
        if (isUserTouch || !mediaPlayer.isPlaying()) {
            return;
        }
        float y = ((View) editText.getParent()).getY();
        new StringBuilder().append("y2:").append(y);
        float v = editText.getY() + y;

        new StringBuilder().append("y:").append(v);
        if (currentRealTimeTextBean != null) {
            int index = editText.getText().toString().indexOf(currentRealTimeTextBean.getSentences());
            int scrooly = (int) (v + getTextViewSelectionBottomY(editText, index)) - mRvList.getHeight() + 500;
            new StringBuilder().append("scrooly:").append(scrooly);
            new StringBuilder().append("getScrollY():").append(mRvList.getScrollY());
            if (index != -1)
                if (scrooly > 0)
                    if (scrooly > mRvList.getScrollY()) {
                        mRvList.scrollBy(0, scrooly);
                    }
            if (index != -1)
                if (scrooly > 0) {
                    if (mRvList.getScrollY() - scrooly > mRvList.getHeight()) {
                        int a = scrooly - mRvList.getHeight();
                        mRvList.scrollBy(0, a);
                    }
                }
            if (scrooly < 0) {
                mRvList.scrollBy(0, 0);
            }
        }
    }

    /**
     * Same scroll calculation as scrollToPlayIndex but without the touch and playing checks, so
     * search navigation can move the list while paused.
     */
    private void scrollToPlayIndex1(EditText editText) {
        float y = ((View) editText.getParent()).getY();
        new StringBuilder().append("y2:").append(y);
        float v = editText.getY() + y;

        new StringBuilder().append("y:").append(v);
        if (currentRealTimeTextBean != null) {
            int index = editText.getText().toString().indexOf(currentRealTimeTextBean.getSentences());
            int scrooly = (int) (v + getTextViewSelectionBottomY(editText, index)) - mRvList.getHeight() + 500;
            new StringBuilder().append("scrooly:").append(scrooly);
            new StringBuilder().append("getScrollY():").append(mRvList.getScrollY());
            if (index != -1)
                if (scrooly > 0)
                    if (scrooly > mRvList.getScrollY()) {
                        mRvList.scrollBy(0, scrooly);
                    }
            if (index != -1)
                if (scrooly > 0) {
                    if (mRvList.getScrollY() - scrooly > mRvList.getHeight()) {
                        int a = scrooly - mRvList.getHeight();
                        mRvList.scrollBy(0, a);
                    }
                }
            if (scrooly < 0) {
                mRvList.scrollBy(0, 0);
            }
        }
    }

    /**
     * Opens plain translation with the whole transcript text.
     */
    private void onTranslateSelected(String id, String per) {
        startActivity(TranslateActivity.class, TranslateActivity.setParams(name, id, per, getContent()));
    }

    /**
     * Opens translation by audio id. The code and name arguments go in the same positions as in
     * onTranslateSelected.
     */
    private void onTranslateNewSelected(String id, String per) {
        startActivity(TranslateNewActivity.class, TranslateNewActivity.setParams(name, id, per, audioFileBean.getAudioId() + ""));
    }

    /**
     * Polling tick from startTimer. It sets isShowErrDialog and asks for the order detail with
     * false as the last argument, and any exception is discarded.
     */
    private void onTimerTick(Long aLong) throws Exception {
        try {
            isShowErrDialog = true;
            mPresenter.requestOrderDetail(orderId, audioFileBean.getServerFileId(), false);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Saves one kind of change. A snapshot bean is built from setting, roles, marks and
     * per-paragraph copies, plus a flat list of every piece with its times parsed as longs. Types:
     * 1 add mark, 2 remove mark, 3 speaker visibility, 4 time visibility, 5 roles and text, 6 full
     * save. Sample audios (-1 to -3) apply types 1 to 5 locally at once. Everything else, and type
     * 6 always, goes to the presenter, whose reply arrives in showVoiceTextOrderEdit.
     */
    private void savaData(int type, String startTime, String endTime) {
        OrderRealTimeTextNewBean bean = new OrderRealTimeTextNewBean();
        bean.setSetting(setting);
        bean.setRole(list_role);
        bean.setMark(list_mark);
        List<OrderRealTimeTextNewBean.Text> text = new ArrayList<>();
        List<OrderRealTimeTextBean> data = new ArrayList<>();
        if (list_text != null && list_text.size() > 0) {
            for (OrderRealTimeTextNewBean.Text text1 : list_text) {
                OrderRealTimeTextNewBean.Text bean1 = new OrderRealTimeTextNewBean.Text();
                bean1.setSentences(text1.getSentences());
                bean1.setDetail(text1.getDetail());
                bean1.setStartTime(text1.getStartTime());
                bean1.setEndTime(text1.getEndTime());
                bean1.setSpeakerId(text1.getSpeakerId());
                text.add(bean1);
                if (text1.getDetail() != null && text1.getDetail().size() > 0) {
                    for (OrderRealTimeTextNewBean.Text.Detail param : text1.getDetail()) {
                        OrderRealTimeTextBean orderRealTimeTextBean = new OrderRealTimeTextBean();
                        orderRealTimeTextBean.setEndTime(Long.parseLong(param.getEndTime()));
                        orderRealTimeTextBean.setStartTime(Long.parseLong(param.getStartTime()));
                        orderRealTimeTextBean.setSentences(param.getSentences());
                        data.add(orderRealTimeTextBean);
                    }
                }
            }
        }
        bean.setText(text);
        if (type == 1) {
            // An identical mark already present makes the add return silently, with no toast and
            // no save.
            if (list_mark != null && list_mark.size() > 0) {
                for (OrderRealTimeTextNewBean.Mark markBean : list_mark) {
                    if (markBean.getEndTime().equals(endTime) && markBean.getStartTime().equals(startTime)) {
                        return;
                    }
                }
            }
            OrderRealTimeTextNewBean.Mark markBean = new OrderRealTimeTextNewBean.Mark();
            markBean.setEndTime(endTime);
            markBean.setStartTime(startTime);
            // The click time of a manual mark is its start time.
            markBean.setClick_time(startTime);
            list_mark.add(markBean);
            bean.setMark(list_mark);
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setMark(list_mark);
                showToast("添加标记成功");
                SaveSampleAudio(new Gson().toJson(bean), audioFileBean.getAudioId());
                adapter.replaceData(list_text);
            } else {
                new Gson().toJson(list_mark);
                mPresenter.saveVoiceTextOrder(type, orderId, new Gson().toJson(data), new Gson().toJson(bean), getContent());
            }
        } else if (type == 2) {
            // Removes only the first mark with these exact times.
            if (list_mark != null) {
                for (int i = 0; i < list_mark.size(); i++) {
                    if (list_mark.get(i).getEndTime().equals(endTime) && list_mark.get(i).getStartTime().equals(startTime)) {
                        list_mark.remove(i);
                        break;
                    }
                }
                bean.setMark(list_mark);
            }
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setMark(list_mark);
                orderRealTimeTextNewBean.setMark(list_mark);
                adapter.replaceData(list_text);
                showToast("删除标记成功");
                if (myMarkPop != null) {
                    myMarkPop.setui(orderRealTimeTextNewBean);
                }
                SaveSampleAudio(new Gson().toJson(bean), audioFileBean.getAudioId());
            } else {
                mPresenter.saveVoiceTextOrder(type, orderId, new Gson().toJson(data), new Gson().toJson(bean), getContent());
            }
        } else if (type == 3) {
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setSetting(setting);
                adapter.setVisibilityName(setting.isIsShowSpeaker());
                adapter.replaceData(list_text);
                bean.setSetting(setting);
                SaveSampleAudio(new Gson().toJson(bean), audioFileBean.getAudioId());
            } else {
                mPresenter.saveVoiceTextOrder(type, orderId, new Gson().toJson(data), new Gson().toJson(bean), getContent());
            }
        } else if (type == 4) {
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setSetting(setting);
                adapter.setVisibilityTime(setting.isIsShowTime());
                adapter.replaceData(list_text);
                bean.setSetting(setting);
                SaveSampleAudio(new Gson().toJson(bean), audioFileBean.getAudioId());
            } else {
                mPresenter.saveVoiceTextOrder(type, orderId, new Gson().toJson(data), new Gson().toJson(bean), getContent());
            }
        } else if (type == 5) { //替换角色
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setRole(list_role);
                orderRealTimeTextNewBean.setText(list_text);
                adapter.replaceData(list_text);
                bean.setRole(list_role);
                bean.setText(list_text);
                SaveSampleAudio(new Gson().toJson(bean), audioFileBean.getAudioId());
            } else {
                mPresenter.saveVoiceTextOrder(type, orderId, new Gson().toJson(data), new Gson().toJson(bean), getContent());
            }
        } else if (type == 6) {
            mPresenter.saveVoiceTextOrder(type, orderId, new Gson().toJson(data), new Gson().toJson(bean), getContent());
        }
    }

    /**
     * Search scroll used by the previous button. It uses the same target as scrollToPlayIndex, but
     * a negative target scrolls the list up by that amount instead of not moving.
     */
    private void scrollToPlayIndex2(EditText edi) {
        float y2 = ((View) edi.getParent()).getY();
        float y1 = edi.getY() + y2;

        if (currentRealTimeTextBean != null) {
            int index = edi.getText().toString().indexOf(currentRealTimeTextBean.getSentences());
            int bottomY = getTextViewSelectionBottomY(edi, index);

            int scrooly = (int) (y1 + bottomY);
            //距离滚动距离
            scrooly = scrooly - mRvList.getHeight() + 500;
            //说明是向下滑动
            if (index != -1 && scrooly > 0 && scrooly > mRvList.getScrollY()) {
                mRvList.scrollBy(0, scrooly);
            }
            //向上滑动 但是差距很大
            if (index != -1 && scrooly > 0 && mRvList.getScrollY() - scrooly > mRvList.getHeight()) {
                int offset = scrooly - mRvList.getHeight();
                mRvList.scrollBy(0, offset);
            }
            if (scrooly < 0) {
                mRvList.scrollBy(0, scrooly);
            }
        }


    }

    /**
     * Resets the search counters, gives the keyword to the adapter for highlighting, and counts
     * every occurrence in the matching paragraphs. With "ab" over "abab","x","ab" the label reads
     * 0/3. An empty keyword still matches every paragraph through contains(""), so clearing the
     * search also runs updateYellowMarkedContent.
     */
    private void search(String content) {

        sum_num = 0;
        click_num = 0;
        setviewhit(mIvPrevious, 2);
        adapter.setKeyword(content);

        yellowMarkedContent = searchYellowMarkedContent(content);

        if (!content.equals("")) {
            for (int i = 0; i < yellowMarkedContent.size(); i++) {
                List<Integer> keywordPositions = getKeywordPositions(yellowMarkedContent.get(i), content);
                sum_num += keywordPositions.size();
            }
            if (sum_num > 0) {
                mTvNum.setVisibility(View.VISIBLE);
            } else {
                mTvNum.setVisibility(View.GONE);
            }

        } else {
            mTvNum.setVisibility(View.GONE);
        }
        mTvNum.setText(click_num + "/" + sum_num);
        temp_pos = -1;
        temp_num = -1;
        temp_currentPosition = -1;

        if (yellowMarkedContent.size() == 0) {
            adapter.notifyDataSetChanged();
        } else {
            updateYellowMarkedContent(yellowMarkedContent);
        }
    }


    /**
     * Returns the sentences that contain content, in list order. An empty content matches every
     * paragraph.
     */
    private List<String> searchYellowMarkedContent(String content) {
        List<String> matchingStrings = new ArrayList<>();
        for (OrderRealTimeTextNewBean.Text textBean : list_text) {
            String text = textBean.getSentences();
            if (text.contains(content)) {
                matchingStrings.add(text);
            }
        }
        return matchingStrings;
    }

    /**
     * Scrolls so row p sits near the middle: the offset is half the list height minus half the
     * first visible child's height. A 1200 px list with a 300 px child gives 450. It needs at
     * least one laid-out child.
     */
    private void setscrollToPosition(int p) {
        LinearLayoutManager llm = (LinearLayoutManager) mRvList.getLayoutManager();
        llm.scrollToPositionWithOffset(p, mRvList.getHeight() / 2 - mRvList.getChildAt(0).getHeight() / 2);

    }


    /**
     * Shorthand for the boolean overload with isShowSubmitPop false. The int goes to key_from and
     * the string to key_order_id.
     */
    public static Bundle setParams(AudioFileBean audioFileBean, int type, String name) {
        return setParams(audioFileBean, type, name, false);
    }

    // 光标在段首时连续点击两次删除，把当前段合并到上一段
    private void setdel(int selection, int position, EditText editText) {
        // Works only with the cursor at position 0 of a paragraph after the first. The previous
        // paragraph takes the combined text, the later end time and both lists of pieces. The
        // current speaker is dropped. Marks stay valid because they are keyed by piece times.
        if (selection == 0 && position > 0) {
            if (!isExit) {
                isExit = true;
                showToast("连续点击删除按钮，合并段落");
                handler.sendEmptyMessageDelayed(0, 2000);
            } else {
                isExit = false;
                hideSoftInput(editText);
                if (list_text != null && list_text.size() > position) {
                    int previous = position - 1;
                    OrderRealTimeTextNewBean.Text previousText = list_text.get(previous);
                    OrderRealTimeTextNewBean.Text currentText = list_text.get(position);
                    previousText.setSentences(previousText.getSentences() + currentText.getSentences());
                    previousText.setEndTime(currentText.getEndTime());
                    List<OrderRealTimeTextNewBean.Text.Detail> details = new ArrayList<>();
                    if (previousText.getDetail() != null) {
                        details.addAll(previousText.getDetail());
                    }
                    if (currentText.getDetail() != null) {
                        details.addAll(currentText.getDetail());
                    }
                    previousText.setDetail(details);
                    list_text.remove(position);
                    adapter.replaceData(list_text);
                }
            }
        }
    }

    /**
     * Speed needs API 23 or higher. Setting playback params on a paused player starts it, so the
     * paused branch pauses again and restores the play icon.
     */
    private void setspeed(float speed) {
        try {
            if (mediaPlayer != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (mediaPlayer.isPlaying()) {
                        PlaybackParams params = new PlaybackParams();
                        params.setSpeed(speed);
                        mediaPlayer.setPlaybackParams(params);
                    } else {
                        // 设置倍速会开始播放，未播放时要暂停回去
                        PlaybackParams params = new PlaybackParams();
                        params.setSpeed(speed);
                        mediaPlayer.setPlaybackParams(params);
                        mediaPlayer.pause();
                        mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    }
                } else {
                    showToast("暂不支持倍速");
                }
            } else {
                showToast("正在初始话播放器");
            }
        } catch (Exception e) {
            showToast("暂不支持倍速");
        }
    }

    /**
     * Decides whether transcription can be submitted. VIP users, and users whose remaining time
     * covers dur, get the submit pop. For example, 3600 s of audio against 1800 remaining shows
     * the upgrade dialog. When the request came from the launch extras, the flag is cleared and
     * nothing is shown.
     */
    private void setIsTime(int type) {
        int dd = AppPrefs.getSurplusSwitchTime();
        new StringBuilder().append("setIsTime=dur=").append(dur).append(",surplusSwitchTime=").append(dd);
        if (AppPrefs.isCurrentVip()) {
            showAudio2TxtSubmitPop(type);
        } else if (dur <= dd) {
            showAudio2TxtSubmitPop(type);
        } else {
            if (isShowSubmitPop) {
                isShowSubmitPop = false;
                return;
            }else{
                click_vip_postion = "引导弹框_实时转写后发起高精转写";
                showVipHitDialog("本段音频时长" + TimeFormatUtils.formatDuration(dur), true, true,
                        "您剩余高精转写时长：" + TimeFormatUtils.formatDuration(dd) + "\n需开通会员");
            }
        }
    }

    /**
     * Labels the full-transcription bar by whether the file holds a partial transcript. The list's
     * bottom margin is 55 dp while the bar shows and 10 dp otherwise, so the bar does not cover
     * the last row. The secondary button's style depends on VIP status.
     */
    private void setLlAudioToTxt() {

        if (mLlAudioToTxt.getVisibility() == View.VISIBLE) {
            AudioFileBean fileBean = audioFileBean;
            if (fileBean != null) {
                if (fileBean.isSwitchPart()) {
                    tvAudioToTitle.setText("高精转写全文");
                } else {
                    tvAudioToTitle.setText("发起高精转写");
                }
            }
            setBottomMargin(mRvList, 55);
        } else {
            setBottomMargin(mRvList, 10);
        }
        if (!AppPrefs.isCurrentVip()) {
            tvDAudioToTitle.setBackgroundResource(R.drawable.jb_arc_details_dshrfl);
            tvDAudioToTitle.setTextColor(Color.parseColor("#785115"));
            tvDAudioToTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_next_n, 0);
        } else {
            tvDAudioToTitle.setBackgroundResource(R.drawable.bg_2187ff_line_r20);
            tvDAudioToTitle.setTextColor(Color.parseColor("#2187FF"));
            tvDAudioToTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_next_blue, 0);
        }
    }

    /**
     * Converts dp to pixels by truncation: 55 dp at density 2.75 is 151.25, which gives 151 px.
     * The view's layout params must be MarginLayoutParams.
     */
    private void setBottomMargin(View v, int marginDP) {
        float scale = getResources().getDisplayMetrics().density; // 获取屏幕密度
        int marginPixels = (int) (marginDP * scale);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.bottomMargin = marginPixels; // 设置 bottomMargin
        v.setLayoutParams(params);
    }

    private void showAudio2TxtSubmitDialog() {
        if (audio2TxtSubmitDialog == null) {
            audio2TxtSubmitDialog = new Audio2TxtSubmitDialog(this);

        }
        audio2TxtSubmitDialog.setdata(audioFileBean);
        audio2TxtSubmitDialog.show();
    }

    /**
     * After layout, places the mLlZd overlay against the visible list height. If the list shows
     * more than half the container, the overlay goes at visible height / 1.3 when the excess is
     * under 200 px and / 1.7 otherwise. A container of 1600 with a list of 1000 has an excess of
     * exactly 200, so the overlay goes at 588. Otherwise it goes 30 dp above the list's visible
     * bottom.
     */
    private void setzd() {
        mRvList.post(new Runnable() {
        @Override
        public void run() {
            int relativeHeight = getScrollViewVisibleHeight(mRlCon);
            int textHeight = getTextViewVisibleHeight(mRlCon, mRvList);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlZd.getLayoutParams();

            if (textHeight > relativeHeight / 2) {

                if (textHeight - relativeHeight / 2 < 200) {
                    Double ytemp = textHeight / 1.3;
                    lp.setMargins(0, new Double(ytemp).intValue(), 0, 0);
                    mLlZd.setLayoutParams(lp);

                } else {
                    Double ytemp = textHeight / 1.7;
                    lp.setMargins(0, new Double(ytemp).intValue(), 0, 0);
                    mLlZd.setLayoutParams(lp);
                }

            } else {
                lp.setMargins(0, textHeight - dip2px(SwitchTextDetailV3Activity.this, 30), 0, 0);
                mLlZd.setLayoutParams(lp);

            }
            isfk = true;
            mIvEdit.setVisibility(View.GONE);
            mTvSearch.setVisibility(View.GONE);
        }
    });

    }

    /**
     * Clicks the requested export button one second later, then clears shareIndex so reloads do
     * not repeat it. The click passes through onClick's repeat guard and transcript check like a
     * real tap.
     */
    private void shareTxtOrWord(){

        if (shareIndex == 1) {
            mLlContainerTxt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLlContainerTxt.performClick();
                    shareIndex = 0;
                }
            }, 1000);
        }

        if (shareIndex == 2) {
            mLlContainerWord.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLlContainerWord.performClick();
                    shareIndex = 0;
                }
            }, 1000);
        }
        if (shareIndex == 3) {
            mLlContainerPdf.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLlContainerPdf.performClick();
                    shareIndex = 0;
                }
            }, 1000);
        }
    }

    /**
     * Checks in order before submitting: the file exists, the duration is non-zero, the duration
     * is within the maximum (otherwise the split dialog), and the size is within the limit in MB
     * (a limit of 500 means 524,288,000 bytes, otherwise the compress dialog). Type 1 always uses
     * speaker mode 1. Other types use mode 2 only when onoff is "on". The language pop then opens
     * on top.
     */
    private void showAudio2TxtSubmitPop(int type) {
        if (!FileUtils.isFileExists(audioFileBean.getFileLocalPath())) {
            showToast(getResources().getString(R.string.toast_file_exist));
            return;
        }
        if (audioFileBean.getDuration() == 0) {
            showToast("音频文件异常");
            return;
        }
        int maxtime = AppPrefs.getVoiceTextMaxTime();
        if (audioFileBean.getDuration() > maxtime) {
            showSplitHitDialog();
            return;
        }
        int maxsize = AppPrefs.getAudioFileSizeLimit();
        if (audioFileBean.getFileSize() > maxsize * 1024 * 1024) {
            showOverSizeDialog(audioFileBean.getFileLocalPath(), audioFileBean.getTitle());
            return;
        }
        MobclickAgent.onEvent(this, "Zhtj_FileDetailFunction_ZX");
        if (audio2TxtSubmitPop == null) {
            audio2TxtSubmitPop = new Audio2TxtSubmitPop(this, 1);

        }
        if (type == 1) {
            audio2TxtSubmitPop.setAudioDetailSpeaker(1);
        } else {
            if (onoff.equals("on")) {
                audio2TxtSubmitPop.setAudioDetailSpeaker(2);
            } else {
                audio2TxtSubmitPop.setAudioDetailSpeaker(1);
            }
        }
        if (audioFileBean != null) {
            audio2TxtSubmitPop.setData(audioFileBean);
        } else {
            showToast("没有找到文件");
        }
        audio2TxtSubmitPop.showPopupWindow();

        showLangSelectV1Pop(type);
    }


    /**
     * Opens export settings for txt, word or pdf. The pop's choices go into setword, whose
     * arguments mean speaker names, timestamps and plain text. Empty text skips the export. The
     * pop is dropped afterwards, so the next export builds a new one.
     */
    private void showAudioImportHitPop(String type, String path) {
        if (audioImportHitPop == null) {
            audioImportHitPop = new AudioImportHitPop(this);

        }
        audioImportHitPop.setMark(list_mark);
        audioImportHitPop.setui(setting, list_text, mTvFileTitle.getText().toString());
        audioImportHitPop.setOnClickListener(new AudioImportHitPop.OnClickListener() {
            @Override
            public void tv_import(boolean isbox, boolean ischecksea, boolean isbroadcasts, String newname, boolean isorder, boolean istransverse, boolean istimestamp) {
                String exportText = setword(isbox,ischecksea, isbroadcasts);
                if (type.equals("txt")) {
                    if (!TextUtils.isEmpty(exportText)) {
                        mPresenter.saveAsTxtFile(AppConfig.EXPROT_TEXT, newname, exportText);
                    }
                } else if (type.equals("word")) {
                    if (!TextUtils.isEmpty(exportText))
                        mPresenter.saveAsDocxFromTemplate(AppConfig.EXPROT_TEXT, newname, exportText);
                } else if (type.equals("pdf")) {
                    if (!TextUtils.isEmpty(exportText))
                        mPresenter.saveAsPdfWithFont(AppConfig.EXPROT_TEXT, newname, exportText, path);
                }
                audioImportHitPop.dismiss();
                if (null != audioImportHitPop) {
                    audioImportHitPop = null;
                }
            }

            @Override
            public void tv_name(TextView tv) {
                showReNameDialog("文件名称", tv.getText().toString(), tv);
            }
        });
        audioImportHitPop.showPopupWindow();
    }

    /**
     * Shown when closing the progress dialog. The left button goes back to the progress dialog.
     * The right button detaches the presenter's view and cancels the running FFmpeg job.
     */
    private void showCancelHitDialog() {
        if (cancelHitDialog == null) {
            cancelHitDialog = new TitleDialog(this, "文件正在处理", "确定要取消吗？", "暂不", "确定");

        }
        cancelHitDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                cancelHitDialog.dismiss();
                progressDialog.show();
            }

            @Override
            public void rightBtn() {
                progressDialog.dismissDialog();
                cancelHitDialog.dismiss();
                mPresenter.detachView();
                FFmpeg.cancel();
            }
        });
        cancelHitDialog.show();
    }

    //长按弹窗
    private void showDoubleClickPop(int x, int y, String startTime, String endTime) {
        // Long-press menu for one piece, identified by its times. The menu shows the remove-mark
        // option when a mark with these exact times exists, and hides editing for sample audios.
        if (doubleClickPop == null) {
            doubleClickPop = new DoubleClickPop(this);
        }
        if (audioFileBean != null && (audioFileBean.getAudioId() == -1L || audioFileBean.getAudioId() == -2L || audioFileBean.getAudioId() == -3L)) {
            doubleClickPop.settv_edit_visi(false);
        }

        int isMark = 1;
        for (OrderRealTimeTextNewBean.Mark mark : list_mark) {
            if (mark.getStartTime().equals(startTime) && mark.getEndTime().equals(endTime)) {
                isMark = 2;
                break;
            }
        }
        doubleClickPop.setmarkvisi(isMark);
        doubleClickPop.setOnItemChildClickListener(new DoubleClickPop.OnDoubleClickPopChildClickListener() {
            @Override
            public void clickBj(int type) {
                if (type == 1) {
                    MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "添加标记"));
                    //添加
                    savaData(1, startTime, endTime);
                } else {
                    MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "取消标记"));
                    //取消
                    savaData(2, startTime, endTime);
                }
                doubleClickPop.dismiss();
            }

            @Override
            public void clickedit() {
                // 点击一次编辑
                mRlTitle.setVisibility(View.VISIBLE);
                mLlSearch.setVisibility(View.GONE);
                mIvEdit.post(new Runnable() {
                    @Override
                    public void run() {
                        mIvEdit.performClick();
                    }
                });
                doubleClickPop.dismiss();

            }

            @Override
            public void clickCopy() {
                // Copies the first piece that lies inside its paragraph's time range and covers
                // the requested times.
                for (OrderRealTimeTextNewBean.Text text : list_text) {
                    if (Integer.parseInt(startTime) >= Integer.parseInt(text.getStartTime()) && Integer.parseInt(endTime) <= Integer.parseInt(text.getEndTime())) {
                        for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                            if (Integer.parseInt(startTime) >= Integer.parseInt(detail.getStartTime()) && Integer.parseInt(endTime) <= Integer.parseInt(detail.getEndTime())) {
                                String str = detail.getSentences();
                                if (!TextUtils.isEmpty(str)) {
                                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    ClipData mClipData = ClipData.newPlainText("", str);
                                    cm.setPrimaryClip(mClipData);
                                    showToast(getString(R.string.toast_copy_suc));
                                }
                                break;
                            }
                        }
                    }
                }
                doubleClickPop.dismiss();
            }
        });
        doubleClickPop.showPopupWindow(x, y);
    }

    //选择速度
    private void showDoubleSpeedPop() {
        if (doubleSpeedPop == null) {
            doubleSpeedPop = new DoubleSpeedPop(SwitchTextDetailV3Activity.this);
        }
        doubleSpeedPop.setui(speed_pos);
        doubleSpeedPop.setOnItemClickListener(new DoubleSpeedPop.OnItemClickListener() {
            @Override
            public void onSpeed(int pos, DoubleSpeedBean bean) {
                speed_pos = pos;
                mTvPlaySd.setText(bean.getName());
                setspeed(bean.getCode());
            }
        });
        doubleSpeedPop.showPopupWindow();
    }

    private void showErrorDialog(String status1, String status2, String nid) {
        if (errorHitDialog == null) {
            errorHitDialog = new ErrorHitDialog(this);
        }
        errorHitDialog.setKfVisible(true);
        errorHitDialog.setContent(status1);
        errorHitDialog.setMsg(status2);
        errorHitDialog.setErrorMsg(nid);
        errorHitDialog.setListener(new ErrorHitDialog.SubmitListener() {
            @Override
            public void onkf(View view) {

            }

            @Override
            public void onSave() {

            }
        });
        errorHitDialog.show();
    }

    /**
     * The pop is built once with the first bean, and later calls only reset its data.
     */
    private void showExportAuidoPopup(AudioFileBean mAudioBean) {
        if (exportAuidoPopup == null) {
            exportAuidoPopup = new ExportAuidoPopup(SwitchTextDetailV3Activity.this, mAudioBean, AppConfig.EXPROT_BASE_PATH);
            exportAuidoPopup.setPopupGravity(Gravity.BOTTOM);
        } else {
            exportAuidoPopup.resetData(mAudioBean);
        }
        exportAuidoPopup.showPopupWindow();
    }

    /**
     * Copies the audio into the export folder. With a bean the file is named from its title.
     * Without one, it is named from inputFilePath. The dialog's text is fixed when it is first
     * built, but the listener is replaced each time so the latest arguments are used.
     */
    private void showExportDialog(AudioFileBean audioFileBean, String inputFilePath) {
        if (exportHitDialog == null) {
            String message = "导出位置：\n" + AppPaths.EXPORT_DIR;
            exportHitDialog = new TitleDialog(this, getResources().getString(R.string.dialog_title_export), message, null, "确认");
        }
        exportHitDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                exportHitDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String outputPath = AppPaths.EXPORT_DIR;
                FileUtils.createOrExistsDir(outputPath);
                if (audioFileBean == null) {
                    String name = new File(inputFilePath).getName();
                    String tar = outputPath + name + "." + StringUtils.getAudioExtension(inputFilePath);
                    boolean res = FileUtils.copy(inputFilePath, tar);
                    if (res) {
                        showToast("导出成功");
                    }
                } else {
                    String name = audioFileBean.getTitle();
                    String tar = outputPath + name + "." + StringUtils.getAudioExtension(audioFileBean.getFileLocalPath());
                    boolean res = FileUtils.copy(audioFileBean.getFileLocalPath(), tar);
                    if (res) {
                        showToast("导出成功");
                    }
                }
                exportHitDialog.dismiss();
            }
        });
        exportHitDialog.show();
    }

    /**
     * Export and share choices for the audio file. With a local bean, the file is copied into the
     * export folder on a worker thread and shared on the UI thread. Without one, downloadUsed is
     * set to 4 to 7 and showDownloadAudioTmp finishes the job after the download.
     */
    private void showFileListAudioExportDialog() {
        if (fileListAudioExportDialog == null) {
            fileListAudioExportDialog = new FileListAudioExportDialog(this);
        }
        fileListAudioExportDialog.setOnItemClickListener(new FileListAudioExportDialog.OnItemClickListener() {
            @Override
            public void onDownloadPhoto(View view) {
                //导出到本地
                if (audioFileBean != null) {
                    showExportDialog(audioFileBean, "");
                    fileListAudioExportDialog.dismiss();
                } else {
                    downloadUsed = 4;
                    mPresenter.downloadImagePreview(playUrl, name);
                }

            }

            @Override
            public void onDownloadWx(View view) {
                if (audioFileBean != null) {
                    showLoadingDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File f = new File(audioFileBean.getFileLocalPath());
                            String outpath = AppStoragePaths.getExportDir() + audioFileBean.getTitle() + "." + StringUtils.getAudioExtension(f.getName());
                            FileUtils.copy(audioFileBean.getFileLocalPath(), outpath);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ShareUtils.shareFileToPackage(SwitchTextDetailV3Activity.this, outpath, ShareUtils.WECHAT_PACKAGE);
                                }
                            });
                        }
                    }).start();

                } else {
                    downloadUsed = 5;
                    mPresenter.downloadImagePreview(playUrl, name);
                }

            }

            @Override
            public void onDownloadQQ(View view) {
                if (audioFileBean != null) {
                    showLoadingDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File f = new File(audioFileBean.getFileLocalPath());
                            String outpath = AppStoragePaths.getExportDir() + audioFileBean.getTitle() + "." + StringUtils.getAudioExtension(f.getName());
                            FileUtils.copy(audioFileBean.getFileLocalPath(), outpath);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ShareUtils.shareFileToPackage(SwitchTextDetailV3Activity.this, outpath, ShareUtils.QQ_PACKAGE);
                                }
                            });
                        }
                    }).start();

                } else {
                    downloadUsed = 6;
                    mPresenter.downloadImagePreview(playUrl, name);
                }


            }

            @Override
            public void onDownloadMore(View view) {
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "音频文件"));

                if (audioFileBean != null) {
                    showLoadingDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File f = new File(audioFileBean.getFileLocalPath());
                            String outpath = AppStoragePaths.getExportDir() + audioFileBean.getTitle() + "." + StringUtils.getAudioExtension(f.getName());
                            FileUtils.copy(audioFileBean.getFileLocalPath(), outpath);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ShareUtils.shareFile(SwitchTextDetailV3Activity.this, outpath);
                                }
                            });
                        }
                    }).start();

                } else {
                    downloadUsed = 7;
                    mPresenter.downloadImagePreview(playUrl, name);
                }

            }
        });
        fileListAudioExportDialog.show();
    }

    /**
     * Builds a new share pop each time. The text export actions refuse to run while status is 1 to
     * 3. With no transcript they either report that there is nothing to share (status 4) or start
     * transcription with setIsTime(1). Otherwise they go through the presenter's permission check,
     * which calls showSubmit and then clickView.
     */
    private void showFileListAudioSharePop() {
        if(audioFileBean!=null&&(audioFileBean.getAudioId()==-1||audioFileBean.getAudioId()==-2||audioFileBean.getAudioId()==-3)){
            // Placeholder audio ids are assigned the currently selected folder
            audioFileBean.setFolderName(AppPrefs.getCurFolderName());
            audioFileBean.setFolderId(AppPrefs.getCurFolderId());
        }
        if (null != fileListAudioSharePop) {
            fileListAudioSharePop = null;
        }
        fileListAudioSharePop = new FileListAudioSharePop(this);
        fileListAudioSharePop.setFileAudioFnType(Is_deduct_texttime);
        fileListAudioSharePop.setOnItemClickListener(new FileListAudioSharePop.OnItemClickListener() {
            @Override
            public void onShareSmUrl() {
                is_private = "1";
                showFileListAudioUrlExportDialog();
            }

            @Override
            public void onShareUrl() {
                is_private = "0";
                showFileListAudioUrlExportDialog();
            }

            @Override
            public void onShareTxt() {
                if (status == 1 || status == 2 || status == 3) {
                    showToast("\u8bf7\u7b49\u5f85\u8f6c\u5199\u7ed3\u679c");
                    return;
                }
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "\u8be6\u60c5\u9875", "Um_Key_Type", "\u5bfc\u51faTXT"));
                click_vip_postion = "\u5f15\u5bfc\u5f39\u6846_\u5206\u4eab\u6587\u6863\u3010\u5bfc\u51fa\u6587\u5b57\u3011";
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("\u6ca1\u6709\u53ef\u5206\u4eab\u7684\u6587\u672c");
                    } else {
                        showToast("\u8bf7\u5148\u8f6c\u5199\u5f53\u524d\u97f3\u9891");
                        setIsTime(1);
                    }
                    return;
                }
                mPresenter.submitOrRequestPermission(mLlContainerTxt);
            }

            @Override
            public void onShareWord() {
                if (status == 1 || status == 2 || status == 3) {
                    showToast("\u8bf7\u7b49\u5f85\u8f6c\u5199\u7ed3\u679c");
                    return;
                }
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "\u8be6\u60c5\u9875", "Um_Key_Type", "\u5bfc\u51faword"));
                click_vip_postion = "\u5f15\u5bfc\u5f39\u6846_\u5206\u4eab\u6587\u6863\u3010\u5bfc\u51fa\u6587\u5b57\u3011";
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("\u6ca1\u6709\u53ef\u5206\u4eab\u7684\u6587\u672c");
                    } else {
                        showToast("\u8bf7\u5148\u8f6c\u5199\u5f53\u524d\u97f3\u9891");
                        setIsTime(1);
                    }
                    return;
                }
                mPresenter.submitOrRequestPermission(mLlContainerWord);
            }

            @Override
            public void onSharePdf() {
                if (status == 1 || status == 2 || status == 3) {
                    showToast("\u8bf7\u7b49\u5f85\u8f6c\u5199\u7ed3\u679c");
                    return;
                }
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("\u6ca1\u6709\u53ef\u5206\u4eab\u7684\u6587\u672c");
                    } else {
                        showToast("\u8bf7\u5148\u8f6c\u5199\u5f53\u524d\u97f3\u9891");
                        setIsTime(1);
                    }
                    return;
                }
                mPresenter.submitOrRequestPermission(mLlContainerPdf);

                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "\u8be6\u60c5\u9875", "Um_Key_Type", "\u5bfc\u51faPDF"));
            }

            @Override
            public void onShareZm() {
                if (status == 1 || status == 2 || status == 3) {
                    showToast("\u8bf7\u7b49\u5f85\u8f6c\u5199\u7ed3\u679c");
                    return;
                }
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("\u6ca1\u6709\u53ef\u5206\u4eab\u7684\u6587\u672c");
                    } else {
                        showToast("\u8bf7\u5148\u8f6c\u5199\u5f53\u524d\u97f3\u9891");
                        setIsTime(1);
                    }
                    return;
                }
                mPresenter.saveSrtToFile(list_text, mTvFileTitle.getText().toString());
            }

            @Override
            public void onShareFile() {
                showFileListAudioExportDialog();
            }

            @Override
            public void onShareCt() {
                if (status == 1 || status == 2 || status == 3) {
                    showToast("\u8bf7\u7b49\u5f85\u8f6c\u5199\u7ed3\u679c");
                }
            }

            // A local file opens video creation directly. Otherwise the file is downloaded first,
            // with downloadUsed 3.
            @Override
            public void onShareVideo() {
                final String path = AppPaths.SHARE_EXPORT_PATH;
                final String fileName = name;
                if(audioFileBean!=null){
                    Bundle arg = new Bundle();
                    arg.putString("key_for_path", audioFileBean.getFileLocalPath());
                    arg.putString("KEY_FOR_NAME", name);
                    ActivityRouter.openCreateVideo(SwitchTextDetailV3Activity.this, arg);
                }else {
                    downloadUsed = 3;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "\u8be6\u60c5\u9875", "Um_Key_Type", "\u751f\u6210\u89c6\u9891"));
            }
        });
        fileListAudioSharePop.showPopupWindow();
    }

    /**
     * Link sharing. Each choice stores a target index for showGetShareUrl_new: 1 WEIXIN, 2 QQ, 3
     * QR code, 4 copy link, 5 system share sheet, 6 WEIXIN_CIRCLE.
     */
    private void showFileListAudioUrlExportDialog() {
        if (null != fileListAudioUrlExportDialog) {
            fileListAudioUrlExportDialog = null;
        }
        fileListAudioUrlExportDialog = new FileListAudioUrlExportDialog(this);
        fileListAudioUrlExportDialog.setVisi(Integer.parseInt(is_private));
        fileListAudioUrlExportDialog.setOnItemClickListener(new FileListAudioUrlExportDialog.OnItemClickListener() {
            @Override
            public void onDownloadQQ(View view) {
                uploadAndShareUrl(2);
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "\u8be6\u60c5\u9875", "Um_Key_Type", "QQ"));
            }

            @Override
            public void onDownloadWx(View view) {
                uploadAndShareUrl(1);
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "\u8be6\u60c5\u9875", "Um_Key_Type", "\u5fae\u4fe1"));
            }

            @Override
            public void onDownloadPyq(View view) {
                uploadAndShareUrl(6);
            }

            @Override
            public void onDownloadRwm(View view) {
                uploadAndShareUrl(3);
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "\u8be6\u60c5\u9875", "Um_Key_Type", "\u4e8c\u7ef4\u7801"));
            }

            @Override
            public void onDownloadCopyUrl(View view) {
                uploadAndShareUrl(4);
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "\u8be6\u60c5\u9875", "Um_Key_Type", "\u590d\u5236\u94fe\u63a5"));
            }

            @Override
            public void onDownloadMore(View view) {
                uploadAndShareUrl(5);
            }
        });
        fileListAudioUrlExportDialog.show();
    }


    /**
     * Language choice for submission, rebuilt each time. Type 1 confirms straight into the submit
     * pop with no speaker count (-1). Type 2 hides this pop by making it transparent and asks for
     * a speaker count first. Dismissing this pop also closes the submit pop. The chosen code goes
     * to the cache under key 3.
     */
    private void showLangSelectV1Pop(int langType) {
        if (null != langSelectV1Pop) {
            langSelectV1Pop = null;
        }
        langSelectV1Pop = new LangSelectOfflineV1Pop(this);
        langSelectV1Pop.bindData(languageListBean_offline, langType);
        if (langType == 1) {
            langSelectV1Pop.updateStep(2);
        } else if (langType == 2) {
            langSelectV1Pop.updateStep(3);
        }
        langSelectV1Pop.setOnLangSelectListener(new LangSelectOfflineV1Pop.OfflineLangSelectListener() {
            @Override
            public void subit(LanguageListBean.OnlyOffline.LanguageSelfCodeList langBean) {
                if (null != langBean) {
                    langBean_offline = langBean;
                    LanguageConfigHelper.prependCachedLanguage(3, langBean.getLanguage_self_code());

                    if (langType == 1) {
                        if (null != audio2TxtSubmitPop) {
                            audio2TxtSubmitPop.subit(langBean_offline, langType, -1);
                        }
                        langSelectV1Pop.dismiss();
                    } else {
                        // Hide this pop while the speaker count selection is shown
                        langSelectV1Pop.getContentView().setAlpha(0f);
                        showSpeackSplitNumSelectPop();
                    }
                }
            }
        });
        langSelectV1Pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != audio2TxtSubmitPop) {
                    audio2TxtSubmitPop.dismiss();
                }
            }
        });
        langSelectV1Pop.showPopupWindow();
    }

    /**
     * Target language for translation. Only type 2 acts. When the file has an audio id,
     * translation runs by id; otherwise it gets the full text. The choice goes to the cache under
     * key 2.
     */
    private void showLangSelectV1TightTranslatePop(int langType, LanguageListBean languageListBean, String title, String voice_name) {
        if (null != langSelectV1TranslatePop) {
            langSelectV1TranslatePop = null;
        }
        langSelectV1TranslatePop = new LangSelectV1TightTranslatePop(this);
        langSelectV1TranslatePop.bindLanguages(langType, languageListBean.getOnly_translate(), title, voice_name, true);
        langSelectV1TranslatePop.setOnLangSelectListener(new LangSelectV1TightTranslatePop.LangSelectListener() {
            @Override
            public void onLangSelect(int langType, LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean) {
                langSelectV1TranslatePop.dismiss();
                langBean_tra = langBean;
                if (langType == 2) {
                    LanguageConfigHelper.prependCachedLanguage(2, langBean.getLanguage_self_code());
                    if(audioFileBean!=null&&audioFileBean.getAudioId()!=null){
                        startActivity(TranslateNewActivity.class, TranslateNewActivity.setParams(name, langBean_tra.getLanguage_name(), langBean_tra.getLanguage_self_code(), ""+audioFileBean.getAudioId()));
                    }else {
                        startActivity(TranslateActivity.class, TranslateActivity.setParams(name, langBean_tra.getLanguage_name(), langBean_tra.getLanguage_self_code(), getContent()));
                    }
                }
            }
        });
        langSelectV1TranslatePop.showPopupWindow();
    }

    private void showLiveMaxHitDialog() {
        if (null == liveMaxHitDialog) {
            liveMaxHitDialog = new LiveVipMaxTimeDialog(this);
        }
        liveMaxHitDialog.setListener(new LiveVipMaxTimeDialog.SubmitListener() {
            @Override
            public void onSave() {
            }
        });
        liveMaxHitDialog.show();
    }

    /**
     * Toggling a switch flips setting and saves with type 3 or 4. Sample files update at once, and
     * other files update when the presenter replies.
     */
    private void showMoreSettingPop() {
        if (null == moreSettingPop) {
            moreSettingPop = new MoreSettingPop(this);
        }
        if(null !=setting){
            moreSettingPop.setui(setting);
        }
        moreSettingPop.setOnClickListener(new MoreSettingPop.OnClickListener() {
            @Override
            public void name_switch(ImageView img) {
                if (null != setting) {
                    if (setting.isIsShowSpeaker()) {
                        MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_FileDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "\u5173\u95ed\u8bf4\u8bdd\u4eba"));
                        img.setImageResource(R.mipmap.ic_ad_off);
                        setting.setIsShowSpeaker(false);
                    } else {
                        MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_FileDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "\u663e\u793a\u8bf4\u8bdd\u4eba"));
                        img.setImageResource(R.mipmap.ic_ad_on);
                        setting.setIsShowSpeaker(true);
                    }
                }
                savaData(3, "", "");
            }

            @Override
            public void time_switch(ImageView img) {
                if (null != setting) {
                    if (setting.isIsShowTime()) {
                        img.setImageResource(R.mipmap.ic_ad_off);
                        setting.setIsShowTime(false);
                        MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_FileDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "\u5173\u95ed\u65f6\u95f4\u7801"));
                    } else {
                        img.setImageResource(R.mipmap.ic_ad_on);
                        setting.setIsShowTime(true);
                        MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_FileDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "\u663e\u793a\u65f6\u95f4\u7801"));
                    }
                }
                savaData(4, "", "");
            }

            @Override
            public void setting_size() {
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_FileDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "\u5b57\u4f53\u8bbe\u7f6e"));
                ShowEditSizeNewPop();
                moreSettingPop.dismiss();
            }
        });
        moreSettingPop.showPopupWindow();
    }

    private void showSpeakerSplitVipDialog() {
        if (splitVipHitDialog == null) {
            splitVipHitDialog = new SpeakerSplitVipHitDialog(this);
        }
        splitVipHitDialog.show();
    }
    /**
     * Offers to split audio that is too long. The message is built only when the dialog is first
     * created, with hours as max_times / 3600 in integer division (for example 18000 gives 5), so
     * later limit changes do not reach it.
     */
    private void showSplitHitDialog() {
        int max_times = AppPrefs.getVoiceTextMaxTime();
        int max_size = AppPrefs.getAudioFileSizeLimit();
        if (splitHitDialog == null) {
            splitHitDialog = new TitleDialog(this, "仅支持转写" + max_size + "MB及" +
                    max_times / 3600 + "小时内的音频，建议分割后再转写", "分割后生成新音频，不会对原音频造成影响", "取消", "去分割");
        }
        splitHitDialog.getContentView().setTextColor(Color.parseColor("#666666"));
        splitHitDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                splitHitDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                splitHitDialog.dismiss();
                split_num = 0;
                mPresenter.repairAudio(audioFileBean.getFileLocalPath(), audioFileBean.getTitle());
            }
        });
        splitHitDialog.show();
    }


    /**
     * Offers to compress audio that is too large. The message is fixed at first creation, as in
     * showSplitHitDialog.
     */
    private void showOverSizeDialog(String selectedLocalPath, String destFileName) {
        int max_times = AppPrefs.getVoiceTextMaxTime();
        int max_size = AppPrefs.getAudioFileSizeLimit();
        if (overSizeDialog == null) {
            overSizeDialog = new TitleDialog(this, "仅支持转写" + max_size + "MB及" +
                    max_times / 3600 + "小时内的音频，建议压缩后再转写", "压缩后生成新音频，不会对原音频造成影响", "取消", "去压缩");
        }
        overSizeDialog.getContentView().setTextColor(Color.parseColor("#666666"));
        overSizeDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                overSizeDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                overSizeDialog.dismiss();
                mPresenter.convertAudioAsync(selectedLocalPath, destFileName);
            }
        });
        overSizeDialog.show();
    }

    private void showTransLangPop() {
        if (transLangPop == null) {
            transLangPop = new TransLangPop(this);
        }
        transLangPop.setListLang(listLang);
        if(audioFileBean!=null&&audioFileBean.getAudioId()!=null){
            transLangPop.setOnLangSelectListener((langCode, langName) -> onTranslateNewSelected(langCode, langName));
        }else{
            transLangPop.setOnLangSelectListener((langCode, langName) -> onTranslateSelected(langCode, langName));
        }

        transLangPop.showPopupWindow();
    }

    /**
     * Progress is capped at 100. The dialog is not shown while the cancel confirmation is open, so
     * the two never appear together.
     */
    private void showProgressDialog(int progress, String title) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (progress >= 100) {
            progress = 100;
        }
        progressDialog.setProgress(progress);
        progressDialog.setTitle(title);
        progressDialog.setContent("请不要离开当前页面");
        progressDialog.setLeftText("处理中");
        progressDialog.setOnClickCloseListener(new ProgressDialog.ProgressCloseListener() {
            @Override
            public void onClickClose() {
                showCancelHitDialog();
            }
        });
        if (cancelHitDialog != null && cancelHitDialog.isShowing()) {
            return;
        }
        progressDialog.show();
    }

    /**
     * List of marks. Deleting the last mark closes the pop before saving. Preview pauses through
     * the play button, seeks to the mark and restarts the update loop so the highlight moves even
     * while paused.
     */
    private void showMyMarkPop() {
        if (myMarkPop == null) {
            myMarkPop = new MyMarkPop(this);
        }
        myMarkPop.setui(orderRealTimeTextNewBean);
        myMarkPop.setOnItemClickListener(new MyMarkPop.OnItemClickListener() {
            @Override
            public void onDel(String startTime, String endTime, int msg) {
                if (list_mark != null && list_mark.size() == 1) {
                    myMarkPop.dismiss();
                }
                MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "取消标记"));
                savaData(2, startTime, endTime);
            }

            @Override
            public void onPreview(String startTime, String endTime, String msg) {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mIvPlayPause.performClick();
                    }
                    if (Build.VERSION.SDK_INT >= 26) {
                        mediaPlayer.seekTo(Integer.parseInt(startTime), MediaPlayer.SEEK_CLOSEST);
                    } else {
                        mediaPlayer.seekTo(Integer.parseInt(startTime));
                    }
                    currentRealTimeTextBean = null;
                    playTimeUpdata(mediaPlayer);
                    isUserTouch = false;
                }
                myMarkPop.dismiss();
            }
        });
        myMarkPop.showPopupWindow();
    }

    /**
     * Leaving with unsaved edits: cancel closes the screen, and save sends a full save (type 6).
     * The screen stays open, and showVoiceTextOrderEdit ends edit mode.
     */
    private void showSaveHitDialog() {
        if (saveHitDialog == null) {
            saveHitDialog = new RealTimeSaveHitDialog(this);
        }
        saveHitDialog.setContent("编辑尚未保存,是否保存?");
        saveHitDialog.setListener(new RealTimeSaveHitDialog.SubmitListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onSave() {
                savaData(6, "", "");
            }
        });
        saveHitDialog.show();
    }

    /**
     * showGetShareUrl_new passes the file name, creation time, total time text, format and URL in
     * that order. The pop is built once and updated afterwards.
     */
    private void showQrCodeSharePop(String autoType, String autoKey, String autoAccessToken,
                                    String autoSecret, String autoApi) {
        if (qrCodeSharePop == null) {
            qrCodeSharePop = new QrCodeSharePop(this, autoType, autoKey, autoAccessToken, autoSecret, autoApi);
        } else {
            qrCodeSharePop.updateData(autoType, autoKey, autoAccessToken, autoSecret, autoApi);
        }
        qrCodeSharePop.showPopupWindow();
    }


    /**
     * Speaker count for transcription. The maximum and the auto option come from the chosen
     * engine. Submitting passes the count with type 2. Its own cancel sets isqx and makes the
     * language pop visible again, while any other dismissal closes the submit and language pops.
     */
    private void showSpeackSplitNumSelectPop() {
        if (splitSelectPop == null) {
            splitSelectPop = new SpeakerSplitSelectPop(this);
        }
        isqx = false;
        splitSelectPop.setMaxNum(langBean_offline.getEngine_speaker_diarization_count());
        splitSelectPop.setTvAutoVi(langBean_offline.getEngine_is_support_auto_speakerdiarization() == 1 ? true : false);
        splitSelectPop.setLinsener(new SpeakerSplitSelectPop.SubmitLinsener() {
            @Override
            public void onSubmit(int speaker_diarization_num) {
                if (audio2TxtSubmitPop != null) {
                    audio2TxtSubmitPop.subit(langBean_offline, 2, speaker_diarization_num);
                    if (langSelectV1Pop != null) {
                        langSelectV1Pop.dismiss();
                    }
                }

            }

            @Override
            public void ondismiss() {
                isqx = true;
                if (audio2TxtSubmitPop != null) {
                    if (langSelectV1Pop != null) {
                        langSelectV1Pop.getContentView().setAlpha(1.0f);
                    }

                }
                splitSelectPop.dismiss();
            }
        });
        splitSelectPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isqx) {
                    if (audio2TxtSubmitPop != null) {
                        audio2TxtSubmitPop.dismiss();
                    }
                    if (langSelectV1Pop != null) {
                        langSelectV1Pop.dismiss();
                    }
                }
            }
        });
        splitSelectPop.showPopupWindow();
    }


    /**
     * Rename dialog, built with the first title it is given. A blank trimmed entry is refused, and
     * a valid one only changes the passed TextView.
     */
    private void showReNameDialog(String title, String preContent, TextView tv) {
        if (inputDialog == null) {
            inputDialog = new InputDialog(mActivity, title, null, null);
        }
        inputDialog.getInputEdit().setText(preContent);
        inputDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                inputDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String inputContent = inputDialog.getInputEdit().getTrimmedString();
                if (TextUtils.isEmpty(inputContent)) {
                    showToast("输入不能为空");
                    return;
                }
                tv.setText(inputContent);
                inputDialog.dismiss();
            }
        });
        inputDialog.show();
    }

    /**
     * Checks cloud space before uploading. VIP users get a toast when space is short, others an
     * upgrade dialog. Otherwise it uploads with the current privacy flag, and the URL request
     * follows from the presenter.
     */
    private void showUploadAndShareDialog(AudioFileBean audioFileBean) {
        if (AppPrefs.isCurrentVip()) {
            if (!AppPrefs.hasSurplusMemoryAbove(audioFileBean.getFileSize())) {
                showToast(getResources().getString(R.string.toast_cloud_not_enough));
                return;
            }
        } else {
            if (!AppPrefs.hasSurplusMemoryAbove(audioFileBean.getFileSize())) {
                click_vip_postion = "引导弹框_分享链接云端空间不足";
                showVipHitDialog("扩大云端空间", true, true, "你的云端空间不足，开通会员\n云端空间扩大至5GB");
                return;
            }
        }
        mPresenter.uploadAudioFile(audioFileBean, is_private);
    }

    /**
     * Renames a speaker. An unchanged name does nothing. If the name belongs to an existing Role,
     * paragraphs move to that id, for all matching paragraphs or just this one. Otherwise all
     * matching paragraphs are renamed, or, for a single paragraph whose speaker appears elsewhere,
     * a new Role is made with id getMax()+1 and the first unused color. Then it saves with type 5.
     */
    private void showSpeakerNamePop(int rolePostion, int textPostion) {
        if (speakerNamePop == null) {
            speakerNamePop = new SpeakerNamePop(this);
        }
        speakerNamePop.setui(list_role, list_text, rolePostion, textPostion);
        // Above API 29 the soft input mode is SOFT_INPUT_STATE_ALWAYS_VISIBLE. Earlier versions use
        // SOFT_INPUT_ADJUST_PAN.
        if (Build.VERSION.SDK_INT > 29) {
            speakerNamePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            speakerNamePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        speakerNamePop.setOnClickListener(new SpeakerNamePop.OnClickListener() {
            @Override
            public void save(int rolePostion, int textPostion, String name, Boolean isChecked) {
                if (name.equals(list_text.get(textPostion).getSpeakerName())) {
                    return;
                }
                boolean contains = false;
                String speaker_id = "0";
                for (int i = 0; i < list_role.size(); i++) {
                    if (list_role.get(i).getSpeakerName().equals(name)) {
                        contains = true;
                        speaker_id = list_role.get(i).getSpeakerId() + "";
                        break;
                    }
                }
                // Applies to every paragraph with this speaker. When merging into an existing
                // name, the old Role is removed.
                if (isChecked) {//全部替换
                    if (contains) {//包含
                        int position = list_text.get(textPostion).getSpeakerId();
                        for (int i = 0; i < list_text.size(); i++) {
                            if (list_text.get(i).getSpeakerId() == position) {
                                list_text.get(i).setSpeakerId(Integer.parseInt(speaker_id));
                                list_text.get(i).setSpeakerName(name);

                            }
                        }
                        list_role.remove(rolePostion);
                    } else {//不包含
                        int position = list_text.get(textPostion).getSpeakerId();
                        for (int i = 0; i < list_text.size(); i++) {
                            if (list_text.get(i).getSpeakerId() == position) {
                                list_text.get(i).setSpeakerName(name);

                            }
                        }
                        list_role.get(rolePostion).setSpeakerName(name);
                    }
                } else {//仅替换此处
                    if (contains) {
                        list_text.get(textPostion).setSpeakerName(name);
                        list_text.get(textPostion).setSpeakerId(Integer.parseInt(speaker_id));
                    } else {
                        // Counting stops at two, since the only question is whether another
                        // paragraph shares this speaker.
                        int count = 0;
                        for (int i = 0; i < list_text.size(); i++) {
                            if (list_text.get(i).getSpeakerId() == list_text.get(textPostion).getSpeakerId()) {
                                count++;
                                if (count == 2) {
                                    break;
                                }
                            }
                        }
                        if (count > 1) {//不是最后一条存在这个speaker_id 必须新加一个
                            String color_str = "";
                            OrderRealTimeTextNewBean.Role role = new OrderRealTimeTextNewBean.Role();
                            for (int i = 0; i < colors.length; i++) {
                                boolean isEqu = false;
                                for (int k = 0; k < list_role.size(); k++) {
                                    if (colors[i].equals(list_role.get(k).getBgColor())) {
                                        isEqu = true;
                                    }
                                }
                                if (!isEqu) {
                                    color_str = colors[i];
                                    role.setBgColor(color_str);
                                    break;
                                }
                            }
                            // When all eight colors are taken, a random one is reused.
                            if (color_str.equals("")) {
                                Random rand = new java.util.Random();
                                color_str = colors[rand.nextInt(colors.length)];
                                role.setBgColor(color_str);//为相应的说话人设置好相应的颜色
                            }
                            int max_id = getMax();
                            max_id = max_id + 1;
                            role.setSpeakerName(name);
                            role.setSpeakerId(max_id);
                            list_role.add(role);
                            list_text.get(textPostion).setSpeakerId(max_id);
                            list_text.get(textPostion).setSpeakerName(name);
                            list_text.get(textPostion).setBgColor(color_str);
                        } else {//是最后一条或者不存在这个speaker_id 修改就ok
                            list_text.get(textPostion).setSpeakerName(name);
                            list_role.get(rolePostion).setSpeakerName(name);
                        }
                    }
                }
                savaData(5, "", "");
                speakerNamePop.dismiss();
            }
        });
        speakerNamePop.showPopupWindow();
    }

    /**
     * Writes only when status or show status differ from the stored record, then posts a list
     * refresh. Exceptions are printed and ignored.
     */
    private void updateDb() {
        try {
            new StringBuilder().append(audioFileBean.getSwitchTextStatus()).append("==").append(status);
            if (status != audioFileBean.getSwitchTextStatus() || audioFileBean.getShowStatus() != 1) {
                audioFileBean.setSwitchTextStatus(status);
                audioFileBean.setShowStatus(1);
                audioFileBean.setIs_deduct_texttime(Is_deduct_texttime);
                //更新本地数据库中的转译状态
                DBAudioFileUtils.updateAudioFileBean(audioFileBean);
                RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls the order every 10 s, with the first tick after 10 s. Any earlier poller is disposed
     * first.
     */
    private void startTimer() {
        updateDisposable();
        updateDisposable = Observable.interval(10000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick);
    }

    private void updateDisposable() {
        if (updateDisposable != null) {
            if (!updateDisposable.isDisposed()) {
                updateDisposable.dispose();

            }
        }
    }

    /**
     * A 50 ms pulse, using VibrationEffect on API 26 and above.
     */
    private void vibrate() {
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(50);
            }
        }
    }

    /**
     * 升级提示
     */
    private void showVipHitDialog(String content, boolean isSubmitVisibility, boolean isHitVisibility, String hintContent) {
        // Callers set click_vip_postion first. It is reported with the analytics event when the
        // user goes to the VIP page.
        MobclickAgent.onEvent(SwitchTextDetailV3Activity.this, "Zhtj_FileDetailFunction_VIP");
        if (vipHitDialog == null) {
            vipHitDialog = new LiveVipHitDialog(SwitchTextDetailV3Activity.this);
        }
        vipHitDialog.setContent(content);
        vipHitDialog.setSubmitVisible(isSubmitVisibility);
        vipHitDialog.setSubmitText("我知道了");
        vipHitDialog.setHittext(hintContent);
        vipHitDialog.setHitVisible(isHitVisibility);
        vipHitDialog.setZdlVisible(false);
        vipHitDialog.setListener(new LiveVipHitDialog.SubmitListener() {
            @Override
            public void onSubmit() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onZdl() {

            }

            @Override
            public void onGoVip() {
                if (!TextUtils.isEmpty(click_vip_postion)) {
                    MobclickAgent.onEventObject(SwitchTextDetailV3Activity.this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", click_vip_postion));
                }
                ActivityRouter.openVipCombo(SwitchTextDetailV3Activity.this);
            }
        });
        vipHitDialog.show();
    }

    /**
     * Keeps a sample audio's transcript under its own preference key. The string stored is
     * whatever is passed; savaData passes the serialized transcript bean. Ids other than -1 to -3
     * are ignored.
     */
    public void SaveSampleAudio(String fileLocalPath, long audioId) {
        if (audioId == -1) {
            ConfigManager.putPref("SampleAudio1", fileLocalPath);
        } else if (audioId == -2) {
            ConfigManager.putPref("SampleAudio2", fileLocalPath);
        } else if (audioId == -3) {
            ConfigManager.putPref("SampleAudio3", fileLocalPath);
        }
    }

    /**
     * Returns "" when nothing was saved, or for any other id. initUi then falls back to the
     * bundled asset.
     */
    public String GetSampleAudio(long audioId) {
        String file = "";
        if (audioId == -1) {
            file = (String) ConfigManager.getPref("SampleAudio1", "");
        } else if (audioId == -2) {
            file = (String) ConfigManager.getPref("SampleAudio2", "");
        } else if (audioId == -3) {
            file = (String) ConfigManager.getPref("SampleAudio3", "");
        }
        return file;
    }

    /**
     * 已经转写出来展示
     */
    private void updateUi() {
        // Status layout after an order refresh. Case 0 offers transcription, 4 shows the
        // transcript and stops polling, and 5 shows the failure. The default case covers every
        // other status, including 1 to 3, as in progress with refresh. Case order has no effect in
        // a Java switch.
        mTvFileTitle.setText(name);
        if (!AppPrefs.isLoggedIn()) {
            setviewhit(mLlContainerCopy, 2);
            setviewhit(mLlContainerTrans, 2);
        } else {
            if (AppPrefs.isCurrentVip()) {
                setviewhit(mLlContainerCopy, 1);
                setviewhit(mLlContainerTrans, 1);
            } else {
                setviewhit(mLlContainerCopy, 1);
                setviewhit(mLlContainerTrans, 1);
            }
        }
        new StringBuilder().append("status=").append(status);
        switch (status) {
            case 0:
                setviewhit(mLlContainerCopy, 2);
                setviewhit(mLlContainerTrans, 2);
                mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                mLlAudioToTxt.setVisibility(View.GONE);
                mRlGjzx.setVisibility(View.GONE);
                mRvList.setVisibility(View.GONE);
                mTvSwitchSx.setVisibility(View.GONE);
                mTvSwitchTxt.setVisibility(View.VISIBLE);
                rl_switch_txt1.setVisibility(View.VISIBLE);
                mTvSwitchTxt.setText("去转文字");
                mTvSwitchTxt1.setText(zx_title);
                mTvFailMsg.setText("音频文件已经准备就绪...");
                mIvEdit.setVisibility(View.GONE);
                mTvSearch.setVisibility(View.GONE);
                mIvMore.setVisibility(View.GONE);
                mTvMark.setVisibility(View.INVISIBLE);
                break;
            default:  //转译中
                setviewhit(mLlContainerCopy, 2);
                setviewhit(mLlContainerTrans, 2);
                mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
                mLlAudioToTxt.setVisibility(View.GONE);
                mRlGjzx.setVisibility(View.GONE);
                mTvSwitchTxt.setText("刷新");
                mTvSwitchTxt1.setText("刷新");
                mTvSwitchSx.setVisibility(View.VISIBLE);
                mTvSwitchTxt.setVisibility(View.GONE);
                rl_switch_txt1.setVisibility(View.GONE);
                mTvFailMsg.setText("正在努力转写，请稍候...");
                mIvEdit.setVisibility(View.GONE);
                mTvSearch.setVisibility(View.GONE);
                mIvMore.setVisibility(View.GONE);
                mTvMark.setVisibility(View.INVISIBLE);
                break;
            case 4:  //转译成功
                updateDisposable();
                setviewhit(mLlContainerCopy, 1);
                setviewhit(mLlContainerTrans, 1);
                mIvEdit.setVisibility(View.VISIBLE);
                mTvSearch.setVisibility(View.VISIBLE);
                mIvMore.setVisibility(View.VISIBLE);
                mTvMark.setVisibility(View.VISIBLE);
                if (audioFileBean != null && audioFileBean.getIsSwitchPart()) {
                    MobclickAgent.onEvent(this, "Zhtj_FileDetailFunction_ZZ");
                    mLlContainerStartSwitch.setVisibility(View.GONE);
                    mLlAudioToTxt.setVisibility(View.VISIBLE);
                    mRlGjzx.setVisibility(View.GONE);
                    mRvList.setVisibility(View.VISIBLE);
                    MobclickAgent.onEvent(this, "Zhtj_FileDetailFunction_ZZ");
                } else {
                    mLlContainerStartSwitch.setVisibility(View.GONE);
                    mRvList.setVisibility(View.VISIBLE);
                    mLlAudioToTxt.setVisibility(View.GONE);
                    mRlGjzx.setVisibility(View.GONE);
                    mIvEdit.setVisibility(View.VISIBLE);
                    mTvSearch.setVisibility(View.VISIBLE);
                }
                break;
            case 5:  // 转译失败
                setviewhit(mLlContainerCopy, 2);
                setviewhit(mLlContainerTrans, 2);
                mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
                mLlAudioToTxt.setVisibility(View.GONE);
                mRlGjzx.setVisibility(View.GONE);
                mTvSwitchSx.setVisibility(View.GONE);
                mTvSwitchTxt.setVisibility(View.VISIBLE);
                rl_switch_txt1.setVisibility(View.VISIBLE);
                mTvSwitchTxt.setText("去转文字");
                mTvSwitchTxt1.setText(zx_title);
                mTvFailMsg.setText("转写失败，请重新发起转写");
                mIvEdit.setVisibility(View.GONE);
                mTvSearch.setVisibility(View.GONE);
                mIvMore.setVisibility(View.GONE);
                mTvMark.setVisibility(View.INVISIBLE);
                break;
        }
        setLlAudioToTxt();
    }

    /**
     * Runs only when yellowMarkedContent is non-empty, so list_text has at least one entry. It
     * always restarts at paragraph 0, and if that one does not match, at the next match.
     */
    private void updateYellowMarkedContent(List<String> mDatas) {


        currentPosition = 0;
        if (list_text.size() <= 0) {
            currentPosition = 0;
        }
        new StringBuilder().append(currentPosition).append("");
        String sentences = list_text.get(currentPosition).getSentences();
        if (yellowMarkedContent.contains(sentences)) {
            adapter.setCurrentPosition(currentPosition);
        } else {
            int nextMatchPosition = getNextMatchPosition(currentPosition);
            if (nextMatchPosition != -1) {
                currentPosition = nextMatchPosition;
                new StringBuilder().append(currentPosition).append("");
                adapter.setCurrentPosition(currentPosition);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Largest speakerId, or -1 with no roles so that the first new id becomes 0. Ids 0, 1 and 3
     * give 3, and the next speaker gets 4.
     */
    public int getMax() {
        if (list_role != null && list_role.size() > 0) {
            int max = Integer.MIN_VALUE;
            for (int i = 0; i < list_role.size(); i++) {
                if (list_role.get(i).getSpeakerId() > max) {
                    max = list_role.get(i).getSpeakerId();
                }
            }
            return max;
        }
        return -1;
    }

    /**
     * Toggles playback. Starting closes an open search, waits for preparation, starts the update
     * loop and gives focus to the playing row. Pausing stops the loop. The keyboard is hidden
     * either way.
     */
    private void startplay() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                mediaPlayer.pause();
                disposable();
            } else {
                if (mLlSearch.getVisibility() == View.VISIBLE) {
                    mRlTitle.setVisibility(View.VISIBLE);
                    mLlSearch.setVisibility(View.GONE);
                    mEtSearch.setText("");
                    search("");
                }
                mIvPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);
                if (isPrepare) {
                    mediaPlayer.start();
                    playTimeUpdata(mediaPlayer);

                    View view = adapter.getViewByPosition(item_position, R.id.li_base_item);
                    if (view != null) {
                        LinearLayout layout = (LinearLayout) view;
                        layout.setFocusable(true);
                        layout.setFocusableInTouchMode(true);
                        layout.requestFocus();

                    }
                } else {
                    mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    showToast("音频正在加载中，请稍等...");
                }
            }
        } else {
            if (mLlSearch.getVisibility() == View.VISIBLE) {
                mRlTitle.setVisibility(View.VISIBLE);
                mLlSearch.setVisibility(View.GONE);
                mEtSearch.setText("");
                search("");
            }
            mIvPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);
            if (isPrepare) {
                mediaPlayer.start();
                playTimeUpdata(mediaPlayer);
                View view = adapter.getViewByPosition(item_position, R.id.li_base_item);
                if (view != null) {
                    LinearLayout layout = (LinearLayout) view;
                    layout.setFocusable(true);
                    layout.setFocusableInTouchMode(true);
                    layout.requestFocus();

                }
            } else {
                showToast("音频正在加载中，请稍等...");
            }
        }
        hideSoftInput(mIvEdit);
    }


    @Override
    public void closeWheelProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }

    /**
     * 分享
     */
    private void uploadAndShareUrl(int type) {
        // Asks for a share URL. Without a bean it uses the order and cloud ids. For status 1 to 5
        // it requests by server file id or, at 4, by order id. An uploaded file of type 1 uses its
        // server id. Otherwise the file must be uploaded first, unless it is already queued or has
        // no local path.
        if (!AppPrefs.isLoggedIn()) {
            showToast("请先登录");
            ActivityRouter.openLogin(this);
            return;
        }
        shareUrlIndex = type;
        if (audioFileBean == null) {
            mPresenter.requestWebpageUrl(1, orderId, voiceCloudId, "", "", is_private, "");
        } else {
            // Statuses 1–3 and 5 request type 3 with the server file id and return at once.
            // Status 4 requests type 1 with the transcription order id and also returns at
            // once.
            if (audioFileBean != null && (audioFileBean.getSwitchTextStatus() > 0)) {
                switch (audioFileBean.getSwitchTextStatus()) {
                    case 1:
                    case 2:
                    case 3:
                        mPresenter.requestWebpageUrl(3, "", audioFileBean.getServerFileId(), "", "", is_private, "");
                        return;
                    case 4:
                        mPresenter.requestWebpageUrl(1, audioFileBean.getSwitchTextOrderId(), audioFileBean.getServerFileId(), "", "", is_private, "");
                        return;
                    case 5:
                        mPresenter.requestWebpageUrl(3, "", audioFileBean.getServerFileId(), "", "", is_private, "");
                        return;
                }
            }
            // Type 1 files that finished uploading already have a server id, so no upload is
            // needed.
            if (audioFileBean != null) {
                if (audioFileBean.getFileType() == 1) {
                    if (audioFileBean.getUploadCloudStatus() == 1 && !TextUtils.isEmpty(audioFileBean.getServerFileId())) {
                        new StringBuilder().append("575:").append(audioFileBean.getServerFileId());
                        mPresenter.requestWebpageUrl(3, "", audioFileBean.getServerFileId(), "", "", is_private, "");
                        return;
                    }
                }
            }
            if (audioFileBean != null && DBUploadQueneUtil.checkRepetitionSubmit(audioFileBean.getAudioId())) {
                showToast("该音频正在上传中，请稍等片刻后再发起分享");
            } else if (audioFileBean != null && TextUtils.isEmpty(audioFileBean.getFileLocalPath())) {
                showToast("文件异常");
            } else {
                showUploadAndShareDialog(audioFileBean);
            }
        }
    }

    // 显示指定位置的Item
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Rounds to the nearest pixel: 30 dp at density 2.75 is 82.5, plus 0.5 gives 83.
     */
    public int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    // 按累计字数找到当前句子中对应的分段
    public OrderRealTimeTextNewBean.Text.Detail getCurrentRealTimeTextBean(int charIndex) {
        List<OrderRealTimeTextNewBean.Text.Detail> details = list_text.get(currentPosition).getDetail();
        int length = 0;
        for (int i = 0; i < details.size(); i++) {
            length += details.get(i).getSentences().length();
            if (length >= charIndex) {
                return details.get(i);
            }
        }
        return null;
    }

    // 布局在屏幕上可见的高度
    public int getScrollViewVisibleHeight(RelativeLayout layout) {
        int height = layout.getHeight();
        int[] location = new int[2];
        layout.getLocationOnScreen(location);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return Math.min(height, size.y - location[1]);
    }

    // 列表在布局范围内可见的高度
    public int getTextViewVisibleHeight(RelativeLayout layout, RecyclerView recyclerView) {
        Rect layoutRect = new Rect();
        layout.getHitRect(layoutRect);
        Rect visibleRect = new Rect();
        recyclerView.getGlobalVisibleRect(visibleRect);
        int top = visibleRect.top;
        int layoutTop = layoutRect.top;
        if (top < layoutTop) {
            visibleRect.top = layoutTop;
        }
        int bottom = visibleRect.bottom;
        int layoutBottom = layoutRect.bottom;
        if (bottom > layoutBottom) {
            visibleRect.bottom = layoutBottom;
        }
        return visibleRect.height();
    }

    // 找出标记对应的句子，按开始时间排序
    public List<MyMarkBean> getmark(OrderRealTimeTextNewBean bean) {
        List<MyMarkBean> list = new ArrayList<>();
        for (OrderRealTimeTextNewBean.Mark mark : bean.getMark()) {
            for (int i = 0; i < bean.getText().size(); i++) {
                OrderRealTimeTextNewBean.Text text = bean.getText().get(i);
                new StringBuilder().append(text.getStartTime()).append("==").append(mark.getStartTime())
                        .append("======").append(text.getEndTime()).append("==").append(mark.getEndTime());
                if (Integer.parseInt(text.getStartTime()) <= Integer.parseInt(mark.getStartTime())
                        && Integer.parseInt(text.getEndTime()) >= Integer.parseInt(mark.getEndTime())) {
                    new StringBuilder().append(text.getStartTime()).append("==").append(mark.getStartTime())
                            .append("======").append(text.getEndTime()).append("==").append(mark.getEndTime());
                    for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                        new StringBuilder().append(text.getStartTime()).append("==").append(mark.getStartTime())
                                .append("======").append(text.getEndTime()).append("==").append(mark.getEndTime());
                        if (detail.getStartTime().equals(mark.getStartTime())
                                && detail.getEndTime().equals(mark.getEndTime())) {
                            new StringBuilder().append(detail.getStartTime()).append("==").append(mark.getStartTime())
                                    .append("======").append(text.getEndTime()).append("==").append(detail.getEndTime());
                            MyMarkBean markBean = new MyMarkBean();
                            markBean.setText(detail.getSentences());
                            markBean.setStartTime(mark.getStartTime());
                            markBean.setEndTime(mark.getEndTime());
                            list.add(markBean);
                        }
                    }
                }
            }
        }
        if (list.size() > 0) {
            Collections.sort(list, (first, second) -> compareMarkByStartTime(first, second));
        }
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_txt_detail_v3;
    }

    @Override
    public void initEventAndData() {

        // This local variable hides the field of the same name, so the field is written through
        // this.onoff.
        String onoff=(String) ConfigManager.getPref("audio_detail_speaker_fn","");

        if(!TextUtils.isEmpty(onoff)){
            try {
                JSONObject jsonObject=new JSONObject(onoff);
                this.onoff = jsonObject.getString("onoff");
                zx_title = jsonObject.getString("title");

                if(this.onoff.equals("on")){
                    rl_switch_txt1.setVisibility(View.VISIBLE);
                }else {
                    rl_switch_txt1.setVisibility(View.GONE);
                }
                mTvSwitchTxt1.setText(zx_title);
                tvDAudioToTitle.setText(zx_title);

            } catch (JSONException e) {
                this.onoff = "off";
                tvDAudioToTitle.setVisibility(View.GONE);
                rl_switch_txt1.setVisibility(View.GONE);
                throw new RuntimeException(e);
            }
        }

        vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        showLoadingCustomMsgDialog("音频加载中");
        mPresenter.requestSupportLanguage();
        // The half-second delay lets the screen appear before the dialog opens.
        if (isShowMaxHit) {
            mTvFileTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLiveMaxHitDialog();
                }
            }, 500);
        }

        initUi();
        initevent();
        initOnlyTranslate();
    }

    @Override
    public void initToolbar() {
        StatusBarUtils.setDefaultStatusBarOverlay(this);
        changStatusDark(true);
        initView();
        getBundleData();
    }

    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new AudioFilePresenter();
        }
    }

    @Override
    public void onClick(View v) {
        if (isFastRepeatClickW()) {
            return;
        }
        int id = v.getId();
        // Leaving while editing asks whether to save. The player is paused in both cases.
        if (id == R.id.iv_finsh) {
            if (isEidt) {
                showSaveHitDialog();
            } else {
                finish();
            }

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();

            }

        } else if (id == R.id.iv_edit) {
            String content = getContent();
            if (!(content.equals(""))) {
                isEidt = true;
                adapter.setisEidt(true);
                adapter.replaceData(list_text);
                mIvEdit.setVisibility(View.GONE);
                mTvSearch.setVisibility(View.GONE);
                mIvMore.setVisibility(View.GONE);
                mTvSave.setVisibility(View.VISIBLE);
                mRlContainerOp.setVisibility(View.GONE);
            } else {
                showToast("没有可编辑的文本");
            }
        } else if (id == R.id.iv_more) {
            String content = getContent();
            if (!(content.equals(""))) {
                showMoreSettingPop();
            } else {
                showToast("无可用文本");
            }
        } else if (id == R.id.tv_save) {
            savaData(6,"","");
        } else if (id == R.id.tv_search) {
            String content = getContent();
            if (!(content.equals(""))) {
                mRlTitle.setVisibility(View.GONE);
                mLlSearch.setVisibility(View.VISIBLE);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    mediaPlayer.pause();
                    disposable();
                }
            } else {
                showToast("没有可搜索的文本");
            }
        } else if (id == R.id.iv_previous) {
            String snString = mEtSearch.getText().toString().trim();
            if (snString.equals("")) {
                showToast("请输入内容");
            } else {
                if (temp_pos == 0) {
                    int index = getPreviousMatchPosition(currentPosition);
                    if (index == -1) {
                        return;
                    }
                    currentPosition = index;
                    new StringBuilder().append(currentPosition).append("==");
                }
                if (currentPosition == -1) {
                    return;
                }
                if (click_num == 1) {
                    return;
                }
                OrderRealTimeTextNewBean.Text mRealTimeTextBean = list_text.get(currentPosition);
                mRealTimeTextBean.getSentences();
                String content = mRealTimeTextBean.getSentences();
                String searchText = getKeyword();
                List<Integer> index = getKeywordPositions(content, searchText);
                if (index != null && index.size() > 0) {
                    new StringBuilder().append(temp_currentPosition).append("==").append(currentPosition)
                            .append("==").append(temp_pos).append("==").append(temp_num).append("==")
                            .append(index.size());
                    if (temp_currentPosition != (currentPosition )) {
                        temp_currentPosition = currentPosition;
                        temp_pos = index.size() - 1;
                        temp_num = index.get(temp_pos);
                        new StringBuilder().append(temp_pos).append("==").append(temp_num);
                    } else {
                        temp_pos--;
                        if (temp_pos < 0) {
                            return;
                        }
                        temp_num = index.get(temp_pos);
                        new StringBuilder().append(temp_pos).append("==").append(temp_num).append("==")
                                .append(index.size());
                    }
                    adapter.setCurrentPosition(currentPosition);
                    adapter.setMstart(temp_num, temp_num + searchText.length());
                    adapter.notifyDataSetChanged();
                } else {
                    currentPosition = getPreviousMatchPosition(currentPosition);
                    mIvPrevious.performClick();
                }
                // The hit's character offset selects the piece to scroll to.
                currentRealTimeTextBean = getCurrentRealTimeTextBean(temp_num);
                currentRealTimeTextBean.getSentences();
                EditText mFindIndexHolder = (EditText) adapter.getViewByPosition(currentPosition, R.id.et_result);
                if (mFindIndexHolder != null) {
                    scrollToPlayIndex2(mFindIndexHolder);
                }else {
                    setscrollToPosition(currentPosition);
                    // the item may not be laid out yet, so retry once it is
                    mLiBase.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EditText mFindIndexHolder1 = (EditText) adapter.getViewByPosition(currentPosition, R.id.et_result);
                            if (mFindIndexHolder1 != null) {
                                scrollToPlayIndex2(mFindIndexHolder1);
                            }
                        }
                    },500);
                }
                if (click_num == 1) {
                    return;
                }
                if (click_num == 0) {
                    click_num = 1;
                } else {
                    click_num--;
                }
                mTvNum.setText(click_num + "/" + sum_num);
            }
        } else if (id == R.id.iv_next) {
            if (click_num == sum_num) {
                return;
            }
            setviewhit(mIvPrevious, 1);
            String snString = mEtSearch.getText().toString().trim();

            if (snString.equals("")) {
                showToast("请输入内容");
            } else {
                new StringBuilder().append(currentPosition).append("===")
                        .append(getNextMatchPosition(currentPosition));

                if (currentPosition == -1) {
                    return;
                }
                OrderRealTimeTextNewBean.Text mRealTimeTextBean = list_text.get(currentPosition);
                mRealTimeTextBean.getSentences();
                String content = mRealTimeTextBean.getSentences();
                String searchText = getKeyword();
                List<Integer> index = getKeywordPositions(content, searchText);
                if (temp_pos == (index.size() - 1)) {
                    int inde = getNextMatchPosition(currentPosition);
                    if (inde == -1) {
                        return;
                    }
                    currentPosition = inde;
                    mRealTimeTextBean = list_text.get(currentPosition);
                    content = mRealTimeTextBean.getSentences();
                    searchText = getKeyword();
                    index = getKeywordPositions(content, searchText);
                }

                if (index != null && index.size() > 0) {
                    if (temp_currentPosition != (currentPosition)) {
                        temp_currentPosition = currentPosition;
                        temp_pos = 0;
                        temp_num = index.get(0);
                        new StringBuilder().append(temp_pos).append("==").append(temp_num);
                    } else {
                        temp_pos++;
                        if (temp_pos > (index.size() - 1)) {
                            return;
                        }
                        if (temp_pos < 0) {
                            return;
                        }
                        temp_num = index.get(temp_pos);
                        new StringBuilder().append(temp_pos).append("==").append(temp_num).append("==")
                                .append(index.size());
                    }
                    adapter.setCurrentPosition(currentPosition);
                    adapter.setMstart(temp_num, temp_num + searchText.length());
                    adapter.notifyDataSetChanged();
                } else {
                    currentPosition = getNextMatchPosition(currentPosition);
                    mIvNext.performClick();
                }
                currentRealTimeTextBean = getCurrentRealTimeTextBean(temp_num);
                currentRealTimeTextBean.getSentences();
                EditText mFindIndexHolder = (EditText) adapter.getViewByPosition(currentPosition, R.id.et_result);
                if (mFindIndexHolder != null) {
                    scrollToPlayIndex1(mFindIndexHolder);
                }else {
                    setscrollToPosition(currentPosition);
                    // the item may not be laid out yet, so retry once it is
                    mLiBase.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EditText mFindIndexHolder1 = (EditText) adapter.getViewByPosition(currentPosition, R.id.et_result);
                            if (mFindIndexHolder1 != null) {
                                scrollToPlayIndex1(mFindIndexHolder1);
                            }
                        }
                    },500);
                }
                if (click_num == sum_num) {
                    return;
                }
                click_num++;
                mTvNum.setText(click_num + "/" + sum_num);
            }
        } else if (id == R.id.tv_cancel) {
            mRlTitle.setVisibility(View.VISIBLE);
            mLlSearch.setVisibility(View.GONE);
            mEtSearch.setText("");
            hideSoftInput(mTvCancel);
            search("");
        } else if (id == R.id.tv_audio_to_title) {
            if (AppPrefs.isLoggedIn() == false) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (status == 4) {
                if (!audioFileBean.isSwitchPart()) {
                    return;
                }
            }
            switch_txt_type = 1;
            setIsTime(switch_txt_type);
        } else if (id == R.id.tv_d_audio_to_title) {
            if (AppPrefs.isLoggedIn() == false) {
                showSpeakerSplitVipDialog();
                return;
            }

            if (status == 4) {
                if (!audioFileBean.isSwitchPart()) {
                    return;
                }
            }

            if (AppPrefs.isCurrentVip() == false) {
                showSpeakerSplitVipDialog();
            }else {
                switch_txt_type = 2;
                setIsTime(switch_txt_type);
            }
        } else if (id == R.id.rl_gjzx) {

        } else if (id == R.id.ll_container_clip) {
            if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getFileLocalPath())) {
                boolean fileExist = FileUtils.isFileExists(audioFileBean.getFileLocalPath());
                if (!fileExist) {
                    showToast("文件不存在或丢失");
                    return;
                }
                String title = audioFileBean.getTitle();
                String fileUrl = audioFileBean.getFileLocalPath();
                Bundle bundle = new Bundle();
                bundle.putString("key_filename", title);
                bundle.putString("key_path", fileUrl);
                bundle.putInt("key_duration", audioFileBean.getDuration());
                int editType = (int) ConfigManager.getPref("audit_edit_type", 0);
                if (editType == 1) {
                    startActivity(EditFileV2Activity.class, bundle);
                } else {
                    String suffix = StringUtils.getAudioExtension(fileUrl);
                    if (AppPrefs.isTranscribeFormatSupported(suffix)) {
                        long duration = MediaUtils.getAudioDurationSeconds(fileUrl);
                        if (duration > 3 * 60 * 60) {
                            startActivity(CheapEditFileActivity.class, bundle);
                        } else {
                            startActivity(EditFileV2Activity.class, bundle);
                        }
                    } else {
                        long duration = MediaUtils.getAudioDurationSeconds(fileUrl);
                        if (duration > 10 * 60) {
                            startActivity(EditFileV2Activity.class, bundle);
                        } else {
                            startActivity(EditFileV2Activity.class, bundle);
                        }
                    }
                }
            } else {
                downloadUsed = 8;
                mPresenter.downloadImagePreview(playUrl, name);
            }

        } else if (id == R.id.tv_switch_txt) {
            if (AppPrefs.isLoggedIn() == false) {
                ActivityRouter.openLogin(this);
                return;
            }
            switch_txt_type = 1;

            // The label decides the action: "去转文字" starts transcription and records its source in
            // gjzx_ly, and "刷新" refreshes the order. initUi and updateUi set the label from
            // status.
            if (mTvSwitchTxt.getText().toString().equals("去转文字")) {
                ConfigManager.putPref(
                        "gjzx_ly",
                        "音频详情_点击去转文字");

                setIsTime(switch_txt_type);
            } else if (mTvSwitchTxt.getText().toString().equals("刷新")) {
                mPresenter.requestOrderDetail(orderId, "", true);
            }

        } else if (id == R.id.tv_switch_txt1) {
            if (AppPrefs.isLoggedIn() == false) {
                showSpeakerSplitVipDialog();
                return;
            }

            if (AppPrefs.isCurrentVip() == false) {
                showSpeakerSplitVipDialog();
            }else {
                switch_txt_type = 2;
                // Same as tv_switch_txt, but the start label is zx_title from the preference.
                if (mTvSwitchTxt1.getText().toString().equals(zx_title)) {
                    ConfigManager.putPref(
                            "gjzx_ly",
                            "音频详情_点击去转文字");
                    setIsTime(switch_txt_type);
                } else if (mTvSwitchTxt1.getText().toString().equals("刷新")) {
                    mPresenter.requestOrderDetail(orderId, "", true);
                }
            }



        } else if (id == R.id.tv_switch_sx) {
            mPresenter.requestOrderDetail(orderId, "", true);
        } else if (id == R.id.ll_container_trans) {
            MobclickAgent.onEventObject(this,
                "Um_Event_FileDetailFunction",
                    EventKeys.toMap("Um_Key_Function", "翻译"));
            if (AppPrefs.isLoggedIn() == false) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (TextUtils.isEmpty(getContent())) {
                if (status == 5) {
                    return;
                }
                if (status == 0) {
                    return;
                }
            }
            if (status == 4) {
                String content = getContent();
                if (!(content.equals(""))) {
                    if (AppPrefs.isCurrentVip() == false) {
                        click_vip_postion = "引导弹框_翻译";
                        showVipHitDialog("转写文稿翻译", true, true,
                                "会员专享功能，支持中文、英文、日\n语、韩语、法语、西班牙语等常用语言互译");
                    } else {
                        if (!(content.equals(""))) {
                            showLangSelectV1TightTranslatePop(2,languageListBean_tra,"",langBean_tra.getLanguage_self_code());
                        } else {
                            showToast("没有可翻译的文本");
                        }
                    }
                } else {
                    showToast("没有可以翻译的文本");
                }
            } else if (status == 1
                    || status == 2
                    || status == 3) {
                //转写中给提示
                showToast("请等待转写结果");
            } else {
                showToast("请先去转写文字");
            }

        } else if (id == R.id.ll_container_copy) {
            if (AppPrefs.isLoggedIn() == false) {
                ActivityRouter.openLogin(this);
                return;
            }
            MobclickAgent.onEventObject(this, "Um_Event_FileDetailFunction",
                    EventKeys.toMap("Um_Key_Function", "复制"));
            if (TextUtils.isEmpty(getContent())) {
                if (status == 5) {
                    return;
                }
                if (status == 0) {
                    return;
                }
            }
            if (status == 4) {
                String content = getContent();
                if (!(content.equals(""))) {
                    String text = "";
                    if (!AppPrefs.isCurrentVip() && Is_deduct_texttime != 1) {
                        click_vip_postion = "引导弹框_复制";
                        showVipHitDialog("该功能属于会员功能\n开通会员无限制使用", true, false, "");
                    } else {
                        if (setting != null) {
                            text = setword(setting.isIsShowSpeaker(), setting.isIsShowTime(), false);
                            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData myClip = ClipData.newPlainText("", text);
                            cm.setPrimaryClip(myClip);
                            showToast(getString(R.string.toast_copy_suc));
                        }
                    }
                } else {
                    showToast("没有可以复制的文本");
                }

            } else if (status == 1
                    || status == 2
                    || status == 3) {
                //转写中给提示
                showToast("请等待转写结果");
            } else {
                showToast("请先去转写文字");
            }
        } else if (id == R.id.ll_container_share) {
            MobclickAgent.onEventObject(this, "Um_Event_FileDetailFunction",
                    EventKeys.toMap("Um_Key_Function", "分享"));
            // 选择文件分享方式
            showFileListAudioSharePop();
        } else if (id == R.id.tv_mark) {
            vibrate();
            MobclickAgent.onEventObject(this, "Um_Event_FileDetailFunction",
                    EventKeys.toMap("Um_Key_Function", "我的标记"));
            showMyMarkPop();
        } else if (id == R.id.tv_play_sd) {
            vibrate();
            MobclickAgent.onEventObject(this, "Um_Event_FileDetailFunction",
                    EventKeys.toMap("Um_Key_Function", "倍速播放"));
            showDoubleSpeedPop();

        } else if (id == R.id.iv_seek_left && mediaPlayer != null) {
            vibrate();
            isUserTouch = false;
            int pos = mediaPlayer.getCurrentPosition();
            pos -= 5000;//跳转到当前位置减5秒
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(pos + 500, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo(pos + 500);
            }
            playTimeUpdata(mediaPlayer);

        } else if (id == R.id.iv_seek_right && mediaPlayer != null) {
            vibrate();
            isUserTouch = false;
            int pos = mediaPlayer.getCurrentPosition();
            pos += 5000; //跳转到当前位置加5秒
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(pos + 500, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo(pos + 500);
            }

            int b = mediaPlayer.getCurrentPosition();
            new StringBuilder().append(b).append("");
            playTimeUpdata(mediaPlayer);

        } else if (id == R.id.iv_play_pause) {
            vibrate();
            isUserTouch = false;
            startplay();

        } else if (id == R.id.im_zd_dis) {
            isfk = false;
            mLlZd.setVisibility(View.GONE);
            isMScroll = false;
            mLlAudioToTxt.setVisibility(View.VISIBLE);
            mIvEdit.setVisibility(View.VISIBLE);
            mTvSearch.setVisibility(View.VISIBLE);

        } else if (id == R.id.tv_go_vip1) {
            isfcvip = true;
            ActivityRouter.openVipCombo(this);
            MobclickAgent.onEventObject(this, "Um_Event_VipClick",
                    EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_高精转写后遮罩查看全文"));
        } else if (id == R.id.tv_go_vip2) {
            isfcvip = true;
            ActivityRouter.openVipCombo(this);
            MobclickAgent.onEventObject(this, "Um_Event_VipClick",
                    EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_高精转写后遮罩开通会员"));
        } else if (id == R.id.ll_container_txt) {
            if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getContentText())) {
                orderRealTimeTextNewBean = new Gson().fromJson(audioFileBean.getContentText(), new
                        TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                String content = getContent(orderRealTimeTextNewBean.getText());
                if (TextUtils.isEmpty(content)) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                    return;
                }
            } else if (audioFileBean == null || TextUtils.isEmpty(audioFileBean.getContentText())) {
                showToast("请先转写当前音频");
                setIsTime(1);
                return;
            }
            mPresenter.submitOrRequestPermission(v);
        } else if (id == R.id.ll_container_word) {
            if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getContentText())) {
                orderRealTimeTextNewBean = new Gson().fromJson(audioFileBean.getContentText(), new
                        TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                String content = getContent(orderRealTimeTextNewBean.getText());
                if (TextUtils.isEmpty(content)) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                    return;
                }
            } else if (audioFileBean == null || TextUtils.isEmpty(audioFileBean.getContentText())) {
                showToast("请先转写当前音频");
                setIsTime(1);
                return;
            }
            mPresenter.submitOrRequestPermission(v);
        } else if (id == R.id.ll_container_pdf) {
            if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getContentText())) {
                orderRealTimeTextNewBean = new Gson().fromJson(audioFileBean.getContentText(), new
                        TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                String content = getContent(orderRealTimeTextNewBean.getText());
                if (TextUtils.isEmpty(content)) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                    return;
                }
            } else if (audioFileBean == null || TextUtils.isEmpty(audioFileBean.getContentText())) {
                showToast("请先转写当前音频");
                setIsTime(1);
                return;
            }
            mPresenter.submitOrRequestPermission(v);
        }
    }

    @Override
    public void onDestroy() {
        releaseMediaPlayer();
        disposable();
        updateDisposable();
        super.onDestroy();
        // 退出后清除
        ConfigManager.putPref("gjzx_ly", "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isEidt) {
                showSaveHitDialog();
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        ConfigManager.putPref("gjzx_ly", "");
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initOnlyTranslate();
    }

    /**
     * Setting the field to null lets initMediaPlayer build a new player.
     */
    public void releaseMediaPlayer() {
        if (null != mediaPlayer) {
            disposable();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Replaces the row's text with the highlighted copy, then restores the cursor when it still
     * fits. ClickableTextMovementMethod makes the spans respond to taps. Ends by auto-scrolling to
     * the playing piece.
     */
    public void renderResults(EditText tvContent, SpannableString spannableString) {
        if (tvContent != null) {
            click_selection = tvContent.getSelectionEnd();
            tvContent.setText(spannableString);
            tvContent.setMovementMethod(ClickableTextMovementMethod.getInstance());
            //设置之前的选中位置
            if (click_selection <= tvContent.getText().toString().length()) {
                tvContent.setSelection(click_selection);
            }
            // 播放滚动
            scrollToPlayIndex(tvContent);
        }
    }

    /**
     * From API 26, SEEK_CLOSEST lands on the exact time. The older single-argument seekTo is used
     * below that.
     */
    public void seekTo(int startTime, MediaPlayer mediaPlayer) {
        if (null != mediaPlayer) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(startTime, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo(startTime);
            }
        }

    }


    /**
     * Rebuilds the seek-bar dots from marks that match a piece, using the same rule as getmark.
     * When no mark matches, points and the dots keep their previous values.
     */
    public void setDotView() {
        if (orderRealTimeTextNewBean == null) {
            return;
        }
        List<MyMarkBean> delBeans = new ArrayList<>();
        for (OrderRealTimeTextNewBean.Mark markBean : orderRealTimeTextNewBean.getMark()) {
            for (int i = 0; i < orderRealTimeTextNewBean.getText().size(); i++) {
                OrderRealTimeTextNewBean.Text textBean = orderRealTimeTextNewBean.getText().get(i);
                if (Integer.parseInt(textBean.getStartTime()) <= Integer.parseInt(markBean.getStartTime()) && Integer.parseInt(textBean.getEndTime()) >= Integer.parseInt(markBean.getEndTime())) {
                    for (OrderRealTimeTextNewBean.Text.Detail old : textBean.getDetail()) {
                        if (old.getStartTime().equals(markBean.getStartTime()) && old.getEndTime().equals(markBean.getEndTime())) {
                            MyMarkBean myMarkBean = new MyMarkBean();
                            myMarkBean.setText(old.getSentences());
                            myMarkBean.setStartTime(markBean.getStartTime());
                            myMarkBean.setEndTime(markBean.getEndTime());
                            delBeans.add(myMarkBean);
                        }
                    }
                }
            }
        }
        if (delBeans.size() > 0) {
            points.clear();
            for (MyMarkBean markBean : delBeans) {
                points.add(Integer.parseInt(markBean.getStartTime()));
            }
            new Gson().toJson(points);
            dot_view.setPoints(points);
        }
    }


    /**
     * 展示双击弹窗
     */
    public void setDoubleClick(View v, String startTime, final String endTime) {
        if (isEidt) {
            isTextWatcher = true;
            if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                mediaPlayer.pause();
                disposable();
            }
        }


        if (null != mediaPlayer) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(Integer.parseInt(startTime) + 500, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo(Integer.parseInt(startTime) + 500);
            }
            currentRealTimeTextBean = null;
            playTimeUpdata(mediaPlayer);
        }


        if (isLongClick && !isEidt) {
            showDoubleClickPop(x, y, startTime, endTime);
            isLongClick = false;
        }
    }


    /**
     * Modes: 1 enabled and opaque; 2 and 3 disabled and dimmed; 4 dimmed but still clickable. Any
     * other value leaves the view unchanged.
     */
    public void setviewhit(View mIvLineFeed, int isclick) {
        if (isclick == 1) {
            mIvLineFeed.setClickable(true);
            mIvLineFeed.setEnabled(true);
            mIvLineFeed.setAlpha(1.0f);
        } else if (isclick == 2) {
            mIvLineFeed.setClickable(false);
            mIvLineFeed.setEnabled(false);
            mIvLineFeed.setAlpha(0.5f);
        } else if (isclick == 3) {
            mIvLineFeed.setClickable(false);
            mIvLineFeed.setEnabled(false);
            mIvLineFeed.setAlpha(0.5f);
        } else if (isclick == 4) {
            mIvLineFeed.setAlpha(0.5f);
        }

    }


    /**
     * 分享获取文字内容
     */
    public String setword(boolean isForShare, boolean isadd, boolean isFlag) {
        String word = "";
        if (null != list_text && list_text.size() > 0) {
            if (isFlag) {
                for (OrderRealTimeTextNewBean.Text text : list_text) {
                    word += text.getSentences();
                }
            } else {
                for (OrderRealTimeTextNewBean.Text text : list_text) {
                    word += "\r\n";
                    if (text.getSpeakerName().equals("")) {
                        //不需要角色
                        if (isadd) {
                            //需要时间
                            word += TimeFormatUtils.formatTime(Integer.parseInt(text.getStartTime())) + "\r\n" + text.getSentences() + "\r\n";
                        } else {
                            word += " " + "\r\n" + text.getSentences() + "\r\n";
                        }
                    } else {
                        if (isForShare) {
                            //需要角色
                            word += text.getSpeakerName() + "  ";
                        }

                        if (isadd) {
                            //需要时间
                            word += TimeFormatUtils.formatTime(Integer.parseInt(text.getStartTime())) + "\r\n" + text.getSentences() + "\r\n";
                        } else {
                            word += "\r\n" + text.getSentences() + "\r\n";
                        }
                    }
                }

            }
        }
        return word;
    }

    @Override
    public void showDownLoadFont(String path) {
        showAudioImportHitPop("pdf", fontPath);
    }

    @Override
    public void showImpotFile(Long duration) {
        RxBus.getDefault().post(new TabEvent(1));
        RxBus.getDefault().post(new RealTimeDetailEvent(duration, false, true));
        finish();
    }

    @Override
    public void showCutFile() {
        currentLength += splitTime;
        RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        RxBus.getDefault().post(new TabEvent(1));
        ActivityRouter.openMain(this);
        finish();
    }

    @Override
    public void showUpdateAudioInfo() {
        audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(audioFileBean.getAudioId());
        String gsonStr = new Gson().toJson(list_text);
        audioFileBean.setContentText(gsonStr);
        status = audioFileBean.getSwitchTextStatus();
        orderId = audioFileBean.getSwitchTextOrderId();
        if (switch_txt_type == 1) {
            rl_switch_txt1.setVisibility(View.GONE);
        } else {
            mTvSwitchTxt.setVisibility(View.GONE);
        }
        RxBus.getDefault().post(new UpdataOrderRefreshNumEvent());
        updateUi();
        if (status != 0) {
            startTimer();
        }

    }

    @Override
    public void showGetShareUrl_new(AudioShareUrlBean shareAudioBean) {
        String shareUrl = shareAudioBean.getWebpage_url();
        switch (shareUrlIndex) {
            case 1:
                if (AppUtils.getAppPackageName(this).equals("cn.daltaro.zld.penney.voicetotext")) {
                    if (is_private.equals("1")) {
                        if (!TextUtils.isEmpty(shareAudioBean.getPrivate_title())) {
                            ShareHelper.shareWebLink(SwitchTextDetailV3Activity.this, R.mipmap.icon2, shareAudioBean.getPrivate_title(), shareAudioBean.getPrivate_sub_title(), shareAudioBean.getPrivate_url(), SHARE_MEDIA.WEIXIN);

                        }

                    } else {
                        if (shareAudioBean.getWechat_miniapp() != null
                                && !TextUtils.isEmpty(shareAudioBean.getWechat_miniapp().getPath())
                                && !TextUtils.isEmpty(shareAudioBean.getWechat_miniapp().getUser_name())) {

                            Bitmap bitmap = BitmapUtils.loadBitmapFromView(mLiBase);
                            ShareHelper.shareMiniProgramBitmap(SwitchTextDetailV3Activity.this, shareUrl, name
                                    , AppPrefs.getShareDescription("")
                                    , shareAudioBean.getWechat_miniapp().getPath()
                                    , shareAudioBean.getWechat_miniapp().getUser_name()
                                    , bitmap);
                        } else {
                            ShareHelper.shareWebLink(SwitchTextDetailV3Activity.this, R.mipmap.icon2, name, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.WEIXIN);
                        }
                    }
                } else {
                    ShareHelper.shareWebLink(SwitchTextDetailV3Activity.this, R.mipmap.icon2, name, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.WEIXIN);
                }
                break;
            case 2:

                if (is_private.equals("1")) {
                    if (!TextUtils.isEmpty(shareAudioBean.getPrivate_title())) {
                        ShareHelper.shareWebLink(SwitchTextDetailV3Activity.this, R.mipmap.icon2, shareAudioBean.getPrivate_title(), shareAudioBean.getPrivate_sub_title(), shareAudioBean.getPrivate_url(), SHARE_MEDIA.QQ);

                    }

                } else {
                    ShareHelper.shareWebLink(SwitchTextDetailV3Activity.this, R.mipmap.icon2, name, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.QQ);
                }
                break;
            case 3:
                if (fileListAudioUrlExportDialog != null) {
                    fileListAudioUrlExportDialog.dismiss();
                }
                showQrCodeSharePop(name, createTime, mTvTotalTime.getText().toString(), format, shareUrl);
                break;
            case 4:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("", shareUrl));
                showToast("复制链接成功");
                break;
            case 5:
                if (is_private.equals("1")) {
                    if (!TextUtils.isEmpty(shareAudioBean.getPrivate_share_str())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        // 发送的文本内容
                        String share_str = shareAudioBean.getPrivate_share_str();
                        intent.putExtra(Intent.EXTRA_TEXT, share_str);
                        intent.setType("text/plain");
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // 发送的文本内容
                    intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                    intent.setType("text/plain");
                    startActivity(intent);
                }

                break;
            case 6:
                if (is_private.equals("1")) {
                    if (!TextUtils.isEmpty(shareAudioBean.getPrivate_title())) {
                        ShareHelper.shareWebLink(SwitchTextDetailV3Activity.this, R.mipmap.icon2, shareAudioBean.getPrivate_title(), shareAudioBean.getPrivate_sub_title(), shareAudioBean.getPrivate_url(), SHARE_MEDIA.WEIXIN_CIRCLE);

                    }

                } else {
                    ShareHelper.shareWebLink(SwitchTextDetailV3Activity.this, R.mipmap.icon2, name, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showDownloadAudioTmp(String path) {
        switch (downloadUsed) {
            case 1:
                ShareUtils.shareFile(this, path);
                break;
            case 2:
                mPresenter.saveImageToAlbumAsync(this, new File(path));
                break;
            case 3:
                Bundle bundle = new Bundle();
                bundle.putString("key_for_path", path);
                bundle.putString("KEY_FOR_NAME", name);
                ActivityRouter.openCreateVideo(SwitchTextDetailV3Activity.this, bundle);
                break;
            case 4:
                showExportDialog(null, path);
                if (fileListAudioExportDialog != null) {
                    fileListAudioExportDialog.dismiss();
                }
                break;
            case 5:
                ShareUtils.shareFileToPackage(this, path, ShareUtils.WECHAT_PACKAGE);
                break;
            case 6:
                ShareUtils.shareFileToPackage(this, path, ShareUtils.QQ_PACKAGE);
                break;
            case 7:
                ShareUtils.shareFile(this, path);
                break;
            case 8:
                Bundle bundleEd = new Bundle();
                bundleEd.putString("key_filename", name);
                bundleEd.putString("key_path", path);
                bundleEd.putInt("key_duration", AudioDurationUtils.getDuration(path));
                if (((Integer) ConfigManager.getPref("audit_edit_type", Integer.valueOf(0))).intValue() == 1) {
                    startActivity(EditFileV2Activity.class, bundleEd);
                } else {
                    String outFileFormat = StringUtils.getAudioExtension(path);
                    if (AppPrefs.isTranscribeFormatSupported(outFileFormat)) {
                        if (MediaUtils.getAudioDurationSeconds(path) > 3 * 60 * 60) {
                            // 是o格式
                            startActivity(CheapEditFileActivity.class, bundleEd);
                        } else {
                            startActivity(EditFileV2Activity.class, bundleEd);
                        }
                    } else {
                        if (MediaUtils.getAudioDurationSeconds(path) > 10 * 60) {
                            // 不是o格式
                            startActivity(EditFileV2Activity.class, bundleEd);
                        } else {
                            startActivity(EditFileV2Activity.class, bundleEd);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showCreateDoc(String outFile) {
        ShareUtils.shareFile(mActivity, outFile);
    }

    @Override
    public void showCreateTxt(String outFile) {
        ShareUtils.shareFile(mActivity, outFile);
    }

    @Override
    public void showSupportLang(List<SupportLanguageBean> supportLanguageBeans) {
        listLang = supportLanguageBeans;
    }

    @Override
    public void showLanguageListBean(LanguageListBean languageListBean) {
        if (null == languageListBean) {
            languageListBean = LanguageConfigHelper.buildDefaultLanguageBean();
        }
        // 翻译
        languageListBean_tra = LanguageConfigHelper.sortLanguagesByCache(4, languageListBean);
        langBean_tra = LanguageConfigHelper.getFirstOnlyTranslateLanguage(languageListBean_tra);
        if (audioFileBean != null && audioFileBean.getAsrLang() != null) {
            languageListBean_offline = LanguageConfigHelper.prioritizeOfflineLanguage(5, languageListBean, audioFileBean.getAsrLang());
        } else {
            languageListBean_offline = LanguageConfigHelper.sortLanguagesByCache(5, languageListBean);
        }

    }

    @Override
    public void showLoginView() {
        if (AppPrefs.isCurrentVip() && isfcvip) {
            if (status == 4) {
                return;
            }
            setIsTime(1);
        }

    }

    @Override
    public void showRepairAudio(String s) {
    }

    @Override
    public void showUpdataUserInfo() {
        if (audioFileBean != null) {
            audioFileBean.setUserId(AppPrefs.getUserId());
            audioFileBean.setShowStatus(1);
            long defFolderId = (long) DBFolderUtils.queryDefFolderId(AppPrefs.getUserId()).get("defFolderId");
            audioFileBean.setFolderId(defFolderId);
            DBAudioFileUtils.updateAudioFileBean(audioFileBean);
            RxBus.getDefault().post(new UpdataAudioFileListEvent(true));
        }
        updateUi();
    }

    @Override
    public void showSubmit(View view) {
        clickView(view);
    }

    @Override
    public void showSaveFile(boolean success) {
        if (success) {
            showToast("保存成功,请去文件管理里 DCIM/0爱转写0 目录查看");
        } else {
            showToast("保存失败");
        }
    }

    @Override
    public void showVoiceTextOrderDetail(VoiceTextOrderDetailBean orderBean, boolean isRequestNewDetail) {
        if (orderBean.getVoice_from() == 1) {
            MobclickAgent.onEvent(this, "Zhtj_Recoord_FileDetailFunction_Click");
        } else if (orderBean.getVoice_from() == 2) {
            MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_FileDetailFunction_Click");
        } else if (orderBean.getVoice_from() == 3) {
            MobclickAgent.onEvent(this, "Zhtj_ImportFile_FileDetailFunction_Click");
        } else if (orderBean.getVoice_from() == 4) {
            MobclickAgent.onEvent(this, "Zhtj_AudioLinkToText_FileDetailFunction_Click");
        }
        Gson gson = new Gson();
        String s = gson.toJson(orderBean);
        String s2 = gson.toJson(orderBean.getThird_voicetext_content_new());
        try {
            if (!TextUtils.isEmpty(orderBean.getCreate_datetime())) {
                mTvFileTime.setText(TimeFormatUtils.formatTime(AppUtils3.parseDateMinute(orderBean.getCreate_datetime()), "MM月dd日 HH:mm"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        createTime = orderBean.getCreate_datetime();
        Is_deduct_texttime = orderBean.getIs_deduct_texttime();

        format = StringUtils.getAudioExtension(StringUtils.getFileName(orderBean.getVoice_url_true()));
        voiceCloudId = orderBean.getVoice_cloud_id();
        name = orderBean.getVoice_file_name();
        mTvFileTitle.setText(name);
        // A local file path takes priority. The server URL is used only when there is no local
        // path.
        if (TextUtils.isEmpty(playUrl)) {
            playUrl = orderBean.getVoice_url_true();
        }
        this.status = orderBean.getStatus();
        initMediaPlayer();

        if (status == 4) {
            if (orderBean.getThird_voicetext_content_edit().equals("")) {
                dismissLoadingCustomDialog();
                updateUi();
                updateDb();
                try {
                    String str = "转写文件内容为空:" + "\n" + "方法：showVoiceTextOrderDetail" + "\n" + "错误信息=" + new Gson().toJson(orderBean);
                    AppUtils3.writeLog(AppContext.getContext(), str, "showVoiceTextOrderDetail");
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            updateDisposable();
            try {
                // Role-split orders arrive as a flat list of pieces. They become one paragraph
                // with one speaker, id 0 and colors[1], with both display switches on, and the
                // result is saved to the database.
                if (orderBean.getIs_role() == 1) {//分角色
                    OrderRealTimeTextNewBean orderRealTimeTextNewBean1 = new OrderRealTimeTextNewBean();
                    list_text.clear();
                    this.list_role.clear();
                    this.list_mark.clear();
                    orderRealTimeTextNewBean1.setMark(list_mark);
                    OrderRealTimeTextNewBean.Role role = new OrderRealTimeTextNewBean.Role();
                    role.setSpeakerName("说话人-0");
                    role.setSpeakerId(0);
                    role.setBgColor(colors[1]);
                    list_role.add(role);
                    orderRealTimeTextNewBean1.setRole(list_role);
                    OrderRealTimeTextNewBean.Setting setting = new OrderRealTimeTextNewBean.Setting();
                    setting.setIsShowTime(true);
                    setting.setIsShowSpeaker(true);
                    orderRealTimeTextNewBean1.setSetting(this.setting);
                    this.setting = setting;
                    //拼接整句文字
                    OrderRealTimeTextNewBean.Text text = new OrderRealTimeTextNewBean.Text();

                    List<OrderRealTimeTextBean> orderRealTimeTextBeans1 = gson.fromJson(orderBean.getThird_voicetext_content_detail(), new TypeToken<ArrayList<OrderRealTimeTextBean>>() {
                    }.getType());
                    String txt = "";
                    List<OrderRealTimeTextNewBean.Text.Detail> listDetail = new ArrayList<>();
                    for (int j = 0; j < orderRealTimeTextBeans1.size(); j++) {
                        txt += orderRealTimeTextBeans1.get(j).getSentences();
                        OrderRealTimeTextNewBean.Text.Detail detail = new OrderRealTimeTextNewBean.Text.Detail();
                        detail.setEndTime(orderRealTimeTextBeans1.get(j).getEndTime() + "");
                        detail.setStartTime(orderRealTimeTextBeans1.get(j).getStartTime() + "");
                        detail.setSentences(orderRealTimeTextBeans1.get(j).getSentences());
                        listDetail.add(detail);
                    }
                    text.setSentences(txt);
                    text.setDetail(listDetail);
                    text.setStartTime(orderRealTimeTextBeans1.get(0).getStartTime() + "");
                    text.setEndTime(orderRealTimeTextBeans1.get(orderRealTimeTextBeans1.size() - 1).getEndTime() + "");
                    text.setSpeakerName("说话人-0");
                    text.setSpeakerId(0);
                    text.setBgColor(colors[1]);
                    list_text.add(text);
                    orderRealTimeTextNewBean1.setText(list_text);
                    String content = gson.toJson(orderRealTimeTextNewBean1);
                    this.orderRealTimeTextNewBean = orderRealTimeTextNewBean1;
                    if (audioFileBean != null) {
                        audioFileBean.setContentText(gson.toJson(orderRealTimeTextNewBean));
                        DBAudioFileUtils.updateAudioFileBean(audioFileBean);
                    }
                } else if (!TextUtils.isEmpty(orderBean.getThird_voicetext_content_new())) {
                    // The database copy is updated only when the server JSON differs from it.
                    if (audioFileBean != null && !orderBean.getThird_voicetext_content_new().equals(audioFileBean.getContentText())) {
                        audioFileBean.setContentText(orderBean.getThird_voicetext_content_new());
                        DBAudioFileUtils.updateAudioFileBean(audioFileBean);
                    }
                    this.orderRealTimeTextNewBean = gson.fromJson(orderBean.getThird_voicetext_content_new(), new TypeToken<OrderRealTimeTextNewBean>() {
                    }.getType());
                    list_text.clear();
                    this.list_role.clear();
                    this.list_mark.clear();

                    list_text.addAll(orderRealTimeTextNewBean.getText());
                    list_role.addAll(orderRealTimeTextNewBean.getRole());
                    list_mark.addAll(orderRealTimeTextNewBean.getMark());
                    this.setting = orderRealTimeTextNewBean.getSetting();

                    // Click times recorded during capture become marks on the piece that contains
                    // them. When no piece contains the time, a fallback picks a piece from the
                    // same paragraph. Afterwards duplicates are removed, everything is saved with
                    // type 6, and the click times are cleared unless the file holds a partial
                    // transcript.
                    if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getAsrMakeTime())) {
                        List<MarkTimeBean> asrMakeTime = new Gson().fromJson(audioFileBean.getAsrMakeTime(),
                                new com.google.gson.reflect.TypeToken<List<MarkTimeBean>>() {
                                }.getType());
                        for (MarkTimeBean item : asrMakeTime) {
                            if (item != null && item.click_time != null) {

                                for (int i = 0; i < list_text.size(); i++) {
                                    OrderRealTimeTextNewBean.Text text = list_text.get(i);
                                    if (item.click_time >= Long.parseLong(text.getStartTime()) && item.click_time <= Long.parseLong(text.getEndTime())) {
                                        boolean isOk = false;
                                        for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                                            if (item.click_time >= Long.parseLong(detail.getStartTime()) && item.click_time <= Long.parseLong(detail.getEndTime())) {
                                                //标记数据
                                                OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
                                                mark.setStartTime(detail.getStartTime());
                                                mark.setEndTime(detail.getEndTime());
                                                mark.setClick_time(item.click_time + "");
                                                list_mark.add(mark);
                                                isOk = true;
                                                break;

                                            }
                                        }
                                        //兼容分布特殊化处理match不上的类型
                                        if (!isOk) {
                                            List<OrderRealTimeTextNewBean.Text.Detail> detailList = text.getDetail();
                                            int index = -1;
                                            for (int j = 0; j < detailList.size(); j++) {
                                                long val = item.end_time - Long.parseLong(detailList.get(j).getEndTime());
                                                if (Math.abs(val) < Long.MAX_VALUE) {
                                                    index = j;
                                                    break;
                                                }
                                            }
                                            if (index != -1) {
                                                OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
                                                mark.setStartTime(detailList.get(index).getStartTime());
                                                mark.setEndTime(detailList.get(index).getEndTime());
                                                mark.setClick_time(item.click_time + "");
                                                list_mark.add(mark);
                                            }
                                        }
                                    }
                                }


                            }
                        }

                        Set<String> set = new HashSet<>();
                        List<OrderRealTimeTextNewBean.Mark> list = new ArrayList();

                        for (OrderRealTimeTextNewBean.Mark mark : list_mark) {
                            if (mark == null || mark.getStartTime() == null || mark.getEndTime() == null) {
                                continue;
                            }
                            // Duplicates are found by the start time followed by the end time, and
                            // the first mark with each key is kept.
                            String key = mark.getStartTime() + mark.getEndTime();
                            if (!set.contains(key)) {
                                set.add(key);
                                list.add(mark);
                            }
                        }
                        list_mark.clear();
                        list_mark.addAll(list);
                        orderRealTimeTextNewBean.setMark(list_mark);
                        //更新数据
                        savaData(6, "", "");
                        if (!audioFileBean.getIsSwitchPart()) {
                            DBAudioFileUtils.updateAudioFileBeanAsrMakeTime(audioFileBean, "");
                        }
                    }

                    // Copies speaker name and color from Role onto Text, as initUi does for local
                    // data.
                    for (int i = 0; i < list_text.size(); i++) {
                        for (int j = 0; j < list_role.size(); j++) {
                            if (list_role.get(j).getSpeakerId() == list_text.get(i).getSpeakerId()) {
                                list_text.get(i).setBgColor(list_role.get(j).getBgColor());
                                list_text.get(i).setSpeakerName(list_role.get(j).getSpeakerName());
                            }

                        }
                    }
                } else {
                    dismissLoadingCustomDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Rebuilds sentences from pieces and turns a trailing comma into a full stop, as
            // initUi does, so that span offsets fit.
            if (list_text != null && list_text.size() > 0) {
                for (OrderRealTimeTextNewBean.Text text : list_text) {
                    if (text != null) {
                        String str = "";
                        if (text.getDetail() != null) {
                            for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                                str += detail.getSentences();
                            }
                        }
                        if (text.getSentences() != null && !str.equals(text.getSentences())) {
                            text.setSentences(str);
                        }
                        String isBuquan = text.getSentences();
                        if (isBuquan.endsWith("，")) {
                            text.setSentences(isBuquan.substring(0, isBuquan.length() - 1) + "。");
                        }
                        if (isBuquan.endsWith(", ")) {
                            text.setSentences(isBuquan.substring(0, isBuquan.length() - 2) + ". ");
                        }
                    }

                }
                mRvList.setVisibility(View.VISIBLE);
                adapter.setMark(list_mark);
                adapter.setVisibilityName(setting.isIsShowSpeaker());
                adapter.setVisibilityTime(setting.isIsShowTime());
                adapter.setNewInstance(list_text);
            }

        } else {
            dismissLoadingCustomDialog();
        }
        updateUi();
        updateDb();
        setDotView();
        if (shareIndex > 0) {
            shareTxtOrWord();
        }
    }

    @Override
    public void showVoiceTextOrderEdit(int type) {
        try {
            if (type == 1 || type == 2) {
                orderRealTimeTextNewBean.setMark(list_mark);
                adapter.replaceData(list_text);
                if (type == 1) {
                    showToast("添加标记成功");
                } else {
                    showToast("删除标记成功");
                }
                if (myMarkPop != null) {
                    myMarkPop.setui(orderRealTimeTextNewBean);
                }
                setDotView();

            } else if (type == 3) {
                orderRealTimeTextNewBean.setSetting(setting);
                adapter.setVisibilityName(setting.isIsShowSpeaker());
                adapter.replaceData(list_text);
            } else if (type == 4) {
                orderRealTimeTextNewBean.setSetting(setting);
                adapter.setVisibilityTime(setting.isIsShowTime());
                adapter.replaceData(list_text);
            } else if (type == 5) {
                orderRealTimeTextNewBean.setRole(list_role);
                orderRealTimeTextNewBean.setText(list_text);
                adapter.replaceData(list_text);
            } else if (type == 6) {//保存
                // A completed full save ends edit mode and restores the toolbar.
                isEidt = false;
                adapter.setisEidt(false);
                mIvEdit.setVisibility(View.VISIBLE);
                mTvSearch.setVisibility(View.VISIBLE);
                mIvMore.setVisibility(View.VISIBLE);
                mTvSave.setVisibility(View.GONE);
                mRlContainerOp.setVisibility(View.GONE);
                orderRealTimeTextNewBean.setText(list_text);
                adapter.replaceData(list_text);
                setDotView();
            }
            if (audioFileBean != null) {
                if (orderRealTimeTextNewBean != null) {
                    audioFileBean.setContentText(new Gson().toJson(orderRealTimeTextNewBean));
                }
                if (audioFileBean.getTranslateMsg() != null) {
                    audioFileBean.setTranslateMsg("");
                }
                if (audioFileBean.getTranslateLang() != null) {
                    audioFileBean.setTranslateLang("");
                }
                DBAudioFileUtils.updateAudioFileBean(audioFileBean);
            }
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showAiTextTaskRet(AiTextTaskRetBean bean) {

    }

    @Override
    public void showAiTextTaskRetFail(String msg) {

    }

    @Override
    public void showAiView() {

    }

    @Override
    public void showAifnUseInfoBean(AifnUseInfoBean aifnUseInfoBean) {

    }

    @Override
    public void showCreateAiTextTask(AiTextTaskBean bean) {

    }

    @Override
    public void showCreateAiTextTaskFail(String msg) {

    }

    @Override
    public void showPayAiTextOrder(int type) {

    }

    @Override
    public void showPayAiTextOrderFail(String msg) {

    }


    @Override
    public void showWheelProgressDialog(int nowPosition, String msg) {
        showProgressDialog(nowPosition, msg);
    }


    @Override
    public void showUpdateSubmitPop() {

    }


    @Override
    public void showUpdateAudioInfo(String orderid, String userid) {

    }


    /**
     * Launch extras for a serialized bean. getBundleData uses this bean only when no audioId extra
     * is present.
     */
    public static Bundle setParams(AudioFileBean bean, int from, String orderId, boolean isShowSubmitPop) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_for_data", bean);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);//订单id
        bundle.putBoolean("key_is_show_submit_pop", isShowSubmitPop);
        return bundle;
    }

    public static Bundle setParams(AudioFileBean bean, int from, String orderId, int shareIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_for_data", bean);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);//订单id
        bundle.putInt("key_for_share_index", shareIndex);
        return bundle;
    }

    public static Bundle setParams(String audioId, int from, String orderId) {
        return setParams(audioId, from, orderId, false);
    }

    /**
     * Launch extras keyed by record id. getBundleData then loads the bean from the database with
     * Long.parseLong.
     */
    public static Bundle setParams(String audioId, int from, String orderId, boolean isShowSubmitPop) {
        Bundle bundle = new Bundle();
        bundle.putString("audioId", audioId);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);
        bundle.putBoolean("key_is_show_submit_pop", isShowSubmitPop);
        return bundle;
    }

    public static Bundle setParams(AudioFileBean bean, int from, String orderId, boolean isShowSubmitPop, boolean isShowMaxhit) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_for_data", bean);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);//订单id
        bundle.putBoolean("key_is_show_submit_pop", isShowSubmitPop);
        bundle.putBoolean("key_is_show_maxhit", isShowMaxhit);
        return bundle;
    }

    public static Bundle setParams(String audioId, int from, String orderId, boolean isShowSubmitPop, boolean isShowMaxhit) {
        Bundle bundle = new Bundle();
        bundle.putString("audioId", audioId);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);
        bundle.putBoolean("key_is_show_submit_pop", isShowSubmitPop);
        bundle.putBoolean("key_is_show_maxhit", isShowMaxhit);
        return bundle;
    }

    public static Bundle setParams(String audioId, int from, String orderId, int shareIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("audioId", audioId);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);
        bundle.putInt("key_for_share_index", shareIndex);
        return bundle;
    }


    /**
     * Joins the sentences of the given list, returning "" for null or empty input. The export
     * buttons use it on the freshly parsed bean rather than on list_text.
     */
    private String getContent(List<OrderRealTimeTextNewBean.Text> list) {
        StringBuilder stringBuilder = new StringBuilder();
        if (list == null || list.size() <= 0) {
            return "";
        }
        for (OrderRealTimeTextNewBean.Text text : list) {
            stringBuilder.append(text.getSentences());
        }
        return stringBuilder.toString();

    }



}
