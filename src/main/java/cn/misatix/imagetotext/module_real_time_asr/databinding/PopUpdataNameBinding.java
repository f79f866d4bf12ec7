/*
 * Binds the pop_updata_name layout to a LinearLayout root, an XEditText, an ImageView and three
 * TextViews. inflate creates the tree and passes it to bind, which finds each child by id in order
 * and throws with the name of the first missing id. A returned instance therefore holds five
 * non-null children.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import com.xw.repo.XEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopUpdataNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library's XEditText, so the view under ed_name must be that class or a subclass
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final XEditText edName;

  @NonNull
  public final ImageView imDis;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSave;

  private PopUpdataNameBinding(@NonNull LinearLayout rootView, @NonNull XEditText edName,
      @NonNull ImageView imDis, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.edName = edName;
    this.imDis = imDis;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpdataNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; the caller adds the returned root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpdataNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-specific layout params without
    // attaching it yet.
    View root = inflater.inflate(R.layout.pop_updata_name, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpdataNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The XEditText is looked up first, so a layout lacking it fails before any other view is
      // checked.
      id = R.id.ed_name;
      XEditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.im_dis;
      ImageView imDis = ViewBindings.findChildViewById(rootView, id);
      if (imDis == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PopUpdataNameBinding((LinearLayout) rootView, edName, imDis, tvCancel, tvContent,
          tvSave);
    }
    // If tv_content were missing, ed_name, im_dis and tv_cancel resolve, id is left at
    // R.id.tv_content, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
