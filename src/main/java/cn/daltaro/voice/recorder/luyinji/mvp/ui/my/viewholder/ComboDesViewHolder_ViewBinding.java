/*
 * Performs the lookups behind ComboDesViewHolder's ButterKnife.bind call. The constructor finds
 * each id in the item view and assigns it, type-checked, to the holder's field, and unbind nulls
 * those fields again.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daltaro.voice.recorder.luyinji.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class ComboDesViewHolder_ViewBinding implements Unbinder {
  public ComboDesViewHolder target;

  @UiThread
  public ComboDesViewHolder_ViewBinding(ComboDesViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvExclusive = Utils.findRequiredViewAsType(source, R.id.tv_exclusive, "field 'tvExclusive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder reference is cleared before the fields, so a second unbind sees null and throws
    // instead of silently succeeding.
    ComboDesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvExclusive = null;
  }
}
