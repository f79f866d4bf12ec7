/*
 * Declares the order list's view and presenter: the view switches between signed-out and signed-in
 * layouts, shows, refreshes or reloads orders and takes status updates as a list, while the
 * presenter loads a page by number, deletes an order by id, and starts and stops polling.
 */
package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/** The transcription order list: paged loading, deletion, status polling, sign-in changes. */
public interface OrderListContract {
    interface OrderListView extends BaseView {
        void showUnloginView();

        void showLoggedInView();

        void showOrderList(List<VoiceTextOrderListBean> orderList);

        void refreshOrderList();

        void reloadOrderList();

        void onOrderStatusUpdated(List<VoiceTextOrderListBean> statusUpdates);
    }

    interface OrderListPresenter extends IBasePresenter<OrderListView> {
        void loadOrders(int pageNum);

        void deleteOrder(String orderId);

        void startPolling();

        void stopPolling();
    }
}
