/*
 * Declares the contract for a combined transcript screen. Its presenter adds nothing to
 * IBasePresenter, while its view gathers callbacks that appear across the other contracts. These
 * include the share and export callbacks, the AI text task, payment and usage callbacks, and
 * callbacks for font download, file import, audio repair and cutting. Any class implementing
 * PlayerViewListener has to provide every one of them.
 */
package app.voicetext.view;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AiTextTaskRetBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AifnUseInfoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface SwitchTextContract {
    interface Presenter extends IBasePresenter<PlayerViewListener> {
    }

    interface PlayerViewListener extends BaseView{

        void showDownloadAudioTmp(String tempUrl);
        /**
         * This is overloaded by showUpdateAudioInfo(String, String) further down, so both forms
         * must be implemented.
         */
        void showUpdateAudioInfo();
        void showUpdataUserInfo();
        void showGetShareUrl_new(AudioShareUrlBean musicMixerQueryResultBeanDt);
        void showVoiceTextOrderDetail(VoiceTextOrderDetailBean voiceTextOrderDetailBean, boolean is);
        void showSaveFile(boolean b);
        void showLanguageListBean(LanguageListBean languageListBean);
        void showDownLoadFont(String outUrl);
        /**
         * The parameter is a boxed Long, so a null value can be passed in.
         */
        void showImpotFile(Long outUrl);
        void showSupportLang(List<SupportLanguageBean> supportLanguageBeans);
        void showVoiceTextOrderEdit(int status);
        void showUpdateSubmitPop();

        void showCreateAiTextTask(AiTextTaskBean createAiTextTaskBean);

        void showCreateAiTextTaskFail(String msg);

        void showAiTextTaskRet( AiTextTaskRetBean aiTextTaskRetBean);
        void showAiTextTaskRetFail(String msg);

        void showPayAiTextOrder(int code);
        void showPayAiTextOrderFail(String msg);

        void showAifnUseInfoBean( AifnUseInfoBean aifnUseInfoBean);
        void showCutFile();
        @Override
        void showLoginView();
        void showRepairAudio(String url);
        void showAiView();
        void showUpdateAudioInfo(String name, String filePath);
        void showSubmit(View view);
        void showCreateDoc(String path);
        void showCreateTxt(String path);
    }
}
