/*
 * Declares the two sides of the device audio import screen. The View receives scan results either
 * one by one (onAudioFileFound) or as a whole list. It also gets permission outcomes, import,
 * upload and order steps, and a separate success callback for each file tool. The Presenter
 * declares just two calls of its own, the scan and the permission request.
 */
package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;

import java.io.File;
import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Contract of importing device audio: scanning, importing into the library, the tools run on a
 * picked file (format, reverse, accompaniment, denoise, extract) and submitting it as an order.
 */
public interface AudioImportContract {
    interface View extends BaseView {
        void showAudioFiles(List<LocalAudioFileBean> list);

        /**
         * Progress comes with a message, so the view can show both while the scan runs.
         */
        void updateScanProgress(int progress, String msg);

        void onScanFinished();

        void onAudioFileFound(LocalAudioFileBean localAudioFileBean);

        void onPermissionGranted();

        void onPermissionDenied();

        void onFileSelected(File file);

        /**
         * Reports the folder the import went into, as a boxed Long.
         */
        void onImportSuccess(Long folderId);

        void showImpotFile(Long audioId);

        /**
         * Pairs the STS account with the path of the file it was fetched for.
         */
        void onStsAccountReceived(GetStsAccountBean stsAccountBean, String filePath);

        void onUploadSuccess(String filePath, String cloudUrl);

        void onVoiceCloudAdded(String voiceId);

        void onVoiceTextOrderAdded(String textOrderId);

        /**
         * isOrderAdd separates the detail shown after adding an order from any other fetch of it.
         */
        void showVoiceTextOrderDetail(VoiceTextOrderDetailBean detail, boolean isOrderAdd);

        void onConvertFinished();

        void onFormatConvertSuccess();

        void onReverseSuccess();

        void onAccompanimentSuccess();

        void onDenoiseSuccess();

        void onAudioExtracted(String path);

        void showLoading(String msg);

        void hideLoading();

        void selectTab(int index);

        void finishPage();
    }

    interface Presenter extends IBasePresenter<View> {
        void loadAllAudioFiles();

        void requestStoragePermission();
    }
}
