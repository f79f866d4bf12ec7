/*
 * Base background for wheel skins: it fills the size given at construction with one color, and
 * CommonSkinDrawable and HoloSkinDrawable extend it and draw their own layers.
 */
package lanlelix;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.WheelView.widget.WheelView;

/**
 * 所有皮肤Drawable的基类
 */
public class BaseSkinDrawable extends Drawable {
    public Paint backgroundPaint;
    public int width, height;
    public WheelView.WheelStyle config;

    public BaseSkinDrawable(int width, int height, WheelView.WheelStyle config) {
        this.width = width;
        this.height = height;
        this.config = config;
        initBackgroundPaint();
    }


    /**
     * A backgroundColor of -1 means unset and falls back to white; it is called from the
     * constructor, so config must already be assigned.
     */
    public final void initBackgroundPaint() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(config.backgroundColor== -1?
                Color.WHITE:config.backgroundColor);
    }



    @Override
    public void draw(Canvas canvas) {
        // Fills using the stored width and height, not getBounds.
        canvas.drawRect(0,0,width,height,backgroundPaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }


    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
