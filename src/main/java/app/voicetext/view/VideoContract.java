/*
 * Declares a video processing screen's contract: the presenter adds nothing, and the view shows
 * titled progress, success, a save result as a boxed Boolean that may be null, and progress
 * dismissal.
 */
package app.voicetext.view;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface VideoContract {
    interface Presenter extends IBasePresenter<VideoContractView> {
    }

    interface VideoContractView extends BaseView{
        void showProgress(String title, String content, int progress);
        void showProcessSuccess();
        void showSaveFile( Boolean aBoolean);
        void dismissProgress();
    }
}
