// Stand-in for com.jaygoo.widget.RangeSeekBar (RangeSeekBar, not served): a one-thumb seek bar over
// a float range (default 0..100), optionally cut into steps that the thumb snaps to when released
// (layout attributes rsb_min, rsb_max, rsb_steps, rsb_step_auto_bonding, rsb_progress_color,
// rsb_progress_default_color), telling its listener of drags and changes.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.daltaro.voice.recorder.luyinji.R;

/**
 * One thumb only: the bar reads just six layout attributes and ignores the others, such as
 * rsb_mode, so it never offers the library's range mode or right thumb, and every listener call
 * passes max as the right value.
 */
public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SeekBar leftSeekBar = new SeekBar(this);
    private final float density;
    private float min = 0f;
    private float max = 100f;
    private int steps;
    private boolean stepAutoBonding;
    private int progressColor = 0xFF4A90E2;
    private int defaultColor = 0xFFD7D7D7;
    private OnRangeChangedListener listener;
    float value;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
            min = a.getFloat(R.styleable.RangeSeekBar_rsb_min, min);
            max = a.getFloat(R.styleable.RangeSeekBar_rsb_max, max);
            steps = a.getInt(R.styleable.RangeSeekBar_rsb_steps, 0);
            stepAutoBonding = a.getBoolean(R.styleable.RangeSeekBar_rsb_step_auto_bonding, false);
            progressColor = a.getColor(R.styleable.RangeSeekBar_rsb_progress_color, progressColor);
            defaultColor = a.getColor(R.styleable.RangeSeekBar_rsb_progress_default_color, defaultColor);
            a.recycle();
        }
        value = min;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Puts the thumb on a value (kept within min..max). */
    public void setProgress(float value) {
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, this.value, max, false);
        }
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    private float radius() {
        return 10 * density;
    }

    private float valueAt(float x) {
        float left = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - left;
        float fraction = width <= 0 ? 0f : Math.max(0f, Math.min(1f, (x - left) / width));
        return min + fraction * (max - min);
    }

    private float snap(float v) {
        if (steps <= 0 || max <= min) {
            return v;
        }
        int k = Math.round((v - min) * steps / (max - min));
        return min + (max - min) * k / steps;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (radius() * 2 + 4 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float left = getPaddingLeft() + r;
        float right = getWidth() - getPaddingRight() - r;
        float cy = getHeight() / 2f;
        float line = 3 * density;
        float fraction = max > min ? (value - min) / (max - min) : 0f;
        float thumbX = left + (right - left) * fraction;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(defaultColor);
        canvas.drawRoundRect(left, cy - line / 2, right, cy + line / 2, line / 2, line / 2, paint);
        paint.setColor(progressColor);
        canvas.drawRoundRect(left, cy - line / 2, thumbX, cy + line / 2, line / 2, line / 2, paint);
        for (int i = 0; steps > 0 && i <= steps; i++) {
            float x = left + (right - left) * i / steps;
            paint.setColor(x <= thumbX ? progressColor : defaultColor);
            canvas.drawCircle(x, cy, line, paint);
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(progressColor);
        canvas.drawCircle(thumbX, cy, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                move(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                move(valueAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float v = valueAt(event.getX());
                move(stepAutoBonding ? snap(v) : v);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(float v) {
        value = Math.max(min, Math.min(max, v));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, value, max, true);
        }
    }
}
