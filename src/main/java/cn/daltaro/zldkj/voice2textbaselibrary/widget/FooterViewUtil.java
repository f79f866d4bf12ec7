package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Blank list footers: room under the last item so it can scroll clear of a bottom bar. */
public class FooterViewUtil {

    /** A blank footer of the given height in pixels. */
    public static View createFooterView(Context context, int height) {
        View footer = new View(context);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return footer;
    }
}
