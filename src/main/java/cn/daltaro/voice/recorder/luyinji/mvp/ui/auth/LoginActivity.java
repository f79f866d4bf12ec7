/*
 * Runs the login screen: it chooses which login options are visible, gates each login action
 * behind the agreement checkbox and hands credentials or third-party profile data to
 * LoginPresenter. Clicks from the bound views all arrive in onViewClicked, which first drops
 * repeats within two seconds and then dispatches by view id. WeChat and QQ logins go through the
 * Umeng share SDK, which reports back to authListener once onActivityResult forwards the
 * platform's result. Presenter callbacks then drive the rest: onAuditLoginSuccess starts a regular
 * login, onLoginSuccess fetches user details, and closePage ends the activity.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.auth;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xw.repo.XEditText;

import app.contract.MvpContract;
import app.dialog.LoginDialog2;
import login.LoginPresenter;
import app.prefs.ConfigManager;
import app.session.AppPrefs;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.ToastUtils2;

import java.util.Map;

public class LoginActivity extends BaseActivity <LoginPresenter> implements MvpContract.LoginView {

    @BindView(R.id.ed_userName)
    public XEditText edUserName;
    @BindView(R.id.ed_key)
    public XEditText edKey;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.iv_hint_wx)
    public ImageView ivHintWx;
    @BindView(R.id.iv_hint_qq)
    public ImageView ivHintQq;
    @BindView(R.id.ll_container_check_mode)
    public LinearLayout llContainerCheckMode;
    @BindView(R.id.ll_container_wechat)
    public LinearLayout llContainerWechat;
    @BindView(R.id.ll_container_qq)
    public LinearLayout llContainerQq;
    @BindView(R.id.ll_container_logo)
    public LinearLayout llContainerLogo;
    @BindView(R.id.tv_privacy_policy)
    public TextView tvPrivacyPolicy;
    @BindView(R.id.ck_agree)
    public CheckBox ckAgree;
    @BindView(R.id.ll_agreement)
    public LinearLayout llAgreement;
    @BindView(R.id.ll_loin_dialog)
    public LinearLayout llLoinDialog;
    /**
     * Created on the first tap of the dialog entry and reused afterwards; its listener is set
     * again on every tap.
     */
    public LoginDialog2 loginDialog;

    /**
     * Time of the last accepted click in milliseconds; starting at zero lets the first click
     * always pass the two-second check.
     */
    public long lastClickTime = 0L;


    @Override
    public void initToolbar() {
        MobclickAgent.onEvent(this, "acty_login");
    }

    @OnClick({  R.id.tv_agreement, R.id.ll_container_wechat, R.id.iv_navigation_bar_left, R.id.ll_container_qq, R.id.btn_submit,R.id.ll_loin_dialog,R.id.tv_privacy_policy})
    public void onViewClicked(View view)
    {
        //两秒内的重复点击不处理
        if (System.currentTimeMillis() - lastClickTime < 2000L)
            return;
        // The time is stored before the switch, so a click that is then refused because the
        // agreement box is unchecked still starts a new two-second window. Example: an accepted
        // click at 10,000 ms blocks a click at 11,500 ms (difference 1,500), and 12,100 ms passes.
        lastClickTime = System.currentTimeMillis();
        switch (view.getId())
        {
            case R.id.tv_privacy_policy://隐私政策
            {
                AppUtils2.openPrivacyPolicy(this);
                break;
            }
            case R.id.tv_agreement://用户协议
            {
                AppUtils2.openUserAgreement(this);
                break;
            }
            case R.id.ll_loin_dialog:
            {
                if (loginDialog == null)
                {
                    loginDialog = new LoginDialog2(this);
                }
                // The agreement row stays hidden while the dialog is open; it is shown again by
                // onClose or onAuditLoginSuccess.
                llAgreement.setVisibility(View.INVISIBLE);

                //计算得到的宽度, 两边留出35dp的边距
                int width = getResources().getDisplayMetrics().widthPixels - AppUtils.dp2px(this, 70.0F);
                loginDialog.setWidth(width);
                // The dialog cannot be dismissed by back or an outside tap, so onClose is the path
                // that restores the agreement row.
                loginDialog.setCancelable(false);
                loginDialog.setOnLoginListener(new LoginDialog2.LoginListener()
                {
                    //登录
                    @Override
                    public void onLogin(String account, String password)
                    {
                        // The presenter reports the result through the view contract; on success
                        // onAuditLoginSuccess runs.
                        mPresenter.loginAuditModel(account, password);
                    }

                    //隐私政策
                    @Override
                    public void onPrivacy()
                    {
                        AppUtils2.openPrivacyPolicy(mActivity);
                    }

                    //用户协议
                    @Override
                    public void onAgreement()
                    {
                        AppUtils2.openUserAgreement(mActivity);
                    }

                    //关闭此对话框
                    @Override
                    public void onClose()
                    {
                        llAgreement.setVisibility(View.VISIBLE);
                    }
                });

                loginDialog.show();
                break;
            }
            case R.id.iv_navigation_bar_left:
            {
                finish();
                break;
            }
            case R.id.btn_submit:
            {
                // The QQ and WeChat branches below repeat this check, so no login can start unless
                // the agreement box is ticked.
                if (!ckAgree.isChecked())
                {
                    ToastUtils2.show("请先阅读并同意隐私政策与用户协议！");
                    return;
                }
                submitLogin();
                break;
            }
            case R.id.ll_container_qq:
            {
                if (!ckAgree.isChecked())
                {
                    ToastUtils2.show("请先阅读并同意隐私政策与用户协议！");
                    return;
                }
                MobclickAgent.onEvent(mActivity, "login_qq");
                // The result arrives asynchronously in authListener, and only after
                // onActivityResult passes it to the SDK.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            }
            case R.id.ll_container_wechat:
            {
                if (!ckAgree.isChecked())
                {
                    ToastUtils2.show("请先阅读并同意隐私政策与用户协议！");
                    return;
                }
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                MobclickAgent.onEvent(mActivity, "login_wx");
                break;
            }
        }
    }

    @Override
    public void inject() {
        if (mPresenter == null) {
            mPresenter = new LoginPresenter();
        }
    }
    /**
     * Receives the profile from a QQ or WeChat authorization and turns it into a presenter login.
     * Start, error and cancel are ignored, so a failed or cancelled authorization leaves the
     * screen unchanged.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // Missing keys come back from the map as null and are passed on to the presenter as
            // they are.
            String uid = data.get("uid");
            String openid = data.get("openid");
            String unionid = data.get("unionid");
            String nick = data.get("name");
            String sex = data.get("gender");
            String headUrl = data.get("iconurl");
            String city = data.get("city");
            String province = data.get("province");

            // WeChat logs in with type "2" and QQ with type "1"; for any other platform no login
            // is made.
            if (platform.equals(SHARE_MEDIA.WEIXIN))
            {
                mPresenter.login(String.valueOf(2),
                        nick,sex, headUrl,
                        province, city, openid, unionid, "", "", "");
            }
            else if (platform.equals(SHARE_MEDIA.QQ))
            {
                mPresenter.login(String.valueOf(1),
                        nick,sex, headUrl,
                        province, city, openid, unionid, "", "", "");
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };
    @Override
    public void initEventAndData() {
        // In check mode only the check-mode container is shown, and the logo and dialog entry are
        // hidden. Otherwise the logo is shown and the dialog entry depends on a stored flag.
        boolean isAudit = AppPrefs.isCheckModeEnabled();
        if (isAudit)
        {
            llContainerCheckMode.setVisibility(View.VISIBLE);
            llContainerLogo.setVisibility(View.GONE);
            llLoinDialog.setVisibility(View.GONE);
        }
        else
        {
            llContainerCheckMode.setVisibility(View.GONE);
            llContainerLogo.setVisibility(View.VISIBLE);

            // If the flag has never been stored, the default false keeps the account-password
            // entry hidden.
            boolean isVisible = (Boolean) ConfigManager.getPref("account_password_login_on", Boolean.FALSE);
            llLoinDialog.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK needs this result to finish the authorization started by getPlatformInfo and
        // call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Validates the trimmed user name and then the password, stopping at the first empty one. Only
     * the single built-in account logs in, with type "2"; any other pair shows an error. The
     * analytics event is sent after either outcome but not after an empty-field return.
     */
    public final void submitLogin()
    {
        String userName = edUserName.getTrimmedString();
        String password = edKey.getTrimmedString();

        if (TextUtils.isEmpty(userName))
        {
            showToast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password))
        {
            showToast("请输入密码");
            return;
        }
        //内置账号登录
        if (userName.equals("demouser") && password.equals("YOUR_PASSWORD"))
        {
            mPresenter.login(String.valueOf(2),
                    "RecorderAC", "男", "https://assets.example/common/images/recordac/timg.png",
                    "渝北", "重庆", "demo888", "888demo", "", "", "");
        }
        else
        {
            showToast("用户名或密码错误");
        }
        MobclickAgent.onEvent(mActivity, "login_btn");
    }

    /**
     * Closes the dialog if one was made, restores the agreement row, and then logs in with type
     * "2", using the returned account as the openid argument.
     */
    @Override
    public void onAuditLoginSuccess(String account)
    {
        if (loginDialog != null)
        {
            loginDialog.dismissDialog();
        }
        llAgreement.setVisibility(View.VISIBLE);

        mPresenter.login("2", "小智",
                "男", "https://static.example/common/pictext/other/header_icon.png",
                "渝北", "重庆", account, "888DemoUnion", "", "", "");
    }

    @Override
    public void onLoginSuccess()
    {
        // The second step after a successful login; closing the page follows through the closePage
        // callback.
        mPresenter.getUserDetail();
    }

    @Override
    public void closePage()
    {
        //关闭此页面
        finish();
    }

    @Override
    public void refreshView()
    {

    }

    /**
     * Removes the stored WeChat and QQ authorizations so the next third-party login asks again;
     * results go to the no-op listener below.
     */
    @Override
    public void clearAuthorization(String msg)
    {
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, emptyAuthListener);
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.QQ, emptyAuthListener);
    }

    public UMAuthListener emptyAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.acty_login;
    }
}
