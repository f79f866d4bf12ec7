package app.voicetext.view;

import model.BasePresenter;
import view.BaseView;

/**
 * View callbacks for saving video output, with the presenter bound to VideoContractView.
 */
public interface VideoContract {
    interface Presenter extends BasePresenter<VideoContractView> {
    }

    interface VideoContractView extends BaseView{
        void showSaveResult( String s, String ret, int accessKey);
        void showSaved();
        void showSaveFile( Boolean aBoolean);
        void showSaving();
    }
}
