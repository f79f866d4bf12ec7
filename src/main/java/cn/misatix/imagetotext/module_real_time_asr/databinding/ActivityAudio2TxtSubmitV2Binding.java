/*
 * Wraps the activity_audio_2_txt_submit_v2 layout so callers reach its child views through typed
 * final fields instead of repeated id lookups. Either inflate overload inflates the layout,
 * attaches it if asked, and hands the root to bind. bind resolves every required child by id and
 * only then calls the private constructor. A missing view makes bind throw, so no half-filled
 * object is ever returned. Instances hold nothing but these references, and getRoot returns the
 * LinearLayout at the top of the tree.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are created only through bind, so every public field is non-null once a caller holds
 * one. All fields are final and set once in the constructor.
 */
public final class ActivityAudio2TxtSubmitV2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; it is the
   * same view object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCh;

  @NonNull
  public final ImageView ivDb;

  @NonNull
  public final ImageView ivEn;

  @NonNull
  public final ImageView ivNavigationBarLeft;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivSc;

  @NonNull
  public final ImageView ivSeekLeft;

  @NonNull
  public final ImageView ivSeekRight;

  /**
   * Declared as RelativeLayout, so the element with id ll_ch must be a RelativeLayout. The generic
   * lookup in bind assigns to this type, and any other view class fails there with a
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public final RelativeLayout llCh;

  @NonNull
  public final LinearLayout llContainerPlayer;

  @NonNull
  public final RelativeLayout llDb;

  @NonNull
  public final RelativeLayout llEn;

  @NonNull
  public final LinearLayout llLangHelp;

  @NonNull
  public final RelativeLayout llSc;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llVip;

  /**
   * The typing rule also holds for the androidx widgets. rv_hit must be a RecyclerView and
   * swipe_refresh_layout a SwipeRefreshLayout, or the assignment in bind fails.
   */
  @NonNull
  public final RecyclerView rvHit;

  @NonNull
  public final SeekBar seekbarPlaybar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvBtnSubmit;

  @NonNull
  public final TextView tvCh;

  @NonNull
  public final TextView tvDb;

  @NonNull
  public final TextView tvDurtion;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvMyCanuseDur;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNavigationBarCenter;

  @NonNull
  public final TextView tvNavigationBarRight;

  @NonNull
  public final TextView tvNeedDur;

  @NonNull
  public final TextView tvSc;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalTime;

  private ActivityAudio2TxtSubmitV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivCh,
      @NonNull ImageView ivDb, @NonNull ImageView ivEn, @NonNull ImageView ivNavigationBarLeft,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivSc, @NonNull ImageView ivSeekLeft,
      @NonNull ImageView ivSeekRight, @NonNull RelativeLayout llCh,
      @NonNull LinearLayout llContainerPlayer, @NonNull RelativeLayout llDb,
      @NonNull RelativeLayout llEn, @NonNull LinearLayout llLangHelp, @NonNull RelativeLayout llSc,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llVip, @NonNull RecyclerView rvHit,
      @NonNull SeekBar seekbarPlaybar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvBtnSubmit, @NonNull TextView tvCh, @NonNull TextView tvDb,
      @NonNull TextView tvDurtion, @NonNull TextView tvEn, @NonNull TextView tvFormat,
      @NonNull TextView tvLang, @NonNull TextView tvMyCanuseDur, @NonNull TextView tvName,
      @NonNull TextView tvNavigationBarCenter, @NonNull TextView tvNavigationBarRight,
      @NonNull TextView tvNeedDur, @NonNull TextView tvSc, @NonNull TextView tvSchedule,
      @NonNull TextView tvSize, @NonNull TextView tvStatus, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.ivCh = ivCh;
    this.ivDb = ivDb;
    this.ivEn = ivEn;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.ivPlayPause = ivPlayPause;
    this.ivSc = ivSc;
    this.ivSeekLeft = ivSeekLeft;
    this.ivSeekRight = ivSeekRight;
    this.llCh = llCh;
    this.llContainerPlayer = llContainerPlayer;
    this.llDb = llDb;
    this.llEn = llEn;
    this.llLangHelp = llLangHelp;
    this.llSc = llSc;
    this.llTime = llTime;
    this.llVip = llVip;
    this.rvHit = rvHit;
    this.seekbarPlaybar = seekbarPlaybar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBtnSubmit = tvBtnSubmit;
    this.tvCh = tvCh;
    this.tvDb = tvDb;
    this.tvDurtion = tvDurtion;
    this.tvEn = tvEn;
    this.tvFormat = tvFormat;
    this.tvLang = tvLang;
    this.tvMyCanuseDur = tvMyCanuseDur;
    this.tvName = tvName;
    this.tvNavigationBarCenter = tvNavigationBarCenter;
    this.tvNavigationBarRight = tvNavigationBarRight;
    this.tvNeedDur = tvNeedDur;
    this.tvSc = tvSc;
    this.tvSchedule = tvSchedule;
    this.tvSize = tvSize;
    this.tvStatus = tvStatus;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * Returns the view that bind cast to LinearLayout. When the binding came from inflate, this is
   * the freshly inflated layout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. The root is therefore inflated without
   * layout parameters from any parent and left detached for the caller to place.
   */
  @NonNull
  public static ActivityAudio2TxtSubmitV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is then called directly
   * and a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityAudio2TxtSubmitV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so LayoutInflater builds layout parameters
    // from parent without adding the view. The add is done by hand just below when requested.
    View root = inflater.inflate(R.layout.activity_audio_2_txt_submit_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach. If bind throws because a child is missing, the inflated root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be this layout's top-level view. Children are searched for beneath it,
   * and it must itself be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityAudio2TxtSubmitV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The block ends normally only through the return at its end. Every break skips that return
    // and falls through to the error path with id still set to the lookup that failed.
    missingId: {
      // Checks run in field-name order and stop at the first absent view. If both iv_db and
      // tv_name were missing, the message would report iv_db and nothing after it would be looked
      // up.
      id = R.id.iv_ch;
      ImageView ivCh = ViewBindings.findChildViewById(rootView, id);
      if (ivCh == null) {
        break missingId;
      }

      id = R.id.iv_db;
      ImageView ivDb = ViewBindings.findChildViewById(rootView, id);
      if (ivDb == null) {
        break missingId;
      }

      id = R.id.iv_en;
      ImageView ivEn = ViewBindings.findChildViewById(rootView, id);
      if (ivEn == null) {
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

      id = R.id.iv_sc;
      ImageView ivSc = ViewBindings.findChildViewById(rootView, id);
      if (ivSc == null) {
        break missingId;
      }

      id = R.id.iv_seek_left;
      ImageView ivSeekLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekLeft == null) {
        break missingId;
      }

      id = R.id.iv_seek_right;
      ImageView ivSeekRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekRight == null) {
        break missingId;
      }

      id = R.id.ll_ch;
      RelativeLayout llCh = ViewBindings.findChildViewById(rootView, id);
      if (llCh == null) {
        break missingId;
      }

      id = R.id.ll_container_player;
      LinearLayout llContainerPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llContainerPlayer == null) {
        break missingId;
      }

      id = R.id.ll_db;
      RelativeLayout llDb = ViewBindings.findChildViewById(rootView, id);
      if (llDb == null) {
        break missingId;
      }

      id = R.id.ll_en;
      RelativeLayout llEn = ViewBindings.findChildViewById(rootView, id);
      if (llEn == null) {
        break missingId;
      }

      id = R.id.ll_lang_help;
      LinearLayout llLangHelp = ViewBindings.findChildViewById(rootView, id);
      if (llLangHelp == null) {
        break missingId;
      }

      id = R.id.ll_sc;
      RelativeLayout llSc = ViewBindings.findChildViewById(rootView, id);
      if (llSc == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.rv_hit;
      RecyclerView rvHit = ViewBindings.findChildViewById(rootView, id);
      if (rvHit == null) {
        break missingId;
      }

      // The seek bar is resolved like every other child. A SeekBar gets no extra setup here, so
      // its range and listeners are left to the code that uses this binding.
      id = R.id.seekbar_playbar;
      SeekBar seekbarPlaybar = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPlaybar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_btn_submit;
      TextView tvBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_ch;
      TextView tvCh = ViewBindings.findChildViewById(rootView, id);
      if (tvCh == null) {
        break missingId;
      }

      id = R.id.tv_db;
      TextView tvDb = ViewBindings.findChildViewById(rootView, id);
      if (tvDb == null) {
        break missingId;
      }

      id = R.id.tv_durtion;
      TextView tvDurtion = ViewBindings.findChildViewById(rootView, id);
      if (tvDurtion == null) {
        break missingId;
      }

      id = R.id.tv_en;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.tv_format;
      TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tv_my_canuse_dur;
      TextView tvMyCanuseDur = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCanuseDur == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_navigation_bar_center;
      TextView tvNavigationBarCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationBarCenter == null) {
        break missingId;
      }

      id = R.id.tv_navigation_bar_right;
      TextView tvNavigationBarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationBarRight == null) {
        break missingId;
      }

      id = R.id.tv_need_dur;
      TextView tvNeedDur = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedDur == null) {
        break missingId;
      }

      id = R.id.tv_sc;
      TextView tvSc = ViewBindings.findChildViewById(rootView, id);
      if (tvSc == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The root is cast only here, after all children were found. A root that is not a
      // LinearLayout therefore surfaces as a ClassCastException, even though every child exists.
      return new ActivityAudio2TxtSubmitV2Binding((LinearLayout) rootView, ivCh, ivDb, ivEn,
          ivNavigationBarLeft, ivPlayPause, ivSc, ivSeekLeft, ivSeekRight, llCh, llContainerPlayer,
          llDb, llEn, llLangHelp, llSc, llTime, llVip, rvHit, seekbarPlaybar, swipeRefreshLayout,
          tvBtnSubmit, tvCh, tvDb, tvDurtion, tvEn, tvFormat, tvLang, tvMyCanuseDur, tvName,
          tvNavigationBarCenter, tvNavigationBarRight, tvNeedDur, tvSc, tvSchedule, tvSize, tvStatus,
          tvTotalTime);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as one ending in
    // id/tv_status. The message then names the view as it appears in the layout resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence is reported as a NullPointerException carrying that name. Callers get no binding at
    // all, never one with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
