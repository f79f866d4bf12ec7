/*
 * Binds the views of the activity_record layout to typed fields, so activity code can reach them
 * without repeated id lookups. Either inflate overload builds the view tree from the layout and
 * hands its root to bind. bind finds each required child by id in a fixed order, then either
 * builds the binding or throws on the first id it cannot find. The root must be a LinearLayout,
 * and every field is final, so one binding is tied to one inflated tree; inflating again yields a
 * new binding over new views.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.AudioView;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per required view plus the root, each set once by the private constructor,
 * so instances come only from bind, directly or through inflate.
 */
public final class ActivityRecordBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to LinearLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioView audioView;

  /**
   * Typed as a LottieAnimationView, unlike audioView, which is the library AudioView; bind
   * requires both, so the layout must contain each id.
   */
  @NonNull
  public final LottieAnimationView audioViewNew;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final LottieAnimationView ivPlayPauseAn;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final ImageView ivTopEdit;

  @NonNull
  public final LinearLayout llNavigationBar;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvRecord;

  /**
   * Bound as a LinearLayout rather than a TextView, so TextView methods are not available on this
   * field.
   */
  @NonNull
  public final LinearLayout tvSave;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vTopLine;

  /**
   * Arguments are positional and many share a type, so a new view must go in at the same position
   * here and in the constructor call at the end of bind, or two fields of one type could silently
   * swap.
   */
  private ActivityRecordBinding(@NonNull LinearLayout rootView, @NonNull AudioView audioView,
      @NonNull LottieAnimationView audioViewNew, @NonNull ImageView ivBack, @NonNull ImageView ivDel,
      @NonNull ImageView ivMark, @NonNull ImageView ivPlayPause,
      @NonNull LottieAnimationView ivPlayPauseAn, @NonNull ImageView ivSave,
      @NonNull ImageView ivSet, @NonNull ImageView ivStop, @NonNull ImageView ivTopEdit,
      @NonNull LinearLayout llNavigationBar, @NonNull RelativeLayout rlPlay,
      @NonNull TextView tvFileName, @NonNull TextView tvMsg, @NonNull TextView tvRecord,
      @NonNull LinearLayout tvSave, @NonNull TextView tvTime, @NonNull View vTopLine) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.audioViewNew = audioViewNew;
    this.ivBack = ivBack;
    this.ivDel = ivDel;
    this.ivMark = ivMark;
    this.ivPlayPause = ivPlayPause;
    this.ivPlayPauseAn = ivPlayPauseAn;
    this.ivSave = ivSave;
    this.ivSet = ivSet;
    this.ivStop = ivStop;
    this.ivTopEdit = ivTopEdit;
    this.llNavigationBar = llNavigationBar;
    this.rlPlay = rlPlay;
    this.tvFileName = tvFileName;
    this.tvMsg = tvMsg;
    this.tvRecord = tvRecord;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and the root stays detached
   * for the caller to attach.
   */
  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout params; with true it would attach
    // and return the parent instead of the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order and stops at the first one absent from rootView's descendants; with
   * iv_back and tv_msg both missing, the message names iv_back only.
   */
  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.audioView;
      AudioView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.audioView_new;
      LottieAnimationView audioViewNew = ViewBindings.findChildViewById(rootView, id);
      if (audioViewNew == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_play_pause_an;
      LottieAnimationView ivPlayPauseAn = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPauseAn == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_set;
      ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.iv_top_edit;
      ImageView ivTopEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivTopEdit == null) {
        break missingId;
      }

      id = R.id.ll_navigation_bar;
      LinearLayout llNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (llNavigationBar == null) {
        break missingId;
      }

      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_save;
      LinearLayout tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityRecordBinding((LinearLayout) rootView, audioView, audioViewNew, ivBack,
          ivDel, ivMark, ivPlayPause, ivPlayPauseAn, ivSave, ivSet, ivStop, ivTopEdit,
          llNavigationBar, rlPlay, tvFileName, tvMsg, tvRecord, tvSave, tvTime, vTopLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the layout id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
