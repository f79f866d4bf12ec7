/*
 * Binds the fragment_shortvideo layout: an EditText, an ImageView, a RecyclerView and four
 * TextViews under a root LinearLayout. The inflate overloads create and optionally attach the
 * tree, then call bind. bind resolves the seven children in the order they are declared. It
 * returns the populated binding only if every one was found, and otherwise throws
 * NullPointerException carrying the resource name of the first id that was missing.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentShortvideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText, so callers can read and change its text through this reference; the view with id
   * et_msg must be an EditText or bind fails with ClassCastException.
   */
  @NonNull
  public final EditText etMsg;

  @NonNull
  public final ImageView imBg;

  /**
   * Shares the id rc_tis with FragmentLocalvideoBinding, but each binding searches only its own
   * root, so the two references are independent.
   */
  @NonNull
  public final RecyclerView rcTis;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTis;

  private FragmentShortvideoBinding(@NonNull LinearLayout rootView, @NonNull EditText etMsg,
      @NonNull ImageView imBg, @NonNull RecyclerView rcTis, @NonNull TextView tvCopy,
      @NonNull TextView tvDel, @NonNull TextView tvSubmit, @NonNull TextView tvTis) {
    this.rootView = rootView;
    this.etMsg = etMsg;
    this.imBg = imBg;
    this.rcTis = rcTis;
    this.tvCopy = tvCopy;
    this.tvDel = tvDel;
    this.tvSubmit = tvSubmit;
    this.tvTis = tvTis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortvideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than the parent is why attachToRoot is false; with a
    // non-null parent the inflater still gives the root matching layout params.
    View root = inflater.inflate(R.layout.fragment_shortvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortvideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves the missing id in place. For example,
    // with et_msg, im_bg and rc_tis present but tv_copy absent, control breaks with id equal to
    // R.id.tv_copy.
    missingId: {
      id = R.id.et_msg;
      EditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.im_bg;
      ImageView imBg = ViewBindings.findChildViewById(rootView, id);
      if (imBg == null) {
        break missingId;
      }

      id = R.id.rc_tis;
      RecyclerView rcTis = ViewBindings.findChildViewById(rootView, id);
      if (rcTis == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tis;
      TextView tvTis = ViewBindings.findChildViewById(rootView, id);
      if (tvTis == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root cast here throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentShortvideoBinding((LinearLayout) rootView, etMsg, imBg, rcTis, tvCopy,
          tvDel, tvSubmit, tvTis);
    }
    // Converts the failing id to its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
