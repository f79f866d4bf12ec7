/*
 * Shows the translation of one stored audio transcript and lets the user copy or export it.
 * initToolbar binds the views and reads the bundle. initEventAndData then loads the AudioFileBean
 * by record id, attaches speaker names and colors to each sentence, and trims the sentence list to
 * a character budget. It then either reuses translations cached on the bean or asks the presenter
 * to translate. Results come back through showTransResultV1, which writes each translation into
 * list_text, refreshes the adapter and saves the sentence/translation pairs to the database as the
 * next visit's cache, with content_list and content_list_pos carrying the request state between
 * call and answer.
 */
package cn.misatix.imagetotext.module_real_time_asr.order.activity;

import app.voicetext.ExportPresenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import app.util.LogUtils;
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
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.TranslteMsgBean;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.voicetext.view.TranslateContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

/**
 * Implements TranslateContract.TranslateView so the presenter can deliver translation, export and
 * font-download results through the show* callbacks below.
 */
public class TranslateV1Activity extends BaseActivity<ExportPresenter> implements TranslateContract.TranslateView, View.OnClickListener {

    /**
     * Bundle keys under which setParams writes and getBundleData reads the launch extras.
     */
    private static final String KEY_FOR_LANG = "key_for_lang";
    private static final String KEY_FOR_LANGSTR = "key_for_langstr";
    private static final String KEY_FOR_CONTENT = "key_for_content";
    private static final String KEY_FOR_NAME = "key_for_name";
    private static final String KEY_FOR_AUDIOID = "key_for_audioId";
    private String lang;
    private String langStr;
    private String name;
    public String audioId;
    private String content;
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
    public TranslateAdapter adapter;
    private TranslateCopyPop translateCopyPop;
    private TransSharePop transSharePop;
    private TransLangPop transLangPop;
    /**
     * Filled by showSupportLang and handed to TransLangPop each time that pop opens.
     */
    private List<SupportLanguageBean> listLang = new ArrayList<>();
    private InputDialog inputDialog;
    private OrderRealTimeTextNewBean.Setting setting;
    private StringBuilder transContent = new StringBuilder();
    public OrderRealTimeTextNewBean orderRealTimeTextNewBean;
    public AudioImportTranPop audioImportHitPop;
    public AudioFileBean audioFileBean;
    /**
     * Sentences that are shown, copied and exported; each item carries its own translation in
     * sentences_tra, and indices into this list are what content_list and content_list_pos line up
     * with.
     */
    private List<OrderRealTimeTextNewBean.Text> list_text = new ArrayList<>();
    private List<OrderRealTimeTextNewBean.Role> list_role = new ArrayList<>();
    /**
     * Local PDF font file in the app's external files dir; whether it exists decides if a PDF
     * export must first download the font.
     */
    private String fontPath = AppContext.getContext().getExternalFilesDir("IdcTmp").getAbsolutePath() + File.separator + "DENG.TTF";

    // The font is served from the backend of the setting zld.base.url, as the API is.
    private String fontUrl = HttpManager.baseUrl() + "common/font/DENG.TTF";
    /**
     * Set once the budget loop drops a sentence; it decides whether the footer with the length
     * hint is added.
     */
    private boolean contentTruncated;
    /**
     * Character budget for the joined text, taken from the text_fanYi preference or falling back
     * to 3000.
     */
    public int max_length;
    /**
     * Original sentences sent in a full translation request, index-aligned with list_text.
     */
    public List<String> content_list;
    /**
     * Indices into list_text of the sentences sent in a partial request; when empty, an answer
     * list maps onto list_text by index from 0.
     */
    public List<Integer> content_list_pos;
    public TranslateTisDialog translateTisDialog;
    public View footerView;
    public TextFanYiBean textFanYiBean;
    /**
     * Stays -1 when nothing was dropped; otherwise holds the overrun computed in the budget loop
     * and is handed to the adapter.
     */
    private int endcontentleng;
    public LanguageListBean languageListBean_tra = null;
    public LanguageListBean.OnlyTranslate.LanguageSelfCodeList langBean_tra;
    public LangSelectV1TightTranslatePop langSelectV1TranslatePop;

    /**
     * Builds the extras for starting this screen: text becomes the base of name, fanyi the shown
     * language name, lang the target code and audioId the record id, which initEventAndData parses
     * as a long, so it must be numeric.
     */
    public static Bundle setParams(String text, String fanyi, String lang, String audioId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FOR_LANGSTR, fanyi);
        bundle.putString(KEY_FOR_LANG, lang);
        bundle.putString(KEY_FOR_AUDIOID, audioId);
        bundle.putString(KEY_FOR_NAME, text);
        return bundle;
    }

    /**
     * Copies the extras into fields; without extras every field stays null. name gets a fixed
     * prefix placed before the passed text.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            langStr = bundle.getString(KEY_FOR_LANGSTR);
            lang = bundle.getString(KEY_FOR_LANG);
            content = bundle.getString(KEY_FOR_CONTENT);
            audioId = bundle.getString(KEY_FOR_AUDIOID);
            name = "译文_" + bundle.getString(KEY_FOR_NAME);

        }
    }


    /**
     * Reads the language list cached as JSON in preferences; when nothing is cached the tap does
     * nothing. Otherwise it orders the list with the helper, takes its first translation-only
     * entry and opens the picker with that entry's code preselected.
     */
    private void initOnlyTranslate() {
        String langJson = (String) ConfigManager.getPref("LanguageListBean", "");
        if (!langJson.equals("")) {
            LanguageListBean languageListBean = new Gson().fromJson(langJson, new TypeToken<LanguageListBean>() {
            }.getType());
            languageListBean_tra = LanguageConfigHelper.sortLanguagesByCache(4, languageListBean);
            langBean_tra = LanguageConfigHelper.getFirstOnlyTranslateLanguage(languageListBean_tra);
            //翻译语言
            showLangSelectV1TightTranslatePop(2, languageListBean_tra, "", langBean_tra.getLanguage_self_code());
        }
    }

    /**
     * The adapter starts with no data; rows arrive later through setNewInstance or replaceData.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvList.setLayoutManager(linearLayoutManager);
        adapter = new TranslateAdapter(null);
        mRvList.setAdapter(adapter);
    }

    /**
     * Must run before initEventAndData, which uses mTvLang and adapter; only views given a
     * listener here can reach onClick.
     */
    private void initView() {
        mIvNavigationBarLeft = (ImageView) findViewById(R.id.iv_navigation_bar_left);
        mIvNavigationBarLeft.setOnClickListener(this);
        mTvNavigationBarCenter = (TextView) findViewById(R.id.tv_navigation_bar_center);
        mTvLang = (TextView) findViewById(R.id.tv_lang);
        mTvLang.setOnClickListener(this);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mLlContainerOp = (LinearLayout) findViewById(R.id.ll_container_op);
        mLlContainerCopy = (LinearLayout) findViewById(R.id.ll_container_copy);
        mLlContainerCopy.setOnClickListener(this);
        mLlContainerTxt = (LinearLayout) findViewById(R.id.ll_container_txt);
        mLlContainerTxt.setOnClickListener(this);
        mLlContainerTrans = (LinearLayout) findViewById(R.id.ll_container_trans);
        mLlContainerShare = (LinearLayout) findViewById(R.id.ll_container_share);
        mLlContainerShare.setOnClickListener(this);
        mLlContainerWord = (LinearLayout) findViewById(R.id.ll_container_word);
        mLlContainerMore = (LinearLayout) findViewById(R.id.ll_container_more);
        initRecyclerView();
    }


    //翻译语言选择
    private void showLangSelectV1TightTranslatePop(int currentTabPosition, LanguageListBean languageListBean, String transType, String isTranCodeDubbing) {
        // Each call drops the previous picker and builds a new one, so the listener set below
        // always belongs to the pop being shown.
        if (langSelectV1TranslatePop != null) {
            langSelectV1TranslatePop = null;
        }
        langSelectV1TranslatePop = new LangSelectV1TightTranslatePop(this);
        langSelectV1TranslatePop.bindLanguages(currentTabPosition, languageListBean.getOnly_translate(), transType, isTranCodeDubbing, true);
        langSelectV1TranslatePop.setOnLangSelectListener(new LangSelectV1TightTranslatePop.LangSelectListener() {
            @Override
            public void onLangSelect(int position, LanguageListBean.OnlyTranslate.LanguageSelfCodeList language) {
                langSelectV1TranslatePop.dismiss();
                lang = language.getLanguage_self_code();
                langStr = language.getLanguage_name();
                mTvLang.setText(langStr);
                // Clearing content_list_pos before the request makes showTransResultV1 map the
                // answer onto list_text by index, replacing every translation.
                content_list_pos.clear();
                mPresenter.translateTextV1(new Gson().toJson(content_list), lang);
                //保存缓存语言
                LanguageConfigHelper.prependCachedLanguage(2, language.getLanguage_self_code());

            }
        });
        langSelectV1TranslatePop.showPopupWindow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_translate_new;
    }

    @Override
    public void initEventAndData() {
        // The budget comes from the "text_fanYi" preference. If parsing throws, the budget falls
        // back to 3000. If the preference parses to null without throwing, the budget also falls
        // back to 3000.
        try {
            String text_audio_fanyi_set = (String) ConfigManager.getPref("text_fanYi", "");
            textFanYiBean = new Gson().fromJson(text_audio_fanyi_set, new com.google.common.reflect.TypeToken<TextFanYiBean>() {
            }.getType());
            if (textFanYiBean != null) {
                max_length = Integer.parseInt(textFanYiBean.getMax_length());
            } else {
                max_length = 3000;
            }
        } catch (Exception e) {
            e.printStackTrace();
            max_length = 3000;
        }

        // Parses audioId as a long record id; a null or non-numeric id throws
        // NumberFormatException here.
        audioFileBean = DBAudioFileUtils.queryAudioFileByRecordId(Long.parseLong(audioId));

        if (audioFileBean.getContentText() != null) {
            try {

                orderRealTimeTextNewBean = new Gson().fromJson(audioFileBean.getContentText(), new com.google.common.reflect.TypeToken<OrderRealTimeTextNewBean>() {
                }.getType());

            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
            }
        }

        // Runs only when the stored content parses and has a text list; setting is assigned only
        // inside this block, and a missing Setting is created and stored on the bean so the later
        // isIsShowSpeaker and isIsShowTime calls have an object.
        if (orderRealTimeTextNewBean != null && orderRealTimeTextNewBean.getText() != null) {
            list_text.addAll(orderRealTimeTextNewBean.getText());
            list_role.addAll(orderRealTimeTextNewBean.getRole());
            if (orderRealTimeTextNewBean.getSetting() == null) {
                setting = new OrderRealTimeTextNewBean.Setting();
                orderRealTimeTextNewBean.setSetting(setting);
            }
            setting = orderRealTimeTextNewBean.getSetting();


            // Copies background color and speaker name from the role whose speaker id matches; if
            // several roles match, the last one wins, and a sentence with no matching role keeps
            // its own values.
            for (int i = 0; i < list_text.size(); i++) {
                for (int j = 0; j < list_role.size(); j++) {
                    if (list_role.get(j).getSpeakerId() == list_text.get(i).getSpeakerId()) {
                        list_text.get(i).setBgColor(list_role.get(j).getBgColor());
                        list_text.get(i).setSpeakerName(list_role.get(j).getSpeakerName());
                    }
                }

            }
        }
        // Resets the budget state so the loop below starts from an empty joined string.
        endcontentleng = -1;
        content = "";
        // Lists are created on first use and cleared otherwise, so a repeated call starts with
        // empty request lists.
        if (content_list == null) {
            content_list = new ArrayList<>();
            content_list_pos = new ArrayList<>();
        } else {
            content_list.clear();
            content_list_pos.clear();
        }

        //重新计算，根据max_length重新设置list_text
        int ilist = 0;
        // Each kept sentence adds its text plus a newline (none after the last) and counts in
        // ilist. With max_length 10 and sentences "abcdef", "ghijkl", "mn": after two sentences
        // content is 14 chars with ilist 2, so "mn" is dropped and endcontentleng = 14 - 10 - 2 =
        // 2, the overrun without newlines. Once content reaches the budget it stops growing, so
        // every later sentence is dropped too.
        for (int i = 0; i < list_text.size(); i++) {
            if (content.length() < max_length) {
                if (i == list_text.size() - 1) {
                    content += list_text.get(i).getSentences();
                } else {
                    content += list_text.get(i).getSentences() + "\n";
                }
                content_list.add(list_text.get(i).getSentences());
                ilist++;
            } else {
                //如果content的内容超过最大max_length，则停下来不在添加，之前content字符小于max_length，现在他超了多少就取多少
                contentTruncated = true;
                endcontentleng = content.length() - max_length - ilist;
                // When newlines outweigh the overrun the result goes negative, e.g. 11 - 10 - 3 =
                // -2, and the dropped sentence's length is used instead.
                if (endcontentleng < 0) {
                    endcontentleng = list_text.get(i).getSentences().length();
                }
                list_text.remove(i);
                // Steps back after the removal so the sentence that shifted into index i is not
                // skipped.
                i--;
            }
        }
        // The footer is added only when a sentence was dropped and stays hidden until translations
        // are shown, where it becomes visible if list_text is not empty.
        if (contentTruncated) {
            footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_fy, null);
            TextView tv_title = footerView.findViewById(R.id.tv_title);
            // textFanYiBean can be null here when the budget fell back to 3000; the title is then
            // empty.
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
        // content is cut to exactly max_length chars, but content_list keeps whole sentences, so a
        // single oversized sentence is still sent in full.
        if (content.length() > max_length) {
            content = content.substring(0, max_length);
        }


        // Cached translations are reused only when the bean holds both a cached message and a
        // cached language equal to the requested lang; otherwise the else branch translates
        // content_list in full.
        if (audioFileBean != null && !TextUtils.isEmpty(audioFileBean.getTranslateMsg()) && !TextUtils.isEmpty(audioFileBean.getTranslateLang()) && audioFileBean.getTranslateLang().equals(lang)) {
            List<TranslteMsgBean> transListY = new Gson().fromJson(audioFileBean.getTranslateMsg(), new com.google.common.reflect.TypeToken<ArrayList<TranslteMsgBean>>() {
            }.getType());
            //先按时间过滤掉对不上的缓存
            filterTranslteMsgBeans(transListY, list_text);
            // Blank sentences were dropped from list_text, so content_list is rebuilt to keep the
            // same indices.
            content_list.clear();
            for (OrderRealTimeTextNewBean.Text text : list_text) {
                content_list.add(text.getSentences());
            }
            // If no cached entry survives the time filter, everything is translated; clearing
            // content_list_pos makes the answer map by index.
            if (transListY == null || transListY.size() == 0) {
                content_list_pos.clear();
                mPresenter.translateTextV1(new Gson().toJson(content_list), lang);
            } else {
                if (transListY.size() > 0 && list_text != null) {
                    //原文和缓存不一致的句子需要重新翻译，记下它们的位置
                    List<String> sentences_fir = new ArrayList<>();
                    // A sentence is re-sent when its index is past the cache or its text differs
                    // from the cached original. With content_list ["A","B","C"] and cached
                    // originals ["A","X"], positions 1 and 2 are recorded and ["B","C"] is sent;
                    // showTransResultV1 then writes its two answers to list_text[1] and
                    // list_text[2].
                    for (int i = 0; i < content_list.size(); i++) {
                        if (i >= transListY.size() || !content_list.get(i).equals(transListY.get(i).getSentences())) {
                            content_list_pos.add(i);
                            sentences_fir.add(list_text.get(i).getSentences());
                        }
                    }

                    if (sentences_fir.size() > 0) {
                        // The other sentences are prefilled from the cache by index before the
                        // partial request, only when list_text is at least as long as the cache;
                        // entries at the recorded positions are replaced when the answer arrives.
                        if (list_text != null && list_text.size() >= transListY.size()) {
                            for (int k = 0; k < list_text.size(); k++) {
                                if (k < transListY.size()) {
                                    list_text.get(k).setSentences_tra(transListY.get(k).getSentences_tra());
                                } else {
                                    list_text.get(k).setSentences_tra("");
                                }
                            }
                        }
                        if (sentences_fir.size() > 0) {
                            mPresenter.translateTextV1(new Gson().toJson(sentences_fir), lang);
                        }
                        // Returns without filling the adapter; the list appears when
                        // showTransResultV1 delivers the partial answer.
                        return;
                    }
                }

                // Every sentence matched the cache, so translations come straight from it and the
                // list is shown without any request.
                if (list_text != null && list_text.size() >= transListY.size()) {
                    for (int i = 0; i < list_text.size(); i++) {
                        if (i < transListY.size()) {
                            list_text.get(i).setSentences_tra(transListY.get(i).getSentences_tra());
                        } else {
                            list_text.get(i).setSentences_tra("");
                        }
                    }
                }
                adapter.setEndContentLeng(list_text, endcontentleng);
                if (list_text.size() > 0 && footerView != null) {
                    footerView.setVisibility(View.VISIBLE);
                }
                // The speaker and time visibility flags come from the transcript's Setting.
                adapter.setVisibilityName(setting.isIsShowSpeaker());
                adapter.setVisibilityTime(setting.isIsShowTime());
                adapter.setNewInstance(list_text);
            }
        } else {
            // Logs the sentence list before a full translation when no usable cache exists.
            LogUtils.writeLog(this, "translateV1:" + "\n" + "方法：translateV1()" + "\n" + "translateV1" + "\n" + new Gson().toJson(content_list), LogUtils.behaviorLogType);
            content_list_pos.clear();
            mPresenter.translateTextV1(new Gson().toJson(content_list), lang);
        }

    }

    /**
     * Mutates both lists in place: null or blank sentences are removed from list_text1, then a
     * cached entry is kept only if some remaining sentence has equal start and end times. Matching
     * uses times only, so an entry whose text changed survives here and is caught by the text
     * comparison in initEventAndData.
     */
    public static void filterTranslteMsgBeans(List<TranslteMsgBean> translteMsgBeans, List<OrderRealTimeTextNewBean.Text> list_text1) {
        // 1. 过滤掉空的list_text
        Iterator<OrderRealTimeTextNewBean.Text> iterator1 = list_text1.iterator();
        while (iterator1.hasNext()) {
            OrderRealTimeTextNewBean.Text text = iterator1.next();
            if (text.getSentences() == null || text.getSentences().trim().isEmpty()) {
                iterator1.remove();
            }
        }

        // 2. 过滤掉 translteMsgBeans 中在 list_text 不存在的项
        Iterator<TranslteMsgBean> iterator2 = translteMsgBeans.iterator();
        while (iterator2.hasNext()) {
            TranslteMsgBean bean = iterator2.next();
            boolean foundInList = false;
            for (OrderRealTimeTextNewBean.Text text : list_text1) {
                if (bean.getStartTime().equals(text.getStartTime()) &&
                        bean.getEndTime().equals(text.getEndTime())) {
                    foundInList = true;
                    break;
                }
            }
            if (!foundInList) {
                iterator2.remove();
            }
        }
    }

    //展示字符超过最大翻译长度的提示
    private void showTranslateTisDialog() {
        // The dialog is built once and reused; its text is reset on every show, to the hint_txt of
        // textFanYiBean or to an empty string.
        if (translateTisDialog == null) {
            translateTisDialog = new TranslateTisDialog(this);
        }
        if (textFanYiBean != null && !TextUtils.isEmpty(textFanYiBean.getHint_txt())) {
            translateTisDialog.setContent(textFanYiBean.getHint_txt());
        } else {
            translateTisDialog.setContent("");
        }

        translateTisDialog.show();
    }

    /**
     * Binds views before reading the bundle; initEventAndData relies on both, for the adapter and
     * for audioId.
     */
    @Override
    public void initToolbar() {
        StatusBarUtils.setDefaultStatusBarOverlay(this);
        changStatusDark(true);
        initView();
        getBundleData();
    }

    @Override
    public void inject() {
        // Creates the presenter only when none exists yet.
        if (mPresenter == null) {
            mPresenter = new ExportPresenter();
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are ignored before dispatching by view id.
        if (isFastRepeatClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_navigation_bar_left) {
            finish();
        } else if (id == R.id.tv_lang) {
            initOnlyTranslate();
        } else if (id == R.id.ll_container_copy) {
            //复制
            showTranslateCopyPop();
        } else if (id == R.id.ll_container_txt
        ) {
            //导出
            showTransSharePop();
        }
    }


    /**
     * The pop is built once and its listener is set again on each show. Each copy option appends a
     * newline after every part, so the empty-content toast appears only when list_text is empty.
     */
    private void showTranslateCopyPop() {
        if (translateCopyPop == null) {
            translateCopyPop = new TranslateCopyPop(this);
        }
        translateCopyPop.setOnLangSelectListener(new TranslateCopyPop.OnLangSelectListener() {
            @Override
            public void CopyT() {
                String content = "";
                for (int i = 0; i < list_text.size(); i++) {
                    content += list_text.get(i).getSentences_tra() + "\n";
                }
                if (!TextUtils.isEmpty(content)) {
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    //新建ClipData对象，ClipData有三种形式，分别对应存储文本、意图和URI的情形。
                    ClipData clipData = ClipData.newPlainText("", content);
                    //把ClipData内容复制到系统剪贴板。
                    clip.setPrimaryClip(clipData);
                    showToast(getString(R.string.toast_copy_suc));
                } else {
                    showToast("内容为空");
                }
            }

            @Override
            public void CopyY() {
                String content = "";
                for (int i = 0; i < list_text.size(); i++) {
                    content += list_text.get(i).getSentences() + "\n";
                }
                if (!TextUtils.isEmpty(content)) {
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    //新建ClipData对象，ClipData有三种形式，分别对应存储文本、意图和URI的情形。
                    ClipData clipData = ClipData.newPlainText("", content);
                    //把ClipData内容复制到系统剪贴板。
                    clip.setPrimaryClip(clipData);
                    showToast(getString(R.string.toast_copy_suc));
                } else {
                    showToast("内容为空");
                }
            }

            @Override
            public void CopyYt() {
                String content = "";
                for (int i = 0; i < list_text.size(); i++) {
                    // Original and translation alternate line by line for each sentence.
                    content += list_text.get(i).getSentences() + "\n" + list_text.get(i).getSentences_tra() + "\n";
                }
                if (!TextUtils.isEmpty(content)) {
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    //新建ClipData对象，ClipData有三种形式，分别对应存储文本、意图和URI的情形。
                    ClipData clipData = ClipData.newPlainText("", content);
                    //把ClipData内容复制到系统剪贴板。
                    clip.setPrimaryClip(clipData);
                    showToast(getString(R.string.toast_copy_suc));
                } else {
                    showToast("内容为空");
                }
            }
        });
        translateCopyPop.showPopupWindow();
    }

    /**
     * PDF export needs the font file: if it is missing, the presenter downloads it from fontUrl
     * and showDownLoadFont then opens the export options; TXT and Word open them at once.
     */
    private void showTransSharePop() {
        if (transSharePop == null) {
            transSharePop = new TransSharePop(this);
        }
        transSharePop.setpdfVi();
        transSharePop.setOnItemClickListener(new TransSharePop.OnItemClickListener() {

            @Override
            public void onSharePdf(View view) {
                if (!FileUtils.isFileExists(fontPath)) {
                    mPresenter.loadFontPreview(fontUrl, fontPath);
                } else {
                    showAudioImportHitPop("pdf", fontPath);
                }
            }

            @Override
            public void onShareTxt() {
                showAudioImportHitPop("txt", fontPath);
            }

            @Override
            public void onShareWord() {
                showAudioImportHitPop("word", fontPath);
            }
        });
        transSharePop.showPopupWindow();
    }

    /**
     * Picking a language here sends the joined, budget-cut content string through translateText
     * rather than the sentence list used by translateTextV1.
     */
    private void showTransLangPop() {
        if (transLangPop == null) {
            transLangPop = new TransLangPop(this);
        }
        transLangPop.setListLang(listLang);
        transLangPop.setOnLangSelectListener(new TransLangPop.OnLangSelectListener() {
            @Override
            public void onLangSelect(String langStr1, String lang1) {
                lang = lang1;
                langStr = langStr1;
                mTvLang.setText(langStr);
                mPresenter.translateText(content, lang);
            }
        });
        transLangPop.showPopupWindow();
    }

    /**
     * The dialog is built on the first call only, so title takes effect only then; rightBtn
     * refuses blank trimmed input with a toast and keeps the dialog open, otherwise writes the
     * name into tv and closes.
     */
    private void showReNameDialog(String title, String content, TextView tv) {
        if (inputDialog == null) {
            inputDialog = new InputDialog(mActivity, title, null, null);
        }
        inputDialog.getInputEdit().setText(content);
        inputDialog.setOnDialogClickListener(new InputDialog.ClickListener() {
            @Override
            public void leftBtn() {
                inputDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                String newName = inputDialog.getInputEdit().getTrimmedString();
                if (TextUtils.isEmpty(newName)) {
                    showToast("输入不能为空");
                } else {
                    tv.setText(newName);
                    inputDialog.dismiss();
                }
            }
        });
        inputDialog.show();
    }

    /**
     * Builds export text from list_text: each sentence starts with CRLF, then an optional speaker
     * name plus two spaces, then the formatted start time or a filler line, then the original if
     * isCheckOrig, then the translation, each ending in CRLF. An empty list returns an empty
     * string, which makes every export branch skip. startTime is parsed as an int, so it must be
     * numeric.
     */
    public String setword(boolean isCheckName, boolean isCheckTime, boolean isCheckOrig) {
        String content = "";
        if (list_text != null && list_text.size() > 0) {
            for (OrderRealTimeTextNewBean.Text text : list_text) {
                content += "\r\n";
                // Unnamed sentences never print a name and use a single-space filler line when
                // time is off; named ones use an empty filler line.
                if (text.getSpeakerName().equals("")) {
                    if (isCheckTime) {
                        if (isCheckOrig) {
                            content += TimeFormatUtils.formatTime(Integer.parseInt(text.getStartTime())) + "\r\n" + text.getSentences() + "\r\n" + text.getSentences_tra() + "\r\n";
                        } else {
                            content += TimeFormatUtils.formatTime(Integer.parseInt(text.getStartTime())) + "\r\n" + text.getSentences_tra() + "\r\n";
                        }
                    } else {
                        if (isCheckOrig) {
                            content += " " + "\r\n" + text.getSentences() + "\r\n" + text.getSentences_tra() + "\r\n";
                        } else {
                            content += " " + "\r\n" + text.getSentences_tra() + "\r\n";
                        }
                    }
                } else {
                    // For speaker "A" with all three flags and startTime "65000" the entry is
                    // CRLF, "A  ", formatTime(65000), CRLF, original, CRLF, translation, CRLF.
                    if (isCheckName) {
                        content += text.getSpeakerName() + "  ";
                    }

                    if (isCheckTime) {
                        if (isCheckOrig) {
                            content += TimeFormatUtils.formatTime(Integer.parseInt(text.getStartTime())) + "\r\n" + text.getSentences() + "\r\n" + text.getSentences_tra() + "\r\n";
                        } else {
                            content += TimeFormatUtils.formatTime(Integer.parseInt(text.getStartTime())) + "\r\n" + text.getSentences_tra() + "\r\n";
                        }
                    } else {
                        if (isCheckOrig) {
                            content += "" + "\r\n" + text.getSentences() + "\r\n" + text.getSentences_tra() + "\r\n";
                        } else {
                            content += "" + "\r\n" + text.getSentences_tra() + "\r\n";
                        }
                    }
                }

            }
        }
        return content;
    }

    /**
     * The pop is reused if it exists, but after an export it is dismissed and nulled, so the next
     * call builds a fresh one; setui receives the transcript's setting, the sentences and the
     * record title.
     */
    private void showAudioImportHitPop(String type, String fontPath) {
        if (audioImportHitPop == null) {
            audioImportHitPop = new AudioImportTranPop(this);
        }
        audioImportHitPop.setui(setting, list_text, audioFileBean.getTitle());
        audioImportHitPop.setFdName("是否显示原文");
        audioImportHitPop.setOnClickListener(new AudioImportTranPop.OnClickListener() {
            @Override
            public void tv_import(boolean isCheckName, boolean isCheckTime, boolean isCheckOrig, String content) {

                // The text is built from the checkbox states at confirm time; the string the pop
                // passes is forwarded unchanged as the presenter's second argument, and nothing is
                // created when the built text is empty.
                String allContent = setword(isCheckName, isCheckTime, isCheckOrig);

                if (type.equals("txt")) {
                    if (!TextUtils.isEmpty(allContent)) {
                        mPresenter.createTxt(AppConfig.EXPROT_TEXT, content, allContent);
                    }
                } else if (type.equals("word")) {
                    if (!TextUtils.isEmpty(allContent)) {
                        mPresenter.createDoc(AppConfig.EXPROT_TEXT, content, allContent);
                    }
                } else if (type.equals("pdf")) {
                    if (!TextUtils.isEmpty(allContent)) {
                        mPresenter.createPdf(AppConfig.EXPROT_TEXT, content, allContent, fontPath);
                    }
                }

                audioImportHitPop.dismiss();
                if (audioImportHitPop != null) {
                    audioImportHitPop = null;
                }
            }

            @Override
            public void tv_name(TextView msg_name) {
                showReNameDialog("文件名称", msg_name.getText().toString(), msg_name);
            }
        });
        audioImportHitPop.showPopupWindow();

    }

    @Override
    public void showSubmit(View data) {

    }

    /**
     * Splits the answer on newlines, trims each line and drops blank ones, then maps the lines
     * onto list_text by index. Unlike showTransResultV1, it caches the trimmed lines as a plain
     * JSON string array.
     */
    @Override
    public void showTransResult(String data) {
        if (!TextUtils.isEmpty(data)) {
            List<String> transList = new ArrayList<>();
            String[] lines = data.split("\n");
            for (String line : lines) {
                // 去除前后空格
                String trimmedLine = line.trim();
                // 如果去除后的行不为空，则添加到结果列表中
                if (!trimmedLine.isEmpty()) {
                    transList.add(trimmedLine);
                }
            }

            // With three sentences and two lines, sentence 2 gets an empty translation; with four
            // lines and three sentences nothing is assigned, yet the adapter is still refreshed
            // and the lines are still saved.
            if (list_text != null && list_text.size() >= transList.size()) {
                for (int i = 0; i < list_text.size(); i++) {
                    if (i < transList.size()) {
                        list_text.get(i).setSentences_tra(transList.get(i));
                    } else {
                        list_text.get(i).setSentences_tra("");
                    }
                }
            }

            adapter.setEndContentLeng(list_text, endcontentleng);
            if (list_text.size() > 0 && footerView != null) {
                footerView.setVisibility(View.VISIBLE);
            }

            adapter.setVisibilityName(setting.isIsShowSpeaker());
            adapter.setVisibilityTime(setting.isIsShowTime());
            adapter.replaceData(list_text);

            String content = new Gson().toJson(transList);
            audioFileBean.setTranslateMsg(content);
            audioFileBean.setTranslateLang(lang);
            DBAudioFileUtils.updateAudioFileBean(audioFileBean);
        }
    }

    /**
     * A null or empty answer is ignored entirely. With recorded positions, the i-th answer goes to
     * list_text at the i-th position, so the answer needs one entry per position in the same
     * order; content_list_pos is not cleared here and stays in force until the next full request
     * clears it.
     */
    @Override
    public void showTransResultV1(List<String> data) {

        if (data != null && data.size() > 0) {
            if (content_list_pos != null && content_list_pos.size() > 0) {
                for (int i = 0; i < content_list_pos.size(); i++) {
                    list_text.get(content_list_pos.get(i)).setSentences_tra(data.get(i));
                }
            } else {
                // A full answer is applied only when it is not longer than list_text; sentences
                // past its end get empty strings.
                if (list_text != null && list_text.size() >= data.size()) {
                    for (int i = 0; i < list_text.size(); i++) {
                        if (i < data.size()) {
                            list_text.get(i).setSentences_tra(data.get(i));
                        } else {
                            list_text.get(i).setSentences_tra("");
                        }
                    }
                }
            }

            adapter.setEndContentLeng(list_text, endcontentleng);
            if (list_text.size() > 0 && footerView != null) {
                footerView.setVisibility(View.VISIBLE);
            }
            adapter.setVisibilityName(setting.isIsShowSpeaker());
            adapter.setVisibilityTime(setting.isIsShowTime());
            adapter.replaceData(list_text);

            // Caches every sentence, not only the answered ones, with its times, original and
            // translation; these are what filterTranslteMsgBeans and the index comparison check on
            // the next visit.
            List<TranslteMsgBean> transListY = new ArrayList<>();
            for (int i = 0; i < list_text.size(); i++) {
                TranslteMsgBean tb = new TranslteMsgBean();
                tb.setEndTime(list_text.get(i).getEndTime());
                tb.setStartTime(list_text.get(i).getStartTime());
                tb.setSentences(list_text.get(i).getSentences());
                tb.setSentences_tra(list_text.get(i).getSentences_tra());

                transListY.add(tb);
            }
            String content = new Gson().toJson(transListY);
            audioFileBean.setTranslateMsg(content);
            // A null lang leaves the previously stored language in place.
            if (lang != null) {
                audioFileBean.setTranslateLang(lang);
            }
            DBAudioFileUtils.updateAudioFileBean(audioFileBean);
        }
    }

    @Override
    public void showSupportLang(List<SupportLanguageBean> data) {
        listLang = data;
    }

    @Override
    public void showCreateTxt(String filePath) {
        ShareUtils.shareFile(this, filePath);
    }

    @Override
    public void showCreateDoc(String filePath) {
        ShareUtils.shareFile(this, filePath);
    }

    /**
     * Ignores its argument and exports with this activity's fontPath, the same path the download
     * was asked to write.
     */
    @Override
    public void showDownLoadFont(String fontPath) {
        showAudioImportHitPop("pdf", this.fontPath);
    }

    @Override
    public void showTransResultErr(String msg) {
        showToast(msg);
    }
}
