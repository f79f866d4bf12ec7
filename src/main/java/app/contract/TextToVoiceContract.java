package app.contract;

import androidx.fragment.app.FragmentActivity;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LayoutInFoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.PickVideoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/** Video to text: pick or download a video, extract its sound, and store it as a recording. */
public interface TextToVoiceContract {
    interface View extends BaseView {
        FragmentActivity getViewContext();

        void showSubmit(android.view.View view);

        void showDownloadAudioTmp(String path);

        void showLayout(LayoutInFoBean bean);

        void showError(int code, String msg);

        void showVideoPick(PickVideoBean bean);

        void showPickError(int code, String msg);

        void showAudioExtracted(String path);
    }

    interface Presenter extends IBasePresenter<View> {
        void onSubmitClick(android.view.View view);

        void downloadAudioTemp(String key, String audioName);

        void loadLayout(String functionId);

        void pickVideo(String videoPath);

        void pickVideoNoLogin(String videoPath);

        void extractAudioFromVideo(String videoPath);

        AudioFileBean saveAudioFileRecord(String filePath, int source);
    }
}
