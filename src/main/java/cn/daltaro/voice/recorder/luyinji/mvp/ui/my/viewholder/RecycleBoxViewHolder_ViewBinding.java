/*
 * Fills RecycleBoxViewHolder's nine view fields from its row view and clears them on unbind. The
 * constructor and unbind must name the same fields, or a view stays referenced after unbind.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daltaro.voice.recorder.luyinji.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class RecycleBoxViewHolder_ViewBinding implements Unbinder {
  public RecycleBoxViewHolder target;

  @UiThread
  public RecycleBoxViewHolder_ViewBinding(RecycleBoxViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order. If one throws because its id is missing or its view is not of
    // the given class, the fields before it stay set and those after it stay null.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivClound = Utils.findRequiredViewAsType(source, R.id.iv_clound, "field 'ivClound'", ImageView.class);
    target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tvFormat'", TextView.class);
    target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDurtion = Utils.findRequiredViewAsType(source, R.id.tv_durtion, "field 'tvDurtion'", TextView.class);
    target.ckChoice = Utils.findRequiredViewAsType(source, R.id.ck_choice, "field 'ckChoice'", CheckBox.class);
    target.ivTempMark = Utils.findRequiredViewAsType(source, R.id.iv_temp_mark, "field 'ivTempMark'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once: this.target is nulled before the fields, so a repeat call throws
    // IllegalStateException rather than touching a released holder.
    RecycleBoxViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivClound = null;
    target.tvFormat = null;
    target.tvMemory = null;
    target.tvDate = null;
    target.tvDurtion = null;
    target.ckChoice = null;
    target.ivTempMark = null;
    target.llContainer = null;
  }
}
