/*
 * Checks that BitmapUtils.loadBitmapFromView draws a laid-out view at its own size, with pixels
 * taken from its children. Native graphics mode makes Robolectric render real pixels, which
 * getPixel needs.
 */
package cn.misatix.imagetotext.module_real_time_asr.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The page snapshot that a mini-program share card carries. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    @Test
    public void snapshotHasTheViewsSizeAndPixels() {
        FrameLayout page = new FrameLayout(RuntimeEnvironment.getApplication());
        View block = new View(RuntimeEnvironment.getApplication());
        block.setBackgroundColor(Color.BLUE);
        // A 30 × 20 blue block at the top-left corner of a 60 × 40 page.
        page.addView(block, new FrameLayout.LayoutParams(30, 20));
        page.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        // The snapshot uses the laid-out size, so without measure and layout the page would be 0 ×
        // 0.
        page.layout(0, 0, 60, 40);

        Bitmap bitmap = BitmapUtils.loadBitmapFromView(page);

        assertEquals(60, bitmap.getWidth());
        assertEquals(40, bitmap.getHeight());
        assertEquals(Color.BLUE, bitmap.getPixel(10, 10));
        // (50, 30) lies outside the block, where nothing is drawn, so the snapshot must supply a
        // white background there.
        assertEquals(Color.WHITE, bitmap.getPixel(50, 30));
    }
}
