/*
 * Declares the switch-order contract: loading switch options, looking up order details, creating
 * orders, making switch orders and fetching user detail. The view receives the GoodList2Bean
 * options, order and user beans, purchase history, unread count and messages, as well as empty and
 * creation-done signals.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.PurchaseHistoryBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface SwitchOrderContract {

    interface SwitchOrderView extends BaseView {
        void showOrderDetail(CallbackGetOrderDetailBean orderDetailBeans);
        void showUnreadCount(int count);
        void showEmptyState();
        void onCreateOrderDone();
        void showGoodsList2(GoodList2Bean listBeans);
        /**
         * The order number comes beside the MakeOrderBean as its own string, mirroring the
         * orderNumber argument of makeOrderOfSwitch.
         */
        void showMakeOrderSwitch(MakeOrderBean bean, String orderNumber);
        void showUserDetail(UserDetailBean bean);
        void showPurchaseHistory(List<PurchaseHistoryBean> data);
        void showMessage(String message);
    }

    interface SwitchOrderPresenter extends IBasePresenter<SwitchOrderView> {
        void loadSwitchOptions();
        void callbackGetOrderDetail(String orderId);
        void createOrder();
        void makeOrderOfSwitch(String template, String orderNumber);
        void userDetail();
    }

}
