/*
 * Holds the tvHit and tvNum text views of one list row. The constructor binds both through
 * ButterKnife, which throws if either id is missing from the row layout.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daltaro.voice.recorder.luyinji.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ComboHitViewHolder extends BaseViewHolder {
  @BindView(R.id.tv_hit)
  public TextView tvHit;

  @BindView(R.id.tv_num)
  public TextView tvNum;

  public ComboHitViewHolder(View view) {
    super(view);
    ButterKnife.bind(this,view);
  }

  public TextView getTvHit() {
    return tvHit;
  }

  public TextView getTvNum() {
    return tvNum;
  }
}
