package app.util;

import android.content.Context;
import android.os.StatFs;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

/**
 * Logs (over LogUtils), short texts and storage checks.
 */
public class AppUtils3 {

    public static final String behaviorLogType = LogUtils.behaviorLogType;

    public static void writeLog(Context context, String msg, String type) {
        LogUtils.writeLog(context, msg, type);
    }

    /** A log entry with the data it concerns appended. */
    public static void writeAudioLog(Context context, String msg, String type, Object data) {
        // The data is joined through string concatenation, so a null data appears as "null".
        LogUtils.writeLog(context, msg + "\n" + data, type);
    }

    public static void saveErrorLog(Context context, String msg, String type) {
        LogUtils.writeLog(context, msg, type);
    }

    public static String zipLogFiles(File dir) {
        return LogUtils.zipLogFiles(dir);
    }

    public static void clearDirectory(String dirPath) {
        LogUtils.clearDirectory(dirPath);
    }

    /** The text without its bracketed parts, "(...)" or "（...）". */
    public static String removeBracketContent(String text) {
        // Each bracket kind is closed only by its own kind. Null gives "", and the result is
        // trimmed, so "a (b)" gives "a".
        return text == null ? "" : text.replaceAll("\\([^)]*\\)|（[^）]*）", "").trim();
    }

    public static String getFirstChar(String text) {
        // Null and empty text both give "".
        return text == null || text.isEmpty() ? "" : text.substring(0, 1);
    }

    public static String formatCount(int count) {
        return MathUtils.formatCount(count);
    }

    public static String formatNumber(int count) {
        return MathUtils.formatCount(count);
    }

    /** A time given as ms since 1970 in text, as "yyyy-MM-dd". */
    public static String formatDate(String millis) {
        // Throws NumberFormatException when the text is not a whole number.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    /** "yyyy-MM-dd HH:mm[:ss]" as ms since 1970; 0 when it can't be read. */
    public static long parseDateMinute(String datetime) {
        if (datetime == null) return 0;
        try {
            // DateFormat.parse reads only a leading match, so a trailing ":45" is ignored and the
            // seconds count as zero.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(datetime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String sanitizeFileName(String name) {
        return StringUtils.removeIllegalChars(name);
    }

    /** At least that many megabytes free where the app keeps its files. */
    public static boolean hasEnoughStorage(long megabytes) {
        File dir = AppContext.getContext().getExternalFilesDir(null);
        if (dir == null) dir = AppContext.getContext().getFilesDir();
        // The product is computed in long, so 500 asks for 524,288,000 bytes without overflow.
        return new StatFs(dir.getPath()).getAvailableBytes() >= megabytes * 1024 * 1024;
    }
}
