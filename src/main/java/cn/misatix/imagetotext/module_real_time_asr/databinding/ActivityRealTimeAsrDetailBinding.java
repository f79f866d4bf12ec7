/*
 * Turns the view tree of the activity_real_time_asr_detail layout into one object whose final
 * fields hold every view with an id, typed as the layout declares them, so callers never repeat id
 * lookups. Control runs from either inflate overload through LayoutInflater into bind, which looks
 * up each id under the root in field order and then calls the private constructor once with all
 * results. The fields are set only in that constructor and never change afterwards. bind needs a
 * LinearLayout root in which every listed id exists with a compatible view class; otherwise it
 * throws instead of returning a partial binding.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.DotView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references into one inflated view tree; it does not own or copy the views, so changes made
 * through a field show up directly in the tree returned by getRoot.
 */
public final class ActivityRealTimeAsrDetailBinding implements ViewBinding {
  /**
   * Top of the inflated layout, returned by getRoot. bind stores this same object in liBase as
   * well, so the two fields always refer to one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First id that bind looks up. If the layout lacks dot_view, the exception names it and no later
   * id is checked, even if others are missing too.
   */
  @NonNull
  public final DotView dotView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imZdDis;

  @NonNull
  public final ImageView ivJpLeft;

  @NonNull
  public final ImageView ivJpLeft5;

  @NonNull
  public final ImageView ivJpPause;

  @NonNull
  public final ImageView ivJpRight;

  @NonNull
  public final ImageView ivJpRight5;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNavigationBarLeft;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  /**
   * Held as a LinearLayout despite the iv prefix. The lookup result is cast to this type, so the
   * element with id iv_seek_left must be a LinearLayout or a subclass, or bind fails with a
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LinearLayout ivSeekLeft;

  @NonNull
  public final LinearLayout ivSeekRight;

  /**
   * LottieAnimationView from the Lottie library; the element with la_loading must be that class or
   * a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView laLoading;

  @NonNull
  public final LinearLayout liAi;

  @NonNull
  public final LinearLayout liAiTis;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is the same object as
   * rootView and getRoot().
   */
  @NonNull
  public final LinearLayout liBase;

  @NonNull
  public final LinearLayout llAiLoading;

  @NonNull
  public final LinearLayout llAudioToTxt;

  @NonNull
  public final LinearLayout llContainerClip;

  @NonNull
  public final LinearLayout llContainerCopy;

  @NonNull
  public final LinearLayout llContainerMore;

  @NonNull
  public final LinearLayout llContainerOp;

  @NonNull
  public final LinearLayout llContainerPdf;

  @NonNull
  public final LinearLayout llContainerPlayer;

  @NonNull
  public final LinearLayout llContainerShare;

  @NonNull
  public final LinearLayout llContainerTrans;

  @NonNull
  public final LinearLayout llContainerTxt;

  @NonNull
  public final LinearLayout llContainerWord;

  @NonNull
  public final LinearLayout llJpBottom;

  @NonNull
  public final LinearLayout llPlaySd;

  @NonNull
  public final LinearLayout llRv;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llYy;

  @NonNull
  public final LinearLayout llZd;

  @NonNull
  public final RelativeLayout rlContainerOp;

  @NonNull
  public final RelativeLayout rlGjzx;

  @NonNull
  public final RecyclerView rvAi;

  /**
   * Typed as ScrollBottomScrollView from this module's util package, so the layout must declare
   * that exact class (or a subclass) for scrollView_show; a plain ScrollView there would fail the
   * cast in bind.
   */
  @NonNull
  public final ScrollBottomScrollView scrollViewShow;

  /**
   * Standard SeekBar bound from seekbar_playbar; it is distinct from seekbarPlaybarZxh below,
   * which has its own id and the VerticalSeekBar type.
   */
  @NonNull
  public final SeekBar seekbarPlaybar;

  @NonNull
  public final VerticalSeekBar seekbarPlaybarZxh;

  @NonNull
  public final TextView tvAiTis;

  @NonNull
  public final TextView tvAudioTime;

  @NonNull
  public final TextView tvAudioToTitle;

  @NonNull
  public final TextView tvCancel;

  /**
   * Typed as EditText although named with the tv prefix; code that calls EditText-only methods
   * depends on the layout keeping an EditText for tv_content.
   */
  @NonNull
  public final EditText tvContent;

  /**
   * A LinearLayout, not a TextView, despite the tv prefix; tvMark below is the same case.
   */
  @NonNull
  public final LinearLayout tvCut;

  @NonNull
  public final TextView tvDAudioToTitle;

  @NonNull
  public final TextView tvFileDuration;

  @NonNull
  public final TextView tvFileTime;

  @NonNull
  public final TextView tvGoVip1;

  @NonNull
  public final TextView tvGoVip2;

  @NonNull
  public final LinearLayout tvMark;

  @NonNull
  public final TextView tvNavigationBarCenter;

  @NonNull
  public final TextView tvNavigationBarRight;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOrderStatus1;

  @NonNull
  public final TextView tvPlaySd;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTextSize;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalTime;

  private ActivityRealTimeAsrDetailBinding(@NonNull LinearLayout rootView,
      @NonNull DotView dotView, @NonNull EditText etSearch, @NonNull ImageView imZdDis,
      @NonNull ImageView ivJpLeft, @NonNull ImageView ivJpLeft5, @NonNull ImageView ivJpPause,
      @NonNull ImageView ivJpRight, @NonNull ImageView ivJpRight5, @NonNull ImageView ivLocation,
      @NonNull ImageView ivMore, @NonNull ImageView ivNavigationBarLeft,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlayPause, @NonNull ImageView ivPrevious,
      @NonNull LinearLayout ivSeekLeft, @NonNull LinearLayout ivSeekRight,
      @NonNull LottieAnimationView laLoading, @NonNull LinearLayout liAi,
      @NonNull LinearLayout liAiTis, @NonNull LinearLayout liBase,
      @NonNull LinearLayout llAiLoading, @NonNull LinearLayout llAudioToTxt,
      @NonNull LinearLayout llContainerClip, @NonNull LinearLayout llContainerCopy,
      @NonNull LinearLayout llContainerMore, @NonNull LinearLayout llContainerOp,
      @NonNull LinearLayout llContainerPdf, @NonNull LinearLayout llContainerPlayer,
      @NonNull LinearLayout llContainerShare, @NonNull LinearLayout llContainerTrans,
      @NonNull LinearLayout llContainerTxt, @NonNull LinearLayout llContainerWord,
      @NonNull LinearLayout llJpBottom, @NonNull LinearLayout llPlaySd, @NonNull LinearLayout llRv,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llTitle, @NonNull LinearLayout llYy,
      @NonNull LinearLayout llZd, @NonNull RelativeLayout rlContainerOp,
      @NonNull RelativeLayout rlGjzx, @NonNull RecyclerView rvAi,
      @NonNull ScrollBottomScrollView scrollViewShow, @NonNull SeekBar seekbarPlaybar,
      @NonNull VerticalSeekBar seekbarPlaybarZxh, @NonNull TextView tvAiTis,
      @NonNull TextView tvAudioTime, @NonNull TextView tvAudioToTitle, @NonNull TextView tvCancel,
      @NonNull EditText tvContent, @NonNull LinearLayout tvCut,
      @NonNull TextView tvDAudioToTitle, @NonNull TextView tvFileDuration,
      @NonNull TextView tvFileTime, @NonNull TextView tvGoVip1, @NonNull TextView tvGoVip2,
      @NonNull LinearLayout tvMark, @NonNull TextView tvNavigationBarCenter,
      @NonNull TextView tvNavigationBarRight, @NonNull TextView tvNum,
      @NonNull TextView tvOrderStatus1, @NonNull TextView tvPlaySd, @NonNull TextView tvSchedule,
      @NonNull TextView tvSearch, @NonNull TextView tvTextSize, @NonNull TextView tvTime,
      @NonNull TextView tvTotalTime) {
    // Plain reference assignments: each field points at the live view in the tree, not a copy.
    this.rootView = rootView;
    this.dotView = dotView;
    this.etSearch = etSearch;
    this.imZdDis = imZdDis;
    this.ivJpLeft = ivJpLeft;
    this.ivJpLeft5 = ivJpLeft5;
    this.ivJpPause = ivJpPause;
    this.ivJpRight = ivJpRight;
    this.ivJpRight5 = ivJpRight5;
    this.ivLocation = ivLocation;
    this.ivMore = ivMore;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.ivSeekLeft = ivSeekLeft;
    this.ivSeekRight = ivSeekRight;
    this.laLoading = laLoading;
    this.liAi = liAi;
    this.liAiTis = liAiTis;
    this.liBase = liBase;
    this.llAiLoading = llAiLoading;
    this.llAudioToTxt = llAudioToTxt;
    this.llContainerClip = llContainerClip;
    this.llContainerCopy = llContainerCopy;
    this.llContainerMore = llContainerMore;
    this.llContainerOp = llContainerOp;
    this.llContainerPdf = llContainerPdf;
    this.llContainerPlayer = llContainerPlayer;
    this.llContainerShare = llContainerShare;
    this.llContainerTrans = llContainerTrans;
    this.llContainerTxt = llContainerTxt;
    this.llContainerWord = llContainerWord;
    this.llJpBottom = llJpBottom;
    this.llPlaySd = llPlaySd;
    this.llRv = llRv;
    this.llSearch = llSearch;
    this.llTitle = llTitle;
    this.llYy = llYy;
    this.llZd = llZd;
    this.rlContainerOp = rlContainerOp;
    this.rlGjzx = rlGjzx;
    this.rvAi = rvAi;
    this.scrollViewShow = scrollViewShow;
    this.seekbarPlaybar = seekbarPlaybar;
    this.seekbarPlaybarZxh = seekbarPlaybarZxh;
    this.tvAiTis = tvAiTis;
    this.tvAudioTime = tvAudioTime;
    this.tvAudioToTitle = tvAudioToTitle;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvCut = tvCut;
    this.tvDAudioToTitle = tvDAudioToTitle;
    this.tvFileDuration = tvFileDuration;
    this.tvFileTime = tvFileTime;
    this.tvGoVip1 = tvGoVip1;
    this.tvGoVip2 = tvGoVip2;
    this.tvMark = tvMark;
    this.tvNavigationBarCenter = tvNavigationBarCenter;
    this.tvNavigationBarRight = tvNavigationBarRight;
    this.tvNum = tvNum;
    this.tvOrderStatus1 = tvOrderStatus1;
    this.tvPlaySd = tvPlaySd;
    this.tvSchedule = tvSchedule;
    this.tvSearch = tvSearch;
    this.tvTextSize = tvTextSize;
    this.tvTime = tvTime;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * Returns the same LinearLayout stored in liBase; this is the view a caller attaches or sets as
   * content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. With a null parent,
   * LayoutInflater does not turn the root's layout_* attributes into LayoutParams, so the caller
   * must supply those when adding the root somewhere.
   */
  @NonNull
  public static ActivityRealTimeAsrDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since addView is called on
   * it. When parent is given but attachToParent is false, the parent only supplies LayoutParams
   * for the root and the view is left unattached.
   */
  @NonNull
  public static ActivityRealTimeAsrDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater would return the parent
    // rather than the layout's own root, and bind would then run its lookups from the wrong view.
    // Passing parent still lets the root get LayoutParams generated by that parent.
    View root = inflater.inflate(R.layout.activity_real_time_asr_detail, parent, false);
    // Attaching is done by hand after inflation, so the returned root stays the layout root in
    // both cases. For example, inflate(inflater, container, true) inflates with container's
    // params, adds the root to container, and then binds that root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id or wrong view class surfaces here as an exception thrown from bind, after the
    // view may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose root is a LinearLayout and whose descendants carry all required ids,
   * so it can bind a tree inflated elsewhere. It performs one tree search per id, in field order.
   */
  @NonNull
  public static ActivityRealTimeAsrDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed and can be turned into a name for the exception message.
    int id;
    // Labeled block used as an early exit. Each failed lookup breaks out to the code after the
    // block, and the success path returns from inside it, so the lines after the block run only
    // when a view is missing.
    missingId: {
      // Each lookup first records its id, then searches; this order is what lets the failure path
      // report the exact missing id.
      id = R.id.dot_view;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. Its generic result is cast to the declared type, so a view of another class
      // fails here with a ClassCastException instead of taking the null path.
      DotView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.im_zd_dis;
      ImageView imZdDis = ViewBindings.findChildViewById(rootView, id);
      if (imZdDis == null) {
        break missingId;
      }

      id = R.id.iv_jp_left;
      ImageView ivJpLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivJpLeft == null) {
        break missingId;
      }

      id = R.id.iv_jp_left_5;
      ImageView ivJpLeft5 = ViewBindings.findChildViewById(rootView, id);
      if (ivJpLeft5 == null) {
        break missingId;
      }

      id = R.id.iv_jp_pause;
      ImageView ivJpPause = ViewBindings.findChildViewById(rootView, id);
      if (ivJpPause == null) {
        break missingId;
      }

      id = R.id.iv_jp_right;
      ImageView ivJpRight = ViewBindings.findChildViewById(rootView, id);
      if (ivJpRight == null) {
        break missingId;
      }

      id = R.id.iv_jp_right_5;
      ImageView ivJpRight5 = ViewBindings.findChildViewById(rootView, id);
      if (ivJpRight5 == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_navigation_bar_left;
      ImageView ivNavigationBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationBarLeft == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_seek_left;
      LinearLayout ivSeekLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekLeft == null) {
        break missingId;
      }

      id = R.id.iv_seek_right;
      LinearLayout ivSeekRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekRight == null) {
        break missingId;
      }

      id = R.id.la_loading;
      LottieAnimationView laLoading = ViewBindings.findChildViewById(rootView, id);
      if (laLoading == null) {
        break missingId;
      }

      id = R.id.li_ai;
      LinearLayout liAi = ViewBindings.findChildViewById(rootView, id);
      if (liAi == null) {
        break missingId;
      }

      id = R.id.li_ai_tis;
      LinearLayout liAiTis = ViewBindings.findChildViewById(rootView, id);
      if (liAiTis == null) {
        break missingId;
      }

      // The root is taken by cast rather than by id because the child search never matches the
      // root view. A root that is not a LinearLayout throws a ClassCastException here, after the
      // earlier lookups have already run.
      LinearLayout liBase = (LinearLayout) rootView;

      id = R.id.ll_ai_loading;
      LinearLayout llAiLoading = ViewBindings.findChildViewById(rootView, id);
      if (llAiLoading == null) {
        break missingId;
      }

      id = R.id.ll_audio_to_txt;
      LinearLayout llAudioToTxt = ViewBindings.findChildViewById(rootView, id);
      if (llAudioToTxt == null) {
        break missingId;
      }

      id = R.id.ll_container_clip;
      LinearLayout llContainerClip = ViewBindings.findChildViewById(rootView, id);
      if (llContainerClip == null) {
        break missingId;
      }

      id = R.id.ll_container_copy;
      LinearLayout llContainerCopy = ViewBindings.findChildViewById(rootView, id);
      if (llContainerCopy == null) {
        break missingId;
      }

      id = R.id.ll_container_more;
      LinearLayout llContainerMore = ViewBindings.findChildViewById(rootView, id);
      if (llContainerMore == null) {
        break missingId;
      }

      id = R.id.ll_container_op;
      LinearLayout llContainerOp = ViewBindings.findChildViewById(rootView, id);
      if (llContainerOp == null) {
        break missingId;
      }

      id = R.id.ll_container_pdf;
      LinearLayout llContainerPdf = ViewBindings.findChildViewById(rootView, id);
      if (llContainerPdf == null) {
        break missingId;
      }

      id = R.id.ll_container_player;
      LinearLayout llContainerPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llContainerPlayer == null) {
        break missingId;
      }

      id = R.id.ll_container_share;
      LinearLayout llContainerShare = ViewBindings.findChildViewById(rootView, id);
      if (llContainerShare == null) {
        break missingId;
      }

      id = R.id.ll_container_trans;
      LinearLayout llContainerTrans = ViewBindings.findChildViewById(rootView, id);
      if (llContainerTrans == null) {
        break missingId;
      }

      id = R.id.ll_container_txt;
      LinearLayout llContainerTxt = ViewBindings.findChildViewById(rootView, id);
      if (llContainerTxt == null) {
        break missingId;
      }

      id = R.id.ll_container_word;
      LinearLayout llContainerWord = ViewBindings.findChildViewById(rootView, id);
      if (llContainerWord == null) {
        break missingId;
      }

      id = R.id.ll_jp_bottom;
      LinearLayout llJpBottom = ViewBindings.findChildViewById(rootView, id);
      if (llJpBottom == null) {
        break missingId;
      }

      id = R.id.ll_play_sd;
      LinearLayout llPlaySd = ViewBindings.findChildViewById(rootView, id);
      if (llPlaySd == null) {
        break missingId;
      }

      id = R.id.ll_rv;
      LinearLayout llRv = ViewBindings.findChildViewById(rootView, id);
      if (llRv == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_yy;
      LinearLayout llYy = ViewBindings.findChildViewById(rootView, id);
      if (llYy == null) {
        break missingId;
      }

      id = R.id.ll_zd;
      LinearLayout llZd = ViewBindings.findChildViewById(rootView, id);
      if (llZd == null) {
        break missingId;
      }

      id = R.id.rl_container_op;
      RelativeLayout rlContainerOp = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerOp == null) {
        break missingId;
      }

      id = R.id.rl_gjzx;
      RelativeLayout rlGjzx = ViewBindings.findChildViewById(rootView, id);
      if (rlGjzx == null) {
        break missingId;
      }

      id = R.id.rv_ai;
      RecyclerView rvAi = ViewBindings.findChildViewById(rootView, id);
      if (rvAi == null) {
        break missingId;
      }

      id = R.id.scrollView_show;
      ScrollBottomScrollView scrollViewShow = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewShow == null) {
        break missingId;
      }

      id = R.id.seekbar_playbar;
      SeekBar seekbarPlaybar = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPlaybar == null) {
        break missingId;
      }

      // VerticalSeekBar comes from the imported widget package; as with every lookup, the element
      // found must be assignable to it.
      id = R.id.seekbar_playbar_zxh;
      VerticalSeekBar seekbarPlaybarZxh = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPlaybarZxh == null) {
        break missingId;
      }

      id = R.id.tv_ai_tis;
      TextView tvAiTis = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTis == null) {
        break missingId;
      }

      id = R.id.tv_audio_time;
      TextView tvAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTime == null) {
        break missingId;
      }

      id = R.id.tv_audio_to_title;
      TextView tvAudioToTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioToTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Bound as EditText, so the element with tv_content must be an EditText or a subclass even
      // though the id reads like a text label.
      id = R.id.tv_content;
      EditText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_cut;
      LinearLayout tvCut = ViewBindings.findChildViewById(rootView, id);
      if (tvCut == null) {
        break missingId;
      }

      id = R.id.tv_d_audio_to_title;
      TextView tvDAudioToTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDAudioToTitle == null) {
        break missingId;
      }

      id = R.id.tv_file_duration;
      TextView tvFileDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDuration == null) {
        break missingId;
      }

      id = R.id.tv_file_time;
      TextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTime == null) {
        break missingId;
      }

      id = R.id.tv_go_vip1;
      TextView tvGoVip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoVip1 == null) {
        break missingId;
      }

      id = R.id.tv_go_vip2;
      TextView tvGoVip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoVip2 == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      LinearLayout tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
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

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_order_status1;
      TextView tvOrderStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus1 == null) {
        break missingId;
      }

      id = R.id.tv_play_sd;
      TextView tvPlaySd = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySd == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_text_size;
      TextView tvTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSize == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Last lookup. Passing this check means every required view was found, and control reaches
      // the constructor call below.
      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Casts rootView again, the same cast already checked when liBase was set, so it cannot fail
      // here. Argument order must match the constructor's parameter list exactly, since nothing
      // else ties each argument to its field.
      return new ActivityRealTimeAsrDetailBinding((LinearLayout) rootView, dotView, etSearch,
          imZdDis, ivJpLeft, ivJpLeft5, ivJpPause, ivJpRight, ivJpRight5, ivLocation, ivMore,
          ivNavigationBarLeft, ivNext, ivPlayPause, ivPrevious, ivSeekLeft, ivSeekRight,
          laLoading, liAi, liAiTis, liBase, llAiLoading, llAudioToTxt, llContainerClip,
          llContainerCopy, llContainerMore, llContainerOp, llContainerPdf, llContainerPlayer,
          llContainerShare, llContainerTrans, llContainerTxt, llContainerWord, llJpBottom,
          llPlaySd, llRv, llSearch, llTitle, llYy, llZd, rlContainerOp, rlGjzx, rvAi,
          scrollViewShow, seekbarPlaybar, seekbarPlaybarZxh, tvAiTis, tvAudioTime, tvAudioToTitle,
          tvCancel, tvContent, tvCut, tvDAudioToTitle, tvFileDuration, tvFileTime, tvGoVip1,
          tvGoVip2, tvMark, tvNavigationBarCenter, tvNavigationBarRight, tvNum, tvOrderStatus1,
          tvPlaySd, tvSchedule, tvSearch, tvTextSize, tvTime, tvTotalTime);
    }
    // Turns the failing numeric id into its resource name, in the form package:id/entry. For
    // example, if dot_view was found but et_search was not, id still holds R.id.et_search and the
    // name ends in id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the name of only the first missing view in field order; any
    // later missing ids are not looked up and go unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
