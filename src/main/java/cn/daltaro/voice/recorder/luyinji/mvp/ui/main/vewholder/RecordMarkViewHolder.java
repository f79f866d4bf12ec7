/*
 * Holds the views of one mark row. The constructor hands the row to BaseViewHolder, then
 * ButterKnife.bind fills the four @BindView fields by id, and the getters expose them.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.vewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daltaro.voice.recorder.luyinji.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RecordMarkViewHolder extends BaseViewHolder {

    /**
     * Bound to the ll_container id but exposed under the name linearLayout.
     */
    @BindView(R.id.ll_container)
    public LinearLayout linearLayout;

    @BindView(R.id.tv_mark_time)
    public TextView tvMarkTime;

    @BindView(R.id.iv_edit)
    public ImageView ivEdit;


    @BindView(R.id.iv_del)
    public ImageView ivDel;

    public RecordMarkViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public TextView getTvMarkTime() {
        return tvMarkTime;
    }

    public ImageView getIvEdit() {
        return ivEdit;
    }

    public ImageView getIvDel() {
        return ivDel;
    }
}
