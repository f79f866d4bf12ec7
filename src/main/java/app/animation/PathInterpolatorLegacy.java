package app.animation;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

/**
 * A path interpolator for devices below API 21: the path from (0,0) to (1,1) is sampled into x and
 * y points once, and each input x is answered with the y of the sampled point at that x,
 * interpolated linearly between neighbours.
 */
public class PathInterpolatorLegacy implements Interpolator {
    /**
     * Sample spacing along the path length; a path about 1.5 long gives 751 samples.
     */
    private static final float PRECISION = 0.002f;

    private final float[] xs;
    private final float[] ys;

    /** A quadratic Bezier curve with one control point. */
    public PathInterpolatorLegacy(float controlX, float controlY) {
        this(quadratic(controlX, controlY));
    }

    /** A cubic Bezier curve with two control points. */
    public PathInterpolatorLegacy(float controlX1, float controlY1, float controlX2, float controlY2) {
        this(cubic(controlX1, controlY1, controlX2, controlY2));
    }

    public PathInterpolatorLegacy(Path path) {
        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength();
        // At least 2, so count - 1 is never 0 and the search always has two ends. A straight
        // diagonal (length about 1.414) gives 708 samples.
        int count = Math.max(2, (int) (length / PRECISION) + 1);
        xs = new float[count];
        ys = new float[count];
        float[] position = new float[2];
        for (int i = 0; i < count; i++) {
            // Samples are evenly spaced along the arc, not in x, so their x spacing widens or
            // narrows with the curve's slope.
            measure.getPosTan(length * i / (count - 1), position, null);
            xs[i] = position[0];
            ys[i] = position[1];
        }
    }

    private static Path quadratic(float controlX, float controlY) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.quadTo(controlX, controlY, 1f, 1f);
        return path;
    }

    private static Path cubic(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.cubicTo(x1, y1, x2, y2, 1f, 1f);
        return path;
    }

    @Override
    public float getInterpolation(float t) {
        // Inputs outside (0,1) return the exact end values instead of searching.
        if (t <= 0) {
            return 0;
        }
        if (t >= 1) {
            return 1;
        }
        int low = 0;
        int high = xs.length - 1;
        // Binary search needs xs non-decreasing, so the path's x must never go back. It ends with
        // xs[low] <= t < xs[high].
        while (high - low > 1) {
            int mid = (low + high) / 2;
            if (t < xs[mid]) {
                high = mid;
            } else {
                low = mid;
            }
        }
        float span = xs[high] - xs[low];
        // Two samples with the same x (a vertical stretch) would divide by zero.
        if (span == 0) {
            return ys[low];
        }
        float fraction = (t - xs[low]) / span;
        return ys[low] + fraction * (ys[high] - ys[low]);
    }
}
