/*
 * Wraps the item_doublespeed_select layout, a LinearLayout root holding one ImageView and one
 * TextView, whose views are kept as final fields. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up both children by ID and then constructs the binding, or it
 * throws naming the first ID it could not find.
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

public final class ItemDoublespeedSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelec;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, and only after both lookups returned non-null
   * views.
   */
  private ItemDoublespeedSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelec,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelec = ivSelec;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoublespeedSelectBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the failure path can name the missing view.
    int id;
    // The block ends in a return, so control reaches the throw below only through a break from a
    // failed lookup.
    missingId: {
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

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ItemDoublespeedSelectBinding((LinearLayout) rootView, ivSelec, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDoublespeedSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoublespeedSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params from it without
    // adding the view. The add happens just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_doublespeed_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
