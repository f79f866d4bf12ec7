/*
 * Holds typed references to the views of one activity layout so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads or
 * passes an already inflated root to bind. Both paths end in bind, which finds each required child
 * by id, stops at the first one that is absent and throws, and otherwise hands every view to the
 * private constructor. The resulting object does not change afterwards: each field is final and
 * set once. getRoot returns the top-level LinearLayout, which is also exposed as liBase.
 */
package cn.misatix.imagetotext.module_real_time_asr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.DotView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivitySwitchTxtDetailV4Binding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind casts the root it receives to
   * LinearLayout, so a layout whose root is any other type fails with ClassCastException instead
   * of producing a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CollapsingToolbarLayout ctXd;

  @NonNull
  public final DotView dotView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flSlyy;

  @NonNull
  public final ImageView imZdDis;

  /**
   * Declared as LinearLayout, while ivFinsh and the other nearby fields are ImageView. Calls that
   * only exist on ImageView will not compile against it, so treat it as a container when adding
   * listeners or changing its content.
   */
  @NonNull
  public final LinearLayout ivEdit;

  @NonNull
  public final ImageView ivFinsh;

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
  public final ImageView ivMoreLang;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  /**
   * ivSeekLeft and ivSeekRight are both LinearLayout rather than ImageView like the fields around
   * them, so ImageView methods are not available on either.
   */
  @NonNull
  public final LinearLayout ivSeekLeft;

  @NonNull
  public final LinearLayout ivSeekRight;

  @NonNull
  public final ImageView ivSlyy;

  @NonNull
  public final ImageView ivTopAi;

  @NonNull
  public final LottieAnimationView laLoading;

  @NonNull
  public final LinearLayout liAi;

  @NonNull
  public final LinearLayout liAiTis;

  /**
   * Same object as rootView. bind does not look it up; it casts the root to LinearLayout and
   * passes it twice to the constructor, so changes made through liBase and through getRoot()
   * affect one view.
   */
  @NonNull
  public final LinearLayout liBase;

  @NonNull
  public final LinearLayout liRight;

  @NonNull
  public final LinearLayout liSc;

  @NonNull
  public final LinearLayout liTitle;

  @NonNull
  public final LinearLayout llAiLoading;

  @NonNull
  public final LinearLayout llAudioToTxt;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContainerCopy;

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
  public final LinearLayout llJpBottom;

  @NonNull
  public final LinearLayout llPlaySd;

  @NonNull
  public final LinearLayout llPrevious;

  @NonNull
  public final LinearLayout llRv;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llZd;

  @NonNull
  public final RelativeLayout rlAiTis;

  @NonNull
  public final RelativeLayout rlCon;

  @NonNull
  public final RelativeLayout rlContainerOp;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final RelativeLayout rlSwitchTxt1;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * rvAi and rvList are only found here. Nothing in this class sets an adapter or a layout manager
   * on them, so they stay as the layout defined them until the caller configures them.
   */
  @NonNull
  public final RecyclerView rvAi;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SeekBar seekbarPlaybar;

  /**
   * Declared with the library's VerticalSeekBar type rather than the platform SeekBar used for
   * seekbarPlaybar. The view at this id must be that class or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final VerticalSeekBar seekbarPlaybarZxh;

  @NonNull
  public final TextView tvAiTis;

  @NonNull
  public final TextView tvAudioToTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCatTime;

  @NonNull
  public final TextView tvCatTimeMsg;

  /**
   * A LinearLayout, not a TextView, even though it sits among TextView fields, so setText is not
   * available on it.
   */
  @NonNull
  public final LinearLayout tvCut;

  @NonNull
  public final TextView tvDAudioToTitle;

  @NonNull
  public final TextView tvFailMsg;

  @NonNull
  public final TextView tvFileDuration;

  @NonNull
  public final TextView tvFileTime;

  @NonNull
  public final TextView tvFileTitle;

  @NonNull
  public final TextView tvGoVip1;

  @NonNull
  public final TextView tvGoVip2;

  /**
   * tvMark and tvSearch are ImageView fields, so text-setting calls do not apply to either of
   * them.
   */
  @NonNull
  public final ImageView tvMark;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPlaySd;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final ImageView tvSearch;

  @NonNull
  public final TextView tvSeekBarNum;

  @NonNull
  public final TextView tvSwitchSx;

  @NonNull
  public final TextView tvSwitchTxt;

  @NonNull
  public final TextView tvSwitchTxt1;

  @NonNull
  public final TextView tvTextSize;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Held as a plain View, so bind accepts any view class at v_bootm. Only View-level calls such as
   * visibility or layout changes are available through this field.
   */
  @NonNull
  public final View vBootm;

  /**
   * Receives every view that bind has already found and null-checked, in the same order as the
   * field declarations. Many neighbouring parameters share a type, so swapping two of them in
   * bind's call would still compile but would bind the wrong view.
   */
  private ActivitySwitchTxtDetailV4Binding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull CollapsingToolbarLayout ctXd, @NonNull DotView dotView,
      @NonNull EditText etSearch, @NonNull FrameLayout flSlyy, @NonNull ImageView imZdDis,
      @NonNull LinearLayout ivEdit, @NonNull ImageView ivFinsh, @NonNull ImageView ivJpLeft,
      @NonNull ImageView ivJpLeft5, @NonNull ImageView ivJpPause, @NonNull ImageView ivJpRight,
      @NonNull ImageView ivJpRight5, @NonNull ImageView ivLocation, @NonNull ImageView ivMore,
      @NonNull ImageView ivMoreLang, @NonNull ImageView ivNext, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivPrevious, @NonNull LinearLayout ivSeekLeft,
      @NonNull LinearLayout ivSeekRight, @NonNull ImageView ivSlyy, @NonNull ImageView ivTopAi,
      @NonNull LottieAnimationView laLoading, @NonNull LinearLayout liAi,
      @NonNull LinearLayout liAiTis, @NonNull LinearLayout liBase, @NonNull LinearLayout liRight,
      @NonNull LinearLayout liSc, @NonNull LinearLayout liTitle, @NonNull LinearLayout llAiLoading,
      @NonNull LinearLayout llAudioToTxt, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llContainerCopy, @NonNull LinearLayout llContainerOp,
      @NonNull LinearLayout llContainerPdf, @NonNull LinearLayout llContainerShare,
      @NonNull LinearLayout llContainerStartSwitch, @NonNull LinearLayout llContainerTrans,
      @NonNull LinearLayout llContainerTxt, @NonNull LinearLayout llContainerWord,
      @NonNull LinearLayout llJpBottom, @NonNull LinearLayout llPlaySd,
      @NonNull LinearLayout llPrevious, @NonNull LinearLayout llRv, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llZd, @NonNull RelativeLayout rlAiTis, @NonNull RelativeLayout rlCon,
      @NonNull RelativeLayout rlContainerOp, @NonNull RelativeLayout rlPlay,
      @NonNull RelativeLayout rlSwitchTxt1, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvAi, @NonNull RecyclerView rvList,
      @NonNull NestedScrollView scrollView, @NonNull SeekBar seekbarPlaybar,
      @NonNull VerticalSeekBar seekbarPlaybarZxh, @NonNull TextView tvAiTis,
      @NonNull TextView tvAudioToTitle, @NonNull TextView tvCancel, @NonNull TextView tvCatTime,
      @NonNull TextView tvCatTimeMsg, @NonNull LinearLayout tvCut,
      @NonNull TextView tvDAudioToTitle, @NonNull TextView tvFailMsg,
      @NonNull TextView tvFileDuration, @NonNull TextView tvFileTime, @NonNull TextView tvFileTitle,
      @NonNull TextView tvGoVip1, @NonNull TextView tvGoVip2, @NonNull ImageView tvMark,
      @NonNull TextView tvNum, @NonNull TextView tvPlaySd, @NonNull TextView tvSave,
      @NonNull TextView tvSchedule, @NonNull ImageView tvSearch, @NonNull TextView tvSeekBarNum,
      @NonNull TextView tvSwitchSx, @NonNull TextView tvSwitchTxt, @NonNull TextView tvSwitchTxt1,
      @NonNull TextView tvTextSize, @NonNull TextView tvTotalTime, @NonNull View vBootm) {
    // Plain field copies with no checks, because bind did the null checking before this point.
    // rootView and liBase receive the same object.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.ctXd = ctXd;
    this.dotView = dotView;
    this.etSearch = etSearch;
    this.flSlyy = flSlyy;
    this.imZdDis = imZdDis;
    this.ivEdit = ivEdit;
    this.ivFinsh = ivFinsh;
    this.ivJpLeft = ivJpLeft;
    this.ivJpLeft5 = ivJpLeft5;
    this.ivJpPause = ivJpPause;
    this.ivJpRight = ivJpRight;
    this.ivJpRight5 = ivJpRight5;
    this.ivLocation = ivLocation;
    this.ivMore = ivMore;
    this.ivMoreLang = ivMoreLang;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.ivSeekLeft = ivSeekLeft;
    this.ivSeekRight = ivSeekRight;
    this.ivSlyy = ivSlyy;
    this.ivTopAi = ivTopAi;
    this.laLoading = laLoading;
    this.liAi = liAi;
    this.liAiTis = liAiTis;
    this.liBase = liBase;
    this.liRight = liRight;
    this.liSc = liSc;
    this.liTitle = liTitle;
    this.llAiLoading = llAiLoading;
    this.llAudioToTxt = llAudioToTxt;
    this.llBottom = llBottom;
    this.llContainerCopy = llContainerCopy;
    this.llContainerOp = llContainerOp;
    this.llContainerPdf = llContainerPdf;
    this.llContainerShare = llContainerShare;
    this.llContainerStartSwitch = llContainerStartSwitch;
    this.llContainerTrans = llContainerTrans;
    this.llContainerTxt = llContainerTxt;
    this.llContainerWord = llContainerWord;
    this.llJpBottom = llJpBottom;
    this.llPlaySd = llPlaySd;
    this.llPrevious = llPrevious;
    this.llRv = llRv;
    this.llSearch = llSearch;
    this.llZd = llZd;
    this.rlAiTis = rlAiTis;
    this.rlCon = rlCon;
    this.rlContainerOp = rlContainerOp;
    this.rlPlay = rlPlay;
    this.rlSwitchTxt1 = rlSwitchTxt1;
    this.rlTitle = rlTitle;
    this.rvAi = rvAi;
    this.rvList = rvList;
    this.scrollView = scrollView;
    this.seekbarPlaybar = seekbarPlaybar;
    this.seekbarPlaybarZxh = seekbarPlaybarZxh;
    this.tvAiTis = tvAiTis;
    this.tvAudioToTitle = tvAudioToTitle;
    this.tvCancel = tvCancel;
    this.tvCatTime = tvCatTime;
    this.tvCatTimeMsg = tvCatTimeMsg;
    this.tvCut = tvCut;
    this.tvDAudioToTitle = tvDAudioToTitle;
    this.tvFailMsg = tvFailMsg;
    this.tvFileDuration = tvFileDuration;
    this.tvFileTime = tvFileTime;
    this.tvFileTitle = tvFileTitle;
    this.tvGoVip1 = tvGoVip1;
    this.tvGoVip2 = tvGoVip2;
    this.tvMark = tvMark;
    this.tvNum = tvNum;
    this.tvPlaySd = tvPlaySd;
    this.tvSave = tvSave;
    this.tvSchedule = tvSchedule;
    this.tvSearch = tvSearch;
    this.tvSeekBarNum = tvSeekBarNum;
    this.tvSwitchSx = tvSwitchSx;
    this.tvSwitchTxt = tvSwitchTxt;
    this.tvSwitchTxt1 = tvSwitchTxt1;
    this.tvTextSize = tvTextSize;
    this.tvTotalTime = tvTotalTime;
    this.vBootm = vBootm;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root without
   * casting. It is the same instance held in liBase.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent: it passes null and false, so the root gets no layout
   * params from a parent and is not attached anywhere. The caller places the returned getRoot()
   * itself.
   */
  @NonNull
  public static ActivitySwitchTxtDetailV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and builds the binding in one call. When attachToParent is true, parent
   * must be non-null, because the method calls addView on it. When attachToParent is false, parent
   * may be null.
   */
  @NonNull
  public static ActivitySwitchTxtDetailV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout root itself
    // rather than the parent. A non-null parent still lets the inflater create layout params for
    // the root that suit the parent's type.
    View root = inflater.inflate(R.layout.activity_switch_txt_detail_v4, parent, false);
    // Attachment is done here by hand after inflation, so the view passed to bind below is the
    // layout root whether or not it was attached.
    if (attachToParent) {
      // addView with one argument appends the root as the parent's last child, using the layout
      // params the inflater set on it.
      parent.addView(root);
    }
    // bind can still throw after this point. With attachToParent true, the root has already been
    // added to parent by then, so the parent keeps the inflated tree even when no binding is
    // returned.
    return bind(root);
  }

  /**
   * Builds a binding over an existing view tree. rootView must be a LinearLayout and must contain
   * a view of a compatible type for every id looked up below. Otherwise this throws
   * NullPointerException for an absent id or ClassCastException for a wrong type, and returns
   * nothing.
   */
  @NonNull
  public static ActivitySwitchTxtDetailV4Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // A labelled block: each failed lookup leaves it with break, which skips the constructor call,
    // and control falls through to the throw after the block. The only normal exit is the return
    // at the end of the block.
    missingId: {
      // id is assigned before each lookup and is not reset afterwards, so at a break it still
      // holds the id that failed. If an assignment were moved after its lookup, the error would
      // report the previous id instead.
      id = R.id.appBarLayout;
      // The generic result is assigned to a typed local, so the cast happens at this line. A view
      // of the wrong type at this id raises ClassCastException here rather than being reported as
      // missing.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.ct_xd;
      CollapsingToolbarLayout ctXd = ViewBindings.findChildViewById(rootView, id);
      if (ctXd == null) {
        break missingId;
      }

      id = R.id.dot_view;
      DotView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      // Lookups run in declaration order, and only the first absent view is reported. For example,
      // if both et_search and tv_cancel are missing, the block breaks at et_search, the message
      // names it, and tv_cancel is never checked.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_slyy;
      FrameLayout flSlyy = ViewBindings.findChildViewById(rootView, id);
      if (flSlyy == null) {
        break missingId;
      }

      id = R.id.im_zd_dis;
      ImageView imZdDis = ViewBindings.findChildViewById(rootView, id);
      if (imZdDis == null) {
        break missingId;
      }

      // iv_edit is read into a LinearLayout to match its field, so the layout must declare a
      // LinearLayout or a subclass at that id.
      id = R.id.iv_edit;
      LinearLayout ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_finsh;
      ImageView ivFinsh = ViewBindings.findChildViewById(rootView, id);
      if (ivFinsh == null) {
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

      id = R.id.iv_more_lang;
      ImageView ivMoreLang = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreLang == null) {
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

      // iv_seek_left and iv_seek_right are both read as LinearLayout, like iv_edit above.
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

      id = R.id.iv_slyy;
      ImageView ivSlyy = ViewBindings.findChildViewById(rootView, id);
      if (ivSlyy == null) {
        break missingId;
      }

      id = R.id.iv_top_ai;
      ImageView ivTopAi = ViewBindings.findChildViewById(rootView, id);
      if (ivTopAi == null) {
        break missingId;
      }

      // la_loading must be a LottieAnimationView or a subclass for the typed assignment to
      // succeed.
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

      // This is the root itself, not a child, so there is no lookup or null check for it. The cast
      // throws ClassCastException when the root is not a LinearLayout, but only after the lookups
      // above. In such a tree, a missing appBarLayout is reported as a missing view first.
      LinearLayout liBase = (LinearLayout) rootView;

      // Child lookups resume after the root cast, with the same order for every remaining view:
      // set id, look it up, then check it.
      id = R.id.li_right;
      LinearLayout liRight = ViewBindings.findChildViewById(rootView, id);
      if (liRight == null) {
        break missingId;
      }

      id = R.id.li_sc;
      LinearLayout liSc = ViewBindings.findChildViewById(rootView, id);
      if (liSc == null) {
        break missingId;
      }

      id = R.id.li_title;
      LinearLayout liTitle = ViewBindings.findChildViewById(rootView, id);
      if (liTitle == null) {
        break missingId;
      }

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

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_container_copy;
      LinearLayout llContainerCopy = ViewBindings.findChildViewById(rootView, id);
      if (llContainerCopy == null) {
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

      id = R.id.ll_previous;
      LinearLayout llPrevious = ViewBindings.findChildViewById(rootView, id);
      if (llPrevious == null) {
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

      id = R.id.ll_zd;
      LinearLayout llZd = ViewBindings.findChildViewById(rootView, id);
      if (llZd == null) {
        break missingId;
      }

      id = R.id.rl_ai_tis;
      RelativeLayout rlAiTis = ViewBindings.findChildViewById(rootView, id);
      if (rlAiTis == null) {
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

      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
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

      id = R.id.rv_ai;
      RecyclerView rvAi = ViewBindings.findChildViewById(rootView, id);
      if (rvAi == null) {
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

      // Read as VerticalSeekBar, a type distinct from the SeekBar read at seekbar_playbar just
      // above.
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

      id = R.id.tv_cat_time;
      TextView tvCatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCatTime == null) {
        break missingId;
      }

      id = R.id.tv_cat_time_msg;
      TextView tvCatTimeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCatTimeMsg == null) {
        break missingId;
      }

      // tv_cut is read into a LinearLayout, although the ids around it are read as TextView.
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

      // tv_mark, like tv_search further down, is read into an ImageView.
      id = R.id.tv_mark;
      ImageView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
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
      ImageView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // This id mixes upper and lower case, and the reference must match the layout's id exactly
      // because identifiers are case-sensitive.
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

      id = R.id.tv_text_size;
      TextView tvTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSize == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // v_bootm is the last check, so reaching the return means every lookup above produced a
      // non-null view of a compatible type.
      id = R.id.v_bootm;
      // Typed as plain View, so any view class at this id is accepted and only its absence can
      // fail here.
      View vBootm = ViewBindings.findChildViewById(rootView, id);
      if (vBootm == null) {
        break missingId;
      }

      // The argument order must mirror the constructor's parameter list. rootView is cast again
      // here and passed alongside liBase, which holds the same object.
      return new ActivitySwitchTxtDetailV4Binding((LinearLayout) rootView, appBarLayout,
          coordinator, ctXd, dotView, etSearch, flSlyy, imZdDis, ivEdit, ivFinsh, ivJpLeft,
          ivJpLeft5, ivJpPause, ivJpRight, ivJpRight5, ivLocation, ivMore, ivMoreLang, ivNext,
          ivPlayPause, ivPrevious, ivSeekLeft, ivSeekRight, ivSlyy, ivTopAi, laLoading, liAi,
          liAiTis, liBase, liRight, liSc, liTitle, llAiLoading, llAudioToTxt, llBottom,
          llContainerCopy, llContainerOp, llContainerPdf, llContainerShare, llContainerStartSwitch,
          llContainerTrans, llContainerTxt, llContainerWord, llJpBottom, llPlaySd, llPrevious, llRv,
          llSearch, llZd, rlAiTis, rlCon, rlContainerOp, rlPlay, rlSwitchTxt1, rlTitle, rvAi,
          rvList, scrollView, seekbarPlaybar, seekbarPlaybarZxh, tvAiTis, tvAudioToTitle, tvCancel,
          tvCatTime, tvCatTimeMsg, tvCut, tvDAudioToTitle, tvFailMsg, tvFileDuration, tvFileTime,
          tvFileTitle, tvGoVip1, tvGoVip2, tvMark, tvNum, tvPlaySd, tvSave, tvSchedule, tvSearch,
          tvSeekBarNum, tvSwitchSx, tvSwitchTxt, tvSwitchTxt1, tvTextSize, tvTotalTime, vBootm);
    }
    // Reached only through a break, with id holding the first absent view. getResourceName turns
    // it into the package:type/entry form, ending in id/ plus the entry name, so the message shows
    // the id's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException whatever the missing view's type, so callers that want to
    // recover must catch that type. Nothing is returned and no binding is partly built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
