/*
 * Fills the eleven view fields of a FileViewHolder from a row view and clears them again. The
 * constructor resolves each id under source with findRequiredViewAsType. That call throws
 * IllegalStateException if the view is absent or of another type, so a successful bind leaves no
 * field null. unbind nulls every field and the binding's target reference. No listeners are
 * attached, so there is nothing else to detach.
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

public class FileViewHolder_ViewBinding implements Unbinder {
  public FileViewHolder target;

  @UiThread
  public FileViewHolder_ViewBinding(FileViewHolder target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // vLine only has to exist, so it is looked up without a type check.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivClound = Utils.findRequiredViewAsType(source, R.id.iv_clound, "field 'ivClound'", ImageView.class);
    target.tvDurtion = Utils.findRequiredViewAsType(source, R.id.tv_durtion, "field 'tvDurtion'", TextView.class);
    target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tvFormat'", TextView.class);
    target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSwitchMark = Utils.findRequiredViewAsType(source, R.id.tv_switch_mark, "field 'tvSwitchMark'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileViewHolder target = this.target;
     // Throws on a second unbind, because the first one already set target to null.
     if (target == null)  {
      throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.llContainer = null;
    target.vLine = null;
    target.ivPlayPause = null;
    target.tvName = null;
    target.ivClound = null;
    target.tvDurtion = null;
    target.tvFormat = null;
    target.tvMemory = null;
    target.tvDate = null;
    target.tvSwitchMark = null;
    target.ivMore = null;
  }
}
