package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Contract of extracting the audio of a video into the file library.
 */
public interface AudioExtractContract {
    interface View extends BaseView {
        /**
         * Carries no path. The view learns only that the audio is now in the library.
         */
        void onExtractAudioSuccess();
    }

    interface Presenter extends IBasePresenter<View> {
        void extractAudioFromVideo(String videoFilePath, String audioFormat, String originalFileName);
    }
}
