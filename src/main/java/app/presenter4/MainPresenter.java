/*
 * Drives the goods screen: it checks storage permissions, loads goods lists by status, refreshes
 * user detail, fetches software-update info and turns app-wide RxBus events into view calls.
 * attachView must run before any other call, because it creates the RxPermissions instance from
 * the view's context and registers the bus subscriptions. Each request goes through
 * RxResponseUtils' scheduling transformer, and the data-manager ones also through the response
 * unwrapper, before a BaseObserver forwards results to mView. Every subscription is handed to
 * addSubscribe.
 */
package app.presenter4;

import io.reactivex.android.schedulers.AndroidSchedulers;
import android.Manifest;

import app.prefs.UserStore;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LogoutEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.AppHaveNewVersionEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataCommonListEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.UpdataUserInfoEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import app.util.AppUtils;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.contract.GoodsContract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.voice.recorder.luyinji.R;

public class MainPresenter extends BasePresenter<GoodsContract.GoodsView> implements GoodsContract.GoodsPresenter {

    @Override
    public void loadGoodsPage() {
        // requestEachCombined folds both storage permissions into one Permission result. It is
        // granted only when both are granted.
        addSubscribe(rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.showEmptyGoods();
                    }

                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            mView.showGoodsPage();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            mView.showEmptyGoods();
                        } else {
                            AppUtils.showToast(mView.getViewContext(),
                                    mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                        }
                    }
                }));
    }

    @Override
    public void attachView(GoodsContract.GoodsView view) {
        super.attachView(view);
        // RxPermissions needs the view's context, so it can only be built once the view is
        // attached.
        rxPermissions = new RxPermissions(view.getViewContext());
        // Bus subscriptions start here, after super.attachView, so their handlers find mView
        // already set.
        subscribeEvents();
    }

    @Override
    public void goodsList(final String goodsStatus) {
        // The loading dialog opened here is closed on both the success path and the error path.
        mView.showLoadingDialog();
        addSubscribe(mDataManager.goodsList(goodsStatus)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GoodListBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(GoodListBean s) {
                        mView.dismissLoadingDialog();
                        // goodsStatus must be non-null, because equals is called on it. Only "1"
                        // and "3" reach showGoodsItem; for any other status, such as "2", the
                        // result is dropped after the dialog closes.
                        if (goodsStatus.equals("1")) {
                            mView.showGoodsItem(goodsStatus, s);
                        } else if (goodsStatus.equals("3")) {
                            mView.showGoodsItem(goodsStatus, s);
                        }
                    }
                }));
    }


    // Forwards app-wide bus events to the view on the main thread
    public void subscribeEvents() {
        // Each event is observed on the scheduler from AndroidSchedulers.mainThread() before its handler touches the
        // view.
        addSubscribe(RxBus.getInstance().toObservable(LoginEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginEvent));
        addSubscribe(RxBus.getInstance().toObservable(UpdataCommonListEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCommonListUpdated));
        addSubscribe(RxBus.getInstance().toObservable(LogoutEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLogoutEvent));
        addSubscribe(RxBus.getInstance().toObservable(UpdataUserInfoEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserInfoUpdated));
        addSubscribe(RxBus.getInstance().toObservable(AppHaveNewVersionEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNewVersionAvailable));
    }

    /**
     * Each bus handler below makes exactly one view call and ignores the event's contents.
     */
    private void onLoginEvent(LoginEvent event) throws Exception {
        mView.showNoNetwork();
    }

    private void onCommonListUpdated(UpdataCommonListEvent event) throws Exception {
        mView.updateCommonList();
    }

    private void onLogoutEvent(LogoutEvent event) throws Exception {
        mView.hideGoodsLoading();
    }

    private void onUserInfoUpdated(UpdataUserInfoEvent event) throws Exception {
        mView.onCreateOrderDone();
    }

    private void onNewVersionAvailable(AppHaveNewVersionEvent event) throws Exception {
        mView.showNetError();
    }

    @Override
    public void checkUpdate() {
        // Despite the method name, this requests the user detail, not update information.
        addSubscribe(mDataManager.userDetail()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<UserDetailBean>(mView) {
                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        // The detail is stored through UserStore before the view is notified, so
                        // anything the view reads from the store is already current.
                        UserStore.saveUserDetail(userDetailBean);
                        mView.showRetry();
                    }
                }));
    }

    @Override
    public void softUpdate() {
        addSubscribe(mDataManager.softUpdate()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<SoftUpdateBean>(null) {
                    @Override
                    public void onNext(SoftUpdateBean s) {
                        // The unwrapped SoftUpdateBean is passed to the view as-is; deciding
                        // whether an update applies is left to the view.
                        mView.showSoftUpdate(s);
                    }
                }));
    }

}
