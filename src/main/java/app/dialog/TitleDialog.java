/*
 * Builds a dialog with a title, a message and two buttons from the dialog_base_havatitle layout,
 * wrapping an AppCompat AlertDialog built in the constructor. Both buttons forward to one
 * TitleDialogListener, which is read at click time. Neither button closes the dialog, so the
 * listener or the caller must call dismiss(). show() skips display when the host activity is
 * finishing or destroyed, and it sizes the window to a fraction of the screen width.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * 带标题的通用弹窗
 */
public class TitleDialog {

    public AlertDialog dialog;
    public Context context;
    public TextView titleView;
    public TextView contentView;
    public TextView leftButton;
    public TextView rightButton;
    public String title;
    public String contentText;
    /**
     * Null or empty values keep the layout's default button labels.
     */
    public String leftText = null;
    public String rightText = null;
    /**
     * Stored so that show() reapplies it; true lets a touch outside cancel the dialog.
     */
    public boolean canceledOnTouchOutside = true;

    public TitleDialogListener listener;
    public TitleDialog(Context context, String title, String content, String leftText, String rightText) {
        this.context = context;
        this.title = title;
        this.contentText = content;
        this.leftText = leftText;
        this.rightText = rightText;
        initViews();
    }

    public final void initViews() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_base_havatitle, null);
        titleView = dialogView.findViewById(R.id.tv_dialog_title);
        contentView = dialogView.findViewById(R.id.tv_dialog_content);
        leftButton = dialogView.findViewById(R.id.tv_dialog_left_btn);
        rightButton = dialogView.findViewById(R.id.tv_dialog_right_btn);
        titleView.setText(title);
        contentView.setText(contentText);
        // Unlike ConfirmDialog2, no value here hides a button; empty text keeps the layout's
        // label.
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        // Clicks only notify the listener, and a null listener leaves the button without effect.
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
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Exposes the message view so callers can style it beyond what setContent does.
     */
    public TextView getContentView() {
        return contentView;
    }

    public void setCanceledOnTouchOutside(boolean flag) {
        this.canceledOnTouchOutside = flag;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(flag);
        }
    }

    /**
     * A null or empty message is ignored and the previous text stays.
     */
    public void setContent(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            contentView.setText(msg);
        }
    }

    /**
     * 设置右边按钮的样式
     *
     * @param type 0：蓝色，1:红色
     */
    public void setRightButtonColorScheme(int type) {
        // Any type other than 1 gives blue.
        if (type == 1) {
            rightButton.setTextColor(context.getResources().getColor(R.color.dialog_text_red));
        } else {
            rightButton.setTextColor(context.getResources().getColor(R.color.dialog_text_blue));
        }
    }

    /**
     * 设置右边按钮的颜色
     */
    public void setRightButtonColor(int color) {
        rightButton.setTextColor(color);
    }


    /**
     * Updates both the field and the visible title at once, because the view already exists after
     * construction.
     */
    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public void show() {
        try {
            // context is cast to BaseActivity. If the cast fails, the exception is printed, the
            // dialog is not shown, and the sizing code below still runs.
            BaseActivity activity = (BaseActivity) context;
            // Returning here also skips the window sizing below.
            if (activity.isDestroyed() || activity.isFinishing()) {// 页面已销毁则不显示
                return;
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: a screen 1080 px wide gives a window 864 px wide once the next lines apply the
        // factor.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置为屏幕宽度0.8倍
        params.width = (int) (screenWidth * 0.8);
        // The stored flag is reapplied on each show, so a value set earlier takes effect.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setAttributes(params);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnDialogClickListener(TitleDialogListener listener) {
        this.listener = listener;
    }

    /**
     * There is no dismiss callback here, unlike ConfirmDialog2's listener.
     */
    public interface TitleDialogListener {
        void leftBtn();

        void rightBtn();
    }
}
