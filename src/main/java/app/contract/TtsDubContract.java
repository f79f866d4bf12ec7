package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;

/**
 * A finished dubbing order: its detail and anchor, renaming it, saving its voice to a folder and
 * importing it into the audio list.
 */
public interface TtsDubContract {

    interface Presenter extends IBasePresenter<View> {
    }

    interface View extends BaseView {
        void showOrderDetail(TextToVoiceOrderBean order);

        void showAnchorDetail(AnchorBean anchor);

        /** The order was renamed: its content and the new title. */
        void onOrderUpdated(String content, String title);

        void onVoiceSaved(String path);

        /** The voice was imported into the audio list: the folder or the new audio file id. */
        void onFileImported(long id);

        /** The order was edited elsewhere and is to be loaded again. */
        void refreshOrder();
    }
}
