package cn.misatix.imagetotext.module_real_time_asr.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Bitmaps made from views, such as the snapshot of a transcript page that a share card carries.
 */
public class BitmapUtils {

    /**
     * Draws the view, at its laid-out size, on a white ground. A view not yet laid out is measured
     * and laid out at its own wanted size first.
     */
    public static Bitmap loadBitmapFromView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that was never laid out reports 0 by 0, and createBitmap throws on a zero size.
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // At least 1 px each way, so an empty view still gives a 1 by 1 bitmap.
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap is transparent; white shows wherever the view draws nothing.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
