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
import task.TaskUtils;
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

import contract.RealTimeAsrContract;

import application.AppContext;

import audio.AudioRecordManager;

public class RealTimeAsrActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener, SpeechEngine.SpeechListener {
    private String mDebugPath;

    private final int [] mAsrScenarioTypeArray;
    private boolean is_just_floating; //是否是只显示浮窗 , 不显示activity
    private EditText etResult;
    private boolean is_InternalRecording;  //是否调用系统录音
    public boolean onlyRecord;
    private boolean isRecording;
    public byte[] tmpData;
    public long tmpTime;
    public int recode_max_time;
    private int notvip_live_sigle_maxtime;
    public int try_max_time;
    public boolean isTryUsedOut;
    private int voice_maxtime;
    private int streamingState;
    private RealTimeAsrClient client;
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
    public static String keyWordSub;
    private String mSpeechEngineAppid;
    private String mSpeechEngineToken;

    private Timer timer1;


    /**
     * The popup is created lazily and reused. Each size choice is stored under "text_size" and
     * applied at once in sp: 16, 22 or 28.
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
    /**
     * The timer is cancelled and nulled so that a repeat call is harmless.
     */
    private void clearTimer(){
        if(timer1 != null){
            timer1.cancel();
            timer1 = null;
        }
    }

    /**
     * A missing extras bundle leaves is_just_floating false, so the activity is shown.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            is_just_floating = bundle.getBoolean("is_just_floating", false);


        }
    }
    private void initRecorder() {
        if (Build.VERSION.SDK_INT >= 18) {
            long externalAvailableBytes = StorageStats.getExternalAvailableBytes();
            // Below 524288000 bytes (500 MiB) of free external storage the user is warned and the
            // record service is given a time cap, so a long session is saved before the disk fills
            // up.
            if (externalAvailableBytes < 524288000L) {
                showToast("您的内存空间不多，录制过程中如内存不足将会自动保存！");
                Intent serviceIntent = new Intent(mActivity, RecordService.class);
                serviceIntent.putExtra("record_cmdname", "cmdname_set_record_maxtime");
                serviceIntent.putExtra("net_activity", "RealTimeAsrActivity");
                // The cap in seconds assumes 1.572864E08 bytes (150 MiB) per hour of audio. For
                // example, 300 MiB free gives 300 / 150 * 3600 = 7200 seconds. Integer-valued
                // storage is divided as float, so small sizes round down to whole seconds.
                serviceIntent.putExtra("record_maxtime", (long) (externalAvailableBytes / 1.572864E08F * 3600.0f));
                // From Android 8 on, a background start must be a foreground service start, or the
                // platform rejects it.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    startService(serviceIntent);
                }
            }
            setSaveFileInitData(System.currentTimeMillis(), recordTitleName);
        }
    }
    private boolean is_finsh;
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
        // The service is started before the manager is initialised. The format, 16-bit PCM
        // encoding and 16 kHz sample rate are all set before any recording begins.
        recordManager.init(AppContext.getApp(), true);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
        // The file name is derived from a freshly generated id, so each session writes to a new
        // file under the app data directory.
        currRecoderPath = AppStoragePaths.getAppDataDir() + AuthCode.encode(AppUtils2.generateUniqueId())+ ".mp3";

        initRecordEvent();
        fistAudio();
    }

    private void initRecordEvent() {
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                new StringBuilder().append("onStateChange==").append(state.name());
                switch (state) {
                    case RECORDING:
                        // 1 marks recording and 2 marks paused. The data listener checks this
                        // value before forwarding audio.
                        streamingState = 1; // recording
                        setRecordingView();
                        break;
                    case FINISH:
                        if (is_InternalRecording){
                            new StringBuilder().append("录音文件1： ").append(currRecoderPath);
                            // When the session ends as a discard, the audio file and its database
                            // row are removed off the main thread.
                            if (is_finsh){
                                TaskUtils.execute(() -> {
                                    FileUtils.delete(currRecoderPath);
                                    DBAudioFileUtils.delFileByRecordId(recordId);
                                    SharedPrefsWriter.apply();
                                    showToast(getString(R.string.toast_del));
                                });
                            }else {
                                // Otherwise the recording is kept. The view, timer and voice
                                // recorder are stopped, the file is saved, and preferences are
                                // flushed before the recording service is stopped.
                                isSaveRecord = true;
                                setStopView();
                                pauseTimer();

                                showLoadingDialog();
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
        recordManager.setRecordDataListener(new DataListener() {
            @Override
            public void onData(byte[] data) {
                new StringBuilder().append("data： ").append(new Gson().toJson(data));
                if (client != null) {
                    // Audio is forwarded only while the recorder reports RECORDING (streamingState
                    // 1). Paused chunks are dropped.
                    if (isRecording && streamingState == 1){
                        // While the VIP prompt is showing, chunks are discarded entirely and the
                        // last-data timestamp is not refreshed.
                        if (vipHitDialog!=null&&vipHitDialog.isShow())
                            return  ;
                        // Streaming to the client happens only on Android 10 and above. In
                        // record-only mode nothing is sent, but the last chunk and its time are
                        // still kept.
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
        if (langbean.getPlatform().equals("yt")){
            try_used_live_time= (int) ConfigManager.getPref("try_used_live_time_yt", 0);
        }else if (langbean.getPlatform().equals("hs")){
            try_used_live_time= (int) ConfigManager.getPref("try_used_live_time_hs", 0);
        }
        new StringBuilder().append("try_used_live_time:").append(try_used_live_time);
        // The single-session limit is shortened to whatever remains of the lifetime trial. For
        // example, a lifetime of 600 s with 500 s used and a session limit of 300 s gives 100 s,
        // and the trial is marked as used out. The usage counter is read per platform ("yt" or
        // "hs"). Any other platform reads as 0 used.
        if (live_try_maxtime - try_used_live_time<try_max_time){
            try_max_time = live_try_maxtime - try_used_live_time;
            isTryUsedOut = true;
        }
        // try_max_time is in seconds, so it is scaled to milliseconds for the formatter.
        tvNoVipTime.setText(TimeUtils.getFitTimeSpan(try_max_time * 1000L, 0L,4));
        // A lifetime already used up makes the remaining time zero or negative. The time label is
        // then cleared instead of showing a non-positive span.
        if(try_max_time <= 0){
            tvNoVipTime.setText("");
            tvNovipHit.setText("免费识别体验已用完");
        }
    }

    private LiveVipHitDialog vipHitDialog;
    private TextView tvNoVipTime,tvNovipHit;
    private void initEngine() {
        // The engine instance is created only once and reused on later calls. Environment
        // preparation must run before initEngineInternal.
        if (mSpeechEngine == null) {
            mSpeechEngine = SpeechEngineGenerator.getInstance();
            mSpeechEngine.createEngine();
        }
        mDebugPath = getDebugPath();
        mStreamRecorder = new SpeechStreamRecorder();
        // 初始化 settings
        mSettings = new Settings();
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
    private void initEngineInternal() {
        // Engine options must be set and the context attached before initEngine. A non-zero return
        // aborts, and the listener is never registered in that case.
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
    private void configInitParams() {
        if (mSpeechEngine == null) return;

        mSpeechEngine.setOptionString("engine_name", "asr");
        mSpeechEngine.setOptionString("uid", AppPrefs.getUserId());

        // 录音音频来源设置
        mSpeechEngine.setOptionString("recorder_data_source_type", "Recorder");

        // Stream input at a rate other than 16000 Hz turns on the engine's resampler with the
        // stream's real rate, because recognition expects 16 kHz.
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
        // A server address and uri from the language config override the built-in defaults. Each
        // part of the chain is null-checked.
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

        // The scenario is always taken from index 1 of the scenario array, whatever the setting
        // item selects.
        int asr_scenario_type = mAsrScenarioTypeArray[1];

        mSpeechEngine.setOptionInt("asr_scenario", asr_scenario_type);

        sb = new StringBuilder();
        sb.append("Aed resource path: ").append("android_asset://aed");

        mSpeechEngine.setOptionString("aed_resource_path", "android_asset://aed");
        // Results are requested as "single" here, regardless of the result-type setting.
        mSpeechEngine.setOptionString("asr_result_type", "single");

    }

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
     * The hot-word and keyword lists are rebuilt empty on each call. The replacement rule is added
     * only when a substitute text exists and keywords are present. Audio is declared as 16 kHz to
     * match the recorder.
     */
    private StreamingSpeechConfig getStreamingConfig() {
        hotWords = new ArrayList<>();
        keyWords = new ArrayList<>();
        WordsReplace wordsReplace = WordsReplace.newBuilder().build();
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

    private void fistAudio() {

        // The system audio source needs the user's screen-capture consent. The returned intent is
        // launched with request code 2000 so its result can be told apart.
        recordManager.setSource(RecordConfig.SOURCE_SYSTEM);
        mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 2000);

    }

}
