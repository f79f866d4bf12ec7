/*
 * Shows the recording settings screen: file format, save folder, sample-rate quality, a tutorial
 * banner and a battery-optimization entry. initToolbar binds the views through initView and logs a
 * page event, and initEventAndData then fills every row from AppPrefs, so it must run after the
 * views are bound. Taps open the format or sample-rate screens, a folder dialog that is built
 * once, the tutorial list, or the system request to ignore battery optimization. updateFormatText
 * and updateSampleRateText repeat the matching parts of initEventAndData, and
 * waitingBatterySettings carries the battery request over to the check in onResume.
 */
package cn.misatix.imagetotext.core.ui.record.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.FolderSelectDialog;
import app.presenter3.RecordSettingPresenter;
import app.prefs.UserStore;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.FolderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import app.contract.RecordSettingContract.RecordSettingView;

import cn.daltaro.voice.recorder.luyinji.R;

import app.session.AppPrefs;

import app.util.AppUtils2;
import app.util.StatusBarUtils;

import java.util.List;

public class RecordSetActivity extends BaseActivity<RecordSettingPresenter> implements RecordSettingView, View.OnClickListener {
    public TextView titleView, formatText, saveFolderText, sampleRateText;
    /**
     * Visible only while the stored format is .wav and hidden for any other format, both here and
     * in updateFormatText.
     */
    public LinearLayout sampleRateContainer;
    public ImageView tutorialBanner;
    public LinearLayout batteryContainer;

    /**
     * Created on the first call to showFolderDialog and reused afterwards, together with the
     * folder list read at that moment.
     */
    public FolderSelectDialog folderDialog;
    /**
     * True only between launching the battery settings request and the next onResume, which clears
     * it.
     */
    public boolean waitingBatterySettings = false;
    public long lastClickTime = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.acty_record_set;
    }

    @Override
    public void initEventAndData() {
        saveFolderText.setText(AppPrefs.getSaveFolderName());

        // On a load failure Glide applies the error options from AppUtils2 instead of
        // leaving the banner empty.
        Glide.with(mActivity).load("https://media.example/common/images/recordac/banner/banner_set.png").apply(AppUtils2.createErrorOptions()).into(tutorialBanner);
        if (AppPrefs.getRecordFormat().equals(".wav")) {
            formatText.setText("wav格式");
            sampleRateContainer.setVisibility(View.VISIBLE);
        } else {
            formatText.setText("mp3格式");
            sampleRateContainer.setVisibility(View.GONE);
        }
        // Only 8000, 16000 and 44000 map to a label; any other stored rate leaves the text
        // unchanged.
        if (AppPrefs.getRecordSampleRate() == 8000) {
            sampleRateText.setText("低音质");
        } else if (AppPrefs.getRecordSampleRate() == 16000) {
            sampleRateText.setText("高清音质");
        } else if (AppPrefs.getRecordSampleRate() == 44000) {
            sampleRateText.setText("超清音质");
        }
        // isIgnoringBatteryOptimizations exists from API 23 on, so on older releases the entry is
        // hidden without any check.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            android.os.PowerManager pm = (android.os.PowerManager) getSystemService(android.content.Context.POWER_SERVICE);
            if (pm.isIgnoringBatteryOptimizations(getPackageName())) {
                batteryContainer.setVisibility(View.GONE);
            } else {
                batteryContainer.setVisibility(View.VISIBLE);
            }
        } else {
            batteryContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initToolbar() {
        initView();
        titleView.setText("录音设置");
        MobclickAgent.onEvent(this, "acty_record_set");
        StatusBarUtils.resetStatusBar(this);
    }

    public final void initView() {
        titleView = (TextView) findViewById(R.id.tv_navigation_bar_center);
        formatText = (TextView) findViewById(R.id.tv_format);
        saveFolderText = (TextView) findViewById(R.id.tv_save_forder);
        sampleRateText = (TextView) findViewById(R.id.tv_sample);
        sampleRateContainer = (LinearLayout) findViewById(R.id.ll_item_sample);
        tutorialBanner = (ImageView) findViewById(R.id.iv_tutoria);
        batteryContainer = (LinearLayout) findViewById(R.id.ll_item_battey);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(this);
        findViewById(R.id.ll_item_format).setOnClickListener(this);
        findViewById(R.id.ll_item_save).setOnClickListener(this);
        findViewById(R.id.ll_item_sample).setOnClickListener(this);
        findViewById(R.id.iv_tutoria).setOnClickListener(this);
        findViewById(R.id.ll_item_battey).setOnClickListener(this);
    }

    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new RecordSettingPresenter();
        }
    }

    /**
     * Repeats the format branch of initEventAndData, so the two must change together.
     */
    @Override
    public void updateFormatText() {
        if (AppPrefs.getRecordFormat().equals(".wav")) {
            formatText.setText("wav格式");
            sampleRateContainer.setVisibility(View.VISIBLE);
        } else {
            formatText.setText("mp3格式");
            sampleRateContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // ignore taps within 300 ms of the previous one
        if ((System.currentTimeMillis() - lastClickTime) < 300L) {
            return;
        }
        // All six views registered in initView share this timestamp, so a tap on one row also
        // blocks a tap on another row within 300 ms.
        lastClickTime = System.currentTimeMillis();
        if (view.getId() == R.id.iv_navigation_bar_left) {
            finish();
        } else if (view.getId() == R.id.ll_item_format) {
            // FormatSelecActivity returns no result, so the format row changes only through
            // updateFormatText.
            startActivity(FormatSelecActivity.class);
            MobclickAgent.onEvent(mActivity, "record_set_format");
        } else if (view.getId() == R.id.ll_item_save) {
            showFolderDialog();
            MobclickAgent.onEvent(mActivity, "record_set_save");
        } else if (view.getId() == R.id.ll_item_sample) {
            startActivity(SampleRateSelecActivity.class);
        } else if (view.getId() == R.id.iv_tutoria) {
            MobclickAgent.onEvent(mActivity, "tutorial_hit_images");
            startActivity(TutoriaListActivity.class);
        } else if (view.getId() == R.id.ll_item_battey) {
            requestIgnoreBatteryOptimization(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from the battery optimization settings screen: hide the entry once granted
        if (this.waitingBatterySettings && android.os.Build.VERSION.SDK_INT >= 23) {
            // The flag is cleared before the check, so each trip to the settings screen causes one
            // check. The entry is only ever hidden here, never shown again.
            this.waitingBatterySettings = false;
            android.os.PowerManager pm = (android.os.PowerManager) getSystemService(android.content.Context.POWER_SERVICE);
            if (pm.isIgnoringBatteryOptimizations(getPackageName())) {
                batteryContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateSampleRateText() {
        if (AppPrefs.getRecordSampleRate() == 8000) {
            sampleRateText.setText("低音质");
        } else if (AppPrefs.getRecordSampleRate() == 16000) {
            sampleRateText.setText("高清音质");
        } else if (AppPrefs.getRecordSampleRate() == 44000) {
            sampleRateText.setText("超清音质");
        }
    }

    /**
     * Does nothing below API 23. When the app is not yet exempt, it opens the system request for
     * this package and sets waitingBatterySettings only after startActivity returns, so if that
     * call throws, the catch leaves the flag false and onResume skips the check. When the app is
     * already exempt, it shows a toast instead.
     */
    public final void requestIgnoreBatteryOptimization(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            try {
                android.os.PowerManager powerManager = (android.os.PowerManager) getSystemService(android.content.Context.POWER_SERVICE);
                if (!powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
                    android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    // The request action takes a package: URI naming this app, built from
                    // "package:" followed by getPackageName().
                    intent.setData(android.net.Uri.parse("package:" + activity.getPackageName()));
                    startActivity(intent);
                    this.waitingBatterySettings = true;
                } else {
                    showToast("忽略电池优化已经设置成功");
                }
            } catch (Exception e) {
            }
        }
    }

    public final void showFolderDialog() {
        // The folder query runs only when the dialog is first built, so folders created after that
        // are not offered until the activity is recreated.
        if (folderDialog == null) {
            List<FolderBean> folderList = DBFolderUtils.queryFolderByUserId();
            folderDialog = new FolderSelectDialog(mActivity, "保存文件夹设置", folderList);
            // The lambda captures folderList, so position indexes the same list the dialog was
            // built with.
            folderDialog.setOnFolderSelectedListener((adapterView, position) -> {
                onFolderSelected(folderList, adapterView, position);
            });
        }
        folderDialog.show();
    }

    /**
     * Stores the chosen folder's id and name under save_folder_id and save_folder_name. It then
     * refreshes the label by reading AppPrefs.getSaveFolderName rather than the bean.
     */
    private void onFolderSelected(List<FolderBean> folderList, View adapterView, int position) {
        UserStore.put("save_folder_id", folderList.get(position).getFolderId());
        UserStore.put("save_folder_name", folderList.get(position).getFolderName());
        saveFolderText.setText(AppPrefs.getSaveFolderName());
    }
}
