/*
 * Loads the voice-mix home screen's data from mDataManager: ads, anchors, dub types, creations,
 * the copywriting list and one copywriting item's detail. Each load runs the request through
 * singleIoMainTransformer and unwrapResponse, registers it with addSubscribe, and hands the
 * unwrapped data to the matching VoiceMixView method. Errors are left to BaseObserver's own
 * handling. The loads share no state with each other, and only the detail load shows and hides a
 * loading dialog.
 */
package app.tts;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CopyWritingBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CreationPageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.DubTypeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import java.util.List;

import tts.ui.mvp.VoiceMixContract;

public class HomeDataPresenter extends BasePresenter<VoiceMixContract.VoiceMixView> implements VoiceMixContract.VoiceMixPresenter {

    @Override
    public void attachView(VoiceMixContract.VoiceMixView view) {
        super.attachView(view);
        // Runs after super.attachView, so mView is set before initView.
        initView();
    }

    public final void initView() {

    }

    /**
     * 广告位
     */
    @Override
    public void loadAds() {
        // The arguments are passed to the data layer unchanged. Unlike the other loads, this
        // observer is built with null instead of mView.
        addSubscribe(mDataManager.getAd("5")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<GetAdBean>>(null) {
                    @Override
                    public void onNext(List<GetAdBean> data) {
                        // The list is passed on exactly as unwrapResponse delivers it.
                        mView.showAds(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void loadAnchors() {
        // The fixed arguments are passed through as they are; the view gets the whole unwrapped
        // list.
        addSubscribe(mDataManager.getAnchorList("1", "")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<AnchorBean>>(mView) {
                    @Override
                    public void onNext(List<AnchorBean> data) {
                        mView.showAnchors(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void loadDubTypes() {
        // The category argument is passed to getAnchorCateList unchanged.
        addSubscribe(mDataManager.getAnchorCateList(2)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<DubTypeBean>>(mView) {
                    @Override
                    public void onNext(List<DubTypeBean> dubTypeBeans) {
                        mView.showDubTypes(dubTypeBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void loadCreationList() {
        // All six arguments are fixed here, so every call asks for the same slice of the creation
        // list.
        addSubscribe(mDataManager.getCreationList(1, 100, "", "", "", "1")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<CreationPageBean>(mView) {
                    @Override
                    public void onNext(CreationPageBean textToVoiceOrderPageBean) {
                        // Only the page's data list reaches the view, not the page wrapper itself.
                        mView.showCreations(textToVoiceOrderPageBean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void loadCopywritingList() {
        // The fixed arguments are passed through; the result is forwarded unchanged.
        addSubscribe(mDataManager.getCopywritingList("", "1")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<List<CopyWritingBean>>(mView) {
                    @Override
                    public void onNext(List<CopyWritingBean> copyWritingBeans) {
                        mView.showCopyWritingList(copyWritingBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void loadCopywritingDetail(String copywritingId, boolean isShowSelected) {
        // The dialog is closed in both onNext and onError, so it does not stay open after a failed
        // request.
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getCopywritingDetail(copywritingId)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<CopyWritingBean>(mView) {
                    @Override
                    public void onNext(CopyWritingBean copyWritingBean) {
                        mView.dismissLoadingDialog();
                        // isShowSelected is not used here; it is only passed back to the view
                        // along with the item.
                        mView.showCopyWriting(copyWritingBean, isShowSelected);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs first, then the dialog is closed.
                        mView.dismissLoadingDialog();
                    }
                }));
    }

}
