/*
 * Presenter for the membership and order screen. Each public request method calls `mDataManager`,
 * runs the result through the two `RxResponseUtils` transformers and passes it to the attached
 * view, showing and hiding a loading dialog where it uses one. Payment spans several calls.
 * `makeOrderOfSwitch` creates the order. `startDelayedDismiss` shows a non-cancelable dialog and
 * signals the view after six seconds. `callbackGetOrderDetail` queries the order and dismisses
 * that non-cancelable dialog. `attachView` must run before any request, because every callback
 * uses `mView`, and it also registers the `RxBus` listeners for WeChat pay and login events.
 */
package app.presenter4;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.prefs.UserStore;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.WXPayEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import java.util.concurrent.TimeUnit;

import app.contract.MemberContract;

import io.reactivex.Observable;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

public class OrderPresenter2 extends BasePresenter<MemberContract.MemberView> implements MemberContract.MemberPresenter {

    @Override
    public void loadSwitchOptions() {
        // The dialog is shown before subscribing, and both `onNext` and `onError` dismiss it, so
        // neither a result nor a failure leaves it on screen.
        mView.showLoadingDialog();
        addSubscribe(mDataManager.goodsList2("2")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GoodList2Bean>(mView) {
                    @Override
                    public void onNext(GoodList2Bean bean) {
                        mView.dismissLoadingDialog();
                        mView.showGoodsList2(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // `super.onError` runs `BaseObserver`'s own error handling, which was
                        // given `mView`, before the dialog is dismissed.
                        super.onError(t);
                        mView.dismissLoadingDialog();
                    }
                })
        );
    }

    @Override
    public void loadUserData() {
        // No loading dialog is shown for this call, so a failure reaches only `BaseObserver`'s
        // handler.
        addSubscribe(mDataManager.addUserAppNum("3")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AddUserAppNumBean>(mView) {
                    @Override
                    public void onNext(AddUserAppNumBean addUserAppNumBean) {
                        mView.showAddUserAppNum(addUserAppNumBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                })
        );
    }

    @Override
    public void setAutoRefresh(boolean isLoading) {
        // `isLoading` is captured by both callbacks: on success it goes to `showCommentRandom`
        // with the result, and on failure it is passed to `setLoading` instead.
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getCommentRandomBean()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetCommentRandomBean>(mView) {
                    @Override
                    public void onNext(GetCommentRandomBean bean) {
                        mView.dismissLoadingDialog();
                        mView.showCommentRandom(bean, isLoading);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.dismissLoadingDialog();
                        mView.setLoading(isLoading);
                    }
                })
        );
    }

    @Override
    public void userDetail() {
        // Unlike the other requests, this observer is built with `null` rather than `mView`. On
        // success the detail is written to `UserStore` before `showUserDetail` runs, so the stored
        // copy is already current when the view reacts.
        addSubscribe(mDataManager.userDetail()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        UserStore.saveUserDetail(userDetailBean);
                        mView.showUserDetail(userDetailBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                })
        );
    }

    @Override
    public void makeOrderOfSwitch(String type, String payType) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.makeOrderOfSwitch(type, payType)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<MakeOrderBean>(mView) {
                    @Override
                    public void onNext(MakeOrderBean makeOrderBean) {
                        mView.dismissLoadingDialog();
                        // `payType` comes from the method argument, captured by the callback, and
                        // is handed to the view together with the created order.
                        mView.showMakeOrderSwitch(makeOrderBean, payType);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.dismissLoadingDialog();
                    }
                })
        );
    }

    @Override
    public void callbackGetOrderDetail(String order_id) {
        addSubscribe(mDataManager.callbackGetOrderDetail(order_id)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<CallbackGetOrderDetailBean>(mView) {
                    @Override
                    public void onNext(CallbackGetOrderDetailBean bean) {
                        // This dismisses the non-cancelable dialog opened by
                        // `startDelayedDismiss`, not the regular loading dialog.
                        mView.dismissLoadingDialogOfNoCancelable();
                        mView.showOrderDetail(bean);
                        // Only `pay_status` 2 counts as paid. On that value the
                        // `is_try_switch_text` flag in `UserStore` is reset to 0 and a success
                        // toast is shown. Any other value, such as 0 or 1, shows the failure
                        // toast.
                        if (bean.getPay_status() == 2) {//支付成功
                            UserStore.putInt("is_try_switch_text", 0);
                            mView.showToast("支付成功");
                        } else {
                            mView.showToast("支付失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On a request error only the dialog is dismissed; no payment toast is
                        // shown here.
                        mView.dismissLoadingDialogOfNoCancelable();

                    }
                })
        );
    }

    @Override
    public void startDelayedDismiss() {
        // `Observable.timer` emits once, after six seconds, and the result is observed on the main
        // thread because both handlers touch the view. On success the dialog stays up while
        // `showCountdownEnd` runs; only the error path dismisses it here.
        mView.showLoadingDialogOfNoCancelable();
        addSubscribe(Observable.timer(6, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCountdownFinished, this::onCountdownError));

    }

    /**
     * The emitted value is the timer's single `0L`; it is ignored.
     */
    private void onCountdownFinished(Long aLong) throws Exception {
        mView.showCountdownEnd();
    }

    private void onCountdownError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialogOfNoCancelable();
    }

    @Override
    public void attachView(MemberContract.MemberView mRootView) {
        // `subscribeEvents` runs after `super.attachView`, so the bus handlers are registered only
        // once a view is attached.
        super.attachView(mRootView);
        subscribeEvents();
    }

    /**
     * Both bus streams are observed on the main thread because their handlers call the view. They
     * go through `addSubscribe` like the network requests.
     */
    public final void subscribeEvents() {
        // 微信支付事件
        addSubscribe(
                RxBus.getDefault().toObservable(WXPayEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onWxPayEvent)
        );

        // 登录事件
        addSubscribe(
                RxBus.getDefault().toObservable(LoginEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onLoginEvent)
        );
    }

    /**
     * Every `WXPayEvent` leads to `showSwitchDone`; none of the event's fields are read.
     */
    private void onWxPayEvent(WXPayEvent wxPayEvent) throws Exception {
        mView.showSwitchDone();
    }

    /**
     * Every `LoginEvent` is mapped to `showLoadError`; the event object itself is not read.
     */
    private void onLoginEvent(LoginEvent loginEvent) throws Exception {
        mView.showLoadError();
    }

}
