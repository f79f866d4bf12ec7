/*
 * Holds typed references to the views of the activity_switch_txt_detail_v3 layout, so callers can
 * reach them without repeated findViewById lookups. A caller either inflates the layout through
 * one of the inflate overloads, which hand the new tree to bind, or passes an already inflated
 * tree straight to bind. bind resolves each required child by its R.id, stops at the first one it
 * cannot find and throws. Otherwise it builds an instance through the private constructor. After
 * that the object exposes only final fields and getRoot, so the set of views it holds is fixed for
 * its lifetime.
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.DotView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so that code working with any binding can ask for its root through
 * getRoot. Instances come only from bind, because the constructor is private.
 */
public final class ActivitySwitchTxtDetailV3Binding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot. bind gets it by casting the view it was
   * given, so it is the same object as liBase.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotView dotView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imZdDis;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFinsh;

  @NonNull
  public final ImageView ivGjzx;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivSeekLeft;

  @NonNull
  public final ImageView ivSeekRight;

  /**
   * Not looked up as a child: bind fills it with the root view itself. liBase and getRoot()
   * therefore return the same LinearLayout, and a change made through one is seen through the
   * other.
   */
  @NonNull
  public final LinearLayout liBase;

  @NonNull
  public final LinearLayout liTime;

  @NonNull
  public final LinearLayout liTitle;

  @NonNull
  public final LinearLayout llAudioToTxt;

  @NonNull
  public final LinearLayout llBottom;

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
  public final LinearLayout llContainerShare;

  @NonNull
  public final LinearLayout llContainerStartSwitch;

  @NonNull
  public final LinearLayout llContainerTrans;

  @NonNull
  public final LinearLayout llContainerTxt;

  @NonNull
  public final LinearLayout llContainerWord;

  @NonNull
  public final LinearLayout llPrevious;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llZd;

  @NonNull
  public final RelativeLayout rlCon;

  @NonNull
  public final RelativeLayout rlContainerOp;

  @NonNull
  public final RelativeLayout rlGjzx;

  @NonNull
  public final RelativeLayout rlSwitchTxt1;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SeekBar seekbarPlaybar;

  @NonNull
  public final VerticalSeekBar seekbarPlaybarZxh;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFailMsg;

  @NonNull
  public final TextView tvFileDuration;

  @NonNull
  public final TextView tvFileTime;

  @NonNull
  public final TextView tvFileTitle;

  @NonNull
  public final TextView tvGjzx;

  @NonNull
  public final TextView tvGoVip1;

  @NonNull
  public final TextView tvGoVip2;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatus1;

  @NonNull
  public final TextView tvPlaySd;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSeekBarNum;

  @NonNull
  public final TextView tvSwitchSx;

  @NonNull
  public final TextView tvSwitchTxt;

  @NonNull
  public final TextView tvSwitchTxt1;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private, so callers cannot build a binding with arbitrary or null views; bind is its only
   * caller. Parameter order matters because many parameters share a type: swapping two TextView
   * arguments would still compile and would wire the wrong views to the fields.
   */
  private ActivitySwitchTxtDetailV3Binding(@NonNull LinearLayout rootView,
      @NonNull DotView dotView, @NonNull EditText etSearch, @NonNull ImageView imZdDis,
      @NonNull ImageView ivEdit, @NonNull ImageView ivFinsh, @NonNull ImageView ivGjzx,
      @NonNull ImageView ivMore, @NonNull ImageView ivNext, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivPrevious, @NonNull ImageView ivSeekLeft, @NonNull ImageView ivSeekRight,
      @NonNull LinearLayout liBase, @NonNull LinearLayout liTime, @NonNull LinearLayout liTitle,
      @NonNull LinearLayout llAudioToTxt, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llContainerClip, @NonNull LinearLayout llContainerCopy,
      @NonNull LinearLayout llContainerMore, @NonNull LinearLayout llContainerOp,
      @NonNull LinearLayout llContainerPdf, @NonNull LinearLayout llContainerShare,
      @NonNull LinearLayout llContainerStartSwitch, @NonNull LinearLayout llContainerTrans,
      @NonNull LinearLayout llContainerTxt, @NonNull LinearLayout llContainerWord,
      @NonNull LinearLayout llPrevious, @NonNull LinearLayout llSearch, @NonNull LinearLayout llZd,
      @NonNull RelativeLayout rlCon, @NonNull RelativeLayout rlContainerOp,
      @NonNull RelativeLayout rlGjzx, @NonNull RelativeLayout rlSwitchTxt1,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvList,
      @NonNull NestedScrollView scrollView, @NonNull SeekBar seekbarPlaybar,
      @NonNull VerticalSeekBar seekbarPlaybarZxh, @NonNull TextView tvCancel,
      @NonNull TextView tvFailMsg, @NonNull TextView tvFileDuration, @NonNull TextView tvFileTime,
      @NonNull TextView tvFileTitle, @NonNull TextView tvGjzx, @NonNull TextView tvGoVip1,
      @NonNull TextView tvGoVip2, @NonNull TextView tvMark, @NonNull TextView tvNum,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderStatus1, @NonNull TextView tvPlaySd,
      @NonNull TextView tvSave, @NonNull TextView tvSchedule, @NonNull TextView tvSearch,
      @NonNull TextView tvSeekBarNum, @NonNull TextView tvSwitchSx, @NonNull TextView tvSwitchTxt,
      @NonNull TextView tvSwitchTxt1, @NonNull TextView tvTotalTime) {
    // Plain field copies with no checks; the non-null values are guaranteed by bind, not here.
    this.rootView = rootView;
    this.dotView = dotView;
    this.etSearch = etSearch;
    this.imZdDis = imZdDis;
    this.ivEdit = ivEdit;
    this.ivFinsh = ivFinsh;
    this.ivGjzx = ivGjzx;
    this.ivMore = ivMore;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.ivSeekLeft = ivSeekLeft;
    this.ivSeekRight = ivSeekRight;
    this.liBase = liBase;
    this.liTime = liTime;
    this.liTitle = liTitle;
    this.llAudioToTxt = llAudioToTxt;
    this.llBottom = llBottom;
    this.llContainerClip = llContainerClip;
    this.llContainerCopy = llContainerCopy;
    this.llContainerMore = llContainerMore;
    this.llContainerOp = llContainerOp;
    this.llContainerPdf = llContainerPdf;
    this.llContainerShare = llContainerShare;
    this.llContainerStartSwitch = llContainerStartSwitch;
    this.llContainerTrans = llContainerTrans;
    this.llContainerTxt = llContainerTxt;
    this.llContainerWord = llContainerWord;
    this.llPrevious = llPrevious;
    this.llSearch = llSearch;
    this.llZd = llZd;
    this.rlCon = rlCon;
    this.rlContainerOp = rlContainerOp;
    this.rlGjzx = rlGjzx;
    this.rlSwitchTxt1 = rlSwitchTxt1;
    this.rlTitle = rlTitle;
    this.rvList = rvList;
    this.scrollView = scrollView;
    this.seekbarPlaybar = seekbarPlaybar;
    this.seekbarPlaybarZxh = seekbarPlaybarZxh;
    this.tvCancel = tvCancel;
    this.tvFailMsg = tvFailMsg;
    this.tvFileDuration = tvFileDuration;
    this.tvFileTime = tvFileTime;
    this.tvFileTitle = tvFileTitle;
    this.tvGjzx = tvGjzx;
    this.tvGoVip1 = tvGoVip1;
    this.tvGoVip2 = tvGoVip2;
    this.tvMark = tvMark;
    this.tvNum = tvNum;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatus1 = tvOrderStatus1;
    this.tvPlaySd = tvPlaySd;
    this.tvSave = tvSave;
    this.tvSchedule = tvSchedule;
    this.tvSearch = tvSearch;
    this.tvSeekBarNum = tvSeekBarNum;
    this.tvSwitchSx = tvSwitchSx;
    this.tvSwitchTxt = tvSwitchTxt;
    this.tvSwitchTxt1 = tvSwitchTxt1;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * Returns the same object on every call. The return type is narrowed from View to LinearLayout,
   * which the ViewBinding interface allows through a covariant return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. Passing null and false means the root gets no layout
   * parameters from a container and is not attached anywhere, leaving the caller to place it, for
   * example with setContentView.
   */
  @NonNull
  public static ActivitySwitchTxtDetailV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or the addView call throws a
   * NullPointerException. When it is false, parent may be null; if given, it is used only so the
   * inflater can build layout parameters for the root.
   */
  @NonNull
  public static ActivitySwitchTxtDetailV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With attach
    // set, LayoutInflater.inflate returns the parent instead of the layout root, and bind needs
    // the root. Passing parent still lets the inflater create LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.activity_switch_txt_detail_v3, parent, false);
    if (attachToParent) {
      // addView appends the root as the last child of parent, after any children it already has.
      parent.addView(root);
    }
    // Binding happens after the optional addView. A missing view is therefore reported only after
    // the root has already been added to parent, and the exception leaves it attached there.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout holding every id looked up below, not only
   * one produced by inflate. A root of another type fails with ClassCastException at the liBase
   * cast, unless a lookup before that cast has already failed. A missing child fails with the
   * NullPointerException at the end.
   */
  @NonNull
  public static ActivitySwitchTxtDetailV3Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by resource name.
    int id;
    // The labelled block replaces a chain of nested ifs: every failed lookup breaks out with id
    // still holding the id just tried. Only a full pass reaches the return inside, so falling out
    // of the block always means a view was missing.
    missingId: {
      // id is reassigned before each lookup so that, at the break, it names the view that was not
      // found rather than the previous one. Example: if et_search is absent, dot_view is found, id
      // is then set to R.id.et_search, that lookup returns null and the error names et_search.
      id = R.id.dot_view;
      // findChildViewById searches the views below rootView rather than rootView itself, and
      // returns null when no descendant has the id. The generic result is cast to the declared
      // local type, so a view of the wrong class throws ClassCastException here instead of being
      // reported as missing.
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

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_finsh;
      ImageView ivFinsh = ViewBindings.findChildViewById(rootView, id);
      if (ivFinsh == null) {
        break missingId;
      }

      id = R.id.iv_gjzx;
      ImageView ivGjzx = ViewBindings.findChildViewById(rootView, id);
      if (ivGjzx == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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
      ImageView ivSeekLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekLeft == null) {
        break missingId;
      }

      id = R.id.iv_seek_right;
      ImageView ivSeekRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekRight == null) {
        break missingId;
      }

      // The root is taken as liBase directly instead of being searched for, so it needs no
      // missing-view check. This cast is also what restricts bind to a LinearLayout root.
      LinearLayout liBase = (LinearLayout) rootView;

      // Lookups continue in the order the fields are declared. That order only decides which id is
      // reported when several views are missing, since the first failure stops the search.
      id = R.id.li_time;
      LinearLayout liTime = ViewBindings.findChildViewById(rootView, id);
      if (liTime == null) {
        break missingId;
      }

      id = R.id.li_title;
      LinearLayout liTitle = ViewBindings.findChildViewById(rootView, id);
      if (liTitle == null) {
        break missingId;
      }

      id = R.id.ll_audio_to_txt;
      LinearLayout llAudioToTxt = ViewBindings.findChildViewById(rootView, id);
      if (llAudioToTxt == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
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

      id = R.id.ll_container_share;
      LinearLayout llContainerShare = ViewBindings.findChildViewById(rootView, id);
      if (llContainerShare == null) {
        break missingId;
      }

      id = R.id.ll_container_start_switch;
      LinearLayout llContainerStartSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llContainerStartSwitch == null) {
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

      id = R.id.ll_previous;
      LinearLayout llPrevious = ViewBindings.findChildViewById(rootView, id);
      if (llPrevious == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_zd;
      LinearLayout llZd = ViewBindings.findChildViewById(rootView, id);
      if (llZd == null) {
        break missingId;
      }

      id = R.id.rl_con;
      RelativeLayout rlCon = ViewBindings.findChildViewById(rootView, id);
      if (rlCon == null) {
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

      id = R.id.rl_switch_txt1;
      RelativeLayout rlSwitchTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchTxt1 == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seekbar_playbar;
      SeekBar seekbarPlaybar = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPlaybar == null) {
        break missingId;
      }

      id = R.id.seekbar_playbar_zxh;
      // Assigned to the library's VerticalSeekBar type, so the view with this id must be that
      // class or a subclass; a plain SeekBar under this id would throw ClassCastException.
      VerticalSeekBar seekbarPlaybarZxh = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPlaybarZxh == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_fail_msg;
      TextView tvFailMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFailMsg == null) {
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

      id = R.id.tv_file_title;
      TextView tvFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTitle == null) {
        break missingId;
      }

      id = R.id.tv_gjzx;
      TextView tvGjzx = ViewBindings.findChildViewById(rootView, id);
      if (tvGjzx == null) {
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
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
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

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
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

      // The id keeps its mixed case, tv_SeekBar_num, while the field becomes tvSeekBarNum.
      // Renaming the id in the layout changes the R.id constant this line refers to.
      id = R.id.tv_SeekBar_num;
      TextView tvSeekBarNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarNum == null) {
        break missingId;
      }

      id = R.id.tv_switch_sx;
      TextView tvSwitchSx = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchSx == null) {
        break missingId;
      }

      id = R.id.tv_switch_txt;
      TextView tvSwitchTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTxt == null) {
        break missingId;
      }

      id = R.id.tv_switch_txt1;
      TextView tvSwitchTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTxt1 == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null. rootView is cast
      // again for the root field and liBase receives the same object, so both fields point to one
      // LinearLayout.
      return new ActivitySwitchTxtDetailV3Binding((LinearLayout) rootView, dotView, etSearch,
          imZdDis, ivEdit, ivFinsh, ivGjzx, ivMore, ivNext, ivPlayPause, ivPrevious, ivSeekLeft,
          ivSeekRight, liBase, liTime, liTitle, llAudioToTxt, llBottom, llContainerClip,
          llContainerCopy, llContainerMore, llContainerOp, llContainerPdf, llContainerShare,
          llContainerStartSwitch, llContainerTrans, llContainerTxt, llContainerWord, llPrevious,
          llSearch, llZd, rlCon, rlContainerOp, rlGjzx, rlSwitchTxt1, rlTitle, rvList, scrollView,
          seekbarPlaybar, seekbarPlaybarZxh, tvCancel, tvFailMsg, tvFileDuration, tvFileTime,
          tvFileTitle, tvGjzx, tvGoVip1, tvGoVip2, tvMark, tvNum, tvOrderStatus, tvOrderStatus1,
          tvPlaySd, tvSave, tvSchedule, tvSearch, tvSeekBarNum, tvSwitchSx, tvSwitchTxt,
          tvSwitchTxt1, tvTotalTime);
    }
    // Runs only after a break. getResourceName turns the stored int id into its full name in
    // package:type/entry form, for example ending in id/tv_total_time if that was the missing
    // view, so the message names the layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return promise. Callers get an
    // unchecked exception, and no partial binding is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
