/*
 * Shows each string of the list as the message text of one row, in a layout chosen by the caller.
 */
package cn.misatix.imagetotext.module_real_time_asr.main.adapter;

import cn.misatix.imagetotext.module_real_time_asr.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class LayoutTisListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * id is the row layout resource, which must contain a tv_msg view for convert to fill.
     */
    public LayoutTisListAdapter(int id, @Nullable List<String> data) {
        super(id, data);
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_msg,item);
    }
}
