/*
 * Pairs the cloud screen's view callbacks with the presenter's requests. The presenter, bound to a
 * View, loads, edits, deletes and shares cloud files, and each result is reported through the
 * matching View method.
 */
package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LanguageListBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/** Cloud files: list them by folder, rename, move, delete, share and download. */
public interface AudioFileContract {
    interface View extends BaseView {
        /**
         * Receives the files grouped as a list of folder beans.
         */
        void onCloudListLoaded(List<VoiceCloudListBean> folders);

        void onVoiceShareUrlReceived(String title, GetVoiceShareUrlBean bean);

        void showGetShareUrl(String url);

        /**
         * A second share callback that gets the whole AudioShareUrlBean instead of a bare url.
         */
        void showGetShareUrl_new(AudioShareUrlBean bean);

        void onDownloadSuccess(String path);

        void showDownloadAudioTmp(String path);

        void showLanguageListBean(LanguageListBean languageListBean);
    }

    /** The cloud screen's view. */
    interface AudioFileView extends View {
    }

    /**
     * Bound to the base View, so the same presenter can serve AudioFileView, which adds no
     * methods.
     */
    interface Presenter extends IBasePresenter<View> {
        void loadCloudList(boolean isShow);

        void editVoiceCloud(int type, String voiceId, String fileName, String folderName);

        void deleteVoiceCloud(String voiceId);

        void getVoiceShareUrl(String voiceCloudId, String name);
    }
}
