/*
 * Gives typed access to every view in the activity_switch_txt_detail_v2 layout, so an activity can
 * use them without looking them up by id. Both inflate overloads build the view tree from that
 * layout and pass its root to bind. bind looks up each required child by resource id in a fixed
 * order and builds the binding only when every one is found. If any view is missing, it stops at
 * the first gap and throws with that resource's name. Each reference is final and is set once in
 * the private constructor, so inflate and bind are the only ways to get an instance.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.VerticalSeekBar;
import cn.misatix.imagetotext.module_real_time_asr.R;
import cn.misatix.imagetotext.module_real_time_asr.util.ScrollBottomScrollView;

/**
 * Holds one final reference per bound view plus the root. An instance never looks anything up
 * again after bind returns, so the views it returns are exactly those found at bind time.
 */
public final class ActivitySwitchTxtDetailV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; in bind it is the same object as liBase, since both come from casting the
   * view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText, like tvContent further down, despite the tv prefix on that field; treat both as
   * editable text when setting or reading their content.
   */
  @NonNull
  public final EditText edDetail;

  @NonNull
  public final ImageView imZdDis;

  @NonNull
  public final ImageView ivGjzx;

  @NonNull
  public final ImageView ivNavigationBarLeft;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivSeekLeft;

  @NonNull
  public final ImageView ivSeekRight;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so liBase and getRoot()
   * always return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout liBase;

  @NonNull
  public final LinearLayout llAudioToTxt;

  @NonNull
  public final LinearLayout llContainerCopy;

  @NonNull
  public final LinearLayout llContainerMore;

  @NonNull
  public final LinearLayout llContainerOp;

  @NonNull
  public final LinearLayout llContainerPlayer;

  @NonNull
  public final LinearLayout llContainerShare;

  @NonNull
  public final LinearLayout llContainerStartSwitch;

  @NonNull
  public final LinearLayout llContainerSwitching;

  @NonNull
  public final LinearLayout llContainerTrans;

  @NonNull
  public final LinearLayout llContainerTxt;

  @NonNull
  public final LinearLayout llContainerWord;

  @NonNull
  public final LinearLayout llPlaySd;

  @NonNull
  public final LinearLayout llZd;

  @NonNull
  public final RelativeLayout rlContainerOp;

  @NonNull
  public final RelativeLayout rlGjzx;

  @NonNull
  public final ScrollBottomScrollView scrollViewShow;

  @NonNull
  public final SeekBar seekbarPlaybar;

  /**
   * A VerticalSeekBar from the shared base library rather than the platform SeekBar used by
   * seekbarPlaybar, so it must be driven through that class's own methods.
   */
  @NonNull
  public final VerticalSeekBar seekbarPlaybarZxh;

  @NonNull
  public final EditText tvContent;

  @NonNull
  public final TextView tvFailMsg;

  @NonNull
  public final TextView tvFailMsg1;

  @NonNull
  public final TextView tvGjzx;

  @NonNull
  public final TextView tvGoVip1;

  @NonNull
  public final TextView tvGoVip2;

  @NonNull
  public final TextView tvNavigationBarCenter;

  @NonNull
  public final TextView tvNavigationBarRight;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatus1;

  @NonNull
  public final TextView tvPlaySd;

  @NonNull
  public final TextView tvRefreshOrder;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvSwitchTxt;

  @NonNull
  public final TextView tvTextSize;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private so that instances exist only after bind has checked every view; parameters arrive in
   * the same order as the fields, and reordering one side without the other would silently swap
   * views of the same type.
   */
  private ActivitySwitchTxtDetailV2Binding(@NonNull LinearLayout rootView,
      @NonNull EditText edDetail, @NonNull ImageView imZdDis, @NonNull ImageView ivGjzx,
      @NonNull ImageView ivNavigationBarLeft, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivSeekLeft, @NonNull ImageView ivSeekRight, @NonNull LinearLayout liBase,
      @NonNull LinearLayout llAudioToTxt, @NonNull LinearLayout llContainerCopy,
      @NonNull LinearLayout llContainerMore, @NonNull LinearLayout llContainerOp,
      @NonNull LinearLayout llContainerPlayer, @NonNull LinearLayout llContainerShare,
      @NonNull LinearLayout llContainerStartSwitch, @NonNull LinearLayout llContainerSwitching,
      @NonNull LinearLayout llContainerTrans, @NonNull LinearLayout llContainerTxt,
      @NonNull LinearLayout llContainerWord, @NonNull LinearLayout llPlaySd,
      @NonNull LinearLayout llZd, @NonNull RelativeLayout rlContainerOp,
      @NonNull RelativeLayout rlGjzx, @NonNull ScrollBottomScrollView scrollViewShow,
      @NonNull SeekBar seekbarPlaybar, @NonNull VerticalSeekBar seekbarPlaybarZxh,
      @NonNull EditText tvContent, @NonNull TextView tvFailMsg, @NonNull TextView tvFailMsg1,
      @NonNull TextView tvGjzx, @NonNull TextView tvGoVip1, @NonNull TextView tvGoVip2,
      @NonNull TextView tvNavigationBarCenter, @NonNull TextView tvNavigationBarRight,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderStatus1,
      @NonNull TextView tvPlaySd, @NonNull TextView tvRefreshOrder, @NonNull TextView tvSchedule,
      @NonNull TextView tvSwitchTxt, @NonNull TextView tvTextSize, @NonNull TextView tvTime,
      @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.edDetail = edDetail;
    this.imZdDis = imZdDis;
    this.ivGjzx = ivGjzx;
    this.ivNavigationBarLeft = ivNavigationBarLeft;
    this.ivPlayPause = ivPlayPause;
    this.ivSeekLeft = ivSeekLeft;
    this.ivSeekRight = ivSeekRight;
    this.liBase = liBase;
    this.llAudioToTxt = llAudioToTxt;
    this.llContainerCopy = llContainerCopy;
    this.llContainerMore = llContainerMore;
    this.llContainerOp = llContainerOp;
    this.llContainerPlayer = llContainerPlayer;
    this.llContainerShare = llContainerShare;
    this.llContainerStartSwitch = llContainerStartSwitch;
    this.llContainerSwitching = llContainerSwitching;
    this.llContainerTrans = llContainerTrans;
    this.llContainerTxt = llContainerTxt;
    this.llContainerWord = llContainerWord;
    this.llPlaySd = llPlaySd;
    this.llZd = llZd;
    this.rlContainerOp = rlContainerOp;
    this.rlGjzx = rlGjzx;
    this.scrollViewShow = scrollViewShow;
    this.seekbarPlaybar = seekbarPlaybar;
    this.seekbarPlaybarZxh = seekbarPlaybarZxh;
    this.tvContent = tvContent;
    this.tvFailMsg = tvFailMsg;
    this.tvFailMsg1 = tvFailMsg1;
    this.tvGjzx = tvGjzx;
    this.tvGoVip1 = tvGoVip1;
    this.tvGoVip2 = tvGoVip2;
    this.tvNavigationBarCenter = tvNavigationBarCenter;
    this.tvNavigationBarRight = tvNavigationBarRight;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatus1 = tvOrderStatus1;
    this.tvPlaySd = tvPlaySd;
    this.tvRefreshOrder = tvRefreshOrder;
    this.tvSchedule = tvSchedule;
    this.tvSwitchTxt = tvSwitchTxt;
    this.tvTextSize = tvTextSize;
    this.tvTime = tvTime;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * Satisfies ViewBinding; an activity passes this to setContentView after inflating.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * suited to setContentView, where the window supplies them.
   */
  @NonNull
  public static ActivitySwitchTxtDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Works with any parent: when attachToParent is true, parent must be non-null because it
   * receives addView directly.
   */
  @NonNull
  public static ActivitySwitchTxtDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params matching the
    // parent's type without adding the view yet, so adding stays under this method's control.
    View root = inflater.inflate(R.layout.activity_switch_txt_detail_v2, parent, false);
    // Attaching here instead of through the inflater keeps the returned root equal to the layout's
    // own root; had the inflater attached it, inflate would return the parent instead and bind
    // would look in the wrong tree.
    if (attachToParent) {
      parent.addView(root);
    }
    // Even after attaching, bind receives the layout root, not the parent, so lookups stay inside
    // this layout.
    return bind(root);
  }

  /**
   * Usable on its own when the view tree was created elsewhere, for example by a fragment or an
   * include, as long as rootView is a LinearLayout that holds every required id. Each lookup goes
   * through ViewBindings.findChildViewById, which searches below rootView rather than rootView
   * itself.
   */
  @NonNull
  public static ActivitySwitchTxtDetailV2Binding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so after a break it names the view that was
    // not found.
    int id;
    // The labeled block turns any failed lookup into a jump past the return, reaching the shared
    // error path without nesting 43 checks.
    missingId: {
      // Lookups run in this fixed order and stop at the first null; a layout missing several views
      // reports only the earliest one in this sequence.
      id = R.id.ed_detail;
      EditText edDetail = ViewBindings.findChildViewById(rootView, id);
      if (edDetail == null) {
        break missingId;
      }

      id = R.id.im_zd_dis;
      ImageView imZdDis = ViewBindings.findChildViewById(rootView, id);
      if (imZdDis == null) {
        break missingId;
      }

      id = R.id.iv_gjzx;
      ImageView ivGjzx = ViewBindings.findChildViewById(rootView, id);
      if (ivGjzx == null) {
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

      // Cast rather than looked up because this field is the root itself; if the root is not a
      // LinearLayout this throws ClassCastException instead of the missing-view error.
      LinearLayout liBase = (LinearLayout) rootView;

      // From here on, a view that exists only under a different id in a layout variant would still
      // be reported as missing, since each lookup matches one id exactly.
      id = R.id.ll_audio_to_txt;
      LinearLayout llAudioToTxt = ViewBindings.findChildViewById(rootView, id);
      if (llAudioToTxt == null) {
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

      id = R.id.ll_container_start_switch;
      LinearLayout llContainerStartSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llContainerStartSwitch == null) {
        break missingId;
      }

      id = R.id.ll_container_switching;
      LinearLayout llContainerSwitching = ViewBindings.findChildViewById(rootView, id);
      if (llContainerSwitching == null) {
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

      id = R.id.ll_play_sd;
      LinearLayout llPlaySd = ViewBindings.findChildViewById(rootView, id);
      if (llPlaySd == null) {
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

      // The id spelling here mixes camel case (scrollView_show), so renaming it in the layout
      // requires matching this constant exactly.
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

      // The lookup is generic, so a view with this id that is not a VerticalSeekBar fails at the
      // assignment with a ClassCastException, not with the missing-view error.
      id = R.id.seekbar_playbar_zxh;
      VerticalSeekBar seekbarPlaybarZxh = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPlaybarZxh == null) {
        break missingId;
      }

      // Looked up as an EditText even though its id begins with tv_; changing it to a plain
      // TextView in the layout would fail the cast here.
      id = R.id.tv_content;
      EditText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_fail_msg;
      TextView tvFailMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFailMsg == null) {
        break missingId;
      }

      id = R.id.tv_fail_msg1;
      TextView tvFailMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFailMsg1 == null) {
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

      id = R.id.tv_refresh_order;
      TextView tvRefreshOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshOrder == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_switch_txt;
      TextView tvSwitchTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTxt == null) {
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

      // Last required view: reaching the code after this check means all 43 looked-up views were
      // found.
      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Reached only when no check broke out of the block, so every argument is non-null, matching
      // the @NonNull fields.
      return new ActivitySwitchTxtDetailV2Binding((LinearLayout) rootView, edDetail, imZdDis,
          ivGjzx, ivNavigationBarLeft, ivPlayPause, ivSeekLeft, ivSeekRight, liBase, llAudioToTxt,
          llContainerCopy, llContainerMore, llContainerOp, llContainerPlayer, llContainerShare,
          llContainerStartSwitch, llContainerSwitching, llContainerTrans, llContainerTxt,
          llContainerWord, llPlaySd, llZd, rlContainerOp, rlGjzx, scrollViewShow, seekbarPlaybar,
          seekbarPlaybarZxh, tvContent, tvFailMsg, tvFailMsg1, tvGjzx, tvGoVip1, tvGoVip2,
          tvNavigationBarCenter, tvNavigationBarRight, tvOrderStatus, tvOrderStatus1, tvPlaySd,
          tvRefreshOrder, tvSchedule, tvSwitchTxt, tvTextSize, tvTime, tvTotalTime);
    }
    // Turns the numeric id into its resource name for the message. For example, if only tv_time is
    // absent, every check through tv_schedule passes, id is left as R.id.tv_time, and the message
    // names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers inflating a mismatched layout see the failure at
    // bind time rather than later at first use of the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
