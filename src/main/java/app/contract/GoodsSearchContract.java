package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;

import model.BasePresenter;
import view.BaseView;

/**
 * Goods search contract that loads goods filtered by the free-use flag.
 */
public interface GoodsSearchContract {

    interface GoodsSearchView extends BaseView {
        void showGoodsList(GoodListBean listBeans);

    }

    interface GoodsSearchPresenter extends BasePresenter<GoodsSearchView> {
        void goodsList(String freeUseOrNot);

    }
}
