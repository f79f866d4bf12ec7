/*
 * Binds dialog_confirm_save_hit: a LinearLayout root holding an XEditText ed_name, an ImageView
 * im_dis and three TextViews tv_cancel, tv_content and tv_save. inflate creates the tree detached,
 * optionally adds it to parent, and passes it to bind. bind looks up the five ids in that order.
 * The first one not found stops the lookups and is named in a NullPointerException; otherwise all
 * five views go into the constructor with the root.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import com.xw.repo.XEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogConfirmSaveHitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as com.xw.repo.XEditText. The view with id ed_name must be of that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XEditText edName;

  @NonNull
  public final ImageView imDis;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSave;

  private DialogConfirmSaveHitBinding(@NonNull LinearLayout rootView, @NonNull XEditText edName,
      @NonNull ImageView imDis, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.edName = edName;
    this.imDis = imDis;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmSaveHitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmSaveHitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here so the root is attached at most once, by addView below. That call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_confirm_save_hit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmSaveHitBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the missing view's id.
    int id;
    missingId: {
      id = R.id.ed_name;
      // Lookups go through the root's descendants. A null result means the layout lacks this id.
      XEditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.im_dis;
      ImageView imDis = ViewBindings.findChildViewById(rootView, id);
      if (imDis == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed.
      return new DialogConfirmSaveHitBinding((LinearLayout) rootView, edName, imDis, tvCancel,
          tvContent, tvSave);
    }
    // A layout lacking both tv_cancel and tv_save reports tv_cancel, since the lookups stop there.
    // tv_content and tv_save are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
