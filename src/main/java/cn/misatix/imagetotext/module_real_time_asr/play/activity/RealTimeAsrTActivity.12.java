package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bus.RxBus;
import contract.RealTimeAsrContract;
import app.events.EventKeys;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import app.prefs.ConfigManager;
import app.presenter2.RecordPresenter;
import app.session.AppPrefs;
import config.StatReporter;
import app.util.ActivityRouter;
import app.util.AppUtils;
import app.util.LanguageConfigHelper;
import util.LogUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RealTimeDetailEvent;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.AsrOverrunDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.util.GetTranLang;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class RealTimeAsrTActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener,
        SpeechEngine.SpeechListener {
    private int streamingState = 0;
    public boolean isShowMaxHit = false;
    public long pauseTime = 0;
    public boolean isUpDataConsumeTime;
    private int second = 0;
    private EditText etResult;
    private long recordId = System.currentTimeMillis();
    private ImageView im_gougou;
    private ScrollBottomScrollView scrollView;
    private LinearLayout llVip;
    private LiveVipHitDialog vipHitDialog;
    private LinearLayout rl_govip;
    private String token;
    private boolean isRecording = false;
    private TextView tvMsg;
    private TextView tvMsgTra;
    public int ll_tab = -1;
    private LinearLayout ll_zd;
    public List<SupportLanguageBean> listTraLang;//翻译支持列表
    public AsrOverrunDialog asrOverrunDialog;

    private TextView tvLang;
    private LinearLayout ivFloatingWindow;
    private ImageView iv_tran_check;
    private LinearLayout llNoVip;
    private LinearLayout llVip1;
    private ImageView iv_source_sound;
    private String langCode;

    private boolean onlyRecord;

    private String mSpeechEngineToken;
    private int tokenStartTime;
    private int onlyRecordTime;
    private List<liveSupportLangConfigBean.LiveSupportLang.Value> langSpeaklist, langTranslist;
    private List<liveSupportLangConfigBean.LiveSupportLang.Value> langlist;
    private liveSupportLangConfigBean.LiveSupportLang.Value langbean, langbean_two;
    public boolean isSwitchPart;
    private int rtt_translate_all_num;
    private LinearLayout li_base;
    private int errorTime;
    private PermissionApplyDialog permissionApplyHintDialog_floating;

    @Override
    public void onSpeechMessage(int type, byte[] data, int len) {
        // Decoded with the platform default charset; the engine payload is assumed to be text
        // (JSON for errors, result strings for 1201/1204).
        String strMsg = new String(data);
        switch (type) {
            case 1001:
                //引擎启动成功
                pauseTime = second * 1000;
                break;
            case 1002:
                //引擎关闭时若尚未上报消耗时长，则在此补报
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reports only once per engine session and only when some text was
                        // produced; the flag stops a second report if another path already sent
                        // it.
                        if (!TextUtils.isEmpty(etResult.getText().toString()) && mPresenter != null && !isUpDataConsumeTime) {
                            // Billed seconds exclude the time before the current token started and
                            // any time spent recording without transcription, e.g. 300 - 120 - 30
                            // = 150.
                            mPresenter.reportConsumeAndClear(second - tokenStartTime - onlyRecordTime, mSpeechEngineToken, langCode);
                            isUpDataConsumeTime=true;
                            // Reset so the record-only seconds are not subtracted again from a
                            // later report.
                            onlyRecordTime=0;
                        }
                    }
                });
                break;
            case 1003:
                //错误信息
                try {
                    // getString throws JSONException when "err_code" is absent, which falls
                    // through to the generic error dialog below.
                    final JSONObject obj = new JSONObject(strMsg);
                    String code = obj.getString("err_code");
                    if (code.equals("1001")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog("实时转写繁忙，请稍后再试", "错误码：" + code, 1001);
                            }
                        });
                    } else if (code.equals("4000") || code.equals("4001") || code.equals("4003")) {
                        // Nothing is retried while already recording only.
                        if (!onlyRecord) {
                            if(errorTime<3){
                                li_base.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // errorTime is incremented only after the delayed request
                                        // runs, so several errors arriving within the 2 second
                                        // window can each schedule a retry.
                                        mPresenter.getYtInfo(langCode,2);
                                        errorTime++;
                                    }
                                },2000);
                            }else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Integer.parseInt is safe here because code is one of the
                                        // numeric literals checked above.
                                        showErrorDialog("网络异常，当前仅录音", "错误码：" + code, Integer.parseInt(code));
                                    }
                                });
                            }
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Integer.parseInt throws NumberFormatException for a non-numeric
                                // err_code, and it runs on the UI thread outside this try block.
                                showErrorDialog("转写异常! 当前仅录音", "错误码：" + code, Integer.parseInt(code));
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This call runs on the engine callback thread rather than through
                    // runOnUiThread.
                    showErrorDialog("转写异常! 当前仅录音", strMsg, 0);
                }
                // Logging and both analytics events run for every error type, including retried
                // ones and JSON parse failures.
                LogUtils.writeLog(this,"火山长链接实时转写出错:\n方法：onSpeechMessage()\n错误信息="+strMsg,"Asr");
                MobclickAgent.onEventObject(this, "Um_Event_RTT_Error", EventKeys.toMap("Um_Key_Type", "实时转写火山流出错","Um_Key_FailureReason", "错误信息：" + strMsg,"token",mSpeechEngineToken));
                MobclickAgent.onEventObject(this, "Um_Event_Click_ASR_Erro", EventKeys.toMap("Um_Key_Type", "实时转写", "Um_Key_FailureReason",strMsg, "appname", getString(R.string.app_name), "platform", "hs","version",AppUtils.getVersionName(),"user_id",AppPrefs.getUserId()));
                break;
            case 1201:
                //ASR 当前请求的部分结果
                speechAsrResult(strMsg, false);
                break;
            case 1204:
                //ASR 当前请求最终结果
                speechAsrResult(strMsg, true);
                break;
            default:
                break;
        }
    }

    /**
     * Saves to the database every 120 seconds during the first hour and every 300 seconds after
     * that; second = 0 never saves.
     */
    public void printLogs(int second) {
        if (second > 0) {
            if (second < 60 * 60) {
                if (second % 120 == 0) {
                    updateDb();
                }
            } else {
                if (second % 300 == 0) {
                    updateDb();
                }
            }
        }
    }

    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before the cast so the result is rounded instead of truncated, e.g. 90px at
        // density 2.0 gives 45, and 91px gives 46.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Persists the consumed seconds with the token, language and platform that produced them, so
     * the consumption can be reported later. langbean must be set.
     */
    public void savePrintTime(int second) {
        ConfigManager.putPref("zx_consume_time", second);
        // The platform is matched with contains, so any value holding "yt" or "hs" selects the
        // matching token. A platform holding neither leaves the previous zx_third_token in place.
        if (langbean.getPlatform().contains("yt")) {
            ConfigManager.putPref("zx_third_token", token);
        } else if (langbean.getPlatform().contains("hs")) {
            ConfigManager.putPref("zx_third_token", mSpeechEngineToken);
        }
        ConfigManager.putPref("zx_language", langCode);
        ConfigManager.putPref("zx_platform", langbean.getPlatform());
    }

    /**
     * is == 1 enables the view at full opacity; any other value disables it and dims it to half.
     * In the one package checked here, the save button also switches its check icon.
     */
    public void setviewhit(View view, int is) {
        if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            if (is == 1) {
                view.setClickable(true);
                view.setEnabled(true);
                view.setAlpha(1);
                if (view.getId() == R.id.iv_save) {
                    im_gougou.setImageResource(R.mipmap.ic_asr_gougou);
                }
            } else {
                view.setClickable(false);
                view.setEnabled(false);
                view.setAlpha(0.5f);
                if (view.getId() == R.id.iv_save) {
                    im_gougou.setImageResource(R.mipmap.ic_asr_gougou_h);
                }
            }
        } else {
            if (is == 1) {
                view.setClickable(true);
                view.setEnabled(true);
                view.setAlpha(1);
            } else {
                view.setClickable(false);
                view.setEnabled(false);
                view.setAlpha(0.5f);
            }
        }
    }

    @Override
    public void showBtnRecord() {
        startRecording(streamingState);
    }

    public void showHintPermissionDialog_floating() {
        if (permissionApplyHintDialog_floating == null) {
            permissionApplyHintDialog_floating = new PermissionApplyDialog(this, PermissionDefinitions.floatingWindowPermissionList());
        }
        permissionApplyHintDialog_floating.setRightButtonText("去开启");
        permissionApplyHintDialog_floating.setOnDialogClickListener(() -> onFloatingPermissionDialogConfirm());
        permissionApplyHintDialog_floating.showDialog();
    }

    @Override
    public void showLanguageListBean(LanguageListBean bean) {
        // A non-null bean is ignored here.
        if (bean == null) {
            LanguageConfigHelper.buildDefaultLanguageBean();
        }
    }

    @Override
    public void showLoginView() {
        super.showLoginView();
        if (vipHitDialog != null) {
            vipHitDialog.dismiss();
        }
        initRecodeTime();
        if (AppPrefs.isCurrentVip()) {
            if (asrOverrunDialog != null) {
                asrOverrunDialog.dismiss();
            }
            // Clearing the cached token expiry and info forces fresh tokens to be fetched under
            // VIP status.
            ConfigManager.putPref("yt_token_validity_period", 0l);
            ConfigManager.putPref("yt_info_bean", "");
            ConfigManager.putPref("hs_token_validity_period", 0l);
            ConfigManager.putPref("hs_info_bean", "");
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.GONE);
            llVip1.setVisibility(View.GONE);
            llVip.setVisibility(View.GONE);
            // If recording was only saving audio, transcription resumes mid-session and the
            // session is marked as switched part way through.
            if (isRecording && onlyRecord) {
                onlyRecord = false;
                // Platform "yt" and unknown platforms request type 1; "hs" requests type 2. The
                // resume path calls getYtInfo, while the idle path uses the getYtInfoHc variant
                // for known platforms.
                if (langbean.getPlatform().equals("yt")) {
                    mPresenter.getYtInfo(langCode,1);
                } else if (langbean.getPlatform().equals("hs")) {
                    mPresenter.getYtInfo(langCode,2);
                } else {
                    mPresenter.getYtInfo(langCode,1);
                }
                isSwitchPart=true;
            } else {
                if (langbean.getPlatform().equals("yt")) {
                    mPresenter.getYtInfoHc(langCode,1);
                } else if (langbean.getPlatform().equals("hs")) {
                    mPresenter.getYtInfoHc(langCode,2);
                } else {
                    mPresenter.getYtInfo(langCode,1);
                }
            }
            ll_zd.setVisibility(View.GONE);
            setviewhit(tvLang, 1);
            setviewhit(ivFloatingWindow, 1);
            setviewhit(iv_source_sound, 1);
            scrollView.setMScroll(true);
            rl_govip.setVisibility(View.GONE);
            if (ll_tab == 2 && isRecording) {
                iv_tran_check.setVisibility(View.VISIBLE);
            }
            // After the user becomes VIP, every language's live speak and translate flags are
            // turned off, and every language is marked with is_only_vip_use "2".
            if (langSpeaklist != null && langSpeaklist.size() > 0) {
                for (int i = 0; i < langSpeaklist.size(); i++) {
                    langSpeaklist.get(i).setFn_live_speak("off");
                    langSpeaklist.get(i).setFn_live_translate("off");
                }
            }
            if (langTranslist != null && langTranslist.size() > 0) {
                for (int i = 0; i < langTranslist.size(); i++) {
                    langTranslist.get(i).setFn_live_translate("off");
                    langTranslist.get(i).setFn_live_speak("off");
                }
            }
            if (langlist != null && langlist.size() > 0) {
                for (int i = 0; i < langlist.size(); i++) {
                    langlist.get(i).setIs_only_vip_use("2");
                }
            }
            if (langbean != null) {
                langbean.setFn_live_speak("off");
                langbean.setFn_live_translate("off");
            }
            if (langbean_two != null) {
                langbean_two.setFn_live_translate("off");
                langbean_two.setFn_live_speak("off");
            }
        } else {
            // For non-VIP users in simultaneous translation (tab 2), a cached config with
            // is_only_vip_use == 1 marks all languages "on".
            ll_tab = (int) ConfigManager.getPref("code_id_sole_ll_tab", 1);
            if (ll_tab == 2) {
                //同声翻译
                String livevoice_translation_config = (String) ConfigManager.getPref("livevoice_translation_config", "");
                if (!TextUtils.isEmpty(livevoice_translation_config)) {
                    if (langSpeaklist != null && langSpeaklist.size() > 0) {
                        try {
                            JSONObject jsonObject = new JSONObject(livevoice_translation_config);
                            if (jsonObject.getInt("is_only_vip_use") == 1) {
                                for (int i = 0; i < langSpeaklist.size(); i++) {
                                    langSpeaklist.get(i).setFn_live_speak("on");
                                }
                                // langTranslist is assumed non-null whenever langSpeaklist is;
                                // both are filled together in showSupportLang.
                                for (int i = 0; i < langTranslist.size(); i++) {
                                    langTranslist.get(i).setFn_live_translate("on");
                                }
                                if (langbean != null) {
                                    langbean.setFn_live_speak("on");
                                }
                                if (langbean_two != null) {
                                    langbean_two.setFn_live_translate("on");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.VISIBLE);
            llVip1.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRecodeTransTime() {
        // Any exception is swallowed, so finish() may be skipped if an earlier step throws.
        try {
            updateDb();
            onlyRecord = true;
            StatReporter.report();
            // The result views are dropped before the activity finishes.
            tvMsg = null;
            tvMsgTra = null;
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
            RxBus.getInstance().post(new RealTimeDetailEvent(recordId, isShowMaxHit));
            RxBus.getInstance().post(new TabEvent(1));
            ActivityRouter.openMain(this);
            // The pre-increment stores the new count, so the first call writes 1 when the field
            // starts at 0.
            ConfigManager.putPref("rtt_translate_all", ++rtt_translate_all_num);
            // Clears the saved print time after updateDb has already saved the record, so that
            // pending consumption is not reported a second time.
            clerPrintTime();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSupportLang(List<SupportLanguageBean> list) {
        if (listTraLang == null) {
            listTraLang = new ArrayList<>();
        }
        listTraLang.clear();
        listTraLang.addAll(list);
        // Both lists are built from the same source list. Their flags are then set independently:
        // speak on one, translate on the other.
        langTranslist = GetTranLang.setlang(list);
        langSpeaklist = GetTranLang.setlang(list);
        //取缓存
        String livevoice_translation_config = (String) ConfigManager.getPref("livevoice_translation_config", "");
        if (!TextUtils.isEmpty(livevoice_translation_config)) {
            if (langSpeaklist != null && langSpeaklist.size() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(livevoice_translation_config);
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
        }
        ll_tab = (int) ConfigManager.getPref("code_id_sole_ll_tab", 1);
        if (ll_tab == 2) {
            //同声翻译
            String code_id_sole_speak = (String) ConfigManager.getPref("code_id_sole_speak", "");
            String code_id_sole_translate = (String) ConfigManager.getPref("code_id_sole_translate", "");
            // If the same code appears more than once, the last match wins. If none matches,
            // langbean keeps its previous value, and if that is null, getName below throws.
            for (int i = 0; i < langSpeaklist.size(); i++) {
                if (code_id_sole_speak.equals(langSpeaklist.get(i).getCode_id_sole())) {
                    langbean = langSpeaklist.get(i);
                }
            }
            for (int i = 0; i < langTranslist.size(); i++) {
                if (code_id_sole_translate.equals(langTranslist.get(i).getCode_id_sole())) {
                    langbean_two = langTranslist.get(i);
                }
            }
            new Gson().toJson(langbean);
            new Gson().toJson(langbean_two);
            String name = langbean.getName();
            String name1 = langbean_two.getName();
            // Shows only the first character of each language name, e.g. "A  →  B". An empty name
            // throws StringIndexOutOfBoundsException.
            tvLang.setText(name.charAt(0) + "  →  " + name1.charAt(0));
            langCode = langbean.getCode_id_sole();
            initRecodeTime();
        }
    }
}
