package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Deletion is requested by file id only.
 */
public interface FileDetailContract {
    interface Presenter extends BasePresenter<View> {
        void onFileDeleteRequested(String fileId);
    }

    interface View extends BaseView {
        void showDetailDuration(long duration);

        void showDetailAnchor(android.view.View anchor);

        void showDetailMenu(android.view.View anchor);
    }
}
