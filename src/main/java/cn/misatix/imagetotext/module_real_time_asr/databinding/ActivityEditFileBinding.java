/*
 * Binds the activity_edit_file layout to typed fields; the layout mixes standard widgets with
 * MarkerView, WaveformView and RangeView from the voice2text base library. Control runs from
 * either inflate overload into bind. bind resolves eighteen required ids under the root in
 * field-name order and constructs the binding only if all are present; otherwise it throws a
 * NullPointerException naming the first missing id. The private constructor and final fields mean
 * that a returned instance holds a complete, fixed set of references tied to one inflated view
 * tree.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.MarkerView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.WaveformView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview.RangeView;
import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the activity_edit_file layout.
 */
public final class ActivityEditFileBinding implements ViewBinding {
  /**
   * The layout root, cast from the view given to bind; it must be a LinearLayout, or bind fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Paired with startmarker; bind requires both, so a layout that has only one of the two markers
   * cannot be bound.
   */
  @NonNull
  public final MarkerView endmarker;

  @NonNull
  public final ImageView ivNavigationBarLeft;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRevocation;

  @NonNull
  public final LinearLayout llContainerBottom;

  @NonNull
  public final LinearLayout llContainerCut;

  @NonNull
  public final LinearLayout llContainerDel;

  @NonNull
  public final LinearLayout llContainerRevocation;

  @NonNull
  public final RangeView rangeView;

  @NonNull
  public final MarkerView startmarker;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNavigationBarCenter;

  @NonNull
  public final TextView tvNavigationBarRight;

  @NonNull
  public final TextView tvRevocation;

  @NonNull
  public final TextView tvStart;

  /**
   * bind matches this field by id alone, so a view under the waveform id that is not a
   * WaveformView fails at its assignment with a ClassCastException.
   */
  @NonNull
  public final WaveformView waveform;

  /**
   * Takes every view after bind has checked it. Bind's call must match this parameter order
   * exactly, because many neighbouring arguments share a type and a swap would not be caught.
   */
  private ActivityEditFileBinding(@NonNull LinearLayout rootView, @NonNull MarkerView endmarker,
      @NonNull ImageView ivNavigationBarLeft, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRevocation, @NonNull LinearLayout llContainerBottom,
      @NonNull LinearLayout llContainerCut, @NonNull LinearLayout llContainerDel,
      @NonNull LinearLayout llContainerRevocation, @NonNull RangeView rangeView,
      @NonNull MarkerView startmarker, @NonNull TextView tvCurTime, @NonNull TextView tvEnd,
      @NonNull TextView tvInfo, @NonNull TextView tvNavigationBarCenter,
      @NonNull TextView tvNavigationBarRight, @NonNull TextView tvRevocation,
      @NonNull TextView tvStart, @NonNull WaveformView waveform) {
    this.rootView = rootView;
    this.endmarker = endmarker;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.ivPlay = ivPlay;
    this.ivRevocation = ivRevocation;
    this.llContainerBottom = llContainerBottom;
    this.llContainerCut = llContainerCut;
    this.llContainerDel = llContainerDel;
    this.llContainerRevocation = llContainerRevocation;
    this.rangeView = rangeView;
    this.startmarker = startmarker;
    this.tvCurTime = tvCurTime;
    this.tvEnd = tvEnd;
    this.tvInfo = tvInfo;
    this.tvNavigationBarCenter = tvNavigationBarCenter;
    this.tvNavigationBarRight = tvNavigationBarRight;
    this.tvRevocation = tvRevocation;
    this.tvStart = tvStart;
    this.waveform = waveform;
  }

  /**
   * Satisfies ViewBinding's getRoot with the LinearLayout root, narrowed from View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static ActivityEditFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToRoot stays false so that inflate returns
    // the layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_edit_file, parent, false);
    // With attachToParent true, a null parent fails at addView; the root is added after inflating
    // and before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, provided its root is a LinearLayout and every id
   * below exists under it.
   */
  @NonNull
  public static ActivityEditFileBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out here with id left at that lookup. For example, a missing
    // rangeView after eight successful lookups, endmarker through llContainerRevocation, leaves id
    // equal to R.id.rangeView.
    missingId: {
      id = R.id.endmarker;
      MarkerView endmarker = ViewBindings.findChildViewById(rootView, id);
      if (endmarker == null) {
        break missingId;
      }

      id = R.id.iv_navigation_bar_left;
      ImageView ivNavigationBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationBarLeft == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_revocation;
      ImageView ivRevocation = ViewBindings.findChildViewById(rootView, id);
      if (ivRevocation == null) {
        break missingId;
      }

      id = R.id.ll_container_bottom;
      LinearLayout llContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (llContainerBottom == null) {
        break missingId;
      }

      id = R.id.ll_container_cut;
      LinearLayout llContainerCut = ViewBindings.findChildViewById(rootView, id);
      if (llContainerCut == null) {
        break missingId;
      }

      id = R.id.ll_container_del;
      LinearLayout llContainerDel = ViewBindings.findChildViewById(rootView, id);
      if (llContainerDel == null) {
        break missingId;
      }

      id = R.id.ll_container_revocation;
      LinearLayout llContainerRevocation = ViewBindings.findChildViewById(rootView, id);
      if (llContainerRevocation == null) {
        break missingId;
      }

      id = R.id.rangeView;
      RangeView rangeView = ViewBindings.findChildViewById(rootView, id);
      if (rangeView == null) {
        break missingId;
      }

      id = R.id.startmarker;
      MarkerView startmarker = ViewBindings.findChildViewById(rootView, id);
      if (startmarker == null) {
        break missingId;
      }

      id = R.id.tv_cur_time;
      TextView tvCurTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTime == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_navigation_bar_center;
      TextView tvNavigationBarCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationBarCenter == null) {
        break missingId;
      }

      id = R.id.tv_navigation_bar_right;
      TextView tvNavigationBarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationBarRight == null) {
        break missingId;
      }

      id = R.id.tv_revocation;
      TextView tvRevocation = ViewBindings.findChildViewById(rootView, id);
      if (tvRevocation == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.waveform;
      WaveformView waveform = ViewBindings.findChildViewById(rootView, id);
      if (waveform == null) {
        break missingId;
      }

      // The arguments must keep constructor order; swapping two TextViews such as tvStart and
      // tvEnd would still compile but would bind the wrong widgets.
      return new ActivityEditFileBinding((LinearLayout) rootView, endmarker, ivNavigationBarLeft,
          ivPlay, ivRevocation, llContainerBottom, llContainerCut, llContainerDel,
          llContainerRevocation, rangeView, startmarker, tvCurTime, tvEnd, tvInfo, tvNavigationBarCenter, tvNavigationBarRight, tvRevocation, tvStart, waveform);
    }
    // Reached only through a break; this resolves id to its resource name, so the message shows
    // the layout's own id name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
