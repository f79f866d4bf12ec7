package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import java.util.List;

import model.BasePresenter;
import view.BaseView;

public interface LocalAudioContract {

    interface LocalAudioPresenter extends BasePresenter<LocalAudioView> {

    }

    /**
     * The view only receives the list of local audio files.
     */
    interface LocalAudioView extends BaseView {
        void showLocalAudios(List<LocalAudioFileBean> data);
    }
}
