/*
 * Turns input on one selection handle into Listener calls and draws the handle as a filled bar.
 * Touches pass the raw screen x rather than a view-local x, which would shift whenever the handle
 * itself is moved during a drag. Focus is requested on touch down, so touch and key input end up
 * at the same handle. Touch, focus, key and draw callbacks go out only while a listener is set;
 * with none, touch and keys get the plain View handling.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Start or end handle of the audio editor's selection. It tells its Listener of touches (raw
 * screen x), focus, key moves (left/right by one pixel, ten with shift held), enter and key-up,
 * and when it has been drawn. It draws a bar, brighter while it has focus.
 */
public class MarkerView extends View {

    public interface Listener {
        void onMarkerTouchStart(MarkerView marker, float x);

        void onMarkerTouchMove(MarkerView marker, float x);

        void onMarkerTouchEnd(MarkerView marker);

        void onMarkerFocus(MarkerView marker);

        void onMarkerLeft(MarkerView marker, int velocity);

        void onMarkerRight(MarkerView marker, int velocity);

        void onMarkerEnter(MarkerView marker);

        void onMarkerKeyUp();

        void onMarkerDraw();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int defaultWidth;
    private final int defaultHeight;
    private Listener listener;

    public MarkerView(Context context) {
        this(context, null);
    }

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2.0 the default size is 32 by 64 pixels.
        defaultWidth = (int) (16 * density);
        defaultHeight = (int) (32 * density);
        // Lets the handle take focus, which requestFocus on touch and delivery of key events to it
        // depend on.
        setFocusable(true);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the default unless the parent's spec is exact (that size wins) or
        // at-most and smaller (the limit wins).
        setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Focus is taken before the touch is reported, so on an unfocused handle
                // onMarkerFocus runs before onMarkerTouchStart.
                requestFocus();
                listener.onMarkerTouchStart(this, event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onMarkerTouchMove(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is treated like up so a gesture taken over by a parent still ends the
                // drag.
                listener.onMarkerTouchEnd(this);
                break;
            default:
                break;
        }
        // Consumes every event while a listener is set, so the MOVE and UP of the gesture keep
        // arriving here.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Only gaining focus is reported; losing it is not.
        if (gainFocus && listener != null) {
            listener.onMarkerFocus(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int velocity = event.isShiftPressed() ? 10 : 1;
        if (listener != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                listener.onMarkerLeft(this, velocity);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                listener.onMarkerRight(this, velocity);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                listener.onMarkerEnter(this);
                return true;
            }
        }
        // Other keys, and every key while no listener is set, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (listener != null) {
            // Every key-up is reported, whatever the key, including keys onKeyDown did not handle.
            listener.onMarkerKeyUp();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(hasFocus() ? Color.parseColor("#FF1E5BD8") : Color.parseColor("#FF3F7CF4"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (listener != null) {
            // Reported after every draw, once the bar is on the canvas.
            listener.onMarkerDraw();
        }
    }
}
