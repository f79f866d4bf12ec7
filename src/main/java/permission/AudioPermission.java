package permission;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;

/** The microphone permission that playing and editing recordings ask for. */
public class AudioPermission {

    public static boolean isGranted() {
        return PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO);
    }

    public static void request() {
        // There is no callback; callers learn the outcome by calling isGranted again.
        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO).request();
    }
}
