/*
 * Holds typed references into the item_lang_select layout, a LinearLayout root with two ImageViews
 * and a TextView. inflate creates the view tree and passes its root to bind, which finds the three
 * children by id, in the order shown, and builds the binding only when each is present.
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

public final class ItemLangSelectBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imVip;

  @NonNull
  public final ImageView ivSelec;

  @NonNull
  public final TextView tvName;

  private ItemLangSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView imVip,
      @NonNull ImageView ivSelec, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imVip = imVip;
    this.ivSelec = ivSelec;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLangSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLangSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done below, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lang_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLangSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.im_vip;
      // Each lookup result is cast to the declared type on assignment; a view of another class
      // under this id throws ClassCastException.
      ImageView imVip = ViewBindings.findChildViewById(rootView, id);
      if (imVip == null) {
        break missingId;
      }

      id = R.id.iv_selec;
      ImageView ivSelec = ViewBindings.findChildViewById(rootView, id);
      if (ivSelec == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all three lookups found a view; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemLangSelectBinding((LinearLayout) rootView, imVip, ivSelec, tvName);
    }
    // The message carries the resource name of the first missing id, since id was last set just
    // before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
