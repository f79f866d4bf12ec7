/*
 * Binds dialog_edit_text: a LinearLayout root holding an EditText ed_dialog and four TextViews
 * tv_dialog_left_btn, tv_dialog_right_btn, tv_dialog_title and tv_hit. inflate builds the tree
 * without attaching it, adds it to parent when asked, and calls bind. bind resolves the five ids
 * in that order. It constructs the binding only when all are present, and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from the view with id ed_dialog. A view there that is not an EditText throws
   * ClassCastException inside bind.
   */
  @NonNull
  public final EditText edDialog;

  @NonNull
  public final TextView tvDialogLeftBtn;

  @NonNull
  public final TextView tvDialogRightBtn;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvHit;

  private DialogEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText edDialog,
      @NonNull TextView tvDialogLeftBtn, @NonNull TextView tvDialogRightBtn,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvHit) {
    this.rootView = rootView;
    this.edDialog = edDialog;
    this.tvDialogLeftBtn = tvDialogLeftBtn;
    this.tvDialogRightBtn = tvDialogRightBtn;
    this.tvDialogTitle = tvDialogTitle;
    this.tvHit = tvHit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only resolves layout params. When attachToParent is true, addView
    // below requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTextBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the missing view's id.
    int id;
    missingId: {
      id = R.id.ed_dialog;
      // Each lookup overwrites id first, so the error path below always knows which view was
      // missing.
      EditText edDialog = ViewBindings.findChildViewById(rootView, id);
      if (edDialog == null) {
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

      // tv_hit is checked last. It is only reported if the four earlier lookups all succeeded.
      id = R.id.tv_hit;
      TextView tvHit = ViewBindings.findChildViewById(rootView, id);
      if (tvHit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five views are found.
      return new DialogEditTextBinding((LinearLayout) rootView, edDialog, tvDialogLeftBtn,
          tvDialogRightBtn, tvDialogTitle, tvHit);
    }
    // getResourceName turns the numeric id into a name like package:id/tv_hit for the message.
    // With ed_dialog missing, no other id is searched, and ed_dialog is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
