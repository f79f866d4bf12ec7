/*
 * Wraps the item_file_list_group layout: inflate builds the view tree from that resource, and bind
 * finds four child views by id and keeps them, with the root RelativeLayout, in final fields. Both
 * inflate overloads end in bind, so each instance passes the same lookup, and an instance only
 * exists once all four views were found.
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

public final class ItemFileListGroupBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as its concrete RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final LinearLayout llContainerGroup;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private ItemFileListGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIndicator, @NonNull LinearLayout llContainerGroup,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.llContainerGroup = llContainerGroup;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflater gets a null parent here, so no parent layout parameters are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout parameters built for it;
    // attaching happens separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_file_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileListGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.ll_container_group;
      LinearLayout llContainerGroup = ViewBindings.findChildViewById(rootView, id);
      if (llContainerGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ItemFileListGroupBinding((RelativeLayout) rootView, ivIndicator,
          llContainerGroup, tvTitle, vLine);
    }
    // Example: if iv_indicator is found but ll_container_group is not, id still holds
    // R.id.ll_container_group. The tv_title and v_line lookups never run, and getResourceName
    // turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
