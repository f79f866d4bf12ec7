/*
 * Puts the MenuFragment's recycler_view into its recyclerView field when constructed and sets it
 * to null in unbind. Because unbind also clears the held fragment reference, a second call throws.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daltaro.voice.recorder.luyinji.R;

public class MenuFragment_ViewBinding implements Unbinder {
  public MenuFragment fragment;

  @UiThread
  public MenuFragment_ViewBinding(MenuFragment fragment, View source) {
    this.fragment = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.recyclerView = null;
  }
}
