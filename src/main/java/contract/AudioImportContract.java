package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Importing audio into the library: one file copied into app storage (View, Presenter), or device
 * audio scanned, picked and copied as a batch (AudioImportView, AudioImportPresenter).
 */
public interface AudioImportContract {
    interface View extends BaseView {
        void onImportSuccess();
    }

    interface Presenter extends IBasePresenter<View> {
        /**
         * folderId is a boxed Long, so callers may pass null.
         */
        void importFile(Long folderId, String folderName, String originPath);
    }

    interface AudioImportView extends BaseView {
        void showAudioFiles(List<LocalAudioFileBean> list);

        /**
         * Gives both the list position and the path of the removed file.
         */
        void onSelectedFileRemoved(int position, String path);

        void onFileSelectChanged(LocalAudioFileBean bean);

        void onImportFinished();
    }

    /**
     * A separate presenter type for the batch side, bound to AudioImportView and not to View.
     */
    interface AudioImportPresenter extends IBasePresenter<AudioImportView> {
        void scanLocalAudio();

        void importLocalFiles(List<LocalAudioFileBean> files, Long folderId, String folderName);
    }
}
