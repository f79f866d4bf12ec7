package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.presenter2.RecordPresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.YtInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;
import com.bytedance.speech.speechengine.SpeechEngine;
import java.util.List;

import contract.NodeDetailHelper;
import contract.RealTimeAsrContract;

public class RealTimeAsrActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView, View.OnClickListener, SpeechEngine.SpeechListener {

    public boolean onlyRecord;
    private boolean isRecording;
    public int mnums;
    public int nums;
    private TextView tvMsg, tvResultNums;
    private ScrollBottomScrollView sl_view, scrollView;
    private EditText etResult;
    private StringBuilder resultsText;
    private List<RealTimeTextBean> listResult;

    /**
     * Posts the work to the UI thread because view updates must run there; resultsText and
     * listResult must be non-null before this runs.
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
                    // tvMsg may be null, so the mirrored text and its scroll are optional;
                    // etResult and tvResultNums are used without a check.
                    if (tvMsg != null) {
                        tvMsg.setText(resultsText.toString());
                        scrollDown(sl_view, 2);
                    }

                    // The "recording in progress" marker is appended to the views only, never to
                    // resultsText, so the next render's setText drops it before it is added again.
                    if (!onlyRecord && isRecording) {
                        etResult.append("（录音采集中···）");
                        if (tvMsg != null) {
                            tvMsg.append("（录音采集中···）");
                        }
                    }
                    // nums grows by the length of every sentence passed in, final or not, and only
                    // within this method; the label below shows mnums, which this method never
                    // changes.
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
        NodeDetailHelper.show(this,nodeDetail);
    }

    @Override
    public void showRecordDataEvent(byte[] bytes) {

    }

    @Override
    public void showVolumeEvent(int index) {


    }
}
