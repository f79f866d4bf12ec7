/*
 * Holo-skin wheel background: a plain fill plus two lines around the centre row, with the fill
 * color, line width and line color each taken from the style unless it is -1.
 */
package lanlelix;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.WheelView.widget.WheelView;

import colors.WheelColors;

/**
 * holo皮肤的背景Drawable
 */
public class HoloSkinDrawable extends BaseSkinDrawable {
    public Paint backgroundPaint3;
    public Paint linePaint;
    public int visibleItemCount;
    public int itemHeight;

    public HoloSkinDrawable(int width, int height, WheelView.WheelStyle style,int visibleItemCount,int itemHeight) {
        super(width, height, style);
        this.visibleItemCount = visibleItemCount;
        this.itemHeight = itemHeight;
        initPaints();
    }

    private void initPaints() {
        backgroundPaint3 = new Paint();
        backgroundPaint3.setColor(config.backgroundColor==-1?
                Color.WHITE:config.backgroundColor);
        linePaint = new Paint();
        // An unset width falls back to 3 and an unset color to WheelColors.HOLO_LINE_COLOR.
        linePaint.setStrokeWidth(config.lineWidth==-1? 3: config.lineWidth);
        linePaint.setColor(config.lineColor== -1? WheelColors.HOLO_LINE_COLOR: config.lineColor);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(0,0,width,height,backgroundPaint3);
        // With zero item height only the fill is drawn.
        if(itemHeight==0)return;
        // The lines bound the centre row, offset 2px down. Their position depends on
        // visibleItemCount.
        canvas.drawLine(0, itemHeight * (visibleItemCount / 2) + 2,width, itemHeight * (visibleItemCount / 2) + 2,linePaint);
        // With 5 visible items of 40 px, visibleItemCount / 2 is 2, so the lines fall at y 82 and
        // 122.
        canvas.drawLine(0, itemHeight * (visibleItemCount / 2 + 1) + 2,width, itemHeight * (visibleItemCount / 2 + 1) + 2,linePaint);
    }

}
