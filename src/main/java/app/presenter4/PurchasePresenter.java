/*
 * Drives the switch-order screen. loadSwitchOptions and loadPurchaseHistory fetch data for
 * display, makeOrderOfSwitch creates an order and returns it with its pay channel, and
 * callbackGetOrderDetail confirms payment. createOrder opens a no-cancel dialog and starts a
 * six-second timer that ends in showEmptyState; callbackGetOrderDetail's handlers or a timer error
 * close that dialog. attachView subscribes to WXPayEvent and UpdataUserInfoEvent, and their
 * handlers forward to the view.
 */
package app.presenter4;

import app.prefs.UserStore;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.PurchaseHistoryBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.WXPayEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.contract.SwitchOrderContract;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

public class PurchasePresenter extends BasePresenter<SwitchOrderContract.SwitchOrderView> implements SwitchOrderContract.SwitchOrderPresenter {
    /**
     * Fetches goods with the fixed argument "2". The loading dialog is closed on both paths,
     * before the list is shown on success.
     */
    @Override
    public void loadSwitchOptions() {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.goodsList2("2")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GoodList2Bean>(mView) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(GoodList2Bean goodList2Bean) {
                        mView.dismissLoadingDialog();
                        mView.showGoodsList2(goodList2Bean);
                    }

                }));
    }

    @Override
    public void callbackGetOrderDetail(String orderId) {
        addSubscribe(mDataManager.callbackGetOrderDetail(orderId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<CallbackGetOrderDetailBean>(mView) {

                    // This screen dismisses the no-cancel dialog on every server response,
                    // whether the payment succeeded or failed.
                    @Override
                    public void onNext(CallbackGetOrderDetailBean callbackGetOrderDetailBean) {
                        mView.dismissLoadingDialogOfNoCancelable();
                        //刷新订单详情的状态
                        mView.showOrderDetail(callbackGetOrderDetailBean);
                        //提示支付结果
                        if (callbackGetOrderDetailBean.getPay_status() == 2) {
                            // Reached only for pay status 2, and is_try_switch_text is set to 0
                            // before the success toast. Any other status, such as 1, only shows
                            // the failure toast.
                            UserStore.putInt("is_try_switch_text", 0);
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
                }));
    }

    /**
     * Makes no server call. It shows the no-cancel dialog and, after six seconds on the main
     * thread, calls showEmptyState, leaving the dialog open until callbackGetOrderDetail or
     * onTimerError closes it.
     */
    @Override
    public void createOrder() {
        //显示不可取消的加载框
        mView.showLoadingDialogOfNoCancelable();
        addSubscribe(Observable.timer(6, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick, this::onTimerError));
    }

    private void onTimerError(Throwable e) throws Exception {
        mView.dismissLoadingDialogOfNoCancelable();
    }

    private void onTimerTick(Long aLong) throws Exception {

        mView.showEmptyState();
    }

    /**
     * super.attachView runs first because the event handlers read mView. Calling subscribeEvents
     * again elsewhere would register a second set of handlers, so each event would reach the view
     * twice.
     */
    @Override
    public void attachView(SwitchOrderContract.SwitchOrderView mView) {
        super.attachView(mView);
        subscribeEvents();

    }


    /**
     * On failure the view receives null rather than an empty list, so showPurchaseHistory must
     * accept null. On success the server list is passed through as is.
     */
    public void loadPurchaseHistory() {
        addSubscribe(mDataManager.getPurchaseHistoryBean()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<PurchaseHistoryBean>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showPurchaseHistory(null);
                    }

                    @Override
                    public void onNext(List<PurchaseHistoryBean> list) {
                        mView.showPurchaseHistory(list);
                    }
                }));
    }

    /**
     * pay_channel is captured by the observer and handed back with the order to
     * showMakeOrderSwitch. The loading dialog closes on both paths.
     */
    @Override
    public void makeOrderOfSwitch(String goods_id, final String pay_channel) {

        mView.showLoadingDialog();

        addSubscribe(mDataManager.makeOrderOfSwitch(goods_id, pay_channel)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<MakeOrderBean>(mView) {
                    @Override
                    public void onNext(MakeOrderBean makeOrderBean) {
                        mView.dismissLoadingDialog();
                        mView.showMakeOrderSwitch(makeOrderBean, pay_channel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        mView.dismissLoadingDialog();
                    }

                }));
    }


    public final void subscribeEvents() {
        //微信支付结果事件
        addSubscribe(RxBus.getInstance().observe(WXPayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWxPayResult));
        //用户信息更新事件
        addSubscribe(RxBus.getInstance().observe(UpdataUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserInfoUpdated));
    }

    private void onWxPayResult(WXPayEvent event) throws Exception {

        mView.showUnreadCount(event.getBackResult());
    }

    /**
     * A user info update reaches the view as onCreateOrderDone, and the event's contents are not
     * read.
     */
    private void onUserInfoUpdated(UpdataUserInfoEvent event) throws Exception {
        mView.onCreateOrderDone();
    }

    /**
     * Unlike BuyComboPresenter.userDetail, this only caches the detail in UserStore and shows it.
     * No events are posted and no follow-up requests start.
     */
    @Override
    public void userDetail() {


        addSubscribe(mDataManager.userDetail()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        //更新本地缓存数据
                        UserStore.saveUserDetail(userDetailBean);
                        //显示用户信息
                        mView.showUserDetail(userDetailBean);

                    }


                }));
    }
}
