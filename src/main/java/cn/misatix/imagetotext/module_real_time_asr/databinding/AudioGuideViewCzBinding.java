/*
 * Wraps the audio guide layout, whose root is a RelativeLayout, and exposes no child views, so
 * bind only checks for null and casts the root.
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

public final class AudioGuideViewCzBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private AudioGuideViewCzBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioGuideViewCzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioGuideViewCzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_guide_view_cz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioGuideViewCzBinding bind(@NonNull View rootView) {
    // The NonNull annotation does not stop a null at run time, so this check fails early with a
    // named NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a RelativeLayout.
    return new AudioGuideViewCzBinding((RelativeLayout) rootView);
  }
}
