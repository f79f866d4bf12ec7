/*
 * Declares the presenter and view pair for a local-audio screen. The presenter adds nothing, and
 * the view receives a list of LocalAudioFileBean entries.
 */
package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface LocalAudioContract {

    interface LocalAudioPresenter extends IBasePresenter<LocalAudioView> {

    }

    interface LocalAudioView extends BaseView {
        void showLocalAudios(List<LocalAudioFileBean> data);
    }
}
