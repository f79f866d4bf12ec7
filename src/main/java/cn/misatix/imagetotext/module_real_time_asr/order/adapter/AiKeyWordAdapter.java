/*
 * Binds each keyword string to a row and appends the "、" separator to every item except the first
 * and last. For ["a","b","c"] the rows read "a", "b、" and "c". The position comes from looking the
 * item up in the adapter's data, so the data field must be the same list the adapter shows.
 */
package cn.misatix.imagetotext.module_real_time_asr.order.adapter;

import cn.misatix.imagetotext.module_real_time_asr.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class AiKeyWordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public List<String> data;

    public AiKeyWordAdapter(@Nullable List<String> data) {
        super(R.layout.item_ai_keyword, data);
        this.data = data;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        int itemPosition = getItemPosition(item);
        if (data.size() - 1 == itemPosition || itemPosition == 0) {
            holder.setText(R.id.tv_name, item);
        } else {
            holder.setText(R.id.tv_name, item + "、");
        }
    }
}
