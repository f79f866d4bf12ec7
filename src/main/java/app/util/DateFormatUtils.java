/*
 * Formats epoch milliseconds as date text; each public method only picks a pattern for the one
 * private helper, and format and formatTime give the same output.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times (ms since 1970) as dates.
 */
public class DateFormatUtils {

    /**
     * A new SimpleDateFormat on each call, since that class is not thread-safe; it uses the
     * device's default time zone.
     */
    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** "yyyy-MM-dd" */
    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd HH:mm" */
    public static String format(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /** "yyyy-MM-dd HH:mm" */
    public static String formatTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String formatDateTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }
}
