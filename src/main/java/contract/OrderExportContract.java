/*
 * Declares the order text screen's view callbacks and the presenter requests behind them: loading
 * an order's detail by order and user id, saving edited content for an order, and writing a title
 * with the order's text out as a plain-text or Word file, with onExportSuccess taking a file path.
 */
package contract;


import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/** Order result contract: show and edit a transcription order's text, and export it as TXT or Word. */
public interface OrderExportContract {
    interface View extends BaseView {
        void onExportSuccess(String path);

        void showSubmit(android.view.View v);

        void showVoiceTextOrderDetail(VoiceTextOrderDetailBean bean);

        void showVoiceTextOrderEdit();
    }

    interface Presenter extends IBasePresenter<View> {
        void exportTxt(String title, String orderStr);

        void exportDocx(String title, String orderStr);

        void voiceTextOrderDetail(String orderId, String userId);

        void voiceTextOrderEdit(String orderId, String content);
    }
}
