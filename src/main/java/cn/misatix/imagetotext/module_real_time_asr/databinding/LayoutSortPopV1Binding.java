/*
 * Mirrors LayoutSortPopBinding but inflates layout_sort_pop_v1. inflate builds the tree and
 * optionally attaches it, and bind resolves a TextView and a RecyclerView by ID or throws naming
 * the first one absent. Being a separate class, a binding of one layout cannot be passed where the
 * other is expected.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSortPopV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as TextView under the iv_dis ID, which other layouts in this package declare as a
   * LinearLayout.
   */
  @NonNull
  public final TextView ivDis;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutSortPopV1Binding(@NonNull LinearLayout rootView, @NonNull TextView ivDis,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivDis = ivDis;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSortPopV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSortPopV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView below does the attaching, and needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sort_pop_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSortPopV1Binding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID for the error message.
    int id;
    // iv_dis is looked up first, so a layout lacking both children reports iv_dis.
    missingId: {
      id = R.id.iv_dis;
      TextView ivDis = ViewBindings.findChildViewById(rootView, id);
      if (ivDis == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutSortPopV1Binding((LinearLayout) rootView, ivDis, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
