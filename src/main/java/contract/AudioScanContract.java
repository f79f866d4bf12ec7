package contract;

/** Scanning device audio and importing picked files: the import contract's batch side. */
public interface AudioScanContract {
    /**
     * Adds nothing, so a scan screen implements exactly the import batch view's calls.
     */
    interface AudioScanView extends AudioImportContract.AudioImportView {
    }

    interface AudioScanPresenter extends cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter<AudioScanView> {
        void scanLocalAudio();

        void importLocalFiles(java.util.List<cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean> files, Long folderId, String folderName);
    }
}
