/*
 * Binds layout_share_pop_edit_size, whose root is a LinearLayout, to four typed child references.
 * inflate creates the tree and passes its root to bind. bind finds each child by id and constructs
 * the holder only when all are present; otherwise it throws with the missing id's name.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSharePopEditSizeBinding implements ViewBinding {
  /**
   * A LinearLayout rather than the RelativeLayout used by the other share pop bindings in this
   * package, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the iv prefix, this child is typed as a LinearLayout; if the view under R.id.iv_dis
   * were of an unrelated class, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout ivDis;

  @NonNull
  public final TextView tvBig;

  @NonNull
  public final TextView tvOversized;

  @NonNull
  public final TextView tvStandard;

  private LayoutSharePopEditSizeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ivDis,
      @NonNull TextView tvBig, @NonNull TextView tvOversized, @NonNull TextView tvStandard) {
    this.rootView = rootView;
    this.ivDis = ivDis;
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
  public static LayoutSharePopEditSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePopEditSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so the returned view is the layout root bind needs; addView below attaches it
    // when asked.
    View root = inflater.inflate(R.layout.layout_share_pop_edit_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePopEditSizeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_dis;
      LinearLayout ivDis = ViewBindings.findChildViewById(rootView, id);
      if (ivDis == null) {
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

      // Reached once all four children are found; the cast throws if the root of the tree is not a
      // LinearLayout.
      return new LayoutSharePopEditSizeBinding((LinearLayout) rootView, ivDis, tvBig, tvOversized,
          tvStandard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
