/*
 * Binds recording entries to list rows, showing the name, cloud and transcription marks, format,
 * size, date, duration and a play/pause icon. The constructor registers the play/pause and more
 * buttons for child clicks and the row container for long clicks, and the list's owner handles
 * those clicks. A full bind in convert reads the shared AudioPlayerManager to mark the playing
 * entry and posts that entry's position on RxBus. A partial rebind that carries PLAY_PAUSE_TAG
 * refreshes only the play/pause icon, without redrawing the rest of the row.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.vewholder.FileViewHolder;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.audiofile.CurPlayPosEvent;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import player.AudioPlayerManager;

import cn.daltaro.zldkj.voice2textbaselibrary.base.rx.RxBus;

import app.util.DateFormatUtils;
import app.util.ListUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

public class FileAdapter extends BaseQuickAdapter<AudioFileBean, FileViewHolder> {
    /**
     * Payload value that onBindViewHolder treats as a request to refresh only the play/pause icon.
     */
    public static final String PLAY_PAUSE_TAG = "tagIvPlayPause";

    public FileAdapter(int layoutResId, @Nullable List<AudioFileBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.iv_play_pause, R.id.iv_more);
        addChildLongClickViewIds(R.id.ll_container);
    }

    @Override
    public void convert(@NonNull FileViewHolder holder, AudioFileBean item) {
        // The position is found from the item so it can be posted in CurPlayPosEvent when this row
        // holds the playing audio.
        int itemPosition = getItemPosition(item);
        holder.setText(R.id.tv_name, item.getTitle());

        // Upload status 1 shows the green cloud. Every other value shows the plain cloud.
        if (item.getUploadCloudStatus() == 1) {
            holder.setImageResource(R.id.iv_clound, R.mipmap.item_clound_green);
        } else {
            holder.setImageResource(R.id.iv_clound, R.mipmap.item_clound_n);
        }
        // Status 4 and statuses 1 to 3 each show the mark with a different label. Any other value
        // hides the mark.
        if (item.getSwitchTextStatus() == 4) {
            holder.setGone(R.id.tv_switch_mark, false);
            holder.setText(R.id.tv_switch_mark, "转文字");
        } else if (item.getSwitchTextStatus() == 1 || item.getSwitchTextStatus() == 3 || item.getSwitchTextStatus() == 2) {
            holder.setGone(R.id.tv_switch_mark, false);
            holder.setText(R.id.tv_switch_mark, "转写中");
        } else {
            holder.setGone(R.id.tv_switch_mark, true);
        }

        // The format label is set only when a local path exists, and it is taken from that path's
        // extension.
        if (!TextUtils.isEmpty(item.getFileLocalPath()))
            holder.setText(R.id.tv_format, StringUtils.getAudioExtension(item.getFileLocalPath()));
        // byte2FitMemorySize writes the byte count in a unit that fits its size, such as KB or MB.
        holder.setText(R.id.tv_memory, ConvertUtils.byte2FitMemorySize(item.getFileSize()));
        holder.setText(R.id.tv_date, DateFormatUtils.formatDate(item.getCreateTime()));
        holder.setText(R.id.tv_durtion, TimeFormatUtils.formatDuration(item.getDuration()));

        // Every full bind of the playing entry's row posts its position. The divider line and the
        // current play state then mark that row.
        if (AudioPlayerManager.getPlayingAudioId().equals(item.getAudioId())) {
            new StringBuilder().append("postion:").append(itemPosition);
            RxBus.getDefault().post(new CurPlayPosEvent(itemPosition));
            holder.setVisible(R.id.v_line, true);
            if (AudioPlayerManager.isPlaying()) {
                holder.setImageResource(R.id.iv_play_pause, R.mipmap.order_pause);
            } else {
                holder.setImageResource(R.id.iv_play_pause, R.mipmap.order_play);
            }
        } else {
            holder.setVisible(R.id.v_line, false);
            // Rows for other entries hide the line and show the play icon, which resets recycled
            // rows.
            holder.setImageResource(R.id.iv_play_pause, R.mipmap.order_play);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full bind, which reaches convert through the superclass.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        for (Object payload : payloads) {
            // Payloads other than PLAY_PAUSE_TAG are skipped, and the rest of the row stays as it
            // is.
            if (!String.valueOf(payload).equals(PLAY_PAUSE_TAG)) {
                continue;
            }
            ImageView imageView = (ImageView) holder.getView(R.id.iv_play_pause);
            // Returns without changes when the list has no data, before position is used to index
            // it.
            if (ListUtils.isListEmpty(getData())) return;
            // Pause shows only while playback is active and this row's audio is the one playing. A
            // paused current track, for example, shows play.
            if (AudioPlayerManager.isPlaying() && AudioPlayerManager.getPlayingAudioId().equals(getData().get(position).getAudioId())) {
                imageView.setImageResource(R.mipmap.order_pause);
            } else {
                imageView.setImageResource(R.mipmap.order_play);
            }
        }

    }
}
