// Stand-in for a NierVisualizer columnar renderer (me.bogerchan.niervisualizer.renderer.columnar,
// not served): bars that grow up and down from a middle zero line, one per slice of the waveform,
// their height the slice's loudest sample.
package me.bogerchan.niervisualizer.renderer.columnar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import me.bogerchan.niervisualizer.renderer.IRenderer;

public class ColumnarType1Renderer implements IRenderer {
    private static final int BARS = 32;
    private final Paint paint;

    public ColumnarType1Renderer(Paint paint) {
        this.paint = paint;
    }

    @Override
    public void render(Canvas canvas, Rect area, byte[] waveform) {
        if (waveform == null || waveform.length == 0 || area.width() <= 0) {
            return;
        }
        float slot = area.width() / (float) BARS;
        float barWidth = slot * 0.6f;
        float mid = area.exactCenterY();
        int perBar = Math.max(1, waveform.length / BARS);
        for (int i = 0; i < BARS; i++) {
            int peak = 0;
            for (int j = i * perBar; j < Math.min((i + 1) * perBar, waveform.length); j++) {
                peak = Math.max(peak, Math.abs((waveform[j] & 0xff) - 128));
            }
            float half = Math.max(1f, peak / 128f * area.height() / 2f);
            float left = area.left + i * slot + (slot - barWidth) / 2f;
            canvas.drawRect(left, mid - half, left + barWidth, mid + half, paint);
        }
    }
}
