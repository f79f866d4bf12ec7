package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Contract of the recording-format selection screen; the choice is stored by the screen itself.
 */
public interface FormatSelecContract {
    /**
     * Has no methods; it only lets the screen plug into the base presenter.
     */
    interface FormatSelecView extends BaseView {
    }

    interface FormatSelecPresenter extends IBasePresenter<FormatSelecView> {
    }
}
