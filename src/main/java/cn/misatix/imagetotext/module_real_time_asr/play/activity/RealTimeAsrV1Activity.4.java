package cn.misatix.imagetotext.module_real_time_asr.play.activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter2.RecordPresenter;
import contract.RealTimeAsrContract;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.util.LanguageConfigHelper;
import config.StatReporter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.LangSelectV1Pop;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.AsrOverrunDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.ErrorHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.ToolFloatingV1Popup;
import cn.misatix.imagetotext.module_real_time_asr.play.PlayText;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class RealTimeAsrV1Activity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener {

    public LanguageListBean.OnlyLive.LanguageSelfCodeList langBean;
    //翻译语言
    public LanguageListBean.LiveTranslate.LanguageSelfCodeList langOneBean;
    public LanguageListBean.LiveTranslate.LanguageSelfCodeList langTwoBean;

    private String strSuspendedWindos;

    private EditText etResult;
    private ToolFloatingV1Popup toolFloatingPopup;

    public int clickPopLangNum;
    //音源
    public PlayText playText;

    private ImageView iv_sc_bottom;
    private ImageView iv_tran_check;
    private ImageView iv_source_sound;

    private ScrollBottomScrollView scrollView;

    //识别引擎
    public int engine_platform;


    private LanguageListBean languageListBean;

    private List<RealTimeTextBean> listResult = new ArrayList<>();//文字list

    private TextView tvResultNums;

    private boolean isRecording = false;
    private boolean onlyRecord;//只允许录音

    private int streamingState = 0;

    public int langSelectPopType;

    //1实时转写  2同传翻译
    public int ll_tab = -1;
    private LangSelectV1Pop langSelectV1Pop;

    public AsrOverrunDialog asrOverrunDialog;

    private TextView tvLang;
    private TextView tvMsg;
    private TextView tvMsgTra;
    private LinearLayout li_base;
    private RelativeLayout re_tis;
    private LinearLayout ivFloatingWindow;
    private ErrorHitDialog errorHitDialog;
    private TextView tvNovipHit;
    private TextView tvNoVipTime;

    //免费翻译次数上限
    private int rtt_translate_num;
    //已使用的翻译次数
    private int rtt_translate_all_num;

    private LinearLayout ll_zd;

    private String langCode = "zh";

    /**
     * 延迟刷新结果文本，标记过的句子高亮显示
     */
    private void setedittext() {
        // The text is rebuilt one second later from the whole list, not appended, so several calls
        // in a row each redraw the full result.
        etResult.postDelayed(new Runnable() {
            @Override
            public void run() {
                final StringBuilder resultsText = new StringBuilder();

                for (RealTimeTextBean xResultBean : listResult) {
                    boolean isExist = false;

                    if (markList.size() > 0) {
                        for (MarkTimeBean markTimeBean : markList) {
                            // A sentence is highlighted only when a mark has exactly the same
                            // start and end time; partial overlaps are not matched.
                            if (markTimeBean.start_time==xResultBean.getStart_time() &&markTimeBean.end_time==xResultBean.getEnd_time() ) {
                                isExist = true;
                            }
                        }
                    }
                    if (isExist){
                        // One package id uses white text for a dark background; every other build
                        // uses dark text.
                        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")){
                            resultsText.append(" <span  style=\"background-color: #FBE997; color: #FFFFFF;\">");
                        }else {
                            resultsText.append(" <span  style=\"background-color: #FBE997; color: #1B1F2B;;\">");
                        }
                        resultsText.append(xResultBean.getSentences());
                        resultsText.append("</span>");
                    }
                    if (!isExist){
                        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")){
                            resultsText.append("<span style=\"color: #FFFFFF;\">");
                        }else {
                            resultsText.append("<span style=\"color: #1B1F2B;\">");
                        }
                        resultsText.append(xResultBean.getSentences());
                        resultsText.append("</span>");
                    }
                }
                // Html.fromHtml turns the span styles into spans; the count shows characters of
                // the rendered text, without the markup.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {//显示字数
                        RealTimeAsrV1Activity.this.etResult.setText(Html.fromHtml(resultsText.toString()), TextView.BufferType.SPANNABLE);
                        // An empty result leaves the previous count on screen.
                        if (RealTimeAsrV1Activity.this.etResult.getText().length() != 0) {
                            RealTimeAsrV1Activity.this.tvResultNums.setText(RealTimeAsrV1Activity.this.etResult.getText().length() + "字");
                        }
                        scrollDown(RealTimeAsrV1Activity.this.scrollView, 1);
                    }
                });

            }
        }, 1000);
    }

    public List<MarkTimeBean> markList = new ArrayList<>();
    /**
     * Called when the free allowance is used up: opens the VIP page, stops recognition for good in
     * this session and leaves recording running.
     */
    private void setzd() {
        ActivityRouter.openVipCombo(this);
        onlyRecord = true;
        playText.stop(engine_platform);
        ll_zd.setVisibility(View.VISIBLE);
        setviewhit(tvLang,2);
        setviewhit(iv_source_sound,2);
        iv_sc_bottom.setVisibility(View.GONE);
        iv_tran_check.setVisibility(View.GONE);
            MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_ZZ");
            scrollView.setMScroll(false);
        // Posted so the heights are measured after layout; measuring at once may return zero.
        etResult.post(new Runnable() {
            @Override
            public void run() {
                int h = getScrollViewVisibleHeight(scrollView);
                String hs = h +"";//父布局高度

                int th = getTextViewVisibleHeight(scrollView, etResult);

                String ths = th +"";
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) ll_zd.getLayoutParams();
                // The hint panel is placed by the text height th against half the visible height
                // h. With h = 1000 and th = 600 (less than 200 above half) the top margin is 600 /
                // 1.2 = 500; with th = 900 it is 900 / 1.7 = 529; with th = 300 it sits 40dp above
                // the text end.
                if (th > (h / 2)) {
                    if (th - h / 2 < 200) {
                        String htall = new Double(th / 1.2).intValue()+"";
                        layoutParams.setMargins(0, (new Double(th / 1.2)).intValue(),0,0);
                        ll_zd.setLayoutParams(layoutParams);
                    } else {
                        String htall = new Double(th / 1.7).intValue()+"";
                        layoutParams.setMargins(0, (new Double(th / 1.7)).intValue(),0,0);
                        ll_zd.setLayoutParams(layoutParams);
                    }
                } else {
                    // For very short text this margin can be negative, pulling the panel above the
                    // view top.
                    layoutParams.setMargins(0, (th - dip2px(RealTimeAsrV1Activity.this,40)),0,0);
                    String ht = (th - dip2px(RealTimeAsrV1Activity.this,40))+"";
                    ll_zd.setLayoutParams(layoutParams);
                }
            }
        });
        tvNovipHit.setText("免费识别体验已用完");
        tvNoVipTime.setText("当前仅录音");
    }

    /**
     * Switches to record-only before showing the dialog, so choosing "audio only" just closes it.
     */
    private void showAsrOverrunDialog() {
        onlyRecord = true;
            MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_ZZ");
            scrollView.setMScroll(true);
        // The dialog is created once and reused; the listener is replaced on each show.
        if (asrOverrunDialog == null) {
            asrOverrunDialog = new AsrOverrunDialog(RealTimeAsrV1Activity.this);
        }
        asrOverrunDialog.setListener(new AsrOverrunDialog.SubmitListener() {
            @Override
            public void onlyAudio() {
                asrOverrunDialog.dismiss();
            }

            @Override
            public void onGoTo() {
                ActivityRouter.openVipCombo(RealTimeAsrV1Activity.this);
            }
        });
        asrOverrunDialog.show();
    }

    private int notvip_live_sigle_maxtime;//最大时长

    /**
     * 出错弹窗
     */
    private void showErrorDialog(String msg, String chat_id, int err_code) {

        // These three codes are ignored entirely: no UI change, no prefs reset, no dialog.
        if (err_code == -10022 || err_code == -10021 || err_code == -10003) {

        } else {
            // For these codes the cached engine tokens are cleared and the trial time for the
            // current engine is set to the single-session maximum, which marks the free trial as
            // used up; engines other than 1, 2 and 5 only lose their tokens.
            if (err_code == 5003 || err_code == -99 || err_code == -98){
                ConfigManager.putPref("yt_token_validity_period", (long) 0);
                ConfigManager.putPref("yt_info_bean", "");
                ConfigManager.putPref("hs_token_validity_period", (long) 0);
                ConfigManager.putPref("hs_info_bean", "");

                if (engine_platform == 1) {
                    ConfigManager.putPref("try_used_live_time_yt", notvip_live_sigle_maxtime);
                } else if (engine_platform == 2) {
                    ConfigManager.putPref("try_used_live_time_hs", notvip_live_sigle_maxtime);
                } else if (engine_platform == 5) {
                    ConfigManager.putPref("try_used_live_time_lz", notvip_live_sigle_maxtime);
                }

                tvNovipHit.setText("免费识别体验已用完");
                tvNoVipTime.setText("当前仅录音");
            }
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
            setviewhit(ivFloatingWindow,2);

                StatReporter.report("", -1, -1);


            // In record-only mode the status UI is still updated above, but no error dialog is
            // shown.
            if (onlyRecord) {
                return;
            }
            if (errorHitDialog == null) {
                errorHitDialog = new ErrorHitDialog(RealTimeAsrV1Activity.this);
            }
            errorHitDialog.setKfVisible(true);
            errorHitDialog.setMsg(chat_id);
            errorHitDialog.setContent(msg);
            if (err_code==-99){
                errorHitDialog.setErrorMsg("");
            }else if (err_code==5002||err_code==1001){
                errorHitDialog.setErrorMsg("");
            }else if (err_code==5003||err_code==4000||err_code==4001||err_code==4003) {
                errorHitDialog.setErrorMsg("因网络异常或转写服务繁忙，无法转出文字，不过音频仍在录制中，关闭弹窗后可继续录音。");
            }else {
                errorHitDialog.setErrorMsg("当前实时转写任务出错，无法转出文字，不过音频仍在录制中，关闭弹窗后可继续录音。\n\n您可以尝试结束并保存当前任务，发起新的实时转写；或者继续录音，录音结束后进行【高精转写】获取完整转写结果。");
            }
            // Both dialog buttons end recognition and switch to record-only, so recording
            // continues without text.
            errorHitDialog.setListener(new ErrorHitDialog.SubmitListener() {
                @Override
                public void onkf(View view) {
                    playText.stop(engine_platform);
                    onlyRecord = true;
                    tvNovipHit.setText("免费识别体验已用完");
                    tvNoVipTime.setText("当前仅录音");
                    String log = "max_time_hs_cache1:" + onlyRecord;
                }

                @Override
                public void onSave() {
                    playText.stop(engine_platform);
                    onlyRecord = true;
                    tvNovipHit.setText("免费识别体验已用完");
                    tvNoVipTime.setText("当前仅录音");
                }
            });
            errorHitDialog.show();
        }
    }

    private void showLangSelectV1Pop() {
        clickPopLangNum = 0;
        // A new picker is built every time so it picks up the current config and lists.
        if (langSelectV1Pop != null) {
            langSelectV1Pop = null;
        }
        langSelectV1Pop = new LangSelectV1Pop(this);
        String ls = (String) ConfigManager.getPref("livevoice_translation_config", "");
        if (!TextUtils.isEmpty(ls)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(ls);
                // A config whose "onoff" is "off" hides the translate tab and forces the saved tab
                // back to 1, so the picker below opens on plain transcription. A missing "onoff"
                // key throws JSONException, which is only logged.
                if (jsonObject.getString("onoff").equals("off")) {
                    langSelectV1Pop.setLi_tab(false);
                    ConfigManager.putPref("code_id_sole_ll_tab", 1);

                } else {
                    langSelectV1Pop.setLi_tab(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Tab values other than 1 or 2 switch the tab but bind no list.
        int ll = (int) ConfigManager.getPref("code_id_sole_ll_tab", 1);
        langSelectV1Pop.switchTab(ll);
        if (ll == 1) {//实时语言
            langSelectV1Pop.bindSpeakList(languageListBean);
        } else if (ll == 2) {//翻译语言
            langSelectV1Pop.bindTranslateList(languageListBean);
        }
        langSelectV1Pop.setOnLangSelectListener(new LangSelectV1Pop.LangSelectCallback() {
            @Override
            public void onSpeakLang(LanguageListBean bean, String hotStr, String hotStrPt) {
                showLangSelectV1TranslatePop(1, bean, hotStr, hotStrPt);
            }

            @Override
            public void onTranslateLang(LanguageListBean bean, String hotStr, String hotStrPt) {
                showLangSelectV1TranslatePop(2, bean, hotStr, hotStrPt);
            }

            @Override
            public void subit(LanguageListBean.OnlyLive.LanguageSelfCodeList langBean, LanguageListBean.LiveTranslate.LanguageSelfCodeList langOneBean, LanguageListBean.LiveTranslate.LanguageSelfCodeList langTwoBean) {
                // The tab is read again from prefs because the picker may have switched it since
                // it was opened.
                ll_tab = (int) ConfigManager.getPref("code_id_sole_ll_tab", 1);
                if (getLangIsVip()) {
                    return;
                }

                // Outside VIP, translate mode (tab 2) is blocked once the used count reaches the
                // free limit, e.g. 3 used with a limit of 3 shows the VIP prompt.
                if (!AppPrefs.isCurrentVip() && rtt_translate_all_num >= rtt_translate_num && ll_tab == 2) {
                    showVipHitDialog("会员尊享翻译", false, true, false, "免费次数已用完，开通\n会员后继续使用");
                    return;
                }

                RealTimeAsrV1Activity.this.langBean = langBean;
                RealTimeAsrV1Activity.this.langOneBean = langOneBean;
                RealTimeAsrV1Activity.this.langTwoBean = langTwoBean;
                // Submitting with no language picked counts as an attempt; the third empty submit
                // closes the picker without applying anything. The counter is reset each time the
                // picker is opened.
                if (ll_tab == 1) {
                    if (langBean == null) {
                        int count = ++clickPopLangNum;
                        if (count >= 3) {
                            langSelectV1Pop.dismiss();
                        }
                        return;
                    }
                } else {
                    if (langOneBean == null) {
                        int count = ++clickPopLangNum;
                        if (count >= 3) {
                            langSelectV1Pop.dismiss();
                        }
                        return;
                    }
                }
                // When this picker was opened from the tool popup (type 2), the choice is only
                // handed to that popup and the running session is left untouched; if the popup is
                // null the picker stays open.
                if (langSelectPopType == 2) {
                    if (toolFloatingPopup != null) {
                        toolFloatingPopup.setmore(RealTimeAsrV1Activity.this.langBean, RealTimeAsrV1Activity.this.langOneBean, RealTimeAsrV1Activity.this.langTwoBean);
                        langSelectV1Pop.dismiss();
                    }
                    return;
                }
                // Recognition is stopped before the language changes and restarted a second later
                // with the new beans; in record-only mode it is neither stopped nor restarted.
                if (isRecording && !onlyRecord) {
                    playText.stop(engine_platform);
                }
                if (ll_tab == 1) {
                    if (RealTimeAsrV1Activity.this.langBean != null) {
                        String onlyTran = RealTimeAsrV1Activity.this.langBean.getLanguage_name();
                        tvLang.setText(onlyTran);
                        LanguageConfigHelper.prependCachedLanguage(1, RealTimeAsrV1Activity.this.langBean.getLanguage_self_code());
                        langCode = RealTimeAsrV1Activity.this.langBean.getLanguage_self_code();
                        if (streamingState != 0)
                            setTranUi(1);
                    }
                } else if (ll_tab == 2) {
                    // Both source and target must be set; with either one null nothing is applied,
                    // yet the restart below still runs.
                    if (RealTimeAsrV1Activity.this.langOneBean != null && RealTimeAsrV1Activity.this.langTwoBean != null) {
                        ConfigManager.putPref("showToolFloatingPopup", "off");//关闭工具浮窗的弹出
                        String langOnePt = RealTimeAsrV1Activity.this.langOneBean.getTranslate_lang().getLanguage_name();
                        String langTwoPt = RealTimeAsrV1Activity.this.langTwoBean.getTranslate_lang().getLanguage_name();
                        String mLangOne = langOnePt;
                        String mLangTwo = langTwoPt;
                        String langs = langOnePt + "==" + langTwoPt;
                        // Only the first character of each language name is shown, e.g. "A  →  B";
                        // an empty name would throw here.
                        tvLang.setText(String.valueOf(mLangOne.charAt(0)) + "  →  " + String.valueOf(mLangTwo.charAt(0)));
                        langCode = RealTimeAsrV1Activity.this.langOneBean.getLanguage_self_code();
                        LanguageConfigHelper.prependCachedLanguage(1, RealTimeAsrV1Activity.this.langOneBean.getLanguage_self_code());
                        LanguageConfigHelper.prependCachedLanguage(2, RealTimeAsrV1Activity.this.langTwoBean.getLanguage_self_code());

                        if (streamingState != 0)
                            setTranUi(2);
                    }
                }
                initRecodeTime();
                // The one-second delay runs after the stop above; the beans are applied first,
                // then the restart, so the engine never restarts with the old language.
                li_base.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        playText.setLanguageListBean(RealTimeAsrV1Activity.this.langBean, RealTimeAsrV1Activity.this.langOneBean);//音源设置
                        if (isRecording && !onlyRecord) {
                            playText.start(engine_platform);//重新启动识别
                        }
                    }
                }, 1000);
                langSelectV1Pop.dismiss();
            }
        });
        langSelectV1Pop.showPopupWindow();
    }

}
