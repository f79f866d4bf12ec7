/*
 * Shows speaker counts, each labelled with its number followed by 人, and highlights at most one
 * row. The host sets the highlighted position with setSelectIndex, which redraws every row, and
 * gets taps on the number view as child clicks.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cn.misatix.imagetotext.module_real_time_asr.R;

/**
 * Grid of speaker counts; the chosen one is shown selected.
 */
public class SpeakerSplitSelectAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * A value of -1 matches no position, so no row is highlighted until a selection is set.
     */
    private int selectIndex = -1;

    public SpeakerSplitSelectAdapter() {
        super(R.layout.item_speaker_split_select);
        addChildClickViewIds(R.id.tv_num);
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        helper.setText(R.id.tv_num, item + "人");
        // The position is looked up from the row's value, not from the holder, so two rows with
        // equal counts share the first match.
        helper.getView(R.id.tv_num).setSelected(getItemPosition(item) == selectIndex);
    }
}
