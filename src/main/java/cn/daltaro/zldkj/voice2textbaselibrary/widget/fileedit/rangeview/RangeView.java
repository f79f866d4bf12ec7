/*
 * Lets the user drag one of two handles along the bar and reports the result as fractions of the
 * width. A touch down picks the handle nearer the finger, stops the parent from intercepting the
 * rest of the gesture and moves that handle; each later move and the final up or cancel move it
 * again, and every move notifies the listener. setRangeValues and setPlayValues set state from
 * code without notifying anyone.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Selection bar of the audio editors: a left and a right handle over the track, both as fractions
 * 0..1 of the width, and a play line. Dragging a handle moves it (never past the other one) and
 * reports the new range to the RangeValueChangeListener.
 */
public class RangeView extends View {

    public interface RangeValueChangeListener {
        void onRangeValueChanged(float leftValue, float rightValue, float leftPercent, float rightPercent);
    }

    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float leftValue = 0f;
    private float rightValue = 1f;
    private float playValue = 0f;
    /** 0 none, 1 left handle, 2 right handle. */
    private int dragging;
    private RangeValueChangeListener listener;

    public RangeView(Context context) {
        this(context, null);
    }

    public RangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rangePaint.setColor(Color.parseColor("#553F7CF4"));
        handlePaint.setColor(Color.parseColor("#FF3F7CF4"));
        handlePaint.setStrokeWidth(6f);
        playPaint.setColor(Color.parseColor("#FFFF5252"));
        playPaint.setStrokeWidth(3f);
    }

    public void setRangeValues(float left, float right) {
        // Values are ordered and clamped: (0.8, 0.2) gives 0.2 and 0.8, (1.5, -1) gives 0 and 1.
        leftValue = clamp(Math.min(left, right));
        rightValue = clamp(Math.max(left, right));
        invalidate();
    }

    public void setPlayValues(float play) {
        playValue = clamp(play);
        invalidate();
    }

    public void setRangeValueChangeListener(RangeValueChangeListener listener) {
        this.listener = listener;
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth();
        // Before layout the width is 0, which would break the division; returning false also drops
        // the rest of that gesture.
        if (width <= 0) {
            return false;
        }
        // A finger past either end still maps to 0 or 1.
        float value = clamp(event.getX() / width);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With the handles together the distances tie, so the side decides: left of them
                // picks the left handle, right picks the right; exactly on them picks left unless
                // both sit at 0, where only the right one could move.
                if (leftValue == rightValue) {
                    dragging = value < leftValue || (value == leftValue && leftValue > 0f) ? 1 : 2;
                } else {
                    // Ties go to the left handle: with 0.2 and 0.6, a touch at 0.4 picks left.
                    dragging = Math.abs(value - leftValue) <= Math.abs(value - rightValue) ? 1 : 2;
                }
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveHandle(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveHandle(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveHandle(value);
                // Cleared after the last move, so stray moves without a new down change nothing.
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveHandle(float value) {
        if (dragging == 1) {
            // Each handle stops at the other, so left never exceeds right.
            leftValue = Math.min(value, rightValue);
        } else if (dragging == 2) {
            rightValue = Math.max(value, leftValue);
        } else {
            return;
        }
        invalidate();
        if (listener != null) {
            // The same pair is passed both as values and as percents.
            listener.onRangeValueChanged(leftValue, rightValue, leftValue, rightValue);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float left = leftValue * w;
        float right = rightValue * w;
        canvas.drawRect(left, 0, right, h, rangePaint);
        canvas.drawLine(left, 0, left, h, handlePaint);
        canvas.drawLine(right, 0, right, h, handlePaint);
        float play = playValue * w;
        // Drawn last so the play line lies over the handles.
        canvas.drawLine(play, 0, play, h, playPaint);
    }
}
