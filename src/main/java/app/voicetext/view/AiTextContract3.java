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
    }

    /**
     * Success and Fail callbacks come in pairs, and the Fail side receives only a message string,
     * never the bean.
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
