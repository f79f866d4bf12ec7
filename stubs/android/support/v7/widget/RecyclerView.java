// Stand-in for the support library (com.android.support): SmartRefreshLayout 2.0.5 (io.github.scwang90) is
// built against it and checks its content view against this class; it is androidx's RecyclerView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
