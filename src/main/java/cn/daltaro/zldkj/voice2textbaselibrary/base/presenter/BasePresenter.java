package cn.daltaro.zldkj.voice2textbaselibrary.base.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;
import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base presenter: holds the attached view, the data manager and a permission requester for the
 * view's screen, and collects the subscriptions it starts so that detaching the view disposes them.
 */
public class BasePresenter<V> implements IBasePresenter<V> {
    public V mView;
    public DataManager mDataManager = DataManager.getInstance();
    public RxPermissions rxPermissions;
    private CompositeDisposable compositeDisposable;

    @Override
    public void attachView(V view) {
        this.mView = view;
        // Without a BaseView or its context, rxPermissions is not built and may stay null.
        if (view instanceof BaseView && ((BaseView) view).getViewContext() != null) {
            rxPermissions = new RxPermissions(((BaseView) view).getViewContext());
        }
    }

    @Override
    public void detachView() {
        // Once detached, callbacks must check mView for null.
        this.mView = null;
        if (compositeDisposable != null) {
            // clear, not dispose, so subscriptions added after a later attach still run instead of
            // being disposed at once.
            compositeDisposable.clear();
        }
    }

    public void addSubscribe(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}
