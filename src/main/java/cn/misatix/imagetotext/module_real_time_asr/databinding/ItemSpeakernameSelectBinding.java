/*
 * Binds item_speakername_select: bind looks up ivCheck, liBase, tvName and tvNameJ in that order
 * below the LinearLayout root and returns them together, while inflate creates the tree first and
 * optionally attaches it. The five references are final, so a holder always points at the tree it
 * was bound to; binding another tree means calling bind again.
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

public final class ItemSpeakernameSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout liBase;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameJ;

  private ItemSpeakernameSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull LinearLayout liBase, @NonNull TextView tvName, @NonNull TextView tvNameJ) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.liBase = liBase;
    this.tvName = tvName;
    this.tvNameJ = tvNameJ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeakernameSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeakernameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent layout params but returns
    // the item view, not parent; attaching by hand afterwards needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_speakername_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeakernameSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.li_base;
      // liBase is searched among the root's children, so it is a nested LinearLayout distinct from
      // the one returned by getRoot().
      LinearLayout liBase = ViewBindings.findChildViewById(rootView, id);
      if (liBase == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_j;
      TextView tvNameJ = ViewBindings.findChildViewById(rootView, id);
      if (tvNameJ == null) {
        break missingId;
      }

      return new ItemSpeakernameSelectBinding((LinearLayout) rootView, ivCheck, liBase, tvName,
          tvNameJ);
    }
    // Example: with iv_check and li_base present but tv_name missing, id is R.id.tv_name here and
    // tv_name_j is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
