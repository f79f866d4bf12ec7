package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Order list contract; TextToVoiceOrderContract is its presenter and TextToVoiceOrderView its
 * view.
 */
public interface OrderListContract {

    interface TextToVoiceOrderContract extends IBasePresenter<TextToVoiceOrderView> {

    }

    interface TextToVoiceOrderView extends BaseView {

        void showOrderTitle(String titles);
        void showOrderPair(String pay, String createTxt);
        void showOrders(List<TextToVoiceOrderBean> orders);
        void showOrderNo(String orderNo);
        void showOrderId(long orderId);
        void hideLoading();

        void showSubmit(android.view.View v);

        /** An order was renamed: its content (audio path) and the new title. */
        void onOrderTitleUpdated(String content, String title);

        void showShareUrl(String url);

        /** The order's audio was imported into the audio list: the folder or the new audio file id. */
        void onImportSuccess(long id);

        void onAudioExported(String path);

        /** An order was edited elsewhere; the list is out of date. */
        void onOrderEditEvent();

    }
}
