package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter2.RecordPresenter;

import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.livevoiceBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.WebviewPop;
import cn.misatix.imagetotext.module_real_time_asr.play.PlayText;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordTService;

import org.json.JSONException;
import org.json.JSONObject;
import app.util.CommonUtils;
import app.util.AppUtils3;
import app.util.ActivityRouter;
import app.util.ViewAnimations;
import app.util.LanguageConfigHelper;
import app.util.StatusBarUtils;
import app.util.PermissionCheck;
import app.util.AppUtils;
import app.events.EventKeys;
import app.session.AppPrefs;

import audio.AudioRecordManager;

import contract.RealTimeAsrContract;

public class RealTimeAsrV1Activity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener {
    private static final int REQUEST_MEDIA_PROJECTION = 2000;
    public MediaProjection mediaProjection;
    private MediaProjectionManager mediaProjectionManager;
    public PlayText playText;
    private String currRecoderPath;//当前录音文件路径
    private int streamingState = 0;
    private boolean isPauseOfActy = false;
    public boolean isupdateUi = true;
    private boolean isUserTouch, isUserTouch_fy;
    private final AudioRecordManager recordManager = AudioRecordManager.getInstance();
    private LinearLayout li_base, tv_text_size, ivFloatingWindow, rl_govip;
    private View rv_mark;
    private int second = 0, rtt_translate_all_num, rtt_translate_num;
    public int random_number, min, max;
    private ScrollBottomScrollView scrollView, scrollView_fy;
    private boolean isRecording = false;
    private boolean onlyRecord;
    public int try_max_time;
    private RelativeLayout rl_sound_size, rlMoreLang, rl_base_play;
    private TextView tv_sound_size, tv_go_vip1, tv_go_vip2;
    private String langCode = "zh";
    private boolean is_InternalRecording = false;
    public int langSelectPopType;
    private ImageView ivMoreLang, iv_navigation_bar_left, iv_source_sound, iv_tran_check, iv_sc_bottom;
    private TextView tvLang;
    public int engine_platform;
    public int ll_tab = -1;
    private boolean isytInFo = true;
    private boolean is_just_floating;
    private LinearLayout llEditName;
    private LanguageListBean languageListBean;
    public LanguageListBean.LiveTranslate.LanguageSelfCodeList langOneBean;
    public LanguageListBean.LiveTranslate.LanguageSelfCodeList langTwoBean;
    public LanguageListBean.OnlyLive.LanguageSelfCodeList langBean;
    public String str_languageListBean, live_voice_line_feed_type;
    public WebviewPop webviewPop;
    public livevoiceBean.PlatformConfig PlatformConfigBean;
    private Vibrator vibrator;

    @Override
    public void initEventAndData() {
        //是否开启多语言
        String livevoice_translation_config = (String) ConfigManager.getPref("livevoice_translation_config", "");//录音相关配置
        // When the translation config has "onoff" set to "off", the stored tab is forced to 1
        // (live transcription only). A missing "onoff" key or malformed JSON throws and stops
        // initialisation.
        if (!TextUtils.isEmpty(livevoice_translation_config)) {
            try {
                JSONObject jsonObject = new JSONObject(livevoice_translation_config);
                String onoff = jsonObject.getString("onoff");
                if (onoff.equals("off")) {
                    ConfigManager.putPref("code_id_sole_ll_tab", 1);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        // An empty preference means this is the first visit. The more-languages hint is shown and
        // animated once, and the preference is then set so the hint is not shown again.
        String rl_more_lang = (String) ConfigManager.getPref("rl_more_lang", "");
        if (rl_more_lang.equals("")) {
            rlMoreLang.setVisibility(View.VISIBLE);
            ConfigManager.putPref("rl_more_lang", "true");
            //震动动画
            ViewAnimations.bounceView(ivMoreLang);
        }

        PlatformConfigBean = LanguageConfigHelper.getPlatformConfig();
        if (playText == null) {
            playText = new PlayText(this);
        }
        //交互
        playText.setFnType(2);
        // 获取系统震动服务
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        //录音相关
        initRecord();
        //内录图标显示
        boolean androidQ = PermissionCheck.isAndroid10();
        if (androidQ) {
            iv_source_sound.setVisibility(View.VISIBLE);
        } else {
            iv_source_sound.setVisibility(View.GONE);
        }


        // The tab decides the language setup. Tab 1 uses a single live language. Tab 2 uses a
        // translate pair, shown as the first character of each name, for example "中  →  英".
        this.ll_tab = (int) ConfigManager.getPref("code_id_sole_ll_tab", 1);
        this.str_languageListBean = (String) ConfigManager.getPref("LanguageListBean", "");
        // Without a cached language list the presenter fetches it. In that case initRecodeTime is
        // not called here.
        if (!str_languageListBean.equals("")) {
            Gson gson = new Gson();
            languageListBean = gson.fromJson(str_languageListBean, new TypeToken<LanguageListBean>() {
            }.getType());
            if (ll_tab == 1) {
                langBean = LanguageConfigHelper.getFirstLiveLanguage(languageListBean);
                String json2 = gson.toJson(langBean);
                tvLang.setText(langBean.getLanguage_name());
                this.langCode = langBean.getLanguage_self_code();
                playText.setLanguageListBean(langBean, null);
            } else if (ll_tab == 2) {
                langOneBean = LanguageConfigHelper.getFirstLiveTranslateLanguage(languageListBean);
                String json = gson.toJson(langOneBean);
                // The second language of the pair is derived from the first one's code, so it
                // depends on langOneBean having been resolved first.
                langTwoBean = LanguageConfigHelper.getLiveTranslateFallbackByCode(langOneBean.getLanguage_self_code(), languageListBean);
                tvLang.setText(langOneBean.getTranslate_lang().getLanguage_name().charAt(0) + "  →  " + langTwoBean.getTranslate_lang().getLanguage_name().charAt(0));
                this.langCode = langOneBean.getLanguage_self_code();
                playText.setLanguageListBean(null, langOneBean);
            }
            initRecodeTime();
        } else {
            mPresenter.getLanguageList();
        }

        //计算翻译免费次数
        String rtt_translate = (String) ConfigManager.getPref("rtt_translate", "");
        // rtt_translate_all_num is the number of translations used so far, and rtt_translate_num
        // is the free allowance from config. If the config is empty the allowance stays 0, so a
        // non-VIP user on tab 2 is blocked at once (0 >= 0).
        rtt_translate_all_num = (int) ConfigManager.getPref("rtt_translate_all", 0);
        if (!TextUtils.isEmpty(rtt_translate)) {
            try {
                JSONObject jsonObject = new JSONObject(rtt_translate);
                JSONObject not_vip_free_translate_use_num = jsonObject.getJSONObject("not_vip_free_translate_use_num");
                rtt_translate_num = not_vip_free_translate_use_num.getInt("value");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        //计算每段文字延迟等待次数
        live_voice_line_feed_type = (String) ConfigManager.getPref("live_voice_line_feed_type", "");
        // The line-feed delay count is either a fixed number, such as "3", or a range "min,max",
        // such as "2,5", from which a random value is drawn. An empty value gives 0. A non-numeric
        // value throws NumberFormatException.
        if (live_voice_line_feed_type.equals("")) {
            random_number = 0;
        } else {
            if (live_voice_line_feed_type.contains(",")) {
                String[] split = live_voice_line_feed_type.split(",");
                min = Integer.parseInt(split[0]);
                max = Integer.parseInt(split[1]);
                random_number = getRandomNumber();
            } else {
                random_number = Integer.parseInt(live_voice_line_feed_type);
            }
        }

        // After one second, if the screen was opened in floating mode, recording is started by
        // clicking the play area. A second timer one second later opens the floating window, and
        // only if floating mode is still set.
        li_base.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (is_just_floating) {
                    li_base.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (is_just_floating) {
                                ivFloatingWindow.performClick();
                            }
                        }
                    }, 1000);
                    rl_base_play.performClick();
                }
            }
        }, 1000);

        playTextCallback();
    }

    @Override
    public void initToolbar() {
        //不锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setTranslucent(this);
        changStatusDark(true);
        // This package uses a light status bar, which overrides the dark setting made just above.
        if (getPackageName().equals("cn.daltaro.voice.recorder.luyinji")) {
            changStatusDark(false);
        }
        // The bundle data must be read before initView, since the view setup may depend on it.
        getBundleData();
        initView();
    }

    @Override
    public void inject() {
        if (this.mPresenter == null) {
            this.mPresenter = new RecordPresenter();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 0 (RESULT_CANCELED) on the screen-capture request clears the
        // internal-recording flag, so the toggle and the icon agree again after the user declines
        // the prompt. This runs before the RESULT_OK check below, because that check returns
        // early.
        if (resultCode == 0 && requestCode == REQUEST_MEDIA_PROJECTION) {
            is_InternalRecording = false;
        }

        // 当 resultCode 不是 OK 时，可能是用户拒绝了屏幕录制权限
        if (resultCode != Activity.RESULT_OK) {
            return;
        }


        // Only RESULT_OK reaches this switch. Request code 0 is handed to the web popup, so
        // webviewPop must already exist whenever a request with code 0 has been launched.
        switch (requestCode) {
            case 0:
                webviewPop.onActivityResult(requestCode, resultCode, data);
                break;
            case REQUEST_MEDIA_PROJECTION:
                // 获取 MediaProjection 实例
                if (data != null) {
                    // The projection is stored on the activity and passed to the record manager.
                    // The next switch to internal recording reuses it instead of prompting again,
                    // as long as both the projection and its manager are non-null.
                    mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
                    recordManager.setMediaProjection(mediaProjection);
                    // 设置内录音频源
                    iv_source_sound.setImageResource(R.mipmap.ic_rt_yy_true);
                    recordManager.changeAudioSource(RecordConfig.SOURCE_SYSTEM);
                    // The source is only re-applied to a live session. In state 0 the recorder
                    // starts fresh on the current file. In state 1 it is paused and resumed one
                    // second later so the new source takes effect. In state 2 it is simply
                    // resumed.
                    if (isRecording) {
                        if (streamingState == 0) {
                            recordManager.start(currRecoderPath);
                        } else if (streamingState == 1) {
                            // isupdateUi is turned off before the pause, so the pause/resume cycle
                            // done only to switch the source is not shown to the user as a real
                            // pause.
                            isupdateUi = false;
                            recordManager.pause();
                            // The one-second gap gives the recorder time to release the old source
                            // before it resumes on the new one.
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
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that come within 500 ms of the previous one are dropped, so a double tap cannot
        // start and pause a session at the same moment.
        if (isFastRepeatClick(500)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_navigation_bar_left) {//返回
            if (streamingState == 0) {
                finish();
            }

        } else if (id == R.id.iv_play_pause || id == R.id.rl_base_play) {//开始暂停
            if (!AppPrefs.isLoggedIn()) {//跳转到登录页面
                ActivityRouter.openLogin(this);
                return;
            }

            // Low storage only shows a warning. Recording still goes ahead.
            boolean b = AppUtils3.hasEnoughStorage(500);
            if (!b) {
                showToast("内存空间不足500M，请清理内存");
            }

            //震动
            vibrate();

            if (ll_tab == 1) {
                llEditName.setVisibility(View.VISIBLE);
            } else {
                llEditName.setVisibility(View.GONE);
            }

            boolean currentVip = AppPrefs.isCurrentVip();
            // The translation quota is checked before the state switch, so a non-VIP user who has
            // used it up cannot start, pause or resume while on tab 2.
            if (!currentVip && rtt_translate_all_num >= rtt_translate_num && ll_tab == 2) {
                showVipHitDialog("会员尊享翻译", false, true, false, "免费次数已用完，开通\n会员后继续使用");
                return;
            }
            // countdown is the free trial time left, try_max_time - second. For example, 300 - 280
            // gives 20. It is only checked when starting from state 0, so a session already
            // running is not stopped here.
            int countdown = try_max_time - second;
            // streamingState 0 starts a new session after network, trial, language and permission
            // checks. State 1 pauses, and state 2 resumes.
            switch (streamingState) {
                case 0:
                    //网络检测
                    boolean hasInternetCapability = CommonUtils.hasInternetCapability(this);
                    if (!hasInternetCapability) {
                        showToast("请检查网络");
                        return;
                    }
                    if (!currentVip && countdown <= 0) {
                        String packName = AppUtils.getAppPackageName(this);
                        if (packName.equals("cn.zhixiohao.speechtotext")) {
                            showVipHitDialog("开通会员无限制使用\n实时转写免费识别已结束！", false, false, false, "");
                        } else {
                            showVipHitDialog("免费试用已结束\n开通会员后继续使用", false, false, false, "");
                        }
                        return;
                    }
                    //判断语言是不是vip
                    boolean langIsVip = getLangIsVip();
                    // getLangIsVip handles its own prompt. A true result just ends the click.
                    if (langIsVip) return;
                    mPresenter.checkRecordPermission(is_just_floating, checkFloatingPermission(this));
                    break;
                case 1:
                    pauseRecording();
                    break;
                case 2://开始录音
                    startRecording(streamingState);
                    break;
            }
        } else if (id == R.id.iv_source_sound) {//切换手机内录
            if (!AppPrefs.isLoggedIn()) {//跳转到登录页面
                ActivityRouter.openLogin(this);
                return;
            }
            // The flag is flipped first. Its new value decides the direction of the switch: false
            // means back to the microphone, true means to system audio.
            is_InternalRecording = !is_InternalRecording;
            if (!is_InternalRecording) {//停止录屏
                stopScreenCapture();

                showToast("已切换到手机麦克风收音");
                tv_sound_size.setVisibility(View.GONE);
                iv_source_sound.setImageResource(R.mipmap.ic_rt_yy_false);
                recordManager.changeAudioSource(RecordConfig.SOURCE_MIC);
                if (isRecording) {
                    if (streamingState == 0) {
                        recordManager.start(currRecoderPath);
                    } else if (streamingState == 1) {
                        isupdateUi = false;
                        recordManager.pause();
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
            } else {//切换为内录
                // 启动前台服务，告知系统我们的应用正在使用麦克风
                RecordTService.p(this);
                Intent serviceIntent = new Intent(this, RecordTService.class);
                serviceIntent.putExtra("action", "init_notification");
                startService(serviceIntent);

                // An existing projection is reused without prompting the user. Otherwise the
                // system capture prompt is shown, and the result arrives in onActivityResult.
                if (mediaProjectionManager != null && mediaProjection != null) {
                    iv_source_sound.setImageResource(R.mipmap.ic_rt_yy_true);
                    recordManager.changeAudioSource(RecordConfig.SOURCE_SYSTEM);
                    showToast("已切换到手机内录收音");
                    if (isRecording) {
                        if (streamingState == 0) {
                            recordManager.start(currRecoderPath);
                        } else if (streamingState == 1) {
                            isupdateUi = false;
                            recordManager.pause();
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
                } else {
                    mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
                    Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
                    startActivityForResult(captureIntent, REQUEST_MEDIA_PROJECTION);
                }
            }
        } else if (id == R.id.iv_save) {//保存
            vibrate();
            //停止录音
            stopRecording();
        } else if (id == R.id.iv_sc_bottom) {//左下角拖动到置底
            vibrate();
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    isUserTouch = false;
                    scrollView.setUserTouch(false);
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
            scrollView_fy.post(new Runnable() {
                @Override
                public void run() {
                    isUserTouch_fy = false;
                    scrollView_fy.setUserTouch(false);
                    scrollView_fy.fullScroll(View.FOCUS_DOWN);
                }
            });
        } else if (id == R.id.iv_tran_check) {//切换翻译右边语言
            // The swap is ignored while isytInFo is false. That flag is cleared when the engine
            // restarts after a swap, so taps during that window are dropped. Record-only mode
            // never swaps.
            if (!isytInFo) return;
            if (onlyRecord) return;
            //震动
            vibrate();
            //切换语音列表
            LanguageListBean.LiveTranslate.LanguageSelfCodeList cacheLang = langOneBean;
            langOneBean = langTwoBean;
            langTwoBean = cacheLang;
            if (isRecording && !onlyRecord) {
                // The engine of the language that was first before the swap (now cacheLang) is the
                // one stopped.
                playText.stop(cacheLang.getLive_lang().getEngine_platform());
            }
            String langName = langOneBean.getTranslate_lang().getLanguage_name();
            String langName1 = langTwoBean.getTranslate_lang().getLanguage_name();
            tvLang.setText(langName.charAt(0) + "  →  " + langName1.charAt(0));
            langCode = langOneBean.getLanguage_self_code();

            // Both languages are moved to the front of their cached lists, 1 for the source and 2
            // for the target, so the most recent pair is offered first next time.
            LanguageConfigHelper.prependCachedLanguage(1, langOneBean.getLanguage_self_code());
            LanguageConfigHelper.prependCachedLanguage(2, langTwoBean.getLanguage_self_code());

            this.ll_tab = 2;
            ConfigManager.putPref("code_id_sole_ll_tab", this.ll_tab);
            initRecodeTime();
            setTranUi(this.ll_tab);
            // The engine restarts with the new source language one second after the stop, so the
            // two do not overlap.
            li_base.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playText.setLanguageListBean(null, langOneBean);
                    if (isRecording && !onlyRecord) {
                        isytInFo = false;
                        playText.start(langOneBean.getLive_lang().getEngine_platform());
                    }
                }
            }, 1000);
        } else if (id == R.id.rl_sound_size) {
            rl_sound_size.setVisibility(View.GONE);
            if (onlyRecord) {
                playText.start(this.engine_platform);
            }
        } else if (id == R.id.tv_lang) {//切换语言
            langSelectPopType = 1;
            Gson gson = new Gson();
            // The list is re-parsed from the cached JSON each time the picker opens, so any
            // earlier change to languageListBean is discarded.
            languageListBean = gson.fromJson(str_languageListBean, new TypeToken<LanguageListBean>() {
            }.getType());
            showLangSelectV1Pop();
        } else if (id == R.id.ll_no_vip) {//跳转到会员页
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "主动触发_实时转写底部会员引导"));
            ActivityRouter.openVipCombo(this);
        } else if (id == R.id.iv_floating_window) {//悬浮字幕
            vibrate();
            MobclickAgent.onEvent(this, "Zhtj_Subtitle_Click");
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "实时转写页_悬浮字幕"));

            String code_id_sole_translate = (String) ConfigManager.getPref("code_id_sole_translate", "");
            String livevoice_translation_config = (String) ConfigManager.getPref("livevoice_translation_config", "");//录音相关配置
            String onoff = "";
            if (!TextUtils.isEmpty(livevoice_translation_config)) {
                try {
                    JSONObject jsonObject = new JSONObject(livevoice_translation_config);
                    onoff = jsonObject.getString("onoff");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            String showToolFloatingPopup = (String) ConfigManager.getPref("showToolFloatingPopup", "");
            // The tool popup is shown only once, when there are translate languages, the popup
            // preference is still empty, and translation is switched "on". Otherwise the floating
            // window opens only when overlay permission is granted and not in record-only mode.
            if (languageListBean != null && languageListBean.getLive_translate().size() > 0 && showToolFloatingPopup.equals("") && onoff.equals("on")) {
                showToolFloatingPopup();
            } else {
                boolean b = checkFloatingPermission(this);
                if (b) {
                    if (!onlyRecord) {
                        FloatingWindow();
                    }
                } else {
                    showHintPermissionDialog_floating();
                }
            }
        } else if (id == R.id.tv_text_size) {//编辑文字大小
            vibrate();
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "实时转写页_字号"));
            ShowEditSizeNewPop();
        } else if (id == R.id.rv_mark) {//标记
            vibrate();
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "实时转写页_标记"));
            setMark();
        } else if (id == R.id.tv_go_vip1) {//跳转到会员页
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_实时转写中遮罩继续转写"));
            ActivityRouter.openVipCombo(this);
        } else if (id == R.id.tv_go_vip2) {//跳转到会员页
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip("Um_Key_SourceEnterBuyPage", "被动触发_实时转写中遮罩开通会员"));
            ActivityRouter.openVipCombo(this);
        } else if (id == R.id.rl_govip) {//跳转到会员页
            ActivityRouter.openVipCombo(RealTimeAsrV1Activity.this);
        }
    }

    @Override
    public void onDestroy() {
        // isPauseOfActy is set so that callbacks arriving after teardown treat the screen as
        // paused. Exceptions from stopping the recorder or the text engine are only logged, so
        // destruction always completes.
        super.onDestroy();
        clearTimer();
        isPauseOfActy = true;
        stopScreenCapture();
        try {
            if (recordManager != null) recordManager.stop();
            if (playText != null) playText.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the screen only in state 0. During a session the key is swallowed, since the
        // method returns false without calling super, so a running recording is not lost.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && streamingState == 0) {
            finish();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        isPauseOfActy = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        isPauseOfActy = false;
        // User details are reloaded on every resume, so VIP status is current after returning from
        // the login or purchase pages.
        if (AppPrefs.isLoggedIn()) {
            mPresenter.loadUserDetail();
        }
    }

}
