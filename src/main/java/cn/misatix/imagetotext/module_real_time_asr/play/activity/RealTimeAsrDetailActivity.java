/*
 * Shows one saved recording with its transcript and keeps a text view of clickable, highlighted
 * sentences in step with an ExoPlayer. Around that it offers editing, keyword search, export,
 * sharing, translation, submission of the audio as a server transcription order, and AI keywords.
 * Sentences come from the local list (RealTimeTextBean) or, once an order detail reports status 4,
 * from list1 (OrderRealTimeTextBean); most methods choose between them by testing whether list1 is
 * empty. A 500 ms RxJava ticker copies the player position into currentTime and rebuilds the spans
 * only when playback leaves the remembered sentence, while separate tickers poll the order and the
 * AI task through the presenter, whose show… callbacks update fields, database rows and views.
 * initToolbar binds the views and loads audioData and data from the intent, and initEventAndData
 * dereferences all of them, so the binding must come first.
 */
package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.voicetext.AudioFilePresenter;

import app.prefs.ConfigManager;

import app.session.AppPrefs;

import app.util.ActivityRouter;
import app.util.AppStoragePaths;
import app.util.TimeFormatUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBRealTimeTransUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.ExportAuidoPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectOfflineV1Pop;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectV1TightTranslatePop;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.SharePopup;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.DotView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.Audio2TxtSubmitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.EditInputTextDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.FileListAudioExportDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.FileListAudioUrlExportDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipMaxTimeDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.RealTimeSaveHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.SpeakerSplitVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.Audio2TxtSubmitPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.AudioShareExportPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.DoubleSpeedPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.EditSizeNewPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.EditSizePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.FileListAudioSharePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.MyMarkPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.QrCodeSharePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.SpeakerSplitSelectPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.TransLangPop;
import cn.misatix.imagetotext.module_real_time_asr.order.adapter.AiKeyWordAdapter;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import app.dialog.CommonDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.TitleDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.export.ExportView;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import app.util.ListUtils;
import android.net.Uri;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickableTextMovementMethod;
import cn.misatix.imagetotext.module_real_time_asr.order.activity.TranslateActivity;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import app.util.LanguageConfigHelper;
import io.reactivex.disposables.Disposable;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import java.util.concurrent.TimeUnit;
import android.os.Build;
import app.dialog.ConfirmDialog;
import com.google.android.exoplayer2.PlaybackParameters;
import android.view.Gravity;
import app.util.AppUtils3;
import app.util.AudioDurationUtils;
import app.util.FileUtils;
import app.util.ShareHelper;
import app.util.ShareUtils;
import app.util.StringUtils;
import app.events.AppPaths;
import app.events.EventKeys;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.bean.DoubleSpeedBean;
import com.umeng.socialize.bean.SHARE_MEDIA;
import razerdp.basepopup.BasePopupWindow;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import app.util.AppUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.graphics.Point;
import android.os.VibrationEffect;
import android.view.Display;
import android.view.MotionEvent;
import android.widget.ScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import androidx.annotation.NonNull;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AutoWrapLayoutManager;
import cn.misatix.imagetotext.module_real_time_asr.utils.SoftKeyBoardListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import java.lang.reflect.Type;
import org.json.JSONException;
import org.json.JSONObject;
import app.util.StatusBarUtils;
import android.content.ClipData;
import android.content.ClipboardManager;
import app.util.MediaUtils;
import cn.misatix.imagetotext.module_real_time_asr.order.activity.AiV1Activity;
import com.misatix.moduleaudioediting.activity.CheapEditFileActivity;
import com.misatix.moduleaudioediting.activity.EditFileV2Activity;
import android.os.Handler;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.misatix.imagetotext.module_real_time_asr.util.MyItemAnimator;
import app.util.ViewAnimations;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextFdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.UpdataOrderListEvent;
import cn.misatix.imagetotext.module_real_time_asr.order.activity.SwitchTextDetailV4Activity;
import cn.misatix.imagetotext.module_real_time_asr.util.BitmapUtils;

/*
 * Activity that shows one recorded transcript: its playback, text editing,
 * keyword search, sharing and export.
 */
public class RealTimeAsrDetailActivity extends BaseActivity<AudioFilePresenter> implements  ExportView.ExportViewCallback, View.OnClickListener {

    /**
     * Created on first use by showAiMaxNumDialog and reused after that; its left button is hidden
     * and both button callbacks only dismiss it.
     */
    private CommonDialog aiMaxNumDialog;
    public LiveVipMaxTimeDialog liveMaxHitDialog;
    /**
     * Bundle keys read by getBundleData. The static setParams builders write the same literal
     * strings instead of these constants, so renaming a key here means renaming it in every
     * builder too, or the extras stop being found.
     */
    public static final String KEY_FOR_DATA = "key_for_data";
    public static final String KEY_FOR_NAME = "key_for_name";
    public static final String AUDIOID = "audioId";
    public static final String KEY_IS_SHOW_MAXHIT = "key_is_show_maxhit";
    public static final String KEY_FOR_AUDIO_DATA = "key_for_audio_data";
    public static final String KEY_FOR_SHARE_INDEX = "key_for_share_index";
    public static final String KEY_FOR_TEXT_TYPE = "key_for_text_type";
    public LinearLayout ll_yy;
    private LinearLayout ll_zd;
    /**
     * Obtained from the system service in initEventAndData; vibrate() dereferences it with no
     * check, so play, the 5-second skips, speed and mark taps all rely on setup having run first.
     */
    private Vibrator vibrator;
    /**
     * Search box. Enter runs the search, and the next/previous buttons re-read this text on each
     * tap, so text changed without pressing Enter leaves keywordPositions pointing at matches of
     * the old keyword.
     */
    private EditText mEtSearch;
    private ImageView mIvNext;
    private LinearLayout mLlSearch;
    public View li_base;
    /**
     * mTvNum shows the match counter as current/total, e.g. 2/5, and mTvSeekBarNum is the time
     * label that floats beside the vertical seek bar only while it is being dragged.
     */
    private TextView mTvCancel, mTvSearch, mTvNum, mTvAitis, mTvSeekBarNum;
    /**
     * Local sentences: each bean carries start and end times in milliseconds and, once numbered or
     * looked up, start_index/end_index character offsets into the joined text. Setup and saveEdit
     * replace the whole list object rather than mutating it.
     */
    private List<RealTimeTextBean> list = new ArrayList<>();
    /**
     * Sentences of a finished server order, filled only when an order detail arrives with status
     * 4. While it is empty every render, seek and edit path falls back to list.
     */
    private List<OrderRealTimeTextBean> list1 = new ArrayList<>();
    private TitleDialog exportHitDialog;
    public DoubleSpeedPop doubleSpeedPop;
    private ExportAuidoPopup exportAuidoPopup;
    public ImageView iv_navigation_bar_left, im_zd_dis;
    private ImageView mIvPrevious;
    public Audio2TxtSubmitPop audio2TxtSubmitPop;
    /**
     * Real-time session row looked up by the id from the intent. When it is null the screen takes
     * the order path: it reads the audio row's content text and polls the server instead of
     * parsing the session's textResult.
     */
    private RealTimeTransBean data;
    public SeekBar seekbarPlaybar;
    public View tv_text_size, tv_mark;
    public VerticalSeekBar seekbarPlaybar_zxh;
    public MyMarkPop myMarkPop;
    public DotView dot_view;
    public TextView tvDAudioToTitle;
    public LinearLayout ll_play_sd, llContainerTxt, llContainerWord, llContainerPdf, llAudioToTxt, llContainerShare, ll_container_clip, llContainerPlayer, ll_container_trans, llContainerOp;
    public LinearLayout iv_seek_left, iv_seek_right, llContainerCopy;
    private LinearLayout mLlRv, mLiAi, mLlAiLoading, mLiAitis;
    private RecyclerView mRvAiList;
    public AiKeyWordAdapter aiKeyWordAdapter;
    private RelativeLayout mRlAiTis;
    public ImageView ivPlayPause;
    private ImageView mIvLocation, mIvMoreLang, mIvTopAi;
    private ImageView mIvJpLeft, mIvJpRight, mIvJpLeft5, mIvJpRight5, mIvJpPause;
    private LinearLayout mLlJpBottom;
    public EditText tvContent;
    private LinearLayout mLlTitle;
    public TextView tv_time, tv_play_sd;
    public TextView tvSchedule, tvOrderStatus1;
    public TextView tvNavigationBarRight, tvNavigationBarCenter;
    public TextView tvTotalTime, tvAudioToTitle, tv_audio_time;
    /**
     * isCursor is true while the keyboard is up for editing; together with isEidt it stops the
     * ticker from re-rendering and switches span drawing to colour-only. isFinish makes
     * showVoiceTextOrderEdit close the screen after the server confirms an order save.
     */
    public boolean isFinish, isCursor;
    /**
     * Edit mode flag: the text watcher only syncs sentence beans while it is set, back navigation
     * asks to save instead of finishing, and the AI strip and several buttons hide.
     */
    private boolean isEidt;
    /**
     * Set by setzd while the overlay ll_zd is shown and cleared when the overlay is closed; while
     * set, updateUi leaves tv_text_size disabled even when there is text.
     */
    private boolean isfk;
    /**
     * Last sampled player position in milliseconds. The value 0 also tells startplay that playback
     * has not begun, so it first builds a fallback sentence and renders.
     */
    private int currentTime;
    public boolean is_click_subit;
    /**
     * Duration in whole seconds, player duration divided by 1000 and truncated, e.g. 125,900 ms
     * gives 125; compared with remaining-time quotas in setIsTime and multiplied back by 1000 for
     * fallback sentence end times.
     */
    private int dur;
    /**
     * Starts as the session id from the intent and is overwritten with the server order id by
     * order callbacks; requestOrderDetail and saveVoiceTextOrder both read whatever it holds at
     * the time.
     */
    private String id;
    private String fileName;
    private String format;
    private io.reactivex.disposables.Disposable updateDisposable, aiupdateDisposable;
    private io.reactivex.disposables.Disposable disposable;
    /**
     * Index of the selected entry in the speed popup, 2 at start; the popup uses it only to mark
     * the current choice, while the rate itself is applied through setspeed.
     */
    private int speed_pos = 2;
    /**
     * Marks parsed from the audio row's JSON. click_time in milliseconds places dots on dot_view
     * and triggers vibration when the vertical seek bar passes it, while start_time decides which
     * sentences draw in the marked style.
     */
    public List<MarkTimeBean> markList = new ArrayList<>();
    /**
     * When is_Sliding or isScrollByTouch is set, renders do not auto-scroll to the playing
     * sentence. isScrollByTouch is set by touches on the scroll view and cleared by seek bar
     * releases or when onScrollEnd finds the playing sentence visible.
     */
    public boolean is_Sliding = false;
    private boolean isScrollByTouch = false;
    /**
     * Previous vertical seek bar progress; a mark whose click time lies between this and the new
     * progress vibrates once, so a fast drag across a mark is still felt.
     */
    public int mprogress = 0;
    private RealTimeSaveHitDialog saveHitDialog;
    private LiveVipHitDialog vipHitDialog;
    private AudioFileBean audioData;
    private SpeakerSplitSelectPop splitSelectPop;
    private SpeakerSplitVipHitDialog splitVipHitDialog;
    public Audio2TxtSubmitDialog audio2TxtSubmitDialog;

    public String zx_title = "";

    /**
     * Feature switches read from JSON config strings, each compared with "on" and defaulting to
     * "off" when the config is missing. all_ai gates every AI view, p1_ai the keyword strip, p2_ai
     * or p3_ai the top AI button, and onoff the speaker-split transcription entry.
     */
    public String onoff = "off", all_ai = "off", p1_ai = "off", p2_ai = "off", p3_ai = "off";
    private LangSelectOfflineV1Pop langSelectV1Pop;
    public LangSelectV1TightTranslatePop langSelectV1TranslatePop;
    /**
     * Start offsets of every search match, found left to right without overlap;
     * currentKeywordIndex indexes into this list and is -1 until a search finds something.
     */
    private List<Integer> keywordPositions = new ArrayList<>();
    private EditInputTextDialog inputDialog;
    private int currentKeywordIndex = -1; // 当前关键字索引
    public RelativeLayout rlGjzx;
    public RelativeLayout rl_container_op;
    private AudioShareExportPop audioSharePop;
    /**
     * Local font used for PDF export. clickView downloads it from fontUrl to this path when it is
     * absent and exports directly when it exists. The path is built at construction, so the
     * external files directory must be available then.
     */
    private String fontPath = AppContext.getContext().getExternalFilesDir("IdcTmp").getAbsolutePath() + File.separator + "DENG.TTF";
    // The font is served from the backend of the setting zld.base.url, as the API is.
    private String fontUrl = HttpManager.baseUrl() + "common/font/DENG.TTF";
    /**
     * Guards the one-time duration setup in the player's ready callback. initMediaPlayer resets it
     * to true each time it prepares a source, since the ready state is reported again after seeks
     * and buffering.
     */
    public boolean isFirstReady = true;
    private EditSizePop editSizePop;
    private String createTime;
    private TransLangPop transLangPop;
    private EditSizeNewPop editSizeNewPop;
    /**
     * "0" for a public link and "1" for a private one. It is sent with uploads and link requests
     * and parsed with Integer.parseInt for the URL export dialog, so it must stay a digit string.
     */
    public String is_private = "0";
    private String strContent;
    private QrCodeSharePop qrCodeSharePop;
    /**
     * Share target chosen before a link request; showGetShareUrl_new switches on it when the URL
     * comes back: 1 WeChat friend, 2 QQ, 3 QR code popup, 4 clipboard, 5 system share sheet, 6
     * WeChat moments.
     */
    private int shareUrlIndex = 0;
    /**
     * Copied from each order detail; when it equals 1 the text export path in clickView skips the
     * VIP check.
     */
    private int Is_deduct_texttime = 0;
    /**
     * Text type from the intent; when it is "text" and status is 0 or 5, audioTotxt presses the
     * transcription button on the user's behalf.
     */
    private String type_text;
    public ExoPlayer player;
    private String playUrl;
    /**
     * Makes the redirect to the finished-order screen in showVoiceTextOrderDetail happen once,
     * although polling can deliver status 4 again before this screen closes.
     */
    public boolean isSwitchTextDetailV4;
    private SharePopup sharePopup;
    /**
     * Last transcription mode the user picked: 1 for the plain entry, 2 for the speaker-split
     * entry.
     */
    public int switch_txt_type = -1;
    /**
     * Set when the VIP purchase page is opened from the overlay buttons; showLoginView then opens
     * the submit dialog if the user is VIP on return.
     */
    public boolean isfcvip = false;
    /**
     * Order status: 0 none, 1 to 3 treated alike as in progress, 4 finished, 5 failed, matching
     * updateUi's switch. The session path reads it from the audio row; order detail callbacks
     * overwrite it.
     */
    private int status;
    private TextView tv_go_vip2;
    private FileListAudioExportDialog fileListAudioExportDialog;
    /**
     * Export requested through the intent: 1 TXT, 2 Word, 3 PDF. shareTxtOrWord runs it and resets
     * it to 0 so it happens only once.
     */
    private int shareIndex, mPreviousCount;
    public LanguageListBean.OnlyOffline.LanguageSelfCodeList langBean_offline;
    public LanguageListBean languageListBean_tra = null;
    public LanguageListBean languageListBean_offline = null;
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra;
    public ScrollBottomScrollView scrollViewShow;
    /**
     * isAiLoading follows typeLoading through setAiUi and blocks the edit and transcription
     * buttons while true. isqx records that the speaker-count popup was cancelled, so its dismiss
     * listener leaves the other popups open.
     */
    public boolean isAiLoading, isqx;
    /**
     * typeLoading selects the AI strip state in setAiUi: 0 prompt, 1 loading, 3 keyword list, 4
     * prompt with message. The *_use_num fields mirror stored AI quotas; signle_task_max_char_num
     * is the per-task character limit from config.
     */
    public int typeLoading, free_max_use_num, free_enable_use_num, vip_enable_use_num, signle_task_max_char_num;
    /**
     * Backing list of aiKeyWordAdapter. Index 0 holds the header label that the code inserts
     * itself, which is why clicks on item 0 are ignored.
     */
    public List<String> list_ai_str;
    private ConfirmDialog2 aiNumDialog, shareUploadHitDialog;
    /**
     * Analytics label sent when the user taps the purchase button in the VIP dialog; each caller
     * sets it just before showVipHitDialog so the event names the feature that was blocked.
     */
    public String click_vip_postion;
    private FileListAudioSharePop fileListAudioSharePop;
    /**
     * Cursor offset saved before each re-render and restored after it, because replacing the
     * EditText's text resets its selection.
     */
    private int selection;
    private List<SupportLanguageBean> listLang = new ArrayList<>();
    private FileListAudioUrlExportDialog fileListAudioUrlExportDialog;
    /**
     * Set when the AI page is opened; onResume then reloads the audio row and re-queries its task,
     * and showAiTextTaskRet fills the keywords at once instead of revealing them one by one.
     */
    public boolean is_tz_ai;
    private TextView tv_go_vip1;
    /**
     * AI task code and status cached from the audio row or from task callbacks. An empty code
     * makes the AI buttons create a new task rather than query an existing one.
     */
    public int ai_keywords_status, ai_latest_task_status;
    public String ai_latest_task_code = "", ai_latest_task_status_msg;
    private String audioId;
    public AiTextTaskRetBean aiTextTaskRetBean;
    /**
     * Intent flag; when set, setup shows the maximum-duration dialog 500 ms after start.
     */
    private boolean isShowMaxHit;

    //弹框
    private void ShowEditSizeNewPop() {
        // Created once and reused, but the listener is attached on every show. Each size choice
        // both stores text_size and applies it, so initEventAndData restores the same size next
        // time this screen opens.
        if (editSizeNewPop == null) {
            editSizeNewPop = new EditSizeNewPop(RealTimeAsrDetailActivity.this);
        }

        editSizeNewPop.setuiNew();
        editSizeNewPop.setOnItemClickListener(new EditSizeNewPop.OnItemClickListener() {
            @Override
            public void on14() {
                // Sizes are in sp, so they still scale with the system font-size setting.
                ConfigManager.putPref("text_size", 14);
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }

            @Override
            public void on16() {
                ConfigManager.putPref("text_size", 16);
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }

            @Override
            public void on22() {
                ConfigManager.putPref("text_size", 22);
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }

            @Override
            public void on28() {
                ConfigManager.putPref("text_size", 28);
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            }
        });
        editSizeNewPop.showPopupWindow();
    }

    /**
     * Three-choice size popup mapping standard, big and oversized to 16, 22 and 28 sp, writing the
     * same text_size preference as the four-choice popup.
     */
    private void ShowEditSizePop() {
        if (editSizePop == null) {
            editSizePop = new EditSizePop(RealTimeAsrDetailActivity.this);
        }
        editSizePop.setOnItemClickListener(new EditSizePop.OnItemClickListener() {

            @Override
            public void onBig() {
                ConfigManager.putPref("text_size", 22);
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }

            @Override
            public void onOversized() {
                ConfigManager.putPref("text_size", 28);
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            }

            @Override
            public void onStandard() {
                ConfigManager.putPref("text_size", 16);
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });
        editSizePop.showPopupWindow();
    }

    /**
     * Presses the transcription button automatically, but only for the "text" type and only when
     * the order is new (0) or failed (5). Posting to llAudioToTxt defers the click until the view
     * is attached and laid out.
     */
    private void audioTotxt() {
        if (type_text != null && type_text.equals("text")) {
            if (status == 0 || status == 5) {
                llAudioToTxt.post(new Runnable() {
                    @Override
                    public void run() {
                        tvAudioToTitle.performClick();
                    }
                });
            }
        }
    }

    /**
     * Shared TXT/Word/PDF export, dispatched by the id of the view passed in. Login is checked
     * first, then the VIP gate, which is skipped when the order's deduct flag is 1.
     */
    private void clickView(View view) {
        if (!AppPrefs.isLoggedIn()) {
            ActivityRouter.openLogin(this);
            return;
        }
        //判断vip
        if (!AppPrefs.isCurrentVip() && Is_deduct_texttime != 1) {
            click_vip_postion = "引导弹框_分享文档【导出文字】";
            showVipHitDialog("该功能是会员功能", true, true, "开通会员，可无限制导出");
            return;
        }

        // This local id shadows the order-id field only inside this method.
        int id = view.getId();
        if (id == R.id.ll_container_txt) {
            mPresenter.saveAsTxtFile(AppStoragePaths.getExportDir(),
                    fileName, getContentShare());
        } else if (id == R.id.ll_container_word) {
            getContentShare();
            mPresenter.saveAsDocxFromTemplate(AppStoragePaths.getExportDir(),
                    fileName, getContentShare());
        } else if (id == R.id.ll_container_pdf) {
            // PDF export needs the font file. When it is missing only the download starts;
            // showDownLoadFont runs the PDF export once the download reports its path, so one tap
            // still ends in a PDF.
            if (!com.blankj.utilcode.util.FileUtils.isFileExists(fontPath)) {
                mPresenter.downloadFontPreview(fontUrl, fontPath);
            } else {
                mPresenter.saveAsPdfWithFont(AppStoragePaths.getExportDir(),
                        fileName, getContentShare(), fontPath);
            }

        }
    }

    /**
     * Stops the 500 ms playback ticker if one is running; the null and disposed checks make
     * repeated calls harmless.
     */
    private void disposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Stops the AI task poll; showAiTextTaskRet calls it on every result before deciding whether
     * to start a new poll, so at most one AI poll runs.
     */
    private void aiupdateDisposable() {
        if (aiupdateDisposable != null && !aiupdateDisposable.isDisposed()) {
            aiupdateDisposable.dispose();
        }
    }

    /**
     * Sentence currently playing, recorded while spans are built. Setting it to null forces the
     * next tick to re-render; keeping it lets ticks skip rendering while playback stays inside one
     * sentence.
     */
    private RealTimeTextBean currentRealTimeTextBean;
    private OrderRealTimeTextBean currentRealTimeTextBean1;


    //搜索的逻辑
    private void findAllKeywordPositions(String fullText, String keyword) {
        // The whole text is repainted with a single background span, which also drops the previous
        // search's highlights and the clickable sentence spans. An empty keyword stops after this,
        // which is how cancel clears the search.
        mTvNum.setText("0/0");
        keywordPositions.clear();
        SpannableString spannableString = new SpannableString(fullText);
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.parseColor("#262626"));
        spannableString.setSpan(backgroundColorSpan, 0, fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(spannableString);
        if (keyword.equals("")) {
            mTvNum.setText("0/0");
            return;
        }
        // Each search resumes after the end of the previous match, so matches never overlap: in
        // "aaaa" the keyword "aa" is found at 0 and 2, not at 1.
        int index = fullText.indexOf(keyword);
        while (index != -1) {
            keywordPositions.add(index);
            index = fullText.indexOf(keyword, index + keyword.length());
        }    //秀出搜索结果
        // With at least one match the first becomes current and highlightCurrentKeyword repaints
        // and scrolls to it; with none the counter stays 0/0.
        if (!keywordPositions.isEmpty()) {
            currentKeywordIndex = 0; // 初始化当前索引
            mTvNum.setText((currentKeywordIndex + 1) + "/" + keywordPositions.size()); // 初始化显示第一个关键字
            highlightCurrentKeyword(getContent(), mEtSearch.getText().toString());
        }
    }
    /**
     * Reads the intent extras and loads the audio and session rows they name. Any exception, such
     * as a non-numeric audioId or an unreadable mark list, is printed, and fields not yet reached
     * keep their defaults.
     */
    private void getBundleData() {
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                id = bundle.getString(KEY_FOR_DATA);

                fileName = bundle.getString(KEY_FOR_NAME);
                audioId = bundle.getString(AUDIOID);

                if (!TextUtils.isEmpty(audioId)) {
                    // audioId is a decimal record id, parsed as a long.
                    audioData = DBAudioFileUtils.queryAudioFileByRecordId(Long.parseLong(audioId));
                }
                if (audioData != null) {
                    ai_keywords_status = audioData.getAi_keywords_status();
                    if(!TextUtils.isEmpty(audioData.getTask_code())){
                        ai_latest_task_code = audioData.getTask_code();
                    }
                    ai_latest_task_status = audioData.getTask_status();
                    // Shows the local creation time; an order detail later replaces it with the
                    // server's creation time string.
                    tv_time.setText(TimeFormatUtils.formatTime(audioData.getCreateTime(), "MM月dd日 HH:mm"));
                    if (audioData.getAsrMakeTime() != null) {
                        // Marks are stored as a JSON array. A missing or zero click_time is
                        // replaced by end_time, the corrected list is written back to the row, and
                        // the click times become the dots. Example: a mark with end_time 42000 and
                        // no click_time gets a dot at 42000 ms.
                        markList = new Gson().fromJson(audioData.getAsrMakeTime(), new TypeToken<List<MarkTimeBean>>() {
                        }.getType());
                        if (markList != null) {
                            if (markList.size() > 0) {
                                List<Integer> list_segments = new ArrayList<>();
                                for (MarkTimeBean bean : markList) {
                                    String s = bean.click_time + "";
                                    if (bean.click_time == null || bean.click_time == 0) {
                                        bean.click_time = bean.end_time;
                                    }
                                    // Math.toIntExact throws for times beyond int range; the outer
                                    // catch would then skip the rest of the extras.
                                    list_segments.add(Math.toIntExact(bean.click_time));
                                }
                                DBAudioFileUtils.updateAudioFileBeanAsrMakeTime1(audioData, new Gson().toJson(markList));
                                dot_view.setPoints(list_segments);
                            }
                        }
                    }
                    // One analytics event per file source code 1 to 4; any other value sends none.
                    if(audioData.getFileSource()==1){
                        MobclickAgent.onEvent(this, "Zhtj_Recoord_FileDetailFunction_Click");
                    }else if(audioData.getFileSource()==2){
                        MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_FileDetailFunction_Click");
                    }else if(audioData.getFileSource()==3){
                        MobclickAgent.onEvent(this, "Zhtj_ImportFile_FileDetailFunction_Click");
                    }else  if(audioData.getFileSource()==4){
                        MobclickAgent.onEvent(this, "Zhtj_AudioLinkToText_FileDetailFunction_Click");
                    }
                }
                // data stays null when no session id was passed, and initEventAndData then takes
                // the order path.
                if (!TextUtils.isEmpty(id)) {
                    data = DBRealTimeTransUtils.getRealTimeTranBeanById(id);
                }
                // Missing extras mean no max-duration dialog, no export request and an empty text
                // type.
                isShowMaxHit = bundle.getBoolean(KEY_IS_SHOW_MAXHIT, false);
                shareIndex = bundle.getInt(KEY_FOR_SHARE_INDEX, 0);
                type_text = bundle.getString(KEY_FOR_TEXT_TYPE, "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one clickable span per local sentence over the joined text, moving currentPosition by
     * each sentence's length, so spans line up with the text only while it is the join of list.
     * Type 0 is the playing sentence, type 2 a sentence containing a mark's start_time, type 1 the
     * rest.
     */
    private SpannableString getClickableSpan() {
        SpannableString spannableString = new SpannableString(getContent());
        int currentPosition = 0; // 当前索引位置
        for (final RealTimeTextBean realTimeTextBean : list) {
            String sentences = realTimeTextBean.getSentences();
            // The interval is open at its start: for a 0–3000 ms sentence, currentTime 0 does not
            // select it, while 1 through 3000 do.
            if (currentTime > realTimeTextBean.getStart_time() && currentTime <= realTimeTextBean.getEnd_time()) {
                currentRealTimeTextBean = realTimeTextBean;
                // setSpan throws when the range runs past the text; the exception is printed and
                // only that sentence goes without a span.
                try {
                    if (spannableString.length() > 0) {
                    spannableString.setSpan(new ClickableColorSpan(0) {
                        @Override
                        public void onClick(View widget) {
                            // Tapping a sentence seeks 500 ms past its start and clears the
                            // current sentence so the next tick re-renders; while editing with the
                            // cursor shown, it updates position and spans at once because the
                            // ticker skips that state.
                            Player player1 = player;
                            if (player1 != null) {
                                player1.seekTo((int) realTimeTextBean.getStart_time() + 500);
                                currentRealTimeTextBean = null;
                                if (isEidt) {
                                    if (isCursor) {
                                        playTimeUpdata1(player);
                                    }
                                }
                            }
                        }
                    }, currentPosition, currentPosition + sentences.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } } catch (Exception ex) {
                    ex.printStackTrace();
                }


            } else {
                try {
                    if (spannableString.toString().length() > 0) {
                    // 判断该句子的时间范围内是否有标记
                    boolean  haveKey = false;
                    // A sentence counts as marked when any mark's start_time falls within its
                    // start and end times, both ends included.
                    if (markList !=null&&markList.size()>0){
                        for (MarkTimeBean markTimeBean:markList){
                            if (realTimeTextBean.getStart_time() <= markTimeBean.start_time
                                    && realTimeTextBean.getEnd_time() >= markTimeBean.start_time) {
                                haveKey = true;
                                break;
                            }
                        }
                        if (haveKey){
                            spannableString.setSpan(new ClickableColorSpan(2) {
                                @Override
                                public void onClick(View widget) {
                                    Player player1 = player;
                                    if (player1 != null) {
                                        player1.seekTo((int) realTimeTextBean.getStart_time() + 500);
                                        currentRealTimeTextBean = null;
                                        if (isEidt) {
                                            if (isCursor) {
                                                playTimeUpdata1(player);
                                            }
                                        }
                                    }
                                }
                            }, currentPosition, currentPosition + sentences.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }else {
                            spannableString.setSpan(new ClickableColorSpan(1) {
                                @Override
                                public void onClick(View widget) {
                                    Player player1 = player;
                                    if (player1 != null) {
                                        player1.seekTo((int) realTimeTextBean.getStart_time() + 500);
                                        currentRealTimeTextBean = null;
                                        if (isEidt) {
                                            if (isCursor) {
                                                playTimeUpdata1(player);
                                            }
                                        }
                                    }
                                }
                            }, currentPosition, currentPosition + sentences.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }else {
                        spannableString.setSpan(new ClickableColorSpan(1) {
                            @Override
                            public void onClick(View widget) {
                                Player player1 = player;
                                if (player1 != null) {
                                    player1.seekTo((int) realTimeTextBean.getStart_time() + 500);
                                    currentRealTimeTextBean = null;
                                    if (isEidt) {
                                        if (isCursor) {
                                            playTimeUpdata1(player);
                                        }
                                    }
                                }
                            }
                        }, currentPosition, currentPosition + sentences.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }  } } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            // Advancing by the sentence length in every case keeps later spans aligned even when
            // one sentence got no span.
            currentPosition +=sentences.length();
        }

        return spannableString;
    }private SpannableString getClickableSpan1() {
        // Same layout for order sentences using startTime/endTime, except that each span ends one
        // character before the sentence end, so every sentence's last character lies outside its
        // span.
        SpannableString spannableString = new SpannableString(getContent1());
        int currentPosition = 0; // 当前索引位置
        for (final OrderRealTimeTextBean realTimeTextBean : list1) {
            String sentences = realTimeTextBean.getSentences();
            if (currentTime > realTimeTextBean.getStartTime()&&currentTime<=realTimeTextBean.getEndTime()) {
                currentRealTimeTextBean1 = realTimeTextBean;
                spannableString.setSpan(new ClickableColorSpan(0) {
                    @Override
                    public void onClick(View widget) {
                        if (player != null) {
                            player.seekTo((int) realTimeTextBean.getStartTime() + 500);
                            currentRealTimeTextBean1 = null;
                            if (isEidt) {
                                if (isCursor) {
                                    playTimeUpdata1(player);
                                }
                            }
                        }
                    }
                }, currentPosition, currentPosition + sentences.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new ClickableColorSpan(1) {
                    @Override
                    public void onClick(View widget) {
                        if (player != null) {
                            player.seekTo((int) realTimeTextBean.getStartTime() + 500);
                            currentRealTimeTextBean = null;
                            if (isEidt) {
                                if (isCursor) {
                                    playTimeUpdata1(player);
                                }
                            }
                        }
                    }
                }, currentPosition, currentPosition + sentences.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            currentPosition += sentences.length();
        }
        return spannableString;
    }

    /**
     * Returns the bottom y, in the text view's own coordinates, of the layout line holding the
     * offset; callers add the view's top inside the scroll view. It needs a laid-out view, because
     * getLayout() is null before the first layout.
     */
    private int getTextViewSelectionBottomY(TextView textView, int position) {
        Layout layout = textView.getLayout();
        Rect r = new Rect();
        int line = layout.getLineForOffset(position);
        layout.getLineBounds(line, r);
        int yAxisBottom = r.bottom;
        float xAxisX = layout.getPrimaryHorizontal(position);
        float xAxisY = layout.getSecondaryHorizontal(position);
        new StringBuilder().append("yAxisBottom:").append(yAxisBottom);
        return yAxisBottom;
    }

    /**
     * Full text as displayed. Order sentences count only once the order is finished (status 4) and
     * list1 has entries; otherwise the local sentences are joined, and an empty list gives "".
     */
    private String getContent() {
        if (status==4&&!ListUtils.isListEmpty(list1)){
            return getContent1();
        }
        String content = "";
        for (RealTimeTextBean textBean : list) {
            content += textBean.getSentences();
        }
        return content;
    }

    /**
     * Join of order sentences in list order; the character offsets used by getEditData1 and
     * getDelData1 are positions in this string.
     */
    private String getContent1() {
        String content = "";
        for (OrderRealTimeTextBean textBean : list1) {
            content += textBean.getSentences();
        }
        return content;
    }

    /**
     * Repaints all matches in one colour and the current one in another on top, then scrolls to
     * the current match. Replacing the text drops the sentence click spans until the next render.
     * An index out of range, such as -1 before any search, does nothing.
     */
    private void highlightCurrentKeyword(String text, String keyword) {
        if (currentKeywordIndex >= 0 && currentKeywordIndex < keywordPositions.size()) {
            SpannableString spannableString = new SpannableString(text);
            // 高亮所有匹配位置
            for (int pos : keywordPositions) {
                spannableString.setSpan(new BackgroundColorSpan(Color.parseColor("#FF9933")), pos, pos + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 高亮当前选中的关键词
            int currentPos = keywordPositions.get(currentKeywordIndex);
            spannableString.setSpan(new BackgroundColorSpan(Color.parseColor("#4C88FF")), currentPos, currentPos + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
            // 滚动到当前匹配处
            scrollToSelectedText(currentPos, keyword.length());
        }
    }

    /**
     * Wraps around: with 3 matches and index 2, next gives (2+1) % 3 = 0 and the counter shows
     * 1/3.
     */
    private void goToNextKeyword(String text, String keyword) {
        if (keywordPositions.isEmpty()) return;
        // 移动到下一个关键词
        currentKeywordIndex = (currentKeywordIndex + 1) % keywordPositions.size();
        new StringBuilder().append(currentKeywordIndex).append("==").append(keywordPositions.size());
        mTvNum.setText((currentKeywordIndex + 1) + "/" + keywordPositions.size());
        highlightCurrentKeyword(text, keyword);
    }

    /**
     * Adding the size before the modulo keeps the index non-negative: from 0 with 3 matches,
     * (0-1+3) % 3 = 2, shown as 3/3.
     */
    private void goToPreviousKeyword(String text, String keyword) {
        if (keywordPositions.isEmpty()) return;
        // 移动到上一个关键词
        currentKeywordIndex = (currentKeywordIndex - 1 + keywordPositions.size()) % keywordPositions.size();
        new StringBuilder().append(currentKeywordIndex).append("==").append(keywordPositions.size());
        mTvNum.setText((currentKeywordIndex + 1) + "/" + keywordPositions.size());
        highlightCurrentKeyword(text, keyword);
    }

    /**
     * Highlights every non-overlapping occurrence of the keyword over a fresh copy of the
     * displayed text, with the same step rule as the search.
     */
    private void highlightText(String keyword) {
        String content = getContent();
        SpannableString spannableString = new SpannableString(content);
        int index = content.indexOf(keyword);
        while (index != -1) {
            // 设置高亮背景色
            spannableString.setSpan(new BackgroundColorSpan(0xFFFFFF00), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = content.indexOf(keyword, index + keyword.length());
        }
        // 将带有高亮的文本设置到 TextView
        tvContent.setText(spannableString);
    }

    /**
     * Builds export text: optional sections for AI keywords, full-text summary and chapter
     * overview, each a JSON string array joined with "、" under its label and followed by a blank
     * line, then the local sentences. Example: keywords ["a","b"] give the keyword label, a、b,
     * then \r\n\r\n. It reads audioData, so the row must be loaded.
     */
    private String getContentShare() {
        String aiKeyword = audioData.getAi_keyword(); // 关键词
        String aiFullTextSummary = audioData.getAi_full_text_summary(); // 全文摘要
        String aiChapterOverview = audioData.getAi_chapter_overview(); // 章节速览
        String content2JText = "";
        String content3JText = "";
        String content4JText = "";

        if (!TextUtils.isEmpty(aiKeyword)) {
            //关键词
            List<String> lis2 = new Gson().fromJson(aiKeyword, new TypeToken<List<String>>() {
            }.getType());

            if (lis2 != null && lis2.size() > 0) {
                //删除包含“关键词”的条目
                for (int i = 0; i < lis2.size(); i++) {
                    // Entries that contain the keyword label text itself are dropped before
                    // joining.
                    if (lis2.get(i).contains("关键词")) {
                        lis2.remove(i);
                    }
                }
                for (int i = 0; i < lis2.size(); i++) {
                    String keyword = lis2.get(i);
                }
                for (int i = 0; i < lis2.size(); i++) {
                    if (i == lis2.size() - 1) {
                        content2JText += lis2.get(i);
                    } else {
                        content2JText += lis2.get(i) + "、";
                    }
                }
            }
            if (!content2JText.equals("")) {
                content2JText = "关键词：" + content2JText + "\r\n\r\n";
            }
        }
        if (!TextUtils.isEmpty(aiFullTextSummary)) {
            //全文摘要
            List<String> lis3 = new Gson().fromJson(aiFullTextSummary, new TypeToken<List<String>>() {
            }.getType());
            if (lis3 != null && lis3.size() > 0) {
                for (int i = 0; i < lis3.size(); i++) {
                    if (i == lis3.size() - 1) {
                        content3JText += lis3.get(i);
                    } else {
                        content3JText += lis3.get(i) + "、";
                    }
                }
            }
            if (!content3JText.equals("")) {
                content3JText = "全文摘要：" + content3JText + "\r\n\r\n";
            }
        }
        if (!TextUtils.isEmpty(aiChapterOverview)) {

            //章节速览
            List<String> lis4 = new Gson().fromJson(aiChapterOverview, new TypeToken<List<String>>() {
            }.getType());
            if (lis4 != null && lis4.size() > 0) {
                for (int i = 0; i < lis4.size(); i++) {
                    if (i == lis4.size() - 1) {
                        content4JText += lis4.get(i);
                    } else {
                        content4JText += lis4.get(i) + "、";
                    }
                }
            }
            if (!content4JText.equals("")) {
                content4JText = "章节速览：" + content4JText + "\r\n\r\n";
            }
        }

        String content = content2JText + content3JText + content4JText;

        // The body is built from the local sentences in list.
        for (RealTimeTextBean textBean : list) {
            content += textBean.getSentences();
        }
        return content;
    }

    private RealTimeTextBean getEditData(long cursorTime, List<RealTimeTextBean> detailReTextContextMap) {
        // Returns the first sentence whose time range, both ends included, contains cursorTime;
        // otherwise the one whose start is nearest. Example: starts 0, 5000, 9000 with ends 4000,
        // 8000, 12000 and cursorTime 4500 give the second sentence, since |4500-5000| = 500 beats
        // 4500. An empty list gives null.
        RealTimeTextBean editData = null;
        long temp = Long.MAX_VALUE;
        for (RealTimeTextBean realTimeTextBean : detailReTextContextMap) {
            if (cursorTime >= realTimeTextBean.getStart_time() && cursorTime <= realTimeTextBean.getEnd_time()) {
                return realTimeTextBean;
            } else {
                long abs = Math.abs(cursorTime - realTimeTextBean.getStart_time());
                if (abs < temp) {
                    editData = realTimeTextBean;
                    temp = abs;
                }
            }
        }
        return editData;
    }
    private OrderRealTimeTextBean getEditData1(int cursorPos) {
        // Maps a character offset in the order text to its sentence and stamps that sentence's
        // offsets. An offset at or past the end picks the last sentence: with lengths 2 and 5,
        // offset 7 returns the second with start 2 and end 7. Empty list1 gives null.
        String content =  getContent1();
        if (cursorPos >=content.length()&&list1!=null&&list1.size()>0){
            OrderRealTimeTextBean realTimeTextBean = list1.get(list1.size()-1);
            realTimeTextBean.setStart_index((content.length()-realTimeTextBean.getSentences().length()));
            realTimeTextBean.setEnd_index(content.length());
            return realTimeTextBean;
        }
        int sumLength = 0;
        for (OrderRealTimeTextBean realTimeTextBean : list1) {
            // Ranges are half-open, so offset 2 belongs to the second sentence, not the first.
            if (cursorPos >= sumLength && cursorPos < (realTimeTextBean.getSentences().length() + sumLength)) {
                realTimeTextBean.setStart_index(sumLength);
                realTimeTextBean.setEnd_index((sumLength +  realTimeTextBean.getSentences().length()));
                return realTimeTextBean;
            }
            sumLength += realTimeTextBean.getSentences().length();
        }
        return null;
    }
    private List<OrderRealTimeTextBean> getDelData1(int start, int end) {
        // Collects the order sentences overlapping [start, end) and stamps their offsets. With
        // lengths 2 and 5 the range [1,4) returns both, as [0,2) and [2,7). An empty range such as
        // [3,3) still returns the sentence containing offset 3. The local list shadows the field,
        // which the loop reads through this.list1.
        List<OrderRealTimeTextBean> list1 = new ArrayList<>();
        int sumLength = 0;
        for (OrderRealTimeTextBean realTimeTextBean :this.list1) {
            int nextlength = realTimeTextBean.getSentences().length() + sumLength;
            if (nextlength > start) {
                if (sumLength < end) {
                    realTimeTextBean.setStart_index(sumLength);
                    realTimeTextBean.setEnd_index(nextlength);
                    list1.add(realTimeTextBean);
                }
            }
            sumLength += realTimeTextBean.getSentences().length();
        }
        return list1;
    }


    /** The timed sentences as the subtitle writer takes them. */
    private static List<OrderRealTimeTextNewBean.Text> srtTexts(List<RealTimeTextBean> list) {
        // Times are written as decimal strings of the millisecond values, e.g. 1500 becomes
        // "1500"; one subtitle entry per sentence, in order.
        List<OrderRealTimeTextNewBean.Text> texts = new ArrayList<>();
        for (RealTimeTextBean bean : list) {
            OrderRealTimeTextNewBean.Text text = new OrderRealTimeTextNewBean.Text();
            text.setStartTime(String.valueOf(bean.getStart_time()));
            text.setEndTime(String.valueOf(bean.getEnd_time()));
            text.setSentences(bean.getSentences());
            texts.add(text);
        }
        return texts;
    }

    private List<RealTimeTextBean> getDelData(int start, int end) {
        // Local version of the overlap rule over list. With sentences "ab" and "cde", [0,2)
        // returns only "ab", because the second starts at 2, which is not before the end 2.
        List<RealTimeTextBean> list1 = new ArrayList<>();
        int sumLength = 0;
        for (RealTimeTextBean realTimeTextBean : this.list) {
            int nextlength = realTimeTextBean.getSentences().length() + sumLength;
            if (nextlength > start) {
                if (sumLength < end) {
                    realTimeTextBean.setStart_index(sumLength);
                    realTimeTextBean.setEnd_index(nextlength);
                    list1.add(realTimeTextBean);
                }
            }
            sumLength += realTimeTextBean.getSentences().length();
        }
        return list1;
    }

    private void initMediaPlayer() {
        // Resets the position views, builds the player once, then loads playUrl: strings starting
        // with http, https or ftp are parsed as URIs and anything else is treated as a local path
        // that must exist. An empty playUrl returns after the reset, leaving the player without
        // media.
        isFirstReady = true;
        seekbarPlaybar.setProgress(0);
        seekbarPlaybar_zxh.setProgress(0);
        tvSchedule.setText("00:00");
        if (player == null) {
            player = new ExoPlayer.Builder(this).build();
        }
        Uri uri;
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        if (playUrl.startsWith("http://") || playUrl.startsWith("https://") || playUrl.startsWith("ftp://")) {
            uri = Uri.parse(playUrl);
        } else {
            File file = new File(playUrl);
            if (file.exists()) {
                uri = Uri.fromFile(file);
            } else {
                showToast("本地文件不存在");
                return;
            }
        }
        MediaItem mediaItem = MediaItem.fromUri(uri);
        player.setMediaItem(mediaItem);
        player.prepare();

        // Listen for playback events
        player.addListener(new Player.Listener() {
            // A listener is added each time this method runs; the ready branch is guarded by
            // isFirstReady so the duration setup runs once per prepare.
            @Override
            public void onPlaybackStateChanged(int state) {
                // State 4 is ExoPlayer's STATE_ENDED: icons return to play, the current sentence
                // is forgotten and the position rewinds to 0 and pauses. playTimeUpdata restarts
                // the ticker, so the views keep tracking the paused position afterwards.
                if (state == 4) {
                    ivPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    tvSchedule.setText("00:00");
                    //取消异步任务
                    disposable();
                    currentTime = 0;
                    currentRealTimeTextBean = null;
                    playTimeUpdata(player);
                    player.seekTo(0L);
                    player.pause();
                } else if (state == 3) {
                    if (isFirstReady) {
                        isFirstReady = false;
                        // 准备播放
                        try {
                            // Example: a duration of 125,900 ms gives dur 125 and a seek bar
                            // maximum of 125900.
                            dur = (int) (player.getDuration() / 1000);
                            tvTotalTime.setText(TimeFormatUtils.formatTime(player.getDuration()));
                            tv_audio_time.setText(TimeFormatUtils.formatTime(player.getDuration()));
                            seekbarPlaybar.setMax((int) player.getDuration());
                            seekbarPlaybar.setProgress(0);
                            seekbarPlaybar_zxh.setMax((int) player.getDuration());
                            dot_view.setMaxProgress((int) player.getDuration());
                            seekbarPlaybar_zxh.setProgress(0);
                            playTimeUpdata(player);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("播放文件异常");
                        }
                    }
                }
            }

            @Override
            public void onPlayerError(PlaybackException e) {
                new StringBuilder().append("Playback error: ").append(e.getMessage());
            }
        });
    }

    /**
     * Uses the cached language list JSON when present: prepares the translation list and its first
     * language, and the recognition list with the file's own recognition language first when it
     * has one. With no cache it asks the presenter, and showLanguageListBean performs the same
     * preparation when the list arrives.
     */
    private void initOnlyTranslate() {
        String su = (String) ConfigManager.getPref("LanguageListBean", "");
        if (!su.equals("")) {
            LanguageListBean languageListBean = new Gson().fromJson(su, new TypeToken<LanguageListBean>() {
            }.getType());
            languageListBean_tra = LanguageConfigHelper.sortLanguagesByCache(4, languageListBean);
            langBean_tra = LanguageConfigHelper.getFirstOnlyTranslateLanguage(languageListBean_tra);
            if (audioData != null && audioData.getAsrLang() != null) {
                new StringBuilder().append("tAsrLang()bd:").append(audioData.getAsrLang());
                languageListBean_offline = LanguageConfigHelper.prioritizeOfflineLanguage(5, languageListBean, audioData.getAsrLang());
            } else {
                languageListBean_offline = LanguageConfigHelper.sortLanguagesByCache(5, languageListBean);
            }
        } else {
            mPresenter.requestLanguageList();
        }
    }

    /**
     * Appends the keyword at position, with a "、" separator unless it is the first or last, and
     * reports it as inserted at position. Callers must pass positions in order starting at 0,
     * since the item is always appended at the end.
     */
    private void addKeyWordItem(int position, List<String> listAiKwdFin) {
        // 添加一个新元素到列表中
        // 通知适配器插入了新的数据项
        if (position == listAiKwdFin.size() - 1 || position == 0) {
            list_ai_str.add(listAiKwdFin.get(position));
        } else {
            list_ai_str.add(listAiKwdFin.get(position) + "、");
        }
        aiKeyWordAdapter.notifyItemInserted(position);
        mRvAiList.scrollToPosition(position);
    }

    /**
     * Opens the translation screen with the file name, both language codes and the text currently
     * shown, which includes any unsaved edits.
     */
    private void openTranslate(String first, String other) {
        startActivity(TranslateActivity.class,
                TranslateActivity.setParams(fileName, first, other, tvContent.getText().toString()));
    }

    /**
     * Runs on the UI thread so ticker and popup callbacks can both call it. All sentence spans are
     * rebuilt, so the cursor offset is saved first and restored after; auto-scroll happens only
     * when the user is neither touching nor dragging.
     */
    private void renderResults() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                selection = tvContent.getSelectionStart();

                SpannableString spanString = getClickableSpan();
                tvContent.setText(spanString);
                // A ClickableSpan's onClick fires only when the view has a movement method that
                // handles links.
                tvContent.setMovementMethod(ClickableTextMovementMethod.getInstance());
                new StringBuilder().append("isScrollByTouch=").append(isScrollByTouch);
                new StringBuilder().append("selection=").append(selection);
                new StringBuilder().append("selection=").append(selection);
                if (!isScrollByTouch && !is_Sliding) {
                    scrollToPlayIndex();
                    // The cursor is restored only when it falls before the end of the new text,
                    // because setSelection throws for offsets past the end.
                    if (selection < tvContent.getText().toString().length()) {
                        tvContent.setSelection(selection);
                    }
                }
            }
        });
    }

    /**
     * Order-text counterpart: does nothing when list1 is empty and restores the cursor before
     * scrolling. Span exceptions are caught here because getClickableSpan1 has no catch of its
     * own.
     */
    private void renderResults1() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    selection = tvContent.getSelectionStart();
                    if (ListUtils.isListEmpty(list1)) {
                        return;
                    }
                    SpannableString spanString = getClickableSpan1();
                    tvContent.setText(spanString);
                    tvContent.setMovementMethod(ClickableTextMovementMethod.getInstance());
                    if (selection < tvContent.getText().toString().length()) {
                        tvContent.setSelection(selection);
                    }
                    if (!isScrollByTouch && !is_Sliding) {
                        scrollToPlayIndex1();
                        new StringBuilder().append("selection=").append(selection);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }
            }
        });
    }

    /**
     * Persists edits in one of three ways. With a session row and an unfinished order, the local
     * sentences go to both the session and audio rows and are re-rendered; a finished order goes
     * to the server; otherwise only the audio row is updated.
     */
    private void saveEdit() {
        if (data != null && status != 4) {
            // Text without any sentence becomes one sentence spanning the whole audio, so
            // highlighting and exports still have timed data.
            if (ListUtils.isListEmpty(list) && !TextUtils.isEmpty(tvContent.getText().toString())) {
                list = new ArrayList<>();
                RealTimeTextBean info = new RealTimeTextBean();
                info.setStart_time(0L);
                // dur is in seconds, so it is converted to the milliseconds that playback
                // comparisons use.
                info.setEnd_time(dur * 1000L);
                info.setSentences(tvContent.getText().toString());
                list.add(info);
            }
            data.setTextResult(new Gson().toJson(list));
            audioData.setContentText(new Gson().toJson(list));
            DBAudioFileUtils.updateAudioFileBean(audioData);
            // The event lets file lists elsewhere refresh after the row changes.
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
            DBRealTimeTransUtils.updateRealTimeTransBean(data);
            renderResults();
        } else if (status == 4) {
            // The edited text is passed twice along with the sentence JSON; showVoiceTextOrderEdit
            // handles the server's reply.
            mPresenter.saveVoiceTextOrder(status, id, new Gson().toJson(list1), tvContent.getText().toString(), tvContent.getText().toString());
        } else {
            audioData.setContentText(new Gson().toJson(list));
            DBAudioFileUtils.updateAudioFileBean(audioData);
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        }
        new Gson().toJson(audioData);

    }

    /**
     * Tick handler of the 10-second order poll; request exceptions are swallowed so one failure
     * does not end the interval.
     */
    private void pollVoiceTextDetail(Long aLong) throws Exception {
        try {
            mPresenter.requestOrderDetail(id, audioData.getServerFileId(), false);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Tick handler of the AI poll: queries the cached task code, and showAiTextTaskRet stops this
     * poll before choosing whether to start another.
     */
    private void pollAiTextTask(Long aLong) throws Exception {
        mPresenter.requestAiTextTaskRet("1", ai_latest_task_code);

    }

    // Every 500 ms: update the position views and re-render the text when playback leaves the current sentence
    private void playTimeUpdata(ExoPlayer player) {
        // Only one ticker runs, since any earlier one is disposed first. Ticks are emitted on an
        // IO thread but handled on the main thread because they touch views.
        disposable();
        disposable = null;
        disposable = Observable.interval(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    try {
                        tvSchedule.setText(TimeFormatUtils.formatTime(player.getCurrentPosition()));
                        seekbarPlaybar.setProgress((int) player.getCurrentPosition());
                        seekbarPlaybar_zxh.setProgress((int) player.getCurrentPosition());
                        // While editing with the cursor shown only the position views move;
                        // re-rendering would replace the text under the user's cursor.
                        if (isEidt && isCursor) {
                            return;
                        }
                        // Renders only when playback leaves the remembered sentence's time range
                        // or none is remembered: ticks at 1000 and 1500 ms inside a 0–3000 ms
                        // sentence leave the spans untouched.
                        if (currentTime != player.getCurrentPosition()) {
                            currentTime = (int) player.getCurrentPosition();
                            if (ListUtils.isListEmpty(list1)) {
                                if (currentRealTimeTextBean != null) {
                                    if (currentTime > currentRealTimeTextBean.getEnd_time() || currentTime < currentRealTimeTextBean.getStart_time()) {
                                        renderResults();
                                    }
                                } else {
                                    renderResults();
                                }
                            } else {
                                if (currentRealTimeTextBean1 != null) {
                                    if (currentTime > currentRealTimeTextBean1.getEndTime() || currentTime < currentRealTimeTextBean1.getStartTime()) {
                                        renderResults1();
                                    }
                                } else {
                                    renderResults1();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                });
    }

    /**
     * One-shot tick used right after seeks. For local sentences it re-renders whenever the
     * position changed; for order sentences only when it left the current sentence.
     */
    private void playTimeUpdata1(ExoPlayer player) {
        try {
            tvSchedule.setText(TimeFormatUtils.formatTime(player.getCurrentPosition()));
            seekbarPlaybar.setProgress((int) player.getCurrentPosition());
            seekbarPlaybar_zxh.setProgress((int) player.getCurrentPosition());
            if (currentTime != player.getCurrentPosition()) {
                currentTime = (int) player.getCurrentPosition();
                new StringBuilder().append("currentTime=").append(currentTime);
                if (ListUtils.isListEmpty(list1)) {
                    if (currentRealTimeTextBean != null) {
                        if (currentTime <= currentRealTimeTextBean.getEnd_time() && currentTime >= currentRealTimeTextBean.getStart_time()) {
                            renderResults();
                        } else {
                            renderResults();
                        }
                    } else {
                        renderResults();
                    }
                } else {
                    if (currentRealTimeTextBean1 != null) {
                        if (currentTime > currentRealTimeTextBean1.getEndTime() || currentTime < currentRealTimeTextBean1.getStartTime()) {
                            renderResults1();
                        }
                    } else {
                        renderResults1();
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Ticker variant without the editing check, so it keeps re-rendering while the keyboard is up.
     */
    private void playTimeUpdata2(ExoPlayer player) {
        disposable();
        disposable = Observable.interval(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    try {
                        tvSchedule.setText(TimeFormatUtils.formatTime(player.getCurrentPosition()));
                        seekbarPlaybar.setProgress((int) player.getCurrentPosition());
                        seekbarPlaybar_zxh.setProgress((int) player.getCurrentPosition());
                        if (currentTime != player.getCurrentPosition()) {
                            currentTime = (int) player.getCurrentPosition();
                            if (ListUtils.isListEmpty(list1)) {
                                if (currentRealTimeTextBean != null) {
                                    if (currentTime > currentRealTimeTextBean.getEnd_time() || currentTime < currentRealTimeTextBean.getStart_time()) {
                                        renderResults();
                                    }
                                } else {
                                    renderResults();
                                }
                            } else {
                                if (currentRealTimeTextBean1 != null) {
                                    if (currentTime > currentRealTimeTextBean1.getEndTime() || currentTime < currentRealTimeTextBean1.getStartTime()) {
                                        renderResults1();
                                    }
                                } else {
                                    renderResults1();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                });
    }

    /**
     * Scrolls so the playing line's bottom sits 400 px above the bottom of the visible area.
     * Example: text top 0, line bottom 2000, view height 1200 give 2000 - 1200 + 400 = 1200, and
     * the view moves there only if it is currently scrolled above 1200.
     */
    private void scrollToPlayIndex() {
        //当前流下标和偏移
        float tvTop = tvContent.getY();

        if (currentRealTimeTextBean != null) {
            // The sentence is located by its first textual occurrence, so a sentence whose text
            // also appears earlier scrolls to the earlier copy.
            int index = tvContent.getText().toString().indexOf(currentRealTimeTextBean.getSentences());
            int scrooly = (int) (tvTop + getTextViewSelectionBottomY(tvContent, index)) - scrollViewShow.getHeight() + 400;

            if (index != -1 && scrooly > 0 && scrooly > scrollViewShow.getScrollY()) {
                if (!isScrollByTouch && !is_Sliding) {
                    scrollViewShow.scrollTo(0, scrooly);
                }
            }

            // Scrolls back when the view sits more than a screen height past the target, as after
            // a backward seek.
            if (index != -1 && scrooly > 0 && (scrollViewShow.getScrollY() - scrooly > scrollViewShow.getHeight())) {
                int i = scrooly - tvContent.getHeight();
                if (!isScrollByTouch && !is_Sliding) {
                    scrollViewShow.scrollTo(0, i);
                }
            }

            // A negative target means the sentence is within the first screen, so the view returns
            // to the top unless the user is touching it.
            if (scrooly < 0) {
                if (!isScrollByTouch) {
                    scrollViewShow.scrollTo(0, 0);
                }
            }

        }
    }

    /**
     * Same scrolling rules applied to the playing order sentence.
     */
    private void scrollToPlayIndex1() {
        //当前流下标和偏移
        float tvTop = tvContent.getY();

        if (currentRealTimeTextBean1 != null) {
            int index = tvContent.getText().toString().indexOf(currentRealTimeTextBean1.getSentences());
            int scrooly = (int) (tvTop + getTextViewSelectionBottomY(tvContent, index)) - scrollViewShow.getHeight() + 400;

            if (index != -1 && scrooly > 0 && scrooly > scrollViewShow.getScrollY()) {
                if (!isScrollByTouch && !is_Sliding) {
                    scrollViewShow.scrollTo(0, scrooly);
                }
            }

            if (index != -1 && scrooly > 0 && (scrollViewShow.getScrollY() - scrooly > scrollViewShow.getHeight())) {
                int i = scrooly - tvContent.getHeight();
                if (!isScrollByTouch && !is_Sliding) {
                    scrollViewShow.scrollTo(0, i);
                }
            }

            if (scrooly < 0) {
                if (!isScrollByTouch) {
                    scrollViewShow.scrollTo(0, 0);
                }
            }

        }
    }

    /**
     * Same computation without the touch and drag checks; the locate button sets isScrollByTouch
     * just before calling it and still needs the scroll to happen.
     */
    private void scrollToPlayIndex2() {
        //当前流下标和偏移
        float tvTop = tvContent.getY();

        if (currentRealTimeTextBean != null) {
            int index = tvContent.getText().toString().indexOf(currentRealTimeTextBean.getSentences());
            int scrooly = (int) (tvTop + getTextViewSelectionBottomY(tvContent, index)) - scrollViewShow.getHeight() + 400;

            if (index != -1 && scrooly > 0 && scrooly > scrollViewShow.getScrollY()) {
                scrollViewShow.scrollTo(0, scrooly);
            }

            if (index != -1 && scrooly > 0 && (scrollViewShow.getScrollY() - scrooly > scrollViewShow.getHeight())) {
                int i = scrooly - tvContent.getHeight();
                scrollViewShow.scrollTo(0, i);
            }

            if (scrooly < 0) {
                scrollViewShow.scrollTo(0, 0);
            }

        }
    }

    /**
     * Puts the top of the match's first line at the top of the scroll view; does nothing before
     * the text has a layout.
     */
    private void scrollToSelectedText(int start, int end) {
        Layout layout = tvContent.getLayout();
        if (layout != null) {
            int startLine = layout.getLineForOffset(start);
            int y = layout.getLineTop(startLine);
            scrollViewShow.scrollTo(0, y);
        }
    }

    /**
     * Decides whether a non-VIP may submit this audio. In one package the duration must fit both
     * the remaining time and the offline_transcription_duration limit (default 60 s); otherwise
     * only the remaining time. VIPs and fitting audio open the submit popup; the rest get a VIP
     * prompt.
     */
    private void setIsTime(int type) {
        if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            int surplus_switch_time = AppPrefs.getSurplusSwitchTime();
            int offline_transcription_duration = (
                    int) ConfigManager.getPref("offline_transcription_duration", 60);
            if (AppPrefs.isCurrentVip()) {
                showAudio2TxtSubmitPop(type);
            } else {
                if (dur <= surplus_switch_time && dur <= offline_transcription_duration) {
                    showAudio2TxtSubmitPop(type);
                } else {
                    click_vip_postion = "引导弹框_实时转写后发起高精转写";
                    if (!AppPrefs.isCurrentVip()) {
                        if (dur > surplus_switch_time || dur > offline_transcription_duration) {
                            String second1 = "";
                            // The hint names the stricter limit. Example: dur 300, remaining 600,
                            // limit 60 mention 60 s; remaining 30 mentions 30 s; remaining 0 says
                            // nothing remains.
                            if (surplus_switch_time >= offline_transcription_duration) {
                                second1 = "若时长超过" + TimeFormatUtils.formatDuration(offline_transcription_duration) + "，需开通会员";
                            } else if (surplus_switch_time < offline_transcription_duration && surplus_switch_time > 0) {
                                second1 = "若时长超过" + TimeFormatUtils.formatDuration(surplus_switch_time) + "，需开通会员";
                            } else if (surplus_switch_time == 0) {
                                second1 = "您剩余高精转写时长:0秒，需开通会员";
                            }
                            showVipHitDialog("本段音频时长" + TimeFormatUtils.formatDuration(dur) + "，需付费转写", true, true, second1);
                        }
                    }
                }
            }
        } else {
            int surplus_switch_time = AppPrefs.getSurplusSwitchTime();
            if (AppPrefs.isCurrentVip()) {
                showAudio2TxtSubmitPop(type);
            } else {
                if (dur <= surplus_switch_time) {
                    showAudio2TxtSubmitPop(type);
                } else {
                    click_vip_postion = "引导弹框_实时转写后发起高精转写";
                    showVipHitDialog("本段音频时长" + TimeFormatUtils.formatDuration(dur), true, true, "您剩余高精转写时长：" + TimeFormatUtils.formatDuration(surplus_switch_time) + "\n需开通会员");
                }
            }
        }
    }

    /**
     * Sets the transcription button text by whether only part of the file was transcribed, and
     * styles the speaker-split button differently for VIP and non-VIP users.
     */
    private void setLlAudioToTxt() {
        if (llAudioToTxt.getVisibility() == View.VISIBLE) {
            if (audioData.isSwitchPart()) {
                tvAudioToTitle.setText("高精转写全文");
            } else {
                tvAudioToTitle.setText("发起高精转写");
            }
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
     * Bundle for opening this screen; the second argument goes under key_for_data, which
     * getBundleData reads as the session id for the database lookup.
     */
    public static Bundle setParams(String audioId, String url, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("key_for_data", url);
        bundle.putString("key_for_name", name);
        bundle.putString("audioId", audioId);
        return bundle;
    }

    /**
     * Speed is only applied on API 23 and above. Applying a speed also shows the pause icon on
     * both buttons and calls player.play().
     */
    private void setspeed(float speed) {
        // The speed is a multiplier: 1.5 plays 90 s of audio in 60 s.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParameters playbackParameters = new PlaybackParameters(speed);//设置播放速度
            player.setPlaybackParameters(playbackParameters);
            ivPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);
            mIvJpPause.setImageResource(R.mipmap.ic_rt_pause_zld);
            player.play();
        } else {
            showToast("暂不支持");
        }
    }

    /**
     * Disables text size and marks the overlay as shown; except in one package, ll_zd is then
     * positioned after layout by how much text is visible.
     */
    private void setzd() {
        isfk = true;
        setviewhit(tv_text_size, 3);
        if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            return;
        }
        tvContent.post(new Runnable() {
            @Override
            public void run() {

                // Runs after layout so heights are real. Example: 900 px visible of 1200 exceeds
                // 600 by 300, not under 200, so the margin is 900/1.7 = 529; with 700 visible it
                // is 700/1.2 = 583. At half or less, the overlay sits 30 dp above the visible
                // bottom.
                int scrollViewVisibleHeight = getScrollViewVisibleHeight(scrollViewShow);
                int textViewVisibleHeight = getTextViewVisibleHeight(scrollViewShow, tvContent);
                RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) ll_zd.getLayoutParams();
                if (textViewVisibleHeight > scrollViewVisibleHeight / 2) {
                    if (textViewVisibleHeight - scrollViewVisibleHeight / 2 < 200) {
                        marginLayoutParams.setMargins(0, new Double(textViewVisibleHeight / 1.2).intValue(), 0, 0);
                        ll_zd.setLayoutParams(marginLayoutParams);
                    } else {
                        marginLayoutParams.setMargins(0, new Double(textViewVisibleHeight / 1.7).intValue(), 0, 0);
                        ll_zd.setLayoutParams(marginLayoutParams);
                    }
                } else {
                    marginLayoutParams.setMargins(0, textViewVisibleHeight - dip2px(RealTimeAsrDetailActivity.this, 30), 0, 0);
                    ll_zd.setLayoutParams(marginLayoutParams);
                }
            }
        });

    }

    /**
     * Runs the export requested through the intent once and resets shareIndex. On empty text it
     * only toasts and keeps shareIndex, so a later call tries again.
     */
    private void shareTxtOrWord() {
        if (shareIndex == 1) {
            if (TextUtils.isEmpty(getContent())) {
                showToast("导出TXT失败，内容为空");
                return;
            }
            showSubmit(llContainerTxt);
            shareIndex = 0;
        }
        if (shareIndex == 2) {
            if (TextUtils.isEmpty(getContent())) {
                showToast("导出Word失败，内容为空");
                return;
            }
            showSubmit(llContainerWord);
            shareIndex = 0;
        }
        if (shareIndex == 3) {
            if (TextUtils.isEmpty(getContent())) {
                showToast("导出pdf失败，内容为空");
                return;
            }
            showSubmit(llContainerPdf);
            shareIndex = 0;
        }
    }

    /**
     * Single-button notice; both callbacks only dismiss it.
     */
    private void showAiMaxNumDialog() {
        if (aiMaxNumDialog == null) {
            aiMaxNumDialog = new CommonDialog(this, "您本月VIP-AI功能\n使用次数已达上限 ",
                    "您可以等待下月次数恢复", null, "我知道了");
        }
        aiMaxNumDialog.setLeftVisible(false);
        aiMaxNumDialog.setOnDialogClickListener(new CommonDialog.ButtonListener() {

            @Override
            public void leftBtn() {
                aiMaxNumDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                aiMaxNumDialog.dismiss();
            }
        });
        aiMaxNumDialog.show();
    }

    /**
     * Confirms spending a free AI use. Untouched quota shows the plain count; with exactly one
     * left the number is highlighted. Confirming sets loading and is_click_subit, then creates a
     * task when the row has none or queries the existing one.
     */
    private void showAiNumDialog() {
        if (aiNumDialog == null) {
            aiNumDialog = new ConfirmDialog2(this, "", "取消", "确定");
        }
        if (free_max_use_num == free_enable_use_num) {
            aiNumDialog.setContent("AI功能 免费体验剩余：" + free_enable_use_num + "次");
        } else {
            if (free_enable_use_num == 1) {
                String s = "AI功能 免费体验剩余：" + free_enable_use_num + "次";
                String str_number = String.valueOf(free_enable_use_num);
                // The digit's index in the message gives the highlight range, covering just the
                // number.
                int i = s.indexOf(str_number);
                int str_length = str_number.length();
                aiNumDialog.setContentHighlight("AI功能 免费体验剩余：" + free_enable_use_num + "次", i, i + str_length);
            }
        }

        aiNumDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void ondis() {

            }

            @Override
            public void leftBtn() {
                aiNumDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                ai_latest_task_status_msg = "";
                typeLoading = 1;
                setAiUi();
                is_click_subit = true;
                if (TextUtils.isEmpty(audioData.getTask_code())) {
                    //重新生成一条
                    mPresenter.createAiTextTask("3", "", "1", getContent());
                } else {
                    //用原有的task
                    mPresenter.requestAiTextTaskRet("1", audioData.getTask_code());
                }
                aiNumDialog.dismiss();
            }
        });
        aiNumDialog.show();
    }

    /**
     * One reused dialog, refreshed with the current audio row before each show.
     */
    private void showAudio2TxtSubmitDialog() {
        if (audio2TxtSubmitDialog == null) {
            audio2TxtSubmitDialog = new Audio2TxtSubmitDialog(this);
        }
        audio2TxtSubmitDialog.setdata(audioData);
        audio2TxtSubmitDialog.show();
    }

    /**
     * Two packages skip the popup and open the order submit screen, closing this one. Otherwise
     * the submit popup opens with speaker mode 2 only for type 2 with the switch on, else 1, and
     * the language popup on top completes the submission.
     */
    private void showAudio2TxtSubmitPop(int type) {
        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")
                || getPackageName().equals("cn.mashanghudong.recoder.audio")) {
            if (audioData != null) {
                ActivityRouter.openSwitchOrderSubmit(this, audioData);
                finish();
            } else {
                showToast("文件异常");
            }
            return;
        }
        MobclickAgent.onEvent(this, "Zhtj_FileDetailFunction_ZX");
        if (audio2TxtSubmitPop == null) {
            audio2TxtSubmitPop = new Audio2TxtSubmitPop(RealTimeAsrDetailActivity.this, 1);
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
        if (audioData != null) {
            audio2TxtSubmitPop.setData(audioData);
        } else {
            showToast("没有找到文件");
        }
        audio2TxtSubmitPop.showPopupWindow();
        showLangSelectV1Pop(type);
    }//默认是公开链接。 0：公开1：私有

    /**
     * 分享音频文件
     */
    private void showAudioSharePop() {
        // Each show starts as a public link; the private option flips is_private before a link
        // target is chosen. Link targets go through uploadAndShareUrl, while file targets copy the
        // audio into the share folder under its title first.
        is_private = "0";
        if (audioSharePop == null) {
            audioSharePop = new AudioShareExportPop(this);
        }
        audioSharePop.setFileAudioFnType(audioData.getIs_deduct_texttime());

        audioSharePop.setOnItemClickListener(new AudioShareExportPop.OnItemClickListener() {
            @Override
            public void onPrivateUrl() {
                is_private = "1";
            }

            @Override
            public void onShareFile() {
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "音频文件"));
                if (audioData != null) {
                    String shareFileFolder = AppStoragePaths.getShareDir();
                    File file = new File(audioData.getFileLocalPath());
                    // Example: title "Meeting" and local file a.m4a give the share folder path
                    // followed by Meeting.m4a.
                    String saveFilePath = shareFileFolder + audioData.getTitle() + "." + StringUtils.getFileExtension(file.getName());
                    FileUtils.copyFile(audioData.getFileLocalPath(), saveFilePath);
                    ShareUtils.shareFile(RealTimeAsrDetailActivity.this, saveFilePath);
                }
            }

            @Override
            public void onShareUrl() {
                uploadAndShareUrl(4);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "复制链接"));
            }

            @Override
            public void onShareQrCode() {
                uploadAndShareUrl(3);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "二维码"));
            }

            @Override
            public void onShareWx() {
                uploadAndShareUrl(1);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "微信"));
            }

            @Override
            public void onShareFileWx() {
                ShareHelper.shareFile(RealTimeAsrDetailActivity.this, audioData.getTitle(), audioData.getFileLocalPath(), SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void onShareFriendCircle() {
                uploadAndShareUrl(6);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "微信朋友圈"));
            }

            @Override
            public void onShareQQ() {
                uploadAndShareUrl(2);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "QQ"));
            }

            @Override
            public void onShareFileQQ() {
                ShareHelper.shareFile(RealTimeAsrDetailActivity.this, audioData.getTitle(), audioData.getFileLocalPath(), SHARE_MEDIA.QQ);
            }

            @Override
            public void onShareMore() {
                uploadAndShareUrl(5);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "更多"));
            }

            @Override
            public void onSharePdf(View view) {
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出PDF"));
                if (TextUtils.isEmpty(getContent())) {
                    showToast("导出pdf失败，内容为空");
                    AppUtils3.writeLog(RealTimeAsrDetailActivity.this, "实时转写详情页:\n方法：onSharePdf()\n错误信息=导出pdf失败，内容为空", "AsrDetails");
                    return;
                }
                showSubmit(llContainerPdf);

            }

            @Override
            public void onShareWord() {
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出word"));
                if (TextUtils.isEmpty(getContent())) {
                    showToast("导出Word失败，内容为空");
                    AppUtils3.writeLog(RealTimeAsrDetailActivity.this, "实时转写详情页:\n方法：onShareWord()\n错误信息=导出Word失败，内容为空", "AsrDetails");
                    return;
                }
                showSubmit(llContainerWord);
            }

            @Override
            public void onSharePC() {
                //没有
            }

            @Override
            public void onShareTxt() {
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出TXT"));
                if (TextUtils.isEmpty(getContent())) {
                    showToast("导出TXT失败，内容为空");
                    AppUtils3.writeLog(RealTimeAsrDetailActivity.this, "实时转写详情页:\n方法：onShareTxt()\n错误信息=导出TXT失败，内容为空", "AsrDetails");
                    return;
                }
                showSubmit(llContainerTxt);
            }

            @Override
            public void onShareZm(View llContainerPdf) {
                // Subtitles need VIP and non-empty text; they are built from the timed local
                // sentences and named after the toolbar title.
                if (!AppPrefs.isVip()) {
                    showVipHitDialog("该功能属于会员功能\n开通会员后继续使用", true, false, "");
                    return;
                }
                if (TextUtils.isEmpty(getContent())) {
                    showToast("导出字幕失败，内容为空");
                    return;
                }
                mPresenter.saveSrtToFile(srtTexts(list), tvNavigationBarCenter.getText().toString());
            }

            @Override
            public void onShareSave() {
                showExportAuidoPopup(audioData);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导至手机"));
            }

            @Override
            public void onShareVideo() {
                // The video screen receives the local audio path and the title.
                Bundle bundle = new Bundle();
                bundle.putString("key_for_path", audioData.getFileLocalPath());
                bundle.putString("KEY_FOR_NAME", audioData.getTitle());
                ActivityRouter.openCreateVideo(RealTimeAsrDetailActivity.this, bundle);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "生成视频"));

            }
        });
        audioSharePop.showPopupWindow();
    }

    /**
     * 展示导出的dialog
     */
    private void showExportDialog(AudioFileBean audioFileBean) {
        // Copies the audio into the fixed export folder under its title plus the source extension,
        // creating the folder first; the success toast appears only when the copy reports true.
        if (exportHitDialog == null) {
            exportHitDialog = new TitleDialog(this, getResources().getString(R.string.dialog_title_export),
                    "导出位置：\n" + AppPaths.EXPORT_DIR, null, "确认");
        }
        exportHitDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                exportHitDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String folderPath = AppPaths.EXPORT_DIR;
                app.util.FileUtils.createOrExistsDir(folderPath);
                String saveFilePath = folderPath + audioFileBean.getTitle() + "." + StringUtils.getAudioExtension(audioFileBean.getFileLocalPath());
                if (app.util.FileUtils.copy(audioFileBean.getFileLocalPath(), saveFilePath)) {
                    showToast("导出成功");
                }
                exportHitDialog.dismiss();
            }
        });
        exportHitDialog.show();
    }

    /**
     * 下载音频文件
     */
    private void showFileListAudioExportDialog() {
        // Download choices: share a copy through the system chooser, export to the phone folder,
        // or hand a copy to the WeChat or QQ package directly. Copies go to the share folder under
        // the file title.
        if (fileListAudioExportDialog == null) {
            fileListAudioExportDialog = new FileListAudioExportDialog(this);
        }
        fileListAudioExportDialog.setOnItemClickListener(new FileListAudioExportDialog.OnItemClickListener() {
            @Override
            public void onDownloadMore(View view) {
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "音频文件"));
                if (audioData != null) {
                    String shareFileFolder = AppStoragePaths.getShareDir();
                    File file = new File(audioData.getFileLocalPath());
                    String saveFilePath = shareFileFolder + audioData.getTitle() + "." + StringUtils.getFileExtension(file.getName());
                    FileUtils.copyFile(audioData.getFileLocalPath(), saveFilePath);
                    ShareUtils.shareFile(RealTimeAsrDetailActivity.this, saveFilePath);
                }
            }

            @Override
            public void onDownloadPhoto(View view) {
                if (audioData != null) {
                    showExportDialog(audioData);
                    fileListAudioExportDialog.dismiss();
                }
            }

            @Override
            public void onDownloadWx(View view) {
                if (audioData != null) {
                    String shareFileFolder = AppStoragePaths.getShareDir();
                    File file = new File(audioData.getFileLocalPath());
                    String saveFilePath = shareFileFolder + audioData.getTitle() + "." + StringUtils.getFileExtension(file.getName());
                    FileUtils.copyFile(audioData.getFileLocalPath(), saveFilePath);
                    ShareUtils.shareFileToPackage(RealTimeAsrDetailActivity.this, saveFilePath, ShareUtils.WECHAT_PACKAGE);
                }
            }

            @Override
            public void onDownloadQQ(View view) {
                if (audioData != null) {
                    String shareFileFolder = AppStoragePaths.getShareDir();
                    File file = new File(audioData.getFileLocalPath());
                    String saveFilePath = shareFileFolder + audioData.getTitle() + "." + StringUtils.getFileExtension(file.getName());
                    FileUtils.copyFile(audioData.getFileLocalPath(), saveFilePath);
                    ShareUtils.shareFileToPackage(RealTimeAsrDetailActivity.this, saveFilePath, ShareUtils.QQ_PACKAGE);
                }
            }
        });
        fileListAudioExportDialog.show();
    }

    /**
     * Marks the current choice; a selection stores its index, shows its name and applies its rate,
     * which also starts playback.
     */
    private void showDoubleSpeedPop() {
        if (doubleSpeedPop == null) {
            String curSpeed = speed_pos + "";
            doubleSpeedPop = new DoubleSpeedPop(this);
        }
        doubleSpeedPop.setui(speed_pos);
        doubleSpeedPop.setOnItemClickListener(new DoubleSpeedPop.OnItemClickListener() {
            @Override
            public void onSpeed(int positions, DoubleSpeedBean doubleSpeedBean) {
                speed_pos = positions;
                tv_play_sd.setText(doubleSpeedBean.getName());
                setspeed(doubleSpeedBean.getCode());
            }
        });
        doubleSpeedPop.showPopupWindow();
    }

    /**
     * Created once with the share folder; later shows only swap in the new row.
     */
    private void showExportAuidoPopup(AudioFileBean audioFileBean) {
        if (exportAuidoPopup == null) {
            exportAuidoPopup = new ExportAuidoPopup(this, audioFileBean, AppStoragePaths.getShareDir());
            exportAuidoPopup.setPopupGravity(Gravity.BOTTOM);
        } else {
            exportAuidoPopup.resetData(audioFileBean);
        }
        exportAuidoPopup.showPopupWindow();
    }

    /**
     * A fresh popup is built on every show with the current deduct flag. The URL entries set
     * is_private ("0" public, "1" private) before opening the link dialog, which reads it when it
     * is created.
     */
    private void showFileListAudioSharePop() {
        if (fileListAudioSharePop != null) {
            fileListAudioSharePop = null;
        }
        fileListAudioSharePop = new FileListAudioSharePop(this);
        fileListAudioSharePop.setFileAudioFnType(audioData.getIs_deduct_texttime());
        fileListAudioSharePop.setOnItemClickListener(new FileListAudioSharePop.OnItemClickListener() {
            @Override
            public void onShareWord() {
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出word"));
                if (TextUtils.isEmpty(getContent())) {
                    showToast("导出Word失败，内容为空");
                    AppUtils3.writeLog(RealTimeAsrDetailActivity.this, "实时转写详情页:\n方法：onShareWord()\n错误信息=导出Word失败，内容为空", "AsrDetails");
                    return;
                }
                showSubmit(llContainerWord);
            }

            @Override
            public void onSharePdf() {
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出PDF"));
                if (TextUtils.isEmpty(getContent())) {
                    showToast("导出pdf失败，内容为空");
                    AppUtils3.writeLog(RealTimeAsrDetailActivity.this, "实时转写详情页:\n方法：onSharePdf()\n错误信息=导出pdf失败，内容为空", "AsrDetails");
                    return;
                }
                showSubmit(llContainerPdf);
            }

            @Override
            public void onShareTxt() {
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出TXT"));
                if (TextUtils.isEmpty(getContent())) {
                    showToast("导出TXT失败，内容为空");
                    AppUtils3.writeLog(RealTimeAsrDetailActivity.this, "实时转写详情页:\n方法：onShareTxt()\n错误信息=导出TXT失败，内容为空", "AsrDetails");
                    return;
                }
                showSubmit(llContainerTxt);
            }

            @Override
            public void onShareCt() {
            }

            @Override
            public void onShareFile() {
                showFileListAudioExportDialog();
            }

            @Override
            public void onShareUrl() {
                is_private = "0";
                showFileListAudioUrlExportDialog();
            }

            @Override
            public void onShareSmUrl() {
                is_private = "1";
                showFileListAudioUrlExportDialog();
            }

            @Override
            public void onShareZm() {//字幕

                if (!AppPrefs.isCurrentVip()) {
                    showVipHitDialog("该功能属于会员功能\n开通会员后继续使用", true, false, "");
                    return;
                }

                if (TextUtils.isEmpty(getContent())) {
                    showToast("导出字幕失败，内容为空");
                    return;
                }
                mPresenter.saveSrtToFile(srtTexts(list), tvNavigationBarCenter.getText().toString());
            }

            @Override
            public void onShareVideo() {
                Bundle bundle = new Bundle();
                bundle.putString("key_for_path", audioData.getFileLocalPath());
                bundle.putString("KEY_FOR_NAME", audioData.getTitle());
                ActivityRouter.openCreateVideo(RealTimeAsrDetailActivity.this, bundle);
            }
        });
        fileListAudioSharePop.showPopupWindow();
    }

    /**
     * Built fresh each time so setVisi sees the current privacy flag as 0 or 1; each target uses
     * the same indices that showGetShareUrl_new switches on.
     */
    private void showFileListAudioUrlExportDialog() {
        if (fileListAudioUrlExportDialog != null) {
            fileListAudioUrlExportDialog = null;
        }
        fileListAudioUrlExportDialog = new FileListAudioUrlExportDialog(this);
        fileListAudioUrlExportDialog.setVisi(Integer.parseInt(is_private));
        fileListAudioUrlExportDialog.setOnItemClickListener(new FileListAudioUrlExportDialog.OnItemClickListener() {
            @Override
            public void onDownloadWx(View view) {
                uploadAndShareUrl(1);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "微信"));
            }

            @Override
            public void onDownloadQQ(View view) {
                uploadAndShareUrl(2);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "QQ"));
            }

            @Override
            public void onDownloadRwm(View view) {
                uploadAndShareUrl(3);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "二维码"));
            }

            @Override
            public void onDownloadCopyUrl(View view) {
                uploadAndShareUrl(4);
                MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "复制链接"));
            }

            @Override
            public void onDownloadMore(View view) {
                uploadAndShareUrl(5);
            }

            @Override
            public void onDownloadPyq(View view) {
                uploadAndShareUrl(6);
            }
        });
        fileListAudioUrlExportDialog.show();
    }

    /**
     * Language step of the transcription flow, showing step 2 for the plain mode and 3 for
     * speaker-split. A choice is cached first in the language list. Plain mode submits at once;
     * speaker-split hides this popup with alpha 0 and asks for the speaker count. Dismissing it
     * also dismisses the submit popup.
     */
    private void showLangSelectV1Pop(int type) {
        if (langSelectV1Pop != null) {
            langSelectV1Pop = null;
        }
        langSelectV1Pop = new LangSelectOfflineV1Pop(this);
        langSelectV1Pop.bindData(languageListBean_offline, type);
        if (type == 1) {
            langSelectV1Pop.updateStep(2);
        } else if (type == 2) {
            langSelectV1Pop.updateStep(3);
        }
        langSelectV1Pop.setOnLangSelectListener(new LangSelectOfflineV1Pop.OfflineLangSelectListener() {
            @Override
            public void subit(LanguageListBean.OnlyOffline.LanguageSelfCodeList langBean) {
                if (langBean != null) {
                    langBean_offline = langBean;
                    LanguageConfigHelper.prependCachedLanguage(3, langBean.getLanguage_self_code());
                    if (type == 1) {
                        if (audio2TxtSubmitPop != null) {
                            audio2TxtSubmitPop.subit(langBean_offline, 1, -1);
                        }
                        langSelectV1Pop.dismiss();
                    } else {
                        // hide this pop while the speaker count is chosen
                        langSelectV1Pop.getContentView().setAlpha(0);
                        showSpeackSplitNumSelectPop();
                    }
                }
            }
        });
        langSelectV1Pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (audio2TxtSubmitPop != null) {
                    audio2TxtSubmitPop.dismiss();
                }
            }
        });
        langSelectV1Pop.showPopupWindow();
    }

    /**
     * Translation language picker. For type 2 the choice is cached and the translation screen
     * opens with the toolbar title, the target language and the current text.
     */
    private void showLangSelectV1TightTranslatePop(int type, LanguageListBean languageListBean, String userSelLangCode, String inputLanguage) {
        if (langSelectV1TranslatePop != null) {
            langSelectV1TranslatePop = null;
        }
        langSelectV1TranslatePop = new LangSelectV1TightTranslatePop(this);
        langSelectV1TranslatePop.bindLanguages(type, languageListBean.getOnly_translate(), userSelLangCode, inputLanguage, true);
        langSelectV1TranslatePop.setOnLangSelectListener(new LangSelectV1TightTranslatePop.LangSelectListener() {
            @Override
            public void onLangSelect(int type, LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean) {
                langSelectV1TranslatePop.dismiss();
                langBean_tra = langBean;
                if (type == 2) {
                    LanguageConfigHelper.prependCachedLanguage(2, langBean.getLanguage_self_code());
                    startActivity(TranslateActivity.class, TranslateActivity.setParams(tvNavigationBarCenter.getText().toString(), langBean_tra.getLanguage_name(), langBean_tra.getLanguage_self_code(), tvContent.getText().toString()));
                }
            }
        });
        langSelectV1TranslatePop.showPopupWindow();
    }

    /**
     * Informational dialog; its save callback does nothing.
     */
    private void showLiveMaxHitDialog() {
        if (liveMaxHitDialog == null) {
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
     * Lists marks for preview or deletion. Deletion removes the first mark whose start and end
     * match when compared as strings, writes the remaining list back as JSON or clears the field
     * when none remain, re-renders the spans, and closes the popup when empty.
     */
    private void showMyMarkPop() {
        if (myMarkPop == null) {
            myMarkPop = new MyMarkPop(this);
        }
        myMarkPop.setui(markList);
        myMarkPop.setOnItemClickListener(new MyMarkPop.OnItemClickListener() {
            @Override
            public void onDel(String start_time, String end_time, int pos) {
                for (int i = 0; i < markList.size(); i++) {
                    MarkTimeBean s = markList.get(i);
                    if (String.valueOf(s.start_time).equals(start_time) && String.valueOf(s.end_time).equals(end_time)) {
                        markList.remove(i);
                        myMarkPop.setui(markList);
                        break;
                    }
                }
                if (markList.size() > 0) {
                    DBAudioFileUtils.complementFileInfoByRecordId(audioData.getAudioId(), new Gson().toJson(markList));
                    audioData.setAsrMakeTime(new Gson().toJson(markList));
                } else {
                    DBAudioFileUtils.complementFileInfoByRecordId(audioData.getAudioId(), "");
                    audioData.setAsrMakeTime("");
                }
                renderResults();
                if (markList != null && markList.size() == 0) {
                    myMarkPop.dismiss();
                }
            }

            @Override
            public void onPreview(String start_time, String end_time,String rebackTime) {
                if (player != null) {
                    // jump slightly past the mark's position
                    if (!TextUtils.isEmpty(rebackTime) && Integer.parseInt(rebackTime) > 0) {
                        // A positive rebackTime takes precedence over start_time; both are parsed
                        // as millisecond ints, so non-numeric text throws.
                        player.seekTo(Integer.parseInt(rebackTime) + 500);
                    } else {
                        player.seekTo(Integer.parseInt(start_time) + 500);
                    }
                    currentRealTimeTextBean = null;
                    playTimeUpdata(player);
                    // In edit mode the preview only moves the position and leaves playback paused.
                    if (isEidt) {
                        if (player.isPlaying()) {
                            player.pause();
                            ivPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                            mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                        }
                    }
                }
                myMarkPop.dismiss();
            }
        });
        myMarkPop.showPopupWindow();
    }

    /**
     * Created once, then updated in place on later shows.
     */
    private void showQrCodeSharePop(String shareTitle, String shareContent, String imgUrl, String shareUrl, String tag) {
        if (qrCodeSharePop == null) {
            qrCodeSharePop = new QrCodeSharePop(this, shareTitle, shareContent, imgUrl, shareUrl, tag);
        } else {
            qrCodeSharePop.updateData(shareTitle, shareContent, imgUrl, shareUrl, tag);
        }
        qrCodeSharePop.showPopupWindow();
    }

    /**
     * Edits one sentence's text in a dialog and re-renders; its times and offsets are left as they
     * were.
     */
    private void showReNameDialog(RealTimeTextBean msg) {
        if (inputDialog == null) {
            inputDialog = new EditInputTextDialog(this, "编辑", null, null);
        }
        inputDialog.getEditTextView().setText(msg.getSentences());
        inputDialog.setOnDialogClickListener(new EditInputTextDialog.OnDialogClickListener() {
            @Override
            public void leftBtn() {
                inputDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String line = inputDialog.getEditTextView().getText().toString();
                inputDialog.dismiss();
                msg.setSentences(line);
                renderResults();
            }
        });
        inputDialog.show();
    }

    /**
     * Shares the full text to the chosen service. QQ is opened directly through its jump activity
     * with ACTION_SEND, and only after checking the app is installed.
     */
    private void showSharePopup() {
        if (sharePopup == null) {
            sharePopup = new SharePopup(mActivity);
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }
        sharePopup.setOnShareClickListener(new SharePopup.ShareActionListener() {
            @Override
            public void clickShareWx() {
                sharePopup.dismiss();
                ShareHelper.shareText(RealTimeAsrDetailActivity.this, getContent(), SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void clickShareWxCircle() {
                sharePopup.dismiss();
                ShareHelper.shareText(RealTimeAsrDetailActivity.this, getContent(), SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void clickShareQQ() {
                sharePopup.dismiss();
                if (!AppUtils.isAppInstalled(mActivity, "com.tencent.mobileqq")) {
                    showToast("请先安装QQ");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                intent.putExtra(Intent.EXTRA_TEXT, getContent());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
                startActivity(intent);
            }

            @Override
            public void clickShareQQzoom() {
                sharePopup.dismiss();
                ShareHelper.shareText(RealTimeAsrDetailActivity.this, getContent(), SHARE_MEDIA.QZONE);
            }

            @Override
            public void clickShareSina() {
                sharePopup.dismiss();
                ShareHelper.shareText(RealTimeAsrDetailActivity.this, getContent(), SHARE_MEDIA.SINA);
            }

            @Override
            public void clickShareDing() {
                sharePopup.dismiss();
                ShareHelper.shareText(RealTimeAsrDetailActivity.this, getContent(), SHARE_MEDIA.DINGTALK);
            }
        });
        sharePopup.showPopupWindow();
    }

    // Polls every 10 seconds, delivering on the main thread.
    private void startTimer() {
        // Disposing the earlier poll keeps a single loop; the first tick comes after 10 s, not
        // immediately.
        updateDisposable();
        updateDisposable = Observable.interval(10000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    pollVoiceTextDetail(aLong);
                });
    }


    /**
     * The period is the task's refresh_time in seconds times 1000, e.g. 3 gives a tick every 3000
     * ms; the first tick also waits one full period.
     */
    private void startTimerAiOrder(int timer) {
        aiupdateDisposable();
        aiupdateDisposable = Observable.interval(timer, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    pollAiTextTask(aLong);
                });
    }

    /**
     * Play/pause toggle. At position 0 it makes sure a timed sentence exists and renders, so
     * highlighting starts at once. A playing player pauses and stops the ticker; a paused one
     * resumes and restarts it; with no player it calls play.
     */
    private void startplay() {
        vibrate();

        if (currentTime == 0) {
            if (ListUtils.isListEmpty(list) && !TextUtils.isEmpty(tvContent.getText().toString())) {
                list = new ArrayList<>();
                RealTimeTextBean entity = new RealTimeTextBean();
                entity.setStart_time(0L);
                entity.setEnd_time(dur * 1000L);
                entity.setSentences(tvContent.getText().toString());
                list.add(entity);
            }
            renderResults();
        }
        if (player != null) {
            if (player.isPlaying()) {
                ivPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                player.pause();
                disposable();
            } else {
                ivPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);
                mIvJpPause.setImageResource(R.mipmap.ic_rt_pause_zld);
                player.play();
                playTimeUpdata(player);
            }
        } else {
            ivPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);
            mIvJpPause.setImageResource(R.mipmap.ic_rt_pause_zld);
            play(playUrl);
        }
    }

    /**
     * Stops the order poll if it is running. The field keeps the disposed instance, so the null
     * check in showVoiceTextOrderDetail does not start a new poll afterwards.
     */
    private void updateDisposable() {
        if (updateDisposable != null && !updateDisposable.isDisposed()) {
            updateDisposable.dispose();

        }
    }

    /**
     * Writes status, content and show flag to the audio row and notifies lists. Order text is
     * stored for status 4, local sentences when a session row exists, and otherwise the content is
     * left as it was. Errors are printed and ignored.
     */
    private void updateDb() {
        try {
            audioData.setSwitchTextStatus(status);
            if (status == 4) {
                audioData.setFileType(1);
                audioData.setContentText(new Gson().toJson(list1));
            } else {
                if (data != null) {
                    audioData.setContentText(new Gson().toJson(list));
                }
            }
            audioData.setShowStatus(1);
            new StringBuilder().append("SwitchTextNumSuccess==").append(audioData.getSwitchTextNumSuccess());
            new StringBuilder().append("data.getSwitchTextStatus():").append(audioData.getSwitchTextStatus());
            DBAudioFileUtils.updateAudioFileBean(audioData);
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Speaker-count picker capped by the chosen engine's speaker count, offering the automatic
     * option only when the engine supports it. Submitting completes the speaker-split submission.
     * Cancelling sets isqx and makes the language popup visible again so another language can be
     * picked; any other dismissal closes the whole flow.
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
            public void onSubmit(int num) {
                if (audio2TxtSubmitPop != null) {
                    audio2TxtSubmitPop.subit(langBean_offline, 2, num);
                    if (langSelectV1Pop != null) {
                        langSelectV1Pop.dismiss();
                    }
                }
            }

            @Override
            public void ondismiss() {
                isqx = true;
                if (audio2TxtSubmitPop != null) {
                    if (langSelectV1Pop != null)
                        langSelectV1Pop.getContentView().setAlpha(1.00f);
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

    private void showSpeakerSplitVipDialog() {
        if (splitVipHitDialog == null) {
            splitVipHitDialog = new SpeakerSplitVipHitDialog(this);
        }
        splitVipHitDialog.show();
    }

    /**
     * Uses the languages delivered to showSupportLang; an empty list is passed through unchanged.
     */
    private void showTransLangPop() {
        if (transLangPop == null) {
            transLangPop = new TransLangPop(this);
        }

        transLangPop.setListLang(listLang);
        transLangPop.setOnLangSelectListener((from, to) -> {
            openTranslate(from, to);
        });
        transLangPop.showPopupWindow();
    }

    /**
     * One reused dialog: text is the main line, subMsg the hint shown when visible is true, and
     * zdl controls the submit button. Every show logs an event, and the purchase button logs
     * click_vip_postion when it is set before opening the purchase page.
     */
    private void showVipHitDialog(String text, boolean zdl, boolean visible, String subMsg) {
        MobclickAgent.onEvent(this, "Zhtj_FileDetailFunction_VIP");
        if (vipHitDialog == null) {
            vipHitDialog = new LiveVipHitDialog(this);
        }
        vipHitDialog.setContent(text);
        vipHitDialog.setSubmitVisible(zdl);
        vipHitDialog.setSubmitText("我知道了");
        vipHitDialog.setHittext(subMsg);
        vipHitDialog.setZdlVisible(false);
        vipHitDialog.setHitVisible(visible);
        vipHitDialog.setListener(new LiveVipHitDialog.SubmitListener() {
            @Override
            public void onGoVip() {
                if (!TextUtils.isEmpty(click_vip_postion)) {
                    MobclickAgent.onEventObject(RealTimeAsrDetailActivity.this, "Um_Event_VipClick",
                            EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", click_vip_postion));
                }
                ActivityRouter.openVipCombo(RealTimeAsrDetailActivity.this);
            }

            @Override
            public void onZdl() {

            }

            @Override
            public void onSubmit() {

            }

            @Override
            public void onClose() {

            }
        });
        vipHitDialog.show();
    }

    /**
     * Shown when leaving during an edit. Cancel finishes and drops the edits. Save restores the
     * toolbar, sets isFinish and saves; it finishes at once except when there is no session row
     * and the order is finished, in which case showVoiceTextOrderEdit finishes after the server
     * replies.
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
                llContainerOp.setVisibility(View.VISIBLE);
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    llContainerShare.setVisibility(View.VISIBLE);
                    setviewhit(ll_container_trans, 1);
                    setviewhit(llContainerCopy, 1);
                }
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    rl_container_op.setVisibility(View.GONE);
                } else {
                    rl_container_op.setVisibility(View.GONE);
                }
                isFinish = true;
                saveEdit();
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_ad_edit);
                    tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                    tvNavigationBarRight.setTextColor(Color.parseColor("#595959"));
                    tvNavigationBarRight.setText("");
                } else {
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_ad_edit);
                    tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                    tvNavigationBarRight.setText("");
                }
                isEidt = false;
                if (data != null) {
                    finish();
                }
                if (data == null && status != 4) {
                    finish();
                }

            }
        });
        saveHitDialog.show();
    }

    /**
     * Compares cloud space with the file size first: VIPs without room get a toast, others a VIP
     * prompt; with room the upload starts with the current privacy flag.
     */
    private void showUploadAndShareDialog(AudioFileBean bean) {
        if (AppPrefs.isCurrentVip() && !AppPrefs.hasSurplusMemoryAbove(bean.getFileSize())) {
            showToast(getResources().getString(R.string.toast_cloud_not_enough));
            return;
        }
        if (!AppPrefs.isCurrentVip() && !AppPrefs.hasSurplusMemoryAbove(bean.getFileSize())) {
            click_vip_postion = "引导弹框_分享链接云端空间不足";
            showVipHitDialog("扩大云端空间", true, true, "你的云端空间不足，开通会员\n云端空间扩大至5GB");
            return;
        }

        mPresenter.uploadAudioFile(bean, is_private);
    }//是否已反馈

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_time_asr_detail;
    }

    /**
     * Recomputes button states from VIP status, edit mode, the overlay and the order status. The
     * status switch runs last so its choices override the VIP block; statuses outside 0 to 5 keep
     * the earlier choices.
     */
    private void updateUi() {
        if (AppPrefs.isCurrentVip()) {
            llContainerCopy.setAlpha(1);
            ll_container_trans.setAlpha(1);
            if (!isEidt) {
                rlGjzx.setVisibility(View.GONE);
                llAudioToTxt.setVisibility(View.VISIBLE);
                setLlAudioToTxt();
            } else {
                rlGjzx.setVisibility(View.GONE);
                llAudioToTxt.setVisibility(View.GONE);
            }
        } else {
            if (!getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                llContainerCopy.setAlpha(1);
                ll_container_trans.setAlpha(1);
            }
            if (!isEidt) {
                // For non-VIPs the transcription button hides while the overlay shows, except in
                // one package.
                if (ll_zd.getVisibility() != View.VISIBLE) {
                    llAudioToTxt.setVisibility(View.VISIBLE);
                    setLlAudioToTxt();
                } else {
                    if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                        llAudioToTxt.setVisibility(View.VISIBLE);
                        setLlAudioToTxt();

                    } else {
                        llAudioToTxt.setVisibility(View.GONE);
                    }
                }
            } else {
                llAudioToTxt.setVisibility(View.GONE);
            }
            rlGjzx.setVisibility(View.GONE);
        }

        switch (status) {
            case 0:
                llAudioToTxt.setVisibility(View.VISIBLE);
                tvOrderStatus1.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
            case 3:
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {

                    if (!isEidt) {
                        llAudioToTxt.setVisibility(View.GONE);
                        setLlAudioToTxt();
                        setviewhit(ll_container_trans, 1);
                        setviewhit(llContainerCopy, 1);
                        setviewhit(tv_text_size, 1);

                    } else {
                        llAudioToTxt.setVisibility(View.GONE);
                        setviewhit(ll_container_trans, 2);
                        setviewhit(llContainerCopy, 2);
                        setviewhit(tv_text_size, 1);
                    }
                } else {
                    llAudioToTxt.setVisibility(View.GONE);
                }
                rlGjzx.setVisibility(View.VISIBLE);
                tvOrderStatus1.setText("转写中");
                tvOrderStatus1.setVisibility(View.VISIBLE);
                tvOrderStatus1.setBackgroundResource(R.drawable.bg_left_bottom_blue_r10);
                break;
            case 4:
                llAudioToTxt.setBackgroundResource(R.drawable.shape_bt_realtime_2_order_zxh_h);

                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    if (!isEidt) {
                        llAudioToTxt.setVisibility(View.GONE);
                        setLlAudioToTxt();
                        setviewhit(ll_container_trans, 1);
                        setviewhit(llContainerCopy, 1);
                        setviewhit(tv_text_size, 1);

                    } else {
                        llAudioToTxt.setVisibility(View.GONE);
                        setviewhit(ll_container_trans, 2);
                        setviewhit(llContainerCopy, 2);
                        setviewhit(tv_text_size, 1);
                    }

                } else {
                    llAudioToTxt.setVisibility(View.GONE);

                }
                rlGjzx.setVisibility(View.VISIBLE);
                tvOrderStatus1.setText("已完成");
                tvOrderStatus1.setVisibility(View.VISIBLE);
                tvOrderStatus1.setBackgroundResource(R.drawable.bg_left_bottom_ea7_r10);
                // A finished order leaves the order status row visible but dimmed and not
                // clickable.
                rlGjzx.setClickable(false);
                rlGjzx.setEnabled(false);
                rlGjzx.setAlpha(0.5f);
                if (audio2TxtSubmitDialog != null)
                    audio2TxtSubmitDialog.dismiss();
                break;
            case 5:
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {

                    if (!isEidt) {
                        llAudioToTxt.setVisibility(View.VISIBLE);
                        setLlAudioToTxt();
                        setviewhit(ll_container_trans, 1);
                        setviewhit(llContainerCopy, 1);
                        setviewhit(tv_text_size, 1);
                    } else {
                        llAudioToTxt.setVisibility(View.GONE);
                        setviewhit(ll_container_trans, 2);
                        setviewhit(llContainerCopy, 2);
                        setviewhit(tv_text_size, 1);
                    }

                } else {
                    llAudioToTxt.setVisibility(View.VISIBLE);
                }
                rlGjzx.setVisibility(View.VISIBLE);
                tvOrderStatus1.setText("转写失败");
                tvOrderStatus1.setVisibility(View.VISIBLE);
                tvOrderStatus1.setBackgroundResource(R.drawable.bg_left_bottom_ea7_r10);
                if (audio2TxtSubmitDialog != null)
                    audio2TxtSubmitDialog.dismiss();
                break;
        }
        // Text size is disabled when there is no text, and stays disabled while the overlay flag
        // isfk is set.
        if (tvContent.getText().toString().equals("")) {
            setviewhit(tv_text_size, 3);
        } else {

            if (!isfk){
                setviewhit(tv_text_size, 1);
            }
        }

    }

    /**
     * VIPs get the overlay hidden and scrolling and editing restored. Non-VIPs with a partly
     * transcribed file get the overlay, locked scrolling, no transcription button and a disabled
     * or hidden edit button, then setzd positions the overlay.
     */
    private void updateUiMc() {
        if (AppPrefs.isCurrentVip()) {
            ll_zd.setVisibility(View.GONE);
            scrollViewShow.setMScroll(true);
            tvNavigationBarRight.setVisibility(View.VISIBLE);
            setviewhit(tv_text_size, 1);
        } else {
            if (audioData.isSwitchPart()) {
                ll_zd.setVisibility(View.VISIBLE);
                MobclickAgent.onEvent(this,"Zhtj_FileDetailFunction_ZZ");
                setviewhit(tv_text_size, 3);
                scrollViewShow.setMScroll(false);
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    llAudioToTxt.setVisibility(View.GONE);
                    setviewhit(tvNavigationBarRight, 2);

                } else {
                    llAudioToTxt.setVisibility(View.GONE);
                    tvNavigationBarRight.setVisibility(View.GONE);
                }
                setzd();
            }
        }
    }

    /**
     * Scroll view height clipped at the bottom of the screen: a 1500 px view starting at y 900 on
     * a 2000 px display gives min(1500, 1100) = 1100.
     */
    public int getScrollViewVisibleHeight(ScrollView scrollView) {
        int scrollViewHeight = scrollView.getHeight();
        int[] scrollViewLocation = new int[2];
        scrollView.getLocationOnScreen(scrollViewLocation);
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return Math.min(scrollViewHeight, point.y - scrollViewLocation[1]);
    }

    /**
     * Clips the text view's visible rect to the scroll view's hit rect on both edges and returns
     * the height that remains.
     */
    public int getTextViewVisibleHeight(ScrollView scrollView, EditText textView) {
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        Rect textRect = new Rect();
        textView.getGlobalVisibleRect(textRect);
        if (textRect.top < scrollBounds.top) { // 文本框的顶部超出了可见区域
            textRect.top = scrollBounds.top;
        }
        if (textRect.bottom > scrollBounds.bottom) { // 文本框的底部超出了可见区域
            textRect.bottom = scrollBounds.bottom;
        }

        return textRect.height();
    }

    /**
     * First sentence whose time range, both ends included, contains time; null when none does.
     */
    public RealTimeTextBean getBeanForTime(long time, List<RealTimeTextBean> list) {

        for (RealTimeTextBean item : list) {
            if (time >= item.getStart_time() && time <= item.getEnd_time()) {
                return item;
            }
        }
        return null;
    }
  /**
   * Requires login. For an unfinished order, local sentences are converted to the order format and
   * stored as the row's content first. Cloud files request a link directly, with text and task
   * code (kind 2) or without text when the content is empty or "[]" (kind 3); others toast without
   * a local path or go through the upload check.
   */
  private void uploadAndShareUrl(int index) {
        if(!AppPrefs.isLoggedIn()){
            showToast("请先登录");
            ActivityRouter.openLogin(this);
            return;
        }
      shareUrlIndex=index;

      //如果status 等于4代表完成
      if (status != 4) {
          List<OrderRealTimeTextBean> newlist = new ArrayList<>();
          for (RealTimeTextBean bean : list) {
              OrderRealTimeTextBean item = new OrderRealTimeTextBean();
              item.setEndTime(bean.getEnd_time());
              item.setStartTime(bean.getStart_time());
              item.setSentences(bean.getSentences());
              newlist.add(item);
          }

          audioData.setContentText(new Gson().toJson(newlist));
      }


      //判断是否需要上传文件
      if (audioData != null && audioData.getUploadCloudStatus() == 1 && !TextUtils.isEmpty(audioData.getServerFileId())) {
          if (!TextUtils.isEmpty(audioData.getContentText()) && !audioData.getContentText().equals("[]")){
              //只请求分享链接 带参数
              mPresenter.requestWebpageUrl(2, "",  audioData.getServerFileId() , audioData.getFileCloudUrl(), audioData.getContentText(), is_private, audioData.getTask_code());

          } else {
              //只请求分享链接 不带文本参数
              mPresenter.requestWebpageUrl(3, "", audioData.getServerFileId(), audioData.getFileCloudUrl(),"", is_private, "");


          }

      } else {
          //没有serverFileId
          if (TextUtils.isEmpty(audioData.getFileLocalPath())){
              showToast("文件异常");
          }else{
              //引导上传并分享
              showUploadAndShareDialog(audioData);
          }
      }
  }
    /**
     * Any touch anywhere hides the one-time AI hint bubble before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mRlAiTis.setVisibility(View.GONE);

        }
        return super.dispatchTouchEvent(event);
    }
    /**
     * The 0.5 rounds to nearest instead of truncating: 30 dp at density 2.75 is 82.5, plus 0.5
     * gives 83 px.
     */
    public int dip2px(Context context, float value) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }
    /**
     * Short tap feedback of 50 ms, used by play, skips, speed and marks.
     */
    private void vibrate() {
        // 检查设备是否支持震动
        if (vibrator.hasVibrator()) {
            // 在API 26+上，使用VibrationEffect来创建震动效果
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                // API 26以下版本，直接使用振动长度
                vibrator.vibrate(50);
            }
        }
    }

    @Override
    public void initEventAndData() {
        // Main setup once views and rows are loaded: reads AI and speaker switches, wires the
        // keyword list, seek bars and edit watcher, loads sentences from the session row or the
        // audio row, then starts AI lookup, the player, UI state, order queries and language
        // loading.
        Log.e("tag", "进入audioData.getModifiedTime():" + audioData.getModifiedTime());
        // Both configs are JSON strings; optString returns "" for a missing key, which counts as
        // off.
        String ai_fn = (String) ConfigManager.getPref("ai_fn", "");
        String single_task_max_cfg = (String) ConfigManager.getPref("SIGNLE_TASK_MAX_CHAR", "");
        if (!TextUtils.isEmpty(ai_fn)) {
            try {
                JSONObject ai_fn_json = new JSONObject(ai_fn);
                all_ai = ai_fn_json.optString("all");
                p1_ai = ai_fn_json.optString("p1");
                p2_ai = ai_fn_json.optString("p2");
                p3_ai = ai_fn_json.optString("p3");
            } catch (JSONException e) {
                all_ai = "off";
                p1_ai = "off";
                p2_ai = "off";
                p3_ai = "off";
                // A malformed config resets the switches and is then rethrown, so setup stops
                // here.
                throw new RuntimeException(e);
            }
        } else {
            all_ai = "off";
            p1_ai = "off";
            p2_ai = "off";
            p3_ai = "off";
        }
        if (!TextUtils.isEmpty(single_task_max_cfg)) {
            try {
                JSONObject ai_max_json = new JSONObject(single_task_max_cfg);
                // optInt returns 0 when the value key is missing; with no config at all the limit
                // keeps its default of 0.
                signle_task_max_char_num = ai_max_json.optInt("value");
            } catch (JSONException e) {
                signle_task_max_char_num = 120000;
                throw new RuntimeException(e);
            }
        }


        mRvAiList.setLayoutManager(new AutoWrapLayoutManager());


        if (this.list_ai_str == null) {
            this.list_ai_str = new ArrayList<>();
        }
        if (aiKeyWordAdapter == null) {
            aiKeyWordAdapter = new AiKeyWordAdapter(this.list_ai_str);
        }
        mRvAiList.setAdapter(aiKeyWordAdapter);
        // Tapping a keyword other than the header, outside edit mode, opens search, fills the box
        // and runs the search for it.
        aiKeyWordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                if (!isEidt) {
                    if (i == 0) {
                        return;
                    }
                    mTvSearch.performClick();
                    mEtSearch.setText(list_ai_str.get(i));
                    findAllKeywordPositions(getContent(), mEtSearch.getText().toString());
                }
            }


        });
        String audio_detail_speaker_fn = (String) ConfigManager.getPref("audio_detail_speaker_fn", "");
        if (!TextUtils.isEmpty(audio_detail_speaker_fn)) {
            try {
                JSONObject ai_fn_json = new JSONObject(audio_detail_speaker_fn);
                onoff = ai_fn_json.optString("onoff");
                zx_title = ai_fn_json.optString("title");
                if (onoff.equals("on")) {
                    tvDAudioToTitle.setVisibility(View.VISIBLE);
                } else {
                    tvDAudioToTitle.setVisibility(View.GONE);
                }
                tvDAudioToTitle.setText(zx_title);

            } catch (JSONException e) {
                onoff = "off";
                tvDAudioToTitle.setVisibility(View.GONE);
                throw new RuntimeException(e);
            }
        } else {
            onoff = "off";
            tvDAudioToTitle.setVisibility(View.GONE);
        }
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A stored 0 means no size was ever chosen, so the layout's size stays.
        int last_text_size = (int) ConfigManager.getPref("text_size", 0);
        if (last_text_size != 0) {
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, last_text_size);
        }
        if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            tv_mark.setVisibility(View.VISIBLE);
            tv_mark.setAlpha(0.6f);
        }
        tvNavigationBarCenter.setText(fileName);
        tvNavigationBarRight.setVisibility(View.VISIBLE);
        if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            Drawable drawable1 = getResources().getDrawable(cn.misatix.imagetotext.module_real_time_asr.R.mipmap.ic_ad_edit);
            tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
            tvNavigationBarRight.setTextColor(Color.parseColor("#595959"));
            tvNavigationBarRight.setText("");
        } else {
            Drawable drawable1 = getResources().getDrawable(cn.misatix.imagetotext.module_real_time_asr.R.mipmap.ic_ad_edit);
            tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
            tvNavigationBarRight.setText("");
        }
        seekbarPlaybar_zxh.setStartAndStopListener(new VerticalSeekBar.StartAndStopListener() {
            @Override
            public void progressChange(VerticalSeekBar seekBar) {
                if (markList != null && markList.size() > 0) {
                    for (MarkTimeBean markTimeBean : markList) {
                        if (isBetween(Math.toIntExact(markTimeBean.click_time), mprogress, seekBar.getProgress())) {
                            vibrate();
                            break;
                        }
                    }
                    mprogress = seekBar.getProgress();
                }

                // The label shows whole seconds, progress/1000 truncated.
                mTvSeekBarNum.setText(TimeFormatUtils.formatDuration(seekBar.getProgress() / 1000));
                // 更新TextView的位置
                int seekBarHeight = seekBar.getHeight(); // SeekBar的高度
                int thumbHeight = seekBar.getThumb().getIntrinsicHeight(); // 滑块的高度
                int yPos = (int) (((double) seekBar.getProgress() / seekBar.getMax()) * (seekBarHeight - thumbHeight)); // 计算y轴位置
                // 设置textView2的y轴位置
                mTvSeekBarNum.setY(yPos);
            }

            @Override
            public void startChange(VerticalSeekBar bar) {

                mTvSeekBarNum.setVisibility(View.VISIBLE);
            }

            @Override
            public void stopChange(VerticalSeekBar seekBar, int seekBarWidth) {
                // Seeks to the released position and clears touch scrolling so auto-scroll
                // resumes, then picks the sentence to treat as current for the next render.
                mTvSeekBarNum.setVisibility(View.GONE);
                RealTimeAsrDetailActivity.this.seekTo(seekBar.getProgress(), player);
                isScrollByTouch = false;
                if (ListUtils.isListEmpty(list1)) {
                    currentRealTimeTextBean = getEditData(seekBar.getProgress());
                    Log.e("tagxs", "currentRealTimeTextBean1=" + new Gson().toJson(currentRealTimeTextBean));
                } else {
                    currentRealTimeTextBean1 = getEditData1(seekBar.getProgress());
                }
                hideSoftInput(seekbarPlaybar_zxh);
            }
        });
        seekbarPlaybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeks, picks the current sentence by time for local text or by offset for order
            // text, and updates views now rather than at the next tick.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                isScrollByTouch = false;
                seekTo(seekBar.getProgress(), player);
                if (ListUtils.isListEmpty(list1)) {
                    currentRealTimeTextBean = getEditData(seekBar.getProgress(), list);
                } else {
                    currentRealTimeTextBean1 = getEditData1(seekBar.getProgress());
                }

                playTimeUpdata1(player);
            }
        });
        // The text starts read-only; the edit button turns on focus and cursor.
        tvContent.setCursorVisible(false);
        tvContent.setFocusable(false);
        tvContent.setFocusableInTouchMode(false);
        tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Keeps sentence beans in step with typing so timing survives edits. The changed range
            // [start, start+before) now holds count new characters. Deletions trim or drop
            // overlapped sentences; insertions grow the sentence holding start. Example: "ab"
            // [0,2) and "cde" [2,5); typing one character at 3 makes the second text.substring(2,
            // 6) with end 6.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // setText calls made while rendering also reach this watcher; outside edit
                    // mode they are ignored.
                    if (!isEidt) {//开始编辑
                        return;
                    }
                    if (ListUtils.isListEmpty(list1)) {
                        RealTimeTextBean currentRealTimeTextBean = getEditData(start);
                        Log.e("tagred", "editdata：" + currentRealTimeTextBean.getSentences());
                        Log.e("tagred", "editdata：" + currentRealTimeTextBean.getStart_index() + "==" + currentRealTimeTextBean.getEnd_index());
                        String editData = currentRealTimeTextBean.getSentences();
                        Log.e("tagred", "editdata:" + editData);
                        Log.e("tagred", "count:" + count);
                        // count 0 is a deletion. Deleting one character at 3 in the example
                        // selects only "cde" and sets it to text.substring(2, 4), end 4.
                        if (count == 0) {
                            String text = tvContent.getText().toString();

                            List<RealTimeTextBean> delData = getDelData(start, start + before);
                            Log.e("tagred", "delData.size():" + delData.size());
                            // A deletion across sentences: the first keeps its text up to start, a
                            // sentence reaching past the deleted range is rebuilt from start
                            // onward, and sentences lying fully inside are removed from list.
                            if (delData.size() > 1) {
                                for (RealTimeTextBean bean : delData) {
                                    if (bean.getStart_index() < start) {
                                        Log.e("tagreddd", "首删除前：" + bean.getSentences());
                                        bean.setSentences(text.substring(bean.getStart_index(), start));
                                        bean.setEnd_index(start);
                                        Log.e("tagreddd", "首删除后：" + bean.getSentences());
                                    } else if (bean.getEnd_index() > start + before) {
                                        Log.e("tagreddd", "尾删除前：" + bean.getSentences());
                                        bean.setSentences(text.substring(start, bean.getEnd_index() + start - start - before));
                                        bean.setEnd_index(bean.getEnd_index() - start - before);
                                        Log.e("tagreddd", "尾删除后：" + bean.getSentences());

                                    } else {
                                        Log.e("tagreddd", "中间全删除：" + bean.getSentences());
                                        list.remove(bean);
                                    }
                                }

                            } else {
                                currentRealTimeTextBean.setSentences(text.substring(currentRealTimeTextBean.getStart_index(), currentRealTimeTextBean.getEnd_index() - before));
                                currentRealTimeTextBean.setEnd_index(currentRealTimeTextBean.getEnd_index() - before);
                                Log.e("tagred", "删除后：" + currentRealTimeTextBean.getSentences() + "==" + currentRealTimeTextBean.getEnd_index());
                            }

                        } else {
                            String text = tvContent.getText().toString();
                            Log.e("tagred", "增加后1.1：" + text);
                            Log.e("tagred", "增加后1.1.0：" + currentRealTimeTextBean.getStart_index() + "==" + currentRealTimeTextBean.getEnd_index() + "==" + count);
                            Log.e("tagred", "增加后2.2：" + text.substring(currentRealTimeTextBean.getStart_index(), currentRealTimeTextBean.getEnd_index() + count));
                            Log.e("tagred", "增加后3.3：" + currentRealTimeTextBean.getEnd_index() + count);
                            currentRealTimeTextBean.setSentences(text.substring(currentRealTimeTextBean.getStart_index(), currentRealTimeTextBean.getEnd_index() + count));
                            currentRealTimeTextBean.setEnd_index(currentRealTimeTextBean.getEnd_index() + count);
                            Log.e("tagred", "增加后4.4：" + currentRealTimeTextBean.getSentences());
                        }
                    } else {
                        // Order sentences follow the same rules through getEditData1; an offset
                        // with no sentence skips the update.
                        OrderRealTimeTextBean currentRealTimeTextBean1 = getEditData1(start);
                        if (currentRealTimeTextBean1 != null) {
                            String editData = currentRealTimeTextBean1.getSentences();
                            Log.e("tagred", "editdata:" + editData);
                            if (count == 0) {
                                String text = tvContent.getText().toString();

                                List<OrderRealTimeTextBean> delData = getDelData1(start, start + before);
                                Log.e("tagred", "delData.size():" + delData.size());
                                if (delData.size() > 1) {
                                    for (OrderRealTimeTextBean bean : delData) {
                                        if (bean.getStart_index() < start) {
                                            Log.e("tagreddd", "首删除前：" + bean.getSentences());
                                            bean.setSentences(text.substring(bean.getStart_index(), start));
                                            bean.setEnd_index(start);
                                            Log.e("tagreddd", "首删除后：" + bean.getSentences());
                                        } else if (bean.getEnd_index() > start + before) {
                                            Log.e("tagreddd", "尾删除前：" + bean.getSentences());
                                            bean.setSentences(text.substring(start, bean.getEnd_index() + start - start - before));
                                            bean.setEnd_index(bean.getEnd_index() - start - before);
                                            Log.e("tagreddd", "尾删除后：" + bean.getSentences());

                                        } else {
                                            Log.e("tagreddd", "中间全删除：" + bean.getSentences());
                                            list1.remove(bean);
                                        }
                                    }

                                } else {
                                    currentRealTimeTextBean1.setSentences(text.substring(currentRealTimeTextBean1.getStart_index(), currentRealTimeTextBean1.getEnd_index() - before));
                                    currentRealTimeTextBean1.setEnd_index(currentRealTimeTextBean1.getEnd_index() - before);
                                    Log.e("tagred", "删除后：" + currentRealTimeTextBean1.getSentences());
                                }

                            } else {
                                String text = tvContent.getText().toString();
                                Log.e("tagred", "增加后1：" + text);
                                Log.e("tagred", "增加后2：" + text.substring(currentRealTimeTextBean1.getStart_index(), currentRealTimeTextBean1.getEnd_index() + count));
                                Log.e("tagred", "增加后3：" + currentRealTimeTextBean1.getEnd_index() + count);
                                currentRealTimeTextBean1.setSentences(text.substring(currentRealTimeTextBean1.getStart_index(), currentRealTimeTextBean1.getEnd_index() + count));
                                currentRealTimeTextBean1.setEnd_index(currentRealTimeTextBean1.getEnd_index() + count);
                                Log.e("tagred", "增加后4：" + currentRealTimeTextBean1.getSentences());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("tagred", "e：" + e.getMessage());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // playUrl comes from the row's local path; without one the player controls are hidden.
        if (TextUtils.isEmpty(playUrl = audioData.getFileLocalPath())) {
            llContainerPlayer.setVisibility(View.GONE);
        } else {
            llContainerPlayer.setVisibility(View.VISIBLE);
        }
        createTime = TimeFormatUtils.formatDate(audioData.getModifiedTime(), "yyyy-MM-dd");
        format = StringUtils.getAudioExtension(audioData.getFileLocalPath());


        // Session path: parse the stored sentences, number their character offsets in order,
        // render, run any intent-requested export and the automatic transcription click, then read
        // the order status, which is assigned only after those calls.
        if (data != null) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<RealTimeTextBean>>() {
                }.getType();
                list = gson.fromJson(data.getTextResult(), type);
                String json = new Gson().toJson(list);
                if (list == null) {
                    list = new ArrayList<>();
                }
                int index = 0;
                if (list != null && list.size() > 0) {
                    // Sentences with text get consecutive offsets, e.g. "ab" then "cde" give [0,2)
                    // and [2,5); empty ones get none and do not advance the index.
                    for (RealTimeTextBean bean : list) {
                        String sentences = bean.getSentences();
                        if (!TextUtils.isEmpty(sentences)) {
                            bean.setStart_index(index);
                            bean.setEnd_index(index + sentences.length());
                            index += sentences.length();
                        }

                    }
                }
                json = new Gson().toJson(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            renderResults();
            shareTxtOrWord();
            audioTotxt();
            status = audioData.getSwitchTextStatus();
        } else {
            // Order path: a file with neither order id nor server id is marked not submitted,
            // otherwise its order detail is requested. The 10-second poll starts in both cases,
            // and stored content is parsed as local sentences and rendered when any exist.
            if (TextUtils.isEmpty(audioData.getSwitchTextOrderId()) && TextUtils.isEmpty(audioData.getServerFileId())) {
                audioData.setSwitchTextStatus(0);
                DBAudioFileUtils.updateAudioFileBean(audioData);
            } else {
                mPresenter.requestOrderDetail(audioData.getSwitchTextOrderId(), audioData.getServerFileId(), false);
            }
            startTimer();
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<RealTimeTextBean>>() {
                }.getType();
                list = gson.fromJson(audioData.getContentText(), type);
                if (list == null) {
                    list = new ArrayList<>();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!ListUtils.isListEmpty(list)) {
                renderResults();
            }
        }
        if (audioData != null) {
            // A stored AI task is queried; without one the AI strip shows its idle state.
            if (!TextUtils.isEmpty(audioData.getTask_code())) {
                mPresenter.requestAiTextTaskRet("1", audioData.getTask_code());
            } else {
                setAiUi();
            }
        }
        initMediaPlayer();
        updateUi();
        // A non-zero stored status requests the order detail with id, which still holds the
        // session id from the intent here.
        if (audioData.getSwitchTextStatus() != 0) {
            mPresenter.requestOrderDetail(id, audioData.getServerFileId(), false);
        }
        if (isShowMaxHit) {
            tvNavigationBarCenter.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLiveMaxHitDialog();
                }
            }, 500);
        }
        mPresenter.requestSupportLanguage();
        initOnlyTranslate();
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard and runs the search; returning false lets the EditText
                // handle the key as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    findAllKeywordPositions(getContent(), mEtSearch.getText().toString());
                }
                return false;
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardHide(int height) {
                Log.e("tag", height + "==2");
                isCursor = false;
                mLlJpBottom.setVisibility(View.GONE);
                llAudioToTxt.setVisibility(View.VISIBLE);
                //编辑完成
                tvContent.setCursorVisible(false);
                li_base.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIvLocation.performClick();
                    }
                }, 500);
                li_base.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llContainerPlayer.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }

            @Override
            public void keyBoardShow(int height) {
                Log.e("tag", height + "==1");
                isCursor = true;
                isEidt = true;
                llAudioToTxt.setVisibility(View.GONE);
                mLlJpBottom.setVisibility(View.VISIBLE);
                llContainerPlayer.setVisibility(View.GONE);
                //编辑中
                tvContent.setCursorVisible(true);
                li_base.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (player != null) {
                            selection = tvContent.getSelectionStart();
                            Log.e("tagcursos", "selection=" + selection);
                            Log.e("tagcursos", "tvContent=" + tvContent.getText().toString().length());
                            if (selection <= tvContent.getText().toString().length()) {
                                tvContent.setSelection(selection);
                            }
                        }

                    }
                }, 500);
            }
        });
    }
    @Override
    public void initToolbar() {
        StatusBarUtils.setStatusBarColor(this, getWindow(), R.color.white,
                R.color.white);
        changStatusDark(true);
        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
            StatusBarUtils.setStatusBarColor(this, getWindow(), R.color.bg_tab,
                    R.color.bg_tab);
            changStatusDark(false);
        }
        initview();
        getBundleData();
    }

    public void initview() {
        // Binds views and registers this activity as the click listener for each control that
        // onClick handles.
        ll_yy = (LinearLayout) findViewById(R.id.ll_yy);
        ll_container_trans = (LinearLayout) findViewById(R.id.ll_container_trans);
        ll_container_trans.setOnClickListener(this);
        iv_seek_right = (LinearLayout) findViewById(R.id.iv_seek_right);
        iv_seek_left = (LinearLayout) findViewById(R.id.iv_seek_left);

        li_base = findViewById(R.id.li_base);

        iv_seek_right.setOnClickListener(this);
        iv_seek_left.setOnClickListener(this);
        mTvSeekBarNum = findViewById(R.id.tv_SeekBar_num);

        iv_navigation_bar_left = (ImageView) findViewById(R.id.iv_navigation_bar_left);
        iv_navigation_bar_left.setOnClickListener(this);
        tvNavigationBarCenter = (TextView) findViewById(R.id.tv_navigation_bar_center);
        tvNavigationBarRight = (TextView) findViewById(R.id.tv_navigation_bar_right);
        tvNavigationBarRight.setOnClickListener(this);
        tvAudioToTitle = (TextView) findViewById(R.id.tv_audio_to_title);
        tvAudioToTitle.setOnClickListener(this);
        tvDAudioToTitle = (TextView) findViewById(R.id.tv_d_audio_to_title);
        tvDAudioToTitle.setOnClickListener(this);
        llAudioToTxt = (LinearLayout) findViewById(R.id.ll_audio_to_txt);
        mIvLocation = findViewById(R.id.iv_location);
        mIvLocation.setOnClickListener(this);
        ivPlayPause = (ImageView) findViewById(R.id.iv_play_pause);
        ivPlayPause.setOnClickListener(this);
        tvSchedule = (TextView) findViewById(R.id.tv_schedule);
        ll_container_clip = (LinearLayout) findViewById(R.id.ll_container_clip);
        ll_container_clip.setOnClickListener(this);
        seekbarPlaybar = (SeekBar) findViewById(R.id.seekbar_playbar);
        seekbarPlaybar_zxh = (VerticalSeekBar) findViewById(R.id.seekbar_playbar_zxh);
        tvTotalTime = (TextView) findViewById(R.id.tv_total_time);

        tvContent = (EditText) findViewById(R.id.tv_content);
        llContainerCopy = (LinearLayout) findViewById(R.id.ll_container_copy);
        llContainerCopy.setOnClickListener(this);
        llContainerShare = (LinearLayout) findViewById(R.id.ll_container_share);
        llContainerShare.setOnClickListener(this);
        llContainerTxt = (LinearLayout) findViewById(R.id.ll_container_txt);
        llContainerTxt.setOnClickListener(this);
        llContainerPdf = (LinearLayout) findViewById(R.id.ll_container_pdf);
        llContainerPdf.setOnClickListener(this);
        scrollViewShow = (ScrollBottomScrollView) findViewById(R.id.scrollView_show);
        llContainerPlayer = (LinearLayout) findViewById(R.id.ll_container_player);
        llContainerOp = (LinearLayout) findViewById(R.id.ll_container_op);
        rl_container_op = (RelativeLayout) findViewById(R.id.rl_container_op);
        llContainerWord = (LinearLayout) findViewById(R.id.ll_container_word);
        llContainerWord.setOnClickListener(this);
        tvOrderStatus1 = (TextView) findViewById(R.id.tv_order_status1);
        tv_text_size = findViewById(R.id.tv_text_size);
        tv_text_size.setOnClickListener(this);
        tv_play_sd = (TextView) findViewById(R.id.tv_play_sd);
        tv_play_sd.setOnClickListener(this);
        tv_mark = findViewById(R.id.tv_mark);
        tv_mark.setOnClickListener(this);
        rlGjzx = (RelativeLayout) findViewById(R.id.rl_gjzx);
        rlGjzx.setOnClickListener(this);
        tv_go_vip1 = (TextView) findViewById(R.id.tv_go_vip1);
        tv_go_vip1.setOnClickListener(this);
        tv_go_vip2 = (TextView) findViewById(R.id.tv_go_vip2);
        tv_go_vip2.setOnClickListener(this);
        dot_view = (DotView) findViewById(R.id.dot_view);
        ll_zd = (LinearLayout) findViewById(R.id.ll_zd);
        im_zd_dis = (ImageView) findViewById(R.id.im_zd_dis);
        im_zd_dis.setOnClickListener(this);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_audio_time = (TextView) findViewById(R.id.tv_audio_time);
        ll_play_sd = (LinearLayout) findViewById(R.id.ll_play_sd);
        ll_play_sd.setOnClickListener(this);


        mLlTitle = (LinearLayout) findViewById(R.id.ll_title);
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

        mLlJpBottom = (LinearLayout) findViewById(R.id.ll_jp_bottom);
        mIvJpLeft = (ImageView) findViewById(R.id.iv_jp_left);
        mIvJpLeft.setOnClickListener(this);
        mIvJpLeft5 = (ImageView) findViewById(R.id.iv_jp_left_5);
        mIvJpLeft5.setOnClickListener(this);
        mIvJpPause = (ImageView) findViewById(R.id.iv_jp_pause);
        mIvJpPause.setOnClickListener(this);
        mIvJpRight5 = (ImageView) findViewById(R.id.iv_jp_right_5);
        mIvJpRight5.setOnClickListener(this);
        mIvJpRight = (ImageView) findViewById(R.id.iv_jp_right);
        mIvJpRight.setOnClickListener(this);

        mIvTopAi = (ImageView) findViewById(R.id.iv_top_ai);
        mIvTopAi.setOnClickListener(this);
        mLiAi = (LinearLayout) findViewById(R.id.li_ai);

        mTvAitis = (TextView) findViewById(R.id.tv_ai_tis);

        mLiAitis = (LinearLayout) findViewById(R.id.li_ai_tis);
        mLiAitis.setOnClickListener(this);
        mRvAiList = (RecyclerView) findViewById(R.id.rv_ai);
        mLlRv = (LinearLayout) findViewById(R.id.ll_rv);
        mRlAiTis = (RelativeLayout) findViewById(R.id.rl_ai_tis);
        mIvMoreLang = (ImageView) findViewById(R.id.iv_more_lang);
        mLlAiLoading = (LinearLayout) findViewById(R.id.ll_ai_loading);

        scrollViewShow.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


            }

            @Override
            public void srollToBottom() {


            }
        });

        scrollViewShow.registerOnScrollEndListener(new ScrollBottomScrollView.OnScrollEndListener() {
            // After a touch scroll settles, checks whether the playing sentence is on screen: if
            // so the locate button hides and auto-scroll resumes, otherwise the button shows and
            // auto-scroll stays off.
            @Override
            public void onScrollEnd() {
                if (isScrollByTouch) {
                    new StringBuilder().append("currentTime=").append(currentTime);
                    new StringBuilder().append("currentRealTimeTextBean=").append(new Gson().toJson(currentRealTimeTextBean));
                    boolean textVisible = isTextVisible(currentRealTimeTextBean);
                    new StringBuilder().append("播放的文本是否在显示区域：").append(textVisible);
                    if (textVisible) {
                        mIvLocation.setVisibility(View.GONE);
                        isScrollByTouch = false;
                    } else {
                        mIvLocation.setVisibility(View.VISIBLE);
                    }
                    is_Sliding = false;
                }
            }
        });

        scrollViewShow.registerOnTouchEventListener(new ScrollBottomScrollView.OnTouchEventListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                // Both touch-down and release set isScrollByTouch; a release during editing also
                // hides the keyboard.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isScrollByTouch = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isScrollByTouch = true;
                        if (isEidt) {
                            hideSoftInput(li_base);
                        }

                        break;
                }
            }
        });
    }

    @Override
    public void inject() {
        // The presenter is created once, even if this is called again.
        if (mPresenter == null) {
            mPresenter = new AudioFilePresenter();
        }
    }


    /**
     * 检测播放的文本是否在显示区域
     */
    public boolean isTextVisible(RealTimeTextBean realTimeTextBean) {
        // Compares the lines spanned by the sentence's stamped start/end offsets with the scrolled
        // window. A null sentence counts as visible, and offsets outside the text count as not
        // visible.
        if (realTimeTextBean == null) {
            return true;
        }
        int scrollViewTop = scrollViewShow.getScrollY();
        new StringBuilder().append("scrollViewTop=").append(scrollViewTop);
        int scrollViewBottom = scrollViewTop + scrollViewShow.getHeight();
        new StringBuilder().append("scrollViewBottom=").append(scrollViewBottom);
        int startIndex = realTimeTextBean.getStart_index();
        new StringBuilder().append("startIndex=").append(startIndex);
        int endIndex = realTimeTextBean.getEnd_index();
        new StringBuilder().append("endIndex=").append(endIndex);
        int startY, endY;
        if (startIndex >= 0 && endIndex <= tvContent.getText().length()) {
            int startLine = tvContent.getLayout().getLineForOffset(startIndex);
            new StringBuilder().append("startLine=").append(startLine);
            int endLine = tvContent.getLayout().getLineForOffset(endIndex);
            new StringBuilder().append("endLine=").append(endLine);
            startY = tvContent.getLayout().getLineTop(startLine);
            new StringBuilder().append("startY=").append(startY);
            endY = tvContent.getLayout().getLineBottom(endLine);
            new StringBuilder().append("endY=").append(endY);
            boolean isTextVisible = !(startY < scrollViewTop || endY > scrollViewBottom);
            new StringBuilder().append("isTextVisible=").append(isTextVisible);
            return isTextVisible;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    public void onClick(View v) {
        // Central click dispatcher keyed by view id; rapid repeat taps are dropped first.
        if (isFastRepeatClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_navigation_bar_left) {
            if (isEidt) {
                showSaveHitDialog();
            } else {
                finish();
            }
        } else if (id == R.id.tv_search) {
            // Search opens only when there is text. Playback pauses and the ticker stops, since a
            // re-render would replace the highlighted text.
            if (!getContent().equals("")) {
                mLlTitle.setVisibility(View.GONE);
                mLlSearch.setVisibility(View.VISIBLE);
            }

            if (player != null && player.isPlaying()) {
                ivPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                player.pause();
                disposable();
            }


        } else if (id == R.id.iv_next) {
            goToNextKeyword(getContent(), mEtSearch.getText().toString());

        } else if (id == R.id.iv_previous) {
            goToPreviousKeyword(getContent(), mEtSearch.getText().toString());

        } else if (id == R.id.tv_cancel) {

            mLlTitle.setVisibility(View.VISIBLE);
            mLlSearch.setVisibility(View.GONE);
            mEtSearch.setText("");
            hideSoftInput(mTvCancel);
            // Searching for "" repaints the plain text and resets the counter.
            findAllKeywordPositions(getContent(), "");

        } else if (id == R.id.iv_play_pause) {
            startplay();

        } else if (id == R.id.iv_jp_left) {
            // Keyboard-bar arrows move the cursor by one character, staying inside the text.
            if (tvContent != null) {
                int cursorPosition = tvContent.getSelectionStart();
                if (cursorPosition > 0) {
                    tvContent.setSelection(cursorPosition - 1);
                }
            }
        } else if (id == R.id.iv_jp_left_5) {
            vibrate();
            int newPosition = (int) (player.getCurrentPosition() - 5000);
            player.seekTo(newPosition);
        } else if (id == R.id.iv_jp_pause) {

            startplay();

        } else if (id == R.id.iv_jp_right_5) {
            vibrate();
            int newPosition = (int) (player.getCurrentPosition() + 5000);
            player.seekTo(newPosition);
        } else if (id == R.id.iv_jp_right) {
            if (tvContent != null) {
                int cursorPosition = tvContent.getSelectionStart();
                if (cursorPosition < tvContent.getText().length()) {
                    tvContent.setSelection(cursorPosition + 1);
                }
            }
        } else if (id == R.id.ll_container_copy) {
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (!AppPrefs.isCurrentVip()) {
                click_vip_postion = "引导弹框_复制";
                showVipHitDialog("该功能属于会员功能\n开通会员后继续使用", true, false, "");
                return;
            }
            if (tvContent.getText().toString().equals("")) {
                showToast("数据为空");
                return;
            }
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The clip holds the full transcript returned by getContent().
            cmb.setPrimaryClip(ClipData.newPlainText("", getContent()));
            showToast(getString(cn.misatix.imagetotext.module_real_time_asr.R.string.toast_copy_suc));
        } else if (id == R.id.ll_container_share) {
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                showAudioSharePop();
            } else {
                showFileListAudioSharePop();
            }
        } else if (id == R.id.ll_container_txt) {
            if (TextUtils.isEmpty(getContent())) {
                showToast("导出TXT失败，内容为空");
                return;
            }
            showSubmit(v);
        } else if (id == R.id.ll_container_word) {
            if (TextUtils.isEmpty(getContent())) {
                showToast("导出Word失败，内容为空");
                return;
            }
            showSubmit(v);
        } else if (id == R.id.ll_container_pdf) {
            if (TextUtils.isEmpty(getContent())) {
                showToast("导出Word失败，内容为空");
                return;
            }
            showSubmit(v);
        } else if (id == cn.misatix.imagetotext.module_real_time_asr.R.id.ll_container_clip) {
            if (audioData == null) {
                return;
            }
            if (TextUtils.isEmpty(audioData.getFileLocalPath())) {
                return;
            }
            String fileName = audioData.getTitle();
            String filepath = audioData.getFileLocalPath();
            Bundle bundle = new Bundle();
            bundle.putString("key_filename", fileName);
            bundle.putString("key_path", filepath);
            bundle.putInt("key_duration", audioData.getDuration());

            // audit_edit_type 1 always opens the full editor. Otherwise a supported format longer
            // than 3 hours (10800 s) opens the lighter editor, and everything else the full
            // editor.
            int ralleTia = (int) ConfigManager.getPref("audit_edit_type", 0);
            if (ralleTia == 1) {
                startActivity(EditFileV2Activity.class, bundle);
            } else {
                if (AppPrefs.isTranscribeFormatSupported(StringUtils.getAudioExtension(filepath))) {
                    if (MediaUtils.getAudioDurationSeconds(filepath) > 3 * 60 * 60){
                        startActivity(CheapEditFileActivity.class, bundle);
                    }else {
                        startActivity(EditFileV2Activity.class, bundle);
                    }
                } else {
                    if (MediaUtils.getAudioDurationSeconds(filepath) > 10 * 60) {
                        startActivity(EditFileV2Activity.class, bundle);
                    } else {
                        startActivity(EditFileV2Activity.class, bundle);
                    }
                }
            }

        } else if (id == R.id.tv_navigation_bar_right) {
            // Toggles edit mode; blocked while AI generation runs. Leaving edit mode saves, hides
            // the keyboard, makes the text read-only again and recomputes the AI and action views.
            if (isAiLoading) {
                showToast("AI生成中，请等待完成后操作");
                return;
            }
            if (isEidt) {
                isCursor = false;
                saveEdit();
                hideSoftInput(v);
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    Drawable draws = getResources().getDrawable(R.mipmap.ic_ad_edit);
                    tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(draws, null, null, null);
                    tvNavigationBarRight.setTextColor(Color.parseColor("#595959"));
                    tvNavigationBarRight.setText("");
                } else {
                    Drawable drawss = getResources().getDrawable(R.mipmap.ic_ad_edit);
                    tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(drawss, null, null, null);
                    tvNavigationBarRight.setText("");
                }

                tvContent.setCursorVisible(false);
                tvContent.setFocusable(false);
                tvContent.setFocusableInTouchMode(false);
                llContainerOp.setVisibility(View.VISIBLE);
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    setviewhit(llContainerShare, 1);
                    setviewhit(ll_container_trans, 1);
                    setviewhit(llContainerCopy, 1);
                }
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    rl_container_op.setVisibility(View.GONE);
                } else {
                    rl_container_op.setVisibility(View.GONE);
                }
                isEidt = false;
                setAiUi();
                updateUi();
            } else {
                // Entering edit mode shows the save label, hides the top AI button, keeps the
                // keyword strip only when keywords exist, and makes the text focusable with a
                // visible cursor.
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvNavigationBarRight.setText("保存");
                    tvNavigationBarRight.setTextColor(Color.parseColor("#4C88FF"));
                } else {
                    tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvNavigationBarRight.setText("保存");
                }
                isEidt = true;
                mIvTopAi.setVisibility(View.GONE);
                if (list_ai_str != null && list_ai_str.size() != 0) {
                    mLiAi.setVisibility(View.VISIBLE);
                    mLiAitis.setVisibility(View.GONE);
                    mLlAiLoading.setVisibility(View.GONE);

                    mLlRv.setVisibility(View.VISIBLE);

                } else {
                    mLiAi.setVisibility(View.GONE);
                }
                isCursor = true;
                tvContent.setCursorVisible(true);
                tvContent.setFocusable(true);
                tvContent.setFocusableInTouchMode(true);
                llContainerOp.setVisibility(View.GONE);
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    setviewhit(llContainerShare, 2);
                    setviewhit(ll_container_trans, 2);
                    setviewhit(llContainerCopy, 2);
                }
                rl_container_op.setVisibility(View.GONE);
                updateUi();

            }
        } else if (id == R.id.iv_seek_left) {
            vibrate();
            // 向左快进 5 秒
            int newPosition = (int) (player.getCurrentPosition() - 5000); // 毫秒
            player.seekTo(newPosition);


        } else if (id == R.id.iv_seek_right) {
            vibrate();

            // 向右快进 5 秒
            int newPosition = (int) (player.getCurrentPosition() + 5000); // 毫秒
            player.seekTo(newPosition);

        } else if (id == R.id.iv_top_ai) {
            // Needs login, text and no order in progress; every remaining case opens the AI page
            // for this audio in mode 3 and sets is_tz_ai so onResume refreshes the task.
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            String content = getContent();
            if (content.equals("")) {
                showToast("没有文字");
                return;
            }


            if (status == 1 || status == 2 || status == 3) {
                showToast("订单正在转写中,请稍后");
                return;
            }
            is_tz_ai = true;
            if (!AppPrefs.isCurrentVip()) {
                if (!TextUtils.isEmpty(audioData.getTask_code())) {
                    startActivity(AiV1Activity.class, AiV1Activity.setParams(audioId, "", 3));
                } else {
                    startActivity(AiV1Activity.class, AiV1Activity.setParams(audioId, "", 3));
                }
                return;
            }
            if (!TextUtils.isEmpty(audioData.getTask_code())) {
                startActivity(AiV1Activity.class, AiV1Activity.setParams(audioId, "", 3));
                return;
            }
            startActivity(AiV1Activity.class, AiV1Activity.setParams(audioId, "", 3));
        } else if (id == R.id.li_ai_tis) {
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            String content = getContent();
            if (content.equals("")) {
                showToast("没有文字");
                return;
            }
            if (status == 1 || status == 2 || status == 3) {
                showToast("订单正在转写中,请稍后");
                return;
            }
            // Non-VIP: with no free uses left the VIP prompt shows; an untouched quota or a last
            // use asks for confirmation; otherwise generation starts. VIP: a spent monthly count
            // shows the limit dialog.
            if (!AppPrefs.isCurrentVip()) {
                if (free_enable_use_num <= 0) {
                    showVipHitDialog("AI功能 免费体验已用完", false, true, "开通会员享受更多AI权益");
                } else {
                    if ((free_max_use_num == free_enable_use_num) || free_enable_use_num == 1) {
                        showAiNumDialog();
                    } else {
                        ai_latest_task_status_msg = "";
                        typeLoading = 1;
                        setAiUi();
                        is_click_subit = true;
                        // A new task is created when no code is cached; otherwise the cached task
                        // is queried, and is_click_subit lets that result start payment.
                        if (TextUtils.isEmpty(ai_latest_task_code)) {
                            //产生新的订单
                            mPresenter.createAiTextTask("3", "", "1", getContent());
                        } else {
                            mPresenter.requestAiTextTaskRet("1", audioData.getTask_code());

                        }
                    }

                }
            } else {
                //vip

                if (vip_enable_use_num <= 0) {
                    showAiMaxNumDialog();
                } else {
                    ai_latest_task_status_msg = "";
                    typeLoading = 1;
                    setAiUi();
                    is_click_subit = true;
                    if (TextUtils.isEmpty(ai_latest_task_code)) {
                        //产生新的订单
                        mPresenter.createAiTextTask("3", "", "1", getContent());
                    } else {
                        mPresenter.requestAiTextTaskRet("1", audioData.getTask_code());

                    }
                }


            }

        } else if (id == cn.misatix.imagetotext.module_real_time_asr.R.id.ll_container_trans) {
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (tvContent.getText().toString().equals("")) {
                showToast("数据为空");
                return;
            }
            if (!AppPrefs.isCurrentVip()) {
                click_vip_postion = "引导弹框_翻译";

                showVipHitDialog("转写文稿翻译", true, true, "会员专享功能，支持中文、英文、日\n语、韩语、法语、西班牙语等常用语言互译");
                return;
            }
            // Needs login, text and VIP; langBean_tra must already have been prepared by
            // initOnlyTranslate or showLanguageListBean.
            showLangSelectV1TightTranslatePop(2, languageListBean_tra, "", langBean_tra.getLanguage_self_code());
        } else if (id == cn.misatix.imagetotext.module_real_time_asr.R.id.tv_audio_to_title) {
            if (isAiLoading) {
                showToast("AI生成中，请等待完成后操作");
                return;
            }
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            // A finished order is not submitted again.
            if (status == 4) {
                return;
            }
            switch_txt_type = 1;
            setIsTime(1);
        } else if (id == cn.misatix.imagetotext.module_real_time_asr.R.id.tv_d_audio_to_title) {
            if (isAiLoading) {
                showToast("AI生成中，请等待完成后操作");
                return;
            }
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (status == 4) {
                return;
            }
            // Speaker-split transcription is for VIPs only.
            if (!AppPrefs.isCurrentVip()) {
                showSpeakerSplitVipDialog();
                return;
            }
            switch_txt_type = 2;
            setIsTime(2);
        } else if (id == R.id.iv_location) {
            // Locate scrolls even though isScrollByTouch is set; onScrollEnd clears the flag once
            // the sentence is visible.
            isScrollByTouch = true;
            scrollToPlayIndex2();
        } else if (id == cn.misatix.imagetotext.module_real_time_asr.R.id.rl_gjzx) {

            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }

            // An order in progress reloads the row and its order id and queries the server, which
            // toasts on reply; a new or failed order starts the plain transcription flow.
            switch (status) {
                case 1:
                case 2:
                case 3:
                    audioData = DBAudioFileUtils.queryAudioFileByRecordId(audioData.getAudioId());
                    this.id = audioData.getSwitchTextOrderId();
                    if (TextUtils.isEmpty(this.id) && TextUtils.isEmpty(audioData.getServerFileId())) {
                        audioData.setSwitchTextStatus(0);
                        DBAudioFileUtils.updateAudioFileBean(audioData);
                    } else {
                        mPresenter.requestOrderDetail(this.id, audioData.getServerFileId(), true);
                    }
                    break;
                case 5:
                case 0:
                    setIsTime(1);
                    break;
            }
        } else if (id == R.id.tv_text_size) {
            ShowEditSizeNewPop();
        } else if (id == R.id.tv_play_sd) {
            vibrate();
            showDoubleSpeedPop();
        } else if (id == R.id.ll_play_sd) {
            vibrate();
            showDoubleSpeedPop();
        } else if (id == R.id.tv_mark) {
            // Marks can be changed only on a finished order.
            if (status != 4) {
                showToast("高精转写后，可添加或修改标记");
            } else {
                // 修改标记
                vibrate();
                showMyMarkPop();
            }
        } else if (id == R.id.im_zd_dis) {
            // Closing the overlay restores text size, scrolling, the edit button and the
            // transcription button.
            ll_zd.setVisibility(View.GONE);
            isfk = false;
            if (tvContent.getText().toString().equals("")) {
                setviewhit(tv_text_size, 3);
            } else {
                setviewhit(tv_text_size, 1);
            }

            scrollViewShow.setMScroll(true);
            tvNavigationBarRight.setVisibility(View.VISIBLE);
            setviewhit(tvNavigationBarRight, 1);
            llAudioToTxt.setVisibility(View.VISIBLE);
            setLlAudioToTxt();
        } else if (id == R.id.tv_go_vip1) {
            isfcvip = true;
            ActivityRouter.openVipCombo(this);
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_实时转写后遮罩查看全文"));
        } else if (id == R.id.tv_go_vip2) {
            isfcvip = true;
            ActivityRouter.openVipCombo(this);
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_实时转写后遮罩开通会员"));
        }
    }

    public void releaseMediaPlayer() {
        // The player and its timer are released whenever a player exists, playing or paused.
        if (null != player) {
            // Setting player to null afterwards lets later code tell that the player is gone.
            disposable();
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        releaseMediaPlayer();
        if (updateDisposable != null) {
            updateDisposable.dispose();
        }
        aiupdateDisposable();
        super.onDestroy();
    }

    public void setAiUi() {
        // all_ai gates both AI entries; p1_ai controls the keyword strip, hidden while editing,
        // whose content follows typeLoading; p2_ai or p3_ai control the top AI button. The first
        // time that button shows, a hint bubble appears and rl_more_ai is stored so it never
        // appears again.
        if (all_ai.equals("on")) {
            if (p1_ai.equals("on")) {
                if (isEidt) {
                    mLiAi.setVisibility(View.GONE);
                } else {
                    mLiAi.setVisibility(View.VISIBLE);
                    // typeLoading values other than 0, 1, 3 and 4 leave the strip's parts as they
                    // were.
                    if (typeLoading == 0) {
                        isAiLoading = false;
                        mLiAitis.setVisibility(View.VISIBLE);
                        mLlAiLoading.setVisibility(View.GONE);
                        mLlRv.setVisibility(View.GONE);
                    } else if (typeLoading == 1) {
                        isAiLoading = true;
                        mLiAitis.setVisibility(View.GONE);
                        mLlAiLoading.setVisibility(View.VISIBLE);
                        mLlRv.setVisibility(View.GONE);
                    } else if (typeLoading == 3) {
                        isAiLoading = false;
                        mLiAitis.setVisibility(View.GONE);
                        mLlAiLoading.setVisibility(View.GONE);
                        mLlRv.setVisibility(View.VISIBLE);
                    } else if (typeLoading == 4) {
                        isAiLoading = false;
                        mLiAitis.setVisibility(View.VISIBLE);
                        mLlAiLoading.setVisibility(View.GONE);
                        mLlRv.setVisibility(View.GONE);
                        mTvAitis.setText(ai_latest_task_status_msg);
                    }
                }
            } else {
                mLiAi.setVisibility(View.GONE);
            }

            if (p2_ai.equals("on") || p3_ai.equals("on")) {
                if (isEidt) {
                    mIvTopAi.setVisibility(View.GONE);
                } else {
                    mIvTopAi.setVisibility(View.VISIBLE);
                }

                String rl_more_ai = (String) ConfigManager.getPref("rl_more_ai", "");
                if (rl_more_ai.equals("")) {
                    mRlAiTis.setVisibility(View.VISIBLE);
                    ConfigManager.putPref("rl_more_ai", "true");
                    ViewAnimations.bounceView(mIvMoreLang);
                }
            } else {
                mIvTopAi.setVisibility(View.GONE);
            }
        } else {
            mLiAi.setVisibility(View.GONE);
            mIvTopAi.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press asks to save while editing and finishes otherwise.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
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
        // Pausing playback resets both play icons; is_click_subit is cleared so an AI result
        // arriving later does not start a payment.
        super.onPause();
        is_click_subit=false;
        if (null != player && player.isPlaying()) {
            player.pause();
            ivPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
            mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
        }

    }

    @Override
    public void onResume() {
        // Refreshes translation languages, loads cached AI quotas and fetches them when all three
        // are 0, and after a visit to the AI page reloads the audio row and queries its task.
        super.onResume();
        scrollViewShow.setMScroll(true);
        AppPrefs.isCurrentVip();
        initOnlyTranslate();
        if (AppPrefs.isLoggedIn()) {
            free_max_use_num = (int) ConfigManager.getPref("free_max_use_num", 0);
            free_enable_use_num = (int) ConfigManager.getPref("free_enable_use_num", 0);
            vip_enable_use_num = (int) ConfigManager.getPref("vip_enable_use_num", 0);
            if (free_max_use_num == 0 && free_enable_use_num == 0 && vip_enable_use_num == 0) {
                mPresenter.requestAifnUseInfo();
            }
        }
        if (is_tz_ai) {
            if (!TextUtils.isEmpty(audioId)) {
                audioData = DBAudioFileUtils.queryAudioFileByRecordId(Long.parseLong(audioId));
                if (!TextUtils.isEmpty(audioData.getTask_code()))
                {
                    ai_latest_task_code=audioData.getTask_code();
                    ai_latest_task_status=audioData.getTask_status();
                    if (audioData != null) {
                        if (!TextUtils.isEmpty(audioData.getTask_code())) {
                            mPresenter.requestAiTextTaskRet("1", audioData.getTask_code());
                        }
                    }
                }
            }

        }

    }

    /**
     * Inverse of dip2px with the same rounding: 83 px at density 2.75 is 30.18, plus 0.5 gives 30.
     */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Seeks in milliseconds and does nothing without a player.
     */
    public void seekTo(int position, ExoPlayer exoPlayer) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(position);
        }
    }

    /**
     * Reveals keywords one by one: the header goes in at index 0 of the list passed in, changing
     * the caller's list, and each item is added 500 ms after the previous. Example: 3 keywords
     * give 4 items at 0, 500, 1000 and 1500 ms.
     */
    public void setkeyWordData(List<String> keyWord) {
        list_ai_str.clear();
        mRvAiList.setItemAnimator(new MyItemAnimator());
        Handler mainHandler = new Handler(getMainLooper());
        int delay = 0;
        keyWord.add(0, "关键词：");
        // 关键词逐条延时显示
        for (int i = 0; i < keyWord.size(); i++) {
            int finalI = i;
            mainHandler.postDelayed(() -> {

                list_ai_str.add(keyWord.get(finalI));
                aiKeyWordAdapter.setNewInstance(list_ai_str);
                aiKeyWordAdapter.notifyDataSetChanged();
                scrollViewShow.fullScroll(View.FOCUS_DOWN);
            }, delay);
            delay += 500;
        }

    }

    @Override
    public void showAiView() {
        if (AppPrefs.isLoggedIn()) {
            free_max_use_num = (int) ConfigManager.getPref("free_max_use_num", 0);
            free_enable_use_num = (int) ConfigManager.getPref("free_enable_use_num", 0);
            vip_enable_use_num = (int) ConfigManager.getPref("vip_enable_use_num", 0);
            if (free_max_use_num == 0 && free_enable_use_num == 0 && vip_enable_use_num == 0) {
                mPresenter.requestAifnUseInfo();
            }
        }
    }

    @Override
    public void showAifnUseInfoBean(AifnUseInfoBean aifnUseInfoBean) {
        if (aifnUseInfoBean != null) {
            free_max_use_num = aifnUseInfoBean.getFree_max_use_num();
            free_enable_use_num = aifnUseInfoBean.getFree_enable_use_num();
            vip_enable_use_num = aifnUseInfoBean.getVip_enable_use_num();
        }
    }

    @Override
    public void showCreateAiTextTask(AiTextTaskBean aiTextTaskBean) {
        if (aiTextTaskBean != null) {
            if (getContent().length() > signle_task_max_char_num) {
                showToast("已超AI字数上限，仅截取前" + AppUtils3.formatCount(signle_task_max_char_num) + "字生成");
            }
            if (!AppPrefs.isCurrentVip()) {
                free_enable_use_num = free_enable_use_num - 1;
                ConfigManager.putPref("free_enable_use_num", free_enable_use_num);
            } else {
                vip_enable_use_num = vip_enable_use_num - 1;
                ConfigManager.putPref("vip_enable_use_num", vip_enable_use_num);
            }
            ai_latest_task_code=aiTextTaskBean.getTask_code();
            ai_latest_task_status=aiTextTaskBean.getTask_status();
            if (audioData != null) {
                if (aiTextTaskBean.getTask_code()!=null) {
                    audioData.setTask_code(ai_latest_task_code);
                    audioData.setTask_status(ai_latest_task_status);
                }
                DBAudioFileUtils.updateAudioFileBean(audioData);
            }
            startTimerAiOrder(aiTextTaskBean.getRefresh_time() * 1000);
        }
    }

    @Override
    public void showAiTextTaskRet(AiTextTaskRetBean bean) {
        aiupdateDisposable();
        if (bean != null) {
            // Status 4 clears the cached code; with the keyword item launched (is_launch 2) the
            // server message shows, otherwise the idle prompt returns. Quotas are refreshed either
            // way.
            if (bean.getTask_status()==4)
            {
                if (bean.getAidata() != null && bean.getAidata().getKeyword() != null
                        && bean.getAidata().getKeyword().getIs_launch() == 2) {
                    ai_latest_task_code="";
                    ai_latest_task_status = 4;
                    ai_latest_task_status_msg = bean.getTask_status_msg();
                    typeLoading=4;
                    setAiUi();
                    mPresenter.requestAifnUseInfo();
                } else {
                    ai_latest_task_code="";
                    ai_latest_task_status = 4;
                    ai_latest_task_status_msg = "";
                    typeLoading=0;
                    setAiUi();
                    mPresenter.requestAifnUseInfo();
                }
                return;
            }
            aiTextTaskRetBean = bean;
            // Status 3 with keywords launched: they are shown directly when the previous status
            // was already 3 or the AI page was visited, else revealed one by one, and then saved
            // on the row.
            if (bean.getTask_status() == 3
                    && bean.getAidata() != null && bean.getAidata().getKeyword() != null
                    && bean.getAidata().getKeyword().getIs_launch() == 2) {
                if (ai_latest_task_status == 3){//之前的订单的状态为请求成功，刷新ui即可  只用刷新
                    if (list_ai_str!=null)
                    {
                        list_ai_str.clear();
                        list_ai_str.addAll(bean.getAidata().getKeyword().getTxtcontent());
                        list_ai_str.add(0, "关键词：");
                        aiKeyWordAdapter.setNewInstance(list_ai_str);
                        aiKeyWordAdapter.notifyDataSetChanged();
                    }
                }else {
                    if (is_tz_ai)
                    {
                        if (list_ai_str!=null)
                        {
                            list_ai_str.clear();
                            list_ai_str.addAll(bean.getAidata().getKeyword().getTxtcontent());
                            list_ai_str.add(0, "关键词：");
                            aiKeyWordAdapter.setNewInstance(list_ai_str);
                            aiKeyWordAdapter.notifyDataSetChanged();
                        }
                    }else {
                        setkeyWordData(bean.getAidata().getKeyword().getTxtcontent());
                    }
                }

                if (audioData != null) {
                    if (bean.getTask_code()!=null) {
                        audioData.setTask_code(bean.getTask_code());
                        audioData.setTask_status(bean.getTask_status());
                    }
                    audioData.setAi_keyword(new Gson().toJson(bean.getAidata().getKeyword().getTxtcontent()));
                    audioData.setAi_keywords_status(bean.getTask_status());
                    DBAudioFileUtils.updateAudioFileBean(audioData);
                }
                ai_latest_task_status_msg = "";
                typeLoading=3;
                setAiUi();
            } else if (bean.getTask_status() == 3
                    && bean.getAidata() != null && bean.getAidata().getKeyword() != null
                    && bean.getAidata().getKeyword().getIs_launch() == 1) {
                // Status 3 with is_launch 1: a user who just asked triggers payment for the
                // keyword item; otherwise the idle prompt shows.
                if (is_click_subit)
                {
                    is_click_subit = false;
                    mPresenter.payAiTextOrder( bean.getAidata().getKeyword().getId() + "");
                } else {
                    ai_latest_task_status_msg = "";
                    typeLoading=0;
                    setAiUi();
                }

            } else if ((bean.getTask_status() == 1 || bean.getTask_status() == 2)
                        && bean.getAidata() != null
                        && bean.getAidata().getKeyword() != null
                        && bean.getAidata().getKeyword().getIs_launch() == 1) {
                    // Same rule for status 1 or 2 with is_launch 1.
                    if (is_click_subit)
                    {
                        is_click_subit = false;
                        mPresenter.payAiTextOrder( bean.getAidata().getKeyword().getId() + "");
                    } else {
                        ai_latest_task_status_msg = "";
                        typeLoading=0;
                        setAiUi();
                    }
            } else if ((bean.getTask_status() == 1 || bean.getTask_status() == 2)
                    && bean.getAidata() != null
                    && bean.getAidata().getKeyword() != null
                    && bean.getAidata().getKeyword().getIs_launch() == 2) {
                // Status 1 or 2 with keywords launched: stay in loading and poll again after
                // refresh_time seconds.
                ai_latest_task_status_msg = "";
                typeLoading=1;
                setAiUi();
                startTimerAiOrder(bean.getRefresh_time() * 1000);
            }

        }
    }

    @Override
    public void showAiTextTaskRetFail(String msg) {
        ai_latest_task_status_msg = msg;
        typeLoading=4;
        setAiUi();
        mPresenter.requestAifnUseInfo();
    }

    @Override
    public void showCreateAiTextTaskFail(String msg) {
        ai_latest_task_status_msg = msg;
        typeLoading=4;
        setAiUi();
        mPresenter.requestAifnUseInfo();
    }

    /**
     * 1 enables at full opacity; 2 and 3 both disable at half opacity.
     */
    public void setviewhit(View view, int funcType) {
        if (funcType == 1) {
            view.setClickable(true);
            view.setEnabled(true);
            view.setAlpha(1.0f);
        } else if (funcType == 2) {
            //置灰不可改
            view.setClickable(false);
            view.setEnabled(false);
            view.setAlpha(0.5f);
        } else if (funcType == 3) {
            view.setClickable(false);
            view.setEnabled(false);
            view.setAlpha(0.5f);
        }
    }

    /**
     * Starts the media prepared by initMediaPlayer and restarts the ticker.
     */
    public void play(String path) {

        player.play();
        //设置播放时间更新
        playTimeUpdata(player);
    }


    @Override
    public void showCreateTxt(String path) {
        ShareUtils.shareFile(mActivity, path);
    }

    @Override
    public void showCreateDoc(String path) {
        ShareUtils.shareFile(mActivity, path);
    }
    @Override
    public void showDownLoadFont(String path) {
        mPresenter.saveAsPdfWithFont(AppStoragePaths.getExportDir(), fileName, getContentShare(),path);
    }

    @Override
    public void showGetShareUrl_new(AudioShareUrlBean info) {
        String shareUrl = info.getWebpage_url();
        switch (shareUrlIndex) {
            case 1://微信好友
                if (AppUtils.getAppPackageName(this).equals("cn.daltaro.zld.penney.voicetotext")) {
                    if (is_private.equals("1")) {
                        if (!TextUtils.isEmpty(info.getPrivate_title())) {
                            ShareHelper.shareWebLink(RealTimeAsrDetailActivity.this, R.mipmap.icon2, info.getPrivate_title(), info.getPrivate_sub_title(), info.getPrivate_url(), SHARE_MEDIA.WEIXIN);
                        }
                    } else {
                        if (info.getWechat_miniapp() != null && !TextUtils.isEmpty(info.getWechat_miniapp().getPath()) && !TextUtils.isEmpty(info.getWechat_miniapp().getUser_name())) {
                            Bitmap bitmap = BitmapUtils.loadBitmapFromView(li_base);
                            ShareHelper.shareMiniProgramBitmap(RealTimeAsrDetailActivity.this, shareUrl, fileName, AppPrefs.getShareDescription(""), info.getWechat_miniapp().getPath(), info.getWechat_miniapp().getUser_name(), bitmap);
                        } else {
                            ShareHelper.shareWebLink(RealTimeAsrDetailActivity.this, R.mipmap.icon2, fileName, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.WEIXIN);
                        }
                    }
                } else {
                    if (is_private.equals("1")) {
                        if (!TextUtils.isEmpty(info.getPrivate_title())) {
                            ShareHelper.shareWebLink(RealTimeAsrDetailActivity.this, R.mipmap.icon2, info.getPrivate_title(), info.getPrivate_sub_title(), info.getPrivate_url(), SHARE_MEDIA.WEIXIN);
                        }
                    } else {
                        ShareHelper.shareWebLink(RealTimeAsrDetailActivity.this, R.mipmap.icon2, fileName, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.WEIXIN);
                    }
                }
                break;
            case 2:// QQ
                if (is_private.equals("1")) {
                    if (!TextUtils.isEmpty(info.getPrivate_title())) {
                        ShareHelper.shareWebLink(RealTimeAsrDetailActivity.this, R.mipmap.icon2, info.getPrivate_title(), info.getPrivate_sub_title(), info.getPrivate_url(), SHARE_MEDIA.QQ);
                    }
                } else {
                    ShareHelper.shareWebLink(RealTimeAsrDetailActivity.this, R.mipmap.icon2, fileName, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.QQ);
                }
                break;
            case 3:// 二维码
                if (fileListAudioUrlExportDialog != null) {
                    fileListAudioUrlExportDialog.dismiss();
                }
                showQrCodeSharePop(fileName, createTime, tvTotalTime.getText().toString(), format, shareUrl);
                break;
            case 4:// 复制文件链接
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("", shareUrl));
                showToast("复制链接成功");
                break;
            case 5:// 更多
                if (is_private.equals("1")) {
                    if (!TextUtils.isEmpty(info.getPrivate_share_str())) {
                        Intent textIntent = new Intent();
                        textIntent.setAction(Intent.ACTION_SEND);
                        textIntent.putExtra(Intent.EXTRA_TEXT, info.getPrivate_share_str());
                        textIntent.setType("text/plain");
                        startActivity(textIntent);
                    }
                } else {
                    Intent textIntent = new Intent();
                    textIntent.setAction(Intent.ACTION_SEND);
                    textIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                    textIntent.setType("text/plain");
                    startActivity(textIntent);
                }
                break;
            case 6: //微信朋友圈
                if (is_private.equals("1")) {
                    if (!TextUtils.isEmpty(info.getPrivate_title())) {
                        ShareHelper.shareWebLink(RealTimeAsrDetailActivity.this, R.mipmap.icon2, info.getPrivate_title(), info.getPrivate_sub_title(), info.getPrivate_url(), SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                } else {
                    ShareHelper.shareWebLink(RealTimeAsrDetailActivity.this, R.mipmap.icon2, fileName, AppPrefs.getShareDescription(""), shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
        }
    }

    @Override
    public void showLanguageListBean(LanguageListBean info) {
        //AI 相关
        if (info == null) {
            info = LanguageConfigHelper.buildDefaultLanguageBean();
        }
        languageListBean_tra = LanguageConfigHelper.sortLanguagesByCache(4, info);//多语种支持的翻译语言
        langBean_tra = LanguageConfigHelper.getFirstOnlyTranslateLanguage(languageListBean_tra);
        if (audioData != null && audioData.getAsrLang() != null) {
            languageListBean_offline = LanguageConfigHelper.prioritizeOfflineLanguage(5, info, audioData.getAsrLang());
        } else {
            languageListBean_offline = LanguageConfigHelper.sortLanguagesByCache(5, info);
        }
        //  AI 相关
    }

    @Override
    public void showLoginView() {
        updateUi();
        //AI 相关
        if ("on".equals(all_ai)) {
            free_max_use_num = (Integer) ConfigManager.getPref("free_max_use_num", 0);
            free_enable_use_num = (Integer) ConfigManager.getPref("free_enable_use_num", 0);
            vip_enable_use_num = (Integer) ConfigManager.getPref("vip_enable_use_num", 0);
            if (free_max_use_num == 0 && free_enable_use_num == 0 && vip_enable_use_num == 0) {
                mPresenter.requestAifnUseInfo();
            }
        }
        //  AI 相关
        //AI 相关
        if (AppPrefs.isVip() && isfcvip) {
            showAudio2TxtSubmitDialog();
        }
        //AI 相关
    }

    @Override
    public void showPayAiTextOrder(int total) {
        if (total == 1) {
            int length = getContent().length();

            if (length > signle_task_max_char_num) {
                showToast("已超AI字数上限，仅截取前" + AppUtils3.formatCount(signle_task_max_char_num) + "字生成");
            }

            if (!AppPrefs.isVip()) {
                ConfigManager.putPref("free_enable_use_num", --free_enable_use_num);
            } else {
                ConfigManager.putPref("vip_enable_use_num", --vip_enable_use_num);
            }
            if (!TextUtils.isEmpty(ai_latest_task_code))
                mPresenter.requestAiTextTaskRet("1", ai_latest_task_code);
        } else if (total == -99) {
            //超出AI免费试用次数
            showVipHitDialog("AI功能 免费体验已用完", false, true, "开通会员享受更多AI权益");
        } else if (total == -98) {
            showAiMaxNumDialog();
        }
    }

    @Override
    public void showPayAiTextOrderFail(String msg) {
        ai_latest_task_status_msg = "";
        typeLoading = 4;
        setAiUi();
        mPresenter.requestAifnUseInfo();
    }

    @Override
    public void showSaveFile(boolean isSuccess) {
        if (isSuccess) {
            showToast("保存成功,请去文件管理里 DCIM/0爱转写0 目录查看");
        } else {
            showToast("保存失败");
        }
    }

    public void showTransError(Throwable e) {

    }

    public void showTransResult(String msg) {

    }

    public void showTransResult(String model, RealTimeTextFdBean data) {

    }

    @Override
    public void showSubmit(View info) {
        clickView(info);
    }

    @Override
    public void showSupportLang(List<SupportLanguageBean> list) {
        listLang = list;
    }

    @Override
    public void showUpdataUserInfo() {
        updateUi();
    }


    /**
     * 显示查询结果
     */
    @Override
    public void showUpdateAudioInfo() {
        audioData = DBAudioFileUtils.queryAudioFileByRecordId(audioData.getAudioId());
        status = audioData.getSwitchTextStatus();
        id = audioData.getSwitchTextOrderId();
        audioData.setContentText(new Gson().toJson(list));
        updateDb();
        updateUi();
        if (status != 0) {
            startTimer();
        }
    }

    @Override
    public void showVoiceTextOrderDetail(VoiceTextOrderDetailBean info, boolean resetDisposable) {
        if (info.getVoice_from() == 1) {
            MobclickAgent.onEvent(this, "Zhtj_Recoord_FileDetailFunction_Click");
        } else if (info.getVoice_from() == 2) {
            MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_FileDetailFunction_Click");
        } else if (info.getVoice_from() == 3) {
            MobclickAgent.onEvent(this, "Zhtj_ImportFile_FileDetailFunction_Click");
        } else if (info.getVoice_from() == 4) {
            MobclickAgent.onEvent(this, "Zhtj_AudioLinkToText_FileDetailFunction_Click");
        }
        //AI 相关
        tv_time.setText(info.getCreate_datetime());
        id = info.getVoice_text_order_id();
        status = info.getStatus();
        Is_deduct_texttime = info.getIs_deduct_texttime();
        audioData.setIs_deduct_texttime(Is_deduct_texttime);
        if (audioData != null) {
            if (audioData.getSwitchTextStatus() != 4 && status == 4) {
                int num = audioData.getSwitchTextNumSuccess() + 1;
                audioData.setSwitchTextNumSuccess(num);
            }
        }
        audioData.setAi_keyword("");
        audioData.setAi_full_text_summary("");
        audioData.setAi_chapter_overview("");
        audioData.setAi_keywords_status(1);
        audioData.setAi_full_text_abstract_status(1);
        audioData.setAi_chapter_overview_status(1);
        audioData.setSwitchTextStatus(status);
        switch (status) {
            case 1:
            case 2:
            // In progress: the poll starts only if none was ever started; resetDisposable marks a
            // user-initiated query, which gets a toast.
            case 3://转换中
                if (resetDisposable) {
                    showToast("订单正在转写中,请稍后");
                }
                if (updateDisposable == null) {
                    startTimer();
                }
                break;
            case 4://转换成功
                // Finished: the detail JSON becomes list1, is rendered and saved as the row's
                // content, order lists are notified, and polling stops.
                try {
                    Gson gson = new Gson();
                    String myJson = info.getThird_voicetext_content_detail();
                    myJson = info.getThird_voicetext_content_detail();
                    Type type3 = new com.google.common.reflect.TypeToken<ArrayList<OrderRealTimeTextBean>>() {
                    }.getType();
                    list1 = gson.fromJson(myJson, type3);

                    renderResults1();
                    audioData.setContentText(info.getThird_voicetext_content_detail());
                    DBAudioFileUtils.updateAudioFileBean(audioData);
                    RxBus.getInstance().post(new UpdataOrderListEvent());
                    updateDisposable();
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }
                break;
            // Failed: polling stops.
            case 5:
                updateDisposable();
                break;
        }
        shareTxtOrWord();
        audioTotxt();
        updateUi();
        updateDb();
        // In three package groups a finished order redirects once to the finished-order screen and
        // closes this one.
        if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
            if (status == 4 && !isSwitchTextDetailV4) {
                isSwitchTextDetailV4 = true;
                String audioId = String.valueOf(audioData.getAudioId());
                startActivity(SwitchTextDetailV4Activity.class, SwitchTextDetailV4Activity.setParams(audioId + "", 0, audioData.getSwitchTextOrderId()));
                finish();
            }
        } else if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            if (status == 4 && !isSwitchTextDetailV4) {
                isSwitchTextDetailV4 = true;
                String audioId = String.valueOf(audioData.getAudioId());
                startActivity(SwitchTextDetailV4Activity.class, SwitchTextDetailV4Activity.setParams(audioId + "", 0, audioData.getSwitchTextOrderId()));
                finish();
            }
        } else if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji") || getPackageName().equals("cn.mashanghudong.recoder.audio")) {
            if (status == 4 && !isSwitchTextDetailV4) {
                isSwitchTextDetailV4 = true;
                ActivityRouter.openSwitchTextDetail(this, audioData.getServerFileId(), audioData.getSwitchTextOrderId());
                finish();
            }
        }
    }


    // The presenter's callbacks for imports, cuts, repairs and temporary downloads: this screen
    // asks for none of them.
    @Override
    public void showDownloadAudioTmp(String tempUrl) {
    }

    @Override
    public void showImpotFile(Long outUrl) {
    }

    @Override
    public void showUpdateSubmitPop() {
    }

    @Override
    public void showCutFile() {
    }

    @Override
    public void showRepairAudio(String url) {
    }

    @Override
    public void showUpdateAudioInfo(String name, String filePath) {
    }

    @Override
    public void showVoiceTextOrderEdit(int status) {
        //提交修改
        try {
            if (audioData != null) {
                audioData.setContentText(new Gson().toJson(list1));
                DBAudioFileUtils.updateAudioFileBean(audioData);
            }
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_ad_edit);
                tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvNavigationBarRight.setTextColor(Color.parseColor("#595959"));
                tvNavigationBarRight.setText("");
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_ad_edit);
                tvNavigationBarRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvNavigationBarRight.setText("");
            }
            isEidt = false;
            if (isFinish) finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a character offset in getContent() to its local sentence and stamps its offsets;
     * offsets at or past the end pick the last sentence. Example: "ab" and "cde", position 1 gives
     * the first with [0,2).
     */
    private RealTimeTextBean getEditData(int position) {
        String content = getContent();
        if (position >= content.length() && list != null && list.size() > 0) { //整体刷新
            RealTimeTextBean realTimeTextBean = list.get(list.size() - 1);
            realTimeTextBean.setStart_index(content.length() - realTimeTextBean.getSentences().length());
            realTimeTextBean.setEnd_index(content.length());
            return realTimeTextBean;
        }
        int start_index = 0;
        for (RealTimeTextBean info : list) {
            if (position >= start_index && position < start_index + info.getSentences().length()) {
                info.setStart_index(start_index);
                info.setEnd_index(start_index + info.getSentences().length());
                //单条刷新
                return info;
            }
            start_index += info.getSentences().length();
        }
        return null;

    }

    /**
     * Same keys as the three-argument builder plus the text type that triggers automatic
     * transcription.
     */
    public static Bundle setParams(String audioId, String title, String id, String tyep) {
        Bundle bundle = new Bundle();
        bundle.putString("key_for_data", title);
        bundle.putString("key_for_name", id);
        bundle.putString("audioId", audioId);
        bundle.putString("key_for_text_type", tyep);

        return bundle;
    }

    /**
     * Same keys plus the flag that shows the maximum-duration dialog on open.
     */
    public static Bundle setParams(String audioId, String title, String id, boolean isShowMaxHit) {
        Bundle bundle = new Bundle();
        bundle.putString("key_for_data", title);
        bundle.putString("key_for_name", id);
        bundle.putString("audioId", audioId);
        bundle.putBoolean("key_is_show_maxhit", isShowMaxHit);
        return bundle;
    }

    /**
     * Same keys plus the export to run on open: 1 TXT, 2 Word, 3 PDF.
     */
    public static Bundle setParams(String audioId, String title, String id, int shareType) {
        Bundle bundle = new Bundle();
        bundle.putString("key_for_data", title);
        bundle.putString("key_for_name", id);
        bundle.putString("audioId", audioId);
        bundle.putInt("key_for_share_index", shareType);
        return bundle;
    }

    /**
     * Inner span class, so it reads the activity's edit state each time it draws: type 0 playing,
     * 1 plain, 2 marked. With edit mode and cursor on it changes text colour only; otherwise it
     * paints a background. One package uses its own colours, and underlines are always off.
     */
    public abstract class ClickableColorSpan extends ClickableSpan {
        private int type;

        public ClickableColorSpan(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (this.type == 0) {
                if (isEidt && isCursor) {//光标选中
                    ds.setColor(Color.parseColor("#4c88ff"));
                    if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                        ds.setColor(Color.parseColor("#66ffffff"));
                    }
                } else {
                    ds.bgColor = Color.parseColor("#B4E0FF");//背景色
                    if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                        ds.bgColor = Color.parseColor("#1E7BC2");
                    }
                }
                ds.setUnderlineText(false);
            }
            if (this.type == 1) {
                if (isEidt && isCursor) {//光标选中
                    ds.setColor(Color.parseColor("#000000"));
                    if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                        ds.setColor(Color.parseColor("#66ffffff"));
                    }
                } else {
                    ds.bgColor = Color.parseColor("#00ffffff");//背景色
                    if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                        ds.setColor(Color.parseColor("#99ffffff"));
                    }
                }
                ds.setUnderlineText(false);
            }
            if (this.type == 2) {
                if (isEidt && isCursor) {//光标选中
                    ds.setColor(Color.parseColor("#000000"));
                    if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                        ds.setColor(Color.parseColor("#66ffffff"));
                    }
                } else {
                    ds.bgColor = Color.parseColor("#FBE997");//背景色
                    if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
                        ds.bgColor = Color.parseColor("#D16F00");
                    }
                }
                ds.setUnderlineText(false);
            }
        }
    }
}
