/*
 * Passes three kinds of RxBus events to the view on the Android main thread: upload progress, file
 * status changes and list refreshes. Each event is mapped to one view method, using only the file
 * id, state, progress or status the event carries; a refresh event carries nothing that is used.
 */
package app.voice.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import contract.EventBusContract;

import event.FileStatusChangedEvent;
import event.RefreshEvent;
import event.UploadStateChangedEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class EventBusPresenter extends BasePresenter<EventBusContract.View> implements EventBusContract.Presenter {

    @Override
    public void attachView(EventBusContract.View view) {
        super.attachView(view);
        // Subscriptions start only after super.attachView, so the view is set before any handler
        // can run.
        subscribeEvents();
    }

    /**
     * Each call adds another three subscriptions, so calling it again would deliver every event
     * twice.
     */
    public void subscribeEvents() {
        addSubscribe(RxBus.getDefault().toObservable(UploadStateChangedEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadStateChangedEvent -> onUploadStateChanged(uploadStateChangedEvent)));

        addSubscribe(RxBus.getDefault().toObservable(FileStatusChangedEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileStatusChangedEvent -> onFileStatusChanged(fileStatusChangedEvent)));
        addSubscribe(RxBus.getDefault().toObservable(RefreshEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(refreshEvent -> onRefreshEvent(refreshEvent)));
    }

    private void onUploadStateChanged(UploadStateChangedEvent uploadStateChangedEvent) throws Exception {
        mView.updateUploadState(uploadStateChangedEvent.getFileId(),uploadStateChangedEvent.getState(),uploadStateChangedEvent.getProgress());
    }

    private void onFileStatusChanged(FileStatusChangedEvent fileStatusChangedEvent) throws Exception {
        mView.updateFileStatus(fileStatusChangedEvent.getFileId(),fileStatusChangedEvent.getStatus());
    }

    private void onRefreshEvent(RefreshEvent refreshEvent) throws Exception {
        mView.refreshFileList();
    }
}
