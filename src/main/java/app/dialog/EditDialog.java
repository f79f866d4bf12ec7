/*
 * Builds a text-input dialog from an inflated layout with a title, one edit field, a hint line and
 * two text buttons, all wired once by initView from the constructor. Button clicks go to an
 * optional OnEditDialogClickListener. A click never closes the dialog, so the caller reads
 * getEditText() and calls dismiss() itself. show() opens it at 80% of the screen width, and every
 * dismissal hides the soft keyboard through the hosting activity.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

import com.xw.repo.XEditText;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * @Description: 输入框弹框
 */
public class EditDialog {

    public Context context;
    public AlertDialog dialog;
    public TextView titleView;
    public TextView leftButton;
    public TextView rightButton;

    public View lineView;

    public TextView hintView;

    public XEditText editText;


    /**
     * When null or empty, initView leaves the layout's own button label in place.
     */
    public String leftText = null;
    public String rightText = null;

    public String title = null;

    public OnEditDialogClickListener listener;

    /**
     * Fields are stored before initView because it reads the title and both button labels while
     * building the views.
     */
    public EditDialog(Context context, String title, String leftText, String rightText) {
        this.context = context;
        this.title = title;
        this.leftText = leftText;
        this.rightText = rightText;
        initView();
    }

    private void onRightClick(View v) {
        if (listener != null) {
            listener.rightBtn();
        }
    }

    private void onLeftClick(View v) {
        if (listener != null) {
            listener.leftBtn();
        }

    }

    /**
     * Runs on every dismissal, including calls to dismiss(). The context must be a BaseActivity
     * for this cast.
     */
    private void onDismiss(View view, DialogInterface dialogInterface) {
        // 隐藏软键盘
        ((BaseActivity) context).hideSoftInput(view);
    }


    public void dismiss() {
        dialog.dismiss();
    }

    public XEditText getEditText() {
        return editText;
    }

    public View getLineView() {
        return lineView;
    }

    public final void initView() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context, R.style.inputDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_line, null);
        titleView = (TextView) view.findViewById(R.id.tv_dialog_title);
        lineView = view.findViewById(R.id.view_line);
        editText = (XEditText) view.findViewById(R.id.ed_dialog);
        leftButton = (TextView) view.findViewById(R.id.tv_dialog_left_btn);
        rightButton = (TextView) view.findViewById(R.id.tv_dialog_right_btn);
        hintView = (TextView) view.findViewById(R.id.tv_hit);


        // Focus goes to the input as soon as it is built. The filter that follows caps the text at
        // 32 characters, cutting longer typed or pasted input at that length.
        editText.requestFocus();
        //设置最大长度
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});

        titleView.setText(title);

        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }

        rightButton.setOnClickListener(v -> onRightClick(v));
        leftButton.setOnClickListener(v -> onLeftClick(v));
        mBuilder.setView(view);
        dialog = mBuilder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setOnDismissListener(v -> onDismiss(view, v));
    }

    /**
     * 1红色 其他蓝色
     */
    public void setRightColor(int code) {
        // default sits before case 0 and falls into it, so any code other than 1, for example 5 or
        // -1, gets the blue resource.
        switch (code) {

            default:
            case 0:
                rightButton.setTextColor(context.getResources().getColor(R.color.dialog_text_blue));
                break;
            case 1:
                rightButton.setTextColor(context.getResources().getColor(R.color.dialog_text_red));
                break;
        }
    }


    /**
     * Makes the hint line visible and puts a fixed label before the given text. No method here
     * hides it again.
     */
    public void showHint(String text) {
        hintView.setVisibility(View.VISIBLE);
        hintView.setText("温馨提示："+text);
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public void show() {
        dialog.show();
        // Width is set after show(). A 1080 px wide screen gives (int)(1080 * 0.8) = 864 px.
        // Touches outside the dialog do not cancel it.
        int mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (mScreenWidth * 0.8);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(layoutParams);
    }

    public void setOnDialogClickListener(OnEditDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnEditDialogClickListener {
        void leftBtn();

        void rightBtn();
    }
}
