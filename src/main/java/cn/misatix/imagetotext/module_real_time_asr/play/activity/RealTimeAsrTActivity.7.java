package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.presenter2.RecordPresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.misatix.imagetotext.module_real_time_asr.client.RealTimeAsrClient;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.LangSelectAsrPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.ToolFloatingPopup;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import app.events.EventKeys;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;
import app.util.ActivityRouter;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import contract.RealTimeAsrContract;

/**
 * Activity for real-time speech recognition with an optional translation mode. A language change
 * made mid-recording stops whichever engine is active (client or mSpeechEngine) and asks the
 * presenter for new connection info, passing 1 or 2 by platform.
 */
public class RealTimeAsrTActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener, SpeechEngine.SpeechListener {

    private RealTimeAsrClient client;
    private TextView tvLang;

    private String langCode;
    private liveSupportLangConfigBean.LiveSupportLang.Value langbean_two;
    private LinearLayout li_base;

    private LangSelectAsrPop langSelectPop;
    private ToolFloatingPopup toolFloatingPopup;

    private int rtt_translate_all_num;
    private int rtt_translate_num;

    private List<liveSupportLangConfigBean.LiveSupportLang.Value> langlist;


    /**
     * Builds a fresh language popup on every call, marks one speak entry and one translate entry
     * as selected, then shows it. Selection state lives on the shared list items, so whatever this
     * method sets persists in langSpeaklist and langTranslist after the popup closes.
     */
    private void showLangSelectPop() {
        if (langSelectPop != null) {
            langSelectPop = null;
        }
        langSelectPop = new LangSelectAsrPop(RealTimeAsrTActivity.this);
        langSelectPop.setdata(langlist);

        langSelectPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Drop the temporary selections made while the popup was open
                ConfigManager.putPref("code_id_sole_translate_ls","");
                ConfigManager.putPref("code_id_sole_speak_ls","");
            }
        });

        String code_id_sole_speak = (String) ConfigManager.getPref("code_id_sole_speak", "");
        String code_id_sole_translate = (String) ConfigManager.getPref("code_id_sole_translate", "");
        String livevoice_translation_config =  (String) ConfigManager.getPref("livevoice_translation_config", "");
        if (!TextUtils.isEmpty(livevoice_translation_config)) {
            try {
                JSONObject jsonObject = new JSONObject(livevoice_translation_config);

                // getString and getInt throw JSONException if the key is missing or has the wrong
                // type. The catch below then skips the rest of this block, which leaves the tab
                // visibility and the VIP flags unchanged.
                if (jsonObject.getString("onoff").equals("off")) {
                    langSelectPop.setLi_tab(false);
                } else {
                    langSelectPop.setLi_tab(true);
                }

                // When is_only_vip_use is 1, every speak and translate language is flagged "on". A
                // non-VIP submit in subit then always lands on the VIP dialog. These loops assume
                // both lists are non-null, unlike the null-checked branches further down.
                if (jsonObject.getInt("is_only_vip_use") == 1) {
                    for (int i = 0; i < langSpeaklist.size(); i++) {
                        langSpeaklist.get(i).setFn_live_speak("on");
                    }
                    for (int i = 0; i < langTranslist.size(); i++) {
                        langTranslist.get(i).setFn_live_translate("on");
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // No stored pair: default to speak index 0 and translate index 1. The two then differ
        // whenever the lists line up, which subit requires. With fewer than two translate
        // languages, nothing is selected here.
        if (TextUtils.isEmpty(code_id_sole_speak) && TextUtils.isEmpty(code_id_sole_translate)) {
            if (langSpeaklist != null && langSpeaklist.size() > 0) {

                if (langTranslist != null && langTranslist.size() > 1) {
                    for (int i = 0; i < langSpeaklist.size(); i++) {
                        langSpeaklist.get(i).setSelect(false);
                    }
                    langSelectPop.setLiTabSpeak(langSpeaklist.get(0).getName());
                    langSpeaklist.get(0).setSelect(true);

                    for (int i = 0; i < langTranslist.size(); i++) {
                        langTranslist.get(i).setSelect(false);
                    }
                    // Index 1 is used here and in the empty-translate branch below. This is why
                    // those branches need size() > 1 and not size() > 0.
                    langSelectPop.setLiTabTranslate(langTranslist.get(1).getName());
                    langTranslist.get(1).setSelect(true);
                }
            }
        } else {
            // Speak and translate are resolved on their own. A stored code that matches no entry
            // deselects every item and leaves the tab label as it was.
            if (TextUtils.isEmpty(code_id_sole_speak)) {
                if (langSpeaklist != null && langSpeaklist.size() > 0) {
                    langSelectPop.setLiTabSpeak(langSpeaklist.get(0).getName());
                    for (int i = 0; i < langSpeaklist.size(); i++) {
                        langSpeaklist.get(i).setSelect(false);
                    }
                    langSpeaklist.get(0).setSelect(true);
                }
            } else {
                if (langSpeaklist != null && langSpeaklist.size() > 0) {
                    for (int i = 0; i < langSpeaklist.size(); i++) {
                        if (code_id_sole_speak.equals(langSpeaklist.get(i).getCode_id_sole())) {
                            langSelectPop.setLiTabSpeak(langSpeaklist.get(i).getName());
                            langSpeaklist.get(i).setSelect(true);
                        } else {
                            langSpeaklist.get(i).setSelect(false);
                        }
                    }
                }

            }

            if (TextUtils.isEmpty(code_id_sole_translate)) {
                if (langTranslist != null && langTranslist.size() > 1) {
                    for (int i = 0; i < langTranslist.size(); i++) {
                        langTranslist.get(i).setSelect(false);
                    }
                    langSelectPop.setLiTabTranslate(langTranslist.get(1).getName());
                    langTranslist.get(1).setSelect(true);
                }
            } else {
                // This branch only needs one element because it matches by code and does not use
                // index 1.
                if (langTranslist != null && langTranslist.size() > 0) {
                    for (int i = 0; i < langTranslist.size(); i++) {
                        if (code_id_sole_translate.equals(langTranslist.get(i).getCode_id_sole())) {
                            langSelectPop.setLiTabTranslate(langTranslist.get(i).getName());
                            langTranslist.get(i).setSelect(true);
                        } else {
                            langTranslist.get(i).setSelect(false);
                        }
                    }
                }

            }
        }

        langSelectPop.setOnLangSelectListener(new LangSelectAsrPop.OnLangSelectListener() {
            @Override
            public void onSpeakLang() {
                showLangSelectAsrTranslatePop(1);
            }

            @Override
            public void onTranslateLang() {
                showLangSelectAsrTranslatePop(2);
            }

            @Override
            public void onSwitchLang() {
                String code_id_sole_speak = (String) ConfigManager.getPref("code_id_sole_speak", "");
                String code_id_sole_translate = (String) ConfigManager.getPref("code_id_sole_translate", "");
                for (int i = 0; i < langSpeaklist.size(); i++) {
                    if (code_id_sole_translate.equals(langSpeaklist.get(i).getCode_id_sole())) {
                        langSpeaklist.get(i).setSelect(true);
                        langSelectPop.setLiTabSpeak(langSpeaklist.get(i).getName());
                        ConfigManager.putPref("code_id_sole_speak", langSpeaklist.get(i).getCode_id_sole());
                    } else {
                        langSpeaklist.get(i).setSelect(false);
                    }

                }
                for (int i = 0; i < langTranslist.size(); i++) {
                    if (code_id_sole_speak.equals(langTranslist.get(i).getCode_id_sole())) {
                        langTranslist.get(i).setSelect(true);
                        langSelectPop.setLiTabTranslate(langTranslist.get(i).getName());
                        ConfigManager.putPref("code_id_sole_translate", langTranslist.get(i).getCode_id_sole());
                    } else {
                        langTranslist.get(i).setSelect(false);
                    }
                }
            }

            @Override
            public void onTranslateTab() {
                String code_id_sole_speak = (String) ConfigManager.getPref("code_id_sole_speak", "");
                String code_id_sole_translate = (String) ConfigManager.getPref("code_id_sole_translate", "");
                new StringBuilder().append(code_id_sole_speak).append("==").append(code_id_sole_translate);
                if (TextUtils.isEmpty(code_id_sole_speak)) {
                    if (langSpeaklist.size() > 0) {
                        // With more than one item marked selected, each match overwrites the pref
                        // and the label, so the last selected item wins.
                        boolean isS = false;
                        for (int i = 0; i < langSpeaklist.size(); i++) {
                            if (langSpeaklist.get(i).isSelect()) {
                                langSelectPop.setLiTabSpeak(langSpeaklist.get(i).getName());
                                langSpeaklist.get(i).setSelect(true);
                                ConfigManager.putPref("code_id_sole_speak", langSpeaklist.get(i).getCode_id_sole());
                                isS = true;
                            } else {
                                langSpeaklist.get(i).setSelect(false);
                            }
                        }
                        if (!isS) {
                            langSelectPop.setLiTabSpeak(langSpeaklist.get(0).getName());
                            langSpeaklist.get(0).setSelect(true);
                            ConfigManager.putPref("code_id_sole_speak", langSpeaklist.get(0).getCode_id_sole());
                        }
                    }
                } else {
                    // There is no size check on this path. An empty langSpeaklist with a stored
                    // code would throw at get(0) in the fallback.
                    boolean isS = false;
                    for (int i = 0; i < langSpeaklist.size(); i++) {
                        if (code_id_sole_speak.equals(langSpeaklist.get(i).getCode_id_sole())) {
                            langSelectPop.setLiTabSpeak(langSpeaklist.get(i).getName());
                            langSpeaklist.get(i).setSelect(true);
                            ConfigManager.putPref("code_id_sole_speak", langSpeaklist.get(i).getCode_id_sole());
                            isS = true;
                        } else {
                            langSpeaklist.get(i).setSelect(false);
                        }
                    }
                    if (!isS) {
                        langSelectPop.setLiTabSpeak(langSpeaklist.get(0).getName());
                        langSpeaklist.get(0).setSelect(true);
                        ConfigManager.putPref("code_id_sole_speak", langSpeaklist.get(0).getCode_id_sole());
                    }
                }
                if (TextUtils.isEmpty(code_id_sole_translate)) {
                    if (langTranslist.size() > 0) {
                        boolean isT = false;
                        for (int i = 0; i < langTranslist.size(); i++) {

                            new StringBuilder().append(langTranslist.get(i).isSelect()).append("");
                            if (langTranslist.get(i).isSelect()) {
                                langSelectPop.setLiTabTranslate(langTranslist.get(i).getName());
                                langTranslist.get(i).setSelect(true);
                                langTranslist.get(i).getName();
                                ConfigManager.putPref("code_id_sole_translate", langTranslist.get(i).getCode_id_sole());
                                isT = true;
                            } else {
                                langTranslist.get(i).setSelect(false);
                            }
                        }
                        if (!isT) {
                            langTranslist.get(0).getName();
                            langSelectPop.setLiTabTranslate(langTranslist.get(0).getName());
                            langTranslist.get(0).setSelect(true);
                            ConfigManager.putPref("code_id_sole_translate", langTranslist.get(0).getCode_id_sole());
                        }
                    }
                } else {
                    // Same shape as the speak side. An unmatched stored code falls back to index 0
                    // and overwrites the stored code with that entry's code.
                    boolean isT = false;
                    for (int i = 0; i < langTranslist.size(); i++) {
                        if (code_id_sole_translate.equals(langTranslist.get(i).getCode_id_sole())) {
                            langTranslist.get(i).getName();
                            langSelectPop.setLiTabTranslate(langTranslist.get(i).getName());
                            langTranslist.get(i).setSelect(true);
                            ConfigManager.putPref("code_id_sole_translate", langTranslist.get(i).getCode_id_sole());
                            isT = true;
                        } else {
                            langTranslist.get(i).setSelect(false);
                        }
                    }
                    if (!isT) {
                        langTranslist.get(0).getName();
                        langSelectPop.setLiTabTranslate(langTranslist.get(0).getName());
                        langTranslist.get(0).setSelect(true);
                        ConfigManager.putPref("code_id_sole_translate", langTranslist.get(0).getCode_id_sole());
                    }
                }
            }

            @Override
            public void onLangSelect(String lang, String langCode, liveSupportLangConfigBean.LiveSupportLang.Value langbean, int pos) {
                if (langSelectPopType == 2) {
                    // equals is called on getIs_only_vip_use(), so a null value from the bean
                    // would throw here.
                    if (langbean.getIs_only_vip_use().equals("1")) {
                        if (!AppPrefs.isLoggedIn()) {
                            ActivityRouter.openLogin(RealTimeAsrTActivity.this);
                        } else {
                            ActivityRouter.openVipCombo(RealTimeAsrTActivity.this);
                        }
                        return;
                    }
                    for (int i = 0; i < langlist.size(); i++) {
                        langlist.get(i).setSelect(false);
                    }
                    langlist.get(pos).setSelect(true);
                    if (null != toolFloatingPopup) {
                        toolFloatingPopup.setmore(langbean, null);
                    }
                    return;
                }
                // A VIP may pick any language. A non-VIP is gated by is_only_vip_use: "1" sends
                // them to login or purchase, while "2" and any other value apply the language the
                // same way as for a VIP.
                if (AppPrefs.isCurrentVip()) {
                    tvLang.setText(lang);
                    showToast("已将语言设置为" + lang);
                    ConfigManager.putPref("code_id_sole", langbean.getCode_id_sole());
                    RealTimeAsrTActivity.this.langCode = langCode;
                    RealTimeAsrTActivity.this.langbean = langbean;
                    // initRecodeTime runs before the selection flags change, and before setTranUi
                    // in every branch. ll_tab 1 marks single-language mode and is persisted so it
                    // can be restored.
                    initRecodeTime();
                    for (int i = 0; i < langlist.size(); i++) {
                        langlist.get(i).setSelect(false);
                    }
                    langlist.get(pos).setSelect(true);
                    ConfigManager.putPref("code_id_sole_ll_tab", 1);
                    ll_tab = 1;
                    // The engine is only restarted while recording in recognition mode. With
                    // onlyRecord set, audio capture goes on without a recognizer, so there is
                    // nothing to restart.
                    if (isRecording && !onlyRecord) {
                        if (client != null) {
                            stopYtBtnClicked();
                        }
                        if (mSpeechEngine != null) {
                            stopEngineBtnClicked();
                        }
                        // Restart recognition with the new language once the engines have stopped
                        li_base.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("yt")) {
                                    mPresenter.getYtInfo(RealTimeAsrTActivity.this.langCode, 1);
                                } else if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("hs")) {
                                    mPresenter.getYtInfo(RealTimeAsrTActivity.this.langCode, 2);
                                } else {
                                    mPresenter.getYtInfo(RealTimeAsrTActivity.this.langCode, 1);
                                }
                            }
                        }, 1000);


                    }
                    setTranUi(ll_tab);
                } else {
                    // For a non-logged-in user, this return also skips the analytics event at the
                    // end. The purchase path still logs it.
                    if (langbean.getIs_only_vip_use().equals("1")) {
                        if (!AppPrefs.isLoggedIn()) {
                            ActivityRouter.openLogin(RealTimeAsrTActivity.this);
                            return;
                        }
                        MobclickAgent.onEventObject(RealTimeAsrTActivity.this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_实时转写中非普通话"));

                        ActivityRouter.openVipCombo(RealTimeAsrTActivity.this);
                    } else if (langbean.getIs_only_vip_use().equals("2")) {
                        tvLang.setText(lang);
                        showToast("已将语言设置为" + lang);
                        RealTimeAsrTActivity.this.langCode = langCode;
                        ConfigManager.putPref("code_id_sole", langbean.getCode_id_sole());
                        RealTimeAsrTActivity.this.langbean = langbean;
                        initRecodeTime();
                        for (int i = 0; i < langlist.size(); i++) {
                            langlist.get(i).setSelect(false);
                        }
                        langlist.get(pos).setSelect(true);
                        ConfigManager.putPref("code_id_sole_ll_tab", 1);
                        ll_tab = 1;
                        setTranUi(ll_tab);
                        if (isRecording && !onlyRecord) {
                            if (client != null) {
                                stopYtBtnClicked();
                            }
                            if (mSpeechEngine != null) {
                                stopEngineBtnClicked();
                            }
                            li_base.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("yt")) {
                                        mPresenter.getYtInfo(RealTimeAsrTActivity.this.langCode, 1);
                                    } else if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("hs")) {
                                        mPresenter.getYtInfo(RealTimeAsrTActivity.this.langCode, 2);
                                    } else {
                                        mPresenter.getYtInfo(RealTimeAsrTActivity.this.langCode, 1);
                                    }
                                }
                            }, 1000);


                        }
                    } else {
                        tvLang.setText(lang);
                        showToast("已将语言设置为" + lang);
                        RealTimeAsrTActivity.this.langCode = langCode;
                        ConfigManager.putPref("code_id_sole", langbean.getCode_id_sole());
                        RealTimeAsrTActivity.this.langbean = langbean;
                        initRecodeTime();
                        for (int i = 0; i < langlist.size(); i++) {
                            langlist.get(i).setSelect(false);
                        }
                        langlist.get(pos).setSelect(true);
                        ConfigManager.putPref("code_id_sole_ll_tab", 1);
                        ll_tab = 1;
                        setTranUi(ll_tab);
                        if (isRecording && !onlyRecord) {
                            if (client != null) {
                                stopYtBtnClicked();
                            }
                            if (mSpeechEngine != null) {
                                stopEngineBtnClicked();
                            }
                            li_base.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("yt")) {
                                        mPresenter.getYtInfo(RealTimeAsrTActivity.this.langCode, 1);
                                    } else if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("hs")) {
                                        mPresenter.getYtInfo(RealTimeAsrTActivity.this.langCode, 2);
                                    } else {
                                        mPresenter.getYtInfo(RealTimeAsrTActivity.this.langCode, 1);
                                    }
                                }
                            }, 1000);


                        }
                    }

                }

                // Logged after every branch except the early returns. The text records the label
                // and langCode; when the branches above did not assign langCode, it is the
                // activity's existing value, not the parameter.
                MobclickAgent.onEventObject(RealTimeAsrTActivity.this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "实时转写页_选择语言(" + lang + "-" + RealTimeAsrTActivity.this.langCode + ")"));
            }

            @Override
            public void subit() {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(RealTimeAsrTActivity.this);
                    return;
                }

                if (!AppPrefs.isCurrentVip()) {
                    // rtt_translate_all_num is compared against rtt_translate_num as
                    // used-versus-allowed. Equal counts already block, so with an allowance of 3
                    // the fourth attempt is refused once 3 have been used.
                    if (rtt_translate_all_num >= rtt_translate_num) {
                        showVipHitDialog("会员尊享翻译", false, true, false, "免费次数已用完，开通\n会员后继续使用");
                        return;
                    }
                }
                ConfigManager.putPref("code_id_sole_translate_ls", "");
                ConfigManager.putPref("code_id_sole_speak_ls", "");

                liveSupportLangConfigBean.LiveSupportLang.Value lan_speak = null;
                liveSupportLangConfigBean.LiveSupportLang.Value lan_trans = null;
                // If more than one item is marked selected, the last one in list order is taken.
                for (int i = 0; i < langSpeaklist.size(); i++) {
                    if (langSpeaklist.get(i).isSelect()) {
                        lan_speak = langSpeaklist.get(i);
                    }
                }
                for (int i = 0; i < langTranslist.size(); i++) {
                    if (langTranslist.get(i).isSelect()) {
                        lan_trans = langTranslist.get(i);
                    }
                }
                if (lan_speak != null && lan_trans != null) {

                    new Gson().toJson(lan_speak);
                    new Gson().toJson(lan_trans);

                    // Identical codes are rejected before any gating, so the VIP dialog never
                    // shows for an invalid pair.
                    if (lan_speak.getCode_id_sole().equals(lan_trans.getCode_id_sole())) {
                        showToast("说话语言和目标翻译语言不能一致");
                        return;
                    }

                    if (langSelectPopType == 2) {
                        if (!AppPrefs.isCurrentVip()) {
                            // Gating in popup type 2. "on" means the language is VIP-only. The
                            // dialog text depends on which side is restricted, and the method
                            // returns without closing the popup.
                            if (lan_speak.getFn_live_speak().equals("on") || lan_trans.getFn_live_translate().equals("on")) {
                                if (!AppPrefs.isLoggedIn()) {
                                    ActivityRouter.openLogin(RealTimeAsrTActivity.this);
                                    return;
                                }
                                if (lan_speak.getFn_live_speak().equals("on") && lan_trans.getFn_live_translate().equals("on")) {
                                    showVipHitDialog("翻译转写内容", false, true, false, "会员专享功能\n开通会员后无限制使用");
                                } else if (lan_speak.getFn_live_speak().equals("on") && !lan_trans.getFn_live_translate().equals("on")) {
                                    showVipHitDialog("会员专享说话语言", false, true, false, "开通会员后可使用\n全部说话语言");
                                } else if (!lan_speak.getFn_live_speak().equals("on") && lan_trans.getFn_live_translate().equals("on")) {
                                    showVipHitDialog("会员专享翻译语言", false, true, false, "开通会员后可使用\n全部目标翻译语言");
                                }
                                return;
                            }
                        }
                        // The popup is only dismissed when toolFloatingPopup exists. Otherwise it
                        // stays open, and this return skips the dismiss at the end.
                        if (null != toolFloatingPopup) {
                            toolFloatingPopup.setmore(lan_speak, lan_trans);
                            langSelectPop.dismiss();
                        }
                        return;

                    }
                    if (AppPrefs.isCurrentVip()) {

                        langbean = lan_speak;
                        langbean_two = lan_trans;
                        String name_f = langbean.getName();
                        String name_s = langbean_two.getName();
                        // Shows only the first character of each name, e.g. "英语" and "日语" become
                        // "英  →  日". An empty name would throw at charAt(0).
                        tvLang.setText(name_f.charAt(0) + "  →  " + name_s.charAt(0));

                        // In translate mode langCode holds the speak language's code_id_sole, so
                        // the restart below asks for the speak language.
                        langCode = langbean.getCode_id_sole();
                        initRecodeTime();

                        ConfigManager.putPref("code_id_sole_speak", langbean.getCode_id_sole());
                        ConfigManager.putPref("code_id_sole_translate", langbean_two.getCode_id_sole());
                        ConfigManager.putPref("code_id_sole_ll_tab", 2);
                        ll_tab = 2;
                        // setTranUi is skipped while streamingState is 0. The mode is persisted,
                        // but the UI is not switched until streaming has begun.
                        if (streamingState != 0) {
                            setTranUi(ll_tab);
                        }
                        if (isRecording && !onlyRecord) {
                            if (client != null) {
                                stopYtBtnClicked();
                            }
                            if (mSpeechEngine != null) {
                                stopEngineBtnClicked();
                            }
                            li_base.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (langbean.getPlatform().equals("yt")) {
                                        mPresenter.getYtInfo(langCode, 1);
                                    } else if (langbean.getPlatform().equals("hs")) {
                                        mPresenter.getYtInfo(langCode, 2);
                                    } else {
                                        mPresenter.getYtInfo(langCode, 1);
                                    }
                                }
                            }, 1000);


                        }

                    } else {
                        // Non-VIPs may only submit a pair where neither language is flagged "on".
                        // If either is, the dialog shows and the popup stays open.
                        if (lan_speak.getFn_live_speak().equals("on") || lan_trans.getFn_live_translate().equals("on")) {
                            if (!AppPrefs.isLoggedIn()) {
                                ActivityRouter.openLogin(RealTimeAsrTActivity.this);
                                return;
                            }
                            if (lan_speak.getFn_live_speak().equals("on") && lan_trans.getFn_live_translate().equals("on")) {
                                showVipHitDialog("翻译转写内容", false, true, false, "会员专享功能\n开通会员后无限制使用");
                            } else if (lan_speak.getFn_live_speak().equals("on") && !lan_trans.getFn_live_translate().equals("on")) {
                                showVipHitDialog("会员专享说话语言", false, true, false, "开通会员后可使用\n全部说话语言");
                            } else if (!lan_speak.getFn_live_speak().equals("on") && lan_trans.getFn_live_translate().equals("on")) {
                                showVipHitDialog("会员专享翻译语言", false, true, false, "开通会员后可使用\n全部目标翻译语言");
                            }
                            return;
                        } else {
                            langbean = lan_speak;
                            langbean_two = lan_trans;

                            ConfigManager.putPref("code_id_sole_ll_tab", 2);
                            String name_f = langbean.getName();
                            String name_s = langbean_two.getName();
                            tvLang.setText(name_f.charAt(0) + "  →  " + name_s.charAt(0));

                            langCode = langbean.getCode_id_sole();
                            initRecodeTime();

                            ConfigManager.putPref("code_id_sole_speak", langbean.getCode_id_sole());
                            ConfigManager.putPref("code_id_sole_translate", langbean_two.getCode_id_sole());
                            ll_tab = 2;
                            if (streamingState != 0) {
                                setTranUi(ll_tab);
                            }
                            if (isRecording && !onlyRecord) {
                                if (client != null) {
                                    stopYtBtnClicked();
                                }
                                if (mSpeechEngine != null) {
                                    stopEngineBtnClicked();
                                }

                                // Unlike every other restart path, this one requests the info at
                                // once with no 1000 ms delay after stopping the engines.
                                if (langbean.getPlatform().equals("yt")) {
                                    mPresenter.getYtInfo(langCode, 1);
                                } else if (langbean.getPlatform().equals("hs")) {
                                    mPresenter.getYtInfo(langCode, 2);
                                } else {
                                    mPresenter.getYtInfo(langCode, 1);
                                }


                            }
                        }


                    }
                    // Also runs after the non-VIP gate path returned early? No: that path returns,
                    // so this dismiss is reached only when a pair was actually applied.
                    langSelectPop.dismiss();
                } else {
                    showToast("请选择语言");
                }


            }
        });
        langSelectPop.showPopupWindow();
    }

    private List<liveSupportLangConfigBean.LiveSupportLang.Value> langSpeaklist;
    private List<liveSupportLangConfigBean.LiveSupportLang.Value> langTranslist;

    /**
     * Stays 0 until streaming starts. subit checks it before switching the UI to translate mode.
     */
    private int streamingState = 0;
    private SpeechEngine mSpeechEngine;

    private boolean onlyRecord;
    private boolean isRecording = false;

    /**
     * Persisted as code_id_sole_ll_tab: 1 is single-language recognition and 2 is
     * speak-plus-translate. -1 means neither has been chosen yet.
     */
    public int ll_tab = -1;
    /**
     * 2 means the popup is choosing languages for the floating tool popup and not for this
     * activity's recognizer.
     */
    public int langSelectPopType;
    private liveSupportLangConfigBean.LiveSupportLang.Value langbean;

}
