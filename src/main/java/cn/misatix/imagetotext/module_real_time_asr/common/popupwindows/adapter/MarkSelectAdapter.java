/*
 * Binds mark rows in list order, formats each mark's millisecond start time as
 * hours:minutes:seconds, and routes taps on the row and on the delete icon to the caller's
 * child-click listener.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.common.popupwindows.bean.MyMarkBean;

/**
 * Marks list: number, marked text and its start time; the row previews, the bin deletes.
 */
public class MarkSelectAdapter extends BaseQuickAdapter<MyMarkBean, BaseViewHolder> {

    public MarkSelectAdapter(@Nullable List<MyMarkBean> data) {
        super(R.layout.item_mark_select, data);
        // Registering these ids sends taps on them to the adapter's child-click listener instead
        // of the item click.
        addChildClickViewIds(R.id.ll_item, R.id.iv_del);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyMarkBean item) {
        // Numbers are 1-based: the first mark shows "1".
        helper.setText(R.id.tv_num, String.valueOf(getItemPosition(item) + 1));
        helper.setText(R.id.tv_name, item.getText());
        // startTime must be a millisecond count in text; a null or non-numeric value makes
        // parseLong throw NumberFormatException.
        long ms = Long.parseLong(item.getStartTime());
        long s = ms / 1000;
        // Example: 3725000 ms gives 3725 s, shown as 01:02:05; the hours field is not wrapped, so
        // 100 hours shows as "100".
        helper.setText(R.id.tv_mark_time, String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }
}
