package cn.misatix.imagetotext.module_real_time_asr.play.activity;

import android.view.View;

import app.presenter2.RecordPresenter;
import app.prefs.ConfigManager;
import app.session.AppPrefs;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.liveSupportLangConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;
import cn.misatix.imagetotext.module_real_time_asr.common.dialog.ErrorHitDialog;
import com.bytedance.speech.speechengine.SpeechEngine;
import contract.RealTimeAsrContract;
import contract.RealTimeAsrRouter;

// 同声传译T
public class RealTimeAsrTActivity extends BaseActivity<RecordPresenter> implements RealTimeAsrContract.RealTimeAsrView,
        View.OnClickListener, SpeechEngine.SpeechListener {
    /**
     * A single dialog instance is reused, so each call overwrites the previous text and listener.
     */
    private ErrorHitDialog errorHitDialog1;
    public int freeUsedTime;//免费可使用时间

    private int second = 0;//记录已使用的时间
    public int try_max_time;//用户可以使用最多的基础时间
    private liveSupportLangConfigBean.LiveSupportLang.Value langbean;

    // 把本次使用的时间累加到对应平台已使用的试用时间上
    private void saveUsedTime() {
        int used_liveTime = 0;
        // Only "yt" and "hs" have their own counter; any other platform leaves used_liveTime at 0
        // and nothing is written. langbean must be set before this runs, or getPlatform throws.
        if (langbean.getPlatform().equals("yt")) {
            used_liveTime = (Integer) ConfigManager.get("try_used_live_time_yt", 0);
        } else if (langbean.getPlatform().equals("hs")) {
            used_liveTime = (Integer) ConfigManager.get("try_used_live_time_hs", 0);
        }
        // Non-VIP users are charged this session, capped at try_max_time; VIP users are charged
        // only freeUsedTime. Example: used 100, second 45, try_max_time 30 stores 130.
        if (!AppPrefs.isCurrentVip()) {
            // At or past the cap the stored total grows by try_max_time, not by the full second
            // count.
            if (second < try_max_time) {
                int try_used_live_time = used_liveTime + second;
                // The built string is never used, so this line has no effect on the saved value.
                new StringBuilder().append("try_used_live_time:").append(try_used_live_time);
                if (langbean.getPlatform().equals("yt")) {
                    ConfigManager.put("try_used_live_time_yt", try_used_live_time);
                } else if (langbean.getPlatform().equals("hs")) {
                    ConfigManager.put("try_used_live_time_hs", try_used_live_time);
                }
            } else {
                int try_used_live_time = used_liveTime + try_max_time;
                new StringBuilder().append("try_used_live_time:").append(try_used_live_time);
                if (langbean.getPlatform().equals("yt")) {
                    ConfigManager.put("try_used_live_time_yt", try_used_live_time);
                } else if (langbean.getPlatform().equals("hs")) {
                    ConfigManager.put("try_used_live_time_hs", try_used_live_time);
                }
            }
        } else {
            // A freeUsedTime of zero or below leaves the stored total unchanged.
            if (freeUsedTime > 0) {
                int try_used_live_time = used_liveTime + freeUsedTime;
                if (langbean.getPlatform().equals("yt")) {
                    ConfigManager.put("try_used_live_time_yt", try_used_live_time);
                } else if (langbean.getPlatform().equals("hs")) {
                    ConfigManager.put("try_used_live_time_hs", try_used_live_time);
                }
            }
        }
    }

    private void showErrorDialog(String title, String message, String type) {
        if (errorHitDialog1 == null) {
            errorHitDialog1 = new ErrorHitDialog(this);
        }
        errorHitDialog1.setKfVisible(true);
        errorHitDialog1.setMsg(message);
        errorHitDialog1.setContent(title);
        errorHitDialog1.setErrorMsg(type);
        // The listener is replaced on every show so the save button always dismisses this same
        // instance.
        errorHitDialog1.setListener(new ErrorHitDialog.SubmitListener() {
            @Override
            public void onSave() {
                errorHitDialog1.dismiss();
            }

            @Override
            public void onkf(View v) {
            }
        });
        errorHitDialog1.show();
    }

    @Override
    public void showFlotingPersion() {

    }

    @Override
    public void showClearEvent() {

    }


    @Override
    public void showStartMyAuidoActyEvent() {

    }

    @Override
    public void showVolumeEvent(int value) {

    }

    @Override
    public void showRecordOpEvent(int type) {

    }

    @Override
    public void showRecordDataEvent(byte[] data) {

    }

    @Override
    public void showRecordRealDataEvent(byte[] data) {

    }

    @Override
    public void showRecordServiceAccidentKillEvent() {

    }

    @Override
    public void showNodeDetail(NodeDetail value) {
        // Node details and text tokens are handed to the router with this activity as context.
        RealTimeAsrRouter.showNodeDetail(RealTimeAsrTActivity.this, value);
    }

    @Override
    public void showTextToken(TtsTokenBean bean, int type) {
                RealTimeAsrRouter.showTextToken(RealTimeAsrTActivity.this, bean,type);
    }




}
