/*
 * Binds the pop_trans_copy layout to a LinearLayout root and four TextViews, each final and
 * non-null once built. inflate creates the tree and hands it to bind, which resolves the four ids
 * in order and throws naming the first that has no matching view.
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

public final class PopTransCopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view found under iv_dis is taken as a TextView here, so the layout must declare it as
   * TextView or a subclass.
   */
  @NonNull
  public final TextView ivDis;

  @NonNull
  public final TextView tvT;

  @NonNull
  public final TextView tvY;

  @NonNull
  public final TextView tvYT;

  private PopTransCopyBinding(@NonNull LinearLayout rootView, @NonNull TextView ivDis,
      @NonNull TextView tvT, @NonNull TextView tvY, @NonNull TextView tvYT) {
    this.rootView = rootView;
    this.ivDis = ivDis;
    this.tvT = tvT;
    this.tvY = tvY;
    this.tvYT = tvYT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTransCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; the caller must attach the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTransCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_trans_copy, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTransCopyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it holds the id that failed.
      id = R.id.iv_dis;
      TextView ivDis = ViewBindings.findChildViewById(rootView, id);
      if (ivDis == null) {
        break missingId;
      }

      id = R.id.tv_t;
      TextView tvT = ViewBindings.findChildViewById(rootView, id);
      if (tvT == null) {
        break missingId;
      }

      id = R.id.tv_y;
      TextView tvY = ViewBindings.findChildViewById(rootView, id);
      if (tvY == null) {
        break missingId;
      }

      id = R.id.tv_y_t;
      TextView tvYT = ViewBindings.findChildViewById(rootView, id);
      if (tvYT == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new PopTransCopyBinding((LinearLayout) rootView, ivDis, tvT, tvY, tvYT);
    }
    // With tv_y missing, iv_dis and tv_t resolve, the third lookup breaks with id set to
    // R.id.tv_y, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
