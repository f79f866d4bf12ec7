package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.presenter2.RecordPresenter;

import app.prefs.ConfigManager;

import app.session.AppPrefs;

import collection.MapHelper;

import app.util.AppUtils;
import app.util.ActivityRouter;
import app.util.LanguageConfigHelper;

import config.StatReporter;

import bus.RxBus;

import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;

import contract.RealTimeAsrContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.livevoiceBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RealTimeDetailEvent;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.AsrOverrunDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.play.PlayText;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RealTimeAsrV1Activity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener {

    /** 引擎平台：1=YT, 2=HS, 3=TX, 5=LZ */
    public int engine_platform;
    public int try_max_time;
    private boolean isytInFo = true;
    private boolean onlyRecord;
    public boolean isShowMaxHit = false;

    private int streamingState = 0;
    private PermissionApplyDialog permissionApplyHintDialog_floating;
    public PlayText playText;
    private LottieAnimationView la_left, la_left_err;
    private ScrollBottomScrollView scrollView;
    private TextView tvMsg, tvMsgTra;
    private EditText etResult;
    private String langCode = "zh";
    private LanguageListBean languageListBean;
    public LanguageListBean.OnlyLive.LanguageSelfCodeList langBean;
    public LanguageListBean.LiveTranslate.LanguageSelfCodeList langOneBean;
    public LanguageListBean.LiveTranslate.LanguageSelfCodeList langTwoBean;
    private List<RealTimeTextBean> listResult = new ArrayList<>();
    public boolean isSwitchPart = false;
    public AsrOverrunDialog asrOverrunDialog;
    private long recordId = System.currentTimeMillis();
    private boolean isRecording = false;
    public int mcode;
    private LinearLayout rl_govip, llVip, llNoVip, llVip1, ivFloatingWindow, ll_zd;
    private int rtt_translate_all_num, rtt_translate_num;
    private int traErrNum;
    private TextView tvNoVipTime, tvNovipHit, tvLang;
    private ImageView iv_source_sound, iv_tran_check, im_gougou;
    private LiveVipHitDialog vipHitDialog;
    public int ll_tab = -1;
    public livevoiceBean.PlatformConfig PlatformConfigBean;
    public String str_languageListBean;

    public void playTextCallback() {
        playText.setOnClickListener(new PlayText.OnClickListener() {
            @Override
            public void endRenderResults_p() {
                renderResults();
                if (!AppPrefs.isCurrentVip()) {
                    // 非会员：翻译次数未超过限制时才翻译最后一条
                    if (ll_tab == 2 && traErrNum < 3 && rtt_translate_all_num < rtt_translate_num) {
                        // Non-VIP users get the latest sentence translated only on the translate
                        // tab (ll_tab == 2), after fewer than 3 translation errors, and while the
                        // stored all-time translate count is under the limit. This assumes
                        // listResult is non-empty once rendering ends; an empty list would throw.
                        translate_new(listResult.get(listResult.size() - 1));
                    }
                } else {
                    new StringBuilder().append(ll_tab).append("==").append(traErrNum);
                    // VIP users skip the translate-count limit, but the stop after 3 translation
                    // errors still applies.
                    if (ll_tab == 2 && traErrNum < 3) {
                        translate_new(listResult.get(listResult.size() - 1));
                    }
                }
            }

            @Override
            public void renderResults_p(RealTimeTextBean data, int action) {
                if (action == 1) {
                    playRealTimeText(data, 1);

                } else if (action == 2) {
                    playRealTimeText(data, 2);

                } else if (action == 3) {
                    playRealTimeText(data, 3);

                } else if (action == 5) {
                    playRealTimeText(data, 5);
                }
            }

            @Override
            public void onError(int code, String errorText, int action) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mcode = code;
                        new StringBuilder().append(code).append("");
                        // For 5003, a VIP user sees an error dialog with -99 as the shown code,
                        // while a non-VIP user gets the setzd() path instead. Either way the
                        // session falls back to recording only.
                        if (code == 5003) {
                            if (AppPrefs.isCurrentVip()) {
                                showErrorDialog("实时转写繁忙，请稍后再试", "错误码：-99", -99);
                            } else {
                                setzd();
                            }
                            onlyRecord = true;
                        } else if (code == 5002) {
                            showErrorDialog("实时转写繁忙，请稍后再试", "错误码：5002", 5002);
                            onlyRecord = true;
                        } else if (code == 1000) {
                            showErrorDialog("实时转写异常! 当前仅录音", "错误码：1000", 1000);
                            onlyRecord = true;
                        } else if (code == 1001) {
                            showErrorDialog("实时转写繁忙，请稍后再试", "错误码：" + code, 1001);
                            onlyRecord = true;
                        } else if (code == 4000 || code == 4001 || code == 4003) {
                            showErrorDialog("实时转写繁忙，请稍后再试", "错误码：" + code, code);
                            onlyRecord = true;
                        } else if (code == 0) {
                            showErrorDialog("实时转写异常! 当前仅录音", errorText, 0);
                            onlyRecord = true;
                        } else if (code != -9001 && code != -9002 && code != -9003 && code != -9004) {
                            showErrorDialog("实时转写异常! 当前仅录音", "错误码：" + code, code);
                            onlyRecord = true;
                        } else {
                            // 显示错误码，不切换为仅录音
                            showErrorDialog("实时转写异常! 当前仅录音", "错误码：" + code, code);
                        }
                    }
                });
            }

            @Override
            public void onstart_p() {
                if (etResult.getText().toString().equals("")) {
                    etResult.setHint("识别中...");
                }
                isytInFo = true;
            }

            @Override
            public void onstop_p() {

            }

            @Override
            public void onYtInfoError(int code, String errorText, int tag) {
                isytInFo = true;
                mcode = code;
                MobclickAgent.onEventObject(RealTimeAsrV1Activity.this, "Um_Event_Click_ASR_Erro", MapHelper.toMap("Um_Key_Type", "录音速记", "Um_Key_FailureReason", errorText));
                // -99 means the free trial is used up. The platform's used-trial pref is set to
                // that platform's lifetime maximum, so later sessions also treat the trial as
                // spent. The method returns early so the generic error dialog below is not also
                // shown.
                if (code == -99) {
                    if (!AppPrefs.isCurrentVip()) {
                        showVipHitDialog("免费试用已结束\n当前仅录音开通会员后继续转写", false, false, false, "");
                    } else {
                        String messag = "实时转写繁忙，请稍后再试";
                        showErrorDialog(messag, "错误码：" + code, code);
                    }
                    // The pref key follows engine_platform: 1→yt, 2→hs, 3→tx, 5→lz. Any other
                    // value writes nothing, and PlatformConfigBean must be non-null for these
                    // branches.
                    if (engine_platform == 1) {
                        ConfigManager.putPref("try_used_live_time_yt", PlatformConfigBean.getYt().getNotvip_live_life_maxtime());
                    } else if (engine_platform == 2) {
                        ConfigManager.putPref("try_used_live_time_hs", PlatformConfigBean.getHs().getNotvip_live_life_maxtime());
                    } else if (engine_platform == 3) {
                        ConfigManager.putPref("try_used_live_time_tx", PlatformConfigBean.getTx().getNotvip_live_life_maxtime());
                    } else if (engine_platform == 5) {
                        ConfigManager.putPref("try_used_live_time_lz", PlatformConfigBean.getLz().getNotvip_live_life_maxtime());
                    }
                    onlyRecord = true;

                    tvNovipHit.setText("免费识别体验已用完");
                    tvNoVipTime.setText("当前仅录音");
                    return;
                }
                showErrorDialog("实时转写异常，当前仅录音", "错误码：" + code, code);
                // The free-time-exhausted text from the engine triggers the same trial-spent
                // handling as -99. The difference is that the generic error dialog has already
                // been shown and onlyRecord is not set here.
                if (errorText.contains("免费转写时长已耗尽")) {
                    // This package gets a different VIP prompt, with other dialog flags.
                    if (AppUtils.getAppPackageName(RealTimeAsrV1Activity.this).equals("cn.zhixiohao.speechtotext")) {
                        showVipHitDialog("开通会员后继续使用\n实时转写免费识别已结束！", true, true, false, "");
                    } else {
                        showVipHitDialog("免费试用已结束\n开通会员享后继续转写", false, false, false, "");
                    }
                    // try_max_time is set to zero so that remaining free time counts as none for
                    // the rest of this screen.
                    try_max_time = 0;

                    tvNoVipTime.setText("");
                    tvNovipHit.setText("免费识别体验已用完");

                    if (engine_platform == 1) {
                        ConfigManager.putPref("try_used_live_time_yt", PlatformConfigBean.getYt().getNotvip_live_life_maxtime());
                    } else if (engine_platform == 2) {
                        ConfigManager.putPref("try_used_live_time_hs", PlatformConfigBean.getHs().getNotvip_live_life_maxtime());
                    } else if (engine_platform == 3) {
                        ConfigManager.putPref("try_used_live_time_tx", PlatformConfigBean.getTx().getNotvip_live_life_maxtime());
                    } else if (engine_platform == 5) {
                        ConfigManager.putPref("try_used_live_time_lz", PlatformConfigBean.getLz().getNotvip_live_life_maxtime());
                    }
                }
            }
        });
    }

    /**
     * 录音1小时内每2分钟存库一次，超过1小时后每5分钟存库一次
     */
    public void printLogs(int time) {
        // time is in seconds, and 0 or less never saves. For example, 240 s saves (under 3600,
        // multiple of 120), 3720 s does not, and 3900 s saves (multiple of 300).
        if (time > 0) {
            if (time < 60 * 60) {
                if (time % (60 * 2) == 0) {
                    updateDb();
                }
            } else {
                if (time % (60 * 5) == 0) {
                    updateDb();
                }

            }
        }
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest dp instead of truncating. For
        // example, 300 px at density 2.75 gives 109.09 + 0.5, which becomes 109.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 置灰控制
     */
    public void setviewhit(View v, int type) {

        // Only this package also swaps the check icon for the save button between the normal and
        // greyed variants.
        if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
            // type 1 enables the view at full opacity. Any other value disables it and dims it to
            // half alpha.
            if (type == 1) {
                v.setClickable(true);
                v.setEnabled(true);
                v.setAlpha(1f);

                if (v.getId() == R.id.iv_save) {
                    im_gougou.setImageResource(R.mipmap.ic_asr_gougou);
                }

            } else {
                v.setClickable(false);
                v.setEnabled(false);
                v.setAlpha(0.5f);
                if (v.getId() == R.id.iv_save) {
                    im_gougou.setImageResource(R.mipmap.ic_asr_gougou_h);
                }
            }
        } else {
            if (type == 1) {
                v.setClickable(true);
                v.setEnabled(true);
                v.setAlpha(1f);
            } else {
                v.setClickable(false);
                v.setEnabled(false);
                v.setAlpha(0.5f);
            }
        }


    }

    @Override
    public void showBtnRecord() {
        // Recording restarts with the current streamingState value.
        startRecording(streamingState);
    }

    /**
     * 悬浮窗权限弹窗
     */
    public void showHintPermissionDialog_floating() {
        // The dialog is created once and reused. The button text and listener are reapplied on
        // every show.
        if (permissionApplyHintDialog_floating == null) {
            permissionApplyHintDialog_floating = new PermissionApplyDialog(this, PermissionDefinitions.floatingWindowPermissionList());
        }
        permissionApplyHintDialog_floating.setRightButtonText("去开启");
        permissionApplyHintDialog_floating.setOnDialogClickListener(() -> handleFloatingPermissionRequest());
        permissionApplyHintDialog_floating.show();
    }

    @Override
    public void showLanguageListBean(LanguageListBean bean) {
        // A null language list is replaced by the built-in default, so everything below can rely
        // on a non-null bean.
        if (bean == null) {
            bean = LanguageConfigHelper.buildDefaultLanguageBean();
        }
        new StringBuilder().append("bean=").append(new Gson().toJson(bean));
        languageListBean = bean;
        // The JSON is both saved to prefs and kept in str_languageListBean, so other code can
        // rebuild the bean without asking again.
        ConfigManager.putPref("LanguageListBean", new Gson().toJson(languageListBean));
        String LanguageListBeanStr = new Gson().toJson(languageListBean);
        this.str_languageListBean = LanguageListBeanStr;
        try {
            // Tab 1 uses a single live-recognition language. Tab 2 uses a source/target
            // translation pair. Any other tab value only refreshes the record time.
            if (ll_tab == 1) {
                langBean = LanguageConfigHelper.getFirstLiveLanguage(languageListBean);
                // The label is posted to the UI thread because this callback may arrive off it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvLang.setText(langBean.getLanguage_name());
                    }
                });
                langCode = langBean.getLanguage_self_code();
                playText.setLanguageListBean(langBean, null);
            } else if (ll_tab == 2) {
                langOneBean = LanguageConfigHelper.getFirstLiveTranslateLanguage(languageListBean);
                if (langOneBean != null) {
                    // The target language is derived from the source code. If langTwoBean is null,
                    // the posted label update throws on the UI thread, outside this try block.
                    langTwoBean = LanguageConfigHelper.getLiveTranslateFallbackByCode(langOneBean.getLanguage_self_code(), languageListBean);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first character of each language name is shown, for example
                            // "中  →  英".
                            tvLang.setText(langOneBean.getTranslate_lang().getLanguage_name().charAt(0) + "  →  " + langTwoBean.getTranslate_lang().getLanguage_name().charAt(0));
                        }
                    });
                    langCode = langOneBean.getLanguage_self_code();
                    playText.setLanguageListBean(null, langOneBean);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initRecodeTime();
    }

    @Override
    public void showLoginView() {
        new StringBuilder().append("showLoginView:").append(isRecording);
        super.showLoginView();
        if (vipHitDialog != null) {
            vipHitDialog.dismiss();
        }
        initRecodeTime();
        // After a login or refresh that makes the user VIP, limits and non-VIP hints are removed.
        if (AppPrefs.isCurrentVip()) {
            if (asrOverrunDialog != null) {
                asrOverrunDialog.dismiss();
            }

            // 清空各平台的token缓存
            ConfigManager.putPref("yt_token_validity_period", 0L);
            ConfigManager.putPref("yt_info_bean", "");
            ConfigManager.putPref("hs_token_validity_period", 0L);
            ConfigManager.putPref("hs_info_bean", "");
            ConfigManager.putPref("tx_token_validity_period", 0L);
            ConfigManager.putPref("tx_info_bean", "");
            ConfigManager.putPref("lz_info_bean", "");

            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.GONE);
            llVip1.setVisibility(View.GONE);
            llVip.setVisibility(View.GONE);
            if (isRecording) {
                // If the session had fallen back to recording only, transcription is restarted on
                // the same engine, and isSwitchPart marks that the session now has a second part.
                // The error animation is swapped for the normal one.
                if (onlyRecord) {
                    // 会员成功
                    onlyRecord = false;
                    playText.start(engine_platform);
                    isSwitchPart = true;
                    la_left_err.setVisibility(View.GONE);
                    la_left_err.y();
                    la_left.setVisibility(View.VISIBLE);
                    la_left.z();
                }
            }

            ll_zd.setVisibility(View.GONE);

            setviewhit(tvLang, 1);
            setviewhit(ivFloatingWindow, 1);
            setviewhit(iv_source_sound, 1);
            // Scrolling in the result view is re-enabled for VIP.
            scrollView.setMScroll(true);
            rl_govip.setVisibility(View.GONE);

            // The translate check icon is shown only when on the translate tab with recording in
            // progress.
            if (ll_tab == 2 && isRecording) {
                iv_tran_check.setVisibility(View.VISIBLE);
            }
        } else {
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.VISIBLE);
            llVip1.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRecodeTransTime() {
        try {
            // The final database save comes before onlyRecord is set and before the list and
            // detail events are posted, so receivers read the saved record.
            updateDb();
            onlyRecord = true;
            StatReporter.flush();
            tvMsg = null;
            tvMsgTra = null;
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
            // The detail event carries recordId, the creation time of this activity, along with
            // whether the max-duration hint was shown.
            RxBus.getInstance().post(new RealTimeDetailEvent(recordId, isShowMaxHit));
            RxBus.getInstance().post(new TabEvent(1));
            ActivityRouter.openMain(this);
            // The pre-increment stores the updated per-session count for translate sessions. This
            // is the same counter that limits non-VIP translation above.
            if (ll_tab == 2) {
                ConfigManager.putPref("rtt_translate_all", ++rtt_translate_all_num);
            }
            // The timer is cleared before finish() so no tick can call updateDb() after leaving.
            clerPrintTime();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
