/*
 * Two view and presenter pairs share the upload flow. The player screen's pair uploads, copies,
 * shares and queues one AudioFileBean. The batch screen's pair confirms and enqueues a list of
 * them.
 */
package contract;

import audio.AudioPlayer;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Uploading local audio to the cloud: one file from the player screen (View, Presenter), or a
 * batch from the batch screen (AudioUploadView, AudioUploadPresenter).
 */
public interface AudioUploadContract {
    /**
     * Also an AudioPlayer.PlayStateListener, so the player screen's view gets play state changes
     * besides these callbacks.
     */
    interface View extends BaseView, AudioPlayer.PlayStateListener {
        void setPlaySpeed(String code);

        void onShareUrlLoaded(String title, GetVoiceShareUrlBean bean);

        void onShareFileUrl(String path);

        /**
         * Reports an upload by the local record id together with the server's file id.
         */
        void onUploadStatusChanged(long recordId, String serverFileId);

        void onCloseEvent(String actyName);

        void onEmptyData();
    }

    interface Presenter extends IBasePresenter<View> {
        void uploadFile(AudioFileBean audioFileBean);

        void getVoiceShareUrl(String id, String title);

        void copyAudioFile(int type, AudioFileBean audioFileBean);

        void addToUploadQueue(AudioFileBean audioFileBean);
    }

    interface AudioUploadView extends BaseView {
        void loadList();

        void onPlayFromPath(String uri, String text, String time, String fromTag);

        void progress(String text);

        void showUploadConfirm(List<AudioFileBean> list);

        void playQueue();
    }

    interface AudioUploadPresenter extends IBasePresenter<AudioUploadView> {
        void uploadFiles(List<AudioFileBean> list);

        void enqueueUploads(List<AudioFileBean> list);

        /**
         * Takes the same list of files that showUploadConfirm receives for the batch view.
         */
        void confirmUpload(List<AudioFileBean> list);
    }
}
