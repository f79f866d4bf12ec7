/*
 * Loads copywriting data for a view: the category list, the entries of one category, and the
 * detail of a single entry. Each method shows a loading dialog, runs the data manager request
 * through the scheduler helper and handleResult, and dismisses the dialog in both the success and
 * error callbacks, passing the result on success to the matching view method.
 */
package app.tts;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CopyWritingBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.DubTypeBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import tts.ui.mvp.CopyWritingContract;
import app.util.RxResponseUtils;

public class CopyWritingPresenter extends BasePresenter<CopyWritingContract.View> implements CopyWritingContract.Presenter {
    public void loadCopywritingCategories() {
        mView.showLoadingDialog();
        // Categories come back as DubTypeBean, the same type the anchor and background-music
        // presenters use for their category lists.
        addSubscribe(mDataManager.getCopywritingCateList()
                .compose(RxResponseUtils.rxSchedulerHelper())
                .compose(RxResponseUtils.handleResult())//返回 实体
                .subscribeWith(new BaseObserver<List<DubTypeBean>>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //这里关闭加载中，
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(List<DubTypeBean> list) {
                        mView.dismissLoadingDialog();
                        mView.showDubTypes(list);
                    }
                })
        );
    }

    /**
     * The share flag is not sent with the request; it is passed unchanged to showCopyWriting
     * together with the loaded entry.
     */
    public void loadCopywritingDetail(String id, boolean share) {
        mView.showLoadingDialog();
        addSubscribe(mDataManager.getCopywritingDetail(id)
                .compose(RxResponseUtils.rxSchedulerHelper())
                .compose(RxResponseUtils.handleResult())//返回 实体
                .subscribeWith(new BaseObserver<CopyWritingBean>(mView) {
                    @Override
                    public void onNext(CopyWritingBean list) {
                        mView.dismissLoadingDialog();
                        mView.showCopyWriting(list, share);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                })
        );
    }

    public void loadCopywritingList(String cate_id) {
        mView.showLoadingDialog();
        // cate_id is passed straight through without checks; an empty or unknown id is handled
        // only by what the request returns or by onError.
        addSubscribe(mDataManager.getCopywritingList(cate_id)
                .compose(RxResponseUtils.rxSchedulerHelper())
                .compose(RxResponseUtils.handleResult())//返回 实体
                .subscribeWith(new BaseObserver<List<CopyWritingBean>>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(List<CopyWritingBean> bean) {
                        mView.dismissLoadingDialog();
                        mView.showCopyWritingList(bean);
                    }
                })
        );
    }
}
