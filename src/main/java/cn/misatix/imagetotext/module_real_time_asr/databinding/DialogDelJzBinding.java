/*
 * Binds dialog_del_jz: a LinearLayout root and four TextViews with ids tv_dialog_content,
 * tv_dialog_left_btn, tv_dialog_right_btn and tv_dialog_title. Both inflate overloads funnel into
 * bind. bind searches for each id in that order and either builds the binding with all four views
 * or throws a NullPointerException naming the first id it could not find.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDelJzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogContent;

  /**
   * Set once in the constructor. It is never null once bind returns, because bind throws before
   * construction if the view is absent.
   */
  @NonNull
  public final TextView tvDialogLeftBtn;

  @NonNull
  public final TextView tvDialogRightBtn;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogDelJzBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDialogContent,
      @NonNull TextView tvDialogLeftBtn, @NonNull TextView tvDialogRightBtn,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogLeftBtn = tvDialogLeftBtn;
    this.tvDialogRightBtn = tvDialogRightBtn;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDelJzBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDelJzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Attaching, when requested, happens through addView below, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_del_jz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDelJzBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the missing view's id.
    int id;
    missingId: {
      id = R.id.tv_dialog_content;
      // findChildViewById looks below the root, not at the root itself. A null result sends
      // control to the error path with id already set.
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_left_btn;
      TextView tvDialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_dialog_right_btn;
      TextView tvDialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root cast happens last, after every child lookup has succeeded.
      return new DialogDelJzBinding((LinearLayout) rootView, tvDialogContent, tvDialogLeftBtn,
          tvDialogRightBtn, tvDialogTitle);
    }
    // For example, if only tv_dialog_right_btn is missing, the first two lookups succeed, the
    // third exits the block, and the message carries that id's resource name in the form
    // package:id/tv_dialog_right_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
