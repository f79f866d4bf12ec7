// Stand-in for MagicIndicator's LinePagerIndicator (not served): a line at the bottom of the tab
// strip under the current title, sliding between titles as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line has a fixed width, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final float density;
    private int mode = MODE_MATCH_EDGE;
    private List<Integer> colors = new ArrayList<>();
    private List<PositionData> positions = new ArrayList<>();
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        if (mode < MODE_MATCH_EDGE || mode > MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }

    private float left(PositionData d) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return d.mContentLeft;
            case MODE_EXACTLY:
                // The line width in this mode is fixed at 20dp here, while the library lets it be
                // set with setLineWidth.
                return (d.mLeft + d.mRight) / 2f - 10 * density;
            default:
                return d.mLeft;
        }
    }

    private float right(PositionData d) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return d.mContentRight;
            case MODE_EXACTLY:
                return (d.mLeft + d.mRight) / 2f + 10 * density;
            default:
                return d.mRight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty()) {
            return;
        }
        int i = Math.min(Math.max(position, 0), positions.size() - 1);
        int j = Math.min(i + 1, positions.size() - 1);
        PositionData cur = positions.get(i);
        PositionData next = positions.get(j);
        if (!colors.isEmpty()) {
            int c1 = colors.get(i % colors.size());
            int c2 = colors.get(j % colors.size());
            paint.setColor((Integer) new ArgbEvaluator().evaluate(offset, c1, c2));
        }
        float height = 3 * density;
        line.left = left(cur) + (left(next) - left(cur)) * offset;
        line.right = right(cur) + (right(next) - right(cur)) * offset;
        line.bottom = getHeight();
        line.top = getHeight() - height;
        // Height is fixed at 3dp and the ends are always rounded to half of it; in the library
        // both are settable, and the corner radius defaults to 0.
        canvas.drawRoundRect(line, height / 2, height / 2, paint);
    }
}
