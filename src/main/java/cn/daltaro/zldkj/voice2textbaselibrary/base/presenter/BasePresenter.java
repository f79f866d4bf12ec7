package cn.daltaro.zldkj.voice2textbaselibrary.base.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.DataManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base presenter: holds the attached view and the data manager, and collects the subscriptions it
 * starts so that detaching the view disposes them.
 */
public class BasePresenter<V> implements IBasePresenter<V> {
    public V mView;
    public DataManager mDataManager = DataManager.getInstance();
    private CompositeDisposable compositeDisposable;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        if (compositeDisposable != null) {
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
