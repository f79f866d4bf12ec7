/*
 * Declares the contract for uploading and registering cloud audio and creating a transcription
 * order from it. The upload is split into two steps whose signatures line up: showStsAccount
 * carries an account and a file path, which are exactly the arguments uploadWithStsAccount takes.
 * Upload outcomes are delivered as a list of URLs and as success and failure strings. Task
 * submission and status queries sit beside order creation, order detail and qualification checks,
 * with matching task id, result and order error callbacks on the view.
 */
package app.voicetext.view;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.AudioInfo;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface VoiceCloudContract {

    interface Presenter extends IBasePresenter<View2> {
        void downloadAudioFile(String url);
        void getStsAccount(String token);
        void uploadWithStsAccount(GetStsAccountBean stsAccount, String filePath);
        /**
         * provider is the only int among voiceCloudAdd's nine parameters; all the others, duration
         * and size included, are passed as strings.
         */
        void voiceCloudAdd(String params, String url, String name, String extras, String duration, String size, String type, String fileUrl, int provider);
        void voiceTextOrderAdd(String params);
        void voiceTextOrderDetail(String id, String userId);
        void submitVoiceTask(String taskId, String instanceId, int finished);
        void queryTaskStatus(String url);
        void checkUserVoiceToTextQualifications(String entrance, String ee, String is, String json, String ret, String user);
        void clearSubscriptions();
    }

    interface View2 extends BaseView {
        void showStsAccount(GetStsAccountBean stsToken, String filePath);
        void showUploadedUrls(List<String> uploadedUrls);
        void showUploadFinished(String success, String failed);
        void showVoiceTextOrderDetail( VoiceTextOrderDetailBean data);
        void showTaskId(String taskId);
        void showResult(String result);
        void showOrderError(String msg);
        void showAudioUrl(String audioUrl);
        void showAudioFile(AudioFileBean audioFileBean);
        void showAudioInfo( AudioInfo audioInfo);
        void showLoading();
        void hideLoading();
    }
}
