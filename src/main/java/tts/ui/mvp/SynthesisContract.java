package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;

import model.BasePresenter;
import view.BaseView;

public interface SynthesisContract {

    interface SynthesisPresenter extends BasePresenter<SynthesisView> {

    }

    interface SynthesisView extends BaseView {
        /**
         * Receives the anchor, the order bean and vt together in one call.
         */
        void showSynthesis(AnchorBean anchor, TextToVoiceOrderBean bean, String vt);
    }
}
