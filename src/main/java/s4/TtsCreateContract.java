package s4;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CopyWritingBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.SsmlTagBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;

import java.util.List;

/**
 * The dubbing creator (app.tts.TtsCreatePresenter): anchors, the synthesis token, the order of a
 * text, long-text synthesis, background music, text from a video's audio, and the picks that
 * other screens post.
 */
public interface TtsCreateContract {

    /**
     * Inside this contract the name View means the nested interface, so Android views must be
     * written as android.view.View.
     */
    interface Presenter extends IBasePresenter<View> {
        /** Checks the storage permission, then lets the view submit. */
        void onSubmitClick(android.view.View layout);
    }

    /**
     * The callbacks the dubbing presenter makes. Failures that have a message for the user go
     * through showFailTip.
     */
    interface View extends BaseView {
        void showAnchorList(List<AnchorBean> anchors);

        void showCategoryAnchorList(List<AnchorBean> anchors);

        void showAnchorDetail(AnchorBean anchor);

        void showDefaultAnchor(AnchorBean anchor);

        /** The token for service_type, or null with the error code or message. */
        void onTtsToken(TtsTokenBean token, int serviceType, String code);

        void onStsAccountLoaded(GetStsAccountBean account);

        void onUploadSuccess(String ossKey);

        void onOrderCreated(String orderId);

        void onOrderUpdated();

        void onVoiceCreated(String path);

        void onMergeSuccess(String path);

        void onConvertResult(String audioPath);

        void showFailTip(String tip);

        void showSynthesisDialog(String title, String msg);

        void dismissSynthesisDialog();

        /**
         * Gets the layout passed to onSubmitClick, once the storage permission is there.
         */
        void showSubmit(android.view.View layout);

        void openCamera(android.view.View layout);

        void onAnchorUpdate(AnchorBean anchor, TextToVoiceOrderBean order, String msg);

        void onAudioToText(String path);

        void onBgMusicSelected(String path, String name, String fromType);

        void onCopywritingSelected(CopyWritingBean copywriting, String uiType);

        void onSsmlTagsSelected(List<SsmlTagBean> tags);

        void showAddTextDialog(String content);

        void onFileToTextEvent(String msg, int type);
    }
}
