/*
 * Permission helper for an AppCompatActivity. Requests and rationale checks go through
 * ActivityCompat on the activity, and the support FragmentManager it supplies lets
 * SupportPermissionHelper show the compat rationale dialog.
 */
package permissions;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;

import androidx.core.app.ActivityCompat;

public class AppCompatPermissionHelper extends SupportPermissionHelper<AppCompatActivity> {

    public AppCompatPermissionHelper(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void directRequestPermissions(int requestCode, @NonNull String... perms) {
        // The result of this request comes back to the activity's own permission callback.
        ActivityCompat.requestPermissions(getHost(), perms, requestCode);
    }

    @Override
    public FragmentManager getFragmentManager() {
        // The support manager is where SupportPermissionHelper looks for and adds its rationale
        // dialog.
        return getHost().getSupportFragmentManager();
    }

    @Override
    public Context getContext() {
        return getHost();
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), perm);
    }

}
