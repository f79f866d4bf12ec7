/*
 * Wires a RecorderFragment to its layout. The constructor looks up each required view under a
 * source view and stores it in the fragment's fields. For nine of these views it routes clicks to
 * the fragment's single onViewClicked method through debouncing listeners. unbind reverses this by
 * nulling the fragment's view fields and detaching those listeners. The constructor runs on the UI
 * thread before the fragment uses its views, and unbind works only once per binding, since a
 * second call throws.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.AudioView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class RecorderFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  public RecorderFragment target;

  /**
   * Each ClickView field keeps the view that received a click listener. unbind can then still
   * detach the listener after the fragment's own field for that view has been nulled.
   */
  public View tvFileNameClickView;

  public View ivTopEditClickView;

  public View ivSetClickView;

  public View ivAdClickView;

  public View ivDelClickView;

  public View ivStopClickView;

  public View ivPlayPauseClickView;

  public View ivSaveClickView;

  public View ivMarkClickView;

  @UiThread
  public RecorderFragment_ViewBinding(final RecorderFragment target, View source) {
    this.target = target;

    // A reused holder for each clickable view, because the same view is both stored in a fragment
    // field and given a listener.
    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, if the id is
    // absent under source. A layout that lacks any of these views therefore fails at bind time
    // rather than later.
    view = Utils.findRequiredView(source, R.id.tv_file_name, "field 'tvFileName' and method 'onViewClicked'");
    // castView checks the found view against TextView and fails with the same descriptive message
    // if the type does not match.
    target.tvFileName = Utils.castView(view, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    tvFileNameClickView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being dispatched. It passes the clicked view along, and that view is the only thing that
    // tells the nine sources apart, since all of them call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_edit, "field 'ivTopEdit' and method 'onViewClicked'");
    target.ivTopEdit = Utils.castView(view, R.id.iv_top_edit, "field 'ivTopEdit'", ImageView.class);
    ivTopEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener; the lookup and the type check
    // happen in one call.
    target.llNavigationBar = Utils.findRequiredViewAsType(source, R.id.ll_navigation_bar, "field 'llNavigationBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.recyclerViewMark = Utils.findRequiredViewAsType(source, R.id.recyclerViewMark, "field 'recyclerViewMark'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stop, "field 'ivStop' and method 'onViewClicked'");
    target.ivStop = Utils.castView(view, R.id.iv_stop, "field 'ivStop'", ImageView.class);
    ivStopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onViewClicked'");
    target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    ivPlayPauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    ivSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mark, "field 'ivMark' and method 'onViewClicked'");
    target.ivMark = Utils.castView(view, R.id.iv_mark, "field 'ivMark'", ImageView.class);
    ivMarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioView.class);
    // Bound as a plain View, so no cast is applied.
    target.vTopLine = Utils.findRequiredView(source, R.id.v_top_line, "field 'vTopLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderFragment target = this.target;
     // A second unbind throws here instead of touching listeners on views that were already
     // released.
     if (target == null)  {
      throw new IllegalStateException("Bindings already cleared.");}
    // The target is cleared before its fields, so the binding holds no reference to the fragment
    // afterwards.
    this.target = null;

    // Nulls all fourteen view fields that the constructor set, so the fragment stops referring to
    // the old view tree.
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

    // Each listener is removed before its reference is dropped. These are the same view objects
    // the fragment's fields held, reached here through the binding's own copies.
    tvFileNameClickView.setOnClickListener(null);
    tvFileNameClickView = null;
    ivTopEditClickView.setOnClickListener(null);
    ivTopEditClickView = null;
    ivSetClickView.setOnClickListener(null);
    ivSetClickView = null;
    ivAdClickView.setOnClickListener(null);
    ivAdClickView = null;
    ivDelClickView.setOnClickListener(null);
    ivDelClickView = null;
    ivStopClickView.setOnClickListener(null);
    ivStopClickView = null;
    ivPlayPauseClickView.setOnClickListener(null);
    ivPlayPauseClickView = null;
    ivSaveClickView.setOnClickListener(null);
    ivSaveClickView = null;
    ivMarkClickView.setOnClickListener(null);
    ivMarkClickView = null;
  }
}
