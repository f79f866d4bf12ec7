/*
 * Wraps the export_file_list_audio_pop layout: a LinearLayout root with four LinearLayout rows and
 * three TextViews. inflate hands the new tree to bind, which resolves the seven child ids in field
 * order. It builds the binding only when every one is present; otherwise it throws a
 * NullPointerException with the first absent id's name. Callers reach the rows and labels through
 * the public final fields and the root through getRoot().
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

public final class ExportFileListAudioPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four llExportType fields are LinearLayouts found beneath the root. A view carrying one of
   * those ids but of another class makes its lookup throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llExportTypeMore;

  @NonNull
  public final LinearLayout llExportTypePoho;

  @NonNull
  public final LinearLayout llExportTypeQq;

  @NonNull
  public final LinearLayout llExportTypeWx;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvPhotoName;

  @NonNull
  public final TextView tvTitle;

  private ExportFileListAudioPopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llExportTypeMore, @NonNull LinearLayout llExportTypePoho,
      @NonNull LinearLayout llExportTypeQq, @NonNull LinearLayout llExportTypeWx,
      @NonNull TextView tvClose, @NonNull TextView tvPhotoName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llExportTypeMore = llExportTypeMore;
    this.llExportTypePoho = llExportTypePoho;
    this.llExportTypeQq = llExportTypeQq;
    this.llExportTypeWx = llExportTypeWx;
    this.tvClose = tvClose;
    this.tvPhotoName = tvPhotoName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportFileListAudioPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to build layout params from, so the root's
    // own XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportFileListAudioPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and parent null, addView throws a NullPointerException. With false,
    // parent is not modified.
    View root = inflater.inflate(R.layout.export_file_list_audio_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportFileListAudioPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_export_type_more;
      // The checks run top to bottom and stop at the first null, so if several ids are absent,
      // only the earliest in this order is reported.
      LinearLayout llExportTypeMore = ViewBindings.findChildViewById(rootView, id);
      if (llExportTypeMore == null) {
        break missingId;
      }

      id = R.id.ll_export_type_poho;
      LinearLayout llExportTypePoho = ViewBindings.findChildViewById(rootView, id);
      if (llExportTypePoho == null) {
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

      id = R.id.tv_photo_name;
      TextView tvPhotoName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs after all seven lookups succeed, so a root of another class throws
      // ClassCastException here.
      return new ExportFileListAudioPopBinding((LinearLayout) rootView, llExportTypeMore,
          llExportTypePoho, llExportTypeQq, llExportTypeWx, tvClose, tvPhotoName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
