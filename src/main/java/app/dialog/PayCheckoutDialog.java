/*
 * Shows a checkout dialog with a content line, two action buttons and a close icon, built once in
 * initView. Each of the three taps only calls the matching method on an optional
 * OnCheckoutClickListener. None of them dismisses the dialog, so the listener must call dismiss().
 * show() can be called repeatedly: it opens the dialog only if it is hidden, and always applies
 * the 80% width and the stored outside-touch flag again.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * 收银台
 */
public class PayCheckoutDialog {

    public Context context;

    public AlertDialog dialog;
    public TextView contentText;

    public TextView leftButton;
    public TextView rightButton;


    public OnCheckoutClickListener listener;

    /**
     * Defaults to true here, so touching outside cancels the dialog unless
     * setCanceledOnTouchOutside(false) is called.
     */
    public boolean canceledOnTouchOutside = true;


    public PayCheckoutDialog(Context mContext) {
        this.context = mContext;
        initView();
    }


    public void dismiss() {
        dialog.dismiss();
    }

    public final void initView() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_checkout, null);
        contentText = (TextView) view.findViewById(R.id.tv_dialog_content);
        leftButton = (TextView) view.findViewById(R.id.tv_dialog_left_btn);
        rightButton = (TextView) view.findViewById(R.id.tv_dialog_right_btn);
        ImageView ivCloseView = (ImageView) view.findViewById(R.id.iv_close);

        // Taps do nothing until setOnDialogClickListener has been called.
        rightButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (listener != null) {
                    listener.rightBtn();
                }
            }
        });
        leftButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (listener != null) {
                    listener.leftBtn();
                }
            }
        });

        ivCloseView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (listener != null){
                    listener.onCloseClick();
                }
            }
        });

        mBuilder.setView(view);
        dialog = mBuilder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * Stores the flag so later show() calls keep it, and applies it at once when the dialog
     * exists.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        Dialog currentDialog = dialog;
        if (currentDialog != null) {
            currentDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * Null or empty content is ignored, so the previous text stays shown.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
    }

    /**
     * 1红色 其他蓝色
     *
     * @param code 1 红色
     */
    public void setRightColor(int code) {
        // default falls into case 0, so every code except 1, such as 2 or -1, gets the second
        // color.
        switch (code) {
            case 1:
                rightButton.setTextColor(Color.parseColor("#FA2222"));
                break;
            default:
            case 0:
                rightButton.setTextColor(Color.parseColor("#1E90FF"));
                break;
        }
    }

    public void show() {

        // The guard means a second show() while the dialog is visible does not show it again, but
        // still refreshes the width and the outside-touch setting.
        if (!dialog.isShowing()) {
            dialog.show();
        }

        int mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // For example, a 720 px screen width gives (int)(720 * 0.8) = 576 px.
        layoutParams.width = (int) (mScreenWidth * 0.8);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setAttributes(layoutParams);
    }

    public void setOnDialogClickListener(OnCheckoutClickListener listener) {
        this.listener = listener;
    }

    public interface OnCheckoutClickListener {
        void leftBtn();

        void rightBtn();

        void onCloseClick();
    }
}
