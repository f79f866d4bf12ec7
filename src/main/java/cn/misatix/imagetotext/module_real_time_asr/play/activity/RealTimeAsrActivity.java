package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.audio.recording.DataListener;
import app.audio.recording.RecordStateListener;
import app.audio.recording.SoundSizeListener;
import app.presenter2.RecordPresenter;
import app.prefs.ConfigManager;
import app.prefs.SharedPrefsWriter;
import app.session.AppPrefs;
import app.thread.ThreadPoolUtils;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import app.util.PermissionCheck;
import app.util.StorageStats;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.client.RealTimeAsrClient;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.EditSizePop;
import cn.misatix.imagetotext.module_real_time_asr.play.service.RecordService;
import cn.misatix.imagetotext.module_real_time_asr.speech.AudioConfig;
import cn.misatix.imagetotext.module_real_time_asr.speech.SpeechConfig;
import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingSpeechConfig;
import cn.misatix.imagetotext.module_real_time_asr.speech.WordsReplace;
import cn.misatix.imagetotext.module_real_time_asr.utils.SettingItem;
import cn.misatix.imagetotext.module_real_time_asr.utils.Settings;
import cn.misatix.imagetotext.module_real_time_asr.utils.SpeechStreamRecorder;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.google.gson.Gson;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordTService;
import com.zlw.main.recorderlib.utils.RecordHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import app.contract.RealTimeAsrContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

import app.audio.AudioRecordManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import app.util.AudioDurationUtils;
import app.util.StringUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.AsrResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.TextColorSpan;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.ErrorHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import com.airbnb.lottie.LottieAnimationView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.AsrOverrunDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.LangSelectNewPop;
import com.umeng.analytics.MobclickAgent;
import app.events.EventKeys;
import app.dialog.ConfirmDialog2;
import app.util.ActivityRouter;
import com.lzf.easyfloat.EasyFloat;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import app.util.AppUtils;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipMaxTimeDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.LiveVipSingleMaxTimeDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.NavEditTextDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.RealTimeConfirmSaveHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.RealTimeSaveHitDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.RealTimeSaveHitSettingDialog;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.MoreAsrSettingPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.SoundSourcePop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.WebviewPop;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Display;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.RealTimeTransBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBRealTimeTransUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;
import cn.misatix.imagetotext.module_real_time_asr.client.VoiceRecorder;
import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingSpeechRequest;
import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingSpeechResponse;
import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingTranscription;
import cn.misatix.imagetotext.module_real_time_asr.util.GetLang;
import cn.misatix.imagetotext.module_real_time_asr.util.SystemHelper;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.GsonBuilder;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.anim.DefaultAnimator;
import io.grpc.stub.StreamObserver;
import io.reactivex.disposables.CompositeDisposable;
import java.util.Random;
import java.util.TimerTask;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.util.RxResponseUtils;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import app.util.CommonUtils;
import app.util.LogUtils;
import app.util.StatusBarUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.OrderRealTimeTextNewBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.YtInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.TabEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RealTimeDetailEvent;
import app.util.AppUtils3;
import app.util.TimeFormatUtils;
import app.util.LanguageConfigHelper;
import app.permission.PermissionApplyDialog;
import app.permission.PermissionDefinitions;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;
import app.contract.RealTimeAsrHelper;

public class RealTimeAsrActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener, SpeechEngine.SpeechListener {
    /**
     * Set by getDebugPath to the app's external files directory, or "" when external storage is
     * not mounted; configStartAsrParams builds the engine's input file path from it.
     */
    private String mDebugPath;

    // ASR 识别场景
    private final int[] mAsrScenarioTypeArray = new int[]{0, 1};
    private boolean is_just_floating; //是否是只显示浮窗 , 不显示activity
    private EditText etResult;
    private boolean is_InternalRecording;  //是否调用系统录音
    public boolean onlyRecord;
    /**
     * True while audio is being captured for recognition. Set by setRecordingView, by the
     * engine-start callback and by startVoiceRecorder; cleared by the pause and stop views.
     * showTimerEvent ignores ticks while it is false, and audio is only posted while it is true.
     */
    private boolean isRecording;
    /**
     * Last audio chunk received from either recorder, stored together with tmpTime on every chunk
     * that passes the recording checks.
     */
    public byte[] tmpData;
    public long tmpTime;
    /**
     * Longest single VIP session in seconds, taken from langbean by initRecodeTime and checked in
     * showTimerEvent.
     */
    public int recode_max_time;
    private int notvip_live_sigle_maxtime;
    /**
     * Seconds of free recognition left for this session for a non-VIP user: the single-session
     * free limit, lowered to the remaining lifetime allowance when that is smaller (see
     * initRecodeTime). A value of 0 or less means the trial is used up.
     */
    public int try_max_time;
    public boolean isTryUsedOut;
    /**
     * Hard cap on session length in seconds, read from prefs; 0 turns the cap off because
     * showTimerEvent only checks it when it is positive.
     */
    private int voice_maxtime;
    /**
     * Session state used by the play button: 0 not started, 1 recording, 2 paused. Written by
     * setStreaming and by the internal recorder's state listener.
     */
    private int streamingState;
    /**
     * Streaming client for the "yt" back end; it stays null until showYtInfo runs for that
     * platform, and every audio post checks it first.
     */
    private RealTimeAsrClient client;
    /**
     * Row id of the audio file in the database. It is created at session start by
     * setSaveFileInitData and used for renaming, saving, deleting and the final detail event.
     */
    private long recordId;
    private EditSizePop editSizePop;
    private MediaProjectionManager mediaProjectionManager;
    public liveSupportLangConfigBean.LiveSupportLang.Value langbean;
    public Settings mSettings;
    private SpeechEngine mSpeechEngine;
    private SpeechStreamRecorder mStreamRecorder;
    public String currRecoderPath;
    private AudioRecordManager recordManager;
    private List<String> hotWords;
    private List<String> keyWords;
    /**
     * Replacement text for keywords in getStreamingConfig; it is static, so it is shared by every
     * instance of this activity.
     */
    public static String keyWordSub;
    /**
     * Credentials for the "hs" engine, copied from the presenter's answer in showYtInfo before
     * initEngine runs; configInitParams reads both, and the token is also sent with consumption
     * reports.
     */
    private String mSpeechEngineAppid;
    private String mSpeechEngineToken;

    /**
     * The single running session timer; startTimer replaces it, pauseTimer and clearTimer cancel
     * it and set it to null.
     */
    private Timer timer1;


    /**
     * Text-size picker. The popup is made once, but its listener is set again on each call; each
     * choice stores the size in sp under "text_size" (read back in initEventAndData) and applies
     * it to etResult at once.
     */
    private void ShowEditSizePop(){
        if(editSizePop == null)
            editSizePop = new EditSizePop(RealTimeAsrActivity.this);
        editSizePop.setOnItemClickListener(new EditSizePop.OnItemClickListener() {
            @Override
            public void onStandard() {
                ConfigManager.putPref("text_size", 16);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            }

            @Override
            public void onBig() {
                ConfigManager.putPref("text_size", 22);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            }

            @Override
            public void onOversized() {
                ConfigManager.putPref("text_size", 28);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
            }
        });
        editSizePop.showPopupWindow();
    }
    private void clearTimer(){
        if(timer1 != null){
            timer1.cancel();
            timer1 = null;
        }
    }

    /**
     * Reads only is_just_floating, which defaults to false when the extra or the whole bundle is
     * missing.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            is_just_floating = bundle.getBoolean("is_just_floating", false);


        }
    }
    /**
     * Called for the start event (code 1) of a service-driven microphone recording. When free
     * external space is low it warns the user and tells RecordService to stop on its own after a
     * computed number of seconds. In every case it inserts the placeholder database row.
     */
    private void initRecorder() {
        if (Build.VERSION.SDK_INT >= 18) {
            long externalAvailableBytes = StorageStats.getExternalAvailableBytes();
            // The threshold is 524288000 bytes; at or above it no time limit is sent to the
            // service.
            if (externalAvailableBytes < 524288000L) {
                showToast("您的内存空间不多，录制过程中如内存不足将会自动保存！");
                Intent serviceIntent = new Intent(mActivity, RecordService.class);
                serviceIntent.putExtra("record_cmdname", "cmdname_set_record_maxtime");
                serviceIntent.putExtra("net_activity", "RealTimeAsrActivity");
                // Converts free bytes to seconds of recording at 157286400 bytes per hour: for
                // 314572800 free bytes, 314572800 / 157286400 * 3600 gives 7200 seconds.
                serviceIntent.putExtra("record_maxtime", (long) (externalAvailableBytes / 1.572864E08F * 3600.0f));
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    startService(serviceIntent);
                }
            }
            // Runs whether or not storage is low, so every recording started this way gets a
            // database row and a recordId.
            setSaveFileInitData(System.currentTimeMillis(), recordTitleName);
        }
    }
    private boolean is_finsh;
    /**
     * Sets up internal (system audio) recording: it starts RecordTService, configures the shared
     * AudioRecordManager for MP3 output from 16-bit, 16 kHz PCM, picks a new output path,
     * registers the listeners and then asks for screen-capture permission. Recording itself only
     * starts after that permission arrives in onActivityResult.
     */
    private void initRecord() {
        new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);

        recordManager = AudioRecordManager.getInstance();
        Intent serviceIntent = new Intent(this, RecordTService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8以上，startForegroundService
            startForegroundService(serviceIntent);
        } else {
            startService(serviceIntent);
        }
        // The manager must be initialised before changeFormat and changeRecordConfig, because
        // those calls read and replace its current config.
        recordManager.init(AppContext.getApp(), true);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
        // Each call makes a new file name from an encoded unique id under the app data directory,
        // so a second call never overwrites an earlier recording.
        currRecoderPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId())+ ".mp3";

        initRecordEvent();
        // Must run last: it opens the system permission screen, and the result path expects the
        // manager to be fully configured.
        fistAudio();
    }

    /**
     * Connects the internal recorder to this activity: state changes drive the views and the save
     * or delete logic, and each audio chunk may be forwarded to the streaming client.
     */
    private void initRecordEvent() {
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                new StringBuilder().append("onStateChange==").append(state.name());
                // RECORDING and PAUSE mirror the values of streamingState used by the play button
                // (1 and 2).
                switch (state) {
                    case RECORDING:
                        streamingState = 1; // recording
                        setRecordingView();
                        break;
                    case FINISH:
                        // Only internal recordings are finished here; microphone recordings are
                        // finished by RecordService and reported through showRecordOpEvent.
                        if (is_InternalRecording){
                            new StringBuilder().append("录音文件1： ").append(currRecoderPath);
                            // is_finsh is set only by the "discard" choices of the leave dialogs,
                            // so FINISH then deletes the file and its row on a pool thread instead
                            // of saving.
                            if (is_finsh){
                                ThreadPoolUtils.execute(() -> {
                                    FileUtils.delete(currRecoderPath);
                                    DBAudioFileUtils.delFileByRecordId(recordId);
                                    SharedPrefsWriter.apply();
                                    showToast(getString(R.string.toast_del));
                                });
                            }else {
                                // Saving order: mark the session as saved so leaving does not
                                // prompt again, freeze the views and timer, write the audio row
                                // from the finished file, stop the voice recorder, then
                                // showRecodeTransTime, which writes the transcript and closes the
                                // activity.
                                isSaveRecord = true;
                                setStopView();
                                pauseTimer();

                                showLoadingDialog();
                                // The file is complete only after FINISH, so its size and duration
                                // are read here rather than earlier.
                                saveDataNl(currRecoderPath);
                                stopVoiceRecorder();
                                SharedPrefsWriter.apply();
                                showRecodeTransTime();
                                Intent serviceIntent = new Intent(RealTimeAsrActivity.this, RecordTService.class);
                                stopService(serviceIntent);
                            }
                        }

                        break;
                    case PAUSE:
                        streamingState = 2; // paused
                        setPauseView();
                        break;
                    default:
                        break;
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);
            }

            @Override
            public void onError(String error) {
                new StringBuilder().append("onError==").append(error);
            }
        });
        recordManager.setRecordSoundSizeListener(new SoundSizeListener() {
            @Override
            public void onSoundSize(int db) {
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);
                new StringBuilder().append("onSoundSize==").append(String.format(Locale.getDefault(), "声音大小：%s db", db));
            }
        });
        // Internal-recorder audio goes to the streaming client only when a client exists, the
        // session is actively recording (state 1), no VIP prompt is open, the device passes the
        // Android 10 check and the session is not only recording. On other devices, microphone
        // audio goes through showRecordRealDataEvent instead.
        recordManager.setRecordDataListener(new DataListener() {
            @Override
            public void onData(byte[] data) {
                new StringBuilder().append("data： ").append(new Gson().toJson(data));
                if (client != null) {
                    if (isRecording && streamingState == 1){
                        // While the VIP prompt is open, chunks are dropped entirely, including the
                        // tmpData update below.
                        if (vipHitDialog!=null&&vipHitDialog.isShow())
                            return  ;
                        if (PermissionCheck.isAndroid10()) {
                            if (!onlyRecord){
                                client.postAudio(data);
                            }
                        }
                        tmpData = data;
                        tmpTime = System.currentTimeMillis();
                    }
                }
            }
        });

    }
    /**
     * Recomputes the per-session limits whenever langbean changes. Example: free single limit 60,
     * lifetime limit 3600, used 3570 gives 3600 - 3570 = 30 < 60, so try_max_time becomes 30 and
     * isTryUsedOut is true. With 3600 used, try_max_time is 0 and the banner says the trial is
     * used up.
     */
    private void initRecodeTime() {
        new StringBuilder().append("langbean:").append(new Gson().toJson(langbean));
        recode_max_time = langbean.getVip_live_sigle_maxtime();
        new StringBuilder().append("recode_max_time:").append(recode_max_time);
        notvip_live_sigle_maxtime = langbean.getNotvip_live_sigle_maxtime();
        try_max_time = notvip_live_sigle_maxtime;
        new StringBuilder().append("try_max_time:").append(try_max_time);
        voice_maxtime = (int) ConfigManager.getPref("voice_maxtime", 0);
        new StringBuilder().append("voice_maxtime:").append(voice_maxtime);
        int live_try_maxtime = langbean.getNotvip_live_life_maxtime();
        new StringBuilder().append("live_try_maxtime:").append(live_try_maxtime);
        int try_used_live_time=0;
        // Used trial time is counted per platform; a platform other than "yt" or "hs" counts as 0
        // used.
        if (langbean.getPlatform().equals("yt")){
            try_used_live_time= (int) ConfigManager.getPref("try_used_live_time_yt", 0);
        }else if (langbean.getPlatform().equals("hs")){
            try_used_live_time= (int) ConfigManager.getPref("try_used_live_time_hs", 0);
        }
        new StringBuilder().append("try_used_live_time:").append(try_used_live_time);
        if (live_try_maxtime - try_used_live_time<try_max_time){
            try_max_time = live_try_maxtime - try_used_live_time;
            isTryUsedOut = true;
        }
        // Shows the remaining free time, formatted with up to four units.
        tvNoVipTime.setText(TimeUtils.getFitTimeSpan(try_max_time * 1000L, 0L,4));
        if(try_max_time <= 0){
            tvNoVipTime.setText("");
            tvNovipHit.setText("免费识别体验已用完");
        }
    }

    private LiveVipHitDialog vipHitDialog;
    private TextView tvNoVipTime,tvNovipHit;
    /**
     * Builds the "hs" engine: it creates the instance if none exists, registers the default
     * settings, prepares the engine environment and then configures and initialises it. showYtInfo
     * destroys any old engine first, so each new set of credentials gets a fresh one.
     */
    private void initEngine() {
        if (mSpeechEngine == null) {
            mSpeechEngine = SpeechEngineGenerator.getInstance();
            mSpeechEngine.createEngine();
        }
        mDebugPath = getDebugPath();
        mStreamRecorder = new SpeechStreamRecorder();
        // 初始化 settings
        mSettings = new Settings();
        // Of these settings, this activity reads the recorder type and the DDC, ITN and
        // punctuation switches; the app id and token items take the values current at the time of
        // this call.
        mSettings.register(Arrays.asList(
                new SettingItem(0, R.string.common_setting_title, null, R.string.no_hint),
                new SettingItem(3, R.string.config_app_id, mSpeechEngineAppid, R.string.app_id_setting_hint),
                new SettingItem(3, R.string.config_token, mSpeechEngineToken, R.string.token_setting_hint),
                new SettingItem(3, R.string.config_cluster, "volcengine_streaming_en", R.string.cluster_setting_hint),
                new SettingItem(3, R.string.config_address, "wss://openspeech.bytedance.com", R.string.address_setting_hint),
                new SettingItem(3, R.string.config_uri, "/api/v2/asr", R.string.uri_setting_hint),
                new SettingItem(1, R.string.config_get_volume, false, R.string.no_hint),
                new SettingItem(4, R.string.config_recorder_type,
                        new SettingItem.Options(R.array.recorder_type, 0), R.string.no_hint),
                new SettingItem(2, R.string.config_recorder_preset, 1, R.string.no_hint),
                new SettingItem(1, R.string.config_disable_recorder_reuse, false, R.string.no_hint),
                new SettingItem(2, R.string.config_vad_max_speech_duration, 15000, R.string.no_hint),
                new SettingItem(4, R.string.config_resource_location,
                        new SettingItem.Options(R.array.resource_location, 1), R.string.no_hint),

                new SettingItem(0, R.string.asr_setting_title, null, R.string.no_hint),
                new SettingItem(4, R.string.config_asr_scenario_type,
                        new SettingItem.Options(R.array.asr_scenario_type, 0), R.string.no_hint),
                new SettingItem(1, R.string.config_asr_rec_save, false, R.string.no_hint),
                new SettingItem(1, R.string.config_asr_enable_ddc, false, R.string.no_hint),
                new SettingItem(1, R.string.config_asr_enable_itn, false, R.string.no_hint),
                new SettingItem(1, R.string.config_asr_enable_nlu_punctuation, true, R.string.no_hint),
                new SettingItem(1, R.string.config_asr_keep_recording, false, R.string.no_hint),
                new SettingItem(3, R.string.config_asr_hotwords, "{\"hotwords\":[{\"word\":\",\"scale\":\"2.0\"}]}", R.string.asr_hotwords_hint),
                new SettingItem(2, R.string.config_asr_vad_start_silence_time, 0, R.string.no_hint),
                new SettingItem(2, R.string.config_asr_vad_end_silence_time, 0, R.string.no_hint),
                new SettingItem(3, R.string.config_asr_vad_mode, "", R.string.no_hint),
                new SettingItem(4, R.string.config_asr_result_type,
                        new SettingItem.Options(R.array.asr_result_type, 0), R.string.no_hint)
        ));

        SpeechEngineGenerator.PrepareEnvironment(getApplicationContext(), getApplication());

        new StringBuilder().append("当前调试路径：").append(mDebugPath);

        initEngineInternal();

    }
    /**
     * The init parameters must be set before initEngine, and the listener is registered only after
     * a zero return. A non-zero result goes to speechEngineInitFailed and recognition never
     * starts; success leads straight to speechEnginInitucceeded, which starts it.
     */
    private void initEngineInternal() {
        if (mSpeechEngine == null) return;

        new StringBuilder().append("SDK 版本号: ").append(mSpeechEngine.getVersion());

        configInitParams(); // 配置初始化相关参数

        mSpeechEngine.setContext(this); // 设置Android相关信息
        int s = mSpeechEngine.initEngine();
        if (s != 0) {
            speechEngineInitFailed("初始化失败，返回值: " + s);
            return;
        }
        mSpeechEngine.setListener(this);
        speechEnginInitucceeded();
    }
    /**
     * Options that must be in place before initEngine. Address and URI come from the language's
     * "hs" settings when those exist and otherwise fall back to built-in defaults; the app id and
     * token are whatever showYtInfo stored last.
     */
    private void configInitParams() {
        if (mSpeechEngine == null) return;

        mSpeechEngine.setOptionString("engine_name", "asr");
        mSpeechEngine.setOptionString("uid", AppPrefs.getUserId());

        // 录音音频来源设置
        mSpeechEngine.setOptionString("recorder_data_source_type", "Recorder");

        // Resampling is switched on only for a "Stream" recorder whose rate differs from 16000 Hz;
        // the engine is then told the real input rate.
        if (mSettings.getOptionsValue(R.string.config_recorder_type, this).equals("Stream")) {
            // 如果用户需要录制高于 16k 采样率的音频并自行对音频做重采样，则可以通过该 option 设置采样率
            if (mStreamRecorder.GetStreamSampleRate() != 16000) {
                mSpeechEngine.setOptionBoolean("enable_resampler", true);
                mSpeechEngine.setOptionInt("custom_sample_rate", mStreamRecorder.GetStreamSampleRate());
            }
        }

        /*********************************必要步骤-host/token配置******************************************/
        StringBuilder sb = new StringBuilder();
        sb.append("Current address: ").append("wss://openspeech.bytedance.com");
        if (langbean != null && langbean.getPlatform_ext()!=null && langbean.getPlatform_ext().getHs()!=null && langbean.getPlatform_ext().getHs().getAddress()!=null){
            mSpeechEngine.setOptionString("asr_address", langbean.getPlatform_ext().getHs().getAddress());
        }else {
            mSpeechEngine.setOptionString("asr_address", "wss://openspeech.bytedance.com");
        }
        sb = new StringBuilder();
        sb.append("Current uri: ").append("/api/v2/asr");
        if (langbean != null && langbean.getPlatform_ext()!=null && langbean.getPlatform_ext().getHs()!=null && langbean.getPlatform_ext().getHs().getUri()!=null){
            mSpeechEngine.setOptionString("asr_uri", langbean.getPlatform_ext().getHs().getUri());
        }else {
            mSpeechEngine.setOptionString("asr_uri", "/api/v2/asr"); // 输入的是一个 string
        }

        String appid = mSpeechEngineAppid;
        mSpeechEngine.setOptionString("appid", appid); // app_id 是 string 格式
        String token = mSpeechEngineToken;
        mSpeechEngine.setOptionString("token", token); // 输入一个 string
        /*******************************************************************************************************/

        // 集群等相关配置设置
        String cluster = langbean.getPlatform_ext().getHs().getCode();
        sb = new StringBuilder();
        sb.append("Current cluster: ").append(cluster);
        mSpeechEngine.setOptionString("asr_cluster", cluster); // 输入一个 string

        int asr_scenario_type = mAsrScenarioTypeArray[1];

        mSpeechEngine.setOptionInt("asr_scenario", asr_scenario_type);

        sb = new StringBuilder();
        sb.append("Aed resource path: ").append("android_asset://aed");

        mSpeechEngine.setOptionString("aed_resource_path", "android_asset://aed");
        // With "single", each engine answer is handled as one result object; handleSpeechAsrResult
        // reads only the first element of "result".
        mSpeechEngine.setOptionString("asr_result_type", "single");

    }

    /**
     * Options applied each time recognition starts. startEngineBtnClicked calls this first and
     * then forces DDC and punctuation on, so for those two options the settings values are
     * overridden.
     */
    private void configStartAsrParams() {
        if (mSpeechEngine == null) return;

        mSpeechEngine.setOptionBoolean("asr_enable_ddc", mSettings.getBoolean(R.string.config_asr_enable_ddc));
        mSpeechEngine.setOptionBoolean("asr_enable_itn", mSettings.getBoolean(R.string.config_asr_enable_itn));
        mSpeechEngine.setOptionBoolean("asr_show_nlu_punctuation", mSettings.getBoolean(R.string.config_asr_enable_nlu_punctuation));

        // 从文件读取音频时设置文件路径
        if (!mSettings.getOptionsValue(R.string.config_recorder_type, this).equals("Stream")
                && mSettings.getOptionsValue(R.string.config_recorder_type, this).equals("File")) {
            String recorderFile = mDebugPath + "/asr_rec_file.pcm";
            StringBuilder sb = new StringBuilder();
            sb.append("输入的音频文件路径: ").append(recorderFile);
            mSpeechEngine.setOptionString("recorder_file", recorderFile);
        }
    }

    /**
     * Builds the first request of a "yt" stream: Mandarin, general scene, punctuation on and 16
     * kHz audio. The language is fixed here and does not follow langbean. Both word lists are
     * replaced with new empty lists on every call.
     */
    private StreamingSpeechConfig getStreamingConfig() {
        hotWords = new ArrayList<>();
        keyWords = new ArrayList<>();
        WordsReplace wordsReplace = WordsReplace.newBuilder().build();
        // Replacement pairs every keyword with keyWordSub; when there are no keywords, the empty
        // WordsReplace built above is used.
        if (keyWordSub != null && keyWords.size() > 0) {
            wordsReplace = WordsReplace.newBuilder().addAllKeywords(keyWords)
                    .addAllReplace(new ArrayList<>(Collections.nCopies(keyWords.size(), keyWordSub))).build();
        }
        SpeechConfig speechConfig = SpeechConfig.newBuilder()
                .setDisablePunctuation(false)
                .setLang(SpeechConfig.Language.MANDARIN)
                .setScene(SpeechConfig.Scene.GENERALSCENE)
                .setRecognizeTypeValue(0)
                .addAllKeyWords(keyWords)
                .addAllCustomWord(hotWords)
                .setWordsReplace(wordsReplace)
                .build();
        AudioConfig audioConfig = AudioConfig.newBuilder().setSampleRate(16000).build();
        return StreamingSpeechConfig.newBuilder().setSpeechConfig(speechConfig).setAudioConfig(audioConfig).build();
    }

    private String recordTitleName;

    private boolean isSaveRecord;

    /**
     * Switches the internal recorder to system audio and opens the system screen-capture consent
     * screen; the answer comes back to onActivityResult with request code 2000.
     */
    private void fistAudio() {

        recordManager.setSource(RecordConfig.SOURCE_SYSTEM);
        mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 2000);

    }
    /**
     * Elapsed recording seconds, copied from the timer in showTimerEvent. It drives limits,
     * consumption reports, mark times and the periodic saves, and it is reset to 0 after a save or
     * discard.
     */
    private int second;
    /**
     * True while the activity is in the background (between onPause and onResume, and after
     * onDestroy). renderResults then auto-scrolls the floating window instead of the main view.
     */
    private boolean isPauseOfActy;
    private StringBuilder resultsText;
    private TextView tvMsg, tv_ui_title, tvFileName, tvResultTime, tvResultNums, tv_mark_num, tv_mark;
    private TextView tv_go_vip1, tv_go_vip2, tvLang, tv_source_sound;
    private ImageView iv_navigation_bar_left;
     private LinearLayout ivSave;
     private LinearLayout ivStop;
     private LinearLayout llNoVip;
     private LinearLayout ll_zd;
     private LinearLayout rl_govip;
     private LinearLayout ivRtHit;
     private ImageView iv_source_sound;
     private LinearLayout tv_text_size;
     private LinearLayout ivFloatingWindow;
     private LinearLayout li_base;
     private LinearLayout llResultInfo;
     private LinearLayout llEditName;
     private LinearLayout llVip;
     private LinearLayout llVip1;
     private ImageView ivPlayPause;
     private ImageView iv_bot_xx;
     private ImageView im_default;
     private ImageView im_gougou;
     private LottieAnimationView la_play_pause;
     private LottieAnimationView la_left;
     private View ll_bottom_tool;
     private RelativeLayout rl_base_play;
    /**
     * Matches one character in the common CJK ideograph block; handleSpeechAsrResult removes all
     * matches for one cluster code.
     */
    private static String REGEX_CHINESE = "[\u4e00-\u9fa5]";// \u4E2D\u6587\u6B63\u5219
    private ScrollBottomScrollView scrollView, sl_view;
    // 实时的一条文本
    private List<RealTimeTextBean> listResult = new ArrayList<>();
     private View rv_mark;

     /**
      * Set when the user touches the transcript and cleared 1 s after they scroll to the bottom;
      * while set, automatic scrolling is held back.
      */
     private boolean isUserTouch;
     /**
      * Marked sentences, matched to results by exact start and end time. They are saved as JSON
      * with the audio row and the transcript.
      */
     public List<MarkTimeBean> markList = new ArrayList<>();
     private ErrorHitDialog networKerrorHitDialog;
     /**
      * Paragraph rule from prefs: "" or a number N inserts a break after every N sentence-ending
      * marks, "min,max" draws N at random in that range, and "0" turns breaks off.
      */
     public String live_voice_line_feed_type;
     /**
      * Current N for addNewLine; 0 puts a break after every mark, because count_jh >= 0 always
      * holds.
      */
     public int random_number;
     /**
      * Millisecond offset added to recogniser timestamps, set to second * 1000 each time a
      * recogniser starts. Each new recognition session counts from zero, so this keeps times
      * aligned with the recording clock; resuming at 125 s adds 125000.
      */
     public long pauseTime;
     /**
      * Character count of all sentences in listResult, recomputed by each renderResults call and
      * shown as "N字".
      */
     public int mnums;
     /**
      * Message the floating window shows once transcription has stopped; showTimerEvent writes it
      * into tvMsg on each tick in only-record mode.
      */
     private String strSuspendedWindos;


    /**
     * Binds the views and click handlers, resets the screen to its idle state and sets the default
     * title, "实时转写 " followed by the current month and day.
     */
    private void initView(){
        la_left=findViewById(R.id.la_left);
        la_play_pause=findViewById(R.id.iv_play_pause_an);
        im_gougou=findViewById(R.id.im_gougou);
        tv_ui_title=findViewById(R.id.tv_ui_title);
        iv_navigation_bar_left = findViewById(R.id.iv_navigation_bar_left);
        iv_navigation_bar_left.setOnClickListener(this);
        tv_text_size=findViewById(R.id.tv_text_size);
        tv_text_size.setOnClickListener(this);
        rv_mark=findViewById(R.id.rv_mark);
        rv_mark.setOnClickListener(this);
        tv_mark=findViewById(R.id.tv_mark);
        tv_mark_num=findViewById(R.id.tv_mark_num);

        tv_source_sound=findViewById(R.id.tv_source_sound);
        tv_source_sound.setOnClickListener(this);
        iv_source_sound=findViewById(R.id.iv_source_sound);
        iv_source_sound.setOnClickListener(this);
      ivFloatingWindow=findViewById(R.id.iv_floating_window);
		ivFloatingWindow.setOnClickListener(this);
        ivPlayPause = (ImageView) findViewById(R.id.iv_play_pause);
        im_default=findViewById(R.id.im_default);
        ivSave = (LinearLayout) findViewById(R.id.iv_save);
        ivStop = (LinearLayout) findViewById(R.id.iv_stop);
        ll_bottom_tool=findViewById(R.id.ll_bottom_tool);
        rl_base_play = findViewById(R.id.rl_base_play);
        rl_base_play.setOnClickListener(this);
        etResult = (EditText) findViewById(R.id.et_result);
        // The transcript is display only; renderResults replaces its whole content on each result.
        etResult.setEnabled(false);
        ivRtHit = findViewById(R.id.iv_rt_hit);
        tvFileName = findViewById(R.id.tv_file_name);
        tvResultTime = findViewById(R.id.tv_result_time);

        iv_bot_xx=findViewById(R.id.iv_bot_xx);
        iv_bot_xx.setOnClickListener(this);
        tvResultNums = findViewById(R.id.tv_result_num);
        llResultInfo = findViewById(R.id.ll_result_info);
        llEditName = findViewById(R.id.ll_edit_name);
        li_base=findViewById(R.id.li_base);
        llVip = findViewById(R.id.ll_vip);
        llVip1 = findViewById(R.id.ll_vip1);
        llNoVip = findViewById(R.id.ll_no_vip);
        llNoVip.setOnClickListener(this);
        tvNoVipTime = findViewById(R.id.tv_no_vip_time);
        tvNovipHit = findViewById(R.id.tv_no_vip_hit);
        scrollView = findViewById(R.id.scroll_view);
        tvLang = findViewById(R.id.tv_lang);
        tv_go_vip1 = findViewById(R.id.tv_go_vip1);
        tv_go_vip1.setOnClickListener(this);
        tv_go_vip2 = findViewById(R.id.tv_go_vip2);
        tv_go_vip2.setOnClickListener(this);
        ll_zd=findViewById(R.id.ll_zd);
        rl_govip=findViewById(R.id.rl_govip);
        rl_govip.setOnClickListener(this);

        findViewById(R.id.iv_navigation_bar_right).setOnClickListener(this);
        ivPlayPause.setOnClickListener(this);
        ivSave.setOnClickListener(this);
        ivStop.setOnClickListener(this);
        llEditName.setOnClickListener(this);
        findViewById(R.id.iv_close_hit).setOnClickListener(this);
        findViewById(R.id.iv_close_hit1).setOnClickListener(this);
        findViewById(R.id.tv_go_record).setOnClickListener(this);
        findViewById(R.id.tv_lang).setOnClickListener(this);
        // Must follow the lookups above, since resetView touches many of the bound views.
        resetView();
        long currentTimeMillis = System.currentTimeMillis();
        recordTitleName = "实时转写 " + TimeUtils.millis2String(currentTimeMillis, "MM-dd");
        tvFileName.setText(recordTitleName);
        initevent();
    }

    /**
     * Tracks manual scrolling so that incoming text does not pull the view away from where the
     * user is reading.
     */
    private void initevent() {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isUserTouch=true;
                scrollView.setUserTouch(isUserTouch);
                // Returning false lets the scroll view still handle the touch normally.
                return false;
            }
        });
        scrollView.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                //滑动到底部的逻辑
                li_base.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                     isUserTouch=false;
                    }
                }, 1000);

            }

            @Override
            public void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                
            }
        });
    }
    private void showFloatingWindowIfNotOnlyRecord() {
		if (!onlyRecord) {
			FloatingWindow();
		}
	}
    /**
     * Handles one "hs" engine answer on the UI thread. It takes the first result and its first
     * utterance for the final flag and times, shifts the times by pauseTime, replaces a pending
     * partial sentence and renders again. Answers without a "result" key or with blank text are
     * ignored.
     */
    private void handleSpeechAsrResult(String content) {
        try {
            JSONObject object = new JSONObject(content);
            if (!object.has("result")) {
                return;
            }
            String text1 = object.getJSONArray("result").getJSONObject(0).getString("text").trim();
            if (TextUtils.isEmpty(text1)) {
                return;
            }
            Gson gson = new Gson();
            AsrResultBean bean = gson.fromJson(object.getJSONArray("result").getJSONObject(0).toString(), AsrResultBean.class);
            // Finality and times come from the first utterance only; the text comes from the whole
            // result.
            boolean definite = bean.getUtterances().get(0).getDefinite();
               
            String content1;
            if (langbean.getPlatform_ext().getHs().getCode().equals("volcengine_streaming_en")){
            	content1 = bean.getText().replaceAll(REGEX_CHINESE, "");
            }else{
            	content1 = bean.getText();
            }
            RealTimeTextBean bean1 = new RealTimeTextBean();
            bean1.setFinal(definite);
            bean1.setSentences(content1);
            bean1.setStart_time(bean.getUtterances().get(0).getStart_time().intValue()+pauseTime);
            bean1.setEnd_time(bean.getUtterances().get(0).getEnd_time().intValue()+pauseTime);
          
            
            // Removing the trailing partial before adding keeps listResult at no more than one
            // non-final entry.
            if (listResult.size() > 0){
           	  if (!listResult.get(listResult.size() - 1).isFinal()) {
                     listResult.remove(listResult.size() - 1);
            }
           }
            // Breaks are added only to final sentences and never when the type is "0". For "1" the
            // count is forced to 1, a "min,max" range draws a new count, and any other value keeps
            // random_number as set in initEventAndData.
            if (bean1.isFinal()&&!live_voice_line_feed_type.equals("0")){
	            	if (!TextUtils.isEmpty(live_voice_line_feed_type)&&live_voice_line_feed_type.equals("1")){
                     random_number=1;
	            	}else{
	            	 if (!TextUtils.isEmpty(live_voice_line_feed_type)&&live_voice_line_feed_type.contains(",")){
	                           random_number=getRandomNumber();
	                     }
	            	}
  	         
                 String content0=bean1.getSentences();
                 if(!TextUtils.isEmpty(content0)){
                    String content2=addNewLine(content0);
                    bean1.setSentences(content2);
                 }   
             }
            listResult.add(bean1);
            renderResults();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the engine again from the stored app id and token.
     */
    private void retryInitEngine() {
        initEngine();
    }


    /**
     * Shows the network error dialog with the given message. When the floating window is open, its
     * stopped-message is set as well; only the plain text of the coloured string is kept.
     */
    private void netWorKShowErrorDialog( String msgStr) {
    	if (tvMsg!=null){
	    	SpannableString spannableString = new SpannableString("您的网络可能不稳定，\n转写已中断，当前仅录音");
	      	spannableString.setSpan(new TextColorSpan(Color.RED,0),17,22,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        strSuspendedWindos = spannableString.toString();
    	}
        if (networKerrorHitDialog== null) {
        	networKerrorHitDialog = new ErrorHitDialog(this);
        }

        networKerrorHitDialog.setErrorMsg(msgStr);
        networKerrorHitDialog.setListener(new ErrorHitDialog.SubmitListener() {
            @Override
            public void onkf(View submitView) {
               
            }

            
            @Override
            public void onSave() {
            
            }
        });
        networKerrorHitDialog.show();
    }
    
  
    /**
     * Stops the tick stream; the seconds counter keeps its value, so startTimer continues from it.
     */
    private void pauseTimer() {
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
    }

    /**
     * Rebuilds the whole transcript as HTML twice: for etResult, final text is dark, partial text
     * grey and marked final sentences have a yellow background; for the floating window, final
     * text is white and partial text translucent. Results can come from a streaming callback
     * thread, so the text is set inside runOnUiThread.
     */
    private void renderResults() {
    	 mnums=0;
         try {
        	 StringBuilder sb = new StringBuilder();
        	 StringBuilder sb_sw = new StringBuilder();
        	 // After ten minutes, only the last 60 entries are drawn to keep rendering cheap,
        	 // while the character count still covers all of them. Example: with second at 601 and
        	 // 150 entries, indices 90 to 149 are drawn.
        	 if (second > 60*10){
        		 // 超过十分钟只显示最后60条
        		 for (int i = Math.max(0, listResult.size()-60); i < listResult.size(); i++) {
        			RealTimeTextBean bean =  listResult.get(i);
	        		 if (bean.isFinal()) {
	        			 boolean yes = false;
		                   if (markList.size()>0){
						     for (MarkTimeBean timeBean : markList) {
						     	// A final sentence is highlighted when some mark has exactly its
						     	// start and end times; setMark copies those times from a sentence,
						     	// so the match is exact.
						     	if (timeBean.start_time==bean.getStart_time()&&timeBean.end_time==bean.getEnd_time()){
							     	sb.append("</span> <span  style=\"background-color: #FBE997; color: #1B1F2B;\">");
					 	            sb.append(bean.getSentences());
					 	            yes=true;
					 	            break;
						     	}
							 }
		                   }
						 if (!yes){
							 sb.append("</span> <span style=\"color: #1B1F2B;\">");
							 sb.append(bean.getSentences());
						 }
	 	            sb_sw.append("</span> <span style=\"color: #ffffff;\">");
	 	            sb_sw.append(bean.getSentences());
	             } else {
	            	 sb.append("</span> <span style=\"color: #ADB0B7;\">");
			         sb.append(bean.getSentences());
			         sb_sw.append("</span> <span style=\"color: #99FFFFFF;\">");
			         sb_sw.append(bean.getSentences());
	             }
	         }
        	 for (RealTimeTextBean bean : listResult) {
        		 mnums=mnums+bean.getSentences().length();
        	 }
         }else{
        	 for (RealTimeTextBean bean : listResult) {
        		 mnums=mnums+bean.getSentences().length();
        		 if (bean.isFinal()) {
        			 boolean yes = false;
		              if (markList.size()>0){
					     for (MarkTimeBean timeBean : markList) {
					     	if (timeBean.start_time==bean.getStart_time()&&timeBean.end_time==bean.getEnd_time()){
						     	sb.append("</span> <span  style=\"background-color: #FBE997; color: #1B1F2B; \">");
				 	            sb.append(bean.getSentences());
				 	            yes=true;
				 	            break;
					     	}
						 }
		             }
				    if (!yes){
				       sb.append("</span> <span style=\"color: #1B1F2B;\">");
				       sb.append(bean.getSentences());
				    }
 	             sb_sw.append("</span> <span style=\"color: #ffffff;\">");
 	             sb_sw.append(bean.getSentences());
             } else {
            	 sb.append("</span> <span style=\"color: #ADB0B7;\">");
		         sb.append(bean.getSentences());
		         sb_sw.append("</span> <span style=\"color: #99FFFFFF;\">");
		         sb_sw.append(bean.getSentences());
             }
        	}
         }
        	 //如果用户没有触摸也没有暂停,并且还没有滚动到内容底部
			if (!isUserTouch && scrollView.getHeight() + scrollView.getScrollY() < etResult.getHeight() && !isPauseOfActy) {
                scrollDown(scrollView, 1);
			 }
			if (tvMsg!=null){
				// The floating window follows new text only while the activity is in the
				// background.
				if (sl_view.getHeight() + sl_view.getScrollY() < tvMsg.getHeight()&& isPauseOfActy) {
				   scrollDown(sl_view, 2);
				}
			}
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    etResult.setText(Html.fromHtml(sb.toString()), TextView.BufferType.SPANNABLE);
                    if (mnums!=0){
                      tvResultNums.setText(mnums+"字");
                    }
                    if (tvMsg!=null){
                    
                    tvMsg.setText(Html.fromHtml(sb_sw.toString()), TextView.BufferType.SPANNABLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


   

    /**
     * Puts the screen back to its idle state: zero timer, save disabled, no stop button, empty
     * transcript, the start hint shown, and the non-VIP banner shown only for non-VIP users.
     */
    private void resetView() {
        tvResultTime.setText("00:00:00");
        setviewhit(ivSave, 2);
        ivStop.setVisibility(View.GONE);
        etResult.setText("");
        if (tvMsg!=null){
        tvMsg.setText("");
        }
        ivRtHit.setVisibility(View.VISIBLE);
        llResultInfo.setVisibility(View.GONE);
        boolean isVip = AppPrefs.isCurrentVip();
        if (isVip) {
            ((Integer) ConfigManager.getPref("close_vip_hit_times", 0)).intValue();
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.GONE);
            llVip1.setVisibility(View.GONE);
        } else {
            ((Integer) ConfigManager.getPref("close_no_vip_hit_times", 0)).intValue();
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.VISIBLE);
            llVip1.setVisibility(View.GONE);
        }
    }

   

    // 将数据写入数据库
    private void saveDataNl(String saveResultName) {
        // A recordId of 0 or less skips the lookup, so a new row is inserted. Otherwise the row
        // made at session start is reused when it still exists.
        AudioFileBean placeholder = recordId > 0 ? DBAudioFileUtils.queryAudioFileByRecordId(recordId) : null;
        AudioFileBean audioFileBean = placeholder != null ? placeholder : new AudioFileBean();
        audioFileBean.setUserId(AppPrefs.getUserId());
        audioFileBean.setFolderId(AppPrefs.getSaveFolderId());
        audioFileBean.setFolderName(AppPrefs.getSaveFolderName());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle(recordTitleName);
        // Size and duration are read from the finished file, so this must run after the recorder
        // has closed it.
        audioFileBean.setFileSize(FileUtils.getFileLength(saveResultName));
        int audioDuration = AudioDurationUtils.getDuration(saveResultName);
        audioFileBean.setDuration(audioDuration);
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtils.getFileName(saveResultName));
        audioFileBean.setFileLocalPath(saveResultName);
        audioFileBean.setUpdataStatus(0);
        audioFileBean.setFileType(1);
        audioFileBean.setContentText("");
        audioFileBean.setFileCloudUrl("");
        audioFileBean.setShowStatus(1);
        audioFileBean.setSwitchTextStatus(0);
        audioFileBean.setFileSource(2);
        // Marks are stored only when at least one exists; otherwise the field keeps its previous
        // value.
        if (markList.size()>0) {
           String strmtime = new Gson().toJson(markList);
           audioFileBean.setAsrMakeTime(strmtime);
        }
        // recordId holds the database row id for later use by this activity; the row made at
        // the start of the session is filled in when it exists.
        if (placeholder != null) {
            DBAudioFileUtils.updateAudioFileBean(audioFileBean);
        } else {
            recordId = DBAudioFileUtils.insertFile(audioFileBean);
        }
    }



    // 保存截图到相册
    private void saveToGallery(Bitmap bitmap) {
        
    	// Every screenshot goes to the same file, Pictures/Screenshots/screenshot.png, so each
    	// save replaces the last one before the media scanner is told about it.
    	File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File screenshotsDir = new File(picturesDir, "Screenshots");

        if (!screenshotsDir.exists()) {
            screenshotsDir.mkdirs();
        }

        try {
           File imageFile = new File(screenshotsDir, "screenshot.png");
           FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            MediaScannerConnection.scanFile(this, new String[]{imageFile.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                           
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public int freeUsedTime;
    private RelativeLayout re_tis;

    private LangSelectNewPop langSelectPop;
    private ErrorHitDialog errorHitDialog;

    private ConfirmDialog2 delDialog;
    public List<liveSupportLangConfigBean.LiveSupportLang.Value> langlist;

    private String langCode;
    public AsrOverrunDialog asrOverrunDialog;

    //保存使用时长
    private  void saveUsedTime() {
        int try_used_live_time = 0;
        if(langbean.getPlatform().equals("yt")){
            try_used_live_time = (Integer) ConfigManager.getPref("try_used_live_time_yt", 0);
        }else if(langbean.getPlatform().equals("hs")){
            try_used_live_time = (Integer) ConfigManager.getPref("try_used_live_time_hs", 0);
        }
        boolean isVip = AppPrefs.isCurrentVip();
        if(!isVip){
            if(second < try_max_time){
                int total_try_used_live_time = try_used_live_time + second;
                new StringBuilder().append("try_used_live_time:").append(total_try_used_live_time).append("");
                if(langbean.getPlatform().equals("yt")) {
                    ConfigManager.putPref("try_used_live_time_yt", total_try_used_live_time);
                }else if(langbean.getPlatform().equals("hs")){
                    ConfigManager.putPref("try_used_live_time_hs", total_try_used_live_time);
                }
            }else{
                int total_try_used_live_time = try_used_live_time + try_max_time;
                new StringBuilder().append("try_used_live_time:").append(total_try_used_live_time).append("");
                if(langbean.getPlatform().equals("yt")) {
                    ConfigManager.putPref("try_used_live_time_yt", total_try_used_live_time);
                }else if(langbean.getPlatform().equals("hs")){
                    ConfigManager.putPref("try_used_live_time_hs", total_try_used_live_time);
                }
            }
        }else{
            if(freeUsedTime > 0){
                int total_try_used_live_time = try_used_live_time + freeUsedTime;
                if(langbean.getPlatform().equals("yt")) {
                    ConfigManager.putPref("try_used_live_time_yt", total_try_used_live_time);
                }else if(langbean.getPlatform().equals("hs")){
                    ConfigManager.putPref("try_used_live_time_hs", total_try_used_live_time);
                }
            }
        }
    }
    //保存使用时长

    private void screenshot(View v) {
        // The view must already be laid out; a zero width or height makes Bitmap.createBitmap
        // throw.
        Bitmap bmp = takeScreenshot(v);
        saveToGallery(bmp);
    }

    //填写自动滚动至底部
    private void scrollDown(ScrollView scrollView,int type){
        // Type 1 is the main transcript and respects the user's touch both when the request is
        // made and when it runs; any other type is the floating window and always scrolls.
        if(type ==1) {
            if (!isUserTouch) {
                // Each call registers one global layout listener, which removes itself after
                // its first layout pass.
                scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isUserTouch) {
                                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            }
                        });
                    }
                });
            }
        }else{
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            });
        }
    }
    //填写自动滚动至底部

    //设置字高亮
    private void setMark() {
        long start = 0;
        long end = 0;
        String msg = "";
        if(onlyRecord){
            start = 0;
            end = 0;
            msg = "";
        }else{
            //取最后一句已确定的识别结果作为标记范围
            for(int i = listResult.size()-1; i>=0; i--){
                RealTimeTextBean bean = listResult.get(i);
                if(bean.isFinal()){
                    start = bean.getStart_time();
                    end = bean.getEnd_time();
                    msg = bean.getSentences();
                    break;
                }
            }
        }


        MarkTimeBean markBean = new MarkTimeBean();
        markBean.end_time = end;
        markBean.start_time = start;
        markBean.click_time = (long) (second*1000);
        markBean.msg = msg;
        markList.add(markBean);

        if(markList.size() > 99){
            tv_mark_num.setText("99+");
        }else{
            tv_mark_num.setText(markList.size()+"");
        }

        tv_mark_num.setVisibility(View.VISIBLE);

        // While recognition is running, the next result re-renders anyway; otherwise the highlight
        // is drawn now.
        if(!isRecording || onlyRecord){
            renderResults();
        }

        String json = new Gson().toJson(markList);
    }
    //设置字高亮



    private void setPauseView(){
        isRecording = false;

        //任务结束后的暂停暂停按钮
        if(getPackageName().equals("cn.zhixiohao.speechtotext")){
            ivPlayPause.setImageResource(R.mipmap.ic_zx_time_play);
        }else{
            ivPlayPause.setImageResource(R.mipmap.ic_rt_playy);
        }
        //任务结束后的暂停暂停按钮

        ivStop.setVisibility(View.GONE);

        setviewhit(ivSave,1);
    }

    //设置录音进行中的视图元素
    private void setRecordingView(){
        // Clearing isSaveRecord makes the back button ask about saving again for this session.
        isRecording = true;
        isSaveRecord = false;
        //任务进行中的暂停暂停按钮
        if(getPackageName().equals("cn.zhixiohao.speechtotext")){
            ivPlayPause.setImageResource(R.mipmap.ic_zx_time_stop);
        }else{
            ivPlayPause.setImageResource(R.mipmap.ic_rt_stop);
        }
        //任务进行中的暂停暂停按钮

        ivRtHit.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        llEditName.setVisibility(View.VISIBLE);

        setviewhit(ivSave,1);

        llResultInfo.setVisibility(View.VISIBLE);
        llVip.setVisibility(View.GONE);
        llVip1.setVisibility(View.GONE);

    }
    //设置录音进行中的视图元素

    //新建录音文件记录并保存其id
    private void setSaveFileInitData(long time, String title) {
        AudioFileBean bean = new AudioFileBean();
        bean.setTitle(title);
        bean.setModifiedTime(time);
        bean.setCreateTime(time);
        bean.setFolderId(AppPrefs.getSaveFolderId());
        bean.setFolderName(AppPrefs.getSaveFolderName());
        bean.setFileSize(0L);
        bean.setUploadCloudStatus(0);
        bean.setUserId(AppPrefs.getUserId());
        bean.setFileType(1);
        bean.setFileSource(2);
        recordId = DBAudioFileUtils.insertFile(bean);
        new StringBuilder().append("recordId:").append(recordId);
        SharedPrefsWriter.put("tmp_record_id", recordId);
        SharedPrefsWriter.put("tmp_record_format", AppPrefs.getRecordFormat());
    }

    //结束录音时
    private void setStopView(){
        isRecording = false;

        //任务结束后的暂停暂停按钮
        if(getPackageName().equals("cn.zhixiohao.speechtotext")){
            ivPlayPause.setImageResource(R.mipmap.ic_zx_time_play);
        }else{
            ivPlayPause.setImageResource(R.mipmap.ic_rt_playy);
        }
        //任务结束后的暂停暂停按钮

        ivStop.setVisibility(View.GONE);
        setviewhit(ivSave,2);
    }

    /**
     * 0 and 1 both show the recording view; every other value shows the paused view.
     */
    private void setStreaming(int state) {
        streamingState = state;
        if (state == 0 || state == 1) {
            setRecordingView();
        } else {
            setPauseView();
        }
    }

    //高亮展示字
    private void setedittext(){
        etResult.postDelayed(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                for (RealTimeTextBean bean : listResult) {
                    boolean icontaion = false;
                    for (MarkTimeBean t : markList) {
                        if(t.start_time == bean.getStart_time() && t.end_time == bean.getEnd_time()){
                            sb.append("</span>");
                            sb.append(" <span  style=\"background-color: #FBE997; color: #1B1F2B;\">");
                            sb.append(bean.getSentences());
                            icontaion = true;
                            break;
                        }
                    }

                    if(!icontaion){
                        sb.append("</span>");
                        sb.append(" <span style=\"color: #1B1F2B;\">");
                        sb.append(bean.getSentences());
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        etResult.setText(Html.fromHtml(sb.toString()), TextView.BufferType.SPANNABLE);
                        // Counts the characters of the rendered text, which includes the paragraph
                        // breaks turned into line breaks.
                        if(etResult.getText().length() != 0){
                            tvResultNums.setText(etResult.getText().length() + "字");
                        }
                        scrollDown(scrollView,1);
                    }
                });

            }
        },1000);
    }
    //高亮展示字

    //显示 ll_zd 并按文字可见高度定位
    private void setzd() {
        onlyRecord = true;
        ll_zd.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_ZZ");
        scrollView.setMScroll(false);
        etResult.post(new Runnable() {
            @Override
            public void run() {
                int svh = getScrollViewVisibleHeight(scrollView);
                new StringBuilder().append(svh).append("");
                int tvh = getTextViewVisibleHeight(scrollView,etResult);
                new StringBuilder().append(tvh).append("");
                RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)ll_zd.getLayoutParams();
                // Example with a 1000 px visible scroll view (half is 500): visible text 600 px is
                // 100 over half (< 200), so the top margin is 600 / 1.2 = 500. Text 900 px gives
                // 900 / 1.7 = 529. Text 400 px gives 400 minus 40 dp in pixels.
                int sv_h = svh /2;
                if(tvh > sv_h){
                    if(tvh - sv_h < 200){
                        new StringBuilder().append(new Double(tvh/1.2).intValue()).append("");
                        params.setMargins(0, new Double(tvh/1.2).intValue(), 0, 0);
                        ll_zd.setLayoutParams(params);
                    }else{
                        new StringBuilder().append(new Double(tvh/1.7).intValue()).append("");
                        params.setMargins(0, new Double(tvh/1.7).intValue(), 0, 0);
                        ll_zd.setLayoutParams(params);
                    }
                }else{
                    params.setMargins(0, tvh-dip2px(RealTimeAsrActivity.this,40), 0, 0);
                    new StringBuilder().append(tvh - dip2px(RealTimeAsrActivity.this,40)).append("");
                    ll_zd.setLayoutParams(params);
                }
            }
        });
    }
    //显示 ll_zd 并按文字可见高度定位

    //转写超限弹窗
    private void showAsrOverrunDialog() {
        onlyRecord = true;
        MobclickAgent.onEvent(this, "Zhtj_ASRDetailFunction_ZZ");
        scrollView.setMScroll(true);
        if (asrOverrunDialog == null) {
            asrOverrunDialog = new AsrOverrunDialog(this);
        }
        asrOverrunDialog.setListener(new AsrOverrunDialog.SubmitListener() {
            @Override
            public void onGoTo() {
                ActivityRouter.openVipCombo(RealTimeAsrActivity.this);
            }

            @Override
            public void onlyAudio() {
                asrOverrunDialog.dismiss();
            }
        });
        asrOverrunDialog.show();
    }
    //转写超限弹窗

    //删除确认窗口
    private void showDelDialog() {
        // The dialog is created once; only its listener is replaced on each call.
        if (delDialog == null) {
            delDialog = new ConfirmDialog2(mActivity, "确认删除录音？", null, "删除");
            delDialog.setRightButtonColorScheme(1);
        }
        delDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                delDialog.dismiss();
            }

            @Override
            public void rightBtn() {
                delDialog.dismiss();

                // Deletion is left to RecordService: it receives the stop-and-cancel command with
                // the row id.
                Intent intent = new Intent(mActivity, RecordService.class);
                intent.putExtra("record_cmdname", "record_stopandcansel");
                intent.putExtra("save_recordid", recordId);
                intent.putExtra("net_activity", "RealTimeAsrActivity");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }

            }

            @Override
            public void ondis() {

            }
        });
        delDialog.show();
    }
    //删除确认窗口

    private void showErrorDialog(String status, String msg, int errorCode) {
        if (re_tis != null) {
            re_tis.setVisibility(View.VISIBLE);
        }
        if (tvMsg != null) {
            strSuspendedWindos = "实时转写已结束";
            tvMsg.setText("实时转写已结束");
            tvMsg.setGravity(Gravity.CENTER);
        }
        setviewhit(ivFloatingWindow,2);
        EasyFloat.updateFloat("", -1, -1);
        if(onlyRecord){
            return;
        }
        if (errorHitDialog == null) {
            errorHitDialog = new ErrorHitDialog(RealTimeAsrActivity.this);
        }
        errorHitDialog.setKfVisible(true);
        errorHitDialog.setMsg(msg);
        errorHitDialog.setContent(status);

        if(errorCode == -99){
            errorHitDialog.setErrorMsg("");
        }else if(errorCode == 5002 || errorCode == 1001){
            errorHitDialog.setErrorMsg("");
        }else if(errorCode == 5003 || errorCode == 4000 || errorCode == 4001 || errorCode == 4003){
            errorHitDialog.setErrorMsg("因网络异常或转写服务繁忙，无法转出文字，不过音频仍在录制中，关闭弹窗后可继续录音。");
        }else {
            errorHitDialog.setErrorMsg("当前实时转写任务出错，无法转出文字，不过音频仍在录制中，关闭弹窗后可继续录音。\n\n您可以尝试结束并保存当前任务，发起新的实时转写；或者继续录音，录音结束后进行【高精转写】获取完整转写结果。");
        }

        // Both buttons do the same: stop the voice recorder and continue in only-record mode.
        errorHitDialog.setListener(new ErrorHitDialog.SubmitListener() {
            @Override
            public void onkf(View duration) {
                stopVoiceRecorder();
                onlyRecord = true;
                tvNovipHit.setText("免费识别体验已用完");
                tvNoVipTime.setText("当前仅录音");
            }

            @Override
            public void onSave() {
                stopVoiceRecorder();
                onlyRecord = true;
                tvNovipHit.setText("免费识别体验已用完");
                tvNoVipTime.setText("当前仅录音");
            }
        });

        errorHitDialog.show();
    }


    //语言选择
    private void showLangSelectPop() {
        if (langSelectPop == null) {
            langSelectPop = new LangSelectNewPop(this);
            langSelectPop.setdata(langlist);
        }
        langSelectPop.setOnLangSelectListener(new LangSelectNewPop.OnLangSelectListener() {
            @Override
            public void onLangSelect(String lang,String langcode, liveSupportLangConfigBean.LiveSupportLang.Value langbean) {
                if (AppPrefs.isCheckModeEnabled()) {
                    tvLang.setText(lang);
                    showToast("已将语言设置为" + lang);
                    langCode = langcode;
                    RealTimeAsrActivity.this.langbean = langbean;
                    initRecodeTime();
                } else {
                    if (AppPrefs.isCurrentVip()) {
                        tvLang.setText(lang);
                        showToast("已将语言设置为" + lang);
                        langCode = langcode;
                        RealTimeAsrActivity.this.langbean = langbean;
                        initRecodeTime();
                    } else {
                        if (langbean.getIs_only_vip_use().equals("1")) {
                            if (!AppPrefs.isLoggedIn()) {
                                ActivityRouter.openLogin(RealTimeAsrActivity.this);
                                return;
                            } else {
                                MobclickAgent.onEventObject(RealTimeAsrActivity.this, "Um_Event_VipClick", EventKeys.singleEntryMapLogVip( "Um_Key_SourceEnterBuyPage","被动触发_实时转写中非普通话"));
                                ActivityRouter.openVipCombo(RealTimeAsrActivity.this);
                            }
                        }else if(langbean.getIs_only_vip_use().equals("2")){
                            tvLang.setText(lang);
                            showToast("已将语言设置为" + lang);
                            langCode = langcode;
                            RealTimeAsrActivity.this.langbean = langbean;
                            initRecodeTime();
                        } else {
                            tvLang.setText(lang);
                            showToast("已将语言设置为" + lang);
                            langCode = langcode;
                            RealTimeAsrActivity.this.langbean = langbean;
                            initRecodeTime();
                        }
                    }
                }
                // Logged for every choice, including refused ones; langCode then still holds the
                // previous language.
                MobclickAgent.onEventObject(RealTimeAsrActivity.this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function", "实时转写页_选择语言("+lang+"-"+langCode+")"));
            }
        });
        langSelectPop.showPopupWindow();
    }
    //语言选择
    private boolean is_InternalRecording_qx = false;
    private SoundSourcePop soundSourcePop;

    public NavEditTextDialog navEditTextDialog;
    private RealTimeSaveHitDialog saveHitDialog;
    public RealTimeConfirmSaveHitDialog confirmsaveHitDialog;
    public RealTimeSaveHitSettingDialog saveHitSettingDialog;
    public MoreAsrSettingPop moreSettingPop;
    public LiveVipSingleMaxTimeDialog maxHitDialog;
    public LiveVipMaxTimeDialog liveMaxHitDialog;
    private int hitTime;
    public int live_voice_save_pop_num;

    public int live_voice_save_pop_num_s;


    public boolean isUpDataConsumeTime;
    public WebviewPop webviewPop;


    /**
     * The dialog is built with the application context, not the activity.
     */
    private void showLiveMaxHitDialog() {
        if (liveMaxHitDialog == null) {
            liveMaxHitDialog = new LiveVipMaxTimeDialog(getApplicationContext());

        }
        liveMaxHitDialog.setListener(new LiveVipMaxTimeDialog.SubmitListener() {
            @Override
            public void onSave() {

            }
        });
        liveMaxHitDialog.show();
    }

    private void showMoreSettingPop() {

        if (moreSettingPop == null)
            moreSettingPop = new MoreAsrSettingPop(this);

        moreSettingPop.setOnClickListener(new MoreAsrSettingPop.OnClickListener() {
            @Override
            public void floating_window() {
                MobclickAgent.onEvent(RealTimeAsrActivity.this, "Zhtj_Subtitle_Click");
                MobclickAgent.onEventObject(RealTimeAsrActivity.this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function","实时转写页_悬浮字幕"));
                if (checkFloatingPermission(RealTimeAsrActivity.this)) {
                    if (!onlyRecord)
                        FloatingWindow();
                } else {
                    showHintPermissionDialog_floating();
                }
                moreSettingPop.dismiss();
            }

            @Override
            public void setting_size() {
                ShowEditSizePop();
                moreSettingPop.dismiss();


            }
        });

        moreSettingPop.showPopupWindow();
    }

    /**
     * The dialog is created once with the title current at that time. Saving updates the shown
     * title and the database row under recordId.
     */
    private void showNavEditTextPopup(String dialogStr) {
        if (navEditTextDialog == null)
            navEditTextDialog = new NavEditTextDialog(RealTimeAsrActivity.this, dialogStr);

        navEditTextDialog.setListener(new NavEditTextDialog.SubmitListener() {

            @Override
            public void onSave(String content) {

                recordTitleName = content;
                tvFileName.setText(recordTitleName);

                DBAudioFileUtils.updataTitle(recordId, recordTitleName);

            }

            @Override
            public void onCancel() {

            }
        });
        navEditTextDialog.show();
    }

    /**
     * Shown when a VIP session reaches its time limit. After 1 s the floating window switches to
     * "ended". Saving stops the recogniser that matches the platform, then stops the recording:
     * internal recordings through recordManager.stop, whose FINISH state saves, and microphone
     * recordings through stopAndSaveRecode.
     */
    private void showRealTimeMaxHitDialog() {
        if (maxHitDialog == null) {
            maxHitDialog = new LiveVipSingleMaxTimeDialog(RealTimeAsrActivity.this);

        }
        tvLang.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (re_tis != null) {
                    re_tis.setVisibility(View.VISIBLE);
                }
                if (tvMsg != null) {
                    strSuspendedWindos = "实时转写已结束";
                    tvMsg.setText("实时转写已结束");
                    tvMsg.setGravity(Gravity.CENTER);
                }
                setviewhit(ivFloatingWindow, 2);
                EasyFloat.updateFloat("", -1, -1);

            }
        }, 1000);
        // Counts how often this notice has been shown in this activity.
        hitTime++;
        maxHitDialog.setListener(new LiveVipSingleMaxTimeDialog.SubmitListener() {
            @Override
            public void onDis() {

            }

            @Override
            public void onSave() {
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);


                if (is_InternalRecording) {
                    recordManager.stop();
                    if (langbean.getPlatform().contains("yt")) {
                        stopVoiceRecorder();
                    } else if (langbean.getPlatform().contains("hs")) {
                        stopEngineBtnClicked();
                    }
                } else {
                    if (langbean.getPlatform().contains("yt")) {
                        stopVoiceRecorder();
                    } else if (langbean.getPlatform().contains("hs")) {
                        stopEngineBtnClicked();
                    }
                    stopAndSaveRecode();
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);
            }

            @Override
            public void onOnlyRecord() {
                // Continuing in only-record mode removes the trailing "capturing" marker, because
                // no more text will come.
                onlyRecord = true;
                String s = etResult.getText().toString();
                if (s.endsWith("（录音采集中···）")) {
                    etResult.setText(s.replace("（录音采集中···）", ""));
                }
            }
        });
        maxHitDialog.show();
    }

    /**
     * Final save with a title. The dialog keeps the title from its first showing. Saving closes
     * the floating window and clears tvMsg so later renders skip it. Internal recordings save
     * through the recorder's FINISH state; microphone recordings write the title to the row first,
     * then ask RecordService to stop and save.
     */
    private void showSaveConfirmDialog() {
        if (confirmsaveHitDialog == null) {
            confirmsaveHitDialog = new RealTimeConfirmSaveHitDialog(RealTimeAsrActivity.this,
                    tvFileName.getText().toString().trim());

        }
        confirmsaveHitDialog.setListener(new RealTimeConfirmSaveHitDialog.SubmitListener() {
            @Override
            public void onSave(String title) {

                new StringBuilder().append("recordManager=").append(recordManager);

                recordTitleName = title;
                tvFileName.setText(recordTitleName);

                EasyFloat.dismiss();
                tvMsg = null;
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);
                if (is_InternalRecording) {
                    recordManager.stop();
                    stopVoiceRecorder();
                } else {

                    DBAudioFileUtils.updataTitle(recordId, recordTitleName);
                    stopAndSaveRecode();
                    stopVoiceRecorder();
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);

            }

            @Override
            public void onCancel() {

            }
        });
        confirmsaveHitDialog.show();
    }


    /**
     * Asked when leaving with unsaved audio. Save works as in showSaveConfirmDialog. Discard
     * records the trial use and resets the screen: internal recordings set is_finsh so FINISH
     * deletes the file and row, and microphone recordings ask RecordService to stop and cancel;
     * then the activity closes.
     */
    private void showSaveHitDialog() {
        if (saveHitDialog == null) {
            saveHitDialog = new RealTimeSaveHitDialog(RealTimeAsrActivity.this);

        }
        saveHitDialog.setListener(new RealTimeSaveHitDialog.SubmitListener() {
            @Override
            public void onSave() {
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);


                if (is_InternalRecording) {
                    recordManager.stop();
                    stopVoiceRecorder();
                } else {
                    stopVoiceRecorder();
                    stopAndSaveRecode();
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);
            }

            @Override
            public void onCancel() {
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);

                if (is_InternalRecording) {
                    stopVoiceRecorder();
                    saveUsedTime();
                    second = 0;
                    resetView();
                    is_finsh = true;
                    recordManager.stop();
                } else {
                    stopVoiceRecorder();
                    saveUsedTime();
                    second = 0;
                    resetView();
                    Intent intent = new Intent(mActivity, RecordService.class);
                    intent.putExtra("record_cmdname", "record_stopandcansel");
                    intent.putExtra("save_recordid", recordId);
                    intent.putExtra("net_activity", "RealTimeAsrActivity");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);

                finish();
            }
        });

        saveHitDialog.show();
    }

    /**
     * Non-VIP form of the leave prompt. It is shown while the stored display count is below
     * live_voice_save_pop_num, and each showing stores the count read at start plus one. Ticking
     * the box stores the limit plus one, so the prompt is not offered again once prefs are read
     * anew. Example: limit 3, count 0, so showing stores 1.
     */
    private void showSaveHitSettingDialog() {
        if (saveHitSettingDialog == null) {
            saveHitSettingDialog = new RealTimeSaveHitSettingDialog(RealTimeAsrActivity.this);

        }
        saveHitSettingDialog.setListener(new RealTimeSaveHitSettingDialog.SubmitListener() {
            @Override
            public void onSave(boolean stuate) {
                if (stuate) {
                    ConfigManager.putPref("live_voice_save_pop_num_s", live_voice_save_pop_num + 1);
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);
                if (is_InternalRecording) {
                    recordManager.stop();
                    stopVoiceRecorder();
                } else {
                    stopVoiceRecorder();
                    stopAndSaveRecode();
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);
            }

            @Override
            public void onCancel(boolean stuate) {
                if (stuate) {
                    ConfigManager.putPref("live_voice_save_pop_num_s", live_voice_save_pop_num + 1);
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);

                if (is_InternalRecording) {
                    stopVoiceRecorder();
                    saveUsedTime();
                    second = 0;
                    resetView();
                    is_finsh = true;
                    recordManager.stop();
                } else {
                    stopVoiceRecorder();
                    saveUsedTime();
                    second = 0;
                    resetView();
                    Intent intent = new Intent(mActivity, RecordService.class);
                    intent.putExtra("record_cmdname", "record_stopandcansel");
                    intent.putExtra("save_recordid", recordId);
                    intent.putExtra("net_activity", "RealTimeAsrActivity");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);

                finish();
            }


        });
        // The stored count grows from the value read in initEventAndData, which is not updated
        // here, so repeated showings in one activity store the same number.
        ConfigManager.putPref("live_voice_save_pop_num_s", live_voice_save_pop_num_s + 1);
        saveHitSettingDialog.show();
    }

    /**
     * The current mode is read from the label text. The two choices only set the flag; confirming
     * applies it. Internal mode calls initRecord, which asks for screen-capture permission again,
     * and is_InternalRecording_qx is cleared so showBtnRecord waits for that permission.
     */
    private void showSoundSourcePop() {
        if (soundSourcePop == null) {
            soundSourcePop = new SoundSourcePop(RealTimeAsrActivity.this);
        }
        if (tv_source_sound.getText().toString().equals("声源：内录")) {
            is_InternalRecording = true;
            soundSourcePop.setui(1);
        } else {
            is_InternalRecording = false;
            soundSourcePop.setui(2);
        }
        soundSourcePop.setOnItemClickListener(new SoundSourcePop.OnItemClickListener() {
            @Override
            public void nAudio() {
                MobclickAgent.onEventObject(RealTimeAsrActivity.this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function","实时转写页_内录"));

                is_InternalRecording = true;
            }

            @Override
            public void allAudio() {
                MobclickAgent.onEventObject(RealTimeAsrActivity.this, "Um_Event_ASRDetailFunction", EventKeys.singleEntryMap("Um_Key_Function","实时转写页_麦克风"));

                is_InternalRecording = false;
            }

            @Override
            public void sub() {
                is_InternalRecording_qx = false;
                if (is_InternalRecording) {
                    tv_source_sound.setText("声源：内录");
                    initRecord();
                } else {
                    tv_source_sound.setText("声源：麦克风");
                }
                new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);

                soundSourcePop.dismiss();
            }
        });
        soundSourcePop.showPopupWindow();
    }

    /**
     * Trial-over prompt. It also switches the floating window to its trial-ended message.
     * Continuing in only-record mode removes the "capturing" marker and, for one package name,
     * shows the VIP entry. Closing redraws the transcript in only-record mode.
     */
    private void showVipHitDialog(String content, boolean submitVisible, boolean her, boolean zdl, String hittext) {
        if (vipHitDialog == null) {
            vipHitDialog = new LiveVipHitDialog(RealTimeAsrActivity.this);

        }
        if (re_tis != null) {
            re_tis.setVisibility(View.VISIBLE);
        }
        if (tvMsg != null) {
            strSuspendedWindos = "实时转写免费试用已结束";
            tvMsg.setText("实时转写免费试用已结束");
            tvMsg.setGravity(Gravity.CENTER);
        }
        vipHitDialog.setContent(content);
        if (AppUtils.getAppPackageName(RealTimeAsrActivity.this).equals("cn.zhixiohao.speechtotext")) {
            vipHitDialog.setHit("当前仅录音");
        } else {
            vipHitDialog.setHit("无需担心，您录音仍在继续进行");

        }
        vipHitDialog.setSubmitVisible(submitVisible);
        vipHitDialog.setHitVisible(her);
        vipHitDialog.setZdlVisible(zdl);
        vipHitDialog.setHittext(hittext);
        vipHitDialog.setListener(new LiveVipHitDialog.SubmitListener() {
            @Override
            public void onSubmit() {
                onlyRecord = true;
                String s = etResult.getText().toString();
                if (s.endsWith("（录音采集中···）")) {
                    etResult.setText(s.replace("（录音采集中···）", ""));
                }
                if (AppUtils.getAppPackageName(RealTimeAsrActivity.this).equals("cn.zhixiohao.speechtotext")) {
                    rl_govip.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onGoVip() {
                ActivityRouter.openVipCombo(RealTimeAsrActivity.this);
                vipHitDialog.dismiss();
            }

            @Override
            public void onZdl() {

            }

            @Override
            public void onClose() {
                onlyRecord = true;
                renderResults();
            }
        });
        vipHitDialog.show();
    }

    /**
     * Pages that start a file chooser return their result through onActivityResult with request
     * code 0.
     */
    private void showWebPop(String url) {
        if (webviewPop == null) {
            webviewPop = new WebviewPop(this, url);
        }

        webviewPop.setwebView(url, this, 1);
        webviewPop.showPopupWindow();
    }


    /**
     * Starts "hs" recognition: it applies the per-start options, then forces no auto-stop, DDC,
     * punctuation and utterance details. A failed stop skips the start. Clearing
     * isUpDataConsumeTime allows one consumption report when this session stops.
     */
    private void startEngineBtnClicked() {

        if (mSpeechEngine == null) {
            return;
        }
        configStartAsrParams();
        mSpeechEngine.setOptionBoolean("asr_auto_stop", false);
        mSpeechEngine.setOptionBoolean("asr_enable_ddc", true);
        mSpeechEngine.setOptionBoolean("asr_show_nlu_punctuation", true);
        mSpeechEngine.setOptionBoolean("asr_show_utterances", true);
        // Stop any running session first (2001), then start the engine (1000)
        int ret = mSpeechEngine.sendDirective(2001, "");
        if (ret != 0) {
            new StringBuilder().append("send directive syncstop failed, ").append(ret);
        } else {
            mSpeechEngine.sendDirective(1000, "");
        }
        isUpDataConsumeTime = false;
    }

    /**
     * Sends the play-or-pause toggle for the microphone recording to RecordService, together with
     * the row id.
     */
    private void startOrPauseRecode() {
        Intent intent = new Intent(mActivity, RecordService.class);
        intent.putExtra("record_cmdname", "record_play_or_pasue");
        intent.putExtra("save_recordid", recordId);
        intent.putExtra("net_activity", "RealTimeAsrActivity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }


    public static void slideUp(View targetView) {
        // 加载动画
        Animation animation = AnimationUtils.loadAnimation(targetView.getContext(), R.anim.hide_to_top);
        // 在要显示动画的时候
        targetView.startAnimation(animation);
        targetView.setVisibility(View.VISIBLE);
    }
    /**
     * Tick counter of startTimer. It is never reset here, so a resumed timer continues counting;
     * showTimerEvent ignores ticks while not recording.
     */
    private TimerTask timerTask;
    private int seconds;
    /**
     * Value of second when the current credentials were fetched. A report sends second -
     * tokenStartTime - onlyRecordTime, so only time spent recognising under those credentials is
     * counted.
     */
    private int tokenStartTime;
    /**
     * True while the floating subtitle window is shown.
     */
    public boolean isfc;
    private RelativeLayout rl_title;
    private ImageView im_finsh;
    private ImageView im_home;

    /**
     * Answers of the streaming recogniser, delivered off the main thread: each result replaces a
     * pending partial sentence at the end of the list and is rendered; an error while recording
     * leaves the recording going on alone.
     */
    private final StreamObserver streamObserver = new StreamObserver<StreamingSpeechResponse>() {
        @Override
        public void onNext(StreamingSpeechResponse response) {
            // Any answer proves the connection works, so the "hs" reconnect counter is reset as
            // well.
            errorTime = 0;
            StreamingTranscription best = response.getResult().getBestTranscription();
            if (client == null || best.getPieceCount() == 0) {
                return;
            }
            RealTimeTextBean bean = new RealTimeTextBean();
            bean.setFinal(response.getResult().getIsFinal());
            bean.setSentences(best.getTranscribedText());
            bean.setGlobalStreamId(response.getGlobalStreamId());
            // Start and end are taken from the first and last pieces, with min and max so that
            // reversed timestamps still give an ordered range. Example: pieces (1200, 1000) and
            // (4000, 4300) give 1000 to 4300 before the pauseTime shift.
            long begin = Math.min(best.getPiece(0).getBeginTimestamp(), best.getPiece(0).getEndTimestamp());
            long end = Math.max(best.getPiece(best.getPieceCount() - 1).getBeginTimestamp(),
                    best.getPiece(best.getPieceCount() - 1).getEndTimestamp());
            bean.setStart_time(Math.min(begin, end) + pauseTime);
            bean.setEnd_time(Math.max(begin, end) + pauseTime);
            if (listResult.size() > 0 && !listResult.get(listResult.size() - 1).isFinal()) {
                listResult.remove(listResult.size() - 1);
            }
            // Unlike handleSpeechAsrResult, type "1" does not force the count to 1 here; only a
            // "min,max" range draws a new one.
            if (bean.isFinal() && !TextUtils.isEmpty(bean.getSentences()) && !"0".equals(live_voice_line_feed_type)) {
                if (live_voice_line_feed_type != null && live_voice_line_feed_type.contains(",")) {
                    random_number = getRandomNumber();
                }
                bean.setSentences(addNewLine(bean.getSentences()));
            }
            listResult.add(bean);
            renderResults();
        }

        @Override
        public void onError(Throwable t) {
            t.printStackTrace();
            if (isRecording) {
                runOnUiThread(() -> showErrorDialog("网络异常，当前仅录音", String.valueOf(t.getMessage()), 0));
            }
        }

        @Override
        public void onCompleted() {
        }
    };

    /**
     * Starts a "yt" stream: it checks that credentials are present, opens the connection with the
     * Mandarin config and streamObserver, then starts the voice recorder. Audio is posted
     * separately by the recorder listeners.
     */
    private void startRecoder() {

        if (client.getDevId() <= 0) {
            showToast("请设置 Dev Id");
            return;
        }

        if (client.getAsrHost().isEmpty()) {
            showToast("请设置服务端地址");
            return;
        }

        StreamingSpeechRequest.Builder builder = StreamingSpeechRequest.newBuilder().setStreamingSpeechConfig(getStreamingConfig());
        client.buildConnection(builder, streamObserver);
        startTime1 = System.currentTimeMillis();

        startVoiceRecorder();
    }

    private void startRecord() {
        // The presenter gets both the floating-only flag and whether overlay permission is already
        // granted.
        mPresenter.checkRecordPermission(is_just_floating, checkFloatingPermission(RealTimeAsrActivity.this));
    }

    private long startTime;
    private long startTime1;
    private String token;
    /**
     * Each call makes a new Timer whose first tick runs at once and then every second on the UI
     * thread. seconds++ passes the current value and then increments it, so after ticks 0 to 9 a
     * resumed timer sends 10 next.
     */
    private void startTimer() {
        timer1 = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTimerEvent(seconds++);
                    }
                });
            }
        };
        startTime = SystemClock.elapsedRealtime();
        timer1.schedule(timerTask, 0, 1000); // 立即启动，每秒更新一次
    }

    private VoiceRecorder mVoiceRecorder;
    // The audio reaches the recogniser through the recorder's data listener and the service's
    // data events, so this recorder's own chunks are not sent again.
    private final VoiceRecorder.Callback mVoiceCallback = new VoiceRecorder.Callback() {
    };
    public CompositeDisposable stopVoiceRecorderDosable;
    /**
     * Restarts the voice recorder on an IO thread, stopping any existing one first, then sets
     * isRecording on the main thread. It does nothing in only-record mode; if start fails,
     * isRecording becomes false.
     */
    private void startVoiceRecorder() {

        // 如果仅仅是录音
        if (onlyRecord) {
            return;
        }

        CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                if (mVoiceRecorder != null) {
                    mVoiceRecorder.stop();
                    mVoiceRecorder = null;
                }
                if (mVoiceRecorder == null) {
                    mVoiceRecorder = new VoiceRecorder(RealTimeAsrActivity.this,
                            mVoiceCallback);
                }
                mVoiceRecorder.start();
                isUpDataConsumeTime = false;

                e.onNext(0);
            }
        })
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Integer>(null) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        t.printStackTrace();
                        isRecording = false;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        isRecording = true;
                    }
                }));
    }
    /**
     * Recordings under one second are refused with a toast and not saved.
     */
    private void stopAndSaveRecode() {
        if (second<1){
            showToast("录音时间太短！");
            return;
        }
        Intent cmdIntent = new Intent(mActivity, RecordService.class);
        cmdIntent.putExtra("record_cmdname", "record_stopandsave");
        cmdIntent.putExtra("net_activity", "RealTimeAsrActivity");
        cmdIntent.putExtra("save_recordid", recordId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(cmdIntent);
        } else {
            startService(cmdIntent);
        }
    }

    /**
     * Stops "hs" recognition and reports consumption once per session. Example: second 300,
     * tokenStartTime 120, onlyRecordTime 30 reports 150 seconds, then onlyRecordTime is reset.
     */
    private void stopEngineBtnClicked() {
        if (mSpeechEngine == null) {
            return;
        }

        if (mSpeechEngine != null) {
            mSpeechEngine.sendDirective(1001, "");
        }
        if (!isUpDataConsumeTime) {
            mPresenter.reportConsumeAndClear(second - tokenStartTime - onlyRecordTime, mSpeechEngineToken, langCode);
            onlyRecordTime = 0;
            isUpDataConsumeTime = true;
        }
    }
    public boolean isSwitchPart;
    /**
     * Pause path: it shows the paused view, stops the recogniser for the platform and toggles the
     * microphone service for microphone mode. Internal mode is paused by the caller. The streaming
     * client is cleared and closed, so resuming needs new credentials.
     */
    private void stopRecord() {
        setStreaming(2);
        if (langbean.getPlatform().contains("yt")) {
            stopVoiceRecorder();
        } else if (langbean.getPlatform().contains("hs")) {
            stopEngineBtnClicked();
        }
        if (!is_InternalRecording) {
            startOrPauseRecode();
        }
        //如果结束实时录音，清除历史数据
        if (client != null) {
            client.clearResult();
            client.close();
        }
    }

    /**
     * Shows the floating subtitle window (Android 6 and later only). Once overlay permission is
     * granted, the activity goes to the back, and the window copies the current transcript and
     * wires its controls. Dismissing it while a non-VIP session is only recording shows the
     * trial-over notice.
     */
    public void FloatingWindow(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    moveTaskToBack(true);
                    isfc=true;
                    EasyFloat.with(RealTimeAsrActivity.this)
                            .setLayout(R.layout.activity_suspended_window, view -> {
                                tvMsg = view.findViewById(R.id.tv_msg);
                                rl_title = view.findViewById(R.id.rl_title);
                                sl_view = view.findViewById(R.id.sl_view);
                                re_tis = view.findViewById(R.id.re_tis);
                                im_finsh = view.findViewById(R.id.im_finsh);
                                im_home = view.findViewById(R.id.im_home);
                                tvMsg.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The title bar of the window hides itself 3 s after
                                        // creation.
                                        rl_title.setVisibility(View.INVISIBLE);
                                    }
                                },3000);
                                tvMsg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A tap that isRecordingFastRepeatClick reports as a quick
                                        // repeat brings the app back to the front and closes the
                                        // window; a single tap toggles the title bar.
                                        if (isFastRepeatClick(500)){
                                            SystemHelper.setTopApp(RealTimeAsrActivity.this);
                                            EasyFloat.dismiss();
                                            tvMsg=null;
                                            return;
                                        }else {
                                            if (rl_title.getVisibility()==View.VISIBLE){
                                                rl_title.setVisibility(View.INVISIBLE);
                                            }else {
                                                rl_title.setVisibility(View.VISIBLE);
                                                rl_title.setAlpha(1);
                                            }
                                        }
                                    }
                                });
                                im_finsh.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EasyFloat.dismiss();
                                        tvMsg=null;
                                    }
                                });
                                im_home.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SystemHelper.setTopApp(RealTimeAsrActivity.this);
                                        EasyFloat.dismiss();
                                        tvMsg=null;
                                    }
                                });
                                // Copies plain text only; the colours appear with the next
                                // renderResults.
                                tvMsg.setText(etResult.getText().toString());
                                scrollDown(sl_view,2);
                            })
                            .registerCallbacks(new OnFloatCallbacks() {
                                @Override
                                public void createdResult(boolean b, @Nullable String s, @Nullable View view) {

                                }

                                @Override
                                public void dismiss() {
                                    isfc=false;
                                    if (!AppPrefs.isCurrentVip()&&onlyRecord){
                                        //非会员可以弹窗提示分段
                                        String new_data=etResult.getText().toString();
                                        etResult.setText("");
                                        etResult.setText(new_data);
                                        if (getPackageName().equals("cn.zhixiohao.speechtotext")){
                                            showAsrOverrunDialog();
                                        }else {
                                            setzd();
                                        }

                                    }
                                }

                                @Override
                                public void show(@NotNull View view) {
                                    isfc=true;
                                }

                                @Override
                                public void hide(@NotNull View view) {
                                }

                                @Override
                                public void touchEvent(@NotNull View view, @NotNull MotionEvent motionEvent) {
                                }

                                @Override
                                public void drag(@NotNull View view, @NotNull MotionEvent motionEvent) {
                                }

                                @Override
                                public void dragEnd(@NotNull View view) {
                                }
                            }).setShowPattern(ShowPattern.ALL_TIME)
                            .setMatchParent(true,false)
                            .setAnimator(new DefaultAnimator()).setGravity(8388629,0,500)
                            .show();//初始化对象，添加或显示
                }

                @Override
                public void onDenied() {
                    showToast("请开启悬浮窗权限后再进行下一步");
                }
            });
        }
    }
    /**
     * Stops the "yt" voice recorder on an IO thread, then on the main thread reports consumption
     * once, using the "yt" signature as the token. The disposable set is kept in a field and
     * reused across calls.
     */
    private void stopVoiceRecorder() {

        if (stopVoiceRecorderDosable == null) {
            stopVoiceRecorderDosable = new CompositeDisposable();
        }
        stopVoiceRecorderDosable.add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                if (mVoiceRecorder != null) {
                    mVoiceRecorder.stop();
                    mVoiceRecorder = null;
                }
                e.onNext(0);
                e.onComplete();
            }
        }).compose(RxResponseUtils.singleIoMainTransformer()).subscribeWith(new BaseObserver<Integer>(null) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dismissLoadingDialog();
                t.printStackTrace();
            }

            @Override
            public void onNext(Integer integer) {
                if (mPresenter != null && !isUpDataConsumeTime) {
                    mPresenter.reportConsumeAndClear(second - tokenStartTime - onlyRecordTime, token, langCode);
                    onlyRecordTime = 0;
                    isUpDataConsumeTime = true;
                }
            }
        }));
    }

    /**
     * Writes a snapshot of the transcript: each call inserts a new transcript row holding
     * listResult as JSON, links it to the audio row and marks that row as file type 3. Called
     * every 2 or 5 minutes by printLogs and once more by showRecodeTransTime. Errors are printed
     * and ignored.
     */
    private void updateDb() {
        try {
            RealTimeTransBean bean = new RealTimeTransBean();
            bean.setCreateTime(System.currentTimeMillis());
            // HTML escaping is off, so "<br><br>" stays literal in the JSON and can be turned into
            // "\n\n" for storage.
            String content = new GsonBuilder().disableHtmlEscaping().create().toJson(listResult).replaceAll("<br><br>","\n\n");
            bean.setTextResult(content);
            AudioFileBean item = DBAudioFileUtils.queryAudioFileByRecordId(recordId);
            bean.setFileLocalPath(item.getFileLocalPath());
            long orderId = DBRealTimeTransUtils.insertFile(bean);
            item.setSwitchTextOrderId(orderId + "");
            item.setShowStatus(1);
            item.setFileType(3);
            if (markList.size() > 0) {
                String mark = new Gson().toJson(markList);
                item.setAsrMakeTime(mark);
            }
            // 非会员超过最大时长时，会自动切断
            if (!AppPrefs.isCurrentVip() && second > try_max_time) {
                item.setSwitchPart(true);
            }
            // 翻译中有切断
            if (AppPrefs.isCurrentVip() && isSwitchPart) {
                item.setSwitchPart(true);
            }

            String refine_contentText = new Gson().toJson(listResult);
            refine_contentText = content;
            item.setContentText(refine_contentText);
            DBAudioFileUtils.updateAudioFileBean(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int count_jh;
    public int min;
    public int max;
    /**
     * Returns a value from min to max inclusive: min 2 and max 4 give a range of 3 and results 2,
     * 3 or 4. If max is below min, Random.nextInt throws because its bound must be positive.
     */
    public int getRandomNumber() {
        Random random = new Random(); // 创建一个Random对象
        int range = max - min + 1; // 计算范围大小
        int randomNumber = random.nextInt(range) + min; // 生成范围内的随机数
        return randomNumber;
    }
    /**
     * Loads the session settings after the views exist: the save-prompt counters, the paragraph
     * rule, the text size and the language list with a built-in default. It then computes the
     * limits and, in floating-only mode, starts recording at once. The line-feed pref must be "",
     * an integer, or "int,int"; anything else makes Integer.parseInt throw.
     */
    @Override
    public void initEventAndData() {
        setviewhit(rv_mark, 2);
        if (PermissionCheck.isAndroid10()) {
            tv_source_sound.setVisibility(View.VISIBLE);
        } else {
            tv_source_sound.setVisibility(View.GONE);
        }
        live_voice_save_pop_num = (int) ConfigManager.getPref("live_voice_save_pop_num", 0);
        live_voice_save_pop_num_s = (int) ConfigManager.getPref("live_voice_save_pop_num_s", 0);
        live_voice_line_feed_type = (String) ConfigManager.getPref("live_voice_line_feed_type", "");
        if (live_voice_line_feed_type.equals("")) {
            random_number = 0;
        } else if (live_voice_line_feed_type.contains(",")) {
            String[] numbers = live_voice_line_feed_type.split(",");
            min = Integer.parseInt(numbers[0]);
            max = Integer.parseInt(numbers[1]);
            // 调用方法获取随机数
            random_number = getRandomNumber();
        } else {
            // 不包含逗号，直接转换为整数
            random_number = Integer.parseInt(live_voice_line_feed_type);
        }
        // 0 means no saved choice, so the size from the layout stays.
        int text_size = (int) ConfigManager.getPref("text_size", 0);
        if (text_size != 0) {
            etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, text_size);
        }

        langlist = GetLang.setlang();
        if (langlist != null && langlist.size() > 0) {
            // The first configured language is the default; without a list a built-in "yt"
            // Mandarin language is used, with limits of 60 s per session, 3600 s lifetime and
            // 14400 s for VIP.
            langbean = langlist.get(0);
        } else {
            //初始化默认为汉语
            langbean = new liveSupportLangConfigBean.LiveSupportLang.Value();
            langbean.setOnoff("on");
            langbean.setCode_id_sole("zh");
            langbean.setPlatform("yt");
            langbean.setName("普通话");
            langbean.setIs_only_vip_use("2");
            langbean.setNotvip_live_sigle_maxtime(60);
            langbean.setNotvip_live_life_maxtime(3600);
            langbean.setVip_live_sigle_maxtime(14400);
            liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt pt = new liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt();
            liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Yt yt = new liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Yt();
            yt.setHost("stream-asr-prod.yitutech.com:50051");
            yt.setCode("zh");
            pt.setYt(yt);
            liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Hs hs = new liveSupportLangConfigBean.LiveSupportLang.Value.PlatformExt.Hs();
            hs.setCode("volcengine_streaming");
            hs.setUri("/api/v2/asr");
            hs.setAddress("wss://openspeech.bytedance.com");
            pt.setHs(hs);
            langbean.setPlatform_ext(pt);
        }
        if (langbean!=null){
            tvLang.setText(langbean.getName());
            if (langbean.getPlatform().contains("yt")) {
                langCode = langbean.getCode_id_sole();
            } else if (langbean.getPlatform().contains("hs")) {
                langCode = langbean.getCode_id_sole();
            }
        }
        initRecodeTime();

        if (is_just_floating) {
            // The click goes through onClick, so the login, network and trial checks still apply.
            ivPlayPause.performClick();
        }
        mSpeechEngine = SpeechEngineGenerator.getInstance();
        mSpeechEngine.createEngine();
    }

    private Bitmap takeScreenshot(View view) {
        Bitmap newBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        view.draw(canvas);
        return newBitmap;
    }


    /**
     * Copies the text and inserts "<br><br>" after every random_number-th sentence-ending mark,
     * half-width or full-width. count_jh persists across calls. Example with random_number 2 and
     * count 0: "好。对。是吗？" gives "好。对。<br><br>是吗？" and leaves the count at 1.
     */
    public String addNewLine(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            sb.append(c);
            if ((c == '?' || c == '？' || c == '.' || c == '。' || c == '!' || c == '！')) {
                count_jh++;
                if (count_jh >= random_number) {
                    count_jh = 0;
                    sb.append("<br><br>");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Asks the floating-window library whether overlay permission is granted.
     */
    public boolean checkFloatingPermission(Context context) {
        if (com.lzf.easyfloat.permission.PermissionUtils.checkPermission(context)) {
            return true;
        }
        return false;
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 40 dp gives 110 + 0.5 = 110.5, truncated to
     * 110.
     */
    public int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Returns "" when external storage is not mounted, when there is no files directory, or when
     * it cannot be created; otherwise it stores and returns that directory's path.
     */
    public String getDebugPath() {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File externalFilesDir = getExternalFilesDir(null);
            if (externalFilesDir == null) {
                return "";
            }
            if (!externalFilesDir.exists() && !externalFilesDir.mkdirs()) {
                return "";
            }
            mDebugPath = externalFilesDir.getAbsolutePath();
            return mDebugPath;
        }
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_time_asr_new;
    }

    // 可见高度：控件高度与其在屏幕中剩余高度的较小值
    public int getScrollViewVisibleHeight(ScrollView scrollView) {
        // Example: a 1500 px view whose top is at 800 on a 2000 px display gives min(1500, 2000 -
        // 800) = 1200.
        int height = scrollView.getHeight();
        int[] location = new int[2];
        scrollView.getLocationOnScreen(location);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return Math.min(height, size.y - location[1]);
    }

    // 将文本的可见区域限制在ScrollView的范围内后返回其高度
    public int getTextViewVisibleHeight(ScrollView scrollView, EditText editText) {
        Rect scrollRect = new Rect();
        scrollView.getHitRect(scrollRect);
        Rect textRect = new Rect();
        editText.getGlobalVisibleRect(textRect);
        // The text's on-screen rectangle is clipped to the scroll view's bounds, so only the part
        // inside the scroll view counts.
        if (textRect.top < scrollRect.top) {
            textRect.top = scrollRect.top;
        }
        if (textRect.bottom > scrollRect.bottom) {
            textRect.bottom = scrollRect.bottom;
        }
        return textRect.height();
    }

    /**
     * Seconds recorded while in only-record mode since the last consumption report; they are left
     * out of the next report and reset after it.
     */
    private int onlyRecordTime;
    /**
     * Reconnect attempts after "hs" errors 4000, 4001 or 4003; any recogniser result resets it,
     * and at 3 the error dialog is shown instead.
     */
    private int errorTime;

    @Override
    public void initToolbar() {
        // The screen stays on for the whole session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setDefaultStatusBarOverlay(this);
        changStatusDark(true);
        getBundleData();
        initView();
    }

    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new RecordPresenter();
        }
    }

    /**
     * For request 2000 with data, the granted projection is given to the recorder and the
     * permission flag is set. The play button is then clicked again, and showBtnRecord now starts
     * the internal recording instead of asking again. A refused or cancelled request starts
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2000:
                if (data != null) {
                    MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data);
                    recordManager.setMediaProjection(mediaProjection);
                    is_InternalRecording_qx = true;
                    ivPlayPause.performClick();
                }
                break;
            case 0:
                webviewPop.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that isFastRepeatClick reports within 500 ms are ignored.
        if (isFastRepeatClick(500)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_navigation_bar_left) {
            // Back button: with a display limit set and not yet reached, non-VIP users get the
            // prompt with its "don't show again" box and VIP users the plain one. Without a limit
            // everyone gets the plain prompt. In every case the prompt appears only when unsaved
            // recording time exists; otherwise the activity closes.
            if (live_voice_save_pop_num != 0 && live_voice_save_pop_num_s < live_voice_save_pop_num) {
                if (!AppPrefs.isVip()) {
                    if (!isSaveRecord && second > 0) {
                        showSaveHitSettingDialog();
                    } else {
                        finish();
                    }
                } else {
                    if (!isSaveRecord && second > 0) {
                        showSaveHitDialog();
                    } else {
                        finish();
                    }
                }
            } else {
                if (!isSaveRecord && second > 0) {
                    showSaveHitDialog();
                } else {
                    finish();
                }
            }

        } else if (id == R.id.iv_navigation_bar_right) {
            showMoreSettingPop();

        } else if (id == R.id.iv_play_pause || id == R.id.rl_base_play) {
            try {
                if (!AppPrefs.isLoggedIn()) {
                    ActivityRouter.openLogin(this);
                    return;
                }
                // Free seconds left this session; 0 or less blocks a new start for non-VIP users.
                int times = try_max_time - second;
                new StringBuilder().append("streamingState:").append(streamingState);
                // 0：未开始，1：录音中，2：已暂停
                switch (streamingState) {
                    case 0:
                        MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.paramMap("Um_Key_Function", "实时转写页_开始转写"));
                        if (!CommonUtils.isNetworkConnected()) {
                            showToast("请检查网络");
                            return;
                        }
                        // The trial check applies only when starting from state 0; a paused
                        // session can be resumed.
                        if (!(AppPrefs.isVip()) && times <= 0) {
                            if (AppUtils.getAppPackageName(this).equals("com.example.transcriber")) {
                                showVipHitDialog("开通会员无限制使用\n实时转写免费识别已结束！", false, false, true, "");
                            } else {
                                showVipHitDialog("免费试用已结束\n开通会员后继续使用", false, false, true, "");
                            }
                            return;
                        }
                        if (startTime == 0) {
                            startTime = System.currentTimeMillis();
                        }
                        startRecord();
                        break;
                    case 1:
                        // Recognition stops before the internal recorder pauses, so no audio is
                        // posted after the client is closed.
                        stopRecord();
                        new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);

                        if (is_InternalRecording) {
                            recordManager.pause();
                            pauseTimer();
                        }
                        new StringBuilder().append("is_InternalRecording=").append(is_InternalRecording);
                        la_left.cancelAnimation();
                        setviewhit(ivFloatingWindow, 2);
                        setedittext();
                        showToast("录音暂停", R.drawable.shape_toast_black, R.color.white);
                        if (getPackageName().equals("com.example.transcriber")) {
                            setviewhit(tvLang, 2);
                        } else {
                            setviewhit(tvLang, 1);
                        }
                        setviewhit(tv_source_sound, 2);

                        break;
                    case 2:
                        // Resume goes through the presenter again; showBtnRecord then resumes the
                        // internal recorder because the state is 2.
                        startRecord();
                        la_left.playAnimation();
                        showToast("录音开始", R.drawable.shape_toast_black, R.color.white);
                        if (getPackageName().equals("com.example.transcriber")) {
                            setviewhit(tvLang, 2);
                        } else {
                            setviewhit(tvLang, 1);
                        }
                        setviewhit(tv_source_sound, 2);

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!AppPrefs.isLoggedIn()) {
                ActivityRouter.openLogin(this);
            }
        } else if (id == R.id.iv_stop) {
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.paramMap("Um_Key_Function", "实时转写页_保存成功"));
            showSaveConfirmDialog();

        } else if (id == R.id.iv_save) {
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.paramMap("Um_Key_Function", "实时转写页_保存成功"));
            showSaveConfirmDialog();

        } else if (id == R.id.iv_del) {
            // 无操作

        } else if (id == R.id.ll_edit_name) {
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.paramMap("Um_Key_Function", "实时转写页_重命名"));
            showNavEditTextPopup(recordTitleName);
        } else if (id == R.id.ll_no_vip) {//开通会员
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.sourceParamMap("Um_Key_SourceEnterBuyPage",
                    "主动触发_实时转写底部会员引导"));
            ActivityRouter.openVipCombo(this);
        } else if (id == R.id.iv_bot_xx) {
            llNoVip.setVisibility(View.GONE);
        } else if (id == R.id.iv_close_hit) {
            ConfigManager.putPref("close_vip_hit_times", (int) ConfigManager.getPref("close_vip_hit_times", 0) + 1);
            llVip.setVisibility(View.GONE);
        } else if (id == R.id.iv_close_hit1) {
            ConfigManager.putPref("close_no_vip_hit_times", (int) ConfigManager.getPref("close_no_vip_hit_times", 0) + 1);
            llVip1.setVisibility(View.GONE);
        } else if (id == R.id.tv_go_record) {
            startActivity(RecordScenesActivity.class);
        } else if (id == R.id.tv_lang) {
            showLangSelectPop();
        } else if (id == R.id.iv_floating_window) {
            MobclickAgent.onEvent(this, "Zhtj_Subtitle_Click");
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.paramMap("Um_Key_Function", "实时转写页_悬浮字幕"));
            if (checkFloatingPermission(this)) {
                if (!onlyRecord) {
                    FloatingWindow();
                }
            } else {
                showHintPermissionDialog_floating();
            }
        } else if (id == R.id.tv_text_size) {
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.paramMap("Um_Key_Function", "实时转写页_字号"));

            ShowEditSizePop();
        } else if (id == R.id.tv_source_sound) {
            showSoundSourcePop();
        } else if (id == R.id.iv_source_sound) {
            // 无操作

        } else if (id == R.id.rv_mark) {
            MobclickAgent.onEventObject(this, "Um_Event_ASRDetailFunction", EventKeys.paramMap("Um_Key_Function", "实时转写页_标记"));
            setMark();
        } else if (id == R.id.tv_go_vip1) {
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.sourceParamMap("Um_Key_SourceEnterBuyPage",
                    "被动触发_实时转写中遮罩继续转写"));
            ActivityRouter.openVipCombo(this);
        } else if (id == R.id.tv_go_vip2) {
            MobclickAgent.onEventObject(this, "Um_Event_VipClick", EventKeys.sourceParamMap("Um_Key_SourceEnterBuyPage",
                    "被动触发_实时转写中遮罩开通会员"));
            ActivityRouter.openVipCombo(this);
        } else if (id == R.id.rl_govip) {
            ActivityRouter.openVipCombo(this);
        }
    }

    @Override
    public void onDestroy() {
        clearTimer();
        // Set before cleanup so that a late render does not try to auto-scroll the main view.
        isPauseOfActy = true;
        try {
            if (recordManager != null) {
                recordManager.release();
            }
            stopVoiceRecorder();
            // client is closed only when one was created. A failure here skips destroying the
            // engine, though super.onDestroy still runs in finally.
            if (client != null) {
                client.close();//Activity销毁时关闭连接
            }
            if (mSpeechEngine != null) {
                mSpeechEngine.destroyEngine();
                mSpeechEngine = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same save-prompt rules as the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            new StringBuilder().append("isRecording:").append(isRecording);
            new StringBuilder().append("isSaveRecord:").append(isSaveRecord);
            if (live_voice_save_pop_num != 0 && live_voice_save_pop_num_s < live_voice_save_pop_num) {
                if (!AppPrefs.isVip()) {
                    if (!isSaveRecord && second > 0) {
                        showSaveHitSettingDialog();
                    } else {
                        finish();
                    }
                } else {
                    if (!isSaveRecord && second > 0) {
                        showSaveHitDialog();
                    } else {
                        finish();
                    }
                }
            } else {
                if (!isSaveRecord && second > 0) {
                    showSaveHitDialog();
                } else {
                    finish();
                }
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0) {
            int grant = grantResults[0];

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        isPauseOfActy = false;
    }

    /**
     * Engine callbacks: UI work is posted with runOnUiThread. 1001 marks the start and sets the
     * time offset. 1002 reports consumption once if any text exists. 1003 carries an error as
     * JSON, 1201 a partial result and 1204 a final one.
     */
    @Override
    public void onSpeechMessage(int type, byte[] data, int len) {
        String logMessage = new String(data);
        switch (type) {
            case 1001:// 引擎启动成功回调
                new StringBuilder().append("Callback: 引擎启动成功: data: ").append(logMessage);
                isRecording = true;
                // Each engine session counts from zero, so the current recording time becomes the
                // offset for its results.
                pauseTime = second * 1000;
                break;
            case 1002:// 引擎关闭回调
                new StringBuilder().append("Callback: 引擎关闭: data: ").append(logMessage).append("======").append(onlyRecord);
                if (!onlyRecord) {
                    isRecording = false;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(etResult.getText().toString()) && mPresenter != null && !isUpDataConsumeTime) {
                            // 更新消费时长
                            new StringBuilder().append(second).append("==").append(tokenStartTime).append("==").append(onlyRecordTime);
                            mPresenter.reportConsumeAndClear(second - tokenStartTime - onlyRecordTime, mSpeechEngineToken, langCode);
                            isUpDataConsumeTime = true;
                            onlyRecordTime = 0;
                        }
                    }
                });
                break;
            case 1003: // 引擎错误回调
                new StringBuilder().append("Callback: 错误信息: ").append(logMessage);
                try {
                    JSONObject jsonObject = new JSONObject(logMessage);
                    final String err_code = jsonObject.getString("err_code");
                    if (err_code.equals("1001")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog("实时转写繁忙，请稍后再试", "错误码：" + err_code, 1001);
                            }
                        });
                    } else if (err_code.equals("4000") || err_code.equals("4001") || err_code.equals("4003")) {
                        // For these codes the credentials are fetched again after 2 s, up to three
                        // times; the fresh answer goes through showYtInfo, which rebuilds the
                        // engine. The count only grows when the delayed task runs.
                        if (errorTime < 3) {
                            new StringBuilder().append("火三正在丛连：").append(errorTime);
                            li_base.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.getYtInfo(langCode, 2);
                                    errorTime++;
                                }
                            }, 2000);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showErrorDialog("网络异常，当前仅录音", "错误码：" + err_code, Integer.parseInt(err_code));
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog("转写异常! 当前仅录音", "错误码：" + err_code, Integer.parseInt(err_code));
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This is posted through runOnUiThread like the other dialog calls.
                    runOnUiThread(() -> showErrorDialog("转写异常! 当前仅录音", logMessage, 0));
                }
                // Every engine error is written to the log file and sent as two analytics events,
                // whatever the code.
                LogUtils.writeLog(this, "火山长链接实时转写出错:\n方法：onSpeechMessage()\n错误信息=" + logMessage, "Asr");
                MobclickAgent.onEventObject(this, "Um_Event_RTT_Error", EventKeys.paramMapOf("Um_Key_Type", "实时转写火山流出错", "Um_Key_FailureReason",
                        "错误信息：" + logMessage, "token", mSpeechEngineToken));
                MobclickAgent.onEventObject(this, "Um_Event_Click_ASR_Erro", EventKeys.paramMapOf("Um_Key_Type",
                        "实时转写", "Um_Key_FailureReason", logMessage, "appname",
                        getString(R.string.app_name), "platform", "hs", "version", AppUtils.getVersionName(),
                        "user_id", AppPrefs.getUserId()));
                break;
            case 1204:// 识别最终结果回调
                new StringBuilder().append("Callback: ASR 当前请求最终结果:").append(logMessage);
                speechAsrResult(logMessage, true);
                break;
            case 1201:// 识别部分结果回调
                new StringBuilder().append("Callback: ASR 当前请求的部分结果:").append(logMessage);
                speechAsrResult(logMessage, false);
                break;
            default: {
                break;
            }
        }
    }

    /**
     * Saves the transcript snapshot every 2 minutes during the first hour, then every 5 minutes.
     * Example: 240 s saves, 3600 s saves (3600 % 300 == 0), 3660 s does not.
     */
    public void printLogs(int second) {
        if (second > 0) {
            if (second < 60 * 60) {//小于1小时
                if (second % (60 * 2) == 0) {//2分钟
                    updateDb();
                }
            } else {
                if (second % (60 * 5) == 0) {//5分钟
                    updateDb();
                }
            }
        }
    }

    public int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 自动滚动显示
     */
    public void scrollToBottom(final View scroll, final View inner) {
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            public void run() {
                // Posted so that sizes are measured after layout. The offset is clamped at 0, so
                // content shorter than the view stays at the top.
                if (scroll == null || inner == null) {
                    return;
                }
                int offset = inner.getMeasuredHeight() - scroll.getHeight();
                if (offset < 0) {
                    offset = 0;
                }

                scroll.scrollTo(0, offset);
            }
        });
    }

    public void setConvertToFormat() {
        OrderRealTimeTextNewBean bean = new OrderRealTimeTextNewBean();
        List<OrderRealTimeTextNewBean.Role> roleList = new ArrayList<>();
        OrderRealTimeTextNewBean.Role role = new OrderRealTimeTextNewBean.Role();
        role.setSpeakerId(0);
        role.setSpeakerName("说话人");
        roleList.add(role);
        bean.setRole(roleList);
        List<OrderRealTimeTextNewBean.Text> textList = new ArrayList<>();
        OrderRealTimeTextNewBean.Text text = new OrderRealTimeTextNewBean.Text();
        text.setSentences(etResult.getText().toString());
        for (RealTimeTextBean realTimeTextBean : listResult) {
        }

    }

    /**
     * 1 enables the view at full opacity; any other value disables it at half opacity. For one
     * package name, the save button's check icon also changes.
     */
    public void setviewhit(View view, int hit) {
        if (getPackageName().equals("com.example.transcriber")) {
            if (hit == 1) {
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
            if (hit == 1) {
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
    public boolean isShowHit;//是否提示vip试用提示
    public boolean isShowVipHit;//是否提示vip试用弹窗
    public boolean isShowMaxHit;//语种
    public int vipTime;//开始录音时的VIP时间



    public int volumenum;//暂停时的时间

    private YtInfoBean ytInfoBean;//录音

    private long mFinishTalkingTimestamp; //录音文件保存路径
    private PermissionApplyDialog permissionApplyHintDialog_floating;


    @Override
    public void showFlotingPersion() {
        showToast("您已拒绝浮窗权限!");
    }

    @Override
    public void showStartMyAuidoActyEvent() {
        int is_vip_time = 0;
        if (AppPrefs.isCurrentVip()) {
            is_vip_time = second;
        } else {
            //试用用户时长取试用上限和已录时长之间的最小值。
            is_vip_time = second < try_max_time ? second : try_max_time;
        }
        int VipSec = freeUsedTime > 0 && AppPrefs.isCurrentVip() ? freeUsedTime + second - vipTime : is_vip_time;
        showRecodeTransTime();
    }

    @Override
    public void showLanguageListBean(LanguageListBean bean) {
        if (bean == null) {
            LanguageConfigHelper.buildDefaultLanguageBean();
        }
    }

    /**
     * Called once recording may begin. If internal mode still lacks capture permission, it asks
     * for it and stops here. Otherwise it enables the floating and mark buttons, fetches
     * recognition credentials (index 2 for "hs", 1 for other platforms) and starts or resumes the
     * recording: internal audio directly with the timer, microphone through RecordService.
     */
    @Override
    public void showBtnRecord() {
        rl_base_play.setVisibility(View.GONE);
        ll_bottom_tool.setVisibility(View.VISIBLE);
        if (getPackageName().equals("cn.daltaro.zld.penney.voicetotext")) {
            iv_navigation_bar_left.setVisibility(View.GONE);
            tv_ui_title.setVisibility(View.GONE);
        }

        if (is_InternalRecording && !is_InternalRecording_qx) {
            fistAudio();
        } else {
            setviewhit(ivFloatingWindow, 1);
            setviewhit(rv_mark, 1);
            if (langbean.getPlatform().equals("yt")) {
                mPresenter.getYtInfo(langCode, 1);
            } else if (langbean.getPlatform().equals("hs")) {
                mPresenter.getYtInfo(langCode, 2);
            } else {
                mPresenter.getYtInfo(langCode, 1);
            }
            if (is_InternalRecording) {
                // A paused internal recording resumes into the same file and row; a fresh one
                // starts the file at currRecoderPath and creates its database row.
                if (streamingState == 2) {
                    recordManager.resume();
                    startTimer();
                } else {
                    recordManager.start(currRecoderPath);
                    setRecordingView();
                    startTimer();
                    setSaveFileInitData(System.currentTimeMillis(), recordTitleName);
                }
            } else {
                startOrPauseRecode();
            }
            la_left.setVisibility(View.VISIBLE);
            la_left.playAnimation();
            tvResultTime.setVisibility(View.VISIBLE);
            tvResultTime.setTextColor(getResources().getColor(R.color.black));
            im_default.setVisibility(View.GONE);
            tvResultNums.setVisibility(View.VISIBLE);
            if(getPackageName().equals("cn.zhixiohao.speechtotext")) {
                setviewhit(tvLang, 2);
            }else{
                setviewhit(tvLang, 1);
            }
            setviewhit(tv_source_sound, 2);

            la_play_pause.pauseAnimation();
            la_play_pause.setVisibility(View.GONE);

            volumenum = 0;
            if(AppPrefs.isCurrentVip()){
                llNoVip.setVisibility(View.GONE);
            }else{
                llNoVip.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void showClearEvent() {
        Intent serviceIntent = new Intent(mActivity, RecordService.class);
        serviceIntent.putExtra("net_activity", "RealTimeAsrActivity");
        stopService(serviceIntent);
    }

    /**
     * After login or a VIP change: VIP users lose the banners and overlay. If they were recording
     * in only-record mode, recognition restarts with new credentials, vipTime keeps the restart
     * second, and isSwitchPart flags the file as split.
     */
    @Override
    public void showLoginView() {
        super.showLoginView();
        if (vipHitDialog != null) {
            vipHitDialog.dismiss();
        }

        if (AppPrefs.isCurrentVip()) {
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.GONE);
            llVip1.setVisibility(View.GONE);
            llVip.setVisibility(View.GONE);
            if (isRecording && onlyRecord) {
                onlyRecord = false;
                if (langbean.getPlatform().equals("yt")) {
                    mPresenter.getYtInfo(langCode, 1);
                } else if (langbean.getPlatform().equals("hs")) {
                    mPresenter.getYtInfo(langCode, 2);
                } else {
                    mPresenter.getYtInfo(langCode, 1);
                }
                vipTime = second;
                isSwitchPart = true;
            }
            ll_zd.setVisibility(View.GONE);
            scrollView.setMScroll(true);
            rl_govip.setVisibility(View.GONE);
        } else {
            llVip.setVisibility(View.GONE);
            llNoVip.setVisibility(View.VISIBLE);
            llVip1.setVisibility(View.GONE);
        }
    }
    /**
     * Ends the session: it writes the transcript, records trial use, switches off recognition and
     * the floating window, posts events that refresh the file list, open the detail of recordId
     * and select tab 1, then opens the main screen and closes this one.
     */
    @Override
    public void showRecodeTransTime() {
        try {
            updateDb();
            saveUsedTime();
            onlyRecord = true;
            EasyFloat.dismiss();
            tvMsg = null;
            RxBus.getInstance().post(new UpdataAudioFileListEvent(true));
            RxBus.getInstance().post(new RealTimeDetailEvent(recordId, isShowMaxHit));
            RxBus.getInstance().post(new TabEvent(1));
            ActivityRouter.openMain(this);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
        }

    }


    /**
     * Runs every second while recording. It stores the time, counts only-record seconds and
     * triggers periodic saves. Past the hard cap it stops and saves. For a non-VIP user whose free
     * time has run out it drops to only-record and shows the notice; at the VIP limit it shows the
     * limit dialog once.
     */
    @Override
    public void showTimerEvent(int _seconds) {//记录时间
        if (!isRecording) {
            return;
        }
        second = _seconds;
        if (onlyRecord) {
            onlyRecordTime++;
        }
        tvResultTime.setText(TimeFormatUtils.formatTime(_seconds));
        printLogs(second);
        // isShowMaxHit goes with the detail event, so the next screen can tell that the cap ended
        // this session.
        if (voice_maxtime > 0 && second > voice_maxtime) {
            isShowMaxHit = true;
            if(langbean.getPlatform().contains("yt")){
                stopVoiceRecorder();
            }else if(langbean.getPlatform().contains("hs")){
                stopEngineBtnClicked();
            }
            if (is_InternalRecording) {
                recordManager.stop();
            } else {
                stopAndSaveRecode();
            }
            return;
        }
        // In only-record mode, each tick shows the stopped message in the floating window and
        // keeps the floating button disabled.
        if (onlyRecord) {
            isSwitchPart = true;
            if (re_tis != null) {
                re_tis.setVisibility(View.VISIBLE);
            }
            if (tvMsg != null) {
                tvMsg.setText(strSuspendedWindos);
                tvMsg.setGravity(Gravity.CENTER);
            }
            setviewhit(ivFloatingWindow, 2);

            EasyFloat.updateFloat("", -1, -1);

        }
        if (onlyRecord) {
            return;
        }
        // Example: try_max_time 60 at second 45 shows 15 s left. At 0 or below, the label says
        // "free for the first 60 s" when the full single-session limit applied, or "used up" when
        // the lifetime allowance had cut it shorter.
        int tryRemainTime = try_max_time - second;
        if (tryRemainTime > 0) {
            tvNoVipTime.setText(TimeUtils.getFitTimeSpan(tryRemainTime * 1000L, 0, 4));
            tvNovipHit.setText("非会员免费识别");
        } else {
            if (try_max_time == notvip_live_sigle_maxtime) {
                tvNovipHit.setText("免费识别前" + TimeUtils.getFitTimeSpan(try_max_time * 1000L, 0, 4));
            } else {
                tvNovipHit.setText("免费识别体验已用完");
            }
        }
        if (!AppPrefs.isCurrentVip() && tryRemainTime <= 0 && !onlyRecord) {
            if (vipHitDialog != null && vipHitDialog.isShow()) {
                return;
            }
            // The client is closed before stopping the recogniser, so no more audio is posted for
            // a non-VIP session past its free time.
            if (client != null) {
                client.clearResult();
                client.close();
            }
            if(isRecording){
                onlyRecord=true;
            }
            if(langbean.getPlatform().contains("yt")){
                stopVoiceRecorder();
            }else if(langbean.getPlatform().contains("hs")){
                stopEngineBtnClicked();
            }

            tvNoVipTime.setText("当前仅录音");
            SpannableString spannableString = new SpannableString("免费试用已结束，当前仅录音\n开通会员后可继续转写");
            TextColorSpan textColorSpan = new TextColorSpan(Color.RED, 0);
            spannableString.setSpan(textColorSpan, 8, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//高亮显示
            if (getPackageName().equals("cn.zhixiohao.speechtotext")) {
                showAsrOverrunDialog();
            } else {
                setzd();
            }
            if (tvMsg != null) {
                strSuspendedWindos = "免费试用已结束，当前仅录音\n开通会员后可继续转写";
            }

            // Kept so that saveUsedTime can charge this trial time even if the user becomes VIP
            // before saving.
            freeUsedTime = second;//记录录制时间
            isShowHit = false;
        }
        // Shown only while isShowVipHit is true, and cleared afterwards, so it appears at most
        // once per activity.
        if (AppPrefs.isCurrentVip() && second >= recode_max_time && isShowVipHit && !onlyRecord) {//超过VIP最大时长后，弹出弹窗提示
            showRealTimeMaxHitDialog();
            if(isRecording){
                onlyRecord=true;
            }
            if(langbean.getPlatform().contains("yt")){
                stopVoiceRecorder();
            }else if(langbean.getPlatform().contains("hs")){
                stopEngineBtnClicked();
            }

            isShowVipHit = false;
        }

    }
    @Override
    public void showRecordOpEvent(int code) {
        switch (code) {
            case 1://开始录音
                // Start: initRecorder checks free space and creates the database row.
                initRecorder();
                setStreaming(1);
                break;
            case 2://暂停录音
                setStreaming(2);
                break;
            case 3://继续录音
                setStreaming(1);
                break;
            case 4://停止
                isSaveRecord = true;
                setStopView();
                // The loading dialog stays until the service reports code 6.
                showLoadingDialog();
                break;
            case 5://保存成功
                isSaveRecord = true;
                saveUsedTime();
                second = 0;//录音时间归零
                resetView();
                break;
            case 6://保存文件信息
                dismissLoadingDialog();
                // Marks are written only when at least one exists.
                if (markList.size() > 0) {//保存打点
                    DBAudioFileUtils.complementFileInfoByRecordId(recordId, new Gson().toJson(markList));
                }
                break;
            default:
                break;

        }
    }
    @Override
    public void showRecordRealDataEvent(byte[] byteArrayData) { //实时数据
        Gson gson=new Gson();
       String deasrbeje= gson.toJson(byteArrayData);
        // The gate is the same as for internal audio: a client, active recording in state 1, and
        // no VIP prompt. Microphone audio is posted here only on devices that fail the Android 10
        // check; the others post from the recorder listener in initRecordEvent.
        if (client == null || !isRecording || streamingState !=1) {
            return;
        }
        if (vipHitDialog != null && vipHitDialog.isShow()) {
            return;
        }
        if (!PermissionCheck.isAndroid10() && (!onlyRecord)) { //只有不是android10流程时才在此处进行实时转写
            if (!is_InternalRecording) {
                client.postAudio(byteArrayData);//输入数据到接口
            }
        }
        tmpData = byteArrayData;//记录实时数据
        tmpTime = System.currentTimeMillis();//记录当前时间

    }

    @Override
    public void showRecordServiceAccidentKillEvent() {
        setStopView();
    }
    /**
     * Credentials have arrived. For "yt" the shared client is configured and the stream started;
     * for "hs" (only when not in only-record mode) the old engine is destroyed and a new one
     * built, which starts recognition once initialised. Both add the "capturing" marker, and the
     * floating-only launch opens its window once.
     */
    @Override
    public void showYtInfo(YtInfoBean ytInfo) {
        Gson gson=new Gson();
        String deasrbeje= gson.toJson(ytInfo);
        ytInfoBean = ytInfo;


        if(langbean.getPlatform().equals("yt")) {
            client = RealTimeAsrClient.getInstance();
            client.setDevId(ytInfoBean.getDev_id());
            client.setSignature(ytInfoBean.getSignature());
            client.setTimestamp(ytInfoBean.getRequest_timestamp());
            client.setAsrHost(langbean.getPlatform_ext().getYt().getHost());
            // The offset is set before the stream opens so that the first result already aligns
            // with the recording clock; tokenStartTime marks where consumption for these
            // credentials begins.
            pauseTime = second * 1000;
            startRecoder();
            tokenStartTime = second;
            token = ytInfoBean.getSignature();
            llVip1.setVisibility(View.GONE);
            if (!onlyRecord && !etResult.getText().toString().endsWith("（录音采集中···）")) {
                etResult.append("（录音采集中···）");
            }
        }else if(langbean.getPlatform().equals("hs")) {
            if (onlyRecord) {
                return;
            }
            if (!onlyRecord && !etResult.getText().toString().endsWith("（录音采集中···）")) {
                etResult.append("（录音采集中···）");
            }
            //开始之前，销毁现有引擎
            if (mSpeechEngine != null) {
                mSpeechEngine.destroyEngine();
                mSpeechEngine = null;
            }

            mSpeechEngineAppid = ytInfoBean.getAppid();
            mSpeechEngineToken = ytInfoBean.getSignature();
            tokenStartTime = second;
            initEngine();
        }
        if (is_just_floating) {
            is_just_floating = false;
            if (!onlyRecord) {
                FloatingWindow();
            }
        }
    }
    /**
     * Credential failure. Code -99, and any message saying the free time is used up, marks this
     * platform's lifetime trial as fully used by storing its lifetime limit. Example: a limit of
     * 3600 stores 3600, so the next initRecodeTime gives try_max_time 0.
     */
    @Override
    public void showYtInfoError(int code, String message) {

        MobclickAgent.onEventObject(this, "Um_Event_Click_ASR_Erro", EventKeys.toMap("Um_Key_Type", "录音速记", "Um_Key_FailureReason", message));
        AppUtils3.writeLog(this, "调用后台接口实时转写出错:\n方法：showYtInfoError()\ncode=" + code + "\nmessage=" + message, "Asr");

        if (code == -99) {
            if (!AppPrefs.isCurrentVip()) {
                showVipHitDialog("免费试用已结束\n开通会员后继续使用", false, false, true, "");
            } else {
                showErrorDialog("实时转写繁忙，请稍后再试", "错误码：" + code, code);
            }
            int is_vip_time = langbean.getNotvip_live_life_maxtime();
            if(langbean.getPlatform().equals("yt")) {
                ConfigManager.putPref("try_used_live_time_yt", is_vip_time);
            }else if(langbean.getPlatform().equals("hs")) {
                ConfigManager.putPref("try_used_live_time_hs", is_vip_time);
            }

        } else {
            showErrorDialog("实时转写异常，当前仅录音", "错误码：" + code, code);
            if (message.contains("免费转写时长已耗尽")) {
                if (AppUtils.getAppPackageName(this).equals("cn.zhixiohao.speechtotext")) {
                    showVipHitDialog("开通会员无限制使用\n实时转写免费识别已结束！", true, true, false, "");
                } else {
                    showVipHitDialog("免费试用已结束\n开通会员后继续使用", false, false, true, "");
                }
                try_max_time = 0;
                tvNoVipTime.setText("");
                tvNovipHit.setText("免费识别体验已用完");
                int is_vip_time = langbean.getNotvip_live_life_maxtime();
                if(langbean.getPlatform().equals("yt")) {
                    ConfigManager.putPref("try_used_live_time_yt", is_vip_time);
                }else if(langbean.getPlatform().equals("hs")) {
                    ConfigManager.putPref("try_used_live_time_hs", is_vip_time);
                }
            }
        }

    }



    /**
     * The dialog is created once; its button opens the floating window unless the session is only
     * recording.
     */
    public void showHintPermissionDialog_floating() {
        if (permissionApplyHintDialog_floating == null) {
            permissionApplyHintDialog_floating = new PermissionApplyDialog(RealTimeAsrActivity.this, PermissionDefinitions.floatingWindowPermissionList());
        }
        permissionApplyHintDialog_floating.setRightButtonText("去开启");
        permissionApplyHintDialog_floating.setOnDialogClickListener(() ->
                showFloatingWindowIfNotOnlyRecord());
        permissionApplyHintDialog_floating.show();
    }



    /**
     * Engine results arrive off the UI thread, so parsing and rendering are posted to it; any
     * result ends the reconnect count.
     */
    public void speechAsrResult(String s, boolean b) {//处理返回的内容
        if(errorTime!=0){
            errorTime = 0;
        }
        //停录音取回字符串 耗时(ms)
        if (b && mFinishTalkingTimestamp > 0) {
            long endTime = System.currentTimeMillis();
            mFinishTalkingTimestamp = 0;
        }
            runOnUiThread(() -> {
            handleSpeechAsrResult(s);
        });
    }

    /**
     * Connects the stream recorder to the engine, hides an earlier error banner on the UI thread
     * and starts recognition at once.
     */
    public void speechEnginInitucceeded() {//初始化引擎成功，可以开始录音了
        if (mSpeechEngine == null) {
            return;// 未初始化
        }
        mStreamRecorder.SetSpeechEngine("ASR", mSpeechEngine);//设置实时录音与引擎
        runOnUiThread(() -> onSpeechEngineInitSucceededUi());//初始化引擎成功
        startEngineBtnClicked();
    }

    public void speechEngineInitFailed(String s) {//初始化引擎失败
        new StringBuilder().append("引擎初始化失败: ").append(s);

        runOnUiThread(() -> onSpeechEngineInitFailedUi(s));//引擎建立失败
    }

    /** The engine is ready: the error banner of an earlier failure goes. */
    private void onSpeechEngineInitSucceededUi() {
        if (re_tis != null) {
            re_tis.setVisibility(View.GONE);
        }
    }

    /** Recognition can't start; the recording goes on alone, as after an engine error. */
    private void onSpeechEngineInitFailedUi(String msg) {
        showErrorDialog("转写异常! 当前仅录音", msg, 0);
    }
    public int nums;

    /**
     * Posts the work to the UI thread because view updates must run there; resultsText must be
     * non-null before this runs.
     */
    private void renderResults(RealTimeTextBean realTimeTextBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no text yet, rebuild it from all final sentences collected so far
                    if (TextUtils.isEmpty(resultsText)) {
                        for (RealTimeTextBean realTimeTextBean : listResult) {
                            if (realTimeTextBean.isFinal()) {
                                resultsText.append(realTimeTextBean.getSentences());
                            }
                        }
                    } else {
                        resultsText.append(realTimeTextBean.getSentences());
                    }
                    etResult.setText(resultsText.toString());
                    if (tvMsg != null) {
                        tvMsg.setText(resultsText.toString());
                        scrollDown(sl_view, 2);
                    }

                    // While recognition runs, the "capturing" marker follows the text; the next
                    // setText replaces it, so it never builds up.
                    if (!onlyRecord && isRecording) {
                        etResult.append("（录音采集中···）");
                        if (tvMsg != null) {
                            tvMsg.append("（录音采集中···）");
                        }
                    }
                    nums = nums + realTimeTextBean.getSentences().length();
                    if (mnums != 0) {
                        tvResultNums.setText(mnums + "字");
                    }
                    scrollDown(scrollView, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showYtInfoHc(YtInfoBean ytInfoBean, int index) {

    }

    @Override
    public void showSupportLang(List<SupportLanguageBean> languageBeans) {

    }

    @Override
    public void showTextToken(TtsTokenBean ttsTokenBean, int code) {

    }


    @Override
    public void showNodeDetail(NodeDetail nodeDetail) {
        // Opening the node detail is left to the shared helper.
        RealTimeAsrHelper.openNodeDetail(this, nodeDetail);
    }

    @Override
    public void showRecordDataEvent(byte[] bytes) {

    }

    @Override
    public void showVolumeEvent(int index) {


    }

}
