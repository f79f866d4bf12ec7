/*
 * Binds the layout_speaker_pop layout. inflate builds the tree and optionally adds it to a parent,
 * and bind resolves seven children before storing them with the LinearLayout root. These include
 * an XEditText from the com.xw.repo library and two plain Views. All fields are final and set once
 * in the private constructor, so an instance can only come from bind, directly or through inflate.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import com.xw.repo.XEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSpeakerPopBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XEditText edSearch;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSave;

  /**
   * Bound as plain View, so any widget carrying the view1 ID satisfies the lookup, and subtype
   * methods need a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private LayoutSpeakerPopBinding(@NonNull LinearLayout rootView, @NonNull XEditText edSearch,
      @NonNull ImageView ivCheck, @NonNull RecyclerView rvList, @NonNull TextView tvName,
      @NonNull TextView tvSave, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.ivCheck = ivCheck;
    this.rvList = rvList;
    this.tvName = tvName;
    this.tvSave = tvSave;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeakerPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeakerPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false sizes the root for that parent without adding
    // it; the addView below attaches it and needs parent non-null.
    View root = inflater.inflate(R.layout.layout_speaker_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws after the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSpeakerPopBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID for the error message.
    int id;
    // Checks follow field order, ed_search first and view2 last; a root lacking ed_search throws
    // naming ed_search even if later children are also absent.
    missingId: {
      id = R.id.ed_search;
      XEditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Only reached after all seven lookups succeed, so none of the constructor arguments is
      // null.
      return new LayoutSpeakerPopBinding((LinearLayout) rootView, edSearch, ivCheck, rvList, tvName,
          tvSave, view1, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
