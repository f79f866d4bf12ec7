package app.constants;

import android.Manifest;

/**
 * The recorder app's folders and permission groups, taken from app.constants2.AppConstants (whose
 * fields need the application context, so this class loads only after App.onCreate).
 */
public class AppConstants {

    /** Export folder under Music, shown to the user as where exported files go. */
    public static final String fileManagerName = app.constants2.AppConstants.MUSIC_EXPORT_DIR;

    /**
     * The same folder as fileManagerName.
     */
    public static final String musicRecordDir = app.constants2.AppConstants.MUSIC_EXPORT_DIR;

    public static final String audioDir = app.constants2.AppConstants.AUDIO_DIR;

    /**
     * Plain string concatenation, with no separator added between the two parts.
     */
    public static final String errorLogDir = app.constants2.AppConstants.APP_ROOT_DIR + app.constants2.AppConstants.ERROR_LOG_DIR;

    /** Recording needs the microphone and storage. */
    public static final String[] recordPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
}
