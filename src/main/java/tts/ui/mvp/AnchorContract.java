/*
 * Declares the presenter and view pair for an anchor screen. The presenter adds nothing to
 * IBasePresenter<View>. The view receives ads, anchors (one, a page or a list), dub types with a
 * selected position, an empty state, errors, messages and favourites outcomes.
 */
package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.DubTypeBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface AnchorContract {

    interface Presenter extends IBasePresenter<View> {

    }

    interface View extends BaseView {

        void showAds(List<GetAdBean> data);
        void showAnchor(AnchorBean bean);
        void showAnchorPage(List<AnchorBean> data);
        void showAnchors(List<AnchorBean> data);
        /**
         * The selected position travels in the same call as the dub-type list.
         */
        void showDubTypes(List<DubTypeBean> data, int selectPosition);
        void showEmpty();
        void showError(String msg);
        void showMessage(String msg);

        /** The server's message after an anchor was added to or removed from the favourites. */
        void onCollectAdded(String msg);

        /**
         * Counterpart of onCollectAdded; carries the server's message for a removal.
         */
        void onCollectRemoved(String msg);

        /**
         * Takes no data, unlike the other view callbacks here.
         */
        void refreshCollectList();

    }
}
