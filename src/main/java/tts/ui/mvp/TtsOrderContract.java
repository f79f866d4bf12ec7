package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface TtsOrderContract {

    interface TtsOrderPresenter extends IBasePresenter<TtsOrderView> {

    }

    interface TtsOrderView extends BaseView {

        /**
         * The presenter declares nothing beyond IBasePresenter; the view shows an order id, an
         * order list and a created state.
         */
        void showOrderId(String orderId);
        void showOrders(List<TextToVoiceOrderBean> data);
        void showCreated();
        void showSubmit(android.view.View rv);

    }
}
