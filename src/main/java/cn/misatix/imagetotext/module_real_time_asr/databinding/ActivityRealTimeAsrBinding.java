/*
 * Binds the views of the activity_real_time_asr layout to typed, final fields so callers reach
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind, which fetches 28 children by id in a fixed order and calls the private constructor only
 * after that. A binding therefore exists only when every required view was found, and the first
 * missing id stops bind with a NullPointerException naming that resource. The instance holds no
 * other state, and getRoot returns the same LinearLayout that bind received.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SmallAudioView;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once by the constructor, so a binding always points at the views of the
 * one tree it was built from; inflating again yields a new binding with new views.
 */
public final class ActivityRealTimeAsrBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the very view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmallAudioView audioView;

  @NonNull
  public final EditText etResult;

  @NonNull
  public final ImageView ivCloseHit;

  @NonNull
  public final ImageView ivCloseHit1;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivEtName;

  @NonNull
  public final ImageView ivFloatingWindow;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivNavigationBarLeft;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivRtHit;

  /**
   * Declared as LinearLayout, like ivStop below, so callers get LinearLayout methods here, not
   * ImageView ones.
   */
  @NonNull
  public final LinearLayout ivSave;

  @NonNull
  public final LinearLayout ivStop;

  @NonNull
  public final LottieAnimationView laLeft;

  @NonNull
  public final LottieAnimationView laRight;

  @NonNull
  public final LinearLayout llEditName;

  @NonNull
  public final LinearLayout llNoVip;

  @NonNull
  public final LinearLayout llResultInfo;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final LinearLayout llVip1;

  @NonNull
  public final ScrollBottomScrollView scrollView;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvGoRecord;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvNoVipHit;

  @NonNull
  public final TextView tvNoVipTime;

  @NonNull
  public final TextView tvResultNum;

  @NonNull
  public final TextView tvResultTime;

  /**
   * Private, so the only path to an instance is bind, which passes each argument after its null
   * check; the parameter order must match the call in bind, since many neighbours share a type and
   * a swap would still compile.
   */
  private ActivityRealTimeAsrBinding(@NonNull LinearLayout rootView,
      @NonNull SmallAudioView audioView, @NonNull EditText etResult,
      @NonNull ImageView ivCloseHit, @NonNull ImageView ivCloseHit1, @NonNull ImageView ivDel,
      @NonNull ImageView ivEtName, @NonNull ImageView ivFloatingWindow, @NonNull ImageView ivMark,
      @NonNull ImageView ivNavigationBarLeft, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivRtHit, @NonNull LinearLayout ivSave, @NonNull LinearLayout ivStop,
      @NonNull LottieAnimationView laLeft, @NonNull LottieAnimationView laRight,
      @NonNull LinearLayout llEditName, @NonNull LinearLayout llNoVip,
      @NonNull LinearLayout llResultInfo, @NonNull LinearLayout llVip,
      @NonNull LinearLayout llVip1, @NonNull ScrollBottomScrollView scrollView,
      @NonNull TextView tvFileName, @NonNull TextView tvGoRecord, @NonNull TextView tvLang,
      @NonNull TextView tvNoVipHit, @NonNull TextView tvNoVipTime, @NonNull TextView tvResultNum,
      @NonNull TextView tvResultTime) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.etResult = etResult;
    this.ivCloseHit = ivCloseHit;
    this.ivCloseHit1 = ivCloseHit1;
    this.ivDel = ivDel;
    this.ivEtName = ivEtName;
    this.ivFloatingWindow = ivFloatingWindow;
    this.ivMark = ivMark;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.ivPlayPause = ivPlayPause;
    this.ivRtHit = ivRtHit;
    this.ivSave = ivSave;
    this.ivStop = ivStop;
    this.laLeft = laLeft;
    this.laRight = laRight;
    this.llEditName = llEditName;
    this.llNoVip = llNoVip;
    this.llResultInfo = llResultInfo;
    this.llVip = llVip;
    this.llVip1 = llVip1;
    this.scrollView = scrollView;
    this.tvFileName = tvFileName;
    this.tvGoRecord = tvGoRecord;
    this.tvLang = tvLang;
    this.tvNoVipHit = tvNoVipHit;
    this.tvNoVipTime = tvNoVipTime;
    this.tvResultNum = tvResultNum;
    this.tvResultTime = tvResultTime;
  }

  /**
   * Returns the root stored at construction, the same object that was handed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach, so the returned root is
   * left detached and the caller must place it.
   */
  @NonNull
  public static ActivityRealTimeAsrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand: when attachToParent is true,
   * parent must be non-null or addView throws; when false, parent only supplies layout parameters
   * for the new root and gains no child.
   */
  @NonNull
  public static ActivityRealTimeAsrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false matters: with true the inflater would return parent instead of the new root,
    // and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_real_time_asr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in turn and stops at the first absent one, so a layout missing several
   * views reports only the earliest in this order; with both iv_del and tv_lang absent, the
   * message names iv_del.
   */
  @NonNull
  public static ActivityRealTimeAsrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before every lookup, so after a break it still holds the failing id and views
    // found earlier are simply dropped.
    missingId: {
      id = R.id.audioView;
      // findChildViewById searches under rootView and returns null when no view carries the id;
      // the result is cast to the declared local type on assignment.
      SmallAudioView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.et_result;
      EditText etResult = ViewBindings.findChildViewById(rootView, id);
      if (etResult == null) {
        break missingId;
      }

      id = R.id.iv_close_hit;
      ImageView ivCloseHit = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseHit == null) {
        break missingId;
      }

      id = R.id.iv_close_hit1;
      ImageView ivCloseHit1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseHit1 == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_et_name;
      ImageView ivEtName = ViewBindings.findChildViewById(rootView, id);
      if (ivEtName == null) {
        break missingId;
      }

      id = R.id.iv_floating_window;
      ImageView ivFloatingWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingWindow == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_navigation_bar_left;
      ImageView ivNavigationBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationBarLeft == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_rt_hit;
      ImageView ivRtHit = ViewBindings.findChildViewById(rootView, id);
      if (ivRtHit == null) {
        break missingId;
      }

      id = R.id.iv_save;
      // Assigning to a LinearLayout local casts the found view, so a view of another class under
      // iv_save ends in ClassCastException rather than the missing-view error.
      LinearLayout ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      LinearLayout ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.la_left;
      LottieAnimationView laLeft = ViewBindings.findChildViewById(rootView, id);
      if (laLeft == null) {
        break missingId;
      }

      id = R.id.la_right;
      LottieAnimationView laRight = ViewBindings.findChildViewById(rootView, id);
      if (laRight == null) {
        break missingId;
      }

      id = R.id.ll_edit_name;
      LinearLayout llEditName = ViewBindings.findChildViewById(rootView, id);
      if (llEditName == null) {
        break missingId;
      }

      id = R.id.ll_no_vip;
      LinearLayout llNoVip = ViewBindings.findChildViewById(rootView, id);
      if (llNoVip == null) {
        break missingId;
      }

      id = R.id.ll_result_info;
      LinearLayout llResultInfo = ViewBindings.findChildViewById(rootView, id);
      if (llResultInfo == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.ll_vip1;
      LinearLayout llVip1 = ViewBindings.findChildViewById(rootView, id);
      if (llVip1 == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollBottomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_go_record;
      TextView tvGoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvGoRecord == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tv_no_vip_hit;
      TextView tvNoVipHit = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVipHit == null) {
        break missingId;
      }

      id = R.id.tv_no_vip_time;
      TextView tvNoVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVipTime == null) {
        break missingId;
      }

      id = R.id.tv_result_num;
      TextView tvResultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvResultNum == null) {
        break missingId;
      }

      id = R.id.tv_result_time;
      TextView tvResultTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTime == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed; the root cast throws ClassCastException if the
      // top view of the layout is not a LinearLayout.
      return new ActivityRealTimeAsrBinding((LinearLayout) rootView, audioView, etResult, ivCloseHit,
          ivCloseHit1, ivDel, ivEtName, ivFloatingWindow, ivMark, ivNavigationBarLeft, ivPlayPause,
          ivRtHit, ivSave, ivStop, laLeft, laRight, llEditName, llNoVip, llResultInfo, llVip,
          llVip1, scrollView, tvFileName, tvGoRecord, tvLang, tvNoVipHit, tvNoVipTime, tvResultNum,
          tvResultTime);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended to the fixed prefix; a missing tv_lang, for example, gives a message
    // ending in that view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
