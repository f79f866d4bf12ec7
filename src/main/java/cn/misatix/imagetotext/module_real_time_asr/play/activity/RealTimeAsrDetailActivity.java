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

import app.presenter2.VoiceTextPresenter;

import app.prefs.ConfigManager;

import app.session.AppPrefs;

import app.util.ActivityRouter;
import app.util.AppStoragePaths;
import app.util.TimeFormatUtils;

import app.AppContext;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextBean;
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

import com.blankj.utilcode.util.b0_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import app.dialog.CommonDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.TitleDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import contract.ExportView;

/*
 * Activity that shows one recorded transcript: its playback, text editing,
 * keyword search, sharing and export.
 */
public class RealTimeAsrDetailActivity extends BaseActivity<VoiceTextPresenter> implements  ExportView.ExportViewCallback, View.OnClickListener {

    private CommonDialog aiMaxNumDialog;
    public LiveVipMaxTimeDialog liveMaxHitDialog;
    public static final String KEY_FOR_DATA = "key_for_data";
    public static final String KEY_FOR_NAME = "key_for_name";
    public static final String AUDIOID = "audioId";
    public static final String KEY_IS_SHOW_MAXHIT = "key_is_show_maxhit";
    public static final String KEY_FOR_AUDIO_DATA = "key_for_audio_data";
    public static final String KEY_FOR_SHARE_INDEX = "key_for_share_index";
    public static final String KEY_FOR_TEXT_TYPE = "key_for_text_type";
    public LinearLayout ll_yy;
    private LinearLayout ll_zd;
    private Vibrator vibrator;
    private EditText mEtSearch;
    private ImageView mIvNext;
    private LinearLayout mLlSearch;
    public View li_base;
    private TextView mTvCancel, mTvSearch, mTvNum, mTvAitis, mTvSeekBarNum;
    private List<RealTimeTextBean> list = new ArrayList<>();
    private List<OrderRealTimeTextBean> list1 = new ArrayList<>();
    private TitleDialog exportHitDialog;
    public DoubleSpeedPop doubleSpeedPop;
    private ExportAuidoPopup exportAuidoPopup;
    public ImageView iv_navigation_bar_left, im_zd_dis;
    private ImageView mIvPrevious;
    public Audio2TxtSubmitPop audio2TxtSubmitPop;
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
    public boolean isFinish, isCursor;
    private boolean isEidt;
    private boolean isfk;
    private int currentTime;
    public boolean is_click_subit;
    private int dur;
    private String id;
    private String fileName;
    private String format;
    private io.reactivex.disposables.Disposable updateDisposable, aiupdateDisposable;
    private io.reactivex.disposables.Disposable disposable;
    /**
     * This is the starting index into the speed options, not a speed value itself.
     */
    private int speed_pos = 2;
    public List<MarkTimeBean> markList = new ArrayList<>();
    public boolean is_Sliding = false;
    private boolean isScrollByTouch = false;
    public int mprogress = 0;
    private RealTimeSaveHitDialog saveHitDialog;
    private LiveVipHitDialog vipHitDialog;
    private AudioFileBean audioData;
    private SpeakerSplitSelectPop splitSelectPop;
    private SpeakerSplitVipHitDialog splitVipHitDialog;
    public Audio2TxtSubmitDialog audio2TxtSubmitDialog;

    public String zx_title = "";

    public String onoff = "off", all_ai = "off", p1_ai = "off", p2_ai = "off", p3_ai = "off";
    private LangSelectOfflineV1Pop langSelectV1Pop;
    public LangSelectV1TightTranslatePop langSelectV1TranslatePop;
    private List<Integer> keywordPositions = new ArrayList<>();
    private EditInputTextDialog inputDialog;
    /**
     * The value -1 means no keyword is selected.
     */
    private int currentKeywordIndex = -1; // 当前关键字索引
    public RelativeLayout rlGjzx;
    public RelativeLayout rl_container_op;
    private AudioShareExportPop audioSharePop;
    /**
     * The font lives under the app's external "IdcTmp" directory. getExternalFilesDir can return
     * null when external storage is unavailable, and this field initializer then throws while the
     * activity is being constructed.
     */
    private String fontPath = AppContext.getContext().getExternalFilesDir("IdcTmp").getAbsolutePath() + File.separator + "DENG.TTF";
    private String fontUrl = "http://static.example/common/font/DENG.TTF";
    public boolean isFirstReady = true;
    private EditSizePop editSizePop;
    private String createTime;
    private TransLangPop transLangPop;
    private EditSizeNewPop editSizeNewPop;
    public String is_private = "0";
    private String strContent;
    private QrCodeSharePop qrCodeSharePop;
    private int shareUrlIndex = 0;
    private int Is_deduct_texttime = 0;
    private String type_text;
    public com.google.android.exoplayer2.j_2 player;
    private String playUrl;
    public boolean isSwitchTextDetailV4;
    private SharePopup sharePopup;
    public int switch_txt_type = -1;
    public boolean isfcvip = false;
    private int status;
    private TextView tv_go_vip2;
    private FileListAudioExportDialog fileListAudioExportDialog;
    private int shareIndex, mPreviousCount;
    public LanguageListBean.OnlyOffline.LanguageSelfCodeList langBean_offline;
    public LanguageListBean languageListBean_tra = null;
    public LanguageListBean languageListBean_offline = null;
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra;
    public ScrollBottomScrollView scrollViewShow;
    public boolean isAiLoading, isqx;
    public int typeLoading, free_max_use_num, free_enable_use_num, vip_enable_use_num, signle_task_max_char_num;
    public List<String> list_ai_str;
    private ConfirmDialog2 aiNumDialog, shareUploadHitDialog;
    public String click_vip_postion;
    private FileListAudioSharePop fileListAudioSharePop;
    private int selection;
    private List<SupportLanguageBean> listLang = new ArrayList<>();
    private FileListAudioUrlExportDialog fileListAudioUrlExportDialog;
    public boolean is_tz_ai;
    private TextView tv_go_vip1;
    public int ai_keywords_status, ai_latest_task_status;
    public String ai_latest_task_code = "", ai_latest_task_status_msg;
    private String audioId;
    public AiTextTaskRetBean aiTextTaskRetBean;
    private boolean isShowMaxHit;

    //弹框
    private void ShowEditSizeNewPop() {
        if (editSizeNewPop == null) {
            editSizeNewPop = new EditSizeNewPop(RealTimeAsrDetailActivity.this);
        }

        editSizeNewPop.setuiNew();
        // A fresh listener is set each time the popup is shown, replacing the earlier one on the
        // reused instance.
        editSizeNewPop.setOnItemClickListener(new EditSizeNewPop.OnItemClickListener() {
            @Override
            public void on14() {
                // The chosen size is stored as a preference and applied right away, so it persists
                // to later screens. Sizes are in sp.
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

    private void ShowEditSizePop() {
        if (editSizePop == null) {
            editSizePop = new EditSizePop(RealTimeAsrDetailActivity.this);
        }
        // This popup offers three of the four sizes of the new popup: 16, 22 and 28 sp. There is
        // no 14.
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

    private void audioTotxt() {
        if (type_text != null && type_text.equals("text")) {
            // The audio-to-text action is triggered automatically only for the "text" type and
            // only when status is 0 or 5.
            if (status == 0 || status == 5) {
                // The click is posted so that it runs after the current layout pass instead of
                // inside the caller.
                llAudioToTxt.post(new Runnable() {
                    @Override
                    public void run() {
                        tvAudioToTitle.performClick();
                    }
                });
            }
        }
    }

    private void clickView(View view) {
        // The login check comes first, so a logged-out user is sent to log in before any VIP
        // prompt is shown.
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

        int id = view.getId();
        if (id == R.id.ll_container_txt) {
            mPresenter.saveTxtFile(AppStoragePaths.getExportDir(),
                    fileName, getContentShare());
        } else if (id == R.id.ll_container_word) {
            // The return value of this call is discarded. getContentShare() is then called again
            // for the saved file.
            getContentShare();
            mPresenter.saveDocFile(AppStoragePaths.getExportDir(),
                    fileName, getContentShare());
        } else if (id == R.id.ll_container_pdf) {
            // When the font file is not at fontPath it is downloaded instead of exporting. In that
            // case this click does not produce a PDF.
            if (!b0_2.h0(fontPath)) {
                mPresenter.downloadFontPreview(fontUrl, fontPath);
            } else {
                mPresenter.exportPdfWithText(AppStoragePaths.getExportDir(),
                        fileName, getContentShare(), fontPath);
            }

        }
    }

    /**
     * Disposing is skipped when the subscription is null or already disposed, so this is safe to
     * call repeatedly.
     */
    private void disposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Same guard as disposable(), applied to the AI polling subscription.
     */
    private void aiupdateDisposable() {
        if (aiupdateDisposable != null && !aiupdateDisposable.isDisposed()) {
            aiupdateDisposable.dispose();
        }
    }

    private RealTimeTextBean currentRealTimeTextBean;
    private OrderRealTimeTextBean currentRealTimeTextBean1;


    //搜索的逻辑
    private void findAllKeywordPositions(String fullText, String keyword) {
        // The counter is reset to "0/0" before anything else, so the counter stays at "0/0" when
        // the keyword is not found.
        mTvNum.setText("0/0");
        keywordPositions.clear();
        SpannableString spannableString = new SpannableString(fullText);
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.parseColor("#262626"));
        // Every search first resets the whole text to one uniform background span, so highlights
        // from an earlier keyword do not stay behind when the new keyword matches less or nothing.
        spannableString.setSpan(backgroundColorSpan, 0, fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(spannableString);
        // An empty keyword returns here, after the reset, so clearing the search box removes all
        // highlights. indexOf with an empty string would match at every index and never advance
        // the loop, because keyword.length() is zero.
        if (keyword.equals("")) {
            mTvNum.setText("0/0");
            return;
        }
        // Matches are collected without overlap: the next search starts after the end of the
        // previous match. For example, "aaaa" with keyword "aa" gives positions 0 and 2, not 0, 1
        // and 2.
        int index = fullText.indexOf(keyword);
        while (index != -1) {
            keywordPositions.add(index);
            index = fullText.indexOf(keyword, index + keyword.length());
        }    //秀出搜索结果
        // currentKeywordIndex is only reset when there is at least one match. With no match it
        // keeps its earlier value while keywordPositions is empty, so code that reads it must
        // check the list size first.
        if (!keywordPositions.isEmpty()) {
            currentKeywordIndex = 0; // 初始化当前索引
            mTvNum.setText((currentKeywordIndex + 1) + "/" + keywordPositions.size()); // 初始化显示第一个关键字
            // The current match is highlighted from getContent() and the search box text, not from
            // the fullText and keyword arguments. The positions found above are only valid while
            // those two hold the same strings.
            highlightCurrentKeyword(getContent(), mEtSearch.getText().toString());
        }
    }
    private void getBundleData() {
        // Any failure while reading the extras is only printed. Fields already set before the
        // failure keep their values, and the rest keep their defaults.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                id = bundle.getString(KEY_FOR_DATA);

                fileName = bundle.getString(KEY_FOR_NAME);
                audioId = bundle.getString(AUDIOID);

                if (!TextUtils.isEmpty(audioId)) {
                    // Long.parseLong throws NumberFormatException for an audioId that is not a
                    // number. The outer catch swallows it, and the remaining extras (record id
                    // lookup, flags, share index, text type) are then left unread.
                    audioData = DBAudioFileUtils.queryAudioFileByRecordId(Long.parseLong(audioId));
                }
                if (audioData != null) {
                    ai_keywords_status = audioData.getAi_keywords_status();
                    if(!TextUtils.isEmpty(audioData.getTask_code())){
                        ai_latest_task_code = audioData.getTask_code();
                    }
                    ai_latest_task_status = audioData.getTask_status();
                    tv_time.setText(TimeFormatUtils.formatTime(audioData.getCreateTime(), "MM月dd日 HH:mm"));
                    if (audioData.getAsrMakeTime() != null) {
                        // Gson returns null for a JSON null or empty input, so markList can become
                        // null here even though the field starts as an empty list. The null check
                        // below covers that case.
                        markList = new Gson().fromJson(audioData.getAsrMakeTime(), new TypeToken<List<MarkTimeBean>>() {
                        }.getType());
                        if (markList != null) {
                            if (markList.size() > 0) {
                                List<Integer> list_segments = new ArrayList<>();
                                for (MarkTimeBean bean : markList) {
                                    // This string is built but never read.
                                    String s = bean.click_time + "";
                                    // A mark with no click time, or a click time of zero, falls
                                    // back to its end time. The fallback is written back into the
                                    // bean, so the stored JSON below holds the filled-in values.
                                    if (bean.click_time == null || bean.click_time == 0) {
                                        bean.click_time = bean.end_time;
                                    }
                                    // Math.toIntExact throws ArithmeticException when a time does
                                    // not fit in an int. That exception is caught by the outer
                                    // catch, which skips setting the dot points and every step
                                    // after this one.
                                    list_segments.add(Math.toIntExact(bean.click_time));
                                }
                                // The normalized mark list is saved back to the database every
                                // time the detail page opens with marks, not only when a value was
                                // actually changed.
                                DBAudioFileUtils.updateAudioFileBeanAsrMakeTime1(audioData, new Gson().toJson(markList));
                                dot_view.setPoints(list_segments);
                            }
                        }
                    }
                    // Each file source value 1 to 4 reports its own analytics event. Any other
                    // value reports nothing.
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
                // The transcript record is loaded only when a record id was passed. Otherwise data
                // stays null.
                if (!TextUtils.isEmpty(id)) {
                    data = DBRealTimeTransUtils.getRealTimeTranBeanById(id);
                }
                isShowMaxHit = bundle.getBoolean(KEY_IS_SHOW_MAXHIT, false);
                shareIndex = bundle.getInt(KEY_FOR_SHARE_INDEX, 0);
                // The text type defaults to the empty string, not null, when the extra is absent.
                type_text = bundle.getString(KEY_FOR_TEXT_TYPE, "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
