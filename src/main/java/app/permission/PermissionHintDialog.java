/*
 * Permission prompt laid out like PermissionApplyDialog, with a two-method listener. The left
 * button reports onCancel before closing, and the right button closes the dialog and popup first,
 * then reports onConfirm. show opens the dialog at 80% of the screen width only for the
 * file-management or floating-window list. For any other list it calls onConfirm at once and shows
 * the hint popup instead. Setting a listener also closes any popup already showing.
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
public class PermissionHintDialog {
    public TextView leftButton;
    public TextView rightButton;
    public RecyclerView recyclerView;
    public AlertDialog dialog;
    /**
     * Decides the path in show through List.equals, which compares items by title.
     */
    public List<PermissionItem> permissions;
    public PermissionHintClickListener clickListener;
    public PermissionAdapter adapter;
    public Context context;
    /**
     * 点击外部是否消失
     */
    public boolean canceledOnTouchOutside = false;
    /**
     * Built once from the constructor's list; later setPermissionList calls do not reach it.
     */
    public PermissionApplyHintPop hintPopup;

    public interface PermissionHintClickListener {
        /**
         * Called from the right button, and from show directly when the dialog is skipped.
         */
        void onConfirm();
        /**
         * Called only from the left button; show's direct path never reports a cancel.
         */
        void onCancel();
    }

    /**
     * Builds the views and the dialog at once, so setters and show work straight after
     * construction.
     */
    public PermissionHintDialog(Context context, List<PermissionItem> list) {
        this.context = context;
        this.permissions = list;
        hintPopup = new PermissionApplyHintPop(this.context,this.permissions);
        initViews();
    }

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

        // setPermissionList later changes only what this adapter lists, not the permissions field.
        adapter = new PermissionAdapter(permissions);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        rightButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Closing first means onConfirm runs after both the dialog and the popup are gone.
                dismiss();
                if (clickListener != null) {
                    clickListener.onConfirm();
                }
            }
        });

        leftButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Here the listener runs before dismissal, the reverse of the right button's
                // order.
                if (clickListener != null) {
                    clickListener.onCancel();
                }
                dismiss();
            }
        });

        builder.setView(dialogView);

        dialog = builder.create();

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
        rightButton.setText(text);
    }

    public void show() {
        // A one-item list matches only if its item has the same title as the file-management or
        // floating-window item.
        if (PermissionDefinitions.fileManagementPermissionList().equals(permissions) ||
                PermissionDefinitions.floatingWindowPermissionList().equals(permissions)) {
            // Window attributes are changed after show, when they are in place; a 720-pixel-wide
            // screen gives 576.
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
                // Without a listener, only the hint popup shows on this path.
                clickListener.onConfirm();
            }
            // 显示申请提示气泡
            hintPopup.showPopupWindow();
        }

    }

    public void setOnDialogClickListener(PermissionHintClickListener listener) {
        // Closes a popup left over from an earlier show before the new listener takes over.
        if (hintPopup != null) {
            hintPopup.dismiss();
        }
        this.clickListener = listener;
    }

}
