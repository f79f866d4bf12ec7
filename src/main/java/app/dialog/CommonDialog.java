/*
 * Two-button confirm dialog with a title and message, built in the constructor from the given
 * strings. It reports left and right button clicks to a ButtonListener without closing itself.
 * Callers may then hide the left button, change the message, choose a color style or set
 * outside-touch cancelling. All of these act on views created in initView, so they work before or
 * after show(). show() applies the stored cancel flag and sizes the window to 80% of the screen
 * width.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

public class CommonDialog {

    public TextView titleView, contentView, leftButton, rightButton;
    /**
     * A null or empty leftText or rightText keeps whatever button text the layout defines.
     */
    public String title, content, leftText = null, rightText = null;
    public Context context;
    public AlertDialog dialog;
    /**
     * Defaults to true; show() applies it again, so the value last passed to setCancelable is the
     * one in force when the dialog appears.
     */
    public boolean isCanceOutside = true;


    public ButtonListener listener;

    public CommonDialog(Context context, String title, String content, String leftText, String rightText) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
        initView();
    }

    public final void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_base_havatitle_v1, null);
        titleView = view.findViewById(R.id.tv_dialog_title);
        contentView = view.findViewById(R.id.tv_dialog_content);
        leftButton = view.findViewById(R.id.tv_dialog_left_btn);
        rightButton = view.findViewById(R.id.tv_dialog_right_btn);
        titleView.setText(title);
        contentView.setText(content);
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        // Neither button dismisses the dialog; the listener must call dismiss() when it wants the
        // dialog closed.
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
        builder.setView(view);
        dialog = builder.create();
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setLeftVisible(boolean isVisible) {
        if (isVisible) {
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
    }

    public void setCancelable(boolean flag) {
        isCanceOutside = flag;
        // dialog is created in the constructor, so on a built instance the flag takes effect at
        // once as well as on the next show().
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCanceOutside);
        }

    }
    public void setContent(String content) {
        // A null or empty content is ignored and the previous message stays.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
    }

    public void setButtonColorStyle(int style) {
        // Style 1 recolors only the right button and leaves the left button as it was; every other
        // value sets both buttons to fixed colors.
        switch (style) {
            case 1:
                rightButton.setTextColor(context.getResources().getColor(R.color.dialog_text_red));
                break;
            default:
                rightButton.setTextColor(Color.parseColor("#2187FF"));
                leftButton.setTextColor(Color.parseColor("#666666"));
        }
    }

    public void show() {
        dialog.show();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A 1080-pixel-wide screen gives (int) (1080 * 0.8) = 864 pixels, set after show() so it
        // replaces the shown window's size.
        params.width = (int) (width * 0.8);
        dialog.setCanceledOnTouchOutside(isCanceOutside);
        window.setAttributes(params);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnDialogClickListener(ButtonListener listener) {
        this.listener = listener;
    }

    public TextView getContentView() {
        return contentView;
    }

    public interface ButtonListener {
        void leftBtn();

        void rightBtn();
    }
}
