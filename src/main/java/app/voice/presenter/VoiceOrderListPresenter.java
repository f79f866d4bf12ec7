/*
 * Drives an order list view: it loads pages of voice-to-text orders, deletes orders, polls the
 * first page on a timer, and responds to login, logout and order update events from RxBus.
 * Requests go through mDataManager and the RxResponseUtils transformers, and unwrapResponse turns
 * each BaseResponse into its order list before the observer sees it. The event listeners are held
 * through addSubscribe. The polling stream is kept apart in pollingDisposable and is ended only by
 * stopPolling.
 */
package app.voice.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.UpdataOrderEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LoginEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LogoutEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import contract.OrderListContract;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util.RxResponseUtils;

public class VoiceOrderListPresenter extends BasePresenter<OrderListContract.OrderListView> implements OrderListContract.OrderListPresenter {

    /**
     * Not added through addSubscribe; it is null until startPolling runs and is disposed only in
     * stopPolling.
     */
    public Disposable pollingDisposable;

    @Override
    public void attachView(OrderListContract.OrderListView view) {
        super.attachView(view);
        subscribeEvents();
    }

    /**
     * Called from attachView; each call adds three more subscriptions.
     */
    public final void subscribeEvents() {
        addSubscribe(RxBus.getDefault().toObservable(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginEvent));

        addSubscribe(RxBus.getDefault().toObservable(UpdataOrderEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateOrderEvent));

        addSubscribe(RxBus.getDefault().toObservable(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLogoutEvent));
    }

    private void onLoginEvent(LoginEvent event) throws Exception {
        mView.showLoggedInView();
    }

    private void onUpdateOrderEvent(UpdataOrderEvent event) throws Exception {
        mView.refreshOrderList();
    }

    private void onLogoutEvent(LogoutEvent event) throws Exception {
        mView.showUnloginView();
    }

    @Override
    public void startPolling() {
        // interval fires its first tick after a full period, so the first poll goes out 10 seconds
        // after start, not at once. flatMap starts a request on every tick without waiting for the
        // one before, so slow replies can overlap. Calling this again replaces pollingDisposable,
        // and the earlier stream keeps running unless stopPolling was called first.
        pollingDisposable = Observable.interval(10L, TimeUnit.SECONDS) // every 10 seconds
                .flatMap(aLong -> fetchOrderList(aLong))
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<VoiceTextOrderListBean>>(null) {
                    @Override
                    public void onNext(List<VoiceTextOrderListBean> data) {
                        mView.onOrderStatusUpdated(data);
                    }
                });
    }

    /**
     * The tick value is ignored, so every poll asks for page 1.
     */
    private ObservableSource<BaseResponse<List<VoiceTextOrderListBean>>> fetchOrderList(Long pageIndex) throws Exception {
        return mDataManager.voiceTextOrderList(1);
    }

    @Override
    public void stopPolling() {
        // The null check covers a stop before any start, and the isDisposed check skips a second
        // dispose.
        if (pollingDisposable != null && !pollingDisposable.isDisposed()) {
            pollingDisposable.dispose();
        }
    }

    @Override
    public void deleteOrder(String orderId) {
        addSubscribe(mDataManager.voiceTextOrderDel(orderId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // The dialog closed here is not opened in this method. Only a status of 1
                        // shows the server message and reloads the list; any other status does
                        // nothing here.
                        mView.dismissLoadingDialog();
                        if (response.getStatus() == 1) {
                            mView.showToast(response.getMsg());
                            mView.reloadOrderList();
                        }
                    }
                }));
    }

    @Override
    public void loadOrders(int pageNum) {
        // unwrapResponse turns the response into the order list, so onNext gets only the orders
        // for pageNum.
        addSubscribe(mDataManager.voiceTextOrderList(pageNum)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<VoiceTextOrderListBean>>(mView) {
                    @Override
                    public void onNext(List<VoiceTextOrderListBean> orders) {
                        mView.showOrderList(orders);
                    }
                }));
    }
}
