/*
 * Rationale-dialog logic shared by helpers whose host uses the AndroidX fragment library.
 * Subclasses supply the FragmentManager, and showRationale shows a RationaleDialogFragmentCompat
 * there unless one is already present under its tag.
 */
package permissions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

public abstract class SupportPermissionHelper<T> extends PermissionHelper<T> {

    public static final String TAG = "BSPermissionsHelper";

    public SupportPermissionHelper(@NonNull T host) {
        super(host);
    }

    @Override
    public void showRationale(@NonNull String rationale, @NonNull String title, @NonNull String positiveButton,
                              @StringRes int negativeButton, int requestCode, @NonNull String... perms) {
        FragmentManager fm = getFragmentManager();

        // Check if dialog is already showing
        Fragment fragment = fm.findFragmentByTag("RationaleDialogFragmentCompat");
        // A dialog already under this tag means one is showing, so a repeat call does nothing.
        if (fragment instanceof RationaleDialogFragmentCompat) {
            return;
        }

        // showAllowingStateLoss commits even after the host has saved its state. The tag must
        // equal the lookup above, or the duplicate check never matches.
        RationaleDialogFragmentCompat
                .newInstance(title, positiveButton, rationale, negativeButton, requestCode, perms)
                .showAllowingStateLoss(fm, "RationaleDialogFragmentCompat");
    }

    /**
     * The activity subclass returns the support manager, and the fragment subclass returns its
     * child manager.
     */
    public abstract FragmentManager getFragmentManager();

}
