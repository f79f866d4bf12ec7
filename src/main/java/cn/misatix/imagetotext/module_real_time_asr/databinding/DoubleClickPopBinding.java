/*
 * Wraps the double_click_pop layout, a LinearLayout root holding three TextViews. Both inflate
 * overloads call bind, which fetches tv_add_bj, tv_copy and tv_edit in that order and throws a
 * NullPointerException naming the first one absent. A successful call yields a binding whose final
 * fields point at views inside one tree.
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

public final class DoubleClickPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddBj;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvEdit;

  private DoubleClickPopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddBj,
      @NonNull TextView tvCopy, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.tvAddBj = tvAddBj;
    this.tvCopy = tvCopy;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleClickPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleClickPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. It is added to only when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.double_click_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleClickPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_add_bj;
      TextView tvAddBj = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBj == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      return new DoubleClickPopBinding((LinearLayout) rootView, tvAddBj, tvCopy, tvEdit);
    }
    // id still holds the value set just before the failed lookup. For example, if tv_add_bj is
    // found but tv_copy is absent, id was reassigned to R.id.tv_copy, so that name is reported and
    // tv_edit is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
