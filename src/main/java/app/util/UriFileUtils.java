/*
 * Imports content from a Uri into a local file. getFileName picks a name with reserved characters
 * replaced, and uniqueFile avoids clobbering an existing file. copyUriToFile then streams the
 * bytes; copyUriToFilesDir is the same copy aimed at the app's private files directory.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UriFileUtils {

    /** 将 Uri (SAF) 复制到 targetDirectory 并返回目标文件；失败返回 null */
    public static File copyUriToFile(Context context, Uri uri, File targetDirectory, String fallbackName) {
        // Null for a missing context, uri or directory; every failure below returns the same null.
        if (context == null || uri == null || targetDirectory == null) return null;

        InputStream in = null;
        OutputStream out = null;
        try {
            if (!targetDirectory.exists()) {
                targetDirectory.mkdirs();
            }

            String finalName = getFileName(context, uri, fallbackName);
            File outFile = uniqueFile(targetDirectory, finalName);

            in = context.getContentResolver().openInputStream(uri);
            // A null stream also returns null before any output stream is opened.
            if (in == null) return null;

            out = new FileOutputStream(outFile);
            byte[] buf = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream; any exception
            // yields null.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            return outFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** 默认导入到 App 私有目录 */
    public static File copyUriToFilesDir(Context context, Uri uri, String fallbackName) {
        return copyUriToFile(context, uri, context.getFilesDir(), fallbackName);
    }

    /** 获取文件名：优先使用传入值，其次从 uri lastPathSegment，再不行用时间戳 */
    public static String getFileName(Context context, Uri uri, String fallbackName) {
        String finalName = fallbackName;

        if (TextUtils.isEmpty(finalName)) {
            String last = uri.getLastPathSegment();
            if (!TextUtils.isEmpty(last)) {
                int idx = last.lastIndexOf('/');
                // Keeps only the text after the last '/'. For example, a segment
                // primary:Music/song.mp3 gives song.mp3.
                finalName = (idx >= 0) ? last.substring(idx + 1) : last;
            }
        }

        if (TextUtils.isEmpty(finalName)) {
            // The last-resort name uses the current time in milliseconds and has no extension yet;
            // the fallback name also passes through the character replacement below.
            finalName = "import_audio_" + System.currentTimeMillis();
        }

        // 去除非法字符
        finalName = finalName.replaceAll("[\\\\/:*?\"<>|]", "_");

        // 如果没有扩展名，尝试用 MIME 猜一个
        if (!finalName.contains(".")) {
            // The extension is added only if the provider reports a MIME type that MimeTypeMap
            // knows; otherwise the name stays without one.
            String mime = context.getContentResolver().getType(uri);
            String ext = null;
            if (!TextUtils.isEmpty(mime)) {
                ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            }
            if (!TextUtils.isEmpty(ext)) {
                finalName = finalName + "." + ext;
            }
        }

        return finalName;
    }

    /** 避免同名覆盖：若 name.ext 存在，则变成 name_timestamp.ext */
    public static File uniqueFile(File dir, String fileName) {
        File f = new File(dir, fileName);
        if (!f.exists()) return f;

        String base = fileName;
        String ext = "";
        int dot = fileName.lastIndexOf('.');
        // dot > 0 keeps a leading dot in the base, so .nomedia becomes .nomedia_<ms> with no
        // extension.
        if (dot > 0) {
            base = fileName.substring(0, dot);
            ext = fileName.substring(dot);
        }

        // For example, song.mp3 becomes song_<ms>.mp3; the new name is not checked for existence
        // again.
        String newName = base + "_" + System.currentTimeMillis() + ext;
        return new File(dir, newName);
    }
}
