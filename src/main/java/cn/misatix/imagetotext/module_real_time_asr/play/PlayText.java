/*
 * Runs real-time speech transcription on one of four remote engines, chosen by an engine_platform
 * number 1, 2, 3 or 5, and hands recognized segments to one OnClickListener as RealTimeTextBean
 * objects. start() calls getLiveToken(), which passes a cached or freshly fetched LiveTokenBean to
 * showLiveToken(). That method builds a gRPC stream for engine 1, a SpeechEngine for 2, an
 * AAIClient for 3 or an OkHttp WebSocket for 5. Host audio reaches the active engine through
 * setExternalAudioData(), and each result callback shifts engine timestamps by pauseTime. stop()
 * ends a session, reports used seconds once per token and calls onstop_p(); most failures get
 * three delayed retries first.
 */
package cn.misatix.imagetotext.module_real_time_asr.play;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LiveTokenBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.AsrResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.translate.AsrTxResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.client.RealTimeAsrClient;
import cn.misatix.imagetotext.module_real_time_asr.speech.AudioConfig;
import cn.misatix.imagetotext.module_real_time_asr.speech.SpeechConfig;
import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingSpeechConfig;
import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingSpeechRequest;
import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingSpeechResponse;
import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingTranscription;
import cn.misatix.imagetotext.module_real_time_asr.speech.WordsReplace;
import cn.misatix.imagetotext.module_real_time_asr.utils.SettingItem;
import cn.misatix.imagetotext.module_real_time_asr.utils.Settings;
import cn.misatix.imagetotext.module_real_time_asr.utils.SpeechStreamRecorder;

import app.events.EventKeys;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.AppUtils;
import app.util.AppUtils3;
import app.util.RxResponseUtils;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.aai.AAIClient;
import com.tencent.aai.audio.data.AudioRecordDataSource;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.umeng.analytics.MobclickAgent;

import io.grpc.stub.StreamObserver;
import io.reactivex.disposables.CompositeDisposable;

import java.io.DataOutputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class PlayText implements SpeechEngine.SpeechListener {
    /**
     * Matches one character in the range U+4E00 to U+9FA5. speechAsrResult removes every such
     * character from engine-2 text when the selected engine language code matches the cluster name
     * it compares against.
     */
    private static String REGEX_CHINESE = "[\u4E00-\u9FA5]";
    public static String keyWordSub;
    public BaseActivity mActivity;
    public String TAG = "打印--playtext";
    /**
     * Last engine number passed to start(). savePrintTime turns 1, 2, 3 and 5 into the tags yt,
     * hs, tx and lz, the same tags the stop methods pass to saveUsedTime.
     */
    public int engine_platform;
    public int vendor_type;
    /**
     * Counts engine-2 initialisation retries. speechEngineInitFailed re-runs initEngine only while
     * this is below 10, and only setLanguageListBean sets it back to 0, so the budget of ten
     * covers every start until the language selection changes.
     */
    public int initNUm;
    /**
     * Session clock in seconds, pushed in by the host through setSecond. showLiveToken copies it
     * into tokenStartTime and pauseTime, and the stop methods report second - tokenStartTime. For
     * example, a token applied at 30 and stopped at 95 reports 65 seconds.
     */
    private int second = 0;
    /**
     * Mode code from setFnType. It decides when engines 2 and 3 take audio from
     * setExternalAudioData, which speak-time limit engine 3 reads and which usage counter
     * saveUsedTime updates. It is also echoed back in every onError and onYtInfoError call.
     */
    private int fn_type = 0;
    private int freeUsedTime = 0;
    private int tokenStartTime = 0;
    private RealTimeAsrClient client;
    /**
     * Retry counter used by token fetching and by the engine-1 and engine-2 error paths. Those
     * paths retry while it is below 3, waiting 2^errorTime seconds, and every result handler sets
     * it back to 0.
     */
    public int errorTime;
    /**
     * Example: when a token is applied at second = 42, pauseTime becomes 42000, so a segment the
     * engine times at 1200 to 3400 ms is shown at 43200 to 45400 ms of the whole session.
     */
    public long pauseTime = 0L;//多次启动时累加到结果时间上的偏移
    private List<RealTimeTextBean> listResult = new ArrayList<>();
    public LiveTokenBean mliveTokenBean;
    public int onlyRecordTime = 0;
    /**
     * Remaining time copied from the user_max_time pref. -100 is the default the pref reads
     * return, and it is also written whenever the remaining time would not be positive.
     */
    private int max_time = -100;
    /**
     * Built by setReportToken each time showLiveToken accepts a token. While it is empty, the stop
     * methods skip both reportLiveUseTime and saveUsedTime.
     */
    private String report_token = "";
    /**
     * Main-thread handler for every delayed retry and for the delayed engine-5 socket close.
     * onDestroy removes its pending tasks and sets it to null; after that, the retry paths run
     * their work at once instead of posting it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The two language choices, set together by setLanguageListBean. Engine set-up reads host, uri
     * and language code from langBean or from langOneBean.getLive_lang(), and the order of
     * preference differs per engine.
     */
    public LanguageListBean.LiveTranslate.LanguageSelfCodeList langOneBean;
    public LanguageListBean.OnlyLive.LanguageSelfCodeList langBean;

    /**
     * Engine-2 SDK instance, created in initEngine and reused there while it is non-null.
     * showLiveToken and onDestroy destroy it; stopEngineBtnClicked only drops the reference after
     * sending its stop directive.
     */
    private SpeechEngine mSpeechEngine;
    /**
     * App id and token copied from the first platform entry in showLiveToken for engine 2, then
     * written into the engine options by configInitParams.
     */
    private String mSpeechEngineAppid = "";
    private String mSpeechEngineToken = "";
    public Settings mSettings;
    private final String SEPARATOR = " ";
    /**
     * Recorder bound to the engine by speechEnginInitucceeded. configInitParams compares its
     * stream sample rate with SAMPLE_RATE to decide on resampling.
     */
    private SpeechStreamRecorder mStreamRecorder;
    /**
     * Set to true once usage for the current token has been reported, so a second stop call does
     * not report again. Every engine start in showLiveToken and startEngineBtnClicked sets it back
     * to false.
     */
    public boolean isUpDataConsumeTime;
    private List<String> hotWords;
    private List<String> keyWords;

    /**
     * The activity is used as Context for the SDKs, for toasts, for runOnUiThread and for the
     * file-log and analytics calls.
     */
    public PlayText(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Builds the request config for the engine-1 gRPC stream: Mandarin, general scene, punctuation
     * kept and a 16000 Hz audio config. The keyword and hot-word lists are created empty on every
     * call, so no word list carries over between connections.
     */
    private StreamingSpeechConfig getStreamingConfig() {
        hotWords = new ArrayList<>();
        keyWords = new ArrayList<>();
        WordsReplace words = WordsReplace.newBuilder().build();
        if (keyWordSub != null && keyWords.size() > 0) {
            List<String> v = new ArrayList<>(Collections.nCopies(keyWords.size(), keyWordSub));
            words = WordsReplace.newBuilder().addAllKeywords(keyWords).addAllReplace(v).build();
        }


        SpeechConfig speechConfig =
                SpeechConfig.newBuilder()
                        .setDisablePunctuation(false)// 标点设置
                        .setLang(SpeechConfig.Language.MANDARIN)
                        .setScene(SpeechConfig.Scene.GENERALSCENE)
                        .setRecognizeTypeValue(0)
                        .addAllKeyWords(keyWords)  // 设置关键词
                        .addAllCustomWord(hotWords)  // 设置热词
                        .setWordsReplace(words)    // 设置替换词
                        .build();

        // 16000 Hz is the same value as SAMPLE_RATE, which is used for engine 2.
        AudioConfig audioConfig =
                AudioConfig.newBuilder()
                        .setSampleRate(16000)
                        .build();

        StreamingSpeechConfig streamingSpeechConfig =
                StreamingSpeechConfig.newBuilder()
                        .setSpeechConfig(speechConfig)
                        .setAudioConfig(audioConfig)
                        .build();


        return streamingSpeechConfig;
    }

    /**
     * One final observer serves every engine-1 connection, including reconnections after a retry;
     * showLiveToken passes it to buildConnection.
     */
    private final StreamObserver streamObserver = new StreamObserver<StreamingSpeechResponse>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
            throwable.printStackTrace();
            String msg = "依图长链接实时转写出错:\n" + "方法：onError()\n" + "错误信息=" + throwable.getMessage();
            AppUtils3.writeLog(mActivity, msg, AppUtils3.behaviorLogType);
            MobclickAgent.onEventObject(mActivity, "Um_Event_RTT_Error", EventKeys.toMap("Um_Key_Type", "实时转写依图流出错", "Um_Key_FailureReason", "错误信息：" + throwable.getMessage(), "token", token, "globalStreamId", ""));
            MobclickAgent.onEventObject(mActivity, "Um_Event_Click_ASR_Erro", EventKeys.toMap("Um_Key_Type", "实时转写", "Um_Key_FailureReason", throwable.getMessage(), "appname", mActivity.getString(R.string.app_name), "platform", "yt", "version", AppUtils.getVersionName(), "user_id", AppPrefs.getUserId()));
            if (throwable.getMessage().contains("5003")) {
                // Emptying the caches makes the next getLiveToken for these platforms fetch from
                // the network instead of reusing a stored token. The lz cache is left as it is.
                ConfigManager.putPref("yt_info_bean", "");
                ConfigManager.putPref("hs_info_bean", "");
                ConfigManager.putPref("tx_info_bean", "");
                stopYtBtnClicked(); //调用停止
                String msgs = "依图长链接实时转写出错:\n" + "方法：onError()\n" + "错误信息=" + throwable.getMessage();
                AppUtils3.writeLog(mActivity, msgs, "Asr");
                if (mOnClickListener != null) {
                    mOnClickListener.onError(5003, "", fn_type);
                }
            } else if (throwable.getMessage().contains("5002")) {
                stopYtBtnClicked(); //调用停止
                String msgs = "依图长链接实时转写出错:\n" + "方法：onError()\n" + "错误信息=" + throwable.getMessage();
                AppUtils3.writeLog(mActivity, msgs, "Asr");
                if (mOnClickListener != null) {
                    mOnClickListener.onError(5002, "", fn_type);
                }
            } else if (throwable.getMessage().contains("5004")) {
                ConfigManager.putPref("yt_info_bean", "");
                // Back-off: errorTime 0 waits 1000 ms, 1 waits 2000 ms and 2 waits 4000 ms; at 3
                // the stop branch below runs. errorTime is only raised inside the delayed task, so
                // another error arriving during the wait computes the same delay.
                if (errorTime < 3) {
                    if (mHandler != null) {
                        int i = (int) Math.pow(2.0, errorTime) * 1000;
                        mHandler.postDelayed(() -> {
                            // start(1) goes through getLiveToken(1). The yt cache was just
                            // emptied, so a fresh token is fetched and showLiveToken opens a new
                            // connection.
                            start(1);
                            errorTime++;
                        }, i);
                    } else {
                        // With no handler after onDestroy, the retry runs at once.
                        start(1);
                        errorTime++;
                    }
                } else {
                    stopYtBtnClicked(); //调用停止
                    String msgs = "依图长链接实时转写出错:\n" + "方法：onError()\n" + "错误信息=" + throwable.getMessage();
                    AppUtils3.writeLog(mActivity, msgs, "Asr");
                    if (mOnClickListener != null) {
                        mOnClickListener.onError(5004, "", fn_type);
                    }
                }
            } else if (throwable.getMessage().contains("1000")) {
                ConfigManager.putPref("yt_info_bean", "");
                if (errorTime < 3) {
                    if (mHandler != null) {
                        int i = (int) Math.pow(2.0, errorTime) * 1000;
                        mHandler.postDelayed(() -> {
                            start(1);
                            errorTime++;
                        }, i);
                    } else {
                        start(1);
                        errorTime++;
                    }
                } else {
                    stopYtBtnClicked(); //调用停止
                    String msgs = "依图长链接实时转写出错:\n" + "方法：onError()\n" + "错误信息=" + throwable.getMessage();
                    AppUtils3.writeLog(mActivity, msgs, "Asr");
                    if (mOnClickListener != null) {
                        mOnClickListener.onError(1000, "", fn_type);
                    }
                }
            } else {
                ConfigManager.putPref("yt_info_bean", "");
                if (errorTime < 3) {
                    if (mHandler != null) {
                        int i = (int) Math.pow(2.0, errorTime) * 1000;
                        mHandler.postDelayed(() -> {
                            start(1);
                            errorTime++;
                        }, i);
                    } else {
                        start(1);
                        errorTime++;
                    }
                } else {
                    stopYtBtnClicked(); //调用停止
                    String msgs = "依图长链接实时转写出错:\n" + "方法：onError()\n" + "错误信息=" + throwable.getMessage();
                    AppUtils3.writeLog(mActivity, msgs, "Asr");
                    if (mOnClickListener != null) {
                        // Only this fallback branch passes the raw message text to the listener;
                        // the coded branches pass an empty string.
                        mOnClickListener.onError(0, "错误原因：" + throwable.getMessage() + "请截图后联系客服", fn_type);
                    }
                }
            }

        }

        @Override
        public void onNext(StreamingSpeechResponse response) {
            // Any response, partial or final, renews the retry budget of three.
            if (errorTime != 0) {
                errorTime = 0;
            }
            // After stopYtBtnClicked sets client to null, late responses only tell the listener
            // that rendering has ended and are otherwise dropped.
            if (client == null) {
                String s = new Gson().toJson(listResult);
                if (mOnClickListener != null) {
                    mOnClickListener.endRenderResults_p();
                }
                return;
            }
            try {
                // Text, final flag and stream id come from the best transcription; the timestamps
                // are taken from its pieces below.
                String transcribedText = response.getResult().getBestTranscription().getTranscribedText();
                RealTimeTextBean resultText = new RealTimeTextBean();
                resultText.setFinal(response.getResult().getIsFinal());
                resultText.setSentences(transcribedText);
                resultText.setGlobalStreamId(response.getGlobalStreamId());
                Log.i(TAG, response.getResult().getIsFinal() + "==" + transcribedText);
                StreamingTranscription preBestTranscription = response.getResult().getBestTranscription();
                // Responses with no pieces are dropped, even when final, since no time span can be
                // built. The span runs from the smaller of the first piece's begin and end to the
                // larger of the last piece's begin and end.
                if (preBestTranscription.getPieceCount() > 0) {
                    long preBestBegin = Math.min(preBestTranscription.getPiece(0).getBeginTimestamp(),
                            preBestTranscription.getPiece(0).getEndTimestamp());
                    long preBestEnd = Math.max(preBestTranscription.getPiece(preBestTranscription.getPieceCount() - 1).getBeginTimestamp(),
                            preBestTranscription.getPiece(preBestTranscription.getPieceCount() - 1).getEndTimestamp());
                    Log.i(TAG, pauseTime + "");
                    // Puts the smaller value first before adding the offset. With begin 3400, end
                    // 1200 and pauseTime 0, the bean gets 1200 to 3400.
                    if (preBestBegin <= preBestEnd) {
                        resultText.setStart_time(preBestBegin + pauseTime);
                        resultText.setEnd_time(preBestEnd + pauseTime);
                    } else {
                        resultText.setStart_time(preBestEnd + pauseTime);
                        resultText.setEnd_time(preBestBegin + pauseTime);
                    }
                    if (mOnClickListener != null) {
                        // realTimeType 1 marks engine 1; speechAsrResult, TxAsrResult and
                        // handleLinZhiMessage pass 2, 3 and 5.
                        mOnClickListener.renderResults_p(resultText, 1);
                    }

                }
            } catch (Exception e) {
                // Any exception here is only printed, so one malformed response does not end the
                // stream.
                e.printStackTrace();
            }
        }
    };


    /**
     * Routes host PCM by the engine number in the first platform entry of the current token;
     * nothing is sent before a token is loaded. Engine 1 always takes the audio, engines 2 and 3
     * only when fn_type is 2, and engine 5 buffers it into 1280-byte packets. Engines 2 and 3 use
     * data.length; only engine 5 uses length, which must not exceed data.length.
     */
    public void setExternalAudioData(byte[] data, int length) {
        if (mliveTokenBean != null) {
            if (mliveTokenBean.getPlatform().get(0).getEngine_platform() == 1) {
                if (client != null) {
                    client.postAudio(data);
                }
            } else if (mliveTokenBean.getPlatform().get(0).getEngine_platform() == 2 && fn_type == 2) {
                if (mSpeechEngine != null) {
                    mSpeechEngine.feedAudio(data, data.length);
                }
            } else if (mliveTokenBean.getPlatform().get(0).getEngine_platform() == 3 && fn_type == 2 ) {
                if (aaiClient != null)
                    myAudioRecordDataSource.setExternalAudioData(data, data.length);
            } else if (mliveTokenBean.getPlatform().get(0).getEngine_platform() == 5) {
                sendLinZhiAudioData(data, length);
            }

        }

    }

    /**
     * Must be set before start(), because configInitParams and initTxAfterDelay read it while
     * setting up engines 2 and 3.
     */
    public void setFnType(int fnType) {
        this.fn_type = fnType;
    }

    /**
     * Overrides the start second that the stop methods subtract from second. showLiveToken also
     * overwrites it each time a token is applied.
     */
    public void setTokenStartTime(int time) {
        this.tokenStartTime = time;

    }

    /**
     * 设置语言列表
     */
    public void setLanguageListBean(LanguageListBean.OnlyLive.LanguageSelfCodeList bean, LanguageListBean.LiveTranslate.LanguageSelfCodeList beanOne) {
        this.langBean = bean;
        this.langOneBean = beanOne;
        // A new language selection restarts the budget of ten engine-2 initialisation retries.
        this.initNUm = 0;
    }

    /**
     * Only stored here. The stop methods read the current value when they compute used seconds,
     * and showLiveToken and the engine start callbacks read it to set pauseTime.
     */
    public void setSecond(int seconds) {
        this.second = seconds;
    }

    public void setOnlyRecordTime(int time) {
        this.onlyRecordTime = time;
    }

    /**
     * Used only by saveUsedTime for VIP users, who add this amount to the stored counter instead
     * of the session seconds.
     */
    public void setFreeUsedTime(int freeUsedTime) {
        this.freeUsedTime = freeUsedTime;
    }

    public void setMax_time(int maxTime) {
        this.max_time = maxTime;
    }

    public int getMaxTime() {
        return max_time;
    }

    public int gettokenStartTime() {
        return tokenStartTime;
    }

    /**
     * Empty until a token has been applied, and also when the token has no platform entries.
     */
    public String getReportToken() {
        return report_token;
    }

    /**
     * All callbacks go to the single listener set by setOnClickListener. onstart_p also fires when
     * showLiveToken gets a null bean. onstop_p fires from each stop method that runs, except
     * stopEngineBtnClicked when no engine exists.
     */
    public interface OnClickListener {
        /**
         * 开始回调
         */
        void onstart_p();

        /**
         * 停止实时转写
         */
        void onstop_p();

        /**
         * 识别结束回调
         */
        void endRenderResults_p();

        /**
         * 分段结果
         *
         * @param realTimeTextBean
         */
        void renderResults_p(RealTimeTextBean realTimeTextBean, int realTimeType);

        /**
         * 异常回调
         *
         * @param code
         */
        void onError(int code, String errorMsg, int fn_type);

        /**
         * 获取 token 异常回调
         *
         * @param code
         */
        void onYtInfoError(int code, String errorMsg, int fn_type);
    }

    /**
     * Empties the pending usage record that savePrintTime writes, including zx_fn_type, which the
     * success path of reportLiveUseTime leaves as it is.
     */
    public void clearPrintTime() {
        ConfigManager.putPref("zx_consume_time", 0);
        ConfigManager.putPref("zx_third_token", "");
        ConfigManager.putPref("zx_language", "");
        ConfigManager.putPref("zx_platform", "");
        ConfigManager.putPref("zx_fn_type", 0);
    }

    /**
     * Stores a pending usage record so it can be reported later: seconds, report token, fn_type,
     * language code (langBean first, then langOneBean) and platform tag. A language or engine
     * number that matches none of the branches leaves the earlier stored value in place.
     */
    public void savePrintTime(int time) {
        ConfigManager.putPref("zx_consume_time", time);
        ConfigManager.putPref("zx_third_token", report_token);
        ConfigManager.putPref("zx_fn_type", fn_type);
        if (langBean != null && langBean.getLanguage_self_code() != null) {
            ConfigManager.putPref("zx_language", langBean.getLanguage_self_code());
        } else if (langOneBean != null && langOneBean.getLanguage_self_code() != null) {
            ConfigManager.putPref("zx_language", langOneBean.getLanguage_self_code());
        }
        if (engine_platform == 1) {
            ConfigManager.putPref("zx_platform", "yt");
        } else if (engine_platform == 2) {
            ConfigManager.putPref("zx_platform", "hs");
        } else if (engine_platform == 3) {
            ConfigManager.putPref("zx_platform", "tx");
        } else if (engine_platform == 5) {
            ConfigManager.putPref("zx_platform", "lz");
        }

    }


    /**
     * 上报直译使用时长
     */
    private void reportLiveUseTime(int engine_platform, String report_token, int consume_time, String use_language, int fn_type) {
        // Posts the seconds used under one report token on the io scheduler and receives the
        // result on the main thread. Success empties the zx_ record except zx_fn_type; a failure
        // is only printed, so the record stays.
        Log.d(TAG, "engine_platform=" + engine_platform);
        Log.d(TAG, "consume_time=" + consume_time);
        Log.d(TAG, "use_language=" + use_language);
        Log.d(TAG, "fn_type=" + fn_type);
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(DataManager.getInstance().reportLiveUseTime(engine_platform, report_token, consume_time, use_language, fn_type)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mActivity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(BaseResponse miniPlatformVisitStatisticsResponse) {
                        Log.e(TAG, "BaseResponse=" + new Gson().toJson(miniPlatformVisitStatisticsResponse));
                        ConfigManager.putPref("zx_consume_time", 0);
                        ConfigManager.putPref("zx_third_token", "");
                        ConfigManager.putPref("zx_language", "");
                        ConfigManager.putPref("zx_platform", "");
                    }
                }));


    }

    //////////////////////////////////接口调用////////////////////////////////////////
    public void getLiveToken(int type_p) {
        // Looks for a cached token first. For platforms 1, 2, 3 and 5, the JSON stored under the
        // platform's pref key is used if its expiry is still ahead; otherwise the server is asked.
        // Any other type_p goes straight to the server.
        Log.i(TAG, "type=" + type_p);
        // Reloaded first so showLiveToken and the stop methods see the last remaining time, even
        // when the cache is used.
        max_time = (int) ConfigManager.getPref("user_max_time", -100);
        if (type_p == 1) {//依图的本地
            String yt_infoBean = (String) ConfigManager.getPref("yt_info_bean", "");

            if (!yt_infoBean.equals("")) {
                try {
                    Type type = new TypeToken<LiveTokenBean>() {
                    }.getType();
                    LiveTokenBean liveTokenBean = new Gson().fromJson(yt_infoBean, type);
                    // expired_time is in seconds. Multiplying by 1000L makes the product a long in
                    // milliseconds for comparison with currentTimeMillis, so large values do not
                    // overflow int.
                    long liveTime = liveTokenBean.getPlatform().get(0).getExpired_time() * 1000L;
                    if (liveTime > System.currentTimeMillis()) {
                        AppUtils3.writeLog(mActivity, "依图获取token 走本地", AppUtils3.behaviorLogType);
                        // The cached path passes the engine number stored in the bean, while the
                        // network path passes type_p.
                        showLiveToken(liveTokenBean, liveTokenBean.getPlatform().get(0).getEngine_platform());
                        // The yt cache is single use: it is emptied even after a hit, so the next
                        // start(1) fetches again. The hs, tx and lz caches stay until they expire
                        // or an error clears them.
                        ConfigManager.putPref("yt_info_bean", "");
                        return;
                    } else {
                        ConfigManager.putPref("yt_info_bean", "");
                    }
                } catch (Exception e) {
                    // A malformed cache entry only falls through to the network request below; it
                    // is not cleared here.
                    e.printStackTrace();
                    Log.i(TAG, "依图本地e==" + e.getMessage());
                }
            }
        } else if (type_p == 2) {//火山的本地
            String hs_infoBean = (String) ConfigManager.getPref("hs_info_bean", "");
            if (!hs_infoBean.equals("")) {
                try {
                    Type type = new TypeToken<LiveTokenBean>() {
                    }.getType();
                    LiveTokenBean liveTokenBean = new Gson().fromJson(hs_infoBean, type);
                    long liveTime = liveTokenBean.getPlatform().get(0).getExpired_time() * 1000L;
                    if (liveTime > System.currentTimeMillis()) {
                        AppUtils3.writeLog(mActivity, "火山获取token 走本地", AppUtils3.behaviorLogType);
                        showLiveToken(liveTokenBean, liveTokenBean.getPlatform().get(0).getEngine_platform());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(TAG, "火山本地e==" + e.getMessage());
                }
            }
        } else if (type_p == 3) {
            //腾讯token
            String tx_infoBean = (String) ConfigManager.getPref("tx_info_bean", "");
            if (!tx_infoBean.equals("")) {
                try {
                    Type type = new TypeToken<LiveTokenBean>() {
                    }.getType();
                    LiveTokenBean liveTokenBean = new Gson().fromJson(tx_infoBean, type);
                    long liveTime = liveTokenBean.getPlatform().get(0).getExpired_time() * 1000L;
                    if (liveTime > System.currentTimeMillis()) {
                        AppUtils3.writeLog(mActivity, "腾讯获取token 走本地", AppUtils3.behaviorLogType);
                        showLiveToken(liveTokenBean, liveTokenBean.getPlatform().get(0).getEngine_platform());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(TAG, "腾讯本地e==" + e.getMessage());
                }
            }
        }else if (type_p == 5) {
            //灵知token
            String lz_infoBean = (String) ConfigManager.getPref("lz_info_bean", "");
            if (!lz_infoBean.equals("")) {
                try {
                    Type type = new TypeToken<LiveTokenBean>() {
                    }.getType();
                    LiveTokenBean liveTokenBean = new Gson().fromJson(lz_infoBean, type);
                    long liveTime = liveTokenBean.getPlatform().get(0).getExpired_time() * 1000L;
                    if (liveTime > System.currentTimeMillis()) {
                        AppUtils3.writeLog(mActivity, "灵知获取token 走本地", AppUtils3.behaviorLogType);
                        showLiveToken(liveTokenBean, liveTokenBean.getPlatform().get(0).getEngine_platform());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(TAG, "灵知本地e==" + e.getMessage());
                }
            }
        }


        // Reached on a cache miss, on an expired or unreadable entry, and for any type_p without a
        // cache.
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(DataManager.getInstance().getLiveToken(type_p)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<LiveTokenBean>(mActivity) {
                    @Override
                    public void onError(Throwable e) {
                        // The yt cache is emptied for every kind of failure, whatever type_p was.
                        super.onError(e);
                        e.printStackTrace();
                        ConfigManager.putPref("yt_info_bean", "");
                        try {
                            // A server-side error code from the base library's ServerException,
                            // not the AAIClient one, is not retried. Every cache is cleared
                            // through showLiveTokenError and the code goes to onYtInfoError. Code
                            // -99 also resets user_max_time to -100.
                            if (e instanceof cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException) {
                                cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException s =
                                        (cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException) e;
                                showLiveTokenError(s.getCode(), e.getMessage());
                                if (s.getCode() == -99) {
                                    ConfigManager.putPref("yt_info_bean", "");
                                    ConfigManager.putPref("hs_info_bean", "");
                                    ConfigManager.putPref("tx_info_bean", "");
                                    ConfigManager.putPref("lz_info_bean", "");
                                    ConfigManager.putPref("user_max_time", -100);

                                }
                                if (mOnClickListener != null) {
                                    String msg = "调用后台接口实时转写出错:\n" + "方法：showYtInfoError()\n" + "code：" + s.getCode()
                                            + "\n平台：" + type_p + "\nfn_type：" + fn_type + "\n" + "错误信息：" + e.getMessage();
                                    AppUtils3.writeLog(mActivity, msg, "getLiveToken");
                                    mOnClickListener.onYtInfoError(s.getCode(), e.getMessage(), fn_type);
                                }
                            } else if (e instanceof HttpException) {
                                // HTTP, unknown-host, connect and other failures each retry the
                                // same fetch after 1, 2 and 4 seconds, then report -9001, -9002,
                                // -9003 or -9004 respectively through onError. The counter is the
                                // shared errorTime, so engine errors not yet reset by a result
                                // shorten this budget.
                                if (errorTime < 3) {
                                    if (mHandler != null) {
                                        int i = (int) Math.pow(2.0, errorTime) * 1000;
                                        mHandler.postDelayed(() -> {
                                            getLiveToken(type_p);
                                            errorTime++;
                                        }, i);
                                    } else {
                                        getLiveToken(type_p);
                                        errorTime++;
                                    }
                                } else {
                                    // After the third retry, the caches are cleared and the
                                    // listener gets -9001 with a network hint.
                                    showLiveTokenError(-9001, "请检查您的网络");
                                    if (mOnClickListener != null) {
                                        String msg = "调用后台接口实时转写出错:\n" + "方法：showYtInfoError()\n" + "code：-9001"
                                                + "\n平台：" + type_p + "\nfn_type：" + fn_type + "\n" + "错误信息：" + e.getMessage();
                                        AppUtils3.writeLog(mActivity, msg, "getLiveToken");
                                        mOnClickListener.onError(-9001, "请检查您的网络", fn_type);
                                    }
                                }
                            } else if (e instanceof UnknownHostException) {
                                if (errorTime < 3) {
                                    if (mHandler != null) {
                                        int i = (int) Math.pow(2.0, errorTime) * 1000;
                                        mHandler.postDelayed(() -> {
                                            getLiveToken(type_p);
                                            errorTime++;
                                        }, i);
                                    } else {
                                        getLiveToken(type_p);
                                        errorTime++;
                                    }
                                } else {
                                    showLiveTokenError(-9002, "连接失败，请检查您的网络");
                                    if (mOnClickListener != null) {
                                        String msg = "调用后台接口实时转写出错:\n" + "方法：showYtInfoError()\n" + "code：-9002"
                                                + "\n平台：" + type_p + "\nfn_type：" + fn_type + "\n" + "错误信息：" + e.getMessage();
                                        AppUtils3.writeLog(mActivity, msg, "getLiveToken");
                                        mOnClickListener.onError(-9002, "连接失败，请检查您的网络", fn_type);
                                    }
                                }
                            } else if (e instanceof ConnectException) {
                                if (errorTime < 3) {
                                    if (mHandler != null) {
                                        int i = (int) Math.pow(2.0, errorTime) * 1000;
                                        mHandler.postDelayed(() -> {
                                            getLiveToken(type_p);
                                            errorTime++;
                                        }, i);
                                    } else {
                                        getLiveToken(type_p);
                                        errorTime++;
                                    }
                                } else {
                                    showLiveTokenError(-9003, "连接失败，请检查您的网络");
                                    if (mOnClickListener != null) {
                                        String msg = "调用后台接口实时转写出错:\n" + "方法：showYtInfoError()\n" + "code：-9003"
                                                + "\n平台：" + type_p + "\nfn_type：" + fn_type + "\n" + "错误信息：" + e.getMessage();
                                        AppUtils3.writeLog(mActivity, msg, "getLiveToken");
                                        mOnClickListener.onError(-9003, "连接失败，请检查您的网络", fn_type);
                                    }
                                }

                            } else {
                                if (errorTime < 3) {
                                    if (mHandler != null) {
                                        int i = (int) Math.pow(2.0, errorTime) * 1000;
                                        mHandler.postDelayed(() -> {
                                            getLiveToken(type_p);
                                            errorTime++;
                                        }, i);
                                    } else {
                                        getLiveToken(type_p);
                                        errorTime++;
                                    }
                                } else {
                                    showLiveTokenError(-9004, "连接失败，请稍后再试");
                                    if (mOnClickListener != null) {
                                        String msg = "调用后台接口实时转写出错:\n" + "方法：showYtInfoError()\n" + "code：-9004"
                                                + "\n平台：" + type_p + "\nfn_type：" + fn_type + "\n" + "错误信息：" + e.getMessage();
                                        AppUtils3.writeLog(mActivity, msg, "getLiveToken");
                                        mOnClickListener.onError(-9004, "连接失败，请稍后再试", fn_type);
                                    }
                                }

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }

                    @Override
                    public void onNext(LiveTokenBean datum) {
                        // user_max_time is replaced by the server's remaining time. A remaining
                        // time of 0 empties the platform's cache instead of storing the bean, so
                        // the next start asks the server again; a null response empties it too.
                        if (datum != null) {
                            int liveTime = datum.getUser().getEnable_use_live_max_time();//用户剩余时长
                            Log.i(TAG, liveTime + "");
                            ConfigManager.putPref("user_max_time", liveTime);
                            if (type_p == 1) {//依图
                                AppUtils3.writeLog(mActivity, "依图获取token 走接口", AppUtils3.behaviorLogType);
                                if (liveTime == 0) {
                                    ConfigManager.putPref("yt_info_bean", "");
                                } else {
                                    ConfigManager.putPref("yt_info_bean", new Gson().toJson(datum));
                                }
                            } else if (type_p == 2) {//火山
                                AppUtils3.writeLog(mActivity, "火山获取token 走接口", AppUtils3.behaviorLogType);
                                if (liveTime == 0) {
                                    ConfigManager.putPref("hs_info_bean", "");
                                } else {
                                    ConfigManager.putPref("hs_info_bean", new Gson().toJson(datum));
                                }


                            } else if (type_p == 3) {//腾讯
                                AppUtils3.writeLog(mActivity, "腾讯获取token 走接口", AppUtils3.behaviorLogType);
                                if (liveTime == 0) {
                                    ConfigManager.putPref("tx_info_bean", "");
                                } else {
                                    ConfigManager.putPref("tx_info_bean", new Gson().toJson(datum));
                                }

                            }else if (type_p == 5) {//灵知
                                AppUtils3.writeLog(mActivity, "灵知获取token 走接口", AppUtils3.behaviorLogType);
                                if (liveTime == 0) {
                                    ConfigManager.putPref("lz_info_bean", "");
                                } else {
                                    ConfigManager.putPref("lz_info_bean", new Gson().toJson(datum));
                                }

                            }

                        } else {
                            if (type_p == 1) {//依图
                                ConfigManager.putPref("yt_info_bean", "");
                            } else if (type_p == 2) {//火山
                                ConfigManager.putPref("hs_info_bean", "");
                            } else if (type_p == 3) {//腾讯
                                ConfigManager.putPref("tx_info_bean", "");
                            }else if (type_p == 5) {//灵知
                                ConfigManager.putPref("lz_info_bean", "");
                            }

                        }
                        // Called for null too; showLiveToken then skips engine set-up but still
                        // calls onstart_p.
                        showLiveToken(datum, type_p);

                    }
                }));
    }

    public void showLiveToken(LiveTokenBean bean, int type_show) {
        // The bean is stored first because setReportToken and setExternalAudioData read it.
        // Everything below except onstart_p needs a non-null bean.
        if (bean != null) {
            mliveTokenBean = bean;


            // Each call raises the token_xh counter, so every applied token gets a new report
            // token, even when the bean comes from the cache.
            report_token = setReportToken();
            max_time = (int) ConfigManager.getPref("user_max_time", -100);
            Log.i(TAG, "type==" + type_show);
            if (type_show == 1) {//依图
                // Any previous stream is cleared and closed before a new client is configured.
                if (client != null) {
                    client.clearResult();
                    client.close();
                    client = null;
                }
                client = RealTimeAsrClient.getInstance();
                // Integer.parseInt throws for an app id that is not a decimal number, and nothing
                // in this method catches it.
                client.setDevId(Integer.parseInt(bean.getPlatform().get(0).getApp_id()));
                client.setSignature(bean.getPlatform().get(0).getToken());
                client.setTimestamp(bean.getPlatform().get(0).getToken_generate_time());
                // Host rule: langBean alone gives its host, langOneBean alone gives its live host,
                // and both or neither give the built-in default.
                if (langOneBean == null && langBean != null) {
                    client.setAsrHost(langBean.getEngine_host());
                } else if (langOneBean != null && langBean == null) {
                    client.setAsrHost(langOneBean.getLive_lang().getEngine_host());
                } else {
                    client.setAsrHost("stream-asr-prod.yitutech.com:50051");
                }

                token = bean.getPlatform().get(0).getToken();

                // These early returns skip onstart_p, so the listener only sees a toast.
                if (client.getDevId() <= 0) {
                    mActivity.showToast("请设置 Dev Id");
                    return;
                }
                if (client.getAsrHost().isEmpty()) {
                    mActivity.showToast("请设置服务端地址");
                    return;
                }

                isUpDataConsumeTime = false;
                // The start second and offset are fixed before the connection opens, so results
                // and the later usage report both count from this moment.
                tokenStartTime = second;
                StreamingSpeechRequest.Builder request = StreamingSpeechRequest.newBuilder().setStreamingSpeechConfig(getStreamingConfig());
                // second * 1000 turns whole seconds into milliseconds; for example, 42 becomes
                // 42000.
                pauseTime = second * 1000;
                client.buildConnection(request, streamObserver);

            } else if (type_show == 2) {//火山
                // An old engine is destroyed and nulled so initEngine creates a fresh one with the
                // new credentials.
                if (mSpeechEngine != null) {
                    mSpeechEngine.destroyEngine();
                    mSpeechEngine = null;
                }
                isUpDataConsumeTime = false;
                mSpeechEngineAppid = bean.getPlatform().get(0).getApp_id();
                mSpeechEngineToken = bean.getPlatform().get(0).getToken();
                tokenStartTime = second;
                pauseTime = second * 1000;
                initEngine();
            } else if (type_show == 3) {//腾讯
                isUpDataConsumeTime = false;
                tokenStartTime = second;
                pauseTime = second * 1000;
                // initTx may wait or refuse a start, but the listener still gets onstart_p right
                // away.
                initTx();
            } else if (type_show == 5) {//灵知
                isUpDataConsumeTime = false;
                tokenStartTime = second;
                pauseTime = second * 1000;
                // initLinZhi only opens the socket; audio is accepted once the server confirms the
                // connection in handleLinZhiMessage.
                initLinZhi();
            }
        }
        if (mOnClickListener != null) {
            mOnClickListener.onstart_p();
        }

    }


    /**
     * Token of the last engine-1 set-up, sent only as a field of analytics events.
     */
    private String token;

    /**
     * Handles engine-3 results: onSliceSuccess passes partial text with justrecognised false, and
     * onSegmentSuccess passes final text with true. Parsing runs on the UI thread, and JSON
     * without a result key is ignored.
     */
    public void TxAsrResult(String result1, boolean justrecognised) {
        if (errorTime != 0) {
            errorTime = 0;
        }
        mActivity.runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(result1);

                        if (!jsonObject.has("result")) {
                            return;
                        }
                        if (!TextUtils.isEmpty(result1)) {
                            Gson gson = new Gson();
                            AsrTxResultBean asrResultBean = gson.fromJson(result1, new TypeToken<AsrTxResultBean>() {
                            }.getType());
                            // Inserts a space after . , ! ; or ? when a non-space follows, so
                            // "one,two" becomes "one, two". A missing text yields an empty
                            // sentence.
                            String content = asrResultBean != null && asrResultBean.getResult() != null && asrResultBean.getResult().getVoice_text_str() != null ? asrResultBean.getResult().getVoice_text_str().replaceAll("([.,!;?])(\\S)", "$1 $2") : "";
                            Log.i(TAG, pauseTime + "");
                            RealTimeTextBean resultText = new RealTimeTextBean();
                            resultText.setFinal(justrecognised);
                            resultText.setSentences(content);
                            // Engine-3 start and end times are put in order and shifted by
                            // pauseTime, as for the other engines.
                            long preBestBegin = asrResultBean.getResult().getStart_time();
                            long preBestEnd = asrResultBean.getResult().getEnd_time();
                            if (preBestBegin <= preBestEnd) {
                                resultText.setStart_time(preBestBegin + pauseTime);
                                resultText.setEnd_time(preBestEnd + pauseTime);
                            } else {
                                resultText.setStart_time(preBestEnd + pauseTime);
                                resultText.setEnd_time(preBestBegin + pauseTime);
                            }


                            if (mOnClickListener != null) {
                                mOnClickListener.renderResults_p(resultText, 3);
                            }

                            String json = new Gson().toJson(resultText);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                        Log.i(TAG, "JSONException=" + e.toString());

                    }


                }


        );
    }


    /**
     * 停止实时转写
     */
    public void stopYtBtnClicked() {
        // Drops any pending results, closes the stream and nulls client, so late responses in
        // onNext take the end-rendering path.
        if (client != null) {
            client.clearResult();
            client.close();
            client = null;
        }
        // Reports only once per token: isUpDataConsumeTime stays true until the next engine start.
        if (!isUpDataConsumeTime) {
            String language_self_code = "";
            if (langBean != null) {
                language_self_code = langBean.getLanguage_self_code();
            } else if (langOneBean != null) {
                language_self_code = langOneBean.getLanguage_self_code();
            }
            // Nothing is reported unless at least one second has passed and a report token exists.
            // Example: tokenStartTime 30 and second 95 report 65 seconds with platform code 1 and
            // add them under the yt tag.
            if (second - tokenStartTime > 0 && !TextUtils.isEmpty(report_token)) {
                reportLiveUseTime(1, report_token, second - tokenStartTime, language_self_code, fn_type);
                saveUsedTime("yt", second - tokenStartTime);
            }
            onlyRecordTime = 0;
            isUpDataConsumeTime = true;
            // The remaining-time pref is rewritten; a result that is not positive is stored as
            // -100.
            int time = (int) ConfigManager.getPref("user_max_time", -100);
            time = time - second - tokenStartTime;
            ConfigManager.putPref("user_max_time", time > 0 ? time : -100);
        }
        CachingTokens.getLiveTokenHc(1);
        // onstop_p fires even when no engine-1 session was running.
        if (mOnClickListener != null) {
            mOnClickListener.onstop_p();
        }

    }

    /**
     * 停止实时转写
     */
    public void stopTxBtnClicked() {
        // The AAIClient stop and release run on a new thread, so this method returns before they
        // finish; aaiClient itself is not nulled here.
        new Thread(() -> {
            if (aaiClient != null) {
                aaiClient.stopAudioRecognize();
                aaiClient.release();
            }
        }).start();
        if (!isUpDataConsumeTime) {
            String language_self_code = "";
            if (langBean != null) {
                language_self_code = langBean.getLanguage_self_code();
            } else if (langOneBean != null) {
                language_self_code = langOneBean.getLanguage_self_code();
            }
            if (second - tokenStartTime > 0 && !TextUtils.isEmpty(report_token)) {
                // Same once-per-token report as the other engines, under platform code 3 and tag
                // tx.
                reportLiveUseTime(3, report_token, second - tokenStartTime, language_self_code, fn_type);
                saveUsedTime("tx", second - tokenStartTime);
            }
            onlyRecordTime = 0;
            isUpDataConsumeTime = true;
            int time = (int) ConfigManager.getPref("user_max_time", -100);
            time = time - second - tokenStartTime;
            ConfigManager.putPref("user_max_time", time > 0 ? time : -100);
        }
        if (mOnClickListener != null) {
            mOnClickListener.onstop_p();
        }


    }

    /**
     * Stops the engine named by stop_type; 0 stops all four in turn. Because the first stop method
     * that runs sets isUpDataConsumeTime, stop(0) reports usage at most once, and the listener can
     * get onstop_p up to four times. Any other value does nothing.
     */
    public void stop(int stop_type) {
        Log.e(TAG, " stop_type:" + stop_type);
        if (stop_type == 1) {
            stopYtBtnClicked();
        } else if (stop_type == 2) {
            stopEngineBtnClicked();
        } else if (stop_type == 3) {
            stopTxBtnClicked();
        }else if (stop_type == 5) {
            stopLinZhiBtnClicked();
        } else if (stop_type == 0) {
            stopYtBtnClicked();
            stopEngineBtnClicked();
            stopTxBtnClicked();
            stopLinZhiBtnClicked();
        }
    }

    /**
     * Joins the user id, encoded token, token time and a persistent counter with underscores.
     * Example: with token_xh stored as 4, the pref becomes 5 and the result ends in _5. It returns
     * an empty string, without raising the counter, when the bean has no platform entry.
     */
    private String setReportToken() {
        String user_id = AppPrefs.getUserId();
        if (mliveTokenBean == null || mliveTokenBean.getPlatform() == null || mliveTokenBean.getPlatform().size() <= 0) {
            return "";
        }
        String token = AuthCode.encode(mliveTokenBean.getPlatform().get(0).getToken());
        String token_generate_time = mliveTokenBean.getPlatform().get(0).getToken_generate_time() + "";
        int token_xh = (int) ConfigManager.getPref("token_xh", 0);
        token_xh = token_xh + 1;
        ConfigManager.putPref("token_xh", token_xh);
        return user_id + "_" + token + "_" + token_generate_time + "_" + token_xh;

    }

    /**
     * Empties the validity periods and the cached token JSON of all four platforms, so the next
     * getLiveToken goes to the server.
     */
    public void showLiveTokenError(int code, String msg) {
        ConfigManager.putPref("yt_token_validity_period", 0L);
        ConfigManager.putPref("yt_info_bean", "");
        ConfigManager.putPref("hs_token_validity_period", 0L);
        ConfigManager.putPref("hs_info_bean", "");
        ConfigManager.putPref("tx_info_bean", "");
        ConfigManager.putPref("lz_info_bean", "");
    }

    //火山接口///

    private void initEngine()//初始化
    {
        // The engine is created only when none exists, so a retry from speechEngineInitFailed
        // reuses the instance.
        if (mSpeechEngine == null)
        {
            mSpeechEngine = SpeechEngineGenerator.getInstance();//引擎实例化
            mSpeechEngine.createEngine();
        }

        // getDebugPath also writes mDebugPath, which configStartAsrParams uses for the File
        // recorder type.
        mDebugPath = getDebugPath();//目录获取
        mStreamRecorder = new SpeechStreamRecorder();
        mSettings = new Settings();
        // Registers the default settings. Within this class, only the recorder type and the ddc,
        // itn and punctuation switches are read back; the other entries only fill the Settings
        // object.
        mSettings.register(Arrays.asList(
                new SettingItem(0, R.string.common_setting_title, null, R.string.no_hint),
                new SettingItem(3, R.string.config_app_id, mSpeechEngineAppid, R.string.app_id_setting_hint),
                new SettingItem(3, R.string.config_token, mSpeechEngineToken, R.string.token_setting_hint),
                new SettingItem(3, R.string.config_cluster, "volcengine_streaming_en", R.string.cluster_setting_hint),
                new SettingItem(3, R.string.config_address, "wss://openspeech.bytedance.com", R.string.address_setting_hint),
                new SettingItem(3, R.string.config_uri, "/api/v2/asr", R.string.uri_setting_hint),
                new SettingItem(1, R.string.config_get_volume, false, R.string.no_hint),
                new SettingItem(
                        4,
                        R.string.config_recorder_type,
                        new SettingItem.Options(R.array.recorder_type, 0),
                        R.string.no_hint),
                new SettingItem(2, R.string.config_recorder_preset, 1, R.string.no_hint),
                new SettingItem(1, R.string.config_disable_recorder_reuse, false, R.string.no_hint),
                new SettingItem(2, R.string.config_vad_max_speech_duration, 15000, R.string.no_hint),
                new SettingItem(
                        4,
                        R.string.config_resource_location,
                        new SettingItem.Options(R.array.resource_location, 1),
                        R.string.no_hint),

                new SettingItem(0, R.string.asr_setting_title, null, R.string.no_hint),
                new SettingItem(
                        4,
                        R.string.config_asr_scenario_type,
                        new SettingItem.Options(R.array.asr_scenario_type, 0),
                        R.string.no_hint),
                new SettingItem(1, R.string.config_asr_rec_save, false, R.string.no_hint),
                new SettingItem(1, R.string.config_asr_enable_ddc, false, R.string.no_hint),
                new SettingItem(1, R.string.config_asr_enable_itn, false, R.string.no_hint),
                new SettingItem(1, R.string.config_asr_enable_nlu_punctuation, true, R.string.no_hint),
                new SettingItem(1, R.string.config_asr_keep_recording, false, R.string.no_hint),
                new SettingItem(3, R.string.config_asr_hotwords, "{\"hotwords\":[{\"word\":\",\"scale\":\"2.0\"}]}", R.string.asr_hotwords_hint),
                new SettingItem(2, R.string.config_asr_vad_start_silence_time, 0, R.string.no_hint),
                new SettingItem(2, R.string.config_asr_vad_end_silence_time, 0, R.string.no_hint),
                new SettingItem(3, R.string.config_asr_vad_mode, "", R.string.no_hint),
                new SettingItem(
                        4,
                        R.string.config_asr_result_type,
                        new SettingItem.Options(R.array.asr_result_type, 0),
                        R.string.no_hint)
        ));
        Log.i(TAG, "当前调试路径：" + mDebugPath);
        // Runs after the settings exist, because configInitParams and configStartAsrParams read
        // them.
        initEngineInternal();
    }

    /**
     * 外部存储可用时返回应用外部文件目录，否则返回空串
     */
    public String getDebugPath() {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File externalFilesDir = mActivity.getExternalFilesDir(null);
            if (externalFilesDir == null) {
                return "";
            }
            // mkdirs is tried only when the folder is missing. If both checks fail, an empty
            // string is returned and mDebugPath is not changed.
            if (!externalFilesDir.exists() && !externalFilesDir.mkdirs()) {
                return "";
            }
            // The assignment also caches the folder in mDebugPath.
            return mDebugPath = externalFilesDir.getAbsolutePath();
        }
        return "";
    }

    private String mDebugPath = "";

    // ASR 识别场景
    private final int[] mAsrScenarioTypeArray = new int[]{0, 1};

    /**
     * Writes the options the engine needs before initEngine, which is why initEngineInternal calls
     * it first. Audio comes from a stream unless fn_type is 3, 5 or 7, in which case the engine
     * uses its own recorder.
     */
    private void configInitParams() {
        if (mSpeechEngine == null) return;

        mSpeechEngine.setOptionString("engine_name", "asr");

        mSpeechEngine.setOptionString("uid", AppPrefs.getUserId());

        mSpeechEngine.setOptionString(
                "recorder_data_source_type",
                fn_type!=3&&fn_type!=5&&fn_type!= 5&&fn_type != 7 ? "Stream" : "Recorder");

        // With the Stream recorder type, resampling is switched on only if the recorder's rate
        // differs from SAMPLE_RATE. For example, 44100 turns it on with custom_sample_rate 44100,
        // while 16000 leaves it off.
        String tp = mSettings.getOptionsValue(R.string.config_recorder_type, mActivity);
        if (tp.equals("Stream")) {
            if (mStreamRecorder.GetStreamSampleRate() != SAMPLE_RATE) {
                // 设置重采样并指定目标采样率
                mSpeechEngine.setOptionBoolean("enable_resampler", true);
                mSpeechEngine.setOptionInt("custom_sample_rate", mStreamRecorder.GetStreamSampleRate());
            }
        }
        Log.i(TAG, "Current address: " + "wss://openspeech.bytedance.com");
        if (langBean != null&&langBean.getEngine_host()!=null) {
            Log.i(TAG, "Current address1: " + langBean.getEngine_host());
            mSpeechEngine.setOptionString(
                    "asr_address", langBean.getEngine_host());
        } else {
            mSpeechEngine.setOptionString(
                    "asr_address", "wss://openspeech.bytedance.com");
        }
        if (langOneBean != null&&langOneBean.getLive_lang().getEngine_host()!=null) {
            Log.i(TAG, "Current address1: " + langOneBean.getLive_lang().getEngine_host());
            mSpeechEngine.setOptionString(
                    "asr_address", langOneBean.getLive_lang().getEngine_host());
        } else {
            mSpeechEngine.setOptionString(
                    "asr_address", "wss://openspeech.bytedance.com");
        }
        Log.i(TAG, "Current uri: " + "/api/v2/asr");
        if (langBean != null&&langBean.getEngine_uri()!=null) {
            mSpeechEngine.setOptionString("asr_uri",
                    langBean.getEngine_uri());
        }
        if (langOneBean != null&&langOneBean.getLive_lang().getEngine_uri()!=null) {
            mSpeechEngine.setOptionString("asr_uri",
                    langOneBean.getLive_lang().getEngine_uri());
        } else {
            mSpeechEngine.setOptionString(
                    "asr_uri", "/api/v2/asr");
        }

        // Credentials come from the token applied in showLiveToken.
        String info = mSpeechEngineAppid;
        Log.i(TAG, "appid:" + info);
        mSpeechEngine.setOptionString("appid", info);
        info = mSpeechEngineToken;
        mSpeechEngine.setOptionString("token", info);
        // The cluster is the engine language code of langBean, or of langOneBean's live language
        // when langBean is null.
        String cluster = "";
        if (langBean!=null){
            cluster=langBean.getEngine_language_code();
        }else {
            cluster=langOneBean.getLive_lang().getEngine_language_code();
        }
        Log.i(TAG, "Current cluster: " + cluster);
        mSpeechEngine.setOptionString("asr_cluster", cluster);

        // Index 1 of the scenario table, so the option value is 1.
        int asrScenario = mAsrScenarioTypeArray[1];
        mSpeechEngine.setOptionInt("asr_scenario", asrScenario);

        String aedResourcePath = "android_asset://aed";
        Log.i(TAG, "Aed resource path: " + aedResourcePath);
        mSpeechEngine.setOptionString("aed_resource_path", aedResourcePath);

        mSpeechEngine.setOptionString("asr_result_type", "single");
    }

    /**
     * Runs just before each engine start. The ddc, itn and punctuation switches come from the
     * registered settings, and the File recorder type sets the input file to SAVE_REC_FILE_NAME
     * under the debug path.
     */
    private void configStartAsrParams() {
        if (mSpeechEngine == null) {
            return;
        }

        mSpeechEngine.setOptionBoolean("asr_enable_ddc", mSettings.getBoolean(R.string.config_asr_enable_ddc));
        mSpeechEngine.setOptionBoolean("asr_enable_itn", mSettings.getBoolean(R.string.config_asr_enable_itn));
        mSpeechEngine.setOptionBoolean("asr_show_nlu_punctuation", mSettings.getBoolean(R.string.config_asr_enable_nlu_punctuation));

        String type = mSettings.getOptionsValue(R.string.config_recorder_type, mActivity);
        if (!type.equals("Stream")) {
            if (type.equals("File")) {
                String outPath = mDebugPath + "/" + SAVE_REC_FILE_NAME;//保存的文件
                Log.i(TAG, "输入的音频文件路径: " + outPath);
                mSpeechEngine.setOptionString("recorder_file", outPath);
            }
        }
    }


    private void startEngineBtnClicked() {
        if (mSpeechEngine == null) {
            return;
        }
        // The explicit values below are set after configStartAsrParams, so ddc and punctuation end
        // up true whatever the settings say.
        configStartAsrParams(); //设置参数
        mSpeechEngine.setOptionBoolean("asr_auto_stop", false);
        mSpeechEngine.setOptionBoolean("asr_enable_ddc", true);
        mSpeechEngine.setOptionBoolean("asr_show_nlu_punctuation", true);
        mSpeechEngine.setOptionBoolean("asr_show_utterances", true);
        // Directive 2001 must return 0 before directive 1000 is sent. A non-zero result is only
        // logged, so the engine is left unstarted and the listener gets no callback.
        int ret = mSpeechEngine.sendDirective(2001, "");
        if (ret != 0) {
            Log.e(TAG, "send directive syncstop failed, " + ret);
        } else {
            mSpeechEngine.sendDirective(1000, "");
        }
        // Cleared even when starting failed, so a later stop can still report.
        isUpDataConsumeTime = false;
    }

    /**
     * Returns without onstop_p when no engine exists. Otherwise it sends directive 1100, drops the
     * reference, and reports usage once per token under platform code 2 and tag hs.
     */
    public void stopEngineBtnClicked() {
        if (mSpeechEngine == null) {
            return;
        }
        if (mSpeechEngine != null) {
            mSpeechEngine.sendDirective(1100, "");
            mSpeechEngine = null;
        }
        if (!isUpDataConsumeTime) {
            String language_self_code = "";
            if (langBean != null) {
                language_self_code = langBean.getLanguage_self_code();
            } else if (langOneBean != null) {
                language_self_code = langOneBean.getLanguage_self_code();
            }
            if (second - tokenStartTime > 0 && !TextUtils.isEmpty(report_token)) {
                reportLiveUseTime(2, report_token, second - tokenStartTime, language_self_code, fn_type);
                saveUsedTime("hs", second - tokenStartTime);
            }
            onlyRecordTime = 0;
            isUpDataConsumeTime = true;
            int time = (int) ConfigManager.getPref("user_max_time", -100);
            time = time - second - tokenStartTime;
            ConfigManager.putPref("user_max_time", time > 0 ? time : -100);
        }
        if (mOnClickListener != null) {
            mOnClickListener.onstop_p();
        }
    }


    /**
     * Order matters: options, then context, then initEngine, and the listener is attached only
     * after a zero return. A non-zero return goes to speechEngineInitFailed, which retries up to
     * ten times.
     */
    private void initEngineInternal() {
        if (mSpeechEngine == null) return;
        Log.i(TAG, "SDK 版本号: " + mSpeechEngine.getVersion());
        configInitParams();
        mSpeechEngine.setContext(mActivity);
        int ret = mSpeechEngine.initEngine();
        if (ret != 0) {
            speechEngineInitFailed("初始化失败，返回值: " + ret);
            return;
        }
        mSpeechEngine.setListener(this); // 进行事件回调的监听设置。
        speechEnginInitucceeded();
    }

    /**
     * Target rate that the stream recorder's rate is compared with in configInitParams.
     */
    private static final int SAMPLE_RATE = 16000; // 音频采样率
    /**
     * File read from the debug folder when the recorder type is File.
     */
    private static final String SAVE_REC_FILE_NAME = "asr_rec_file.pcm";

    public void speechEnginInitucceeded() {
        if (mSpeechEngine == null) return;
        // The recorder is bound to the engine before startEngineBtnClicked sends the start
        // directives.
        mStreamRecorder.SetSpeechEngine("ASR", mSpeechEngine);
        startEngineBtnClicked();
    }

    /**
     * Only one listener is kept; a later call replaces it, and onDestroy clears it.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Each retry is posted to the UI thread and runs initEngine again until initNUm reaches 10.
     * After that nothing more happens, and the listener is not told.
     */
    public void speechEngineInitFailed(String info) {
        Log.i(TAG, "引擎初始化失败: " + info);
        mActivity.runOnUiThread(() -> {
            if (initNUm < 10) {
                initNUm = initNUm + 1;
                initEngine();
            }
        });

    }

    /**
     * 实时转写结果不同形式回调
     */
    private OnClickListener mOnClickListener;
    private long mFinishTalkingTimestamp = -1L;
    /**
     * Audio source handed to AAIClient when fn_type is not 3, 4, 5 or 7; setExternalAudioData
     * fills it while fn_type is 2.
     */
    public MyAudioRecordDataSource myAudioRecordDataSource = null;


    //腾讯
    private void initTx() {
        // A start requested while an earlier one is still waiting is refused with a toast.
        if (isWaiting) {
            mActivity.showToast("点击过快");
            return;
        }
        // When both the previous recognition and its recording have reported stopping, the new one
        // starts at once. Otherwise a background thread waits 3 seconds and then starts without
        // checking again.
        if (isTxAsrStop && isTxAudioStop) {
            initTxAfterDelay();
        } else {
            isWaiting = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // In the delayed case, initTxAfterDelay runs on this background thread.
                    isWaiting = false;
                    initTxAfterDelay();
                }
            }).start();
        }
    }

    private boolean isWaiting = false;
    /**
     * isTxAsrStop is cleared when a recognition starts and set by onSuccess or onFailure;
     * isTxAudioStop follows onStartRecord and onStopRecord. Both start true, so the first initTx
     * does not wait.
     */
    private boolean isTxAudioStop = true, isTxAsrStop = true;

    private void initTxAfterDelay() {
        // 8000 is kept if the tx_live_speakTime_config pref is empty or not JSON. With valid JSON,
        // optInt returns 0 for a missing key, so the limit becomes 0. fn_type values outside both
        // lists keep 8000.
        int max_speak_time = 8000;
        try {
            String txConfigStr = (String) ConfigManager.getPref("tx_live_speakTime_config", "");
            JSONObject object = new JSONObject(txConfigStr);

            // max_speak_time_1 applies to fn_type 3, 5 and 7, and max_speak_time_2 to 2 and 4.
            if (fn_type == 3 || fn_type == 5|| fn_type == 5||fn_type == 7) {
                max_speak_time = object.optInt("max_speak_time_1");
            } else if (fn_type == 2 || fn_type == 4) {
                max_speak_time = object.optInt("max_speak_time_2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or non-numeric app id is only printed, leaving the earlier appid, secretKey
        // and secretId values in place.
        try {
            appid = Integer.parseInt(mliveTokenBean.getPlatform().get(0).getApp_id());
            secretKey = mliveTokenBean.getPlatform().get(0).getSecret_key();
            secretId = mliveTokenBean.getPlatform().get(0).getSecret_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any earlier client is stopped and released before a new one is made.
        if (aaiClient != null) {
            aaiClient.stopAudioRecognize();
            aaiClient.release();
            aaiClient = null;
        }

        // The token from the first platform entry goes to the client along with the credentials
        // read above.
        aaiClient = new AAIClient(mActivity, appid, 0, secretId, secretKey, mliveTokenBean.getPlatform().get(0).getToken());
        if (myAudioRecordDataSource != null) {
            myAudioRecordDataSource = null;
        }
        myAudioRecordDataSource = new MyAudioRecordDataSource(mActivity);

        // fn_type 3, 4, 5 and 7 let the SDK record through AudioRecordDataSource; other modes read
        // the host-fed myAudioRecordDataSource. The model type is langBean's engine code, or
        // langOneBean's live one when langBean is null.
        AudioRecognizeRequest.Builder builder = new AudioRecognizeRequest.Builder()
                .pcmAudioDataSource(fn_type==3||fn_type==4||fn_type==5||fn_type==7?new AudioRecordDataSource(false):myAudioRecordDataSource)
                .setEngineModelType(langBean != null ? langBean.getEngine_language_code() : langOneBean.getLive_lang().getEngine_language_code())
                .setFilterDirty(0)
                .setFilterModal(0)
                .setFilterPunc(0)
                .setMaxSpeakTime(max_speak_time)
                .setConvert_num_mode(1)
                .setNeedvad(1)
                .setWordInfo(1);
        AudioRecognizeRequest recognizeRequest = builder.build();
        // Set before the thread starts, so an initTx arriving in the meantime waits instead of
        // starting a second recognition.
        isTxAsrStop = false;
        // startAudioRecognize runs on its own thread, so this method returns before recognition
        // begins.
        new Thread(() -> aaiClient.startAudioRecognize(recognizeRequest, audioRecognizeResultlistener, audioRecognizeStateListener, audioRecognizeConfiguration)).start();
    }

    /**
     * Engine-3 retry counter, separate from errorTime; slice and segment results set it to 0.
     */
    private int txErrorNum;
    public AAIClient aaiClient;

    /**
     * One configuration shared by every engine-3 recognition; the silence-detect timeout and its
     * auto-stop are both turned off.
     */
    public final AudioRecognizeConfiguration audioRecognizeConfiguration = new AudioRecognizeConfiguration.Builder()
            .setSilentDetectTimeOut(false)
            .setSilentDetectTimeOutAutoStop(false)
            .audioFlowSilenceTimeOut(5000)
            .minVolumeCallbackTime(80)
            .isCompress(false)
            .build();

    public final AudioRecognizeResultListener audioRecognizeResultlistener = new AudioRecognizeResultListener() {

        // Partial text; it also renews the engine-3 retry budget.
        @Override
        public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
            txErrorNum = 0;
            TxAsrResult(result.getResultJson(), false);
        }

        // Final text for one segment; it also renews the retry budget.
        @Override
        public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
            txErrorNum = 0;
            TxAsrResult(result.getResultJson(), true);
        }

        @Override
        public void onSuccess(AudioRecognizeRequest request, String result) {
            // Marks the recognition as ended, so the next initTx can start without waiting.
            isTxAsrStop = true;
            Log.i(TAG, "isTxAsrStop1=" + isTxAsrStop);
        }

        @Override
        public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String response) {
            // Usage is reported and onstop_p is sent before any retry is decided.
            stopTxBtnClicked();
            isTxAsrStop = true;
            Log.i(TAG, "isTxAsrStop2=" + isTxAsrStop);
            // Client-side failures retry by emptying the tx cache and calling getLiveToken(3)
            // after 1, 2 and 4 seconds; the fetched token then runs showLiveToken and initTx
            // again. After three retries, the SDK code goes to onError along with two analytics
            // events.
            if (clientException != null) {
                int errorCode = clientException.getCode();
                if (txErrorNum < 3) {
                    if (mHandler != null) {
                        int i = (int) Math.pow(2.0, txErrorNum) * 1000;
                        mHandler.postDelayed(() -> {
                            txErrorNum++;
                            ConfigManager.putPref("tx_info_bean", "");
                            getLiveToken(3);
                        }, i);
                    } else {
                        txErrorNum++;
                        ConfigManager.putPref("tx_info_bean", "");
                        getLiveToken(3);
                    }


                } else {
                    String requestId = request != null ? request.getRequestId() + "" : "-1";

                    String string = "腾讯实时转写出错:\n" + "方法：onFailure() ClientException " + "\n错误信息=" + "code" + errorCode + "\n" + "msg=" + clientException.getMessage() + "\n" + "requestID=" + requestId + "\n" + "response=" + response;
                    AppUtils3.writeLog(mActivity, string, "Asr");
                    if (mOnClickListener != null) {
                        mOnClickListener.onError(errorCode, "", fn_type);
                    }
                    MobclickAgent.onEventObject(mActivity, "Um_Event_RTT_Error", EventKeys.toMap("Um_Key_Type", "腾讯流出错:" + "fn_type=" + fn_type, "Um_Key_FailureReason", "错误信息=" + "code" + errorCode + "\n" + "response=" + response, "token", token));
                    MobclickAgent.onEventObject(mActivity, "Um_Event_Click_ASR_Erro", EventKeys.toMap("Um_Key_Type", "腾讯流出错:" + "fn_type=" + fn_type, "Um_Key_FailureReason", "错误信息=" + "code" + errorCode + "\n" + "response=" + response, "appname", mActivity.getString(R.string.app_name), "platform", "tx", "version", AppUtils.getVersionName(), "user_id", AppPrefs.getUserId()));
                }

            } else if (serverException != null) {
                // Server-side failures use the same three timed retries.
                try {
                    if (txErrorNum < 3) {
                        if (mHandler != null) {
                            int i = (int) Math.pow(2.0, txErrorNum) * 1000;
                            mHandler.postDelayed(() -> {
                                txErrorNum++;
                                ConfigManager.putPref("tx_info_bean", "");
                                getLiveToken(3);
                            }, i);
                        } else {
                            txErrorNum++;
                            ConfigManager.putPref("tx_info_bean", "");
                            getLiveToken(3);
                        }

                    } else {
                        // Takes the code from the exception's text: the part before the first ",
                        // ", then the piece after its first "=". For text shaped like "code=4008,
                        // msg" this gives 4008; any other shape throws, and the catch below
                        // reports it as code 1040.
                        int errorCode = Integer.parseInt(serverException.toString().split(", ")[0].split("=")[1]);
                        String requestId = request != null ? request.getRequestId() + "" : "-1";
                        String string = "腾讯实时转写出错:\n" + "方法：onFailure() ServerException" + "\n错误信息=" + "code" + errorCode + "\n" + "msg=" + serverException.getMessage() + "\n" + "requestID=" + requestId + "\n" + "response=" + response;
                        AppUtils3.writeLog(mActivity, string, "Asr");
                        if (mOnClickListener != null) {
                            mOnClickListener.onError(errorCode, "", fn_type);
                        }
                        MobclickAgent.onEventObject(mActivity, "Um_Event_RTT_Error", EventKeys.toMap("Um_Key_Type", "腾讯流出错:" + "fn_type=" + fn_type, "Um_Key_FailureReason", "错误信息=" + "code" + errorCode, "token", token));
                        MobclickAgent.onEventObject(mActivity, "Um_Event_Click_ASR_Erro", EventKeys.toMap("Um_Key_Type", "腾讯流出错:" + "fn_type=" + fn_type, "Um_Key_FailureReason", "错误信息=" + "code" + errorCode, "appname", mActivity.getString(R.string.app_name), "platform", "tx", "version", AppUtils.getVersionName(), "user_id", AppPrefs.getUserId()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mOnClickListener != null) {
                        mOnClickListener.onError(1040, "", fn_type);
                    }
                }


            }
        }

    };

    /**
     * Engine-3 credentials, filled from the token in initTxAfterDelay and passed to the AAIClient
     * constructor.
     */
    public String secretId;
    public String secretKey;
    public int appid;

    /**
     * Only the record start and stop callbacks change state here; they drive isTxAudioStop, which
     * initTx checks.
     */
    public final AudioRecognizeStateListener audioRecognizeStateListener = new AudioRecognizeStateListener() {
        public DataOutputStream dataOutputStream;
        public ExecutorService mExecutorService;
        public String fileName = null;
        public String filePath = null;
        public float minVoiceDb = Float.MAX_VALUE;
        public float maxVoiceDb = Float.MIN_VALUE;

        // 实时音量回调
        @Override
        public void onVoiceVolume(AudioRecognizeRequest request, int voiceVolume) {

        }

        // 录音开始
        @Override
        public void onStartRecord(AudioRecognizeRequest request) {
            isTxAudioStop = false;
            Log.i(TAG, "isTxAudioStop1=" + isTxAudioStop);

        }

        // 录音停止
        @Override
        public void onStopRecord(AudioRecognizeRequest request) {
            isTxAudioStop = true;
            Log.i(TAG, "isTxAudioStop2=" + isTxAudioStop);

        }

        // 录音数据回调
        @Override
        public void onNextAudioData(short[] shortBuffer, int size) {
        }


        // 静音检测超时
        @Override
        public void onSilentDetectTimeOut() {
        }

        @Override
        public void onVoiceDb(float v) {
        }

    };

    /**
     * SpeechEngine callback; data is decoded with the platform's default charset. On type 1003 the
     * engine is stopped first, and then err_code decides: 1001 goes straight to onError, and any
     * other code restarts with start(2) after 1, 2 and 4 seconds before onError is reported.
     */
    @Override
    public void onSpeechMessage(int type, byte[] data, int len) {
        String text = new String(data);
        // 根据消息类型自行解析 data 数据
        switch (type) {
            // 引擎启动成功
            case 1001:
                Log.i(TAG, "Callback: 引擎启动成功: data: " + text);
                // The offset is taken when the engine reports its start, not when the token
                // arrived, so result times line up with the session clock at that moment.
                pauseTime = second * 1000;
                break;
            // 错误信息
            case 1003:
                // Stopping comes first so usage is reported before a retry applies a new token and
                // resets tokenStartTime.
                stopEngineBtnClicked();
                Log.i(TAG, "Callback: 错误信息: " + text);
                try {
                    JSONObject js = new JSONObject(text);
                    String err_code = js.getString("err_code");
                    // The 4000, 4001 and 4003 branch and the final else branch behave the same
                    // way.
                    if (err_code.equals("1001")) {
                        String msg = "火山长链接实时转写出错:\n" + "方法：onSpeechMessage()\n" + "错误信息=超过最大并发";
                        AppUtils3.writeLog(mActivity, msg, "Asr");
                        if (mOnClickListener != null) {
                            mOnClickListener.onError(1001, "", fn_type);
                        }
                    } else if (err_code.equals("4000") ||
                            err_code.equals("4001") ||
                            err_code.equals("4003")) {
                        if (errorTime < 3) {
                            if (mHandler != null) {
                                int i = (int) Math.pow(2.0, errorTime) * 1000;
                                mHandler.postDelayed(() -> {
                                    start(2);
                                    errorTime++;
                                }, i);
                            } else {
                                start(2);
                                errorTime++;
                            }
                        } else {
                            String msg = "火山长链接实时转写出错:\n" + "方法：onSpeechMessage()\n" + text;
                            AppUtils3.writeLog(mActivity, msg, "Asr");
                            if (mOnClickListener != null) {
                                mOnClickListener.onError(Integer.parseInt(err_code), "", fn_type);
                            }
                        }
                    } else {
                        if (errorTime < 3) {
                            if (mHandler != null) {
                                int i = (int) Math.pow(2.0, errorTime) * 1000;
                                mHandler.postDelayed(() -> {
                                    start(2);
                                    errorTime++;
                                }, i);
                            } else {
                                start(2);
                                errorTime++;
                            }
                        } else {
                            String msg = "火山长链接实时转写出错:\n" + "方法：onSpeechMessage()\n" + text;
                            AppUtils3.writeLog(mActivity, msg, "Asr");
                            if (mOnClickListener != null) {
                                mOnClickListener.onError(Integer.parseInt(err_code), "", fn_type);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    String msg = "火山长链接实时转写出错:\n" + "方法：onSpeechMessage()-JSONException\n" + e.getMessage();
                    AppUtils3.writeLog(mActivity, msg, "Asr");
                    if (mOnClickListener != null) {
                        mOnClickListener.onError(0, text, fn_type);
                    }
                }

                // Both analytics events are sent for every error message, including ones that are
                // retried.
                MobclickAgent.onEventObject(mActivity, "Um_Event_RTT_Error", EventKeys.toMap("Um_Key_Type", "实时转写火山流出错", "Um_Key_FailureReason", "错误信息：" + text, "token", mSpeechEngineToken));
                MobclickAgent.onEventObject(mActivity, "Um_Event_Click_ASR_Erro", EventKeys.toMap("Um_Key_Type", "实时转写", "Um_Key_FailureReason", text, "appname", mActivity.getString(R.string.app_name), "platform", "hs", "version", AppUtils.getVersionName(), "user_id", AppPrefs.getUserId()));
                break;
            // 引擎关闭
            case 1002:
                Log.i(TAG, "Callback: 引擎关闭: data: " + text + "======");
                break;
            // ASR部分识别结果回调
            case 1201:
                Log.i(TAG, "Callback: ASR 当前请求的部分结果:" + text);
                // The final flag of the rendered bean comes from the utterance's definite field,
                // not from this boolean.
                speechAsrResult(text, false);
                break;
            // ASR最终识别结果回调
            case 1204:
                Log.i(TAG, "Callback: ASR 当前请求最终结果:" + text);
                speechAsrResult(text, true);
                break;
            default:
                break;
        }
    }

    /**
     * Only records the engine number and asks for a token; the engine itself starts later in
     * showLiveToken.
     */
    public void start(int engine_platform_type) {
        LogUtils.file("playText.start(" + engine_platform_type + ")");
        engine_platform = engine_platform_type;
        getLiveToken(engine_platform_type);

    }

    /**
     * Releases all four engines and drops the listener, so no further callbacks arrive. It also
     * removes pending retries from the handler, nulls the handler and shuts down the OkHttp
     * executor. Usage is not reported here.
     */
    public void onDestroy() {
        if (client != null) {
            client.clearResult();
            client.close();
            client = null;
        }
        if (mSpeechEngine != null) {
            mSpeechEngine.destroyEngine();
            mSpeechEngine = null;
        }
        if (aaiClient != null) {
            aaiClient.release();
            aaiClient = null;
            myAudioRecordDataSource = null;
        }
        if (mOnClickListener != null) {
            mOnClickListener = null;
        }
        // After this, retry paths see a null handler and run their work immediately.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // 关闭灵知 WebSocket
        if (linZhiWebSocket != null) {
            linZhiWebSocket.cancel();
            linZhiWebSocket = null;
        }
        if (linZhiOkHttpClient != null) {
            linZhiOkHttpClient.dispatcher().executorService().shutdown();
            linZhiOkHttpClient = null;
        }
        linZhiAudioBuffer = new byte[0];
    }

    /**
     * Handles engine-2 results on the UI thread. The first entry of the result array must have
     * non-blank text. Its first utterance gives the final flag and the time span, which is ordered
     * and shifted by pauseTime like the other engines.
     */
    public void speechAsrResult(String resp, boolean justrecognised) {
        if (errorTime != 0) {
            errorTime = 0;
        }
        if (justrecognised) {
            if (mFinishTalkingTimestamp > 0) {
                mFinishTalkingTimestamp = 0;
            }

        }
        mActivity.runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(resp);
                        if (!jsonObject.has("result")) {
                            return;
                        }
                        String beautify = jsonObject.getJSONArray("result").getJSONObject(0).getString("text").trim();
                        if (!TextUtils.isEmpty(beautify)) {
                            Gson gson = new Gson();
                            AsrResultBean result = gson.fromJson(jsonObject.getJSONArray("result").getJSONObject(0).toString(), AsrResultBean.class);
                            boolean is_definite = result.getUtterances().get(0).getDefinite();

                            long t = System.currentTimeMillis();
                            Log.i(TAG, "content=" + result.getText());
                            String content = "";
                            // When the engine language code matches the compared cluster name,
                            // every character in the REGEX_CHINESE range is removed, so "hello你好"
                            // becomes "hello".
                            if (langBean != null) {
                                if (langBean.getEngine_language_code().equals("volcengine_streaming_en")) {
                                    content = result.getText().replaceAll(REGEX_CHINESE, "");
                                } else {
                                    content = result.getText();
                                }
                            } else if (langOneBean != null) {
                                if (langOneBean.getLive_lang().getEngine_language_code().equals("volcengine_streaming_en")) {
                                    content = result.getText().replaceAll(REGEX_CHINESE, "");
                                } else {
                                    content = result.getText();
                                }
                            }

                            Log.i(TAG, pauseTime + "");
                            RealTimeTextBean resultText = new RealTimeTextBean();
                            resultText.setFinal(is_definite);
                            resultText.setSentences(content);
                            long preBestBegin = result.getUtterances().get(0).getStart_time();
                            long preBestEnd = result.getUtterances().get(0).getEnd_time();
                            if (preBestBegin <= preBestEnd) {
                                resultText.setStart_time(preBestBegin + pauseTime);
                                resultText.setEnd_time(preBestEnd + pauseTime);
                            } else {
                                resultText.setStart_time(preBestEnd + pauseTime);
                                resultText.setEnd_time(preBestBegin + pauseTime);
                            }
                            String json = new Gson().toJson(resultText);
                            if (listResult.size() > 0) {
                                if (!listResult.get(listResult.size() - 1).isFinal()) {
                                    listResult.remove(listResult.size() - 1);
                                }
                            }
                            if (mOnClickListener != null) {
                                // realTimeType 2 marks engine-2 results.
                                mOnClickListener.renderResults_p(resultText, 2);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();


                        Log.i(TAG, "JSONException=" + e.toString());

                    }

                }


        );
    }



    ///////////////////////////////////////////灵知//////////////////////////////////////////
    // 灵知 WebSocket 相关字段
    private WebSocket linZhiWebSocket;
    private OkHttpClient linZhiOkHttpClient;
    private String linZhiCustomerId = "";
    private String linZhiApiKey = "";
    /**
     * Packet counter for the open connection: the init packet uses 0, audio packets use 1, 2, 3
     * and so on, and the end packet uses the negated next number.
     */
    private int linZhiSequence = 0;
    /**
     * volatile because it is written from OkHttp's callback thread and the UI thread, and read by
     * sendLinZhiAudioData on whatever thread the host feeds audio from.
     */
    private volatile boolean isLinZhiConnected = false;
    private int linzhiErrorNum=0;
    /**
     * Between calls, holds fewer than 1280 bytes: whatever did not fill a whole packet.
     */
    private byte[] linZhiAudioBuffer = new byte[0]; // 音频缓冲
    /**
     * Every audio packet carries exactly this many bytes; only the end packet may carry fewer.
     */
    private static final int LZ_CHUNK_SIZE = 1280; // 每包音频大小

    /**
     * WebSocket 监听器：处理灵知实时语音识别的连接、消息、错误、关闭事件
     */
    private final WebSocketListener linZhiWebSocketListener = new WebSocketListener() {

        // The offset is set when the socket opens. isLinZhiConnected stays false until the
        // server's reply is handled, so audio fed before that is dropped.
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Log.i(TAG, "灵知 WebSocket 连接成功");
            linzhiErrorNum=0;
            pauseTime = second * 1000L;
            // 发送初始化包
            try {
                // A failed init packet is only logged.
                sendLinZhiInitPacket(webSocket);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "灵知初始化包发送失败: " + e.getMessage());
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // 灵知返回 JSON 格式的识别结果
            Log.i(TAG, "灵知收到消息: " + text);
            handleLinZhiMessage(text);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // Marks the socket as down so sendLinZhiAudioData drops further audio, and logs the
            // error to the file log and analytics.
            Log.i(TAG, "灵知 WebSocket 失败: " + t.getMessage());
            isLinZhiConnected = false;
            String msg = "灵知实时转写出错:\n" + "方法：onFailure()\n" + "错误信息=" + t.getMessage();
            AppUtils3.writeLog(mActivity, msg, "Asr");
            MobclickAgent.onEventObject(mActivity, "Um_Event_RTT_Error", EventKeys.toMap("Um_Key_Type", "实时转写灵知流出错", "Um_Key_FailureReason", "错误信息：" + t.getMessage(), "token", linZhiCustomerId));
            MobclickAgent.onEventObject(mActivity, "Um_Event_Click_ASR_Erro", EventKeys.toMap("Um_Key_Type", "实时转写", "Um_Key_FailureReason", t.getMessage(), "appname", mActivity.getString(R.string.app_name), "platform", "lz", "version", AppUtils.getVersionName(), "user_id", AppPrefs.getUserId()));
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Log.i(TAG, "灵知 WebSocket 关闭: code=" + code + " reason=" + reason);
            isLinZhiConnected = false;
        }
    };

    /**
     * 处理灵知返回的 JSON 消息：解析识别结果、错误码、最终包标志
     */
    private void handleLinZhiMessage(String text) {
        // Any message, including error ones, renews the shared retry budget.
        if (errorTime != 0) {
            errorTime = 0;
        }
        mActivity.runOnUiThread(() -> {
            try {
                JSONObject json = new JSONObject(text);
                // A missing code reads as -1 and so takes the error path.
                int code = json.optInt("code", -1);
                String desc = json.optString("desc", "未知错误");

                if (code != 0) {
                    Log.i(TAG, "灵知识别错误: code=" + code + " desc=" + desc);
                    String msg = "灵知实时转写出错:\n" + "方法：handleLinZhiMessage()\n" + "code=" + code + "\n" + "错误信息=" + desc;
                    AppUtils3.writeLog(mActivity, msg, "Asr");
                    if (mOnClickListener != null) {
                        // Two code-1 replies about the send state are not passed on; they only
                        // mark the connection as down. These checks run only while a listener is
                        // set.
                        if(code==1&&desc.contains("only STATE_REQUEST_CONFIRMED can send,current state is STATE_STOP_SENT")){
                            isLinZhiConnected = false;
                            return;
                        }
                        if(code==1&&desc.contains("请先连接")){
                            isLinZhiConnected = false;
                            return;
                        }

                        mOnClickListener.onError(code, desc, fn_type);
                    }
                    return;
                }

                // 语音处理状态
                if(desc.contains("连接成功")){
                    // A success reply whose desc contains "连接成功" opens the gate for audio; one
                    // containing "语音识别结束" closes it.
                    isLinZhiConnected = true;
                }else  if(desc.contains("语音识别结束")){
                    isLinZhiConnected = false;
                }

                JSONObject data = json.optJSONObject("data");
                if (data == null) return;
                // 最终包标志
                int isFinal = data.optInt("final", 0);
                // final equal to 1 ends recognition: the listener gets endRenderResults_p, and any
                // text in this packet is ignored.
                if (isFinal == 1) {
                    // 最终包，识别完全结束
                    if (mOnClickListener != null) {
                        mOnClickListener.endRenderResults_p();
                    }
                    return;
                }

                // Empty text is skipped.
                String textContent = data.optString("text", "");
                if (TextUtils.isEmpty(textContent)) return;

                int sliceType = data.optInt("sliceType", 0);
                long startTime = data.optLong("startTime", 0L);
                long endTime = data.optLong("endTime", 0L);

                // sliceType 为 2 时视为确定结果
                boolean isDefinite = (sliceType == 2);
                // sliceType 2 marks a definite result; any other value marks a partial one.
                // Example: startTime 500 and endTime 2100 with pauseTime 10000 give 10500 to
                // 12100, tagged realTimeType 5.
                Log.i(TAG, textContent + " sliceType=" + sliceType + " isFinal=" + isDefinite);

                RealTimeTextBean result = new RealTimeTextBean();
                result.setFinal(isDefinite);
                result.setSentences(textContent);
                if (startTime <= endTime) {
                    result.setStart_time(startTime + pauseTime);
                    result.setEnd_time(endTime + pauseTime);
                } else {
                    result.setStart_time(endTime + pauseTime);
                    result.setEnd_time(startTime + pauseTime);
                }

                if (mOnClickListener != null) {
                    mOnClickListener.renderResults_p(result, 5);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(TAG, "灵知消息解析异常: " + e.getMessage());
            }
        });
    }

    /**
     * 初始化灵知 WebSocket 连接，构造 OkHttp 请求并建立连接
     */
    private void initLinZhi() {
        // Resets all per-connection state before reading credentials, so a failed set-up leaves no
        // stale buffer or sequence.
        linZhiSequence = 0;
        isLinZhiConnected = false;
        linZhiAudioBuffer = new byte[0];
        linzhiErrorNum=0;
        // 从 mliveTokenBean 提取灵知参数
        try {
            // The token is used as the customer id and the app id as the api key. A missing
            // platform entry sends onError(-1), and no socket is opened.
            linZhiCustomerId = mliveTokenBean.getPlatform().get(0).getToken();
            LiveTokenBean.Platform platform = mliveTokenBean.getPlatform().get(0);
            linZhiApiKey = platform.getApp_id();
            if (TextUtils.isEmpty(linZhiApiKey)) {
                linZhiApiKey = platform.getApp_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mOnClickListener != null) {
                mOnClickListener.onError(-1, "灵知参数获取失败", fn_type);
            }
            return;
        }

        // 关闭旧连接
        if (linZhiWebSocket != null) {
            // cancel drops the old socket at once without a closing handshake, so its queued
            // messages are discarded.
            linZhiWebSocket.cancel();
            linZhiWebSocket = null;
        }

        // 构建 OkHttp 客户端
        if (linZhiOkHttpClient == null) {
            // Built once and reused. A read timeout of 0 means no read timeout in OkHttp, which
            // suits a long-lived recognition socket; connecting may take up to 10 seconds.
            linZhiOkHttpClient = new OkHttpClient.Builder()
                    .readTimeout(0L, TimeUnit.MILLISECONDS)
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .build();
        }

        // 构建 WebSocket 请求：优先用服务器下发的地址，为空则用默认地址
        String wsUrl = "";
        // Uses the server-provided host first (langBean, then langOneBean's live language), then a
        // built-in default.
        if (langBean != null && !TextUtils.isEmpty(langBean.getEngine_host())) {
            wsUrl = langBean.getEngine_host();
        } else if (langOneBean != null && langOneBean.getLive_lang() != null
                && !TextUtils.isEmpty(langOneBean.getLive_lang().getEngine_host())) {
            wsUrl = langOneBean.getLive_lang().getEngine_host();
        }else {
            wsUrl = "wss://api.aiwork123.com/ws_binary/speech/asr_stream/v2";
        }
        Log.i(TAG, "灵知 WebSocket 地址: " + wsUrl);
        Request request = new Request.Builder().url(wsUrl).build();
        // The connection opens asynchronously; onOpen in linZhiWebSocketListener sends the init
        // packet.
        linZhiWebSocket = linZhiOkHttpClient.newWebSocket(request, linZhiWebSocketListener);
    }

    /**
     * 发送灵知初始化包：包含 engineModelType、needVad、vadSilenceTime、maxSpeakTime 等配置
     */
    private void sendLinZhiInitPacket(WebSocket webSocket) throws Exception {
        // The init packet carries JSON settings with sequence 0: the language code (langBean, then
        // langOneBean's live language, then a built-in default), needVad 1, vadSilenceTime 500,
        // maxSpeakTime 60000 and voiceFormat 1.
        JSONObject jsonBody = new JSONObject();
        String engineModelType = "";
        int needVad = 1;
        int vadSilenceTime = 500;
        int maxSpeakTime = 60000;
        int voiceFormat = 1;
        if (langBean != null&&!TextUtils.isEmpty(langBean.getEngine_language_code())) {
            engineModelType = langBean.getEngine_language_code();
        } else if (langOneBean != null && langOneBean.getLive_lang() != null&&!TextUtils.isEmpty(langOneBean.getLive_lang().getEngine_language_code())) {
            engineModelType = langOneBean.getLive_lang().getEngine_language_code();
        } else {
            engineModelType = "16k_zh";
        }
        jsonBody.put("engineModelType", engineModelType);
        jsonBody.put("needVad", needVad);
        jsonBody.put("vadSilenceTime", vadSilenceTime);
        jsonBody.put("maxSpeakTime", maxSpeakTime);
        jsonBody.put("voiceFormat", voiceFormat);
        byte[] jsonBytes = jsonBody.toString().getBytes("UTF-8");
        // Message type 1 is used for the init, audio and end packets alike.
        ByteBuffer packet = buildLinZhiPacket(linZhiCustomerId, 1, linZhiApiKey, 0, jsonBytes);
        webSocket.send(ByteString.of(packet.array()));
        Log.i(TAG, "灵知发送初始化包: " + jsonBody);
    }

    /**
     * 接收外部音频数据，按 1280 字节分包后通过 WebSocket 发送给灵知
     */
    private synchronized void sendLinZhiAudioData(byte[] data, int length) {
        // Audio that arrives before the server confirms the connection is discarded, not buffered.
        // length must not exceed data.length, or arraycopy throws.
        if (!isLinZhiConnected || linZhiWebSocket == null) {
            return;
        }
        // 追加到缓冲区
        byte[] newBuffer = new byte[linZhiAudioBuffer.length + length];
        // Appends the new bytes after the leftover ones. Example: 300 leftover plus 2000 new gives
        // 2300, so one 1280-byte packet is sent and 1020 bytes stay for the next call.
        System.arraycopy(linZhiAudioBuffer, 0, newBuffer, 0, linZhiAudioBuffer.length);
        System.arraycopy(data, 0, newBuffer, linZhiAudioBuffer.length, length);
        linZhiAudioBuffer = newBuffer;

        // 按 1280 字节分包发送
        while (linZhiAudioBuffer.length >= LZ_CHUNK_SIZE) {
            byte[] chunk = Arrays.copyOfRange(linZhiAudioBuffer, 0, LZ_CHUNK_SIZE);
            linZhiAudioBuffer = Arrays.copyOfRange(linZhiAudioBuffer, LZ_CHUNK_SIZE, linZhiAudioBuffer.length);
            try {
                // The sequence is raised before the packet is built, so the first audio packet is
                // 1. A failed send is only logged, and its bytes are not put back.
                linZhiSequence++;
                ByteBuffer packet = buildLinZhiPacket(linZhiCustomerId, 1, linZhiApiKey, linZhiSequence, chunk);
                linZhiWebSocket.send(ByteString.of(packet.array()));
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "灵知发送音频失败: " + e.getMessage());
            }
        }
    }

    /**
     * 构建灵知数据包：customerId[32] + msgType[4] + sequence[4] + md5[32] + contentLength[4] + contentBody[n]
     */
    private ByteBuffer buildLinZhiPacket(String customerId, int msgType, String apiKey, int sequence, byte[] content) throws Exception {
        // customerId 填入 32 字节（不足补空）
        byte[] customerIdBytes = customerId.getBytes("UTF-8");
        // The customer id is cut to its first 32 UTF-8 bytes; a shorter id leaves the rest of the
        // field zero.
        byte[] customerIdField = new byte[32];
        System.arraycopy(customerIdBytes, 0, customerIdField, 0, Math.min(customerIdBytes.length, 32));

        // MD5 = md5(contentBody拼接apiKey)
        byte[] md5Input = new byte[content.length + apiKey.getBytes("UTF-8").length];
        // The checksum covers the content bytes followed by the api key bytes.
        System.arraycopy(content, 0, md5Input, 0, content.length);
        byte[] apiKeyBytes = apiKey.getBytes("UTF-8");
        System.arraycopy(apiKeyBytes, 0, md5Input, content.length, apiKeyBytes.length);
        String md5Hex = buildLinZhiMd5(md5Input);
        byte[] md5Field = new byte[32];
        byte[] md5HexBytes = md5Hex.getBytes("UTF-8");
        // The 32 hex characters fill the MD5 field exactly.
        System.arraycopy(md5HexBytes, 0, md5Field, 0, Math.min(md5HexBytes.length, 32));

        // 包头固定 76 字节
        int totalLength = 32 + 4 + 4 + 32 + 4 + content.length;
        // ByteBuffer writes ints big-endian by default, which fixes the byte order of msgType,
        // sequence and contentLength. A 1280-byte audio chunk gives 76 + 1280 = 1356 bytes.
        ByteBuffer buf = ByteBuffer.allocate(totalLength);
        buf.put(customerIdField);       // customerId（填入32字节）
        buf.putInt(msgType);            // msgType（int 四字节）
        buf.putInt(sequence);           // sequence（int 四字节）
        buf.put(md5Field);              // MD5（md5(contentBody+apiKey)，填入32字节）
        buf.putInt(content.length);     // contentLength（int 四字节）
        buf.put(content);               // contentBody（不定长度）
        // Wraps the same backing array, so callers can send packet.array() directly.
        return ByteBuffer.wrap(buf.array());
    }

    /**
     * 计算字节数组的 MD5，返回小写十六进制字符串
     */
    private String buildLinZhiMd5(byte[] data) {
        try {
            // Every Java platform must provide MD5, so the catch only guards the call; it returns
            // an empty string.
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(data);
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // %02x prints each signed byte as two lowercase hex digits of its unsigned value;
                // for example, -1 becomes ff and 10 becomes 0a.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 停止灵知：发送结束包(sequence取负），然后关闭 WebSocket 连接
     */
    public void stopLinZhiBtnClicked() {
        // The end packet is sent only when the connection is confirmed and at least one audio
        // packet went out. It carries the leftover bytes (fewer than 1280) with the negated next
        // sequence; after 57 audio packets that is -58.
        if (linZhiWebSocket != null && isLinZhiConnected && linZhiSequence > 0) {
            try {
                byte[] remainingData = linZhiAudioBuffer.length > 0 ? linZhiAudioBuffer : new byte[0];
                int endSequence = ++linZhiSequence;
                endSequence = -endSequence; // 结束包 sequence 取负
                linZhiAudioBuffer = new byte[0];
                ByteBuffer packet = buildLinZhiPacket(linZhiCustomerId, 1, linZhiApiKey, endSequence, remainingData);
                linZhiWebSocket.send(ByteString.of(packet.array()));
                Log.i(TAG, "灵知发送结束包, endSequence=" + endSequence);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "灵知发送结束包失败: " + e.getMessage());
            }
        }
        // 延迟 200ms 再关闭 WebSocket，让结束包先发出
        if (mHandler != null) {
            // Closes with the standard normal-closure code 1000 after 200 ms, so the end packet
            // can go out first. The task closes whatever socket the field holds when it runs.
            mHandler.postDelayed(() -> {
                if (linZhiWebSocket != null) {
                    linZhiWebSocket.close(1000, "正常关闭");
                    linZhiWebSocket = null;
                }
            }, 200L);
        } else {
            // Without a handler (after onDestroy), the socket is cancelled at once.
            if (linZhiWebSocket != null) {
                linZhiWebSocket.cancel();
                linZhiWebSocket = null;
            }
        }

        // Audio fed after this point is dropped by sendLinZhiAudioData.
        isLinZhiConnected = false;
        linZhiAudioBuffer = new byte[0];

        if (!isUpDataConsumeTime) {
            String language_self_code = "";
            if (langBean != null) {
                language_self_code = langBean.getLanguage_self_code();
            } else if (langOneBean != null) {
                language_self_code = langOneBean.getLanguage_self_code();
            }
            // Once-per-token report under platform code 5 and tag lz.
            if (second - tokenStartTime > 0 && !TextUtils.isEmpty(report_token)) {
                reportLiveUseTime(5, report_token, second - tokenStartTime, language_self_code, fn_type);
                saveUsedTime("lz", second - tokenStartTime);
            }
            onlyRecordTime = 0;
            isUpDataConsumeTime = true;
            int time = (int) ConfigManager.getPref("user_max_time", -100);
            time = time - second - tokenStartTime;
            ConfigManager.putPref("user_max_time", time > 0 ? time : -100);
        }
        if (mOnClickListener != null) {
            mOnClickListener.onstop_p();
        }
    }

    /**
     * 记录时长上报，本地记录
     */
    private void saveUsedTime(String type, int second) {
        int use_time = 0;
        // Reads the stored counter for the engine tag and fn_type 2, 4, 3 or 5; any other fn_type
        // or tag leaves use_time at 0, and nothing is written. The parameter second is the session
        // length passed by the caller and hides the field of the same name.
        if (type.equals("yt")) {
            if (fn_type == 2) {
                use_time = (Integer) ConfigManager.getPref("try_used_live_time_yt", 0);
            } else if (fn_type == 4) {
                use_time = (Integer) ConfigManager.getPref("try_used_live_time_yt_t", 0);
            } else if (fn_type == 3) {
                use_time = (Integer) ConfigManager.getPref("asr_trans_used_time_yt", 0);
            } else if (fn_type == 5) {
                use_time = (Integer) ConfigManager.getPref("asr_used_time_yt_b", 0);
            }
        } else if (type.equals("hs")) {
            if (fn_type == 2) {
                use_time = (Integer) ConfigManager.getPref("try_used_live_time_hs", 0);
            } else if (fn_type == 4) {
                use_time = (Integer) ConfigManager.getPref("try_used_live_time_hs_t", 0);
            } else if (fn_type == 3) {
                use_time = (Integer) ConfigManager.getPref("asr_trans_used_time_hs", 0);
            } else if (fn_type == 5) {
                use_time = (Integer) ConfigManager.getPref("asr_used_time_hs_b", 0);
            }
        } else if (type.equals("tx")) {
            if (fn_type == 2) {
                use_time = (Integer) ConfigManager.getPref("try_used_live_time_tx", 0);
            } else if (fn_type == 4) {
                use_time = (Integer) ConfigManager.getPref("try_used_live_time_tx_t", 0);
            } else if (fn_type == 3) {
                use_time = (Integer) ConfigManager.getPref("asr_trans_used_time_tx", 0);
            } else if (fn_type == 5) {
                use_time = (Integer) ConfigManager.getPref("asr_used_time_tx_b", 0);
            }
        }   else if (type.equals("lz")) {
        if (fn_type == 2) {
            use_time = (Integer) ConfigManager.getPref("try_used_live_time_lz", 0);
        } else if (fn_type == 4) {
            use_time = (Integer) ConfigManager.getPref("try_used_live_time_lz_t", 0);
        } else if (fn_type == 3) {
            use_time = (Integer) ConfigManager.getPref("asr_trans_used_time_lz", 0);
        } else if (fn_type == 5) {
            use_time = (Integer) ConfigManager.getPref("asr_used_time_lz_b", 0);
        }
    }
        // Non-VIP users add the session seconds. Example: tag tx, fn_type 4, a stored 120 and a
        // 65-second session write 185 to try_used_live_time_tx_t.
        if (!AppPrefs.isCurrentVip()) {

            use_time = use_time + second;
            if (type.equals("yt")) {
                if (fn_type == 2) {
                    ConfigManager.putPref("try_used_live_time_yt", use_time);
                } else if (fn_type == 4) {
                    ConfigManager.putPref("try_used_live_time_yt_t", use_time);
                } else if (fn_type == 3) {
                    ConfigManager.putPref("asr_trans_used_time_yt", use_time);
                } else if (fn_type == 5) {
                    ConfigManager.putPref("asr_used_time_yt_b", use_time);
                }
            } else if (type.equals("hs")) {
                if (fn_type == 2) {
                    ConfigManager.putPref("try_used_live_time_hs", use_time);
                } else if (fn_type == 4) {
                    ConfigManager.putPref("try_used_live_time_hs_t", use_time);
                } else if (fn_type == 3) {
                    ConfigManager.putPref("asr_trans_used_time_hs", use_time);
                } else if (fn_type == 5) {
                    ConfigManager.putPref("asr_used_time_hs_b", use_time);
                }
            } else if (type.equals("tx")) {
                if (fn_type == 2) {
                    ConfigManager.putPref("try_used_live_time_tx", use_time);
                } else if (fn_type == 4) {
                    ConfigManager.putPref("try_used_live_time_tx_t", use_time);
                } else if (fn_type == 3) {
                    ConfigManager.putPref("asr_trans_used_time_tx", use_time);
                } else if (fn_type == 5) {
                    ConfigManager.putPref("asr_used_time_tx_b", use_time);
                }
            }   else if (type.equals("lz")) {
            if (fn_type == 2) {
                ConfigManager.putPref("try_used_live_time_lz", use_time);
            } else if (fn_type == 4) {
                ConfigManager.putPref("try_used_live_time_lz_t", use_time);
            } else if (fn_type == 3) {
                ConfigManager.putPref("asr_trans_used_time_lz", use_time);
            } else if (fn_type == 5) {
                ConfigManager.putPref("asr_used_time_lz_b", use_time);
            }
        }
        } else {
            // VIP users add freeUsedTime instead, only when it is positive, and each call adds it
            // again.
            if (freeUsedTime > 0) {
                use_time = use_time + freeUsedTime;
                if (type.equals("yt")) {
                    if (fn_type == 2) {
                        ConfigManager.putPref("try_used_live_time_yt", use_time);
                    } else if (fn_type == 4) {
                        ConfigManager.putPref("try_used_live_time_yt_t", use_time);
                    } else if (fn_type == 3) {
                        ConfigManager.putPref("asr_trans_used_time_yt", use_time);
                    } else if (fn_type == 5) {
                        ConfigManager.putPref("asr_used_time_yt_b", use_time);
                    }
                } else if (type.equals("hs")) {
                    if (fn_type == 2) {
                        ConfigManager.putPref("try_used_live_time_hs", use_time);
                    } else if (fn_type == 4) {
                        ConfigManager.putPref("try_used_live_time_hs_t", use_time);
                    } else if (fn_type == 3) {
                        ConfigManager.putPref("asr_trans_used_time_hs", use_time);
                    } else if (fn_type == 5) {
                        ConfigManager.putPref("asr_used_time_hs_b", use_time);
                    }
                } else if (type.equals("tx")) {
                    if (fn_type == 2) {
                        ConfigManager.putPref("try_used_live_time_tx", use_time);
                    } else if (fn_type == 4) {
                        ConfigManager.putPref("try_used_live_time_tx_t", use_time);
                    } else if (fn_type == 3) {
                        ConfigManager.putPref("asr_trans_used_time_tx", use_time);
                    } else if (fn_type == 5) {
                        ConfigManager.putPref("asr_used_time_tx_b", use_time);
                    }
                }   else if (type.equals("lz")) {
                    if (fn_type == 2) {
                        ConfigManager.putPref("try_used_live_time_lz", use_time);
                    } else if (fn_type == 4) {
                        ConfigManager.putPref("try_used_live_time_lz_t", use_time);
                    } else if (fn_type == 3) {
                        ConfigManager.putPref("asr_trans_used_time_lz", use_time);
                    } else if (fn_type == 5) {
                        ConfigManager.putPref("asr_used_time_lz_b", use_time);
                    }
                }
            }

        }
    }

}
