/*
 * Pairs a result view, whose only signal is showLogoutSuccess, with a presenter exposing
 * onLoadResult.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface ResultContract {

    interface ResultView extends BaseView {
        void showLogoutSuccess();
    }

    interface ResultPresenter extends IBasePresenter<ResultView> {
        void onLoadResult();
    }
}
