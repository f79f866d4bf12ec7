package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shehuan.niv.NiceImageView;
import com.youth.banner.adapter.BannerAdapter;

/**
 * Banner page loader: each page is a NiceImageView filling the banner, and the caller draws each
 * data item into it in displayImage. The banner library serves this as its page adapter.
 */
public abstract class RoundImageViewLoader extends BannerAdapter<Object, RoundImageViewLoader.ImageHolder> {

    public RoundImageViewLoader() {
        super(null);
    }

    public abstract void displayImage(Context context, Object path, NiceImageView imageView);

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        NiceImageView imageView = new NiceImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, Object data, int position, int size) {
        displayImage(holder.imageView.getContext(), data, holder.imageView);
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final NiceImageView imageView;

        public ImageHolder(@NonNull NiceImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
