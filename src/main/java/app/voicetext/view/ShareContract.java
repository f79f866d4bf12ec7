/*
 * Declares a share screen's contract. The presenter adds nothing to IBasePresenter. The view
 * receives export paths for doc and txt files, a share link both as a plain String and as an
 * AudioShareUrlBean, a save result, the supported languages and an order detail.
 */
package app.voicetext.view;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface ShareContract {
    interface Presenter extends IBasePresenter<View2> {
    }

    interface View2 extends BaseView {
        void showSubmit(View view);

        void showCreateDoc(String path);

        void showCreateTxt(String path);

        void showUpdateAudioInfo();

        void showUpdataUserInfo();

        void showDownloadAudioTmp(String path);

        void showVoiceTextOrderEdit();

        void showGetShareUrl(String shareUrl);

        void showGetShareUrl_new(AudioShareUrlBean audioShareUrlBean);

        void showSaveFile(boolean aBoolean);

        void showSupportLang(List<SupportLanguageBean> supportLanguageBeans);

        void showVoiceTextOrderDetail(VoiceTextOrderDetailBean o, boolean isLogin);
        @Override
        void showLoginView();
    }
}
