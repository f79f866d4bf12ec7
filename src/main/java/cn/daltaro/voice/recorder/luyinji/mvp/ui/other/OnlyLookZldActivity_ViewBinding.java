/*
 * A ButterKnife binder that gives OnlyLookZldActivity its recyclerView field from the layout and
 * clears that field again on unbind.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.other;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daltaro.voice.recorder.luyinji.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class OnlyLookZldActivity_ViewBinding implements Unbinder {
  public OnlyLookZldActivity target;

  @UiThread
  public OnlyLookZldActivity_ViewBinding(OnlyLookZldActivity target) {
    // The activity's decor view is used as the root in which views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlyLookZldActivity_ViewBinding(OnlyLookZldActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyLookZldActivity target = this.target;
    // target is cleared before the field is nulled, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
