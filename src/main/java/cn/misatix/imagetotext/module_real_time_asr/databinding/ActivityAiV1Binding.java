/*
 * Gives typed access to the child views of the activity_ai_v1 layout. It follows the same steps as
 * the other binding: inflate builds the tree and hands its root to bind, and bind looks up each
 * child by ID in a fixed order. Only after every lookup succeeds does bind create an instance with
 * final fields.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, so each field refers to a view that was found.
 */
public final class ActivityAiV1Binding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to LinearLayout, so the layout's outermost element must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only field typed as FrameLayout, so the view with the ID id_content must be a
   * FrameLayout or one of its subclasses.
   */
  @NonNull
  public final FrameLayout idContent;

  @NonNull
  public final ImageView ivFinsh;

  @NonNull
  public final LinearLayout liQwZy;

  @NonNull
  public final LinearLayout liTab;

  @NonNull
  public final LinearLayout liZjSl;

  @NonNull
  public final TextView tvQwZy;

  @NonNull
  public final TextView tvZjSl;

  @NonNull
  public final View viewQwZy;

  @NonNull
  public final View viewZjSl;

  private ActivityAiV1Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout idContent,
      @NonNull ImageView ivFinsh, @NonNull LinearLayout liQwZy, @NonNull LinearLayout liTab,
      @NonNull LinearLayout liZjSl, @NonNull TextView tvQwZy, @NonNull TextView tvZjSl,
      @NonNull View viewQwZy, @NonNull View viewZjSl) {
    this.rootView = rootView;
    this.idContent = idContent;
    this.ivFinsh = ivFinsh;
    this.liQwZy = liQwZy;
    this.liTab = liTab;
    this.liZjSl = liZjSl;
    this.tvQwZy = tvQwZy;
    this.tvZjSl = tvZjSl;
    this.viewQwZy = viewQwZy;
    this.viewZjSl = viewZjSl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root. When asked, the root
    // is then added to the parent by hand.
    View root = inflater.inflate(R.layout.activity_ai_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiV1Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labelled block leaves id holding the ID that was not found. Success
    // returns from inside the block.
    missingId: {
      // id_content is looked up first, so it is the one reported when it is missing along with any
      // later view.
      id = R.id.id_content;
      FrameLayout idContent = ViewBindings.findChildViewById(rootView, id);
      if (idContent == null) {
        break missingId;
      }

      id = R.id.iv_finsh;
      ImageView ivFinsh = ViewBindings.findChildViewById(rootView, id);
      if (ivFinsh == null) {
        break missingId;
      }

      id = R.id.li_qw_zy;
      LinearLayout liQwZy = ViewBindings.findChildViewById(rootView, id);
      if (liQwZy == null) {
        break missingId;
      }

      id = R.id.li_tab;
      LinearLayout liTab = ViewBindings.findChildViewById(rootView, id);
      if (liTab == null) {
        break missingId;
      }

      id = R.id.li_zj_sl;
      LinearLayout liZjSl = ViewBindings.findChildViewById(rootView, id);
      if (liZjSl == null) {
        break missingId;
      }

      id = R.id.tv_qw_zy;
      TextView tvQwZy = ViewBindings.findChildViewById(rootView, id);
      if (tvQwZy == null) {
        break missingId;
      }

      id = R.id.tv_zj_sl;
      TextView tvZjSl = ViewBindings.findChildViewById(rootView, id);
      if (tvZjSl == null) {
        break missingId;
      }

      id = R.id.view_qw_zy;
      View viewQwZy = ViewBindings.findChildViewById(rootView, id);
      if (viewQwZy == null) {
        break missingId;
      }

      id = R.id.view_zj_sl;
      View viewZjSl = ViewBindings.findChildViewById(rootView, id);
      if (viewZjSl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even though all nine
      // child lookups succeeded.
      return new ActivityAiV1Binding((LinearLayout) rootView, idContent, ivFinsh, liQwZy, liTab,
          liZjSl, tvQwZy, tvZjSl, viewQwZy, viewZjSl);
    }
    // The message carries the resource name of the missing ID, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
