// Stand-in for com.xw.repo.XEditText (xedittext, not served): an EditText with a clear button at its
// end (shown while it has focus and text; a tap on it empties the field), a text-change listener
// and the text read back trimmed.
package com.xw.repo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

public class XEditText extends AppCompatEditText {

    /** Told of every change of the text. */
    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    private OnXTextChangeListener listener;
    private Drawable clearDrawable;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) {
                    listener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButton();
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        this.listener = listener;
    }

    /** The text with leading and trailing white space removed. */
    public String getTrimmedString() {
        return getText() == null ? "" : getText().toString().trim();
    }

    private boolean clearShown() {
        return clearDrawable != null && isEnabled() && hasFocus() && length() > 0;
    }

    private void updateClearButton() {
        Drawable[] d = getCompoundDrawablesRelative();
        Drawable end = clearShown() ? clearDrawable : null;
        if (d[2] != end) {
            setCompoundDrawablesRelative(d[0], d[1], end, d[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearShown() && event.getAction() == MotionEvent.ACTION_UP) {
            int width = clearDrawable.getBounds().width() + getPaddingEnd();
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            boolean onClear = rtl ? event.getX() <= width : event.getX() >= getWidth() - width;
            if (onClear) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
