/*
 * Contract for a file upload screen. The presenter receives the file once it is ready. The view
 * shows the local file, the STS account, file URL, order id and access info, progress, retry and
 * error states, and the file's audio segments, and at the end it shows the order detail.
 */
package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;

import java.io.File;
import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import model.AudioSegment;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface UploadContract {
    interface Presenter extends IBasePresenter<View2> {
        void onFileReady(File file);
    }

    interface View2 extends BaseView {
        /**
         * Takes visibility as an int together with the file, not as a boolean flag.
         */
        void showLocalFile(int visibility, LocalAudioFileBean file);

        void hideLoading();

        void showUploadSuccess();

        void showStsAccount(GetStsAccountBean stsAccountBean, String s);

        void showFileUrl(String fileUrl);

        void showOrderId(String id);

        void showAccessInfo(String id, String token);

        void showFileName(String fileName);

        void dismissDialog();

        void showEmptyState();

        void showProgress();

        void showUploadRetry();

        void showErrorMessage(String message);
        void showMessage(String msg);

        void showSegments(List<AudioSegment> segments);

        void showVoiceTextOrderDetail(VoiceTextOrderDetailBean data , boolean isShow);

    }
}
