/*
 * Binds the layout_sort_pop layout, whose LinearLayout root holds a TextView and a RecyclerView.
 * inflate builds the tree and attaches it on request, then bind finds both children by ID. It
 * either returns a binding holding them or throws, naming the first child that is absent.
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

public final class LayoutSortPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView here, while other bindings in this package bind the same iv_dis ID as a
   * LinearLayout; the field type follows what each layout declares.
   */
  @NonNull
  public final TextView ivDis;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutSortPopBinding(@NonNull LinearLayout rootView, @NonNull TextView ivDis,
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
  public static LayoutSortPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSortPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or the addView below fails.
    View root = inflater.inflate(R.layout.layout_sort_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSortPopBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID for the error message.
    int id;
    // iv_dis is checked before recycler_view, so if both are absent the message names iv_dis.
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

      // The cast throws ClassCastException if the root of the layout is not a LinearLayout.
      return new LayoutSortPopBinding((LinearLayout) rootView, ivDis, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
