/*
 * Declares the presenter and view pair for a text-to-speech submit screen. It repeats most of the
 * TtsContract view calls and adds a badge, copywriting with its text, a file name, an STS account
 * bean, a preview, voice info, an anchor page and credentials. Clicks reach the presenter as
 * Android Views.
 */
package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CopyWritingBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.SsmlTagBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TextToVoiceOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface TtsSubmitContract {

    interface TtsSubmitPresenter extends IBasePresenter<TtsSubmitView> {

        /**
         * The clicked Android View is passed to the presenter.
         */
        void onViewClick(android.view.View v);

    }

    interface TtsSubmitView extends BaseView {

        void showSelection(String bgm, String source, String effect);
        void showSynthesis(AnchorBean anchor, TextToVoiceOrderBean anchorItem, String text);
        void showSsmlTags(List<SsmlTagBean> ssmlTags);
        /**
         * Passes the position and color with the token, as in TtsContract.
         */
        void showTokenPlayed(TtsTokenBean token, int position, String color);
        void showAnchor(AnchorBean anchor);
        void showAnchorSelected(AnchorBean anchor);
        void showAnchors(List<AnchorBean> data);

        void showHint(String hint);

        /**
         * The copywriting bean and a text string arrive together, unlike TtsContract's
         * showCopyWriting, which takes only the bean.
         */
        void showCopyWritingText(CopyWritingBean bean, String text);

        void hideLoading();

        void showBadge(String hint);

        void showText(String text);

        void showIdText(String idText);

        void showTitle(String title);

        void showUrl(String url);
        /**
         * showFileName and showPath are two separate callbacks that each take a single string.
         */
        void showFileName(String fileName);

        void showPath(String fileName);

        void reset();

        /**
         * Receives the whole GetStsAccountBean, while showCredentials below takes a key id and a
         * key secret as strings.
         */
        void showStsAccount(GetStsAccountBean bean);

        void showSubmit(android.view.View v);

        /**
         * Takes an Android View, as showSubmit does.
         */
        void showPreview(android.view.View v);

        void showVoiceInfo(String voiceName, String voiceSubtitle);
        /**
         * A page of anchors, delivered separately from the full list in showAnchors.
         */
        void showAnchorPage(List<AnchorBean> data);

        /**
         * The two values are passed as separate plain strings.
         */
        void showCredentials(String key_id, String key_secret);
    }
}
