/*
 * Declares a second AI text contract whose presenter and view methods match AiTextContract one for
 * one. Java interfaces are nominal, so a class implementing AiTextContract.View2 does not satisfy
 * this AiTextView, and a presenter bound here cannot be attached to that view type. If both
 * contracts are to stay in step, any change to one contract's methods has to be copied to the
 * other by hand.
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
 * Same callback set as AiTextContract, except that the view type is named AiTextView. The
 * presenter is bound to it through IBasePresenter.
 */
public interface AiTextContract3 {
    interface Presenter extends IBasePresenter<AiTextView> {
        void loadAiTextTaskResult(String dataType, String taskCode);
        void loadAifnUseInfo();
        void createAiTextTask(String orderType, String orderId,String dataType, String contentText);
        void submitOperationComment(String aiOrderId, String operationType);
        void loadNodeDetail(int nodeId);
        void payAiTextOrder(String aiOrderId);
        void loadVoiceTextOrderDetail(String orderType, String orderId, boolean showLoading);
    }

    /**
     * Four request outcomes have paired success and failure callbacks, while usage info, order
     * detail and node detail have success callbacks only.
     */
    interface AiTextView extends BaseView{
        void showCreateAiTextTask(AiTextTaskBean createAiTextTaskBean);

        void showCreateAiTextTaskFail(String msg);

        void showAiTextTaskRet( AiTextTaskRetBean aiTextTaskRetBean);
        void showAiTextTaskRetFail(String msg);

        void showPayAiTextOrder(int code);
        void showPayAiTextOrderFail(String msg);

        void showAifnUseInfoBean( AifnUseInfoBean aifnUseInfoBean);

        void showVoiceTextOrderDetail(VoiceTextOrderDetailBean voiceTextOrderDetailBean, boolean q);
        void onNodeDetail(NodeDetail nodeDetail);
        void showOperationComment( String msg);
        void showOperationCommentFail( String msg);
    }
}
