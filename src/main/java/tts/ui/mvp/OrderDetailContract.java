/*
 * Declares the presenter and view pair for an order-detail screen. Clicks go to the presenter as
 * Android Views. The view receives pay status, voice info, account keys, text results, the order
 * with its anchor and ids, playback detail, a flag and a range, and can reset or hide loading.
 */
package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface OrderDetailContract {

    interface OrderDetailPresenter extends IBasePresenter<OrderDetailView> {

        /**
         * The clicked Android View is passed to the presenter.
         */
        void onViewClick(android.view.View v);

    }

    interface OrderDetailView extends BaseView {
        void showPayStatus(String pay_status);

        void showOrderPair(String pay, String createTxt);
        void showVoiceInfo(String voiceName, String voiceSubtitle);
        /**
         * The key id and key secret are passed as two separate plain strings.
         */
        void showAccount(String key_id, String key_secret);
        void showTxtResult(String result);

        void showAnchor(AnchorBean anchor);
        void showOrder(TextToVoiceOrderBean order);
        void showCreateTxt(String text);
        void showOrderNo(String orderNo);
        void showOrderId(long orderId);

        void hideLoading();
        /**
         * The boolean is passed in the same call as the detail bean.
         */
        void showVoiceTextOrderDetail(VoiceTextOrderDetailBean bean, boolean isPlayAfterSet);
        /**
         * Takes a boxed Boolean, so callers may pass null.
         */
        void showFlag(Boolean bool);

        /**
         * The start and end are strings, and the anchor id is an int.
         */
        void showRange(String start, String end, int anchorId);
        void reset();
        void showSubmit(android.view.View v);

    }
}
