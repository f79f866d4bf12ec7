/*
 * Wraps the views of the pop_share_qrcode layout in one object whose fields hold a RelativeLayout
 * root, two ImageViews, eight LinearLayouts and four TextViews. A caller either calls inflate,
 * which builds the layout from the resource and then hands the root to bind, or calls bind
 * directly on a view tree it already has. bind looks up each required child by id in a fixed
 * order. It either builds the object or throws naming the first id it could not find, so a
 * returned instance has no null field.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopShareQrcodeBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind stores the view it was given here after casting it to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LinearLayout llCircle;

  @NonNull
  public final LinearLayout llDing;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llQrcode;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSina;

  @NonNull
  public final LinearLayout llWetchat;

  @NonNull
  public final LinearLayout llZoom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvName;

  /**
   * Private so an instance can only come from bind, which has already checked that each argument
   * was found.
   */
  private PopShareQrcodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivQrcode, @NonNull LinearLayout llCircle, @NonNull LinearLayout llDing,
      @NonNull LinearLayout llQq, @NonNull LinearLayout llQrcode, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llSina, @NonNull LinearLayout llWetchat, @NonNull LinearLayout llZoom,
      @NonNull TextView tvContent, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivQrcode = ivQrcode;
    this.llCircle = llCircle;
    this.llDing = llDing;
    this.llQq = llQq;
    this.llQrcode = llQrcode;
    this.llSave = llSave;
    this.llSina = llSina;
    this.llWetchat = llWetchat;
    this.llZoom = llZoom;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind; callers who inflated with attachToParent
    // false must still add it to a parent or window themselves.
    return rootView;
  }

  @NonNull
  public static PopShareQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so the view
    // returned is the layout's own root rather than the parent; passing the parent still lets the
    // root's layout params be created for that container.
    View root = inflater.inflate(R.layout.pop_share_qrcode, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static PopShareQrcodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so when a break fires, id still names the view that
      // was not found.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.ll_circle;
      LinearLayout llCircle = ViewBindings.findChildViewById(rootView, id);
      if (llCircle == null) {
        break missingId;
      }

      id = R.id.ll_ding;
      LinearLayout llDing = ViewBindings.findChildViewById(rootView, id);
      if (llDing == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_qrcode;
      LinearLayout llQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llQrcode == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_sina;
      LinearLayout llSina = ViewBindings.findChildViewById(rootView, id);
      if (llSina == null) {
        break missingId;
      }

      id = R.id.ll_wetchat;
      LinearLayout llWetchat = ViewBindings.findChildViewById(rootView, id);
      if (llWetchat == null) {
        break missingId;
      }

      id = R.id.ll_zoom;
      LinearLayout llZoom = ViewBindings.findChildViewById(rootView, id);
      if (llZoom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the tree's top view is a RelativeLayout; any other root type passed to
      // bind ends in ClassCastException.
      return new PopShareQrcodeBinding((RelativeLayout) rootView, ivClose, ivQrcode, llCircle,
          llDing, llQq, llQrcode, llSave, llSina, llWetchat, llZoom, tvContent, tvContent1,
          tvContent2, tvName);
    }
    // Turns the numeric id into its resource name; for example, if ll_save were absent, the first
    // six lookups succeed, the seventh breaks with id holding R.id.ll_save, and the name ends in
    // id/ll_save.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException with the resource name appended, so a layout
    // lacking any one required id fails at bind time rather than at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
