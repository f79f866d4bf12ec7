/*
 * Declares a denoising screen's contract: the presenter adds nothing to IBasePresenter, and the
 * view takes an int progress plus two callbacks that carry a URL string.
 */
package app.voicetext.view;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface DenoisingContract {
    interface Presenter extends IBasePresenter<View2> {
    }

    interface View2 extends BaseView{
        void showDenoisingFileFileRrr(String outUrl);
        void showProgress(int progress);
        void showDenoisingFileFile(String denoisingUrl);
    }
}
