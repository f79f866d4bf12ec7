/*
 * Binds the views of the layout_share_pop_edit_size_new layout to typed final fields. inflate
 * builds the view tree from that layout without attaching it, adds it to a parent on request, then
 * hands it to bind. bind looks up each of ten children by ID and passes them, with the root cast
 * to LinearLayout, to the private constructor. A binding exists only once every child was found,
 * so callers can use the fields without null checks.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSharePopEditSizeNewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ivDis;

  @NonNull
  public final RadioButton rbSpeed05;

  @NonNull
  public final RadioButton rbSpeed075;

  @NonNull
  public final RadioButton rbSpeed1;

  @NonNull
  public final RadioButton rbSpeed125;

  @NonNull
  public final RadioGroup rgSpeed;

  @NonNull
  public final SeekBar seekbarSpeed;

  @NonNull
  public final TextView tvBig;

  @NonNull
  public final TextView tvOversized;

  @NonNull
  public final TextView tvStandard;

  private LayoutSharePopEditSizeNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ivDis, @NonNull RadioButton rbSpeed05, @NonNull RadioButton rbSpeed075,
      @NonNull RadioButton rbSpeed1, @NonNull RadioButton rbSpeed125, @NonNull RadioGroup rgSpeed,
      @NonNull SeekBar seekbarSpeed, @NonNull TextView tvBig, @NonNull TextView tvOversized,
      @NonNull TextView tvStandard) {
    this.rootView = rootView;
    this.ivDis = ivDis;
    this.rbSpeed05 = rbSpeed05;
    this.rbSpeed075 = rbSpeed075;
    this.rbSpeed1 = rbSpeed1;
    this.rbSpeed125 = rbSpeed125;
    this.rgSpeed = rgSpeed;
    this.seekbarSpeed = seekbarSpeed;
    this.tvBig = tvBig;
    this.tvOversized = tvOversized;
    this.tvStandard = tvStandard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePopEditSizeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePopEditSizeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root from the parent's
    // type, while attachToRoot stays false so the addView below is the only attachment; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_share_pop_edit_size_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout missing a child throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSharePopEditSizeNewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID for the error message.
    int id;
    // Lookups run in field order and id is rewritten before each one, so after a break it holds
    // the ID that failed; if iv_dis and rb_speed_05 are found but rb_speed_075 is not, the message
    // names rb_speed_075.
    missingId: {
      id = R.id.iv_dis;
      LinearLayout ivDis = ViewBindings.findChildViewById(rootView, id);
      if (ivDis == null) {
        break missingId;
      }

      id = R.id.rb_speed_05;
      RadioButton rbSpeed05 = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeed05 == null) {
        break missingId;
      }

      id = R.id.rb_speed_075;
      RadioButton rbSpeed075 = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeed075 == null) {
        break missingId;
      }

      id = R.id.rb_speed_1;
      RadioButton rbSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeed1 == null) {
        break missingId;
      }

      id = R.id.rb_speed_125;
      RadioButton rbSpeed125 = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeed125 == null) {
        break missingId;
      }

      id = R.id.rg_speed;
      RadioGroup rgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rgSpeed == null) {
        break missingId;
      }

      id = R.id.seekbar_speed;
      SeekBar seekbarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSpeed == null) {
        break missingId;
      }

      id = R.id.tv_big;
      TextView tvBig = ViewBindings.findChildViewById(rootView, id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tv_oversized;
      TextView tvOversized = ViewBindings.findChildViewById(rootView, id);
      if (tvOversized == null) {
        break missingId;
      }

      id = R.id.tv_standard;
      TextView tvStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvStandard == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LayoutSharePopEditSizeNewBinding((LinearLayout) rootView, ivDis, rbSpeed05,
          rbSpeed075, rbSpeed1, rbSpeed125, rgSpeed, seekbarSpeed, tvBig, tvOversized, tvStandard);
    }
    // getResourceName gives the package:type/entry name, so the message shows the XML ID rather
    // than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
