package app.util;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.InputStream;

/**
 * Reads files that are only reachable through a content URI (Android/data on Android 11 and
 * later): opens them as streams and copies them to a plain file.
 */
public class FileProviderUtils {

    /** The content's stream, or null when the provider cannot open it. */
    public static InputStream openStream(Context context, Uri uri) {
        // The caller owns the returned stream and must close it. Failures print the stack trace
        // and return null, so check for null before reading.
        try {
            return context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Copies the document's content to dest; false when it cannot be read or written. */
    public static boolean copyDocumentToFile(Context context, DocumentFile document, File dest) {
        // Delegates to DocumentCopyUtils, so a missing document also gives false.
        return DocumentCopyUtils.copyToFile(context, document, dest);
    }
}
