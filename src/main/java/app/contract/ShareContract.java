package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Share contract of the in-app web page: the presenter collects the share reward and shows the
 * share button on the view.
 */
public interface ShareContract {
    interface View extends BaseView {
        void showBtnShare();
    }

    interface Presenter extends IBasePresenter<View> {
        void acceptReward(int id);

        void onShareClick();
    }
}
