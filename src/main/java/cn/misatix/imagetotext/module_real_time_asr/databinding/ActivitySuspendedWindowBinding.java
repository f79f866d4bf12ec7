/*
 * Binds the activity_suspended_window layout to typed fields. The inflate overloads inflate it
 * detached, add it to a parent only when asked, and pass the root to bind. bind looks up ten
 * children by id in a fixed order and constructs the holder only when all are present, so every
 * public field is non-null for the life of the instance. The root is cast to RelativeLayout once
 * the lookups finish. A missing child instead ends in an exception naming its resource id.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, since the constructor is private, and all view references are
 * final.
 */
public final class ActivitySuspendedWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imFinsh;

  @NonNull
  public final ImageView imHome;

  @NonNull
  public final ImageView imImage;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout reTis;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * slView and slViewFy share the module's ScrollBottomScrollView type but come from distinct ids,
   * sl_view and sl_view_fy. bind throws ClassCastException if the layout declares another class
   * for either.
   */
  @NonNull
  public final ScrollBottomScrollView slView;

  @NonNull
  public final ScrollBottomScrollView slViewFy;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsgTra;

  /**
   * Stores each argument unchanged. It is called only after all ten lookups have succeeded.
   */
  private ActivitySuspendedWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imFinsh, @NonNull ImageView imHome, @NonNull ImageView imImage,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout reTis,
      @NonNull RelativeLayout rlTitle, @NonNull ScrollBottomScrollView slView,
      @NonNull ScrollBottomScrollView slViewFy, @NonNull TextView tvMsg,
      @NonNull TextView tvMsgTra) {
    this.rootView = rootView;
    this.imFinsh = imFinsh;
    this.imHome = imHome;
    this.imImage = imImage;
    this.llContent = llContent;
    this.reTis = reTis;
    this.rlTitle = rlTitle;
    this.slView = slView;
    this.slViewFy = slViewFy;
    this.tvMsg = tvMsg;
    this.tvMsgTra = tvMsgTra;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's XML layout_ attributes are not turned into LayoutParams,
   * and the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivitySuspendedWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuspendedWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than the parent; any
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_suspended_window, parent, false);
    // A true flag needs a non-null parent, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be the root of this layout, or at least contain these ids below it,
   * because the lookups do not match the root itself.
   */
  @NonNull
  public static ActivitySuspendedWindowBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first one missing is reported.
    int id;
    // A failed lookup breaks out with id left at the id just tried. For example, if tv_msg is
    // missing, id is R.id.tv_msg and tv_msg_tra is never searched.
    missingId: {
      id = R.id.im_finsh;
      ImageView imFinsh = ViewBindings.findChildViewById(rootView, id);
      if (imFinsh == null) {
        break missingId;
      }

      id = R.id.im_home;
      ImageView imHome = ViewBindings.findChildViewById(rootView, id);
      if (imHome == null) {
        break missingId;
      }

      id = R.id.im_image;
      ImageView imImage = ViewBindings.findChildViewById(rootView, id);
      if (imImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.re_tis;
      RelativeLayout reTis = ViewBindings.findChildViewById(rootView, id);
      if (reTis == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.sl_view;
      ScrollBottomScrollView slView = ViewBindings.findChildViewById(rootView, id);
      if (slView == null) {
        break missingId;
      }

      id = R.id.sl_view_fy;
      ScrollBottomScrollView slViewFy = ViewBindings.findChildViewById(rootView, id);
      if (slViewFy == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_tra;
      TextView tvMsgTra = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTra == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all ten lookups, so a wrong root type shows up as
      // ClassCastException here rather than as a missing-id error.
      return new ActivitySuspendedWindowBinding((RelativeLayout) rootView, imFinsh, imHome, imImage,
          llContent, reTis, rlTitle, slView, slViewFy, tvMsg, tvMsgTra);
    }
    // Resolves the int id to its package:type/entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind, and both inflate overloads that call it, from ever returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
