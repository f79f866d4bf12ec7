package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter2.RecordPresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectV1Pop;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectV1TranslatePop;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipSingleMaxTimeDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.ToolFloatingV1Popup;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.WebviewPop;
import cn.misatix.imagetotext.module_real_time_asr.play.PlayText;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import cn.misatix.imagetotext.module_real_time_asr.util.SystemHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.dialog.ConfirmDialog2;
import app.util.ActivityRouter;

import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.AppUtils;
import app.util.LanguageConfigHelper;
import config.StatReporter;
import contract.RealTimeAsrContract;

public class RealTimeAsrV1Activity extends BaseActivity<RecordPresenter>
        implements View.OnClickListener, RealTimeAsrContract.RealTimeAsrView {

    private LinearLayout li_base;
    public boolean isSoundSizeHit;
    private int streamingState = 0;
    private boolean isUserTouch_fy;
    private boolean isRecording = false; //是否正在录音
    public PlayText playText;
    private ScrollBottomScrollView scrollView_fy;
    private TextView tvLang;//当前转写语言
    private TextView etResult_fy;
    private EditText etResult;//识别后的文字显示
    public LanguageListBean.OnlyLive.LanguageSelfCodeList langBean;
    public LanguageListBean.LiveTranslate.LanguageSelfCodeList langOneBean;
    public LanguageListBean.LiveTranslate.LanguageSelfCodeList langTwoBean;

    private ConfirmDialog2 soundSizeHitDialog;
    private LiveVipHitDialog vipHitDialog;
    public WebviewPop webviewPop;
    private LanguageListBean languageListBean;
    public String str_languageListBean;
    private LangSelectV1Pop langSelectV1Pop;
    public LangSelectV1TranslatePop langSelectV1TranslatePop;
    public int engine_platform;
    private ToolFloatingV1Popup toolFloatingPopup;
    public LiveVipSingleMaxTimeDialog maxHitDialog;
    private int hitTime = 1;
    private LinearLayout rl_govip;
    private boolean onlyRecord;//允许单独录音

    /**
     * Also saved in prefs under "code_id_sole_ll_tab" with the same 1 and 2 values.
     */
    public int ll_tab = -1;//-1无状态 1识别 2翻译
    private int rtt_translate_num;//识别翻译免费次数
    private int rtt_translate_all_num;//总计翻译使用次数
    private int traErrNum;

    private String strSuspendedWindos;
    private TextView tvMsg;
    private LinearLayout ivSave;//保存
    private TextView tvMsgTra;
    private RelativeLayout re_tis;
    private LinearLayout ivFloatingWindow;//手机悬浮窗
    public boolean isfc;

    private String langCode="zh";
    public int langSelectPopType;//type 1:识别语言  2 ：翻译语言

    /**
     * 滑动至顶部
     */
    public static void slideUp(View target) {
        // The animation starts before the view is made visible, so it plays from the first frame
        // it is shown.
        Animation animation_up = AnimationUtils.loadAnimation(target.getContext(), R.anim.hide_to_top);
        target.startAnimation(animation_up);
        target.setVisibility(View.VISIBLE);
    }

    /**
     * A new popup is built on every call; the old reference is only dropped, not dismissed.
     */
    private void showLangSelectV1TranslatePop(final int type, LanguageListBean languageListBean, String language_self_code, String language_self_code2) {
        if (langSelectV1TranslatePop != null) {
            langSelectV1TranslatePop = null;
        }
        langSelectV1TranslatePop = new LangSelectV1TranslatePop(this);
        langSelectV1TranslatePop.updateSelection(type, languageListBean.getLive_translate(), language_self_code, language_self_code2);
        langSelectV1TranslatePop.setOnLangSelectListener(new LangSelectV1TranslatePop.OnLangSelectListener() {
            @Override
            public void onLangSelect(int type, LanguageListBean.LiveTranslate.LanguageSelfCodeList lang) {

                // With a language picked, the selection goes back to the recognition selector;
                // without one, that selector is closed too. The translate popup is always closed.
                if (langSelectV1Pop != null && lang != null) {//选择了语言
                    new Gson().toJson(lang);

                    langSelectV1Pop.updateSelection(type, lang);
                } else if (langSelectV1Pop != null) {
                    langSelectV1Pop.dismiss();
                }
                langSelectV1TranslatePop.dismiss();
            }
        });
        langSelectV1TranslatePop.showPopupWindow();

    }

    private void showRealTimeMaxHitDialog() {
        if (maxHitDialog == null) {
            maxHitDialog = new LiveVipSingleMaxTimeDialog(this);
        }
        // The floating window text is updated 1000 ms after the dialog is shown, not at once.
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
                    if (tvMsgTra != null) {
                        tvMsgTra.setText("");
                    }
                }
                setviewhit(ivFloatingWindow, 2);
                StatReporter.report("", -1, -1);
            }
        }, 1000);
        // Counts how many times this dialog has been shown; the dialog object itself is reused.
        hitTime++;
        maxHitDialog.setListener(new LiveVipSingleMaxTimeDialog.SubmitListener() {

            @Override
            public void onOnlyRecord() {//仅录音
                onlyRecord = true;
                String s = etResult.getText().toString();
                // The "recording in progress" suffix is removed only when the text ends with it.
                if (s.endsWith("（录音采集中···）")) {
                    etResult.setText(s.replace("（录音采集中···）", ""));
                }
                playText.stop(engine_platform);
            }

            @Override
            public void onDis() {//关闭
                playText.stop(engine_platform);
            }

            @Override
            public void onSave() {//保存
                ivSave.performClick();
            }
        });
        maxHitDialog.show();
    }


    //录音无声提示弹窗
    private void showsoundSizeHitDialog() {

        // Recording is paused only if it was running; the dialog is shown either way.
        if (isRecording) {
            isSoundSizeHit = true;
            pauseRecording();
            // With the floating window active, the app is brought to the front and both message
            // views are set to null, so later updates that check for null skip them until they are
            // assigned again.
            if (isfc) {
                SystemHelper.setTopApp(this);
                StatReporter.flush();
                tvMsg = null;
                tvMsgTra = null;
            }
        }

        if (soundSizeHitDialog == null) {
            // Created once and reused, so the listener set below replaces the earlier one each
            // time the dialog is shown.
            soundSizeHitDialog = new ConfirmDialog2(mActivity, "", "false", "重试");
        }
        soundSizeHitDialog.setCanceledOnTouchOutside(false);
        String textmessage = "检测到录音没有声音无法进行转写，已为您暂停当前转写，请点击重试。倘若无法继续转写文字，请保存当前转写结果重新发起转写";
        soundSizeHitDialog.setContent(textmessage);
        soundSizeHitDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                soundSizeHitDialog.dismiss();
            }

            @Override
            public void ondis() {
                // Both closing and retrying clear the flag, so it stays true only while this
                // dialog is open.
                isSoundSizeHit = false;
            }

            @Override
            public void rightBtn() {
                isSoundSizeHit = false;
                // Retry restarts with the streaming state saved before the pause.
                startRecording(streamingState);
                soundSizeHitDialog.dismiss();
            }
        });
        soundSizeHitDialog.show();
    }

    private void showToolFloatingPopup() {

        if (toolFloatingPopup == null) {
            toolFloatingPopup = new ToolFloatingV1Popup(this);
        }
        // Every entry with cate_is_often equal to 2 is passed to setdata; when several match, each
        // call runs in order.
        for (LanguageListBean.LiveTranslate langList : languageListBean.getLive_translate()) {
            if (langList.getCate_is_often() == 2) {
                toolFloatingPopup.setdata(langList.getLanguage_self_code_list());//传数据
            }
        }
        toolFloatingPopup.setOnLangSelectListener(new ToolFloatingV1Popup.OnLangSelectListener() {
            @Override
            public void subit(LanguageListBean.OnlyLive.LanguageSelfCodeList langBean, LanguageListBean.LiveTranslate.LanguageSelfCodeList langOneBean, LanguageListBean.LiveTranslate.LanguageSelfCodeList langTwoBean) {


                if (!AppPrefs.isLoggedIn()) {
                    // 未登录用户 : 跳转登录
                    ActivityRouter.openLogin(RealTimeAsrV1Activity.this);
                    return;
                }

                // Translation is blocked only for users who are not VIP and whose total
                // translation count has reached the free count, and only when both translation
                // languages were picked; a recognition-only pick still passes through.
                if (!AppPrefs.isCurrentVip() && rtt_translate_all_num >= rtt_translate_num) {
                    if (langOneBean != null && langTwoBean != null) {
                        showVipHitDialog("会员尊享翻译", false, true, false,
                                "免费次数已用完，开通\n会员后继续使用");
                        return;
                    }
                }
                RealTimeAsrV1Activity.this.langBean = langBean;
                RealTimeAsrV1Activity.this.langOneBean = langOneBean;
                RealTimeAsrV1Activity.this.langTwoBean = langTwoBean;
                // The fields are assigned before this check, so even when both are null and the
                // method returns, the old selection is already overwritten.
                if (langBean == null && langOneBean == null) {
                    showToast("请退出页面，重新进入该页面");
                    return;
                }
                // A running session is stopped before the new language is applied, and restarted
                // after the 2000 ms delay below; in record-only mode the engine is left alone both
                // times.
                if (isRecording && !onlyRecord) {
                    playText.stop(engine_platform);
                }
                if (langBean != null) {
                    String tranName = langBean.getLanguage_name();
                    tvLang.setText(tranName);
                    ll_tab = 1;
                    ConfigManager.putPref("code_id_sole_ll_tab", 1);
                    LanguageConfigHelper.saveLanguageCode(1, RealTimeAsrV1Activity.this.langBean.getLanguage_self_code());
                    langCode = langBean.getLanguage_self_code();
                    RealTimeAsrV1Activity.this.engine_platform = langBean.getEngine_platform();
                    if (streamingState != 0) {
                        setTranUi(1);
                    }

                } else if (langOneBean != null && langTwoBean != null) {
                    ll_tab = 2;
                    ConfigManager.putPref("code_id_sole_ll_tab", 2);
                    String from = langOneBean.getTranslate_lang().getLanguage_name();
                    String to = langTwoBean.getTranslate_lang().getLanguage_name();
                    // Only the first character of each language name is shown, so a name must be
                    // non-empty or charAt(0) throws.
                    tvLang.setText(String.valueOf(from.charAt(0)) + "  →  " + String.valueOf(to.charAt(0)));
                    langCode = langOneBean.getLanguage_self_code();
                    // In translation mode the engine comes from the source language's live entry,
                    // not from the translate entry.
                    RealTimeAsrV1Activity.this.engine_platform = langOneBean.getLive_lang().getEngine_platform();
                    LanguageConfigHelper.saveLanguageCode(1, RealTimeAsrV1Activity.this.langOneBean.getLanguage_self_code());
                    LanguageConfigHelper.saveLanguageCode(2, RealTimeAsrV1Activity.this.langTwoBean.getLanguage_self_code());
                    if (streamingState != 0) {
                        setTranUi(2);
                    }
                }
                initRecodeTime();
                // The restart reads the activity fields rather than the callback arguments, so a
                // later selection made within the 2000 ms window wins.
                li_base.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RealTimeAsrV1Activity.this.playText.setLanguageListBean(RealTimeAsrV1Activity.this.langBean, RealTimeAsrV1Activity.this.langOneBean);
                        if (isRecording && !onlyRecord) {
                            playText.start(engine_platform);
                            // Without overlay permission the floating window is not opened and the
                            // permission hint is shown instead; transcription still restarts.
                            if (checkFloatingPermission(RealTimeAsrV1Activity.this)) {
                                if (!onlyRecord) {
                                    FloatingWindow();
                                }
                            } else {//无悬浮窗权限
                                showHintPermissionDialog_floating();
                            }
                        }
                    }
                }, 2000);
                toolFloatingPopup.dismiss();

            }

            @Override
            public void more(LanguageListBean.OnlyLive.LanguageSelfCodeList langBean, LanguageListBean.LiveTranslate.LanguageSelfCodeList langOneBean, LanguageListBean.LiveTranslate.LanguageSelfCodeList langTwoBean) {
                langSelectPopType = 2;

                if (langOneBean != null && langTwoBean != null) {
                    ConfigManager.putPref("code_id_sole_ll_tab", 2);
                } else {
                    ConfigManager.putPref("code_id_sole_ll_tab", 1);
                }
                // The list is rebuilt from the stored JSON string before the selector opens, so
                // the selector never sees changes made to the earlier parsed object.
                languageListBean = new Gson().fromJson(RealTimeAsrV1Activity.this.str_languageListBean, new TypeToken<LanguageListBean>() {
                }.getType());
                showLangSelectV1Pop();

            }
        });
        // Stored as "off" every time the floating tool popup is shown.
        ConfigManager.putPref("showToolFloatingPopup", "off");
        toolFloatingPopup.showPopupWindow();
    }


    //翻译失败处理：-99 需开通会员，-98 提示联系客服
    private void showTransNewError(Throwable e) {
        // Every failure increments the counter; the two handled server codes then set it straight
        // to 3.
        traErrNum++;
        if (e instanceof ServerException) {
            ServerException e1 = (ServerException) e;
            // Code -99 is handled only for users who are not VIP; for a VIP user it falls through
            // to the -98 check.
            if (!AppPrefs.isCurrentVip() && e1.getCode() == -99) {
                traErrNum = 3;
                etResult_fy.append("翻译失败，请开通会员");
                // The floating window's translation text is updated only while the translate tab
                // (2) is active and that view still exists.
                if (tvMsgTra != null && ll_tab == 2) {
                    tvMsgTra.append("翻译失败，请开通会员");
                }
                showVipHitDialog("会员尊享翻译", false, true, false, "免费字符已用完，开通\n会员后继续使用");
                return;
            }
            if (e1.getCode() == -98) {
                traErrNum = 3;
                etResult_fy.append("翻译失败，请联系客服,错误码：-98");
                if (tvMsgTra != null && ll_tab == 2) {
                    tvMsgTra.append("翻译失败，请联系客服,错误码：-98");
                }
                showErrorDialog("翻译失败，请联系客服", "错误码：-98", "翻译失败，请联系客服");
            }
        }
    }

    //翻译结果显示，并在用户未触摸时滚动到底部
    private void showTransResult(RealTimeTextBean responSeaBean, String result) {
        // A null result is dropped without touching either view or scheduling a scroll.
        if (result != null) {
            etResult_fy.append(result);
            if (tvMsgTra != null && ll_tab == 2) {
                tvMsgTra.append(result);
            }
            // The scroll is delayed 200 ms so the appended text is laid out first, and is skipped
            // while the user is touching the translation view.
            scrollView_fy.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isUserTouch_fy) {
                        scrollDown(scrollView_fy, 1);
                    }
                }
            }, 200);
        }
    }


    //弹出 会员 开通弹窗
    private void showVipHitDialog(String zhizunString, boolean isSubmitVisible, boolean isHitVisible, boolean isZdlVisible, String s) {
        if (vipHitDialog == null) {
            vipHitDialog = new LiveVipHitDialog(this);
        }
        if (re_tis != null) {
            re_tis.setVisibility(View.VISIBLE);
        }
        if (tvMsg != null) {
            strSuspendedWindos = "实时转写免费试用已结束";
            tvMsg.setText(strSuspendedWindos);
            tvMsg.setGravity(Gravity.CENTER);
            if (tvMsgTra != null) {
                tvMsgTra.setText("");
            }

        }

        vipHitDialog.setContent(zhizunString);
        // The hint text depends on the app's package name; only a package name equal to the
        // checked one gets the record-only wording and, on submit, the VIP banner.
        if (AppUtils.getAppPackageName(RealTimeAsrV1Activity.this).equals("cn.zhixiohao.speechtotext")) {
            vipHitDialog.setHit("当前仅录音");
        } else {
            vipHitDialog.setHit("无需担心，您录音仍在继续进行");

        }
        vipHitDialog.setSubmitVisible(isSubmitVisible);
        vipHitDialog.setHitVisible(isHitVisible);
        vipHitDialog.setZdlVisible(isZdlVisible);
        vipHitDialog.setHittext(s);
        vipHitDialog.setListener(new LiveVipHitDialog.SubmitListener() {
            @Override
            public void onClose() {

            }

            // Choosing record-only sets the flag that keeps the language-change code from stopping
            // and restarting the engine.
            @Override
            public void onSubmit() {//仅记录
                onlyRecord = true;
                String s = etResult.getText().toString();
                if (s.endsWith("（录音采集中···）")) {
                    etResult.setText(s.replace("（录音采集中···）", ""));
                }
                if (AppUtils.getAppPackageName(RealTimeAsrV1Activity.this).equals("cn.zhixiohao.speechtotext")) {
                    rl_govip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onZdl() {
            }

            @Override
            public void onGoVip() {//跳转会员中心
                ActivityRouter.openVipCombo(RealTimeAsrV1Activity.this);
                vipHitDialog.dismiss();
            }
        });
        vipHitDialog.show();
    }


    //网页弹窗
    private void showWebPop(String url) {
        // The popup is created once with the first URL; later calls load the new URL through
        // setwebView.
        if (webviewPop == null) {
            webviewPop = new WebviewPop(this, url);
        }
        webviewPop.setwebView(url, this, 1);
        webviewPop.showPopupWindow();
    }

}
