/*
 * Groups three view and presenter pairs for sending media to transcription: View and Presenter
 * work on an audio file, View2 and Presenter2 turn a video's sound into a file for the form, and
 * View3 and Presenter3 take a video through extraction, a length check, upload and ordering. Each
 * presenter extends IBasePresenter over its own view, and that view's callbacks carry each step's
 * result back.
 */
package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Submitting an audio file for transcription: copy or convert it, check the quota, upload it,
 * add it to the cloud list and place the order.
 */
public interface VoiceToTextContract {
    interface View extends BaseView {
        void showLanguageListBean(LanguageListBean languageListBean);

        void onFormatConvertSuccess(String url);

        void onFormatConvertFailed(String errorMsg);

        void onGoodsLoaded(GoodList2Bean bean);

        void onUserTimeLoaded();

        /**
         * Receives the order and file ids along with the detail, matching the two ids
         * voiceTextOrderDetail takes.
         */
        void onOrderDetailLoaded(VoiceTextOrderDetailBean bean, String orderId, String voiceId);

        void onPrecheckSuccess();

        void onAudioFileLoaded(AudioFileBean bean);

        void onAudioFileLoadedFromDb(AudioFileBean bean);

        void onFileUploaded(String url, String uploadUrl);

        void onServerFileIdReceived(String fileId);

        /**
         * Gets the STS account together with a url, as uploadToOss needs both the account bean and
         * an audio file path.
         */
        void onStsAccountReceived(GetStsAccountBean bean, String url);

        void onOrderListNavigate();

        /**
         * Progress comes first here, while TtsContract's showWheelProgressDialog puts title and
         * message first.
         */
        void showWheelProgressDialog(int progress, String msg);

        void closeWheelProgressDialog();
    }

    interface Presenter extends IBasePresenter<View> {
        /**
         * All file details are strings and needsSwitchText is an int flag; the arguments are
         * positional, so callers must keep this exact order.
         */
        void addVoiceCloud(long recordId, String sourceClient, String folderName,String title,String fileSize,String duration,String format,String frequency,String fileCloudUrl,int needsSwitchText);
        /**
         * languageBean is the nested LanguageListBean.OnlyOffline.LanguageSelfCodeList type, the
         * same one startTrial takes.
         */
        void startVoiceToText(int switchTextStatus,String voiceId,LanguageListBean.OnlyOffline.LanguageSelfCodeList languageBean);
        void createAudioFile(String sourceFilePath);
        void convertAudioFile(String wavFilePath);
        void loadGoodsList();
        void startTrial(AudioFileBean voiceFile, String audioFileName, int trialDuration, LanguageListBean.OnlyOffline.LanguageSelfCodeList languageBean);
        void getStsAccount(String audioFilePath);
        void uploadToOss(GetStsAccountBean getStsAccountBean,String audioFilePath);
        void convertAndTranscribe(String fromFilePath,String toFilePath,int channel);
        void voiceTextOrderDetail(String voice_text_order_id, String audioFileServerId);
    }

    /** Video to text in one step: convert the video's sound to MP3 for the transcription form. */
    interface View2 extends BaseView {
        /**
         * Returns a FragmentActivity, which gives a presenter the screen's context through the
         * view.
         */
        androidx.fragment.app.FragmentActivity getViewContext();

        void showSubmit(android.view.View view);

        void showLayoutInfo(cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LayoutInFoBean bean);

        /**
         * Reports a failure with an int code and a message, the counterpart of showLayoutInfo.
         */
        void showLayoutError(int code, String msg);

        void onAudioConverted(String path);
    }

    interface Presenter2 extends IBasePresenter<View2> {
        void onSubmitClick(android.view.View view);

        /**
         * Takes a video path; View2 receives a converted audio path in onAudioConverted.
         */
        void transcribe(String videoPath);
    }

    /** Video to text: pull the sound out of a video, check its length, upload it and place the order. */
    interface View3 extends BaseView {
        void onUserInfoUpdated();

        void onProcessFailed(String msg);

        /**
         * Receives the STS account with a file path, as uploadToEngine later takes the bean and a
         * media path.
         */
        void onStsAccountLoaded(GetStsAccountBean bean, String filePath);

        /**
         * objectKey is given alongside the local file path.
         */
        void onUploadCompleted(String filePath, String objectKey);

        /**
         * Takes a voiceId, the same kind of id voiceTextOrderAdd takes.
         */
        void onVoiceCloudAdded(String voiceId);

        void onOrderCreated();

        void showGoodsDescriptions(java.util.List<String> descriptions);

        void onQualificationsPassed();

        void onAudioExtracted(String audioPath);

        /**
         * The length arrives as an int of whole seconds.
         */
        void onVideoDurationLoaded(int seconds);
    }

    interface Presenter3 extends IBasePresenter<View3> {
        void getStsAccount(String filePath);

        void uploadToEngine(GetStsAccountBean bean, String mediaFilePath);

        /**
         * Every file detail is a string here, folderId included; textMode alone is an int.
         */
        void voiceCloudAdd(String showStatus, String folderId, String fileLocalPath, String size, String duration,
                           String mediaType, String mediaBitRate, String downloadUrl, int textMode);

        void voiceTextOrderAdd(String voiceId);

        void loadGoodsList();

        /**
         * Takes the first six arguments of voiceCloudAdd in the same order, without bit rate,
         * download url or text mode.
         */
        void checkUserVoiceToTextQualifications(String showStatus, String folderId, String fileLocalPath, String size,
                                                String duration, String mediaType);

        void prepareVideo(String sourceVideoPath);

        void checkVideoDuration(String audioPath);

        /**
         * trialDuration is an int, like the one Presenter.startTrial takes.
         */
        void trialConvert(String audioPath, int trialDuration);
    }
}
