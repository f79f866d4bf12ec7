package app.util;

import java.io.File;

/**
 * Folders the scanners may enter.
 */
public class DirectoryUtils {

    /** A folder that exists and can be listed. */
    public static boolean isAccessibleDirectory(File dir) {
        // Null counts as not accessible. canRead checks read permission on the folder itself.
        return dir != null && dir.isDirectory() && dir.canRead();
    }
}
