/*
 * Loads user-center data: a random comment, an app count, purchase history, coupons, user config
 * and user detail, each through its own request whose unwrapped result goes to the view.
 * attachView also subscribes to LoginEvent and UpdataUserInfoEvent on RxBus and turns them into
 * onLoadComplete and onSaveComplete calls on the view. userDetail saves the detail to UserStore
 * and posts UpdataUserInfoEvent, which this same presenter receives, so a successful userDetail
 * call ends in onSaveComplete. OrderPayPresenter posts the same event after a payment.
 */
package app.presenter4;

import app.prefs.UserStore;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.CouponListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.PurchaseHistoryBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.UserConfBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.contract.UserCenterContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.RxResponseUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserPresenter extends BasePresenter<UserCenterContract.UserCenterView> implements UserCenterContract.UserCenterPresenter {


    @Override
    public void attachView(UserCenterContract.UserCenterView view) {
        super.attachView(view);
        // Runs after super.attachView, so the event subscriptions start only once the view has
        // been attached.
        registerUserEvents();
    }

    /**
     * The autoRefresh flag plays no part in the request; it is handed back to the view with the
     * result, or to setLoading on failure.
     */
    @Override
    public void setAutoRefresh(final boolean autoRefresh) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getCommentRandomBean()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GetCommentRandomBean>(mView) {
                    @Override
                    public void onNext(GetCommentRandomBean result) {
                        mView.dismissLoadingDialog();
                        mView.showCommentRandom(result,autoRefresh);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.dismissLoadingDialog();
                        // On failure the view gets setLoading with the same flag instead of a
                        // comment result.
                        mView.setLoading(autoRefresh);
                    }
                }));
    }

    @Override
    public void loadUserData() {
        // There is no onError override here, so a failure gets only BaseObserver's handling and no
        // show method is called.
        addSubscribe(mDataManager.addUserAppNum("3")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AddUserAppNumBean>(mView) {
                    @Override
                    public void onNext(AddUserAppNumBean result) {
                            mView.showAddUserAppNum(result);
                    }
                }));
    }

    public void getPurchaseHistory() {
        addSubscribe(mDataManager.getPurchaseHistoryBean()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<PurchaseHistoryBean>>(null) {
                    @Override
                    public void onNext(List<PurchaseHistoryBean> data) {
                        mView.showPurchaseHistory(data);
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Failure passes null rather than an empty list, so showPurchaseHistory
                        // must accept null.
                        mView.showPurchaseHistory(null);

                    }
                }));
    }
    @Override
    public void couponList() {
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

    /**
     * 注册事件
     */
    public final void registerUserEvents() {
        // Both subscriptions observe on the main thread, so the handlers below can call the view
        // directly.
        addSubscribe(RxBus.getDefault().toObservable(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginEvent));
        addSubscribe(RxBus.getDefault().toObservable(UpdataUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserInfoUpdated));
    }

    @Override
    public void getUserConf() {
        addSubscribe(mDataManager.getUserConf()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<UserConfBean>(mView) {
                    @Override
                    public void onNext(UserConfBean result) {
                        mView.showUserConf(result);
                    }
                }));
    }

    /**
     * 登录事件回调
     */
    private void onLoginEvent(LoginEvent event) throws Exception {
        // The event's fields are not read; any LoginEvent simply signals the view.
        mView.onLoadComplete();
    }

    /**
     * 当用户信息发生了编辑
     */
    private void onUserInfoUpdated(UpdataUserInfoEvent event) throws Exception {
        // Fired by this presenter's own userDetail and by OrderPayPresenter after a payment, not
        // only after the user edits their info.
        mView.onSaveComplete();
    }
    
    @Override
    public void userDetail() {
        // Unlike the other requests, the result is not sent to the view directly; the view hears
        // of it through the UpdataUserInfoEvent posted below.
        addSubscribe(mDataManager.userDetail()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean bean) {
                        UserStore.saveUserDetail(bean);
                        RxBus.getDefault().post(new UpdataUserInfoEvent());
                    }
                }));
    }

}
