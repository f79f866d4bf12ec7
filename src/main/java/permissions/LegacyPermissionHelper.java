/*
 * Helper that the PermissionHelper factories return when the SDK is below M. Rationale checks
 * always answer false, which makes isPermissionPermanentlyDenied return true for every permission.
 * Requesting permissions or showing a rationale throws IllegalStateException.
 */
package permissions;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * Used when the system version is less than {@link android.os.Build.VERSION_CODES#M}.
 */
public class LegacyPermissionHelper<T> extends PermissionHelper<T> {

    public LegacyPermissionHelper(@NonNull T host) {
        super(host);
    }

    @Override
    public void directRequestPermissions(int requestCode, @NonNull String... perms) {
        // requestOrShowRationale also ends here, because anyShouldShowRationale is always false
        // for this helper.
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public Context getContext() {
        // An Activity host is its own Context. An AndroidX Fragment host gives its attached
        // context, which may be null if it is detached. Any other host type throws.
        if (getHost() instanceof Activity) {
            return (Context) getHost();
        }

        if (getHost() instanceof Fragment) {
            return ((Fragment) getHost()).getContext();
        }

        throw new IllegalStateException("Unknown host: " + getHost());
    }

    @Override
    public void showRationale(@NonNull String rationale, @NonNull String title, @NonNull String positiveButton,
                              @StringRes int negativeButton, int requestCode, @NonNull String... perms) {
        // Never reached through requestOrShowRationale, since no rationale is ever reported as
        // needed.
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        // Always return false on pre-M platforms.
        return false;
    }

}
