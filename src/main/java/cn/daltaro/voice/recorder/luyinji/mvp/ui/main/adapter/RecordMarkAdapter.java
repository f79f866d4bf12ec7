/*
 * Shows a list of recording marks, putting each MarkBean's name into its row's time text view. The
 * layout comes from the caller.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.adapter;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.main.vewholder.RecordMarkViewHolder;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.MarkBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class RecordMarkAdapter extends BaseQuickAdapter<MarkBean, RecordMarkViewHolder> {

    public RecordMarkAdapter(int layoutResId, @Nullable List<MarkBean> data) {
        super(layoutResId, data);
        // Taps on the row, edit icon and delete icon are reported as child clicks.
        addChildClickViewIds(R.id.ll_container,R.id.iv_edit,R.id.iv_del);
    }
    @Override
    public void convert(@NonNull RecordMarkViewHolder helper, MarkBean item) {
                    // The mark's name, not a time, fills this view.
                    helper.getTvMarkTime().setText(item.getMarkName());
    }
}
