// Stand-in for the support library (com.android.support:design): SmartRefreshLayout 2.0.5 (io.github.scwang90) is
// built against it and looks for this layout around its content; this piece hands on to its androidx counterpart.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
