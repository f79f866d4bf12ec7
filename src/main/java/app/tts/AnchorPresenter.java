/*
 * Loads anchor data for an anchor view and changes the user's collection of anchors through the
 * data manager. Every request goes through RxResponseUtils.singleIoMainTransformer, is registered
 * with addSubscribe and reports to the view from its observer. The detail and list loads also
 * unwrap the response, so only its payload reaches onNext. attachView must run before any load,
 * since it sets mView through the base class and then subscribes to CollectListUpdateEvent on the
 * RxBus, which makes the view refresh its collection list.
 */
package app.tts;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;
import tts.ui.mvp.AnchorContract;
import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.DubTypeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.CollectListUpdateEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AnchorPresenter extends BasePresenter<AnchorContract.View> implements AnchorContract.Presenter {

    /**
     * Sends a delete for anchor aid. The response is not unwrapped, so onNext receives the whole
     * BaseResponse and forwards only its message, without checking its status.
     */
    public void removeAnchorCollect(int aid) {
        addSubscribe(mDataManager.getAnchorCollectDel(aid)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.onCollectRemoved(baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Mirror of removeAnchorCollect: onNext hands the response message to onCollectAdded, whatever
     * status the response carries.
     */
    public void addAnchorCollect(int aid) {
        addSubscribe(mDataManager.getAnchorCollectAdd(aid)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.onCollectAdded(baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void attachView(AnchorContract.View view) {
        // The base attach comes first so mView is set before the bus subscription can deliver an
        // event; each attach adds one more subscription through addSubscribe.
        super.attachView(view);
        subscribeCollectEvents();
    }

    /**
     * Shows the loading dialog and dismisses it on both paths: in onNext once a payload arrives,
     * and in onError after the base observer has handled the failure.
     */
    public void loadAnchorDetail(int aid) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getAnchorDetail(aid)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<AnchorBean>(mView) {

                    @Override
                    public void onNext(AnchorBean anchorBean) {
                        mView.dismissLoadingDialog();
                        mView.showAnchor(anchorBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                }));
    }

    public void loadAnchorCategories() {
        addSubscribe(mDataManager.getAnchorCateList()
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<DubTypeBean>>(mView) {


                    @Override
                    public void onNext(List<DubTypeBean> dubTypeBeans) {
                        // The second argument passed to showDubTypes is always 0 here.
                        mView.showDubTypes(dubTypeBeans, 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    public void loadAnchorList(String cateId) {
        // Only cateId varies, since the first argument to getAnchorList is always an empty string;
        // the unwrapped list goes straight to showAnchors.
        addSubscribe(mDataManager.getAnchorList("", cateId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<AnchorBean>>(mView) {


                    @Override
                    public void onNext(List<AnchorBean> anchorBeans) {
                        mView.showAnchors(anchorBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    public final void subscribeCollectEvents() {
        // Events are observed on the Android main thread, so the view is refreshed there whichever
        // thread posted the event.
        addSubscribe(RxBus.getInstance().toObservable(CollectListUpdateEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCollectListUpdated));
    }

    /**
     * The event's contents are not read; any CollectListUpdateEvent triggers a full
     * refreshCollectList.
     */
    private void onCollectListUpdated(CollectListUpdateEvent updateEvent) throws Exception {
        mView.refreshCollectList();
    }
}
