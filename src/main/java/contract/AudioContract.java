package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.LayoutInFoBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.PickVideoBean;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/** Audio from a video or a link: download or pick the video, extract or convert its sound. */
public interface AudioContract {
    interface View extends BaseView {
        void showExtractedAudio(String path);

        void showDownloadAudioTmp(String path);

        void showLayoutInfo(LayoutInFoBean bean);

        /**
         * Reports failure with a code and message in place of a LayoutInFoBean.
         */
        void showLayoutInfoError(int code, String msg);

        void showPickedVideo(PickVideoBean bean);

        /**
         * Reports failure with a code and message in place of a PickVideoBean.
         */
        void showPickVideoError(int code, String msg);
    }

    /**
     * Bound to this contract's View.
     */
    interface Presenter extends IBasePresenter<View> {
    }
}
