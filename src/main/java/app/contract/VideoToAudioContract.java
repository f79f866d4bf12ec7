package app.contract;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Contract of converting a recorded or picked video to audio.
 */
public interface VideoToAudioContract {
    interface VideoToAudioView extends BaseView {
        void showSubmit(View view);

        void startCamera(View view);

        void onVideoConverted(String audioPath);
    }

    interface IVideoToAudioPresenter extends IBasePresenter<VideoToAudioView> {
        void onSubmitClick(View v);
    }
}
