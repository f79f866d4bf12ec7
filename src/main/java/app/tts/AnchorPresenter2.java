/*
 * Loads anchor data for a view (ads, anchor lists, search results, one anchor's details and the
 * category list) and adds or removes anchors from a collection, passing each result to the
 * matching AnchorContract.View2 method. Every request has the same shape: a data manager call goes
 * through the scheduler helper, is usually unwrapped by handleResult, and is subscribed with a
 * BaseObserver whose onNext hands the result to mView, with the subscription registered through
 * addSubscribe. attachView stores the view through super and then subscribes to collection-update
 * events, so each such event posted afterwards refreshes the view's collect list on the main
 * thread.
 */
package app.tts;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.DubTypeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.CollectListUpdateEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import contract.AnchorContract;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import app.util.RxResponseUtils;

public class AnchorPresenter2 extends BasePresenter<AnchorContract.View2> implements AnchorContract.Presenter {
    /**
     * Declared to throw Exception so it fits the method reference passed to subscribe in
     * subscribeCollectUpdates; it runs on the main thread because of the observeOn there.
     */
    private void onCollectListUpdate(CollectListUpdateEvent event) throws Exception {
        mView.refreshCollectList();
    }

    public void loadAd() {
        // Requests ads with the fixed argument "6"; unlike every other request here, the observer
        // is built with null rather than mView.
        addSubscribe(mDataManager.getAd("6")
                .compose(RxResponseUtils.rxSchedulerHelper())
                .compose(RxResponseUtils.handleResult())//返回 实体
                .subscribeWith(new BaseObserver<List<GetAdBean>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<GetAdBean> bean) {
                        mView.showAds(bean);
                    }
                })
        );
    }

    @Override
    public void attachView(AnchorContract.View2 view) {
        // super must run first so mView is set before the event subscription can deliver a refresh
        // to it.
        super.attachView(view);
        subscribeCollectUpdates();
    }

    public void addCollect(int anchor_id) {
        // There is no handleResult step here, so onNext receives the whole BaseResponse and only
        // its message is passed on to the view.
        addSubscribe(mDataManager.getAnchorCollectAdd(anchor_id)
                .compose(RxResponseUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.onCollectAdded(response.getMsg());
                    }
                })
        );
    }

    public void removeCollect(int anchor_id) {
        // Mirrors addCollect against the delete endpoint, with the response message going to
        // onCollectRemoved instead.
        addSubscribe(mDataManager.getAnchorCollectDel(anchor_id)
                .compose(RxResponseUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.onCollectRemoved(response.getMsg());
                    }
                })
        );
    }

    public void loadAnchorDetail(int anchor_id) {
        // The loading dialog shown here is dismissed in both onNext and onError, so a failed
        // request does not leave it on screen.
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getAnchorDetail(anchor_id)
                .compose(RxResponseUtils.rxSchedulerHelper())
                .compose(RxResponseUtils.handleResult())//返回 实体
                .subscribeWith(new BaseObserver<AnchorBean>(mView) {
                    @Override
                    public void onNext(AnchorBean bean) {
               mView.dismissLoadingDialog();
                        mView.showAnchorDetail(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }//如果出错了 就把加载被条去掉
                })
        );
    }

    public void loadAnchorList(int cate_id) {
        addSubscribe(mDataManager.getAnchorList(cate_id)
                .compose(RxResponseUtils.rxSchedulerHelper())
                .compose(RxResponseUtils.handleResult())//返回 实体
                .subscribeWith(new BaseObserver<List<AnchorBean>>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<AnchorBean> bean) {
                        mView.showAnchorList(bean);
                    }
                })
        );
    }

    public void searchAnchors(String name) {
        // Searches through the general list endpoint with an empty category and the name, and
        // sends matches to showAnchorList, the same display used by loadAnchorList, not to
        // showSearchResult.
        addSubscribe(mDataManager.getAnchorList("", name)
                .compose(RxResponseUtils.rxSchedulerHelper())
                .compose(RxResponseUtils.handleResult())//返回 实体
                .subscribeWith(new BaseObserver<List<AnchorBean>>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<AnchorBean> list) {
                        mView.showAnchorList(list);
                    }
                })
        );
    }

    public void searchAnchorsByName(String name) {
        // Unlike searchAnchors, this uses the name-only endpoint, shows a loading dialog that both
        // callbacks dismiss, and delivers results through showSearchResult.
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getAnchorListByName(name)
                .compose(RxResponseUtils.rxSchedulerHelper())
                .compose(RxResponseUtils.handleResult())//返回 实体
                .subscribeWith(new BaseObserver<List<AnchorBean>>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(List<AnchorBean> list) {
                        mView.dismissLoadingDialog();
                        mView.showSearchResult(list);
                    }
                })
        );
    }

    public void loadCategories() {
        addSubscribe(mDataManager.getAnchorCateList()
                .compose(RxResponseUtils.rxSchedulerHelper())
                .compose(RxResponseUtils.handleResult())//返回 实体
                .subscribeWith(new BaseObserver<List<DubTypeBean>>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<DubTypeBean> list) {
                        mView.showCategories(list, 0);
                    }
                })
        );
    }

    public final void subscribeCollectUpdates() {
        // observeOn moves delivery to the Android main thread, so onCollectListUpdate touches the
        // view on that thread whichever thread posted the event.
        addSubscribe(RxBus.getDefault().toObservable(CollectListUpdateEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onCollectListUpdate)
        );
    }
}
