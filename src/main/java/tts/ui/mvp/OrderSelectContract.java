/*
 * Declares the presenter and view pair for an order-selection screen. Its view methods largely
 * overlap those of OrderDetailContract, but it adds an order list and has no anchor, order number
 * or loading calls.
 */
package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface OrderSelectContract {

    interface OrderSelectPresenter extends IBasePresenter<OrderSelectView> {

        /**
         * The clicked Android View is passed to the presenter.
         */
        void onViewClick(android.view.View v);

    }

    interface OrderSelectView extends BaseView {
        void showPayStatus(String pay_status);
        void showOrderPair(String pay, String createTxt);
        void showVoiceInfo(String voiceName, String voiceSubtitle);
        void showAccount(String key_id, String key_secret);
        void showTxtResult(String result);

        /**
         * showOrders takes the whole list, while showOrder below takes a single order.
         */
        void showOrders(List<TextToVoiceOrderBean> orders);
        void showOrder(TextToVoiceOrderBean order);
        void showCreateTxt(String text);
        void showOrderId(long orderId);

        void reset();

        /**
         * Boxed Boolean, as in OrderDetailContract, so it can be null.
         */
        void showFlag(Boolean bool);
        void showSubmit(android.view.View v);
        void showRange(String start, String end, int anchorId);

    }
}
