/*
 * Binds the item_file_item_check layout as final fields: a LinearLayout root holding five
 * ImageViews, two nested LinearLayouts, a SeekBar and nine TextViews. Both inflate overloads
 * inflate that layout and pass the result to bind. bind resolves each child by ID in a fixed order
 * and either returns a fully populated binding or throws a NullPointerException naming the first
 * absent ID. The container field reuses the root, so no view is held twice under different
 * lookups.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFileItemCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClound;

  @NonNull
  public final ImageView ivFileCheck;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivShare;

  /**
   * Same object as rootView; it is assigned from the root, not found by ID.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llFour;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final SeekBar seekbarSchedule;

  @NonNull
  public final TextView tvBtnImport;

  @NonNull
  public final TextView tvDurtion;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvTxtTag;

  /**
   * Private; bind calls it only after all seventeen lookups have returned views, so no field is
   * ever null.
   */
  private ItemFileItemCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClound,
      @NonNull ImageView ivFileCheck, @NonNull ImageView ivMore, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivShare, @NonNull LinearLayout llContainer, @NonNull LinearLayout llFour,
      @NonNull LinearLayout llThree, @NonNull SeekBar seekbarSchedule,
      @NonNull TextView tvBtnImport, @NonNull TextView tvDurtion, @NonNull TextView tvFormat,
      @NonNull TextView tvMemory, @NonNull TextView tvName, @NonNull TextView tvSchedule,
      @NonNull TextView tvTime, @NonNull TextView tvTotalTime, @NonNull TextView tvTxtTag) {
    this.rootView = rootView;
    this.ivClound = ivClound;
    this.ivFileCheck = ivFileCheck;
    this.ivMore = ivMore;
    this.ivPlayPause = ivPlayPause;
    this.ivShare = ivShare;
    this.llContainer = llContainer;
    this.llFour = llFour;
    this.llThree = llThree;
    this.seekbarSchedule = seekbarSchedule;
    this.tvBtnImport = tvBtnImport;
    this.tvDurtion = tvDurtion;
    this.tvFormat = tvFormat;
    this.tvMemory = tvMemory;
    this.tvName = tvName;
    this.tvSchedule = tvSchedule;
    this.tvTime = tvTime;
    this.tvTotalTime = tvTotalTime;
    this.tvTxtTag = tvTxtTag;
  }

  /**
   * Returns the root, which is also the object stored in llContainer.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileItemCheckBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the failure path can name the missing view.
    int id;
    // Every failed lookup breaks out of this block, and the block otherwise ends in a return. The
    // code after it therefore runs only for a missing view, with id set to that view's ID.
    missingId: {
      id = R.id.iv_clound;
      // findChildViewById looks among the descendants of rootView and yields null when no view
      // carries the ID.
      ImageView ivClound = ViewBindings.findChildViewById(rootView, id);
      if (ivClound == null) {
        break missingId;
      }

      id = R.id.iv_file_check;
      ImageView ivFileCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivFileCheck == null) {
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

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step cannot break out and does not
      // touch id. A non-LinearLayout root throws ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ll_four;
      LinearLayout llFour = ViewBindings.findChildViewById(rootView, id);
      if (llFour == null) {
        break missingId;
      }

      id = R.id.ll_three;
      LinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
      if (llThree == null) {
        break missingId;
      }

      // For example, if seekbar_schedule is missing, the seven lookups before it have succeeded
      // and id holds R.id.seekbar_schedule at the break. None of the TextViews after it are
      // searched.
      id = R.id.seekbar_schedule;
      SeekBar seekbarSchedule = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSchedule == null) {
        break missingId;
      }

      id = R.id.tv_btn_import;
      TextView tvBtnImport = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnImport == null) {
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

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_txt_tag;
      TextView tvTxtTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTxtTag == null) {
        break missingId;
      }

      // Casts the root once more for the rootView field; a mismatched type would already have
      // thrown at the container cast.
      return new ItemFileItemCheckBinding((LinearLayout) rootView, ivClound, ivFileCheck, ivMore,
          ivPlayPause, ivShare, llContainer, llFour, llThree, seekbarSchedule, tvBtnImport,
          tvDurtion, tvFormat, tvMemory, tvName, tvSchedule, tvTime, tvTotalTime, tvTxtTag);
    }
    // The qualified name has the package:type/entry form, so the message ends in an entry such as
    // id/seekbar_schedule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFileItemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params generated from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The optional add happens on the next line and calls addView on
    // parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_file_item_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
