package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Contract of cutting a time range out of an audio file.
 */
public interface SplitAudioContract {
    interface View2 extends BaseView {
        void showCutFile();

        void showLoadingDialog(String title, String content, int progress);
    }

    interface Presenter extends IBasePresenter<View2> {
        /**
         * Cuts filePath between startTimeMs and endTimeMs. showLoadingDialog reports progress and
         * showCutFile the end.
         */
        void startCut(String filePath, int startTimeMs, int endTimeMs, String title);
    }
}
