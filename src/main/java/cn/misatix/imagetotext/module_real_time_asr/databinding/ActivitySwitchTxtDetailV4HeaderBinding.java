/*
 * Wraps the header layout's root LinearLayout, its title row and three text views in one object,
 * so callers read fields instead of searching by id. Both inflate methods end in bind. bind checks
 * every child before the private constructor runs, so any returned instance has all four child
 * references set.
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

public final class ActivitySwitchTxtDetailV4HeaderBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which narrows the interface's View return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout liTitle;

  @NonNull
  public final TextView tvFileDuration;

  @NonNull
  public final TextView tvFileTime;

  @NonNull
  public final TextView tvFileTitle;

  /**
   * Private, so instances come only from bind, after each child view has been found.
   */
  private ActivitySwitchTxtDetailV4HeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout liTitle, @NonNull TextView tvFileDuration,
      @NonNull TextView tvFileTime, @NonNull TextView tvFileTitle) {
    this.rootView = rootView;
    this.liTitle = liTitle;
    this.tvFileDuration = tvFileDuration;
    this.tvFileTime = tvFileTime;
    this.tvFileTitle = tvFileTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchTxtDetailV4HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout parameters and the view is then added by hand. Passing attachToParent true with a null
   * parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ActivitySwitchTxtDetailV4HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_switch_txt_detail_v4_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchTxtDetailV4HeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is written before each lookup, so a break leaves it holding the id that came back null.
    // For example, if tv_file_time is absent, title row and duration pass, the break fires with id
    // set to R.id.tv_file_time, and the message names that entry.
    missingId: {
      id = R.id.li_title;
      LinearLayout liTitle = ViewBindings.findChildViewById(rootView, id);
      if (liTitle == null) {
        break missingId;
      }

      id = R.id.tv_file_duration;
      TextView tvFileDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDuration == null) {
        break missingId;
      }

      id = R.id.tv_file_time;
      TextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTime == null) {
        break missingId;
      }

      id = R.id.tv_file_title;
      TextView tvFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySwitchTxtDetailV4HeaderBinding((LinearLayout) rootView, liTitle,
          tvFileDuration, tvFileTime, tvFileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
