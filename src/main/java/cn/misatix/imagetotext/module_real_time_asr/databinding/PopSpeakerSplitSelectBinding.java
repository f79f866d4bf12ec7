/*
 * Holds the views of the pop_speaker_split_select layout: a LinearLayout root, one RecyclerView
 * and three TextViews. inflate creates the tree from the resource and delegates to bind. bind
 * looks each child up by id and either returns a fully populated instance or throws for the first
 * id not found.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopSpeakerSplitSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvNum;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Reached only from bind, after all four children were found non-null.
   */
  private PopSpeakerSplitSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvNum, @NonNull TextView tvAuto, @NonNull TextView tvCancel,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.rvNum = rvNum;
    this.tvAuto = tvAuto;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSpeakerSplitSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSpeakerSplitSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent while keeping the returned view the layout's own root.
    View root = inflater.inflate(R.layout.pop_speaker_split_select, parent, false);
    if (attachToParent) {
      // parent must not be null here when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSpeakerSplitSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The RecyclerView is checked first; if it is missing, bind fails before looking at any
      // TextView.
      id = R.id.rv_num;
      RecyclerView rvNum = ViewBindings.findChildViewById(rootView, id);
      if (rvNum == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new PopSpeakerSplitSelectBinding((LinearLayout) rootView, rvNum, tvAuto, tvCancel,
          tvSubmit);
    }
    // If only tv_submit is absent, three lookups succeed, id is left at R.id.tv_submit, and the
    // message names tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
