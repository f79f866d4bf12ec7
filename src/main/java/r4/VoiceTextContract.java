/*
 * Pairs a view and a presenter for the voice-and-text screen. The view interface lists every
 * callback the presenter can make to show results, errors and recording progress. The presenter
 * interface adds nothing beyond IBasePresenter bound to that view.
 */
package r4;

import androidx.fragment.app.FragmentActivity;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.YtInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AsrTransBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/** Voice and text: record and recognise, translate, read aloud (TTS), OCR, and save as TXT or Word. */
public interface VoiceTextContract {
    /**
     * Results come back through show methods and failures through the error methods; any new
     * callback has to be added here and to every class that implements this view.
     */
    interface VoiceTextView extends BaseView {
        FragmentActivity getViewContext();

        void showAsrTransList(List<AsrTransBean> list);

        void showLanguageListBean(LanguageListBean languageListBean);

        void showTextToken(TtsTokenBean token, int platform);

        void hideProgress();

        void showYtInfo(YtInfoBean bean);

        /**
         * Takes a numeric code and a message, unlike showTtsError (a message and a type) and
         * showTransError (the Throwable itself).
         */
        void showYtInfoError(int code, String msg);

        void showCreateTxt(String path);

        void showCreateDoc(String path);

        void startRecord(android.view.View view);

        void showRecordPermissionRefused();

        void openCamera();

        void showBtnRecord();

        void hideBtnRecord();

        void showSupportLang(List<SupportLanguageBean> list);

        void showFlotingPersion();

        void showAudioFile(String path);

        void showTtsError(String msg, int type);

        void showTransError(Throwable e);

        void showTranslateResult(String text, int index, boolean isLoad);

        void showRecordDataEvent(byte[] data);

        void showRecordRealDataEvent(byte[] data);

        void showVolumeEvent(int volume);

        void showTimerEvent(int seconds);

        void showOcrTrans(String content, String langTo, String langFromStr, String langToStr);
    }

    /**
     * Empty: all presenter methods come from IBasePresenter, typed to VoiceTextView.
     */
    interface VoiceTextPresenterContract extends IBasePresenter<VoiceTextView> {
    }
}
