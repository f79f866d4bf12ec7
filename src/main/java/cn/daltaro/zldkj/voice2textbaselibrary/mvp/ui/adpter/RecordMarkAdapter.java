/*
 * Lists a recording's marks by name, with the row, edit and delete views registered for child
 * clicks and a divider under every row except the last.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.MarkBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;

import cn.daltaro.voice.recorder.luyinji.R;

public class RecordMarkAdapter extends BaseQuickAdapter<MarkBean, BaseViewHolder> {


    public RecordMarkAdapter() {
        super(R.layout.item_record_marklist);


        addChildClickViewIds(R.id.ll_container, R.id.iv_edit, R.id.iv_del);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, MarkBean item) {
        helper.setText(R.id.tv_mark_time, item.getMarkName());

        // The divider is hidden only on the last row. For example, with 4 marks, position 3 has no
        // line below it.
        helper.getView(R.id.iv_line).setVisibility(helper.getAdapterPosition()==getData().size()-1?View.GONE:View.VISIBLE);

    }



}
