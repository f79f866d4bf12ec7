/*
 * Binds the item_file_item layout as final fields: a LinearLayout root holding four ImageViews,
 * three nested LinearLayouts, a RelativeLayout, a SeekBar and ten TextViews. The inflate overloads
 * create the tree from the layout and pass it to bind. bind resolves the children one ID at a time
 * in a fixed order, then either constructs the binding or throws a NullPointerException naming the
 * first ID it did not find. The container field is simply the root, so the binding holds nothing
 * beyond these view references.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClound;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout liTxtTag;

  /**
   * Refers to the same object as rootView; bind takes it from the root instead of looking it up by
   * ID.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llFour;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final RelativeLayout reRight;

  @NonNull
  public final SeekBar seekbarSchedule;

  @NonNull
  public final TextView tvBtnImport;

  @NonNull
  public final TextView tvClick;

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
   * Private, so instances come only from bind, and only after all nineteen lookups have succeeded.
   * Every field is therefore non-null.
   */
  private ItemFileItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClound,
      @NonNull ImageView ivMore, @NonNull ImageView ivPlayPause, @NonNull ImageView ivShare,
      @NonNull LinearLayout liTxtTag, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llFour, @NonNull LinearLayout llThree, @NonNull RelativeLayout reRight,
      @NonNull SeekBar seekbarSchedule, @NonNull TextView tvBtnImport, @NonNull TextView tvClick,
      @NonNull TextView tvDurtion, @NonNull TextView tvFormat, @NonNull TextView tvMemory,
      @NonNull TextView tvName, @NonNull TextView tvSchedule, @NonNull TextView tvTime,
      @NonNull TextView tvTotalTime, @NonNull TextView tvTxtTag) {
    this.rootView = rootView;
    this.ivClound = ivClound;
    this.ivMore = ivMore;
    this.ivPlayPause = ivPlayPause;
    this.ivShare = ivShare;
    this.liTxtTag = liTxtTag;
    this.llContainer = llContainer;
    this.llFour = llFour;
    this.llThree = llThree;
    this.reRight = reRight;
    this.seekbarSchedule = seekbarSchedule;
    this.tvBtnImport = tvBtnImport;
    this.tvClick = tvClick;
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
   * Returns the same LinearLayout object that llContainer holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the failure path can name the missing view.
    int id;
    // The block ends in a return, so the throw after it runs only when a break leaves it. Because
    // lookups stop at the first miss, at most one missing ID is reported per call.
    missingId: {
      id = R.id.iv_clound;
      // findChildViewById searches the views below rootView and returns null when none has the ID,
      // which each following null check turns into a break.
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

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.li_txt_tag;
      LinearLayout liTxtTag = ViewBindings.findChildViewById(rootView, id);
      if (liTxtTag == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup, cannot fail here, and leaves id
      // unchanged. A root that is not a LinearLayout throws ClassCastException at this cast.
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

      // For example, if re_right is absent, the seven earlier lookups have succeeded and id holds
      // R.id.re_right at the break. seekbar_schedule and the TextViews after it are then never
      // searched.
      id = R.id.re_right;
      RelativeLayout reRight = ViewBindings.findChildViewById(rootView, id);
      if (reRight == null) {
        break missingId;
      }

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

      id = R.id.tv_click;
      TextView tvClick = ViewBindings.findChildViewById(rootView, id);
      if (tvClick == null) {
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

      // The root is cast again for the rootView field. Any type mismatch would already have thrown
      // at the container cast above.
      return new ItemFileItemBinding((LinearLayout) rootView, ivClound, ivMore, ivPlayPause, ivShare,
          liTxtTag, llContainer, llFour, llThree, reRight, seekbarSchedule, tvBtnImport, tvClick,
          tvDurtion, tvFormat, tvMemory, tvName, tvSchedule, tvTime, tvTotalTime, tvTxtTag);
    }
    // getResourceName gives the qualified package:type/entry form, so a missing re_right yields a
    // message ending in id/re_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from for the root, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false. When attachToParent is true the view is added on the
    // next line instead, which calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
