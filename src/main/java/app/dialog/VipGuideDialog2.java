/*
 * Shows a themed dialog with a comment button and a cancel icon, and forwards each click to a
 * VipGuideListener when one is set. Neither click dismisses the dialog, so the listener or the
 * caller has to call dismiss(). After creating the dialog, it looks up the platform title divider
 * by name and makes it transparent when such a view is found.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * @description vip引导弹窗
 */
public class VipGuideDialog2 {
    public Context context;
    public AlertDialog dialog;
    public VipGuideListener listener;   //事件回调


    public VipGuideDialog2(Context context) {
        this.context = context;
        this.initDialog();
    }

    public final void initDialog() {
        // The dialog uses the DialogTheme_NoBackground style from the app's resources instead of
        // the default theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme_NoBackground);
        //绑定布局
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_vip_guide_huawei, null);

        ImageView cancelBtn = layout.findViewById(R.id.iv_dialog_cansel);
        LinearLayout gotoComment = layout.findViewById(R.id.ll_btn_go_comment);

        //去评价点击事件
        gotoComment.setOnClickListener(this::onCommentClick);
        //取消点击事件
        cancelBtn.setOnClickListener(this::onCancelClick);

        builder.setView(layout);
        dialog = builder.create();
        //标题分割线设为透明
        int titleDividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);

        View titleDivider = dialog.findViewById(titleDividerId);

        // findViewById returns null if the view is absent (an AppCompat dialog has none).
        if (titleDivider != null) titleDivider.setBackgroundColor(Color.TRANSPARENT);
    }

    //立即评价
    private void onCommentClick(View v) {
        // With no listener set, the click is ignored and the dialog stays open.
        if (listener != null)
            this.listener.onComment();
    }

    //取消
    private void onCancelClick(View v) {
        // Cancel does not close the dialog; onCancel has to call dismiss() if it should go away.
        if (listener != null)
            this.listener.onCancel();
    }


    /**
     * 关闭弹窗
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 显示弹窗
     */
    public void show() {
        // Shows at the theme's default size, because no width is set here.
        dialog.show();
    }

    /**
     * 设置监听器
     */
    public void setOnDialogClickListener(VipGuideListener listener) {
        this.listener = listener;
    }

    //设置监听器方法
    public interface VipGuideListener {
        //是
        void onComment();

        //否
        void onCancel();
    }

}
