package app.voicetext.view;

import model.BasePresenter;
import view.BaseView;

public interface DenoisingContract {
    interface Presenter extends BasePresenter<View2> {
    }

    /**
     * Progress arrives as an int, and file locations arrive as strings.
     */
    interface View2 extends BaseView{
        void showDenoisingFileFileRrr(String outUrl);
        void showProgress(int progress);
        void showDenoisingFileFile(String denoisingUrl);
    }
}
