package app.util;

import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

/** Readies a screen's search field for typing: focus it and bring up the keyboard. */
public class InputUtils {

    public static void setupEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // The view is made focusable and focused first, because the soft keyboard attaches to the
        // focused view.
        editText.requestFocus();
        KeyboardUtils.showSoftInput(editText);
    }

    public static void bindEditText(EditText editText) {
        setupEditText(editText);
    }
}
