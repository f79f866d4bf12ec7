package text;

import android.content.Context;

import app.constants2.AppConstants;

/**
 * Texts of the app's notice dialogs.
 */
public class DialogTextUtils {

    /** The notice after an export: where the exported audio is found in the phone's file manager. */
    public static String getDefaultText(Context context) {
        // The notice is the root path as it stands, with no other wording around it.
        return AppConstants.FILE_MANAGER_ROOT;
    }
}
