/*
 * Binds the audio_guide_view_mr layout: a RelativeLayout root holding four TextViews found by id.
 * inflate builds the tree without attaching it, optionally adds it to parent, and hands it to
 * bind. bind looks up tv_channel, tv_kbs, tv_khz and tv_name in that order and creates the binding
 * only when all four are found.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AudioGuideViewMrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvKbs;

  @NonNull
  public final TextView tvKhz;

  @NonNull
  public final TextView tvName;

  private AudioGuideViewMrBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvChannel,
      @NonNull TextView tvKbs, @NonNull TextView tvKhz, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvChannel = tvChannel;
    this.tvKbs = tvKbs;
    this.tvKhz = tvKhz;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioGuideViewMrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioGuideViewMrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that only addView below attaches the root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.audio_guide_view_mr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioGuideViewMrBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the missing view's id.
    int id;
    missingId: {
      id = R.id.tv_channel;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // this id.
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_kbs;
      TextView tvKbs = ViewBindings.findChildViewById(rootView, id);
      if (tvKbs == null) {
        break missingId;
      }

      id = R.id.tv_khz;
      TextView tvKhz = ViewBindings.findChildViewById(rootView, id);
      if (tvKhz == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type would be.
      return new AudioGuideViewMrBinding((RelativeLayout) rootView, tvChannel, tvKbs, tvKhz,
          tvName);
    }
    // Only the first missing id is reported. If tv_kbs and tv_khz are both absent, the block exits
    // at tv_kbs, and the message gives its resource name in the form package:id/tv_kbs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
