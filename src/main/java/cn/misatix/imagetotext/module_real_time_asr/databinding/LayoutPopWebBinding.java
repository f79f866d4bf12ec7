/*
 * Inflates layout_pop_web and keeps its LinearLayout root, a FrameLayout and a plain View,
 * viewFinsh, in final fields. bind finds both children by id and throws if either is missing; the
 * inflate overloads only create the view and delegate to it.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutPopWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainerWebView;

  @NonNull
  public final View viewFinsh;

  private LayoutPopWebBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainerWebView, @NonNull View viewFinsh) {
    this.rootView = rootView;
    this.flContainerWebView = flContainerWebView;
    this.viewFinsh = viewFinsh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.layout_pop_web, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_container_web_view;
      // Cast to FrameLayout at this assignment; a view of another class with this id throws
      // ClassCastException.
      FrameLayout flContainerWebView = ViewBindings.findChildViewById(rootView, id);
      if (flContainerWebView == null) {
        break missingId;
      }

      id = R.id.view_finsh;
      View viewFinsh = ViewBindings.findChildViewById(rootView, id);
      if (viewFinsh == null) {
        break missingId;
      }

      // The root cast to LinearLayout fails with ClassCastException if the layout's top view is
      // another type.
      return new LayoutPopWebBinding((LinearLayout) rootView, flContainerWebView, viewFinsh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
