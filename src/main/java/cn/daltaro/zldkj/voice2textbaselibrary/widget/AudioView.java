package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Sound wave of the recorder: one bar per value of the last data block (the recorder's FFT bytes),
 * drawn up and down from the middle line in the chosen styles. clear() and reset() empty it.
 */
public class AudioView extends View {

    public enum ShowStyle {
        STYLE_HOLLOW_LUMP, STYLE_ALL, STYLE_NOTHING
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShowStyle upStyle = ShowStyle.STYLE_HOLLOW_LUMP;
    private ShowStyle downStyle = ShowStyle.STYLE_HOLLOW_LUMP;
    private byte[] waveData;

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF3F7CF4"));
        paint.setStyle(Paint.Style.FILL);
    }

    public void setStyle(ShowStyle upShowStyle, ShowStyle downShowStyle) {
        upStyle = upShowStyle;
        downStyle = downShowStyle;
        invalidate();
    }

    public void setWaveData(byte[] data) {
        waveData = data == null ? null : data.clone();
        invalidate();
    }

    public void clear() {
        waveData = null;
        invalidate();
    }

    public void reset() {
        clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveData == null || waveData.length == 0) {
            return;
        }
        float mid = getHeight() / 2f;
        float barWidth = (float) getWidth() / waveData.length;
        for (int i = 0; i < waveData.length; i++) {
            float h = Math.abs(waveData[i]) / 128f * mid;
            float left = i * barWidth;
            float right = left + Math.max(1f, barWidth * 0.6f);
            if (upStyle != ShowStyle.STYLE_NOTHING) {
                canvas.drawRect(left, mid - h, right, mid, paint);
            }
            if (downStyle != ShowStyle.STYLE_NOTHING) {
                canvas.drawRect(left, mid, right, mid + h, paint);
            }
        }
    }
}
