/*
 * Declares the VIP order contract: order creation, detail lookup, refresh, user detail, VIP order
 * making and payment that needs an Activity. The view receives order, goods and user data, unread
 * count and messages, along with empty and creation-done signals.
 */
package app.contract;

import android.app.Activity;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface VipOrderContract {

    interface VipOrderView extends BaseView {
        void showOrderDetail(CallbackGetOrderDetailBean orderDetailBeans);
        void showUnreadCount(int count);
        void showEmptyState();
        void onCreateOrderDone();
        void showMakeOrder(MakeOrderBean bean, String orderNumber);
        void showMessage(String message);
        void showGoodsList(GoodListBean listBeans);
        void showUserDetail(UserDetailBean bean);
    }

    interface VipOrderPresenter extends IBasePresenter<VipOrderView> {
        void createOrder();
        void callbackGetOrderDetail(String orderId);
        void refreshOrder();
        void userDetail();

        /**
         * Takes only a template and an order number, unlike OrderContract's version, which adds a
         * type argument.
         */
        void makeOrderOfVip(String template, String orderNumber);

        /**
         * This is the single presenter method here that takes an Activity, so the caller must
         * supply the Activity the payment runs from.
         */
        void payWithActivity(Activity ac, String orderNumber);
    }
}
