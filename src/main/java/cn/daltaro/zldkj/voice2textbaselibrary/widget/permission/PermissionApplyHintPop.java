/*
 * A popup shown at the top of the screen that lists PermissionItem rows, using PermissionAdapter
 * over a RecyclerView, above a left and a right button. The constructor stores the list and calls
 * init. init wires the views out of contentView, which onCreateContentView inflates. Each button
 * dismisses the popup first and then forwards the click to the registered OnDialogClickListener.
 * Callers create the popup, may set a listener, and call show.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget.permission;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import app.permission.PermissionItem;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import cn.daltaro.voice.recorder.luyinji.R;

/** 权限解释对话框 */
public class PermissionApplyHintPop extends BasePopupWindow {
  public OnDialogClickListener dialogClickListener;
  public boolean dismissible = true;
  public Context context;
  public View contentView;
  public RecyclerView recyclerView;
  public TextView leftButton, rightButton;
  public PermissionAdapter adapter;
  public List<PermissionItem> data;

  public PermissionApplyHintPop(Context context, List<PermissionItem> data) {
    super(context);
    this.context = context;
    this.data = data;
    // init dereferences contentView, so it depends on onCreateContentView having already run
    // inside super(context); moving init earlier would fail with a null view.
    init();
  }

  public List<PermissionItem> getData() {
    return data;
  }

  /**
   * Only the adapter's rows change; the data field, which getData returns, keeps the list given to
   * the constructor. Before init has built the adapter the call does nothing.
   */
  public void updateData(List<PermissionItem> data) {
    if (adapter != null) {
      adapter.setList(data);
    }
  }

  public final void init() {
    setPopupGravity(Gravity.TOP);
    // Tapping outside the popup closes it without calling either listener method.
    setOutSideDismiss(true);
    recyclerView = contentView.findViewById(R.id.recycler_view);
    leftButton = contentView.findViewById(R.id.tv_dialog_left_btn);
    rightButton = contentView.findViewById(R.id.tv_dialog_right_btn);
    adapter = new PermissionAdapter(data);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(adapter);
    rightButton.setOnClickListener(
        new SingleClickListener() { // 右边按钮的点击事件
          @Override
          public void onMultiClick(View v) {
            // The popup is closed before the callback runs, so a listener that opens another
            // screen or dialog does so after this one is gone. With no listener set, the click
            // only closes the popup.
            dismiss();
            if (dialogClickListener != null) {
              dialogClickListener.onRightClick();
            }
          }
        });

    leftButton.setOnClickListener(
        new SingleClickListener() { // 左边按钮的点击事件
          @Override
          public void onMultiClick(View v) {
            dismiss();
            if (dialogClickListener != null) {
              dialogClickListener.onLeftClick();
            }
          }
        });
  }

  public void show() {
    showPopupWindow();
  }

  @Override
  public View onCreateContentView() {
    contentView = createPopupById(R.layout.dialog_permission_apply_pop);
    return contentView;
  }

  public void setOnDialogClickListener(OnDialogClickListener dialogClickListener) {
    this.dialogClickListener = dialogClickListener;
  }

  /** 对话框点击事件接口类 */
  public interface OnDialogClickListener {

    void onLeftClick(); // 左边按钮

    void onRightClick(); // 右边按钮
  }
}
