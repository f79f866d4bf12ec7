package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LayoutInFoBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/** A screen's layout information, loaded from the backend by its method id. */
public interface LayoutContract {
    interface View extends BaseView {
        void showLayout(LayoutInFoBean bean);

        void showError(int code, String msg);
    }

    interface Presenter extends IBasePresenter<View> {
        /**
         * method is the backend's method id; the answer comes back as showLayout or showError.
         */
        void loadLayout(String method);
    }
}
