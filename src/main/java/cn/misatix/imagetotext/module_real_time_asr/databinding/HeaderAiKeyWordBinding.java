/*
 * Wraps the header_ai_key_word layout, whose root LinearLayout is the only view this binding
 * exposes. inflate creates the view and bind wraps it. No child ids are looked up, so bind
 * succeeds for any non-null LinearLayout root.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class HeaderAiKeyWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderAiKeyWordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAiKeyWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderAiKeyWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; any attaching is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.header_ai_key_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderAiKeyWordBinding bind(@NonNull View rootView) {
    // Because no child lookup runs here, this explicit check is what rejects a null root, with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new HeaderAiKeyWordBinding((LinearLayout) rootView);
  }
}
