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
import account.AccountUtil;
import app.util.ActivityRouter;
import app.util.StringUtils;
import app.util.TimeFormatUtils;
import common.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import contract.SwitchTextContract;

/**
 * Detail screen for one audio file and its transcribed text. It plays the audio, shows the text
 * list through RealTimeAdapter, and offers export, share and text-size actions.
 */
public class SwitchTextDetailV3Activity extends BaseActivity<AudioFilePresenter> implements
        SwitchTextContract.PlayerViewListener, View.OnClickListener {

    public static final String KEY_FOR_DATA = "key_for_data";
    public static final String KEY_FROM = "key_from";
    public static final String KEY_ORDER_ID = "key_order_id";
    public static final int FROM_ORDER_LIST = 1;
    public static final int FROM_LOCOAL = 0;
    public static final String KEY_FOR_SHARE_INDEX = "key_for_share_index";
    public static final String KEY_IS_SHOW_SUBMIT_POP = "key_is_show_submit_pop";
    public static final String KEY_IS_SHOW_MAXHIT = "key_is_show_maxhit";
    public static final String AUDIOID = "audioId";
    private Vibrator vibrator;

    public RealTimeAdapter adapter;

    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Mark> list_mark = new ArrayList<>();
    private OrderRealTimeTextNewBean.Setting setting;
    private MediaPlayer mediaPlayer;
    private VerticalSeekBar seekbarPlaybar_zxh;
    private TextView mTvSeekBarNum;
    private ImageView mIvFinsh;
    /**
     * -1 until the file's switch-text status is read from the AudioFileBean.
     */
    private int status = -1;
    /**
     * Index into the playback speed choices; it starts at 2.
     */
    private int speed_pos = 2;
    private int from = FROM_LOCOAL;
    private int currentPosition;

    private String orderId = "";
    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    private int dur;
    private int currentTime;
    private int Is_deduct_texttime = 0;
    private boolean isLongClick;
    public List<Integer> points = new ArrayList<>();

    /**
     * -1 means no value has been recorded yet.
     */
    public int temp_currentPosition = -1;
    public int temp_pos = -1;
    public int temp_num = -1;
    public int click_num = 0;
    public String zx_title = "";
    public String onoff = "off";
    public boolean isqx;
    public boolean isreturn;

    private QrCodeSharePop qrCodeSharePop;
    private ExportAuidoPopup exportAuidoPopup;
    private AudioShareExportPop audioSharePop;

    public boolean isfcvip = false;
    public int switch_txt_type = -1;

    /**
     * The popup is created once and reused. Each choice saves text_size to preferences, so the
     * chosen size persists, then resets the adapter data so the rows redraw at the new size.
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

    public int item_item_position;
    public int item_item_toal;
    public int item_position_history;
    public int item_position;
    public boolean isEidt;
    public int x;
    public int y;

    public RecyclerView.LayoutManager layoutManager;

    public int nestedScrollViewTop = 0;

    public boolean isUserTouch = false;
    public boolean isMScroll = false;
    public String click_vip_postion;

    private boolean isPrepare = false;
    public int  mprogress= 0;
    public boolean isplay_statue= false;
    public boolean isTextWatcher = false;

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
     * Unlike ShowEditSizeNewPop, these choices change only the adapter's text size and save
     * nothing to preferences. Standard, big and oversized map to 16, 22 and 28.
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
    private boolean isShowSubmitPop;
    private boolean isShowMaxHit;
    private int shareIndex;
    private ImageView mIvMore;


    private MoreSettingPop moreSettingPop;
    private EditText mEtSearch;

    private LinearLayout mLlSearch;
    private TextView mTvSearch;
    public boolean isShowErrDialog;
    private ErrorHitDialog errorHitDialog;
    private Disposable disposable;
    private Disposable updateDisposable;
    private AudioFileBean audioFileBean;
    private String audioId;
    private String createTime;
    private String voiceCloudId;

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
    private String fontUrl = "http://res.example/common/font/DENG.TTF";

    private int shareUrlIndex = 0;
    private int downloadUsed = 1;
    /**
     * String flag, "0" by default.
     */
    public String is_private = "0";
    private String playUrl;
    private TitleDialog exportHitDialog;
    private TitleDialog cancelHitDialog;
    private InputDialog inputDialog;
    private ProgressDialog progressDialog;
    private String name;
    private String format;
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra;
    public LanguageListBean.OnlyOffline.LanguageSelfCodeList langBean_offline;
    private ImageView mIvNext;
    private ImageView mIvPrevious;
    private ImageView mIvEdit;
    private TextView mTvText;
    private TextView mTvNum;
    /**
     * Chinese numerals one to nine, indexed from 0, so index 8 is the ninth and highest entry.
     */
    private String[] strarray = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private SpeakerSplitSelectPop splitSelectPop;
    /**
     * 120 minutes in milliseconds: 120 * 60 * 1000 = 7,200,000.
     */
    public long splitTime = 120 * 60 * 1000;
    private SpeakerSplitVipHitDialog splitVipHitDialog;
    private SpeakerNamePop speakerNamePop;
    private TitleDialog splitHitDialog;
    public int split_num = 0;
    public long currentLength = 0;
    public int sum_num;
    public int hnum = 0;
    private LangSelectOfflineV1Pop langSelectV1Pop;
    public LangSelectV1TightTranslatePop langSelectV1TranslatePop;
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
    private boolean isfk;
    private int click_selection= 0;
    public boolean isclick_hd = false;

    /**
     * Hex color strings for display; there are eight entries, so any index into them must stay
     * within 0 to 7.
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
     * Checks run in a fixed order: login first, then membership, then the export format for the
     * tapped view. A view id that matches none of the three containers does nothing.
     */
    private void clickView(View view) {
        if (!AccountUtil.isLoggedIn()) {
            ActivityRouter.startLogin(this);
            return;
        }
        // Non-members still get through when Is_deduct_texttime is 1; any other value, including
        // the default 0, shows the membership prompt and stops.
        if (!AccountUtil.isVip() && Is_deduct_texttime != 1) {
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
                mPresenter.downloadFont(fontUrl, fontPath);
            } else {
                showAudioImportHitPop("pdf", fontPath);
            }
        }
    }

    /**
     * Disposes only a live subscription, so calling this repeatedly or before any subscription
     * exists is harmless.
     */
    private void disposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, every field keeps its initial value, such as status -1 and from
        // FROM_LOCOAL.
        if (bundle != null) {
            audioId = bundle.getString(AUDIOID);
            // An empty or missing audioId means the caller passed the whole AudioFileBean as a
            // Serializable. Otherwise the id is parsed as a long to look up the record, so a
            // non-numeric id throws NumberFormatException here.
            if (TextUtils.isEmpty(audioId)) {
                audioFileBean = (AudioFileBean) bundle.getSerializable(KEY_FOR_DATA);
            } else {
                audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(Long.parseLong(audioId));
            }

            orderId = bundle.getString(KEY_ORDER_ID);

            new Gson().toJson(audioFileBean);
            new StringBuilder().append(orderId).append("");
            // A null AudioFileBean, whether it came from the bundle or the database, skips all
            // file-derived fields, leaving playUrl, name and format null.
            if (audioFileBean != null) {
                mTvFileTime.setText(TimeFormatUtils.formatTime(audioFileBean.getCreateTime(), "MM月dd日 HH:mm"));
                createTime = TimeFormatUtils.formatTime(audioFileBean.getModifiedTime(), "yyyy-MM-dd");
                playUrl = audioFileBean.getFileLocalPath();
                status = audioFileBean.getSwitchTextStatus();
                name = audioFileBean.getTitle();
                // For file type 1 the extension is taken from the bare file name; for other types
                // it is taken from the full local path.
                if (audioFileBean.getFileType() == 1) {
                    format = StringUtils.getAudioExtension(StringUtils.getFileName(audioFileBean.getFileLocalPath()));
                } else {
                    format = StringUtils.getAudioExtension(audioFileBean.getFileLocalPath());
                }
                // If the stored JSON does not parse, the exception is only printed and
                // orderRealTimeTextNewBean keeps its previous value, which is null on first entry,
                // so later readers must handle null.
                if (audioFileBean.getContentText() != null) {
                    try {
                        orderRealTimeTextNewBean = new Gson().fromJson(audioFileBean.getContentText(), new TypeToken<OrderRealTimeTextNewBean>() {
                        }.getType());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Analytics events fire only for files with no switch-text order id yet. The event
                // depends on the file source (1 to 4); any other source sends nothing.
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
            // With no KEY_FROM extra this yields 0, which equals FROM_LOCOAL.
            from = bundle.getInt(KEY_FROM);
            // Each flag falls back to a default when its extra is absent: no submit pop, share
            // index 0, no max-time hint.
            isShowSubmitPop = bundle.getBoolean(KEY_IS_SHOW_SUBMIT_POP, false);
            shareIndex = bundle.getInt(KEY_FOR_SHARE_INDEX, 0);
            isShowMaxHit = bundle.getBoolean(KEY_IS_SHOW_MAXHIT, false);
        }

    }



}
