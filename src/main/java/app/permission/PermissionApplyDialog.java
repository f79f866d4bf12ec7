/*
 * Permission prompt built on an AlertDialog with a custom layout: a list of permission items and
 * two buttons. The right button closes the dialog and its hint popup, then calls the listener's
 * onConfirm. The left button only closes them. show chooses one of two paths. For the
 * file-management or floating-window list it opens the dialog at 80% of the screen width. For any
 * other list it skips the dialog, calls onConfirm at once and shows the hint popup instead. The
 * listener should therefore be set before show.
 */
package app.permission;

import cn.daltaro.voice.recorder.luyinji.R;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.permission.PermissionAdapter;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.permission.PermissionApplyHintPop;

import java.util.List;

/**
 * 权限申请弹窗
 */
public class PermissionApplyDialog {
    public TextView leftButton;
    public TextView rightButton;
    public RecyclerView recyclerView;
    public AlertDialog dialog;
    /**
     * Compared by value in show, through List.equals and therefore PermissionItem.equals, which
     * matches by title.
     */
    public List<PermissionItem> permissions;
    public DialogClickListener clickListener;
    public PermissionAdapter adapter;
    public Context context;
    /**
     * 点击外部是否消失
     */
    public boolean canceledOnTouchOutside = false;
    /**
     * Built from the constructor's list; setPermissionList does not update it.
     */
    public PermissionApplyHintPop hintPopup;

    public interface DialogClickListener {
        void onConfirm();
    }

    /**
     * All views and the dialog are created here, so every setter and show can be called right
     * after construction.
     */
    public PermissionApplyDialog(Context context, List<PermissionItem> list) {
        this.context = context;
        this.permissions = list;
        hintPopup = new PermissionApplyHintPop(this.context,this.permissions);
        initViews();
    }

    /**
     * Closes both the dialog and the popup; both buttons use it.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if(hintPopup != null){
            hintPopup.dismiss();
        }
    }

    public List<PermissionItem> getPermissions() {
        return permissions;
    }

    public final void initViews() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // 使用自定义布局
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_permission_apply_hint,
                null);

        recyclerView = dialogView.findViewById(R.id.recycler_view);
        leftButton = dialogView.findViewById(R.id.tv_dialog_left_btn);
        rightButton = dialogView.findViewById(R.id.tv_dialog_right_btn);

        // setPermissionList later swaps the adapter's list only, while show still decides on the
        // constructor's list.
        adapter = new PermissionAdapter(permissions);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        rightButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Dismissal comes first, so onConfirm runs with the prompt already closed.
                dismiss();
                if (clickListener != null) {
                    clickListener.onConfirm();
                }
            }
        });

        leftButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });

        builder.setView(dialogView);

        dialog = builder.create();

        // A transparent window background lets the inflated layout supply the visible frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void setCanceledOnTouchOutside(boolean isDismiss) {
        this.canceledOnTouchOutside = isDismiss;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isDismiss);
        }
    }

    public void setPermissionList(List<PermissionItem> permissions) {
        if (adapter != null) {
            adapter.setList(permissions);
        }
    }

    public void setRightButtonText(String text) {
        // rightButton is assigned in initViews, so this works any time after construction.
        rightButton.setText(text);
    }

    public void show() {
        // Matches only a one-item list whose item has the same title. A storage item does not
        // match even though it names the same permission, because its title differs.
        if (PermissionDefinitions.fileManagementPermissionList().equals(permissions) ||
                PermissionDefinitions.floatingWindowPermissionList().equals(permissions)) {
            // The width is read and changed after show, once the window attributes exist; a
            // 1080-pixel-wide screen gives 864.
            dialog.show();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = (int) (screenWidth * 0.8); // 设置宽度为屏幕的80%
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.getWindow().setAttributes(params);
        } else {
            // 直接点击去授权
            if (clickListener != null) {
                // With no listener set, only the hint popup appears on this path.
                clickListener.onConfirm();
            }
            // 显示申请提示气泡
            hintPopup.showPopupWindow();
        }

    }

    public void setOnDialogClickListener(DialogClickListener listener) {
        this.clickListener = listener;
    }

}
