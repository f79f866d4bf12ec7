package app.util;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

/**
 * Paths of the shared storage as URIs of the system's external-storage document provider.
 */
public class UriUtils {

    /**
     * The root path comes unchanged from DocumentUriUtils.STORAGE_ROOT.
     */
    public static final String rootPath = DocumentUriUtils.STORAGE_ROOT;

    /** The tree URI of the folder at the path. */
    public static String pathToTreeUri(String path) {
        return DocumentUriUtils.toFileUriString(path);
    }

    /** The document URI of the path inside its own tree. */
    public static String pathToDocumentUri(String path) {
        // The tree URI of the path, then "/document/" and the normalized path, so the document
        // lies inside the tree that is named after it.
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
        // A tree URI is opened as a tree, so its children can be listed. Any other URI is opened
        // as one document.
        return android.provider.DocumentsContract.isTreeUri(uri)
                ? DocumentFile.fromTreeUri(context, uri) : DocumentFile.fromSingleUri(context, uri);
    }

    /** The document at the path, as a single document of the external-storage provider. */
    public static DocumentFile fromPath(Context context, String path) {
        return DocumentFile.fromSingleUri(context, getUriFromPath(context, path));
    }

    /** Opens this app's page in the system settings, for a result under requestCode. */
    public static void openSettingsPage(android.app.Activity activity, int requestCode) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    /** The file path a URI string stands for: the path of a file:// URI, else the URI string. */
    public static String toFilePath(String uri) {
        Uri parsed = Uri.parse(uri);
        // URIs of other schemes, such as content URIs, come back unchanged as the original string.
        return "file".equals(parsed.getScheme()) ? parsed.getPath() : uri;
    }

    /** The document of a plain path or of a URI string. */
    public static DocumentFile getDocumentFile(Context context, String pathOrUri) {
        // Only a leading "/" marks a plain file path. Everything else is parsed as a URI.
        return pathOrUri.startsWith("/") ? DocumentFile.fromFile(new java.io.File(pathOrUri))
                : getDocumentFile(context, Uri.parse(pathOrUri));
    }

    /** Whether the user has granted this app a folder of the shared storage to read. */
    public static boolean hasStoragePermission(Context context) {
        // Any persisted grant counts, whichever folder it names.
        return !context.getContentResolver().getPersistedUriPermissions().isEmpty();
    }

    /** Asks the user to pick a folder of the shared storage, for a result under requestCode. */
    public static void openDocumentTree(android.app.Activity activity, int requestCode) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_OPEN_DOCUMENT_TREE);
        // The persistable flag lets the picked folder's grant be persisted. Only persisted grants
        // are seen by hasStoragePermission.
        intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
                | android.content.Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
