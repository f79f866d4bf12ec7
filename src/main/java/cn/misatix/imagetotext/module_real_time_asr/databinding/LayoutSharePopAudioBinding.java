/*
 * Gives typed access to the four required children of layout_share_pop_audio. inflate builds the
 * tree and always routes through bind, which resolves each child by id and constructs the holder
 * only if all four are found. The root is held privately and returned by getRoot.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSharePopAudioBinding implements ViewBinding {
  /**
   * Expected to be a RelativeLayout; bind casts the root to that type, and construction fails
   * otherwise.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llShareFile;

  @NonNull
  public final LinearLayout llShareTxt;

  @NonNull
  public final LinearLayout llShareWord;

  @NonNull
  public final TextView tvDismiss;

  private LayoutSharePopAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llShareFile, @NonNull LinearLayout llShareTxt,
      @NonNull LinearLayout llShareWord, @NonNull TextView tvDismiss) {
    this.rootView = rootView;
    this.llShareFile = llShareFile;
    this.llShareTxt = llShareTxt;
    this.llShareWord = llShareWord;
    this.tvDismiss = tvDismiss;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePopAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePopAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root even when a parent is given; attachment,
    // if requested, is done right after through addView.
    View root = inflater.inflate(R.layout.layout_share_pop_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePopAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // With only four lookups, a message naming tv_dismiss means the three ll_share_ children
    // before it were all found.
    missingId: {
      id = R.id.ll_share_file;
      LinearLayout llShareFile = ViewBindings.findChildViewById(rootView, id);
      if (llShareFile == null) {
        break missingId;
      }

      id = R.id.ll_share_txt;
      LinearLayout llShareTxt = ViewBindings.findChildViewById(rootView, id);
      if (llShareTxt == null) {
        break missingId;
      }

      id = R.id.ll_share_word;
      LinearLayout llShareWord = ViewBindings.findChildViewById(rootView, id);
      if (llShareWord == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      // All four children found; the cast fails with ClassCastException if the root is not a
      // RelativeLayout.
      return new LayoutSharePopAudioBinding((RelativeLayout) rootView, llShareFile, llShareTxt,
          llShareWord, tvDismiss);
    }
    // Reports the full resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
