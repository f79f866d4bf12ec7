/*
 * Backs the VIP purchase screen: it loads the goods list, creates a VIP order, checks an order's
 * payment status and fetches the user's details into UserStore. attachView subscribes to two RxBus
 * events once the view is set, and their handlers run on the main thread and call the view
 * directly. createOrder does not contact the server; it shows a non-cancelable dialog and after
 * six seconds calls showEmptyState. Network calls go through mDataManager and are registered with
 * addSubscribe.
 */
package app.presenter4;

import android.app.Activity;

import app.prefs.UserStore;

import app.contract.VipOrderContract;

import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.WXPayEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

public class PayPresenter extends BasePresenter<VipOrderContract.VipOrderView> implements VipOrderContract.VipOrderPresenter {
    private void onPayTimerFinished(Long aLong) throws Exception {
        mView.showEmptyState();
    }

    /**
     * Only a timer error dismisses the non-cancelable dialog from createOrder; the normal path
     * calls showEmptyState without dismissing it here.
     */
    private void onPayTimerError(Throwable ignored) throws Exception {
        mView.dismissLoadingDialogOfNoCancelable();
    }

    /**
     * The WeChat pay event's result is passed to showUnreadCount unchanged.
     */
    private void onWxPayEvent(WXPayEvent event) throws Exception {
        mView.showUnreadCount(event.getBackResult());
    }

    /**
     * The user-info update event is mapped to onCreateOrderDone; the event's contents are not
     * read.
     */
    private void onUserInfoUpdated(UpdataUserInfoEvent event) throws Exception {
        mView.onCreateOrderDone();
    }

    /** 支付订单 */
    @Override
    public void callbackGetOrderDetail(String orderId) {
        addSubscribe(
                mDataManager
                .callbackGetOrderDetail(orderId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<CallbackGetOrderDetailBean>(mView) {
                    @Override
                    public void onNext(CallbackGetOrderDetailBean data) {
                        mView.dismissLoadingDialogOfNoCancelable();
                        mView.showOrderDetail(data);
                        // pay_status 2 is the only value that gives the success toast; any other
                        // value shows the failure toast. The order detail is shown first in both
                        // cases.
                        if (data.getPay_status() == 2) {
                            mView.showToast("支付成功");
                        } else {
                            mView.showToast("支付失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialogOfNoCancelable();
                    }
                })
        );
    }

    @Override
    public void createOrder() {
        mView.showLoadingDialogOfNoCancelable();
        // The timer emits a single value after six seconds, observed on the main thread, and is
        // registered with addSubscribe like the network calls.
        addSubscribe(
                Observable
                        .timer(6, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                aLong -> onPayTimerFinished(aLong),
                                e -> onPayTimerError(e)
                        )
        );
    }

    @Override
    public void refreshOrder() {
        mView.showLoadingDialog();
        addSubscribe(
                mDataManager
                .goodsList("1")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GoodListBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(GoodListBean data) {
                        mView.dismissLoadingDialog();
                        mView.showGoodsList(data);
                    }
                })
        );
    }


    /**
     * subscribeEvents runs after super.attachView, so mView is set before any event handler can
     * call it. Each attach adds another pair of subscriptions.
     */
    @Override
    public void attachView(VipOrderContract.VipOrderView mView) {
        super.attachView(mView);
        subscribeEvents();
    }

    /**
     * Each call adds two more RxBus subscriptions, so every extra call beyond attachView makes
     * each event reach its handler one more time.
     */
    public final void subscribeEvents() {
        //订阅微信支付广播
        addSubscribe(
                RxBus.getDefault()
                .toObservable(WXPayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        event -> onWxPayEvent(event)
                )
        );
        //订阅支付完更新用户信息的广播
        addSubscribe(
                RxBus.getDefault()
                .toObservable(UpdataUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        event -> onUserInfoUpdated(event)
                )
        );
    }

    @Override
    public void makeOrderOfVip(String goodsId, String type) {
        mView.showLoadingDialog();
        addSubscribe(
                mDataManager
                .makeOrderOfVip(goodsId, type)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<MakeOrderBean>(mView) {
                    @Override
                    public void onNext(MakeOrderBean data) {
                        mView.dismissLoadingDialog();
                        // The type argument is passed back to showMakeOrder unchanged, together
                        // with the created order.
                        mView.showMakeOrder(data, type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                })
        );
    }

    @Override
    public void userDetail() {
        addSubscribe(
                mDataManager
                .userDetail()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean data) {
                        // The user is saved to UserStore before the view is updated. The observer
                        // has a null view, so failures show nothing here.
                        UserStore.save(data);
                        mView.showUserDetail(data);
                    }
                })
        );
    }

    @Override
    public void payWithActivity(Activity activity, String payInfo) {

    }
}
