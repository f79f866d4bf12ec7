/*
 * Holds the views of one list row: the name, format, memory, date and tvDurtion texts, the
 * ivClound image, the ckChoice checkbox, the ivTempMark image and the row's container. The
 * constructor binds all nine through ButterKnife, and the getters expose the same public fields.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daltaro.voice.recorder.luyinji.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RecycleBoxViewHolder extends BaseViewHolder {
  @BindView(R.id.tv_name)
  public TextView tvName;
  @BindView(R.id.iv_clound)
  public ImageView ivClound;
  @BindView(R.id.tv_format)
  public TextView tvFormat;
  @BindView(R.id.tv_memory)
  public TextView tvMemory;
  @BindView(R.id.tv_date)
  public TextView tvDate;
  @BindView(R.id.tv_durtion)
  public TextView tvDurtion;
  @BindView(R.id.ck_choice)
  public CheckBox ckChoice;
  @BindView(R.id.iv_temp_mark)
  public ImageView ivTempMark;

  @BindView(R.id.ll_container)
  public LinearLayout llContainer;
  /**
   * Binding throws if the row layout lacks any of the nine ids, so this holder works only with a
   * layout that declares all of them.
   */
  public RecycleBoxViewHolder(View view) {
    super(view);
    ButterKnife.bind(this,view);
  }

  public TextView getTvName() {
    return tvName;
  }

  public ImageView getIvClound() {
    return ivClound;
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

  public TextView getTvDurtion() {
    return tvDurtion;
  }

  public CheckBox getCkChoice() {
    return ckChoice;
  }

  public ImageView getIvTempMark() {
    return ivTempMark;
  }

  public LinearLayout getLlContainer() {
    return llContainer;
  }
}
