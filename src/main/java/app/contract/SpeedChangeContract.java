package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Contract of the speed-change tool.
 */
public interface SpeedChangeContract {
    interface View extends BaseView {
        void finishAndGoHome();

        void setupVisualizer();

        void onEmptyCallback();
    }

    interface Presenter extends IBasePresenter<View> {
        void changeSpeed(String percent, String title, String inputPath, String outputPath);

        void onRecordClick();
    }
}
