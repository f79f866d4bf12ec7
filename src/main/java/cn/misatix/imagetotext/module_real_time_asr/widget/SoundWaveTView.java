package cn.misatix.imagetotext.module_real_time_asr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * The sound level of a recording as a row of bars, newest on the right. Each value is a level in
 * dB (0 to 100); only the last {@link #setShowMaxData(int)} values are kept.
 */
public class SoundWaveTView extends View {
    private static final float MAX_LEVEL = 100f;
    private final LinkedList<Integer> mData = new LinkedList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mShowMaxData = 40;

    public SoundWaveTView(Context context) {
        this(context, null);
    }

    public SoundWaveTView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FF3F7BF6"));
    }

    public void setShowMaxData(int showMaxData) {
        // At least 1 slot, so onDraw never divides by zero.
        mShowMaxData = Math.max(1, showMaxData);
        trim();
        invalidate();
    }

    /** Appends one level at the end; the oldest falls off once more than the shown count. */
    public void addDataEnd(int level) {
        mData.addLast(level);
        // Trims from the front, so the newest values stay.
        trim();
        invalidate();
    }

    public void clear() {
        mData.clear();
        invalidate();
    }

    private void trim() {
        while (mData.size() > mShowMaxData) {
            mData.removeFirst();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // Every value gets a fixed slot, for example 400 px / 40 = 10 px, with a bar 5 px wide.
        float slot = (float) width / mShowMaxData;
        float barWidth = Math.max(1f, slot / 2f);
        float centerY = height / 2f;
        // Bars are right-aligned, and with fewer values than slots the left side stays empty. Ten
        // values start at 400 - 100 = 300.
        float left = width - mData.size() * slot;
        for (int level : mData) {
            // The level is clamped to 0..100. A level of 50 on a 200 px view gives a bar 100 px
            // tall, centred.
            float ratio = Math.min(MAX_LEVEL, Math.max(0, level)) / MAX_LEVEL;
            // At least 1 px each side of the centre, so silence still shows a 2 px line.
            float half = Math.max(1f, ratio * height / 2f);
            canvas.drawRect(left, centerY - half, left + barWidth, centerY + half, mPaint);
            left += slot;
        }
    }
}
