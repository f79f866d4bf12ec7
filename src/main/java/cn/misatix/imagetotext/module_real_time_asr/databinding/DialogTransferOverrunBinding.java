/*
 * Wraps the dialog_transfer_overrun layout, whose LinearLayout root also serves as liBase, and
 * exposes one ImageView and four TextViews. Both inflate overloads end in bind. bind checks
 * iv_dis, tv_bt, tv_bt2, tv_msg and tv_title in that order and throws a NullPointerException
 * naming the first one absent; otherwise it builds the binding. getRoot() and liBase return the
 * same view object.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTransferOverrunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDis;

  @NonNull
  public final LinearLayout liBase;

  @NonNull
  public final TextView tvBt;

  @NonNull
  public final TextView tvBt2;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private DialogTransferOverrunBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDis,
      @NonNull LinearLayout liBase, @NonNull TextView tvBt, @NonNull TextView tvBt2,
      @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDis = ivDis;
    this.liBase = liBase;
    this.tvBt = tvBt;
    this.tvBt2 = tvBt2;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferOverrunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferOverrunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw. With false, parent is left
    // unchanged and the caller adds getRoot() itself.
    View root = inflater.inflate(R.layout.dialog_transfer_overrun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferOverrunBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_dis;
      ImageView ivDis = ViewBindings.findChildViewById(rootView, id);
      if (ivDis == null) {
        break missingId;
      }

      // liBase is the root view itself rather than a looked-up child, so no id is checked for it.
      // This cast runs right after iv_dis is found, so a root that is not a LinearLayout throws
      // ClassCastException before the later ids are checked.
      LinearLayout liBase = (LinearLayout) rootView;

      id = R.id.tv_bt;
      TextView tvBt = ViewBindings.findChildViewById(rootView, id);
      if (tvBt == null) {
        break missingId;
      }

      id = R.id.tv_bt2;
      TextView tvBt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBt2 == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogTransferOverrunBinding((LinearLayout) rootView, ivDis, liBase, tvBt, tvBt2,
          tvMsg, tvTitle);
    }
    // getResourceName turns the stored int back into a package:type/entry name for the message.
    // For example, if only tv_bt2 is absent, id still holds R.id.tv_bt2 when the block is left, so
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
