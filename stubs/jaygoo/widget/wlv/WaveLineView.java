// Stand-in for jaygoo.widget.wlv.WaveLineView (WaveLineView, not served): draws a few sine wave
// lines across the view, fading towards its ends.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFF2F6BFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        float mid = getHeight() / 2f;
        if (w <= 0) {
            return;
        }
        for (int line = 0; line < 3; line++) {
            float amplitude = mid * 0.8f / (line + 1);
            path.reset();
            for (int x = 0; x <= w; x += 2) {
                double t = x / (double) w;
                // Hann window: the lines meet the middle at both ends.
                double envelope = 0.5 - 0.5 * Math.cos(2 * Math.PI * t);
                float y = (float) (mid + amplitude * envelope * Math.sin(2 * Math.PI * t * (2 + line)));
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setAlpha(255 - line * 70);
            canvas.drawPath(path, paint);
        }
    }
}
