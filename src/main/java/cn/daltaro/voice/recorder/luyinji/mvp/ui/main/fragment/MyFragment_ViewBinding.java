/*
 * Connects a MyFragment instance to the views of an inflated layout and later releases those
 * connections. The constructor looks up each view by resource id under a root view and stores it
 * in the matching fragment field. For clickable views, it also attaches a debouncing listener that
 * forwards every tap to the fragment's single onViewClicked method, and it keeps that view in one
 * of its own fields. unbind must be called once, after construction: it nulls the fragment's view
 * fields and detaches every listener, and a second call throws.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daltaro.voice.recorder.luyinji.R;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Keeps strong references to the fragment and to every view that received a click listener. This
 * lets unbind detach listeners even from views the fragment holds no field for.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Assigned in the constructor and set back to null in unbind; a null value is how unbind detects
   * that bindings were already cleared.
   */
  public MyFragment target;

  /**
   * Each viewXxx field keeps the view that got a listener. For share, feedback, service, help and
   * privacy, the fragment has no field of its own, so these fields are the only references used to
   * detach their listeners.
   */
  public View viewLlItemShare;

  public View viewLlContainerUnlogin;

  public View viewLlItemSwitchOrder;

  public View viewLlItemRefound;

  public View viewLlItemAppeal;

  public View viewLlItemZan;

  public View viewTvIdentity;

  public View viewLlContainerGoldVip;

  public View viewLlContainerDiamondVip;

  public View viewLlItemUpdata;

  public View viewIvNavSet;

  public View viewLlItemFeedback;

  public View viewLlContainerSurplusTime;

  public View viewBtnGoVip;

  public View viewLlItemHelp;

  public View viewLlItemService;

  public View viewLlItemPrivacy;

  /**
   * Must run on the UI thread with source as the root of the fragment's inflated layout. Each
   * required lookup fails with an exception if the id is absent or the view has the wrong type.
   * Binding stops at the first failure, so later fields stay unset.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a fragment field and a listener, so
    // the found view can be cast, stored and wired without a second lookup.
    View view;
    // The description string is only used to build the error message if the lookup fails; it names
    // both the field and the click method so the message points at the binding that broke.
    view = Utils.findRequiredView(source, R.id.iv_nav_set, "field 'ivNavSet' and method 'onViewClicked'");
    // castView checks the found view against ImageView before assigning it; a layout that uses
    // another widget type for this id fails here rather than at first use.
    target.ivNavSet = Utils.castView(view, R.id.iv_nav_set, "field 'ivNavSet'", ImageView.class);
    viewIvNavSet = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method with the tapped view, so the
        // fragment must branch on v.getId() to tell the controls apart.
        target.onViewClicked(v);
      }
    });
    // Lookups without a listener go straight into the fragment field and are not kept here, since
    // there is nothing to detach for them later.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
    target.tvNilkname = Utils.findRequiredViewAsType(source, R.id.tv_nilkname, "field 'tvNilkname'", TextView.class);
    target.ivVipMarkGold = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_gold, "field 'ivVipMarkGold'", ImageView.class);
    target.ivVipMarkDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_diamond, "field 'ivVipMarkDiamond'", ImageView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.progressRom = Utils.findRequiredViewAsType(source, R.id.progress_rom, "field 'progressRom'", ProgressBar.class);
    target.tvRom = Utils.findRequiredViewAsType(source, R.id.tv_rom, "field 'tvRom'", TextView.class);
    // The logged-out container is clickable, so tapping it routes through onViewClicked like the
    // menu items below.
    view = Utils.findRequiredView(source, R.id.ll_container_unlogin, "field 'llContainerUnlogin' and method 'onViewClicked'");
    target.llContainerUnlogin = Utils.castView(view, R.id.ll_container_unlogin, "field 'llContainerUnlogin'", LinearLayout.class);
    viewLlContainerUnlogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The logged-in container is bound without a listener, so taps on it reach onViewClicked only
    // through clickable children such as tvIdentity.
    target.llContainerLogin = Utils.findRequiredViewAsType(source, R.id.ll_container_login, "field 'llContainerLogin'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivUpdateRed = Utils.findRequiredViewAsType(source, R.id.iv_update_red, "field 'ivUpdateRed'", ImageView.class);
    target.tvVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'tvVersionNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_switch_order, "field 'llItemSwitchOrder' and method 'onViewClicked'");
    target.llItemSwitchOrder = Utils.castView(view, R.id.ll_item_switch_order, "field 'llItemSwitchOrder'", LinearLayout.class);
    viewLlItemSwitchOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivMark'", ImageView.class);
    // tvIdentity is a TextView yet still receives a click listener, so it behaves as a button even
    // though its field type is TextView.
    view = Utils.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity' and method 'onViewClicked'");
    target.tvIdentity = Utils.castView(view, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    viewTvIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGoldVipDate = Utils.findRequiredViewAsType(source, R.id.tv_gold_vip_date, "field 'tvGoldVipDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_container_gold_vip, "field 'llContainerGoldVip' and method 'onViewClicked'");
    target.llContainerGoldVip = Utils.castView(view, R.id.ll_container_gold_vip, "field 'llContainerGoldVip'", LinearLayout.class);
    viewLlContainerGoldVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDiamondVipDate = Utils.findRequiredViewAsType(source, R.id.tv_diamond_vip_date, "field 'tvDiamondVipDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_container_diamond_vip, "field 'llContainerDiamondVip' and method 'onViewClicked'");
    target.llContainerDiamondVip = Utils.castView(view, R.id.ll_container_diamond_vip, "field 'llContainerDiamondVip'", LinearLayout.class);
    viewLlContainerDiamondVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining-time container is clickable as a whole, while its inner TextView
    // tvSurplusSwitchTime is bound further down without a listener.
    view = Utils.findRequiredView(source, R.id.ll_container_surplus_time, "field 'llContainerSurplusTime' and method 'onViewClicked'");
    target.llContainerSurplusTime = Utils.castView(view, R.id.ll_container_surplus_time, "field 'llContainerSurplusTime'", LinearLayout.class);
    viewLlContainerSurplusTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_vip, "field 'btnGoVip' and method 'onViewClicked'");
    target.btnGoVip = Utils.castView(view, R.id.btn_go_vip, "field 'btnGoVip'", Button.class);
    viewBtnGoVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVipId = Utils.findRequiredViewAsType(source, R.id.tv_vip_id, "field 'tvVipId'", TextView.class);
    target.llContainerCombo = Utils.findRequiredViewAsType(source, R.id.ll_container_combo, "field 'llContainerCombo'", LinearLayout.class);
    target.tvSurplusSwitchTime = Utils.findRequiredViewAsType(source, R.id.tv_surplus_switch_time, "field 'tvSurplusSwitchTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_updata, "field 'llItemUpdata' and method 'onViewClicked'");
    target.llItemUpdata = Utils.castView(view, R.id.ll_item_updata, "field 'llItemUpdata'", LinearLayout.class);
    viewLlItemUpdata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_zan, "field 'llItemZan' and method 'onViewClicked'");
    target.llItemZan = Utils.castView(view, R.id.ll_item_zan, "field 'llItemZan'", LinearLayout.class);
    viewLlItemZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    target.ivFeedbackNewmsg = Utils.findRequiredViewAsType(source, R.id.iv_feedback_newmsg, "field 'ivFeedbackNewmsg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_appeal, "field 'llItemAppeal' and method 'onViewClicked'");
    target.llItemAppeal = Utils.castView(view, R.id.ll_item_appeal, "field 'llItemAppeal'", LinearLayout.class);
    viewLlItemAppeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_refound, "field 'llItemRefound' and method 'onViewClicked'");
    target.llItemRefound = Utils.castView(view, R.id.ll_item_refound, "field 'llItemRefound'", LinearLayout.class);
    viewLlItemRefound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two divider views are bound as plain View with no type cast, so any widget type with
    // this id satisfies the lookup.
    target.lineRefound = Utils.findRequiredView(source, R.id.line_refound, "field 'lineRefound'");
    target.lineAppeal = Utils.findRequiredView(source, R.id.line_appeal, "field 'lineAppeal'");
    target.tvItemAppeal = Utils.findRequiredViewAsType(source, R.id.tv_item_appeal, "field 'tvItemAppeal'", TextView.class);
    target.tvItemRefound = Utils.findRequiredViewAsType(source, R.id.tv_item_refound, "field 'tvItemRefound'", TextView.class);
    // Method-only binding: the fragment gets no field for this view, and viewLlItemShare is the
    // sole reference through which unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_item_share, "method 'onViewClicked'");
    viewLlItemShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Feedback, service, help and privacy follow the same method-only pattern as share; each
    // relies on its viewXxx field here for cleanup.
    view = Utils.findRequiredView(source, R.id.ll_item_feedback, "method 'onViewClicked'");
    viewLlItemFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_service, "method 'onViewClicked'");
    viewLlItemService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_help, "method 'onViewClicked'");
    viewLlItemHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_privacy, "method 'onViewClicked'");
    viewLlItemPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Call once when the fragment's view is being torn down. After this runs, the fragment's bound
   * fields are null, and any fragment code that reads them must expect that.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Guards against a second unbind: without it, the listener-removal calls below would
    // dereference fields that were already nulled and fail with a less clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so the object already reads as unbound while the remaining
    // cleanup runs.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view tree, so those views
    // can be collected while the fragment instance itself lives on.
    target.ivNavSet = null;
    target.ivHeader = null;
    target.tvNilkname = null;
    target.ivVipMarkGold = null;
    target.ivVipMarkDiamond = null;
    target.tvUserId = null;
    target.progressRom = null;
    target.tvRom = null;
    target.llContainerUnlogin = null;
    target.llContainerLogin = null;
    target.smartRefreshLayout = null;
    target.ivUpdateRed = null;
    target.tvVersionNumber = null;
    target.llItemSwitchOrder = null;
    target.ivMark = null;
    target.tvIdentity = null;
    target.tvGoldVipDate = null;
    target.llContainerGoldVip = null;
    target.tvDiamondVipDate = null;
    target.llContainerDiamondVip = null;
    target.llContainerSurplusTime = null;
    target.btnGoVip = null;
    target.tvVipId = null;
    target.llContainerCombo = null;
    target.tvSurplusSwitchTime = null;
    target.llItemUpdata = null;
    target.llItemZan = null;
    target.ivNotice = null;
    target.ivFeedbackNewmsg = null;
    target.llItemAppeal = null;
    target.llItemRefound = null;
    target.lineRefound = null;
    target.lineAppeal = null;
    target.tvItemAppeal = null;
    target.tvItemRefound = null;

    // Each anonymous listener captures target, so clearing listeners stops the views from holding
    // the fragment. The order matches the order in which the listeners were attached, and every
    // view that got a listener is handled here.
    viewIvNavSet.setOnClickListener(null);
    viewIvNavSet = null;
    viewLlContainerUnlogin.setOnClickListener(null);
    viewLlContainerUnlogin = null;
    viewLlItemSwitchOrder.setOnClickListener(null);
    viewLlItemSwitchOrder = null;
    viewTvIdentity.setOnClickListener(null);
    viewTvIdentity = null;
    viewLlContainerGoldVip.setOnClickListener(null);
    viewLlContainerGoldVip = null;
    viewLlContainerDiamondVip.setOnClickListener(null);
    viewLlContainerDiamondVip = null;
    viewLlContainerSurplusTime.setOnClickListener(null);
    viewLlContainerSurplusTime = null;
    viewBtnGoVip.setOnClickListener(null);
    viewBtnGoVip = null;
    viewLlItemUpdata.setOnClickListener(null);
    viewLlItemUpdata = null;
    viewLlItemZan.setOnClickListener(null);
    viewLlItemZan = null;
    viewLlItemAppeal.setOnClickListener(null);
    viewLlItemAppeal = null;
    viewLlItemRefound.setOnClickListener(null);
    viewLlItemRefound = null;
    viewLlItemShare.setOnClickListener(null);
    viewLlItemShare = null;
    viewLlItemFeedback.setOnClickListener(null);
    viewLlItemFeedback = null;
    viewLlItemService.setOnClickListener(null);
    viewLlItemService = null;
    viewLlItemHelp.setOnClickListener(null);
    viewLlItemHelp = null;
    viewLlItemPrivacy.setOnClickListener(null);
    viewLlItemPrivacy = null;
  }
}
