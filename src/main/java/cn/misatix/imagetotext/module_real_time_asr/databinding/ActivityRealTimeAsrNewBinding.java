/*
 * Binds the views of the activity_real_time_asr_new layout to typed fields, so callers reach each
 * view without repeated id lookups. Callers either use one of the two inflate methods, which
 * inflate the layout and pass its root to bind, or call bind directly on a root they already hold.
 * bind resolves every required child by id in a fixed order and calls the private constructor only
 * once all of them are found. The first absent id becomes a NullPointerException that carries that
 * id's resource name. The result exposes each view as a public final field, and the root
 * LinearLayout is reachable both through getRoot and through liBase.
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
import android.widget.TextView;

import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once in the constructor, so a binding describes one inflated
 * hierarchy; if the layout is inflated again, a new binding must be built with bind. The binding
 * holds references to the live views, not copies, so those views stay reachable for as long as the
 * binding is held.
 */
public final class ActivityRealTimeAsrNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as the public liBase field,
   * because bind passes one cast root to both constructor parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * etResult is the only EditText field, so it is the only bound view whose text the user can edit
   * in place.
   */
  @NonNull
  public final EditText etResult;

  /**
   * Declared as a plain TextView, unlike etResult, so EditText-only methods are not available on
   * it without a cast.
   */
  @NonNull
  public final TextView etResultFy;

  @NonNull
  public final ImageView imDefault;

  @NonNull
  public final ImageView imGougou;

  @NonNull
  public final ImageView ivBotXx;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivCloseHit;

  @NonNull
  public final ImageView ivCloseHit1;

  @NonNull
  public final ImageView ivEtName;

  @NonNull
  public final ImageView ivFloating;

  /**
   * Declared types follow the layout, not the name prefix: ivFloatingWindow is a LinearLayout, so
   * code that treats it as an ImageView would not compile.
   */
  @NonNull
  public final LinearLayout ivFloatingWindow;

  @NonNull
  public final ImageView ivMoreLang;

  @NonNull
  public final ImageView ivNavigationBarLeft;

  @NonNull
  public final ImageView ivNavigationBarRight;

  @NonNull
  public final ImageView ivPlayPause;

  /**
   * ivPlayPauseAn is one of three LottieAnimationView fields, with laLeft and laLeftErr. These are
   * driven through Lottie's animation API rather than by setting a static image.
   */
  @NonNull
  public final LottieAnimationView ivPlayPauseAn;

  /**
   * ivRtHit, ivSave and ivStop are all LinearLayouts despite their prefix. Click or visibility
   * handling applies to the whole container, not to a single image.
   */
  @NonNull
  public final LinearLayout ivRtHit;

  @NonNull
  public final LinearLayout ivSave;

  @NonNull
  public final ImageView ivScBottom;

  @NonNull
  public final ImageView ivSize;

  @NonNull
  public final ImageView ivSourceSound;

  @NonNull
  public final LinearLayout ivStop;

  @NonNull
  public final ImageView ivTranCheck;

  @NonNull
  public final LottieAnimationView laLeft;

  @NonNull
  public final LottieAnimationView laLeftErr;

  /**
   * liBase is never looked up by id. It is the root itself, cast to LinearLayout, so liBase ==
   * getRoot() always holds for a binding produced by bind.
   */
  @NonNull
  public final LinearLayout liBase;

  @NonNull
  public final LinearLayout liViewFy;

  @NonNull
  public final LinearLayout llBottomTool;

  @NonNull
  public final LinearLayout llBottomTool1;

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
  public final LinearLayout llZd;

  @NonNull
  public final RelativeLayout rlBasePlay;

  /**
   * rlGovip is a LinearLayout, while rlBasePlay, rlMoreLang, rlPlay and rlSoundSize are
   * RelativeLayouts. Check the declared type, not the prefix, before using layout-specific
   * parameters.
   */
  @NonNull
  public final LinearLayout rlGovip;

  @NonNull
  public final RelativeLayout rlMoreLang;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final RelativeLayout rlSoundSize;

  /**
   * rvMark is a FrameLayout.
   */
  @NonNull
  public final FrameLayout rvMark;

  /**
   * scrollView and scrollViewFy use the module's own ScrollBottomScrollView class. The layout must
   * declare that exact class (or a subclass) for these ids, or the typed lookup in bind fails on
   * assignment.
   */
  @NonNull
  public final ScrollBottomScrollView scrollView;

  @NonNull
  public final ScrollBottomScrollView scrollViewFy;

  @NonNull
  public final TextView tvCkick01;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileTime;

  @NonNull
  public final TextView tvFloating;

  @NonNull
  public final TextView tvGoRecord;

  @NonNull
  public final TextView tvGoVip1;

  @NonNull
  public final TextView tvGoVip2;

  @NonNull
  public final TextView tvGougou;

  @NonNull
  public final TextView tvJz;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvMarkNum;

  @NonNull
  public final TextView tvNoVipHit;

  @NonNull
  public final TextView tvNoVipMsg;

  @NonNull
  public final TextView tvNoVipTime;

  @NonNull
  public final TextView tvResultNum;

  @NonNull
  public final TextView tvResultTime;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSoundSize;

  @NonNull
  public final TextView tvSourceSound;

  /**
   * tvTextSize is a LinearLayout, not a TextView, so text can only be set on views inside it.
   */
  @NonNull
  public final LinearLayout tvTextSize;

  @NonNull
  public final TextView tvUiTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind only reaches this call after
   * every lookup returned non-null. Parameters come in the same order as the fields. Many share a
   * type, so swapping two ImageView or TextView arguments in the call from bind would still
   * compile but bind the wrong views. Any added view needs a field, a parameter, an assignment, a
   * lookup and an argument, all kept in matching positions.
   */
  private ActivityRealTimeAsrNewBinding(@NonNull LinearLayout rootView, @NonNull EditText etResult,
      @NonNull TextView etResultFy, @NonNull ImageView imDefault, @NonNull ImageView imGougou,
      @NonNull ImageView ivBotXx, @NonNull ImageView ivCenter, @NonNull ImageView ivCloseHit,
      @NonNull ImageView ivCloseHit1, @NonNull ImageView ivEtName, @NonNull ImageView ivFloating,
      @NonNull LinearLayout ivFloatingWindow, @NonNull ImageView ivMoreLang,
      @NonNull ImageView ivNavigationBarLeft, @NonNull ImageView ivNavigationBarRight,
      @NonNull ImageView ivPlayPause, @NonNull LottieAnimationView ivPlayPauseAn,
      @NonNull LinearLayout ivRtHit, @NonNull LinearLayout ivSave, @NonNull ImageView ivScBottom,
      @NonNull ImageView ivSize, @NonNull ImageView ivSourceSound, @NonNull LinearLayout ivStop,
      @NonNull ImageView ivTranCheck, @NonNull LottieAnimationView laLeft,
      @NonNull LottieAnimationView laLeftErr, @NonNull LinearLayout liBase,
      @NonNull LinearLayout liViewFy, @NonNull LinearLayout llBottomTool,
      @NonNull LinearLayout llBottomTool1, @NonNull LinearLayout llEditName,
      @NonNull LinearLayout llNoVip, @NonNull LinearLayout llResultInfo, @NonNull LinearLayout llVip,
      @NonNull LinearLayout llVip1, @NonNull LinearLayout llZd, @NonNull RelativeLayout rlBasePlay,
      @NonNull LinearLayout rlGovip, @NonNull RelativeLayout rlMoreLang,
      @NonNull RelativeLayout rlPlay, @NonNull RelativeLayout rlSoundSize,
      @NonNull FrameLayout rvMark, @NonNull ScrollBottomScrollView scrollView,
      @NonNull ScrollBottomScrollView scrollViewFy, @NonNull TextView tvCkick01,
      @NonNull TextView tvFileName, @NonNull TextView tvFileTime, @NonNull TextView tvFloating,
      @NonNull TextView tvGoRecord, @NonNull TextView tvGoVip1, @NonNull TextView tvGoVip2,
      @NonNull TextView tvGougou, @NonNull TextView tvJz, @NonNull TextView tvLang,
      @NonNull TextView tvMark, @NonNull TextView tvMarkNum, @NonNull TextView tvNoVipHit,
      @NonNull TextView tvNoVipMsg, @NonNull TextView tvNoVipTime, @NonNull TextView tvResultNum,
      @NonNull TextView tvResultTime, @NonNull TextView tvSize, @NonNull TextView tvSoundSize,
      @NonNull TextView tvSourceSound, @NonNull LinearLayout tvTextSize,
      @NonNull TextView tvUiTitle) {
    // Each argument is stored unchanged, with no null check here, because bind has already
    // rejected null for every lookup it makes.
    this.rootView = rootView;
    this.etResult = etResult;
    this.etResultFy = etResultFy;
    this.imDefault = imDefault;
    this.imGougou = imGougou;
    this.ivBotXx = ivBotXx;
    this.ivCenter = ivCenter;
    this.ivCloseHit = ivCloseHit;
    this.ivCloseHit1 = ivCloseHit1;
    this.ivEtName = ivEtName;
    this.ivFloating = ivFloating;
    this.ivFloatingWindow = ivFloatingWindow;
    this.ivMoreLang = ivMoreLang;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.ivNavigationBarRight = ivNavigationBarRight;
    this.ivPlayPause = ivPlayPause;
    this.ivPlayPauseAn = ivPlayPauseAn;
    this.ivRtHit = ivRtHit;
    this.ivSave = ivSave;
    this.ivScBottom = ivScBottom;
    this.ivSize = ivSize;
    this.ivSourceSound = ivSourceSound;
    this.ivStop = ivStop;
    this.ivTranCheck = ivTranCheck;
    this.laLeft = laLeft;
    this.laLeftErr = laLeftErr;
    // Receives the same object as rootView.
    this.liBase = liBase;
    this.liViewFy = liViewFy;
    this.llBottomTool = llBottomTool;
    this.llBottomTool1 = llBottomTool1;
    this.llEditName = llEditName;
    this.llNoVip = llNoVip;
    this.llResultInfo = llResultInfo;
    this.llVip = llVip;
    this.llVip1 = llVip1;
    this.llZd = llZd;
    this.rlBasePlay = rlBasePlay;
    this.rlGovip = rlGovip;
    this.rlMoreLang = rlMoreLang;
    this.rlPlay = rlPlay;
    this.rlSoundSize = rlSoundSize;
    this.rvMark = rvMark;
    this.scrollView = scrollView;
    this.scrollViewFy = scrollViewFy;
    this.tvCkick01 = tvCkick01;
    this.tvFileName = tvFileName;
    this.tvFileTime = tvFileTime;
    this.tvFloating = tvFloating;
    this.tvGoRecord = tvGoRecord;
    this.tvGoVip1 = tvGoVip1;
    this.tvGoVip2 = tvGoVip2;
    this.tvGougou = tvGougou;
    this.tvJz = tvJz;
    this.tvLang = tvLang;
    this.tvMark = tvMark;
    this.tvMarkNum = tvMarkNum;
    this.tvNoVipHit = tvNoVipHit;
    this.tvNoVipMsg = tvNoVipMsg;
    this.tvNoVipTime = tvNoVipTime;
    this.tvResultNum = tvResultNum;
    this.tvResultTime = tvResultTime;
    this.tvSize = tvSize;
    this.tvSoundSize = tvSoundSize;
    this.tvSourceSound = tvSourceSound;
    this.tvTextSize = tvTextSize;
    this.tvUiTitle = tvUiTitle;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get LinearLayout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root; no lookup happens after construction.
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent, LayoutInflater
   * has no ViewGroup from which to build layout params for the XML root. This suits callers that
   * attach the returned root themselves.
   */
  @NonNull
  public static ActivityRealTimeAsrNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, so both entry points share one inflate-then-bind
    // path.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it
   * directly. When it is false, parent is only used by LayoutInflater to build layout params for
   * the root.
   */
  @NonNull
  public static ActivityRealTimeAsrNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. The root still
    // gets layout params built from parent, but the return value stays the inflated root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_real_time_asr_new, parent, false);
    if (attachToParent) {
      // Attaches the inflated root after inflation, giving the same end result as attachToRoot
      // true while keeping a handle on the root.
      parent.addView(root);
    }
    // Any NullPointerException for a missing view comes from bind. In the attaching case, that
    // happens after the root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout. It is cast directly for liBase and for
   * the constructor, so any other root type throws ClassCastException. Only the lookups failing to
   * find an id produce the NullPointerException.
   */
  @NonNull
  public static ActivityRealTimeAsrNewBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set, for the error below.
    int id;
    // A successful pass returns from inside the labeled block, so the code after the block runs
    // only when a break leaves early. The label and the later String share the name missingId, but
    // Java keeps labels in a separate namespace, so they do not clash.
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that was not
      // found. For example, if et_result is present but et_result_fy is absent, the loop breaks
      // with id equal to R.id.et_result_fy.
      id = R.id.et_result;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself. The
      // result type is inferred from the target variable, so a view that exists with the wrong
      // class throws ClassCastException here instead of returning null.
      EditText etResult = ViewBindings.findChildViewById(rootView, id);
      if (etResult == null) {
        // Only the first absent id in this fixed order is reported. A layout missing several views
        // needs several runs to find them all.
        break missingId;
      }

      id = R.id.et_result_fy;
      TextView etResultFy = ViewBindings.findChildViewById(rootView, id);
      if (etResultFy == null) {
        break missingId;
      }

      id = R.id.im_default;
      ImageView imDefault = ViewBindings.findChildViewById(rootView, id);
      if (imDefault == null) {
        break missingId;
      }

      id = R.id.im_gougou;
      ImageView imGougou = ViewBindings.findChildViewById(rootView, id);
      if (imGougou == null) {
        break missingId;
      }

      id = R.id.iv_bot_xx;
      ImageView ivBotXx = ViewBindings.findChildViewById(rootView, id);
      if (ivBotXx == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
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

      id = R.id.iv_et_name;
      ImageView ivEtName = ViewBindings.findChildViewById(rootView, id);
      if (ivEtName == null) {
        break missingId;
      }

      id = R.id.iv_floating;
      ImageView ivFloating = ViewBindings.findChildViewById(rootView, id);
      if (ivFloating == null) {
        break missingId;
      }

      id = R.id.iv_floating_window;
      LinearLayout ivFloatingWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingWindow == null) {
        break missingId;
      }

      id = R.id.iv_more_lang;
      ImageView ivMoreLang = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreLang == null) {
        break missingId;
      }

      id = R.id.iv_navigation_bar_left;
      ImageView ivNavigationBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationBarLeft == null) {
        break missingId;
      }

      id = R.id.iv_navigation_bar_right;
      ImageView ivNavigationBarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationBarRight == null) {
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

      id = R.id.iv_rt_hit;
      LinearLayout ivRtHit = ViewBindings.findChildViewById(rootView, id);
      if (ivRtHit == null) {
        break missingId;
      }

      id = R.id.iv_save;
      LinearLayout ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_sc_bottom;
      ImageView ivScBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivScBottom == null) {
        break missingId;
      }

      id = R.id.iv_size;
      ImageView ivSize = ViewBindings.findChildViewById(rootView, id);
      if (ivSize == null) {
        break missingId;
      }

      id = R.id.iv_source_sound;
      ImageView ivSourceSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSourceSound == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      LinearLayout ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.iv_tran_check;
      ImageView ivTranCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivTranCheck == null) {
        break missingId;
      }

      id = R.id.la_left;
      LottieAnimationView laLeft = ViewBindings.findChildViewById(rootView, id);
      if (laLeft == null) {
        break missingId;
      }

      id = R.id.la_left_err;
      LottieAnimationView laLeftErr = ViewBindings.findChildViewById(rootView, id);
      if (laLeftErr == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, because the child search never
      // matches rootView itself.
      LinearLayout liBase = (LinearLayout) rootView;

      // Lookups resume after the root cast, in the same pattern of setting id, searching and
      // breaking on null.
      id = R.id.li_view_fy;
      LinearLayout liViewFy = ViewBindings.findChildViewById(rootView, id);
      if (liViewFy == null) {
        break missingId;
      }

      id = R.id.ll_bottom_tool;
      LinearLayout llBottomTool = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTool == null) {
        break missingId;
      }

      id = R.id.ll_bottom_tool_1;
      LinearLayout llBottomTool1 = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTool1 == null) {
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

      id = R.id.ll_zd;
      LinearLayout llZd = ViewBindings.findChildViewById(rootView, id);
      if (llZd == null) {
        break missingId;
      }

      id = R.id.rl_base_play;
      RelativeLayout rlBasePlay = ViewBindings.findChildViewById(rootView, id);
      if (rlBasePlay == null) {
        break missingId;
      }

      id = R.id.rl_govip;
      LinearLayout rlGovip = ViewBindings.findChildViewById(rootView, id);
      if (rlGovip == null) {
        break missingId;
      }

      id = R.id.rl_more_lang;
      RelativeLayout rlMoreLang = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreLang == null) {
        break missingId;
      }

      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.rl_sound_size;
      RelativeLayout rlSoundSize = ViewBindings.findChildViewById(rootView, id);
      if (rlSoundSize == null) {
        break missingId;
      }

      id = R.id.rv_mark;
      FrameLayout rvMark = ViewBindings.findChildViewById(rootView, id);
      if (rvMark == null) {
        break missingId;
      }

      // Needs the view with this id to be a ScrollBottomScrollView in the layout. A plain
      // ScrollView with the same id would fail the typed assignment.
      id = R.id.scroll_view;
      ScrollBottomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scroll_view_fy;
      ScrollBottomScrollView scrollViewFy = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewFy == null) {
        break missingId;
      }

      id = R.id.tv_ckick_01;
      TextView tvCkick01 = ViewBindings.findChildViewById(rootView, id);
      if (tvCkick01 == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_time;
      TextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTime == null) {
        break missingId;
      }

      id = R.id.tv_floating;
      TextView tvFloating = ViewBindings.findChildViewById(rootView, id);
      if (tvFloating == null) {
        break missingId;
      }

      id = R.id.tv_go_record;
      TextView tvGoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvGoRecord == null) {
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

      id = R.id.tv_gougou;
      TextView tvGougou = ViewBindings.findChildViewById(rootView, id);
      if (tvGougou == null) {
        break missingId;
      }

      id = R.id.tv_jz;
      TextView tvJz = ViewBindings.findChildViewById(rootView, id);
      if (tvJz == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_mark_num;
      TextView tvMarkNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkNum == null) {
        break missingId;
      }

      id = R.id.tv_no_vip_hit;
      TextView tvNoVipHit = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVipHit == null) {
        break missingId;
      }

      id = R.id.tv_no_vip_msg;
      TextView tvNoVipMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVipMsg == null) {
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

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_sound_size;
      TextView tvSoundSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundSize == null) {
        break missingId;
      }

      id = R.id.tv_source_sound;
      TextView tvSourceSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceSound == null) {
        break missingId;
      }

      id = R.id.tv_text_size;
      LinearLayout tvTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSize == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all 64 searched ids were found, so every
      // constructor argument is non-null.
      id = R.id.tv_ui_title;
      TextView tvUiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUiTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. liBase and the first argument
      // are the same root object.
      return new ActivityRealTimeAsrNewBinding((LinearLayout) rootView, etResult, etResultFy,
          imDefault, imGougou, ivBotXx, ivCenter, ivCloseHit, ivCloseHit1, ivEtName, ivFloating,
          ivFloatingWindow, ivMoreLang, ivNavigationBarLeft, ivNavigationBarRight, ivPlayPause,
          ivPlayPauseAn, ivRtHit, ivSave, ivScBottom, ivSize, ivSourceSound, ivStop, ivTranCheck,
          laLeft, laLeftErr, liBase, liViewFy, llBottomTool, llBottomTool1, llEditName, llNoVip,
          llResultInfo, llVip, llVip1, llZd, rlBasePlay, rlGovip, rlMoreLang, rlPlay, rlSoundSize,
          rvMark, scrollView, scrollViewFy, tvCkick01, tvFileName, tvFileTime, tvFloating,
          tvGoRecord, tvGoVip1, tvGoVip2, tvGougou, tvJz, tvLang, tvMark, tvMarkNum, tvNoVipHit,
          tvNoVipMsg, tvNoVipTime, tvResultNum, tvResultTime, tvSize, tvSoundSize, tvSourceSound,
          tvTextSize, tvUiTitle);
    }
    // Runs only after a break. getResourceName turns the int id back into its package:type/entry
    // form, so a missing et_result_fy is reported as something like "<package>:id/et_result_fy"
    // rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch for missing views must catch that
    // type. The message is the fixed prefix followed by the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
