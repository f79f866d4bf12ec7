/*
 * Glide bitmap transformation that center-crops an image to the requested size and then rounds its
 * corners by radius pixels, taking bitmaps for both steps from Glide's pool.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**glide圆角图片显示
 */
public class RoundedBitmapTransformation extends BitmapTransformation {
public int radius;
public RoundedBitmapTransformation(int radius) {
        this.radius = radius;
        }
@Override
public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the rounded corners on the final output bounds rather than on the
        // source image.
        Bitmap resultBitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, resultBitmap, radius);
        }
@Override
public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        }
}
