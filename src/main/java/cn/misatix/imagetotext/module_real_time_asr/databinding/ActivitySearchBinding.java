/*
 * Binds the activity_search layout, whose root is a LinearLayout, to typed fields. inflate
 * inflates the layout detached, optionally adds it to a parent, then calls bind, which resolves
 * the search field, list and text view by id. The root doubles as llContainer, so that field and
 * getRoot() return the same object. A missing child makes bind throw with its resource name
 * instead of returning.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import com.xw.repo.XEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed to the library's XEditText, so the view under ed_search must be that class for the
   * assignment in bind to pass.
   */
  @NonNull
  public final XEditText edSearch;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvFinsh;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull XEditText edSearch,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView rvList, @NonNull TextView tvFinsh) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.llContainer = llContainer;
    this.rvList = rvList;
    this.tvFinsh = tvFinsh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first one missing is reported.
    int id;
    missingId: {
      id = R.id.ed_search;
      XEditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      // Taken by cast rather than lookup because the container is the root itself, which
      // findChildViewById would not match since it searches only below the root. A root that is
      // not a LinearLayout throws ClassCastException here, before rv_list is checked.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_finsh;
      TextView tvFinsh = ViewBindings.findChildViewById(rootView, id);
      if (tvFinsh == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, edSearch, llContainer, rvList,
          tvFinsh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
