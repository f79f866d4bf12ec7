/*
 * Binds audio files and folders from one list into a multi-type RecyclerView with check marks,
 * metadata, cloud and text-tag indicators, and a per-screen action button. View types 1 and 3
 * share the file-row layout and type 2 uses the folder layout. fromType, fixed at construction,
 * decides the action button's visibility and label. Selection state lives on each bean, so
 * checkAll and getSelectList read and write the same flags that convert draws. Play/pause icons
 * can be refreshed alone by notifying a row with the tagIvPlayPause payload, which skips a full
 * rebind.
 */
package cn.misatix.imagetotext.module_real_time_asr.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.FileSizeFormatter;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import player.AudioPlayerManager;

import app.util.TimeFormatUtils;
import app.util.StringUtils;
import app.util.ListUtils;

public class FileCheckAdapter extends BaseMultiItemQuickAdapter<AudioFileBean, BaseViewHolder> {
    private boolean isEdit;
    public static final String tagIvPlayPause = "tagIvPlayPause";
    private int fromType;

    /**
     * Registers the three item types with their layouts, plus the child views whose clicks and
     * long clicks the library forwards to the adapter's child click listeners.
     */
    public FileCheckAdapter(@Nullable List<AudioFileBean> data, int fromType) {
        super(data);
        addItemType(1, R.layout.item_file_item_check);
        addItemType(3, R.layout.item_file_item_check);
        addItemType(2, R.layout.item_folder);

        this.fromType = fromType;
        addChildLongClickViewIds(R.id.ll_container);
        addChildClickViewIds(R.id.iv_play_pause, R.id.iv_file_check, R.id.iv_check, R.id.iv_more, R.id.iv_share, R.id.tv_btn_import);
    }

    /**
     * Sets the flag on every item, folders included, then rebinds all rows so the check icons
     * follow.
     */
    public void checkAll(boolean isCheck) {
        for (AudioFileBean bean : getData()) {
            bean.setChecked(isCheck);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns checked items of type 1 only, so checked folders and type-3 rows are left out.
     */
    public List<AudioFileBean> getSelectList() {
        List<AudioFileBean> list = new ArrayList<>();
        for (AudioFileBean bean : getData()) {
            if (bean.isChecked() && bean.getItemType() == 1) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Stores the flag and rebinds every row.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AudioFileBean item) {
        switch (helper.getItemViewType()) {
            case 1:
            case 3:
                ImageView iv_cb_false = helper.getView(R.id.iv_file_check);

                iv_cb_false.setImageResource(item.isChecked() ? R.mipmap.ic_cb_true : R.mipmap.ic_cb_false);
                helper.setText(R.id.tv_name, item.getTitle());
                TextView tv_durtion = helper.getView(R.id.tv_durtion);

                // A zero duration hides the duration text rather than showing a zero time.
                if (item.getDuration() == 0) {
                    tv_durtion.setVisibility(View.GONE);
                } else {
                    tv_durtion.setVisibility(View.VISIBLE);
                    tv_durtion.setText(TimeFormatUtils.formatDuration(item.getDuration()));
                }
                helper.setText(R.id.tv_memory, " " + FileSizeFormatter.formatSize(item.getFileSize()));
                String str = StringUtils.getAudioExtension(StringUtils.getFileName(item.getFileLocalPath()));
                helper.setText(R.id.tv_format, " " + StringUtils.getAudioExtension(StringUtils.getFileName(item.getFileLocalPath())));
                // The import button shows unless fromType is -1; share and more are hidden in both
                // cases.
                if (fromType == -1) {
                    helper.setGone(R.id.tv_btn_import, true);
                    helper.setGone(R.id.iv_share, true);
                    helper.setGone(R.id.iv_more, true);
                } else {
                    helper.setGone(R.id.tv_btn_import, false);
                    helper.setGone(R.id.iv_share, true);
                    helper.setGone(R.id.iv_more, true);
                }
                TextView tvTime = helper.getView(R.id.tv_time);
                tvTime.setText(TimeFormatUtils.formatDate(item.getModifiedTime(), "MM-dd HH:mm"));

                TextView tvImport = helper.getView(R.id.tv_btn_import);
                TextView tv_txt_tag = helper.getView(R.id.tv_txt_tag);
                ImageView ivClound = helper.getView(R.id.iv_clound);
                // Upload status 1 picks the blue cloud icon; any other value, including 0, picks
                // the grey one.
                int uploadCloudStatus = item.getUploadCloudStatus();
                if (uploadCloudStatus == 1) {
                    ivClound.setImageResource(R.mipmap.ic_file_y_blue);
                } else {
                    ivClound.setImageResource(R.mipmap.ic_file_y_greg);
                }

                // The audioId check runs first, so an item with audioId -1 shows the tag whatever
                // its file type. Otherwise fileType 1 shows it only when switchTextStatus is 4,
                // fileType 3 always shows it, and any other type hides it.
                if (item.getAudioId() == -1) {
                    tv_txt_tag.setVisibility(View.VISIBLE);
                } else if (item.getFileType() == 1) {
                    if (item.getSwitchTextStatus() == 4) {
                        tv_txt_tag.setVisibility(View.VISIBLE);
                    } else {
                        tv_txt_tag.setVisibility(View.GONE);
                    }
                } else if (item.getFileType() == 3) {
                    tv_txt_tag.setVisibility(View.VISIBLE);
                } else {
                    tv_txt_tag.setVisibility(View.GONE);
                }
                // fromType 0, 2, 3, 4 and 5 each set their own button label; any other value, such
                // as -1 or 1, leaves the text from the layout.
                switch (fromType) {
                    case 0:
                        tvImport.setText("转文字");
                        break;
                    case 2:
                        tvImport.setText("去剪辑");
                        break;
                    case 3:
                        tvImport.setText("转格式");
                        break;
                    case 4:
                        tvImport.setText("提取音频");
                        break;
                    case 5:
                        tvImport.setText("导入");
                        break;
                }
                break;
            case 2:
                helper.setText(R.id.tv_folder_name, item.getFileName());
                helper.setText(R.id.tv_time, TimeFormatUtils.formatDate(item.getCreateTime(), "MM-dd HH:mm"));
                // The count is queried from the database on each bind of a folder row.
                helper.setText(R.id.tv_nums, "(" + DBAudioFileUtils.queryNumFileByFolderId(item.getFolderId()) + ")");
                helper.setVisible(R.id.tv_nums, true);
                ImageView ivCheck = helper.getView(R.id.iv_check);
                ivCheck.setImageResource(item.isChecked() ? R.mipmap.file_check : R.mipmap.file_uncheck);
                break;
        }
    }

    /**
     * An empty payload list falls back to a full bind through convert. A non-empty one only
     * updates the play icon on type-1 rows; other view types and other payload values change
     * nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 1:
                for (Object object : payloads) {
                    if (String.valueOf(object).equals(tagIvPlayPause)) {
                        ImageView view = holder.getView(R.id.iv_play_pause);
                        // The break leaves the payload loop, so an empty list skips the icon
                        // update.
                        if (ListUtils.isListEmpty(getData())) {
                            break;
                        }
                        // The pause icon shows only while the player is playing this row's audio
                        // id, e.g. playing id 7 on a row with id 7; otherwise the play icon shows.
                        if (AudioPlayerManager.isPlaying() && AudioPlayerManager.getCurrentAudioId().equals(getData().get(position).getAudioId())) {
                            view.setImageResource(R.mipmap.film_iocn_puase_dt);
                        } else {
                            view.setImageResource(R.mipmap.film_iocn_piay_dt);
                        }
                    }
                }
                break;
        }
    }
}
