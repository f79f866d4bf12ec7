/*
 * Declares the goods page contract, whose view covers loading, empty, no-network, error and retry
 * states as well as items, update info and order completion.
 */
package app.contract;

import androidx.fragment.app.FragmentActivity;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface GoodsContract {

    interface GoodsView extends BaseView {
        void showGoodsPage();
        void showGoodsItem(String title, GoodListBean data);
        void showEmptyGoods();
        void showLoadingDialog();
        void onCreateOrderDone();
        void hideGoodsLoading();
        void showNoNetwork();
        void showNetError();
        void showRetry();
        void showSoftUpdate(SoftUpdateBean updateBeans);
        void updateCommonList();

        /**
         * Narrows the base view's getViewContext return type to FragmentActivity, so presenters
         * can use fragment-activity APIs on the result without a cast.
         */
        @Override
        FragmentActivity getViewContext();
    }

    interface GoodsPresenter extends IBasePresenter<GoodsView> {
        void loadGoodsPage();
        void goodsList(String freeUseOrNot);
        void checkUpdate();
        void softUpdate();
    }

}
