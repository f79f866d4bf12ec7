/*
 * Contract for a paged order list: the presenter loads, filters by keyword, refreshes and changes
 * pages. The view replaces the list with showOrders or extends it with showOrdersAppended, and has
 * separate loading, error, empty and hidden states.
 */
package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface OrderListContract {
    interface Presenter extends IBasePresenter<View2> {
        void onOrdersLoad();

        void onOrderFilter(String keyword);

        void onPageChanged(int position);

        void onOrderRefresh();
    }

    interface View2 extends BaseView {
        void showOrders(List<VoiceTextOrderListBean> voiceTextOrderListBean);

        void showOrderLoading();

        void hideOrderLoading();

        void showOrderError();

        void hideOrderList();

        void showOrderEmpty();

        void showOrdersAppended(List<VoiceTextOrderListBean> voiceTextOrderListBeen);
    }
}
