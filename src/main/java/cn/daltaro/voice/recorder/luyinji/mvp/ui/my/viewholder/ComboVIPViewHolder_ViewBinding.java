/*
 * Does the view lookups for ComboVIPViewHolder. The constructor finds each of the ten ids in the
 * row view and assigns it, type-checked, to the matching field, and unbind sets the same ten
 * fields back to null. Adding a field to the holder means adding both its lookup here and its
 * reset in unbind.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daltaro.voice.recorder.luyinji.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class ComboVIPViewHolder_ViewBinding implements Unbinder {
  public ComboVIPViewHolder target;

  @UiThread
  public ComboVIPViewHolder_ViewBinding(ComboVIPViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has a different type. A failure leaves the earlier fields assigned and the later ones
    // unset.
    target.tvCombo = Utils.findRequiredViewAsType(source, R.id.tv_combo, "field 'tvCombo'", TextView.class);
    target.tvRmbStr = Utils.findRequiredViewAsType(source, R.id.tv_rmb_str, "field 'tvRmbStr'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvZh = Utils.findRequiredViewAsType(source, R.id.tv_zh, "field 'tvZh'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.llContainerZh = Utils.findRequiredViewAsType(source, R.id.ll_container_zh, "field 'llContainerZh'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivSelec = Utils.findRequiredViewAsType(source, R.id.iv_selec, "field 'ivSelec'", ImageView.class);
    target.llContainerHot = Utils.findRequiredViewAsType(source, R.id.ll_container_hot, "field 'llContainerHot'", LinearLayout.class);
    target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing this.target first makes a second unbind throw
    // "Bindings already cleared."
    ComboVIPViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCombo = null;
    target.tvRmbStr = null;
    target.tvPrice = null;
    target.tvZh = null;
    target.tvOldPrice = null;
    target.llContainerZh = null;
    target.llContainer = null;
    target.ivSelec = null;
    target.llContainerHot = null;
    target.tvHotTitle = null;
  }
}
