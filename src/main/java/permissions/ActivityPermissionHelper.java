/*
 * Permission helper for a plain framework Activity. Requests and rationale checks go through
 * ActivityCompat with the activity as host, and the rationale dialog is a framework
 * RationaleDialogFragment shown through the activity's framework FragmentManager.
 */
package permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import androidx.core.app.ActivityCompat;

import pub.devrel.easypermissions.RationaleDialogFragment;

public class ActivityPermissionHelper extends PermissionHelper<Activity> {

    public static final String TAG = "ActPermissionHelper";

    public ActivityPermissionHelper(Activity activity) {
        super(activity);
    }

    @Override
    public void directRequestPermissions(int requestCode, @NonNull String... perms) {
        ActivityCompat.requestPermissions(getHost(), perms, requestCode);
    }

    @Override
    public Context getContext() {
        // The Activity is itself the Context.
        return getHost();
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), perm);
    }

    @Override
    public void showRationale(@NonNull String rationale, @NonNull String title, @NonNull String positiveButton,
                              @StringRes int negativeButton, int requestCode, @NonNull String... perms) {
        // Uses the framework manager, not a support one, because the host here is a plain
        // Activity.
        FragmentManager fm = getHost().getFragmentManager();

        // Check if dialog is already showing
        Fragment fragment = fm.findFragmentByTag("RationaleDialogFragment");
        // A fragment already under this tag means a rationale is on screen, so a repeat call
        // returns here rather than stacking a second dialog.
        if (fragment instanceof RationaleDialogFragment) {
            return;
        }

        // showAllowingStateLoss commits the dialog even after the activity has saved its state.
        // The tag must match the lookup above for the duplicate check to work.
        RationaleDialogFragment
                .newInstance(title, positiveButton, rationale, negativeButton, requestCode, perms)
                .showAllowingStateLoss(fm, "RationaleDialogFragment");
    }

}
