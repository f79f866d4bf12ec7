/*
 * Shows a source text beside its machine translation and lets the user change the target language,
 * copy the translation, or export it as a TXT or Word file and share that file. Inputs arrive as
 * intent extras written by setParams and read back by getBundleData inside initToolbar, after
 * initview has bound the views. initEventAndData depends on both to fill the views and ask the
 * ExportPresenter to translate. The presenter answers through the view callbacks: showTransResult
 * stores the text in transContent, which the share popup checks and clickView exports, and
 * showCreateTxt or showCreateDoc passes the created file to the share helper. Picking a language
 * in a popup updates lang and langStr and translates again.
 */
package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.view.TranslateContract;
import app.prefs.ConfigManager;
import app.util.AppStoragePaths;
import app.util.LanguageConfigHelper;
import app.util.ShareUtils;
import app.util.StatusBarUtils;
import app.voicetext.ExportPresenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectV1TightTranslatePop;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.AudioSharePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.TransLangPop;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TranslateActivity extends BaseActivity<ExportPresenter> implements TranslateContract.TranslateView, View.OnClickListener {

    /**
     * These keys are shared by setParams and getBundleData, so a key changed in one place must be
     * changed in the other or the extra reads back as null.
     */
    private static final String KEY_FOR_CONTENT = "key_for_content";
    private static final String KEY_FOR_LANGSTR = "key_for_langstr";
    private static final String KEY_FOR_LANG = "key_for_lang";
    private static final String KEY_FOR_NAME = "key_for_name";

    public TextView tvLang;
    public TextView tvContent;
    public TextView tvTransContent;
    public TextView tvTextNums;
    public LinearLayout llContainerTxt;
    public LinearLayout llContainerWord;
    public LinearLayout ll_container_copy;
    public LinearLayout ll_container_share;
    public ImageView iv_navigation_bar_left;
    private String langStr;
    private String lang;
    private String name;
    private String content;
    /**
     * Holds the latest translation for export; it stays empty until the first showTransResult,
     * which is why the share actions check it before exporting.
     */
    private StringBuilder transContent = new StringBuilder();
    private TransLangPop transLangPop;
    private AudioSharePop audioSharePop;
    /**
     * Replaced by showSupportLang and read by showTransLangPop; the list is empty until the
     * presenter reports languages.
     */
    private List<SupportLanguageBean> listLang = new ArrayList<>();
    public LangSelectV1TightTranslatePop langSelectV1TranslatePop;
    /**
     * Set in initOnlyTranslate from the cached language list; it is the language the popup opens
     * with.
     */
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra;
    public LanguageListBean languageListBean_tra=null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_translate;
    }

    @Override
    public void initEventAndData() {
        // langStr, content and lang come from getBundleData, so this must run after initToolbar
        // has read the extras.
        tvLang.setText(langStr);
        tvContent.setText(content);
        mPresenter.translateText(content, lang);
    }

    @Override
    public void initToolbar() {
        StatusBarUtils.setDefaultStatusBarOverlay(this);
        changStatusDark(true);
        initview();
        // Runs after initview because later steps write to views bound there, and before
        // initEventAndData, which reads the fields filled here.
        getBundleData();

    }

    public void initview() {
        iv_navigation_bar_left = findViewById(R.id.iv_navigation_bar_left);
        ll_container_copy = findViewById(R.id.ll_container_copy);
        ll_container_share = findViewById(R.id.ll_container_share);
        iv_navigation_bar_left.setOnClickListener(this);
        ll_container_copy.setOnClickListener(this);
        ll_container_share.setOnClickListener(this);

        tvLang = findViewById(R.id.tv_lang);
        tvLang.setOnClickListener(this);
        tvContent = findViewById(R.id.tv_content);
        tvTransContent = findViewById(R.id.tv_trans_content);
        tvTextNums = findViewById(R.id.tv_text_nums);
        llContainerTxt = findViewById(R.id.ll_container_txt);
        llContainerWord = findViewById(R.id.ll_container_word);

    }

    @Override
    public void inject() {
        // Creates the presenter only once, so repeated calls keep the same instance and its
        // attached view.
        if (null == mPresenter) {
            mPresenter = new ExportPresenter();
        }
    }

    /**
     * Maps an export row's id to a file type; any other id does nothing. The file goes to the
     * export directory under name, with the current translation as its body.
     */
    private void clickView(View view) {
        int id = view.getId();
        if (id == R.id.ll_container_txt) {
            mPresenter.createTxt(AppStoragePaths.getExportDir(), name, transContent.toString());
        } else if (id == R.id.ll_container_word) {
            mPresenter.createDoc(AppStoragePaths.getExportDir(), name, transContent.toString());
        }
    }

    /**
     * 获取bundle的数据
     */
    private void getBundleData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            langStr = extras.getString(KEY_FOR_LANGSTR);
            lang = extras.getString(KEY_FOR_LANG);
            content = extras.getString(KEY_FOR_CONTENT);
            // The prefix marks the export as a translation; if the name extra is absent, string
            // concatenation yields "译文_null".
            name = "译文_" + extras.getString(KEY_FOR_NAME);
            new StringBuilder().append(content.length()).append("");
        }
    }

    // 纯翻译入口
    private void initOnlyTranslate() {
        // The language list is cached as JSON under "LanguageListBean"; with no cache the click on
        // the language label shows nothing.
        String cache_tra = (String) ConfigManager.getPref("LanguageListBean", "");
        if (!cache_tra.equals("")) {
            Gson gson = new Gson();
            // A TypeToken is used so Gson deserialises into LanguageListBean rather than a generic
            // map.
            java.lang.reflect.Type type = new TypeToken<LanguageListBean>() {}.getType();
            languageListBean_tra= LanguageConfigHelper.sortLanguagesByCache(4, gson.fromJson(cache_tra, type));
            langBean_tra = LanguageConfigHelper.getFirstOnlyTranslateLanguage(languageListBean_tra);
            // The popup opens on the first only-translate language, with no cache key.
            showLangSelectV1TightTranslatePop(2, languageListBean_tra, "", langBean_tra.getLanguage_self_code());
        }
    }

    /**
     * Builds the extras bundle that getBundleData reads back; the caller attaches it to the intent
     * that starts this activity.
     */
    public static Bundle setParams(String name, String langStr, String lang, String content) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FOR_LANGSTR, langStr);
        bundle.putString(KEY_FOR_LANG, lang);
        bundle.putString(KEY_FOR_CONTENT, content);
        bundle.putString(KEY_FOR_NAME, name);
        return bundle;
    }

    private void showAudioSharePop() {
        // The popup is created once and reused; the listener is set again on each show and reads
        // transContent when an item is tapped.
        if (null == audioSharePop) {
            audioSharePop = new AudioSharePop(this);
        }
        audioSharePop.setShareFileGone();
        audioSharePop.setOnItemClickListener(new AudioSharePop.OnItemClickListener() {
            @Override
            public void onShareTxt() {
                // TextUtils.isEmpty accepts the StringBuilder as a CharSequence, so this blocks
                // export before any translation has arrived.
                if (TextUtils.isEmpty(transContent)) {
                    showToast("导出TXT失败，内容为空");
                    return;
                }
                // llContainerTxt carries the id ll_container_txt, so showSubmit then clickView
                // routes this tap to createTxt.
                showSubmit(llContainerTxt);
            }

            @Override
            public void onShareFile() {

            }

            @Override
            public void onShareWord() {
                if (TextUtils.isEmpty(transContent)) {
                    showToast("导出Word失败，内容为空");
                    return;
                }
                // Same route as TXT, but llContainerWord's id selects createDoc.
                showSubmit(llContainerWord);
            }
        });

        audioSharePop.showPopupWindow();
    }

    //显示语言列表 V1 翻译入口 紧凑样式
    private void showLangSelectV1TightTranslatePop(int select_position, LanguageListBean bean, String cacheLanguageKey, String selfCode) {
        // Any earlier popup reference is dropped; a new popup is built each time so it binds the
        // current language list and selection.
        if (this.langSelectV1TranslatePop != null) {
            this.langSelectV1TranslatePop = null;
        }

        this.langSelectV1TranslatePop = new LangSelectV1TightTranslatePop(this);
        this.langSelectV1TranslatePop.bindLanguages(select_position, bean.getOnly_translate(), cacheLanguageKey, selfCode, true);
        this.langSelectV1TranslatePop.setOnLangSelectListener(new LangSelectV1TightTranslatePop.LangSelectListener() {
            @Override
            public void onLangSelect(int select_position, LanguageListBean.OnlyTranslate.LanguageSelfCodeList info) {
                // On selection the popup closes, the target language and label are updated, the
                // text is translated again, and the chosen code is recorded in the language cache.
                langSelectV1TranslatePop.dismiss();
                lang = info.getLanguage_self_code();
                langStr = info.getLanguage_name();
                tvLang.setText(langStr);
                mPresenter.translateText(content, lang);
                LanguageConfigHelper.prependCachedLanguage(2, info.getLanguage_self_code());
            }
        });
        this.langSelectV1TranslatePop.showPopupWindow();
    }

    private void showTransLangPop() {
        if (null == transLangPop) {
            transLangPop = new TransLangPop(this);
        }
        // The list is passed again on each show so the popup reflects the latest showSupportLang
        // result.
        transLangPop.setListLang(listLang);
        transLangPop.setOnLangSelectListener(new TransLangPop.OnLangSelectListener() {
            @Override
            public void onLangSelect(String name, String lang) {
                // The qualified name is needed because the parameter lang shadows the field; a
                // bare lang = lang would leave the field unchanged.
                TranslateActivity.this.lang = lang;
                langStr = name;
                tvLang.setText(langStr);
                mPresenter.translateText(content, lang);
            }
        });
        transLangPop.showPopupWindow();
    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that follows the previous one too quickly, so a double tap cannot open two
        // popups or copy twice.
        if (isFastRepeatClick()){
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_navigation_bar_left) {
            finish();
        } else if (id == R.id.tv_lang) {
            initOnlyTranslate();
        } else if (id == R.id.ll_container_copy) {
            // Copy reads the displayed translation, not transContent, so what lands on the
            // clipboard is exactly what the user sees.
            if (TextUtils.isEmpty(tvTransContent.getText().toString())) {
                showToast("内容为空");
                return;
            }
            ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            copy.setPrimaryClip(ClipData.newPlainText("", tvTransContent.getText().toString()));
            showToast(getString(R.string.toast_copy_suc));

        } else if (id == R.id.ll_container_share) {
            showAudioSharePop();
        }
    }

    @Override
    public void showSubmit(View v) {
        clickView(v);
    }

    @Override
    public void showTransResult(String transResult) {
        // A fresh builder replaces the old text instead of appending, so translating again after a
        // language change does not concatenate results.
        transContent = new StringBuilder();
        transContent.append(transResult);

        tvTransContent.setText(transResult);
    }

    @Override
    public void showTransResultErr(String error) {
    }


    @Override
    public void showTransResultV1(List<String> resultV1) {
    }


    @Override
    public void showCreateTxt(String path) {
        // path is the file the presenter created from transContent, and it is passed to the share
        // helper.
        ShareUtils.shareFile(mActivity, path);
    }

    @Override
    public void showCreateDoc(String path) {
        ShareUtils.shareFile(mActivity, path);
    }

    @Override
    public void showDownLoadFont(String path) {

    }

    @Override
    public void showSupportLang(List<SupportLanguageBean> listLang) {
        // Keeps the presenter's list by reference for showTransLangPop.
        this.listLang = listLang;
    }

}
