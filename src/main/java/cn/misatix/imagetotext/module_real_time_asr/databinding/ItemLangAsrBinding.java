/*
 * Binds the item_lang_asr layout, whose root is a LinearLayout holding two ImageViews, a
 * RelativeLayout and a TextView. Inflating and binding run in sequence: inflate creates the views,
 * then bind looks up each required child by id and either returns a complete binding or throws
 * naming the first id it could not find.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLangAsrBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; the four public fields are children found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEn;

  @NonNull
  public final ImageView ivEnVip;

  @NonNull
  public final RelativeLayout llEn;

  @NonNull
  public final TextView tvEn;

  private ItemLangAsrBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEn,
      @NonNull ImageView ivEnVip, @NonNull RelativeLayout llEn, @NonNull TextView tvEn) {
    this.rootView = rootView;
    this.ivEn = ivEn;
    this.ivEnVip = ivEnVip;
    this.llEn = llEn;
    this.tvEn = tvEn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLangAsrBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for detached inflation; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLangAsrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the view by hand below keeps attaching under this
    // method's control. A true flag with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.item_lang_asr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLangAsrBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_en;
      // The result is assigned to ImageView, so a view with this id but a different class throws
      // ClassCastException here instead of returning null.
      ImageView ivEn = ViewBindings.findChildViewById(rootView, id);
      if (ivEn == null) {
        break missingId;
      }

      id = R.id.iv_en_vip;
      ImageView ivEnVip = ViewBindings.findChildViewById(rootView, id);
      if (ivEnVip == null) {
        break missingId;
      }

      id = R.id.ll_en;
      RelativeLayout llEn = ViewBindings.findChildViewById(rootView, id);
      if (llEn == null) {
        break missingId;
      }

      id = R.id.tv_en;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded; the root must be a LinearLayout for this
      // cast to hold.
      return new ItemLangAsrBinding((LinearLayout) rootView, ivEn, ivEnVip, llEn, tvEn);
    }
    // A missing view ends binding with a NullPointerException, not a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
