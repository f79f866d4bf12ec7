/*
 * Holds the views of one file row for a BaseViewHolder-based list adapter. The constructor passes
 * the row view to BaseViewHolder, then ButterKnife.bind fills the @BindView fields from that row
 * by id, and the getters return those fields. The fields stay null until bind returns, so they can
 * be used only after construction completes.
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

public class FileViewHolder extends BaseViewHolder {

    @BindView(R.id.ll_container)
    public LinearLayout llContainer;

    /**
     * Bound as a plain View, with no type cast.
     */
    @BindView(R.id.v_line)
    public View vLine;

    @BindView(R.id.iv_play_pause)
    public ImageView ivPlayPause;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.iv_clound)
    public ImageView ivClound;

    @BindView(R.id.tv_durtion)
    public TextView tvDurtion;

    @BindView(R.id.tv_format)
    public TextView tvFormat;

    @BindView(R.id.tv_memory)
    public TextView tvMemory;

    @BindView(R.id.tv_date)
    public TextView tvDate;

    @BindView(R.id.tv_switch_mark)
    public TextView tvSwitchMark;

    @BindView(R.id.iv_more)
    public ImageView ivMore;

    public FileViewHolder(View view) {
        super(view);
        // ButterKnife.bind finds FileViewHolder_ViewBinding for this class. That binding throws if
        // any of the eleven ids is missing from the row or has the wrong view type.
        ButterKnife.bind(this,view);
    }

    public LinearLayout getLlContainer() {
        return llContainer;
    }

    public View getVLine() {
        return vLine;
    }

    public ImageView getIvPlayPause() {
        return ivPlayPause;
    }

    public TextView getTvName() {
        return tvName;
    }

    public ImageView getIvClound() {
        return ivClound;
    }

    public TextView getTvDurtion() {
        return tvDurtion;
    }

    public TextView getTvFormat() {
        return tvFormat;
    }

    public TextView getTvMemory() {
        return tvMemory;
    }

    public TextView getTvDate() {
        return tvDate;
    }

    public TextView getTvSwitchMark() {
        return tvSwitchMark;
    }

    public ImageView getIvMore() {
        return ivMore;
    }
}
