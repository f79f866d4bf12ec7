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

import base.AppContext;
import contract.SwitchTextContract;
import app.dialog.CommonDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.InputDialog;
import app.dialog.ProgressDialog;
import app.dialog.TitleDialog;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.voicetext.AudioFilePresenter;

import annotations.NonNull;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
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
    private com.google.android.exoplayer2.j_2 mediaPlayer;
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
    private String fontUrl = "http://res.cdn.example/common/font/DENG.TTF";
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
}
