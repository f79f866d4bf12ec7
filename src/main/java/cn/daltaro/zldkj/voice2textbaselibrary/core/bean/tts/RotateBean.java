/*
 * Pairs a Bitmap with the crop corner points for display; both are held by reference.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tts;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * 扫描旋转角度bean类
 */
public class RotateBean {

    private Point[] cropPoints; //展示界面使用，裁剪多边形四个角点
    private Bitmap opBitmap;

    //getter
    public Point[] getCropPoints() {
        // Returns the stored array itself, so changing its points changes this bean.
        return cropPoints;
    }
    public Bitmap getOpBitmap() {
        return opBitmap;
    }

    //setter
    public void setCropPoints(Point[] cropPoints) {
        this.cropPoints = cropPoints;
    }
    public void setOpBitmap(Bitmap opBitmap) {
        this.opBitmap = opBitmap;
    }

}
