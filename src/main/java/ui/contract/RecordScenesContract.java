package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Contract between the scene recording screens and RecordScenesPresenter: denoising progress and
 * its result (the denoised file, or the original one when denoising failed).
 */
public interface RecordScenesContract {
    interface Presenter extends IBasePresenter<View> {
    }

    /**
     * Either path callback ends denoising. Which one fires tells the view whether it got the
     * denoised file or the original.
     */
    interface View extends BaseView {
        void showProgress(int progress);

        void showDenoisingFileFile(String path);

        void showDenoisingFileFileRrr(String path);
    }
}
