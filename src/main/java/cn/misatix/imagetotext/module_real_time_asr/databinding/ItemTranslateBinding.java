/*
 * Binds item_translate, a row with an ImageView, a nested LinearLayout liSp and five TextViews
 * under a LinearLayout root. inflate builds the tree and passes its root to bind, which finds each
 * child by id in a fixed order and fails on the first absent one. The root does double duty as
 * both getRoot() and liBaseItem, so changes made through either reference act on the same view.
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

public final class ItemTranslateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeard;

  /**
   * Same object as rootView; bind takes it from the root itself rather than finding it by id.
   */
  @NonNull
  public final LinearLayout liBaseItem;

  @NonNull
  public final LinearLayout liSp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameAll;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultTranslation;

  @NonNull
  public final TextView tvTime;

  private ItemTranslateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeard,
      @NonNull LinearLayout liBaseItem, @NonNull LinearLayout liSp, @NonNull TextView tvName,
      @NonNull TextView tvNameAll, @NonNull TextView tvResult,
      @NonNull TextView tvResultTranslation, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHeard = ivHeard;
    this.liBaseItem = liBaseItem;
    this.liSp = liSp;
    this.tvName = tvName;
    this.tvNameAll = tvNameAll;
    this.tvResult = tvResult;
    this.tvResultTranslation = tvResultTranslation;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent-based layout params while
    // returning the item root; attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranslateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_heard;
      ImageView ivHeard = ViewBindings.findChildViewById(rootView, id);
      if (ivHeard == null) {
        break missingId;
      }

      // No lookup here: child searches start below rootView, so the root is taken directly and no
      // id check can fail for it. A root that is not a LinearLayout throws ClassCastException at
      // this cast, before the remaining lookups run.
      LinearLayout liBaseItem = (LinearLayout) rootView;

      id = R.id.li_sp;
      LinearLayout liSp = ViewBindings.findChildViewById(rootView, id);
      if (liSp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_all;
      TextView tvNameAll = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAll == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_translation;
      TextView tvResultTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTranslation == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemTranslateBinding((LinearLayout) rootView, ivHeard, liBaseItem, liSp, tvName,
          tvNameAll, tvResult, tvResultTranslation, tvTime);
    }
    // Example: iv_heard, li_sp and tv_name present but tv_name_all missing leaves id =
    // R.id.tv_name_all, and tv_result, tv_result_translation and tv_time go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
