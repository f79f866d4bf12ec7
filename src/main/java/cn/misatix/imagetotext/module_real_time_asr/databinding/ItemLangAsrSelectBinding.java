/*
 * Binds the item_lang_asr_select layout: a LinearLayout root with three ImageViews and one
 * TextView below it. Callers either inflate the layout through one of the two inflate overloads or
 * hand an existing root to bind. Either way bind checks the four ids in a fixed order and stops at
 * the first absent one.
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

public final class ItemLangAsrSelectBinding implements ViewBinding {
  /**
   * Held privately; callers reach it through getRoot, declared by the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imVip;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSelec;

  @NonNull
  public final TextView tvName;

  private ItemLangAsrSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView imVip,
      @NonNull ImageView ivIcon, @NonNull ImageView ivSelec, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imVip = imVip;
    this.ivIcon = ivIcon;
    this.ivSelec = ivSelec;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLangAsrSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, the only valid pairing when there is no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLangAsrSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters; the separate addView call means a
    // caller passing attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.item_lang_asr_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLangAsrSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.im_vip;
      // The views are looked up beneath rootView, and each assignment casts to the declared widget
      // type, so a wrong-typed view with a matching id throws ClassCastException.
      ImageView imVip = ViewBindings.findChildViewById(rootView, id);
      if (imVip == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      // Construction only follows four successful lookups, so none of the public fields can be
      // null.
      return new ItemLangAsrSelectBinding((LinearLayout) rootView, imVip, ivIcon, ivSelec, tvName);
    }
    // Example: if im_vip and iv_icon exist but iv_selec does not, id holds R.id.iv_selec when the
    // block exits, so that is the name reported, and tv_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
