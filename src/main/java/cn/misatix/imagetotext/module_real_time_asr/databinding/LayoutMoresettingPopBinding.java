/*
 * Inflates layout_moresetting_pop and keeps its LinearLayout root, two ImageViews, a LinearLayout
 * and two TextViews in final fields. Either inflate overload ends in bind, which looks up the five
 * children by id, breaks out of the labeled block at the first one missing, and otherwise hands
 * them all to the private constructor. Callers then use getRoot for the whole view and the public
 * fields for its children.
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

/**
 * 设置弹窗
 */
public final class LayoutMoresettingPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNameSwitch;

  @NonNull
  public final ImageView ivTimeSwitch;

  @NonNull
  public final LinearLayout llContainerSwitchDetail;

  @NonNull
  public final TextView tvDis;

  @NonNull
  public final TextView tvSizeSetting;

  private LayoutMoresettingPopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNameSwitch, @NonNull ImageView ivTimeSwitch,
      @NonNull LinearLayout llContainerSwitchDetail, @NonNull TextView tvDis,
      @NonNull TextView tvSizeSetting) {
    this.rootView = rootView;
    this.ivNameSwitch = ivNameSwitch;
    this.ivTimeSwitch = ivTimeSwitch;
    this.llContainerSwitchDetail = llContainerSwitchDetail;
    this.tvDis = tvDis;
    this.tvSizeSetting = tvSizeSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoresettingPopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoresettingPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the root view itself; if it were true, inflate
    // would return the parent and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.layout_moresetting_pop, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoresettingPopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; with iv_time_switch and tv_dis both absent, only iv_time_switch
    // is reported.
    missingId: {
      id = R.id.iv_name_switch;
      ImageView ivNameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivNameSwitch == null) {
        break missingId;
      }

      id = R.id.iv_time_switch;
      ImageView ivTimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeSwitch == null) {
        break missingId;
      }

      id = R.id.ll_container_switch_detail;
      LinearLayout llContainerSwitchDetail = ViewBindings.findChildViewById(rootView, id);
      if (llContainerSwitchDetail == null) {
        break missingId;
      }

      id = R.id.tv_dis;
      TextView tvDis = ViewBindings.findChildViewById(rootView, id);
      if (tvDis == null) {
        break missingId;
      }

      id = R.id.tv_size_setting;
      TextView tvSizeSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeSetting == null) {
        break missingId;
      }

      return new LayoutMoresettingPopBinding((LinearLayout) rootView, ivNameSwitch, ivTimeSwitch,
          llContainerSwitchDetail, tvDis, tvSizeSetting);
    }
    // id names the lookup that failed, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
