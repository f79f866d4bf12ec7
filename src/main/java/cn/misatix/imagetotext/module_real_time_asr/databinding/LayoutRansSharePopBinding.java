/*
 * Inflates layout_rans_share_pop and keeps its RelativeLayout root, an ImageView, four
 * LinearLayouts and a TextView in final fields. getRoot is declared to return RelativeLayout, a
 * narrower type than the View the interface declares, so callers get it without a cast. Both
 * inflate overloads go through bind, which resolves the six children by id and throws on the first
 * missing one before the private constructor runs.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutRansSharePopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imVip;

  @NonNull
  public final LinearLayout llSharePdf;

  @NonNull
  public final LinearLayout llShareTxt;

  @NonNull
  public final LinearLayout llShareWord;

  @NonNull
  public final LinearLayout llShareZm;

  @NonNull
  public final TextView tvDismiss;

  private LayoutRansSharePopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imVip,
      @NonNull LinearLayout llSharePdf, @NonNull LinearLayout llShareTxt,
      @NonNull LinearLayout llShareWord, @NonNull LinearLayout llShareZm,
      @NonNull TextView tvDismiss) {
    this.rootView = rootView;
    this.imVip = imVip;
    this.llSharePdf = llSharePdf;
    this.llShareTxt = llShareTxt;
    this.llShareWord = llShareWord;
    this.llShareZm = llShareZm;
    this.tvDismiss = tvDismiss;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRansSharePopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRansSharePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the root itself; attaching, if asked, is done next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_rans_share_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRansSharePopBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the six lookups, so after a break it names the first view
    // not found; e.g. with ll_share_txt missing, the im_vip and ll_share_pdf lookups succeed and
    // ll_share_txt is reported.
    missingId: {
      id = R.id.im_vip;
      ImageView imVip = ViewBindings.findChildViewById(rootView, id);
      if (imVip == null) {
        break missingId;
      }

      id = R.id.ll_share_pdf;
      LinearLayout llSharePdf = ViewBindings.findChildViewById(rootView, id);
      if (llSharePdf == null) {
        break missingId;
      }

      id = R.id.ll_share_txt;
      LinearLayout llShareTxt = ViewBindings.findChildViewById(rootView, id);
      if (llShareTxt == null) {
        break missingId;
      }

      id = R.id.ll_share_word;
      LinearLayout llShareWord = ViewBindings.findChildViewById(rootView, id);
      if (llShareWord == null) {
        break missingId;
      }

      id = R.id.ll_share_zm;
      LinearLayout llShareZm = ViewBindings.findChildViewById(rootView, id);
      if (llShareZm == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here, or the cast throws ClassCastException.
      return new LayoutRansSharePopBinding((RelativeLayout) rootView, imVip, llSharePdf, llShareTxt,
          llShareWord, llShareZm, tvDismiss);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
