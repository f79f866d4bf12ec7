/*
 * Sets out what presenters may ask of a screen: its activity, toasts and error text, page states,
 * login and logout changes, and several loading and progress dialogs. Each dialog is opened by one
 * call and closed by its matching close or dismiss call.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.base.view;

import androidx.fragment.app.FragmentActivity;

/**
 * View side of the MVP contracts, implemented by BaseActivity and BaseMvpFragment.
 */
public interface BaseView {

    /**
     * BasePresenter checks this for null, and creates no permission requester when it is null.
     */
    FragmentActivity getViewContext();

    void useNightMode(boolean isNight);

    void showErrorMsg(String msg);

    void showToast(String msg);

    void showToast(String msg, int type, int size);

    void showNormal();

    void showError();

    void showLoading();

    void reload();

    void showLoginView();

    void showLogoutView();

    void showCollectSuccess();

    void showCancelCollectSuccess();

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showLoadingDialogOfNoCancelable();

    void dismissLoadingDialogOfNoCancelable();

    void showLoadingCustomMsgDialog(String msg);

    void dismissLoadingCustomDialog();

    void showLoadingCustomMsgDialogOfNoCancelable(String msg);

    void dismissLoadingCustomMsgDialogOfNoCancelable();

    void showWheelProgressDialog(int progress, String msg);

    void closeWheelProgressDialog();

    void showVtWheelProgressDialog(int progress, String msg1, String msg2);

    void closeVtWheelProgressDialog();
}
