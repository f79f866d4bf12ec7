/*
 * Contract between the live speech-to-text screen and its presenter. Most view callbacks deliver
 * events: record operations, two kinds of audio byte arrays, volume, timer seconds, and the
 * recording service being killed unexpectedly. Others deliver supported languages, the language
 * list, TTS tokens and engine info. The presenter's single call saves the transcript as a node.
 */
package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.node.NodeDetail;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.YtInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts.TtsTokenBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Contract of live speech-to-text: recording events from the service, engine tokens, languages and
 * the saved transcript node.
 */
public interface RealTimeAsrContract {
    interface RealTimeAsrView extends BaseView {
        void showRecordOpEvent(int op);

        void showBtnRecord();

        void showStartMyAuidoActyEvent();

        void showRecordDataEvent(byte[] data);

        void showRecordRealDataEvent(byte[] data);

        void showClearEvent();

        void showVolumeEvent(int volume);

        void showRecordServiceAccidentKillEvent();

        void showTimerEvent(int seconds);

        void showRecodeTransTime();

        void showFlotingPersion();

        void showSupportLang(List<SupportLanguageBean> languageBeans);

        void showLanguageListBean(LanguageListBean bean);

        /**
         * Token and info results both carry an int type alongside the bean. Failures to load the
         * info arrive in showYtInfoError with a code and a message.
         */
        void showTextToken(TtsTokenBean ttsTokenBean, int type);

        void showYtInfo(YtInfoBean ytInfoBean);

        void showYtInfoHc(YtInfoBean ytInfoBean, int type);

        void showYtInfoError(int code, String msg);

        /** The transcript node was saved to the cloud. */
        void showNodeDetail(NodeDetail nodeDetail);
    }

    interface Presenter extends IBasePresenter<RealTimeAsrView> {
        /**
         * The folder and parent ids are ints here, whereas FolderAdapter keys its audio ids as
         * longs.
         */
        void addNode(int folderId, AudioFileBean audio, int parentId);
    }
}
