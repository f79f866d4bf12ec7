/*
 * Wraps the RelativeLayout root of the audio_guide_view_hy layout. No child views are looked up by
 * id, so the binding holds just that root. Both inflate overloads end in bind, which rejects a
 * null view and casts the root.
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

public final class AudioGuideViewHyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private AudioGuideViewHyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioGuideViewHyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioGuideViewHyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout parameters. Attaching happens at
    // most once, through addView below, and that call needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.audio_guide_view_hy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioGuideViewHyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new AudioGuideViewHyBinding((RelativeLayout) rootView);
  }
}
