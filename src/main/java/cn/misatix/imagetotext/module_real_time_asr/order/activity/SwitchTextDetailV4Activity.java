package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import app.voicetext.view.SwitchTextContract;
import app.dialog.CommonDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.InputDialog;
import app.dialog.ProgressDialog;
import app.dialog.TitleDialog;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.voicetext.AudioFilePresenter;

import androidx.annotation.NonNull;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.ExportAuidoPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectOfflineV1Pop;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectV1TightTranslatePop;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.DotView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.Audio2TxtSubmitDialog;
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
import cn.misatix.imagetotext.module_real_time_asr.order.adapter.AiKeyWordAdapter;
import cn.misatix.imagetotext.module_real_time_asr.play.adapter.RealTimeAdapter;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import app.util.StringUtils;
import app.util.TimeFormatUtils;
import android.net.Uri;
import app.util.AppUtils3;
import app.util.LanguageConfigHelper;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.UpdateSubmitPopEvent;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import androidx.recyclerview.widget.LinearLayoutManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AutoWrapLayoutManager;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.FooterViewUtil;
import com.blankj.utilcode.util.ResourceUtils;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;
import android.annotation.SuppressLint;
import cn.misatix.imagetotext.module_real_time_asr.utils.SoftKeyBoardListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.events.EventKeys;
import java.text.DecimalFormat;
import android.text.Spannable;
import java.util.concurrent.TimeUnit;
import android.graphics.Color;
import android.view.ViewGroup;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
import app.dialog.ConfirmDialog2;
import android.os.Build;
import com.google.android.exoplayer2.PlaybackParameters;
import com.arthenica.mobileffmpeg.FFmpeg;
import android.content.ClipData;
import android.content.ClipboardManager;
import app.events.AppPaths;
import app.util.AppStoragePaths;
import app.util.ShareHelper;
import app.util.ShareUtils;
import cn.misatix.imagetotext.module_real_time_asr.util.AppConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import android.view.Gravity;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.bean.DoubleSpeedBean;
import app.util.AudioDurationUtils;
import razerdp.basepopup.BasePopupWindow;
import android.view.WindowManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import java.util.Random;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.RxResponseUtils;
import app.util.StatusBarUtils;
import android.graphics.Point;
import android.os.VibrationEffect;
import android.view.Display;
import androidx.recyclerview.widget.LinearSmoothScroller;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;
import org.json.JSONException;
import org.json.JSONObject;
import cn.misatix.imagetotext.module_real_time_asr.play.activity.RealTimeAsrV1Activity;
import com.misatix.moduleaudioediting.activity.EditFileV2Activity;
import android.os.Looper;
import app.util.ViewAnimations;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.ClickableTextMovementMethod;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.bean.MyMarkBean;
import cn.misatix.imagetotext.module_real_time_asr.util.MyItemAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RealTimeDetailEvent;
import cn.misatix.imagetotext.module_real_time_asr.util.BitmapUtils;
import app.util.AppUtils;
import app.util.MediaUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import java.util.HashSet;
import java.util.Set;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public class SwitchTextDetailV4Activity extends BaseActivity<AudioFilePresenter> implements SwitchTextContract.PlayerViewListener, View.OnClickListener {

    public static final String KEY_IS_SHOW_MAXHIT = "key_is_show_maxhit";
    public static final String KEY_IS_SHOW_SUBMIT_POP = "key_is_show_submit_pop";
    public VoiceTextOrderDetailBean voiceTextOrderDetailBean;
    public List<Integer> points = new ArrayList<>();
    public RecyclerView.LayoutManager layoutManager;
    public RealTimeAdapter adapter;
    public AiKeyWordAdapter aiKeyWordAdapter;
    public List<String> list_ai_str;
    private NestedScrollView mScrollView;
    private LinearLayout mliTitle;
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();
    private RelativeLayout mRlCon;
    private RecyclerView mRvList;
    private RecyclerView mRvAiList;
    private LinearLayout mLlJpBottom;
    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    private RecyclerView.SmoothScroller smoothScroller;
    public OrderRealTimeTextNewBean.Text.Detail currentRealTimeTextBean;
    private VerticalSeekBar seekbarPlaybar_zxh;
    private LinearLayout mLlBottom;
    private LinearLayout mIvSeekRight;
    private LinearLayout mIvSeekLeft;
    private ImageView mIvPlayPause;
    private TextView mTvSchedule;
    private ImageView mImZdDis;
    private LinearLayout mLlZd;
    private TextView mTvGjzx;
    private ExoPlayer mediaPlayer;
    private String playUrl;
    private int status = -1;
    private OrderRealTimeTextNewBean.Setting setting;
    private TextView mTvTotalTime;
    private TextView mTvCatTime;
    private TextView mTvSeekBarNum;
    private RelativeLayout rl_switch_txt1;
    private TextView mTvSwitchTxt1;
    private LinearLayout mLlAiLoading;
    private TextView mTvSwitchSx;
    private TextView mTvAitis;
    private RelativeLayout mRlAiTis;
    private LinearLayout mLiAitis;
    private LinearLayout mLiAi;
    private ImageView mIvGjzx;
    private View v_bootm;
    private CoordinatorLayout mCoordinatorLayout;
    private RelativeLayout mRlTitle;
    private String audioId;
    private View mTvMark;
    private int speed_pos = 2;
    private LinearLayout mLlSearch;
    private EditText mEtSearch;
    private View mTvSearch;
    private TextView mTvText;
    private ImageView mIvPrevious;
    private View ll_previous;
    private TextView mTvNum;
    private ImageView mIvNext;
    private InputDialog inputDialog;
    private TextView mTvSwitchTxt;
    /**
     * Defaults to the local source. FROM_ORDER_LIST is the other value used to choose where the
     * data comes from.
     */
    private int from = FROM_LOCOAL;
    private String orderId = "";
    private LinearLayout mLlContainerOp;
    private RelativeLayout mRlContainerOp;
    private LinearLayout mLlContainerShare;
    private LinearLayout mLlContainerCopy;
    private ImageView mIvMore;
    private TextView mTvCancel;
    private TextView mTvSave;
    private EditSizePop editSizePop;//字体大小
    private EditSizeNewPop editSizeNewPop;
    private SpeakerNamePop speakerNamePop;//说话人编辑
    public LiveVipMaxTimeDialog liveMaxHitDialog;
    private LiveVipHitDialog vipHitDialog;
    private TransLangPop transLangPop;//双语对照
    private QrCodeSharePop qrCodeSharePop;//导出二维码
    private ProgressDialog progressDialog;
    private TitleDialog cancelHitDialog;
    private AudioFileBean audioFileBean;
    private boolean isPrepare = false;
    private FileListAudioUrlExportDialog fileListAudioUrlExportDialog;
    private FileListAudioExportDialog fileListAudioExportDialog;
    private FileListAudioSharePop fileListAudioSharePop;
    private AudioShareExportPop audioSharePop;
    private ExportAuidoPopup exportAuidoPopup;
    private TitleDialog exportHitDialog;
    private RealTimeSaveHitDialog saveHitDialog;
    private TitleDialog overSizeDialog;

    private int Is_deduct_texttime = 0;//0表示未扣除 1表示扣除
    private TitleDialog splitHitDialog;
    public Audio2TxtSubmitPop audio2TxtSubmitPop;
    public boolean isCursor;
    /**
     * The value -1 here means no position has been recorded yet.
     */
    public int temp_pos = -1;
    public int temp_num = -1;
    private LinearLayout mLiPlaySd;
    private TextView mTvPlaySd;
    /**
     * The value -1 means no playback position has been captured yet.
     */
    public int temp_currentPosition = -1;
    public boolean is_Sliding;//是否正在滑动
    public String full_text;
    private LinearLayout mLlContainerPdf;
    private LinearLayout mLlContainerTxt;
    private LinearLayout mLlContainerWord;
    public int item_position;//item板块位置
    public int item_position_edit;//editText板块位置
    public int item_position_history;
    private TextView mTvFileDuration;
    private TextView mTvFileTime;
    private TextView mTvFileTitle;
    private Vibrator vibrator;
    private int dur;
    public AudioImportHitPop audioImportHitPop;
    public boolean isEidt;
    private LinearLayout mIvEdit;
    private ImageView mIvJpLeft;
    private ImageView mIvJpLeft5;
    private ImageView mIvJpPause;
    private ImageView mIvJpRight;
    private ImageView mIvJpRight5;
    private TextView mTvOrderStatus1;
    private LinearLayout mLlAudioToTxt;
    private View mLiBase;
    private String format;
    /**
     * The value -1 means no conversion type has been chosen yet.
     */
    public int switch_txt_type = -1;
    private ImageView mIvTopAi;
    private LangSelectOfflineV1Pop langSelectV1Pop;
    private ImageView mIvMoreLang;
    public AiTextTaskRetBean aiTextTaskRetBean;
    private ImageView mIvLocation;
    public LangSelectV1TightTranslatePop langSelectV1TranslatePop;
    private TextView mTvCatTimeMsg;
    public TextView tvAudioToTitle;
    public TextView tvDAudioToTitle;
    private FrameLayout mFlSlyy;
    private ImageView mIvSlyy;

    public int linearLayoutHeight;

    private ImageView mIvFinsh;

    public String chapter;
    public String keyword;
    public MyMarkPop myMarkPop;
    private boolean isShowMaxHit;
    private boolean isShowSubmitPop;
    public boolean isqx;
    public boolean isreturn;
    private LinearLayout mLlContainerTrans;
    public String click_vip_postion;
    private LinearLayout mLlRv;
    private List<String> yellowMarkedContent;
    private boolean isLongClick;
    public boolean is_tz_ai;
    public int click_num = 0;

    private LinearLayout mLlContainerStartSwitch;

    public boolean isAiLoading;

    public int ai_latest_task_status;
    public String ai_latest_task_code = "";
    public String ai_latest_task_status_msg;
    public LanguageListBean languageListBean_offline = null;
    public LanguageListBean languageListBean_tra = null;
    public LanguageListBean.OnlyOffline.LanguageSelfCodeList langBean_offline;
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra;
    private TextView mTvGoVip1;
    public DotView dot_view;

    private Disposable disposable;
    private Disposable updateDisposable;
    private Disposable aiupdateDisposable;
    public String zx_title = "";
    public int signle_task_max_char_num;

    private TextView mTvGoVip2;
    public int vip_enable_use_num;
    public int free_enable_use_num;
    public int free_max_use_num;
    public int sum_num;
    public int typeLoading;


    public DoubleSpeedPop doubleSpeedPop;
    private TextView mTvFailMsg;
    private ConfirmDialog2 aiNumDialog;
    private CommonDialog aiMaxNumDialog;

    private MoreSettingPop moreSettingPop;
    public DoubleClickPop doubleClickPop;
    /**
     * These switches hold the strings "on" and "off", not booleans, and all start at "off".
     */
    public String onoff = "off";
    public String all_ai = "off";
    public String p1_ai = "off";
    public String p2_ai = "off";
    public String p3_ai = "off";
    public boolean isUserTouch = false;
    public Audio2TxtSubmitDialog audio2TxtSubmitDialog;
    public boolean isMScroll = false;
    public boolean is_click_subit;
    public boolean isClick_sd = false;
    public int mprogress = 0;
    private int currentPosition;
    private int currentTime;
    /**
     * Decides, once a drag or fling settles, whether the transcript list should keep following
     * playback. isUserTouch is raised as soon as the user drags, so automatic scrolling stops
     * while the finger is down.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isUserTouch = true;
                    if (isEidt) {
                    }
                }
            } else {
                // Only the idle state reaches this branch, so sliding is cleared here and not on
                // every frame in onScrolled.
                is_Sliding = false;
                // When the list is back at the position that ispostionLastFirst checks, following
                // resumes and the locate button is hidden. Any other resting position leaves
                // isUserTouch raised and shows the button so the user can jump back.
                boolean lastFirst = ispostionLastFirst();
                if (lastFirst) {
                    mIvLocation.setVisibility(View.GONE);
                    isUserTouch = false;
                } else {
                    isUserTouch = true;
                    mIvLocation.setVisibility(View.VISIBLE);
                }
                // isClick_sd marks a scroll started by code, not by the user. It is consumed once
                // here. Following is forced back on only when the list landed at the checked
                // position and isplayTimeUpdata is false.
                if (isClick_sd) {
                    isClick_sd = false;
                    if (lastFirst && !isplayTimeUpdata) {
                        isUserTouch = false;
                    }
                }
                // Runs on every idle transition, after isUserTouch has its final value for this
                // scroll, so the playback update sees the new follow state.
                playTimeUpdata(mediaPlayer);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };
    private boolean isplayTimeUpdata = false;
    private boolean isExit = false;
    /**
     * Every message clears isExit, whatever its content. A delayed message can therefore close the
     * window in which a second action counts against the first.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    public int nestedScrollViewTop = 0;
    public boolean isTextWatcher = false;
    public int x;
    public int y;
    public boolean isfcvip = false;
    public boolean isclick_hd = false;
    /**
     * Built once, when the field is initialised. The font file is looked up in the app's external
     * files directory under IdcTmp, and that path is reused for every export format.
     */
    private String fontPath = AppContext.getContext().getExternalFilesDir("IdcTmp").getAbsolutePath() + File.separator + "DENG.TTF";
    // The font is served from the backend of the setting zld.base.url, as the API is.
    private String fontUrl = HttpManager.baseUrl() + "common/font/DENG.TTF";
    private int shareUrlIndex = 0;
    private int downloadUsed = 1;
    public String is_private = "0";
    /**
     * Speaker colours; the order of entries matters wherever a position in this array is used to
     * pick a colour.
     */
    public String[] colors = {"#ec6800", "#d6e9ca", "#bbc8e6", "#4d5aaf", "#f19072", "#f5e56b", "#007b43", "#674196"};
    public boolean isFirstReady = true;
    /**
     * Separate from isShowSubmitPop, which holds the flag read under KEY_IS_SHOW_SUBMIT_POP.
     */
    public boolean is_isShowSubmitPop = false;
    private List<SupportLanguageBean> listLang = new ArrayList<>();
    private SpeakerSplitSelectPop splitSelectPop;
    private SpeakerSplitVipHitDialog splitVipHitDialog;
    private int click_selection = 0;
    public int err_editText_num = 0;
    public boolean isplay_statue = false;
    public static final int FROM_ORDER_LIST = 1;
    public static final String KEY_FROM = "key_from";
    public static final String KEY_FOR_SHARE_INDEX = "key_for_share_index";
    public static final String KEY_ORDER_ID = "key_order_id";
    public static final String AUDIOID = "audioId";
    private boolean isfk;
    private String voiceCloudId;
    private String createTime, name;
    private int shareIndex;

    public int item_item_position;//item_item板块位置
    public int item_item_toal;//item_item板块总共数

    public static final String KEY_FOR_DATA = "key_for_data";
    public static final int FROM_LOCOAL = 0;


    /**
     * Each option writes the size to text_size, passes it to the adapter, then rebinds list_text.
     * The rebind is what redraws the rows that are already visible at the new size. The pop is
     * created once and reused, and its listener is replaced on every show.
     */
    private void ShowEditSizeNewPop() {
        if (editSizeNewPop == null) {
            editSizeNewPop = new EditSizeNewPop(SwitchTextDetailV4Activity.this);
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
     * Older three-step size picker: standard is 16, big is 22, oversized is 28. It writes the same
     * text_size preference as the four-step picker, so whichever pop was used last wins.
     */
    private void ShowEditSizePop() {
        if (editSizePop == null) {
            editSizePop = new EditSizePop(SwitchTextDetailV4Activity.this);
        }
        editSizePop.setOnItemClickListener(new EditSizePop.OnItemClickListener() {
            @Override
            public void onBig() {
                adapter.setedittextsize(22);
                adapter.replaceData(list_text);
                ConfigManager.putPref("text_size", 22);
            }

            @Override
            public void onOversized() {
                adapter.setedittextsize(28);
                adapter.replaceData(list_text);
                ConfigManager.putPref("text_size", 28);
            }

            @Override
            public void onStandard() {
                adapter.setedittextsize(16);
                adapter.replaceData(list_text);
                ConfigManager.putPref("text_size", 16);
            }
        });
        editSizePop.showPopupWindow();
    }


    /**
     * Stops the AI refresh subscription if one is running. A null or already disposed handle is
     * skipped, so this can be called any number of times.
     */
    private void aiupdateDisposable() {
        if (aiupdateDisposable != null && !aiupdateDisposable.isDisposed()) {
            aiupdateDisposable.dispose();
        }
    }

    /**
     * Export entry point. The checks run in a fixed order: login first, then membership, then the
     * chosen format. A user who is not logged in is sent to login and never sees the membership
     * prompt.
     */
    private void clickView(View v) {
        if (!AppPrefs.isLoggedIn()) {
            ActivityRouter.openLogin(this);
            return;
        }
        // Non-members can still export once the text time has been deducted for this file.
        // Is_deduct_texttime uses 0 for not deducted and 1 for deducted, and only the value 1
        // lifts the gate.
        if (!AppPrefs.isCurrentVip() && Is_deduct_texttime != 1) {
            // Set before the dialog opens, so the dialog's outcome is tied to this entry point.
            click_vip_postion = "引导弹框_分享文档【导出文字】";
            showVipHitDialog("该功能属于会员功能\n开通会员后继续使用", false, false, "");
        } else {
            int i = v.getId();
            if (i == R.id.ll_container_txt) {
                getAiResult("txt", fontPath);
            } else if (i == R.id.ll_container_word) {
                getAiResult("word", fontPath);
            } else if (i == R.id.ll_container_pdf) {
                if (!FileUtils.isFileExists(fontPath)) {
                    mPresenter.downloadFontPreview(fontUrl, fontPath);
                } else {
                    getAiResult("pdf", fontPath);
                }
            }
        }
    }

    /**
     * Same guard for the general subscription. Calling it more than once has no further effect.
     */
    private void disposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    /**
     * Converts density-independent pixels to pixels using the current display metrics. The result
     * is truncated toward zero, not rounded. For example, 10 dp at a density of 2.0 gives 20 px,
     * and 3 dp at 1.5 gives 4.5, which becomes 4.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.
                COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    /**
     * Reads the launch extras. The record comes from the database when audioId is present (it must
     * then parse as a long), otherwise from the serialized extra, and falls back to a lookup by
     * order id if neither yields one. Field assignments below are skipped when no record is found.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            audioId = bundle.getString("audioId");
            if (TextUtils.isEmpty(audioId)) {
                audioFileBean = (AudioFileBean) bundle.getSerializable("key_for_data");
            } else {
                audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(Long.parseLong(audioId));
                new Gson().toJson(audioFileBean);
            }
            orderId = bundle.getString("key_order_id");
            if (audioFileBean == null && !TextUtils.isEmpty(orderId)) {
                audioFileBean = DBAudioFileUtils.queryAudioFileByOrderId(orderId);
                new Gson().toJson(audioFileBean);
            }
            if (audioFileBean != null) {
                mTvFileTime.setText(TimeFormatUtils.formatDate(audioFileBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                createTime = TimeFormatUtils.formatDate(audioFileBean.getModifiedTime(), "yyyy-MM-dd");
                playUrl = audioFileBean.getFileLocalPath();
                status = audioFileBean.getSwitchTextStatus();
                name = audioFileBean.getTitle();
                if (audioFileBean.getFileType() == 1) {
                    format = StringUtils.getAudioExtension(StringUtils.getFileName(audioFileBean.getFileLocalPath()));
                } else {
                    format = StringUtils.getAudioExtension(audioFileBean.getFileLocalPath());
                }


                // A transcript that fails to parse is only logged, leaving
                // orderRealTimeTextNewBean null or unchanged.
                if (audioFileBean.getContentText() != null) {
                    try {
                        orderRealTimeTextNewBean = new Gson().fromJson(audioFileBean.getContentText(), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Analytics events are sent only for files without a switch-text order, keyed by
                // file source 1 to 4.
                if (audioFileBean.getSwitchTextOrderId() == null) {
                    new StringBuilder().append(audioFileBean.getFileSource()).append("==").append(audioFileBean.getSwitchTextOrderId());
                    if (audioFileBean.getFileSource() == 1) {   //录音
                        MobclickAgent.onEvent(this, "Zhtj_Recoord_FileDetailFunction_Click");
                    } else if (audioFileBean.getFileSource() == 2) {   //实时
                        MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_FileDetailFunction_Click");
                    } else if (audioFileBean.getFileSource() == 3) {   //导入
                        MobclickAgent.onEvent(this, "Zhtj_ImportFile_FileDetailFunction_Click");
                    } else if (audioFileBean.getFileSource() == 4) {   //链接
                        MobclickAgent.onEvent(this, "Zhtj_AudioLinkToText_FileDetailFunction_Click");
                    }
                }
            }
            new StringBuilder().append("orderId=").append(orderId);
            new StringBuilder().append("status=").append(status);
            from = bundle.getInt("key_from");
            isShowSubmitPop = bundle.getBoolean("key_is_show_submit_pop", false);
            shareIndex = bundle.getInt("key_for_share_index", 0);
            isShowMaxHit = bundle.getBoolean("key_is_show_maxhit", false);
        }
    }


    /**
     * Finds the paragraph whose time range contains currentTime and returns its text with one
     * clickable span per detail sentence; it returns null when no paragraph matches. Start and end
     * times are stored as strings, so a value that is not a number makes parseInt throw here.
     */
    private SpannableString getClickableSpan() {
        for (int p = 0; p < list_text.size(); p++) {//段落
            new StringBuilder().append("currentTime=").append(currentTime).append("====StartTime=")
                    .append(list_text.get(p).getStartTime()).append("getEndTime=").append(list_text.get(p).getEndTime());
            // Both bounds are inclusive, so when one paragraph ends exactly where the next begins,
            // the earlier paragraph wins.
            if (currentTime >= Integer.parseInt(list_text.get(p).getStartTime()) && currentTime <= Integer.parseInt(list_text.get(p).getEndTime())) {

                item_position = p;
                SpannableString sp_sentences = new SpannableString(list_text.get(p).getSentences());
                List<OrderRealTimeTextNewBean.Text.Detail> list_details = list_text.get(p).getDetail();
                new StringBuilder().append("list_details=").append(new Gson().toJson(list_details));
                item_item_toal = list_details.size();


                // Span offsets assume the paragraph's sentences equal its detail sentences joined
                // in order; a mismatch puts spans in the wrong place or throws, which the try
                // blocks below swallow.
                int start = 0;
                for (int i = 0; i < list_details.size(); i++) {//句子
                    int end;
                    OrderRealTimeTextNewBean.Text.Detail mbean = list_details.get(i);
                    String text = mbean.getSentences();
                    // Empty sentences are skipped before start is advanced, which is fine because
                    // they add no length.
                    if (text.equals("")) {
                        continue;
                    }

                    // The detail being played gets ClickableColorSpan(0) and is recorded in
                    // currentRealTimeTextBean and item_item_position for later use.
                    if (currentTime >= Integer.parseInt(mbean.getStartTime()) && currentTime <= Integer.parseInt(mbean.getEndTime())) {
                        currentRealTimeTextBean = mbean;
                        new StringBuilder().append("当前播放这条数据json").append(new Gson().toJson(currentRealTimeTextBean));

                        item_item_position = i;
                        new StringBuilder().append("text==").append(text);
                        new StringBuilder().append("执行了当前播放的==s=").append(start).append("====e=").append(start + text.length());

                        new StringBuilder().append("currentTime==").append(currentTime);
                        new StringBuilder().append("Duration==").append(mediaPlayer.getCurrentPosition()).append("==")
                                .append(TimeFormatUtils.formatDuration(mediaPlayer.getCurrentPosition()));
                        new StringBuilder().append("StartTime==").append(Integer.parseInt(mbean.getStartTime()))
                                .append("==").append(TimeFormatUtils.formatTime(Integer.parseInt(mbean.getStartTime())));
                        new StringBuilder().append("EndTime==").append(Integer.parseInt(mbean.getEndTime()))
                                .append("==").append(TimeFormatUtils.formatTime(Integer.parseInt(mbean.getEndTime())));
                        new StringBuilder().append("text==").append(mbean.getSentences());


                        end = start + text.length();
                        try {
                            if (sp_sentences.length() > 0)
                                sp_sentences.setSpan(new ClickableColorSpan(0) {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        setDoubleClick(widget, mbean.getStartTime(), mbean.getEndTime());
                                    }
                                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //当前播放的字段之前和之后处理

                        end = start + text.length();//要么大于，要么小于
                        try {
                            if (sp_sentences.length() > 0) {
                                if (list_mark != null && list_mark.size() > 0) {


                                    boolean isMark = false;
                                    for (OrderRealTimeTextNewBean.Mark mark : list_mark) {
                                        // A detail counts as marked only when both its start and
                                        // end time strings equal a mark's exactly; it then gets
                                        // style 2 instead of 1.
                                        if (mark.getStartTime().equals(mbean.getStartTime()) &&
                                                mark.getEndTime().equals(mbean.getEndTime())) {
                                            isMark = true;
                                            break;
                                        }
                                    }

                                    if (isMark) {
                                        sp_sentences.setSpan(new ClickableColorSpan(2) {
                                            @Override
                                            public void onClick(@NonNull View widget) {
                                                setDoubleClick(widget, mbean.getStartTime(), mbean.getEndTime());
                                            }
                                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } else {
                                        sp_sentences.setSpan(new ClickableColorSpan(1) {
                                            @Override
                                            public void onClick(@NonNull View widget) {
                                                setDoubleClick(widget, mbean.getStartTime(), mbean.getEndTime());
                                            }
                                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                } else {
                                    sp_sentences.setSpan(new ClickableColorSpan(1) {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            setDoubleClick(widget, mbean.getStartTime(), mbean.getEndTime());
                                        }
                                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Running character offset of the next detail inside sp_sentences.
                    start += text.length();

                }

                return sp_sentences;
            }
        }

        return null;
    }

    /**
     * Joins all paragraph sentences with no separator; an empty list gives "".
     */
    private String getContent() {
        StringBuilder stringBuilder = new StringBuilder();
        if (list_text != null && list_text.size() > 0) {
            for (OrderRealTimeTextNewBean.Text bean : list_text) {
                stringBuilder.append(bean.getSentences());
            }
        }
        return stringBuilder.toString();
    }


    /**
     * Builds new detail entries for one paragraph with the character range [start, end) of the
     * joined sentences removed. Offsets are cumulative across details, so sentences must be the
     * concatenation of every detail's text in list order; otherwise substring can throw, and the
     * method then returns null instead of a list.
     */
    private List<OrderRealTimeTextNewBean.Text.Detail> getDelData(int start, int end, List<OrderRealTimeTextNewBean.Text.Detail> list, String sentences) {

        new StringBuilder().append("start=").append(start).append(",,,end=").append(end).append(",,,list.size").append(list.size());
        try {
            List<OrderRealTimeTextNewBean.Text.Detail> list_detail = new ArrayList<>();
            int index = 0;
            for (int i = 0; i < list.size(); i++) {
                OrderRealTimeTextNewBean.Text.Detail bean = new OrderRealTimeTextNewBean.Text.Detail();
                bean.setStartTime(list.get(i).getStartTime());
                bean.setEndTime(list.get(i).getEndTime());

                int end_index = index + list.get(i).getSentences().length();
                new StringBuilder().append("index=").append(index).append(",,,end_index=").append(end_index);
                // A detail lying wholly inside [start, end) matches none of these conditions and
                // is dropped. Example: start=3, end=7, a detail at 4..6 is removed, one at 0..5
                // keeps only 0..3.
                if (index < start || end_index > end) {

                    if (index >= start && index < end && end_index >= end) {
                        String after_sentences = sentences.substring(end, end_index);
                        bean.setSentences(after_sentences);
                        list_detail.add(bean);
                    } else if (index < start && end_index >= start && end_index < end) {
                        String before_sentences = sentences.substring(index, start);
                        bean.setSentences(before_sentences);
                        list_detail.add(bean);
                    } else if (index < start && end_index >= end) {
                        String before_sentences = sentences.substring(index, start);
                        String after_sentences = sentences.substring(end, end_index);
                        bean.setSentences(before_sentences + after_sentences);
                        list_detail.add(bean);
                    } else if (index <= start && end_index <= end && end_index >= start) {
                        String before_sentences = sentences.substring(index, start);
                        bean.setSentences(before_sentences);
                        list_detail.add(bean);
                    } else {
                        bean.setSentences(list.get(i).getSentences());
                        list_detail.add(bean);
                    }
                }

                // Advanced for every detail, including dropped ones, so later offsets still refer
                // to the original sentences.
                index += list.get(i).getSentences().length();
            }

            return list_detail;
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
        }
        return null;
    }


    /**
     * 获取关键字
     */
    private String getKeyword() {
        return mEtSearch.getText().toString().trim();
    }

    /**
     * 返回target中所有key的位置，可以重复
     */
    private List<Integer> getKeywordPositions(String target, String key) {
        List<Integer> indexs = new ArrayList<>();
        int index = target.indexOf(key);
        while (index >= 0) {
            indexs.add(index);
            index = target.indexOf(key, index + 1);
        }
        return indexs;
    }


    //返回下一个匹配的位置
    private int getNextMatchPosition(int current) {
        int count = list_text.size();
        if (count == 0) {
            return -1;
        }
        String keyword = getKeyword();
        for (int i = current + 1; i < count; i++) {
            if (list_text.get(i).getSentences().contains(keyword)) {
                return i;
            }
        }
        for (int i = 0; i < current; i++) {
            if (list_text.get(i).getSentences().contains(keyword)) {
                return i;
            }
        }
        return -1;
    }

    //返回上一个匹配的位置
    private int getPreviousMatchPosition(int current) {
        int count = list_text.size();
        if (count == 0) {
            return -1;
        }
        String keyword = getKeyword();
        for (int i = current - 1; i >= 0; i--) {
            if (list_text.get(i).getSentences().contains(keyword)) {
                return i;
            }
        }
        // The wrap-around includes current itself, unlike the forward search, so the only match
        // can be the current paragraph.
        for (int i = count-1; i >= current; i--) {
            if (list_text.get(i).getSentences().contains(keyword)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the bottom pixel of the layout line holding the given character offset. getLayout()
     * is null before the view has been laid out, which would throw here.
     */
    private int getTextViewSelectionBottomY(TextView textView, int currentSelectionEndX) {
        // 获取TextView的布局
        Layout layout = textView.getLayout();

        // 创建一个Rect来存储行的边界
        Rect bounds = new Rect();

        // 获取包含给定字符偏移的行的边界
        int startLine = layout.getLineForOffset(currentSelectionEndX);
        layout.getLineBounds(startLine, bounds);

        int yAxisBottom = bounds.bottom;
        float xAxisLeft = layout.getPrimaryHorizontal(currentSelectionEndX);
        float xAxisRight = layout.getSecondaryHorizontal(currentSelectionEndX);

        new StringBuilder().append("yAxisBottom:").append(currentSelectionEndX).append("===").append(yAxisBottom);

        return yAxisBottom;
    }

    /**
     * Can be called again for a new playUrl. The player is reused, and the first-ready flag, seek
     * bar and elapsed-time text are reset so the duration handling runs once for the new item.
     */
    private void initMediaPlayer() {
        isFirstReady = true;
        seekbarPlaybar_zxh.setProgress(0);
        mTvSchedule.setText("00:00");
        if (mediaPlayer == null) {
            mediaPlayer = new ExoPlayer.Builder(this).build();
        }
        Uri uri;

        // Only http, https and ftp prefixes are passed to the player as remote URIs. Any other
        // string is treated as a local path and must exist, or the method stops with a toast
        // before a media item is set.
        if (playUrl.startsWith("https://") ||
                playUrl.startsWith("http://") ||
                playUrl.startsWith("ftp://")) {
            uri = Uri.parse(playUrl);
        } else {
            File file = new File(playUrl);
            if (!file.exists()) {
                showToast("本地文件不存在");
                return;
            }
            uri = Uri.fromFile(file);
        }

        MediaItem mediaItem = MediaItem.fromUri(uri);
        mediaPlayer.setMediaItem(mediaItem);

        mediaPlayer.prepare();
        mediaPlayer.addListener(new Player.Listener() {

            // playback state 4 is "ended", 3 is "ready"
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Ended: shows the play icon in both play buttons, rewinds, stops the progress
                // subscription and, when status is 4, scrolls the list back to the top.
                if (playbackState == 4) {
                    if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                        mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                        mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    } else {
                        mIvPlayPause.setImageResource(R.mipmap.ic_ad_play);
                        mIvJpPause.setImageResource(R.mipmap.ic_ad_play);
                    }
                    mTvSchedule.setText("00:00");
                    mediaPlayer.seekTo(500);
                    mediaPlayer.pause();
                    disposable();
                    if (status == 4) {
                        mRvList.scrollToPosition(0);
                    }

                } else if (playbackState == 3) {
                    // The ready state can fire again after every seek. The flag limits duration,
                    // seek bar and dot view setup to the first ready event after initMediaPlayer.
                    if (isFirstReady) {
                        isFirstReady = false;
                        try {
                            // dur is in whole seconds while the seek bar and dot view use
                            // milliseconds. For example, 125400 ms gives dur 125 and a seek bar
                            // max of 125400.
                            dur = (int) (mediaPlayer.getDuration() / 1000);
                            new StringBuilder().append("Duration=").append(mediaPlayer.getDuration());
                            new StringBuilder().append("dur=").append(dur);
                            mTvFileDuration.setText(TimeFormatUtils.formatMillis(mediaPlayer.getDuration()));
                            mTvTotalTime.setText(TimeFormatUtils.formatMillis(mediaPlayer.getDuration()));
                            mliTitle.setVisibility(View.VISIBLE);

                            // For a partly converted file, the part not played is the stored
                            // duration minus the played seconds. An empty formatted result shows
                            // only the generic remaining-content message.
                            if (audioFileBean != null && audioFileBean.getIsSwitchPart()) {
                                String catTime = TimeFormatUtils.formatSeconds((audioFileBean.getDuration() - dur));
                                if (catTime.equals("")) {
                                    mTvCatTimeMsg.setText("该音频有剩余内容");
                                } else {
                                    mTvCatTimeMsg.setText("该音频剩余");
                                    mTvCatTime.setText(catTime);
                                }
                            }
                            seekbarPlaybar_zxh.setMax((int) mediaPlayer.getDuration());
                            seekbarPlaybar_zxh.setProgress(0);
                            dot_view.setMaxProgress((int) mediaPlayer.getDuration());
                            // isPrepare is set only when the whole setup succeeds. An exception
                            // leaves it false and writes an error log.
                            isPrepare = true;
                            // Notifies listeners that the submit popup can be refreshed now that
                            // the duration is known.
                            RxBus.getInstance().post(new UpdateSubmitPopEvent());
                        } catch (Exception e) {
                            e.printStackTrace();
                            String errorMessage = "播放文件异常:\n" +
                                    "方法：initMediaPlayer\n" +
                                    "错误信息=" + e.getMessage();
                            AppUtils3.saveErrorLog(AppContext.getContext(), errorMessage, "initMediaPlayer");
                            showToast("播放文件异常");
                        }
                    }
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                new StringBuilder().append("Playback error: ").append(error.getMessage());
            }
        });
    }

    private void initOnlyTranslate() {
        // The language list is cached as JSON. An empty cache falls through to a request through
        // the presenter instead of parsing.
        String json = (String) ConfigManager.getPref("LanguageListBean", "");
        if (!json.equals("")) {
            LanguageListBean bean = new Gson().fromJson(json, new TypeToken<LanguageListBean>() {}.getType());
            // Both fields are assigned here: languageListBean_tra gets the list sorted for type 4,
            // and langBean_tra gets the entry selected from it.
            langBean_tra = LanguageConfigHelper.getFirstOnlyTranslateLanguage(languageListBean_tra = LanguageConfigHelper.sortLanguagesByCache(4, bean));

            // When the file already has an ASR language, that language is moved forward in the
            // offline list (type 5). Otherwise the list uses the plain cache-based sort.
            if (audioFileBean != null && audioFileBean.getAsrLang() != null) {
                new StringBuilder().append("tAsrLang()bd:").append(audioFileBean.getAsrLang());
                languageListBean_offline = LanguageConfigHelper.prioritizeOfflineLanguage(5, bean, audioFileBean.getAsrLang());
            } else {
                languageListBean_offline = LanguageConfigHelper.sortLanguagesByCache(5, bean);
            }

            RxBus.getInstance().post(new UpdateSubmitPopEvent());
        } else {
            mPresenter.requestLanguageList();
        }
    }

    private void initUi() {
        if (!AppPrefs.isLoggedIn()) {
            setviewhit(mLlContainerCopy, 4);
            setviewhit(mLlContainerTrans, 4);
        } else {
            if (AppPrefs.isCurrentVip()) {
                setviewhit(mLlContainerCopy, 1);
                setviewhit(mLlContainerTrans, 1);
            } else {
                setviewhit(mLlContainerCopy, 1);
                setviewhit(mLlContainerTrans, 1);
            }
        }
        layoutManager = new LinearLayoutManager(this);
        mRvList.setLayoutManager(layoutManager);
        adapter = new RealTimeAdapter(list_text);
        // With the item animator off, list refreshes redraw at once with no change animation.
        mRvList.setItemAnimator(null);  // 关闭默认条目动画
        mRvList.setAdapter(adapter);
        // The footer height depends on the running package name: 150 for one package, 850 for all
        // others.
        if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            adapter.addFooterView(FooterViewUtil.createFooterView(mActivity, 150));
        } else {
            adapter.addFooterView(FooterViewUtil.createFooterView(mActivity, 850));
        }
        // 加载存下来的字号
        int edit_text_size = (int) ConfigManager.getPref("text_size", 0);
        if (edit_text_size != 0) {
            adapter.setedittextsize(edit_text_size);
        }

        mRvAiList.setLayoutManager(new AutoWrapLayoutManager());
        if (list_ai_str == null) {
            list_ai_str = new ArrayList<>();
        }
        // Existing keyword data and adapter are kept, so a repeat call reuses them instead of
        // replacing them.
        if (aiKeyWordAdapter == null) {
            aiKeyWordAdapter = new AiKeyWordAdapter(list_ai_str);
        }
        mRvAiList.setAdapter(aiKeyWordAdapter);
        // 有订单号时，除非是未转写/失败且已有本地文件，否则从服务端拉取订单详情
        if (!TextUtils.isEmpty(orderId)
                && !((this.status == 0 || this.status == 5) && audioFileBean != null)) {
            // The server file id is sent when the local record has one; otherwise an empty string
            // is passed in its place.
            if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getServerFileId())) {
                mPresenter.requestOrderDetail(orderId, audioFileBean.getServerFileId(), true);
                return;
            }
            mPresenter.requestOrderDetail(orderId, "", true);
            return;
        }
        mTvFileTitle.setText(name);
        if (audioFileBean != null && audioFileBean.getCreateTime() != null) {
            mTvFileTime.setText(TimeFormatUtils.formatTime(audioFileBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        initMediaPlayer();
        if (audioFileBean != null) {
            if (audioFileBean.getAi_keyword() != null) {
                try {
                    // The list is cleared before parsing. If the JSON is malformed or parses to
                    // null, the exception is caught and the list stays empty, without the header
                    // label.
                    list_ai_str.clear();
                    Gson gson = new Gson();
                    List<String> userList = null;
                    userList = gson.fromJson(audioFileBean.getAi_keyword(), new TypeToken<ArrayList<String>>() {
                    }.getType());
                    list_ai_str.addAll(userList);
                    if (list_ai_str != null) {
                        // The header label is inserted at index 0, so the adapter shows it before
                        // the parsed keywords.
                        list_ai_str.add(0, "关键词：");
                        aiKeyWordAdapter.setNewInstance(list_ai_str);
                        aiKeyWordAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Audio ids -1, -2 and -3 mark the built-in sample entries. Their transcript comes
            // from GetSampleAudio, or from the matching bundled asset when that returns an empty
            // string.
            if (audioFileBean.getAudioId() == -1L || audioFileBean.getAudioId() == -2L || audioFileBean.getAudioId() == -3L) {
                mFlSlyy.setVisibility(View.VISIBLE);
                if (audioFileBean.getAudioId() == -1L) {
                    if (GetSampleAudio(-1L).equals("")) {
                        orderRealTimeTextNewBean = new Gson().fromJson(ResourceUtils.readAssets2String("示例音频json.txt"), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    } else {
                        orderRealTimeTextNewBean = new Gson().fromJson(GetSampleAudio(-1L), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    }
                } else if (audioFileBean.getAudioId() == -2L) {
                    if (GetSampleAudio(-2L).equals("")) {
                        orderRealTimeTextNewBean = new Gson().fromJson(ResourceUtils.readAssets2String("示例音频json2.txt"), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    } else {
                        orderRealTimeTextNewBean = new Gson().fromJson(GetSampleAudio(-2L), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    }
                } else if (audioFileBean.getAudioId() == -3L) {
                    if (GetSampleAudio(-3L).equals("")) {
                        orderRealTimeTextNewBean = new Gson().fromJson(ResourceUtils.readAssets2String("示例音频json3.txt"), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    } else {
                        orderRealTimeTextNewBean = new Gson().fromJson(GetSampleAudio(-3L), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    }
                }
                playUrl = audioFileBean.getFileLocalPath();
                // Samples are always shown as completed (status 4), whatever status was passed in.
                status = 4;
                name = audioFileBean.getTitle();
                list_text.clear();
                list_role.clear();
                list_mark.clear();
                list_text.addAll(orderRealTimeTextNewBean.getText());
                list_role.addAll(orderRealTimeTextNewBean.getRole());
                list_mark.addAll(orderRealTimeTextNewBean.getMark());
                setting = orderRealTimeTextNewBean.getSetting();
                // Each text segment takes its colour and speaker name from the role with the same
                // speakerId. If several roles match, the last one wins. A segment with no matching
                // role keeps its own values.
                for (int i = 0; i < list_text.size(); i++) {
                    for (int j = 0; j < list_role.size(); j++) {
                        if (list_role.get(j).getSpeakerId() == list_text.get(i).getSpeakerId()) {
                            list_text.get(i).setBgColor(list_role.get(j).getBgColor());
                            list_text.get(i).setSpeakerName(list_role.get(j).getSpeakerName());
                        }
                    }
                }
                // A segment's sentences are rebuilt by joining its detail sentences, so the detail
                // list is what counts. A trailing full-width comma becomes a full-width full stop,
                // and a trailing ", " becomes ". ". For example "好的，" becomes "好的。".
                for (OrderRealTimeTextNewBean.Text temp : list_text) {
                    String temp_str_ = "";
                    for (OrderRealTimeTextNewBean.Text.Detail temp_detail : temp.getDetail()) {
                        temp_str_ += temp_detail.getSentences();
                    }
                    if (!temp_str_.equals(temp.getSentences())) {
                        temp.setSentences(temp_str_);
                    }
                    String temp_str = temp.getSentences();
                    if (temp_str.endsWith("，")) {
                        temp_str = temp_str.substring(0, temp_str.length() - 1);
                        temp_str += "。";
                        temp.setSentences(temp_str);
                    }
                    if (temp_str.endsWith(", ")) {
                        temp_str = temp_str.substring(0, temp_str.length() - 2);
                        temp_str += ". ";
                        temp.setSentences(temp_str);
                    }
                }
                mRvList.setVisibility(View.VISIBLE);
                adapter.setMark(list_mark);
                adapter.setVisibilityName(setting.isIsShowSpeaker());
                adapter.setVisibilityTime(setting.isIsShowTime());
                adapter.setNewInstance(list_text);
                setviewhit(mIvEdit, 2);
                mTvSearch.setVisibility(View.GONE);
                mRlContainerOp.setVisibility(View.VISIBLE);
                mIvMore.setVisibility(View.VISIBLE);
                mTvMark.setVisibility(View.VISIBLE);
                mLlContainerStartSwitch.setVisibility(View.GONE);

                mLlAudioToTxt.setVisibility(View.GONE);
                mRvList.setVisibility(View.VISIBLE);
                // Only sample -1 gets a fixed keyword list, summary and chapters, shown as a
                // finished AI result (typeLoading 3). The other samples hide the AI views.
                if(audioFileBean.getAudioId()==-1L){
                    if (list_ai_str != null) {
                        list_ai_str.clear();
                        list_ai_str.add("关键词：");
                        list_ai_str.add("促销、");
                        list_ai_str.add("方案、");
                        list_ai_str.add("Rachel、");
                        list_ai_str.add("品牌、");
                        list_ai_str.add("产品部、");
                        list_ai_str.add("活动、");
                        list_ai_str.add("包装、");
                        list_ai_str.add("颜色、");
                        list_ai_str.add("618、");
                        list_ai_str.add("一线、");
                        aiKeyWordAdapter.setNewInstance(list_ai_str);
                        aiKeyWordAdapter.notifyDataSetChanged();
                        // keyword, full_text and chapter hold JSON arrays of strings, the same
                        // form the parsed keyword list uses.
                        keyword = new Gson().toJson(list_ai_str);
                        List<String> list_fulltext = new ArrayList<>();
                        list_fulltext.add("会议讨论618活动相关事宜。广告公司的Rachel进行提案，广告宣传分为网络广告和线下经销商联动两部分。先讨论线下经销商部分，最先启动华北地区，物料需提前两天给到。提到产品包装问题，对新年促销包装的滞销产品考虑做折扣。");
                        list_fulltext.add("展示线下物料的设计方案，大家发表看法后，提出在品牌色设计基础上增加促销元素的折中办法，各方表示接受。要求品牌部与代理核对修改方案并做好沟通，提前准备暑期促销。");
                        list_fulltext.add("Rachel需提供报价单，李婷负责同步会议纪要给Jessica。");
                        full_text = new Gson().toJson(list_fulltext);
                        List<String> list_chapter = new ArrayList<>();
                        list_chapter.add("1. 介绍参会人员及活动提案人Rachel，开始讨论618活动。");
                        list_chapter.add("2. 讨论线下经销商相关事宜，包括启动地区、物料时间等。");
                        list_chapter.add("3. 探讨产品包装及促销问题。");
                        list_chapter.add("4. 展示线下物料设计方案，大家发表看法。");
                        list_chapter.add("5. 提出折中办法并获得各方认可。");
                        list_chapter.add("6. 安排后续工作，包括修改方案、准备暑期促销、提供报价单、同步会议纪要。 ");
                        chapter = new Gson().toJson(list_chapter);
                        ai_latest_task_status_msg = "";
                        typeLoading = 3;
                        setAiUi();
                    }
                } else {
                    mIvTopAi.setVisibility(View.GONE);
                    mLiAi.setVisibility(View.GONE);
                }
                // This return skips the mark points, the status panels and
                // dismissLoadingCustomDialog for sample entries.
                return;
            } else {
                // With a task code, the AI result is requested from the server. Without one, the
                // AI area is shown in its initial state (typeLoading 0).
                if(!TextUtils.isEmpty(audioFileBean.getTask_code())){
                    mPresenter.requestAiTextTaskRet("1", audioFileBean.getTask_code());
                } else {
                    ai_latest_task_status_msg = "";
                    typeLoading = 0;
                    setAiUi();
                }
            }
        }
        List<MarkTimeBean> marklist = new Gson().fromJson(audioFileBean.getAsrMakeTime(),
                new com.google.gson.reflect.TypeToken<List<MarkTimeBean>>() {
                }.getType());
        // The dot view is updated only when at least one mark exists. Earlier points stay
        // otherwise.
        if (marklist != null && marklist.size() > 0) {
            points.clear();
            for (MarkTimeBean item : marklist) {
                // toIntExact throws ArithmeticException if a click_time does not fit in an int.
                points.add(Math.toIntExact(item.click_time));
            }
            String mAudioSpectrumJson = new Gson().toJson(points);
            dot_view.setPoints(points);
        }

        // File type 3 uses its own panel layout. Only the other types can trigger sharing below.
        if (audioFileBean.getFileType() == 3) {
            // Any status other than 0, 4 or 5 falls into the default branch and is shown as in
            // progress. The position of default among the cases does not change this.
            switch (status) {
                case 0: // 未转写
                    mLlContainerStartSwitch.setVisibility(View.GONE);
                    mLlAudioToTxt.setVisibility(View.VISIBLE);
                    setLlAudioToTxt();
                    setviewhit(mLlContainerCopy, 4);
                    setviewhit(mLlContainerTrans, 4);
                    break;

                default: // 转写中
                    setviewhit(mLlContainerCopy, 4);
                    setviewhit(mLlContainerTrans, 4);
                    mLlContainerStartSwitch.setVisibility(View.GONE);
                    mLlAudioToTxt.setVisibility(View.GONE);
                    mTvOrderStatus1.setText("转写中");
                    break;

                case 4: // 已完成
                    setviewhit(mLlContainerCopy, 1);
                    setviewhit(mLlContainerTrans, 1);
                    // A partly transcribed file still shows the audio-to-text panel, even though
                    // the status is completed.
                    if (audioFileBean.getIsSwitchPart()){
                        mLlContainerStartSwitch.setVisibility(View.GONE);
                        mLlAudioToTxt.setVisibility(View.VISIBLE);
                        setLlAudioToTxt();
                    } else {
                        mLlContainerStartSwitch.setVisibility(View.GONE);
                        mLlAudioToTxt.setVisibility(View.GONE);
                        mTvOrderStatus1.setText("已完成");
                    }
                    break;

                case 5: // 转写失败
                    setviewhit(mLlContainerCopy, 4);
                    setviewhit(mLlContainerTrans, 4);
                    mLlContainerStartSwitch.setVisibility(View.GONE);
                    mLlAudioToTxt.setVisibility(View.GONE);
                    mTvOrderStatus1.setText("转写失败");
                    break;
            }
        } else {
            switch (status) {
                case 0: // 未转写
                    mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                    mLlAudioToTxt.setVisibility(View.GONE);
                    mRvList.setVisibility(View.GONE);
                    mTvSwitchTxt.setText("去转文字");
                    mTvFailMsg.setText("音频文件已经准备就绪...");
                    setviewhit(mIvEdit, 2);
                    mTvSearch.setVisibility(View.GONE);
                    mIvMore.setVisibility(View.GONE);
                    mTvMark.setVisibility(View.VISIBLE);
                    mTvMark.setAlpha(0.6f);
                    setviewhit(mLlContainerCopy, 4);
                    setviewhit(mLlContainerTrans, 4);
                    break;

                default: // 转写中
                    mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                    mLlAudioToTxt.setVisibility(View.GONE);
                    mRvList.setVisibility(View.GONE);
                    setviewhit(mIvEdit, 2);
                    mTvSearch.setVisibility(View.GONE);
                    mIvMore.setVisibility(View.GONE);
                    mTvMark.setVisibility(View.VISIBLE);
                    mTvMark.setAlpha(0.6f);
                    mTvSwitchTxt.setText("刷新");
                    mTvSwitchTxt1.setText("刷新");
                    mTvFailMsg.setText("正在努力转写，请稍候...");
                    mTvSwitchSx.setVisibility(View.VISIBLE);
                    mTvSwitchTxt.setVisibility(View.GONE);
                    rl_switch_txt1.setVisibility(View.GONE);
                    setviewhit(mLlContainerCopy, 4);
                    setviewhit(mLlContainerTrans, 4);
                    break;

                case 4: // 已完成
                    setviewhit(mIvEdit, 1);
                    mTvSearch.setVisibility(View.VISIBLE);
                    mIvMore.setVisibility(View.VISIBLE);
                    mTvMark.setVisibility(View.VISIBLE);
                    mTvMark.setAlpha(1f);
                    if (audioFileBean.getIsSwitchPart()){
                        mLlContainerStartSwitch.setVisibility(View.GONE);
                        mLlAudioToTxt.setVisibility(View.VISIBLE);
                        setLlAudioToTxt();
                        mRvList.setVisibility(View.VISIBLE);
                    } else {
                        mLlContainerStartSwitch.setVisibility(View.GONE);
                        mLlAudioToTxt.setVisibility(View.GONE);
                        mRvList.setVisibility(View.VISIBLE);
                    }
                    setviewhit(mLlContainerCopy, 1);
                    setviewhit(mLlContainerTrans, 1);
                    break;

                case 5: // 转写失败
                    mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                    mLlAudioToTxt.setVisibility(View.GONE);
                    mRvList.setVisibility(View.GONE);
                    mTvSwitchTxt.setText("去转文字");
                    mTvFailMsg.setText("转写失败，请重新发起转写");
                    setviewhit(mIvEdit, 4);
                    mTvSearch.setVisibility(View.GONE);
                    mIvMore.setVisibility(View.GONE);
                    mTvMark.setVisibility(View.VISIBLE);
                    mTvMark.setAlpha(0.6f);
                    setviewhit(mLlContainerCopy, 4);
                    setviewhit(mLlContainerTrans, 4);
                    break;
            }

            // Sharing runs only when a positive share index was set, and only after the panels for
            // the current status are in place.
            if (shareIndex > 0) {
                shareTxtOrWord();
            }
        }
        dismissLoadingCustomDialog();
    }

    /**
     * Binds every field to its view in the current content view, so it must run only after the
     * layout has been set; called earlier, findViewById returns null and the first
     * setOnClickListener call throws.
     */
    private void initView() {
        mIvEdit = findViewById(R.id.iv_edit);
        mIvEdit.setOnClickListener(this);
        mIvFinsh = findViewById(R.id.iv_finsh);
        mIvFinsh.setOnClickListener(this);
        mIvMore = findViewById(R.id.iv_more);
        mIvMore.setOnClickListener(this);
        mTvFileTitle = findViewById(R.id.tv_file_title);
        mTvFileTime = findViewById(R.id.tv_file_time);
        mTvFileDuration = findViewById(R.id.tv_file_duration);
        mCoordinatorLayout = findViewById(R.id.coordinator);
        mLlBottom = findViewById(R.id.ll_bottom);
        // The cast is needed because the field is declared as VerticalSeekBar; if the layout puts
        // another widget type under this id, the cast throws ClassCastException.
        seekbarPlaybar_zxh = (VerticalSeekBar) findViewById(R.id.seekbar_playbar_zxh);
        mTvSchedule = findViewById(R.id.tv_schedule);
        mTvTotalTime = findViewById(R.id.tv_total_time);
        mTvMark = findViewById(R.id.tv_mark);
        mTvMark.setOnClickListener(this);
        mIvSeekLeft = findViewById(R.id.iv_seek_left);
        mIvSeekLeft.setOnClickListener(this);
        mIvPlayPause = findViewById(R.id.iv_play_pause);
        mIvPlayPause.setOnClickListener(this);
        mIvSeekRight = findViewById(R.id.iv_seek_right);
        mIvSeekRight.setOnClickListener(this);
        mLlJpBottom = findViewById(R.id.ll_jp_bottom);
        mIvJpLeft = findViewById(R.id.iv_jp_left);
        mIvJpLeft.setOnClickListener(this);
        mIvJpLeft5 = findViewById(R.id.iv_jp_left_5);
        mIvJpLeft5.setOnClickListener(this);
        mIvJpPause = findViewById(R.id.iv_jp_pause);
        mIvJpPause.setOnClickListener(this);
        mIvJpRight5 = findViewById(R.id.iv_jp_right_5);
        mIvJpRight5.setOnClickListener(this);
        mIvJpRight = findViewById(R.id.iv_jp_right);
        mIvJpRight.setOnClickListener(this);
        mTvPlaySd = findViewById(R.id.tv_play_sd);
        mTvPlaySd.setOnClickListener(this);
        // Both the speed label and its row are clickable, so onClick can see a tap from either
        // view and has to treat the two ids alike.
        mLiPlaySd = findViewById(R.id.ll_play_sd);
        mLiPlaySd.setOnClickListener(this);

        mRlContainerOp = findViewById(R.id.rl_container_op);
        mFlSlyy = findViewById(R.id.fl_slyy);
        // The frame and the image inside it are both wired, so one visual control can deliver
        // either id to onClick.
        mFlSlyy.setOnClickListener(this);
        mIvSlyy = findViewById(R.id.iv_slyy);
        mIvSlyy.setOnClickListener(this);
        mLlContainerOp = findViewById(R.id.ll_container_op);
        mIvGjzx = findViewById(R.id.iv_gjzx);
        mTvGjzx = findViewById(R.id.tv_gjzx);
        mLlContainerTrans = findViewById(R.id.ll_container_trans);
        mLlContainerTrans.setOnClickListener(this);
        mLlContainerCopy = findViewById(R.id.ll_container_copy);
        mLlContainerCopy.setOnClickListener(this);
        mLlContainerShare = findViewById(R.id.ll_container_share);
        mLlContainerShare.setOnClickListener(this);
        mTvOrderStatus1 = findViewById(R.id.tv_order_status1);
        mIvLocation = findViewById(R.id.iv_location);
        mIvLocation.setOnClickListener(this);
        mScrollView = findViewById(R.id.scroll_view);
        mRlCon = findViewById(R.id.rl_con);
        mRvList = findViewById(R.id.rv_list);
        // These two title views are public and not private, so code outside this method may read
        // them directly; they are assigned here and stay null until initView has run.
        tvAudioToTitle = findViewById(R.id.tv_audio_to_title);
        tvAudioToTitle.setOnClickListener(this);
        tvDAudioToTitle = findViewById(R.id.tv_d_audio_to_title);
        tvDAudioToTitle.setOnClickListener(this);
        mLlAudioToTxt = findViewById(R.id.ll_audio_to_txt);
        mLlAudioToTxt.setOnClickListener(this);
        mLlContainerStartSwitch = findViewById(R.id.ll_container_start_switch);
        mTvFailMsg = findViewById(R.id.tv_fail_msg);
        mTvSwitchTxt = findViewById(R.id.tv_switch_txt);
        mTvSwitchTxt.setOnClickListener(this);
        mTvCatTime = findViewById(R.id.tv_cat_time);
        mTvCatTimeMsg = findViewById(R.id.tv_cat_time_msg);
        mTvSave = findViewById(R.id.tv_save);
        mTvSave.setOnClickListener(this);
        mLiBase = findViewById(R.id.li_base);
        mLlZd = findViewById(R.id.ll_zd);
        mImZdDis = findViewById(R.id.im_zd_dis);
        mImZdDis.setOnClickListener(this);
        mTvGoVip1 = findViewById(R.id.tv_go_vip1);
        mTvGoVip1.setOnClickListener(this);
        mTvGoVip2 = findViewById(R.id.tv_go_vip2);
        mTvGoVip2.setOnClickListener(this);
        mLlContainerTxt = findViewById(R.id.ll_container_txt);
        mLlContainerTxt.setOnClickListener(this);
        mLlContainerWord = findViewById(R.id.ll_container_word);
        mLlContainerWord.setOnClickListener(this);
        mLlContainerPdf = findViewById(R.id.ll_container_pdf);
        mLlContainerPdf.setOnClickListener(this);
        mTvSeekBarNum = findViewById(R.id.tv_SeekBar_num);
        mliTitle = findViewById(R.id.li_title);
        mRlTitle = findViewById(R.id.rl_title);
        mTvSearch = findViewById(R.id.tv_search);
        mTvSearch.setOnClickListener(this);
        mLlSearch = findViewById(R.id.ll_search);
        // The search field gets no click listener; it is only read, so any text change has to be
        // observed somewhere other than onClick.
        mEtSearch = findViewById(R.id.et_search);
        mTvNum = findViewById(R.id.tv_num);
        mIvPrevious = findViewById(R.id.iv_previous);
        mIvPrevious.setOnClickListener(this);
        mIvNext = findViewById(R.id.iv_next);
        mIvNext.setOnClickListener(this);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
        v_bootm = findViewById(R.id.v_bootm);
        // Public like the title views, and likewise null until initView has run.
        dot_view = findViewById(R.id.dot_view);
        // The cut button is not kept in a field; it can only be identified in onClick by its id,
        // and nothing else here can reach it later.
        findViewById(R.id.tv_cut).setOnClickListener(this);
        ll_previous = findViewById(R.id.ll_previous);

        // This field is declared at the bottom of the class, not with the others; Java allows the
        // assignment here because fields are in scope across the whole class body.
        rl_switch_txt1 = findViewById(R.id.rl_switch_txt1);
        rl_switch_txt1.setOnClickListener(this);
        // The container and the label inside it are both wired, so a tap on either one reaches
        // onClick with a different id.
        mTvSwitchTxt1 = findViewById(R.id.tv_switch_txt1);
        mTvSwitchTxt1.setOnClickListener(this);
        mTvSwitchSx = findViewById(R.id.tv_switch_sx);
        mTvSwitchSx.setOnClickListener(this);
        mIvTopAi = findViewById(R.id.iv_top_ai);
        mIvTopAi.setOnClickListener(this);

        // The views from here down, apart from the tip row, get no listener; they are looked up
        // only so other code can show, hide or fill them.
        mLiAi = findViewById(R.id.li_ai);
        mTvAitis = findViewById(R.id.tv_ai_tis);
        mLiAitis = findViewById(R.id.li_ai_tis);
        mLiAitis.setOnClickListener(this);
        mRvAiList = findViewById(R.id.rv_ai);
        mLlRv = findViewById(R.id.ll_rv);

        mRlAiTis = findViewById(R.id.rl_ai_tis);
        mIvMoreLang = findViewById(R.id.iv_more_lang);
        mLlAiLoading = findViewById(R.id.ll_ai_loading);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initevent() {

        seekbarPlaybar_zxh.setStartAndStopListener(new VerticalSeekBar.StartAndStopListener() {
            @Override
            public void startChange(VerticalSeekBar mSeekBar) {
                mTvSeekBarNum.setVisibility(View.VISIBLE);
            }

            @Override
            public void stopChange(VerticalSeekBar mSeekBar, int fromUser) {
                mTvSeekBarNum.setVisibility(View.GONE);
                isCursor = false;
                if (status == 4) {
                    disposable();
                }
                isplayTimeUpdata = false;
                // The seek target is kept 500 ms away from either end. This way, releasing at the
                // maximum does not land exactly on completion, and releasing at 0 does not land
                // exactly at the start.
                if (mSeekBar.getProgress() == mSeekBar.getMax()) {
                    //播放完毕
                    seekTo(mSeekBar.getProgress() - 500, mediaPlayer);
                } else if (mSeekBar.getProgress() == 0) {
                    seekTo(mSeekBar.getProgress() + 500, mediaPlayer);
                } else {
                    seekTo(mSeekBar.getProgress(), mediaPlayer);
                }
                // The list is only synced to the new position once it has been laid out, because a
                // height of 0 means there is nothing to scroll yet.
                if (mRvList != null && mRvList.getHeight() > 0) {
                    setopo(mSeekBar.getProgress());
                }
            }

            @Override
            public void progressChange(VerticalSeekBar mSeekBar) {
            }
        });

        seekbarPlaybar_zxh.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar mSeekBar, int progress, boolean fromUser) {
                if (list_mark != null && list_mark.size() > 0) {
                    for (OrderRealTimeTextNewBean.Mark mark : list_mark) {
                        // The phone vibrates when the thumb passes a mark's start time between the
                        // last and the current progress. When there are marks, they take priority
                        // over points, and mprogress is only updated when one of the two lists is
                        // not empty.
                        if (isBetween(Integer.parseInt(mark.getStartTime()), mprogress, mSeekBar.getProgress())) {
                            vibrate();
                            break;
                        }
                    }
                    mprogress = mSeekBar.getProgress();
                } else {
                    if (points != null && points.size() > 0) {
                        for (Integer integer : points) {
                            if (isBetween(Math.toIntExact(integer), mprogress, mSeekBar.getProgress())) {
                                vibrate();
                                break;
                            }
                        }
                        mprogress = mSeekBar.getProgress();
                    }
                }

                mTvSchedule.setText(TimeFormatUtils.formatTime(mSeekBar.getProgress()));
                mTvSeekBarNum.setText(TimeFormatUtils.formatTime(mSeekBar.getProgress()));
                // The floating time label follows the thumb. Its top y is progress / max times the
                // usable track height, which is the bar height minus the thumb height. Example:
                // with a bar of 600, a thumb of 40 and progress at half of max, the label sits at
                // y = 280.
                int top = mSeekBar.getHeight();
                int heightn = mSeekBar.getThumb().getIntrinsicHeight();
                int totle = top - heightn;
                int poss = (int) (((double) mSeekBar.getProgress() / mSeekBar.getMax()) * totle);
                mTvSeekBarNum.setY(poss);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        aiKeyWordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (!isEidt) {
                    // Position 0 of the keyword list does nothing when tapped.
                    if (position == 0) {
                        return;
                    } else {
                        mTvSearch.performClick();
                        mEtSearch.setText(list_ai_str.get(position));
                        // The search runs 500 ms after the search bar is opened, so that the view
                        // performClick shows is ready before the query uses its text.
                        mLiBase.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                search(mEtSearch.getText().toString().trim());
                            }
                        }, 500);
                    }
                }

            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_heard || view.getId() == R.id.tv_name
                        || view.getId() == R.id.tv_name_all || view.getId() == R.id.tv_time) {
                    // The speaker popup opens for the first role whose speaker id matches the
                    // tapped row. If no role matches, nothing is shown.
                    int speakersId = list_text.get(position).getSpeakerId();
                    for (int i = 0; i < list_role.size(); i++) {
                        new StringBuilder().append(speakersId).append("==").append(list_role.get(i).getSpeakerId());
                        if (speakersId == list_role.get(i).getSpeakerId()) {
                            MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "点击说话人头像"));
                            showSpeakerNamePop(i, position);
                            break;
                        }
                    }
                }
            }
        });

        adapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                // isLongClick is left false while editing with the keyboard up, so a long press
                // during text editing is not treated as a long click.
                if (isEidt && isCursor) {
                    // 光标获得焦点，不显示长按
                    isLongClick = false;
                } else {

                    isLongClick = true;

                }
                return false;
            }
        });


        adapter.setOnClick(new RealTimeAdapter.OnClick() {

            @Override
            public void datacs() {

                dismissLoadingCustomDialog();
            }

            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {

                new StringBuilder().append("onEditorAction===").append(v.getText().toString());

                if (isEidt) {

                    // 发送、完成或回车键时关闭软键盘
                    if (actionId == EditorInfo.IME_ACTION_SEND
                            || actionId == EditorInfo.IME_ACTION_DONE
                            || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        // isreturn is set here, before the resulting text change arrives, so
                        // onTextChanged treats that change as a paragraph split.
                        isreturn = true;
                        hideSoftInput(v);
                    } else if (actionId == KeyEvent.KEYCODE_DEL) {
                        event.getAction();
                    }
                }
            }

            @Override
            public void onKey(EditText v, int keyCode, KeyEvent event, int item_position) {
                new StringBuilder().append("onKey==").append(v.getText().toString());

                if (isEidt) {
                    if ((keyCode) == KeyEvent.KEYCODE_DEL) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            new StringBuilder().append(v.getSelectionStart()).append("");
                            setdel(v.getSelectionStart(), item_position, v);
                        }
                    }
                }

            }


            @Override
            public void onTouchClick(MotionEvent event, EditText v, int item_position) {

                new StringBuilder().append("结束位置=").append(item_position);
                item_position_edit = item_position;

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    x = (int) event.getRawX();
                    y = (int) event.getRawY();

                    new StringBuilder().append("结束位置=").append(x).append(",").append(y);
                }

            }

            @Override
            public void onSpanClick(View v, String s, String title_bgcolor, int position) {
                item_position = position;
                setDoubleClick(v, s, title_bgcolor);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count, int item_position) {
                new StringBuilder().append(start).append("==").append(before).append("==").append(count).append("==").append(item_position);

                // If the new text differs from the stored text, the isTextWatcher guard is cleared
                // so the change is processed. If the guard is set and the text is the same, the
                // edit is ignored.
                if (!list_text.get(item_position).getSentences()
                        .equals(s.toString())) {
                    isTextWatcher = false;
                }

                String txt = s.toString();
                if (isEidt) {
                    if (!isTextWatcher) {
                        try {
                            if (isreturn) {
                                // 回车键：在光标处把当前段落拆成两段
                                isreturn = false;
                                // Enter splits this paragraph into two at the cursor. Only the
                                // detail segment that holds offset start is cut: its text before
                                // start stays here and its text after start moves to a new
                                // paragraph inserted at item_position + 1, along with every later
                                // segment. After the split the method returns, so the normal edit
                                // bookkeeping below is skipped for this change.
                                List<OrderRealTimeTextNewBean.Text.Detail> detail = list_text.get(item_position).getDetail();

                                // Segment offsets come from summing sentence lengths, so a
                                // paragraph's sentences must equal the concatenation of its
                                // details' sentences. If they drift apart, start falls in the
                                // wrong segment or substring throws, and the catch below silently
                                // drops the edit.
                                int idex_end = 0;
                                for (int i = 0; i < detail.size(); i++) {
                                    int idex_start = 0;
                                    idex_end += detail.get(i).getSentences().length();
                                    idex_start = idex_end - detail.get(i).getSentences().length();
                                    new StringBuilder().append("idex_start=").append(idex_start).append("==")
                                            .append("idex_end=").append(idex_end).append("==")
                                            .append("start=").append(start);
                                    // The bounds are inclusive at both ends, so a cursor exactly
                                    // on a boundary matches the earlier segment first, and the
                                    // loop stops at that first match.
                                    if (start >= idex_start && start <= idex_end) {
                                        //说明在这段内修改
                                        boolean isDelForce = false;
                                        // A mark that matches the split segment by exact start and
                                        // end strings is removed here. It is re-added later as two
                                        // marks, one for each half, so the marked range still
                                        // covers both pieces after the split.
                                        for (int i1 = 0; i1 < list_mark.size(); i1++) {
                                            if (list_mark.get(i1).getStartTime().equals(detail.get(i).getStartTime())
                                                    && list_mark.get(i1).getEndTime().equals(detail.get(i).getEndTime())) {
                                                isDelForce = true;
                                                list_mark.remove(i1);
                                                break;
                                            }
                                        }


                                        // The split time is set by where the cursor falls in the
                                        // segment's text, rounded to one decimal before scaling.
                                        // Example: a 10-character segment from 1000 to 3000 with 4
                                        // characters after the cursor gives a ratio of 6/10 = 0.6,
                                        // so the split time is 2000 * 0.6 + 1000 = 2200.
                                        DecimalFormat decimalFormat = new DecimalFormat("0.0");
                                        int len = idex_end - start;
                                        double time = (double) (detail.get(i).getSentences().length() - len) / detail.get(i).getSentences().length();
                                        String format1 = decimalFormat.format(time);
                                        new StringBuilder().append("分段结束时间1：").append(format1);
                                        int time1 = Integer.parseInt(detail.get(i).getEndTime()) - Integer.parseInt(detail.get(i).getStartTime());
                                        double v = time1 * Double.parseDouble(format1) + Integer.parseInt(detail.get(i).getStartTime());
                                        DecimalFormat decimalFormat1 = new DecimalFormat("#");
                                        format1 = decimalFormat1.format(v);

                                        new StringBuilder().append("分段结束时间2：").append(format1).append("==").append(detail.get(i).getEndTime());
                                        String a = list_text.get(item_position).getSentences();
                                        new StringBuilder().append("分段原内容：").append(a);
                                        // a1 is the whole paragraph up to the cursor, while a2 is
                                        // only the split segment's part before the cursor. a3 and
                                        // a4 mirror this on the side after the cursor.
                                        String a1 = a.substring(0, start);
                                        String a2 = a.substring(idex_start, start);
                                        new StringBuilder().append("分段前：==").append(a1);
                                        String a3 = a.substring(start, a.length());
                                        String a4 = a.substring(start, idex_end);
                                        new StringBuilder().append("分段后：==").append(a4).append("=====").append(a3);
                                        // If nothing follows the cursor, no new paragraph is
                                        // created and the current one is left unchanged.
                                        if (!a3.equals("")) {
                                            OrderRealTimeTextNewBean.Text text1 = new OrderRealTimeTextNewBean.Text();
                                            text1.setStartTime(format1);
                                            text1.setEndTime(list_text.get(item_position).getEndTime());
                                            text1.setSentences(a3);
                                            text1.setSpeakerName(list_text.get(item_position).getSpeakerName());
                                            text1.setSpeakerId(list_text.get(item_position).getSpeakerId());
                                            text1.setBgColor(list_text.get(item_position).getBgColor());
                                            List<OrderRealTimeTextNewBean.Text.Detail> listd = new ArrayList<>();

                                            for (int j = 0; j < detail.size(); j++) {
                                                if (j == i) {
                                                    // If the cursor sits at the very end of the split
                                                    // segment, its after part is empty. That case adds
                                                    // no detail, so only the later segments move to the
                                                    // new paragraph.
                                                    if (a4.equals("")) {
                                                        continue;
                                                    }
                                                    OrderRealTimeTextNewBean.Text.Detail detail1 = new OrderRealTimeTextNewBean.Text.Detail();
                                                    detail1.setSentences(a4);
                                                    detail1.setStartTime(format1);
                                                    detail1.setEndTime(detail.get(j).getEndTime());
                                                    listd.add(detail1);
                                                    if (isDelForce) {
                                                        OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
                                                        mark.setStartTime(format1);
                                                        mark.setEndTime(detail.get(j).getEndTime());
                                                        list_mark.add(mark);
                                                    }

                                                } else if (j > i) {
                                                    OrderRealTimeTextNewBean.Text.Detail detail1 = new OrderRealTimeTextNewBean.Text.Detail();
                                                    detail1.setSentences(detail.get(j).getSentences());
                                                    detail1.setStartTime(detail.get(j).getStartTime());
                                                    detail1.setEndTime(detail.get(j).getEndTime());
                                                    listd.add(detail1);
                                                }
                                            }

                                            text1.setDetail(listd);
                                            list_text.add(item_position + 1, text1);


                                            // The original paragraph is only shortened after the
                                            // new paragraph has copied what it needs from it.
                                            // Moving this earlier would make the new paragraph
                                            // read the already truncated end time.
                                            detail.get(i).setEndTime(format1);
                                            detail.get(i).setSentences(a2);
                                            list_text.get(item_position).setSentences(a1);
                                            list_text.get(item_position).setEndTime(format1);
                                            if (isDelForce) {
                                                OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
                                                mark.setStartTime(detail.get(i).getStartTime());
                                                mark.setEndTime(detail.get(i).getEndTime());
                                                list_mark.add(mark);
                                            }

                                            // The index steps back after each removal so the next
                                            // element, which has shifted into the same slot, is
                                            // not skipped. Together with the check j > i, this
                                            // keeps only segments 0 through i.
                                            for (int j = 0; j < detail.size(); j++) {
                                                if (j > i) {
                                                    detail.remove(j);
                                                    j--;
                                                }
                                            }
                                            list_text.get(item_position).setDetail(detail);

                                        }

                                        String s1 = null;

                                        for (int j = 0; j < list_text.size(); j++) {
                                            s1 = new Gson().toJson(list_text.get(j));
                                        }

                                        // The bean only receives the updated lists when a mark was
                                        // involved. Otherwise only list_text and the adapter show
                                        // the split.
                                        if (isDelForce) {
                                            for (int j = 0; j < list_mark.size(); j++) {
                                                new StringBuilder().append(list_mark.get(j).getStartTime()).append("==").append(list_mark.get(j).getEndTime());
                                            }
                                            orderRealTimeTextNewBean.setMark(list_mark);
                                            orderRealTimeTextNewBean.setText(list_text);
                                        }

                                        adapter.replaceData(list_text);


                                        break;
                                    }
                                }
                                return;
                            }

                            // A change with count == 0 is a pure deletion of before characters at
                            // start. The detail segments are rebuilt by getDelData over the range
                            // start to start + before, taken against the sentence text before the
                            // paragraph is overwritten with the new string.
                            if (count == 0) {

                                Gson gson = new Gson();
                                String s2 = gson.toJson(getDelData(start, (start + before), list_text.get(item_position).getDetail(), list_text.get(item_position).getSentences()));

                                List<OrderRealTimeTextNewBean.Text.Detail> delData = getDelData(start, (start + before), list_text.get(item_position).getDetail(), list_text.get(item_position).getSentences());
                                list_text.get(item_position).setSentences(s.toString());
                                list_text.get(item_position).setDetail(delData);


                                String s1 = new Gson().toJson(list_text.get(item_position));

                                for (int j = 0; j < list_text.size(); j++) {
                                    String sentences = list_text.get(j).getSentences();
                                }

                                return;
                            }

                            String s2 = new Gson().toJson(list_text.get(item_position).getDetail());
                            // A paragraph with no detail segments gets a single segment that
                            // covers its whole text and time span. This keeps the concatenation
                            // rule true for later edits.
                            if (list_text.get(item_position).getDetail().size() == 0) {
                                List<OrderRealTimeTextNewBean.Text.Detail> listd = new ArrayList<>();
                                OrderRealTimeTextNewBean.Text.Detail detail1 = new OrderRealTimeTextNewBean.Text.Detail();
                                String txt1 = s.toString();
                                list_text.get(item_position).setSentences(txt1);
                                detail1.setSentences(txt1);
                                detail1.setStartTime(list_text.get(item_position).getStartTime());
                                detail1.setEndTime(list_text.get(item_position).getEndTime());
                                listd.add(detail1);
                                list_text.get(item_position).setDetail(listd);
                                return;
                            }

                            int idex_end = 0;
                            for (OrderRealTimeTextNewBean.Text.Detail dl : list_text.get(item_position).getDetail()) {
                                int idex_start = 0;
                                idex_end += dl.getSentences().length();
                                idex_start = idex_end - dl.getSentences().length();

                                new StringBuilder().append("idex_start=").append(idex_start).append("==")
                                        .append("idex_end=").append(idex_end).append("==")
                                        .append("start=").append(start);
                                // For an insertion, the count new characters are credited to the
                                // first segment containing start. That segment's text is re-read
                                // from the new string over the range from idex_start to idex_end +
                                // count.
                                if (start >= idex_start && start <= idex_end) {


                                    String s1 = dl.getSentences();

                                    String txt1 = s.toString();
                                    list_text.get(item_position).setSentences(txt1);
                                    dl.setSentences(txt1.substring(idex_start, idex_end + count));
                                    break;
                                }
                            }

                        } catch (Exception e) {
                        }
                    }
                }
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

                new StringBuilder().append(height).append("");
                isCursor = true;
                mLlJpBottom.setVisibility(View.VISIBLE);
                mLlBottom.setVisibility(View.INVISIBLE);
                // The bottom bar is first made invisible and then hidden 100 ms later. This delay
                // gives the keyboard layout time to settle first.
                mLiBase.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLlBottom.setVisibility(View.GONE);
                        playTimeUpdata1(mediaPlayer);
                        new StringBuilder().append("item_position_edit=").append(item_position_edit);
                    }
                }, 100);

            }

            @Override
            public void keyBoardHide(int height) {
                isCursor = false;
                mLlJpBottom.setVisibility(View.GONE);
                // On keyboard hide, the location button is clicked on the next frame. This
                // re-syncs the list to the playback position.
                mIvLocation.post(new Runnable() {
                    @Override
                    public void run() {
                        mIvLocation.performClick();
                    }
                });
                mLiBase.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLlBottom.setVisibility(View.VISIBLE);

                    }
                }, 100);
            }
        });
        mRvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning isMScroll here consumes touches, which blocks manual list scrolling
                // while it is true.
                return isMScroll;
            }
        });
        mRvList.setOnScrollListener(scrollListener);

        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Searching with an empty string first clears the previous results before the
                    // new query runs.
                    search("");
                    search(mEtSearch.getText().toString().trim());
                }
                return false;
            }
        });
    }

    private boolean ispostionLastFirst() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvList.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        new StringBuilder().append("Ui滑动firstVisibleItemPosition=").append(firstVisibleItemPosition).append("lastVisibleItemPosition=").append(lastVisibleItemPosition).append("当前滑动的item=").append(item_position);
        // The range check includes both ends. This returns true when item_position equals the
        // first or the last visible position.
        if (lastVisibleItemPosition >= item_position && item_position >= firstVisibleItemPosition) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 添加一条AI关键词并滚动到该位置
     */
    private void onSetKeyWordData(int p, List list1) {
        // The first and last keywords are added without the "、" separator, and every keyword
        // between them gets one. For example, with three keywords, only index 1 becomes "word、".
        // With a single keyword, p is 0 and no separator is added.
        if ((p == list1.size() - 1) || (p == 0)) {
            list_ai_str.add((String) list1.get(p));
        } else {
            list_ai_str.add((String) list1.get(p) + "、");
        }
        // Each call adds exactly one element. Callers must pass p values in increasing order from
        // 0, so that p equals the new element's index for notifyItemInserted and the scroll call.
        aiKeyWordAdapter.notifyItemInserted(p);
        mRvAiList.scrollToPosition(p);
    }

    private void onShowTransLangPop0(String targetlanguage, String videoType) {
        startActivity(TranslateActivity.class, TranslateActivity.setParams(name, targetlanguage, videoType, getContent()));
    }

    private void onShowTransLangPop1(String targetlanguage, String videoType) {
        // Unlike onShowTransLangPop0, this passes the audio id instead of the text content.
        // audioFileBean must not be null here.
        startActivity(TranslateNewActivity.class, TranslateNewActivity.setParams(name, targetlanguage, videoType, "" + audioFileBean.getAudioId()));
    }

    private void onStartTimer(Long aLong) throws Exception {
        try {
            // A server file id is sent only when the audio file has a non-empty one. Otherwise an
            // empty string is passed with the same order id.
            if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getServerFileId())) {
                mPresenter.requestOrderDetail(orderId, audioFileBean.getServerFileId(), true);
            } else {
                mPresenter.requestOrderDetail(orderId, "", true);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    private void onStartTimerAiOrder(Long aLong) throws Exception {
        //查询ai生成任务结果
        mPresenter.requestAiTextTaskRet("1", ai_latest_task_code);
    }

    /**
     * 每500毫秒刷新播放进度与高亮文本
     */
    private void playTimeUpdata(ExoPlayer player) {
        // Entering this method in edit mode turns on the text watcher flag, and nothing here turns
        // it off.
        if (isEidt) {
            isTextWatcher = true;
        }
        // Any running timer is disposed first, so repeated calls never leave two intervals
        // updating the UI.
        disposable();
        // The interval runs off the main thread, and its results are observed on the scheduler
        // chosen here. Every exception inside a tick is caught, so one failed tick does not end
        // the subscription.
        disposable = Observable.interval(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
            try {
                if (player != null) {
                    seekbarPlaybar_zxh.setProgress((int) player.getCurrentPosition());
                    //获取当前播放时间
                    mTvSchedule.setText(TimeFormatUtils.formatTime(player.getCurrentPosition()));

                }
                //如果处于编辑模式 不滚动
                if (isEidt && isCursor) {
                    return;
                }
                //相差元素超过可视范围 不比对
                if (is_Sliding) {
                    new StringBuilder().append("is_Sliding正在执行滑动==").append(is_Sliding);
                    new StringBuilder().append("is_Sliding正在执行滑动-是否在当前item==").append(ispostionLastFirst());
                    if (!ispostionLastFirst()) {
                        new StringBuilder().append("is_Sliding正在执行滑动==").append(is_Sliding);
                        return;
                    }
                    is_Sliding = false;
                }
                // Spans are rebuilt only when the value from the player differs from the stored
                // currentTime. Ticks with no change do no work. The cast to int truncates, so
                // changes smaller than one unit are ignored.
                if (currentTime != player.getCurrentPosition()) {
                    //获取当前播放时间
                    currentTime = (int) player.getCurrentPosition();
                    new StringBuilder().append(currentTime).append("");
                    SpannableString spanText = getClickableSpan();
                    if (spanText != null) {
                        //定位要更改的下标手动刷新
                        for (int i = 0; i < list_text.size(); i++) {
                            //其余关键字将高亮关键
                            if (i != item_position) {
                                //文本高亮

                                List<OrderRealTimeTextNewBean.Text.Detail> chs = list_text.get(i).getDetail();
                                SpannableString spanText_other = new SpannableString(list_text.get(i).getSentences());
                                int start_other = 0;
                                if (chs != null) {
                                    //拼接其余关键字
                                    for (OrderRealTimeTextNewBean.Text.Detail bean : chs) {
                                        if (bean != null) {
                                            String str = bean.getSentences();
                                            // Empty details are skipped before the offset moves.
                                            // This keeps a zero-length span from being set.
                                            if (str.equals("")) {
                                                continue;
                                            }
                                            //比对mark列表 内容 区分正常颜色与mark颜色设置
                                            if (list_mark == null || list_mark.size() <= 0) {
                                                spanText_other.setSpan(new ClickableColorSpan(1) {
                                                    @Override
                                                    public void onClick(@NonNull View view) {
                                                        setDoubleClick(view, bean.getStartTime(), bean.getEndTime());
                                                    }
                                                }, start_other, start_other + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            } else {
                                                // A detail counts as marked only when both its start
                                                // and end times equal those of some mark. A partial
                                                // overlap gets the normal color (1), not the mark
                                                // color (2).
                                                boolean is_maked = false;//是否存在标记内容
                                                for (OrderRealTimeTextNewBean.Mark bean_mark : list_mark) {
                                                    //若输入两个一一对应的值则mark；
                                                    if (bean_mark.getStartTime().equals(bean.getStartTime()) && bean_mark.getEndTime().equals(bean.getEndTime())) {
                                                        //满足条件：标记原有内容
                                                        is_maked = true;
                                                        break;
                                                    }
                                                }
                                                if (is_maked) {
                                                    spanText_other.setSpan(new ClickableColorSpan(2) {
                                                        @Override
                                                        public void onClick(@NonNull View view) {
                                                            setDoubleClick(view, bean.getStartTime(), bean.getEndTime());
                                                        }
                                                    }, start_other, start_other + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                } else {
                                                    spanText_other.setSpan(new ClickableColorSpan(1) {
                                                        @Override
                                                        public void onClick(@NonNull View view) {
                                                            setDoubleClick(view, bean.getStartTime(), bean.getEndTime());
                                                        }
                                                    }, start_other, start_other + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                }
                                            }
                                            // The offset advances only for non-empty details. Each
                                            // span covers its own detail's characters in sequence.
                                            // This assumes the sentence text equals the details
                                            // joined in order; a longer detail would push setSpan
                                            // past the end of the string and throw.
                                            start_other += str.length();
                                        }
                                    }
                                }
                                // notifyItemChanged is called for every other row on each change,
                                // even though spanText_other is built and then dropped here.
                                adapter.notifyItemChanged(i);
                            }
                        }
                        new StringBuilder().append(item_position).append("==").append(isUserTouch);
                        //处于可编辑智慧ui下，播放器功能失效执行
                        if (isUserTouch) {
                            return;
                        }

                        // getViewByPosition gives null when the row at item_position is not bound
                        // to a view. That null is what drives the retry and stop logic below.
                        EditText view = (EditText) (adapter.getViewByPosition(item_position, R.id.et_result));
                        if (view != null) {
                            err_editText_num = 0;
                            new StringBuilder().append(item_position).append("==qqqqqqqqqqqq");
                            renderResults(view, spanText);
                        } else {
                            new StringBuilder().append("err_editText_num=").append(err_editText_num);
                            // The retry counter is reset only when the row's EditText is found.
                            // After more than three misses in a row the timer stays stopped and
                            // the play icons are reset, instead of scheduling another retry.
                            if (++err_editText_num > 3) {
                                disposable();
                                if (mediaPlayer.isPlaying()) {
                                    if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                                        mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                                        mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                                    } else {
                                        mIvPlayPause.setImageResource(R.mipmap.ic_ad_play);
                                        mIvJpPause.setImageResource(R.mipmap.ic_ad_play);
                                    }
                                    mediaPlayer.pause();
                                    setscrollToPosition(item_position);
                                }
                            } else {
                                // On a miss, the timer is stopped before scrolling so that no tick
                                // runs while the row is off screen. After two seconds the timer
                                // restarts through playTimeUpdata, giving the RecyclerView time to
                                // bind the row.
                                disposable();
                                setscrollToPosition(item_position);

                                mLiBase.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        playTimeUpdata(mediaPlayer);
                                    }
                                }, 2000);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                new StringBuilder().append("eee").append(e.toString());
            }
        });
    }

    /**
     * 刷新一次播放进度与高亮文本
     */
    private void playTimeUpdata1(ExoPlayer player) {
        if (isEidt) {
            isTextWatcher = true;
        }
        try {
            if (player != null) {
                seekbarPlaybar_zxh.setProgress((int) player.getCurrentPosition());
                //获取当前播放时间
                mTvSchedule.setText(TimeFormatUtils.formatTime(player.getCurrentPosition()));

            }
            // player is dereferenced here outside the null check above. A null player throws and
            // is absorbed by the catch below.
            if (currentTime != player.getCurrentPosition()) {
                //获取当前播放时间
                currentTime = (int) player.getCurrentPosition();
                new StringBuilder().append(currentTime).append("");
                SpannableString spanText = getClickableSpan();
                if (spanText != null) {
                    //定位要更改的下标手动刷新
                    for (int i = 0; i < list_text.size(); i++) {
                        //其余关键字将高亮关键
                        if (i != item_position) {
                            //文本高亮

                            List<OrderRealTimeTextNewBean.Text.Detail> chs = list_text.get(i).getDetail();
                            SpannableString spanText_other = new SpannableString(list_text.get(i).getSentences());
                            int start_other = 0;
                            if (chs != null) {
                                //拼接其余关键字
                                for (OrderRealTimeTextNewBean.Text.Detail bean : chs) {
                                    if (bean != null) {
                                        String str = bean.getSentences();
                                        if (str.equals("")) {
                                            continue;
                                        }
                                        //比对mark列表 内容 区分正常颜色与mark颜色设置
                                        if (list_mark == null || list_mark.size() <= 0) {
                                            spanText_other.setSpan(new ClickableColorSpan(1) {
                                                @Override
                                                public void onClick(@NonNull View view) {
                                                    setDoubleClick(view, bean.getStartTime(), bean.getEndTime());
                                                }
                                            }, start_other, start_other + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else {
                                            boolean is_maked = false;//是否存在标记内容
                                            for (OrderRealTimeTextNewBean.Mark bean_mark : list_mark) {
                                                //若输入两个一一对应的值则mark；
                                                if (bean_mark.getStartTime().equals(bean.getStartTime()) && bean_mark.getEndTime().equals(bean.getEndTime())) {
                                                    //满足条件：标记原有内容
                                                    is_maked = true;
                                                    break;
                                                }
                                            }
                                            if (is_maked) {
                                                spanText_other.setSpan(new ClickableColorSpan(2) {
                                                    @Override
                                                    public void onClick(@NonNull View view) {
                                                        setDoubleClick(view, bean.getStartTime(), bean.getEndTime());
                                                    }
                                                }, start_other, start_other + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            } else {
                                                spanText_other.setSpan(new ClickableColorSpan(1) {
                                                    @Override
                                                    public void onClick(@NonNull View view) {
                                                        setDoubleClick(view, bean.getStartTime(), bean.getEndTime());
                                                    }
                                                }, start_other, start_other + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            }
                                        }
                                        start_other += str.length();
                                    }
                                }
                            }
                            adapter.notifyItemChanged(i);
                        }
                    }
                    new StringBuilder().append(item_position).append("==").append(isUserTouch);
                    //处于可编辑智慧ui下，播放器功能失效执行
                    if (isUserTouch) {
                        return;
                    }

                    EditText view = (EditText) (adapter.getViewByPosition(item_position, R.id.et_result));
                    if (view != null) {
                        new StringBuilder().append(item_position).append("==qqqqqqqqqqqq");
                        renderResults(view, spanText);
                    } else {
                        disposable();
                        if (mediaPlayer.isPlaying()) {
                            if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                                mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                                mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                            } else {
                                mIvPlayPause.setImageResource(R.mipmap.ic_ad_play);
                                mIvJpPause.setImageResource(R.mipmap.ic_ad_play);
                            }
                            mediaPlayer.pause();
                        }
                        // The scroll to the current row happens only for one particular package
                        // name. Other packages only get the player pause and icon reset.
                        if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                            setscrollToPosition(item_position);
                        }
                    }
                }
            }
        } catch (Exception e) {
            new StringBuilder().append("eee").append(e.toString());
        }
    }

    private void setBottomMargin(View view, int value) {
        int bottomMarginInDp = value;
        // The margin is given in dp and converted with the screen density; for example 55 dp at
        // density 3.0 becomes 165 px.
        int bottomMarginInPixels = (int) (bottomMarginInDp * getResources().getDisplayMetrics().density);

        // The cast assumes the view's parent gives it margin layout params; other params would
        // throw ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = bottomMarginInPixels;
        view.setLayoutParams(params);
    }
    private void savaData(int operaion, String start_time, String end_time) {
        OrderRealTimeTextNewBean saveBean = new OrderRealTimeTextNewBean();
        saveBean.setSetting(setting);
        saveBean.setRole(list_role);
        saveBean.setMark(list_mark);
        List<OrderRealTimeTextNewBean.Text> textsNew = new ArrayList<>();
        List<OrderRealTimeTextBean> textsOld = new ArrayList<>();
        if (list_text != null && list_text.size() > 0) {
            List<OrderRealTimeTextNewBean.Text> lists = new ArrayList<>();
            for (OrderRealTimeTextNewBean.Text bean : list_text) {
                if (!TextUtils.isEmpty(bean.getSentences())) {
                    OrderRealTimeTextNewBean.Text textNew = new OrderRealTimeTextNewBean.Text();
                    textNew.setSentences(bean.getSentences());
                    textNew.setDetail(bean.getDetail());
                    textNew.setStartTime(bean.getStartTime());
                    textNew.setEndTime(bean.getEndTime());
                    textNew.setSpeakerId(bean.getSpeakerId());
                    textsNew.add(textNew);
                } else {
                    lists.add(bean);
                }
                // textsOld is built from the details of every entry, including entries with empty
                // sentences that textsNew skips, so the two payloads can differ in how many
                // entries they cover.
                if (bean.getDetail() != null && bean.getDetail().size() > 0) {
                    for (OrderRealTimeTextNewBean.Text.Detail b : bean.getDetail()) {
                        OrderRealTimeTextBean textOld = new OrderRealTimeTextBean();
                        // Detail times are strings here but the old-format bean needs longs, so a
                        // null or non-numeric start or end time throws NumberFormatException and
                        // the whole save aborts.
                        textOld.setEndTime(Long.parseLong(b.getEndTime()));
                        textOld.setStartTime(Long.parseLong(b.getStartTime()));
                        textOld.setSentences(b.getSentences());
                        textsOld.add(textOld);
                    }

                }
            }
            String json = new Gson().toJson(lists);
            // Entries with empty sentences were collected in lists above, so this drops them from
            // list_text itself; later replaceData and the operation-5 save then see only non-empty
            // entries.
            this.list_text.removeAll(lists);
            String json1 = new Gson().toJson(this.list_text);
        }
        saveBean.setText(textsNew);
        new StringBuilder().append("type=").append(operaion);
        String json = new Gson().toJson(saveBean);
        // Operation codes: 1 adds a mark, 2 removes one, 3 applies the speaker setting, 4 applies
        // the time setting, 5 saves roles and text, 6 clears the list and saves through the
        // presenter whatever the audio id.
        if (operaion == 1) {
            if (list_mark != null && list_mark.size() > 0) {
                // A mark with the same start and end time as an existing one makes the method
                // return here, before any save or toast, so adding a duplicate mark does nothing.
                for (OrderRealTimeTextNewBean.Mark mark : list_mark) {
                    if (mark.getEndTime().equals(end_time) && mark.getStartTime().equals(start_time)) {
                        return;
                    }
                }
            }
            OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
            mark.setEndTime(end_time);
            mark.setStartTime(start_time);
            list_mark.add(mark);
            saveBean.setMark(list_mark);
            // Audio ids -1, -2 and -3 are handled locally through SaveSampleAudio and never reach
            // the presenter; every other id, or a null audioFileBean, goes to saveVoiceTextOrder
            // instead.
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setMark(list_mark);
                showToast("添加标记成功");
                SaveSampleAudio(new Gson().toJson(saveBean), audioFileBean.getAudioId());
                adapter.replaceData(this.list_text);//添加
            } else {
                mPresenter.saveVoiceTextOrder(operaion, orderId, new Gson().toJson(textsOld), new Gson().toJson(saveBean), getContent());
            }
        } else if (operaion == 2) {
            // Only the first mark whose start and end times both match is removed; if none
            // matches, list_mark is unchanged but the save below still runs.
            for (int i = 0; i < list_mark.size(); i++) {
                if (list_mark.get(i).getEndTime().equals(end_time) && list_mark.get(i).getStartTime().equals(start_time)) {
                    list_mark.remove(i);
                    break;
                }
            }
            saveBean.setMark(list_mark);

            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setMark(list_mark);
                orderRealTimeTextNewBean.setMark(list_mark);
                adapter.replaceData(this.list_text);//删除
                showToast("删除标记成功");
                myMarkPop.setui(orderRealTimeTextNewBean);
                SaveSampleAudio(new Gson().toJson(saveBean), audioFileBean.getAudioId());
            } else {
                mPresenter.saveVoiceTextOrder(operaion, orderId, new Gson().toJson(textsOld), new Gson().toJson(saveBean), getContent());
            }
        } else if (operaion == 3) {
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setSetting(setting);
                adapter.setVisibilityName(setting.isIsShowSpeaker());//开启关闭说话人
                adapter.replaceData(this.list_text);
                saveBean.setSetting(setting);
                SaveSampleAudio(new Gson().toJson(saveBean), audioFileBean.getAudioId());
            } else {
                mPresenter.saveVoiceTextOrder(operaion, orderId, new Gson().toJson(textsOld), new Gson().toJson(saveBean), getContent());
            }

        } else if (operaion == 4) {
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setSetting(setting);
                adapter.setVisibilityTime(setting.isIsShowTime());
                adapter.replaceData(this.list_text);//开启关闭时间
                saveBean.setSetting(setting);
                SaveSampleAudio(new Gson().toJson(saveBean), audioFileBean.getAudioId());
            } else {
                mPresenter.saveVoiceTextOrder(operaion, orderId, new Gson().toJson(textsOld), new Gson().toJson(saveBean), getContent());
            }

        } else if (operaion == 5) {
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                orderRealTimeTextNewBean.setRole(list_role);
                orderRealTimeTextNewBean.setText(list_text);
                adapter.replaceData(this.list_text);
                saveBean.setRole(list_role);
                // Unlike the other operations, 5 replaces the filtered textsNew with the full
                // list_text, so the saved text keeps detail and every other field of each entry.
                saveBean.setText(list_text);
                SaveSampleAudio(new Gson().toJson(saveBean), audioFileBean.getAudioId());
            } else {
                mPresenter.saveVoiceTextOrder(operaion, orderId, new Gson().toJson(textsOld), new Gson().toJson(saveBean), getContent());
            }
        } else if (operaion == 6) {
            String json1 = new Gson().toJson(saveBean);
            // The adapter is emptied before the save request is sent, so the list stays blank
            // until something refills it.
            adapter.setNewData(null);
            mPresenter.saveVoiceTextOrder(operaion, orderId, new Gson().toJson(textsOld), new Gson().toJson(saveBean), getContent());
            String json2 = new Gson().toJson(saveBean);
        }
    }

    private void scrollToPlayIndex1(EditText tv) {
        int line;
        float y2 = ((View) tv.getParent()).getY();
        new StringBuilder().append("y2:").append(y2);
        float y = tv.getY() + y2;
        new StringBuilder().append("y:").append(y);
        int scrooly = 0;
        if (currentRealTimeTextBean != null) {
            String string = tv.getText().toString();
            int startIndex = string.indexOf(currentRealTimeTextBean.getSentences());

            if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                scrooly = (int) (y + getTextViewSelectionBottomY(tv, startIndex)) - mRvList.getHeight();
            } else {
                scrooly = (int) (y + getTextViewSelectionBottomY(tv, startIndex)) - mRvList.getHeight();
            }
            // The 500 added here shifts the target so the scroll runs further than the bare
            // difference between the sentence bottom and the list height.
            scrooly = scrooly + 500;
            new StringBuilder().append("scrooly:").append(scrooly);
            new StringBuilder().append("getScrollY():").append(mRvList.getScrollY());
            // A scroll happens only when the current sentence is found in the text (startIndex not
            // -1) and the computed offset is positive and larger than the list's own scroll value.
            if (startIndex != -1 && scrooly > 0) {
                if (scrooly > mRvList.getScrollY()) {
                    mRvList.scrollBy(0, scrooly);
                }
            }
            if (startIndex != -1 && scrooly > 0 && (mRvList.getScrollY() - scrooly) > mRvList.getHeight()) {
                line = scrooly - mRvList.getHeight();
                mRvList.scrollBy(0, line);
            }
            // Scrolling by zero does not move the list, so a negative offset leaves the view where
            // it is here, unlike scrollToPlayIndex2, which scrolls back by the negative amount.
            if (scrooly < 0) {
                mRvList.scrollBy(0, 0);
            }
        }
    }

    private void scrollToPlayIndex2(EditText tv) {
        int line;
        float y2 = ((View) tv.getParent()).getY();
        new StringBuilder().append("y2:").append(y2);
        float y = tv.getY() + y2;
        new StringBuilder().append("y:").append(y);
        int scrooly = 0;
        if (currentRealTimeTextBean != null) {
            String string = tv.getText().toString();
            int startIndex = string.indexOf(currentRealTimeTextBean.getSentences());

            if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                scrooly = (int) (y + getTextViewSelectionBottomY(tv, startIndex)) - mRvList.getHeight();
            } else {
                scrooly = (int) (y + getTextViewSelectionBottomY(tv, startIndex)) - mRvList.getHeight();
            }
            scrooly = scrooly + 500;
            new StringBuilder().append("scrooly:").append(scrooly);
            new StringBuilder().append("getScrollY():").append(mRvList.getScrollY());
            if (startIndex != -1 && scrooly > 0) {
                if (scrooly > mRvList.getScrollY()) {
                    mRvList.scrollBy(0, scrooly);
                }
            }
            if (startIndex != -1 && scrooly > 0 && (mRvList.getScrollY() - scrooly) > mRvList.getHeight()) {
                line = scrooly - mRvList.getHeight();
                mRvList.scrollBy(0, line);
            }
            if (scrooly < 0) {
                // A negative offset scrolls the list upward by that amount, which
                // scrollToPlayIndex1 does not do.
                mRvList.scrollBy(0, scrooly);
            }
        }
    }
    private void scrollToPlayIndex(EditText tv) {
        new StringBuilder().append("isUserTouch:").append(isUserTouch);
        // While the user is touching the list, automatic scrolling to the playing sentence is
        // skipped so it does not fight the user's gesture.
        if (isUserTouch) return;
        int line;
        float y2 = ((View) tv.getParent()).getY();
        new StringBuilder().append("y2:").append(y2);
        float y = tv.getY() + y2;
        new StringBuilder().append("y:").append(y);
        int scrooly = 0;
        if (currentRealTimeTextBean != null) {
            String string = tv.getText().toString();
            int startIndex = string.indexOf(currentRealTimeTextBean.getSentences());

            if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                scrooly = (int) (y + getTextViewSelectionBottomY(tv, startIndex)) - mRvList.getHeight();
            } else {
                scrooly = (int) (y + getTextViewSelectionBottomY(tv, startIndex)) - mRvList.getHeight();
            }
            scrooly = scrooly + 500;
            new StringBuilder().append("scrooly:").append(scrooly);
            new StringBuilder().append("getScrollY():").append(mRvList.getScrollY());
            if (startIndex != -1 && scrooly > 0) {
                if (scrooly > mRvList.getScrollY()) {
                    new StringBuilder().append("scrooly=").append(scrooly);
                    mRvList.scrollBy(0, scrooly);
                }
            }

            if (startIndex != -1 && scrooly > 0 && (mRvList.getScrollY() - scrooly) > mRvList.getHeight()) {
                line = scrooly - mRvList.getHeight();
                new StringBuilder().append("y1=").append(line);
                mRvList.scrollBy(0, line);
            }
        }
    }

    private void search(String keyword) {
        // Counters and the previous/next state are reset before counting, so each search starts
        // from 0/0 with no earlier match selected.
        sum_num = 0;
        click_num = 0;
        setviewhit(mIvPrevious, 2);
        adapter.setKeyword(keyword);
        yellowMarkedContent = searchYellowMarkedContent(keyword);
        // An empty keyword skips counting and hides the counter; no next click is made and the
        // previous/next bar is hidden below.
        if (!keyword.equals("")) {
            // sum_num counts every keyword occurrence across the matching sentences, not the
            // number of sentences; two hits in one sentence add 2.
            for (int i = 0; i < yellowMarkedContent.size(); i++) {
                List<Integer> keywordPositions = getKeywordPositions(yellowMarkedContent.get(i), keyword);
                sum_num = sum_num + keywordPositions.size();
            }
            ll_previous.setVisibility(View.VISIBLE);
            if (sum_num > 0) {
                mTvNum.setVisibility(View.VISIBLE);
                setviewhit(mIvPrevious, 1);
                setviewhit(mIvNext, 1);
            } else {
                mTvNum.setVisibility(View.VISIBLE);
                setviewhit(mIvPrevious, 2);
                setviewhit(mIvNext, 2);
            }
        } else {
            mTvNum.setVisibility(View.GONE);
        }

        mTvNum.setText(click_num + "/" + sum_num);
        temp_pos = -1;
        temp_num = -1;
        temp_currentPosition = -1;

        new StringBuilder().append(yellowMarkedContent.size()).append("");
        if (yellowMarkedContent.size() == 0) {//没有找到任何内容
            adapter.notifyDataSetChanged();
        } else {
            updateYellowMarkedContent(yellowMarkedContent);
        }
        if (!keyword.equals("")) {
            // The programmatic next click jumps to the first match right after the counters are
            // reset to -1.
            mIvNext.performClick();
        } else {
            ll_previous.setVisibility(View.GONE);
        }
    }

    // 查找包含关键词的句子
    private List<String> searchYellowMarkedContent(String query) {
        List<String> matchingSentences = new ArrayList<>();
        for (OrderRealTimeTextNewBean.Text sentence : list_text) {
            String s1 = sentence.getSentences();
            // A null sentence throws here; an empty query matches every sentence because every
            // string contains the empty string.
            if (s1.contains(query)) {
                matchingSentences.add(s1);
            }
        }
        return matchingSentences;
    }

    private void setLlAudioToTxt() {
        if (mLlAudioToTxt.getVisibility() == View.VISIBLE) {
            if (audioFileBean != null) {
                if (audioFileBean.isSwitchPart()) {
                    tvAudioToTitle.setText("高精转写全文");
                } else {
                    tvAudioToTitle.setText("发起高精转写");
                }
            }
            // This package gets its bottom margin on the coordinator layout, others on the list;
            // 55 dp leaves room for the visible bar, 10 dp when it is hidden.
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                setBottomMargin(mCoordinatorLayout, 55);
            } else {
                setBottomMargin(mRvList, 55);
            }
        } else {
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                setBottomMargin(mCoordinatorLayout, 10);
            } else {
                setBottomMargin(mRvList, 10);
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
    }//是否已经显示过会员剩余时长不足的弹框

    private void setIsTime(int position) {
        int time = AppPrefs.getSurplusSwitchTime();
        // The offline transcription limit defaults to 60 when no preference is stored, and is in
        // the same units as dur and the remaining time.
        int offline_transcription_duration = (int) ConfigManager.getPref("offline_transcription_duration", 60);
        new StringBuilder().append("setIsTime=dur=").append(dur).append(",surplusSwitchTime=").append(time);
        if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            if (AppPrefs.isCurrentVip()) {//是会员
                showAudio2TxtSubmitPop(position);
            } else {
                // For this package a non-VIP may submit only when the duration fits both the
                // remaining time and the offline limit; exceeding either one shows the VIP dialog
                // instead.
                if (dur <= time && dur <= offline_transcription_duration) {//时间都满足
                    showAudio2TxtSubmitPop(position);
                } else if (!isShowSubmitPop) {
                    click_vip_postion = "引导弹框_实时转写后发起高精转写";
                    if (!AppPrefs.isCurrentVip() && (dur > time || dur > offline_transcription_duration)) {
                        String str_content1 = "本段音频时长" + TimeFormatUtils.formatDuration(dur) + "，需付费转写";
                        String str_content = str_content1;
                        String str_content2 = "";
                        if (TextUtils.isEmpty(str_content2)) {
                            // The second line names the smaller of the two limits; with zero
                            // remaining time it states that nothing is left. A negative remaining
                            // time matches no branch and leaves the line empty.
                            if (time >= offline_transcription_duration) {
                                str_content2 = "若时长超过" + TimeFormatUtils.formatDuration(offline_transcription_duration) + "，需开通会员";
                            } else if (time < offline_transcription_duration && time > 0) {
                                str_content2 = "若时长超过" + TimeFormatUtils.formatDuration(time) + "，需开通会员";
                            } else if (time == 0) {
                                str_content2 = "您剩余高精转写时长:0秒，需开通会员";
                            }
                        }
                        showVipHitDialog(str_content, true, true, str_content2);
                    }
                } else {
                    isShowSubmitPop = false;
                }
            }

        } else {
            if (AppPrefs.isCurrentVip()) {//是会员
                showAudio2TxtSubmitPop(position);
            } else if (dur <= time) {
                showAudio2TxtSubmitPop(position);
            } else if (!isShowSubmitPop) {
                click_vip_postion = "引导弹框_实时转写后发起高精转写";
                String str_content1 = "本段音频时长" + TimeFormatUtils.formatDuration(dur);
                String str_content2 = "";
                if (TextUtils.isEmpty(str_content2)) {

                    str_content2 = "您剩余高精转写时长：" + TimeFormatUtils.formatDuration(time) +"\n需开通会员";
                }
                showVipHitDialog(str_content1, true, true, str_content2);
            } else {
                isShowSubmitPop = false;
            }
        }
    }
    /**
     * Shorthand that passes false as the fourth argument of the longer overload.
     */
    public static Bundle setParams(AudioFileBean audio_id, int def, String title) {
        return setParams(audio_id, def, title, false);
    }

    private void showAiMaxNumDialog() {
        if (aiMaxNumDialog == null) {
            aiMaxNumDialog = new CommonDialog(this, "您本月VIP-AI功能\n" + "使用次数已达上限 ", "您可以等待下月次数恢复", null, "我知道了");
        }
        aiMaxNumDialog.setLeftVisible(false);
        // The dialog instance is reused, but its listener is set again on every show.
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

    private void showAiNumDialog() {
        if (aiNumDialog == null) {
            aiNumDialog = new ConfirmDialog2(this, "", "取消", "确定");
        }
        // The content is set only when no free uses have been spent or exactly one remains. In any
        // other case the dialog keeps whatever content it had before.
        if (free_max_use_num == free_enable_use_num) {
            aiNumDialog.setContent("AI功能 免费体验剩余：" + free_enable_use_num + "次");
        } else {
            if (free_enable_use_num == 1) {
                String key = "AI功能 免费体验剩余：" + free_enable_use_num + "次";
                String contentStr = String.valueOf(free_enable_use_num);
                // The prefix text contains no digits, so indexOf finds the count itself. For a
                // count of 1, the highlight covers only that character.
                int start = key.indexOf(contentStr);
                int end = start + contentStr.length();
                aiNumDialog.setContentHighlight("AI功能 免费体验剩余：" + free_enable_use_num + "次", start, end);
            }
        }
        // This listener is re-bound on every show, so it always reads the current field values
        // when the button is pressed.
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
                // Audio ids -1, -2 and -3 go through the file's own task code, creating a type "3"
                // task from the current content when none exists. Every other case needs an order
                // detail and uses ai_latest_task_code or orderId.
                if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                    if (TextUtils.isEmpty(audioFileBean.getTask_code())) {
                        mPresenter.createAiTextTask("3", "", "1", getContent());
                    } else {
                        mPresenter.requestAiTextTaskRet("1", audioFileBean.getTask_code());
                    }
                } else {
                    if (voiceTextOrderDetailBean != null) {
                        if (TextUtils.isEmpty(ai_latest_task_code)) {
                            mPresenter.createAiTextTask("1", orderId, "1", "");
                        } else {
                            mPresenter.requestAiTextTaskRet("1", ai_latest_task_code);
                        }
                    }
                }

                aiNumDialog.dismiss();
            }

        });
        aiNumDialog.show();

    }

    private void showAudio2TxtSubmitDialog() {
        if (audio2TxtSubmitDialog == null) {
            audio2TxtSubmitDialog = new Audio2TxtSubmitDialog(this);
        }
        audio2TxtSubmitDialog.setdata(audioFileBean);
        audio2TxtSubmitDialog.show();
    }

    private void setscrollToPosition(final int position1) {
        new StringBuilder().append("执行了setscrollToPosition=").append(position1);
        new StringBuilder().append("itpos=").append(item_position);
        new StringBuilder().append("list_text.size=").append(list_text.size());
        // is_Sliding marks that the scroll was started by code and not by the user.
        is_Sliding = true;

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRvList.getLayoutManager();
        // For long lists, jump straight to 90% of the target and smooth-scroll the rest after 300
        // ms. For example, target 500 jumps to 450 (the cast truncates) and then scrolls 50 rows.
        // With 100 items or fewer, only the smooth scroller is used.
        if (list_text != null && list_text.size() > 100) {
            // 列表较长时先跳到目标附近，再平滑滚动到目标
            int aa = (int) (position1 * 0.9);
            new StringBuilder().append("aa=").append(aa);
            linearLayoutManager.scrollToPosition(aa);


            mLiBase.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRvList.smoothScrollToPosition(position1);
                }
            }, 300);

        } else {
            smoothScroller.setTargetPosition(position1);
            linearLayoutManager.startSmoothScroll(smoothScroller);
        }

    }

    private void setopo(int position) {
        disposable();

        boolean is_find = false;

        // First pass: take the first segment whose [start, end] range contains the playback
        // position, with both ends inclusive. Where one segment ends exactly where the next
        // starts, the earlier one wins. Start and end times must be numeric strings, or parseInt
        // throws.
        for (int v = 0; v < list_text.size(); v++) {

            if (Integer.parseInt(list_text.get(v).getStartTime()) <= position
                    && Integer.parseInt(list_text.get(v).getEndTime()) >= position
            ) {
                item_position = v;
                is_find = true;
                break;
            }
        }
        if (!is_find) {
            boolean isfind = false;
            // Second pass: the position falls in a gap between segments, and the earlier segment v
            // is chosen. If this pass also fails, item_position keeps its previous value, and that
            // old index is still scrolled to.
            for (int v = 0; v < list_text.size(); v++) {
                if (v + 1 < list_text.size()) {
                    if (Integer.parseInt(list_text.get(v).getEndTime()) <= position
                            && Integer.parseInt(list_text.get(v + 1).getStartTime()) >= position
                    ) {
                        item_position = v;
                        isfind = true;
                        break;
                    }
                }
            }
            if (isfind) {//判断是否是相邻的两个item中间的时间
                setscrollToPosition(item_position);
                // isClick_sd marks a pending resync. The delayed check resumes play-time updates
                // only if the flag is still set after 1000 ms and nothing has cleared it in
                // between.
                isClick_sd = true;
                mLiBase.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isClick_sd) {
                            isClick_sd = false;
                            if (ispostionLastFirst()) {
                                if (!isplayTimeUpdata) {
                                    playTimeUpdata(mediaPlayer);
                                    isUserTouch = false;
                                }
                            }
                        }

                    }
                }, 1000);
                new StringBuilder().append("滚动到的位置uuu：").append(item_position);
            } else {//没找到
                setscrollToPosition(item_position);
                isClick_sd = true;
                mLiBase.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (isClick_sd) {
                            isClick_sd = false;
                            if (ispostionLastFirst()) {
                                if (!isplayTimeUpdata) {
                                    playTimeUpdata(mediaPlayer);
                                    isUserTouch = false;
                                }
                            }
                        }
                    }
                }, 1000);
                new StringBuilder().append("滚动到的位置uuuuuuuu：").append(item_position);
            }
        } else {
            setscrollToPosition(item_position);
            isClick_sd = true;
            mLiBase.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isClick_sd) {
                        isClick_sd = false;
                        if (ispostionLastFirst()) {
                            if (!isplayTimeUpdata) {
                                playTimeUpdata(mediaPlayer);
                                isUserTouch = false;
                            }
                        }
                    }

                }
            }, 1000);
            new StringBuilder().append("滚动到的位置u：").append(item_position);
        }

    }

    private void setzd() {

        // The work is posted so the heights are measured after the list has been laid out.
        // audioFileBean must be non-null by the time this runs.
        mRvList.post(new Runnable() {
            @Override
            public void run() {
                new StringBuilder().append("audioFileBean=").append(audioFileBean.getDuration()).append("==").append(dur);
                int scrollViewVisibleHeight = getScrollViewVisibleHeight(mRlCon);
                new StringBuilder().append(scrollViewVisibleHeight).append("");
                int textViewVisibleHeight = getTextViewVisibleHeight(mRlCon, mRvList);
                new StringBuilder().append(textViewVisibleHeight).append("");


                RelativeLayout.LayoutParams mRlLp = (RelativeLayout.LayoutParams) mLlZd.getLayoutParams();
                // scrollViewVisibleHeight / 2 is integer division. Example: visible text 1000 and
                // container 1200 gives half 600 and an excess of 400. That is not under 200, so
                // the top margin is 1000 / 1.7 = 588. An excess under 200 would divide by 1.3
                // instead.
                if (textViewVisibleHeight > (scrollViewVisibleHeight / 2)) {
                    if ((textViewVisibleHeight - (scrollViewVisibleHeight / 2) < 200)) {
                        mRlLp.setMargins(0, new Double(textViewVisibleHeight / 1.3).intValue(), 0, 0);
                        mLlZd.setLayoutParams(mRlLp);
                    } else {
                        mRlLp.setMargins(0, new Double(textViewVisibleHeight / 1.7).intValue(), 0, 0);
                        mLlZd.setLayoutParams(mRlLp);
                    }
                } else {

                    // When the text fills no more than half the container, the bar sits 30 dp
                    // above the text's visible bottom.
                    mRlLp.setMargins(0, textViewVisibleHeight - dip2px(SwitchTextDetailV4Activity.this, 30f), 0, 0);
                    mLlZd.setLayoutParams(mRlLp);
                }

                isfk = true;


                setviewhit(mIvEdit, 2);


                mTvSearch.setVisibility(View.GONE);

            }
        });

    }

    private void setspeed(float aa) {

        try {
            if (mediaPlayer != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When not playing, the new speed is applied and d() is called, and the play
                    // icon is shown. Any exception from the player shows the same "not supported"
                    // toast as pre-M devices.
                    if (mediaPlayer.isPlaying()) {
                        PlaybackParameters playbackParameters = new PlaybackParameters(aa);
                        mediaPlayer.setPlaybackParameters(playbackParameters);
                    } else {
                        PlaybackParameters playbackParameters = new PlaybackParameters(aa);
                        mediaPlayer.setPlaybackParameters(playbackParameters);
                        mediaPlayer.pause();

                        // The icon set depends on the running package name.
                        if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                            mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                            mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);

                        } else {
                            mIvPlayPause.setImageResource(R.mipmap.ic_ad_play);
                            mIvJpPause.setImageResource(R.mipmap.ic_ad_play);
                        }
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

    private void shareTxtOrWord() {
        // shareIndex selects TXT (1), Word (2) or PDF (3). The click is simulated 1 second later,
        // and shareIndex resets to 0 only when that click fires.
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

    private void showAudio2TxtSubmitPop(int type) {
        if (audioFileBean != null) {
            if (!FileUtils.isFileExists(audioFileBean.getFileLocalPath())) {
                showToast(getResources().getString(R.string.toast_file_exist));
                return;
            }
            if (audioFileBean.getDuration() == 0) {
                showToast("音频文件异常");
                return;
            }
            // A configured value of 0 turns the re-transcription limit off. With a value of 2, the
            // file is blocked once it has 3 successful transcriptions.
            int againSwitchTextNum = (int) ConfigManager.getPref("again_to_text_number", 0);
            if (againSwitchTextNum > 0 && audioFileBean.getSwitchTextNumSuccess() >= (againSwitchTextNum + 1)) {
                showToast("该音频超出转写次数");
                return;
            }
        }

        int maxTime = AppPrefs.getVoiceTextMaxTime();
        new StringBuilder().append("maxtime:").append(maxTime);
        // Checks run in order: file exists, non-zero duration, retry limit, duration limit, then
        // size limit. The first one that fails returns before the popup is built.
        if ((audioFileBean != null && audioFileBean.getDuration() > maxTime)) {
            showSplitHitDialog();
            return;
        }
        int maxSize = AppPrefs.getAudioFileSizeLimit();
        new StringBuilder().append("maxsize:").append(maxSize);
        // The size limit is in MB and is compared in bytes. For example, 50 becomes 52,428,800.
        // The multiplication is done in int.
        if ((audioFileBean != null && audioFileBean.getFileSize() > maxSize * 1024 * 1024)) {
            showOverSizeDialog(audioFileBean.getFileLocalPath(), audioFileBean.getTitle());
            return;
        }
        MobclickAgent.onEvent(this, "Zhtj_FileDetailFunction_ZX");
        if (audio2TxtSubmitPop == null) {
            audio2TxtSubmitPop = new Audio2TxtSubmitPop(SwitchTextDetailV4Activity.this, 1);
        }
        // Type 1 always uses speaker mode 1. Other types use mode 2 only when onoff is "on".
        if(type==1){
            audio2TxtSubmitPop.setAudioDetailSpeaker(1);
        }else {
            if(onoff.equals("on")){
                audio2TxtSubmitPop.setAudioDetailSpeaker(2);
            }else {
                audio2TxtSubmitPop.setAudioDetailSpeaker(1);
            }
        }

        if (audioFileBean != null) {
            audio2TxtSubmitPop.setIsRewrite(audioFileBean.isIs_Rewrite());
            audio2TxtSubmitPop.setData(audioFileBean);
        } else if (voiceTextOrderDetailBean != null) {
            audio2TxtSubmitPop.setIsRewrite(true);
            audio2TxtSubmitPop.setVoiceTextOrderDetailBeanData(voiceTextOrderDetailBean);
        } else {
            showToast("没有找到文件");
        }
        audio2TxtSubmitPop.showPopupWindow();
        showLangSelectV1Pop(type);
    }

    /**
     * 在段首连续点击两次删除时，将当前段落合并到上一段
     */

    private void setdel(int Selection, int itempostion, EditText mEtSearch) {

        new StringBuilder().append("Selection=").append(Selection);
        if (Selection == 0) {
            if (itempostion > 0) {
                if (!isExit) {
                    isExit = true;
                    showToast("连续点击删除按钮，合并段落");
                    // After 2000 ms this message reaches handleMessage, which resets isExit. That
                    // closes the double-press window.
                    handler.sendEmptyMessageDelayed(0, 2000);//2秒
                } else {
                    isExit = false;
                    hideSoftInput(mEtSearch);
                    // Merging runs only when 0 < itempostion < list_text.size(). The removed
                    // paragraph's sentences go after the previous paragraph's, the previous one
                    // takes its end time, and the detail lists join in the same order. A null
                    // detail list on either side counts as empty.
                    if (list_text != null) {
                        if (list_text.size() > itempostion) {

                            new StringBuilder().append("当前的：").append(itempostion);
                            new StringBuilder().append("上一段的文字：").append(list_text.get(itempostion - 1).getSentences());

                            new StringBuilder().append("合并段的文字：").append(list_text.get(itempostion).getSentences());

                            list_text.get(itempostion - 1).setSentences(list_text.get(itempostion - 1).getSentences() + list_text.get(itempostion).getSentences());
                            new StringBuilder().append("合成后的文字：").append(list_text.get(itempostion - 1).getSentences());
                            list_text.get(itempostion - 1).setEndTime(list_text.get(itempostion).getEndTime());

                            List<OrderRealTimeTextNewBean.Text.Detail> bb = new ArrayList<>();

                            if (list_text.get(itempostion - 1).getDetail() != null) {
                                bb.addAll(list_text.get(itempostion - 1).getDetail());

                            }

                            if (list_text.get(itempostion).getDetail() != null) {
                                bb.addAll(list_text.get(itempostion).getDetail());

                            }

                            list_text.get(itempostion - 1).setDetail(bb);
                            // The removal has to come after all reads of
                            // list_text.get(itempostion). Removing first would shift the next
                            // paragraph into that index.
                            list_text.remove(itempostion);
                            adapter.replaceData(list_text);

                        }
                    }
                }
            }

        }


    }


    /**
     * The dialog is built once and reused. Its listener is set again on every call, so only the
     * latest handlers run.
     */
    private void showCancelHitDialog() {
        if (cancelHitDialog == null) {
            cancelHitDialog = new TitleDialog(this,
                    "文件正在处理", "确定要取消吗？", "暂不", "确定");
        }
        cancelHitDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                // Choosing not to cancel shows the progress dialog again, because it stays hidden
                // behind this prompt.
                cancelHitDialog.dismiss();
                progressDialog.show();
            }

            @Override
            public void rightBtn() {
                // Closes both dialogs, detaches the presenter's view, then stops the running
                // ffmpeg job. Dropping the view first means late callbacks from the cancelled job
                // have nothing to update.
                progressDialog.dismissDialog();
                cancelHitDialog.dismiss();
                mPresenter.detachView();
                FFmpeg.cancel();
            }
        });
        cancelHitDialog.show();
    }

    /**
     * 选择导出内容
     */
    private void showAudioImportHitPop(String type,String pdfUrl) {
        // Fresh data and callbacks go into the pop-up on every call, so a reused instance never
        // keeps a stale transcript or stale export type.
        if (audioImportHitPop == null) {
            audioImportHitPop = new AudioImportHitPop(this);
        }
        audioImportHitPop.setui(setting,list_text,mTvFileTitle.getText().toString());
        audioImportHitPop.setAi(keyword,full_text,chapter);
        audioImportHitPop.setOnClickListener(new AudioImportHitPop.OnClickListener() {


            @Override
            public void tv_import(boolean isQuestion, boolean noTime, boolean noQuestionAll, String name_edit, boolean noSummary, boolean noTheme, boolean noChapter) {
                // Builds the export text from the checkboxes. If the result is empty, no file is
                // written, but the pop-up still closes.
                String word=setword(isQuestion,noTime,noQuestionAll, noSummary, noTheme, noChapter);
                if (type.equals("txt")){
                    if (!TextUtils.isEmpty(word)){
                        mPresenter.saveAsTxtFile(AppConfig.EXPROT_TEXT, name_edit,word);
                    }
                }else  if (type.equals("word")){
                    if (!TextUtils.isEmpty(word)){
                        mPresenter.saveAsDocxFromTemplate(AppConfig.EXPROT_TEXT,name_edit,word);
                    }
                }else if (type.equals("pdf")){
                    if (!TextUtils.isEmpty(word)){
                        mPresenter.saveAsPdfWithFont(AppConfig.EXPROT_TEXT,name_edit,word,pdfUrl);
                    }
                }

                audioImportHitPop.dismiss();
                // Drops the reference after dismiss so the next export builds a new pop-up. This
                // check is always true here, because dismiss was just called on the same field.
                if (audioImportHitPop!=null){
                    audioImportHitPop=null;
                }

            }

            @Override
            public void tv_name(TextView tvFileTitle) {

                showReNameDialog("文件名称",
                        tvFileTitle.getText().toString(), tvFileTitle);
            }


        });
        audioImportHitPop.showPopupWindow();
    }



    /**
     * 导出/分享 弹框
     */
    private void showAudioSharePop() {
        // Each opening starts with a public link. onPrivateUrl switches it to private until the
        // next opening.
        is_private = "0";
        if (audioSharePop == null) {
            audioSharePop = new AudioShareExportPop(this);
        }
        audioSharePop.setFileAudioFnType(Is_deduct_texttime);
        audioSharePop.setOnItemClickListener(new AudioShareExportPop.OnItemClickListener() {
            @Override
            public void onShareWx() {
                // The integers passed to uploadAndShareUrl pick the share target: 1 WeChat, 2 QQ,
                // 3 QR code, 4 copy link, 5 more, 6 Moments. They do not follow the order of the
                // menu.
                uploadAndShareUrl(1);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "微信"));
            }

            @Override
            public void onShareQQ() {
                uploadAndShareUrl(2);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "QQ"));

            }

            @Override
            public void onShareQrCode() {
                uploadAndShareUrl(3);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "二维码"));
            }

            @Override
            public void onShareUrl() {
                uploadAndShareUrl(4);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "复制链接"));
            }

            @Override
            public void onShareFriendCircle() {
                uploadAndShareUrl(6);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "微信朋友圈"));

            }

            @Override
            public void onShareMore() {
                uploadAndShareUrl(5);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "更多"));

            }

            @Override
            public void onShareVideo() {
                // The variable is assigned and then overwritten, and its value is never read. The
                // bundle below uses name directly.
                String currentOutPutFileName = AppPaths.EXPORT_DIR;
                currentOutPutFileName = name;
                // A null audioFileBean means the audio exists only at playUrl. It is downloaded
                // first, and downloadUsed sends the rest of the work on after the download.
                if (audioFileBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_for_path",
                            audioFileBean.getFileLocalPath());
                    bundle.putString("KEY_FOR_NAME",
                            name);
                    ActivityRouter.openCreateVideo(SwitchTextDetailV4Activity.this, bundle);
                } else {
                    downloadUsed = 3;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareFiles"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "生成视频"));
            }

            @Override
            public void onSharePC() {
            }

            @Override
            public void onShareSave() {
                if (audioFileBean != null) {
                    showExportAuidoPopup(audioFileBean);
                } else {
                    downloadUsed = 2;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareFiles"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导至手机"));

            }


            @Override
            public void onShareTxt() {
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareDocuments"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出TXT"));

                click_vip_postion = "引导弹框_分享文档【导出文字】";
                // Every text export checks in this order: job still running, then empty content.
                // When content is empty and status is not 4, setIsTime(1) is called after the
                // prompt to transcribe.
                if (status == 1|| status ==2 || status == 3) {
                    showToast("请等待转写结果");
                    return;
                }
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("没有可分享的文本");
                    } else {
                        showToast("请先转写当前音频");
                        setIsTime(1);
                    }
                    return;
                }
                mPresenter.submitOrRequestPermission(mLlContainerTxt);
            }

            @Override
            public void onShareZm(View llShareZm) {
                if (status == 1|| status ==2 || status == 3) {
                    showToast("请等待转写结果");
                    return;
                }
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("没有可分享的文本");
                    } else {
                        showToast("请先转写当前音频");
                        setIsTime(1);
                    }
                    return;
                }
                mPresenter.saveSrtToFile(list_text,mTvFileTitle.getText().toString());
            }

            @Override
            public void onSharePdf(View llSharePdf) {
                if (status == 1|| status ==2 || status == 3) {
                    showToast("请等待转写结果");
                    return;
                }
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("没有可分享的文本");
                    } else {
                        showToast("请先转写当前音频");
                        setIsTime(1);
                    }
                    return;
                }
                mPresenter.submitOrRequestPermission(mLlContainerPdf);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareDocuments"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出PDF"));
            }

            @Override
            public void onShareWord() {
                if (status == 1|| status ==2 || status == 3) {
                    showToast("请等待转写结果");
                    return;
                }
                // Unlike TXT, the Word click is logged before the empty-content check, so it is
                // counted even when that check blocks the export.
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareDocuments"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出word"));
                click_vip_postion = "引导弹框_分享文档【导出文字】";
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("没有可分享的文本");
                    } else {
                        showToast("请先转写当前音频");
                        setIsTime(1);
                    }
                    return;
                }
                mPresenter.submitOrRequestPermission(mLlContainerWord);
            }

            @Override
            public void onShareFile() {
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareFiles"
                        , EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "音频文件"));
                if (audioFileBean != null) {
                    // The copy goes to the export directory, named from the title plus the
                    // extension of the local file. For example, title "a" and local file "x.mp3"
                    // give "<exportDir>a.mp3". An existing file with that name is whatever
                    // copyFile leaves behind.
                    String currentOutputFileName = AppStoragePaths.getExportDir() +
                            audioFileBean.getTitle() + "." +
                            StringUtils.getAudioExtension(new File(audioFileBean.getFileLocalPath()).getName());
                    app.util.FileUtils.copyFile(audioFileBean.getFileLocalPath(), currentOutputFileName);
                    ShareUtils.shareFile(SwitchTextDetailV4Activity.this, currentOutputFileName);
                } else {
                    downloadUsed = 1;
                    mPresenter.downloadImagePreview(playUrl, name);
                }

            }

            @Override
            public void onShareFileWx() {
                if (audioFileBean != null) {
                    ShareHelper.shareFile(SwitchTextDetailV4Activity.this, audioFileBean.getTitle(),
                            audioFileBean.getFileLocalPath(), SHARE_MEDIA.WEIXIN);
                } else {
                    downloadUsed = 5;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
            }

            @Override
            public void onShareFileQQ() {
                if (audioFileBean != null) {
                    ShareHelper.shareFile(SwitchTextDetailV4Activity.this, audioFileBean.getTitle(),
                            audioFileBean.getFileLocalPath(), SHARE_MEDIA.QQ);
                } else {
                    downloadUsed = 6;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
            }

            @Override
            public void onPrivateUrl() {
                is_private = "1";
            }
        });
        audioSharePop.showPopupWindow();
    }

    /**
     * 双击内容 弹框
     */
    private void showDoubleClickPop(int x, int y, String startTime, String endTime) {
        if (doubleClickPop == null) {
            doubleClickPop = new DoubleClickPop(this);
        }
        if (audioFileBean!=null){
            // Audio ids -1, -2 and -3 hide the edit entry. The isEidt branch below always sets
            // visibility afterwards, which overrides this.
            if (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3) {
                doubleClickPop.settv_edit_visi(false);

            }
        }
        if (isEidt) {
            doubleClickPop.settv_edit_visi(false);
        } else {
            doubleClickPop.settv_edit_visi(true);
        }

        doubleClickPop.setOnItemChildClickListener(new DoubleClickPop.OnDoubleClickPopChildClickListener() {
            @Override
            public void clickBj(int seekBarProgress) {
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction"
                        , EventKeys.toMap("Um_Key_Function", "添加标记"));

                // startTime and endTime are passed on as given. The first argument 1 selects
                // adding a mark.
                savaData(1, startTime, endTime);

                doubleClickPop.dismiss();
            }

            @Override
            public void clickCopy() {
                // startTime and endTime must be integer strings, as must the times on every
                // segment and detail. Otherwise parseInt throws. The first detail whose range
                // holds the tapped span is copied. The break only leaves the inner loop, so a
                // later segment that also matches can copy again and replace the clipboard.
                for (OrderRealTimeTextNewBean.Text text : list_text) {
                    if (Integer.parseInt(startTime) >= Integer.parseInt(text.getStartTime()) && Integer.parseInt(endTime) <= Integer.parseInt(text.getEndTime())) {
                        for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                            if (Integer.parseInt(startTime) >= Integer.parseInt(detail.getStartTime()) && Integer.parseInt(endTime) <= Integer.parseInt(detail.getEndTime())) {
                                String text1 = detail.getSentences();
                                // An empty sentence stops the search in this segment but copies
                                // nothing and shows no toast.
                                if (!TextUtils.isEmpty(text1)) {
                                    //获取剪贴板管理器：
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 创建普通字符型ClipData
                                    ClipData mClipData = ClipData.newPlainText("", text1);
                                    // 将ClipData内容放到系统剪贴板里。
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

            @Override
            public void clickedit() {
                // Uses the existing click handler of the edit button, so both entry points go
                // through the same edit path.
                mIvEdit.performClick();
                doubleClickPop.dismiss();
            }
        });
        doubleClickPop.showPopupWindow(x, y);

    }

    private void showDoubleSpeedPop() {
        // A new popup is built only when none is kept. The speed handler drops the reference after
        // a pick, so the next open builds again and setui sees the new speed_pos.
        if (doubleSpeedPop == null) {
            doubleSpeedPop = new DoubleSpeedPop(this);
            doubleSpeedPop.setui(speed_pos);
        }
        // The listener is set on every show, so a popup that is kept still writes to this
        // instance's fields.
        doubleSpeedPop.setOnItemClickListener(new DoubleSpeedPop.OnItemClickListener() {
            @Override
            public void onSpeed(int position, DoubleSpeedBean bean) {
                speed_pos = position;
                mTvPlaySd.setText(bean.getName());
                setspeed(bean.getCode());
                doubleSpeedPop.dismiss();
                if (null != doubleSpeedPop) {
                    doubleSpeedPop = null;
                }
            }
        });
        doubleSpeedPop.showPopupWindow();
    }

    private void showExportAuidoPopup(AudioFileBean audioFileBean) {
        // Built once and then refilled through resetData, so later calls show the bean passed in,
        // not the first one.
        if (exportAuidoPopup == null) {
            exportAuidoPopup = new ExportAuidoPopup(this, audioFileBean, AppConfig.EXPROT_BASE_PATH);
            exportAuidoPopup.setPopupGravity(Gravity.BOTTOM);
        } else {
            exportAuidoPopup.resetData(audioFileBean);
        }

        exportAuidoPopup.showPopupWindow();
    }

    private void showExportDialog(final AudioFileBean audioFileBean, final String path) {
        if (exportHitDialog == null) {
            exportHitDialog = new TitleDialog(this,
                    getResources().getString(R.string.dialog_title_export),
                    "导出位置：\n" + AppPaths.EXPORT_DIR, null, "确认");
        }

        // The dialog is built once but the listener is replaced on every call, because it captures
        // this call's audioFileBean and path.
        exportHitDialog.setOnDialogClickListener(new TitleDialog.TitleDialogListener() {
            @Override
            public void leftBtn() {
                exportHitDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String mPath = AppPaths.EXPORT_DIR;
                FileUtils.createOrExistsDir(mPath);
                // With no bean, the name comes from the source path. For "/x/a.mp3" the target is
                // exportDir + "a.mp3" + "." + "mp3", which gives "a.mp3.mp3".
                if (audioFileBean == null) {
                    mPath = mPath + new File(path).getName() + "" + "." + StringUtils.getAudioExtension(path);
                    boolean isSuccess = FileUtils.copy(path, mPath);
                    if (isSuccess) {
                        showToast("导出成功");
                    }
                } else {
                    // With a bean, the title names the file. Title "memo" with a local path ending
                    // in ".mp3" gives exportDir + "memo.mp3". On a failed copy no toast is shown,
                    // but the dialog still closes.
                    mPath = mPath + audioFileBean.getTitle() + "" + "." + StringUtils.getAudioExtension(audioFileBean.getFileLocalPath());
                    boolean isSuccess = FileUtils.copy(audioFileBean.getFileLocalPath(), mPath);
                    if (isSuccess) {
                        showToast("导出成功");
                    }
                }
                exportHitDialog.dismiss();
            }
        });

        exportHitDialog.show();
    }

    private void showFileListAudioExportDialog() {
        if (fileListAudioExportDialog == null) {
            fileListAudioExportDialog = new FileListAudioExportDialog(this);
        }

        // Each branch either copies the local file or, for remote audio, sets downloadUsed and
        // hands playUrl and name to the presenter.
        fileListAudioExportDialog.setOnItemClickListener(new FileListAudioExportDialog.OnItemClickListener() {

            @Override
            public void onDownloadMore(View view) {//分享文件按钮
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "音频文件"));
                if (audioFileBean != null) {
                    showLoadingDialog();
                    // The copy runs off the main thread. Dismissing the loading dialog and
                    // starting the share intent must go back through runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The target is the export dir + title + "." + the extension of the
                            // local file name. A file with that name is overwritten by the copy,
                            // so sharing twice reuses one path.
                            String outpath = AppStoragePaths.getExportDir() + audioFileBean.getTitle() + "." + StringUtils.getAudioExtension(new File(audioFileBean.getFileLocalPath()).getName());
                            app.util.FileUtils.copyFile(audioFileBean.getFileLocalPath(), outpath);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ShareUtils.shareFile(SwitchTextDetailV4Activity.this, outpath);
                                }
                            });
                        }
                    }).start();
                } else {
                    downloadUsed = 7;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
            }

            @Override
            public void onDownloadPhoto(View view) {//导出手机按钮
                if (audioFileBean != null) {
                    // The path argument is empty because the bean branch of showExportDialog never
                    // reads it.
                    showExportDialog(audioFileBean, "");
                    fileListAudioExportDialog.dismiss();
                } else {
                    downloadUsed = 4;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
            }

            @Override
            public void onDownloadQQ(View view) {//分享QQ
                if (audioFileBean != null) {
                    showLoadingDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String fileName = audioFileBean.getTitle() + "." + StringUtils.getAudioExtension(new File(audioFileBean.getFileLocalPath()).getName());
                            String outpath = AppStoragePaths.getExportDir() + fileName;
                            app.util.FileUtils.copyFile(audioFileBean.getFileLocalPath(), outpath);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ShareUtils.shareFileToPackage(SwitchTextDetailV4Activity.this, outpath, ShareUtils.QQ_PACKAGE);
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
            public void onDownloadWx(View view) {//分享微信
                if (audioFileBean != null) {
                    showLoadingDialog();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String fileName = audioFileBean.getTitle() + "." +  StringUtils.getAudioExtension(new File(audioFileBean.getFileLocalPath()).getName());
                            String outpath = AppStoragePaths.getExportDir() + fileName;
                            app.util.FileUtils.copyFile(audioFileBean.getFileLocalPath(), outpath);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                    ShareUtils.shareFileToPackage(SwitchTextDetailV4Activity.this, outpath, ShareUtils.WECHAT_PACKAGE);
                                }
                            });
                        }
                    }).start();
                } else {
                    downloadUsed = 5;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
            }
        });

        fileListAudioExportDialog.show();
    }

    private void showFileListAudioSharePop() {
        if (audioFileBean != null) {
            // For audio ids -1, -2 and -3 the bean takes the folder name and id saved in AppPrefs
            // before sharing.
            if (-1 == audioFileBean.getAudioId() || -2 == audioFileBean.getAudioId() || -3 == audioFileBean.getAudioId()) {
                audioFileBean.setFolderName(AppPrefs.getCurFolderName());
                audioFileBean.setFolderId(AppPrefs.getCurFolderId());
            }
        }

        // A new share popup is made on every open so it picks up the current Is_deduct_texttime
        // through setFileAudioFnType.
        if (null != fileListAudioSharePop) {
            fileListAudioSharePop = null;
        }
        fileListAudioSharePop = new FileListAudioSharePop(this);
        fileListAudioSharePop.setFileAudioFnType(Is_deduct_texttime);
        fileListAudioSharePop.setOnItemClickListener(new FileListAudioSharePop.OnItemClickListener() {
            @Override
            public void onShareCt() {
                // This handler only warns while transcription is running. It has no other effect
                // in any state.
                if (status == 1 || status == 2 || status == 3) {
                    showToast("请等待转写结果");
                }
            }

            @Override
            public void onShareTxt() {
                if (status == 1 || status == 2 || status == 3) {
                    showToast("请等待转写结果");
                    return;
                }
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出TXT"));
                click_vip_postion = "引导弹框_分享文档【导出文字】";
                // The empty-text check comes after the status check, so status 4 here means the
                // transcription finished with no text.
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("没有可分享的文本");
                    } else {
                        showToast("请先转写当前音频");
                        // setIsTime(1) is called only when there is no text and the status is not
                        // 4.
                        setIsTime(1);
                    }
                } else {
                    // The container view picks the format: txt here, pdf and word below.
                    mPresenter.submitOrRequestPermission(mLlContainerTxt);
                }
            }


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
            public void onShareZm() {
                if (status == 1 || status == 2 || status == 3) {
                    showToast("请等待转写结果");
                    return;
                }

                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("没有可分享的文本");
                    } else {
                        showToast("请先转写当前音频");
                        setIsTime(1);
                    }
                } else {
                    // Subtitles are built from list_text, not getContent(). The non-empty check
                    // above covers only the content string.
                    mPresenter.saveSrtToFile(list_text, mTvFileTitle.getText().toString());
                }
            }

            @Override
            public void onSharePdf() {
                if (status == 1 || status == 2 || status == 3) {
                    showToast("请等待转写结果");
                    return;
                }

                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("没有可分享的文本");
                    } else {
                        showToast("请先转写当前音频");
                        setIsTime(1);
                    }
                } else {
                    mPresenter.submitOrRequestPermission(mLlContainerPdf);
                    // The PDF event is logged only after the submit call, so it is skipped when
                    // the text is empty.
                    MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出PDF"));
                }
            }

            @Override
            public void onShareWord() {
                if (status == 1 || status == 2 || status == 3) {
                    showToast("请等待转写结果");
                    return;
                }
                // Unlike TXT, the word event is logged before the empty-text check, so it is also
                // sent when nothing is exported.
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareDocuments", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "导出word"));
                click_vip_postion = "引导弹框_分享文档【导出文字】";
                if (TextUtils.isEmpty(getContent())) {
                    if (status == 4) {
                        showToast("没有可分享的文本");
                    } else {
                        showToast("请先转写当前音频");
                        setIsTime(1);
                    }
                } else {
                    mPresenter.submitOrRequestPermission(mLlContainerWord);
                }
            }

            @Override
            public void onShareFile() {
                showFileListAudioExportDialog();
            }

            @Override
            public void onShareVideo() {
                // path and fileName are not read below. The route passes the local path and name
                // in the bundle under "key_for_path" and "KEY_FOR_NAME".
                String path = AppPaths.SHARE_EXPORT_PATH;
                String fileName = name;
                if (audioFileBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_for_path", audioFileBean.getFileLocalPath());
                    bundle.putString("KEY_FOR_NAME", name);
                    ActivityRouter.openCreateVideo(SwitchTextDetailV4Activity.this, bundle);
                } else {
                    downloadUsed = 3;
                    mPresenter.downloadImagePreview(playUrl, name);
                }
                // This event is logged for both the local and the download branch.
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareFiles", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "生成视频"));
            }
        });

        fileListAudioSharePop.showPopupWindow();
    }

    /**
     * The dialog is created once, so name_f sets the title only on the first call. The text and
     * listener are reset on every call, so confirming always writes to the switch_text_name passed
     * most recently.
     */
    private void showReNameDialog(String name_f, String item_name, TextView switch_text_name) {
        if (inputDialog == null) {
            inputDialog = new InputDialog(mActivity, name_f, null, null);
        }

        inputDialog.getInputEdit().setText(item_name);

        inputDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                inputDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String trimmedString = inputDialog.getInputEdit().getTrimmedString();

                // Blank or whitespace-only input keeps the dialog open and leaves the name
                // unchanged.
                if (TextUtils.isEmpty(trimmedString)) {
                    showToast("输入不能为空");
                    return;
                }

                switch_text_name.setText(trimmedString);
                inputDialog.dismiss();
            }
        });
        inputDialog.show();
    }

    /**
     * Reuses one pop-up and refreshes its data, so later calls share the instance and its state.
     */
    private void showQrCodeSharePop(String audioPath, String userId, String id, String inoutEncoding, String url) {
        if (qrCodeSharePop == null) {
            qrCodeSharePop = new QrCodeSharePop(this, audioPath, userId, id, inoutEncoding, url);
        } else {
            qrCodeSharePop.updateData(audioPath, userId, id, inoutEncoding, url);
        }

        qrCodeSharePop.showPopupWindow();
    }

    private void showProgressDialog(int progress, String s) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // Caps progress at 100. For example, 120 is shown as 100; values below 0 pass through
        // unchanged.
        progress = progress >= 100 ? 100 : progress;
        progressDialog.setProgress(progress);
        progressDialog.setTitle(s);
        progressDialog.setContent("请不要离开当前页面");
        progressDialog.setLeftText("处理中");
        // Closing the progress dialog asks for confirmation through the cancel prompt instead of
        // closing directly.
        progressDialog.setOnClickCloseListener(new ProgressDialog.ProgressCloseListener() {
            @Override
            public void onClickClose() {
                showCancelHitDialog();
            }
        });

        // 取消提示框显示时不再弹出进度框
        if (cancelHitDialog != null) {
            // While the cancel prompt is open, progress updates still refresh the dialog's values
            // but do not show it again. This keeps it from covering the prompt.
            if (cancelHitDialog.isShowing()) {

            } else {
                progressDialog.show();
            }
        } else {
            progressDialog.show();
        }

    }

    private void showMoreSettingPop() {
        if (moreSettingPop == null) {
            moreSettingPop = new MoreSettingPop(this);
        }
        // setting must be non-null here. Both switch callbacks read it and write it back before
        // saving.
        moreSettingPop.setui(setting);
        moreSettingPop.setOnClickListener(new MoreSettingPop.OnClickListener() {
            @Override
            public void setting_size() {
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "字体设置"));
                ShowEditSizeNewPop();
                moreSettingPop.dismiss();
            }

            @Override
            public void name_switch(ImageView iv_switch) {
                if (setting.isIsShowSpeaker()) {
                    MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "关闭说话人"));

                    iv_switch.setImageResource(cn.misatix.imagetotext.module_real_time_asr.R.mipmap.ic_ad_off);
                    setting.setIsShowSpeaker(false);
                } else {
                    MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "显示说话人"));

                    iv_switch.setImageResource(cn.misatix.imagetotext.module_real_time_asr.R.mipmap.ic_ad_on);
                    setting.setIsShowSpeaker(true);
                }
                // Saves the new speaker-visibility flag with save code 3 after the icon and flag
                // are updated.
                savaData(3, "", "");

            }

            @Override
            public void time_switch(ImageView iv_switch) {
                if (setting.isIsShowTime()) {
                    iv_switch.setImageResource(cn.misatix.imagetotext.module_real_time_asr.R.mipmap.ic_ad_off);
                    setting.setIsShowTime(false);
                    MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "关闭时间码"));

                } else {
                    iv_switch.setImageResource(cn.misatix.imagetotext.module_real_time_asr.R.mipmap.ic_ad_on);
                    setting.setIsShowTime(true);
                    MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "显示时间码"));

                }
                // Saves the new time-code flag with save code 4.
                savaData(4, "", "");

            }
        });
        moreSettingPop.showPopupWindow();

    }

    private void showMyMarkPop() {
        if (myMarkPop == null) {
            myMarkPop = new MyMarkPop(this);
        }
        myMarkPop.setui(orderRealTimeTextNewBean);
        myMarkPop.setOnItemClickListener(new MyMarkPop.OnItemClickListener() {
            @Override
            public void onDel(String start, String s, int position) {
                // Removing the only remaining mark closes the list, because it would otherwise be
                // empty.
                if (list_mark != null && list_mark.size() == 1) {
                    myMarkPop.dismiss();
                }
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "取消标记"));

                savaData(2, start, s);
            }

            @Override
            public void onPreview(String start, String end, String s) {


                // Selects the first text item whose time range fully contains the mark. If none
                // does, item_position keeps its previous value. Times must be integer strings, or
                // parseInt throws NumberFormatException.
                for (int i = 0; i < list_text.size(); i++) {
                    if (Integer.parseInt(list_text.get(i).getStartTime()) <= Integer.parseInt(start) && Integer.parseInt(list_text.get(i).getEndTime()) >= Integer.parseInt(end)) {
                        item_position = i;
                        break;
                    }
                }

                setDoubleClick(null,start,end);

                myMarkPop.dismiss();
            }
        });
        myMarkPop.showPopupWindow();
    }

    private void showSpeackSplitNumSelectPop() {
        if (splitSelectPop == null) {
            splitSelectPop = new SpeakerSplitSelectPop(this);
        }
        // Reset before showing, so a cancel from an earlier session does not suppress the dismiss
        // handling this time.
        isqx = false;
        // langBean_offline must already be set. The language pop-up's subit stores it before
        // calling this method.
        splitSelectPop.setMaxNum(langBean_offline.getEngine_speaker_diarization_count());
        splitSelectPop.setTvAutoVi(langBean_offline.getEngine_is_support_auto_speakerdiarization() == 1);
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
                // A cancel brings back the language pop-up that was hidden with alpha 0, so the
                // user can choose again.
                isqx = true;
                if (audio2TxtSubmitPop != null) {
                    if (langSelectV1Pop != null) {
                        langSelectV1Pop.getContentView().setAlpha(1);
                    }
                }
                splitSelectPop.dismiss();
            }
        });
        splitSelectPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // After a submit, the dismiss also closes the submit pop-up and the language
                // pop-up, which ends the whole flow. After a cancel, both stay open.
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


    private void showFileListAudioUrlExportDialog() {
        // A new dialog is built on every call, so the current is_private value is always applied.
        if (fileListAudioUrlExportDialog != null) {
            fileListAudioUrlExportDialog = null;
        }
        fileListAudioUrlExportDialog = new FileListAudioUrlExportDialog(this);
        fileListAudioUrlExportDialog.setVisi(Integer.parseInt(is_private));
        fileListAudioUrlExportDialog.setOnItemClickListener(new FileListAudioUrlExportDialog.OnItemClickListener() {
            @Override
            public void onDownloadWx(View view) {
                uploadAndShareUrl(1);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "微信"));
            }

            @Override
            public void onDownloadPyq(View view) {
                uploadAndShareUrl(6);
            }

            @Override
            public void onDownloadQQ(View view) {
                uploadAndShareUrl(2);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "QQ"));
            }

            @Override
            public void onDownloadRwm(View view) {
                uploadAndShareUrl(3);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "二维码"));
            }

            @Override
            public void onDownloadCopyUrl(View view) {
                uploadAndShareUrl(4);
                MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_Click_ShareLink", EventKeys.toMap("Um_Key_ClickPosition", "详情页", "Um_Key_Type", "复制链接"));
            }

            @Override
            public void onDownloadMore(View view) {
                uploadAndShareUrl(5);
            }
        });
        fileListAudioUrlExportDialog.show();
    }

    /**
     * type 1 submits right after a language is chosen. type 2 first asks for a speaker count. The
     * step number shown is 2 or 3 to match.
     */
    private void showLangSelectV1Pop(final int type) {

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
            public void subit(LanguageListBean.OnlyOffline.LanguageSelfCodeList langBean_offline) {

                if (langBean_offline != null) {
                    SwitchTextDetailV4Activity.this.langBean_offline = langBean_offline;
                    // Moves the chosen language to the front of the cached list for category 3.
                    LanguageConfigHelper.prependCachedLanguage(3, langBean_offline.getLanguage_self_code());

                    if (type == 1) {
                        if (audio2TxtSubmitPop != null) {
                            // -1 is passed as the speaker count because this path does not split
                            // speakers.
                            audio2TxtSubmitPop.subit(SwitchTextDetailV4Activity.this.langBean_offline, 1, -1);
                        }
                        langSelectV1Pop.dismiss();

                    } else {
                        // The pop-up is hidden rather than dismissed. Dismissing it would trigger
                        // its dismiss listener and close the submit pop-up.
                        langSelectV1Pop.getContentView().setAlpha(0);
                        showSpeackSplitNumSelectPop();
                    }
                }

            }
        });

        // Whenever the language pop-up closes, the submit pop-up closes with it.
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


    private void showLangSelectV1TightTranslatePop(final int multiSpeaker, final LanguageListBean languageListBean, String positive, String string) {


        if (langSelectV1TranslatePop != null) {
            langSelectV1TranslatePop = null;
        }
        langSelectV1TranslatePop = new LangSelectV1TightTranslatePop(this);


        langSelectV1TranslatePop.bindLanguages(multiSpeaker, languageListBean.getOnly_translate(), positive, string, true);

        langSelectV1TranslatePop.setOnLangSelectListener(new LangSelectV1TightTranslatePop.LangSelectListener() {
            @Override
            public void onLangSelect(int multiSpeaker, LanguageListBean.OnlyTranslate.LanguageSelfCodeList bean_tra) {

                langSelectV1TranslatePop.dismiss();
                langBean_tra = bean_tra;

                // Only multiSpeaker 2 opens a translation screen. Other values just dismiss the
                // pop-up and store the selection.
                if (multiSpeaker == 2) {
                    LanguageConfigHelper.prependCachedLanguage(2, bean_tra.getLanguage_self_code());
                    // Files with an audio id are translated by id. Otherwise the current text
                    // content is passed directly.
                    if (audioFileBean != null && audioFileBean.getAudioId() != null) {
                        String s = String.valueOf(audioFileBean.getAudioId());
                        startActivity(TranslateV1Activity.class, TranslateV1Activity.setParams(name, langBean_tra.getLanguage_name(), langBean_tra.getLanguage_self_code(), "" + s));
                    } else {
                        startActivity(TranslateActivity.class, TranslateActivity.setParams(name, langBean_tra.getLanguage_name(), langBean_tra.getLanguage_self_code(), getContent()));
                    }
                }
            }
        });
        langSelectV1TranslatePop.showPopupWindow();
    }

    private void showOverSizeDialog( String audioPath, String title) {
       // Limits are read on every call, but the message text is fixed when the dialog is first
       // built, so later changes to the limits are not shown.
       int  VOICE_TEXT_MAX_TIME = AppPrefs.getVoiceTextMaxTime();
        int AUDIO_FILE_SIZE_LIMIT =  AppPrefs.getAudioFileSizeLimit();
        if (overSizeDialog == null) {
            // The hour figure uses integer division: 18000 seconds gives 5 hours, and 5400 gives
            // 1.
            overSizeDialog = new TitleDialog(this,
                    "仅支持转写"+AUDIO_FILE_SIZE_LIMIT+"MB及"+VOICE_TEXT_MAX_TIME/3600+"小时内的音频，建议压缩后再转写",
                    "压缩后生成新音频，不会对原音频造成影响", "取消", "去压缩");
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
                mPresenter.convertAudioAsync(audioPath, title);
            }
        });
        overSizeDialog.show();
    }

    private void showLiveMaxHitDialog() {
        if (liveMaxHitDialog == null) {
            liveMaxHitDialog = new LiveVipMaxTimeDialog(this);
        }
        // Saving does nothing here; the dialog only informs the user.
        liveMaxHitDialog.setListener(new LiveVipMaxTimeDialog.SubmitListener() {
            @Override
            public void onSave() {
            }
        });
        liveMaxHitDialog.show();
    }

    private void showSaveHitDialog() {
        if (saveHitDialog == null) {
            saveHitDialog = new RealTimeSaveHitDialog(this);
        }
        saveHitDialog.setContent("编辑尚未保存,是否保存?");
        saveHitDialog.setListener(new RealTimeSaveHitDialog.SubmitListener() {
            @Override
            public void onCancel() {
                // Cancel leaves the screen and discards unsaved edits.
                finish();
            }

            @Override
            public void onSave() {
                // Save code 6 stores the pending edits.
                savaData(6, "", "");
            }
        });
        saveHitDialog.show();
    }


    private void showUploadAndShareDialog(AudioFileBean audioFileBean) {
        // Both branches need the file to fit in the remaining cloud space. VIP users only get a
        // toast, while non-VIP users get the upgrade prompt. The upload runs only when the space
        // check passes.
        if (AppPrefs.isCurrentVip() && !AppPrefs.hasSurplusMemoryAbove(audioFileBean.getFileSize())) {
            showToast(getResources().getString(R.string.toast_cloud_not_enough));
        } else if (!AppPrefs.isCurrentVip() && !AppPrefs.hasSurplusMemoryAbove(audioFileBean.getFileSize())) {
            // This source tag is set before the dialog is shown so that onGoVip can report where
            // the purchase page was entered from.
            click_vip_postion = "引导弹框_分享链接云端空间不足";
            showVipHitDialog("扩大云端空间", false, true, "你的云端空间不足，开通会员\n云端空间扩大至5GB");
        } else {
            mPresenter.uploadAudioFile(audioFileBean, is_private);

        }
    }

    private void showTransLangPop() {
        if (transLangPop == null) {
            transLangPop = new TransLangPop(this);
        }
        transLangPop.setListLang(listLang);
        // Files without an audio id take a different language handler from files that have one.
        if (audioFileBean == null || audioFileBean.getAudioId() == null) {
            transLangPop.setOnLangSelectListener((s, s2) -> onShowTransLangPop0(s, s2));
        } else {
            transLangPop.setOnLangSelectListener((s, s2) -> onShowTransLangPop1(s, s2));
        }
        transLangPop.showPopupWindow();
    }

    /**
     * The popup is created once and reused. Its data and listener are reset on every call, so it
     * always reflects the current lists and positions.
     */
    private void showSpeakerNamePop(int item_position, int chileposition) {
        if (speakerNamePop == null) {
            speakerNamePop = new SpeakerNamePop(SwitchTextDetailV4Activity.this);
        }
        speakerNamePop.setui(list_role, list_text, item_position, chileposition);
        // Above API 29 the keyboard is forced visible for the name input; on older versions the
        // window pans instead.
        if (Build.VERSION.SDK_INT > 29) {
            speakerNamePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            speakerNamePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        speakerNamePop.setOnClickListener(new SpeakerNamePop.OnClickListener() {
            @Override
            public void save(int position, int po, String name, Boolean all) {
                // The speaker save handler. position indexes list_role and po indexes list_text.
                // Picking the name the text already has changes nothing, so it returns before the
                // lists are changed or saved.
                new StringBuilder().append("==").append(po).append("==").append(name).append("==").append(all).toString();
                if (name.equals(list_text.get(po).getSpeakerName()))
                    return;
                boolean isexist = false; //判断是否是新角色
                int sid = 0;
                // Speaker names are matched exactly and case-sensitively. The first role with that
                // name supplies the id, so duplicate names resolve to the earliest role.
                for (int i = 0; i < list_role.size(); i++) {
                    if (list_role.get(i).getSpeakerName().equals(name)) {
                        isexist = true;
                        sid = list_role.get(i).getSpeakerId();
                        new StringBuilder().append(sid).append("").toString();
                        break;
                    }
                }
                // all renames every text of the speaker; otherwise only the text at po changes.
                if (all) {
                    if (isexist) {
                        // The old id is read before the loop because the loop overwrites the
                        // speaker id of the text at po as well.
                        int old_sid = list_text.get(po).getSpeakerId();
                        for (int j = 0; j < list_text.size(); j++) {
                            new StringBuilder().append(list_text.get(j).getSpeakerId()).append("==").append(old_sid).toString();
                            if (list_text.get(j).getSpeakerId() == old_sid) {
                                list_text.get(j).setSpeakerId(sid);
                                list_text.get(j).setSpeakerName(name);
                            }
                        }
                        // Merging into an existing role drops the role at position. This assumes
                        // position is the role that the old id belonged to, so no text still
                        // points at it.
                        list_role.remove(position);
                    } else {
                        for (int j = 0; j < list_text.size(); j++) {
                            // This compares against the id of the text at po on each pass. It
                            // works because this branch changes only names, never ids.
                            if (list_text.get(j).getSpeakerId() == list_text.get(po).getSpeakerId()) {
                                list_text.get(j).setSpeakerName(name);
                            }
                        }
                        list_role.get(position).setSpeakerName(name);
                    }
                } else {
                    if (isexist) {
                        list_text.get(po).setSpeakerName(name);
                        list_text.get(po).setSpeakerId(sid);
                    } else {
                        // counts texts of this speaker, stopping once a second one is found
                        int count = 0;
                        // Scanning stops at two matches because the only question is whether the
                        // speaker owns any text other than po.
                        for (int i = 0; i < list_text.size(); i++) {
                            if (list_text.get(i).getSpeakerId() == list_text.get(po).getSpeakerId()) {
                                count++;
                                if (count == 2) {
                                    break;
                                }
                            }
                        }
                        // When other texts share the speaker, the text at po is split off into a
                        // new role. That role gets a fresh id and a color not yet used by any
                        // role.
                        if (count > 1) {
                            OrderRealTimeTextNewBean.Role role = new OrderRealTimeTextNewBean.Role();
                            String bg_color = "";
                            for (int c = 0; c < colors.length; c++) {
                                boolean is_exist = false;
                                for (int i = 0; i < list_role.size(); i++) {
                                    if (colors[c].equals(list_role.get(i).getBgColor())) {
                                        is_exist = true;
                                    }
                                }
                                if (!is_exist) {
                                    bg_color = colors[c];
                                    role.setBgColor(bg_color);
                                    break;
                                }
                            }
                            // All eight colors are already taken, so a random one is reused and
                            // two roles may share a color.
                            if (bg_color.equals("")) {
                                bg_color = colors[new Random().nextInt(colors.length)];
                                role.setBgColor(bg_color);
                            }

                            // The new id is one above the current maximum, so it cannot collide
                            // with an existing role id.
                            int sid2 = getMax() + 1;
                            role.setSpeakerName(name);
                            role.setSpeakerId(sid2);

                            list_role.add(role);
                            list_text.get(po).setSpeakerId(sid2);
                            list_text.get(po).setSpeakerName(name);
                            list_text.get(po).setBgColor(bg_color);
                        } else { //只剩一个直接修改
                            list_text.get(po).setSpeakerName(name);
                            list_role.get(position).setSpeakerName(name);
                        }
                    }
                }
                // The edit is persisted before the popup closes, whichever branch ran.
                savaData(5, "", "");
                speakerNamePop.dismiss();
            }
        });
        speakerNamePop.showPopupWindow();
    }

    private void updateDisposable() {
        if (updateDisposable != null && !updateDisposable.isDisposed()) {
            updateDisposable.dispose();
        }
    }

    private void updateDb() {
        try {
            new StringBuilder().append("updateDb=").append(audioFileBean.getSwitchTextStatus()).append("==").append(status).toString();
            // The record is written and the list refreshed only when the status changed or the
            // file is not yet marked shown. This avoids a database write and a list event on every
            // call. Failures are only printed.
            if (status != audioFileBean.getSwitchTextStatus() || audioFileBean.getShowStatus() != 1) {
                audioFileBean.setSwitchTextStatus(status);
                audioFileBean.setShowStatus(1);
                audioFileBean.setIs_deduct_texttime(Is_deduct_texttime);

                DBAudioFileUtils.updateAudioFileBean(audioFileBean);
                RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startTimer() {
        // Any earlier timer is disposed first, so at most one update timer runs at a time.
        updateDisposable();
        // The first tick fires after 10 seconds, then every 10 seconds until disposed.
        updateDisposable = Observable.interval(10000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onStartTimer(aLong));

    }

    /**
     * One dialog instance is reused. Content, visibility and listener are reassigned on each call,
     * so earlier settings never carry over.
     */
    private void showVipHitDialog(String content, boolean submitVisible, boolean hitVisible, String hit) {
        MobclickAgent.onEvent(this, "Zhtj_FileDetailFunction_VIP");
        if (vipHitDialog == null) {
            vipHitDialog = new LiveVipHitDialog(this);
        }
        vipHitDialog.setContent(content);
        vipHitDialog.setSubmitVisible(submitVisible);
        vipHitDialog.setSubmitText("我知道了");
        vipHitDialog.setHittext(hit);
        vipHitDialog.setHitVisible(hitVisible);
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
                // The click event is logged only when a source tag has been set.
                if (!TextUtils.isEmpty(click_vip_postion)) {
                    MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", click_vip_postion));
                }
                ActivityRouter.openVipCombo(SwitchTextDetailV4Activity.this);
            }
        });
        vipHitDialog.show();

    }

    private void showSpeakerSplitVipDialog() {
        if (splitVipHitDialog == null) {
            splitVipHitDialog = new SpeakerSplitVipHitDialog(this);
        }
        splitVipHitDialog.show();
    }

    private void showSplitHitDialog() {
        int voicetext_max_time = AppPrefs.getVoiceTextMaxTime();
        int audio_file_size_limit = AppPrefs.getAudioFileSizeLimit();
        // The limit is stored in seconds and shown in whole hours using integer division. For
        // example, 18000 becomes 5 and 5400 becomes 1.
        String content = "仅支持转写" + audio_file_size_limit + "MB及" + voicetext_max_time / 3600 + "小时内的音频，建议分割后再转写";
        // The dialog is built once, so its text comes from the limits read on the first call.
        // Later changes to the limits do not appear in it.
        if (splitHitDialog == null) {
            splitHitDialog = new TitleDialog(this, content, "分割后生成新音频，不会对原音频造成影响", "取消", "去分割");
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
                // Choosing to split hands the file's local path and title to the presenter.
                mPresenter.repairAudio(audioFileBean.getFileLocalPath(), audioFileBean.getTitle());
            }
        });
        splitHitDialog.show();
    }

    private void startTimerAiOrder(int delayMillis) {
        // The AI order timer is replaced in the same way, so repeated calls never stack timers.
        // delayMillis is used as both the first delay and the period.
        aiupdateDisposable();
        aiupdateDisposable = Observable.interval(delayMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onStartTimerAiOrder(aLong));

    }

    /**
     * Toggles playback. One package name uses its own play and pause icons; all others share the
     * default set.
     */
    private void startplay() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                    mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                } else {
                    mIvPlayPause.setImageResource(R.mipmap.ic_ad_play);
                    mIvJpPause.setImageResource(R.mipmap.ic_ad_play);
                }
                mediaPlayer.pause();
                disposable();
            } else {
                if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                    mIvPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);
                    mIvJpPause.setImageResource(R.mipmap.ic_rt_pause_zld);
                } else {
                    mIvPlayPause.setImageResource(R.mipmap.ic_ad_paue);
                    mIvJpPause.setImageResource(R.mipmap.ic_ad_paue);
                }
                // Playback starts only after preparation. Until then the icons go back to play and
                // a loading toast is shown, so the button does not look like it is playing.
                if (isPrepare) {
                    mediaPlayer.play();
                    playTimeUpdata(mediaPlayer);
                    // The current item row takes focus. The row may not be laid out, so a null
                    // view is skipped.
                    LinearLayout Layout1 = (LinearLayout) adapter.getViewByPosition(item_position, R.id.li_base_item);
                    if (null != Layout1) {
                        Layout1.setFocusable(true);
                        Layout1.setFocusableInTouchMode(true);
                        Layout1.requestFocus();
                    }
                } else {
                    if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                        mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                        mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    } else {
                        mIvPlayPause.setImageResource(R.mipmap.ic_ad_play);
                        mIvJpPause.setImageResource(R.mipmap.ic_ad_play);
                    }
                    showToast("音频正在加载中，请稍等...");
                }
            }
        } else {
            if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                mIvPlayPause.setImageResource(R.mipmap.ic_rt_pause_zld);
                mIvJpPause.setImageResource(R.mipmap.ic_rt_pause_zld);
            } else {
                mIvPlayPause.setImageResource(R.mipmap.ic_ad_paue);
                mIvJpPause.setImageResource(R.mipmap.ic_ad_paue);
            }
            if (isPrepare) {
                mediaPlayer.play();
                playTimeUpdata(mediaPlayer);
                LinearLayout Layout1 = (LinearLayout) adapter.getViewByPosition(item_position, R.id.li_base_item);
                if (null != Layout1) {
                    Layout1.setFocusable(true);
                    Layout1.setFocusableInTouchMode(true);
                    Layout1.requestFocus();
                }
            } else {
                showToast("音频正在加载中，请稍等...");
            }
        }
    }


    public void getAiResult(String type, String path) {
        // Without a latest task code there is nothing to fetch, so the popup opens with whatever
        // keyword, full_text and chapter already hold.
        if (TextUtils.isEmpty(ai_latest_task_code)) {
            showAudioImportHitPop(type, path);
        } else {
            getAiTextTaskRet("1,2,3", ai_latest_task_code, type, path);
        }
    }

    public void getAiTextTaskRet(String data_type, String task_code, String type, String path) {
        io.reactivex.disposables.CompositeDisposable compositeDisposable_ = new io.reactivex.disposables.CompositeDisposable();
        compositeDisposable_.add(DataManager.getInstance().getAiTextTaskRet(data_type, task_code).compose(RxResponseUtils.singleIoMainTransformer()).compose(RxResponseUtils.unwrapResponse()).subscribeWith(new BaseObserver<AiTextTaskRetBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(AiTextTaskRetBean response1) {
                // Task status 3 is the only one whose AI results are read, and each of keyword,
                // full text and chapter overview is stored as JSON only when its is_launch is 2;
                // the popup opens whatever the outcome.
                if (response1 != null && response1.getTask_status() == 3) {
                    if (response1.getAidata() != null && response1.getAidata().getKeyword() != null && response1.getAidata().getKeyword().getIs_launch() == 2) {
                        keyword = new Gson().toJson(response1.getAidata().getKeyword().getTxtcontent());
                    }
                    if (response1.getAidata() != null && response1.getAidata().getFull_text_abstract() != null && response1.getAidata().getFull_text_abstract().getIs_launch() == 2) {
                        full_text = new Gson().toJson(response1.getAidata().getFull_text_abstract().getTxtcontent());
                    }
                    if (response1.getAidata() != null && response1.getAidata().getChapter_overview() != null && response1.getAidata().getChapter_overview().getIs_launch() == 2) {
                        chapter = new Gson().toJson(response1.getAidata().getChapter_overview().getTxtcontent());
                    }
                }
                showAudioImportHitPop(type, path);
            }
        }));
    }

    @Override
    public void initEventAndData() {
        String ai_fn = (String) ConfigManager.getPref("ai_fn", "");
        String signle_task_max_char = (String) ConfigManager.getPref("SIGNLE_TASK_MAX_CHAR", "");
        if (!TextUtils.isEmpty(ai_fn)) {
            try {
                JSONObject jsonObject = new JSONObject(ai_fn);
                all_ai = jsonObject.optString("all");
                p1_ai = jsonObject.optString("p1");
                p2_ai = jsonObject.optString("p2");
                p3_ai = jsonObject.optString("p3");
            } catch (JSONException e) {
                all_ai = "off";
                p1_ai = "off";
                p2_ai = "off";
                p3_ai = "off";
                // Falls back to "off" for every switch, then rethrows, so malformed ai_fn JSON
                // still crashes initialisation.
                throw new RuntimeException(e);
            }
        } else {
            all_ai = "off";
            p1_ai = "off";
            p2_ai = "off";
            p3_ai = "off";
        }
        if (!TextUtils.isEmpty(signle_task_max_char)) {
            try {
                JSONObject jsonObject = new JSONObject(signle_task_max_char);
                // optInt gives 0 when "value" is missing; the 120000 default is only set in the
                // catch just before the rethrow, and an empty pref leaves the field at 0.
                signle_task_max_char_num = jsonObject.optInt("value");
            } catch (JSONException e) {
                signle_task_max_char_num = 120000;
                throw new RuntimeException(e);
            }
        }


        // rl_switch_txt1 and mTvSwitchTxt1 must already be bound, which initToolbar does through
        // initView before this runs.
        String audio_detail_speaker_fn = (String) ConfigManager.getPref("audio_detail_speaker_fn", "");

        if (!TextUtils.isEmpty(audio_detail_speaker_fn)) {
            try {
                JSONObject jsonObject = new JSONObject(audio_detail_speaker_fn);
                onoff = jsonObject.optString("onoff");
                zx_title = jsonObject.optString("title");
                if (onoff.equals("on")) {
                    rl_switch_txt1.setVisibility(View.VISIBLE);
                } else {
                    rl_switch_txt1.setVisibility(View.GONE);
                }
                mTvSwitchTxt1.setText(zx_title);
            } catch (JSONException e) {
                onoff = "off";
                rl_switch_txt1.setVisibility(View.GONE);
                throw new RuntimeException(e);

            }
        } else {
            onoff = "off";
            rl_switch_txt1.setVisibility(View.GONE);

        }
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        showLoadingCustomMsgDialog("音频加载中");
        mPresenter.requestSupportLanguage();
        // The 500 ms delay lets the first layout finish before the dialog opens.
        if (isShowMaxHit) {
            mTvFileTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLiveMaxHitDialog();
                }
            }, 500);

        }
        // Height is read in a posted runnable because it is 0 until the first layout pass.
        mliTitle.post(new Runnable() {
            @Override
            public void run() {
                linearLayoutHeight = mliTitle.getHeight();
            }
        });
        initUi();
        initevent();
        initOnlyTranslate();
        // SNAP_TO_START places the target item at the top of the list when it is scrolled to.
        smoothScroller = new LinearSmoothScroller(SwitchTextDetailV4Activity.this) {
            @Override
            public int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START; // 这里决定滚动的位置，SNAP_TO_START 表示滚动到顶部
            }
        };

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_txt_detail_v4;
    }

    @Override
    public void initToolbar() {

        StatusBarUtils.setStatusBarColor(SwitchTextDetailV4Activity.this, getWindow(), R.color.bg_white, R.color.bg_white);
        changStatusDark(true);
        initView();
        // getBundleData runs after initView, so the views exist when the bundle values are
        // applied.
        getBundleData();

    }

    @Override
    public void inject() {

        if (mPresenter == null) {
            mPresenter = new AudioFilePresenter();
        }
    }

    private void updateUi() {

        mTvFileTitle.setText(name);
        // Both branches set the same state, so copy and translate start enabled for every user
        // before the status switch.
        if(AppPrefs.isCurrentVip())
        {
            setviewhit(mLlContainerCopy, 1);
            setviewhit(mLlContainerTrans, 1);
        }else{
            setviewhit(mLlContainerCopy, 1);
            setviewhit(mLlContainerTrans, 1);
        }

        // Statuses used here: 0 waiting, 5 failed, 4 success; anything else, including in
        // progress, shows the refresh state with copy and translate disabled.
        switch (status) {
            case 0:
                // 待转化
                mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                mLlAudioToTxt.setVisibility(View.GONE);
                mTvSwitchSx.setVisibility(View.GONE);
                mTvSwitchTxt.setVisibility(View.VISIBLE);
                if (onoff.equals("on")) {
                    rl_switch_txt1.setVisibility(View.VISIBLE);
                }
                mTvSwitchTxt.setText("去转文字");
                mTvSwitchTxt1.setText(zx_title);
                mTvFailMsg.setText("音频文件已经准备就绪...");

                mRvList.setVisibility(View.GONE);
                // 初始化交互在禁用 操作
                setviewhit(mIvEdit, 2);
                mTvSearch.setVisibility(View.GONE);
                mIvMore.setVisibility(View.GONE);
                mTvMark.setVisibility(View.VISIBLE);
                mTvMark.setAlpha(0.6f);
                setviewhit(mLlContainerCopy, 4);
                setviewhit(mLlContainerTrans, 4);
                break;
            case 5:
                // 失败
                mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                mLlAudioToTxt.setVisibility(View.GONE);
                mTvSwitchSx.setVisibility(View.GONE);
                mTvSwitchTxt.setVisibility(View.VISIBLE);
                if (onoff.equals("on")) {
                    rl_switch_txt1.setVisibility(View.VISIBLE);
                }
                mTvSwitchTxt.setText("去转文字");
                mTvSwitchTxt1.setText(zx_title);
                mTvFailMsg.setText("转写失败，请重新发起转写");

                mRvList.setVisibility(View.GONE);
                // 初始化交互在禁用 操作
                setviewhit(mIvEdit, 2);
                mTvSearch.setVisibility(View.GONE);
                mIvMore.setVisibility(View.GONE);
                mTvMark.setVisibility(View.VISIBLE);
                mTvMark.setAlpha(0.6f);
                setviewhit(mLlContainerCopy, 4);
                setviewhit(mLlContainerTrans, 4);
                break;
            case 4:
                // 成功
                updateDisposable();
                mRvList.setVisibility(View.VISIBLE);
                setviewhit(mIvEdit, 1);
                mTvSearch.setVisibility(View.VISIBLE);
                mIvMore.setVisibility(View.VISIBLE);
                mTvMark.setVisibility(View.VISIBLE);
                mTvMark.setAlpha(1f);

                // Partly transcribed files show the audio-to-text bar; the same analytics event is
                // sent twice in this branch.
                if (audioFileBean != null && audioFileBean.getIsSwitchPart()) {
                    MobclickAgent.onEvent(SwitchTextDetailV4Activity.this,"Zhtj_FileDetailFunction_ZZ");
                    mLlContainerStartSwitch.setVisibility(View.GONE);
                    mLlAudioToTxt.setVisibility(View.VISIBLE);
                    setLlAudioToTxt();
                    MobclickAgent.onEvent(SwitchTextDetailV4Activity.this,"Zhtj_FileDetailFunction_ZZ");
                } else {
                    mLlContainerStartSwitch.setVisibility(View.GONE);
                    mLlAudioToTxt.setVisibility(View.GONE);
                    setviewhit(mIvEdit, 1);
                    mTvSearch.setVisibility(View.VISIBLE);
                }

                setviewhit(mLlContainerCopy, 1);
                setviewhit(mLlContainerTrans, 1);
                break;
            default:
                // 其他状态(包括转写中)
                mLlContainerStartSwitch.setVisibility(View.VISIBLE);
                mLlAudioToTxt.setVisibility(View.GONE);
                mRvList.setVisibility(View.GONE);
                mTvSwitchTxt.setText("刷新");
                mTvSwitchTxt1.setText("刷新");
                mTvFailMsg.setText("正在努力转写，请稍候...");

                setviewhit(mIvEdit, 2);
                mTvSearch.setVisibility(View.GONE);
                mIvMore.setVisibility(View.GONE);
                mTvMark.setVisibility(View.VISIBLE);
                mTvMark.setAlpha(0.6f);
                mTvSwitchSx.setVisibility(View.VISIBLE);
                mTvSwitchTxt.setVisibility(View.GONE);
                rl_switch_txt1.setVisibility(View.GONE);
                setviewhit(mLlContainerCopy, 4);
                setviewhit(mLlContainerTrans, 4);
                break;
        }
    }


    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before the int cast so the value rounds to nearest; 10 dp at density 2.75 gives
        // 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch anywhere hides the AI tip before normal dispatch continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mRlAiTis.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updateYellowMarkedContent(List<String> yellowMarkedContentList) {
        currentPosition = 0;
        // This check only resets an index that is already 0, so the get below still throws on an
        // empty list_text.
        if (list_text.size() <= 0) {
            currentPosition = 0;
        }

        String sentence = list_text.get(currentPosition).getSentences();
        // yellowMarkedContent is the field, not the list passed in, so the argument is never read
        // here.
        if (yellowMarkedContent.contains(sentence)) {
            // 设置RecyclerView中ViewHolder的黄色高亮状态
            adapter.setCurrentPosition(currentPosition);
        } else {
            // With no later match, currentPosition stays at 0 and the adapter's highlight keeps
            // its previous value.
            int nextMatchPosition = getNextMatchPosition(currentPosition);
            if (nextMatchPosition != -1) {
                currentPosition = nextMatchPosition;
                adapter.setCurrentPosition(currentPosition);
            }
        }
        adapter.notifyDataSetChanged(); // 刷新数据集以更新RecyclerView

        ll_previous.setVisibility(View.VISIBLE);
    }


    public int getMax() {
        if (list_role != null && list_role.size() > 0) {

            // Starting from MIN_VALUE keeps negative speaker ids correct; an empty or null role
            // list returns -1.
            int maxNumber = Integer.MIN_VALUE;
            for (int i = 0; i < list_role.size(); i++) {
                if (list_role.get(i).getSpeakerId() > maxNumber) {
                    maxNumber = list_role.get(i).getSpeakerId();
                }
            }
            return maxNumber;
        }
        return -1;
    }



    public void SaveSampleAudio(String jsonData, long audioId) {
        // Only ids -1 to -3 are saved; any other id is ignored, and GetSampleAudio returns "" for
        // it.
        if (audioId == -1) {
            ConfigManager.putPref("SampleAudio1", jsonData);
        } else if (audioId == -2) {
            ConfigManager.putPref("SampleAudio2", jsonData);
        } else if (audioId == -3) {
            ConfigManager.putPref("SampleAudio3", jsonData);
        }
    }

    public String GetSampleAudio(long audioId) {
        if (audioId == -1) {
            return (String) ConfigManager.getPref("SampleAudio1", "");
        } else if (audioId == -2) {
            return (String) ConfigManager.getPref("SampleAudio2", "");
        } else if (audioId == -3) {
            return (String) ConfigManager.getPref("SampleAudio3", "");
        }
        return "";
    }


    public OrderRealTimeTextNewBean.Text.Detail getCurrentRealTimeTextBean(int position) {
        List<OrderRealTimeTextNewBean.Text.Detail> detail = list_text.get(currentPosition).getDetail();
        int num = 0;
        for (int i = 0; i < detail.size(); i++) {
            // Walks the details of the sentence at currentPosition, not at the argument, adding
            // each detail's sentence length until the running total reaches the character offset;
            // with lengths 4, 6 and 5, offset 8 falls in the second detail and offset 20 returns
            // null.
            num = num + detail.get(i).getSentences().length();
            if (num >= position) {
                return detail.get(i);
            }
        }
        return null;
    }

    public int getScollYDistance() {
        int position = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvList.getLayoutManager();
        position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        // Assumes every row has the height of the first visible row; with rows of varied height
        // the result is only an estimate, for example third row visible, 100 px rows and top at
        // -40 gives 2*100+40 = 240.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    public int getScrollViewVisibleHeight(RelativeLayout scrollView) {
        int scrollViewHeight = scrollView.getHeight();
        int[] location = new int[2];
        scrollView.getLocationOnScreen(location);
        int visibleHeight;
        Display display = getWindowManager().getDefaultDisplay();

        Point size = new Point();

        display.getSize(size);
        // Caps the height at the part of the screen below the view's top edge; a 1200 px view
        // starting at y=900 on a 1920 px screen gives 1020.
        visibleHeight = Math.min(scrollViewHeight, size.y - location[1]);
        return visibleHeight;
    }


    public int getTextViewVisibleHeight(RelativeLayout scrollView, RecyclerView tv) {

        Rect rect = new Rect();

        scrollView.getHitRect(rect); // 获取容器在父布局中的区域

        Rect textViewRect = new Rect();

        tv.getGlobalVisibleRect(textViewRect); // 获取列表在屏幕上的可见区域

        // The list's global rect is clipped by the container's hit rect, which is in the parent's
        // coordinates, so the two only line up when that parent sits at the screen origin.
        if (textViewRect.top < rect.top) {

            textViewRect.top = rect.top; // 顶部超出容器时，调整顶部位置

        }

        if (textViewRect.bottom > rect.bottom) {

            textViewRect.bottom = rect.bottom; // 底部超出容器时，调整底部位置

        }
        return textViewRect.height(); // 返回裁剪后的可见高度

    }

    private void vibrate() {
        // Devices without a vibrator skip this; API 26 and above need a VibrationEffect, older
        // ones take a plain duration of 50 ms.
        if (vibrator.hasVibrator()) { // 判断设备是否支持震动
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(50);
            }
        }
    }

    @Override
    public void closeWheelProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }

    }

    private void uploadAndShareUrl(int index) {
        // Sharing needs a login; otherwise the login screen opens and nothing is requested.
        if (!AppPrefs.isLoggedIn()) {
            showToast("请先登录");
            ActivityRouter.openLogin(SwitchTextDetailV4Activity.this);
            return;
        }
        this.shareUrlIndex = index;
        // Without a local bean, the share uses the order and cloud ids taken from the bundle.
        if (audioFileBean == null) {
            mPresenter.requestWebpageUrl(1, orderId, voiceCloudId, "", "", is_private, "");
            return;
        }
        // The negative ids -1, -2 and -3 mark the built-in sample audios, the same ids
        // SaveSampleAudio stores; their share request sends the positive index 1 to 3 in place of
        // is_private.
        if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
            mPresenter.requestWebpageUrl(4, "", "", "", "", Math.abs(audioFileBean.getAudioId()) + "", "");
            return;
        }
        if (audioFileBean != null && audioFileBean.getSwitchTextStatus() > 0) {
            // Cases 1 and 2 fall through to 3, and 5 does the same, so every status except 4 sends
            // a type 3 request and returns at once.
            switch (audioFileBean.getSwitchTextStatus()) {
                case 1:

                case 2:

                case 3:
                    mPresenter.requestWebpageUrl(3, "", audioFileBean.getServerFileId(), "", "", is_private, "");
                    return;
                // A finished transcription shares by order id and server file id.
                case 4:
                    mPresenter.requestWebpageUrl(1, audioFileBean.getSwitchTextOrderId(), audioFileBean.getServerFileId(), "", "", is_private, "");
                    return;
                case 5:
                    mPresenter.requestWebpageUrl(3, "", audioFileBean.getServerFileId(), "", "", is_private, "");
                    return;
            }
        }
        // A file already uploaded with a server id is shared directly; one still queued for upload
        // only gets a toast, and one with no local path cannot be uploaded.
        if (audioFileBean != null && audioFileBean.getFileType() == 1 && audioFileBean.getUploadCloudStatus() == 1 && !TextUtils.isEmpty(audioFileBean.getServerFileId())) {
            mPresenter.requestWebpageUrl(3, "", audioFileBean.getServerFileId(), "", "", is_private, "");
        } else if (audioFileBean != null && DBUploadQueneUtil.checkRepetitionSubmit(audioFileBean.getAudioId())) {
            showToast("该音频正在上传中，请稍等片刻后再发起分享");
        } else if (audioFileBean != null && TextUtils.isEmpty(audioFileBean.getFileLocalPath())) {
            showToast("文件异常");
        } else {
            showUploadAndShareDialog(audioFileBean);
        }
    }

    @Override
    public void onClick(View v) {
        if (isFastRepeatClick()) {
            return;
        }
        if (v.getId() == R.id.iv_finsh) {
            if (isEidt) {
                showSaveHitDialog();
            } else {
                finish();
            }
            // Playback is handled after finish or the save dialog, so leaving the page in either
            // case leaves the player stopped when P() holds.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } else if (v.getId() == R.id.fl_slyy) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_just_floating", false);
            startActivity(RealTimeAsrV1Activity.class, bundle);
        } else if (v.getId() == R.id.iv_slyy) {
            mFlSlyy.setVisibility(View.GONE);
        } else if (v.getId() == R.id.iv_edit) {
            // Editing needs text and no AI run in progress, because the AI panel is switched into
            // its result view while editing.
            if (getContent().equals("")) {
                showToast("没有可编辑的文本");
                return;
            }
            if (isAiLoading) {
                showToast("AI生成中，请等待完成后操作");
                return;
            }
            mIvTopAi.setVisibility(View.GONE);

            if (list_ai_str == null || list_ai_str.size() == 0) {
                mLiAi.setVisibility(View.GONE);
            } else {
                mLiAi.setVisibility(View.VISIBLE);
                mLiAitis.setVisibility(View.GONE);
                mLlAiLoading.setVisibility(View.GONE);
                mLlRv.setVisibility(View.VISIBLE);
            }

            isEidt = true;
            // The edit flag is pushed to the adapter and the data is rebound, so every row redraws
            // in edit mode.
            adapter.setisEidt(true);
            adapter.replaceData(list_text);
            setviewhit(mIvEdit, 2);
            mTvSearch.setVisibility(View.GONE);
            mIvMore.setVisibility(View.GONE);
            mTvSave.setVisibility(View.VISIBLE);
            mRlTitle.setVisibility(View.VISIBLE);
            mLlSearch.setVisibility(View.GONE);
            ll_previous.setVisibility(View.GONE);
            mEtSearch.setText("");
            hideSoftInput(mTvCancel);
            // Clearing the search text and calling search("") removes any highlight before editing
            // starts.
            search("");
        } else if (v.getId() == R.id.iv_more) {
            if (getContent().equals("")) {
                showToast("无可用文本");
            } else {
                showMoreSettingPop();
            }
        } else if (v.getId() == R.id.tv_save) {
            isCursor = false;
            mLlBottom.setVisibility(View.VISIBLE);
            mLlJpBottom.setVisibility(View.GONE);
            isEidt = false;
            // isEidt is cleared before setAiUi, so the AI panel is laid out for read mode before
            // the save request is sent.
            setAiUi();
            savaData(6, "", "");
        } else if (v.getId() == R.id.iv_location) {
            // isUserTouch is cleared so automatic follow-scrolling resumes at the playing item.
            isClick_sd = true;
            isUserTouch = false;
            setscrollToPosition(item_position);
        } else if (v.getId() == R.id.tv_audio_to_title) {
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
            } else {
                // Status 4 without isSwitchPart ends the click with no action, so a finished full
                // transcription is not re-submitted from this button.
                if (status == 4 && !audioFileBean.isSwitchPart()) {
                    return;
                }
                switch_txt_type = 1;
                setIsTime(1);
            }
        } else if (v.getId() == R.id.tv_d_audio_to_title) {
            if (!AppPrefs.isLoggedIn()) {
                showSpeakerSplitVipDialog();
            } else {
                if (status == 4 && !audioFileBean.isSwitchPart()) {
                    return;
                }
                // Speaker-split transcription (type 2) is for members only. Non-members, and users
                // not logged in, get the VIP dialog instead of a request.
                if (!AppPrefs.isCurrentVip()) {
                    showSpeakerSplitVipDialog();
                } else {
                    switch_txt_type = 2;
                    setIsTime(2);
                }
            }
        } else if (v.getId() == R.id.tv_switch_txt) {
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
            } else {
                switch_txt_type = 1;
                // The action is chosen by the button's visible text. "去转文字" starts transcription
                // and "刷新" re-requests the order detail, so changing these strings changes
                // behaviour.
                if (mTvSwitchTxt.getText().toString().equals("去转文字")) {
                    ConfigManager.putPref("gjzx_ly", "音频详情_点击去转文字");
                    setIsTime(switch_txt_type);
                } else if (mTvSwitchTxt.getText().toString().equals("刷新")) {
                    mPresenter.requestOrderDetail(orderId, "", true);
                }
            }
        } else if (v.getId() == R.id.tv_switch_txt1) {
            if (!AppPrefs.isLoggedIn()) {
                showSpeakerSplitVipDialog();
            } else {
                if (!AppPrefs.isCurrentVip()) {
                    showSpeakerSplitVipDialog();
                    return;
                }
                switch_txt_type = 2;
                // This button compares against zx_title rather than a literal, so zx_title must
                // hold exactly the text that was set on mTvSwitchTxt1.
                if (mTvSwitchTxt1.getText().toString().equals(zx_title)) {
                    ConfigManager.putPref("gjzx_ly", "音频详情_点击去转文字");
                    setIsTime(switch_txt_type);
                } else if (mTvSwitchTxt1.getText().toString().equals("刷新")) {
                    mPresenter.requestOrderDetail(orderId, "", true);
                }
            }
        } else if (v.getId() == R.id.tv_switch_sx) {
            mPresenter.requestOrderDetail(orderId, "", true);
        } else if (v.getId() == R.id.iv_top_ai) {
            // Audio ids -1, -2 and -3 mark sample audio. These always open the AI page in mode 3
            // keyed by audioId, before any login or content checks.
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                startActivity(AiV1Activity.class, AiV1Activity.setParams(audioId, "", 3));
                return;
            }
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (getContent().equals("")) {
                showToast("没有文字");
                return;
            }
            is_tz_ai = true;
            if (!AppPrefs.isCurrentVip()) {//普通用户
                if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3) && !TextUtils.isEmpty(audioFileBean.getTask_code())) {
                    //是示例音频跳到发现示例ai
                    startActivity(AiV1Activity.class, AiV1Activity.setParams(audioId, "", 3));
                } else {
                    // With an order detail loaded and an existing AI task code, the AI page opens
                    // in mode 1 keyed by orderId so the earlier task is shown.
                    if (voiceTextOrderDetailBean != null && !TextUtils.isEmpty(ai_latest_task_code)) {
                        startActivity(AiV1Activity.class, AiV1Activity.setParams("", orderId, 1));
                    } else {
                        if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                            startActivity(AiV1Activity.class, AiV1Activity.setParams(audioId, "", 3));
                        } else {
                            startActivity(AiV1Activity.class, AiV1Activity.setParams("", orderId, 1));
                        }
                    }
                }
            } else {//会员用户
                if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3) && !TextUtils.isEmpty(audioFileBean.getTask_code())) {
                    //是示例音频跳到发现示例ai
                    startActivity(AiV1Activity.class, AiV1Activity.setParams(audioId, "", 3));
                } else {
                    if (voiceTextOrderDetailBean != null && !TextUtils.isEmpty(ai_latest_task_code)) {
                        startActivity(AiV1Activity.class, AiV1Activity.setParams("", orderId, 1));
                    } else {

                        if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                            startActivity(AiV1Activity.class, AiV1Activity.setParams(audioId, "", 3));
                        } else {
                            startActivity(AiV1Activity.class, AiV1Activity.setParams("", orderId, 1));
                        }

                    }
                }
            }
        } else if (v.getId() == R.id.li_ai_tis) {
            //AI?次免费体验  主要看free_enable_use_num
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (getContent().equals("")) {
                showToast("没有文字");
                return;
            }
            if (!AppPrefs.isCurrentVip()) {//普通用户
                // For non-members the free AI count decides the path. 0 or less shows the used-up
                // dialog, and a remaining count of exactly 1 goes to showAiNumDialog. A request is
                // only sent when the count is above 1. The count must also differ from
                // free_max_use_num.
                if (free_enable_use_num <= 0) {
                    showVipHitDialog("AI功能 免费体验已用完", false, true, "开通会员享受更多AI权益");
                } else if (free_max_use_num != free_enable_use_num && free_enable_use_num != 1) {
                    ai_latest_task_status_msg = "";
                    typeLoading = 1;
                    setAiUi();

                    is_click_subit = true;
                    if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                        // For sample audio, a new task is created from the page text when no task
                        // code is stored. Otherwise the stored task result is requested.
                        if (TextUtils.isEmpty(audioFileBean.getTask_code())) {
                            mPresenter.createAiTextTask("3", "", "1", getContent());
                        } else {
                            mPresenter.requestAiTextTaskRet("1", audioFileBean.getTask_code());
                        }

                    } else {

                        if (voiceTextOrderDetailBean != null) {
                            // An order with no prior AI task gets a new task built from orderId.
                            // An order with a task code only has its result fetched, so nothing
                            // extra is created.
                            if (TextUtils.isEmpty(ai_latest_task_code)) {
                                mPresenter.createAiTextTask("1", orderId, "1", "");
                            } else {
                                mPresenter.requestAiTextTaskRet("1", ai_latest_task_code);
                            }

                        }
                    }
                } else {//余额1是弹窗
                    showAiNumDialog();
                }

            } else {//会员Ai次数判断
                // For members, only vip_enable_use_num gates the request. At 0 or below, the
                // max-count dialog is shown.
                if (vip_enable_use_num > 0) {
                    ai_latest_task_status_msg = "";
                    typeLoading = 1;
                    setAiUi();

                    is_click_subit = true;
                    if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                        if (TextUtils.isEmpty(audioFileBean.getTask_code())) {
                            mPresenter.createAiTextTask("3", "", "1", getContent());
                        } else {
                            mPresenter.requestAiTextTaskRet("1", audioFileBean.getTask_code());
                        }

                    } else {
                        if (voiceTextOrderDetailBean != null) {
                            if (TextUtils.isEmpty(ai_latest_task_code)) {
                                mPresenter.createAiTextTask("1", orderId, "1", "");
                            } else {
                                mPresenter.requestAiTextTaskRet("1", ai_latest_task_code);
                            }

                        }

                    }
                } else {//用尽
                    showAiMaxNumDialog();
                }
            }


        } else if (v.getId() == R.id.ll_container_trans) {
            MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "翻译"));
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {
                showToast("示例音频不支持翻译");
                return;
            }
            // This branch runs when there is text, or when status is neither 5 nor 0. Within it,
            // status 4 is the finished state that allows the action, and 1 to 3 mean transcription
            // is still running.
            if (!TextUtils.isEmpty(getContent()) || !((status == 5) || (status == 0))) {
                if (status == 4) {
                    if (!AppPrefs.isCurrentVip()) {
                        click_vip_postion = "引导弹框_翻译";
                        showVipHitDialog("转写文稿翻译", false, true, "会员专享功能，支持中文、英文、日\n语、韩语西班牙语等常用语言互译");
                    } else {
                        if (getContent().equals("")) {
                            showToast("没有可翻译的文本");
                            return;
                        }
                        // langBean_tra must already be set before this point, because its code is
                        // read here without a null check.
                        showLangSelectV1TightTranslatePop(2, languageListBean_tra, "", langBean_tra.getLanguage_self_code());
                    }
                } else if ((status == 1) || (status == 2) || (status == 3)) {
                    showToast("请等待转写结果");
                } else {
                    showToast("请先去转写文字");
                }
            }
        } else if (v.getId() == R.id.ll_container_copy) {
            MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "复制"));
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (!TextUtils.isEmpty(getContent()) || !((status == 5) || (status == 0))) {
                if (status == 4) {
                    if (getContent().equals("")) {
                        showToast("没有可以复制的文本");
                        return;
                    }
                    //部分时间扣减
                    if (!AppPrefs.isCurrentVip() && Is_deduct_texttime != 1) {
                        click_vip_postion = "引导弹框_复制";
                        showVipHitDialog("该功能属于会员功能\n开通会员后继续使用", true, false, "");
                    } else {
                        // The copied text follows the page's own speaker and time settings. If
                        // setting is null, the click does nothing.
                        if (setting != null) {
                            String content = setword(setting.isIsShowSpeaker(), setting.isIsShowTime(), false, false, false, false);
                            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("", content);
                            cmb.setPrimaryClip(clip);
                            showToast(getString(R.string.toast_copy_suc));
                        }
                    }
                } else if ((status == 1) || (status == 2) || (status == 3)) {
                    showToast("请等待转写结果");
                } else {
                    showToast("请先去转写文字");
                }
            }
        } else if (v.getId() == R.id.ll_container_share) {
            MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "分享"));
            // The share sheet depends on the package name, so each app build gets its own popup.
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                showAudioSharePop();
            } else {
                showFileListAudioSharePop();
            }
        } else if (v.getId() == R.id.tv_mark) {
            MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "我的标记"));
            // Unlike translate and copy, an empty page with status 5 or 0 here also starts
            // transcription of the current type.
            if (!TextUtils.isEmpty(getContent()) || !((status == 5) || (status == 0))) {
                if (status == 4) {
                    showMyMarkPop();
                } else if ((status == 1) || (status == 2) || (status == 3)) {
                    showToast("请等待转写结果");
                } else {
                    showToast("请先去转写文字");
                }
            } else {
                showToast("请先去转写文字");
                setIsTime(switch_txt_type);
            }
        } else if (v.getId() == R.id.ll_play_sd || v.getId() == R.id.tv_play_sd) {
            MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_FileDetailFunction", EventKeys.toMap("Um_Key_Function", "倍速播放"));
            showDoubleSpeedPop();
        } else if (v.getId() == R.id.iv_seek_left && mediaPlayer != null) {
            // The target is 5000 less than mediaPlayer.getCurrentPosition(), cast to int, and 500 is added before
            // seekTo, so the net move is 4500 back. For example, n() = 12000 gives pos 7000 and
            // seekTo(7500). isUserTouch is cleared so the progress update that follows is treated
            // as not user-driven.
            int pos = (int) (mediaPlayer.getCurrentPosition() - 5000L);
            seekTo(pos + 500, mediaPlayer);
            isUserTouch = false;
            playTimeUpdata(mediaPlayer);
        } else if (v.getId() == R.id.iv_seek_right && mediaPlayer != null) {
            // This is the mirror of the back step: 5000 is added to n() and another 500 at the
            // call, so the net move is 5500 forward. For example, n() = 12000 gives pos 17000 and
            // seekTo(17500).
            int pos = (int) (mediaPlayer.getCurrentPosition() + 5000L);
            seekTo(pos + 500, mediaPlayer);
            isUserTouch = false;
            playTimeUpdata(mediaPlayer);
        } else if (v.getId() == R.id.iv_play_pause) {
            startplay();
        } else if (v.getId() == R.id.iv_jp_left) {
            // The cursor is moved one character left only when it is past 0, so index 0 is never
            // passed to setSelection. A row that is not bound yet is scrolled to first and handled
            // after 500 ms.
            EditText et = (EditText) adapter.getViewByPosition(item_position, R.id.et_result);
            if (et != null) {
                int curName = et.getSelectionStart();//当前光标位置
                if (curName > 0) {
                    et.setSelection(curName - 1);
                }
            } else {
                setscrollToPosition(item_position);
                mLiBase.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText et = (EditText) adapter.getViewByPosition(item_position, R.id.et_result);
                        if (et != null) {
                            int curName = et.getSelectionStart();//当前光标位置
                            if (curName > 0) {
                                et.setSelection(curName - 1);
                            }
                        }
                    }
                }, 500);

            }
        } else if (v.getId() == R.id.iv_jp_left_5) {
            // This keyboard-bar button uses the same arithmetic as iv_seek_left, with a net move
            // of 4500 back from n().
            int pos = (int) (mediaPlayer.getCurrentPosition() - 5000L);
            seekTo(pos + 500, mediaPlayer);
            isUserTouch = false;
            playTimeUpdata(mediaPlayer);
        } else if (v.getId() == R.id.iv_jp_pause) {
            startplay();
        } else if (v.getId() == R.id.iv_jp_right_5) {
            // This keyboard-bar button uses the same arithmetic as iv_seek_right, with a net move
            // of 5500 forward from n().
            int pos = (int) (mediaPlayer.getCurrentPosition() + 5000L);
            seekTo(pos + 500, mediaPlayer);
            isUserTouch = false;
            playTimeUpdata(mediaPlayer);
        } else if (v.getId() == R.id.iv_jp_right) {
            // The cursor is moved one character right only while it is below the text length, so
            // setSelection never gets an index past the end.
            EditText et = (EditText) adapter.getViewByPosition(item_position, R.id.et_result);
            if (et != null) {
                int curName = et.getSelectionStart();//当前光标位置
                if (curName < et.getText().length()) {
                    et.setSelection(curName + 1);
                }
            } else {
                setscrollToPosition(item_position);
                mLiBase.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText et = (EditText) adapter.getViewByPosition(item_position, R.id.et_result);
                        if (et != null) {
                            int curName = et.getSelectionStart();//当前光标位置
                            if (curName < et.getText().length()) {
                                et.setSelection(curName + 1);
                            }
                        }
                    }
                }, 500);

            }
        } else if (v.getId() == R.id.im_zd_dis) {
            isfk = false;
            mLlZd.setVisibility(View.GONE);
            isMScroll = false;
            mLlAudioToTxt.setVisibility(View.VISIBLE);

            // Closing the overlay restores the transcription bar, the edit button and the search
            // entry.
            setLlAudioToTxt();
            setviewhit(mIvEdit, 1);
            mTvSearch.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.tv_go_vip1) {
            isfcvip = true;
            ActivityRouter.openVipCombo(this);
            // Both VIP buttons open the same purchase page. Only the analytics source string
            // differs between them.
            MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_高精转写后遮罩查看全文"));

        } else if (v.getId() == R.id.tv_go_vip2) {
            isfcvip = true;
            ActivityRouter.openVipCombo(this);
            MobclickAgent.onEventObject(SwitchTextDetailV4Activity.this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_高精转写后遮罩开通会员"));

        } else if (v.getId() == R.id.ll_container_txt) {
            if (audioFileBean != null) {
                // The stored content text is parsed again on every click, so the export checks
                // below see the current saved text rather than orderRealTimeTextNewBean from
                // earlier.
                orderRealTimeTextNewBean = new Gson().fromJson(audioFileBean.getContentText(), new TypeToken<OrderRealTimeTextNewBean>() {
                }.getType());
                if (TextUtils.isEmpty(getContent(orderRealTimeTextNewBean.getText()))) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                } else {
                    // Only status 4, 0 or 5 may go on. Any other value is treated as transcribing.
                    // Status 5 asks the user to transcribe first, and only the remaining states
                    // reach onSubmitClick.
                    if (audioFileBean.getSwitchTextStatus() != 4 && audioFileBean.getSwitchTextStatus() != 0 && audioFileBean.getSwitchTextStatus() != 5) {
                        showToast("音频转写中，请稍后");
                    } else {
                        if (audioFileBean.getSwitchTextStatus() == 5) {
                            showToast("请先转写当前音频");
                            setIsTime(1);
                        } else {
                            mPresenter.submitOrRequestPermission(v);
                        }
                    }
                }
            } else {
                if ((audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getContentText()))) {
                    mPresenter.submitOrRequestPermission(v);
                } else {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                }
            }
        } else if (v.getId() == R.id.ll_container_word) {
            if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getContentText())) {
                orderRealTimeTextNewBean = new Gson().fromJson(audioFileBean.getContentText(), new TypeToken<OrderRealTimeTextNewBean>() {
                }.getType());
                if (TextUtils.isEmpty(getContent(orderRealTimeTextNewBean.getText()))) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                    return;
                }
                // The Word export uses the same status gate as the text export: transcribing
                // states stop here, and status 5 starts transcription.
                if (audioFileBean.getSwitchTextStatus() != 4 && audioFileBean.getSwitchTextStatus() != 0 && audioFileBean.getSwitchTextStatus() != 5) {
                    showToast("音频转写中，请稍后");
                    return;
                }
                if (audioFileBean.getSwitchTextStatus() == 5) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                    return;
                }
            } else {
                if (audioFileBean == null || TextUtils.isEmpty(audioFileBean.getContentText())) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                    return;
                }
            }

            mPresenter.submitOrRequestPermission(v);
        } else if (v.getId() == R.id.ll_container_pdf) {
            if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getContentText())) {
                orderRealTimeTextNewBean = new Gson().fromJson(audioFileBean.getContentText(), new TypeToken<OrderRealTimeTextNewBean>() {
                }.getType());
                if (TextUtils.isEmpty(getContent(orderRealTimeTextNewBean.getText()))) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                    return;
                }
                // The PDF export uses the same status gate as the text and Word exports.
                if (audioFileBean.getSwitchTextStatus() != 4 && audioFileBean.getSwitchTextStatus() != 0 && audioFileBean.getSwitchTextStatus() != 5) {
                    showToast("音频转写中，请稍后");
                    return;
                }
                if (audioFileBean.getSwitchTextStatus() == 5) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                    return;
                }
            } else {
                if (audioFileBean == null || TextUtils.isEmpty(audioFileBean.getContentText())) {
                    showToast("请先转写当前音频");
                    setIsTime(1);
                    return;
                }
            }
            mPresenter.submitOrRequestPermission(v);
        } else if (v.getId() == R.id.tv_search) {
            if (getContent().equals("")) {
                showToast("没有可搜索的文本");
                return;
            }
            mRlTitle.setVisibility(View.GONE);
            mLlSearch.setVisibility(View.VISIBLE);
            // Opening search pauses playback and stops the progress updates, and both play buttons
            // are switched to the play icon for the current package.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                    mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                    mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
                } else {
                    mIvPlayPause.setImageResource(R.mipmap.ic_ad_play);
                    mIvJpPause.setImageResource(R.mipmap.ic_ad_play);

                }
                mediaPlayer.pause();
                disposable();
            }
            mEtSearch.requestFocus();
            showSoftInput(mEtSearch);
        } else if (v.getId() == R.id.iv_previous) {
            // Empty input or no hits ends the click before any index is used.
            if (mEtSearch.getText().toString().trim().equals("")) {
                showToast("请输入内容");
                return;
            }
            if (sum_num == 0) {
                return;
            }
            // temp_pos == 0 means the cursor is on the first hit inside the current paragraph, so
            // stepping back must first move currentPosition to the previous paragraph that has a
            // match. A result of -1 means there is none, and the click ends here.
            if (temp_pos == 0) {
                int index = getPreviousMatchPosition(currentPosition);
                if (index == -1) {
                    return;
                }
                currentPosition = index;

            }
            if (currentPosition == -1) {
                return;
            }
            // click_num == 1 means the counter already shows the first hit overall, so there is
            // nothing earlier to step to.
            if (click_num == 1) {
                return;
            }
            OrderRealTimeTextNewBean.Text text = list_text.get(currentPosition);
            text.getSentences();
            String content = text.getSentences();
            String tempString = getKeyword();
            List<Integer> sub = getKeywordPositions(content, tempString);
            if (sub != null && sub.size() > 0) {

                // On entering a different paragraph, the search starts from its last hit (index
                // size - 1), because the walk is backwards. Inside the same paragraph it steps one
                // index down and stops below 0.
                if (temp_currentPosition != currentPosition) {
                    temp_currentPosition = currentPosition;
                    temp_pos = (sub.size() - 1);
                    temp_num = sub.get(temp_pos);

                } else {
                    temp_pos -= 1;
                    if (temp_pos < 0) {
                        return;
                    }
                    temp_num = sub.get(temp_pos);

                }
                adapter.setCurrentPosition(currentPosition);
                adapter.setMstart(temp_num, temp_num + tempString.length());
                adapter.notifyDataSetChanged();
            } else {

                // This paragraph has no hit, so the method moves to the previous matching
                // paragraph and re-runs this handler through performClick. The rest of this
                // invocation still runs afterwards with the old text and temp_num.
                currentPosition = getPreviousMatchPosition(currentPosition);
                mIvPrevious.performClick();
            }
            // temp_num is the character offset of the chosen hit inside the paragraph text. It is
            // used to pick the sentence detail under that hit.
            currentRealTimeTextBean = getCurrentRealTimeTextBean(temp_num);
            currentRealTimeTextBean.getSentences();

            // The EditText only exists while its row is laid out. If getViewByPosition returns
            // null, the list is scrolled first and the lookup is retried after 500 ms, so the
            // highlight scroll applies once the row is bound.
            EditText et = (EditText) adapter.getViewByPosition(currentPosition, R.id.et_result);
            if (et != null) {
                scrollToPlayIndex2(et);
            } else {
                setscrollToPosition(currentPosition);
                mLiBase.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText et = (EditText) adapter.getViewByPosition(currentPosition, R.id.et_result);
                        if (et != null) {
                            scrollToPlayIndex2(et);
                        }
                    }
                }, 500);

            }

            // This updates the "n/total" counter downward but never below 1. Moving from 0 sets it
            // to 1, which covers the state right after a search when no hit has been visited yet.
            if (click_num == 1) {
                return;
            } else if (click_num == 0) {
                click_num = 1;
            } else {
                click_num -= 1;
            }
            mTvNum.setText(click_num + "/" + sum_num);
            // getStartTime is parsed as an integer for the progress bar. A non-numeric value would
            // throw NumberFormatException here.
            int progress = Integer.valueOf(text.getStartTime());
            seekbarPlaybar_zxh.setProgress(progress);

        } else if (v.getId() == R.id.iv_next) {
            if (sum_num == 0) {
                return;
            }
            // When the counter has reached the total, it wraps back to 0 before moving forward, so
            // the next increment shows 1/total again.
            if (click_num == sum_num) {
                click_num = 0;
            }
            setviewhit(mIvPrevious, 1);
            if (mEtSearch.getText().toString().trim().equals("")) {
                showToast("请输入内容");
                return;
            }
            if (currentPosition == -1) {
                return;
            }
            // currentPosition must point inside list_text here, because -1 is the only value
            // checked.
            OrderRealTimeTextNewBean.Text text = list_text.get(currentPosition);
            text.getSentences();
            String content = text.getSentences();
            String tempString = getKeyword();
            List<Integer> sub = getKeywordPositions(content, tempString);
            // temp_pos at the last index of this paragraph's hits means the step has to move on to
            // the next matching paragraph. Then sub, text and tempString are all recomputed for
            // that paragraph before the index is chosen.
            if (temp_pos == sub.size() - 1) {
                int index = getNextMatchPosition(currentPosition);
                if (index == -1) {
                    return;
                }
                currentPosition = index;
                text = list_text.get(currentPosition);
                String content1 = text.getSentences();
                String tempString1 = getKeyword();
                List<Integer> sub1 = getKeywordPositions(content1, tempString1);
                sub = sub1;

                tempString = tempString1;

            }
            if (sub != null && sub.size() > 0) {

                // On entering a new paragraph the walk starts at its first hit (index 0). Inside
                // the same paragraph it advances one index and stops past the end.
                if (temp_currentPosition != currentPosition) {
                    temp_currentPosition = currentPosition;
                    temp_pos = 0;
                    temp_num = sub.get(temp_pos);

                } else {
                    temp_pos += 1;
                    if (temp_pos > (sub.size() - 1)) {
                        return;
                    }
                    if (temp_pos < 0) {
                        return;
                    }
                    temp_num = sub.get(temp_pos);

                }
                adapter.setCurrentPosition(currentPosition);
                adapter.setMstart(temp_num, temp_num + tempString.length());
                adapter.notifyDataSetChanged();
            } else {
                // There is no hit here, so the method jumps to the next matching paragraph and
                // re-runs this handler through performClick. That mirrors the previous-button
                // branch.
                currentPosition = getNextMatchPosition(currentPosition);
                mIvNext.performClick();
            }
            currentRealTimeTextBean = getCurrentRealTimeTextBean(temp_num);
            currentRealTimeTextBean.getSentences();
            EditText et = (EditText) adapter.getViewByPosition(currentPosition, R.id.et_result);
            if (et != null) {
                scrollToPlayIndex1(et);
            } else {

                setscrollToPosition(currentPosition);
                mLiBase.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EditText et = (EditText) adapter.getViewByPosition(currentPosition, R.id.et_result);
                        if (et != null) {
                            scrollToPlayIndex1(et);
                        }
                    }
                }, 500);

            }
            //定位进度条
            if (click_num == sum_num) {
                return;
            } else {
                click_num += 1;
            }
            mTvNum.setText(click_num + "/" + sum_num);
            // The bar is moved to the start time of the paragraph that holds the current hit, not
            // the hit itself.
            int progress = Integer.valueOf(text.getStartTime());
            seekbarPlaybar_zxh.setProgress(progress);


        } else if (v.getId() == R.id.tv_cancel) {
            mRlTitle.setVisibility(View.VISIBLE);
            mLlSearch.setVisibility(View.GONE);
            mEtSearch.setText("");
            hideSoftInput(mTvCancel);
            // Cancelling clears the keyword and reruns search("") so the highlights are removed.
            search("");
            ll_previous.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_cut) {
            if (audioFileBean != null) {
                String filename = audioFileBean.getTitle();
                String audiopath = audioFileBean.getFileLocalPath();
                Bundle bundle = new Bundle();
                bundle.putString("key_filename", filename);
                bundle.putString("key_path", audiopath);
                bundle.putInt("key_duration", audioFileBean.getDuration());
                startActivity(EditFileV2Activity.class, bundle);
            } else {
                // With no local file record, the audio is downloaded first. downloadUsed = 4 marks
                // this download as being for the cut action.
                downloadUsed = 4;
                mPresenter.downloadImagePreview(playUrl, name);
            }
        }

    }

    @Override
    public void onDestroy() {
        releaseMediaPlayer();
        disposable();
        updateDisposable();
        aiupdateDisposable();
        super.onDestroy();
        // Cleared both here and in onPause.
        ConfigManager.putPref("gjzx_ly", "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with unsaved edits asks for confirmation instead of closing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isEidt) {
                showSaveHitDialog();
            } else {
                finish();
            }
        }
        // Always returns false, so the key event is never reported as consumed.
        return false;

    }

    @Override
    public void onPause() {
        super.onPause();
        // A pending submit click is reset whenever the screen leaves the foreground.
        is_click_subit = false;
        ConfigManager.putPref("gjzx_ly", "");
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // This package uses its own play icon. All other packages use the default one.
            if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
                mIvPlayPause.setImageResource(R.mipmap.ic_rt_play_zld);
                mIvJpPause.setImageResource(R.mipmap.ic_rt_play_zld);
            } else {
                mIvPlayPause.setImageResource(R.mipmap.ic_ad_play);
                mIvJpPause.setImageResource(R.mipmap.ic_ad_play);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        initOnlyTranslate();
        // The record is reloaded only when one was already loaded. audioId must then be numeric,
        // or parseLong throws.
        if (audioFileBean != null) {
            audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(Long.parseLong(audioId));
        }

        if (AppPrefs.isLoggedIn()) {
            free_max_use_num= (int) ConfigManager.getPref("free_max_use_num",0);
            free_enable_use_num= (int) ConfigManager.getPref("free_enable_use_num",0);
            vip_enable_use_num= (int) ConfigManager.getPref("vip_enable_use_num",0);
            // Usage counts are fetched from the server only when all three cached counters are 0,
            // which is the pref default.
            if (free_max_use_num==0&&free_enable_use_num==0&&vip_enable_use_num==0){
                mPresenter.requestAifnUseInfo();
            }
        }
        // The order detail is requested again on resume only when is_tz_ai is set and an order id
        // exists.
        if (is_tz_ai && !TextUtils.isEmpty(orderId)) {
            mPresenter.requestOrderDetail(orderId, "", false);
        }
    }


    public void renderResults(EditText tvContent, SpannableString spannableContent) {
        if (tvContent != null) {
            // Read the caret before setText, because replacing the text resets the selection.
            click_selection = tvContent.getSelectionEnd();
            tvContent.setText(spannableContent);
            //设置文本是否可点击
            tvContent.setMovementMethod(ClickableTextMovementMethod.getInstance());
            //设置光标位置
            if (click_selection <= tvContent.getText().toString().length()) {
                tvContent.setSelection(click_selection);
            }
            scrollToPlayIndex(tvContent);
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // The progress subscription is disposed before stop and release, so no update touches
            // a released player. Setting the player to null makes the later null checks skip it.
            disposable();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    public void seekTo(int seekInt, ExoPlayer mediaPlayer) {
        if (mediaPlayer != null)
            mediaPlayer.seekTo(seekInt);
    }


    public void setAiUi() {
        // Audio with id -1 skips the status and typeLoading checks: the AI panel shows its result
        // list directly.
        if (audioFileBean != null && audioFileBean.getAudioId() == -1) {
            if (all_ai.equals("on")) {//ai功能开启
                if (p1_ai.equals("on")) {//开启
                    if (isEidt) {
                        mLiAi.setVisibility(View.GONE);
                    } else {
                        mLiAi.setVisibility(View.VISIBLE);
                        mLiAitis.setVisibility(View.GONE);
                        mLlAiLoading.setVisibility(View.GONE);
                        mLlRv.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLiAi.setVisibility(View.GONE);
                }
                if (p2_ai.equals("on") || p3_ai.equals("on")) {//开启
                    if (isEidt) {
                        mIvTopAi.setVisibility(View.GONE);
                    } else {
                        mIvTopAi.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIvTopAi.setVisibility(View.GONE);
                }
            } else {
                mLiAi.setVisibility(View.GONE);
                mIvTopAi.setVisibility(View.GONE);
            }
        } else {
            // For other audio the AI entry points appear only when status is 4. Any other status
            // hides them.
            if (status == 4) {
                if (all_ai.equals("on")) {//ai功能开启
                    if (p1_ai.equals("on")) {//开启
                        if (isEidt) {
                            mLiAi.setVisibility(View.GONE);
                        } else {
                            mLiAi.setVisibility(View.VISIBLE);
                            // typeLoading 0 means not started, 1 running, 3 done, and 4 failed,
                            // which also shows the server message. Any other value leaves the
                            // three panels as they were.
                            if (typeLoading == 0) {//未开始转换
                                isAiLoading=false;
                                mLiAitis.setVisibility(View.VISIBLE);
                                mLlAiLoading.setVisibility(View.GONE);
                                mLlRv.setVisibility(View.GONE);
                            } else if (typeLoading == 1) {//正在转换
                                isAiLoading=true;
                                mLiAitis.setVisibility(View.GONE);
                                mLlAiLoading.setVisibility(View.VISIBLE);
                                mLlRv.setVisibility(View.GONE);
                            } else if (typeLoading == 3) {//转换完成
                                isAiLoading=false;
                                mLiAitis.setVisibility(View.GONE);
                                mLlAiLoading.setVisibility(View.GONE);
                                mLlRv.setVisibility(View.VISIBLE);
                            } else if (typeLoading == 4) {//转换失败
                                isAiLoading=false;
                                mLiAitis.setVisibility(View.VISIBLE);
                                mLlAiLoading.setVisibility(View.GONE);
                                mLlRv.setVisibility(View.GONE);
                                mTvAitis.setText(ai_latest_task_status_msg);
                            }

                        }


                    } else {
                        mLiAi.setVisibility(View.GONE);
                    }
                    if (p2_ai.equals("on") || p3_ai.equals("on")) {//开启
                        if (isEidt) {
                            mIvTopAi.setVisibility(View.GONE);
                        } else {
                            mIvTopAi.setVisibility(View.VISIBLE);
                        }
                        // Audio ids -1, -2 and -3 never get the one-time "more AI" hint.
                        if (audioFileBean != null && (audioFileBean.getAudioId() == -1 || audioFileBean.getAudioId() == -2 || audioFileBean.getAudioId() == -3)) {

                        } else {
                            // An empty "rl_more_ai" pref means the hint has not been shown yet. It
                            // is set at once, so the hint and its bounce run only once.
                            if (ConfigManager.getPref("rl_more_ai", "").equals("")) {
                                mRlAiTis.setVisibility(View.VISIBLE);
                                ConfigManager.putPref("rl_more_ai", "true");
                                ViewAnimations.bounceView(mIvMoreLang);
                            }
                        }
                    } else {
                        mIvTopAi.setVisibility(View.GONE);
                    }
                } else {
                    mLiAi.setVisibility(View.GONE);

                    mIvTopAi.setVisibility(View.GONE);

                }
            } else {
                mLiAi.setVisibility(View.GONE);

                mIvTopAi.setVisibility(View.GONE);

            }
        }
    }

    public void setDotView() {
        List<MyMarkBean> list = new ArrayList<>();
        // Every mark is checked against every text segment. A segment counts when its time range
        // holds the mark, compared as integers. The detail must then match the mark's start and
        // end strings exactly. Non-numeric times make parseInt throw.
        for (OrderRealTimeTextNewBean.Mark mark : orderRealTimeTextNewBean.getMark()) {
            for (int i = 0; i < orderRealTimeTextNewBean.getText().size(); i++) {
                OrderRealTimeTextNewBean.Text text = orderRealTimeTextNewBean.getText().get(i);
                if (Integer.parseInt(text.getStartTime()) <= Integer.parseInt(mark.getStartTime()) &&
                        Integer.parseInt(text.getEndTime()) >= Integer.parseInt(mark.getEndTime())) {
                    for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                        if (detail.getStartTime().equals(mark.getStartTime()) && detail.getEndTime().equals(mark.getEndTime())) {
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


        // Points are replaced only when at least one mark matched. Otherwise the dots already on
        // dot_view stay as they were.
        if (list.size() > 0) {
            points.clear();
            for (MyMarkBean bean : list)
                points.add(Integer.parseInt(bean.getStartTime()));
            String strcon = new Gson().toJson(points);
            dot_view.setPoints(points);
        }
    }


    public void setDoubleClick(View view, String startTime, String endTime) {
        if (mediaPlayer != null) {
            seekTo(Integer.parseInt(startTime), mediaPlayer);
            // The current sentence is cleared after seeking so the next progress update selects it
            // from the new position.
            currentRealTimeTextBean = null;
            isClick_sd = true;

            // When ispostionLastFirst() is true, progress updates restart at once. isCursor is
            // used only while editing. Otherwise the tapped range is handled by setopo and
            // progress updates stay off.
            if (ispostionLastFirst()) {
                isplayTimeUpdata = true;
                if (isEidt) {
                    if (isCursor) {
                        playTimeUpdata1(mediaPlayer);
                    } else {
                        playTimeUpdata(mediaPlayer);

                    }
                } else {
                    playTimeUpdata(mediaPlayer);
                }
                isUserTouch = false;

            } else {
                isplayTimeUpdata = false;
                setopo(startTime, endTime);
            }

        }
        // The long-press popup opens once per long press, and the flag is cleared right after.
        if (isLongClick) {
            showDoubleClickPop(x, y, startTime, endTime);
            isLongClick = false;
        }

    }

    /**
     * Inserts the label "关键词：" at index 0 of the caller's list, so the caller's list is changed
     * and gains one item. Each item is posted with an extra 500 ms delay: with three keywords the
     * label shows at 0 ms and the last keyword at 1500 ms.
     */
    public void setkeyWordData(List<String> list_text) {
        list_ai_str.clear();
        mRvAiList.setItemAnimator(new MyItemAnimator());
        // 逐条延时添加关键词,形成依次出现的动画
        Handler mHandler = new Handler(Looper.getMainLooper());
        long startTime = 0;
        long duration = 500;
        list_text.add(0, "关键词：");
        for (int i = 0; i < list_text.size(); i++) {
            // Copy the index into an effectively final local so each delayed task adds its own
            // item, not the final loop value.
            int finalI = i;
            mHandler.postDelayed(() -> {
                onSetKeyWordData(finalI, list_text);
            }, startTime);
            startTime += duration;
        }


    }


    public void setviewhit(View view, int status) {
        // Status 1 enables the view. Status 2 and 3 disable it. Status 4 only dims it to 0.5.
        if (status == 1) {//可用可点
            // This package keeps disabled views visible and dimmed. Other packages hide them with
            // GONE.
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                view.setClickable(true);
                view.setEnabled(true);
                view.setAlpha(1.0f);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setClickable(true);
                view.setEnabled(true);
                view.setAlpha(1.0f);
            }

        } else if (status == 2) {//不可用不可点
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                view.setClickable(false);
                view.setEnabled(false);
                view.setAlpha(0.5f);
            } else {
                view.setVisibility(View.GONE);
                view.setClickable(false);
                view.setEnabled(false);
                view.setAlpha(0.5f);
            }

        } else if (status == 3) {
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                view.setClickable(false);
                view.setEnabled(false);
                view.setAlpha(0.5f);
            } else {
                view.setVisibility(View.GONE);
                view.setClickable(false);
                view.setEnabled(false);
                view.setAlpha(0.5f);
            }

        } else if (status == 4) {//半透明
            view.setAlpha(0.5f);
        }

    }

    public String setword(boolean isScheckBox, boolean isTcheckBox, boolean isJustTc, boolean more_keywordState, boolean more_fullTextState, boolean more_chapterState) {
        String content = "";
        String keyword_str = "";
        if (!TextUtils.isEmpty(keyword)) {
            // Entries containing "关键词" are dropped because setkeyWordData stores that label as the
            // first list item, and it must not appear in the joined keyword text.
            List<String> list = new Gson().fromJson(keyword, new TypeToken<List<String>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).contains("关键词")) {
                        list.remove(i);
                    }
                }
                // Joins the entries with "、" and no trailing separator: ["a","b","c"] becomes
                // "a、b、c". The same join is used for the summary and the chapter lists below.
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        keyword_str = keyword_str + list.get(i);
                    } else {
                        keyword_str = keyword_str + list.get(i) + "、";
                    }
                }
            }
        }


        String full_text_str = "";
        if (!TextUtils.isEmpty(full_text)) {
            List<String> list = new Gson().fromJson(full_text, new TypeToken<List<String>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        full_text_str = full_text_str + list.get(i);
                    } else {
                        full_text_str = full_text_str + list.get(i) + "、";
                    }
                }
            }
        }


        String chapter_str = "";
        if (!TextUtils.isEmpty(chapter)) {
            List<String> list = new Gson().fromJson(chapter, new TypeToken<List<String>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        chapter_str = chapter_str + list.get(i);
                    } else {
                        chapter_str = chapter_str + list.get(i) + "、";
                    }
                }
            }
        }


        // Nothing is built when there are no text segments, so the keyword, summary and chapter
        // headers are left out too and an empty string is returned.
        if (list_text != null && list_text.size() > 0) {
            // A header line is added only when its option is on and its joined text is not empty.
            if (more_keywordState && !TextUtils.isEmpty(keyword_str)) {
                content = "关键词：" + keyword_str + "\r\n";
            }

            if (more_fullTextState && !TextUtils.isEmpty(full_text_str)) {
                content = content + "全文摘要：" + full_text_str + "\r\n";
            }
            if (more_chapterState && !TextUtils.isEmpty(chapter_str)) {
                content = content + "章节速览：" + chapter_str + "\r\n";
            }


            // Plain-text mode joins the sentences directly, with no line breaks, speaker names or
            // times.
            if (isJustTc) {
                for (OrderRealTimeTextNewBean.Text bean : list_text) {
                    content += bean.getSentences();
                }
            } else {
                for (OrderRealTimeTextNewBean.Text bean : list_text) {
                    content += "\r\n";
                    // Segments with an empty speaker name never show a speaker, whatever
                    // isScheckBox says.
                    if (bean.getSpeakerName().equals("")) {
                        if (isTcheckBox)
                            content += TimeFormatUtils.formatTime(Integer.parseInt(bean.getStartTime())) + "\r\n" + bean.getSentences() + "\r\n";
                        else
                            content += " \r\n" + bean.getSentences() + "\r\n";
                    } else { //说话人 00:01\n你好。
                        if (isScheckBox)
                            content += bean.getSpeakerName() + "  ";
                        if (isTcheckBox)
                            content += TimeFormatUtils.formatTime(Integer.parseInt(bean.getStartTime())) + "\r\n" + bean.getSentences() + "\r\n";
                        else
                            content += "\r\n" + bean.getSentences() + "\r\n";
                    }
                }

            }
        }
        return content;
    }

    @Override
    public void showCutFile() {

        RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        RxBus.getInstance().post(new TabEvent(1));
        ActivityRouter.openMain(this);
        finish();
    }

    @Override
    public void showImpotFile(Long recorderTaskId) {
        RxBus.getInstance().post(new TabEvent(1));
        RxBus.getInstance().post(new RealTimeDetailEvent(recorderTaskId.longValue(), false, true));
        finish();
    }

    @Override
    public void showGetShareUrl_new(AudioShareUrlBean bean) {
        String shareUrl = bean.getWebpage_url();
        new StringBuilder().append("shareUrl:").append(shareUrl);
        new StringBuilder().append("url:").append(new Gson().toJson(bean));
        new StringBuilder().append("shareUrlIndex:").append(shareUrlIndex);
        // shareUrlIndex picks the target: 1 WeChat, 2 QQ, 3 QR code poster, 4 clipboard, 5 system
        // share sheet, 6 WeChat Moments. When is_private is "1", the private title or text from
        // the bean is shared, and nothing happens when that is empty.
        switch (shareUrlIndex) {
            case 1:
                if (AppUtils.getPackageName(this).equals("cn.daltaro.zld.penney.voicetotext")) {
                    if (is_private.equals("1")) {
                        if (!TextUtils.isEmpty(bean.getPrivate_title())) {
                            ShareHelper.shareWebLink(this,
                                    R.mipmap.icon2, bean.getPrivate_title(), bean.getPrivate_sub_title(),
                                    bean.getPrivate_url(), SHARE_MEDIA.WEIXIN);
                        }
                    } else {
                        // A mini-program card is sent only when both path and user name are
                        // present; otherwise it falls back to a plain web link. The thumbnail is a
                        // snapshot of mLiBase, so that view must already be laid out.
                        if (bean.getWechat_miniapp() != null && !TextUtils.isEmpty(bean.getWechat_miniapp().getPath())
                                && !TextUtils.isEmpty(bean.getWechat_miniapp().getUser_name())) {
                            Bitmap bitmap = BitmapUtils.loadBitmapFromView(mLiBase);
                            ShareHelper.shareMiniProgramBitmap(this, shareUrl,
                                    name, AppPrefs.getShareDescription(""), bean.getWechat_miniapp().getPath(),
                                    bean.getWechat_miniapp().getUser_name(), bitmap);
                        } else {
                            ShareHelper.shareWebLink(this,
                                    R.mipmap.icon2, name, AppPrefs.getShareDescription(""),
                                    shareUrl, SHARE_MEDIA.WEIXIN);
                        }
                    }
                } else {
                    new StringBuilder().append("shareUrl:").append(is_private);
                    if (is_private.equals("1")) {
                        if (!TextUtils.isEmpty(bean.getPrivate_title())) {
                            ShareHelper.shareWebLink(this,
                                    R.mipmap.icon2, bean.getPrivate_title(), bean.getPrivate_sub_title(),
                                    bean.getPrivate_url(), SHARE_MEDIA.WEIXIN);
                        }
                    } else {
                        ShareHelper.shareWebLink(this,
                                R.mipmap.icon2, name, AppPrefs.getShareDescription(""),
                                shareUrl, SHARE_MEDIA.WEIXIN);
                    }

                }


                break;
            case 2:
                if (AppUtils.getPackageName(this).equals("cn.daltaro.zld.penney.voicetotext")) {
                    if (is_private.equals("1")) {
                        if (!TextUtils.isEmpty(bean.getPrivate_title())) {
                            ShareHelper.shareWebLink(this, R.mipmap.icon2, bean.getPrivate_title(), bean.getPrivate_sub_title(),
                                    bean.getPrivate_url(), SHARE_MEDIA.QQ);
                        }
                    } else {
                        ShareHelper.shareWebLink(this,
                                R.mipmap.icon2, name, AppPrefs.getShareDescription(""),
                                shareUrl, SHARE_MEDIA.QQ);
                    }
                } else {
                    if (is_private.equals("1")) {
                        if (!TextUtils.isEmpty(bean.getPrivate_title())) {
                            ShareHelper.shareWebLink(this, R.mipmap.icon2, bean.getPrivate_title(), bean.getPrivate_sub_title(),
                                    bean.getPrivate_url(), SHARE_MEDIA.QQ);
                        }
                    } else {
                        ShareHelper.shareWebLink(this, R.mipmap.icon2, name, AppPrefs.getShareDescription(""),
                                shareUrl, SHARE_MEDIA.QQ);
                    }
                }

                break;
            case 3:
                if (AppUtils.getPackageName(this).equals("cn.daltaro.zld.penney.voicetotext")) {
                    // For this package the export dialog is closed first so the QR popup is not
                    // hidden behind it.
                    if (fileListAudioUrlExportDialog != null) {
                        fileListAudioUrlExportDialog.dismiss();
                    }
                    showQrCodeSharePop(name, createTime, mTvTotalTime.getText().toString(), format,
                            shareUrl);
                } else {
                    showQrCodeSharePop(name, createTime, mTvTotalTime.getText().toString(), format,
                            shareUrl);
                }
                break;
            case 4:
                ClipboardManager cmb1 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb1.setPrimaryClip(ClipData.newPlainText("", shareUrl));
                showToast("复制链接成功");
                break;
            case 5:
                if (is_private.equals("1")) {
                    if (!TextUtils.isEmpty(bean.getPrivate_share_str())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, bean.getPrivate_share_str());
                        intent.setType("text/plain");
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                    intent.setType("text/plain");
                    startActivity(intent);
                }
                break;
            case 6:
                if (AppUtils.getPackageName(this).equals("cn.daltaro.zld.penney.voicetotext")) {
                    if (is_private.equals("1")) {

                        if (!TextUtils.isEmpty(bean.getPrivate_title())) {
                            ShareHelper.shareWebLink(this,
                                    R.mipmap.icon2, bean.getPrivate_title(), bean.getPrivate_sub_title(),
                                    bean.getPrivate_url(), SHARE_MEDIA.WEIXIN_CIRCLE);
                        }
                    } else {

                        ShareHelper.shareWebLink(this,
                                R.mipmap.icon2, name, AppPrefs.getShareDescription(""),
                                shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                } else {
                    if (is_private.equals("1")) {

                        if (!TextUtils.isEmpty(bean.getPrivate_title())) {
                            ShareHelper.shareWebLink(this,
                                    R.mipmap.icon2, bean.getPrivate_title(), bean.getPrivate_sub_title(),
                                    bean.getPrivate_url(), SHARE_MEDIA.WEIXIN_CIRCLE);
                        }
                    } else {

                        ShareHelper.shareWebLink(this,
                                R.mipmap.icon2, name, AppPrefs.getShareDescription(""),
                                shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                }
                break;
        }
    }

    @Override
    public void showCreateTxt(String url) {
        ShareUtils.shareFile(mActivity, url);
    }

    @Override
    public void showCreateDoc(String url) {
        ShareUtils.shareFile(mActivity, url);
    }

    @Override
    public void showDownLoadFont(String url) {
        new StringBuilder().append("222222").append(url);
        // The font download is only a step toward PDF export; the file at fontPath is then passed
        // in as the font.
        getAiResult("pdf", fontPath);
    }

    @Override
    public void showDownloadAudioTmp(String path) {
        // downloadUsed decides what happens to the downloaded audio: 1 share file, 2 save to
        // album, 3 play, 4 open the editor with its duration, 5/6 send the file to WeChat/QQ.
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
                ActivityRouter.openCreateVideo(this, bundle);
                break;
            case 4:
                String name = this.name;
                Bundle bundle_fp = new Bundle();
                bundle_fp.putString("key_filename", name);
                bundle_fp.putString("key_path", path);
                bundle_fp.putInt("key_duration", MediaUtils.getDuration(path));
                startActivity(EditFileV2Activity.class, bundle_fp);
                break;
            case 5:
                new StringBuilder().append("FileUtil.isFileExists(path):").append(FileUtils.isFileExists(path)).append(FileUtils.getFileLength(path));
                ShareHelper.shareFile(this, "", path, SHARE_MEDIA.WEIXIN);
                break;
            case 6:
                new StringBuilder().append("FileUtil.isFileExists(path):").append(FileUtils.isFileExists(path)).append(FileUtils.getFileLength(path));
                ShareHelper.shareFile(this, "", path, SHARE_MEDIA.QQ);
                break;
        }
    }

    @Override
    public void showAifnUseInfoBean(AifnUseInfoBean bean) {
        // A null bean leaves the cached counters unchanged.
        if (bean != null) {
            free_max_use_num = bean.getFree_max_use_num();
            free_enable_use_num = bean.getFree_enable_use_num();
            vip_enable_use_num = bean.getVip_enable_use_num();
        }
    }

    @Override
    public void showCreateAiTextTask(AiTextTaskBean bean) {
        if (bean != null) {
            new StringBuilder().append("showCreateAiTextTask=").append(new Gson().toJson(bean));
            // A length check alone; the over-limit toast tells the user that only the first
            // signle_task_max_char_num characters are used. Example: limit 10000 and content 12000
            // means 10000 are processed.
            int aidataLenth = getContent().length();
            if (aidataLenth > signle_task_max_char_num) {
                showToast("已超AI字数上限，仅截取前" +
                        AppUtils3.formatNumber(signle_task_max_char_num) + "字生成");
            }
            // The local quota is decremented before the server confirms usage, and stored, so
            // showAiView and showLoginView read the reduced count. Free and VIP counters are kept
            // apart.
            if (!AppPrefs.isCurrentVip()) {
                ConfigManager.putPref("free_enable_use_num", --free_enable_use_num);
            } else {
                ConfigManager.putPref("vip_enable_use_num", --vip_enable_use_num);
            }
            ai_latest_task_code = bean.getTask_code();
            ai_latest_task_status = bean.getTask_status();
            if (audioFileBean != null) {

                // A null task code does not overwrite the stored one, but the bean is still saved.
                if (bean.getTask_code() != null) {
                    audioFileBean.setTask_code(ai_latest_task_code);
                }

                DBAudioFileUtils.updateAudioFileBean(audioFileBean);
            }

            // The first poll of the new task waits refresh_time seconds, converted to ms.
            startTimerAiOrder(bean.getRefresh_time() * 1000);
        }
    }

    @Override
    public void showCreateAiTextTaskFail(String msg) {
        this.ai_latest_task_status_msg = msg;
        // typeLoading 4 is the failed state; 1 is running, 3 is done, and 0 is idle, as set across
        // these callbacks.
        typeLoading = 4;
        setAiUi();
        mPresenter.requestAifnUseInfo();
    }

    @Override
    public void showLanguageListBean(LanguageListBean languageListBean) {

        // A null list falls back to the built-in default, so the fields below are always set. Type
        // 4 gives the translation languages; type 5 gives the offline ones, narrowed to the file's
        // ASR language when it has one.
        if (languageListBean == null) {
            languageListBean = LanguageConfigHelper.buildDefaultLanguageBean();
        }
        languageListBean_tra = LanguageConfigHelper.sortLanguagesByCache(4, languageListBean);
        langBean_tra = LanguageConfigHelper.getFirstOnlyTranslateLanguage(languageListBean_tra);

        if (audioFileBean != null && audioFileBean.getAsrLang() != null) {
            new StringBuilder().append("tAsrLang()jk:").append(audioFileBean.getAsrLang());
            languageListBean_offline = LanguageConfigHelper.prioritizeOfflineLanguage(5, languageListBean, audioFileBean.getAsrLang());
        } else {
            languageListBean_offline = LanguageConfigHelper.sortLanguagesByCache(5, languageListBean);
        }

        // Listeners of the submit popup rebuild from the language fields just assigned.
        RxBus.getInstance().post(new UpdateSubmitPopEvent());
    }

    @Override
    public void showLoginView() {
        new StringBuilder().append(AppPrefs.isCurrentVip()).append("==").append(isfcvip);
        //判断是否已经登陆
        if (AppPrefs.isLoggedIn()) {
            // All three counters at 0 is read as "never fetched", so the server is asked. A user
            // who really used up every quota also hits this and triggers a request each time.
            free_max_use_num = (Integer) ConfigManager.getPref("free_max_use_num", 0);
            free_enable_use_num = (Integer) ConfigManager.getPref("free_enable_use_num", 0);
            vip_enable_use_num = (Integer) ConfigManager.getPref("vip_enable_use_num", 0);
            new StringBuilder().append(free_max_use_num).append("==").append(free_enable_use_num).append("==")
                    .append(vip_enable_use_num);
            if (free_max_use_num == 0 && free_enable_use_num == 0
                    && vip_enable_use_num == 0) {
                mPresenter.requestAifnUseInfo();
            }
        }
        // Only on VIP with isfcvip set; status 4 blocks the timing reset.
        if (AppPrefs.isCurrentVip() && isfcvip) {
            if (status == 4) {
                return;
            }
            setIsTime(switch_txt_type);
        }
    }

    @Override
    public void showAiTextTaskRet(AiTextTaskRetBean bean) {
        new StringBuilder().append("bean=").append(new Gson().toJson(bean));
        // The pending refresh is disposed before the result is handled, so only the branch that
        // restarts the timer keeps polling; every other outcome ends the poll.
        aiupdateDisposable();
        if (bean != null) {
            // 任务失败
            if (bean.getTask_status() == 4) {
                if (bean.getAidata() != null && bean.getAidata().getKeyword() != null && bean.getAidata().getKeyword().getIs_launch() == 2) {
                    ai_latest_task_code = "";
                    this.ai_latest_task_status_msg = bean.getTask_status_msg();
                    typeLoading = 4;
                    setAiUi();
                    mPresenter.requestAifnUseInfo();
                } else {
                    ai_latest_task_code = "";
                    this.ai_latest_task_status_msg = "";
                    typeLoading = 0;
                    setAiUi();
                    mPresenter.requestAifnUseInfo();
                }
                return;
            } else {
                // The bean is only kept for non-failed statuses; after a failure aiTextTaskRetBean
                // still holds the previous result.
                this.aiTextTaskRetBean = bean;
            }
            // 任务完成
            if (bean.getTask_status() == 3 &&
                    bean.getAidata() != null && bean.getAidata().getKeyword() != null && bean.getAidata().getKeyword().getIs_launch() == 2) {

                if (audioFileBean != null) {
                    if (bean.getTask_code() != null) {
                        audioFileBean.setTask_code(bean.getTask_code());
                    }

                    audioFileBean.setAi_keyword(new Gson().toJson(bean.getAidata().getKeyword().getTxtcontent()));
                    audioFileBean.setAi_keywords_status(bean.getTask_status());
                    DBAudioFileUtils.updateAudioFileBean(audioFileBean);
                }

                // If the last created task was already complete, or is_tz_ai is set, the existing
                // adapter list is refilled in place. Otherwise setkeyWordData builds the view. In
                // both cases a "关键词：" header is inserted at index 0, so a result with N keywords
                // shows N+1 rows.
                if (ai_latest_task_status == 3) {

                    // list_ai_str may still be null before the keyword view is built; in that case
                    // the in-place refresh is skipped and only typeLoading changes.
                    if (list_ai_str != null) {

                        list_ai_str.clear();
                        list_ai_str.addAll(bean.getAidata().getKeyword().getTxtcontent());
                        list_ai_str.add(0, "关键词：");
                        aiKeyWordAdapter.setNewInstance(list_ai_str);
                        aiKeyWordAdapter.notifyDataSetChanged();
                    }
                } else if (is_tz_ai) {
                    if (list_ai_str != null) {

                        list_ai_str.clear();
                        list_ai_str.addAll(bean.getAidata().getKeyword().getTxtcontent());
                        list_ai_str.add(0, "关键词：");
                        aiKeyWordAdapter.setNewInstance(list_ai_str);
                        aiKeyWordAdapter.notifyDataSetChanged();
                    }
                } else {
                    //设置关键字
                    setkeyWordData(bean.getAidata().getKeyword().getTxtcontent());
                }

                this.ai_latest_task_status_msg = "";
                typeLoading = 3;
                setAiUi();
            } else if (bean.getTask_status() == 3 &&
                    bean.getAidata() != null && bean.getAidata().getKeyword() != null && bean.getAidata().getKeyword().getIs_launch() == 1) {
                if (is_click_subit) {
                    is_click_subit = false;
                    mPresenter.payAiTextOrder(bean.getAidata().getKeyword().getId() + "");
                } else {
                    this.ai_latest_task_status_msg = "";
                    typeLoading = 0;
                    setAiUi();
                }
            } else if ((bean.getTask_status() == 1 ||
                    bean.getTask_status() == 2) &&
                    bean.getAidata() != null && bean.getAidata().getKeyword() != null && bean.getAidata().getKeyword().getIs_launch() == 1) {
                if (is_click_subit) {
                    is_click_subit = false;
                    mPresenter.payAiTextOrder(bean.getAidata().getKeyword().getId() + "");
                } else {
                    this.ai_latest_task_status_msg = "";
                    typeLoading = 0;
                    setAiUi();
                }
            } else if ((bean.getTask_status() == 1 ||
                    bean.getTask_status() == 2) &&
                    bean.getAidata() != null && bean.getAidata().getKeyword() != null && bean.getAidata().getKeyword().getIs_launch() == 2) {
                // 任务进行中，定时刷新结果
                this.ai_latest_task_status_msg = "";
                typeLoading = 1;
                setAiUi();
                startTimerAiOrder(bean.getRefresh_time() * 1000);
            }
        }
    }

    @Override
    public void showAiTextTaskRetFail(String msg) {
        this.ai_latest_task_status_msg = msg;
        typeLoading = 4;
        setAiUi();
        mPresenter.requestAifnUseInfo();
    }

    @Override
    public void showAiView() {

        if (AppPrefs.isLoggedIn()) {
            free_max_use_num = (Integer) ConfigManager.getPref("free_max_use_num", 0);
            free_enable_use_num = (Integer) ConfigManager.getPref("free_enable_use_num", 0);
            vip_enable_use_num = (Integer) ConfigManager.getPref("vip_enable_use_num", 0);
            new StringBuilder().append(free_max_use_num).append("==").append(free_enable_use_num).append("==")
                    .append(vip_enable_use_num);
            if (free_max_use_num == 0 && free_enable_use_num == 0
                    && vip_enable_use_num == 0) {
                mPresenter.requestAifnUseInfo();
            }
        }
    }

    /**
     * resCode 1 means the AI task was accepted. The local remaining-use counter for the user's
     * tier goes down by one and is persisted, then the result is fetched when a task code exists.
     * -99 means the free trial is used up; -98 means the daily limit is reached.
     */
    @Override
    public void showPayAiTextOrder(int resCode) {
        if (resCode == 1) {
            int content_char = getContent().length();
            // Text longer than the single-task limit is still submitted; the toast only tells the
            // user that just the first part is used.
            if (content_char > signle_task_max_char_num) {
                showToast("已超AI字数上限，仅截取前" + AppUtils3.formatCount(signle_task_max_char_num) + "字生成");
            }
            if (!AppPrefs.isCurrentVip()) {
                int temp_free_enable_use_num = --free_enable_use_num;
                ConfigManager.putPref("free_enable_use_num", temp_free_enable_use_num);
            } else {
                int temp_vip_enable_use_num = --vip_enable_use_num;
                ConfigManager.putPref("vip_enable_use_num", temp_vip_enable_use_num);
            }
            if (!TextUtils.isEmpty(ai_latest_task_code)) {
                //获取AI文本任务结果
                mPresenter.requestAiTextTaskRet("1", ai_latest_task_code);
            }

        } else if (resCode == -99) {
            //AI功能-免费体验已用完
            showVipHitDialog("AI功能 免费体验已用完", false, true, "开通会员享受更多AI权益");
        } else if (resCode == -98) {
            //单日任务处理已达上限
            showAiMaxNumDialog();
        }
    }

    /**
     * After a failed payment the AI UI is reset to state 4 and usage info is requested again, so
     * the shown counters match the server.
     */
    @Override
    public void showPayAiTextOrderFail(String err) {
        ai_latest_task_status_msg = "";
        typeLoading = 4;
        setAiUi();
        //重新请求接口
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

    @Override
    public void showSubmit(View type) {
        clickView(type);
    }

    @Override
    public void showSupportLang(List<SupportLanguageBean> supportLanguageBeans) {
        listLang = supportLanguageBeans;
    }

    /**
     * After login the local file is moved to the current user and their default folder, then the
     * file list is told to refresh.
     */
    @Override
    public void showUpdataUserInfo() {
        if (audioFileBean != null) {
            audioFileBean.setUserId(AppPrefs.getUserId());
            audioFileBean.setShowStatus(1);
            long folderId = (Long) DBFolderUtils.queryDefFolderId(AppPrefs.getUserId()).get("defFolderId");
            audioFileBean.setFolderId(folderId);
            DBAudioFileUtils.updateAudioFileBean(audioFileBean);
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        }
        updateUi();
    }

    /**
     * The record is reloaded from the database before its status and order id are read, so polling
     * follows the stored state. Polling starts for any status other than 0.
     */
    @Override
    public void showUpdateAudioInfo() {
        if (audioFileBean != null) {
            audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(audioFileBean.getAudioId());
            audioFileBean.setContentText(new Gson().toJson(list_text));
            status = audioFileBean.getSwitchTextStatus();
            orderId = audioFileBean.getSwitchTextOrderId();
        }
        if (switch_txt_type == 1) {
            rl_switch_txt1.setVisibility(View.GONE);
        } else {
            mTvSwitchTxt.setVisibility(View.GONE);
        }
        updateUi();
        if (status != 0) {
            startTimer();
        }
    }

    /**
     * The submit popup opens at most once: is_isShowSubmitPop latches after the first time, and it
     * needs both preparation and the offline language list to be ready.
     */
    @Override
    public void showUpdateSubmitPop() {
        if (isPrepare && languageListBean_offline != null && isShowSubmitPop && !is_isShowSubmitPop) {
            is_isShowSubmitPop = true;
            setIsTime(1);
        }
    }

    @Override
    public void showVoiceTextOrderDetail(VoiceTextOrderDetailBean orderDetailBean, boolean is_sample_audio) {
        new StringBuilder().append("订单详情接口返回数据=").append(new Gson().toJson(orderDetailBean));
        if (null != orderDetailBean) {
            voiceTextOrderDetailBean = orderDetailBean;
        }
        if (orderDetailBean.getVoice_from() == 1) {
            MobclickAgent.onEvent(SwitchTextDetailV4Activity.this, "Zhtj_Recoord_FileDetailFunction_Click");
        } else if (orderDetailBean.getVoice_from() == 2) {
            MobclickAgent.onEvent(SwitchTextDetailV4Activity.this, "Zhtj_ASRDetailFunction_FileDetailFunction_Click");
        } else if (orderDetailBean.getVoice_from() == 3) {
            MobclickAgent.onEvent(SwitchTextDetailV4Activity.this, "Zhtj_ImportFile_FileDetailFunction_Click");
        } else if (orderDetailBean.getVoice_from() == 4) {
            MobclickAgent.onEvent(SwitchTextDetailV4Activity.this, "Zhtj_AudioLinkToText_FileDetailFunction_Click");
        }
        mTvFileTime.setText(orderDetailBean.getCreate_datetime());
        createTime = orderDetailBean.getCreate_datetime();
        Is_deduct_texttime = orderDetailBean.getIs_deduct_texttime();
        format = StringUtils.getAudioExtension(StringUtils.getFileName(orderDetailBean.getVoice_url_true()));
        voiceCloudId = orderDetailBean.getVoice_cloud_id();
        name = orderDetailBean.getVoice_file_name();
        mTvFileTitle.setText(name);
        // A play URL set earlier is kept; the order's URL is used only when none exists yet.
        if (TextUtils.isEmpty(playUrl)) {
            playUrl = orderDetailBean.getVoice_url_true();
        }
        status = orderDetailBean.getStatus();
        ai_latest_task_status = orderDetailBean.getAi_latest_task_status();
        ai_latest_task_code = orderDetailBean.getAi_latest_task_code();
        new StringBuilder().append("ai_latest_task_status=").append(ai_latest_task_status);
        new StringBuilder().append("orderId=").append(orderId);
        // A finished order (status 4) fetches the AI task result when the latest AI task status is
        // 1, 2 or 3; any order fetches it when the AI status is 4. Otherwise the stored task code
        // is cleared so later checks see no pending AI task.
        if (status == 4 && !ai_latest_task_code.equals("")
                && (ai_latest_task_status == 3 || ai_latest_task_status == 1 || ai_latest_task_status == 2)) {
            //获取AI文本任务结果
            mPresenter.requestAiTextTaskRet("1", ai_latest_task_code);
        } else if (!ai_latest_task_code.equals("") && ai_latest_task_status == 4) {
            //获取AI文本任务结果
            mPresenter.requestAiTextTaskRet("1", ai_latest_task_code);
        } else {
            // Clearing the code here keeps showPayAiTextOrder from asking for a result of a stale
            // task.
            ai_latest_task_code = "";
            typeLoading = 0;
            ai_latest_task_status_msg = "";
            setAiUi();
        }
        initMediaPlayer();
        if (audioFileBean != null) {
            // Polling restarts only for orders that are neither new (0) nor finished (4) nor in
            // state 5, and only when the local file is marked for rewrite.
            if (status != 0 && status != 4 && status != 5) {
                if (audioFileBean.getIs_Rewrite()) {
                    startTimer();
                }
            }
            new StringBuilder().append("SwitchTextNumv4=").append(audioFileBean.getSwitchTextStatus()).append("==").append(status);
            // The success count goes up only when the local record was not already at status 4, so
            // repeated detail responses for the same finished order count once.
            if (audioFileBean.getSwitchTextStatus() != 4 && status == 4) {
                int num = audioFileBean.getSwitchTextNumSuccess() + 1;
                audioFileBean.setSwitchTextNumSuccess(num);
            }
        }
        if (status == 4) {
            try {
                if (orderDetailBean.getThird_voicetext_content_edit().equals("")) {
                    dismissLoadingCustomDialog();
                    updateUi();
                    updateDb();
                    try {
                        String log = "转写文件内容为空:\n" + "方法：showVoiceTextOrderDetail\n" + "错误信息=" + new Gson().toJson(orderDetailBean);
                        AppUtils3.writeLog(AppContext.getContext(), log, "showVoiceTextOrderDetail");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Role mode rebuilds the transcript as one speaker block, speaker 0, using the
                // second palette color. Every sentence from the detail JSON becomes one Detail,
                // and the block spans from the first sentence's start to the last sentence's end.
                if (orderDetailBean.getIs_role() == 1) {
                    OrderRealTimeTextNewBean orderRealTimeTextNewBean = new OrderRealTimeTextNewBean();
                    // The shared lists are cleared, not replaced, because the adapter and the
                    // wrapper bean keep references to these same list objects.
                    list_text.clear();
                    list_role.clear();
                    list_mark.clear();
                    orderRealTimeTextNewBean.setMark(list_mark);
                    OrderRealTimeTextNewBean.Role role = new OrderRealTimeTextNewBean.Role();
                    role.setSpeakerName("说话人-0");
                    role.setSpeakerId(0);
                    role.setBgColor(colors[1]);
                    list_role.add(role);
                    orderRealTimeTextNewBean.setRole(list_role);
                    OrderRealTimeTextNewBean.Setting setting = new OrderRealTimeTextNewBean.Setting();
                    setting.setIsShowTime(true);
                    setting.setIsShowSpeaker(true);
                    orderRealTimeTextNewBean.setSetting(this.setting);
                    this.setting = setting;
                    OrderRealTimeTextNewBean.Text text1 = new OrderRealTimeTextNewBean.Text();
                    // Times in the detail JSON are numbers and are stored as strings here, because
                    // Mark and Detail keep times as strings and later code parses them with
                    // Long.parseLong.
                    List<OrderRealTimeTextBean> list = new Gson().fromJson(orderDetailBean.getThird_voicetext_content_detail(), new TypeToken<ArrayList<OrderRealTimeTextBean>>() {
                    }.getType());
                    //添加所有的Detail
                    List<OrderRealTimeTextNewBean.Text.Detail> list_datail = new ArrayList<>();
                    String content = "";
                    for (int i = 0; i < list.size(); i++) {
                        content += list.get(i).getSentences();
                        OrderRealTimeTextNewBean.Text.Detail detail = new OrderRealTimeTextNewBean.Text.Detail();
                        detail.setEndTime(list.get(i).getEndTime() + "");
                        detail.setStartTime(list.get(i).getStartTime() + "");
                        detail.setSentences(list.get(i).getSentences());
                        list_datail.add(detail);
                    }
                    text1.setSentences(content);
                    text1.setDetail(list_datail);
                    text1.setStartTime(list.get(0).getStartTime() + "");
                    text1.setEndTime(list.get(list.size() - 1).getEndTime() + "");
                    text1.setSpeakerName("说话人-0");
                    text1.setSpeakerId(0);
                    text1.setBgColor(colors[1]);
                    list_text.add(text1);
                    orderRealTimeTextNewBean.setText(list_text);
                    new Gson().toJson(orderRealTimeTextNewBean);
                    this.orderRealTimeTextNewBean = orderRealTimeTextNewBean;
                    if (audioFileBean != null) {
                        audioFileBean.setContentText(new Gson().toJson(orderRealTimeTextNewBean));
                        DBAudioFileUtils.updateAudioFileBean(audioFileBean);
                    }
                } else if (!TextUtils.isEmpty(orderDetailBean.getThird_voicetext_content_new())) {
                    if (null != audioFileBean) {
                        if (!orderDetailBean.getThird_voicetext_content_new().equals(audioFileBean.getContentText())) {
                            audioFileBean.setContentText(orderDetailBean.getThird_voicetext_content_new());
                            DBAudioFileUtils.updateAudioFileBean(audioFileBean);
                        }
                    }
                    orderRealTimeTextNewBean = new Gson().fromJson(orderDetailBean.getThird_voicetext_content_new(), new TypeToken<OrderRealTimeTextNewBean>() {
                    }.getType());
                    list_text.clear();
                    list_role.clear();
                    list_mark.clear();
                    list_text.addAll(orderRealTimeTextNewBean.getText());
                    list_role.addAll(orderRealTimeTextNewBean.getRole());
                    list_mark.addAll(orderRealTimeTextNewBean.getMark());
                    setting = orderRealTimeTextNewBean.getSetting();
                    // Stored mark times from recording are merged into the marks once and then
                    // cleared from the database, so a second refresh does not add them again.
                    if (null != audioFileBean && !TextUtils.isEmpty(audioFileBean.getAsrMakeTime())) {
                        new StringBuilder().append("mark数据1=").append(new Gson().toJson(audioFileBean.getAsrMakeTime()));
                        List<MarkTimeBean> markTimeBeanList = new Gson().fromJson(audioFileBean.getAsrMakeTime(), new com.google.gson.reflect.TypeToken<List<MarkTimeBean>>() {
                        }.getType());
                        // A click time is matched first to a Text whose start..end range holds it
                        // (inclusive), then to the Detail inside that holds it. For example, click
                        // 5200 falls in a Detail 4800..6100, so the mark gets 4800/6100 as its
                        // range.
                        for (MarkTimeBean markTimeBean : markTimeBeanList) {
                            if (markTimeBean == null)
                                continue;
                            if (markTimeBean.click_time == null) {
                                continue;
                            }
                            for (OrderRealTimeTextNewBean.Text text : list_text) {
                                if (markTimeBean.click_time >= Long.parseLong(text.getStartTime()) && markTimeBean.click_time <= Long.parseLong(text.getEndTime())) {
                                    boolean isBreak = false;
                                    //循环Text中的每个Detail
                                    for (OrderRealTimeTextNewBean.Text.Detail detail : text.getDetail()) {
                                        if (markTimeBean.click_time >= Long.parseLong(detail.getStartTime()) && markTimeBean.click_time <= Long.parseLong(detail.getEndTime())) {
                                            OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
                                            mark.setStartTime(detail.getStartTime());
                                            mark.setEndTime(detail.getEndTime());
                                            mark.setClick_time(markTimeBean.click_time + "");
                                            list_mark.add(mark);
                                            isBreak = true;
                                            break;
                                        }
                                    }
                                    // 找不到click_time时，取第一个结束时间差小于Long.MAX_VALUE的片段
                                    if (!isBreak) {
                                        List<OrderRealTimeTextNewBean.Text.Detail> details = text.getDetail();
                                        int index = -1;
                                        for (int i = 0; i < details.size(); i++) {
                                            if (Math.abs(Long.parseLong(details.get(i).getEndTime()) - markTimeBean.end_time.longValue()) < Long.MAX_VALUE) {
                                                index = i;
                                                break;
                                            }
                                        }

                                        if (index != -1) {
                                            OrderRealTimeTextNewBean.Mark mark = new OrderRealTimeTextNewBean.Mark();
                                            mark.setStartTime(details.get(index).getStartTime());
                                            mark.setEndTime(details.get(index).getEndTime());
                                            mark.setClick_time(markTimeBean.click_time + "");
                                            list_mark.add(mark);
                                        }
                                    }
                                }
                            }
                        }

                        // Marks are deduplicated by start time concatenated with end time, keeping
                        // the first one seen. Two clicks inside the same sentence therefore show
                        // as one mark. Entries with a null time are dropped.
                        Set<String> timeSet = new HashSet<>();
                        List<OrderRealTimeTextNewBean.Mark> uniqueMarks = new ArrayList<>();
                        for (OrderRealTimeTextNewBean.Mark mark : list_mark) {
                            // 进行空值检查，避免空指针异常
                            if (mark == null || mark.getStartTime() == null || mark.getEndTime() == null) {
                                continue;
                            }
                            String timeKey = mark.getStartTime() + mark.getEndTime();
                            if (!timeSet.contains(timeKey)) {
                                timeSet.add(timeKey);
                                uniqueMarks.add(mark);
                            }
                        }
                        list_mark.clear();
                        list_mark.addAll(uniqueMarks);
                        orderRealTimeTextNewBean.setMark(list_mark);
                        // The merged marks are saved before the stored mark times are cleared, so
                        // a failure between the two steps does not lose them.
                        savaData(6, "", "");
                        new StringBuilder().append("mark数据2=").append(new Gson().toJson(list_mark));
                        DBAudioFileUtils.updateAudioFileBeanAsrMakeTime(audioFileBean, "");
                    }
                    // Each Text takes its color and name from the Role with the same speaker id.
                    // If several roles share an id, the last one wins.
                    for (int i = 0; i < list_text.size(); i++) {
                        for (int j = 0; j < list_role.size(); j++) {
                            if (list_role.get(j).getSpeakerId() == list_text.get(i).getSpeakerId()) {
                                list_text.get(i).setBgColor(list_role.get(j).getBgColor());
                                list_text.get(i).setSpeakerName(list_role.get(j).getSpeakerName());
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            //解决语句结尾与detail数据结尾不匹配问题
            for (OrderRealTimeTextNewBean.Text item : list_text) {
                if (item != null) {
                    StringBuilder content = new StringBuilder();
                    if (item.getDetail() != null) {
                        for (OrderRealTimeTextNewBean.Text.Detail detailItem : item.getDetail()) {
                            content.append(detailItem.getSentences());
                        }
                    }
                    if (item.getSentences() != null && !content.toString().equals(item.getSentences())) {
                        item.setSentences(content.toString());
                    }

                    String textContent = item.getSentences();
                    // Both checks test the sentence as it was before either rewrite. A trailing
                    // Chinese comma becomes a full stop, and a trailing ", " becomes ". ".
                    if (textContent.endsWith("，")) {
                        item.setSentences(textContent.substring(0, textContent.length() - 1) + "。");
                    }
                    if (textContent.endsWith(", ")) {
                        item.setSentences(textContent.substring(0, textContent.length() - 2) + ". ");
                    }
                }
            }
            mRvList.setVisibility(View.VISIBLE);
            adapter.setMark(list_mark);
            adapter.setVisibilityName(setting.isIsShowSpeaker());
            adapter.setVisibilityTime(setting.isIsShowTime());
            adapter.setNewInstance(list_text);
        } else {
            dismissLoadingCustomDialog();
        }
        // Dot positions are the start times of the marks, parsed as int. With no marks the dots
        // are cleared, so stale dots from an earlier order do not remain.
        if (list_mark != null && list_mark.size() > 0) {
            points.clear();
            for (OrderRealTimeTextNewBean.Mark item : list_mark) {
                points.add(Integer.parseInt(item.getStartTime()));
            }
            new StringBuilder().append("mark数据4=").append(new Gson().toJson(points));
            dot_view.setPoints(points);
        } else {
            points.clear();
            dot_view.setPoints(points);
        }
        updateUi();
        updateDb();
        setDotView();
        //分享新字段
        if (shareIndex > 0) {
            shareTxtOrWord();
        }
    }
    @Override
    public void showVoiceTextOrderEdit(int type) {
        try {
            if (type == 1 || type == 2) {
                //添加标记、删除标记
                orderRealTimeTextNewBean.setMark(list_mark);
                adapter.replaceData(list_text);
                if (type == 1)
                    showToast("添加标记成功");
                else
                    showToast("删除标记成功");
                if (myMarkPop != null)
                    myMarkPop.setui(orderRealTimeTextNewBean);
                setDotView();
            } else if (type == 3) {
                //是否显示说话人
                orderRealTimeTextNewBean.setSetting(setting);
                adapter.setVisibilityName(setting.isIsShowSpeaker());
                adapter.replaceData(list_text);
            } else if (type == 4) {
                //是否显示说音频时长
                orderRealTimeTextNewBean.setSetting(setting);
                adapter.setVisibilityTime(setting.isIsShowTime());
                adapter.replaceData(list_text);
            } else if (type == 5) {
                //更新说话人标签
                orderRealTimeTextNewBean.setRole(list_role);
                orderRealTimeTextNewBean.setText(list_text);
                adapter.replaceData(list_text);
            } else if (type == 6) {
                //编辑转文本
                Gson gson = new Gson();
                String json = gson.toJson(list_text);
                // Leaves edit mode and restores the non-edit toolbar: search, more and the op
                // container are shown and save is hidden.
                isEidt = false;
                adapter.setisEidt(isEidt);
                setviewhit(mIvEdit, 1);
                mTvSearch.setVisibility(View.VISIBLE);
                mIvMore.setVisibility(View.VISIBLE);
                mTvSave.setVisibility(View.GONE);
                mRlContainerOp.setVisibility(View.VISIBLE);
                orderRealTimeTextNewBean.setText(list_text);
                adapter.replaceData(list_text);
                setDotView();
            }
            // Runs for every type, even one outside 1 to 6. The whole bean is serialized back into
            // the content text so the database row matches what was just edited. A null bean still
            // triggers an update with the old content.
            if (audioFileBean != null) {
                if (orderRealTimeTextNewBean != null)
                    audioFileBean.setContentText(new Gson().toJson(orderRealTimeTextNewBean));
                DBAudioFileUtils.updateAudioFileBean(audioFileBean);
            }
            // Posted, not called directly, so the location click runs after the adapter has
            // applied the replaced data. Clicking it then re-syncs the list to the current
            // position.
            mIvLocation.post(new Runnable() {
                @Override
                public void run() {
                    mIvLocation.performClick();
                }
            });
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWheelProgressDialog(int type, String message) {
        showProgressDialog(type, message);
    }

    @Override
    public void showUpdateAudioInfo(String orderId, String worderStatus) {
        // Both values must be non-empty. Otherwise nothing changes and no timer starts.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(worderStatus)) {
            status = 2;
            this.orderId = orderId;
            // switch_txt_type 1 hides the whole container. Any other value, including the default
            // -1, hides only the text view.
            if (switch_txt_type == 1) {
                rl_switch_txt1.setVisibility(View.GONE);
            } else {
                mTvSwitchTxt.setVisibility(View.GONE);
            }
            updateUi();
            // status was set to 2 just above, so this condition always holds and the timer always
            // starts.
            if (status != 0) {
                startTimer();
            }
        }
    }

    @Override
    public void showRepairAudio(String audioInfo) {

    }

    /**
     * Each overload puts the AudioFileBean under "key_for_data" or the id under "audioId", never
     * both. Share index and the boolean flags are mutually exclusive across overloads.
     */
    public static Bundle setParams(String audioId, int from, String orderId) {
        return setParams(audioId, from, orderId, false);
    }

    public static Bundle setParams(AudioFileBean audioFileBean, int from, String orderId, boolean guideSubmit) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_for_data", audioFileBean);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);
        bundle.putBoolean("key_is_show_submit_pop", guideSubmit);
        return bundle;
    }

    public static Bundle setParams(String audioId, int from, String orderId, boolean guideSubmit) {
        Bundle bundle = new Bundle();
        bundle.putString("audioId", audioId);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);
        bundle.putBoolean("key_is_show_submit_pop", guideSubmit);
        return bundle;
    }

    public static Bundle setParams(AudioFileBean audioFileBean, int from, String orderId, boolean guideSubmit, boolean maxHit) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_for_data", audioFileBean);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);
        bundle.putBoolean("key_is_show_submit_pop", guideSubmit);
        bundle.putBoolean("key_is_show_maxhit", maxHit);
        return bundle;
    }

    public static Bundle setParams(String audioId, int from, String orderId, boolean guideSubmit, boolean maxhit) {
        Bundle bundle = new Bundle();
        bundle.putString("audioId", audioId);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);
        bundle.putBoolean("key_is_show_submit_pop", guideSubmit);
        bundle.putBoolean("key_is_show_maxhit", maxhit);
        return bundle;
    }

    public static Bundle setParams(AudioFileBean audioFileBean, int from, String orderId, int shareIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_for_data", audioFileBean);
        bundle.putInt("key_from", from);
        bundle.putString("key_order_id", orderId);
        bundle.putInt("key_for_share_index", shareIndex);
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

    // Scrolls to the first sentence whose time range covers the given start and end times
    private void setopo(String currTime, String endTime) {
        // Disposes the pending subscription before the position lookup.
        disposable();
        boolean found = false;
        for (int i = 0; i < list_text.size(); i++) {
            // Every start and end time must be a decimal integer string. A non-numeric or empty
            // value throws NumberFormatException, which is not caught here. Only a sentence that
            // fully contains the range matches. With currTime 1500 and endTime 1800, a sentence
            // with times 1000 to 2000 matches, but one with times 1600 to 2000 does not.
            if (Integer.parseInt(list_text.get(i).getStartTime()) <= Integer.parseInt(currTime) &&
                    Integer.parseInt(list_text.get(i).getEndTime()) >= Integer.parseInt(endTime)) {
                item_position = i;
                found = true;
                break;
            }
        }
        // If no sentence covers the range, item_position keeps its previous value and no scroll
        // happens.
        if (found) {
            setscrollToPosition(item_position);
            isClick_sd = true;
        }

    }

    private void oldeData() {
    }

    /**
     * Joins the sentences in list order with no separator. A null or empty list gives "".
     */
    private String getContent(List<OrderRealTimeTextNewBean.Text> dataBean) {
        StringBuilder builder = new StringBuilder();
        if (dataBean != null && dataBean.size() > 0) {
            for (OrderRealTimeTextNewBean.Text t : dataBean) {
                builder.append(t.getSentences());
            }
        }
        return builder.toString();
    }

    /**
     * type 0, 1 and 2 pick the span style. In edit mode with the cursor shown, only the text
     * colour changes; otherwise a background is painted. Type 1 uses a transparent background.
     * Other types keep the default paint, including its underline.
     */
    public abstract class ClickableColorSpan extends ClickableSpan {
        private int type;

        public ClickableColorSpan(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (type == 0) {
                if (isEidt && isCursor) {
                    //标记改颜色
                    ds.setColor(Color.parseColor("#4c88ff"));
                } else {
                    ds.bgColor = Color.parseColor("#B4E0FF");
                }
                ds.setUnderlineText(false);
            }
            if (type == 1) {
                if (isEidt && isCursor) {
                    //标记改颜色
                    ds.setColor(Color.parseColor("#000000"));
                } else {
                    ds.bgColor = Color.parseColor("#00ffffff");
                }
                ds.setUnderlineText(false);
            }
            if (type == 2) {
                if (isEidt && isCursor) {
                    //标记改颜色
                    ds.setColor(Color.parseColor("#000000"));
                } else {
                    ds.bgColor = Color.parseColor("#FBE997");
                }
                ds.setUnderlineText(false);
            }
        }
    }
}
