/*
 * Lists plain strings as numbered rows, writing each string into tv_hit beside its 1-based
 * position in tv_num.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import cn.daltaro.voice.recorder.luyinji.R;

public class ComboHitAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ComboHitAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        // The adapter position is 0-based, so adding 1 numbers rows from 1. The int addition runs
        // before the string concatenation, so position 2 gives "3、".
        helper.setText(R.id.tv_num, helper.getAdapterPosition() + 1 + "、");
        helper.setText(R.id.tv_hit, item);
    }
}
