/*
 * Contract for the play queue. The presenter edits a queue of AudioFileBean items, loads it and
 * requests share URLs. The view shows the items, the current PlayQueueAudioBean, playing and
 * loading state, messages, share data and order detail.
 */
package ui.contract;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetVoiceShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AudioShareUrlBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.IBasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.base.view.BaseView;

public interface PlayQueueContract {
    interface Presenter extends IBasePresenter<View2> {
        /**
         * Replace, insert and append each take a whole list. onQueueAdded takes a single item, and
         * onQueueItemChanged takes a single item at an index into the queue.
         */
        void onQueueReplaced(List<AudioFileBean> lists);

        void onQueueInserted(List<AudioFileBean> lists);

        void onQueueAppended(List<AudioFileBean> lists);

        void onQueueAdded(AudioFileBean audioFileBean);

        void onQueueItemChanged(int index, AudioFileBean audioFileBean);

        void onItemRemoved(AudioFileBean audioFileBean);

        void onPlayQueueLoad();

        /**
         * Requests a share URL by id and a type string; the view has showQueueShare and
         * showShareUrl for share results.
         */
        void getVoiceShareUrl(String Id, String type);
    }

    interface View2 extends BaseView {
        void showQueueItems(List<AudioFileBean> audioFileBeans);

        void showQueueEmpty();

        void showQueueIndex(int index);

        void showQueueTitle(long duration, String title);

        void showPlayingItem(PlayQueueAudioBean playAudioFileBean);

        void showQueuePlaying(boolean playing);

        void showQueueAnchor(android.view.View sender, boolean isVideo);

        void showQueueLoading(boolean show);

        void hideQueue();

        void showQueueId(Long id);

        void showQueueSaved();

        void showQueueError(String error);

        void showQueueMessage(String message);

        void showQueueShare(String only, GetVoiceShareUrlBean getVoiceShareUrlBean);

        void showQueueFlags(boolean canCopy, boolean canJson);

        void showQueueCount(int count);

        void showQueueProgress(int operation);

        void showVoiceTextOrderDetail(VoiceTextOrderDetailBean voiceTextOrderDetailBean);

        void showShareUrl(AudioShareUrlBean data);
    }
}
