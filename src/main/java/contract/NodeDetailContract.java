package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;

/** Node detail contract: the presenter fetches a node and hands it, with its local audio, to the view. */
public interface NodeDetailContract {
    interface View extends BaseView {
        void onNodeDetail(NodeDetail detail);
    }

    /**
     * Declares no fetch method; the implementing presenter decides how the node is requested.
     */
    interface Presenter extends IBasePresenter<View> {
    }
}
