/*
 * Pairs a picker of local text files with its presenter. The presenter requests storage permission
 * and loads the files. The view receives the file list or the permission outcome.
 */
package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalTextFileBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Contract of picking a local text file for text-to-speech.
 */
public interface TextToVoiceContract {
    interface View2 extends BaseView {
        void showLocalTextFiles(List<LocalTextFileBean> files);

        void onStoragePermissionGranted();

        void onStoragePermissionDenied();
    }

    interface Presenter extends IBasePresenter<View2> {
        void loadAllLocalTextFiles();

        void requestStoragePermission();
    }
}
