/*
 * Binds the layout_shortvideo_error_pop layout. inflate builds the view tree and adds it to a
 * parent on request, and bind resolves three ImageView children by ID before wrapping them, with
 * the root cast to RelativeLayout, in an instance whose fields are all final.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutShortvideoErrorPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imBg;

  @NonNull
  public final ImageView imFinsh;

  @NonNull
  public final ImageView imGth;

  private LayoutShortvideoErrorPopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imBg, @NonNull ImageView imFinsh, @NonNull ImageView imGth) {
    this.rootView = rootView;
    this.imBg = imBg;
    this.imFinsh = imFinsh;
    this.imGth = imGth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortvideoErrorPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortvideoErrorPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching happens through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_shortvideo_error_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortvideoErrorPopBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID for the error message.
    int id;
    // Children are checked in the order im_bg, im_finsh, im_gth, and the first one absent ends the
    // search; a layout missing both im_finsh and im_gth reports only im_finsh.
    missingId: {
      id = R.id.im_bg;
      ImageView imBg = ViewBindings.findChildViewById(rootView, id);
      if (imBg == null) {
        break missingId;
      }

      id = R.id.im_finsh;
      ImageView imFinsh = ViewBindings.findChildViewById(rootView, id);
      if (imFinsh == null) {
        break missingId;
      }

      id = R.id.im_gth;
      ImageView imGth = ViewBindings.findChildViewById(rootView, id);
      if (imGth == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error when the root is not a
      // RelativeLayout.
      return new LayoutShortvideoErrorPopBinding((RelativeLayout) rootView, imBg, imFinsh, imGth);
    }
    // Runs only after a break, turning the failed integer ID into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
