/*
 * Declares the presenter and view pair for a text-to-speech token screen. The presenter adds
 * nothing. The view receives a badge, a title, a key, a URL, a token value, paths, text tokens,
 * SSML tags, anchors, texts and copywriting, and can reset or hide loading.
 */
package tts.ui.mvp;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.AnchorBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.CopyWritingBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.SsmlTagBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface TtsTokenContract {

    interface TtsPresenterContract extends IBasePresenter<TtsViewContract> {

    }

    interface TtsViewContract extends BaseView {

        void showBadge(String hint);

        void showTitle(String title);

        /**
         * Key, URL, token value, file name and path each come through their own single-string
         * callback.
         */
        void showKey(String key);
        void showUrl(String url);
        void showTokenValue(String token);
        void showPath(String fileName);
        void showFilePath(String path);

        /**
         * Takes a position but no color, unlike showTokenPlayed in TtsContract.
         */
        void showTextToken(TtsTokenBean token, int position);

        void showSsmlTags(List<SsmlTagBean> ssmlTags);

        void showAnchor(AnchorBean anchor);

        void showAnchors(List<AnchorBean> data);

        void reset();

        /**
         * Keeps the parameter name used by TtsContract's showHint.
         */
        void showHint(String height);

        void showText(String text);

        void showIdText(String idText);

        void showCopyWriting(CopyWritingBean bean);
        void hideLoading();

    }
}
