// Stand-in for the support library (com.android.support:support-compat 28.0.0): support-fragment's
// FragmentActivity, that SmartRefreshLayout's ClassicsHeader checks its context against, extends it.
package android.support.v4.app;

import android.app.Activity;

public class SupportActivity extends Activity {
}
