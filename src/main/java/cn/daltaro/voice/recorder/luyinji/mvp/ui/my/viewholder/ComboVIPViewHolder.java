/*
 * Holds the views of one combo row: the tvCombo, tvRmbStr, price and old-price texts, tvZh inside
 * its own container, a selection image, an outer container, and a hot container with its title.
 * The constructor binds all ten through ButterKnife, and the getters expose the same public fields
 * for adapter code.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daltaro.voice.recorder.luyinji.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ComboVIPViewHolder extends BaseViewHolder {
  @BindView(R.id.tv_combo)
  public TextView tvCombo;

  @BindView(R.id.tv_rmb_str)
  public TextView tvRmbStr;

  @BindView(R.id.tv_price)
  public TextView tvPrice;

  @BindView(R.id.tv_zh)
  public TextView tvZh;

  @BindView(R.id.tv_old_price)
  public TextView tvOldPrice;


  @BindView(R.id.ll_container_zh)
  public LinearLayout llContainerZh;

  @BindView(R.id.ll_container)
  public LinearLayout llContainer;

  @BindView(R.id.iv_selec)
  public ImageView ivSelec;

  @BindView(R.id.ll_container_hot)
  public LinearLayout llContainerHot;

  @BindView(R.id.tv_hot_title)
  public TextView tvHotTitle;



  /**
   * Binding throws if any of the ten ids is missing, so every layout inflated for this holder must
   * declare all of them.
   */
  public ComboVIPViewHolder(View view) {
    super(view);
    ButterKnife.bind(this,view);
  }

  public TextView getTvCombo() {
    return tvCombo;
  }

  public TextView getTvRmbStr() {
    return tvRmbStr;
  }

  public TextView getTvPrice() {
    return tvPrice;
  }

  public TextView getTvZh() {
    return tvZh;
  }

  public TextView getTvOldPrice() {
    return tvOldPrice;
  }

  public ImageView getIvSelec() {
    return ivSelec;
  }

  public LinearLayout getLlContainerZh() {
    return llContainerZh;
  }

  public LinearLayout getLlContainerHot() {
    return llContainerHot;
  }

  public LinearLayout getLlContainer() {
    return llContainer;
  }

  public TextView getTvHotTitle() {
    return tvHotTitle;
  }
}
