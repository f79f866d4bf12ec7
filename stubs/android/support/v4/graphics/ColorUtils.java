// Stand-in for the support library (com.android.support): SmartRefreshLayout 2.0.5 (io.github.scwang90) is
// built against it; this piece hands on to its androidx counterpart.
package android.support.v4.graphics;

public class ColorUtils {
    public static int compositeColors(int foreground, int background) {
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }
}
