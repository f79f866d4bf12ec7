/*
 * Lists recycled recordings with their title, cloud status, format, size, date and duration, plus
 * a check box that shows only in edit mode. Ticks live in checkedStates, keyed by audio id rather
 * than held in the views, so they survive view recycling. Row binding, the check box listener and
 * setAllChecked all read or write that one map. Leaving edit mode or replacing the list clears it.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DateFormatUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtils;
import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.viewholder.RecycleBoxViewHolder;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

/**
 * The recordings in the recycle bin (item_reycle_list). In edit mode each row shows a check box;
 * getCheckedStates maps each audio id that was ever ticked to whether it is ticked now.
 */
public class RecycleBoxAdapter extends BaseQuickAdapter<AudioFileBean, RecycleBoxViewHolder> {
    public boolean editMode = false;
    /**
     * A missing key counts as unticked. An id that was unticked keeps a false entry instead of
     * being removed.
     */
    public Map<Long, Boolean> checkedStates = new HashMap<>();

    public RecycleBoxAdapter(int layoutResId, @Nullable List<AudioFileBean> data) {
        super(layoutResId, data);
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Enters or leaves edit mode and redraws; leaving it clears the ticks. */
    public void setEditMode(boolean editMode) {
        setEditModeSilently(editMode);
        notifyDataSetChanged();
    }

    /** Like setEditMode, without redrawing: the caller redraws. */
    public void setEditModeSilently(boolean editMode) {
        this.editMode = editMode;
        // Entering edit mode keeps any existing ticks; only leaving it clears them.
        if (!editMode) {
            checkedStates.clear();
        }
    }

    public void setAllChecked(boolean checked) {
        // Only ids in the current data get entries, so setAllChecked(false) marks each shown row
        // false rather than emptying the map.
        for (AudioFileBean bean : getData()) {
            checkedStates.put(bean.getAudioId(), checked);
        }
        notifyDataSetChanged();
    }

    public Map<Long, Boolean> getCheckedStates() {
        return checkedStates;
    }

    public void setAudioFiles(List<AudioFileBean> audioFiles) {
        // Cleared before setList so that ticks for ids from the old list do not carry over to the
        // new one.
        checkedStates.clear();
        setList(audioFiles);
    }

    @Override
    public void convert(@NonNull RecycleBoxViewHolder holder, AudioFileBean item) {
        holder.setText(R.id.tv_name, item.getTitle());
        // An upload status of 1 picks the green cloud icon. Any other value picks the other icon.
        holder.setImageResource(R.id.iv_clound, item.getUploadCloudStatus() == 1 ? R.mipmap.item_clound_green : R.mipmap.item_clound_n);
        if (!TextUtils.isEmpty(item.getFileLocalPath())) {
            // The format shown is the extension of the local path, so it is set only when a path
            // exists.
            holder.setText(R.id.tv_format, StringUtils.getAudioExtension(item.getFileLocalPath()));
        }
        holder.setText(R.id.tv_memory, ConvertUtils.byte2FitMemorySize(item.getFileSize()));
        holder.setText(R.id.tv_date, DateFormatUtils.formatDate(item.getCreateTime()));
        holder.setText(R.id.tv_durtion, TimeFormatUtils.formatDuration(item.getDuration()));

        // The old listener is removed first. Otherwise setChecked below would fire the listener of
        // the row this view showed before and write that row's id into the map.
        holder.ckChoice.setOnCheckedChangeListener(null);
        holder.ckChoice.setVisibility(editMode ? View.VISIBLE : View.GONE);
        Boolean checked = checkedStates.get(item.getAudioId());
        holder.ckChoice.setChecked(checked != null && checked);
        // The lambda captures this row's item, so a later tap updates only this audio id.
        holder.ckChoice.setOnCheckedChangeListener((button, isChecked) -> checkedStates.put(item.getAudioId(), isChecked));
    }
}
