/*
 * Ties a goods search view, which receives a GoodListBean, to a presenter whose goodsList takes
 * the freeUseOrNot string.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface GoodsSearchContract {

    interface GoodsSearchView extends BaseView {
        void showGoodsList(GoodListBean listBeans);

    }

    interface GoodsSearchPresenter extends IBasePresenter<GoodsSearchView> {
        void goodsList(String freeUseOrNot);

    }
}
