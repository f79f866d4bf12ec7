// Stand-in for the support library (com.android.support): SmartRefreshLayout 2.0.5 (io.github.scwang90) is
// built against it and tests its content view against this class; this piece hands on to its androidx counterpart.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
