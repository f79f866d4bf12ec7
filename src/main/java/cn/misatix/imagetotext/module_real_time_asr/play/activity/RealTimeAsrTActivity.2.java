package cn.misatix.imagetotext.module_real_time_asr.play.activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.presenter2.RecordPresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.client.RealTimeAsrClient;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.EditSizeNewPop;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.EditSizePop;
import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingSpeechResponse;
import cn.misatix.imagetotext.module_real_time_asr.speech.StreamingTranscription;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import contract.RealTimeAsrContract;
import app.events.EventKeys;

import io.grpc.stub.StreamObserver;
import java.util.ArrayList;
import java.util.List;
import app.util.AppUtils3;
import app.util.AppUtils;
import app.session.AppPrefs;
import app.prefs.ConfigManager;

public class RealTimeAsrTActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView,
        View.OnClickListener ,SpeechEngine.SpeechListener {

    //防止频繁点击的间隔时间（2000毫秒）
    private final long CLICK_INTERVAL = 2 * 1000;
    //记录上次点击时间
    private long mLastClickTime = 0;
    private EditSizePop editSizePop;
    private EditSizeNewPop editSizeNewPop;
    private RealTimeAsrClient client;
    private String token;
    private liveSupportLangConfigBean.LiveSupportLang.Value langbean;
    private boolean isytInFo = true;
    private boolean onlyRecord;
    private int rtt_translate_num, rtt_translate_all_num;
    public String live_voice_line_feed_type;
    public int random_number, min,max;
    private int traErrNum;

    /**
     * The pop is created once and reused, but its listener is set again each time it is shown.
     * Each size is saved to "text_size" and applied to both the result and translation views.
     */
    private void ShowEditSizeNewPop() {
        if (editSizeNewPop == null)
            editSizeNewPop = new EditSizeNewPop(this);
        editSizeNewPop.setuiNew();
        //设置各个控件的点击响应
        editSizeNewPop.setOnItemClickListener(new EditSizeNewPop.OnItemClickListener() {
            @Override
            public void on14() {
                ConfigManager.putPref("text_size", 14);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                etResult_fy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }

            @Override
            public void on16() {
                ConfigManager.putPref("text_size", 16);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                etResult_fy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }

            @Override
            public void on22() {
                ConfigManager.putPref("text_size", 22);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                etResult_fy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }

            @Override
            public void on28() {
                ConfigManager.putPref("text_size", 28);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                etResult_fy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            }
        });
        editSizeNewPop.showPopupWindow();
    }

    /**
     * This older pop only offers 16, 22 and 28, and it resizes only etResult, not etResult_fy.
     */
    private void ShowEditSizePop() {
        if (editSizePop == null)
            editSizePop = new EditSizePop(this);

        //设置各个控件的点击响应
        editSizePop.setOnItemClickListener(new EditSizePop.OnItemClickListener() {
            @Override
            public void onBig() {
                ConfigManager.putPref("text_size", 22);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }

            @Override
            public void onOversized() {
                ConfigManager.putPref("text_size", 28);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            }

            @Override
            public void onStandard() {
                ConfigManager.putPref("text_size", 16);
                etResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });
        editSizePop.showPopupWindow();
    }

    private EditText etResult;
    private TextView etResult_fy;
    private LinearLayout li_base;
    private List<RealTimeTextBean> listResult = new ArrayList<>();
    private String globalStreamId;

    /**
     * 设置子线程接受结果onNext
     */
    private final StreamObserver streamObserver = new StreamObserver<StreamingSpeechResponse>() {
        @Override
        public void onNext(StreamingSpeechResponse response) {
            // Any response from the stream clears errorTime, so the retry limit in onError counts
            // only failures that come one after another with no result between them.
            if(errorTime!=0){
                errorTime = 0;
            }
            // A null client means transcription has been stopped. The last sentence is then marked
            // final so a pending partial result stays in the list, and it gets the same render and
            // translate steps as a normal final result.
            if (client == null ) {
                String listJson = new Gson().toJson(listResult);

                if (listResult != null) {
                    if (listResult.size() > 0) {
                        if (!listResult.get(listResult.size() - 1).isFinal()) {
                            listResult.get(listResult.size() - 1).setFinal(true);
                        }
                        renderResults();
                        if (!AppPrefs.isCurrentVip()) {
                            // Non-VIP users can translate only while rtt_translate_all_num is
                            // below the rtt_translate_num quota. Everyone stops after three
                            // translate errors (traErrNum < 3).
                            if (ll_tab == 2 && traErrNum < 3 && rtt_translate_all_num < rtt_translate_num) {
                                translate_new(listResult.get(listResult.size() - 1));
                            }
                        } else {
                            if (ll_tab == 2 && traErrNum < 3) {
                                translate_new(listResult.get(listResult.size() - 1));
                            }
                        }
                    }
                }

                return;
            }
            try {
                String sentences = response.getResult().getBestTranscription().getTranscribedText();
                RealTimeTextBean bean = new RealTimeTextBean();
                bean.setFinal(response.getResult().getIsFinal());
                bean.setSentences(sentences);
                bean.setGlobalStreamId(response.getGlobalStreamId());
                globalStreamId = response.getGlobalStreamId();

                StreamingTranscription bestTranscription = response.getResult().getBestTranscription();
                // A response with no pieces builds no bean, so it is dropped without changing the
                // list.
                if (bestTranscription.getPieceCount() > 0) {
                    // Start and end come from the first and last piece, taking whichever of each
                    // piece's begin and end is smaller or larger. If the two come out reversed
                    // they are swapped, so start is never after end.
                    long minBeginTime = Math.min(
                            bestTranscription.getPiece(0).getBeginTimestamp(),
                            bestTranscription.getPiece(0).getEndTimestamp());

                    long maxEndTime = Math.max(
                            bestTranscription.getPiece(
                                    bestTranscription.getPieceCount() - 1).getBeginTimestamp(),
                            bestTranscription.getPiece(
                                    bestTranscription.getPieceCount() - 1)
                                    .getEndTimestamp());
                    // Piece timestamps are moved on by pauseTime onto the recording timeline. For
                    // example, pieces 1200–1800 and 4000–4600 with pauseTime 60000 give start
                    // 61200 and end 64600.
                    long temp_max_long = pauseTime;
                    if (minBeginTime <= maxEndTime) {
                        bean.setStart_time(minBeginTime + temp_max_long);
                        bean.setEnd_time(maxEndTime + temp_max_long);
                    } else {
                        bean.setStart_time(maxEndTime + temp_max_long);
                        bean.setEnd_time(minBeginTime + temp_max_long);

                    }

                    String json = new Gson().toJson(bean);
                    //如果是非最终结果，先删除列表最后一项再添加
                    if (listResult.size() > 0) {
                        if (!listResult.get(listResult.size() - 1).isFinal())
                            listResult.remove(listResult.size() - 1);
                    }
                    // A line feed type of "0" turns line breaks off. A value with a comma goes
                    // through getRandomNumber; any other value must be an integer string. A
                    // non-numeric or null value throws, and the catch below then drops the whole
                    // response.
                    if (bean.isFinal()  && !live_voice_line_feed_type.equals("0")) {
                        if (live_voice_line_feed_type.contains(",")) {
                            random_number = getRandomNumber();
                        } else {
                            random_number = Integer.parseInt(live_voice_line_feed_type);
                        }
                        String string = bean.getSentences();
                        if (!TextUtils.isEmpty(string)) {
                            bean.setSentences(addNewLine(string));
                            String string_new = addNewLine(string);
                        }

                    }
                    listResult.add(bean);
                    String json_new = new Gson().toJson(listResult.get(listResult.size() - 1).getSentences());
                    String json_ = new Gson().toJson(listResult);
                    //如果上一句是最终结果，新来的结果时间戳早于上一句结束时间，一律舍弃；
                    if (listResult.size() > 1) {
                        if (listResult.get(listResult.size() - 2).isFinal()) {
                            if (listResult.get(listResult.size() - 1).getStart_time() <
                                    listResult.get(listResult.size() - 2).getEnd_time()) {
                                listResult.remove(listResult.size() - 1);
                            }
                        }
                    }
                    String json_yt = new Gson().toJson(listResult);
                    renderResults();

                    if (!AppPrefs.isCurrentVip()) {
                        if (bean.isFinal()) {
                            if (ll_tab == 2 && traErrNum < 3 && rtt_translate_all_num < rtt_translate_num) {
                                //实时转写听译
                                translate_new(bean);
                            }
                        }
                    } else {
                        if (bean.isFinal()) {
                            if (ll_tab == 2 && traErrNum < 3) {
                                translate_new(bean);
                            }
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable t) {
            t.printStackTrace();
            new Gson().toJson(t);
            // Errors are reported and handled only while recording, so errors that arrive after
            // stopping are just printed.
            if (isRecording) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String cw = "依图长链接实时转写出错:\n方法：onError()\n错误信息=" + t.getMessage();
                        AppUtils3.writeLog(RealTimeAsrTActivity.this, cw, "Asr");
                        MobclickAgent.onEventObject(RealTimeAsrTActivity.this, "Um_Event_RTT_Error", EventKeys.toMap("Um_Key_Type", "实时转写依图流出错", "Um_Key_FailureReason", "错误信息：" + t.getMessage(),
                                "token", token, "globalStreamId", globalStreamId));
                        MobclickAgent.onEventObject(RealTimeAsrTActivity.this, "Um_Event_Click_ASR_Erro", EventKeys.toMap("Um_Key_Type", "实时转写", "Um_Key_FailureReason", t.getMessage(),
                                "appname", getString(R.string.app_name), "platform", "yt", "version", AppUtils.getVersionName(), "user_id", AppPrefs.getUserId()));

                        // Errors are told apart by a substring of the message text, checked in
                        // order: 5003, then 5002, then 1000, then everything else.
                        if (t.getMessage().contains("5003")) {
                            // For 5003, VIP users get an error dialog and transcription stops,
                            // while non-VIP users go to setzd instead.
                            if (AppPrefs.isCurrentVip()) {
                                showErrorDialog("网络异常，当前仅录音", "错误码：5003", 5003);
                                stopYtBtnClicked();
                            } else
                                setzd();
                        } else if (t.getMessage().contains("5002")) {
                            showErrorDialog("实时转写繁忙，请稍后再试", "错误码：5002", 5002);
                            stopYtBtnClicked();
                        } else if (t.getMessage().contains("1000")) {
                            if (!onlyRecord) {
                                if (mPresenter != null) {
                                    stopYtBtnClicked();
                                    // Transcription is stopped first and then reconnected up to
                                    // three times. Error 1000 waits 5000 ms and other errors wait
                                    // 2000 ms. Once errorTime reaches 3, only the dialog is shown.
                                    if (errorTime < 3) {
                                        li_base.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A platform of "hs" asks for connection info with
                                                // type 2. "yt" and any other platform use type 1.
                                                if (langbean.getPlatform().equals("yt")) {
                                                    mPresenter.getYtInfo(langCode, 1);
                                                } else if (langbean.getPlatform().equals("hs")) {
                                                    mPresenter.getYtInfo(langCode, 2);
                                                } else {
                                                    mPresenter.getYtInfo(langCode, 1);

                                                }
                                            // errorTime goes up only when the delayed retry
                                            // actually runs, not when it is scheduled.
                                            errorTime++;
                                            }
                                        }, 5000);
                                    } else {
                                        showErrorDialog("实时转写异常! 当前仅录音", "错误码：1000", 1000);
                                    }
                                }
                            }
                        } else {
                            if (!onlyRecord) {
                                if (mPresenter != null) {
                                    stopYtBtnClicked();
                                    if (errorTime < 3) {
                                        //重连依图
                                        li_base.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (langbean.getPlatform().equals("yt")) {
                                                    mPresenter.getYtInfo(langCode, 1);
                                                } else if (langbean.getPlatform().equals("hs")) {
                                                    mPresenter.getYtInfo(langCode, 2);
                                                } else {
                                                    mPresenter.getYtInfo(langCode, 1);

                                                }
                                                errorTime++;
                                            }
                                        }, 2000);
                                    } else {
                                        // Code 0 marks the error as unclassified in
                                        // showErrorDialog.
                                        showErrorDialog("实时转写异常! 当前仅录音", "错误原因：" + t.getMessage() + "请截图后联系客服", 0);
                                    }
                                }
                            }
                        }

                    }
                });
            }
        }

        @Override
        public void onCompleted() {
        }
    };
    private boolean isRecording = false;
    private int errorTime;
    private long pauseTime_t = 0;
    public long pauseTime = 0;
    public int ll_tab = -1;
    private int seconds_t = 0;
    private long startTime_t = 0;
    private long tempTimeMillis_t = 0;
    private String mSpeechEngineAppid = "";
    private String mSpeechEngineToken = "";
    private int tokenStartTime = 0;
    private String mDebugPath = "";
    private final int[] mAsrScenarioTypeArray = new int[]{0, 1};
    private long mFinishTalkingTimestamp = -1;
    private String langCode = "zh";

    private final String SEPARATOR = " ";
    public List<MarkTimeBean> markList = new ArrayList<>();
    private boolean is_InternalRecording = false;
    public boolean isSwitchPart = false;

    public int mnums;
    public int count_jh;

    /**
     * Resets all four timer fields together so that a new timing starts from zero.
     */
    private void clearTimer() {
        seconds_t = 0;
        tempTimeMillis_t = 0;
        startTime_t = 0;
        pauseTime_t = 0;
    }
}
