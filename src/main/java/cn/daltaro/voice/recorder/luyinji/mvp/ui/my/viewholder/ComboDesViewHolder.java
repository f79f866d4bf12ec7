/*
 * Holds one list item's icon, name and exclusive-label views for a BaseViewHolder adapter. The
 * constructor binds them through ButterKnife, which throws if the item layout lacks any of the
 * three ids.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daltaro.voice.recorder.luyinji.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ComboDesViewHolder extends BaseViewHolder {
  @BindView(R.id.iv_icon)
  public ImageView ivIcon;

  @BindView(R.id.tv_name)
  public TextView tvName;

  @BindView(R.id.tv_exclusive)
  public TextView tvExclusive;

  public ComboDesViewHolder(View view) {
    super(view);
    ButterKnife.bind(this,view);
  }

  public ImageView getIvIcon() {
    return ivIcon;
  }

  public TextView getTvExclusive() {
    return tvExclusive;
  }

  public TextView getTvName() {
    return tvName;
  }
}
