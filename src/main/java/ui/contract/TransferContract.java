/*
 * Contract for file transfers keyed by path: the presenter is fed status, progress, finished byte
 * ranges, access keys and chunk events. The view shows the remote URL on completion, or a failure
 * state.
 */
package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface TransferContract {
    interface Presenter extends IBasePresenter<View2> {
        void onStatusChanged(String path, int status);

        /**
         * Percent arrives together with current and total instead of being computed from them.
         */
        void onProgressChanged(String path, int current, int total, int percent);

        void onRangeDone(String path, int startRange, int endRange);

        void onAccessTokenReady(String accessKeyId, String accessKeySecret);

        void onTransferChunk(String path, int streamId, int byteCount, String endStream);
    }

    interface View2 extends BaseView {

        void showUploadComplete(String fileUrl);

        void showTransferPath(String path);

        void showRemoteUrl(String url);
        void showTransferFailed();

        void showCutFile();

        void showLoadingFile(String path);
    }
}
