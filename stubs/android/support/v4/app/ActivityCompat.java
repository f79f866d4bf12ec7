// Stand-in for the support library (com.android.support:support-compat 28.0.0): support-fragment's
// FragmentActivity, that SmartRefreshLayout's ClassicsHeader checks its context against, implements
// these two.
package android.support.v4.app;

public class ActivityCompat {
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public interface RequestPermissionsRequestCodeValidator {
        void validateRequestPermissionsRequestCode(int requestCode);
    }
}
