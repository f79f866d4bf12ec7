package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;

import java.util.List;

/**
 * A text-to-speech order's result screen: the order and its audio (play, save, import into the
 * audio list), its text as a TXT file, and a video made of the audio and a cover picture.
 * View belongs to TextToVoicePresenter2, View2 to TextToVoicePresenter.
 */
public interface TextToVoiceContract {

    /** Both presenters implement it over different views, so it names no view type itself. */
    interface Presenter {
    }

    /**
     * The view of TextToVoicePresenter2: one order, its text, audio and video, with progress
     * dialogs around long work.
     */
    interface View extends BaseView {
        void showTextToVoiceOrder(TextToVoiceOrderBean order);

        void showVoiceTextOrderDetail(VoiceTextOrderDetailBean detail, boolean isLoadingDialog);

        void onOrderRenamed(String audioPath, String name);

        void showCreateTxt(String txtPath);

        void showProgressDialog(String title, String msg, int progress);

        void dismissProgressDialog();

        void onVideoGenerated(String videoPath);

        void onImportSuccess(long id);

        void onAudioDownloaded(String path);

        void onAudioSaved(String path);

        void playAudio(String title, String path);

        void onOrderEdited();

        /** The anchor of the order, or null when it could not be loaded. */
        void showAnchor(AnchorBean anchor);

        void onSaveToAlbum(boolean saved);

        /**
         * Written in full because inside this contract the simple name View means
         * TextToVoiceContract.View.
         */
        void showSubmit(android.view.View view);
    }

    /**
     * The view of TextToVoicePresenter: the order list and detail, title edits, and the same
     * exports as View.
     */
    interface View2 extends BaseView {
        void showOrderDetail(TextToVoiceOrderBean order);

        void showOrderList(List<TextToVoiceOrderBean> orders);

        void onTitleUpdated(String content, String title);

        void showCreateTxt(String txtPath);

        void showProgress(String title, String msg, int progress);

        void dismissProgress();

        void onVideoCreated(String videoPath);

        void onImportSuccess(long id);

        void onAudioSaved(String path);

        void playAudio(String title, String path);

        void onSaveToAlbumResult(boolean saved);

        /**
         * Written in full for the same reason: here View would resolve to the sibling interface.
         */
        void showSubmit(android.view.View view);
    }
}
