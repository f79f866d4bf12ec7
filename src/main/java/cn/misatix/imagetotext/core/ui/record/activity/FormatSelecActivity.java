/*
 * Lets the user choose the file extension for recordings, either .wav or .mp3. initToolbar binds
 * the views through initView, and initEventAndData then marks the stored choice, so it needs both
 * icons already bound. A tap on either row swaps the check marks, saves the extension under
 * record_format, logs an analytics event and posts RecordFormatUpdataEvent on RxBus.
 */
package cn.misatix.imagetotext.core.ui.record.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.presenter3.DefaultPresenter;
import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.recorder.RecordFormatUpdataEvent;

import com.umeng.analytics.MobclickAgent;

import app.contract.FormatSelecContract.FormatSelecView;

import cn.daltaro.voice.recorder.luyinji.R;

import app.session.AppPrefs;

import app.util.StatusBarUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

public class FormatSelecActivity extends BaseActivity<DefaultPresenter> implements FormatSelecView, View.OnClickListener {
    public TextView titleView;
    /**
     * Every branch that touches these icons sets both of them, so exactly one shows file_check at
     * a time.
     */
    public ImageView wavCheckIcon, mp3CheckIcon;

    /**
     * Time of the last accepted tap in epoch milliseconds; it starts at 0, so the first tap always
     * passes the 300 ms check.
     */
    public long lastClickTime = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.acty_format_selec;
    }

    @Override
    public void initEventAndData() {
        // Only an exact ".wav" counts as wav; any other stored value shows mp3 as selected.
        if (AppPrefs.getRecordFormat().equals(".wav")) {
            wavCheckIcon.setImageResource(R.mipmap.file_check);
            mp3CheckIcon.setImageResource(R.mipmap.file_uncheck);
        } else {
            wavCheckIcon.setImageResource(R.mipmap.file_uncheck);
            mp3CheckIcon.setImageResource(R.mipmap.file_check);
        }
    }

    @Override
    public void initToolbar() {
        initView();
        titleView.setText("录音格式");
        StatusBarUtils.resetStatusBar(this);
    }

    public final void initView() {
        titleView = (TextView) findViewById(R.id.tv_navigation_bar_center);
        wavCheckIcon = (ImageView) findViewById(R.id.iv_choice_wav);
        mp3CheckIcon = (ImageView) findViewById(R.id.iv_choice_mp3);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
        findViewById(R.id.ll_container_wav).setOnClickListener(this);
        findViewById(R.id.ll_container_mp3).setOnClickListener(this);
    }

    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new DefaultPresenter();
        }
    }

    @Override
    public void onClick(View view) {
        // ignore taps within 300 ms of the previous one
        if ((System.currentTimeMillis() - lastClickTime) < 300L) {
            return;
        }
        // Only accepted taps update this. With taps at 1000, 1200 and 1310 ms, the second is
        // dropped (200 < 300) and the third passes, because 1310 − 1000 = 310 is measured from the
        // last accepted tap.
        lastClickTime = System.currentTimeMillis();
        if (view.getId() == R.id.iv_navigation_bar_left) {
            finish();
        } else if (view.getId() == R.id.ll_container_wav) {
            wavCheckIcon.setImageResource(R.mipmap.file_check);
            mp3CheckIcon.setImageResource(R.mipmap.file_uncheck);
            ConfigManager.putPref("record_format", ".wav");
            MobclickAgent.onEvent(mActivity, "record_set_format_wav");
            // The preference is written before the event is posted, so a receiver that reads
            // record_format on the event sees the new value; the event itself is built with no
            // arguments.
            RxBus.getInstance().post(new RecordFormatUpdataEvent());
        } else if (view.getId() == R.id.ll_container_mp3) {
            wavCheckIcon.setImageResource(R.mipmap.file_uncheck);
            mp3CheckIcon.setImageResource(R.mipmap.file_check);
            ConfigManager.putPref("record_format", ".mp3");
            MobclickAgent.onEvent(mActivity, "record_set_format_mp3");
            RxBus.getInstance().post(new RecordFormatUpdataEvent());
        }
    }
}
