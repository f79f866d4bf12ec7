package cn.daltaro.zldkj.voice2textbaselibrary.base.presenter;

/**
 * Presenter side of the MVP contracts: the screen attaches itself after inject() and detaches in
 * onDestroy.
 */
public interface IBasePresenter<V> {

    /**
     * BasePresenter builds the permission requester from the view here.
     */
    void attachView(V view);

    void detachView();
}
