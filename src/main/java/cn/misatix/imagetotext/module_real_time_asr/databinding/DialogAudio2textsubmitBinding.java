/*
 * Binds the dialog_audio2textsubmit layout: a LinearLayout root with an ImageView iv_close and a
 * Lottie animation view la_right. inflate builds the tree detached and optionally adds it to
 * parent. bind then looks up iv_close and then la_right, and builds the binding only when both
 * exist.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.misatix.imagetotext.module_real_time_asr.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAudio2textsubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Comes from the com.airbnb.lottie library. The view found under la_right must be of this type,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView laRight;

  private DialogAudio2textsubmitBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView laRight) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.laRight = laRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudio2textsubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudio2textsubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attaching is left to addView below, which requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_audio2textsubmit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudio2textsubmitBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the missing view's id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.la_right;
      LottieAnimationView laRight = ViewBindings.findChildViewById(rootView, id);
      if (laRight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found.
      return new DialogAudio2textsubmitBinding((LinearLayout) rootView, ivClose, laRight);
    }
    // The message names the first missing id. When both are absent it reports iv_close, because
    // la_right is not searched after that failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
