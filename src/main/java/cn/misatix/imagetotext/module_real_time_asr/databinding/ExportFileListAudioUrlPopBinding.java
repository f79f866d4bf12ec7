/*
 * Wraps the export_file_list_audio_url_pop layout: a LinearLayout root with eight LinearLayout
 * children and three TextViews, eleven child views in all. Both inflate overloads pass the new
 * tree to bind, which looks up every child id in field order. It builds the binding when all are
 * present; otherwise it throws a NullPointerException with the first absent id's name. The binding
 * holds no other state, and its final fields and getRoot() give typed access to one view tree.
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

public final class ExportFileListAudioUrlPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ll01 and ll02 are looked up like the export rows and are required too, so a layout without
   * either id fails bind.
   */
  @NonNull
  public final LinearLayout ll01;

  @NonNull
  public final LinearLayout ll02;

  @NonNull
  public final LinearLayout llExportTypeCopyUrl;

  @NonNull
  public final LinearLayout llExportTypeEwm;

  @NonNull
  public final LinearLayout llExportTypeMore;

  @NonNull
  public final LinearLayout llExportTypePyq;

  @NonNull
  public final LinearLayout llExportTypeQq;

  @NonNull
  public final LinearLayout llExportTypeWx;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private ExportFileListAudioUrlPopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ll01, @NonNull LinearLayout ll02,
      @NonNull LinearLayout llExportTypeCopyUrl, @NonNull LinearLayout llExportTypeEwm,
      @NonNull LinearLayout llExportTypeMore, @NonNull LinearLayout llExportTypePyq,
      @NonNull LinearLayout llExportTypeQq, @NonNull LinearLayout llExportTypeWx,
      @NonNull TextView tvClose, @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ll01 = ll01;
    this.ll02 = ll02;
    this.llExportTypeCopyUrl = llExportTypeCopyUrl;
    this.llExportTypeEwm = llExportTypeEwm;
    this.llExportTypeMore = llExportTypeMore;
    this.llExportTypePyq = llExportTypePyq;
    this.llExportTypeQq = llExportTypeQq;
    this.llExportTypeWx = llExportTypeWx;
    this.tvClose = tvClose;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportFileListAudioUrlPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to derive layout params from, so the root's
    // XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportFileListAudioUrlPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards. When attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.export_file_list_audio_url_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportFileListAudioUrlPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups go in field order, starting with ll_01. For example, if ll_export_type_ewm and
      // tv_msg are both absent, the block is left at ll_export_type_ewm and tv_msg is never
      // checked.
      id = R.id.ll_01;
      LinearLayout ll01 = ViewBindings.findChildViewById(rootView, id);
      if (ll01 == null) {
        break missingId;
      }

      id = R.id.ll_02;
      LinearLayout ll02 = ViewBindings.findChildViewById(rootView, id);
      if (ll02 == null) {
        break missingId;
      }

      id = R.id.ll_export_type_copy_url;
      LinearLayout llExportTypeCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (llExportTypeCopyUrl == null) {
        break missingId;
      }

      id = R.id.ll_export_type_ewm;
      LinearLayout llExportTypeEwm = ViewBindings.findChildViewById(rootView, id);
      if (llExportTypeEwm == null) {
        break missingId;
      }

      id = R.id.ll_export_type_more;
      LinearLayout llExportTypeMore = ViewBindings.findChildViewById(rootView, id);
      if (llExportTypeMore == null) {
        break missingId;
      }

      id = R.id.ll_export_type_pyq;
      LinearLayout llExportTypePyq = ViewBindings.findChildViewById(rootView, id);
      if (llExportTypePyq == null) {
        break missingId;
      }

      id = R.id.ll_export_type_qq;
      LinearLayout llExportTypeQq = ViewBindings.findChildViewById(rootView, id);
      if (llExportTypeQq == null) {
        break missingId;
      }

      id = R.id.ll_export_type_wx;
      LinearLayout llExportTypeWx = ViewBindings.findChildViewById(rootView, id);
      if (llExportTypeWx == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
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

      // This is reached only when all eleven lookups returned non-null. The root cast comes last,
      // so a root of another class throws ClassCastException rather than the missing-view
      // exception.
      return new ExportFileListAudioUrlPopBinding((LinearLayout) rootView, ll01, ll02,
          llExportTypeCopyUrl, llExportTypeEwm, llExportTypeMore, llExportTypePyq, llExportTypeQq,
          llExportTypeWx, tvClose, tvMsg, tvTitle);
    }
    // id holds the value of the last assignment before the break, which names the missing view.
    // getResourceName returns it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
