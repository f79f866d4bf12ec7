/*
 * Lets the user edit the recording settings of the standard scene, which are kept in preferences
 * as JSON under "record_scenes". initView restores the saved values into the radio groups and
 * check boxes through showCachedRecordParams and then attaches the listeners. Each listener
 * changes the one shared StandardScenes object, writes it back as JSON, sets
 * "last_record_scenes_id" to 1 and posts the object on RxBus. RecordScenesPop picks up that post
 * to refresh its labels. The reset button replaces the object with factory defaults and goes
 * through the same save-and-post steps.
 */
package cn.misatix.imagetotext.module_real_time_asr.scenes.ui;

import android.media.AudioFormat;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.scenes.AbstractRecordScenesFactory;
import cn.misatix.imagetotext.module_real_time_asr.scenes.presenter.RecordScenesPresenter;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.RecordScenesFactory;
import cn.misatix.imagetotext.module_real_time_asr.scenes.recoder.StandardScenes;

import app.prefs.ConfigManager;
import com.blankj.utilcode.util.GsonUtils;
import com.umeng.analytics.MobclickAgent;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import app.events.EventKeys;

import ui.contract.RecordScenesContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.StatusBarUtils;

public class RecordParamsActivity extends BaseActivity<RecordScenesPresenter> implements RecordScenesContract.View {

    private RadioGroup rg_vocal_tract, rg_format, mSamplingRg, mBitRateRg;

    private CheckBox mAutoNrCb;

    private CheckBox mInnerRecordCb;

    /**
     * Current settings shared by all listeners. It is set by showCachedRecordParams or by reset,
     * and every listener returns early while it is still null.
     */
    private StandardScenes mRecordScenes;

    /**
     * Source of default settings, used when no JSON is cached and when the user presses reset.
     */
    private AbstractRecordScenesFactory mScenesFactory = new RecordScenesFactory();

    private void initView() {
        ImageView backIv = findViewById(R.id.mBackIv);
        TextView resetTv = findViewById(R.id.mResetTv);
        rg_format = findViewById(R.id.rg_format);
        rg_vocal_tract = findViewById(R.id.rg_vocal_tract);
        mSamplingRg = findViewById(R.id.mSamplingRg);
        mBitRateRg = findViewById(R.id.mBitRateRg);
        ConstraintLayout autoNrCl = findViewById(R.id.mAutoNrCl);
        mAutoNrCb = findViewById(R.id.mAutoNrCb);
        mInnerRecordCb = findViewById(R.id.mInnerRecordCb);
        backIv.setOnClickListener(v -> {
            finish();
        });
        // This runs before any change listener is attached, so checking the saved options here
        // does not write the preferences again or post to RxBus.
        showCachedRecordParams();

        resetTv.setOnClickListener(view -> {
            mRecordScenes = mScenesFactory.createRecordParams(StandardScenes.class);
            ConfigManager.putPref("record_scenes", GsonUtils.toJson(mRecordScenes));
            // Id 1 marks the standard scene as the last one used, so
            // RecordScenesPop.lastRecordScenes will read these settings from "record_scenes".
            ConfigManager.putPref("last_record_scenes_id", 1);
            // Posting the StandardScenes object lets any RecordScenesPop subscriber update its
            // quality and sampling labels.
            RxBus.getDefault().post(mRecordScenes);
            // The listeners are attached by now, so re-checking the widgets can fire them. They
            // only save and post the same default values again.
            showCachedRecordParams();
        });
        // Each listener below follows one pattern: skip if there are no settings, update one
        // field, save the whole object as JSON, set id 1, then post it. If the checked id matches
        // no branch, the field keeps its old value but is still saved.
        rg_format.setOnCheckedChangeListener((group, checkedId) -> {
            if (mRecordScenes == null) {
                return;
            }
            if (checkedId == R.id.rb_mp3) {
                mRecordScenes.setFormat(RecordConfig.RecordFormat.MP3);
            } else if (checkedId == R.id.rb_wav) {
                mRecordScenes.setFormat(RecordConfig.RecordFormat.WAV);
            }
            ConfigManager.putPref("record_scenes", GsonUtils.toJson(mRecordScenes));
            ConfigManager.putPref("last_record_scenes_id", 1);
            RxBus.getDefault().post(mRecordScenes);
        });

        rg_vocal_tract.setOnCheckedChangeListener((group, checkedId) -> {
            if (mRecordScenes == null) {
                return;
            }
            if (checkedId == R.id.rb_vocal_tract_d) {
                mRecordScenes.setChannel(AudioFormat.CHANNEL_IN_MONO);
            } else if (checkedId == R.id.rb_vocal_tract_s) {
                mRecordScenes.setChannel(AudioFormat.CHANNEL_IN_STEREO);
            }
            ConfigManager.putPref("record_scenes", GsonUtils.toJson(mRecordScenes));
            ConfigManager.putPref("last_record_scenes_id", 1);
            RxBus.getDefault().post(mRecordScenes);
        });
        // The button picks a fixed bit rate. For example, mQualityRb3 stores 192, which
        // showCachedRecordParams later maps back to mQualityRb3 through getEncodingBit.
        mBitRateRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (mRecordScenes == null) {
                return;
            }
            if (checkedId == R.id.mQualityRb1) {
                mRecordScenes.setBitRate(48);
            } else if (checkedId == R.id.mQualityRb2) {
                mRecordScenes.setBitRate(96);
            } else if (checkedId == R.id.mQualityRb3) {
                mRecordScenes.setBitRate(192);
            } else if (checkedId == R.id.mQualityRb4) {
                mRecordScenes.setBitRate(256);
            } else if (checkedId == R.id.mQualityRb5) {
                mRecordScenes.setBitRate(320);
            }
            ConfigManager.putPref("record_scenes", GsonUtils.toJson(mRecordScenes));
            ConfigManager.putPref("last_record_scenes_id", 1);
            RxBus.getDefault().post(mRecordScenes);
        });

        // The values are sample rates in Hz: 32000, 44100 or 48000.
        mSamplingRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (mRecordScenes == null) {
                return;
            }
            if (checkedId == R.id.mSamplingRb1) {
                mRecordScenes.setSimplingRate(32000);
            } else if (checkedId == R.id.mSamplingRb2) {
                mRecordScenes.setSimplingRate(44100);
            } else if (checkedId == R.id.mSamplingRb3) {
                mRecordScenes.setSimplingRate(48000);
            }
            ConfigManager.putPref("record_scenes", GsonUtils.toJson(mRecordScenes));
            ConfigManager.putPref("last_record_scenes_id", 1);
            RxBus.getDefault().post(mRecordScenes);
        });
        mAutoNrCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mRecordScenes == null) {
                return;
            }
            mRecordScenes.setNr(isChecked);
            ConfigManager.putPref("record_scenes", GsonUtils.toJson(mRecordScenes));
            ConfigManager.putPref("last_record_scenes_id", 1);
            RxBus.getDefault().post(mRecordScenes);
        });
        mInnerRecordCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mRecordScenes == null) {
                return;
            }
            mRecordScenes.setInnerRecord(isChecked);
            ConfigManager.putPref("record_scenes", GsonUtils.toJson(mRecordScenes));
            ConfigManager.putPref("last_record_scenes_id", 1);
            RxBus.getDefault().post(mRecordScenes);
        });
    }

    /**
     * Loads the saved JSON, or factory defaults when the string is empty, into mRecordScenes, then
     * reflects each field in the UI. Calling it again replaces the shared object, so any change to
     * the old instance is dropped.
     */
    private void showCachedRecordParams() {
        String jsonCache = (String) ConfigManager.getPref("record_scenes", "");
        if (TextUtils.isEmpty(jsonCache)) {
            mRecordScenes = mScenesFactory.createRecordParams(StandardScenes.class);
        } else {
            mRecordScenes = GsonUtils.fromJson(jsonCache, StandardScenes.class);
        }
        RecordConfig.RecordFormat format = mRecordScenes.getFormat();
        // A format with no case here leaves the group's selection unchanged. The same holds for a
        // sample rate or bit rate missing from the switches below.
        switch (format) {
            case MP3:
                rg_format.check(R.id.rb_mp3);
                break;
            case WAV:
                rg_format.check(R.id.rb_wav);
                break;
        }
        // Any channel value other than CHANNEL_IN_MONO is shown as stereo.
        if (mRecordScenes.getChannel() == AudioFormat.CHANNEL_IN_MONO) {
            rg_vocal_tract.check(R.id.rb_vocal_tract_d);
        } else {
            rg_vocal_tract.check(R.id.rb_vocal_tract_s);
        }

        switch (mRecordScenes.getSimplingRate()) {
            case 32000:
                mSamplingRg.check(R.id.mSamplingRb1);
                break;
            case 44100:
                mSamplingRg.check(R.id.mSamplingRb2);
                break;
            case 48000:
                mSamplingRg.check(R.id.mSamplingRb3);
                break;
        }

        switch (mRecordScenes.getEncodingBit()) {
            case 48:
                mBitRateRg.check(R.id.mQualityRb1);
                break;
            case 96:
                mBitRateRg.check(R.id.mQualityRb2);
                break;
            case 192:
                mBitRateRg.check(R.id.mQualityRb3);
                break;
            case 256:
                mBitRateRg.check(R.id.mQualityRb4);
                break;
            case 320:
                mBitRateRg.check(R.id.mQualityRb5);
                break;
        }

        // setChecked notifies the listener only when the state actually changes, so re-applying an
        // unchanged value does not save again.
        mInnerRecordCb.setChecked(mRecordScenes.getInnerRecord());
        mAutoNrCb.setChecked(mRecordScenes.isNr());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_params_new;
    }

    /**
     * initView, and with it the loading of the saved settings, is reached only through this
     * callback.
     */
    @Override
    public void initToolbar() {
        StatusBarUtils.setStatusBarColor(this, android.graphics.Color.TRANSPARENT, 0f);
        changStatusDark(true);
        initView();
    }

    @Override
    public void inject() {

        // The presenter is created only once, even if inject is called again.
        if (mPresenter == null) {
            mPresenter = new RecordScenesPresenter();
        }

    }

    @Override
    public void initEventAndData() {

    }

    /**
     * Each pause reports the current bit rate and sample rate as two analytics events. This needs
     * mRecordScenes to be set, which happens once initView has run.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onEventObject(this, "Um_Recoord_mode", EventKeys.singleEntryMap("Um_Key_Button", "比特率_" + this.mRecordScenes.getEncodingBit()));
        MobclickAgent.onEventObject(this, "Um_Recoord_mode", EventKeys.singleEntryMap("Um_Key_Button", "采样率_" + this.mRecordScenes.getSimplingRate()));
    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void showDenoisingFileFile(String url) {

    }

    @Override
    public void showDenoisingFileFileRrr(String url) {

    }

}
