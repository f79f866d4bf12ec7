/*
 * Binds the pop_sound_source layout: a LinearLayout root plus three LinearLayouts and three
 * TextViews held in final fields. inflate builds the layout and passes it to bind, which fetches
 * each child by id in declaration order and throws on the first one absent, so a constructed
 * instance has all six children.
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

public final class PopSoundSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the view found under iv_dis to a LinearLayout, so the layout must declare it as a
   * LinearLayout or a subclass or that assignment fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout ivDis;

  @NonNull
  public final LinearLayout liAAudio;

  @NonNull
  public final LinearLayout liNAudio;

  @NonNull
  public final TextView tvAAudio;

  @NonNull
  public final TextView tvNAudio;

  @NonNull
  public final TextView tvSub;

  private PopSoundSourceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ivDis,
      @NonNull LinearLayout liAAudio, @NonNull LinearLayout liNAudio, @NonNull TextView tvAAudio,
      @NonNull TextView tvNAudio, @NonNull TextView tvSub) {
    this.rootView = rootView;
    this.ivDis = ivDis;
    this.liAAudio = liAAudio;
    this.liNAudio = liNAudio;
    this.tvAAudio = tvAAudio;
    this.tvNAudio = tvNAudio;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSoundSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the returned root
    // has no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSoundSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root; attaching, when asked for,
    // happens on the next line.
    View root = inflater.inflate(R.layout.pop_sound_source, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSoundSourceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_dis;
      LinearLayout ivDis = ViewBindings.findChildViewById(rootView, id);
      if (ivDis == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields; id is updated before each one so the failure
      // path below knows which view was missing.
      id = R.id.li_a_audio;
      LinearLayout liAAudio = ViewBindings.findChildViewById(rootView, id);
      if (liAAudio == null) {
        break missingId;
      }

      id = R.id.li_n_audio;
      LinearLayout liNAudio = ViewBindings.findChildViewById(rootView, id);
      if (liNAudio == null) {
        break missingId;
      }

      id = R.id.tv_a_audio;
      TextView tvAAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAAudio == null) {
        break missingId;
      }

      id = R.id.tv_n_audio;
      TextView tvNAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvNAudio == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means bind accepts only a tree whose top view is a
      // LinearLayout.
      return new PopSoundSourceBinding((LinearLayout) rootView, ivDis, liAAudio, liNAudio, tvAAudio,
          tvNAudio, tvSub);
    }
    // For example, if li_n_audio is absent, the lookups of iv_dis and li_a_audio succeed, the
    // third breaks, and the thrown message ends with the resource name for li_n_audio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
