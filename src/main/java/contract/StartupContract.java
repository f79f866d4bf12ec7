/*
 * Binds the startup screen's view to its presenter through the base contract, adding no methods of
 * its own.
 */
package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/** Startup screen contract. */
public interface StartupContract {
    interface View extends BaseView {
    }

    interface Presenter extends IBasePresenter<View> {
    }
}
