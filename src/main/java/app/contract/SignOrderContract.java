/*
 * Declares a signing-order contract with two payment paths, one by order id and one by sign id.
 * Each view callback receives its detail bean together with an int code, so success and failure
 * both go through the same method.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetSignDetailBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface SignOrderContract {

    interface SignOrderView extends BaseView {
        void showSignDetailResult(CallbackGetSignDetailBean callbackGetSignDetailBean,int code);
        void showOrderDetailResult(CallbackGetOrderDetailBean orderDetailBeans,int code);
    }

    interface SignOrderPresenter extends IBasePresenter<SignOrderView> {
        void payOrder(String orderId, int payType);
        void paySignOrder(String signId, int payType);

    }
}
