/*
 * A ButterKnife binder that looks up the fourteen recorder-screen views in the fragment's root
 * view and assigns them to RecorderOnlyFragment's fields, then nulls them on unbind. The
 * fragment's field names and view types must match the ids in its layout, since every lookup is a
 * required one.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.AudioView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class RecorderOnlyFragment_ViewBinding implements Unbinder {
  public RecorderOnlyFragment target;

  /**
   * There is only a constructor that takes an explicit source view; the fragment passes its
   * inflated root view, unlike the activity binder, which falls back to the decor view.
   */
  @UiThread
  public RecorderOnlyFragment_ViewBinding(RecorderOnlyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // source or the view has another type, so an error in the layout shows up when the view is
    // bound rather than later.
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.ivTopEdit = Utils.findRequiredViewAsType(source, R.id.iv_top_edit, "field 'ivTopEdit'", ImageView.class);
    target.llNavigationBar = Utils.findRequiredViewAsType(source, R.id.ll_navigation_bar, "field 'llNavigationBar'", LinearLayout.class);
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.recyclerViewMark = Utils.findRequiredViewAsType(source, R.id.recyclerViewMark, "field 'recyclerViewMark'", RecyclerView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.ivStop = Utils.findRequiredViewAsType(source, R.id.iv_stop, "field 'ivStop'", ImageView.class);
    target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivMark'", ImageView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioView.class);
    // vTopLine is declared as a plain View, so findRequiredView is used without any type check or
    // cast.
    target.vTopLine = Utils.findRequiredView(source, R.id.v_top_line, "field 'vTopLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderOnlyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFileName = null;
    target.ivTopEdit = null;
    target.llNavigationBar = null;
    target.ivSet = null;
    target.ivAd = null;
    target.tvTime = null;
    target.recyclerViewMark = null;
    target.ivDel = null;
    target.ivStop = null;
    target.ivPlayPause = null;
    target.ivSave = null;
    target.ivMark = null;
    target.audioView = null;
    target.vTopLine = null;
  }
}
