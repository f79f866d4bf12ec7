package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.content.Intent;
import android.media.AudioFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter2.RecordPresenter;

import app.prefs.SharedPrefsWriter;

import app.audio.recording.DataListener;
import app.audio.recording.RecordStateListener;
import app.audio.recording.SoundSizeListener;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.AppStoragePaths;
import app.util.AppUtils2;
import contract.RealTimeAsrContract;
import app.AppContext;
import recorder.AudioRecordManager;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.client.RealTimeAsrClient;
import cn.misatix.imagetotext.module_real_time_asr.speech.AudioConfig;
import cn.misatix.imagetotext.module_real_time_asr.speech.SpeechConfig;
import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingSpeechConfig;
import cn.misatix.imagetotext.module_real_time_asr.speech.WordsReplace;
import cn.misatix.imagetotext.module_real_time_asr.utils.SettingItem;
import cn.misatix.imagetotext.module_real_time_asr.utils.Settings;
import cn.misatix.imagetotext.module_real_time_asr.utils.SpeechStreamRecorder;
import com.blankj.utilcode.util.f1_2;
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

public class RealTimeAsrTActivity extends BaseActivity<RecordPresenter>
        implements RealTimeAsrContract.RealTimeAsrView
        , View.OnClickListener
        , SpeechEngine.SpeechListener {

    //相关配置
    private int streamingState = 0;
    private SpeechStreamRecorder mStreamRecorder;
    private SpeechEngine mSpeechEngine;
    private final int[] mAsrScenarioTypeArray;
    public Settings mSettings;
    private List<String> hotWords;


    private String mDebugPath; // 调试路径
    private String mSpeechEngineAppid;
    private String mSpeechEngineToken;
    public static String keyWordSub;

    private List<String> keyWords;

    private RealTimeAsrClient client;

    private final AudioRecordManager recordManager = AudioRecordManager.getInstance();
    private boolean isRecording = false;
    private boolean isSaveRecord = false;

    private int notvip_live_sigle_maxtime;//非vip每次直播的最大试用时间
    private int voice_maxtime;//普通语音文件最大试用时间


    public boolean isTryUsedOut;

    private liveSupportLangConfigBean.LiveSupportLang.Value langbean;


    //最大录音时长
    public int recode_max_time;
    //最大试用时长
    public int try_max_time;

    public int volume_num;

    private RelativeLayout rl_sound_size;
    private TextView tv_sound_size;
    private TextView tvNoVipTime;
    private TextView tvNovipHit;

    /**
     * 初始化参数
     */
    private void configInitParams() {
        // Every option call needs a created engine, so nothing is configured without one.
        if(mSpeechEngine == null){
            return;
        }

        mSpeechEngine.setOptionString("engine_name", "asr");

        mSpeechEngine.setOptionString("uid", AppPrefs.getUserId());

        mSpeechEngine.setOptionString("recorder_data_source_type", "Stream");

        if (mSettings.getOptionsValue(R.string.config_recorder_type, this)
                .equals("Stream")) {
            // The engine expects 16000 Hz. A stream at another rate, such as 44100, turns on
            // resampling with the real rate passed in.
            if (mStreamRecorder.GetStreamSampleRate() != 16000) {
                mSpeechEngine.setOptionBoolean("enable_resampler", true);
                mSpeechEngine.setOptionInt("custom_sample_rate",
                        mStreamRecorder.GetStreamSampleRate());

            }
        }

        String asr_address =
                "wss://openspeech.bytedance.com";
        new StringBuilder().append("Current address: ").append(asr_address);
        // The address from langbean's hs config wins when the whole chain is present. Otherwise
        // the built-in address is used.
        if (langbean != null && langbean.getPlatform_ext() != null && langbean.getPlatform_ext().getHs() != null && langbean.getPlatform_ext().getHs().getAddress() != null) {
            mSpeechEngine.setOptionString("asr_address",
                    langbean.getPlatform_ext().getHs().getAddress());
        }else {
            mSpeechEngine.setOptionString("asr_address",
                    asr_address);
        }

        String asr_uri = "/api/v2/asr";
        new StringBuilder().append("Current uri: ").append(asr_uri);

        // Same fallback rule as the address: the configured uri if present, otherwise the default
        // path.
        if (langbean != null && langbean.getPlatform_ext() != null && langbean.getPlatform_ext().getHs() != null && langbean.getPlatform_ext().getHs().getUri() != null) {
            mSpeechEngine.setOptionString("asr_uri",
                    langbean.getPlatform_ext().getHs().getUri());
        }else {
            mSpeechEngine.setOptionString("asr_uri",
                    asr_uri);
        }


        mSpeechEngine.setOptionString("appid",
                mSpeechEngineAppid);
        mSpeechEngine.setOptionString("token",
                mSpeechEngineToken);

        // Unlike address and uri, the cluster has no fallback here. It is always read from
        // langbean's hs config.
        String asr_cluster = langbean.getPlatform_ext().getHs().getCode();

        new StringBuilder().append("Current cluster: ").append(asr_cluster);
        mSpeechEngine.setOptionString("asr_cluster",
                asr_cluster);

        // The scenario is always taken from index 1 of the array, not from the registered scenario
        // setting.
        int asr_type = mAsrScenarioTypeArray[1];
        mSpeechEngine.setOptionInt("asr_scenario",
                asr_type);


        String aed_resource_path = "android_asset://aed";

        new StringBuilder().append("Aed resource path: ").append(aed_resource_path);
        mSpeechEngine.setOptionString("aed_resource_path",
                aed_resource_path);

        mSpeechEngine.setOptionString("asr_result_type",
                "single");

    }

    /*
     * 开始识别参数
     */
    private void configStartAsrParams() {

        // Without an engine these options have nowhere to go.
        if(mSpeechEngine == null){
            return;
        }

        mSpeechEngine.setOptionBoolean("asr_enable_ddc",
                mSettings.getBoolean(R.string.config_asr_enable_ddc));

        mSpeechEngine.setOptionBoolean("asr_enable_itn",
                mSettings.getBoolean(R.string.config_asr_enable_itn));

        mSpeechEngine.setOptionBoolean("asr_show_nlu_punctuation",
                mSettings.getBoolean(R.string.config_asr_enable_nlu_punctuation));

        // Only the "File" recorder type reads input from the debug directory. "Stream" needs no
        // recorder file.
        if (!mSettings.getOptionsValue(R.string.config_recorder_type, this)
                .equals("Stream")) {
            if (mSettings.getOptionsValue(R.string.config_recorder_type, this)
                    .equals("File")) {
                // 从调试目录下的音频文件输入
                String filePath = mDebugPath + "/asr_rec_file.pcm";
                new StringBuilder().append("输入的音频文件路径: ").append(filePath);
                mSpeechEngine.setOptionString("recorder_file",
                        filePath);
            }
        }
    }

    // 标记是否为纯录音
    private boolean onlyRecord;
    /**
     * Builds the streaming request config: Mandarin, general scene, 16000 Hz audio, plus the
     * keyword and hot-word lists.
     */
    private StreamingSpeechConfig getStreamingConfig() {
        hotWords = new ArrayList<>();

        keyWords = new ArrayList<>();

        WordsReplace replace = WordsReplace.newBuilder().build();
        // The replace rule is built only when a substitute exists and there are keywords. Each
        // keyword maps to the same keyWordSub.
        if (null != keyWordSub && keyWords.size() > 0) {
            replace = WordsReplace.newBuilder()
                    .addAllKeywords(keyWords)
                    .addAllReplace(new ArrayList<>(
                            Collections.nCopies(keyWords.size(), keyWordSub)))
                    .build();
        }


        SpeechConfig speechConfig = SpeechConfig.newBuilder()
                .setDisablePunctuation(false)
                .setLang(SpeechConfig.Language.MANDARIN)
                .setScene(SpeechConfig.Scene.GENERALSCENE)
                .setRecognizeTypeValue(0)
                .addAllKeyWords(keyWords)
                .addAllCustomWord(hotWords)
                .setWordsReplace(replace)
                .build();
        // 16000 Hz matches the rate set for the recorder in initRecord.
        AudioConfig audioConfig = AudioConfig.newBuilder()
                .setSampleRate(16000)
                .build();
        return StreamingSpeechConfig.newBuilder()
                .setSpeechConfig(speechConfig)
                .setAudioConfig(audioConfig)
                .build();
    }


    /**
     * With no extras, is_just_floating keeps its default of false.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            is_just_floating = bundle.getBoolean("is_just_floating", false);
        }
    }


    private boolean is_just_floating;

    private boolean is_InternalRecording;
    private void initEngine() {

        // An existing engine is reused; a new one is created only when none exists.
        if (mSpeechEngine == null) {
            mSpeechEngine = SpeechEngineGenerator.getInstance();
            mSpeechEngine.createEngine();
        }

        // 获取调试路径
        mDebugPath = getDebugPath();

        mStreamRecorder = new SpeechStreamRecorder();
        mSettings = new Settings();

        // 配置每个选项的展示项和默认值（类型：0 标题，1 开关，2 数字，3 文本，4 选项）
        mSettings.register(Arrays.asList(
                new SettingItem(0,
                        R.string.common_setting_title, null, R.string.no_hint),
                new SettingItem(3,
                        R.string.config_app_id, mSpeechEngineAppid, R.string.app_id_setting_hint),
                new SettingItem(3,
                        R.string.config_token, mSpeechEngineToken, R.string.token_setting_hint),
                new SettingItem(3, R.string.config_cluster,
                        "volcengine_streaming_en", R.string.cluster_setting_hint),
                new SettingItem(3, R.string.config_address,
                        "wss://openspeech.bytedance.com", R.string.address_setting_hint),
                new SettingItem(3, R.string.config_uri,
                        "/api/v2/asr", R.string.uri_setting_hint),
                new SettingItem(1, R.string.config_get_volume,
                        false, R.string.no_hint),
                new SettingItem(4,
                        R.string.config_recorder_type,
                        new SettingItem.Options(R.array.recorder_type, 0),
                        R.string.no_hint),
                new SettingItem(2, R.string.config_recorder_preset,
                        1, R.string.no_hint),
                new SettingItem(1,
                        R.string.config_disable_recorder_reuse,
                        false, R.string.no_hint),
                new SettingItem(2,
                        R.string.config_vad_max_speech_duration,
                        15000, R.string.no_hint),
                new SettingItem(4, R.string.config_resource_location,
                        new SettingItem.Options(R.array.resource_location, 1), R.string.no_hint),
                new SettingItem(0, R.string.asr_setting_title,
                        null, R.string.no_hint),
                new SettingItem(4, R.string.config_asr_scenario_type,
                        new SettingItem.Options(R.array.asr_scenario_type, 0), R.string.no_hint),
                new SettingItem(1, R.string.config_asr_rec_save,
                        false, R.string.no_hint),
                new SettingItem(1, R.string.config_asr_enable_ddc,
                        false, R.string.no_hint),
                new SettingItem(1, R.string.config_asr_enable_itn,
                        false, R.string.no_hint),
                new SettingItem(1, R.string.config_asr_enable_nlu_punctuation,
                        true, R.string.no_hint),
                new SettingItem(1, R.string.config_asr_keep_recording,
                        false, R.string.no_hint),
                new SettingItem(3, R.string.config_asr_hotwords,
                        "{\"hotwords\":[{\"word\":\",\"scale\":\"2.0\"}]}",
                        R.string.asr_hotwords_hint),
                new SettingItem(2,
                        R.string.config_asr_vad_start_silence_time,
                        0, R.string.no_hint),
                new SettingItem(2,
                        R.string.config_asr_vad_end_silence_time,
                        0, R.string.no_hint),
                new SettingItem(3,
                        R.string.config_asr_vad_mode, "", R.string.no_hint),
                new SettingItem(4,
                        R.string.config_asr_result_type,
                        new SettingItem.Options(R.array.asr_result_type, 0), R.string.no_hint)
        ));

        // The environment is prepared before initEngineInternal, because initEngine runs there.
        SpeechEngineGenerator.PrepareEnvironment(getApplicationContext(), getApplication());

        new StringBuilder().append("当前调试路径：").append(mDebugPath);

        initEngineInternal();
    }

    private void initEngineInternal() {

        if(mSpeechEngine == null){
            return;
        }

        new StringBuilder().append("SDK 版本号: ").append(mSpeechEngine.getVersion());

        // 传递 option 参数
        configInitParams();

        // 其它设置参数
        mSpeechEngine.setContext(this);

        // Any nonzero return is a failure. In that case the listener is never set and the success
        // callback never fires.
        int ret = mSpeechEngine.initEngine();

        // 引擎初始化失败，处理错误
        if (ret != 0) {
            String err = "初始化失败，返回值: " + ret;
            speechEngineInitFailed(err);
            return;
        }

        // 设置消息监听器
        mSpeechEngine.setListener(this);

        speechEnginInitucceeded();

    }


    private void initRecodeTime(){


        new StringBuilder().append("langbean:").append(new Gson().toJson(langbean));

        // Session limits come only from langbean, so it must be set before this runs.
        recode_max_time = langbean.getVip_live_sigle_maxtime();
        new StringBuilder().append("recode_max_time:").append(recode_max_time);

        notvip_live_sigle_maxtime = langbean.getNotvip_live_sigle_maxtime();
        try_max_time = notvip_live_sigle_maxtime;
        new StringBuilder().append("try_max_time:").append(try_max_time);

        voice_maxtime = (int) ConfigManager.getPref("voice_maxtime", 0);
        new StringBuilder().append("voice_maxtime:").append(voice_maxtime);

        //全局剩余试用时间


        int live_try_maxtime = langbean.getNotvip_live_life_maxtime();
        new StringBuilder().append("live_try_maxtime:").append(live_try_maxtime);
        int try_used_live_time = 0;
        // Used trial time is stored per platform under separate keys, so "yt" and "hs" time are
        // counted independently. Any other platform counts as 0 used.
        if (langbean.getPlatform().equals("yt")) {
            //已使用的试用时间
             try_used_live_time = (int) ConfigManager.getPref("try_used_live_time_yt", 0);

        } else if (langbean.getPlatform().equals("hs")) {
            //已使用的试用时间

             try_used_live_time = (int) ConfigManager.getPref("try_used_live_time_hs", 0);
        }

        new StringBuilder().append("try_used_live_time:").append(try_used_live_time);

        // Trial time left across all sessions is the lifetime cap minus what this platform has
        // already used. For example, a cap of 600 with 450 used leaves 150. If the per-session
        // limit is 300, try_max_time drops to 150 and isTryUsedOut is set.
        int surplus =  Integer.valueOf(live_try_maxtime).intValue() -  Integer.valueOf(try_used_live_time).intValue();

        if(surplus<try_max_time){
            try_max_time = surplus;
            isTryUsedOut = true;
        }
        // try_max_time is in seconds. It is multiplied by 1000 because the formatter takes
        // milliseconds.
        tvNoVipTime.setText(f1_2.t(try_max_time * 1000L,0,4));

        // Zero or negative means the lifetime trial is exhausted. The time label is cleared and
        // the used-up hint is shown instead.
        if (try_max_time <= 0) {
            tvNoVipTime.setText("");
            tvNovipHit.setText("免费识别体验已用完");

        }




    }


    /**
     * 设置录音参数
     */
    private void initRecord() {
        // The recorder is set to MP3, mic input, 16-bit mono PCM at 16000 Hz. This matches the
        // rate the recognizers are given.
        recordManager
                .init(AppContext.getApplication(), true); // 初始化
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3); // 设置录音格式
        recordManager.setSource(RecordConfig.SOURCE_MIC);
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setChannelConfig(AudioFormat.CHANNEL_IN_MONO));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
        // Each recording gets a new file name built from an encoded unique id, so earlier files
        // are not overwritten.
        currRecoderPath = AppStoragePaths.getAppDataDir()
                + AuthCode.encode(AppUtils2.generateUniqueId()) + ".mp3";
        RecordTService.p(this);
        initRecordEvent();
    }
    private String currRecoderPath;

    private void initRecordEvent() {

        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onError(final String error) {

                new StringBuilder().append("onError==").append(error);

            }

            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                new StringBuilder().append("onStateChange==").append(state.name());
                // streamingState follows the recorder: 1 is recording, 2 is paused, 3 is finished.
                // The UI is refreshed on pause and record.
                switch (state) {
                    case PAUSE:
                        streamingState = 2;
                        isRecording = false;
                        setUi(streamingState);
                        break;
                    case RECORDING:
                        isRecording = true;
                        streamingState = 1;
                        setUi(streamingState);
                        break;
                    case FINISH:
                        streamingState = 3;
                        isRecording = false;
                        // On finish, pending prefs are written before the transcription time is
                        // shown. The recording service is then stopped.
                        isSaveRecord = true;
                        SharedPrefsWriter.apply();
                        showRecodeTransTime();
                        Intent intent = new Intent(RealTimeAsrTActivity.this, RecordTService.class);
                        stopService(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        recordManager.setRecordSoundSizeListener(new SoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {

                new StringBuilder().append("onSoundSize=").append(String.format(Locale.getDefault(), "声音大小：%s db", soundSize));
                // Readings from 1 to 44 count as quiet. More than 7200 quiet readings in a row
                // stop recognition, show the sound-size notice and switch to record-only mode.
                if (soundSize > 0 && soundSize < 45) {
                    volume_num++;

                    if (volume_num > 7200) {
                        volume_num = 0;
                        rl_sound_size.setVisibility(View.VISIBLE);
                        onlyRecord = true;
                        stopYtBtnClicked();

                        stopEngineBtnClicked();

                    }
                } else if (soundSize < 0) {
                    volume_num++;
                    if (volume_num > 100 && is_InternalRecording) {
                        volume_num = 0;
                        tv_sound_size.setVisibility(View.VISIBLE);
                    }

                } else {
                    tv_sound_size.setVisibility(View.GONE);
                    volume_num = 0;
                }

            }
        });

        recordManager.setRecordDataListener(new DataListener() {
            @Override
            public void onData(byte[] data) {

                new StringBuilder().append("data\uFF1A ").append(new Gson().toJson(data));

                // Audio is routed by platform: "yt" goes to the client and "hs" goes to the
                // engine. Other platforms drop the data, as does a null target.
                if (langbean.getPlatform().equals("yt")) {
                    if (client != null) {
                        client.postAudio(data);
                    }
                } else if (langbean.getPlatform().equals("hs")) {
                    if (mSpeechEngine != null) {
                        mSpeechEngine.feedAudio(data, data.length);
                    }
                }


            }
        });

    }


}
