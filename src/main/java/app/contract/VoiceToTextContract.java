package app.contract;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.AudioInfo;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

/**
 * Audio to text: read the file's details, convert it, upload it, add it to the cloud list and
 * place the transcription order (full or trial).
 */
public interface VoiceToTextContract {
    interface View extends BaseView {
        void refreshUserInfo();

        void onStsAccountLoaded(GetStsAccountBean bean, String filePath);

        void onVoiceCloudAdded(String voiceId);

        void onOrderSuccess(String orderId);

        void showVoiceTextOrderDetail(VoiceTextOrderDetailBean bean);

        void showGoodsNotice(List<String> notices);

        void onQualificationsPassed();

        void onUploadSuccess(String filePath, String objectKey);

        void showAudioInfo(AudioInfo audioInfo);

        void onAudioImported(AudioFileBean bean);

        void onOrderCreated(String orderId);

        void onAudioConverted(String path);
    }

    interface Presenter extends IBasePresenter<View> {
        void getStsAccount(String filePath);

        void voiceCloudAdd(String showStatus, String folderName, String title, String size, String duration,
                           String format, String sampleRate, String fileUrl, int textMode);

        void voiceTextOrderAdd(String voiceId);

        void voiceTextOrderDetail(String orderId, String voiceId);

        void loadGoodsNotice();

        void checkUserVoiceToTextQualifications(String showStatus, String folderId, String fileLocalPath,
                                                String size, String duration, String mediaType);

        void uploadAudio(GetStsAccountBean bean, String filePath);

        void loadAudioInfo(String filePath);

        void tryTranscribe(String filePath, String title, int seconds);

        void convertToWav(String filePath);
    }
}
