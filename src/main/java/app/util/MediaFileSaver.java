/*
 * Writes a bitmap or copies a file and reports success with the path in a SaveResult. With Android
 * 10 and later, saveBitmap first inserts a media store row in Pictures and streams the compressed
 * image into it. If that insert gives no URI, the code falls through to writing under dir. Any
 * exception yields a failed result that still carries the path.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves images and copies files into a shared folder. With scoped storage (Android 10 and later)
 * an image goes through the media store into the Pictures collection; otherwise it is written to
 * the folder's path.
 */
public class MediaFileSaver {

    /**
     * The path is also set on failure, so a caller must check isSuccess before using it.
     */
    public static class SaveResult {
        private final boolean success;
        private final String path;

        SaveResult(boolean success, String path) {
            this.success = success;
            this.path = path;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getPath() {
            return path;
        }
    }

    public static boolean isScopedStorageAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static SaveResult saveBitmap(Context context, Bitmap bitmap, String dir, String fileName, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return new SaveResult(false, null);
        }
        String path = new File(dir, fileName).getPath();
        try {
            if (isScopedStorageAvailable()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                // Any format other than PNG is labelled image/jpeg.
                values.put(MediaStore.MediaColumns.MIME_TYPE, format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
                // On this branch the image lands in the shared Pictures folder, and dir is not
                // used.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                // A null URI skips this block and falls to the plain file write below.
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    // The reported path is the public Pictures folder plus fileName, built from
                    // the name and not read back from the media store.
                    path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName).getPath();
                    try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                        // The quality is 100, and PNG, being lossless, ignores it.
                        return new SaveResult(out != null && bitmap.compress(format, 100, out), path);
                    }
                }
            }
            // The result of mkdirs is not checked; a failure shows up as the FileOutputStream
            // exception.
            new File(dir).mkdirs();
            try (OutputStream out = new FileOutputStream(path)) {
                return new SaveResult(bitmap.compress(format, 100, out), path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new SaveResult(false, path);
        }
    }

    /** Copies the file at srcPath to dir/fileName. */
    public static SaveResult copyFile(Context context, String srcPath, String dir, String fileName) {
        File dest = new File(dir, fileName);
        // The destination's parent folders are created before the stream opens.
        dest.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new SaveResult(true, dest.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            return new SaveResult(false, dest.getPath());
        }
    }
}
