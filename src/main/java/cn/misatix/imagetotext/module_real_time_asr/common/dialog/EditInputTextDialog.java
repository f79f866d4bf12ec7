/*
 * Builds an input dialog with a title, an editable text field, an optional extra text line and two
 * buttons, all inflated once in the constructor so callers can adjust them before or after show().
 * Button taps go to the listener registered through setOnDialogClickListener. Neither click
 * handler closes the dialog, so the listener has to call dismiss() itself. Callers read the typed
 * text through getEditTextView(). After any dismissal, a delayed check hides the soft keyboard if
 * it is still visible.
 */
package cn.misatix.imagetotext.module_real_time_asr.common.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.misatix.imagetotext.module_real_time_asr.R;

import com.blankj.utilcode.util.KeyboardUtils;

public class EditInputTextDialog {
    private AlertDialog dialog;
    private OnDialogClickListener mOnDialogClickListener;
    private TextView tvDialogTitle;
    private EditText editText;
    private TextView tvDialogLeftBtn;
    private TextView tvDialogRightBtn;
    private TextView tvHit;
    private Context context;
    private String title;
    private String btnLeftText = null;
    private String btnRightText = null;

    /**
     * The arguments are stored before init() runs because init reads title, btnLeftText and
     * btnRightText from these fields.
     */
    public EditInputTextDialog(Context context, String title, String btnLeftText, String btnRightText) {
        this.context = context;
        this.title = title;
        this.btnLeftText = btnLeftText;
        this.btnRightText = btnRightText;
        init();
    }

    private void init() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.inputDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_text,
                null, false);
        tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        editText = view.findViewById(R.id.ed_dialog);
        tvDialogLeftBtn = view.findViewById(R.id.tv_dialog_left_btn);
        tvDialogRightBtn = view.findViewById(R.id.tv_dialog_right_btn);
        tvHit = view.findViewById(R.id.tv_hit);

        tvDialogTitle.setText(title);

        // A null or empty label leaves the text defined in the layout on that button.
        if (!TextUtils.isEmpty(btnLeftText)) {
            tvDialogLeftBtn.setText(btnLeftText);
        }
        if (!TextUtils.isEmpty(btnRightText)) {
            tvDialogRightBtn.setText(btnRightText);
        }

        // Taps made before a listener is set do nothing.
        tvDialogRightBtn.setOnClickListener(view1 -> {
            if (mOnDialogClickListener != null) {
                mOnDialogClickListener.rightBtn();
            }
        });

        tvDialogLeftBtn.setOnClickListener(view12 -> {
            if (mOnDialogClickListener != null) {
                mOnDialogClickListener.leftBtn();
            }
        });

        builder.setView(view);
        this.dialog = builder.create();

        Window window = dialog.getWindow();
        // A transparent window background leaves only the inflated layout visible instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Hide the soft keyboard shortly after the dialog closes if it is still showing
        dialog.setOnDismissListener(di -> {
            // The delayed check casts context to BaseActivity, so the dialog must be constructed
            // with a BaseActivity context.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                if (KeyboardUtils.isSoftInputVisible((BaseActivity) context)) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard state, which is why it is called only
                    // after the visibility check confirms the keyboard is up.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 200);
        });
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public EditText getEditTextView() {
        return editText;
    }

    /**
     * Only type 1 colors the right button red; every other value, including 0, makes it blue.
     */
    public void setDialogType(int type) {
        if (type == 1) {
            tvDialogRightBtn.setTextColor(context.getResources().getColor(R.color.dialog_text_red));
        } else {
            tvDialogRightBtn.setTextColor(context.getResources().getColor(R.color.dialog_text_blue));
        }
    }

    /**
     * The line keeps the layout's visibility until this is first called; the shown text is a fixed
     * prefix followed by hit.
     */
    public void setHit(String hit) {
        tvHit.setVisibility(View.VISIBLE);
        tvHit.setText("\u6e29\u99a8\u63d0\u793a\uff1a" + hit);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
    }

    /**
     * Updates both the field and the view, so it also takes effect on a dialog that is already
     * showing.
     */
    public void setTitle(String title) {
        this.title = title;
        tvDialogTitle.setText(title);
    }

    public void show() {
        dialog.show();

        // Dialog takes 80% of the screen width
        DisplayMetrics mMetric = context.getResources().getDisplayMetrics();
        int w = mMetric.widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // For example, a 1080-pixel-wide screen gives a 864-pixel-wide dialog; the cast truncates
        // any fraction.
        params.width = (int) (w * 0.8);
        // Taps outside do not close the dialog, which leaves closing to the listener calling
        // dismiss() or to a back press.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(params);
    }


    /**
     * leftBtn fires for the left label and rightBtn for the right label, each only while a
     * listener is registered.
     */
    public interface OnDialogClickListener {

        void leftBtn();

        void rightBtn();

    }

}
