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

import app.prefs.ConfigManager;
import app.presenter2.RecordPresenter;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import contract.RealTimeAsrContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.AsrOverrunDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.ErrorHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.LangSelectAsrPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.LangSelectAsrTranslatePop;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.umeng.analytics.MobclickAgent;
import config.StatReporter;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class RealTimeAsrTActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener,
        SpeechEngine.SpeechListener {

    private ErrorHitDialog errorHitDialog;
    public AsrOverrunDialog asrOverrunDialog;

    private boolean onlyRecord;

    private LinearLayout ivFloatingWindow;

    private ImageView iv_source_sound;
    private ImageView iv_sc_bottom;
    private ImageView iv_tran_check;
    private ImageView ivPlayPause;

    private LinearLayout ivStop;
    private LinearLayout ll_zd;

    private View rv_mark;
    private int notvip_live_sigle_maxtime;
    private String strSuspendedWindos;

    private LinearLayout ivRtHit;

    private LottieAnimationView la_play_pause;

    private TextView tvResultTime;

    private LottieAnimationView la_left_err;
    private LottieAnimationView la_left;


    private LinearLayout llNoVip;
    private TextView tvNoVipTime;

    private ScrollBottomScrollView scrollView;
    private EditText etResult;

    private TextView tvResultNums;
    private TextView tvLang;

    private RelativeLayout rl_base_play;

    private TextView tvMsg;

    private RelativeLayout re_tis;

    private TextView tvNovipHit;

    private View ll_bottom_tool;

    private ImageView im_default;

    private TextView tv_ui_title;

    private LangSelectAsrPop langSelectPop;
    public LangSelectAsrTranslatePop langSelectAsrTranslatePop;
    private List<liveSupportLangConfigBean.LiveSupportLang.Value> langSpeaklist;
    private List<liveSupportLangConfigBean.LiveSupportLang.Value> langTranslist;
    private List<RealTimeTextBean> listResult = new ArrayList<>();

    public boolean isupdateUi = true;
    public int ll_tab = -1;

    public List<MarkTimeBean> markList; //所有标签时间段
    private liveSupportLangConfigBean.LiveSupportLang.Value langbean;//说话语言
    private ImageView iv_navigation_bar_left;

    private void setUi(int type){
        // The flag skips exactly one update: a call made while it is false only resets it to true,
        // so the next call goes through.
        if (!isupdateUi){
            isupdateUi = true;
            return;
        }

        // Type 1 hides the start panel, shows the stop icon and starts the left animation; type 2
        // shows the play icon and rebuilds the text; type 3 shows the play icon and hides the stop
        // button. Other values change nothing.
        switch (type) {
            case 1:
                rl_base_play.setVisibility(View.GONE);

                ll_bottom_tool.setVisibility(View.VISIBLE);
                iv_navigation_bar_left.setVisibility(View.GONE);
                tv_ui_title.setVisibility(View.GONE);

                // Under this package id, type 1 uses the same stop icon for both tab values; other
                // packages choose the icon by ll_tab.
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    if (ll_tab == 1){
                        ivPlayPause.setImageResource(R.mipmap.ic_zx_time_stop);
                    }else {
                        ivPlayPause.setImageResource(R.mipmap.ic_zx_time_stop);
                    }
                }else {
                    if (ll_tab==1) {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_stop);
                    }else {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_stop_fff);
                    }
                }
                setviewhit(ivFloatingWindow,1);


                setviewhit(rv_mark,1);

                // Which left animation runs depends on onlyRecord, so onlyRecord must be set
                // before this state is applied.
                if (onlyRecord){
                    la_left_err.setVisibility(View.VISIBLE);
                    la_left_err.z();
                }else {
                    la_left.setVisibility(View.VISIBLE);
                    la_left.z();
                }

                tvResultTime.setVisibility(View.VISIBLE);
                tvResultTime.setTextColor(getResources().getColor(R.color.black));

                im_default.setVisibility(View.GONE);
                tvResultNums.setVisibility(View.VISIBLE);
                ivRtHit.setVisibility(View.GONE);

                la_play_pause.m();
                la_play_pause.setVisibility(View.GONE);

                // The free-time bar is shown only to users who are not VIP.
                if (AppPrefs.isCurrentVip()){
                    llNoVip.setVisibility(View.GONE);
                }else {
                    llNoVip.setVisibility(View.VISIBLE);
                }

                break;

            case 2:


                if (onlyRecord){
                    la_left_err.setVisibility(View.VISIBLE);
                    la_left_err.y();
                }else {
                    la_left.setVisibility(View.VISIBLE);
                    la_left.y();
                }

                setviewhit(ivFloatingWindow,2);
                setedittext();

                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    ivPlayPause.setImageResource(R.mipmap.ic_zx_time_play);
                }else {
                    if (ll_tab==1) {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_playy);
                    }else {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_playy_fff);
                    }
                }

                break;

            case 3:
                if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                    ivPlayPause.setImageResource(R.mipmap.ic_zx_time_play);
                }else {
                    if (ll_tab==1) {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_playy);
                    }else {
                        ivPlayPause.setImageResource(R.mipmap.ic_rt_playy_fff);
                    }
                }
                ivStop.setVisibility(View.GONE);

                break;

            default:
                break;

        }

    }

    /**
     * Rebuilds the whole result text as HTML after a one second delay, so several calls in a row
     * each schedule their own rebuild.
     */
    private void setedittext(){
        etResult.postDelayed(new Runnable() {
            @Override
            public void run() {
                StringBuilder resultsText = new StringBuilder();
                boolean isMark;
                // Each sentence starts with a closing span and then opens a new one. The first
                // closing tag has nothing to close, and Html.fromHtml does not fail on it.
                for (RealTimeTextBean itemBean : listResult) {
                    isMark= false;
                    // markList must not be null here. A sentence counts as marked only when both
                    // its start and its end time exactly equal those of some mark.
                    if (markList.size()>0) {
                        for (MarkTimeBean markTimeBean : markList) {
                            if (markTimeBean.start_time.longValue() == itemBean.getStart_time() && markTimeBean.end_time.longValue() == itemBean.getEnd_time()) {
                                isMark = true;
                            }
                        }

                        if (isMark) {
                            // Marked sentences get a yellow background. All others fall through to
                            // the plain dark text span below.
                            resultsText.append("</span>" +
                                    " <span  style=\"background-color: #FBE997; color: #1B1F2B;\">");
                            resultsText.append(itemBean.getSentences());
                        }
                    }

                    if (!isMark){
                        resultsText.append("</span> <span style=\"color: #1B1F2B;\">");

                        resultsText.append(itemBean.getSentences());
                    }
                }
                runOnUiThread(() -> {
                    etResult.setText(Html.fromHtml(resultsText.toString()), TextView.BufferType.SPANNABLE);
                    // The character count is updated only when the text is not empty, so an empty
                    // result keeps the previous count.
                    if (!(etResult.getText().length() == 0)) {
                        tvResultNums.setText(etResult.getText().length() + "字");
                    }
                    scrollDown(scrollView,1);
                });

            }
        },1000);
    }

    /**
     * Switches to record-only mode. The engine stopped is chosen by a substring of the platform:
     * "yt" is checked first, then "hs". If neither matches, no engine is stopped.
     */
    private void setzd(){
        onlyRecord = true;
        if (langbean.getPlatform().contains("yt")){
            stopYtBtnClicked();
        }else  if (langbean.getPlatform().contains("hs")) {
            stopEngineBtnClicked();
        }

        ll_zd.setVisibility(View.VISIBLE);

        setviewhit(tvLang,2);
        setviewhit(iv_source_sound,2);
        iv_sc_bottom.setVisibility(View.GONE);
        iv_tran_check.setVisibility(View.GONE);

        MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_ZZ");
        // Scrolling stays off while the notice panel is placed over the text.
        scrollView.setMScroll(false);

        // Posted so that both views have been laid out before their heights are read.
        etResult.post(new Runnable() {
            @Override
            public void run() {

                int scHeight = getScrollViewVisibleHeight(scrollView);
                String scvHeight = scHeight + "";

                int tvHeight = getTextViewVisibleHeight(scrollView, etResult);
                String ettHeight = tvHeight + "";

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_zd.getLayoutParams();
                // The notice is placed relative to the text height. With a view height of 1000 and
                // a text height of 600, the gap is 100, under 200, so the top margin is 600/1.2 =
                // 500. With a text height of 900, the gap is 400, so the margin is 900/1.7 = 529.
                // With a text height of 400, the margin is 400 minus 40dp.
                if (tvHeight > scHeight/2){
                    if (tvHeight-scHeight/2 <200){
                        String maerHeight = new Double(tvHeight/1.2).intValue() + "";
                        layoutParams.setMargins(0,new Double(tvHeight/1.2).intValue(),0,0);
                        ll_zd.setLayoutParams(layoutParams);
                    }else {
                        String maerHeight = new Double(tvHeight/1.7).intValue() + "";
                        layoutParams.setMargins(0,new Double(tvHeight/1.7).intValue(),0,0);
                        ll_zd.setLayoutParams(layoutParams);
                    }

                }else {
                    layoutParams.setMargins(0,tvHeight - dip2px(RealTimeAsrTActivity.this,40),0,0);
                    String maerHeight = (tvHeight - dip2px(RealTimeAsrTActivity.this,40)) + "";
                    ll_zd.setLayoutParams(layoutParams);
                }

            }
        });

        tvNovipHit.setText("免费识别体验已用完");
        tvNoVipTime.setText("当前仅录音");

    }

    /**
     * Also sets record-only mode and turns scrolling back on. The dialog is created once and
     * reused, but its listener is replaced on every show.
     */
    private void showAsrOverrunDialog(){
        onlyRecord = true;
        MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_ZZ");
        scrollView.setMScroll(true);
        if (asrOverrunDialog == null) {
            asrOverrunDialog = new AsrOverrunDialog(this);
        }

        asrOverrunDialog.setListener(new AsrOverrunDialog.SubmitListener() {
            @Override
            public void onGoTo() {
                ActivityRouter.openVipCombo(RealTimeAsrTActivity.this);
            }

            @Override
            public void onlyAudio() {
                asrOverrunDialog.dismiss();
            }
        });
        asrOverrunDialog.show();

    }

    private void showErrorDialog(String content, String errorMsg, int errorType) {

        // For these codes the cached tokens of both platforms are cleared, and the trial time used
        // is set to the single-session maximum. Here the platform must match exactly, unlike the
        // substring check in setzd.
        if (errorType == 5003 || errorType == -99 || errorType == -98) {
            ConfigManager.putPref("yt_token_validity_period", (long) 0);
            ConfigManager.putPref("yt_info_bean", "");

            ConfigManager.putPref("hs_token_validity_period", (long) 0);
            ConfigManager.putPref("hs_info_bean", "");

            if (langbean.getPlatform().equals("yt")){
                ConfigManager.putPref("try_used_live_time_yt",notvip_live_sigle_maxtime);
            }else if (langbean.getPlatform().equals("hs")){
                ConfigManager.putPref("try_used_live_time_hs",notvip_live_sigle_maxtime);
            }

            tvNovipHit.setText("免费识别体验已用完");
            tvNoVipTime.setText("当前仅录音");
        }

        // The views are null-checked because this can be reached before or after they exist.
        if (re_tis!=null) {
            re_tis.setVisibility(View.VISIBLE);
        }

        if (tvMsg != null) {
            strSuspendedWindos = "实时转写已结束";
            tvMsg.setText("实时转写已结束");
            tvMsg.setGravity(Gravity.CENTER);
        }

        setviewhit(ivFloatingWindow,2);

        StatReporter.report("",-1,-1);

        // When the screen is already in record-only mode, no error dialog is shown, only the
        // banner updates above.
        if (onlyRecord){

        }else {

            if (errorHitDialog == null) {
                errorHitDialog = new ErrorHitDialog(this);
            }

            errorHitDialog.setKfVisible(true);
            errorHitDialog.setMsg(errorMsg);
            errorHitDialog.setContent(content);

            // Codes -99, 5002 and 1001 show no detail text. Network or service-busy codes get the
            // short notice, and every other code gets the long notice with advice.
            if (errorType == -99) {
                errorHitDialog.setErrorMsg("");
            }else if (errorType == 5002 ||errorType == 1001){
                errorHitDialog.setErrorMsg("");
            }else if (errorType == 5003 || errorType == 4000 || errorType == 4001 || errorType == 4003) {
                errorHitDialog.setErrorMsg("因网络异常或转写服务繁忙，无法转出文字，不过音频仍在录制中，关闭弹窗后可继续录音。");
            }else {
                errorHitDialog.setErrorMsg("当前实时转写任务出错，无法转出文字，不过音频仍在录制中，关闭弹窗后可继续录音。\n" +
                        "\n" +
                        "您可以尝试结束并保存当前任务，发起新的实时转写；或者继续录音，录音结束后进行【高精转写】获取完整转写结果。"   );
            }

            errorHitDialog.setListener(new ErrorHitDialog.SubmitListener() {
                // Both buttons stop the yt engine and leave the screen in record-only mode.
                @Override
                public void onSave() {
                    //保存文件
                    stopYtBtnClicked();
                    onlyRecord = true;
                    tvNovipHit.setText("免费识别体验已用完");
                    tvNoVipTime.setText("当前仅录音");
                }

                @Override
                public void onkf(View view) {
                    //客服帮助
                    stopYtBtnClicked();
                    onlyRecord = true;
                    tvNovipHit.setText("免费识别体验已用完");
                    tvNoVipTime.setText("当前仅录音");
                }
            });


            errorHitDialog.show();
        }
    }

    /**
     * A new popup is built on every call. Type 1 lists speech languages and type 2 lists
     * translation languages; any other type shows a popup without a list.
     */
    private void showLangSelectAsrTranslatePop(int type) {
        if (langSelectAsrTranslatePop !=null){
            langSelectAsrTranslatePop = null;
        }
        langSelectAsrTranslatePop = new LangSelectAsrTranslatePop(this);

        String strConfig = (String) ConfigManager.getPref("livevoice_translation_config", "");
        // When the config says is_only_vip_use is 1, every language is switched on. If the config
        // is empty or its JSON fails to parse, the flags stay as they were.
        if (!TextUtils.isEmpty(strConfig)) {
            try {
                JSONObject jsonObjectt = new JSONObject(strConfig);
                int isVip = jsonObjectt.getInt("is_only_vip_use");
                if (isVip == 1){
                    for (int i = 0; i < langSpeaklist.size(); i++) {
                        langSpeaklist.get(i).setFn_live_speak("on");
                    }
                    for (int i = 0; i < langTranslist.size(); i++) {
                        langTranslist.get(i).setFn_live_translate("on");
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }

        String my_code_id_sole_s ;
        if (type == 1){
            // A non-empty "_ls" value overrides the saved code, so a choice made earlier on this
            // screen wins. If no entry matches the code, nothing is selected.
            String my_code_id_sole_speak = (String) ConfigManager.getPref("code_id_sole_speak", "");
            my_code_id_sole_s = (String) ConfigManager.getPref("code_id_sole_speak_ls", "");
            if (!my_code_id_sole_s.equals("")){
                my_code_id_sole_speak = my_code_id_sole_s;
            }
            for (int i = 0; i < langSpeaklist.size(); i++) {
                if (my_code_id_sole_speak.equals(langSpeaklist.get(i).getCode_id_sole())){
                    langSpeaklist.get(i).setSelect(true);
                }else {
                    langSpeaklist.get(i).setSelect(false);
                }
            }

        }else if (type == 2){
            String my_code_id_sole_translate = (String) ConfigManager.getPref("code_id_sole_translate", "");
            my_code_id_sole_s = (String) ConfigManager.getPref("code_id_sole_translate_ls", "");
            if (!my_code_id_sole_s.equals("")){
                my_code_id_sole_translate = my_code_id_sole_s;
            }
            for (int i = 0; i < langTranslist.size(); i++) {
                if (my_code_id_sole_translate.equals(langTranslist.get(i).getCode_id_sole())){
                    langTranslist.get(i).setSelect(true);
                }else {
                    langTranslist.get(i).setSelect(false);
                }
            }
        }

        if (type == 1){
            langSelectAsrTranslatePop.setListLang(langSpeaklist,type);
        }else if (type == 2){
            langSelectAsrTranslatePop.setListLang(langTranslist,type);
        }

        langSelectAsrTranslatePop.setOnLangSelectListener(new LangSelectAsrTranslatePop.OnLangSelectListener() {
            @Override
            public void onLangSelect(String selectLang, String code_id_sole, liveSupportLangConfigBean.LiveSupportLang.Value bean, int nums) {

                // Choosing a language requires login. Without it, the login page opens and the
                // selection and saved values stay unchanged.
                if (!AppPrefs.isLoggedIn()){
                    ActivityRouter.openLogin(RealTimeAsrTActivity.this);
                    return;
                }

                if (type==1){
                    langSelectPop.setLiTabSpeak(selectLang);

                    // nums is used as an index into the same list, so it must be within its size.
                    // The choice is stored under the "_ls" key, which the next opening of the
                    // popup reads first.
                    for (int i = 0; i < langSpeaklist.size(); i++) {
                        langSpeaklist.get(i).setSelect(false);
                    }
                    langSpeaklist.get(nums).setSelect(true);
                    ConfigManager.putPref("code_id_sole_speak_ls",langSpeaklist.get(nums).getCode_id_sole());
                }else if (type==2){

                    langSelectPop.setLiTabTranslate(selectLang);

                    for (int i = 0; i < langTranslist.size(); i++) {
                        langTranslist.get(i).setSelect(false);
                    }
                    langTranslist.get(nums).setSelect(true);
                    ConfigManager.putPref("code_id_sole_translate_ls",langTranslist.get(nums).getCode_id_sole());

                }


            }
        });
        langSelectAsrTranslatePop.showPopupWindow();
    }
}
