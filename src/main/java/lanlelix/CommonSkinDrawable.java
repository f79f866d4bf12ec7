/*
 * Default-skin wheel background. It paints a full-size fill, a highlighted centre row with a line
 * above and below it, fading shadows over the first and last rows, and thick lines at both side
 * edges. Colors come from WheelColors, and the style can override only the fill color.
 */
package lanlelix;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.WheelView.widget.WheelView;

import colors.WheelColors;

/**
 * 默认皮肤的背景Drawable
 */
public class CommonSkinDrawable extends BaseSkinDrawable {
    public Paint backgroundPaint2;
    public int itemHeight;
    public int visibleItemCount;
    public Paint linePaint;
    public Paint centerLinePaint;
    public Paint dividerPaint;
    /**
     * Shared by both shadows; each orientation starts from the first color at its outer edge.
     */
    public static final int GRADIENT_COLORS[] = new int[]{
            0xff111111, 0xaaaaaa, 0xaaaaaa
    };
    public GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS);
    public GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, GRADIENT_COLORS);

    public CommonSkinDrawable(int width, int height, WheelView.WheelStyle style,int visibleItemCount,int itemHeight) {
        super(width, height, style);
        this.visibleItemCount = visibleItemCount;
        this.itemHeight = itemHeight;
        initPaints();
    }

    /**
     * Runs after the superclass constructor, so config is set; -1 again means use the default
     * color.
     */
    private void initPaints() {
        backgroundPaint2 = new Paint();
        backgroundPaint2.setColor(config.backgroundColor== -1?
                WheelColors.COMMON_BACKGROUND_COLOR:config.backgroundColor);
        centerLinePaint = new Paint();
        centerLinePaint.setColor(WheelColors.COMMON_SELECTED_COLOR);
        linePaint = new Paint();
        linePaint.setColor(WheelColors.COMMON_LINE_COLOR);
        linePaint.setStrokeWidth(2f);

        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(6f);
        dividerPaint.setColor(WheelColors.COMMON_BORDER_COLOR);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(0,0,width,height,backgroundPaint2);
        // With zero item height the row geometry collapses, so only the fill is drawn.
        if(itemHeight==0)return;
        // 绘制选中项背景
        canvas.drawRect(0,(visibleItemCount >> 1) * itemHeight,width,(visibleItemCount >> 1 )* itemHeight + itemHeight,centerLinePaint);

        // The centre row starts at (visibleItemCount >> 1) * itemHeight; with 5 visible items of
        // 40 px that is row 2, spanning y 80 to 120, and these two lines mark its edges.
        canvas.drawLine(0, (visibleItemCount >> 1) * itemHeight,width, (visibleItemCount >> 1) * itemHeight,linePaint);
        canvas.drawLine(0, (visibleItemCount >> 1) * itemHeight + itemHeight,width, (visibleItemCount >> 1) * itemHeight + itemHeight,linePaint);

        // Shadows are drawn after the highlight and lines, so they sit on top of the outer rows.
        topShadow.setBounds(0,0,width,itemHeight);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0,height-itemHeight,width,height);
        bottomShadow.draw(canvas);

        // 绘制两边的竖线
        canvas.drawLine(0,0,0,height,dividerPaint);
        // The side lines come last, over every other layer, at x 0 and x width.
        canvas.drawLine(width,0,width,height,dividerPaint);
    }


}
