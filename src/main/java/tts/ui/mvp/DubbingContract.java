/*
 * Declares the presenter and view pair for a dubbing screen. The presenter is empty, and the view
 * shows anchors, dub types, errors, messages and an empty state.
 */
package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.DubTypeBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface DubbingContract {

    interface DubbingPresenter extends IBasePresenter<DubbingView> {

    }

    interface DubbingView extends BaseView {

        void showAnchor(AnchorBean bean);

        /**
         * The selected position is passed in the same call as the list, as in AnchorContract.
         */
        void showDubTypes(List<DubTypeBean> data, int selectPosition);

        void showError(String msg);

        void showMessage(String msg);

        void showEmpty();

        void showAnchors(List<AnchorBean> data);
    }

}
