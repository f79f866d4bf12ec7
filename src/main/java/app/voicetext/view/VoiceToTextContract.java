/*
 * Declares the contract for submitting local audio for transcription. It shares
 * VoiceCloudContract's two-step upload, where showStsAccount carries the account and file path
 * that uploadWithStsAccount takes. It also shares order creation, cloud registration,
 * qualification checks and clearSubscriptions. On top of these it adds language loading, task
 * progress updates and cancellation, each with a matching percent or cancel-result callback.
 */
package app.voicetext.view;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface VoiceToTextContract {
    interface Presenter extends IBasePresenter<View2> {
        void loadSupportLanguage(String version);
        void getStsAccount(String token);
        void uploadWithStsAccount(GetStsAccountBean stsAccount, String filePath);
        void updateTaskProgress(String taskId, int progress);
        void voiceTextOrderAdd(String params);
        void voiceCloudAdd(String params, String url, String name, String extras, String duration, String size, String type, String fileUrl, int provider);
        void cancelTask(String taskId);
        void checkUserVoiceToTextQualifications(String entrance, String ee, String is, String json, String ret, String user);
        void clearSubscriptions();
    }

    interface View2 extends BaseView {
        void showStsAccount(GetStsAccountBean stsToken, String filePath);
        void showUploadedUrls(List<String> uploadedUrls);
        void showUploadFinished(String success, String failed);
        void showLoading();
        void hideLoading();
        void showProgressPercent(int progress);
        void showCancelResult(String result);

        /**
         * Both wheel-dialog methods are inherited from BaseView and only re-declared here, so
         * implementers gain no new obligation from them.
         */
        @Override
        void showWheelProgressDialog(int progress, String msg);
        @Override
        void closeWheelProgressDialog();
        void showOrderError(String msg);
        void showLoadingAnimation();
        void showTaskError(String msg);
    }
}
