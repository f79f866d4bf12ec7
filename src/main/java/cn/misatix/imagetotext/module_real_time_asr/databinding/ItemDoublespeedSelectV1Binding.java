/*
 * Holds the views of the item_doublespeed_select_v1 layout as final fields: a LinearLayout root
 * with an ImageView, a nested LinearLayout and a TextView. The inflate overloads create the tree
 * from that layout and pass it to bind. bind resolves the three children by ID in a fixed order
 * and either builds the binding or throws a NullPointerException naming the first missing ID.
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

public final class ItemDoublespeedSelectV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelec;

  @NonNull
  public final LinearLayout liName;

  @NonNull
  public final TextView tvName;

  /**
   * Reached only from bind, so every field is non-null once the object exists.
   */
  private ItemDoublespeedSelectV1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelec, @NonNull LinearLayout liName, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelec = ivSelec;
    this.liName = liName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoublespeedSelectV1Binding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the failure path can name the missing view.
    int id;
    // Lookups run in the order iv_selec, li_name, tv_name and stop at the first miss. For example,
    // if li_name is absent, id still holds R.id.li_name when the block is left, and tv_name is
    // never searched.
    missingId: {
      id = R.id.iv_selec;
      ImageView ivSelec = ViewBindings.findChildViewById(rootView, id);
      if (ivSelec == null) {
        break missingId;
      }

      id = R.id.li_name;
      LinearLayout liName = ViewBindings.findChildViewById(rootView, id);
      if (liName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all three
      // lookups have succeeded.
      return new ItemDoublespeedSelectV1Binding((LinearLayout) rootView, ivSelec, liName, tvName);
    }
    // getResourceName returns the qualified package:type/entry form, so the message ends in
    // something like id/li_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDoublespeedSelectV1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoublespeedSelectV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false. If attachToParent is true the view is added on the
    // next line instead, which calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_doublespeed_select_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
