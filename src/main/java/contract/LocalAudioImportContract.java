/*
 * Declares the view callbacks for a scanned audio list, one added file and the end of an import,
 * and the presenter requests to scan device audio and to import a single file into a folder given
 * by both its id and its name.
 */
package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/** Importing device audio one file at a time into a chosen folder. */
public interface LocalAudioImportContract {
    interface View extends BaseView {
        void onAudioListLoaded(List<LocalAudioFileBean> list);

        void onAudioFileAdded(LocalAudioFileBean bean);

        void finishImport();
    }

    interface Presenter extends IBasePresenter<View> {
        void scanLocalAudio();

        void importToFolder(Long folderId, String folderName, LocalAudioFileBean bean);
    }
}
