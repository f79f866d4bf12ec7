/*
 * Declares the main order contract, covering order creation, payment, order and sign detail
 * lookups, behavior reporting, user detail, VIP orders and coupon listing. Every presenter request
 * returns void. The view receives the matching beans and lists, as well as a pay result code,
 * unread count, tips, messages and loading and empty signals.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.AccountBindRelationBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.CouponListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetSignDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.PurchaseHistoryBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface OrderContract {

    interface OrderView extends BaseView {
        void showOrderDetail(CallbackGetOrderDetailBean orderDetailBeans);
        /**
         * Carries a bare int rather than a bean, and the contract defines no code values, so view
         * and presenter must agree on what each number means.
         */
        void showPayResult(int errorCode);
        void showUnreadCount(int count);
        void showSignDetail(CallbackGetSignDetailBean callbackGetSignDetailBean);
        void showPayLoading();
        void showEmptyState();
        void showMakeOrder(MakeOrderBean bean, String orderNumber);
        void showMessage(String message);
        void showTip(String tip);
        void onCreateOrderDone();
        void showGoodsList(GoodListBean listBeans);
        void showPurchaseHistory(List<PurchaseHistoryBean> data);
        void showUserDetail(UserDetailBean bean);
        void showCoupons(List<CouponListBean>beans);
        void showBindRelations(List<AccountBindRelationBean>beans);
    }

    interface OrderPresenter extends IBasePresenter<OrderView> {
        void createOrder();
        void callbackGetOrderDetail(String orderId);
        void refreshOrder();
        /**
         * payType is an untyped int, so the accepted values are fixed only by the implementation
         * and its callers.
         */
        void payOrder(String orderId, int payType);
        void reportUserBehaviorTrace(String orderId);
        void userDetail();

        /**
         * Takes a third type string, unlike VipOrderContract's two-argument makeOrderOfVip, so
         * implementations of the two contracts are not interchangeable.
         */
        void makeOrderOfVip(String template, String orderNumber,String type);
        void couponList();
    }
}
