/*
 * The launch screen that gates startup on privacy consent and then hands off to MainActivity.
 * initEventAndData reads the stored consent flag: without it the privacy dialog is shown, and
 * agreeing there initialises the SDKs and runs loadStartupData, while "not agree" opens the
 * browse-only OnlyLookZldActivity. loadStartupData starts the presenter, which calls back into the
 * View methods here, and showStartupFlow then picks a delayed, immediate or presenter-scheduled
 * hand-off. The resumed flag, shared by navigateToMain, onPause and onResume, delays leaving until
 * the activity is in the foreground.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.other;

import android.os.Handler;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import app.presenter.MainPresenter;

import butterknife.BindView;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.app.App;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.activity.MainActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.AppConfBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.CouponListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTimePeriodConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.oaid.DeviceInfoCollect;

import app.dialog.ConfirmDialog2;
import app.dialog.PrivacyDialog;
import app.constants.AppConstants;
import app.prefs.ConfigManager;
import app.session.AppPrefs;

import java.util.List;

import splash.SplashContract;

public class SplashActivity extends BaseActivity<MainPresenter> implements SplashContract.View {

    @BindView(R.id.ad_container)
    public FrameLayout adContainer;
    public PrivacyDialog privacyDialog;
    public ConfirmDialog2 exitDialog;
    /**
     * True while the screen is in the foreground, or when a navigation request arrived while it
     * was not and is waiting for the next onResume.
     */
    public boolean resumed = false;


    @Override
    public int getLayoutId() {
        return R.layout.acty_welcome;
    }


    @Override
    public void initToolbar() {
    }

    @Override
    public void initEventAndData() {
        // The flag defaults to false, so on a fresh install the privacy dialog is always shown
        // first.
        boolean is_agree_privacy = (boolean) ConfigManager.getPref("is_agree_privacy", false);
        if (!is_agree_privacy) {
            showPrivacyDialog();
        } else {
            loadStartupData();
        }
    }


    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new MainPresenter();
        }
    }


    private void continueAfterDelay() {
        navigateNext();
    }


    /**
     * Marks the screen as resumed before reloading, so a navigateToMain reached through this path
     * proceeds at once instead of waiting for onResume.
     */
    @Override
    public void reloadStartupData() {
        resumed = true;
        App.getInstance().initSdks();
        loadStartupData();
    }

    @Override
    public void showStartupCheck() {
        mPresenter.scheduleStartupCheck();
    }

    @Override
    public void showNavigateToMain() {
        navigateToMain();
    }

    /**
     * Activates device info collection, passes the file manager name and error log directory to
     * the presenter, and then requests the common list.
     */
    public final void loadStartupData() {
        DeviceInfoCollect.INSTANCE.activateOnLaunch();
        mPresenter.initDefaultData(AppConstants.fileManagerName, AppConstants.errorLogDir);
        mPresenter.getCommonList();
    }

    @Override
    public void showCouponList(List<CouponListBean> list) {
    }

    @Override
    public void showAdTimePeriodConfig(List<GetAdTimePeriodConfigBean> list) {
    }

    /**
     * Check mode, or a logged-in user with ads closed, sends control back to the presenter's
     * startup check. A first install waits 700 ms before navigating, and every other case
     * navigates at once.
     */
    @Override
    public void showStartupFlow() {
        if (AppPrefs.isCheckModeEnabled()) {
            mPresenter.scheduleStartupCheck();
        } else if (AppPrefs.isLoggedIn() && AppPrefs.isAdClosed()) {
            mPresenter.scheduleStartupCheck();
        } else if (AppPrefs.isFirstInstall()) {
            new Handler().postDelayed(this::continueAfterDelay, 700L);
        } else {
            navigateNext();
        }
    }

    /**
     * Both the delayed path and the immediate path go through navigateToMain, so the resumed check
     * applies to each of them.
     */
    public final void navigateNext() {
        navigateToMain();
    }

    /**
     * Unlike navigateToMain, this checks only isFinishing and ignores the resumed flag, and it
     * does not touch the first-install preference.
     */
    @Override
    public void showStartMain() {
        if (isFinishing()) {
            return;
        }
        startActivity(MainActivity.class);
        finish();
    }

    /**
     * This copy sets setCancelable(false), so the back key can't close it, and its left button
     * finishes only this activity rather than the whole app.
     */
    public final void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog2(mActivity, "我们非常重视对您个人信息的保护，承诺严格按照隐私权政策保护及处理您的信息，如不同意该政策，很遗憾我们将无法提供服务", "退出应用", "再次查看");
            exitDialog.setRightButtonColorScheme(2);
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.setCancelable(false);
        }
        exitDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                exitDialog.dismiss();
                finish();
            }

            @Override
            public void rightBtn() {
                exitDialog.dismiss();
                showPrivacyDialog();
            }

            @Override
            public void ondis() {
            }
        });
        exitDialog.show();
    }

    public final void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(this);
            privacyDialog.setCanceledOnTouchOutside(false);
            privacyDialog.setCancelable(false);
        }
        privacyDialog.setmOnDialogClickListener(new PrivacyDialog.PrivacyClickListener() {
            @Override
            public void onNotAgree() {
                privacyDialog.dismissDialog();
                startActivity(OnlyLookZldActivity.class);
            }

            @Override
            public void leftBtn() {
                privacyDialog.dismissDialog();
                ConfigManager.putPref("is_agree_privacy", false);
                showExitDialog();
            }

            // Agreement stores the flag before initialising SDKs and loading data, so the next
            // launch goes straight to loadStartupData from initEventAndData.
            @Override
            public void rightBtn() {
                privacyDialog.dismissDialog();
                ConfigManager.putPref("is_agree_privacy", true);
                App.getInstance().initSdks();
                loadStartupData();
            }
        });
        privacyDialog.show();
    }

    @Override
    public void showAppConf(AppConfBean bean) {
    }

    @Override
    public void showLoadComplete() {
    }


    /**
     * If the screen is not resumed, the request is only recorded by setting resumed to true, and
     * onResume then calls back in and proceeds. Trace: called while paused, so resumed goes from
     * false to true; the user returns, onResume sees true, calls navigateToMain, and MainActivity
     * starts.
     */
    public final void navigateToMain() {
        if (resumed) {
            if (isFinishing()) {
                return;
            }
            // Stores 0 under the first-install key before leaving for MainActivity.
            ConfigManager.putPref("is_first_install_app", 0);
            startActivity(MainActivity.class);
            finish();
        } else {
            resumed = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed, so pressing them does nothing on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause, so a navigation request made in the background is deferred.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A navigation request recorded while the screen was paused or not yet shown is carried
        // out here. The first normal resume only sets the flag.
        if (resumed) {
            navigateToMain();
        }
        resumed = true;
    }
}
