/*
 * Contract for a share step: the presenter adds nothing to IBasePresenter. The view shows a submit
 * action at a sender view, opens a share target for an activity and a string, and closes or
 * completes the share dialog.
 */
package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface ShareSubmitContract {
    interface Presenter extends IBasePresenter<View2> {
    }

    interface View2 extends BaseView {
        void showSubmit(android.view.View sender);

        void hideShareDialog();

        void showShareTarget(BaseActivity baseActivity, String s);

        void showShareDone();
    }
}
