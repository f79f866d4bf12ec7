package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.RealTimeTextFdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SupportLanguageBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AsrTransBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/** Export contract: the presenter writes a transcript as a TXT, Word or PDF file and lists saved transcripts. */
public interface ExportContract {
    /**
     * The export screen's view: file results, an image preview of a transcript and the saved
     * transcript list.
     */
    interface View2 extends BaseView {
        void showCreateTxt(String path);

        void showCreateDoc(String path);

        void showImagePreview(List<RealTimeTextFdBean> imgList, String path);

        void showAsrTransList(List<AsrTransBean> list);
    }

    /** The transcript editor's view: export results, share links, the order detail and edits. */
    interface View extends BaseView {
        void showCreateTxt(String path);

        void showCreateDoc(String path);

        void showDownloadAudioTmp(String path);

        void showSaveFile(boolean isSave);

        /**
         * Written in full because inside this interface the simple name View means
         * ExportContract.View.
         */
        void showSubmit(android.view.View view);

        void showGetShareUrl(String shareUrl);

        void showGetShareUrl_new(AudioShareUrlBean audioShareUrlBean);

        void showSupportLang(List<SupportLanguageBean> list);

        void showUpdataUserInfo();

        void showUpdateAudioInfo();

        void showVoiceTextOrderDetail(VoiceTextOrderDetailBean bean, boolean isRefresh);

        void showVoiceTextOrderEdit();
    }

    /**
     * Declares no methods and extends no base presenter, so it binds no view type.
     */
    interface Presenter {
    }
}
