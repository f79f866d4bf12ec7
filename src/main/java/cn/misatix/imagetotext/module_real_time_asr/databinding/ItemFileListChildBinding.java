/*
 * Binds the item_file_list_child layout as final fields: a LinearLayout root holding three
 * ImageViews and six TextViews. Either inflate overload builds the tree and delegates to bind.
 * bind resolves the nine children by ID in a fixed order and either constructs the binding or
 * throws a NullPointerException naming the first ID it could not find. The container field is the
 * root itself.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFileListChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClound;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlayPause;

  /**
   * Holds the root view, the same object returned by getRoot.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDurtion;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSwitchMark;

  /**
   * Private; only bind creates instances, and only after all nine lookups have returned views.
   */
  private ItemFileListChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClound,
      @NonNull ImageView ivMore, @NonNull ImageView ivPlayPause,
      @NonNull LinearLayout llContainer, @NonNull TextView tvDate, @NonNull TextView tvDurtion,
      @NonNull TextView tvFormat, @NonNull TextView tvMemory, @NonNull TextView tvName,
      @NonNull TextView tvSwitchMark) {
    this.rootView = rootView;
    this.ivClound = ivClound;
    this.ivMore = ivMore;
    this.ivPlayPause = ivPlayPause;
    this.llContainer = llContainer;
    this.tvDate = tvDate;
    this.tvDurtion = tvDurtion;
    this.tvFormat = tvFormat;
    this.tvMemory = tvMemory;
    this.tvName = tvName;
    this.tvSwitchMark = tvSwitchMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileListChildBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the failure path can name the missing view.
    int id;
    // The block ends in a return, so the throw after it is reached only by a break from a failed
    // lookup. id then names the view that was missing.
    missingId: {
      id = R.id.iv_clound;
      // findChildViewById searches below rootView and returns null if no view has the ID.
      ImageView ivClound = ViewBindings.findChildViewById(rootView, id);
      if (ivClound == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      // The container is the root, so no lookup is needed and id is left as it was. A
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_durtion;
      TextView tvDurtion = ViewBindings.findChildViewById(rootView, id);
      if (tvDurtion == null) {
        break missingId;
      }

      id = R.id.tv_format;
      TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_memory;
      TextView tvMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvMemory == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // For example, if tv_switch_mark is missing, the eight lookups before it have succeeded and
      // id holds R.id.tv_switch_mark, so the message names that entry.
      id = R.id.tv_switch_mark;
      TextView tvSwitchMark = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMark == null) {
        break missingId;
      }

      return new ItemFileListChildBinding((LinearLayout) rootView, ivClound, ivMore, ivPlayPause,
          llContainer, tvDate, tvDurtion, tvFormat, tvMemory, tvName, tvSwitchMark);
    }
    // getResourceName returns the package:type/entry form, so the message ends in an entry such as
    // id/tv_switch_mark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFileListChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater builds no parent layout params for the root and
    // attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The add on the next line calls addView on parent, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_file_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
