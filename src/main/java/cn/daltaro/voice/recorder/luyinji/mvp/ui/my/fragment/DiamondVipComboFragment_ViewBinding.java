/*
 * Connects a DiamondVipComboFragment to the views of its inflated layout and sends the clicks of
 * eight of those views to the fragment's onViewClicked. The constructor looks up each id in the
 * given root view, casts it to the fragment field's type and stores it. For clickable views it
 * also attaches a listener and keeps the view in a field of this binding. unbind reverses this: it
 * clears the fragment's fields, removes every listener it attached and drops its own references.
 * After that, a second unbind call fails.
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

public class DiamondVipComboFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It stays set until unbind, and null here means the
   * bindings have already been cleared.
   */
  public DiamondVipComboFragment target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener. Three of them, the
   * agreement and policy links, have no matching field on the fragment.
   */
  public View ivHeaderView;

  public View tvNilknameView;

  public View tvDateView;

  public View llContainerPayView;

  public View ivNoticeView;

  public View tvVipAgreementView;

  public View tvAgreementView;

  public View tvPrivacyPolicyView;

  @UiThread
  public DiamondVipComboFragment_ViewBinding(DiamondVipComboFragment target, View source) {
    // The target is stored before any lookup, so a lookup that throws part way through leaves it
    // set.
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string is used
    // in that error. Because this view is both a field and a click source, it is looked up once
    // and then cast separately.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    // castView checks that the view really is a QMUIRadiusImageView and names the field in the
    // error if it is not.
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
    ivHeaderView = view;
    // The anonymous listener captures the fragment, so it must be removed in unbind to release it.
    // The debouncing base class passes each click on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nilkname, "field 'tvNilkname' and method 'onViewClicked'");
    target.tvNilkname = Utils.castView(view, R.id.tv_nilkname, "field 'tvNilkname'", TextView.class);
    tvNilknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only fill a field and take no clicks are looked up and type-checked in one call.
    target.ivVipMarkGold = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_gold, "field 'ivVipMarkGold'", ImageView.class);
    target.ivVipMarkDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_diamond, "field 'ivVipMarkDiamond'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCombo = Utils.findRequiredViewAsType(source, R.id.rv_combo, "field 'rvCombo'", RecyclerView.class);
    target.rvPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rvPrivilege'", RecyclerView.class);
    target.rvHit = Utils.findRequiredViewAsType(source, R.id.rv_hit, "field 'rvHit'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_container_pay, "field 'llContainerPay' and method 'onViewClicked'");
    target.llContainerPay = Utils.castView(view, R.id.ll_container_pay, "field 'llContainerPay'", LinearLayout.class);
    llContainerPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBtnSubmit = Utils.findRequiredViewAsType(source, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    target.llContainerHit = Utils.findRequiredViewAsType(source, R.id.ll_container_hit, "field 'llContainerHit'", LinearLayout.class);
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
    target.tvPrivilegeTitle = Utils.findRequiredViewAsType(source, R.id.tv_privilege_title, "field 'tvPrivilegeTitle'", TextView.class);
    target.tvSubmitPrice = Utils.findRequiredViewAsType(source, R.id.tv_submit_price, "field 'tvSubmitPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    ivNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpecialHit2 = Utils.findRequiredViewAsType(source, R.id.tv_special_hit2, "field 'tvSpecialHit2'", TextView.class);
    // The field name ckAgree differs from the layout id cb_agrreement, so a rename must keep both
    // sides matching.
    target.ckAgree = Utils.findRequiredViewAsType(source, R.id.cb_agrreement, "field 'ckAgree'", CheckBox.class);
    // Bound only for its click. The fragment gets no field for it, and the view is kept only in
    // this binding.
    view = Utils.findRequiredView(source, R.id.tv_vip_agreement, "method 'onViewClicked'");
    tvVipAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any work. A second call then
    // finds null and throws IllegalStateException instead of repeating the teardown.
    DiamondVipComboFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be released while the
    // fragment object lives on.
    target.ivHeader = null;
    target.tvNilkname = null;
    target.ivVipMarkGold = null;
    target.ivVipMarkDiamond = null;
    target.tvDate = null;
    target.rvCombo = null;
    target.rvPrivilege = null;
    target.rvHit = null;
    target.llContainerPay = null;
    target.tvBtnSubmit = null;
    target.llContainerHit = null;
    target.tvTypeTitle = null;
    target.tvPrivilegeTitle = null;
    target.tvSubmitPrice = null;
    target.ivNotice = null;
    target.tvSpecialHit2 = null;
    target.ckAgree = null;

    // Each listener holds the fragment, so each one is detached before the binding drops the view.
    // The unbind order here mirrors the order in which the listeners were attached.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    tvNilknameView.setOnClickListener(null);
    tvNilknameView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    llContainerPayView.setOnClickListener(null);
    llContainerPayView = null;
    ivNoticeView.setOnClickListener(null);
    ivNoticeView = null;
    tvVipAgreementView.setOnClickListener(null);
    tvVipAgreementView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
