/*
 * Holds typed references to thirteen named views of the fragment_chapter layout plus its root
 * LinearLayout. The inflate overloads inflate the layout, optionally attach it to a parent, and
 * pass the root to bind. bind looks up each view id in a fixed order and either builds the
 * instance or throws, naming the first id it could not find. All fields are final, so a binding
 * points at one view tree for its whole life, and a new tree needs a new bind call.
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

public final class FragmentChapterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLow;

  @NonNull
  public final ImageView ivZan;

  /**
   * A LottieAnimationView from the Lottie library, so the view with id la_loading must be of that
   * type or the assignment in bind fails with ClassCastException.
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
   * Declared as RelativeLayout while the other li fields are LinearLayout; the view with id
   * li_not_generated must be a RelativeLayout for bind to succeed.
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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentChapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLow,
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
  public static FragmentChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // without adding it, and the root itself is returned so bind can search it.
    View root = inflater.inflate(R.layout.fragment_chapter, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChapterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id set to the first missing
    // view. For example, if iv_low and iv_zan are found but la_loading is absent, id equals
    // R.id.la_loading when control reaches the throw.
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

      // The cast runs only after all thirteen lookups succeed. A root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new FragmentChapterBinding((LinearLayout) rootView, ivLow, ivZan, laLoading,
          liGenerated, liLoadingData, liNoData, liNotGenerated, tvContent, tvCopy, tvNotData,
          tvReport, tvSubit, tvTisBottm);
    }
    // getResourceName turns the numeric id into its resource name so the message shows a readable
    // identifier instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
