/*
 * View and presenter for one flat list of cloud files: the presenter loads, deletes, edits and
 * shares files, and the view shows the list and each change.
 */
package contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

/** Cloud files as one flat list: load, delete, rename or move, and share one by its position. */
public interface CloudFileContract {
    interface View extends BaseView {
        void showCloudFileList(List<VoiceCloudBean> list);

        void onCloudFileDeleted(int position);

        void onCloudFileEdited(String newValue, int position);

        void onShareUrlLoaded(String title, GetVoiceShareUrlBean bean);
    }

    interface Presenter extends IBasePresenter<View> {
        void loadCloudFileList();

        void deleteCloudFile(String voiceId, int position);

        /**
         * Takes the row position as well as the ids, matching the position argument of
         * onCloudFileEdited and onCloudFileDeleted.
         */
        void editCloudFile(int type, String voiceId, String oldValue, String newValue, int position);

        void getVoiceShareUrl(String voiceId, String title);
    }
}
