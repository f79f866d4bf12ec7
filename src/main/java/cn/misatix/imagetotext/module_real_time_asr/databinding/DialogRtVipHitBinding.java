/*
 * Wraps the inflated dialog_rt_vip_hit layout, whose root is a RelativeLayout, and exposes one
 * ImageView and five TextViews as final fields. The inflate overloads create the view tree and
 * then defer to bind. bind resolves each child by id, in a fixed order, before constructing the
 * object, and fails on the first missing one. The root is always inflated detached and attached
 * afterwards only on request.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRtVipHitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGoVip;

  @NonNull
  public final TextView tvHit;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvZdl;

  /**
   * Private; only bind calls it, once all six children have been found.
   */
  private DialogRtVipHitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvContent, @NonNull TextView tvGoVip, @NonNull TextView tvHit,
      @NonNull TextView tvSubmit, @NonNull TextView tvZdl) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvGoVip = tvGoVip;
    this.tvHit = tvHit;
    this.tvSubmit = tvSubmit;
    this.tvZdl = tvZdl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRtVipHitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRtVipHitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; false keeps the return value as the inflated
    // RelativeLayout rather than the parent.
    View root = inflater.inflate(R.layout.dialog_rt_vip_hit, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException in the next line.
      // When the flag is false, the root is left unattached for the caller to place, for example
      // as dialog content.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRtVipHitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Order is iv_close, tv_content, tv_go_vip, tv_hit, tv_submit, tv_zdl. If both iv_close and
      // tv_zdl are missing, only iv_close is reported.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_go_vip;
      TextView tvGoVip = ViewBindings.findChildViewById(rootView, id);
      if (tvGoVip == null) {
        break missingId;
      }

      id = R.id.tv_hit;
      TextView tvHit = ViewBindings.findChildViewById(rootView, id);
      if (tvHit == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_zdl;
      TextView tvZdl = ViewBindings.findChildViewById(rootView, id);
      if (tvZdl == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even though
      // every child was found.
      return new DialogRtVipHitBinding((RelativeLayout) rootView, ivClose, tvContent, tvGoVip,
          tvHit, tvSubmit, tvZdl);
    }
    // Turns the failed id into its full resource name, so the exception says which view the layout
    // lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
