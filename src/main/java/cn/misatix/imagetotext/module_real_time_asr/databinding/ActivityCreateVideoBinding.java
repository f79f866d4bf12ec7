/*
 * Binds the activity_create_video layout to typed view references: both inflate overloads expand
 * the layout and hand its root to bind. bind looks up each of fourteen required child views by id,
 * then either builds an instance holding them or throws, naming the first absent id. Instances
 * come only from bind, through the private constructor, so every public field is set once and
 * holds a view that was checked for null. getRoot exposes the LinearLayout root for use as an
 * activity's content view.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the activity_create_video layout.
 */
public final class ActivityCreateVideoBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNavigationBarLeft;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llWetchat;

  @NonNull
  public final RelativeLayout rlNavigationBar;

  @NonNull
  public final SeekBar seekbarPlaybar;

  @NonNull
  public final TextView tvNavigationBarCenter;

  @NonNull
  public final TextView tvNavigationBarRight;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final ImageView videoView;

  /**
   * Private so that only bind can build a binding, and only after it has checked every view for
   * null; the parameters follow field declaration order.
   */
  private ActivityCreateVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNavigationBarLeft, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llMore, @NonNull LinearLayout llQq, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llWetchat, @NonNull RelativeLayout rlNavigationBar,
      @NonNull SeekBar seekbarPlaybar, @NonNull TextView tvNavigationBarCenter,
      @NonNull TextView tvNavigationBarRight, @NonNull TextView tvSize, @NonNull TextView tvTime,
      @NonNull TextView tvTotalTime, @NonNull ImageView videoView) {
    this.rootView = rootView;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.ivPlay = ivPlay;
    this.llMore = llMore;
    this.llQq = llQq;
    this.llSave = llSave;
    this.llWetchat = llWetchat;
    this.rlNavigationBar = rlNavigationBar;
    this.seekbarPlaybar = seekbarPlaybar;
    this.tvNavigationBarCenter = tvNavigationBarCenter;
    this.tvNavigationBarRight = tvNavigationBarRight;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
    this.tvTotalTime = tvTotalTime;
    this.videoView = videoView;
  }

  /**
   * Returns the same root passed to bind, narrowed from View to LinearLayout; this is the view to
   * hand to setContentView when this layout fills an activity.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityCreateVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and it keeps the
    // returned view equal to the layout root rather than the parent, which bind relies on.
    View root = inflater.inflate(R.layout.activity_create_video, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order and stops at the first one absent. For example, if
   * ll_save is missing while iv_navigation_bar_left through ll_qq exist, id holds R.id.ll_save
   * when the block is left, and the exception names that id.
   */
  @NonNull
  public static ActivityCreateVideoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path, with
    // id still set to the lookup that failed.
    missingId: {
      id = R.id.iv_navigation_bar_left;
      // findChildViewById is generic, so a view found under this id whose class is not ImageView
      // fails with a ClassCastException at this assignment rather than yielding null.
      ImageView ivNavigationBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationBarLeft == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_wetchat;
      LinearLayout llWetchat = ViewBindings.findChildViewById(rootView, id);
      if (llWetchat == null) {
        break missingId;
      }

      id = R.id.rl_navigation_bar;
      RelativeLayout rlNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigationBar == null) {
        break missingId;
      }

      id = R.id.seekbar_playbar;
      SeekBar seekbarPlaybar = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPlaybar == null) {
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

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.videoView;
      ImageView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new ActivityCreateVideoBinding((LinearLayout) rootView, ivNavigationBarLeft, ivPlay,
          llMore, llQq, llSave, llWetchat, rlNavigationBar, seekbarPlaybar, tvNavigationBarCenter,
          tvNavigationBarRight, tvSize, tvTime, tvTotalTime, videoView);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
