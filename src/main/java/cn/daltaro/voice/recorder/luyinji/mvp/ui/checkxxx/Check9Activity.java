/*
 * Gives BaseActivity the activity_check_9 layout resource and, in initEventAndData, has Glide load
 * the album_ic_done_white drawable through an anonymous BitmapTransformation into a newly created
 * ImageView.
 */
package cn.daltaro.voice.recorder.luyinji.mvp.ui.checkxxx;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.daltaro.voice.recorder.luyinji.R;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class Check9Activity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_check_9;
    }

    @Override
    public void initEventAndData() {
        com.bumptech.glide.Glide.with(this)
                .load(R.drawable.album_ic_done_white)
                .apply(RequestOptions.bitmapTransform(new BitmapTransformation() {
                    // Writing no bytes to the digest means this transformation adds nothing to
                    // Glide's disk cache key.
                    @Override
                    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                    }

                    // Returns null for every input, ignoring the pool, the source bitmap and the
                    // requested width and height.
                    @Override
                    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                        return null;
                    }
                }))
                .into(new ImageView(this));
    }

    @Override
    public void inject() {

    }

    @Override
    public void initToolbar() {

    }
}
