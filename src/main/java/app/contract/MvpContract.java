package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Contract of the login screen.
 */
public interface MvpContract {
    interface LoginView extends BaseView {
        /**
         * The audit-mode account came back; the view logs in with it.
         */
        void onAuditLoginSuccess(String account);

        void onLoginSuccess();

        void closePage();

        void refreshView();

        void clearAuthorization(String msg);

        /**
         * The verification code was sent; the login screen has no code step of its own.
         */
        default void onVerifyCodeSent() {
        }
    }

    interface Presenter extends IBasePresenter<LoginView> {
        void quickLogin();

        void getConfigDemandList(String action);

        /**
         * Every argument is a positional String, so callers must keep the order exactly, including
         * the two verification codes.
         */
        void login(String loginType, String niceName, String sex, String avatar, String accountProvince, String accountCity, String accountUserName, String accountPwd, String verificationCode1, String verificationCode2, String qqOauthToken);

        /**
         * The account comes back through onAuditLoginSuccess.
         */
        void loginAuditModel(String productId, String originId);

        /**
         * Takes the same arguments as login, plus qqOauthOpenid at the end.
         */
        void login_one(String loginType, String niceName, String sex, String avatar, String accountProvince, String accountCity, String accountUserName, String accountPwd, String verificationCode1, String verificationCode2, String qqOauthToken, String qqOauthOpenid);

        void initDefaultFolder();
    }
}
