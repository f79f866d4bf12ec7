/*
 * Gives typed access to the root LinearLayout of fragment_full and the same thirteen view ids that
 * FragmentChapterBinding reads. The only difference is which layout resource is inflated.
 * Inflation flows through the three-argument inflate into bind, which finds every child in a fixed
 * order. bind either returns a fully populated instance or throws before constructing anything, so
 * no instance exists with a missing field.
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

public final class FragmentFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLow;

  @NonNull
  public final ImageView ivZan;

  /**
   * Must be a LottieAnimationView in the layout, since the lookup result is assigned to this type.
   */
  @NonNull
  public final LottieAnimationView laLoading;

  @NonNull
  public final LinearLayout liGenerated;

  @NonNull
  public final LinearLayout liLoadingData;

  @NonNull
  public final LinearLayout liNoData;

  /**
   * Typed as RelativeLayout, so the li_not_generated view in fragment_full must be one. Any other
   * view class causes a ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout liNotGenerated;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvNotData;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSubit;

  @NonNull
  public final TextView tvTisBottm;

  /**
   * Reached only from bind after all thirteen children were found, which is what makes the NonNull
   * annotations hold.
   */
  private FragmentFullBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLow,
      @NonNull ImageView ivZan, @NonNull LottieAnimationView laLoading,
      @NonNull LinearLayout liGenerated, @NonNull LinearLayout liLoadingData,
      @NonNull LinearLayout liNoData, @NonNull RelativeLayout liNotGenerated,
      @NonNull TextView tvContent, @NonNull TextView tvCopy, @NonNull TextView tvNotData,
      @NonNull TextView tvReport, @NonNull TextView tvSubit, @NonNull TextView tvTisBottm) {
    this.rootView = rootView;
    this.ivLow = ivLow;
    this.ivZan = ivZan;
    this.laLoading = laLoading;
    this.liGenerated = liGenerated;
    this.liLoadingData = liLoadingData;
    this.liNoData = liNoData;
    this.liNotGenerated = liNotGenerated;
    this.tvContent = tvContent;
    this.tvCopy = tvCopy;
    this.tvNotData = tvNotData;
    this.tvReport = tvReport;
    this.tvSubit = tvSubit;
    this.tvTisBottm = tvTisBottm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the fragment_full root rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_full, parent, false);
    // Attaching requires a non-null parent; a null one with attachToParent true makes addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom and stop at the first null. If both tv_copy and tv_report are
    // missing, only tv_copy is reported, because id was last set to R.id.tv_copy before the break.
    missingId: {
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

      // The root is cast here, after the children are known to exist. A non-LinearLayout root
      // therefore surfaces as ClassCastException, not as the missing-view error.
      return new FragmentFullBinding((LinearLayout) rootView, ivLow, ivZan, laLoading,
          liGenerated, liLoadingData, liNoData, liNotGenerated, tvContent, tvCopy, tvNotData,
          tvReport, tvSubit, tvTisBottm);
    }
    // Resolving the resource name needs rootView's Resources, so the message names the id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
