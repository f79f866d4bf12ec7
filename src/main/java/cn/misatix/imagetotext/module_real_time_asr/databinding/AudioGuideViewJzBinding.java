/*
 * Holds the RelativeLayout root of audio_guide_view_jz and nothing else, because the layout has no
 * views bound by id. Either inflate overload builds the tree, optionally adds it to parent, and
 * passes it to bind for the null check and cast.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class AudioGuideViewJzBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private AudioGuideViewJzBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioGuideViewJzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioGuideViewJzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. Passing true with a
    // null parent fails at addView below.
    View root = inflater.inflate(R.layout.audio_guide_view_jz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioGuideViewJzBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is any other view type.
    return new AudioGuideViewJzBinding((RelativeLayout) rootView);
  }
}
