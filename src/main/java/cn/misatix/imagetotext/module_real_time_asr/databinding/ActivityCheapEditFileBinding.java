/*
 * Wraps the activity_cheap_edit_file layout, exposing its navigation bar, play and seek controls,
 * range selector and bottom action containers as typed final fields. Control runs from either
 * inflate overload through bind, which finds each required child by id before calling the private
 * constructor. A missing child makes bind throw. getRoot returns the top-level LinearLayout.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview.RangeView;
import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only by bind, so a caller never sees a partly filled instance; every field is final and
 * non-null.
 */
public final class ActivityCheapEditFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * RangeView comes from the imported file-edit widget package. The view with id rangeView must be
   * of exactly this class or a subclass, or the typed assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RangeView rangeView;

  @NonNull
  public final SeekBar seekbarPlaybar;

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

  @NonNull
  public final TextView tvTime;

  /**
   * Private, reached only from bind once all sixteen child lookups have succeeded. No argument is
   * checked again here.
   */
  private ActivityCheapEditFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNavigationBarLeft, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRevocation, @NonNull LinearLayout llContainerBottom,
      @NonNull LinearLayout llContainerCut, @NonNull LinearLayout llContainerDel,
      @NonNull LinearLayout llContainerRevocation, @NonNull RangeView rangeView,
      @NonNull SeekBar seekbarPlaybar, @NonNull TextView tvEnd, @NonNull TextView tvInfo,
      @NonNull TextView tvNavigationBarCenter, @NonNull TextView tvNavigationBarRight,
      @NonNull TextView tvRevocation, @NonNull TextView tvStart, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.ivPlay = ivPlay;
    this.ivRevocation = ivRevocation;
    this.llContainerBottom = llContainerBottom;
    this.llContainerCut = llContainerCut;
    this.llContainerDel = llContainerDel;
    this.llContainerRevocation = llContainerRevocation;
    this.rangeView = rangeView;
    this.seekbarPlaybar = seekbarPlaybar;
    this.tvEnd = tvEnd;
    this.tvInfo = tvInfo;
    this.tvNavigationBarCenter = tvNavigationBarCenter;
    this.tvNavigationBarRight = tvNavigationBarRight;
    this.tvRevocation = tvRevocation;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same LinearLayout that bind received and cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attach, leaving the view
   * detached.
   */
  @NonNull
  public static ActivityCheapEditFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it
   * directly.
   */
  @NonNull
  public static ActivityCheapEditFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout parameters; attaching is done
    // explicitly before binding.
    View root = inflater.inflate(R.layout.activity_cheap_edit_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the top view of this layout. Children are searched beneath rootView, and rootView
   * itself must be a LinearLayout for the closing cast.
   */
  @NonNull
  public static ActivityCheapEditFileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Leaving this block by break is the only way to reach the throw below. Full success exits
    // through the return inside.
    missingId: {
      // Order decides the report: if iv_play and tv_time are both absent, only iv_play is named,
      // because lookups stop at the first null.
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

      // This id is spelled rangeView, unlike the underscored ids around it, so the layout must use
      // that exact spelling for the lookup to match.
      id = R.id.rangeView;
      RangeView rangeView = ViewBindings.findChildViewById(rootView, id);
      if (rangeView == null) {
        break missingId;
      }

      id = R.id.seekbar_playbar;
      SeekBar seekbarPlaybar = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPlaybar == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A non-LinearLayout root fails here
      // with ClassCastException rather than the missing-view message.
      return new ActivityCheapEditFileBinding((LinearLayout) rootView, ivNavigationBarLeft, ivPlay,
          ivRevocation, llContainerBottom, llContainerCut, llContainerDel, llContainerRevocation,
          rangeView, seekbarPlaybar, tvEnd, tvInfo, tvNavigationBarCenter, tvNavigationBarRight,
          tvRevocation, tvStart, tvTime);
    }
    // Converts the last failing id into its full resource name, so the error points at a concrete
    // entry in the layout resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with that name appended. No binding object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
