package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;

import java.util.List;

/**
 * Joining text-to-speech audio into one file: the orders to choose from, their audio and text
 * saved to a folder, and the joined file added to the audio list.
 */
public interface AudioMergeContract {

    /**
     * Bound to this contract's View.
     */
    interface Presenter extends IBasePresenter<View> {
        /** Checks the storage permission, then lets the view submit. */
        void onSubmitClick(android.view.View view);
    }

    interface View extends BaseView {
        void showOrderPage(List<TextToVoiceOrderBean> orders);

        void showSavedPath(String path);

        /** The joined audio was added to the audio list. */
        void refreshAudioList();

        /**
         * Reached through onSubmitClick once storage permission is checked. The clicked view is
         * passed through unchanged.
         */
        void showSubmit(android.view.View view);
    }
}
