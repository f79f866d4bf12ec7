/*
 * Declares a third AI text contract whose presenter adds nothing to IBasePresenter, unlike the
 * presenters of AiTextContract and AiTextContract3. Its AiTextView repeats their callbacks and
 * adds showAiView. View extends AiTextView without additions, so an implementation of View is
 * accepted wherever an AiTextView is expected.
 */
package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface AiTextContract2 {
    interface Presenter extends IBasePresenter<AiTextView> {
    }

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
        /**
         * This is the one callback that the other AI text views do not declare.
         */
        void showAiView();
    }

    /** The AI screen's own view: the same callbacks. */
    interface View extends AiTextView {
    }
}
