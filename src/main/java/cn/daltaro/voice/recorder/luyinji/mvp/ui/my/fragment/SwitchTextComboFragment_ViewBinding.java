/*
 * Binds the fragment's layout views to its fields and wires click handling for seven of them. The
 * constructor looks up each view by id in source, stores it on target, and attaches a listener
 * that forwards to target.onViewClicked with the clicked view, so that one method must branch on
 * the view's id. The seven clickable views are also kept in this object's own fields so unbind can
 * detach their listeners later. unbind is meant to run once after the constructor and clears every
 * reference the constructor set.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daltaro.voice.recorder.luyinji.R;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class SwitchTextComboFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment that receives the bound views. unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  public SwitchTextComboFragment target;

  /**
   * This view is kept only so unbind can remove its click listener; the same object is also stored
   * in target.ivHeader.
   */
  public View viewIvHeader;

  public View viewTvNilkname;

  public View viewTvDate;

  public View viewLlContainerPay;

  /**
   * Unlike the first four clickable views, this one and the two after it have no matching fragment
   * field. This reference is the only one kept, and it is used solely to detach the listener.
   */
  public View viewTvVipAgreement;

  public View viewTvAgreement;

  public View viewTvPrivacyPolicy;

  @UiThread
  public SwitchTextComboFragment_ViewBinding(final SwitchTextComboFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException whose message includes this description if
    // the id is absent from source. A layout lacking the view therefore fails at bind time rather
    // than on the first click.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    // castView throws if the found view is not a QMUIRadiusImageView, using the same descriptive
    // text in its message.
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
    viewIvHeader = view;
    // DebouncingOnClickListener drops a click while an earlier click from any such listener is
    // still waiting to be re-enabled on the main thread. A quick double tap therefore reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nilkname, "field 'tvNilkname' and method 'onViewClicked'");
    target.tvNilkname = Utils.castView(view, R.id.tv_nilkname, "field 'tvNilkname'", TextView.class);
    viewTvNilkname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept in this
    // binding's own fields.
    target.ivVipMarkGold = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_gold, "field 'ivVipMarkGold'", ImageView.class);
    target.ivVipMarkDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_diamond, "field 'ivVipMarkDiamond'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
    target.rvCombo = Utils.findRequiredViewAsType(source, R.id.rv_combo, "field 'rvCombo'", RecyclerView.class);
    target.llContainerPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_container_privilege, "field 'llContainerPrivilege'", LinearLayout.class);
    target.llContainerHit = Utils.findRequiredViewAsType(source, R.id.ll_container_hit, "field 'llContainerHit'", LinearLayout.class);
    target.rvHit = Utils.findRequiredViewAsType(source, R.id.rv_hit, "field 'rvHit'", RecyclerView.class);
    target.tvBtnSubmit = Utils.findRequiredViewAsType(source, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    target.tvSubmitPrice = Utils.findRequiredViewAsType(source, R.id.tv_submit_price, "field 'tvSubmitPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_container_pay, "field 'llContainerPay' and method 'onViewClicked'");
    target.llContainerPay = Utils.castView(view, R.id.ll_container_pay, "field 'llContainerPay'", LinearLayout.class);
    viewLlContainerPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSpecialHit1 = Utils.findRequiredViewAsType(source, R.id.tv_special_hit1, "field 'tvSpecialHit1'", TextView.class);
    target.ckAgree = Utils.findRequiredViewAsType(source, R.id.cb_agrreement, "field 'ckAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_agreement, "method 'onViewClicked'");
    viewTvVipAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    viewTvPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the bindings so the fragment no longer refers to views of a destroyed layout. target
   * is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SwitchTextComboFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvNilkname = null;
    target.ivVipMarkGold = null;
    target.ivVipMarkDiamond = null;
    target.tvDate = null;
    target.tvTypeTitle = null;
    target.rvCombo = null;
    target.llContainerPrivilege = null;
    target.llContainerHit = null;
    target.rvHit = null;
    target.tvBtnSubmit = null;
    target.tvSubmitPrice = null;
    target.llContainerPay = null;
    target.tvSpecialHit1 = null;
    target.ckAgree = null;

    // Each anonymous listener captured target, so removing it stops the views from keeping the
    // fragment reachable.
    viewIvHeader.setOnClickListener(null);
    viewIvHeader = null;
    viewTvNilkname.setOnClickListener(null);
    viewTvNilkname = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewLlContainerPay.setOnClickListener(null);
    viewLlContainerPay = null;
    viewTvVipAgreement.setOnClickListener(null);
    viewTvVipAgreement = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewTvPrivacyPolicy.setOnClickListener(null);
    viewTvPrivacyPolicy = null;
  }
}
