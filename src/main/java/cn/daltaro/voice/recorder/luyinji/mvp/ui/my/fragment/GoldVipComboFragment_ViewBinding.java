/*
 * Looks up each view field of a GoldVipComboFragment by id through findRequiredViewAsType, which
 * fails if the view is missing or of the wrong type. It also wires eight ids to the fragment's
 * onViewClicked through debouncing listeners. unbind reverses this: it removes those listeners,
 * drops the source view and nulls every bound field, and a second call throws.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daltaro.voice.recorder.luyinji.R;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Binds the views of a GoldVipComboFragment (the same layout as the diamond tab) to its fields and
 * routes the clicks of its @OnClick ids to onViewClicked.
 */
public class GoldVipComboFragment_ViewBinding implements Unbinder {
  /**
   * One array drives both adding and removing the click listeners, so an id added here is handled
   * in both places.
   */
  private static final int[] CLICK_IDS = {R.id.iv_header, R.id.tv_date, R.id.tv_nilkname, R.id.iv_notice,
      R.id.ll_container_pay, R.id.tv_agreement, R.id.tv_privacy_policy, R.id.tv_vip_agreement};

  /**
   * Set from construction until unbind, which uses null to detect a repeated call.
   */
  public GoldVipComboFragment target;

  /**
   * Kept so unbind can look up the clickable views again to clear their listeners.
   */
  public View source;

  @UiThread
  public GoldVipComboFragment_ViewBinding(final GoldVipComboFragment target, View source) {
    this.target = target;
    this.source = source;
    target.tvBtnSubmit = Utils.findRequiredViewAsType(source, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    target.rvCombo = Utils.findRequiredViewAsType(source, R.id.rv_combo, "field 'rvCombo'", RecyclerView.class);
    target.rvPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rvPrivilege'", RecyclerView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
    target.tvNilkname = Utils.findRequiredViewAsType(source, R.id.tv_nilkname, "field 'tvNilkname'", TextView.class);
    target.ivVipMarkGold = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_gold, "field 'ivVipMarkGold'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivVipMarkDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_diamond, "field 'ivVipMarkDiamond'", ImageView.class);
    // The field ckAgree is bound to the id cb_agrreement. The layout must keep that exact id, or
    // binding fails here.
    target.ckAgree = Utils.findRequiredViewAsType(source, R.id.cb_agrreement, "field 'ckAgree'", CheckBox.class);
    target.llContainerPay = Utils.findRequiredViewAsType(source, R.id.ll_container_pay, "field 'llContainerPay'", LinearLayout.class);
    target.rvHit = Utils.findRequiredViewAsType(source, R.id.rv_hit, "field 'rvHit'", RecyclerView.class);
    target.llContainerHit = Utils.findRequiredViewAsType(source, R.id.ll_container_hit, "field 'llContainerHit'", LinearLayout.class);
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
    target.tvPrivilegeTitle = Utils.findRequiredViewAsType(source, R.id.tv_privilege_title, "field 'tvPrivilegeTitle'", TextView.class);
    target.tvSubmitPrice = Utils.findRequiredViewAsType(source, R.id.tv_submit_price, "field 'tvSubmitPrice'", TextView.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    target.tvSpecialHit2 = Utils.findRequiredViewAsType(source, R.id.tv_special_hit2, "field 'tvSpecialHit2'", TextView.class);
    // Each id gets its own DebouncingOnClickListener, which filters rapid repeated clicks before
    // calling doClick.
    for (int id : CLICK_IDS) {
      Utils.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All eight ids share one handler, so onViewClicked has to branch on the clicked view's
          // id.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldVipComboFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    for (int id : CLICK_IDS) {
      // This runs before source is nulled, because the views are found through source.
      source.findViewById(id).setOnClickListener(null);
    }
    source = null;
    // After unbind, the fragment's view fields are null, so code that reads them afterwards must
    // check for null.
    target.tvBtnSubmit = null;
    target.rvCombo = null;
    target.rvPrivilege = null;
    target.ivHeader = null;
    target.tvNilkname = null;
    target.ivVipMarkGold = null;
    target.tvDate = null;
    target.ivVipMarkDiamond = null;
    target.ckAgree = null;
    target.llContainerPay = null;
    target.rvHit = null;
    target.llContainerHit = null;
    target.tvTypeTitle = null;
    target.tvPrivilegeTitle = null;
    target.tvSubmitPrice = null;
    target.ivNotice = null;
    target.tvSpecialHit2 = null;
  }
}
