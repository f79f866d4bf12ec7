/*
 * Declares the presenter and view pair for an order screen. The presenter is empty. The view shows
 * the order, its anchor, its number and id, and a pay/create-text pair, and can hide a loading
 * state.
 */
package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface OrderContract {

    interface OrderPresenter extends IBasePresenter<OrderView> {

    }

    interface OrderView extends BaseView {

        void showOrderPair(String pay, String createTxt);
        void showAnchor(AnchorBean anchor);
        void showOrder(TextToVoiceOrderBean order);
        void showOrderNo(String orderNo);
        /**
         * The order id is a long here, whereas TtsOrderContract passes it as a String.
         */
        void showOrderId(long orderId);
        void hideLoading();
    }
}
