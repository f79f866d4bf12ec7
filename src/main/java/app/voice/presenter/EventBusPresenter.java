package app.voice.presenter;

import base.BasePresenter;

import bus.RxBus;

import contract.EventBusContract;

import event.FileStatusChangedEvent;
import event.RefreshEvent;
import event.UploadStateChangedEvent;

import pw.a_2;

/**
 * Passes the three RxBus event types on to the view.
 */
public class EventBusPresenter extends BasePresenter<EventBusContract.View> implements EventBusContract.Presenter {

    @Override
    public void attachView(EventBusContract.View view) {
        // super runs first so that mView is set before any event can arrive.
        super.attachView(view);
        subscribeEvents();
    }

    /**
     * attachView already calls this. Each further call adds another subscription per event type,
     * so the view would get every event more than once.
     */
    public void subscribeEvents() {
        addSubscribe(RxBus.getDefault().toObservable(UploadStateChangedEvent.class).k4(a_2.c())
                .e6(uploadStateChangedEvent -> onUploadStateChanged(uploadStateChangedEvent)));

        addSubscribe(RxBus.getDefault().toObservable(FileStatusChangedEvent.class).k4(a_2.c())
                .e6(fileStatusChangedEvent -> onFileStatusChanged(fileStatusChangedEvent)));
        addSubscribe(RxBus.getDefault().toObservable(RefreshEvent.class).k4(a_2.c())
                .e6(refreshEvent -> onRefreshEvent(refreshEvent)));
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
