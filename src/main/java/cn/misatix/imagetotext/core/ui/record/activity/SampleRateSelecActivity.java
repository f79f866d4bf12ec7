/*
 * Lets the user pick one of three recording sample rates, 8000, 16000 or 44000, each shown as a
 * row with a check icon. initToolbar binds the views and logs a page event, and initEventAndData
 * then marks the stored rate through selectSampleRate. A tap updates the icons, stores the rate
 * under record_samplerate and posts RecordSampleUpdataEvent on RxBus.
 */
package cn.misatix.imagetotext.core.ui.record.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.prefs.ConfigManager;
import app.presenter3.StubPresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordSampleUpdataEvent;

import com.umeng.analytics.MobclickAgent;

import app.contract.SampleRateContract.SampleRateView;

import cn.daltaro.voice.recorder.luyinji.R;

import app.session.AppPrefs;

import app.util.StatusBarUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

public class SampleRateSelecActivity extends BaseActivity<StubPresenter> implements SampleRateView, View.OnClickListener {
    public TextView titleView;
    /**
     * selectSampleRate keeps these icons mutually exclusive whenever it is given one of the three
     * known rates.
     */
    public ImageView check8000Icon, check16000Icon, check44000Icon;

    /**
     * Time of the last accepted tap in epoch milliseconds; 0 lets the first tap through.
     */
    public long lastClickTime = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.acty_samplerate_selec;
    }

    @Override
    public void initEventAndData() {
        selectSampleRate(AppPrefs.getRecordSampleRate());
    }

    /**
     * For a known rate it sets exactly one icon to file_check; for example, 16000 checks the
     * middle row and unchecks the other two. Any other value, such as a stored rate outside the
     * three, leaves all icons as they were.
     */
    public final void selectSampleRate(int sampleRate) {
        if (sampleRate == 8000) {
            check8000Icon.setImageResource(R.mipmap.file_check);
            check16000Icon.setImageResource(R.mipmap.file_uncheck);
            check44000Icon.setImageResource(R.mipmap.file_uncheck);
        } else if (sampleRate == 16000) {
            check8000Icon.setImageResource(R.mipmap.file_uncheck);
            check16000Icon.setImageResource(R.mipmap.file_check);
            check44000Icon.setImageResource(R.mipmap.file_uncheck);
        } else if (sampleRate == 44000) {
            check8000Icon.setImageResource(R.mipmap.file_uncheck);
            check16000Icon.setImageResource(R.mipmap.file_uncheck);
            check44000Icon.setImageResource(R.mipmap.file_check);
        }
    }

    @Override
    public void initToolbar() {
        initView();
        titleView.setText("录制音质");
        MobclickAgent.onEvent(this, "acty_samplerate_set");
        StatusBarUtils.resetStatusBar(this);
    }

    public final void initView() {
        titleView = (TextView) findViewById(R.id.tv_navigation_bar_center);
        check8000Icon = (ImageView) findViewById(R.id.iv_choice_8000);
        check16000Icon = (ImageView) findViewById(R.id.iv_choice_16000);
        check44000Icon = (ImageView) findViewById(R.id.iv_choice_44000);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
        findViewById(R.id.ll_container_8000).setOnClickListener(this);
        findViewById(R.id.ll_container_16000).setOnClickListener(this);
        findViewById(R.id.ll_container_44000).setOnClickListener(this);
    }

    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new StubPresenter();
        }
    }

    @Override
    public void onClick(View view) {
        // ignore taps within 300 ms of the previous one
        if ((System.currentTimeMillis() - lastClickTime) < 300L) {
            return;
        }
        // Only accepted taps update this. Taps at 1000, 1200 and 1310 ms give 200 ms (dropped) and
        // then 310 ms from the accepted tap at 1000 (accepted).
        lastClickTime = System.currentTimeMillis();
        if (view.getId() == R.id.iv_navigation_bar_left) {
            finish();
        } else if (view.getId() == R.id.ll_container_8000) {
            // The icons are set first, then the preference, then the event, so anything that
            // reacts to the event and reads record_samplerate gets the new rate.
            selectSampleRate(8000);
            ConfigManager.putPref("record_samplerate", 8000);
            RxBus.getInstance().post(new RecordSampleUpdataEvent());
        } else if (view.getId() == R.id.ll_container_16000) {
            selectSampleRate(16000);
            ConfigManager.putPref("record_samplerate", 16000);
            RxBus.getInstance().post(new RecordSampleUpdataEvent());
        } else if (view.getId() == R.id.ll_container_44000) {
            selectSampleRate(44000);
            ConfigManager.putPref("record_samplerate", 44000);
            RxBus.getInstance().post(new RecordSampleUpdataEvent());
        }
    }
}
