/*
 * Maps a wheel Skin to its background Drawable.
 */
package lanlelix;

import android.graphics.drawable.Drawable;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.WheelView.widget.WheelView;

/**
 * 工厂类，管理类的创建逻辑
 */

public class SkinDrawableFactory {

    public static Drawable createSkinDrawable(WheelView.Skin skin, int width, int height, WheelView.WheelStyle style,int visibleItemCount,int itemHeight) {
        // skin must be non-null because equals is called on it; any skin other than Common or Holo
        // gets the plain base drawable, which ignores visibleItemCount and itemHeight.
        if(skin.equals(WheelView.Skin.Common)){
            return new CommonSkinDrawable(width,height,style,visibleItemCount,itemHeight);
        }else if(skin.equals(WheelView.Skin.Holo)){
            return new HoloSkinDrawable(width,height,style,visibleItemCount,itemHeight);
        }
        return new BaseSkinDrawable(width,height,style);
    }


}
