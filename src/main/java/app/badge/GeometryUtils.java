/*
 * Small static geometry helpers for the badge. They measure distance between points, number the
 * quadrant a point lies in around a centre, turn a per-quadrant angle into one running angle,
 * convert radians to degrees, and add two points on either side of a centre along a slope.
 */
package app.badge;

import android.graphics.PointF;

import java.util.List;

public class GeometryUtils {

    public static final double TWO_PI = 2.0d * Math.PI;

    /**
     * 计算两点间的距离
     */
    public static float distance(PointF p1, PointF p2) {
        return (float) Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

    /**
     * 通过center点来获取另一个点的象限(以center点为中心的坐标系)
     *
     * @return quadrant
     */
    public static int quadrant(PointF center, PointF point) {
        // Points right of and below the centre give 2, left and below give 1, right and above give
        // 3, left and above give 4. A point level with the centre on either axis gives -1.
        if (center.x > point.x && center.y > point.y) {
            return 4;
        } else if (center.x > point.x && center.y < point.y) {
            return 1;
        } else if (center.x < point.x && center.y > point.y) {
            return 3;
        } else if (center.x < point.x && center.y < point.y) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * 以center为原点建立坐标系, 根据增长方向的顺序将产生4个象限
     */
    public static double normalizeAngle(double angle, int quadrant) {
        // For quadrant 2 with angle -π/6, the angle becomes π/3 and the result is π/2 + π/3 =
        // 5π/6.
        if (angle < 0) {
            angle = (Math.PI / 2) + angle;
        }
        return (quadrant - 1) * (Math.PI / 2) + angle;
    }

    /**
     * 角度转360度形式
     */
    public static double toDegrees(double angle) {
        // For example, π gives 180.
        return (angle / TWO_PI) * 360.0d;
    }

    /**
     * 沿斜率方向在center两侧各偏移offset，添加两个端点
     */
    public static void addEndpoints(PointF center, float offset, Double slope, List<PointF> out) {

        float offsetY;
        float offsetX;
        // A null slope is treated as horizontal. Slope 1 with offset 10 gives angle π/4 and
        // offsets of about 7.07 on each axis.
        if (slope != null) {
            double angle = (float) Math.atan(slope);
            offsetX = (float) (offset * Math.cos(angle));
            offsetY = (float) (offset * Math.sin(angle));
        } else {
            offsetX = offset;
            offsetY = 0;
        }
        out.add(new PointF(center.x + offsetX, center.y + offsetY));
        out.add(new PointF(center.x - offsetX, center.y - offsetY));
    }
}
