package app.contract;

import model.BasePresenter;
import view.BaseView;

/**
 * Result screen contract that reports a finished logout.
 */
public interface ResultContract {

    interface ResultView extends BaseView {
        void showLogoutSuccess();
    }

    interface ResultPresenter extends BasePresenter<ResultView> {
        void onLoadResult();
    }
}
