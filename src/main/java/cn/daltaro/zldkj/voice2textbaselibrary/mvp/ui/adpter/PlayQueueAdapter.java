/*
 * Lists the audio play queue and highlights the entry that AudioPlayerManager reports as current.
 * The current entry gets a green title, a green remove icon and a visible play marker, while other
 * rows stay black with the marker GONE. The highlight is recomputed from the manager on every
 * bind, so setPlayRecordId, which refreshes all rows, redraws it once the current track changes.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter;

import android.view.View;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.PlayQueueAudioBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;

import player.AudioPlayerManager;

import cn.daltaro.voice.recorder.luyinji.R;

public class PlayQueueAdapter extends BaseQuickAdapter<PlayQueueAudioBean, BaseViewHolder> {

    /**
     * This is −1 unless the manager has a current audio when the adapter is constructed, in which
     * case it holds that audio's record id.
     */
    public Long playRecordId=-1L;


    public PlayQueueAdapter() {
        super(R.layout.item_play_queue);

        if (AudioPlayerManager.hasCurrentAudio()){
            this.playRecordId = AudioPlayerManager.getCurrentAudio().getRecordId();
        }

        // Taps on the row container and the delete icon go to the host's child click listener.
        addChildClickViewIds(R.id.ll_container, R.id.iv_del);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, PlayQueueAudioBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        TextView tv_title = helper.getView(R.id.tv_title);
        // equals compares the two Long ids by value, whereas == would compare the boxed objects.
        if (AudioPlayerManager.getCurrentRecordId().equals(item.getRecordId())) {
            tv_title.setTextColor(tv_title.getContext().getResources().getColor(R.color.bg_green_21B88D));
            helper.setImageResource(R.id.iv_del, R.mipmap.removelist_g);
            helper.getView(R.id.iv_play_mark).setVisibility(View.VISIBLE);
        } else {
            tv_title.setTextColor(tv_title.getContext().getResources().getColor(R.color.bg_black_081724));
            helper.setImageResource(R.id.iv_del, R.mipmap.removelist);
            helper.getView(R.id.iv_play_mark).setVisibility(View.GONE);
        }

    }


    public void setPlayRecordId(Long playRecordId) {
        this.playRecordId = playRecordId;
        // Rebinds every row, so the highlight moves to whichever record the manager now reports.
        notifyDataSetChanged();
    }



}
