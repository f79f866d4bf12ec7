package contract.filelist;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;

/** Presenter of the audio file list. */
public interface FileListPresenterApi extends IBasePresenter<FileListViewApi> {
    /**
     * The flag only decides whether a loading dialog shows; the files arrive through
     * showAudioFiles.
     */
    void loadAudioFiles(boolean showLoadingDialog);
}
