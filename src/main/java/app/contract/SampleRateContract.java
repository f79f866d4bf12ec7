package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Contract of the sample-rate selection screen; the choice is stored by the screen itself.
 */
public interface SampleRateContract {
    interface SampleRateView extends BaseView {
    }

    interface ISampleRatePresenter extends IBasePresenter<SampleRateView> {
    }
}
