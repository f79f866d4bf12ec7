/*
 * Inflates layout_empty_feed_back and keeps its LinearLayout root, an ImageView and a TextView in
 * final fields. Both inflate overloads end in bind, which finds each required child by id and
 * throws if one is absent before calling the private constructor, so every instance holds non-null
 * views.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutEmptyFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final LinearLayout llContainerEmpty;

  @NonNull
  public final TextView tvHit;

  private LayoutEmptyFeedBackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptyIcon, @NonNull LinearLayout llContainerEmpty,
      @NonNull TextView tvHit) {
    this.rootView = rootView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.llContainerEmpty = llContainerEmpty;
    this.tvHit = tvHit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated root, not the parent, which is the
    // view bind must search; a given parent still lends its layout params to the root.
    View root = inflater.inflate(R.layout.layout_empty_feed_back, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyFeedBackBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break out of the block below leaves it naming the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      // No lookup: llContainerEmpty is the root itself, so it and rootView are the same object; a
      // root of another type fails here with ClassCastException.
      LinearLayout llContainerEmpty = (LinearLayout) rootView;

      id = R.id.tv_hit;
      TextView tvHit = ViewBindings.findChildViewById(rootView, id);
      if (tvHit == null) {
        break missingId;
      }

      return new LayoutEmptyFeedBackBinding((LinearLayout) rootView, ivEmptyIcon,
          llContainerEmpty, tvHit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
