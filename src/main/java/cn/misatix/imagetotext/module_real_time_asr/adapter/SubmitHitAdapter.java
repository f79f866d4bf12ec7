/*
 * Shows a numbered list of strings, drawing both the number and the text in the same gray.
 */
package cn.misatix.imagetotext.module_real_time_asr.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.misatix.imagetotext.module_real_time_asr.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SubmitHitAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SubmitHitAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        TextView tv_hit = helper.getView(R.id.tv_hit);
        TextView tv_num = helper.getView(R.id.tv_num);
        tv_hit.setText(item);
        // The number is the holder's adapter position plus one, so position 0 reads "1、"; it is
        // fixed at bind time, so after an insert or removal only rebound rows get new numbers.
        tv_num.setText((helper.getAdapterPosition() + 1) + "、");
        tv_num.setTextColor(getContext().getResources().getColor(R.color.bg_gray_999999));
        tv_hit.setTextColor(getContext().getResources().getColor(R.color.bg_gray_999999));

    }
}
