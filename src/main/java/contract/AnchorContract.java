package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.DubTypeBean;

import java.util.List;

/**
 * Anchor (voice) picker: categories, the anchors of a category, search, detail and favourites.
 */
public interface AnchorContract {

    /**
     * The presenter is bound to View2, not to a View type.
     */
    interface Presenter extends IBasePresenter<View2> {
    }

    interface View2 extends BaseView {
        void showAds(List<GetAdBean> ads);

        /**
         * The categories come with the position to show as selected.
         */
        void showCategories(List<DubTypeBean> categories, int selectPosition);

        void showAnchorList(List<AnchorBean> anchors);

        void showSearchResult(List<AnchorBean> anchors);

        void showAnchorDetail(AnchorBean anchor);

        /** The server's message after an anchor was added to or removed from the favourites. */
        void onCollectAdded(String msg);

        /**
         * Like onCollectAdded, this carries the server's message, here after a removal.
         */
        void onCollectRemoved(String msg);

        void refreshCollectList();
    }
}
