/*
 * A popup that slides down from the top edits a single name of up to 32 characters. The left
 * button closes it, and the right button notifies an OnRightClickListener, which can read the
 * trimmed text through getEditTextContent. showPopup shows the window, focuses the field and asks
 * for the keyboard 200 ms later. On dismiss, the keyboard is hidden 200 ms later if it is still
 * visible. The context must be a BaseActivity, because the dismiss handler casts it.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.SingleClickListener;

import com.blankj.utilcode.util.KeyboardUtils;
import com.xw.repo.XEditText;

import anim.PopupAnimations;

import razerdp.basepopup.BasePopupWindow;

import cn.daltaro.voice.recorder.luyinji.R;

public class NavEditTextPopup extends BasePopupWindow {

    public View contentView;
    public OnRightClickListener rightClickListener;
    public XEditText editText;
    public Context context;

    public NavEditTextPopup(Context context) {
        super(context);
        this.context = context;
        // Views are looked up right after super(), so the layout from onCreateContentView must
        // already be inflated by then.
        TextView leftTextView = findViewById(R.id.tv_left);
        editText = findViewById(R.id.ed_content);
        TextView rightTextView = findViewById(R.id.tv_right);

        // The length filter also applies to text set through setEditTextContent, so longer names
        // are cut to 32 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});

        leftTextView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
        rightTextView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The right button does not dismiss the popup; the listener has to call dismiss
                // itself if the popup should close.
                if (rightClickListener != null) {
                    rightClickListener.onRightClick();
                }
            }
        });
        setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs 200 ms after dismissal on a Handler bound to the current thread's looper.
                // toggleSoftInput flips the keyboard state, so the visibility check keeps it from
                // opening the keyboard when the keyboard is already hidden.
                new Handler().postDelayed(() -> {
                    //强制隐藏键盘
                    if (KeyboardUtils.isSoftInputVisible((BaseActivity) NavEditTextPopup.this.context)) {
                        InputMethodManager inputMethodManager = (InputMethodManager) NavEditTextPopup.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 200);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        // Stores and returns the inflated view; the constructor's findViewById calls depend on
        // this layout.
        return contentView = createPopupById(R.layout.popup_updata_name);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        // Dismiss slides from 0 to -1 and show slides from -1 to 0, so the popup leaves the same
        // way it came in.
        return PopupAnimations.createVerticalAnimation(0.0f, -1.0f);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return PopupAnimations.createVerticalAnimation(-1.0f, 0.0f);
    }

    public String getEditTextContent() {
        // Returns the field text with surrounding whitespace removed, so input made only of spaces
        // comes back empty.
        return editText.getTrimmedString();
    }

    public void setEditTextContent(String content) {
        editText.setText(content);
    }

    public void setOnRightClickListener(OnRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    /**
     * The window is shown first, and then the field is focused and the keyboard is requested.
     */
    public void showPopup(View v) {
        showPopupWindow(v);
        showSoftInputFromWindow(editText);
    }

    public void showSoftInputFromWindow(EditText editText) {
        // Both focus flags are set before requestFocus so the request can succeed in touch mode.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard request is delayed 200 ms, after the focus request, and runs on a Handler
        // for the current thread's looper.
        new Handler().postDelayed(() -> {
            InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        }, 200);
    }

}
