package permissions;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.List;

/**
 * A helper to simplify the permission flow.  Can be used in Activities
 * or Fragments to request new permissions, or to show a rationale dialog
 * before requesting again.
 *
 */
public abstract class PermissionHelper<T> {

    /**
     * Get a permission helper for the given activity.
     *
     * @param activity activity to check permissions for.
     */
    @NonNull
    public static PermissionHelper<? extends Activity> forActivity(Activity activity) {
        // Below API 23 permissions are granted at install time, so this helper never shows a
        // rationale and refuses to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyPermissionHelper<>(activity);
        }

        // AppCompatActivity is checked before plain Activity because it is a subclass, and it
        // needs the support FragmentManager for the compat dialog.
        if (activity instanceof AppCompatActivity) {
            return new AppCompatPermissionHelper((AppCompatActivity) activity);
        }

        return new ActivityPermissionHelper(activity);
    }

    /**
     * Get a permission helper for the given fragment.
     *
     * @param fragment fragment to check permissions for.
     */
    @NonNull
    public static PermissionHelper<Fragment> forFragment(Fragment fragment) {
        // As in forActivity, pre-M hosts get the legacy helper, which never requests.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyPermissionHelper<>(fragment);
        }

        return new FragmentPermissionHelper(fragment);
    }

    public T host;

    public PermissionHelper(@NonNull T host) {
        this.host = host;
    }

    @NonNull
    public T getHost() {
        return host;
    }

    /**
     * Check whether a rationale should be shown before requesting the given permission.
     *
     * @param perm a permission, such as {@link android.Manifest.permission#CAMERA}.
     * @return true if a rationale should be shown for this permission.
     * @see android.Manifest.permission
     */
    public abstract boolean shouldShowRequestPermissionRationale(@NonNull String perm);

    public abstract Context getContext();

    /**
     * Check whether a rationale should be shown for any of the given permissions.
     *
     * @param perms one or more permissions, such as {@link android.Manifest.permission#CAMERA}.
     * @return true if you should show a rationale for any of the permissions.
     */
    public boolean shouldShowRationale(@NonNull String... perms) {
        return anyShouldShowRationale(perms);
    }

    /**
     * Request the given permissions directly, without showing a rationale.
     */
    public abstract void directRequestPermissions(int requestCode, @NonNull String... perms);

    /**
     * Request the given permissions, showing a rationale dialog first if one
     * should be shown for any of them.
     *
     * <p>If no rationale is needed, the permissions are requested
     * directly using {@link #directRequestPermissions(int, String...)}.
     *
     * <p>Otherwise a rationale dialog is shown with
     * {@link #showRationale(String, String, String, int, int, String...)}.
     *
     * @param rationale     a message explaining why the application needs this set of permissions.
     * @param title         the title of the dialog
     * @param positiveButton the positive button text
     * @param negativeButton the negative button text
     * @param requestCode   a requestCode id used to identify the result of the
     *                      permissions request later.
     * @param perms         one or more permission id strings, such as
     *                      {@link android.Manifest.permission#CAMERA}.
     */
    public void requestOrShowRationale(@NonNull String rationale, @NonNull String title, @NonNull String positiveButton,
                                  @StringRes int negativeButton, int requestCode,
                                  @NonNull String... perms) {
        // One permission needing a rationale is enough to show the dialog for the whole set;
        // otherwise all of them are requested at once.
        if (anyShouldShowRationale(perms)) {
            showRationale(rationale, title, positiveButton, negativeButton, requestCode, perms);
        } else {
            directRequestPermissions(requestCode, perms);
        }
    }

    /**
     * Show rationale dialog to the user.
     *
     * @param rationale     a message explaining why the application needs this set of permissions.
     * @param title         the title of the dialog
     * @param positiveButton the positive button text
     * @param negativeButton the negative button text
     * @param requestCode   a requestCode id used to identify the result of the
     *                      permissions request later.
     * @param perms         one or more permissions, such as {@link android.Manifest.permission#CAMERA}.
     */
    public abstract void showRationale(@NonNull String rationale, @NonNull String title,
                                       @NonNull String positiveButton, @StringRes int negativeButton,
                                       int requestCode,
                                       @NonNull String... perms);

    /**
     * Stops at the first permission that needs a rationale. An empty array returns false, so
     * requestOrShowRationale with no permissions goes straight to directRequestPermissions.
     */
    public final boolean anyShouldShowRationale(@NonNull String... perms) {
        for (String perm : perms) {
            if (shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Treats a permission as permanently denied when no rationale should be shown for it.
     *
     * @param perm string permission that was requested.
     * @return true if the permission was permanently denied.
     */
    public boolean isPermissionPermanentlyDenied(@NonNull String perm) {
        // A permission with no rationale to show counts as permanently denied, so this is only
        // meaningful after a denial result. With LegacyPermissionHelper it is always true.
        return !shouldShowRequestPermissionRationale(perm);
    }

    /**
     * From a list of requested permissions, check to see if any are permanently denied.
     *
     * @param perms collection of permissions to be checked.
     * @return true if any of the listed perms are permanently denied.
     * @see #isPermissionPermanentlyDenied(String)
     */
    public boolean anyPermissionPermanentlyDenied(@NonNull List<String> perms) {
        // An empty list returns false.
        for (String perm : perms) {
            if (isPermissionPermanentlyDenied(perm)) {
                return true;
            }
        }

        return false;
    }

}
