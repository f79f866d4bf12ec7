/*
 * Binds the fragment_localvideo layout: a root LinearLayout holding the RecyclerView rc_tis and
 * the TextViews tv_add and tv_tis. inflate produces the view tree and bind resolves the three
 * children. bind either returns a binding with all of them set or throws NullPointerException
 * naming the first id absent from the tree.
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

public final class FragmentLocalvideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcTis;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvTis;

  private FragmentLocalvideoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcTis,
      @NonNull TextView tvAdd, @NonNull TextView tvTis) {
    this.rootView = rootView;
    this.rcTis = rcTis;
    this.tvAdd = tvAdd;
    this.tvTis = tvTis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching to parent, if
    // requested, happens through addView and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_localvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalvideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go rc_tis, tv_add, tv_tis. id is overwritten before each, so when tv_add is missing
    // the thrown message names tv_add even if tv_tis is also missing.
    missingId: {
      id = R.id.rc_tis;
      RecyclerView rcTis = ViewBindings.findChildViewById(rootView, id);
      if (rcTis == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_tis;
      TextView tvTis = ViewBindings.findChildViewById(rootView, id);
      if (tvTis == null) {
        break missingId;
      }

      // The cast to LinearLayout is unchecked until this point; a different root type fails here
      // with ClassCastException.
      return new FragmentLocalvideoBinding((LinearLayout) rootView, rcTis, tvAdd, tvTis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
