/*
 * Builds an AlertDialog with a title, an XEditText limited to 32 characters, an optional hint line
 * and two buttons whose taps go to a ClickListener. The constructor creates the dialog right away,
 * and the getters give callers the edit box and divider to read or adjust. The buttons do not
 * close the dialog themselves, so the listener has to call dismiss. On every dismissal the soft
 * keyboard is hidden through the hosting BaseActivity. show sets the width to 80% of the screen
 * and turns off closing by outside touch.
 */
package app.dialog;

import cn.daltaro.voice.recorder.luyinji.R;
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

public class InputDialog {
    public AlertDialog dialog;
    public Context context;

    public TextView leftButton;
    public TextView rightButton;
    public String leftText = null;
    public String rightText = null;
    public String title;
    public TextView titleView;
    public TextView hintView;
    public XEditText inputEdit;
    public View divider;

    public ClickListener listener;

    /**
     * Passing null or an empty string for a button keeps the label that the layout defines.
     */
    public InputDialog(Context context, String title, String leftBtnText, String rightBtnText) {
        this.context = context;
        this.title = title;
        this.leftText = leftBtnText;
        this.rightText = rightBtnText;
        createDialog();
    }

    public final void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.inputDialog);

        //设置内容布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);

        titleView = view.findViewById(R.id.tv_dialog_title);
        divider = view.findViewById(R.id.view_line);
        inputEdit = view.findViewById(R.id.ed_dialog);
        leftButton = view.findViewById(R.id.tv_dialog_left_btn);
        rightButton = view.findViewById(R.id.tv_dialog_right_btn);
        hintView = view.findViewById(R.id.tv_hit);

        // Focus is requested while the dialog is being built, so the edit box already holds focus
        // when the dialog appears.
        inputEdit.requestFocus();
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(32);  //限制长度
        // The length filter drops whatever would take the text past 32 characters, for typing and
        // pasting alike.
        inputEdit.setFilters(new InputFilter[]{filter});

        titleView.setText(title);

        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }

        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }

        rightButton.setOnClickListener(this::onRightClicked);
        leftButton.setOnClickListener(this::onLeftClicked);

        builder.setView(view);
        this.dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The dismiss listener also fires when the dialog is closed with the back key, not only
        // through dismiss, so the keyboard is hidden on every path.
        dialog.setOnDismissListener(dialog -> hideKeyboard(view, dialog));
    }

    public void setRightButtonStyle(int style) {
        //style 1为红色，其它为蓝色
        if (style != 1) {
            rightButton.setTextColor(context.getResources().getColor(R.color.dialog_text_blue));
        } else {
            rightButton.setTextColor(context.getResources().getColor(R.color.dialog_text_red));
        }
    }

    public void showHint(String text) {
        hintView.setVisibility(View.VISIBLE);
        // Each call replaces the previous hint; the fixed prefix is added in front of the given
        // text every time.
        hintView.setText("温馨提示：" + text);
    }

    public void setTitle(String title) {
        this.title = title;
        // Unlike the constructor argument, this changes the title on the already built view as
        // well as the stored field.
        this.titleView.setText(title);
    }

    private void onRightClicked(View v) {
        if (null != listener) {
            listener.rightBtn();
        }
    }

    private void onLeftClicked(View v) {
        if (null != listener) {
            listener.leftBtn();
        }
    }

    private void hideKeyboard(View v, DialogInterface dialog) {
        // The context must be a BaseActivity, otherwise this cast throws ClassCastException when
        // the dialog is dismissed.
        BaseActivity activity = (BaseActivity) this.context;
        activity.hideSoftInput(v);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
        //获取屏幕的宽高
        int width = context.getResources().getDisplayMetrics().widthPixels;
        //设置对话框的宽高
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        params.width = (int) (width * 0.8);
        // Outside touches never close this dialog, so it closes only through the listener's
        // dismiss call or the back key.
        dialog.setCanceledOnTouchOutside(false);
        this.dialog.getWindow().setAttributes(params);
    }

    public XEditText getInputEdit() {
        return inputEdit;
    }

    public View getDivider() {
        return divider;
    }

    public void setOnDialogClickListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {

        void leftBtn();

        void rightBtn();
    }
}
