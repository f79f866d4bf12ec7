/*
 * Inflates layout_moreasrsetting_pop and keeps its LinearLayout root, two LinearLayout children
 * and a TextView in final fields. The inflate overloads pass the new view to bind, which resolves
 * the children by id in a fixed order and either builds the binding or throws, so no instance
 * exists with a missing view.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutMoreasrsettingPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout liFloatingWindow;

  @NonNull
  public final LinearLayout liSizeSetting;

  @NonNull
  public final TextView tvDis;

  private LayoutMoreasrsettingPopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout liFloatingWindow, @NonNull LinearLayout liSizeSetting,
      @NonNull TextView tvDis) {
    this.rootView = rootView;
    this.liFloatingWindow = liFloatingWindow;
    this.liSizeSetting = liSizeSetting;
    this.tvDis = tvDis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreasrsettingPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreasrsettingPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflated root, not the parent, comes back for bind; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.layout_moreasrsetting_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreasrsettingPopBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first null: if li_size_setting and tv_dis were both absent, only
    // li_size_setting is reported, since it is looked up first.
    missingId: {
      id = R.id.li_floating_window;
      LinearLayout liFloatingWindow = ViewBindings.findChildViewById(rootView, id);
      if (liFloatingWindow == null) {
        break missingId;
      }

      id = R.id.li_size_setting;
      LinearLayout liSizeSetting = ViewBindings.findChildViewById(rootView, id);
      if (liSizeSetting == null) {
        break missingId;
      }

      id = R.id.tv_dis;
      TextView tvDis = ViewBindings.findChildViewById(rootView, id);
      if (tvDis == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutMoreasrsettingPopBinding((LinearLayout) rootView, liFloatingWindow,
          liSizeSetting, tvDis);
    }
    // Reached only through a break; id still holds the failing view's id, turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
