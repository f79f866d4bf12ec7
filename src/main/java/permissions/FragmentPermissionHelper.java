/*
 * Permission helper for an AndroidX Fragment. Requests and rationale checks go through the
 * fragment itself, and the rationale dialog is placed in its child FragmentManager.
 */
package permissions;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;

public class FragmentPermissionHelper extends SupportPermissionHelper<Fragment> {

    public FragmentPermissionHelper(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    public void directRequestPermissions(int requestCode, @NonNull String... perms) {
        // Requesting through the fragment sends the result to the fragment's own callback rather
        // than to its activity's.
        getHost().requestPermissions(perms, requestCode);
    }

    @Override
    public Context getContext() {
        // getActivity is null while the fragment is detached, so this can return null then.
        return getHost().getActivity();
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        return getHost().shouldShowRequestPermissionRationale(perm);
    }

    @Override
    public FragmentManager getFragmentManager() {
        // Putting the dialog in the child manager ties it to this fragment's lifecycle.
        return getHost().getChildFragmentManager();
    }

}
