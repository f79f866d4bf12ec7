/*
 * Declares the contract between an AI text presenter and its view: the presenter exposes seven
 * request methods, and the view receives results through its callbacks. Creating a task, fetching
 * a task result, paying an order and submitting an operation comment each have a success callback
 * and a failure callback that takes a message string. The usage-info, order-detail and node-detail
 * results have only a success callback, so this interface gives the view no failure signal for
 * those three.
 */
package app.voicetext.view;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * MVP contract for the AI text screen. The presenter binds to View2 through IBasePresenter, and
 * View2 lists every result the presenter can hand back.
 */
public interface AiTextContract {
    interface Presenter extends IBasePresenter<View2> {
        void loadAiTextTaskResult(String dataType, String taskCode);
        void loadAifnUseInfo();
        void createAiTextTask(String orderType, String orderId,String dataType, String contentText);
        void submitOperationComment(String aiOrderId, String operationType);
        void loadNodeDetail(int nodeId);
        void payAiTextOrder(String aiOrderId);
        void loadVoiceTextOrderDetail(String orderType, String orderId, boolean showLoading);
    }

    interface View2 extends BaseView{
        void showCreateAiTextTask(AiTextTaskBean createAiTextTaskBean);

        void showCreateAiTextTaskFail(String msg);

        void showAiTextTaskRet( AiTextTaskRetBean aiTextTaskRetBean);
        void showAiTextTaskRetFail(String msg);

        /**
         * The payment result arrives as a bare int code rather than as a bean.
         */
        void showPayAiTextOrder(int code);
        void showPayAiTextOrderFail(String msg);

        void showAifnUseInfoBean( AifnUseInfoBean aifnUseInfoBean);

        void showVoiceTextOrderDetail(VoiceTextOrderDetailBean voiceTextOrderDetailBean, boolean q);
        void onNodeDetail(NodeDetail nodeDetail);
        void showOperationComment( String msg);
        void showOperationCommentFail( String msg);
    }
}
