package app.util;

import android.net.Uri;

/**
 * The type of an audio file, as its extension ("mp3", "wav", ...).
 */
public class AudioTypeUtils {

    public static String getTypeFromPath(String path) {
        return StringUtils.getFileExtension(path);
    }

    /** A document's type, from its display name (a content URI carries no extension). */
    public static String getTypeFromUri(Uri uri, String name) {
        String ext = StringUtils.getFileExtension(name);
        // The URI's last path segment is consulted only when the display name yields no extension.
        return ext == null || ext.isEmpty() ? StringUtils.getFileExtension(uri.getLastPathSegment()) : ext;
    }
}
