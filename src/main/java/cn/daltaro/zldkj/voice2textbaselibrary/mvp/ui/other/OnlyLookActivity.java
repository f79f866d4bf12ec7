/*
 * Holds the user on a blocking screen until they answer the privacy dialog. A touch release
 * anywhere, or a click on the container, opens the privacy dialog. Declining stores
 * is_agree_privacy as false and opens an exit confirmation. That confirmation either exits the app
 * through ActivityRegistry or reopens the privacy dialog, so declining loops until the user exits
 * or agrees. Agreeing stores true, shows the cover view and posts an InitAppEvent on RxBus. Each
 * dialog is built once on first use and kept in its field, but its listener is set again on every
 * show.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.InitAppEvent;

import bus.ActivityRegistry;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import app.dialog.ConfirmDialog2;
import app.dialog.PrivacyDialog;
import app.prefs.ConfigManager;
import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import app.util.StatusBarUtils;

import cn.daltaro.voice.recorder.luyinji.R;

public class OnlyLookActivity extends BaseActivity implements View.OnClickListener {

    public PrivacyDialog privacyDialog;
    public LinearLayout container;
    public LinearLayout cover;
    public ConfirmDialog2 exitDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_only_look;
    }

    @Override
    public void inject() {
        // Creates a plain BasePresenter only when none is set yet, so a presenter assigned earlier
        // is kept.
        if (mPresenter == null) {
            mPresenter = new BasePresenter<>();
        }
    }

    @Override
    public void initToolbar() {
        StatusBarUtils.setStatusView(this);
        // The view lookups happen here, so container and cover stay null until the base class has
        // called initToolbar.
        initView();
    }

    @Override
    public void initEventAndData() {
    }

    public final void initView() {
        container = findViewById(R.id.ll_container);
        cover = findViewById(R.id.ll_cover);
        container.setOnClickListener(this);

    }

    public final void showExitDialog() {
        // The dialog and its button styling are set up only on the first call and reused
        // afterwards; the listener below is set again on every call.
        if (exitDialog==null){
            exitDialog = new ConfirmDialog2(mActivity, "我们非常重视对您个人信息的保护，承诺严格按照隐私权政策保护及处理您的信息，如不同意该政策，很遗憾我们将无法提供服务", "退出应用", "再次查看");
            exitDialog.setRightButtonColorScheme(2);
            exitDialog.setCanceledOnTouchOutside(false);
        }

        exitDialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void leftBtn() {
                // The left button ends the app through ActivityRegistry; the right button goes
                // back to the privacy dialog.
                exitDialog.dismiss();
                ActivityRegistry.getInstance().exitApp();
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

    // 显示隐私协议的弹窗
    public final void showPrivacyDialog() {


        // Cancelling is turned off, so the dialog can only be left through one of its listener
        // callbacks.
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(this);
            privacyDialog.setCanceledOnTouchOutside(false);
            privacyDialog.setCancelable(false);
        }

        privacyDialog.setmOnDialogClickListener(new PrivacyDialog.PrivacyClickListener() {
            @Override
            public void onNotAgree() {
                privacyDialog.dismissDialog();
            }

            @Override
            public void leftBtn() {
                privacyDialog.dismissDialog();
                // Declining saves the refusal before the exit prompt, so the stored flag is false
                // even if the user then reopens the dialog.
                ConfigManager.putPref("is_agree_privacy", false);
                showExitDialog();
            }

            @Override
            public void rightBtn() {
                // Agreeing reveals the cover, saves the consent flag and notifies RxBus
                // subscribers with an InitAppEvent.
                cover.setVisibility(View.VISIBLE);
                privacyDialog.dismissDialog();
                ConfigManager.putPref("is_agree_privacy", true);
                RxBus.getDefault().post(new InitAppEvent());
            }
        });
        privacyDialog.show();
    }

    @Override
    public void onClick(View v) {
        showPrivacyDialog();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super.dispatchTouchEvent is never called, so views in this window get no touch events;
        // every ACTION_UP reopens the privacy dialog and every other action is dropped.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            showPrivacyDialog();
            return true;
        } else {
            return false;
        }
    }
}
