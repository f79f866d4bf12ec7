package app.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's log files in the log folder (AppStoragePaths.getPdfDir(), where CrashHandler writes
 * its crash reports too): one file a day for each type, zipped for the log upload.
 */
public class LogUtils {

    /** The type of the log of user actions and request errors. */
    public static final String behaviorLogType = "behavior";

    /**
     * Appends a timestamped entry to today's log of the type (log_<type>_<yyyyMMdd>.txt).
     */
    public static synchronized void writeLog(Context context, String msg, String type) {
        // One Date feeds both stamps, so an entry's time and its file's day agree even across
        // midnight.
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now);
        // getPdfDir creates the log folder when it is missing, so the writer's parent exists.
        File file = new File(AppStoragePaths.getPdfDir(), "log_" + type + "_" + day + ".txt");
        // Opened in append mode. The class lock keeps entries from concurrent threads whole within
        // this process.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + "\n" + msg + "\n\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Zips the files of the folder into <folder>.zip beside it; its path, or null when the folder
     * holds no file or the zip can't be written.
     */
    public static String zipLogFiles(File dir) {
        // Only plain files are taken, and subfolders stay out of the zip. listFiles gives null
        // when dir is not a readable folder.
        File[] files = dir.listFiles(File::isFile);
        if (files == null || files.length == 0) return null;
        // The zip sits beside the folder, so it is never among its own inputs and clearDirectory
        // of the folder leaves it.
        File zip = new File(dir.getParentFile(), dir.getName() + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            byte[] buf = new byte[8192];
            for (File f : files) {
                out.putNextEntry(new ZipEntry(f.getName()));
                try (FileInputStream in = new FileInputStream(f)) {
                    int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written zip may remain after a failure.
            return null;
        }
        return zip.getAbsolutePath();
    }

    /** Deletes the files of the folder (after their upload); the folder stays. */
    public static void clearDirectory(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) return;
        for (File f : files) {
            // Subfolders are emptied first because File.delete fails on a non-empty folder, then
            // each is deleted itself. Delete results are not checked.
            if (f.isDirectory()) clearDirectory(f.getPath());
            f.delete();
        }
    }
}
