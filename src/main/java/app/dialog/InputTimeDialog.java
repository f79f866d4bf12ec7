/*
 * Dialog for typing a time as hours, minutes, seconds and milliseconds in four EditText fields,
 * with a title, a maximum-time label and two buttons forwarded to a ButtonListener. Callers read
 * the entered values through the getters and decide in the button callbacks whether to dismiss.
 * When the dialog is dismissed, a Handler checks 200 ms later whether the soft keyboard is still
 * visible and hides it if so. That step casts the context to BaseActivity, so the dialog must be
 * created with one.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

import com.blankj.utilcode.util.KeyboardUtils;

import java.util.Locale;

public class InputTimeDialog {

    public TextView titleView, maxTimeView, leftButton, rightButton;
    public EditText hourInput, minuteInput, secondInput, millisecondInput;

    public Context context;
    public AlertDialog dialog;

    public ButtonListener listener;

    public InputTimeDialog(Context context) {
        this.context = context;
        initView();
    }

    public final void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.inputDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_time, null);
        titleView = view.findViewById(R.id.tv_dialog_title);
        maxTimeView = view.findViewById(R.id.tv_max_time);
        hourInput = view.findViewById(R.id.ed_hour);
        minuteInput = view.findViewById(R.id.ed_min);
        secondInput = view.findViewById(R.id.ed_second);
        millisecondInput = view.findViewById(R.id.ed_mscond);
        leftButton = view.findViewById(R.id.tv_dialog_left_btn);
        rightButton = view.findViewById(R.id.tv_dialog_right_btn);
        // The seconds field gets focus first, so typing starts there rather than in the hours
        // field.
        secondInput.requestFocus();
        rightButton.setOnClickListener(this::onRightClick);
        leftButton.setOnClickListener(this::onLeftClick);

        builder.setView(view);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // A dismiss listener runs for every way the dialog closes, so the keyboard check follows
        // button-driven and outside dismissals alike.
        dialog.setOnDismissListener(this::onDialogDismissed);
    }

    private void onRightClick(View view) {
        if (listener != null) {
            listener.rightBtn();
        }
    }

    private void onLeftClick(View view) {
        if (listener != null) {
            listener.leftBtn();
        }
    }
    /**
     * Precondition: the context must be a BaseActivity, or the cast throws ClassCastException.
     * toggleSoftInput flips the keyboard state, so it is called only when the keyboard is reported
     * visible; that makes the toggle a hide.
     */
    private void toggleKeyboard() {
        BaseActivity activity = (BaseActivity) context;
        if(KeyboardUtils.isSoftInputVisible(activity))
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void onDialogDismissed(DialogInterface dialog) {
        // Handler() binds to the Looper of the calling thread, where the dismiss callback runs,
        // and schedules the keyboard check 200 ms later instead of inside the callback.
        new Handler().postDelayed(this::toggleKeyboard, 200);
    }

    /**
     * 设置候右键样式
     */
    public void setRightButtonStyle(int style) {
        // Style 1 uses the dialog_text_red color; any other value uses dialog_text_blue.
        switch (style) {
            case 1:
                rightButton.setTextColor(context.getResources().getColor(R.color.dialog_text_red));
                break;
            default:
                rightButton.setTextColor(context.getResources().getColor(R.color.dialog_text_blue));
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }


    /**
     * Expects at least four entries in the order hours, minutes, seconds, milliseconds; a shorter
     * array throws ArrayIndexOutOfBoundsException. For example, {1, 5, 3, 7} shows
     * 01小时05分03秒007毫秒. %02d pads to two digits and %03d to three, and wider values are printed in
     * full.
     */
    public void setMaxTime(int[] maxTime) {
        maxTimeView.setText(String.format(Locale.CHINA, "%02d", maxTime[0]) + "小时" +
                String.format(Locale.CHINA, "%02d", maxTime[1]) + "分" +
                String.format(Locale.CHINA, "%02d", maxTime[2]) + "秒" +
                String.format(Locale.CHINA, "%03d", maxTime[3]) + "毫秒");
    }

    public void show() {
        dialog.show();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A 1080-pixel-wide screen gives (int) (1080 * 0.8) = 864 pixels, set after show().
        params.width = (int) (width * 0.8);
        dialog.setCanceledOnTouchOutside(false);
        window.setAttributes(params);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnDialogClickListener(ButtonListener listener) {
        this.listener = listener;
    }

    public interface ButtonListener {
        void leftBtn();

        void rightBtn();
    }

    public EditText getHourInput() {
        return hourInput;
    }

    public EditText getMinuteInput() {
        return minuteInput;
    }

    public EditText getMillisecondInput() {
        return millisecondInput;
    }

    public EditText getSecondInput() {
        return secondInput;
    }
}
