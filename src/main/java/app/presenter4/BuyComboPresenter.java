/*
 * Drives the purchase screen for MainContract.MainView. Each public load or order method starts
 * one mDataManager request, registers it with addSubscribe and hands the result to the view, with
 * loading dialogs opened before the request and dismissed in the result handlers. attachView also
 * subscribes to three RxBus events whose handlers forward to the view. userDetail chains further
 * work: after caching and showing the user it posts PaySuccessEvent, then calls
 * getConfigDemandList and loadAifnUseInfo, which write to ConfigManager, and loadAifnUseInfo then
 * posts PayAiSuccessEvent. Payment is confirmed behind a no-cancel dialog that startLoadingTimer
 * opens and that callbackGetOrderDetail's handlers or a timer error close.
 */
package app.presenter4;

import app.prefs.ConfigManager;
import app.prefs.UserStore;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.ConfigDemandBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.AccountBindRelationBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.CouponListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.UserConfBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.PayAiSuccessEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.PaySuccessEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.order.WXPayEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.AppUtils3;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.contract.MainContract;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

public class BuyComboPresenter extends BasePresenter<MainContract.MainView> implements MainContract.MainPresenter {


    /**
     * Reports an app use with the fixed argument "3" and passes the returned AddUserAppNumBean to
     * the view. No loading dialog is shown here, and there is no onError override, so failures get
     * only BaseObserver's own handling.
     */
    public void recordAppUse() {
        addSubscribe(mDataManager.addUserAppNum("3")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AddUserAppNumBean>(mView) {
                    @Override
                    public void onNext(AddUserAppNumBean addUserAppNumBean) {
                        mView.showAddUserAppNum(addUserAppNumBean);
                    }

                }));
    }

    /**
     * super.attachView runs before subscribeEvents because every event handler reads mView. The
     * event subscriptions are registered through addSubscribe just like the network requests.
     */
    @Override
    public void attachView(MainContract.MainView mView) {
        super.attachView(mView);
        subscribeEvents();
    }

    /**
     * Each bus event is delivered through AndroidSchedulers.mainThread() and forwarded to the view. Calling this a second
     * time adds a second set of subscriptions, so each event would then reach the view twice.
     */
    public final void subscribeEvents() {
        //登录成功刷新界面事件
        addSubscribe(RxBus.getInstance().observe(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginEvent));

        addSubscribe(RxBus.getInstance().observe(UpdataUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserInfoUpdated));

        addSubscribe(RxBus.getInstance().observe(WXPayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWxPayResult));
    }

    /**
     * The flag b is not used by the request itself. It is handed back to the view: to
     * showCommentRandom on success and to setLoading on failure, so the caller learns which path
     * ended. The loading dialog opened here is dismissed on both paths.
     */
    public void  loadCommentRandom(final boolean b) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getCommentRandomBean()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetCommentRandomBean>(mView) {
                    @Override
                    public void onNext(GetCommentRandomBean getCommentRandomBean) {
                        mView.dismissLoadingDialog();
                        mView.showCommentRandom(getCommentRandomBean, b);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                        mView.setLoading(b);
                    }
                }));
    }

    /**
     * Requests ads with the fixed argument "7". Both outcomes end in showAds: the server list on
     * success and buildDefaultAds on failure, so the view still gets banners when the request
     * fails.
     */
    public void  loadAds() {
        addSubscribe(mDataManager.getAd("7")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<GetAdBean>>(null) {
                    @Override
                    public void onNext(List<GetAdBean> getAdBeans) {

                        //显示广告
                        mView.showAds(getAdBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        //显示默认广告
                        mView.showAds(buildDefaultAds());
                    }
                }));
    }

    //广告请求失败时使用的默认广告
    public final List<GetAdBean> buildDefaultAds() {
        // A new list is built on each call, so a caller may change it without affecting later
        // fallbacks. It holds two banners, ids "3" and "4", both of type 2, each with its own
        // picture and jump address.
        List<GetAdBean> result = new ArrayList<>();

        GetAdBean getAdBean = new GetAdBean();
        getAdBean.setId("3");
        getAdBean.setType(2);
        getAdBean.setPic_url("http://static.example/common/images/voicetotext/banner1.png");
        getAdBean.setJump_url("http://static.example/common/voice2text/quickimport/js/js_import.html");
        result.add(getAdBean);

        GetAdBean getAdBean2 = new GetAdBean();
        getAdBean2.setId("4");
        getAdBean2.setType(2);
        getAdBean2.setPic_url("http://static.example/common/images/voicetotext/banner2.png");
        getAdBean2.setJump_url("http://static.example/common/voice2text/allfile/js/js_import.html");
        result.add(getAdBean2);
        return result;
    }


    /**
     * Confirms an order's payment. The detail is shown first. Pay status 2 then takes the success
     * branch, which also sets is_try_switch_text in UserStore to 0. Any other status, for example
     * 1, shows the failure toast. The no-cancel dialog is closed in both branches and on error.
     */
    public void  callbackGetOrderDetail(String orderId) {

        addSubscribe(mDataManager.callbackGetOrderDetail(orderId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<CallbackGetOrderDetailBean>(mView) {

                    @Override
                    public void onNext(CallbackGetOrderDetailBean callbackGetOrderDetailBean) {
                        //刷新订单详情的状态
                        mView.showOrderDetail(callbackGetOrderDetailBean);
                        //支付成功关闭加载框并提示
                        if (callbackGetOrderDetailBean.getPay_status() == 2) {
                            mView.dismissLoadingDialogOfNoCancelable();
                            UserStore.putInt("is_try_switch_text", 0);
                            mView.showToast("支付成功");
                        } else {
                            mView.dismissLoadingDialogOfNoCancelable();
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
     * Opens the no-cancel dialog and, after one second on the main thread, calls showEmptyState.
     * The tick does not close the dialog. It stays open until callbackGetOrderDetail's handlers or
     * onTimerError dismiss it.
     */
    public void  startLoadingTimer() {
        //显示不可取消的加载框
        mView.showLoadingDialogOfNoCancelable();
        addSubscribe(Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick, this::onTimerError));
    }

    private void onTimerTick(Long tick) throws Exception {
        mView.showEmptyState();
    }

    /**
     * Reached only if the timer stream fails; it closes the no-cancel dialog that
     * startLoadingTimer opened.
     */
    private void onTimerError(Throwable throwable) throws Exception {
        mView.dismissLoadingDialogOfNoCancelable();
    }

    /**
     * Fetches goods with the fixed arguments "4,5" and "2". The loading dialog is dismissed on
     * both paths, and on error the stack trace is also printed.
     */
    public void loadGoodsList() {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.goodsList("4,5", "2")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GoodListBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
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
     * Applies the returned configuration through ConfigManager.applyCustomerService and skips a
     * null body. Nothing reaches the view on either path, and errors are only printed. userDetail
     * calls this with "customer_service".
     */
    public void  getConfigDemandList(String type) {
        addSubscribe(mDataManager.getConfigDemandList(type)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<ConfigDemandBean>(null) {
                    @Override
                    public void onNext(ConfigDemandBean configDemandBean) {
                        if(configDemandBean != null) {

                            ConfigManager.applyCustomerService(configDemandBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();

                    }
                }));
    }



    /**
     * Passes the user configuration straight to showUserConf; failures are left to BaseObserver.
     */
    public void  getUserConf() {
        addSubscribe(mDataManager.getUserConf()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<UserConfBean>(mView) {
                    @Override
                    public void onNext(UserConfBean userConfBean) {
                        mView.showUserConf(userConfBean);
                    }

                }));
    }


    /**
     * The three ids go to the server unchanged. pay_channel is captured by the observer and handed
     * back to showMakeOrder together with the returned order. The loading dialog closes on both
     * paths.
     */
    public void  makeOrderOfVip(final String goods_id, final String pay_channel, final String coupon_id) {

        mView.showLoadingDialog();

        addSubscribe(mDataManager.makeOrderOfVip(goods_id, pay_channel, coupon_id)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<MakeOrderBean>(mView) {
                    @Override
                    public void onNext(MakeOrderBean makeOrderBean) {

                        mView.dismissLoadingDialog();
                        mView.showMakeOrder(makeOrderBean, pay_channel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                        // The log entry joins the three order parameters and the error message
                        // into one text. It is written through AppUtils3.writeLog under the tag
                        // makeOrderOfVip, using the view's context.
                        String msg = "购买vip下单失败:\n方法：BuyComboV1Activity_makeOrderOfVip\n" +
                                "订单信息：goods_id=" + goods_id + "pay_channel=" + pay_channel + "coupon_id=" + coupon_id
                                +"\n"+
                                "错误信息：" +e.getMessage();
                        AppUtils3.writeLog(mView.getViewContext(), msg, "makeOrderOfVip");

                    }
                }));
    }


    /**
     * Unlike the other requests, this chain has no unwrapResponse, so onNext receives the raw
     * BaseResponse and checks its status itself.
     */
    public void  reportUserBehaviorTrace(String race) {
        addSubscribe(mDataManager.reportUserBehaviorTrace(race)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Only status 1 resets the stored record_route preference; any other
                        // status leaves it unchanged.
                        if (baseResponse.getStatus() == 1) {
                            ConfigManager.putPref("record_route", "");
                        }
                    }
                }));
    }


    /**
     * Forwards the list of account bindings to showBindRelations as received; there is no loading
     * dialog and no onError override.
     */
    public void  loadAccountBindRelation() {
        addSubscribe(mDataManager.accountBindRelation()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<AccountBindRelationBean>>(mView) {
                    @Override
                    public void onNext(List<AccountBindRelationBean> list) {
                        mView.showBindRelations(list);
                    }
                }));
    }

    public void  userDetail() {


        // Order matters here: the detail is saved to UserStore before showUserDetail runs and
        // before PaySuccessEvent is posted. Only then do the two follow-up requests start, each
        // with its own subscription.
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
                        //发送支付成功事件
                        RxBus.getInstance().post(new PaySuccessEvent());
                        //获取客服配置
                        getConfigDemandList("customer_service");

                        loadAifnUseInfo();
                    }


                }));
    }


    /**
     * These three handlers run on the main thread through subscribeEvents. Nothing from LoginEvent
     * or UpdataUserInfoEvent is passed on; only WXPayEvent's back result is forwarded, to
     * showUnreadCount.
     */
    private void onLoginEvent(LoginEvent event) throws Exception {
        mView.onLoadComplete();
    }

    private void onUserInfoUpdated(UpdataUserInfoEvent event) throws Exception {
        mView.onSaveComplete();
    }

    private void onWxPayResult(WXPayEvent event) throws Exception {
        mView.showUnreadCount(event.getBackResult());
    }

    /**
     * couponType is passed through to the request, and the returned coupon list goes to
     * showCoupons unchanged.
     */
    public void loadCouponList(String couponType) {
        addSubscribe(mDataManager.couponList(couponType)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<CouponListBean>>(mView) {
                    @Override
                    public void onNext(List<CouponListBean> couponListBeans) {
                        mView.showCoupons(couponListBeans);
                    }
                }));
    }

    /**
     * Uses singleIoTransformer, where the other requests use singleIoMainTransformer. For a
     * non-null body it stores the free and VIP available counts and the free maximum in
     * ConfigManager, then posts PayAiSuccessEvent after all three writes. Errors are only printed.
     */
    public void loadAifnUseInfo(){
        addSubscribe(mDataManager.getAifnUseInfo()
                .compose(RxResponseUtils.singleIoTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AifnUseInfoBean>(mView){

                    @Override
                    public void onNext(AifnUseInfoBean aifnUseInfoBean) {
                        if(aifnUseInfoBean != null){
                            String str = new Gson().toJson(aifnUseInfoBean);
                            ConfigManager.putPref("free_enable_use_num",
                                    aifnUseInfoBean.getFree_enable_use_num());
                            ConfigManager.putPref("vip_enable_use_num",
                                    aifnUseInfoBean.getVip_enable_use_num());
                            ConfigManager.putPref("free_max_use_num",
                                    aifnUseInfoBean.getFree_max_use_num());
                            RxBus.getInstance().post(new PayAiSuccessEvent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));
    }
}
