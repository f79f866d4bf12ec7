/*
 * Backs a list that mixes audio file rows (item type 1) and folder rows (item type 2), each with
 * its own layout, and binds each item by its getItemType value. File rows get cloud status,
 * extension, size, date, duration, a mark for status 4 and an action label chosen by showType.
 * Folder rows show a name and time with the check and more icons hidden. Play/pause icons can be
 * refreshed without a full rebind: notifying an item with the TAG_PLAY_PAUSE payload compares that
 * row with the audio player's current item.
 */
package cn.misatix.imagetotext.core.ui.menu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import player.AudioPlayerManager;

import cn.daltaro.voice.recorder.luyinji.R;

import app.util.DateFormatUtils;
import app.util.ListUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;

public class LocalListRvAdapter extends BaseMultiItemQuickAdapter<AudioFileBean, BaseViewHolder> {

    public int showType = 5;
    /**
     * Stored by setEdit, which then rebinds every row.
     */
    public boolean isEdit = false;
    /**
     * Payload marker for partial updates; onBindViewHolder compares each payload's string value
     * against it.
     */
    public static final String TAG_PLAY_PAUSE = "tagIvPlayPause";

    public LocalListRvAdapter(@Nullable List<AudioFileBean> data) {
        super(data);
        // Type 1 maps to the file-row layout and type 2 to the folder-row layout; convert switches
        // on the same values and does nothing for others.
        addItemType(1, R.layout.item_local_list);
        addItemType(2, R.layout.item_folder);
        // Clicks on these child views are reported to the screen; iv_more is among them even
        // though folder rows hide it.
        addChildClickViewIds(R.id.tv_btn_go, R.id.ll_container, R.id.iv_play_pause, R.id.iv_more);
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Unlike setEdit, this does not refresh, so rows already bound keep their old label until they
     * are bound again.
     */
    public void setType(int showType) {
        this.showType = showType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AudioFileBean fileBean) {
        int type = fileBean.getItemType();
        switch (type) {
            case 1: {//对应文件列表
                helper.setText(R.id.tv_name, fileBean.getTitle());
                if (fileBean.getUploadCloudStatus() == 1) {
                    helper.setImageResource(R.id.iv_clound, R.drawable.item_clound_green);
                } else {
                    helper.setImageResource(R.id.iv_clound, R.drawable.item_clound_n);
                }
                if (!TextUtils.isEmpty(fileBean.getFileLocalPath())) {
                    String format = StringUtils.getAudioExtension(fileBean.getFileLocalPath());
                    helper.setText(R.id.tv_format, format);
                }
                helper.setText(R.id.tv_memory, ConvertUtils.byte2FitMemorySize(fileBean.getFileSize()));
                helper.setText(R.id.tv_date, DateFormatUtils.formatDate(fileBean.getCreateTime()));
                helper.setText(R.id.tv_durtion, TimeFormatUtils.formatDuration(fileBean.getDuration()));

                // The switch mark is visible only when the text-switch status is 4.
                helper.setVisible(R.id.tv_switch_mark, fileBean.getSwitchTextStatus() == 4);

                // Labels follow showType: 9, 2, 15, 13 and 14 each have their own, and any other
                // value, including the default 5, gives the edit label.
                if (showType == 9) {
                    helper.setText(R.id.tv_btn_go, "转格式");
                } else if (showType == 2) {
                    helper.setText(R.id.tv_btn_go, "转文字");
                } else if (showType == 15) {
                    helper.setText(R.id.tv_btn_go, "提取伴奏");
                } else if (showType == 13) {
                    helper.setText(R.id.tv_btn_go, "倒放");
                } else if (showType == 14) {
                    helper.setText(R.id.tv_btn_go, "去变速");
                } else {
                    helper.setText(R.id.tv_btn_go, "去剪辑");
                }

                break;
            }
            case 2: {//对应文件夹列表
                helper.setText(R.id.tv_folder_name, fileBean.getFileName());
                // Creation time is formatted with a month/day hour:minute pattern.
                helper.setText(R.id.tv_time, TimeFormatUtils.formatDateTime(fileBean.getCreateTime(), "MM/dd hh:mm"));

                helper.getView(R.id.iv_check).setVisibility(View.GONE);
                helper.getView(R.id.iv_more).setVisibility(View.GONE);
                ImageView view = (ImageView) helper.getView(R.id.iv_check);

                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full bind through convert. Otherwise only payloads whose string
        // value equals TAG_PLAY_PAUSE update the row, and other payloads are ignored.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object object : payloads) {
                if (String.valueOf(object).equals(TAG_PLAY_PAUSE)) {
                    ImageView ivPlayPause = (ImageView) holder.getView(R.id.iv_play_pause);
                    // Stops before get(position) is called on an empty data list.
                    if (ListUtils.isListEmpty(getData())) return;
                    // Pause shows only when the player is playing and its current id equals this
                    // row's audio id; in every other case the play icon shows.
                    if (AudioPlayerManager.isPlaying() && AudioPlayerManager.getPlayingAudioId().equals(getData().get(position).getAudioId())) {
                        ivPlayPause.setImageResource(R.drawable.file_item_pause);
                    } else {
                        ivPlayPause.setImageResource(R.drawable.file_item_play);
                    }
                }
            }
        }
    }
}
