package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/** The base contract alone, for screens that need nothing more. */
public interface EmptyContract {
    interface View extends BaseView {
    }

    /**
     * Adds no methods to IBasePresenter; it exists to bind the empty View.
     */
    interface Presenter extends IBasePresenter<View> {
    }
}
