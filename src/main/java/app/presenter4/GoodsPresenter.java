/*
 * Asks the data manager for the goods list with the fixed status string "4,5" and hands the
 * unwrapped GoodListBean to the view. The request passes through the two RxResponseUtils
 * transformers, scheduling first and unwrapping second, before the observer sees it.
 */
package app.presenter4;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.BaseObserver;

import app.util.RxResponseUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

import app.contract.GoodsDetailContract;

public class GoodsPresenter extends BasePresenter<GoodsDetailContract.GoodsDetailView> implements GoodsDetailContract.GoodsDetailPresenter {

    @Override
    public void refreshOrder() {
        addSubscribe(mDataManager.goodsList("4,5")
                .compose(RxResponseUtils.singleIoMainTransformer())
                .compose(RxResponseUtils.unwrapResponse())
                .subscribeWith(new BaseObserver<GoodListBean>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's error handling runs first; the stack trace is printed
                        // only after it.
                        super.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(GoodListBean s) {
                        mView.showGoodsList(s);
                    }
                }));
    }

}
