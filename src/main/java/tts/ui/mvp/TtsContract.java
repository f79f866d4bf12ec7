/*
 * Declares the presenter and view pair for a text-to-speech screen. Clicks go to the presenter as
 * Android Views. The view receives the selected bgm, source and effect, synthesis data, a URL, a
 * path and a title, SSML tags, played tokens, anchors, texts, a range and copywriting, and can
 * reset or hide loading.
 */
package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CopyWritingBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.SsmlTagBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface TtsContract {

    interface Presenter extends IBasePresenter<View> {

        /**
         * The clicked Android View is passed to the presenter.
         */
        void onViewClick(android.view.View v);

    }

    interface View extends BaseView {
        /**
         * The three selections arrive as strings in a single call.
         */
        void showSelection(String bgm, String source, String effect);
        void showSynthesis(AnchorBean anchor, TextToVoiceOrderBean anchorItem, String text);

        void showUrl(String url);
        void showPath(String fileName);
        void showTitle(String title);

        void showSsmlTags(List<SsmlTagBean> ssmlTags);

        /**
         * The token is passed with its int position and a color string.
         */
        void showTokenPlayed(TtsTokenBean token, int position, String color);

        void showAnchor(AnchorBean anchor);

        /**
         * Separate from showAnchor, so the view receives a selected anchor through its own
         * callback.
         */
        void showAnchorSelected(AnchorBean anchor);

        void showAnchors(List<AnchorBean> data);

        void showSubmit(android.view.View rv);

        void reset();

        void showHint(String height);

        void showText(String text);

        void showIdText(String idText);

        /**
         * The same signature as showRange in OrderDetailContract and OrderSelectContract.
         */
        void showRange(String start, String end, int anchorId);

        void showCopyWriting(CopyWritingBean bean);
        void hideLoading();

    }
}
