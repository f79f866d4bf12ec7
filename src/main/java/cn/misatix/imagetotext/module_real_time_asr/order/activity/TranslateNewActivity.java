/*
 * Shows a stored transcript next to its machine translation and lets the user copy or export the
 * pair. initEventAndData loads the audio record by id, parses its saved JSON into text segments,
 * and gives each segment its speaker's name and colour. It then keeps only as many segments as fit
 * within max_length characters. If the record already holds a translation for the chosen language,
 * it reuses it; otherwise it asks the presenter. showTransResult maps the returned lines onto the
 * segments by index and saves them back to the record, which is what lets later visits skip the
 * request. Language changes send the same content again, and exports go through setword and the
 * presenter's create methods, with PDF export first making sure a font file exists.
 */
package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.ExportPresenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.InputDialog;
import app.prefs.ConfigManager;
import app.util.LanguageConfigHelper;
import app.util.ShareUtils;
import app.util.StatusBarUtils;
import app.util.TimeFormatUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.TextFanYiBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectV1TightTranslatePop;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.TranslateTisDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.AudioImportTranPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.TransLangPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.TransSharePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.TranslateCopyPop;
import cn.misatix.imagetotext.module_real_time_asr.order.adapter.TranslateAdapter;
import cn.misatix.imagetotext.module_real_time_asr.util.AppConfig;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.voicetext.view.TranslateContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenter created in inject carries every request, and its answers arrive through the
 * TranslateView callbacks below. The copy, share and language buttons all land in onClick.
 */
public class TranslateNewActivity extends BaseActivity<ExportPresenter> implements TranslateContract.TranslateView, View.OnClickListener {

    private static final String KEY_FOR_LANGSTR = "key_for_langstr";
    private static final String KEY_FOR_LANG = "key_for_lang";
    private static final String KEY_FOR_CONTENT = "key_for_content";
    private static final String KEY_FOR_AUDIOID = "key_for_audioId";
    private static final String KEY_FOR_NAME = "key_for_name";
    /**
     * Nothing in this class reads or writes this builder.
     */
    private StringBuilder transContent = new StringBuilder();
    /**
     * Rebuilt in initEventAndData from the kept segments, so any value read from the bundle is
     * replaced before use. It is also the exact text sent again whenever the language changes.
     */
    private String content;
    private String langStr, lang, name;
    public String audioId;
    public TranslateAdapter adapter;
    private TransSharePop transSharePop;

    private TransLangPop transLangPop;
    private TranslateCopyPop translateCopyPop;
    public AudioImportTranPop audioImportHitPop;
    public LangSelectV1TightTranslatePop langSelectV1TranslatePop;
    private List<SupportLanguageBean> listLang = new ArrayList<>();
    /**
     * The segments shown by the adapter. Truncation removes entries in place, and translations are
     * stored on each entry through setSentences_tra, so copy and export read from this same list.
     */
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();
    private ImageView mIvNavigationBarLeft;
    private TextView mTvNavigationBarCenter;
    private TextView mTvLang;
    private RecyclerView mRvList;
    private LinearLayout mLlContainerOp;
    private LinearLayout mLlContainerCopy;
    private LinearLayout mLlContainerTxt;
    private LinearLayout mLlContainerTrans;
    private LinearLayout mLlContainerShare;
    private LinearLayout mLlContainerWord;
    private LinearLayout mLlContainerMore;
    private OrderRealTimeTextNewBean.Setting setting;
    private InputDialog inputDialog;
    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    public AudioFileBean audioFileBean;
    /**
     * Stays -1 when no segment was cut; otherwise it is computed in the truncation loop and passed
     * to the adapter with the segments.
     */
    private int endcontentleng;
    public View footerView;
    /**
     * Computed when the activity object is built, from the application context, so it does not
     * depend on onCreate having run.
     */
    private String fontPath = AppContext.getContext().getExternalFilesDir("IdcTmp").getAbsolutePath() + File.separator + "DENG.TTF";
    // The font is served from the backend of the setting zld.base.url, as the API is.
    private String fontUrl = HttpManager.baseUrl() + "common/font/DENG.TTF";
    /**
     * Character budget for the text sent to translation; set from the cached config or 3000.
     */
    public int max_length;
    public TextFanYiBean textFanYiBean;
    /**
     * Set when the truncation loop removes at least one segment; only then is the footer view
     * created.
     */
    private boolean iscj;
    public TranslateTisDialog translateTisDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_translate_new;
    }

    /**
     * Reads the launch extras written by setParams. With no extras, every field stays null, and
     * Long.parseLong(audioId) later throws.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            langStr = bundle.getString(KEY_FOR_LANGSTR);
            lang = bundle.getString(KEY_FOR_LANG);
            content = bundle.getString(KEY_FOR_CONTENT);
            audioId = bundle.getString(KEY_FOR_AUDIOID);
            // The stored name is the passed title with a fixed prefix.
            name = "译文_" + bundle.getString(KEY_FOR_NAME);
        }
    }

    private void initView() {
        mIvNavigationBarLeft = (ImageView) this.findViewById(R.id.iv_navigation_bar_left);
        mIvNavigationBarLeft.setOnClickListener(this);
        mTvNavigationBarCenter = (TextView) this.findViewById(R.id.tv_navigation_bar_center);
        mTvLang = (TextView) this.findViewById(R.id.tv_lang);
        mTvLang.setOnClickListener(this);
        mRvList = (RecyclerView) this.findViewById(R.id.rv_list);
        mLlContainerOp = (LinearLayout) this.findViewById(R.id.ll_container_op);
        mLlContainerCopy = (LinearLayout) this.findViewById(R.id.ll_container_copy);
        mLlContainerCopy.setOnClickListener(this);
        mLlContainerTxt = (LinearLayout) this.findViewById(R.id.ll_container_txt);
        mLlContainerTxt.setOnClickListener(this);
        mLlContainerTrans = (LinearLayout) this.findViewById(R.id.ll_container_trans);
        mLlContainerShare = (LinearLayout) this.findViewById(R.id.ll_container_share);
        mLlContainerShare.setOnClickListener(this);
        mLlContainerWord = (LinearLayout) this.findViewById(R.id.ll_container_word);
        mLlContainerMore = (LinearLayout) this.findViewById(R.id.ll_container_more);
        initRecyclerView();
    }

    /**
     * The adapter starts with no data; setNewInstance or replaceData fills it once a translation
     * exists.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvList.setLayoutManager(layoutManager);
        adapter = new TranslateAdapter(null);
        mRvList.setAdapter(adapter);
    }

    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new ExportPresenter();
        }
    }


    /**
     * Runs initView before getBundleData, and initEventAndData needs both the adapter and audioId
     * set up by these two calls.
     */
    @Override
    public void initToolbar() {
        StatusBarUtils.setDefaultStatusBarOverlay(this);
        changStatusDark(true);
        initView();
        getBundleData();
    }

    @Override
    public void initEventAndData() {
        try {
            // The limit comes from the cached "text_fanYi" JSON. 3000 is used when the pref holds
            // no object or when reading or parsing throws.
            String text_fanYi = (String) ConfigManager.getPref("text_fanYi", "");
            // Gson parses the string through the type from Guava's TypeToken; an empty pref parses
            // to null.
            textFanYiBean = new Gson().fromJson(text_fanYi, new com.google.common.reflect.TypeToken<TextFanYiBean>() {
            }.getType());
            if (textFanYiBean!=null){
                max_length = Integer.parseInt(textFanYiBean.getMax_length());
            } else {
                max_length = 3000;
            }

        }catch (Exception e){
            e.printStackTrace();
            max_length = 3000;
        }
        // audioId arrives as a string in the bundle and must hold a valid long record id.
        audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(Long.parseLong(audioId));
        String json = new Gson().toJson(audioFileBean);
        if (audioFileBean.getContentText() != null) {
            try {
                // If the stored JSON fails to parse, orderRealTimeTextNewBean stays null, so no
                // segments are loaded and content ends up empty.
                orderRealTimeTextNewBean = new Gson().fromJson(audioFileBean.getContentText(), new com.google.common.reflect.TypeToken<OrderRealTimeTextNewBean>() {
                }.getType());
                json = new Gson().toJson(orderRealTimeTextNewBean);
            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
            }
        }

        if (orderRealTimeTextNewBean != null&&orderRealTimeTextNewBean.getText()!=null) {
            list_text.addAll(orderRealTimeTextNewBean.getText());
            List<OrderRealTimeTextNewBean.Role> role = orderRealTimeTextNewBean.getRole();
            list_role.addAll(role);
            // Puts a default Setting on the bean when it has none, because the speaker and time
            // visibility calls later read from setting.
            if (orderRealTimeTextNewBean.getSetting() == null) {
                setting = new OrderRealTimeTextNewBean.Setting();
                orderRealTimeTextNewBean.setSetting(setting);
            }
            setting = orderRealTimeTextNewBean.getSetting();
            String json2 = new Gson().toJson(setting);
            // For each segment, every role with the same speaker id copies its colour and name
            // onto it. When several roles match, the last one's values remain.
            for (int i = 0; i < this.list_text.size(); i++) {
                for (int j = 0; j < list_role.size(); j++) {
                    if (list_role.get(j).getSpeakerId() == this.list_text.get(i).getSpeakerId()) {
                        list_text.get(i).setBgColor(list_role.get(j).getBgColor());
                        list_text.get(i).setSpeakerName(list_role.get(j).getSpeakerName());
                    }
                }
            }
        }

        endcontentleng = -1;


        content = "";

        String json1 = new Gson().toJson(list_text);
        int count = 0;
        // Appends segments while the running text is shorter than max_length. Once it reaches the
        // limit, every later segment is removed, and i-- keeps the index on the entry that slid
        // down. Example with max_length 10 and segments of length 8, 3 and 2: after two appends
        // content is 13 chars with count 2. The third segment is removed, and endcontentleng is
        // (13-10)-2 = 1.
        for (int i = 0; i < list_text.size(); i++) {
            if (content.length() >= max_length) {
                iscj = true;
                // If the difference comes out negative, for example a 10-char content with count 2
                // gives -2, the removed segment's own length is used instead.
                endcontentleng = (content.length() - max_length) - count;
                if (endcontentleng < 0) {
                    endcontentleng = list_text.get(i).getSentences().length();
                }
                list_text.remove(i);
                i--;
            } else {
                String sentences = list_text.get(i).getSentences();
                // The last-index test uses the list size at that moment. A segment kept before
                // later removals still gets a trailing newline.
                if (i == list_text.size() - 1) {
                    content = content + list_text.get(i).getSentences();
                } else {
                    content = content + list_text.get(i).getSentences() + "\n";
                }
                count++;
            }

        }

        if (iscj) {
            // The footer starts hidden and is shown only after translations are applied to a
            // non-empty list. Tapping its title opens the hint dialog.
            footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_fy, null);
            TextView tv_title = footerView.findViewById(R.id.tv_title);
            tv_title.setText(textFanYiBean != null ? textFanYiBean.getShow_txt() : "");
            adapter.setFooterView(footerView);
            footerView.setVisibility(View.GONE);
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTranslateTisDialog();
                }
            });
        }
        mTvLang.setText(langStr);

        // The appended newlines can push content past the limit (13 chars in the example above),
        // so it is cut to exactly max_length before translation.
        if (content.length() > max_length) {
            content = content.substring(0, max_length);
        }
        // The cached translation is reused only when it was saved for the same language code as
        // the current lang. Any other case requests a fresh translation.
        if (audioFileBean != null
                && !TextUtils.isEmpty(audioFileBean.getTranslateMsg())
                && !TextUtils.isEmpty(audioFileBean.getTranslateLang())
                && audioFileBean.getTranslateLang().equals(lang)) {
            List<String> list = new Gson().fromJson(audioFileBean.getTranslateMsg(), new com.google.common.reflect.TypeToken<ArrayList<String>>() {
            }.getType());
            if (list == null) {
                mPresenter.translateText(content, lang);
            } else if (list.size() == 0) {
                mPresenter.translateText(content, lang);
            } else {
                String json3 = new Gson().toJson(list);
                String json4 = new Gson().toJson(list_text);
                // Cached lines are applied only when there are at least as many segments as lines;
                // the extra segments get an empty translation. With 3 segments and 2 cached lines,
                // the third is set to "". With more lines than segments, no translation is
                // written.
                if (list_text != null && list_text.size() >= list.size()) {
                    for (int i = 0; i < list_text.size(); i++) {
                        if (i < list.size()) {
                            list_text.get(i).setSentences_tra(list.get(i));
                        } else {
                            list_text.get(i).setSentences_tra("");
                        }
                    }
                }
                adapter.setEndContentLeng(list_text, endcontentleng);
                if (list_text.size() > 0) {
                    if (footerView != null) {
                        footerView.setVisibility(View.VISIBLE);
                    }
                }
                adapter.setVisibilityName(setting.isIsShowSpeaker());
                adapter.setVisibilityTime(setting.isIsShowTime());
                adapter.setNewInstance(list_text);
            }

        } else {
            mPresenter.translateText(content, lang);
        }
    }

    /**
     * Does nothing unless the language list has been cached as JSON. Otherwise it sorts the list
     * by cached use, picks the first translate-only language and opens the picker with it.
     */
    private void initOnlyTranslate() {
        String string3 = (String) ConfigManager.getPref("LanguageListBean", "");

        if (!string3.equals("")) {
            Gson gson = new Gson();
            languageListBean_tra = gson.fromJson(string3, new TypeToken<LanguageListBean>() {
            }.getType());
            languageListBean_tra = LanguageConfigHelper.sortLanguagesByCache(4, languageListBean_tra);
            langBean_tra = LanguageConfigHelper.getFirstOnlyTranslateLanguage(languageListBean_tra);
            // The empty string fills the picker's language_self_code parameter and the chosen code
            // fills its language parameter.
            showLangSelectV1TightTranslatePop(2, languageListBean_tra, "", langBean_tra.getLanguage_self_code());
        }
    }


    public LanguageListBean languageListBean_tra = null;
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra;

    /***
     * 选择多语言翻译语言
     */
    private void showLangSelectV1TightTranslatePop(int type, LanguageListBean languageListBean_tra_t, String language_self_code, String language) {
        // Each call builds a new popup with a new listener, so no choice from an earlier popup can
        // leak in.
        if (langSelectV1TranslatePop != null) {
            langSelectV1TranslatePop = null;
        }
        langSelectV1TranslatePop = new LangSelectV1TightTranslatePop(this);
        langSelectV1TranslatePop.bindLanguages(type, languageListBean_tra_t.getOnly_translate(), language_self_code, language,true);
        langSelectV1TranslatePop.setOnLangSelectListener(new LangSelectV1TightTranslatePop.LangSelectListener() {

            @Override
            public void onLangSelect(int mode, LanguageListBean.OnlyTranslate.LanguageSelfCodeList bean) {
                langSelectV1TranslatePop.dismiss();

                lang = bean.getLanguage_self_code();
                langStr = bean.getLanguage_name();
                mTvLang.setText(langStr);
                mPresenter.translateText(content, lang);

                LanguageConfigHelper.prependCachedLanguage(2, bean.getLanguage_self_code());
            }
        });
        langSelectV1TranslatePop.showPopupWindow();
    }

    @Override
    public void onClick(View v) {
        // Returns early when isFastRepeatClick reports a repeated tap. Ids not handled below, such
        // as the share container, do nothing here.
        if (isFastRepeatClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_navigation_bar_left) {
            this.finish();
        } else if (id == R.id.tv_lang) {
            initOnlyTranslate();
        } else if (id == R.id.ll_container_copy) {
            showTranslateCopyPop();
        } else if (id == R.id.ll_container_txt) {
            showTransSharePop();
        }
    }

    private void showTranslateTisDialog() {
        if (translateTisDialog == null) {
            translateTisDialog = new TranslateTisDialog(this);
        }
        // Shows the hint text from the cached config, or an empty message when there is none.
        if (textFanYiBean != null&&!TextUtils.isEmpty(textFanYiBean.getHint_txt())){
            translateTisDialog.setContent(textFanYiBean.getHint_txt());
        }else {
            translateTisDialog.setContent("");
        }
        translateTisDialog.show();
    }

    /**
     * The popup is reused across calls, but the listener is registered again each time.
     */
    private void showTransSharePop() {
        if (transSharePop == null) {
            transSharePop = new TransSharePop(this);
        }
        transSharePop.setpdfVi();

        transSharePop.setOnItemClickListener(new TransSharePop.OnItemClickListener() {
            @Override
            public void onSharePdf(View v) {

                // A PDF needs the font file on disk first. When it is missing, the presenter
                // downloads it to fontPath and showDownLoadFont opens the export popup once that
                // finishes.
                if (!FileUtils.isFileExists(fontPath)) {
                    mPresenter.loadFontPreview(fontUrl, fontPath);
                } else {
                    showAudioImportHitPop("pdf",fontPath);
                }

            }

            @Override
            public void onShareTxt() {
                showAudioImportHitPop("txt",fontPath);
            }

            @Override
            public void onShareWord() {
                showAudioImportHitPop("word",fontPath);
            }
        });
        transSharePop.showPopupWindow();
    }

    /**
     * Offers the languages last delivered through showSupportLang. A choice updates lang and the
     * label, then translates content again.
     */
    private void showTransLangPop() {
        if (transLangPop == null) {
            transLangPop = new TransLangPop(this);
        }
        transLangPop.setListLang(listLang);
        transLangPop.setOnLangSelectListener(new TransLangPop.OnLangSelectListener() {
            @Override
            public void onLangSelect(String lang_name, String lang) {
                TranslateNewActivity.this.lang = lang;
                TranslateNewActivity.this.langStr = lang_name;
                mTvLang.setText(langStr);
                mPresenter.translateText(content, lang);
            }
        });
        transLangPop.showPopupWindow();
    }


    /**
     * 点击复制译文/原文
     */
    private void showTranslateCopyPop() {
        if (translateCopyPop == null) {
            translateCopyPop = new TranslateCopyPop(this);
        }

        translateCopyPop.setOnLangSelectListener(new TranslateCopyPop.OnLangSelectListener() {
            @Override
            public void CopyT() {
                // Every entry adds at least a newline, so the empty check below fires only when
                // list_text has no entries.
                String contents = "";
                for (int i = 0; i < list_text.size(); i++) {
                    contents = contents + list_text.get(i).getSentences_tra() + "\n";
                }

                if (TextUtils.isEmpty(contents)) {
                    showToast("内容为空");
                    return;
                }

                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("", contents);
                cmb.setPrimaryClip(mClipData);
                showToast(getString(R.string.toast_copy_suc));
            }

            @Override
            public void CopyY() {
                // Same as CopyT, but joins the original sentences.
                String contents = "";
                for (int i = 0; i < list_text.size(); i++) {
                    contents = contents + list_text.get(i).getSentences() + "\n";
                }

                if (TextUtils.isEmpty(contents)) {
                    showToast("内容为空");
                    return;
                }

                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("", contents);
                cmb.setPrimaryClip(mClipData);
                showToast(getString(R.string.toast_copy_suc));
            }

            @Override
            public void CopyYt() {
                // Puts each original sentence above its translation, one per line.
                String contents = "";
                for (int i = 0; i < list_text.size(); i++) {
                    contents = contents + list_text.get(i).getSentences() + "\n"
                            + list_text.get(i).getSentences_tra() + "\n";
                }

                if (TextUtils.isEmpty(contents)) {
                    showToast("内容为空");
                    return;
                }

                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("", contents);
                cmb.setPrimaryClip(mClipData);
                showToast(getString(R.string.toast_copy_suc));
            }
        });
        translateCopyPop.showPopupWindow();
    }

    /**
     * The export popup is prefilled from the current setting, segments and the record title. Its
     * confirm callback uses the type and font path captured from this call.
     */
    private void showAudioImportHitPop(String type,String fontpath) {
        if (audioImportHitPop == null) {
            audioImportHitPop = new AudioImportTranPop(this);
        }
        audioImportHitPop.setui(setting, list_text, audioFileBean.getTitle());
        audioImportHitPop.setFdName("是否显示原文");
        audioImportHitPop.setOnClickListener(new AudioImportTranPop.OnClickListener() {
            @Override
            public void tv_import(boolean switch_show_name, boolean switch_show_time, boolean switch_show_original, String contentTitle) {
                // setword returns an empty string for an empty list, and in that case no file is
                // created.
                String setword = setword(switch_show_name, switch_show_time, switch_show_original);

                if (type.equals("txt")){
                    if (!TextUtils.isEmpty(setword)) {
                        mPresenter.createTxt(AppConfig.EXPROT_TEXT, contentTitle, setword);
                    }
                }else if (type.equals("word")){
                    if (!TextUtils.isEmpty(setword)) {
                        mPresenter.createDoc(AppConfig.EXPROT_TEXT, contentTitle, setword);
                    }
                }else if (type.equals("pdf")){
                    if (!TextUtils.isEmpty(setword)) {
                        mPresenter.createPdf(AppConfig.EXPROT_TEXT, contentTitle, setword,fontpath);
                    }
                }

                // The reference is cleared after dismissing, so the next export builds a fresh
                // popup.
                audioImportHitPop.dismiss();
                if (audioImportHitPop != null) {
                    audioImportHitPop = null;
                }
            }

            @Override
            public void tv_name(TextView tv_name) {
                // Opens the rename dialog on the current file name; a confirmed name is written
                // back into that same TextView.
                showReNameDialog("文件名称", tv_name.getText().toString(), tv_name);
            }
        });
        audioImportHitPop.showPopupWindow();
    }


    /**
     * Builds the extras that getBundleData reads. The title goes under the name key, and no
     * content key is written.
     */
    public static Bundle setParams(String title, String lang_name, String lang, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FOR_LANGSTR, lang_name);
        bundle.putString(KEY_FOR_LANG, lang);
        bundle.putString(KEY_FOR_AUDIOID, id);
        bundle.putString(KEY_FOR_NAME, title);
        return bundle;
    }

    @Override
    public void showSupportLang(List<SupportLanguageBean> list) {
        this.listLang = list;
    }

    @Override
    public void showTransResult(String content) {
        if (!TextUtils.isEmpty(content)) {
            List<String> tra_list = new ArrayList<>();

            String[] sarray = content.split("\n");
            for (String s : sarray) {
                String trim = s.trim();

                if (!trim.isEmpty()) {
                    tra_list.add(trim);
                }
            }
            String json = new Gson().toJson(content);

            if (list_text != null && list_text.size() >= tra_list.size()) {
                for (int i = 0; i < list_text.size(); i++) {
                    if (i < tra_list.size()) {
                        list_text.get(i).setSentences_tra(tra_list.get(i));
                        String s = tra_list.get(i);
                    } else {
                        list_text.get(i).setSentences_tra("");
                    }
                }
            }
            adapter.setEndContentLeng(list_text, endcontentleng);
            if (list_text.size() > 0) {
                if (footerView != null) {
                    footerView.setVisibility(View.VISIBLE);
                }
            }
            adapter.setVisibilityName(setting.isIsShowSpeaker());
            adapter.setVisibilityTime(setting.isIsShowTime());
            adapter.replaceData(list_text);
            // 已翻译好的译文  保存
            audioFileBean.setTranslateMsg(new Gson().toJson(tra_list));
            audioFileBean.setTranslateLang(lang);
            DBAudioFileUtils.updateAudioFileBean(audioFileBean);

        }
    }

    @Override
    public void showCreateDoc(String filePath) {
        ShareUtils.shareFile(this, filePath);
    }

    @Override
    public void showCreateTxt(String filePath) {
        ShareUtils.shareFile(this, filePath);
    }

    @Override
    public void showTransResultErr(String content) {
        showToast(content);
    }
    @Override
    public void showTransResultV1(List<String> content) {

    }

    @Override
    public void showSubmit(View submit) {

    }

    @Override
    public void showDownLoadFont(String fontPath) {
        showAudioImportHitPop("pdf",this.fontPath);
    }

    /**
     * One dialog instance is reused, with its text reset and its listener registered again on each
     * call. Empty trimmed input shows a toast and leaves the dialog open.
     */
    private void showReNameDialog(String title, String name_tv, TextView textview) {
        if (inputDialog == null) {
            inputDialog = new InputDialog(mActivity, title, null, null);
        }
        inputDialog.getInputEdit().setText(name_tv);
        inputDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                inputDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String trimmedString = inputDialog.getInputEdit().getTrimmedString();
                if (TextUtils.isEmpty(trimmedString)) {
                    showToast("输入不能为空");
                    return;
                }
                textview.setText(trimmedString);
                inputDialog.dismiss();

            }
        });
        inputDialog.show();
    }


    // 按导出选项拼接说话人、时间、原文与译文
    public String setword(boolean switch_show_name, boolean switch_show_time, boolean switch_show_original) {
        String name = "";
        if (list_text != null && list_text.size() > 0) {
            for (OrderRealTimeTextNewBean.Text entityBean : list_text) {
                String s = name + "\r\n";
                if (entityBean.getSpeakerName().equals("")) {
                    if (switch_show_time) {
                        if (switch_show_original) {
                            s = s + TimeFormatUtils.formatTime(Integer.parseInt(entityBean.getStartTime())) +
                                    "\r\n" + entityBean.getSentences() + "\r\n" + entityBean.getSentences_tra() + "\r\n";
                        } else {
                            s = s + TimeFormatUtils.formatTime(Integer.parseInt(entityBean.getStartTime())) +
                                    "\r\n" + entityBean.getSentences_tra() + "\r\n";
                        }
                    } else {
                        if (switch_show_original) {
                            s = s + " \r\n" +
                                    entityBean.getSentences() + "\r\n" + entityBean.getSentences_tra() + "\r\n";
                        } else {
                            s = s + " \r\n" +
                                    entityBean.getSentences_tra() + "\r\n";
                        }
                    }
                    name = s;
                } else {
                    if (switch_show_name) {
                        // The speaker name and the time share one line, separated by two spaces.
                        s = s + entityBean.getSpeakerName() + "  ";
                    }
                    if (switch_show_time) {
                        if (switch_show_original) {
                            s = s + TimeFormatUtils.formatTime(Integer.parseInt(entityBean.getStartTime())) +
                                    "\r\n" + entityBean.getSentences() + "\r\n" + entityBean.getSentences_tra() + "\r\n";
                        } else {
                            s = s + TimeFormatUtils.formatTime(Integer.parseInt(entityBean.getStartTime())) +
                                    "\r\n" + entityBean.getSentences_tra() + "\r\n";
                        }
                    } else {
                        if (switch_show_original) {
                            s = s + "\r\n" + entityBean.getSentences() + "\r\n" + entityBean.getSentences_tra() + "\r\n";
                        } else {
                            s = s + "\r\n" + entityBean.getSentences_tra() + "\r\n";
                        }
                    }
                    name = s;
                }
            }
        }


        return name;
    }

}
