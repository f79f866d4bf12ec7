/*
 * Binds the item_realtime_preview layout, which has the same view ids as item_realtime but reads
 * et_result as a plain TextView. inflate creates the tree from the resource and passes its root to
 * bind, which looks up five children by id in order and throws naming the first that is missing.
 * liBaseItem is the root view itself, not a looked-up child, so it is the same object getRoot
 * returns.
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

public final class ItemRealtimePreviewBinding implements ViewBinding {
  /**
   * Private; reached through getRoot, and also stored as liBaseItem.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, unlike the EditText field of the same name in ItemRealtimeBinding, so
   * either view type under this id binds here.
   */
  @NonNull
  public final TextView etResult;

  @NonNull
  public final ImageView ivHeard;

  @NonNull
  public final LinearLayout liBaseItem;

  @NonNull
  public final LinearLayout liSp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameAll;

  @NonNull
  public final TextView tvTime;

  private ItemRealtimePreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView etResult,
      @NonNull ImageView ivHeard, @NonNull LinearLayout liBaseItem, @NonNull LinearLayout liSp,
      @NonNull TextView tvName, @NonNull TextView tvNameAll, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etResult = etResult;
    this.ivHeard = ivHeard;
    this.liBaseItem = liBaseItem;
    this.liSp = liSp;
    this.tvName = tvName;
    this.tvNameAll = tvNameAll;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealtimePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null as parent and false for attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealtimePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters only; addView below attaches it, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_realtime_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealtimePreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_result;
      // Assigning to TextView accepts any TextView subclass, including an EditText, and throws
      // ClassCastException for other view classes.
      TextView etResult = ViewBindings.findChildViewById(rootView, id);
      if (etResult == null) {
        break missingId;
      }

      id = R.id.iv_heard;
      ImageView ivHeard = ViewBindings.findChildViewById(rootView, id);
      if (ivHeard == null) {
        break missingId;
      }

      // Taken straight from the root with no null check; a root that is not a LinearLayout throws
      // ClassCastException here, after et_result and iv_heard have already been found.
      LinearLayout liBaseItem = (LinearLayout) rootView;

      id = R.id.li_sp;
      // Searched for beneath the root, so it is a separate LinearLayout from liBaseItem.
      LinearLayout liSp = ViewBindings.findChildViewById(rootView, id);
      if (liSp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_all;
      TextView tvNameAll = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAll == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView fills both the root and the liBaseItem parameters.
      return new ItemRealtimePreviewBinding((LinearLayout) rootView, etResult, ivHeard, liBaseItem,
          liSp, tvName, tvNameAll, tvTime);
    }
    // Example: if every lookup up to tv_time succeeds and only tv_time is missing, id holds
    // R.id.tv_time and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
