package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Strip above the play bar of the transcript screens: one dot per mark, placed at the mark's time
 * (ms) over the track's length (setMaxProgress, ms). Points past the end are not drawn.
 */
public class DotView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> points = new ArrayList<>();
    private int maxProgress;

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FFFF9800"));
        paint.setStyle(Paint.Style.FILL);
    }

    public void setPoints(List<Integer> list) {
        points.clear();
        if (list != null) {
            points.addAll(list);
        }
        invalidate();
    }

    public void setMaxProgress(int max) {
        maxProgress = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maxProgress <= 0 || points.isEmpty()) {
            return;
        }
        float radius = Math.max(2f, Math.min(getHeight(), getWidth()) / 6f);
        float usable = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius;
        float cy = getHeight() / 2f;
        for (Integer point : points) {
            if (point == null || point < 0 || point > maxProgress) {
                continue;
            }
            float cx = getPaddingLeft() + radius + usable * point / maxProgress;
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
