package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/** A file list that follows upload, file status and refresh events. */
public interface EventBusContract {
    interface View extends BaseView {
        /**
         * Same fields as UploadStateChangedEvent, where progress is a percent from 0 to 100.
         */
        void updateUploadState(long fileId, int state, int progress);

        void updateFileStatus(long fileId, int status);

        void refreshFileList();
    }

    interface Presenter extends IBasePresenter<View> {
    }
}
