/*
 * Contract between the audio file list screen and its presenter. The presenter's only call loads
 * the files, with or without a loading indicator, and the result arrives in showAudioList. The
 * other view callbacks report share links, saves, imports, extracted files and folder changes, and
 * ask the list to refresh or reload.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Contract of the audio file list: loading, sharing, extracting and saving files, and the folder
 * and list events that refresh it.
 */
public interface AudioFileContract {
    interface View extends BaseView {
        void showAudioList(List<AudioFileBean> audioFileBeans);

        void showVoiceShareUrl(String title, GetVoiceShareUrlBean shareUrlBean);

        void showShareUrl(AudioShareUrlBean audioShareUrlBean);

        /**
         * This takes a platform view, written with its full name because the nested interface is
         * itself called View.
         */
        void showSubmit(android.view.View view);

        void showSaveFile(boolean saved);

        /**
         * A folder change carries both the folder's long id and its name, so the screen can update
         * its heading without looking the folder up.
         */
        void updateFolder(long folderId, String folderName);

        void refreshFileList(int type);

        void removeAd();

        void reloadList(boolean refreshFolder);

        void showRealTimeDetail(long id, boolean showMaxHit, boolean showSubmit);

        void showImportDone();

        void showExtractedFile(BaseActivity activity, String path);

        void refreshAudioList();
    }

    interface Presenter extends IBasePresenter<View> {
        void loadAudioFiles(boolean showLoading);
    }
}
