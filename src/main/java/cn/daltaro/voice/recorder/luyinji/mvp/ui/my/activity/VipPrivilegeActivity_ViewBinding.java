/*
 * Fills twelve VipPrivilegeActivity view fields from the layout by id. Clicks on the left
 * navigation button go to the activity's no-argument onViewClicked through a debounced listener.
 * unbind nulls those twelve fields and detaches the listener, and it may run only once per
 * binding.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity;

import android.view.View;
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

public class VipPrivilegeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public VipPrivilegeActivity target;

  /**
   * Kept only so unbind can remove its click listener; the activity has no field for this view.
   */
  public View viewNavigationBarLeft;

  @UiThread
  public VipPrivilegeActivity_ViewBinding(VipPrivilegeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPrivilegeActivity_ViewBinding(final VipPrivilegeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view has the wrong
    // type. The layout must therefore hold all twelve views with matching classes, and iv_header
    // must be a QMUIRadiusImageView.
    target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    target.ivVipMarkGold = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_gold, "field 'ivVipMarkGold'", ImageView.class);
    target.ivVipMarkDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_diamond, "field 'ivVipMarkDiamond'", ImageView.class);
    target.tvNilkname = Utils.findRequiredViewAsType(source, R.id.tv_nilkname, "field 'tvNilkname'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
    target.tvPrivilegeTitle = Utils.findRequiredViewAsType(source, R.id.tv_privilege_title, "field 'tvPrivilegeTitle'", TextView.class);
    target.tvSpecialHit2 = Utils.findRequiredViewAsType(source, R.id.tv_special_hit2, "field 'tvSpecialHit2'", TextView.class);
    target.rvPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rvPrivilege'", RecyclerView.class);
    target.llContainerPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_container_privilege, "field 'llContainerPrivilege'", LinearLayout.class);
    target.rvHit = Utils.findRequiredViewAsType(source, R.id.rv_hit, "field 'rvHit'", RecyclerView.class);
    target.llContainerHit = Utils.findRequiredViewAsType(source, R.id.ll_container_hit, "field 'llContainerHit'", LinearLayout.class);
    viewNavigationBarLeft = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
    viewNavigationBarLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked, so the clicked view is not passed on. That is
        // enough because only one view is bound for clicks.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPrivilegeActivity target = this.target;
    // Throws on a second call, since the first call clears target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs later must not
    // touch them.
    target.tvNavigationBarCenter = null;
    target.ivVipMarkGold = null;
    target.ivVipMarkDiamond = null;
    target.tvNilkname = null;
    target.tvDate = null;
    target.ivHeader = null;
    target.tvPrivilegeTitle = null;
    target.tvSpecialHit2 = null;
    target.rvPrivilege = null;
    target.llContainerPrivilege = null;
    target.rvHit = null;
    target.llContainerHit = null;

    // The listener is detached before the field is cleared. It captures target, so leaving it on
    // the view would keep the activity referenced from the view.
    viewNavigationBarLeft.setOnClickListener(null);
    viewNavigationBarLeft = null;
  }
}
