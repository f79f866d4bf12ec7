package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CopyWritingBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.SsmlTagBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/** Read-aloud contract: token for the speech engine, translation, and synthesis of a text to a file. */
public interface TextToSpeechContract {
    /**
     * The read-aloud view: supported languages, the engine token, translation results and the
     * synthesized file.
     */
    interface View extends BaseView {
        void showSupportLang(List<SupportLanguageBean> list);

        void showLoadingMessage(String msg);

        void showTtsToken(TtsTokenBean tokenBean);

        void onRequestError();

        void onTranslateFailed();

        void showTransResult(String text);

        void onSpeechFileReady(String path);

        void onSpeechFailed(String errorCode);
    }

    interface Presenter extends IBasePresenter<View> {
        void loadSupportLanguages();
        void loadTtsToken();
        void reportTokenDetail(int recordType, String bindingId);
        void reportTextNum(int num);
        /**
         * lang is the target language; the result returns through showTransResult, or
         * onTranslateFailed when it fails.
         */
        void translateText(String content, String lang);
        /**
         * outPath is where the synthesized file goes. The view gets that path through
         * onSpeechFileReady, or an error code through onSpeechFailed. speed, volume and pitch go
         * on to synthesis as they are.
         */
        void speakText(BaseActivity record, String outPath, String content, String appKey, String signature, long timestamp, String speaker, float speed, float volume, float pitch);
    }

    /**
     * The dubbing editor (app.tts.TextToSpeechPresenter): anchors, the synthesis token, the
     * order of a text, synthesis, background music and the picks that other screens post.
     */
    interface TtsViewContract extends BaseView {
        void showAnchorDetail(AnchorBean anchor);

        void showAnchorList(List<AnchorBean> anchors);

        /** The token for the anchor at selectedPosAnchor, or null when it could not be had. */
        void showTextToken(TtsTokenBean token, int selectedPosAnchor);

        void onOrderCreated(String orderId);

        void onOrderUpdated();

        void onUploadSuccess(String ossKey);

        void onAudioCreated(String path);

        /** "code  desc" of a failed synthesis. */
        void showSynthesisFailed(String error);

        void onAudioExtracted(String path);

        void onBgMusicMixed(String path);

        void onBgMusicSelected(String path);

        void onCopywritingSelected(CopyWritingBean copywriting);

        void onSsmlTagsSelected(List<SsmlTagBean> tags);

        void onTextResultAdded(String content);

        void onFileToTextMessage(String msg);
    }

    /**
     * Adds no methods; the editor's presenter drives TtsViewContract through the base binding
     * alone.
     */
    interface TtsPresenterContract extends IBasePresenter<TtsViewContract> {
    }
}
