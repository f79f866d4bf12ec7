package cn.daltaro.zldkj.voice2textbaselibrary.widget.WheelView.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import lanlelix.SkinDrawableFactory;

/**
 * Picker wheel: shows wheelSize rows of the data, the selected one in the middle row. Dragging
 * scrolls it and it settles on the nearest row; with clickToPosition a tap on a row selects it.
 * Each settled selection goes to the OnWheelItemSelectedListener. The skin's background comes from
 * lanlelix.SkinDrawableFactory.
 */
public class WheelView<T> extends View {

    public enum Skin {
        Common, Holo, None
    }

    /** Colours and widths of a wheel; -1 means unset, and the skin's default applies. */
    public static class WheelStyle {
        public int backgroundColor = -1;
        public int lineColor = -1;
        public int lineWidth = -1;
        public int holoBorderColor = -1;
        public int holoBorderWidth = -1;
        public int selectedTextColor = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onWheelItemSelected(int position, T t);
    }

    /** Turns one item of the wheel's data into the text of its row. */
    public abstract static class WheelAdapter<T> {
        protected final Context context;

        protected WheelAdapter(Context context) {
            this.context = context;
        }

        public abstract CharSequence getItemText(T item);
    }

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#FF999999");
    private static final int DEFAULT_SELECTED_COLOR = Color.parseColor("#FF333333");

    private final List<T> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint();
    private final int defaultItemHeight;
    private final int touchSlop;
    private WheelAdapter<T> adapter;
    private WheelStyle style = new WheelStyle();
    private Skin skin = Skin.None;
    private int wheelSize = 5;
    private boolean clickToPosition;
    private int selection;
    /** Scroll offset from the selected row, in pixels; positive moves towards later rows. */
    private float offset;
    private float downY;
    private float lastY;
    private boolean moved;
    private OnWheelItemSelectedListener<T> listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setWheelAdapter(WheelAdapter<T> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setWheelData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        offset = 0;
        if (selection >= data.size()) {
            selection = Math.max(0, data.size() - 1);
        }
        invalidate();
        notifySelected();
    }

    public void setStyle(WheelStyle style) {
        this.style = style == null ? new WheelStyle() : style;
        updateSkin();
    }

    public void setSkin(Skin skin) {
        this.skin = skin == null ? Skin.None : skin;
        updateSkin();
    }

    public void setWheelSize(int size) {
        wheelSize = Math.max(1, size);
        requestLayout();
        updateSkin();
    }

    public void setClickToPosition(boolean clickToPosition) {
        this.clickToPosition = clickToPosition;
    }

    public void setSelection(int position) {
        selection = data.isEmpty() ? 0 : Math.max(0, Math.min(position, data.size() - 1));
        offset = 0;
        invalidate();
        notifySelected();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    private void notifySelected() {
        if (listener != null && selection < data.size()) {
            listener.onWheelItemSelected(selection, data.get(selection));
        }
    }

    private int itemHeight() {
        int h = getHeight();
        return h > 0 ? h / wheelSize : defaultItemHeight;
    }

    private void updateSkin() {
        if (getWidth() > 0 && getHeight() > 0) {
            Drawable background = SkinDrawableFactory.createSkinDrawable(skin, getWidth(), getHeight(),
                    style, wheelSize, itemHeight());
            setBackground(background);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(defaultItemHeight * wheelSize, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateSkin();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        int itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                moved = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                offset += lastY - event.getY();
                lastY = event.getY();
                float min = -selection * itemHeight;
                float max = (data.size() - 1 - selection) * itemHeight;
                offset = Math.max(min, Math.min(max, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target;
                if (moved) {
                    target = selection + Math.round(offset / itemHeight);
                } else if (clickToPosition) {
                    target = selection + (int) Math.floor(event.getY() / itemHeight) - wheelSize / 2;
                } else {
                    target = selection;
                }
                int old = selection;
                selection = Math.max(0, Math.min(target, data.size() - 1));
                offset = 0;
                invalidate();
                if (selection != old) {
                    notifySelected();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = itemHeight();
        int centerTop = (wheelSize / 2) * itemHeight;
        if (skin == Skin.Holo && style.holoBorderWidth > 0) {
            borderPaint.setColor(style.holoBorderColor == -1 ? DEFAULT_TEXT_COLOR : style.holoBorderColor);
            borderPaint.setStrokeWidth(style.holoBorderWidth);
            canvas.drawLine(0, centerTop, getWidth(), centerTop, borderPaint);
            canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, borderPaint);
        }
        if (data.isEmpty()) {
            return;
        }
        int shift = Math.round(offset / itemHeight);
        float rest = offset - shift * itemHeight;
        int current = selection + shift;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int row = -1; row <= wheelSize; row++) {
            int index = current + row - wheelSize / 2;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float top = row * itemHeight - rest;
            float baseline = top + itemHeight / 2f - (fm.ascent + fm.descent) / 2f;
            boolean selected = index == current;
            textPaint.setColor(selected
                    ? (style.selectedTextColor == -1 ? DEFAULT_SELECTED_COLOR : style.selectedTextColor)
                    : DEFAULT_TEXT_COLOR);
            T item = data.get(index);
            CharSequence text = adapter != null ? adapter.getItemText(item) : String.valueOf(item);
            if (text != null) {
                canvas.drawText(text, 0, text.length(), getWidth() / 2f, baseline, textPaint);
            }
        }
    }
}
