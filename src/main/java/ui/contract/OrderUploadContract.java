/*
 * Contract for uploading a local audio file as an order. The presenter only starts or cancels the
 * upload. The view is taken through file selection, path and size, credential and upload id
 * delivery, progress, retry, success, failure and cancellation, and is finally shown the resulting
 * order detail.
 */
package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;

import java.io.File;
import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface OrderUploadContract {
    interface Presenter extends IBasePresenter<View2> {
        void onUploadStart();

        void onUploadCancel();
    }

    interface View2 extends BaseView {
        void showFileSelected(File file);

        void showUploadPath(String path);

        void showUploadStart();

        void showUploadRetry();

        void showUploadResult(int code, String result);

        void showUploadCount(int count);

        void showUploadPending();

        void showUploadSize(long size);

        void showUploadDone();

        void showUploadFinished();

        void showUploadFailed();

        void showUploadCancelled();

        /**
         * Passes the view an access key id and secret as plain strings, whereas showStsCredential
         * passes the whole GetStsAccountBean with an oss_id.
         */
        void showCredentials(String accessKeyId, String accessKeySecret);

        void showUploadId(String uploadId);

        void showOrderCode(String orderCode);

        void showUploadEmpty();

        void showLocalFiles(List<LocalAudioFileBean> localFileLists);

        void hideLocalFiles();

        void showLocalFile(LocalAudioFileBean localAudioFileBean);

        void hideUploadProgress();

        void showStsCredential(GetStsAccountBean getStsAccountBean, String oss_id);

        void showVoiceTextOrderDetail(VoiceTextOrderDetailBean data, boolean isShow);
        /**
         * Permission results and the new order id come in as on-prefixed callbacks, unlike the
         * show and hide calls above.
         */
        void onPermissionGranted();
        void onPermissionDenied();
        void onVoiceTextOrderAdded(String voiceTextOrderId);
    }

}
