package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.BgmusicBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.DubTypeBean;

import java.util.List;

/**
 * Background music picker: categories, the music of a category, and downloading the chosen one.
 */
public interface BgmusicContract {

    /**
     * Bound to View2, not to a View type.
     */
    interface Presenter extends IBasePresenter<View2> {
        /** Checks the storage permission, then lets the view submit. */
        void submit(android.view.View view);
    }

    interface View2 extends BaseView {
        void showBgmusicCategories(List<DubTypeBean> categories);

        void showBgmusicList(List<BgmusicBean> list);

        void onBgmusicDownloaded(String path);

        /**
         * Reached through submit once storage permission is checked. The clicked view is passed
         * through unchanged.
         */
        void showSubmit(android.view.View view);

        /** A FinishActyEvent names the screen that is to close. */
        void finishActy(String actyStr);
    }
}
