package cn.misatix.imagetotext.module_real_time_asr.play.activity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter2.RecordPresenter;

import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.events.EventKeys;
import app.util.ActivityRouter;
import config.StatReporter;
import contract.RealTimeAsrContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.misatix.imagetotext.module_real_time_asr.client.RealTimeAsrClient;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipSingleMaxTimeDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.ToolFloatingPopup;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 功能：实时语音识别页面
 */
public class RealTimeAsrTActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener, SpeechEngine.SpeechListener {

    private boolean isRecording = false;
    private String strSuspendedWindos;
    private TextView tvLang;
    private EditText etResult;
    private LinearLayout ivSave;
    private RealTimeAsrClient client;
    private SpeechEngine mSpeechEngine;
    private String langCode;
    public int ll_tab = -1;
    private int hitTime = 1;
    private LinearLayout li_base;
    private List<liveSupportLangConfigBean.LiveSupportLang.Value> langSpeaklist;
    private List<liveSupportLangConfigBean.LiveSupportLang.Value> langTranslist;
    private liveSupportLangConfigBean.LiveSupportLang.Value langbean;
    public int langSelectPopType;
    private liveSupportLangConfigBean.LiveSupportLang.Value langbean_two;
    public LiveVipSingleMaxTimeDialog maxHitDialog;
    private RelativeLayout re_tis;
    private ToolFloatingPopup toolFloatingPopup;
    public List<SupportLanguageBean> listTraLang;
    private LinearLayout ivFloatingWindow;
    private TextView tvMsg;
    private TextView tvMsgTra;
    private boolean onlyRecord;
    private TextView etResult_fy;
    private int traErrNum;

    /**
     * 免费使用结束弹窗
     */
    private void showRealTimeMaxHitDialog() {
        // The dialog is created once and reused. setListener below replaces the listener on each
        // show, so the callbacks always see the current langbean.
        if (maxHitDialog == null) {
            maxHitDialog = new LiveVipSingleMaxTimeDialog(RealTimeAsrTActivity.this);
        }
        // The end-of-session banner is shown one second after the dialog opens. The Runnable
        // checks re_tis and tvMsg for null because the views may be gone by the time it runs.
        tvLang.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (re_tis != null) {
                    re_tis.setVisibility(View.VISIBLE);
                }
                if (tvMsg != null) {
                    strSuspendedWindos = "实时转写已结束";
                    tvMsg.setText(strSuspendedWindos);
                    tvMsg.setGravity(Gravity.CENTER);
                }
                setviewhit(ivFloatingWindow, 2);
                StatReporter.report("", -1, -1);
            }
        }, 1000);
        // Counts how many times this dialog has been shown. The count starts at 1 and goes up on
        // every call, even when the dialog object is reused.
        hitTime = hitTime + 1;
        maxHitDialog.setListener(new LiveVipSingleMaxTimeDialog.SubmitListener() {
            @Override
            public void onDis() {
                // contains is used here, while the language-switch branches use equals, so any
                // platform string that includes "yt" or "hs" still matches. A string with neither
                // stops nothing.
                if (langbean.getPlatform().contains("yt")) {
                    stopYtBtnClicked();
                } else if (langbean.getPlatform().contains("hs")) {
                    stopEngineBtnClicked();
                }
            }

            @Override
            public void onOnlyRecord() {
                // Sets onlyRecord before stopping the engine. The language-select branches check
                // this flag and then skip both the restart and the floating window.
                onlyRecord = true;
                String str = etResult.getText().toString();
                // Only a trailing placeholder is stripped, but replace removes every occurrence of
                // it in the text, not just the last one.
                if (str.endsWith("（录音采集中···）")) {
                    etResult.setText(str.replace("（录音采集中···）", ""));
                }
                if (langbean.getPlatform().contains("yt")) {
                    stopYtBtnClicked();
                } else if (langbean.getPlatform().contains("hs")) {
                    stopEngineBtnClicked();
                }
            }

            @Override
            public void onSave() {
                ivSave.performClick();
            }
        });
        maxHitDialog.show();
    }

    /**
     * Fills the popup again with the current language lists every time it opens. It also sets the
     * "showToolFloatingPopup" pref to "off", so callers can use that pref to show the popup only
     * once.
     */
    private void showToolFloatingPopup() {
        if (toolFloatingPopup == null) {
            toolFloatingPopup = new ToolFloatingPopup(this);
        }
        toolFloatingPopup.setdata(listTraLang, langSpeaklist, langTranslist);
        toolFloatingPopup.setOnLangSelectListener(new ToolFloatingPopup.OnLangSelectListener() {
            @Override
            public void subit(liveSupportLangConfigBean.LiveSupportLang.Value bean, liveSupportLangConfigBean.LiveSupportLang.Value bean_second) {
                // A single bean means transcription (ll_tab 1). Two beans mean sentence
                // translation (ll_tab 2). Any other combination of arguments does nothing.
                if (bean != null && bean_second == null) {
                    //转写
                    if (AppPrefs.isCurrentVip()) {
                        tvLang.setText(bean.getList_name());
                        showToast("已将语言设置为" + bean.getList_name());
                        ConfigManager.putPref("code_id_sole", bean.getCode_id_sole());
                        langCode = bean.getCode_id_sole();
                        langbean = bean;
                        initRecodeTime();
                        ConfigManager.putPref("code_id_sole_ll_tab", 1);
                        ll_tab = 1;
                        // The engine is restarted only while a recording is running and not in
                        // record-only mode. Otherwise the new language is saved and used the next
                        // time recording starts.
                        if (isRecording) {
                            if (!onlyRecord) {
                                if (client != null) {
                                    stopYtBtnClicked();
                                }
                                if (mSpeechEngine != null) {
                                    stopEngineBtnClicked();
                                }
                                // The restart is posted one second later so the stop calls above
                                // can finish before getYtInfo starts a new session. Only platform
                                // "hs" requests type 2; "yt" and any other value fall back to type
                                // 1.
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
                        }
                        setTranUi(ll_tab);
                        if (checkFloatingPermission(RealTimeAsrTActivity.this)) {
                            if (!onlyRecord) {
                                FloatingWindow();
                            }
                        } else {
                            showHintPermissionDialog_floating();
                        }
                        // On the member path dismiss is called here and again after the if/else.
                        // The second call covers the non-member outcomes.
                        toolFloatingPopup.dismiss();
                    } else {
                        if (bean.getIs_only_vip_use().equals("1")) {
                            if (!AppPrefs.isLoggedIn()) {
                                ActivityRouter.openLogin(RealTimeAsrTActivity.this);
                                return;
                            }
                            MobclickAgent.onEventObject(RealTimeAsrTActivity.this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_实时转写中非普通话"));
                            showVipHitDialog("免费试用已结束\n开通会员后继续使用", false, false, false, "");
                        } else if (bean.getIs_only_vip_use().equals("2")) {
                            tvLang.setText(bean.getList_name());
                            showToast("已将语言设置为" + bean.getList_name());
                            langCode = bean.getCode_id_sole();
                            ConfigManager.putPref("code_id_sole", bean.getCode_id_sole());
                            langbean = bean;
                            initRecodeTime();
                            ConfigManager.putPref("code_id_sole_ll_tab", 1);
                            ll_tab = 1;
                            setTranUi(1);
                            if (isRecording) {
                                if (!onlyRecord) {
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
                            }

                            if (checkFloatingPermission(RealTimeAsrTActivity.this)) {
                                if (!onlyRecord) {
                                    FloatingWindow();
                                }
                            } else {
                                showHintPermissionDialog_floating();
                            }
                        }
                    }
                    toolFloatingPopup.dismiss();
                } else if (bean != null && bean_second != null) {
                    //单句翻译
                    if (AppPrefs.isCurrentVip()) {
                        langbean = bean;
                        langbean_two = bean_second;
                        //改变转写语言
                        String langOne = langbean.getName();

                        String langTwo = langbean_two.getName();
                        // Shows only the first character of each language name, for example "A  →
                        // B". An empty name would throw here.
                        tvLang.setText(String.valueOf(langOne.charAt(0)) + "  →  " + String.valueOf(langTwo.charAt(0)));
                        langCode = langbean.getCode_id_sole();

                        initRecodeTime();

                        ConfigManager.putPref("code_id_sole_speak", langbean.getCode_id_sole());//单句_翻译
                        ConfigManager.putPref("code_id_sole_translate", langbean_two.getCode_id_sole());//单句_翻译
                        //更新UI
                        ConfigManager.putPref("code_id_sole_ll_tab", 2);
                        ll_tab = 2;
                        setTranUi(2);
                        if (isRecording) {
                            if (!onlyRecord) {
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
                        }
                        if (checkFloatingPermission(RealTimeAsrTActivity.this)) {
                            if (!onlyRecord) {
                                FloatingWindow();
                            }
                        } else {
                            showHintPermissionDialog_floating();
                        }
                    } else {
                        // A non-member is blocked if the source language has fn_live_speak "on" or
                        // the target has fn_live_translate "on". Otherwise the pair is applied as
                        // for a member.
                        if (bean.getFn_live_speak().equals("on") || bean_second.getFn_live_translate().equals("on")) {
                            // Users who are not logged in are sent to login first, and the popup
                            // stays open because of the early return.
                            if (!AppPrefs.isLoggedIn()) {
                                ActivityRouter.openLogin(RealTimeAsrTActivity.this);
                                return;
                            }
                            showVipHitDialog("免费试用已结束\n开通会员后继续使用", false, false, false, "");
                        } else {
                            langbean = bean;
                            langbean_two = bean_second;
                            // On this path the tab pref is written before the other prefs and the
                            // UI, which is the reverse of the member branch. The resulting state
                            // is the same.
                            ConfigManager.putPref("code_id_sole_ll_tab", 2);
                            String langOne = langbean.getName();
                            String langTwo = langbean_two.getName();
                            tvLang.setText(String.valueOf(langOne.charAt(0)) + "  →  " + String.valueOf(langTwo.charAt(0)));
                            langCode = langbean.getCode_id_sole();

                            initRecodeTime();

                            ConfigManager.putPref("code_id_sole_speak", langbean.getCode_id_sole());//单句_翻译
                            ConfigManager.putPref("code_id_sole_translate", langbean_two.getCode_id_sole());
                            ll_tab = 2;
                            setTranUi(2);
                            if (isRecording) {
                                if (!onlyRecord) {
                                    if (client != null) {
                                        stopYtBtnClicked();
                                    }
                                    if (mSpeechEngine != null) {
                                        stopEngineBtnClicked();
                                    }
                                    // Unlike the other branches, this restart runs at once rather
                                    // than after the one-second delay, so the new getYtInfo call
                                    // follows the stop calls immediately.
                                    if (langbean.getPlatform().equals("yt")) {
                                        mPresenter.getYtInfo(langCode, 1);
                                    } else if (langbean.getPlatform().equals("hs")) {
                                        mPresenter.getYtInfo(langCode, 2);
                                    } else {
                                        mPresenter.getYtInfo(langCode, 1);
                                    }
                                }
                            }

                            if (checkFloatingPermission(RealTimeAsrTActivity.this)) {
                                if (!onlyRecord) {
                                    FloatingWindow();
                                }
                            } else {
                                showHintPermissionDialog_floating();
                            }
                        }
                    }
                    toolFloatingPopup.dismiss();
                }
            }

            @Override
            public void more(liveSupportLangConfigBean.LiveSupportLang.Value bean, liveSupportLangConfigBean.LiveSupportLang.Value bean_second) {
                // Opens the full language picker in mode 2. It saves which tab the user came from
                // so the picker opens on the matching transcription or translation tab.
                langSelectPopType = 2;
                if (bean != null && bean_second != null) {
                    //单句翻译
                    ConfigManager.putPref("code_id_sole_ll_tab", 2);
                } else {
                    //转写
                    ConfigManager.putPref("code_id_sole_ll_tab", 1);
                }
                showLangSelectPop();
            }
        });
        ConfigManager.putPref("showToolFloatingPopup", "off");
        toolFloatingPopup.showPopupWindow();
    }


    private void showTransNewError(Throwable e) {
        traErrNum++;
        if (e instanceof ServerException) {
            ServerException apiException = (ServerException) e;
            // Error code -99 only counts for non-members; -98 is handled for everyone. Either case
            // sets traErrNum to 3 directly, so a single one of these server errors has the same
            // effect on the counter as three ordinary failures. Any other code or exception type
            // only adds one.
            if (!AppPrefs.isCurrentVip() && apiException.getCode() == -99) {
                traErrNum = 3;
                etResult_fy.append("翻译失败，请开通会员");
                // The message is added to the floating-window text only when it exists and the
                // page is in translation mode (ll_tab 2). etResult_fy is always appended to.
                if (tvMsgTra != null && ll_tab ==2) {
                    tvMsgTra.append("翻译失败，请开通会员");
                }
                showVipHitDialog("会员尊享翻译", false, true, false, "免费字符已用完，开通\n会员后继续使用");
            } else if (apiException.getCode() == -98) {
                traErrNum = 3;
                etResult_fy.append("翻译失败，请联系客服,错误码：-98");
                if (tvMsgTra != null&& ll_tab ==2) {
                    tvMsgTra.append("翻译失败，请联系客服,错误码：-98");
                }
                showErrorDialog("翻译失败，请联系客服", "错误码：-98", "翻译失败，请联系客服");
            }
        }
    }
}
