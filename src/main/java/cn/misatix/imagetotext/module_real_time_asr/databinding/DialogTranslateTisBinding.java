/*
 * Wraps the dialog_translate_tis layout, whose RelativeLayout root doubles as liBase, and exposes
 * an ImageView and a TextView found beneath it. Both inflate overloads end in bind. bind needs
 * iv_dis and tv_content, in that order, and throws a NullPointerException naming the first one
 * missing.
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

public final class DialogTranslateTisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDis;

  @NonNull
  public final RelativeLayout liBase;

  @NonNull
  public final TextView tvContent;

  private DialogTranslateTisBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDis,
      @NonNull RelativeLayout liBase, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivDis = ivDis;
    this.liBase = liBase;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTranslateTisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTranslateTisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. It is touched again only when attachToParent is
    // true, and must then be non-null.
    View root = inflater.inflate(R.layout.dialog_translate_tis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTranslateTisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_dis;
      ImageView ivDis = ViewBindings.findChildViewById(rootView, id);
      if (ivDis == null) {
        break missingId;
      }

      // This is the same object as the root, so getRoot() and liBase are interchangeable. The cast
      // throws ClassCastException if the layout root is not a RelativeLayout, and it does so
      // before tv_content is looked up.
      RelativeLayout liBase = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogTranslateTisBinding((RelativeLayout) rootView, ivDis, liBase, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
