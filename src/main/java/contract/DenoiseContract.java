package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/** Noise reduction contract: the presenter writes a denoised copy of an audio file. */
public interface DenoiseContract {
    interface View extends BaseView {
        void onDenoiseComplete();
    }

    interface Presenter extends IBasePresenter<View> {
        /**
         * originalName and the folder fields describe the new copy; the view hears back through
         * onDenoiseComplete.
         */
        void denoiseAudio(String inputPath, String originalName, Long folderId, String folderName);
    }
}
