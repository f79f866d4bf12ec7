/*
 * Renders a mixed list of AudioFileBean rows for a RecyclerView: type 2 items draw as folders, and
 * types 1 and 3 draw as audio file rows with inline playback controls. Tapping a file row's play
 * button creates a FileitemAudition bound to that row's views and records the row in
 * currentPlayPostion. Later binds use that value to show the stop icon and expand the playback
 * area. Only one such player is held at a time; it is released when another row starts, when the
 * list is replaced, or through releaeMediaPlayer. fromType, fixed in the constructor, picks share
 * and more icons or a labelled action button, and a payload tag refreshes just the play icon from
 * AudioPlayerManager.
 */
package cn.misatix.imagetotext.module_real_time_asr.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.FileSizeFormatter;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.main.util.FileitemAudition;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.StringUtils;
import app.util.TimeFormatUtils;
import app.util.ListUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

import java.util.ArrayList;
import java.util.List;

import player.AudioPlayerManager;

public class FileAdapter extends BaseMultiItemQuickAdapter<AudioFileBean, BaseViewHolder> {
    //局部刷新播放按钮状态使用的payload
    public static final String tagIvPlayPause = "tagIvPlayPause";
    /**
     * Adapter position of the row whose playback area is open, or -1 when none is open. Both
     * convert and the play click handler compare it with a row's position.
     */
    public int currentPlayPostion = -1;// 在播放的item的postion
    private boolean isEdit;
    /**
     * Player tied to the views of the row at currentPlayPostion; it is null until the first play
     * tap and again after setNewInstance.
     */
    private FileitemAudition fileitemAudition;
    private int playPostion = -1;

    /**
     * Mode passed by the caller: -1 shows the share and more icons, and any other value shows
     * tv_btn_import, labelled by the switch at the end of convert.
     */
    private int fromType;

    /**
     * Types 1 and 3 share the file row layout and type 2 uses the folder layout, so each item's
     * getItemType must be one of these three. Clicks on the listed child ids, and long clicks on
     * re_right, go to the library's child listeners and are not handled here.
     */
    public FileAdapter(@Nullable List<AudioFileBean> data, int isType) {
        super(data);
        addItemType(1, R.layout.item_file_item);
        addItemType(3, R.layout.item_file_item);
        addItemType(2, R.layout.item_folder);
        fromType = isType;
        addChildLongClickViewIds(R.id.re_right);
        addChildClickViewIds(R.id.iv_more, R.id.re_right, R.id.iv_share, R.id.tv_btn_import);

    }

    /**
     * Sets the flag on every item, folders included, then redraws all rows because any row's check
     * icon may change.
     */
    public void checkAll(boolean ischecked) {
        for (AudioFileBean dataBean : getData()) {
            dataBean.setChecked(ischecked);
        }
        notifyDataSetChanged();
    }

    /**
     * Collects checked items of type 1 only; checked folders and checked type 3 items are left
     * out, and the list is empty when nothing is checked.
     */
    public List<AudioFileBean> getSelectList() {
        List<AudioFileBean> list = new ArrayList<>();
        for (AudioFileBean dataBean : getData()) {
            if (dataBean.isChecked()) {
                if (dataBean.getItemType() == 1) {
                    list.add(dataBean);
                }
            }

        }
        return list;
    }

    //暂停播放
    public void pauseMediaPlayer() {
        // Does nothing before the first play tap. currentPlayPostion is kept, so the row stays
        // expanded.
        if (fileitemAudition != null) {
            fileitemAudition.pause();
        }
    }

    //关闭播放器
    public void releaeMediaPlayer() {
        if (fileitemAudition != null) {
            fileitemAudition.releaseMediaPlayer();
        }
        // Reset after the release, so rows bound from now on draw with the play icon and a
        // collapsed playback area.
        currentPlayPostion = -1;
    }


    /**
     * Stores the mode and redraws every row.
     */
    public void setEdit(boolean state) {//编辑状态改变
        isEdit = state;
        notifyDataSetChanged();
    }

    @Override
    public void setNewInstance(@Nullable List<AudioFileBean> list) {
        // The new list is set first, then the old player is released and dropped, since its row
        // views and position belong to the old list.
        super.setNewInstance(list);
        //销毁，重新加载列表所有item销毁，播放器也置空
        releaeMediaPlayer();
        fileitemAudition = null;
        currentPlayPostion = -1;
    }

    public void setPlayPostion(int postion) {
        this.playPostion = postion;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AudioFileBean item) {
        // Looked up from the item rather than the holder, and captured by the play click handler
        // below.
        int position = getItemPosition(item);
        switch (holder.getItemViewType()) {
            case 2:
                holder.setText(R.id.tv_folder_name, item.getFileName());
                holder.setText(R.id.tv_time, TimeFormatUtils.formatTime(item.getCreateTime(), "MM-dd HH:mm"));
                holder.setText(R.id.tv_nums, "(" + DBAudioFileUtils.queryNumFileByFolderId(item.getFolderId()) + ")");
                holder.setVisible(R.id.tv_nums, true);
                ImageView iv_check = holder.getView(R.id.iv_check);
                iv_check.setImageResource(item.isChecked() ? R.mipmap.file_check : R.mipmap.file_uncheck);
                break;
            case 1:
            case 3:
                // isClick 0 or 1 hides tv_click; any other value, such as 2, shows it.
                if (item.getIsClick() == 0 || item.getIsClick() == 1) {
                    holder.setGone(R.id.tv_click, true);
                } else {
                    holder.setGone(R.id.tv_click, false);
                }
                holder.setText(R.id.tv_name, item.getTitle());
                TextView tv_durtion = holder.getView(R.id.tv_durtion);
                // A zero duration shows 00:00 instead of going through formatDuration.
                if (item.getDuration() == 0) {
                    tv_durtion.setText("00:00");
                } else {
                    tv_durtion.setVisibility(View.VISIBLE);
                    tv_durtion.setText(TimeFormatUtils.formatDuration(item.getDuration()));
                }
                holder.setText(R.id.tv_memory, " " + FileSizeFormatter.formatFileSize(item.getFileSize()));
                ImageView iv_play_pause = holder.getView(R.id.iv_play_pause);
                //判断当前位置播放中，展开播放区域
                iv_play_pause.setImageResource(currentPlayPostion == position ? R.mipmap.ic_file_stop : R.mipmap.ic_file_play);
                holder.getView(R.id.ll_four).setVisibility(currentPlayPostion == position ? View.VISIBLE : View.GONE);
                holder.getView(R.id.iv_play_pause).setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        try {
                            // Tapping the row that is already open forwards to the existing
                            // player's setclick. Tapping any other row releases the previous
                            // player and builds a new one for this row.
                            if (currentPlayPostion == position) {
                                //点击的当前播放的item
                                fileitemAudition.setclick();
                            } else {
                                //第一次点击或者点击了其他item
                                currentPlayPostion = position;
                                if (fileitemAudition != null) {
                                    //非第一次播放，则上一个播放器销毁
                                    fileitemAudition.releaseMediaPlayer();
                                }
                                //获取播放引用界面控件
                                SeekBar seekBar = (SeekBar) getViewByPosition(position, R.id.seekbar_schedule);
                                // Views are fetched from the tapped row by its position and handed
                                // to the new player, which drives them directly.
                                ImageView iv_play = (ImageView) getViewByPosition(position, R.id.iv_play_pause);
                                LinearLayout ll_four = (LinearLayout) getViewByPosition(position, R.id.ll_four);
                                LinearLayout ll_three = (LinearLayout) getViewByPosition(position, R.id.ll_three);
                                TextView tv_schedule = (TextView) getViewByPosition(position, R.id.tv_schedule);
                                TextView tv_total_time = (TextView) getViewByPosition(position, R.id.tv_total_time);
                                //新建播放器
                                fileitemAudition = new FileitemAudition(AppContext.getContext(), iv_play, seekBar, tv_schedule, tv_total_time, ll_four, ll_three);
                                // The player gets the application context and the six row views,
                                // then starts on the item's local file path.
                                fileitemAudition.play(item.getFileLocalPath());
                            }
                        } catch (Exception e) {
                            // Any failure is printed and swallowed; in the new-row branch,
                            // currentPlayPostion has already been set to this row by then.
                            e.printStackTrace();
                        }
                    }
                });
                // Shows the audio extension taken from the file name of the local path.
                holder.setText(R.id.tv_format, " " + StringUtils.getAudioExtension(StringUtils.getFileName(item.getFileLocalPath())));
                // -1 hides the action button and shows share and more; any other mode does the
                // reverse.
                if (fromType == -1) {
                    holder.setGone(R.id.tv_btn_import, true);
                    holder.setGone(R.id.iv_share, false);
                    holder.setGone(R.id.iv_more, false);
                } else {
                    holder.setGone(R.id.tv_btn_import, false);
                    holder.setGone(R.id.iv_share, true);
                    holder.setGone(R.id.iv_more, true);
                }

                ((TextView) holder.getView(R.id.tv_time)).setText(TimeFormatUtils.formatTime(item.getModifiedTime(), "MM-dd HH:mm"));
                TextView tv_btn_import = holder.getView(R.id.tv_btn_import);
                TextView tv_text_tag = holder.getView(R.id.tv_txt_tag);//转文字状态显示 已转文字
                LinearLayout li_txt_tag = holder.getView(R.id.li_txt_tag);//转文字状态显示 是否准备
                ImageView iv_clound = holder.getView(R.id.iv_clound); // 云盘状态
                new StringBuilder().append("item.getUploadCloudStatus()):").append(item.getUploadCloudStatus());
                // Upload status 1 picks the blue cloud icon; any other value picks the grey one.
                if (item.getUploadCloudStatus() == 1) {
                    iv_clound.setImageResource(R.mipmap.ic_file_y_blue);
                } else {
                    iv_clound.setImageResource(R.mipmap.ic_file_y_greg);
                }

                new StringBuilder().append(item.getSwitchTextStatus()).append("");
                // Status 4 shows the finished tag, 1 to 3 show the in-progress tag, and any other
                // value hides both. Every branch sets both views, so a recycled row keeps no stale
                // tag.
                if (item.getSwitchTextStatus() == 4) {
                    tv_text_tag.setVisibility(View.VISIBLE);
                    li_txt_tag.setVisibility(View.GONE);
                } else if (item.getSwitchTextStatus() == 1 || item.getSwitchTextStatus() == 2
                        || item.getSwitchTextStatus() == 3) {
                    tv_text_tag.setVisibility(View.GONE);
                    li_txt_tag.setVisibility(View.VISIBLE);
                } else {
                    tv_text_tag.setVisibility(View.GONE);
                    li_txt_tag.setVisibility(View.GONE);
                }

                // fromType never changes after construction, so every row gets the same label.
                // Values with no case, such as 1, leave the text as the layout defines it.
                switch (fromType) {
                    case 0:
                        tv_btn_import.setText("转文字");
                        break;

                    case 2:
                        tv_btn_import.setText("去剪辑");
                        break;
                    case 3:
                        tv_btn_import.setText("转格式");
                        break;
                    case 4:
                        tv_btn_import.setText("提取音频");
                        break;
                    case 5:
                        tv_btn_import.setText("导入");
                        break;
                    case 9:
                        tv_btn_import.setText("去分割");
                        break;

                    case 6:
                        tv_btn_import.setText("降噪");
                        break;
                    case 13:
                        tv_btn_import.setText("提取人声");
                        break;
                    case 12:
                        tv_btn_import.setText("提取伴奏");
                        break;
                }

                break;
        }
    }

    /**
     * With no payload, the library's full bind runs and reaches convert. With payloads, only type
     * 1 rows are touched and only their play icon is updated, so type 3 and folder rows ignore
     * partial refreshes.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            //基于标志位的局部刷新
            if (holder.getItemViewType() == 1) {
                for (Object object : payloads) {
                    // Payload objects other than tagIvPlayPause are skipped.
                    if (String.valueOf(object).equals(tagIvPlayPause)) {
                        //局部刷新，tag为“tagIvPlayPause”时候，刷新播放状态
                        ImageView mImageView = holder.getView(R.id.iv_play_pause);
                        // Guards the position lookup below when the list is empty.
                        if (ListUtils.isListEmpty(getData())) {
                            return;
                        }
                        // The state comes from the global AudioPlayerManager, matched by audio id,
                        // not from fileitemAudition. A row whose id equals the playing id gets the
                        // pause icon while playback runs, and every other row gets the play icon.
                        if (AudioPlayerManager.isPlaying() &&
                                AudioPlayerManager.getPlayingAudioId().equals(getData().get(position).getAudioId())) {
                            mImageView.setImageResource(R.mipmap.film_iocn_puase_dt);
                        } else {
                            mImageView.setImageResource(R.mipmap.film_iocn_piay_dt);
                        }
                    }
                }
            }
        }
    }
}
