/*
 * Wires each settings row to its target screen or page. Because visibility is refreshed on every
 * resume, the account rows show only while a user is signed in. Logging out clears the stored
 * user, posts a LogoutEvent on the RxBus and closes this screen.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity;

import android.view.View;

import app.prefs.UserStore;
import app.session.AppPrefs;
import app.util.AppUtils2;
import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LogoutEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.permissionset.PermissionSettingActivity;

/**
 * App settings, opened from the "My" tab: permission settings, the user agreement and privacy
 * policy, and for a signed-in user logging out and deleting the account.
 */
public class AppSetActivity extends BaseActivity<IBasePresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.acty_app_set;
    }

    @Override
    public void inject() {
    }

    @Override
    public void initToolbar() {
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(v -> finish());
    }

    @Override
    public void initEventAndData() {
        findViewById(R.id.ll_item_permission).setOnClickListener(v -> startActivity(PermissionSettingActivity.class));
        findViewById(R.id.ll_item_agreement).setOnClickListener(v -> AppUtils2.openUserAgreement(this));
        findViewById(R.id.ll_item_privacy).setOnClickListener(v -> AppUtils2.openPrivacyPolicy(this));
        findViewById(R.id.ll_item_unsubscribe).setOnClickListener(v -> startActivity(UnsubscribeUserActivity.class));
        findViewById(R.id.tv_logout).setOnClickListener(v -> logout());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume rather than once, so returning here after signing in or deleting
        // the account shows the right rows.
        int signedIn = AppPrefs.isLoggedIn() ? View.VISIBLE : View.GONE;
        findViewById(R.id.ll_item_unsubscribe).setVisibility(signedIn);
        findViewById(R.id.tv_logout).setVisibility(signedIn);
    }

    /** Forgets the signed-in user and tells the screens that hold user data. */
    public final void logout() {
        // The user is cleared before the event goes out, so any screen reacting to LogoutEvent
        // already finds no stored user.
        UserStore.clearUser();
        RxBus.getDefault().post(new LogoutEvent());
        finish();
    }
}
