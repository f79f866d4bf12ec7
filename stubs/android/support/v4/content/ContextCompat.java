// Stand-in for the support library (com.android.support): SmartRefreshLayout 2.0.5 (io.github.scwang90) is
// built against it; this piece hands on to its androidx counterpart.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
