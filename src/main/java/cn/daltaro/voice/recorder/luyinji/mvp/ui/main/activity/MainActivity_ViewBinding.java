/*
 * Wires MainActivity's layout views into the activity's fields and sends clicks on its four tab
 * rows to its onViewClicked, under ButterKnife's Unbinder contract. The two-argument constructor
 * does every lookup against a source view. The one-argument form uses the window's decor view as
 * that source. Each clickable row is also kept in one of this object's own View fields, so unbind
 * can still detach its listener after the target's fields are nulled. Construct it after the
 * content view is set, and call unbind at most once.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daltaro.voice.recorder.luyinji.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  public MainActivity target;

  /**
   * Clickable tab rows, held apart from the target's fields so their listeners can be cleared
   * after the target is released.
   */
  public View tabFileView;
  public View tabRecordView;
  public View tabMyView;
  public View tabMenuView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable row: it is found as a plain View, cast into the target field,
    // remembered here and then given a listener.
    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // has another type. A layout mismatch therefore fails here rather than later as a null field.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.ivTabFile = Utils.findRequiredViewAsType(source, R.id.iv_tab_file, "field 'ivTabFile'", ImageView.class);
    target.tvTabFile = Utils.findRequiredViewAsType(source, R.id.tv_tab_file, "field 'tvTabFile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_file, "field 'llTabFile' and method 'onViewClicked'");
    target.llTabFile = Utils.castView(view, R.id.ll_tab_file, "field 'llTabFile'", LinearLayout.class);
    tabFileView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four tab rows share this one handler. The activity tells them apart by the clicked
        // view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.ivTabRecord = Utils.findRequiredViewAsType(source, R.id.iv_tab_record, "field 'ivTabRecord'", ImageView.class);
    target.tvTabRecord = Utils.findRequiredViewAsType(source, R.id.tv_tab_record, "field 'tvTabRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_record, "field 'llTabRecord' and method 'onViewClicked'");
    target.llTabRecord = Utils.castView(view, R.id.ll_tab_record, "field 'llTabRecord'", LinearLayout.class);
    tabRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTabMy = Utils.findRequiredViewAsType(source, R.id.iv_tab_my, "field 'ivTabMy'", ImageView.class);
    target.tvTabMy = Utils.findRequiredViewAsType(source, R.id.tv_tab_my, "field 'tvTabMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_my, "field 'llTabMy' and method 'onViewClicked'");
    target.llTabMy = Utils.castView(view, R.id.ll_tab_my, "field 'llTabMy'", LinearLayout.class);
    tabMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The tab and bottom containers are bound without listeners.
    target.llContainerTab = Utils.findRequiredViewAsType(source, R.id.ll_container_tab, "field 'llContainerTab'", LinearLayout.class);
    target.llContainerBottom = Utils.findRequiredViewAsType(source, R.id.ll_container_bottom, "field 'llContainerBottom'", LinearLayout.class);
    target.ivTabMenu = Utils.findRequiredViewAsType(source, R.id.iv_tab_menu, "field 'ivTabMenu'", ImageView.class);
    target.tvTabMenu = Utils.findRequiredViewAsType(source, R.id.tv_tab_menu, "field 'tvTabMenu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_menu, "field 'llTabMenu' and method 'onViewClicked'");
    target.llTabMenu = Utils.castView(view, R.id.ll_tab_menu, "field 'llTabMenu'", LinearLayout.class);
    tabMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared just below, so a repeated call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field removes the activity's references to the view tree once the bindings are
    // released.
    target.flContainer = null;
    target.ivTabFile = null;
    target.tvTabFile = null;
    target.llTabFile = null;
    target.ivTabRecord = null;
    target.tvTabRecord = null;
    target.llTabRecord = null;
    target.ivTabMy = null;
    target.tvTabMy = null;
    target.llTabMy = null;
    target.llContainerTab = null;
    target.llContainerBottom = null;
    target.ivTabMenu = null;
    target.tvTabMenu = null;
    target.llTabMenu = null;

    // Listeners are removed through the stored rows because the target's llTab fields were already
    // nulled above. This also drops each listener's reference back to the activity.
    tabFileView.setOnClickListener(null);
    tabFileView = null;
    tabRecordView.setOnClickListener(null);
    tabRecordView = null;
    tabMyView.setOnClickListener(null);
    tabMyView = null;
    tabMenuView.setOnClickListener(null);
    tabMenuView = null;
  }
}
