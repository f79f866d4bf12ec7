/*
 * Binds and releases the four views of a RecordMarkViewHolder. The constructor finds each id under
 * source with a type check and fails with IllegalStateException if one is missing or has the wrong
 * type. unbind nulls those fields and the target.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.vewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daltaro.voice.recorder.luyinji.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class RecordMarkViewHolder_ViewBinding implements Unbinder {
  public RecordMarkViewHolder target;

  @UiThread
  public RecordMarkViewHolder_ViewBinding(RecordMarkViewHolder target, View source) {
    this.target = target;

    // The description string names the field linearLayout, so a failure message points to the
    // holder field rather than to the ll_container id.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'linearLayout'", LinearLayout.class);
    target.tvMarkTime = Utils.findRequiredViewAsType(source, R.id.tv_mark_time, "field 'tvMarkTime'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordMarkViewHolder target = this.target;
     // A repeated unbind finds target already null and throws instead of clearing the fields
     // twice.
     if (target == null)  {
      throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.linearLayout = null;
    target.tvMarkTime = null;
    target.ivEdit = null;
    target.ivDel = null;
  }
}
