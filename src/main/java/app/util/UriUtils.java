package app.util;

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
}
