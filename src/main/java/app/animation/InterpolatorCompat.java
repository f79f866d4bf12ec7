/*
 * Builds Bézier-curve interpolators for animations through three static factories: one control
 * point, two control points, or any Path. Each factory checks Build.VERSION.SDK_INT and, at API 21
 * or above, calls the nested class that constructs the platform PathInterpolator; on older
 * versions it constructs PathInterpolatorLegacy from the same arguments.
 */
package app.animation;

import android.graphics.Path;
import android.os.Build;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class InterpolatorCompat {

    @NonNull
    public static Interpolator createTwoPoint(float controlX, float controlY){
        if(Build.VERSION.SDK_INT >= 21){
            return PathInterpolatorApi21.fromTwoPoints(controlX, controlY);
        }
        return new PathInterpolatorLegacy(controlX, controlY);
    }

    @NonNull
    public static Interpolator createFourPoint(float controlX1, float controlY1, float controlX2, float controlY2){
        if(Build.VERSION.SDK_INT >= 21){
            return PathInterpolatorApi21.fromFourPoints(controlX1, controlY1, controlX2, controlY2);
        }
        return new PathInterpolatorLegacy(controlX1, controlY1, controlX2, controlY2);
    }

    @NonNull
    public static Interpolator createFromPath(@NonNull Path path){
        if(Build.VERSION.SDK_INT >= 21){
            return PathInterpolatorApi21.fromPath(path);
        }
        return new PathInterpolatorLegacy(path);
    }

    /**
     * Keeping the PathInterpolator constructor calls in this API 21 class, marked DoNotInline,
     * stops them from being inlined into the version-checked factories.
     */
    @RequiresApi(21)
    public static class PathInterpolatorApi21 {

       @DoNotInline
       public static PathInterpolator fromTwoPoints(float controlX, float controlY){
           // The platform draws a quadratic curve from (0,0) to (1,1) with this single control
           // point.
           return new PathInterpolator(controlX, controlY);
       }

        @DoNotInline
        public static PathInterpolator fromFourPoints(float controlX1, float controlY1, float controlX2, float controlY2){
            return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
        }

        @DoNotInline
        public static PathInterpolator fromPath(Path path){
            return new PathInterpolator(path);
        }
    }



}
