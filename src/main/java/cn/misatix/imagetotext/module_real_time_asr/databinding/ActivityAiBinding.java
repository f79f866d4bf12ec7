/*
 * Gives typed access to the child views of the activity_ai layout. The inflate methods build the
 * view tree from that layout and pass its root to bind. bind finds each child view by ID, in a
 * fixed order, and stores all of them in a new instance whose fields are final and set only once.
 * The private constructor is reached only from bind, so every instance holds all of its views, and
 * a layout that lacks one of them fails right away in bind rather than later when a field is used.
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

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances can only come from bind, directly or through inflate, so every public field here
 * refers to a view that bind actually found under the root.
 */
public final class ActivityAiBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to LinearLayout, so the outermost element
   * of the layout must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFinsh;

  @NonNull
  public final ImageView ivLow;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LottieAnimationView laLoading;

  @NonNull
  public final LinearLayout liGenerated;

  @NonNull
  public final LinearLayout liLoadingData;

  @NonNull
  public final LinearLayout liNoData;

  /**
   * This field is typed as RelativeLayout, while the other fields whose names start with li are
   * LinearLayout, so the view with this ID must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout liNotGenerated;

  @NonNull
  public final LinearLayout liQwZy;

  @NonNull
  public final LinearLayout liTab;

  @NonNull
  public final LinearLayout liZjSl;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvNotData;

  @NonNull
  public final TextView tvQwZy;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSubit;

  @NonNull
  public final TextView tvTisBottm;

  @NonNull
  public final TextView tvZjSl;

  /**
   * This field and viewZjSl are typed as plain View, so the layout may use any view class for
   * these two IDs.
   */
  @NonNull
  public final View viewQwZy;

  @NonNull
  public final View viewZjSl;

  /**
   * The constructor does no checks of its own and relies on bind having already found every
   * argument.
   */
  private ActivityAiBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFinsh,
      @NonNull ImageView ivLow, @NonNull ImageView ivZan, @NonNull LottieAnimationView laLoading,
      @NonNull LinearLayout liGenerated, @NonNull LinearLayout liLoadingData,
      @NonNull LinearLayout liNoData, @NonNull RelativeLayout liNotGenerated,
      @NonNull LinearLayout liQwZy, @NonNull LinearLayout liTab, @NonNull LinearLayout liZjSl,
      @NonNull TextView tvContent, @NonNull TextView tvCopy, @NonNull TextView tvNotData,
      @NonNull TextView tvQwZy, @NonNull TextView tvReport, @NonNull TextView tvSubit,
      @NonNull TextView tvTisBottm, @NonNull TextView tvZjSl, @NonNull View viewQwZy,
      @NonNull View viewZjSl) {
    this.rootView = rootView;
    this.ivFinsh = ivFinsh;
    this.ivLow = ivLow;
    this.ivZan = ivZan;
    this.laLoading = laLoading;
    this.liGenerated = liGenerated;
    this.liLoadingData = liLoadingData;
    this.liNoData = liNoData;
    this.liNotGenerated = liNotGenerated;
    this.liQwZy = liQwZy;
    this.liTab = liTab;
    this.liZjSl = liZjSl;
    this.tvContent = tvContent;
    this.tvCopy = tvCopy;
    this.tvNotData = tvNotData;
    this.tvQwZy = tvQwZy;
    this.tvReport = tvReport;
    this.tvSubit = tvSubit;
    this.tvTisBottm = tvTisBottm;
    this.tvZjSl = tvZjSl;
    this.viewQwZy = viewQwZy;
    this.viewZjSl = viewZjSl;
  }

  /**
   * Returns the root held since construction, the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the returned root stays detached until the caller places it in
   * a view tree.
   */
  @NonNull
  public static ActivityAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachToRoot true LayoutInflater
    // returns the parent instead of the layout's root. The parent is then used only to build
    // layout params, and the explicit addView attaches the root while bind still gets the root
    // itself.
    View root = inflater.inflate(R.layout.activity_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete binding or throws, so the view attached above stays in the
    // parent even when bind fails.
    return bind(root);
  }

  @NonNull
  public static ActivityAiBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup leaves the labelled block with id still set to the ID that was not found.
    // A successful run returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // The order of the lookups decides which ID is reported. For example, if both iv_finsh and
      // tv_copy are missing, only iv_finsh appears in the exception message.
      id = R.id.iv_finsh;
      // findChildViewById returns null when no view under rootView has this ID, and that null
      // leads to the break.
      ImageView ivFinsh = ViewBindings.findChildViewById(rootView, id);
      if (ivFinsh == null) {
        break missingId;
      }

      id = R.id.iv_low;
      ImageView ivLow = ViewBindings.findChildViewById(rootView, id);
      if (ivLow == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = ViewBindings.findChildViewById(rootView, id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.la_loading;
      LottieAnimationView laLoading = ViewBindings.findChildViewById(rootView, id);
      if (laLoading == null) {
        break missingId;
      }

      id = R.id.li_generated;
      LinearLayout liGenerated = ViewBindings.findChildViewById(rootView, id);
      if (liGenerated == null) {
        break missingId;
      }

      id = R.id.li_loading_data;
      LinearLayout liLoadingData = ViewBindings.findChildViewById(rootView, id);
      if (liLoadingData == null) {
        break missingId;
      }

      id = R.id.li_no_data;
      LinearLayout liNoData = ViewBindings.findChildViewById(rootView, id);
      if (liNoData == null) {
        break missingId;
      }

      id = R.id.li_not_generated;
      RelativeLayout liNotGenerated = ViewBindings.findChildViewById(rootView, id);
      if (liNotGenerated == null) {
        break missingId;
      }

      id = R.id.li_qw_zy;
      LinearLayout liQwZy = ViewBindings.findChildViewById(rootView, id);
      if (liQwZy == null) {
        break missingId;
      }

      id = R.id.li_tab;
      LinearLayout liTab = ViewBindings.findChildViewById(rootView, id);
      if (liTab == null) {
        break missingId;
      }

      id = R.id.li_zj_sl;
      LinearLayout liZjSl = ViewBindings.findChildViewById(rootView, id);
      if (liZjSl == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.tv_qw_zy;
      TextView tvQwZy = ViewBindings.findChildViewById(rootView, id);
      if (tvQwZy == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_subit;
      TextView tvSubit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubit == null) {
        break missingId;
      }

      id = R.id.tv_tis_bottm;
      TextView tvTisBottm = ViewBindings.findChildViewById(rootView, id);
      if (tvTisBottm == null) {
        break missingId;
      }

      id = R.id.tv_zj_sl;
      TextView tvZjSl = ViewBindings.findChildViewById(rootView, id);
      if (tvZjSl == null) {
        break missingId;
      }

      id = R.id.view_qw_zy;
      View viewQwZy = ViewBindings.findChildViewById(rootView, id);
      if (viewQwZy == null) {
        break missingId;
      }

      id = R.id.view_zj_sl;
      View viewZjSl = ViewBindings.findChildViewById(rootView, id);
      if (viewZjSl == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout, this cast throws ClassCastException even
      // though every child view was found.
      return new ActivityAiBinding((LinearLayout) rootView, ivFinsh, ivLow, ivZan, laLoading,
          liGenerated, liLoadingData, liNoData, liNotGenerated, liQwZy, liTab, liZjSl, tvContent,
          tvCopy, tvNotData, tvQwZy, tvReport, tvSubit, tvTisBottm, tvZjSl, viewQwZy, viewZjSl);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, for example
    // ending in id/iv_finsh, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
