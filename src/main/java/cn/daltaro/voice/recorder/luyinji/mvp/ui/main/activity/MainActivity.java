/*
 * Runs the recorder app's main screen: four tab fragments share one container, and a bottom bar of
 * tab buttons switches between them by hiding the visible fragment and showing the chosen one,
 * with currentFragment tracking which one is shown. On setup the activity builds the fragments,
 * then starts the AudioFilePresenter's loads for goods, marketing, update, config, coupon, order
 * and usage data, and handles the MainContract.View2 callbacks itself. Some callbacks act on their
 * input, such as the update dialog, the permanent vip offer with its per-day limit kept as JSON in
 * preferences, and tab jumps; many do nothing. onResume reads selectedTab to jump to a tab once,
 * and the back key opens the home screen instead of finishing while a recording or playback is
 * running.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import androidx.annotation.Nullable;

import app.ui.base.BaseMvpFragment;

import bus.ActivityRegistry;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.fragment.FileFragment;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.fragment.MenuFragment;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.fragment.MyFragment;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.fragment.RecorderFragment;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity.BuyComboActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseMusicActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.AppConfBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GoodsDetailForeverBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.CouponListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.VoiceTextOrderListOnlyDeduceTexttimeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.YtInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBDownLoadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBUploadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AppHaveNewVersionEvent;
import cn.misatix.imagetotext.module_real_time_asr.play.CachingTokens;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import app.constants.AppConstants;

import ui.contract.MainContract;

import app.dialog.ConfirmDialog2;
import app.dialog.ExportDialog;
import app.dialog.ForeverVipDialog;

import app.events.AppPaths;

import player.AudioPlayerManager;

import app.prefs.ConfigManager;

import app.audio2.AudioFilePresenter;

import app.session.AppPrefs;

import text.DialogTextUtils;

import app.util.AppUtils2;
import app.util.AppUtils3;
import app.util.ShareUtils;
import app.util.StatusBarUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main activity of the recorder app.
 * The activity hosts four fragment tabs: Recorder, Files, Menu, My.
 */
public class MainActivity extends BaseMusicActivity<AudioFilePresenter>
        implements MainContract.View2 {

    // ---- child fragments hosted in fl_container ----
    public RecorderFragment recorderFragment;
    public FileFragment fileFragment;
    public MenuFragment menuFragment;
    public MyFragment myFragment;
    /**
     * The fragment now shown; switchFragment hides it before showing the next one, and
     * onActivityResult forwards results to it, so it has to be set by initFragments before either
     * runs.
     */
    public BaseMvpFragment currentFragment;

    // ---- tab to select on the next resume, -1 for none ----
    public int selectedTab = -1;
    /**
     * Time in milliseconds of the last accepted tab click; onViewClicked drops clicks that come
     * within 300 ms of it. Starting at 0 lets the first click through.
     */
    public long lastClickTime = 0L;

    // ---- dialogs ----
    public ExportDialog noticeDialog;
    public ConfirmDialog2 permissionDialog;    // read/write permission explanation
    public ForeverVipDialog homeVipDialog;     // permanent vip promotion

    // ---- main tab bar ----
    @BindView(R.id.ll_container_bottom)  public LinearLayout llContainerBottom;
    /**
     * Parent of the tab buttons; clearTabSelection deselects the views directly inside it.
     */
    @BindView(R.id.ll_container_tab)      public LinearLayout llContainerTab;
    @BindView(R.id.ll_tab_file)           public LinearLayout llTabFile;
    @BindView(R.id.ll_tab_record)         public LinearLayout llTabRecord;
    @BindView(R.id.ll_tab_menu)           public LinearLayout llTabMenu;
    @BindView(R.id.ll_tab_my)             public LinearLayout llTabMy;

    @BindView(R.id.iv_tab_file)           public ImageView ivTabFile;
    @BindView(R.id.iv_tab_record)         public ImageView ivTabRecord;
    @BindView(R.id.iv_tab_menu)           public ImageView ivTabMenu;
    @BindView(R.id.iv_tab_my)             public ImageView ivTabMy;
    @BindView(R.id.tv_tab_file)           public TextView tvTabFile;
    @BindView(R.id.tv_tab_record)         public TextView tvTabRecord;
    @BindView(R.id.tv_tab_menu)           public TextView tvTabMenu;
    @BindView(R.id.tv_tab_my)             public TextView tvTabMy;

    /**
     * The single container that initFragments adds all four fragments to.
     */
    @BindView(R.id.fl_container)         public FrameLayout flContainer;

    public static final String TAB_KEY = "key_tab";

    @Override
    public int getLayoutId() {
        return R.layout.acty_main;
    }

    @Override
    public void inject() {
        // Creates the presenter only if none exists, so a repeated call keeps the current one;
        // initEventAndData calls mPresenter right away and needs it set.
        if (mPresenter == null) {
            mPresenter = new AudioFilePresenter();
        }
    }

    @Override
    public void initEventAndData() {
        // init fragments with default visibility (record visible, others hidden)
        initFragments();
        // Each load is only started here; the activity does not wait for any of them before
        // starting the next.
        mPresenter.onRefresh();
        mPresenter.getGoodsDetailForever();
        mPresenter.getMarketingResult();
        mPresenter.softUpdate();
        mPresenter.loadAppConf();
        mPresenter.couponList();

        // always reset the asr default sound-size dialog flag for this session
        ConfigManager.putPref("asr_soundsize_dialog", "");

        // The one error log path is wrapped in a one-element list for reportErrorLogs, which also
        // gets this activity and true.
        List<String> crashlogLists = Arrays.asList(AppPaths.errorLogPath);
        mPresenter.reportErrorLogs(MainActivity.this, true, crashlogLists);

        mPresenter.loadDeduceTexttimeOrders();
        // Resets these preferences to 0 and empty strings before getYtInfo and getAifnUseInfo
        // start below.
        ConfigManager.putPref("token_xh", 0);
        ConfigManager.putPref("yt_info_bean", "");
        ConfigManager.putPref("tx_info_bean", "");
        ConfigManager.putPref("hs_info_bean", "");
        ConfigManager.putPref("lz_info_bean", "");
        mPresenter.getYtInfo();
        mPresenter.getAifnUseInfo();
        // refresh the cached live tokens
        if (AppPrefs.isLoggedIn()) {
            // Runs only for a logged-in user and requests cached live tokens for kinds 1, 2, 3 and
            // 5.
            CachingTokens.getLiveTokenHc(1);
            CachingTokens.getLiveTokenHc(2);
            CachingTokens.getLiveTokenHc(3);
            CachingTokens.getLiveTokenHc(5);
        }

    }

    /**
     * Besides the bar colors, reads the stored launch count and writes it back one higher, e.g. 4
     * becomes 5, then logs an analytics event for this screen.
     */
    @Override
    public void initToolbar() {
        // status bar and tab bar colors
        StatusBarUtils.setStatusBarColor(mActivity, getWindow(),
                R.color.bg_app, R.color.bg_tab);
        // count app launches
        ConfigManager.putPref("record_launch", AppPrefs.getRecordLaunch() + 1);
        MobclickAgent.onEvent(this, "acty_main");
    }

    /**
     * Initialize the four fragments inside a single FragmentTransaction and
     * show the selected tab (default Recorder, or Files when selectedTab is 1).
     * Only one fragment is shown at any time; others are attached as hidden and
     * toggle visibility via show()/hide() transactions.
     */
    public final void initFragments() {

        // Fragments restored by the fragment manager are reused by tag; missing ones are added in
        // one transaction. Every one except the recorder is hidden right away, so only one is
        // visible and later tab changes use hide and show instead of replacing.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Reusing by tag matters after the fragment manager restores state: it already holds the
        // old fragments, and adding fresh ones would put duplicates into fl_container.
        menuFragment = (MenuFragment) getSupportFragmentManager().findFragmentByTag("tab_menu");
        if (menuFragment == null) {
            menuFragment = MenuFragment.newInstance();
            transaction.add(R.id.fl_container, menuFragment, "tab_menu");
        }
        myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag("tab_my");
        if (myFragment == null) {
            myFragment = MyFragment.newInstance();
            transaction.add(R.id.fl_container, myFragment, "tab_my");
        }
        fileFragment = (FileFragment) getSupportFragmentManager().findFragmentByTag("tab_file");
        if (fileFragment == null) {
            fileFragment = FileFragment.newInstance();
            transaction.add(R.id.fl_container, fileFragment, "tab_file");
        }
        recorderFragment = (RecorderFragment) getSupportFragmentManager().findFragmentByTag("tab_recorder");
        if (recorderFragment == null) {
            recorderFragment = RecorderFragment.newInstance();
            transaction.add(R.id.fl_container, recorderFragment, "tab_recorder");
        }
        // The recorder is shown here whatever selectedTab holds; the branch below switches to
        // Files in a second transaction when that tab is wanted.
        transaction.hide(menuFragment).hide(myFragment).hide(fileFragment).show(recorderFragment);
        transaction.commit();

        // currentFragment has to name the shown fragment before switchFragment runs, since
        // switchFragment hides it.
        currentFragment = recorderFragment;
        // selectedTab 1 opens Files; any other value, including the default -1, opens Recorder.
        // selectedTab is not reset here, so onResume switches to Files again and only then sets it
        // to -1.
        if (selectedTab == 1) {
            llTabFile.setSelected(true);
            selectTab(llTabFile);
            switchFragment(fileFragment);
        } else {
            llTabRecord.setSelected(true);
            selectTab(llTabRecord);
            switchFragment(recorderFragment);
        }
    }

    /**
     * Clears every view directly inside the tab container so that selectTab, called next by the
     * tab handlers, leaves just one tab marked.
     */
    public final void clearTabSelection() {
        for (int i = 0; i < llContainerTab.getChildCount(); i++) {
            View child = llContainerTab.getChildAt(i);
            child.setSelected(false);
        }
    }

    /**
     * Marks the given button and each view directly inside it, such as its icon and label; other
     * tabs are left as they are, which is why callers run clearTabSelection first.
     */
    public final void selectTab(LinearLayout selectedButton) {
        selectedButton.setSelected(true);

        // Mark the icon and label of the selected button as selected.

        for (int i = 0; i < selectedButton.getChildCount(); i++) {

            View child = selectedButton.getChildAt(i);
            child.setSelected(true);

        }

    }

    /**
     * commitAllowingStateLoss lets the switch run even after the activity has saved its state,
     * with the cost that such a change may be lost if that state is restored later.
     */
    public final void switchFragment(final BaseMvpFragment toFragment) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
          t.hide(currentFragment).show(toFragment).commitAllowingStateLoss();
        currentFragment = toFragment;
     }

    /**
     * true makes the bottom bar invisible while it keeps its space in the layout; false shows it
     * again.
     */
    @Override
    public void showSwitchState(boolean switchState) {
        if (switchState) {
            llContainerBottom.setVisibility(View.INVISIBLE);
        } else {
            llContainerBottom.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The export dialog is built once with the default text and then reused, so later calls show
     * the same text again without rebuilding it.
     */
    public final void showNoticeDialog() {
        if (noticeDialog == null) {
            noticeDialog =  new ExportDialog(this, DialogTextUtils.getDefaultText(this));
        }
        noticeDialog.show();
    }


    /**
     * The dialog is created once, but bindGoods and the listener are set on every call, so it
     * always reflects the latest bean. The vip button opens BuyComboActivity with is_back true,
     * key_type "3" and the goods id turned into a string, e.g. id 12 becomes "12".
     */
    public final void showHomeForeverVipDialog(GoodsDetailForeverBean bean) {
        if (homeVipDialog == null) {
            homeVipDialog = new ForeverVipDialog(MainActivity.this);
        }
        homeVipDialog.bindGoods(bean);
        homeVipDialog.setListener(new ForeverVipDialog.VipListener() {
            @Override
            public void onVipClick() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_back", true);
                bundle.putString("key_type", "3");
                bundle.putString("key_for_good_id", bean.getId() + "");
                startActivity(BuyComboActivity.class, bundle);
            }
        });
        homeVipDialog.show();
    }

    /**
     * Offers the permanent vip unless check mode is on or the daily eject count is zero.
     */

    @Override
    public void showGoodsDetail(GoodsDetailForeverBean bean) {
        // A null bean is dropped; only a count of exactly zero stops here, so any other value
        // reaches checkHomeVipEject.
        if (bean == null) {
            return;
        }
        if (AppPrefs.isCheckModeEnabled()) {
            return;
        }
        if (bean.getDay_coupon_eject_num() == 0) {
            return;
        } else {
            checkHomeVipEject(bean);
        }
    }

    /**
     * Stores the update status, announces a new version and shows the update dialog when asked to.
     */
    @Override
    public void showSoftUpdate(SoftUpdateBean bean) {
        // update_status keeps the server's status when an update is needed and -1 when none is.
        if (bean.isNeedUpdate()) {
            ConfigManager.putPref("update_status", bean.getStatus());
        } else {
            ConfigManager.putPref("update_status", -1);
        }
        // The event is posted whether or not an update is needed, so the event alone does not tell
        // which case holds; update_status does.
        RxBus.getInstance().post(new AppHaveNewVersionEvent());
        if (!bean.isAlertUpdate()) {
            return;
        }
        // Only an update flagged for an alert opens the dialog; the status above is stored either
        // way.
        showUpdateDialog(this, bean);
    }

    /**
     * Decides from the stored eject record whether the permanent vip dialog pops up now,
     * and updates the record (first eject time, last eject time, ejects of the day).
     */


    public final void checkHomeVipEject(GoodsDetailForeverBean bean) {
        // The record is a JSON string under home_permanent_vip; an empty string means nothing is
        // stored yet, which is treated as the first eject.
        String homeVipPref = (String) ConfigManager.getPref("home_permanent_vip","");
        if (homeVipPref.equals("")){
            try {
                // First eject: both times start at now and the day's count starts at 1, counting
                // the dialog shown just below.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("day_one_time",System.currentTimeMillis());
                jsonObject.put("day_two_time",System.currentTimeMillis());
                jsonObject.put("coupon_all_time",bean.getCoupon_expire_time());
                jsonObject.put("day_coupon_eject_num",bean.getDay_coupon_eject_num());
                jsonObject.put("all_day_coupon_eject_num",1);
                ConfigManager.putPref("home_permanent_vip",jsonObject.toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            ConfigManager.putPref("is_home_xf_dis", true);
            showHomeForeverVipDialog(bean);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(homeVipPref);
                // optLong and optInt give 0 for a missing key, so a record without day_one_time
                // counts as far outside the time window and goes on to the limit check.
                long day_one_time = jsonObject.optLong("day_one_time");
                long day_two_time = jsonObject.optLong("day_two_time");
                int day_coupon_eject_num = jsonObject.optInt("day_coupon_eject_num");
                int all_day_coupon_eject_num = jsonObject.optInt("all_day_coupon_eject_num");
                // the count of the day starts again on a new day
                if (!AppUtils3.formatDate(day_two_time + "").equals(AppUtils3.formatDate(System.currentTimeMillis() + ""))){
                    all_day_coupon_eject_num = 0;
                }
                // Within getDay_coupon_eject_time seconds of the first eject, no dialog is shown
                // and the record stays unchanged; only home_permanent_vip_true is set. Example:
                // with a window of 86400 seconds, a check 10 hours after the first eject stays in
                // this branch.
                if (System.currentTimeMillis() - day_one_time <= bean.getDay_coupon_eject_time()*1000) {
                    ConfigManager.putPref("home_permanent_vip_true", true);
                } else {
                    // The limit compared here comes from the stored record, while both branches
                    // write the bean's current limit back, so a new limit counts from the next
                    // check. Example: stored limit 2 and count 2 today means no dialog; only
                    // day_two_time moves to now.
                    if (all_day_coupon_eject_num >= day_coupon_eject_num){
                        try {
                            JSONObject updated = new JSONObject();
                            // day_one_time is copied unchanged, so the time window is measured
                            // from the first recorded eject, not the latest one.
                            updated.put("day_one_time",day_one_time);
                            updated.put("day_two_time",System.currentTimeMillis());
                            updated.put("coupon_all_time",bean.getCoupon_expire_time());
                            updated.put("day_coupon_eject_num",bean.getDay_coupon_eject_num());
                            updated.put("all_day_coupon_eject_num",all_day_coupon_eject_num);
                            ConfigManager.putPref("home_permanent_vip",updated.toString());
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    } else {
                        // Under the limit the count rises by one and the dialog opens. Example:
                        // limit 2 and count 1 stored today gives a stored count of 2 and a popup;
                        // the next check on the same day then meets the limit and shows nothing.
                        try {
                            JSONObject updated = new JSONObject();
                            updated.put("day_one_time",day_one_time);
                            updated.put("day_two_time",System.currentTimeMillis());
                            updated.put("coupon_all_time",bean.getCoupon_expire_time());
                            updated.put("day_coupon_eject_num",bean.getDay_coupon_eject_num());
                            updated.put("all_day_coupon_eject_num",all_day_coupon_eject_num + 1);
                            ConfigManager.putPref("home_permanent_vip",updated.toString());
                            showHomeForeverVipDialog(bean);
                            ConfigManager.putPref("is_home_xf_dis", true);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }


    public final void autoLoginIfNeeded() {

        if (!AppPrefs.isCheckModeEnabled() && !AppPrefs.isAutoLoginDone()
                && !AppPrefs.isAutoLoginDisabled() && AppPrefs.isAutoLoginAvailable()) {
            AppPrefs.autoLogin();
        }

    }



    @Override
    public void showCoupons(List<CouponListBean> beans) {

    }

    @Override
    public void showTips() {

    }



    /**
     * The dialog is built once and cannot be closed by back or an outside touch, so the user has
     * to press a button: the left one closes the dialog and finishes this activity, the right one
     * only closes the dialog. The listener is set again on each call.
     */
    public void showExitDialog() {
        if (permissionDialog == null) {
            permissionDialog = new ConfirmDialog2(mActivity, getString(R.string.permission_write_and_read)
                    , "退出应用", "好的");
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setCancelable(false);
         }
        permissionDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                permissionDialog.dismiss();
                MainActivity.this.finish();
             }

            @Override
            public void rightBtn() {
                permissionDialog.dismiss();
             }

            @Override
            public void ondis() {


             }
        });
        permissionDialog.show();
    }


    /**
     * Every confirm opens the app store; a forced update then also exits the app through
     * ActivityRegistry.
     */
    public static void onUpdateConfirm(final Context context, SoftUpdateBean bean,
                                        DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUtils2.openAppStore(context);
        if (bean.isForceUpdate()) {
            ActivityRegistry.getInstance().exitApp();
        }
     }

    /**
     * Cancel only closes the dialog unless the update is forced, in which case the app exits too,
     * so declining a forced update ends the app.
     */
    public static void onUpdateCancel(SoftUpdateBean bean, DialogInterface dialog, int which) {
        dialog.dismiss();
        if(bean.isForceUpdate()){
            ActivityRegistry.getInstance().exitApp();
         }
     }

    /**
     * A new dialog is built on each call and cannot be cancelled by back or an outside touch; each
     * button hands the bean to the matching static handler above.
     */
    public final void showUpdateDialog(final Context context, final SoftUpdateBean bean) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonAlertDialog);
        builder.setCancelable(false);
        builder.setTitle(context.getResources().getString(R.string.dialog_title_appupdate));
        builder.setMessage(bean.getRemark());
        builder.setPositiveButton(context.getResources().getString(R.string.dialog_btn_comfirm),
                (dialog, which) -> {
                    onUpdateConfirm(context, bean,dialog,which);
                });
        builder.setNegativeButton(context.getResources().getString(R.string.dialog_btn_cansel), (dialog, which) -> {
            onUpdateCancel(bean,dialog,which);
        });
         builder.create().show();
    }

    @Override
    public void showAppConfig(AppConfBean appConfBean) {}

    @Override
    public void showAnchors(List<AnchorBean> list) {}

    @Override
    public void showAifnUseInfoBean(AifnUseInfoBean bean) {}

    @Override
    public void showDetailResult(VoiceTextOrderDetailBean resultBean, boolean fistEnter, Long order_id) {}

    @Override
    public void hideBanner() {
        // AddNewFolderEvent: the files tab opens its new-folder dialog
        fileFragment.showQueueEmpty();
    }

    /**
     * Asks the presenter to download the apk for the given file id, with this activity as context.
     */
    public void loadData(String fileId) {
        mPresenter.downloadApk(this, fileId);
    }

    public final void onEmptyHook() {}

    /**
     * Only a count of exactly 1 moves to the Files tab and logs fgt_file; any other value changes
     * nothing.
     */
    @Override
    public void showPageCount(int pageCount) {
        if (pageCount == 1) {
            clearTabSelection();
            selectTab(llTabFile);
            switchFragment(fileFragment);
            MobclickAgent.onEvent(this, "fgt_file");
        }
    }

    @Override
    public void showCount(int count) {}

    @Override
    public void showDialog(final Context context, int tip, final String string) {
        // tip 0 shows the notice dialog and ignores the string; 1 and 2 both pass the string to
        // ShareUtils.shareFile; any other value does nothing.
        if (tip == 0) {
            showNoticeDialog();
        } else if (tip == 1 || tip == 2) {
            ShareUtils.shareFile(MainActivity.this, string);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only currentFragment gets the result, so it goes to whichever tab is shown when the
        // result comes back.
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Back is handled here and returns true, so the default back handling does not run. With
        // neither fragment set, pending uploads or downloads open the home screen and keep this
        // activity; otherwise playback stops and the activity finishes. With fragments set, a
        // running recording or playback opens the home screen, and only when both are idle does
        // playback stop and the activity finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (recorderFragment == null && fileFragment == null) {
                if (DBUploadQueneUtil.checkUpLoadind() || DBDownLoadQueneUtil.checkDownLoadind()) {
                    // Starting the home intent brings the launcher to the front while this task
                    // goes on in the background.
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                } else {
                    AudioPlayerManager.stopPlayback();
                    finish();
                }
            } else if ( recorderFragment.isRecording()) {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            } else if (   AudioPlayerManager.isPlaying()) {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            } else {
                AudioPlayerManager.stopPlayback();
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_tab_file,R.id.ll_tab_record,R.id.ll_tab_menu, R.id.ll_tab_my})
    public void onViewClicked(View view) {
        if (System.currentTimeMillis() - lastClickTime < 300) {//如果两次点击的时间差小于300毫秒，则忽略点击事件
            return;
        }
        lastClickTime = System.currentTimeMillis();//更新上一次点击的时间
        // Check which button was clicked and handle the event accordingly.
        switch (view.getId()) {
            // The Files tab goes through showSubmit, which also makes sure the audio folder exists
            // before switching; the other tabs switch directly.
            case R.id.ll_tab_file:
                showSubmit(view);
                break;
            case R.id.ll_tab_record:
                   clearTabSelection();
                   selectTab((LinearLayout) view);
                   switchFragment(recorderFragment);
                    MobclickAgent.onEvent(this, "fgt_record");
                break;
            case R.id.ll_tab_menu:
                clearTabSelection();
                selectTab((LinearLayout) view);
                switchFragment(menuFragment);
                 MobclickAgent.onEvent(this, "fgt_menu");
                break;
            case R.id.ll_tab_my:
                  clearTabSelection();
                selectTab((LinearLayout) view);
                switchFragment(myFragment);
                 MobclickAgent.onEvent(this, "fgt_my");
                break;
        }
    }

    @Override
    public void showReset() {
        // ReBindPlayerServiceEvent: the player service is bound again
        bindMusicService();
     }

    @Override
    public void showSubmit(View view) {
        // The view argument is not used; the Files button is selected whichever view is passed.
        showSubmitToast();
        clearTabSelection();
        selectTab(llTabFile);
        switchFragment(fileFragment);
        MobclickAgent.onEvent(this, "fgt_file");
    }

    @Override
    public void showTabIndex(int index) {

    }

    /**
     * Creates the folder at AppConstants.audioDir if it is missing and leaves an existing one as
     * it is.
     */
    public final void showSubmitToast() {
        FileUtils.createOrExistsDir(AppConstants.audioDir);
    }

    @Override
    public void hideDialog() {
        // Starts the marketing and app config loads again, the same two that initEventAndData
        // starts.
        mPresenter.getMarketingResult();
        mPresenter.loadAppConf();
    }

    @Override
    public void showAudioItem(AudioFileBean audioFileBean) {}

    @Override
    public void removeAudioItem(AudioFileBean audioFileBean) {}

    @Override
    public void updateAudioFile(Long audioId, String orderId, String voiceId) {}

    @Override
    public void refreshUserInfo() {}

    @Override
    public void setStatusBarIconWhite(boolean white) {
        // white icons on a dark bar, dark icons otherwise
        changStatusDark(!white);
    }

    @Override
    public void showEnabled(boolean enabled) {}

    @Override
    public void showChecked(boolean select) {}

    @Override
    public void onResume() {
        super.onResume();
        // Applies a pending tab request once: 0 to 3 select Recorder, Files, Menu or My and then
        // reset selectedTab to -1, so a later resume keeps whatever tab the user picked; -1 and
        // other values leave the current tab. Example: selectedTab 2 set before the activity
        // resumes opens Menu on this resume only.
        switch (selectedTab) {
            case 0:
                clearTabSelection();
                selectTab(llTabRecord);
                switchFragment(recorderFragment);
                selectedTab = -1;
                break;
            case 1:
                clearTabSelection();
                selectTab(llTabFile);
                switchFragment(fileFragment);
                selectedTab = -1;
                break;
            case 2:
                clearTabSelection();
                selectTab(llTabMenu);
                switchFragment(menuFragment);
                selectedTab = -1;
                break;
            case 3:
                clearTabSelection();
                selectTab(llTabMy);
                switchFragment(myFragment);
                selectedTab = -1;
                break;
        }
    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showTimedList(List<VoiceTextOrderListOnlyDeduceTexttimeBean> list) {

    }

    @Override
    public void showLoginPrompt() {

    }

    @Override
    public void showYtInfo(YtInfoBean ytInfoBean, int i) {}

    @Override
    public void showBadge(int count) {}

    @Override
    public void showStep(int step) {}

    @Override
    public void showFinish() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showPayInfo(Long order_id, String pdf_url, String visit_url) {}
}
