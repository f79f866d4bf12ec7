/*
 * Passes three kinds of RxBus events to the view on the main thread: data changes with their type,
 * position and data, progress with its value and total, and refresh signals. attachView registers
 * the listeners after the base attach. Each handler only hands event fields to the matching view
 * method.
 */
package app.voice.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import contract.OrderEventContract;

import event.DataChangeEvent;
import event.ProgressEvent;
import event.RefreshEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class OrderEventPresenter extends BasePresenter<OrderEventContract.ContractView> implements OrderEventContract.ContractPresenter {

    @Override
    public void attachView(OrderEventContract.ContractView view) {
        // The base attach comes first, so the handlers registered next find the view attached.
        super.attachView(view);
        subscribeEvents();
    }

    /**
     * Each call adds three subscriptions through addSubscribe; attachView already makes one call,
     * so calling it again would deliver each event twice.
     */
    public void subscribeEvents() {
        addSubscribe(RxBus.getDefault().toObservable(DataChangeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDataChangeEvent));

        addSubscribe(RxBus.getDefault().toObservable(ProgressEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProgressEvent));

        addSubscribe(RxBus.getDefault().toObservable(RefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefreshEvent));
    }

    private void onDataChangeEvent(DataChangeEvent event) throws Exception {
        mView.onDataChanged(event.getType(), event.getPosition(), event.getData());
    }

    private void onProgressEvent(ProgressEvent event) throws Exception {
        mView.onProgressChanged(event.getProgress(), event.getTotal());
    }

    private void onRefreshEvent(RefreshEvent event) throws Exception {
        mView.onRefresh();
    }
}
