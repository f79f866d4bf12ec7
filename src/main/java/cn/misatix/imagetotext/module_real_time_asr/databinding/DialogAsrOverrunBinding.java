/*
 * Binds the dialog_asr_overrun layout. Its LinearLayout root is exposed both through getRoot and
 * as liBase, alongside four TextViews found by id. inflate creates the tree detached, optionally
 * adds it to parent, and calls bind. bind looks up tv_audio, tv_bt, tv_msg and tv_title in that
 * order and throws on the first one it cannot find.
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

public final class DialogAsrOverrunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, taken from the root itself rather than found by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout liBase;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvBt;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private DialogAsrOverrunBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout liBase,
      @NonNull TextView tvAudio, @NonNull TextView tvBt, @NonNull TextView tvMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.liBase = liBase;
    this.tvAudio = tvAudio;
    this.tvBt = tvBt;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAsrOverrunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAsrOverrunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only resolves layout params. addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_asr_overrun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAsrOverrunBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the missing view's id.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout therefore throws
      // ClassCastException ahead of any missing-id error.
      LinearLayout liBase = (LinearLayout) rootView;

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_bt;
      TextView tvBt = ViewBindings.findChildViewById(rootView, id);
      if (tvBt == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAsrOverrunBinding((LinearLayout) rootView, liBase, tvAudio, tvBt, tvMsg,
          tvTitle);
    }
    // getResourceName turns the saved id into a name such as package:id/tv_bt. With tv_bt absent,
    // tv_msg and tv_title are never searched, and the message names tv_bt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
