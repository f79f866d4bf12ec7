/*
 * Lists time marks, labelling each row with a number based on its position and the mark's end
 * time; only the delete icon is registered for child clicks.
 */
package cn.misatix.imagetotext.module_real_time_asr.play.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.util.TimeFormatUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.MarkTimeBean;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;

public class RecordScenesMarkAdapter extends BaseQuickAdapter<MarkTimeBean, BaseViewHolder> {

    public RecordScenesMarkAdapter() {
        super(R.layout.item_rs_mark);
        addChildClickViewIds(R.id.iv_del);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MarkTimeBean text) {

        int position = getItemPosition(text);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_num = holder.getView(R.id.tv_num);
        ImageView iv_del = holder.getView(R.id.iv_del);

        // Numbering is one-based: position 0 reads "标记:1". Labels come from the current position,
        // so rows are renumbered only when they are bound again.
        tv_num.setText("标记:" + (position + 1));
        // Shows end_time, unboxed with longValue.
        tv_time.setText(TimeFormatUtils.formatLongTime(text.end_time.longValue()));
    }

}
