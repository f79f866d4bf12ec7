/*
 * Base fragment for the MVP setup: a subclass's inject() assigns mPresenter, onViewCreated then
 * attaches this fragment as the presenter's view, and onDestroyView detaches it again. It also
 * implements the view callbacks with reusable loading tip dialogs, two lazily built progress
 * dialogs, toasts posted to the UI thread, activity launch helpers and a double-click guard. Most
 * UI methods return early when the fragment is not added, so presenter callbacks that arrive after
 * removal are ignored. The two fixed-text loading dialogs only exist after onViewCreated, so
 * showing them earlier does nothing.
 */
package app.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import app.dialog.DualMessageProgressDialog;
import app.dialog.ProgressDialog2;

import app.util.ToastUtils2;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;
import cn.daltaro.voice.recorder.luyinji.R;
import fragment.BaseFragment;
import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public abstract class BaseMvpFragment<T extends IBasePresenter> extends BaseFragment implements BaseView {
    /**
     * Assigned by subclasses in inject(); if it stays null, attach and detach are skipped.
     */
    public T mPresenter;
    public String TAG = "\u6253\u5370--BaseFragment";

    /**
     * Called from onViewCreated before the presenter is attached, so it must set mPresenter there
     * for the presenter to receive this view.
     */
    public abstract void inject();

    public boolean onKeyDown(KeyEvent event) {
        return false;
    }

    /**
     * Created on the first show call and reused by later calls.
     */
    private DualMessageProgressDialog vtTProgressDialog;
    private ProgressDialog2 wheelProgressDialog;


    /**
     * The two fixed-text dialogs are built once in onViewCreated; the two custom-message ones are
     * rebuilt whenever a new message is shown.
     */
    private QMUITipDialog loadindDialog;
    private QMUITipDialog loadindDialogOfNoCancelable;
    private QMUITipDialog loadindCustomMsgDialog;
    private QMUITipDialog loadindCustomMsgDialogOfNoCancelable;

    private void initQMUITipDialog() {
        loadindDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(1)
                .setTipWord("\u6b63\u5728\u52a0\u8f7d")
                .create();
    }

    private void initQMUITipDialogOfNoCancelable() {
        loadindDialogOfNoCancelable = new QMUITipDialog.Builder(getActivity())
                .setIconType(1)
                .setTipWord("\u6b63\u5728\u52a0\u8f7d")
                .create(false);
    }

    /**
     * Dismisses the previous instance before replacing the field, so an older non-cancelable
     * dialog is not left on screen without a reference.
     */
    private void initQMUITipCustomMsgDialogOfNoCancelable(String msg) {
        if (loadindCustomMsgDialogOfNoCancelable != null) {
            loadindCustomMsgDialogOfNoCancelable.dismiss();
        }
        loadindCustomMsgDialogOfNoCancelable = new QMUITipDialog.Builder(getActivity())
                .setIconType(1)
                .setTipWord(msg)
                .create(false);
    }

    @Override
    public void showLoadingCustomMsgDialog(String msg) {
        if (!isAdded()) {
            return;
        }
        // A new dialog is built on each call and the field keeps only the newest, so
        // dismissLoadingCustomDialog closes only the most recent one.
        loadindCustomMsgDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(1)
                .setTipWord(msg)
                .create();
        loadindCustomMsgDialog.show();

    }

    @Override
    public void dismissLoadingCustomDialog() {
        if (!isAdded()) {
            return;
        }
        if (loadindCustomMsgDialog != null) {
            loadindCustomMsgDialog.dismiss();
        }
    }

    /**
     * Like the other show methods this returns early while the fragment is not added, so
     * getActivity() is not null when the dialog is built.
     */
    @Override
    public void showLoadingCustomMsgDialogOfNoCancelable(String msg) {
        if (!isAdded()) {
            return;
        }
        initQMUITipCustomMsgDialogOfNoCancelable(msg);
        loadindCustomMsgDialogOfNoCancelable.show();
    }

    @Override
    public void dismissLoadingCustomMsgDialogOfNoCancelable() {
        if (!isAdded()) {
            return;
        }
        if (loadindCustomMsgDialogOfNoCancelable != null) {
            loadindCustomMsgDialogOfNoCancelable.dismiss();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (!isAdded()) {
            return;
        }
        // Null until onViewCreated has run, so an early call is ignored.
        if (loadindDialog != null) {
            loadindDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (!isAdded()) {
            return;
        }
        if (loadindDialog != null) {
            loadindDialog.dismiss();
        }
    }

    @Override
    public void showLoadingDialogOfNoCancelable() {
        if (!isAdded()) {
            return;
        }
        if (loadindDialogOfNoCancelable != null) {
            loadindDialogOfNoCancelable.show();
        }
    }

    @Override
    public void dismissLoadingDialogOfNoCancelable() {
        if (!isAdded()) {
            return;
        }
        if (loadindDialogOfNoCancelable != null) {
            loadindDialogOfNoCancelable.dismiss();
        }
    }

    /**
     * Also sets whether a touch outside closes the dialog; the setting stays on the shared
     * instance for later showLoadingDialog() calls.
     */
    public void showLoadingDialog(Boolean canceled) {
        if (!isAdded()) {
            return;
        }
        if (loadindDialog != null) {
            loadindDialog.setCanceledOnTouchOutside(canceled);
            loadindDialog.show();
        }
    }

    @Override
    public void showVtWheelProgressDialog(int progress, String content, String content2) {
        if (!isAdded()) {
            return;
        }
        // The first call creates, configures and shows the dialog; later calls update messages and
        // progress and re-show it only if it was dismissed. For example, calls with progress 10
        // and then 50 while it is visible just change the text and move the progress to 50.
        if (vtTProgressDialog == null) {
            vtTProgressDialog = new DualMessageProgressDialog(getActivity(), R.style.AsyncTaskDialog);
            vtTProgressDialog.setCancelable(false);
            vtTProgressDialog.setMessages(content, content2).show();
            vtTProgressDialog.setProgress(progress);
        } else {
            if (!vtTProgressDialog.isShowing()) {
                vtTProgressDialog.setMessages(content, content2).show();
            } else {
                vtTProgressDialog.setMessages(content, content2);
            }
            vtTProgressDialog.setProgress(progress);
        }
    }

    /**
     * 收起progress进度弹窗
     */
    @Override
    public void closeVtWheelProgressDialog() {
        if (!isAdded()) {
            return;
        }
        if (vtTProgressDialog != null) {
            vtTProgressDialog.dismiss();
        }
    }

    @Override
    public void showWheelProgressDialog(int progress, String content) {
        if (!isAdded()) {
            return;
        }
        // Same create-once, update-later flow as the dual-message dialog, with one message line.
        if (wheelProgressDialog == null) {
            wheelProgressDialog = new ProgressDialog2(getActivity());
            wheelProgressDialog.setCancelable(false);
            wheelProgressDialog.setMessage(content).show();
            wheelProgressDialog.setProgress(progress);
        } else {
            if (!wheelProgressDialog.isShowing()) {
                wheelProgressDialog.setMessage(content).show();
            } else {
                wheelProgressDialog.setMessage(content);
            }
            wheelProgressDialog.setProgress(progress);
        }
    }

    @Override
    public void closeWheelProgressDialog() {
        if (!isAdded()) {
            return;
        }
        if (wheelProgressDialog != null) {
            wheelProgressDialog.dismiss();
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNormal() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void useNightMode(boolean isNight) {

    }

    @Override
    public void showLoginView() {

    }

    @Override
    public void showLogoutView() {

    }

    @Override
    public void showCollectSuccess() {

    }

    @Override
    public void showCancelCollectSuccess() {

    }

    @Override
    public void showErrorMsg(final String msg) {
        if (!isAdded()) {
            return;
        }
        // runOnUiThread lets presenters call this from a background thread; the isAdded check
        // means getActivity() is not null at that moment.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.show(msg);
            }
        });
    }

    @Override
    public void showToast(final String msg) {
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.show(msg);
            }
        });
    }

    @Override
    public void showToast(final String msg, final int time, final int gravity) {
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // time and gravity are passed unchanged to the styled toast.
                ToastUtils2.showStyled(msg, time, gravity);
            }
        });
    }

    @Override
    public FragmentActivity getViewContext() {
        return getActivity();
    }

    /**
     * Falls back to the application context when no activity is attached; the launch still goes
     * through the fragment's own startActivity(Intent).
     */
    public void startActivity(Class<?> clz) {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), clz));
        } else {
            startActivity(new Intent(AppContext.getContext(), clz));
        }
    }

    public void startActivity(Class<?> clz, Bundle mExtras) {
        Intent intent = new Intent();

        if (getActivity() != null) {
            intent.setClass(getActivity(), clz);
        } else {
            intent.setClass(AppContext.getContext(), clz);

        }
        // Null extras are allowed and leave the intent without extras.
        if (mExtras != null) {
            intent.putExtras(mExtras);
        }
        startActivity(intent);
    }

    // 以下是快速点击
    private long mLastClickTime = 0; // 上次点击的时间

    private static final int MIN_DELAY_TIME = 300; // 两次点击间隔不能少于300ms

    /**
     * Returns true when less than 300 ms have passed since the last accepted click and leaves the
     * stored time unchanged; otherwise stores the current time and returns false. For example,
     * clicks 200 ms and 350 ms after an accepted click give true and then false, because the
     * rejected click did not move the reference time.
     */
    public boolean isFastRepeatClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((System.currentTimeMillis() - mLastClickTime) < MIN_DELAY_TIME) {
            flag = true;
        } else {
            mLastClickTime = curClickTime;
        }
        return flag;
    }

    /**
     * Same rule with an interval chosen by the caller; it shares mLastClickTime with the 300 ms
     * version, so both measure from the same last accepted click.
     */
    public boolean isFastRepeatClick(int delay_time) {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((System.currentTimeMillis() - mLastClickTime) < delay_time) {
            flag = true;
        } else {
            mLastClickTime = curClickTime;
        }
        return flag;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // inject runs before attachView so that mPresenter is already set; the tip dialogs are
        // built here, once the fragment is attached to its activity.
        inject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

        initQMUITipDialog();
        initQMUITipDialogOfNoCancelable();
    }

    @Override
    public void onDestroyView() {
        // Detaching before super keeps the presenter from using this view after it is torn down;
        // the presenter object is kept until onDetach clears it.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenter != null) {
            mPresenter = null;
        }
    }
}
