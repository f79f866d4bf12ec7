/*
 * Wraps the dialog_vip_time_hit layout: a LinearLayout root holding an ImageView, a RelativeLayout
 * and three TextViews. Both inflate overloads hand the inflated tree to bind. bind resolves
 * iv_close, ll_go_vip, tv_btn_submit, tv_content and tv_submit in that order. At the first absent
 * one it throws a NullPointerException carrying that id's resource name instead of building the
 * binding.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVipTimeHitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Unlike liBase in the other dialogs, this is a RelativeLayout found beneath the root, not the
   * root itself.
   */
  @NonNull
  public final RelativeLayout llGoVip;

  @NonNull
  public final TextView tvBtnSubmit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubmit;

  private DialogVipTimeHitBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RelativeLayout llGoVip, @NonNull TextView tvBtnSubmit, @NonNull TextView tvContent,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llGoVip = llGoVip;
    this.tvBtnSubmit = tvBtnSubmit;
    this.tvContent = tvContent;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipTimeHitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipTimeHitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means bind receives the inflated layout's
    // own root, not the parent. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_vip_time_hit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipTimeHitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_go_vip;
      // findChildViewById is generic, so the declared type decides the cast. If the view with
      // ll_go_vip is not a RelativeLayout, this line throws ClassCastException rather than
      // reporting a missing view.
      RelativeLayout llGoVip = ViewBindings.findChildViewById(rootView, id);
      if (llGoVip == null) {
        break missingId;
      }

      id = R.id.tv_btn_submit;
      TextView tvBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new DialogVipTimeHitBinding((LinearLayout) rootView, ivClose, llGoVip, tvBtnSubmit,
          tvContent, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
