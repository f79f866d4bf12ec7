package app.util;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

/**
 * Paths of the shared storage as URIs of the system's external-storage document provider.
 */
public class UriUtils {

    public static final String rootPath = DocumentUriUtils.STORAGE_ROOT;

    /** The tree URI of the folder at the path. */
    public static String pathToTreeUri(String path) {
        return DocumentUriUtils.toFileUriString(path);
    }

    /** The document URI of the path inside its own tree. */
    public static String pathToDocumentUri(String path) {
        return DocumentUriUtils.toFileUriString(path) + "/document/" + DocumentUriUtils.normalizePath(path);
    }

    /** The document URI of the path (see pathToDocumentUri). */
    public static Uri getUriFromPath(Context context, String path) {
        return Uri.parse(pathToDocumentUri(path));
    }

    /** The tree URI string of the folder at the path, for listing it. */
    public static String pathToUriString(String path) {
        return pathToTreeUri(path);
    }

    /** A tree URI given as text. */
    public static Uri parseTreeUri(String uri) {
        return Uri.parse(uri);
    }

    /** The document of a tree or single-document URI. */
    public static DocumentFile getDocumentFile(Context context, Uri uri) {
        return android.provider.DocumentsContract.isTreeUri(uri)
                ? DocumentFile.fromTreeUri(context, uri) : DocumentFile.fromSingleUri(context, uri);
    }
}
