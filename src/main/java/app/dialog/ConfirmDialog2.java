/*
 * Builds a two-button confirmation dialog from the dialog_base layout, wrapping an AppCompat
 * AlertDialog whose view is fully wired in the constructor. Clicks on the buttons and the close
 * icon go through SingleClickListener. Each button forwards to the one ConfirmDialogListener
 * field, which is read at click time, so it may be set after construction. The buttons never
 * dismiss the dialog themselves; the close icon or the caller does that, and each dismissal
 * reports ondis. Setters restyle the inflated views directly, and show() displays and sizes the
 * window.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.TextColorSpan;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * 基础弹窗
 */
public class ConfirmDialog2 {

    public AlertDialog dialog;
    public Context context;
    public TextView contentView;
    public TextView leftButton;
    public TextView rightButton;
    public ImageView closeButton;
    /**
     * These constructor values are applied once by initViews; changing the fields later does not
     * update the views.
     */
    public String content;
    public String leftText = null;
    public String rightText = null;
    /**
     * Reapplied on every show(); the default lets a touch outside the window cancel the dialog.
     */
    public boolean canceledOnTouchOutside = true;

    /**
     * Single receiver for all three callbacks; while it is null, button clicks do nothing and
     * dismissal reports nothing.
     */
    public ConfirmDialogListener listener;
    public ConfirmDialog2(Context context, String content, String leftText, String rightText) {
        this.context = context;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
        // The views and the dialog exist as soon as the constructor returns, so every setter below
        // can be called before show().
        initViews();
    }

    public final void initViews() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_base, null);
        contentView = dialogView.findViewById(R.id.tv_dialog_content);
        leftButton = dialogView.findViewById(R.id.tv_dialog_left_btn);
        rightButton = dialogView.findViewById(R.id.tv_dialog_right_btn);
        closeButton = dialogView.findViewById(R.id.iv_close);
        contentView.setText(content);
        // A null or empty leftText keeps the layout's own text and visibility; the literal string
        // "false" hides the left button instead of labelling it.
        if (!TextUtils.isEmpty(leftText)) {
            if(leftText.equals("false"))
            {
                leftButton.setVisibility(View.GONE);
            }else
            {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(leftText);
            }

        }
        // There is no "false" check here: an empty value keeps the layout's default label, and any
        // other value is shown as given.
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        // Clicks only notify the listener; the dialog stays open until the listener or the caller
        // dismisses it.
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

        // Dismissing here also triggers the OnDismissListener below, so the close icon ends in
        // listener.ondis().
        closeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
        builder.setView(dialogView);
        dialog = builder.create();

        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Runs for every way the dialog closes: the close icon, dismiss(), or a cancel by back
        // press or outside touch when those are allowed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.ondis();
                }
            }
        });
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
    /**
     * Unlike setCanceledOnTouchOutside, this value is not stored, so show() does not reapply it.
     */
    public void setCancelable(boolean flag) {
        if(dialog!=null){
            dialog.setCancelable(flag);
        }
    }
    public void setCanceledOnTouchOutside(boolean flag){
        canceledOnTouchOutside = flag;
        if(dialog!=null){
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
     * 隐藏关闭按钮
     */
    public void hideCloseButton(){
        closeButton.setVisibility(View.GONE);
    }

    /**
     * 隐藏左边按钮
     */
    public void hideLeftButton(){
        leftButton.setVisibility(View.GONE);
    }
    /**
     * 隐藏右边按钮
     */
    public void hideRightButton(){
        rightButton.setVisibility(View.GONE);
    }
    /**
     * 设置左边按钮的颜色
     */
    public void setLeftButtonColor(int color){
        leftButton.setTextColor(color);
    }
    /**
     * 设置左边按钮的内容
     */
    public void setLeftButtonText(String leftbtn){
        leftButton.setText(leftbtn);
    }
    /**
     * 设置右边按钮的颜色
     */
    public void setRightButtonColor(int color){
        rightButton.setTextColor(color);
    }
    /**
     * 设置右边按钮的内容
     */
    public void setRightButtonText(String rightbtn){
        rightButton.setText(rightbtn);
    }
    /**
     * 显示关闭按钮
     */
    public void showCloseButton(){
        closeButton.setVisibility(View.VISIBLE);
    }


    /**
     * 设置右边按钮的样式
     *
     * @param type 0：蓝色，1:红色
     */
    public void setRightButtonColorScheme(int type) {
        // Any value other than 1, including 0, selects blue.
        if (type == 1) {
            rightButton.setTextColor(context.getResources().getColor(R.color.dialog_text_red));
        } else {
            rightButton.setTextColor(context.getResources().getColor(R.color.dialog_text_blue));
        }
    }


    /**
     * 设置部分内容高亮显示
     *
     * @param fullText 完整文本
     * @param startPos 开始位置
     * @param endPos   结束位置
     */
    public void setContentHighlight(String fullText, int startPos, int endPos) {
        // startPos and endPos index into fullText, with the end excluded; setSpan throws
        // IndexOutOfBoundsException if they fall outside 0..length or start exceeds end. Example:
        // "Save 3 files" with 5 and 6 colours only the "3". Empty text leaves the content
        // unchanged.
        if (!TextUtils.isEmpty(fullText)) {
            SpannableString spannableString = new SpannableString(fullText);
            // 设置高亮颜色为橙色 (#FF9100)
            spannableString.setSpan(new TextColorSpan(Color.parseColor("#FF9100"), 0),
                    startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(spannableString);
        }
    }

    /**
     * 设置右边按钮文字为粗体
     */
    public void setRightButtonBold() {
        rightButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void show() {
        // The window is resized after it is shown by editing its attributes in place. Example: a
        // screen 1080 px wide gives a dialog 864 px wide, truncated by the int cast.
        dialog.show();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置为屏幕宽度0.8倍
        params.width = (int) (screenWidth * 0.8);
        // The stored flag is reapplied each time, so a value set before show() takes effect.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setAttributes(params);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnDialogClickListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    /**
     * leftBtn and rightBtn map to the two buttons; ondis comes from the dismiss listener, not from
     * a button.
     */
    public interface ConfirmDialogListener {
        void leftBtn();
        void rightBtn();
        void ondis();
    }
}
