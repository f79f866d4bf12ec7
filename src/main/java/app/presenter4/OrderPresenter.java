/*
 * Drives the purchase screens: it loads goods, coupons, account bindings and purchase history,
 * creates VIP orders, and checks order and sign status after payment, passing each result to the
 * view. attachView also subscribes to three RxBus events and forwards them to view callbacks. A
 * confirmed payment resets the stored is_try_switch_text flag. userDetail saves the refreshed user
 * and posts PaySuccessEvent, then starts a customer-service config request and a usage-count
 * request; the usage-count request writes counts to ConfigManager and posts PayAiSuccessEvent.
 * Every request and subscription is registered with addSubscribe.
 */
package app.presenter4;

import io.reactivex.android.schedulers.AndroidSchedulers;
import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import app.contract.OrderContract;
import app.prefs.ConfigManager;
import app.prefs.UserStore;
import app.session.AppPrefs;
import app.util.LogUtils;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.ConfigDemandBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.AccountBindRelationBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.CouponListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetSignDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.PurchaseHistoryBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataFragmentEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.PayAiSuccessEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.PaySuccessEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.WXPayEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.http.exception.ServerException;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class OrderPresenter extends BasePresenter<OrderContract.OrderView>
        implements OrderContract.OrderPresenter {

    /**
     * If the timer fails, this closes the non-cancelable dialog that createOrder opened, so it
     * does not stay on screen.
     */
    private void onTimerError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialogOfNoCancelable();
    }

    private void onWxPayEvent(WXPayEvent event) throws Exception {
        // Forwards the event's back result to showUnreadCount unchanged.
        mView.showUnreadCount(event.getBackResult());
    }

    private void onUserInfoUpdated(UpdataUserInfoEvent event) throws Exception {
        mView.onCreateOrderDone();
    }

    private void onFragmentUpdated(UpdataFragmentEvent event) throws Exception {
        // Passes the event's type to showPayResult.
        mView.showPayResult(event.getType());
    }

    /**
     * Receives the single value emitted by createOrder's one-second timer. The non-cancelable
     * dialog is not dismissed here.
     */
    private void onTimerTick(Long tick) throws Exception {
        mView.showEmptyState();
    }

    /**
     * Registers three RxBus listeners, each observed on the main thread because the handlers call
     * view methods. It runs from attachView, so each attach adds a new set of the three
     * subscriptions.
     */
    public final void registerEventSubscriptions() {
        addSubscribe(RxBus.getDefault()
                .toObservable(WXPayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWxPayEvent));

        addSubscribe(RxBus.getDefault()
                .toObservable(UpdataUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserInfoUpdated));

        addSubscribe(RxBus.getDefault()
                .toObservable(UpdataFragmentEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFragmentUpdated));
    }

    @Override
    public void callbackGetOrderDetail(String outTradeNo) {
        // Checks an order by trade number: the view first receives the full detail, then the
        // non-cancelable dialog is closed on both branches.
        addSubscribe(mDataManager.callbackGetOrderDetail(outTradeNo)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<CallbackGetOrderDetailBean>(mView) {
                    @Override
                    public void onNext(CallbackGetOrderDetailBean callbackGetOrderDetailBean) {
                        mView.showOrderDetail(callbackGetOrderDetailBean);
                        // Pay status 2 counts as paid; any other value shows the failure toast.
                        if (callbackGetOrderDetailBean.getPay_status() == 2) {
                            mView.dismissLoadingDialogOfNoCancelable();
                            // The is_try_switch_text flag is reset to 0 only on a confirmed
                            // payment, here and in payOrder.
                            UserStore.putInt("is_try_switch_text",0);
                            mView.showToast("支付成功");

                        } else {
                            mView.dismissLoadingDialogOfNoCancelable();
                            mView.showToast("支付失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a ServerException adds a tip; other errors just close the dialog
                        // after BaseObserver's handling.
                        if (e instanceof ServerException) {
                            ServerException serverException = (ServerException) e;
                            mView.showTip(serverException.getMessage() + ":" + serverException.getMessage());

                        }
                        mView.dismissLoadingDialogOfNoCancelable();
                    }


                }));
    }

    @Override
    public void couponList() {
        // Coupons go straight to the view with no dialog, and errors get only BaseObserver's
        // handling.
        addSubscribe(mDataManager.couponList()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<CouponListBean>>(mView) {
                    @Override
                    public void onNext(List<CouponListBean> couponListBeans) {
                        mView.showCoupons(couponListBeans);
                    }
                }));
    }

    @Override
    public void createOrder() {
        // No request is made here. After one second, onTimerTick calls showEmptyState on the main
        // thread. This presenter closes the dialog shown here only if the timer errors.
        mView.showLoadingDialogOfNoCancelable();
        // notify the view after a one second delay
        addSubscribe(Observable.timer(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onTimerTick,
                        this::onTimerError
                ));
    }

    @Override
    public void refreshOrder() {
        mView.showLoadingDialog();
        // Fetches goods with the fixed type list "4,5"; goodsList does the same for a types string
        // given by the caller.
        addSubscribe(mDataManager.goodsList("4,5")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())

                .subscribeWith(new BaseObserver<GoodListBean>(mView) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        throwable.printStackTrace();
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(GoodListBean goodListBean) {
                        mView.dismissLoadingDialog();
                        mView.showGoodsList(goodListBean);
                    }

                }));
    }

    /**
     * Called from userDetail with "customer_service". A null payload is skipped; otherwise the
     * payload is handed to ConfigManager.applyCustomerService. It passes null to BaseObserver and
     * calls no view method.
     */
    public void getConfigDemandList(String types) {
        addSubscribe(mDataManager.getConfigDemandList(types)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<ConfigDemandBean>(null) {
                    @Override
                    public void onNext(ConfigDemandBean listBeans) {
                        if (listBeans != null) ConfigManager.applyCustomerService(listBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));
    }

    public void goodsList(String types) {
        // Unlike refreshOrder, the types string comes from the caller; passing "4,5" reproduces
        // refreshOrder's request.
        mView.showLoadingDialog();
        addSubscribe(mDataManager.goodsList(types)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GoodListBean>(mView) {
                    @Override
                    public void onNext(GoodListBean goodListBean) {
                        mView.dismissLoadingDialog();
                        mView.showGoodsList(goodListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        mView.dismissLoadingDialog();
                    }
                }));
    }

    @Override
    public void makeOrderOfVip(String goods_id, String pay_channel, String couponId) {
        // This uses the cancelable loading dialog, unlike the payment checks, and both callbacks
        // close it.
        mView.showLoadingDialog();
        // VIP users order without a coupon
        String orderCouponId = AppPrefs.isCurrentVip() || couponId == null ? "" : couponId;
        addSubscribe(mDataManager.makeOrderOfVip(goods_id, pay_channel, orderCouponId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<MakeOrderBean>(mView) {
                    @Override
                    public void onNext(MakeOrderBean makeOrderBean) {
                        mView.dismissLoadingDialog();
                        // Passes the caller's pay_channel back to the view alongside the created
                        // order.
                        mView.showMakeOrder(makeOrderBean, pay_channel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                        // A failure also writes a log entry through LogUtils, tagged
                        // makeOrderOfVip. The entry holds goods_id, pay_channel, the coupon id
                        // actually sent and the error message.
                        String contentLog = "购买vip下单失败:\n方法：DiamondVipComboFragment_makeOrderOfVip" +
                                "\n订单信息：" + "goods_id=" + goods_id + "pay_channel=" + pay_channel + "coupon_id=" + orderCouponId + "\n错误信息：" + e.getMessage();
                        LogUtils.writeLog(mView.getViewContext(), contentLog, "makeOrderOfVip");
                    }
                }));
    }

    @Override
    public void reportUserBehaviorTrace(String route) {
        // On status 1 the stored record_route preference is set to an empty string; any other
        // status leaves it unchanged.
        addSubscribe(mDataManager.reportUserBehaviorTrace(route)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getStatus() == 1) {
                            ConfigManager.putPref("record_route", "");
                        }
                    }
                }));
    }

    @Override
    public void userDetail() {
        // Passes null to BaseObserver and defines no onError, so failures get only BaseObserver's
        // default handling.
        addSubscribe(mDataManager.userDetail()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean userDetailBean) {

                        // The user detail is saved before PaySuccessEvent is posted, so anything
                        // that reads UserStore on that event sees the new data. The two follow-up
                        // requests both start after that and run independently.
                        UserStore.saveUserDetail(userDetailBean);
                        mView.showUserDetail(userDetailBean);
                        RxBus.getDefault().post(new PaySuccessEvent());
                        getConfigDemandList("customer_service");
                        loadAifnUseInfo();
                    }
                }));
    }

    @Override
    public void payOrder(String outTradeNo, int times) {
        // Checks sign and payment status. The times argument is the caller's attempt count, and it
        // only decides whether an unconfirmed result closes the dialog.
        addSubscribe(mDataManager.callbackGetSignDetail(outTradeNo)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<CallbackGetSignDetailBean>(mView) {
                    @Override
                    public void onNext(CallbackGetSignDetailBean callbackGetSignDetailBean) {

                        mView.showSignDetail(callbackGetSignDetailBean);
                        // A payment counts as done only when sign_status is 1 and pay_status is 2.
                        // Example: sign_status 1 and pay_status 1 with times 1 leaves the
                        // non-cancelable dialog open, while the same result with times 2 closes
                        // it.
                        if (callbackGetSignDetailBean.getSign_status() == 1 && callbackGetSignDetailBean.getPay_status() == 2) {
                            UserStore.putInt("is_try_switch_text",0);
                            mView.showToast("支付成功");
                            mView.dismissLoadingDialogOfNoCancelable();
                        } else {
                            if (times >= 2) mView.dismissLoadingDialogOfNoCancelable();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof ServerException) {
                            ServerException serverException = (ServerException) e;
                            mView.showTip(serverException.getMessage() + ":" + serverException.getMessage());

                        }
                        mView.dismissLoadingDialogOfNoCancelable();
                    }

                }));
    }

    /**
     * Binding relations go straight to the view, and no dialog is shown.
     */
    public void loadAccountBindRelations() {
        addSubscribe(mDataManager.accountBindRelation()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<AccountBindRelationBean>>(mView) {
                    @Override
                    public void onNext(List<AccountBindRelationBean> accountBindRelationBeans) {
                        mView.showBindRelations(accountBindRelationBeans);
                    }
                }));
    }

    @Override
    public void attachView(OrderContract.OrderView view) {
        // super.attachView runs first so the view is set before any RxBus handler can call it.
        super.attachView(view);
        registerEventSubscriptions();
    }

    public void loadAifnUseInfo() {
        // Uses singleIoTransformer rather than the main-thread variant, and its callbacks touch no
        // view method. A null payload writes nothing and posts no event.
        addSubscribe(mDataManager.getAifnUseInfo()
                .compose(RxResponseUtils.singleIoTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AifnUseInfoBean>(mView) {
                    @Override
                    public void onNext(AifnUseInfoBean useInfoBean) {
                        if (useInfoBean != null) {
                            // All three counts are stored before PayAiSuccessEvent is posted, so
                            // receivers of that event can read them from ConfigManager.
                            ConfigManager.putPref("free_enable_use_num", useInfoBean.getFree_enable_use_num());
                            ConfigManager.putPref("vip_enable_use_num", useInfoBean.getVip_enable_use_num());
                            ConfigManager.putPref("free_max_use_num", useInfoBean.getFree_max_use_num());
                            RxBus.getDefault().post(new PayAiSuccessEvent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));
    }

    public void loadPurchaseHistory() {
        // Passes null to BaseObserver. On error the view gets a null list, so showPurchaseHistory
        // receives either a list or null.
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
                    public void onNext(List<PurchaseHistoryBean> listBeans) {
                        mView.showPurchaseHistory(listBeans);
                    }
                }));
    }
}
