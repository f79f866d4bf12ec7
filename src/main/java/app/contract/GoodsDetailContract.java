/*
 * Ties a goods detail view, which receives a GoodListBean, to a presenter whose single request is
 * refreshOrder.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface GoodsDetailContract {

    interface GoodsDetailView extends BaseView {
        void showGoodsList(GoodListBean listBeans);
    }

    interface GoodsDetailPresenter extends IBasePresenter<GoodsDetailView> {
        void refreshOrder();
    }
}
