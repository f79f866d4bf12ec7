/*
 * Declares the presenter and view pair for a synthesis screen. The presenter is empty, and the
 * view has one callback.
 */
package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface SynthesisContract {

    interface SynthesisPresenter extends IBasePresenter<SynthesisView> {

    }

    interface SynthesisView extends BaseView {
        /**
         * The anchor, the order bean and a string arrive together in a single call.
         */
        void showSynthesis(AnchorBean anchor, TextToVoiceOrderBean bean, String vt);
    }
}
