package app.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;



import java.io.File;
import java.util.List;

/**
 * Local files: existence, size, folders, copy and delete, over utilcode's FileUtils.
 */
public class FileUtils {

    public static boolean isFileExists(String path) {
        // A null or empty path gives false rather than throwing.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean exists(String path) {
        return isFileExists(path);
    }

    public static boolean isFileExist(String path) {
        return isFileExists(path);
    }

    public static boolean fileExists(String path) {
        return isFileExists(path);
    }

    /** A file that exists and holds data. */
    public static boolean isValidFile(String path) {
        // Folders and empty files are not valid.
        return isFileExists(path) && new File(path).isFile() && new File(path).length() > 0;
    }

    public static boolean isFileValid(String path) {
        return isValidFile(path);
    }

    public static boolean isFileAvailable(String path) {
        return isValidFile(path);
    }

    /** A path that is named and exists. */
    public static boolean isValidPath(String path) {
        return isFileExists(path);
    }

    public static boolean isDir(File file) {
        return file != null && file.isDirectory();
    }

    /** Whole seconds of an audio file; 0 when it can't be read. */
    public static int getFileDuration(Context context, File file) {
        // file must not be null; the context is not consulted.
        return AudioDurationUtils.getDuration(file.getPath());
    }

    /** Whole seconds of an audio document of the shared storage; 0 when it can't be read. */
    public static int getUriDuration(Context context, Uri uri) {
        // When uri2File cannot map the content URI to a local file, the duration is 0.
        File local = com.blankj.utilcode.util.UriUtils.uri2File(uri);
        return local == null ? 0 : AudioDurationUtils.getDuration(local.getPath());
    }

    public static boolean isDirectory(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isDirectory();
    }

    /** Bytes, or -1 when there is no such file. */
    public static long getFileLength(String path) {
        // Unlike getFileSize, a missing file gives -1 here, so don't mix the two in one
        // comparison.
        return com.blankj.utilcode.util.FileUtils.getFileLength(path);
    }

    /** Bytes, or 0 when there is no such file. */
    public static long getFileSize(String path) {
        return isFileExists(path) ? new File(path).length() : 0;
    }

    public static boolean createOrExistsDir(String path) {
        return com.blankj.utilcode.util.FileUtils.createOrExistsDir(path);
    }

    public static boolean copy(String src, String dest) {
        return com.blankj.utilcode.util.FileUtils.copy(src, dest);
    }

    public static boolean copyFile(String src, String dest) {
        return copy(src, dest);
    }

    public static boolean delete(String path) {
        return com.blankj.utilcode.util.FileUtils.delete(path);
    }

    public static boolean deleteAllInDir(String path) {
        return com.blankj.utilcode.util.FileUtils.deleteAllInDir(path);
    }

    /** The extension of the path without its dot, "" when there is none. */
    public static String getFileExtension(String path) {
        return com.blankj.utilcode.util.FileUtils.getFileExtension(path);
    }

    /** Writes the files at paths, one after another in the given order, into dest (replaced). */
    public static boolean mergeFiles(File dest, List<String> paths) {
        // FileOutputStream truncates dest first. A failure midway leaves a partial dest and
        // returns false. An empty list gives an empty dest and true.
        try (java.io.OutputStream out = new java.io.BufferedOutputStream(new java.io.FileOutputStream(dest))) {
            for (String path : paths) {
                // Bytes are joined as they are, and no container header is rewritten.
                // java.nio.file.Files needs API 26.
                java.nio.file.Files.copy(new File(path).toPath(), out);
            }
            return true;
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
