package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CopyWritingBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.SsmlTagBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;

import java.util.List;

/**
 * The multi-anchor dubbing editor (app.tts.TtsPresenter): each part of a dialogue is synthesized
 * with its anchor, the parts are joined, background music is mixed in, and the result is kept as
 * an order.
 */
public interface TtsContract {

    /**
     * The presenter is bound to View2; this contract has no interface named View.
     */
    interface Presenter extends IBasePresenter<View2> {
        /** Checks the storage permission, then lets the view submit. */
        void onSubmit(android.view.View view);
    }

    interface View2 extends BaseView {
        void onAnchorDetail(AnchorBean anchor);

        void onAnchorList(List<AnchorBean> anchors);

        void onDefaultAnchor(AnchorBean anchor);

        /** The token for the part being synthesized, or null with the error code or message. */
        void onTtsToken(TtsTokenBean token, int part, String code);

        void showWheelProgressDialog(String title, String msg, int progress);

        void hideLoading();

        /**
         * The steps report in order: each part synthesized, the parts joined (onConcatSuccess),
         * music mixed in (onMergeSuccess), upload, then the order.
         */
        void onSynthesizeSuccess(String path);

        void onConcatSuccess(String path);

        void onMergeSuccess(String path);

        void onUploadSuccess(String ossKey);

        void onOrderCreated(String orderId);

        void onOrderUpdated();

        void showErrorMessage(String msg);

        /**
         * Reached from Presenter.onSubmit once the storage permission check passes; view is the
         * clicked view.
         */
        void showSubmit(android.view.View view);

        void onAnchorChosen(AnchorBean anchor, TextToVoiceOrderBean order, String msg);

        void onBgmusicChosen(String path, String name, String fromType);

        void onCopywritingChosen(CopyWritingBean copywriting);

        void onSsmlTagsChosen(List<SsmlTagBean> tags);
    }
}
