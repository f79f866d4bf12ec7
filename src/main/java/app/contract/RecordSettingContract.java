package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Contract of the recording settings screen: the presenter tells the view to show the format or
 * sample rate again after either changed.
 */
public interface RecordSettingContract {
    interface RecordSettingView extends BaseView {
        void updateFormatText();

        void updateSampleRateText();
    }

    interface IRecordSettingPresenter extends IBasePresenter<RecordSettingView> {
    }
}
