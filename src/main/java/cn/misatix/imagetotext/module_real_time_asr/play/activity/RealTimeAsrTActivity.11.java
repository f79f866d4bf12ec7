package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import contract.RealTimeAsrContract;
import app.events.EventKeys;
import app.prefs.ConfigManager;
import app.presenter2.RecordPresenter;
import record.AudioRecordManager;
import app.session.AppPrefs;
import app.util.ActivityRouter;
import app.util.AppUtils;
import app.util.CommonUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.client.RealTimeAsrClient;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordTService;

import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class RealTimeAsrTActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener, SpeechEngine.SpeechListener {



    private int rtt_translate_all_num;
    private int rtt_translate_num;
    public int langSelectPopType;
    private RealTimeAsrClient client;
    private boolean isRecording = false;
    private List<liveSupportLangConfigBean.LiveSupportLang.Value> langTranslist;
    private List<liveSupportLangConfigBean.LiveSupportLang.Value> langSpeaklist;

    private SpeechEngine mSpeechEngine;
    private ImageView iv_sc_bottom;
    private LinearLayout li_base;
    private View rv_mark;
    private RelativeLayout rl_sound_size;
    private TextView tv_sound_size;
    private String currRecoderPath;
    private boolean isUserTouch;
    private boolean isUserTouch_fy;
    private boolean is_just_floating;
    private ImageView iv_navigation_bar_left;
    private liveSupportLangConfigBean.LiveSupportLang.Value langbean;
    private liveSupportLangConfigBean.LiveSupportLang.Value langbean_two;
    private List<liveSupportLangConfigBean.LiveSupportLang.Value> langlist;
    public List<SupportLanguageBean> listTraLang;
    private LinearLayout llEditName;
    public MediaProjection mediaProjection;
    private MediaProjectionManager mediaProjectionManager;
    private boolean onlyRecord;
    private RelativeLayout rl_base_play;
    private LinearLayout rl_govip;
    private ScrollBottomScrollView scrollView;
    private ScrollBottomScrollView scrollView_fy;
    public int try_max_time;
    private TextView tv_go_vip1;
    private TextView tv_go_vip2;
    private int streamingState = 0;
    private boolean isPauseOfActy = false;
    public boolean isupdateUi = true;
    private final AudioRecordManager recordManager = AudioRecordManager.getInstance();
    private int second = 0;
    public int ll_tab = -1;
    private boolean is_InternalRecording;

    @Override
    public void onClick(View v) {
        // Taps within 500 ms of the previous one are dropped so one press cannot start and stop
        // recording twice.
        if (isFastRepeatClick(500)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_navigation_bar_left) {
            // Leaving is allowed only while idle (state 0); during or paused recording the tap
            // does nothing, so a session cannot be dropped by accident.
            if (streamingState == 0) {
                finish();
            }
        } else if (id == R.id.iv_play_pause || id == R.id.rl_base_play) {
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }
            if (!AppPrefs.isCurrentVip()) {
                // On the translate tab the gate uses the speak and translate flags; on other tabs
                // only the VIP-only flag of the speak language matters.
                if (ll_tab == 2) {
                    if (langbean != null && langbean.getFn_live_speak() != null && (langbean.getFn_live_speak().equals("on"))) {
                        showVipHitDialog("会员专享说话语言", false, true, false, "开通会员后可使用\n全部说话语言");
                        return;
                    }
                    if (langbean_two != null && langbean_two.getFn_live_translate() != null && (langbean_two.getFn_live_translate().equals("on"))) {
                        showVipHitDialog("会员尊享翻译", false, true, false, "免费次数已用完，开通\n会员后继续使用");
                        return;
                    }
                } else {
                    String xx = new Gson().toJson(langbean);
                    if (langbean != null && langbean.getIs_only_vip_use() != null && (langbean.getIs_only_vip_use().equals("1"))) {
                        ActivityRouter.openVipCombo(this);
                        return;
                    }
                }

            }
            vibrate();
            if (ll_tab == 1) {
                llEditName.setVisibility(View.VISIBLE);
            } else {
                llEditName.setVisibility(View.GONE);
            }
            if (!AppPrefs.isCurrentVip()) {
                // Free translation quota: once the used count reaches the allowance, the translate
                // tab (ll_tab 2) is blocked for non-VIP users before any state change.
                if (rtt_translate_all_num >= rtt_translate_num && ll_tab == 2) {
                    showVipHitDialog("会员尊享翻译", false, true, false, "免费次数已用完，开通\n会员后继续使用");
                    return;
                }
            }
            String xx = new Gson().toJson(langbean);
            switch (streamingState) {
                case 0:
                // 开始录音
                if (!CommonUtils.hasInternetCapability(this)) {
                    showToast("请检查网络");
                    return;
                } else {
                    // Remaining free seconds; at zero or below, non-VIP users cannot start. For
                    // example, try_max_time 300 with second 300 gives 0, so the dialog is shown.
                    int reduce_time = try_max_time - second;
                    if (!AppPrefs.isCurrentVip()) {
                        if (reduce_time <= 0) {
                            // Only the dialog wording depends on the package name; both branches
                            // stop the start.
                            if(AppUtils.getAppPackageName(this).equals("cn.zhixiohao.speechtotext")){
                                showVipHitDialog("开通会员后继续使用\n实时转写免费识别已结束！", false, false, false, "");
                            }else{
                                showVipHitDialog("免费试用已结束\n开通会员后继续转写", false, false, false, "");
                            }
                            return;
                        }
                    }

                }
                // Starting goes through the presenter's permission check, which is also given the
                // current floating-window permission so the floating subtitle can follow.
                mPresenter.checkRecordPermission(is_just_floating, checkFloatingPermission(this));
                break;
                case 1:
                // 暂停录音
                pauseRecording();
                break;
                case 2:
                // 恢复录音
                startRecording(streamingState);
                break;
                default:
            }
        } else if (id == R.id.iv_source_sound) {
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
                return;
            }

            // Flipping the flag first decides the branch; when system audio is chosen but no
            // MediaProjection exists yet, the source is not switched here and the flag stays true
            // while the capture-permission screen is shown.
            is_InternalRecording = !is_InternalRecording;
            if (is_InternalRecording) {
                RecordTService.p(this);
                final Intent serviceIntent = new Intent(this, RecordTService.class);
                serviceIntent.putExtra("action", "init_notification");
                startService(serviceIntent);

                if (mediaProjectionManager == null || mediaProjection == null) {
                    mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);

                    // Create the intent for starting screen capture
                    Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();

                    // Start the activity to get the user's permission
                    startActivityForResult(captureIntent, 2000);
                } else {
                    //内录
                    iv_source_sound.setImageResource(R.mipmap.ic_rt_yy_true);
                    recordManager.setSource(RecordConfig.SOURCE_SYSTEM);
                    // The source change only affects a recording in progress. State 0 starts a
                    // fresh file at currRecoderPath, state 2 resumes a paused one and state 1
                    // pauses then resumes.
                    if (isRecording) {
                        if (streamingState == 0) {
                            recordManager.start(currRecoderPath);
                        } else if (streamingState == 1) {
                            // UI updates are turned off before the pause so the brief gap while
                            // the recorder restarts on the new source is not shown; nothing in
                            // this method turns them back on.
                            isupdateUi = false;
                            recordManager.pause();
                            //设置延时
                            li_base.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    recordManager.resume();
                                }
                            }, 1000);
                        } else if (streamingState == 2) {
                            recordManager.resume();
                        }
                    }
                }

            } else {
                tv_sound_size.setVisibility(View.GONE);
                iv_source_sound.setImageResource(R.mipmap.ic_rt_yy_false);
                recordManager.setSource(RecordConfig.SOURCE_MIC);
                if (isRecording) {
                    if (streamingState == 0) {
                        recordManager.start(currRecoderPath);
                    } else if (streamingState == 1) {
                        isupdateUi = false;
                        recordManager.pause();
                        //设置延时
                        li_base.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recordManager.resume();
                            }
                        }, 1000);
                    } else if (streamingState == 2) {
                        recordManager.resume();
                    }
                }

            }


        } else if (id == R.id.iv_save) {
            vibrate();
            stopRecording();
        } else if (id == R.id.iv_sc_bottom) {
            vibrate();
            // Clearing the touch flag before scrolling lets both panes follow new text to the
            // bottom again after the user has scrolled up.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    isUserTouch = false;
                    scrollView.setUserTouch(isUserTouch);
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });

            scrollView_fy.post(new Runnable() {
                @Override
                public void run() {
                    isUserTouch_fy = false;
                    scrollView_fy.setUserTouch(isUserTouch_fy);
                    scrollView_fy.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });

        } else if (id == R.id.iv_tran_check) {
            // Swaps are ignored until session info has loaded and in record-only mode, where there
            // is no translation pane.
            if (!isytInFo) {
                return;
            }
            if (onlyRecord) {
                return;
            }
            vibrate();
            String oldcode_id_sole_speak = (String) ConfigManager.getPref("code_id_sole_speak", "");

            String oldcode_id_sole_translate = (String) ConfigManager.getPref("code_id_sole_translate", "");

            // The two lists are cross-matched on purpose: the stored translate id selects the
            // speak entry and the stored speak id selects the translate entry, so each tap swaps
            // the two languages. Both prefs are rewritten from the matches, so an id missing from
            // the other list leaves nothing selected there.
            for(int i=0;i<langSpeaklist.size();i++){
                if(oldcode_id_sole_translate.equals(langSpeaklist.get(i).getCode_id_sole())){
                    langSpeaklist.get(i).setSelect(true);
                    ConfigManager.putPref("code_id_sole_speak", langSpeaklist.get(i).getCode_id_sole());

                }else{
                    langSpeaklist.get(i).setSelect(false);
                }
            }
            for(int i=0;i<langTranslist.size();i++){
                if(oldcode_id_sole_speak.equals(langTranslist.get(i).getCode_id_sole())){
                    langTranslist.get(i).setSelect(true);
                    ConfigManager.putPref("code_id_sole_translate", langTranslist.get(i).getCode_id_sole());
                }else{
                    langTranslist.get(i).setSelect(false);
                }
            }



            String speaker_old = "";
            for (int i = 0; i < langSpeaklist.size(); i++) {
                if (langSpeaklist.get(i).isSelect()) {

                    speaker_old = langSpeaklist.get(i).getName();

                }

            }

            String trancode_old = "";
            for (int i = 0; i < langTranslist.size(); i++) {
                if (langTranslist.get(i).isSelect()) {

                    trancode_old = langTranslist.get(i).getName();
                }
            }


            liveSupportLangConfigBean.LiveSupportLang.Value langbean = null;
            for (int i = 0; i < langSpeaklist.size(); i++) {
                if (langSpeaklist.get(i).isSelect()) {

                    langbean = langSpeaklist.get(i);
                }

            }
            String js1 = new Gson().toJson(langbean);

            liveSupportLangConfigBean.LiveSupportLang.Value langbean_two = null;
            for (int i = 0; i < langTranslist.size(); i++) {
                if (langTranslist.get(i).isSelect()) {

                    langbean_two = langTranslist.get(i);

                }
            }
            String js2 = new Gson().toJson(langbean_two);
            // For VIP users the swap is always applied. langbean and langbean_two must both have
            // been found, or getName() below throws; charAt(0) also needs a non-empty name.
            if (AppPrefs.isCurrentVip()) {
                this.langbean = langbean;
                this.langbean_two = langbean_two;
                String target = langbean.getName();
                String target_tran = langbean_two.getName();

                tvLang.setText(target.charAt(0) + "  →  " + target_tran.charAt(0));
                langCode = this.langbean.getCode_id_sole();
                //#切换语言后重置转写时间和时间戳
                initRecodeTime();
                ConfigManager.putPref("code_id_sole_speak", langbean.getCode_id_sole());
                ConfigManager.putPref("code_id_sole_ll_tab", 2);
                ll_tab = 2;
                setTranUi(ll_tab);
                if (isRecording && !onlyRecord) {
                    
                    if (client != null) {
                        stopYtBtnClicked();
                    }
                    if (mSpeechEngine != null) {
                        stopEngineBtnClicked();
                    }
                    // Both engines are stopped first and the new session info is requested 1000 ms
                    // later, so the old connection can close before a new one opens. isytInFo is
                    // cleared until that info arrives, which blocks further swaps in the meantime.
                    li_base.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isytInFo = false;
                            if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("yt")) {
                                mPresenter.getYtInfo(langCode, 1);
                            } else if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("hs")) {
                                mPresenter.getYtInfo(langCode, 2);
                            } else {
                                mPresenter.getYtInfo(langCode, 1);
                            }

                        }
                    }, 1000);

                }
            } else {
                // Non-VIP users get the swap only when neither language is marked "on" for the
                // live feature; otherwise login or the VIP dialog is shown and the previous
                // languages stay active. Here the new session is requested at once, with no delay.
                if (langbean.getFn_live_speak().equals("on") || langbean_two.getFn_live_translate().equals("on")) {
                    if (!AppPrefs.isLoggedIn()) {
                        ActivityRouter.openLogin(this);
                        return;
                    }
                    showVipHitDialog("免费试用已结束\n开通会员后继续转写", false, false, false, "");
                } else {
                    // 判定翻译权限
                    this.langbean = langbean;
                    this.langbean_two = langbean_two;
                    String js3 = new Gson().toJson(this.langbean);
                    String js4 = new Gson().toJson(this.langbean_two);


                    ConfigManager.putPref("code_id_sole_ll_tab", 2);

                    String target = this.langbean.getName();
                    String target_tran = langbean_two.getName();

                    tvLang.setText(target.charAt(0) + "  →  " + target_tran.charAt(0));
                    langCode = this.langbean.getCode_id_sole();
                    //#切换语言后重置转写时间和时间戳
                    initRecodeTime();
                    ConfigManager.putPref("code_id_sole_speak", langbean.getCode_id_sole());
                    ll_tab = 2;
                    setTranUi(ll_tab);
                    if (isRecording && !onlyRecord) {
                        
                        if (client != null) {
                            stopYtBtnClicked();
                        }
                        if (mSpeechEngine != null) {
                            stopEngineBtnClicked();
                        }
                        if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("yt")) {
                            mPresenter.getYtInfo(langCode, 1);
                        } else if (RealTimeAsrTActivity.this.langbean.getPlatform().equals("hs")) {
                            mPresenter.getYtInfo(langCode, 2);
                        } else {
                            mPresenter.getYtInfo(langCode, 1);
                        }

                    }
                }


            }


        } else if (id == R.id.rl_sound_size) {
            rl_sound_size.setVisibility(View.GONE);
            //实时转写页面，显示音量的逻辑
            if (onlyRecord) {
                if (langbean.getPlatform().equals("yt")) {
                    mPresenter.getYtInfo(langCode, 1);
                } else if (langbean.getPlatform().equals("hs")) {
                    mPresenter.getYtInfo(langCode, 2);
                } else {
                    mPresenter.getYtInfo(langCode, 1);
                }

            }
        } else if (id == R.id.tv_lang) {
            langSelectPopType = 1;
            if (langlist != null && langlist.size() > 0) {
                showLangSelectPop();
            }
        } else if (id == R.id.ll_no_vip) {
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "主动触发_实时转写底部会员引导"));
            ActivityRouter.openVipCombo(this);
        } else if (id == R.id.iv_floating_window) {
            vibrate();
            MobclickAgent.onEvent(this, "Zhtj_Subtitle_Click");
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "实时转写页_悬浮字幕"));

            String trancode = (String) ConfigManager.getPref("code_id_sole_translate", "");
            String translation_conf_raw = (String) ConfigManager.getPref("livevoice_translation_config", "");
            String showswitch_value = "";
            if (!TextUtils.isEmpty(translation_conf_raw)) {
                try {
                    JSONObject jsonObj = new JSONObject(translation_conf_raw);
                    showswitch_value = jsonObj.getString("onoff");
                } catch (JSONException e) {
                    // Malformed translation config stops with an unchecked exception instead of
                    // falling back to hiding the switch.
                    throw new RuntimeException(e);
                }

            }


            String ishint = (String) ConfigManager.getPref("showToolFloatingPopup", "");

            // The floating-popup hint is shown only once, while its pref is still empty, and only
            // when translation languages exist and the config switch is "on"; that tap then opens
            // no window.
            if (listTraLang != null && listTraLang.size() > 0 && ishint.equals("") && showswitch_value.equals("on")) {
                showToolFloatingPopup();
                return;
            }


            // Without overlay permission a prompt is shown; in record-only mode nothing opens even
            // with permission.
            if (checkFloatingPermission(this)) {
                if (!onlyRecord) {
                    FloatingWindow();
                }
            } else {
                showHintPermissionDialog_floating();
            }
        } else if (id == R.id.tv_text_size) {
            vibrate();
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "实时转写页_字号"));
            ShowEditSizeNewPop();
        } else if (id == R.id.rv_mark) {
            vibrate();
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "实时转写页_标记"));
            setMark();
        } else if (id == R.id.tv_go_vip1) {
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_实时转写中遮罩继续转写"));
            ActivityRouter.openVipCombo(this);
        } else if (id == R.id.tv_go_vip2) {
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_实时转写中遮罩开通会员"));
            ActivityRouter.openVipCombo(this);
        } else if (id == R.id.rl_govip) {
            ActivityRouter.openVipCombo(this);
        }
    }

    private String langCode;
    private boolean isytInFo;
    private ImageView iv_tran_check;
    private LinearLayout tv_text_size;
    private ImageView iv_source_sound;
    private TextView tvLang;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cleared and isPauseOfActy set before releasing resources; each release is
        // guarded and any exception is only logged, so one failure skips the remaining releases.
        clearTimer();
        isPauseOfActy = true;
        try {
            if (recordManager != null) {
                recordManager.release();
            }
            if (client != null) {
                client.clearResult();
                client.close();
            }

            if (mSpeechEngine != null) {
                // The engine field is nulled after destroyEngine so later callbacks see no engine.
                mSpeechEngine.destroyEngine();
                mSpeechEngine = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Handle the back key press event
            if (streamingState == 0) {
                finish();
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        isPauseOfActy = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        isPauseOfActy = false;
        // User details are reloaded on each resume, so VIP status changed elsewhere is picked up
        // before the next tap.
        if (AppPrefs.isLoggedIn()) {
            mPresenter.loadUserDetail();
        }

    }

}
