/*
 * Adds presenter wiring, loading and progress dialogs, toasts, soft-keyboard helpers, fast-click
 * checks and a reward request on top of the AbstractSimpleActivity build sequence. During that
 * sequence onViewCreated runs inject, which is where a subclass sets mPresenter, and then attaches
 * the presenter, builds the two fixed loading dialogs and fetches the input method manager.
 * onDestroy detaches the presenter and disposes the pending request before the parent tears down
 * views and registration. Most show and dismiss methods do nothing once isFinishing is true, and
 * all four fast-click checks share one timestamp.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.base.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import androidx.annotation.Nullable;

import app.dialog.DualMessageProgressDialog;
import app.dialog.ProgressDialog2;
import app.prefs.ConfigManager;
import app.prefs.UserStore;
import app.util.RxResponseUtils;
import app.util.ToastUtils2;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.baselibrary.base.activity.AbstractSimpleActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpHelperImpl;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.HttpManager;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import cn.daltaro.voice.recorder.luyinji.R;

import io.reactivex.disposables.Disposable;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 基类Activity
 */
public abstract class BaseActivity<T extends IBasePresenter> extends AbstractSimpleActivity implements BaseView {
    //等待框
    private QMUITipDialog loadindDialog;
    //等待框不可取消
    private QMUITipDialog loadindDialogOfNoCancelable;
    //等待框自定义信息
    private QMUITipDialog loadindCustomMsgDialog;
    //等待框自定义信息且不可取消
    private QMUITipDialog loadindCustomMsgDialogOfNoCancelable;
    //文字形Loading
    private ProgressDialog2 wheelProgressDialog;
    // vt 文字形Loading
    private DualMessageProgressDialog vtTProgressDialog;

    //点击开通会员 的时间
    public long clickExperienceVipTime = 0;
    //点击开通会员
    public boolean isClickExperienceVip = false;
    //逻辑Presenter
    public T mPresenter;
    // 软键盘的工具类
    private InputMethodManager inputMethodManager;
    /**
     * 两次点击按钮之间的点击间隔不能少于300毫秒
     */
    public static final int MIN_DELAY_TIME = 300;
    /**
     * 两次点击按钮之间的点击间隔不能少于500毫秒
     */
    public static final int MIN_DELAY_TIME_W = 500;
    /**
     * 两次点击按钮之间的点击间隔不能少于1000毫秒
     */
    public static final int MIN_DELAY_TIME_F = 1000;

    /**
     * Shared by every fast-click check, so a click accepted under one window also restarts the
     * others. Starting at 0 means the first click is never treated as fast.
     */
    private long mLastClickTime = 0;

    public static final String TAG = "打印AC";
    /**
     * 网络请求的
     */
    private Disposable disposable;

    /**
     * 获取目前上下文Activity
     *
     * @return 当前上下文
     */
    @Override
    public FragmentActivity getViewContext() {
        // Null until AbstractSimpleActivity.onCreate has run; from onViewCreated onward it is this
        // activity.
        return mActivity;
    }

    /**
     * 在绑定Presenter之前调用
     */
    public abstract void inject();

    /**
     * 点击返回按钮的操作
     *
     * @param view 当前控件
     */
    public void header_back(View view) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The real setup happens inside super, which calls onViewCreated, initToolbar and
        // initEventAndData.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached first so it drops its view before teardown; nulling the field
        // makes a repeated call skip this block.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        // Disposes the addUserAppNum request if it is still pending, so its onNext cannot toast or
        // post for a destroyed screen.
        setDisposable();
        // The parent then unregisters from ActivityRegistry and unbinds views, after the presenter
        // is already gone.
        super.onDestroy();
    }

    /**
     * 初始化onViewCreated的事件
     */
    @Override
    public void onViewCreated() {
        // inject must assign mPresenter; if it leaves it null, the attach is skipped and the
        // activity runs without a presenter.
        inject();
        //绑定View
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        //初始化等待dialog
        initQMUITipDialog();
        // Only these two fixed-text dialogs are built up front; the custom-message dialogs are
        // created on demand in their show methods.
        initQMUITipDialogOfNoCancelable();
        //获取输入法管理器
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    public long getClickExperienceVipTime() {
        return clickExperienceVipTime;
    }

    public void setClickExperienceVipTime(long clickExperienceVipTime) {
        this.clickExperienceVipTime = clickExperienceVipTime;
    }

    public boolean isClickExperienceVip() {
        return isClickExperienceVip;
    }

    public void setClickExperienceVip(boolean clickExperienceVip) {
        isClickExperienceVip = clickExperienceVip;
    }

    /**
     * 判断两个int值是否在之间
     *
     * @param num 判断是否在之间
     * @param min num > min
     * @param max num < max
     * @return 是否在之间
     */
    public boolean isBetween(int num, int min, int max) {
        //正序
        if (min < max) {
            // Bounds are exclusive and may come in either order: isBetween(5, 1, 10) and
            // isBetween(5, 10, 1) are both true, and isBetween(1, 1, 10) is false. When min equals
            // max the else branch runs and no number qualifies.
            return num > min && num < max;
        } else {
            //反序
            return num > max && num < min;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag and clickExperienceVipTime are set through their setters. This check runs on
        // the next resume and clears the flag whatever the outcome, so one click is handled at
        // most once.
        if (isClickExperienceVip){
            // Only an absence longer than 12000 ms counts: clicked at t and resumed at t+15000
            // gives 15000 > 12000 and starts the request, while a resume at t+8000 only clears the
            // flag.
            if ((System.currentTimeMillis() - clickExperienceVipTime) > 12000){
                addUserAppNum();
                // Written as 0 right after the request starts, without waiting for its result.
                ConfigManager.putPref("is_popup_hit_praise", 0);
            }
            isClickExperienceVip = false;
        }
    }

    /**
     * 新增用户app数量
     */
    private void addUserAppNum() {
        // The common parameters are encrypted into one string and sent with a fixed second
        // argument. The Disposable is kept in the single field that onDestroy disposes.
        String AESStr = HttpHelperImpl.getEncryptAESStr(HttpHelperImpl.getCommonParams());
        disposable = HttpManager.getInstance()
                .provideApi()
                .addUserAppNum(AESStr,"2")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse<AddUserAppNumBean>>(null) {
                    @Override
                    public void onNext(BaseResponse<AddUserAppNumBean> o) {
                        // Status 1 with data stores the result, shows the server message and posts
                        // UpdataUserInfoEvent on RxBus. Status 1 with null data does nothing, and
                        // any other status only shows the message.
                        if (o.getStatus() == 1 && o.getData() != null) {
                            UserStore.saveUserAppNum(o.getData());
                            ToastUtils2.show(o.getMsg());
                            RxBus.getInstance().post(new UpdataUserInfoEvent());
                        } else if (o.getStatus()!=1){
                            ToastUtils2.show(o.getMsg());
                        }
                    }
                });
    }

    /**
     * 通用的设置状态栏文字颜色(false 白字，true 深色字)
     */
    public void changStatusDark(boolean b) {
        // setSystemUiVisibility replaces the whole flag set. false therefore leaves only
        // LAYOUT_FULLSCREEN, which drops any light-status-bar flag, and true adds
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. Below API 23 (M) neither branch changes anything.
        if (!b) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * 初始化等待dialog
     */
    private void initQMUITipDialog() {
        // Built once in onViewCreated with the default create() and reused by showLoadingDialog
        // and dismissLoadingDialog.
        loadindDialog = new QMUITipDialog.Builder(this)
                .setIconType(1)
                .setTipWord("正在加载")
                .create();
    }

    private void initQMUITipDialogOfNoCancelable() {
        // create(false) builds a dialog the user cannot cancel, so code has to call
        // dismissLoadingDialogOfNoCancelable to close it.
        loadindDialogOfNoCancelable = new QMUITipDialog.Builder(this)
                .setIconType(1)
                .setTipWord("正在加载")
                .create(false);
    }

    /**
     * 显示loading对话框
     */
    @Override
    public void showLoadingDialog() {
        // Skips showing on a finishing activity or when the dialog is already visible. An
        // exception from show() is printed rather than passed to the caller.
        if (!isFinishing()) {
            if (null != loadindDialog && !loadindDialog.isShowing()) {
                try {
                    loadindDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 显示预加载对话框
     */
    @Override
    public void showLoadingDialogOfNoCancelable() {
        if (!isFinishing()) {
            // The dialog exists only after onViewCreated; before that the null check makes this a
            // no-op.
            if (null != loadindDialogOfNoCancelable) {
                loadindDialogOfNoCancelable.show();
            }
        }
    }
    /**
     * 显示loading对话框(可自定义)
     *
     * @param msg 提示文字
     */
    @Override
    public void showLoadingCustomMsgDialog(String msg) {
        // While the previous dialog is visible only its title is changed. Otherwise a fresh dialog
        // is built with msg, shown, and stored in place of the old one.
        if (loadindCustomMsgDialog != null && loadindCustomMsgDialog.isShowing()) {
            loadindCustomMsgDialog.setTitle(msg);
        } else {
            loadindCustomMsgDialog = new QMUITipDialog.Builder(this)
                    .setIconType(1)
                    .setTipWord(msg)
                    .create();
            loadindCustomMsgDialog.show();
        }
    }
    /**
     * 显示不可取消的loading对话框(可自定义)
     *
     * @param msg 提示文字
     */
    @Override
    public void showLoadingCustomMsgDialogOfNoCancelable(String msg) {
        // A new non-cancelable dialog is built on every call and the field keeps only the latest,
        // so an earlier one still showing is dismissed first.
        if (loadindCustomMsgDialogOfNoCancelable != null && loadindCustomMsgDialogOfNoCancelable.isShowing()) {
            loadindCustomMsgDialogOfNoCancelable.dismiss();
        }
        initQMUITipCustomMsgDialogOfNoCancelable(msg);
        loadindCustomMsgDialogOfNoCancelable.show();
    }

    private void initQMUITipCustomMsgDialogOfNoCancelable(String msg) {
        loadindCustomMsgDialogOfNoCancelable = new QMUITipDialog.Builder(this)
                .setIconType(1)
                .setTipWord(msg)
                .create(false);
    }

    @Override
    public void dismissLoadingCustomDialog() {
        if (!isFinishing()) {
            // Dismisses whichever dialog showLoadingCustomMsgDialog built last; before the first
            // show this is a no-op.
            if (null != loadindCustomMsgDialog) {
                loadindCustomMsgDialog.dismiss();
            }
        }
    }

    @Override
    public void dismissLoadingCustomMsgDialogOfNoCancelable() {
        if (!isFinishing()) {
            if (null != loadindCustomMsgDialogOfNoCancelable) {
                loadindCustomMsgDialogOfNoCancelable.dismiss();
            }
        }
    }

    /**
     * Left empty, so calling it does nothing unless a subclass overrides it.
     */
    @Override
    public void showLoading() {

    }

    /**
     * 隐藏loading对话框
     */
    @Override
    public void dismissLoadingDialog() {
        // Same finishing guard as the show side: while finishing, the dialog is left as it is.
        if (!isFinishing()) {
            if (null != loadindDialog) {
                loadindDialog.dismiss();
            }
        }
    }

    /**
     * 隐藏loading对话框
     */
    @Override
    public void dismissLoadingDialogOfNoCancelable() {
        if (!isFinishing()) {
            if (null != loadindDialogOfNoCancelable) {
                loadindDialogOfNoCancelable.dismiss();
            }
        }
    }

    @Override
    public void showCollectSuccess() {

    }

    @Override
    public void showCancelCollectSuccess() {

    }

    /**
     * 关闭等待框
     *
     */
    @Override
    public void closeWheelProgressDialog() {
        // Dismisses the ProgressDialog2 that showWheelProgressDialog and showWheelProgressDialog1
        // both write to. The instance is kept afterwards and reused by the next show.
        if (!isFinishing()) {
            if (null != wheelProgressDialog) {
                wheelProgressDialog.dismiss();
            }
        }
    }

    /**
     * Same steps as showWheelProgressDialog on the same wheelProgressDialog field, so both methods
     * drive one dialog.
     */
    public void showWheelProgressDialog1(int progress, String msg) {
        if (isFinishing()) {
            return;
        }
        if (null == wheelProgressDialog) {
            wheelProgressDialog = new ProgressDialog2(this);
            wheelProgressDialog.setCancelable(false);
            wheelProgressDialog.setMessage(msg).show();
            wheelProgressDialog.setProgress(progress);
        } else {
            if (!wheelProgressDialog.isShowing()) {
                wheelProgressDialog.setMessage(msg).show();
            } else {
                wheelProgressDialog.setMessage(msg);
            }
            wheelProgressDialog.setProgress(progress);
        }
    }

    public void closeWheelProgressDialog1() {
        if (!isFinishing()) {
            if (null != wheelProgressDialog) {
                wheelProgressDialog.dismiss();
            }
        }
    }

    /**
     * 显示等待框
     *
     * @param progress 进度
     * @param msg      提示文字
     */
    @Override
    public void showWheelProgressDialog(int progress, String msg) {
        if (isFinishing()) {
            return;
        }
        // The first call builds a non-cancelable dialog and shows it. Later calls reuse it,
        // showing it again only if hidden, then update the message and progress. Example: (10,
        // "a") followed by (50, "b") leaves one dialog showing "b" at 50.
        if (null == wheelProgressDialog) {
            wheelProgressDialog = new ProgressDialog2(this);
            wheelProgressDialog.setCancelable(false);
            wheelProgressDialog.setMessage(msg).show();
            wheelProgressDialog.setProgress(progress);
        } else {
            if (!wheelProgressDialog.isShowing()) {
                wheelProgressDialog.setMessage(msg).show();
            } else {
                wheelProgressDialog.setMessage(msg);
            }
            wheelProgressDialog.setProgress(progress);
        }
    }

    /**
     *
     * 显示等待框
     *
     * @param progress  进度
     *
     * @param msg1      标题
     *
     * @param msg2      二标题
     *
     */
    @Override
    public void showVtWheelProgressDialog(int progress, String msg1, String msg2) {
        if (isFinishing()) {
            return;
        }
        if (null == vtTProgressDialog) {
            // The AsyncTaskDialog style is applied only when the dialog is created. Later calls
            // reuse the instance and only change its two messages and progress.
            vtTProgressDialog = new DualMessageProgressDialog(this, R.style.AsyncTaskDialog);
            vtTProgressDialog.setCancelable(false);
            vtTProgressDialog.setMessages(msg1,msg2).show();
            vtTProgressDialog.setProgress(progress);
        } else {
            if (!vtTProgressDialog.isShowing()) {
                vtTProgressDialog.setMessages(msg1,msg2).show();
            } else {
                vtTProgressDialog.setMessages(msg1,msg2);
            }
            vtTProgressDialog.setProgress(progress);
        }
    }
    /**
     *
     * 关闭等待框
     *
     */
    @Override
    public void closeVtWheelProgressDialog() {
        if (!isFinishing()) {
            if (null != vtTProgressDialog) {
                vtTProgressDialog.dismiss();
            }
        }
    }

    /**
     * 切换夜间模式
     */
    @Override
    public void useNightMode(boolean isNight) {
        if (isNight) {
            // setDefaultNightMode is process-wide, so it affects every activity.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        //Activity会重新走生命周期
        recreate();
    }

    @Override
    public void reload() {

    }


    /**
     * 展示快捷登陆布局 (置空没实现)
     */
    @Override
    public void showLoginView() {

    }

    /**
     * 展示登出布局 (置空没实现)
     */
    @Override
    public void showLogoutView() {

    }

    /**
     * 展示错误布局 (置空没实现)
     */
    @Override
    public void showError() {
    }

    /**
     * 正常 (置空没实现)
     */
    @Override
    public void showNormal() {
    }

    @Override
    public void showErrorMsg(String msg) {
        // runOnUiThread lets these be called from background threads; on the main thread the
        // lambda runs at once.
        runOnUiThread(() -> ToastUtils2.show(msg));
    }

    @Override
    public void showToast(String msg) {
        runOnUiThread(() -> ToastUtils2.show(msg));
    }

    @Override
    public void showToast(String msg, int type, int size) {
        // type and size go unchanged to ToastUtils2.showStyled on the UI thread.
        runOnUiThread(() -> ToastUtils2.showStyled(msg,type,size));
    }

    public void showSoftInput(View view) {
        // The manager is null until onViewCreated, so earlier calls do nothing. The view is
        // focused first because the input method is shown for a focused view.
        if (inputMethodManager != null) {
            view.requestFocus();
            boolean isShow = inputMethodManager.showSoftInput(view, 0);
            new StringBuilder().append("isShow:").append(isShow);
        }
    }

    public void hideSoftInput(View view) {
        if (inputMethodManager != null) {
            // Uses the view's window token, so any view attached to this window can close the
            // keyboard.
            inputMethodManager
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivity(Class<?> clazz, Bundle options) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        // Here the Bundle is copied into the Intent as extras, and only when it is non-null; it is
        // not used as launch options.
        if (options != null) {
            intent.putExtras(options);
        }
        startActivity(intent);
    }

    /**
     * 检测是否快速点击(控件)
     * @return true 是 ，false 否
     */
    public boolean isFastRepeatClickF() {
        // Returns true without moving the timestamp when less than MIN_DELAY_TIME_F ms has passed
        // since the last accepted click; otherwise it records now. Example: accepted at 0, a click
        // at 800 gives true, and a click at 1200 gives false and moves the mark to 1200.
        long nowTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - mLastClickTime < MIN_DELAY_TIME_F) {
            return true;
        }
        mLastClickTime = nowTime;
        return false;
    }

    /**
     * 检测是否快速点击
     * @return true 是 ，false 否
     */
    public boolean isFastRepeatClickW() {
        // Same rule as isFastRepeatClickF, with a 500 ms window.
        long nowTime = System.currentTimeMillis();
        if (System.currentTimeMillis() - mLastClickTime < MIN_DELAY_TIME_W) {
            return true;
        }
        mLastClickTime = nowTime;
        return false;
    }

    /**
     * 检测是否快速点击(自定义时间)
     * @return true 是 ，false 否
     */
    public boolean isFastRepeatClick(int time) {
        long nowTime = System.currentTimeMillis();
        // time is a window in milliseconds, compared against the shared mLastClickTime.
        if (System.currentTimeMillis() - mLastClickTime < time) {
            return true;
        }
        mLastClickTime = nowTime;
        return false;
    }

    /**
     * 检测是否快速点击
     * @return true 是 ，false 否
     */
    public boolean isFastRepeatClick() {
        long nowTime = System.currentTimeMillis();
        // A 300 ms window, also on the shared timestamp, so a rejected click never extends the
        // window.
        if (System.currentTimeMillis() - mLastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        mLastClickTime = nowTime;
        return false;
    }

    /**
     * 清除订阅
     */
    private void setDisposable() {
        // Holds only the latest addUserAppNum subscription; a null or already disposed one needs
        // nothing.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }
}
