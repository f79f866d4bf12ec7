package app.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/**
 * Contract of submitting a video for transcription: convert it to audio, check the balance, upload
 * to the engine and the cloud, then add the transcription order.
 */
public interface VoiceTextContract {
    interface View extends BaseView {
        void updateSelectedDuration(int duration);

        void onAudioFileChosen(AudioFileBean audioFileBean);

        void uploadAudioFile(AudioFileBean audioFileBean);

        void checkBalanceAndSubmit(GetStsAccountBean stsAccountBean, AudioFileBean audioFileBean);

        void onGoodsLoaded(GoodList2Bean data);

        void addVoiceTextOrder(String json);

        void gotoSwitchOrder();

        void onEmpty();

        void showLanguageListBean(LanguageListBean data);
    }

    interface Presenter extends IBasePresenter<View> {
        void uploadVoiceCloud(long audioId, String userId, String title, String fileName, String fileSize, String length, String rate, String cloudUrl, String localPath, int allow);

        void uploadToEngine(GetStsAccountBean stsBean, AudioFileBean audioFileBean);

        void fetchVideoDuration(String sourcePath);

        void convertVideoToAudio(String sourcePath);

        void uploadTrialVoice(String localPath, int durationSeconds);

        void loadGoodsList();

        void fetchStsAccount(AudioFileBean audioFileBean);

        void voiceTextOrderAdd(String voiceID);
    }
}
