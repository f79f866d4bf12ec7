/*
 * Shows the account cancellation screen: the back button closes it, and the submit button opens a
 * confirmation dialog. Confirming dismisses the dialog, revokes WeChat and QQ authorization
 * through UMShareAPI, then calls the presenter's onLoadResult. showLogoutSuccess, the ResultView
 * callback, opens MainActivity. Click handling keeps a timestamp field, and the dialog is built on
 * first use and stored in a field for reuse.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity;

import android.view.View;

import butterknife.OnClick;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.activity.MainActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.dialog.ConfirmDialog2;
import app.contract.ResultContract;
import app.presenter4.CommonListPresenter;

import java.util.Map;

/**
 * 注销用户页面
 * 功能说明：
 * 1. 提供账号注销功能
 * 2. 注销前需确认操作
 * 3. 注销后跳转首页
 * 4. 支持第三方平台授权解绑
 */
public class UnsubscribeUserActivity extends BaseActivity<CommonListPresenter> implements ResultContract.ResultView {
    
    // 记录上次点击时间，防止重复点击
    public long lastClickTime = 0;

    // 确认对话框
    public ConfirmDialog2 dialog;

    @Override
    public int getLayoutId() {
        return R.layout.acty_my_unsubscribe;
    }

    @Override
    public void inject() {
        // Keeps a presenter that is already set and only creates one when none exists.
        if (mPresenter == null) {
            mPresenter = new CommonListPresenter();
        }
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void initEventAndData() {
    }

    @OnClick({R.id.btn_submit, R.id.iv_navigation_bar_left})
    public void onViewClicked(View view) {
        // 防止重复点击
        if (System.currentTimeMillis() - lastClickTime < 300) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                // 返回按钮点击事件
                finish();
                break;
            case R.id.btn_submit:
                // 显示确认注销对话框
                showSaveHitDialog();
                break;
        }
    }

    /**
     * 显示确认注销对话框
     */
    public final void showSaveHitDialog() {
        // 初始化对话框
        if (dialog == null) {
            // Built once and reused; later taps call show() on the same instance with the same
            // listener.
            dialog = new ConfirmDialog2(mActivity, "确认注销吗？", "取消", "注销");
            dialog.setRightButtonColorScheme(1);
            dialog.setOnDialogClickListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void leftBtn() {
                    dialog.dismiss();
                }

                @Override
                public void rightBtn() {
                    // Both revocations report to authListener, whose callbacks are empty.
                    // onLoadResult is called straight after them rather than from those callbacks,
                    // so it runs whatever their outcome.
                    dialog.dismiss();
                    // 解除第三方平台授权
                    UMShareAPI.get(UnsubscribeUserActivity.this)
                            .deleteOauth(UnsubscribeUserActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    UMShareAPI.get(UnsubscribeUserActivity.this)
                            .deleteOauth(UnsubscribeUserActivity.this, SHARE_MEDIA.QQ, authListener);
                    // 执行注销操作
                    mPresenter.onLoadResult();
                }

                @Override
                public void ondis() {

                }
            });
        }
        // 显示对话框
        dialog.show();
    }

    /**
     * Opens MainActivity without finishing this screen here.
     */
    @Override
    public void showLogoutSuccess() {
        // 注销成功后跳转到首页
        startActivity(MainActivity.class);
    }

    /**
     * 第三方平台授权监听器
     */
    public UMAuthListener authListener = new UMAuthListener() {

        // Every callback in this listener is empty, so revocation success, cancellation or error
        // has no effect on this screen.
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }
    };
}
