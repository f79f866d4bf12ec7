/*
 * Contract for per-file actions: the presenter renames a file given its id and new name, and the
 * view shows title and duration and opens an action sheet or popup at an anchor view.
 */
package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface FileActionContract {
    interface Presenter extends IBasePresenter<View2> {
        void onRenameRequested(String fileId, String fileName);
    }

    interface View2 extends BaseView {
        void showFileTitle(String title);

        void showDuration(long duration);

        void showActionSheet(android.view.View anchor);

        void showPopupAnchor(android.view.View anchor);
    }
}
