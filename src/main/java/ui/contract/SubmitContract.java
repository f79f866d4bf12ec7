package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * The presenter adds no methods beyond BasePresenter.
 */
public interface SubmitContract {
    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
        void showSubmit(android.view.View sender);

        void showSubmitResult();
    }
}
