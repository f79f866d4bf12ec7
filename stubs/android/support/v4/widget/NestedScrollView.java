// Stand-in for the support library (com.android.support): SmartRefreshLayout 2.0.5 (io.github.scwang90) is
// built against it and checks its content view against this class; it is androidx's NestedScrollView.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
