package files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.filemanger.bean.FileType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Storage-browser helpers: the listing order, the kind and detail line of an entry, and opening a
 * file with an outside app.
 */
public class FileOpener {

    /**
     * Directories first, then by name, ignoring case.
     */
    public static final Comparator<File> FILE_COMPARATOR = (a, b) -> {
        // Any directory sorts before any file; names decide only within the same kind.
        if (a.isDirectory() != b.isDirectory()) {
            return a.isDirectory() ? -1 : 1;
        }
        return a.getName().compareToIgnoreCase(b.getName());
    };

    public static FileType describeFile(File file) {
        // Every non-directory counts as music, whatever its extension.
        return file.isDirectory() ? FileType.directory : FileType.music;
    }

    /**
     * "yyyy-MM-dd HH:mm" of the last change, then the item count of a directory or the size of a
     * file.
     */
    public static String getFileDetail(File file) {
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified()));
        if (file.isDirectory()) {
            String[] children = file.list();
            // list() gives null when the directory cannot be read, which shows as 0 items.
            return date + "  " + (children == null ? 0 : children.length) + "项";
        }
        // The size is shown in the fitting unit with two decimals.
        return date + "  " + com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(file.length(), 2);
    }

    public static void open(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = com.blankj.utilcode.util.UriUtils.file2Uri(file);
        intent.setDataAndType(uri != null ? uri : Uri.fromFile(file), "audio/*");
        // NEW_TASK lets a context that is not an activity start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
