/*
 * Grants only RECORD_AUDIO through the Robolectric application shadow. It then checks that
 * filtering the microphone list leaves nothing, while filtering the floating-window list leaves
 * that list whole.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The permission lists the dialogs show: only what is not granted yet is asked for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionDefinitionsTest {

    @Test
    public void floatingWindowIsStillAskedForOnceTheMicrophoneIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Zero means every entry of the microphone list counts as granted once RECORD_AUDIO is.
        assertEquals(0, PermissionDefinitions.filterUngrantedPermissions(PermissionDefinitions.microphonePermissionList()).size());
        // Equality with the unfiltered list means the filter drops nothing from it, so the
        // microphone grant does not cover any floating-window entry.
        assertEquals(PermissionDefinitions.floatingWindowPermissionList(),
                PermissionDefinitions.filterUngrantedPermissions(PermissionDefinitions.floatingWindowPermissionList()));
    }
}
