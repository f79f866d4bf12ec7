package app.util;

import android.net.Uri;

/**
 * Paths of the shared storage as document URIs of the system's external-storage provider (the
 * form the storage access framework gives for Android/data on Android 11 and later).
 */
public class DocumentUriUtils {

    public static final String STORAGE_ROOT = "/storage/emulated/0/";

    private static final String TREE_PREFIX = "content://com.android.externalstorage.documents/tree/";

    private static String relative(String path) {
        // Paths outside the storage root are kept as given, and trailing slashes are dropped, so
        // "/storage/emulated/0/Android/data/" becomes "Android/data".
        String p = path.startsWith(STORAGE_ROOT) ? path.substring(STORAGE_ROOT.length()) : path;
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    /** The tree URI of the folder at the path. */
    public static String toFileUriString(String path) {
        return TREE_PREFIX + normalizePath(path);
    }

    /** The document id of the path ("primary:" and the path below the storage root), encoded as in a document URI. */
    public static String normalizePath(String path) {
        // Uri.encode escapes ":" and "/" as well, so "Android/data" gives
        // "primary%3AAndroid%2Fdata".
        return Uri.encode("primary:" + relative(path));
    }
}
