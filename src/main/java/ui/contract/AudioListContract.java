/*
 * Contract for the audio file list. The presenter fills it with AudioFileBean items and order
 * lists and switches it into an edit mode with select-all. It then updates single rows with
 * refresh, share, delete and rename results.
 */
package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface AudioListContract {
    interface Presenter extends IBasePresenter<View2> {
        void onSelectAll(boolean selected);
    }

    interface View2 extends BaseView {
        void hideRefresh();

        void showEditMode(boolean visible);

        void showSaveFile(Boolean show);

        void showAudioFiles(List<AudioFileBean> audioList);

        void showSubmit(android.view.View view);

        void showEmptyList();

        void showOrderList(List<VoiceTextOrderListBean> voiceTextOrderListBeans);

        /**
         * Rows are addressed by long id in these item calls but by list position in showPosition
         * and showItemTitle, so the view has to map between the two.
         */
        void showItemDeleted(long id);

        void showPosition(int position);

        void showShareUrl(AudioShareUrlBean data);

        void showFileNameById(long id, String fileName);

        void showItemState(long id, boolean selected, boolean expanded);

        void showItemTitle(int position, String title);

        void showItemRemoved(long id);

        void showFileDetail(AudioFileBean audioFileBean);

        void showVoiceShare(String share, GetVoiceShareUrlBean getVoiceShareUrlBean);

        void showRefreshing();
    }
}
