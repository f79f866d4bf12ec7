/*
 * Contract for a file detail screen: the presenter handles delete requests by file id, and the
 * view shows the duration and anchors a menu to a given view.
 */
package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface FileDetailContract {
    interface Presenter extends IBasePresenter<View2> {
        void onFileDeleteRequested(String fileId);
    }

    interface View2 extends BaseView {
        void showDetailDuration(long duration);

        void showDetailAnchor(android.view.View anchor);

        void showDetailMenu(android.view.View anchor);
    }
}
