package ui.contract;

import presenter.BasePresenter;
import view.BaseView;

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
