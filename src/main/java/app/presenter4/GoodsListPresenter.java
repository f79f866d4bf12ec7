/*
 * Searches goods by name and hands the result to the search view, keeping a loading dialog open
 * while the request runs.
 */
package app.presenter4;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.contract.GoodsSearchContract;

import app.util.RxResponseUtils;

public class GoodsListPresenter extends BasePresenter<GoodsSearchContract.GoodsSearchView> implements GoodsSearchContract.GoodsSearchPresenter{


    @Override
    public void goodsList(String goodsname) {
        // The dialog opens before subscribing and is closed in both onNext and onError, so a
        // finished request clears it whether it succeeds or fails.
        mView.showLoadingDialog();
        addSubscribe(mDataManager.goodsList(goodsname)
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GoodListBean>(mView) {
                    @Override
                    public void onNext(GoodListBean resume) {
                        mView.dismissLoadingDialog();
                        mView.showGoodsList(resume);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // BaseObserver's own error handling runs first, then the dialog is closed.
                        super.onError(throwable);
                        mView.dismissLoadingDialog();
                    }
                }));
    }
}
