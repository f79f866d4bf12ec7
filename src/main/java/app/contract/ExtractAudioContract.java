package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Contract of extracting the audio track of a video.
 */
public interface ExtractAudioContract {
    interface View extends BaseView {
        void onAudioExtracted();
    }

    /**
     * The name the video preview screen implements.
     */
    interface PathView extends View {
    }

    /**
     * format is the output audio format; completion is reported by onAudioExtracted.
     */
    interface Presenter extends IBasePresenter<View> {
        void extractAudio(String inputPath, String outputPath, String format, String title);
    }
}
