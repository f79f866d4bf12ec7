package app.util;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.InputStream;

/**
 * Copies a storage-access-framework document to a plain file.
 */
public class DocumentCopyUtils {

    /** False when the document is missing or its content cannot be read or written to dest. */
    public static boolean copyToFile(Context context, DocumentFile document, File dest) {
        if (document == null || !document.exists()) {
            return false;
        }
        // The stream is closed by try-with-resources. When openInputStream returns null, the copy
        // is reported as failed.
        try (InputStream in = context.getContentResolver().openInputStream(document.getUri())) {
            return in != null && com.blankj.utilcode.util.FileIOUtils.writeFileFromIS(dest, in);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
