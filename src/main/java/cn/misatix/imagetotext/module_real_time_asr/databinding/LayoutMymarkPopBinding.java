/*
 * Inflates layout_mymark_pop and keeps its LinearLayout root, a LinearLayout, a RecyclerView, a
 * TextView and two plain View children in final fields. Both inflate overloads pass the inflated
 * root to bind, which resolves the five children by id and throws on the first one absent, so
 * every constructed instance has all of them.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * 批注弹窗
 */
public final class LayoutMymarkPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout liHit;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDis;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private LayoutMymarkPopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout liHit,
      @NonNull RecyclerView rvList, @NonNull TextView tvDis, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.liHit = liHit;
    this.rvList = rvList;
    this.tvDis = tvDis;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMymarkPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMymarkPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root even when a parent is given, and the
    // parent only lends its layout params; attaching happens in the next step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_mymark_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMymarkPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.li_hit;
      LinearLayout liHit = ViewBindings.findChildViewById(rootView, id);
      if (liHit == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // The result is cast to the declared type at this assignment, so a view with this id that is
      // not a RecyclerView fails here with ClassCastException.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_dis;
      TextView tvDis = ViewBindings.findChildViewById(rootView, id);
      if (tvDis == null) {
        break missingId;
      }

      id = R.id.view1;
      // Typed as plain View, so any view class with this id is accepted.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new LayoutMymarkPopBinding((LinearLayout) rootView, liHit, rvList, tvDis, view1, view2);
    }
    // Only reached by a break; id holds the failing lookup, whose resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
