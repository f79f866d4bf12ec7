package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as text. Clock texts are "mm:ss", or "HH:mm:ss" from one hour on; dates follow the given
 * pattern. The unit of each argument is in the method's note.
 */
public class TimeFormatUtils {

    /** Seconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    private static String clock(long seconds) {
        // Negative input shows as "00:00". Hours don't wrap at 24: 125 s gives "02:05", 3725 s
        // gives "01:02:05", and 90000 s gives "25:00:00".
        if (seconds < 0) seconds = 0;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** Seconds as "1小时2分3秒", leaving out the leading zero parts. */
    private static String text(long seconds) {
        if (seconds < 0) seconds = 0;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        // Only leading zero parts are left out: 3605 s gives "1小时0分5秒".
        if (h > 0) return h + "小时" + m + "分" + s + "秒";
        if (m > 0) return m + "分" + s + "秒";
        return s + "秒";
    }

    /** Milliseconds as "HH:mm:ss.SSS". */
    private static String hmsMillis(long millis) {
        if (millis < 0) millis = 0;
        // For example, 3723456 ms gives "01:02:03.456".
        long h = millis / 3600000, m = millis % 3600000 / 60000, s = millis % 60000 / 1000, ms = millis % 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d.%03d", h, m, s, ms);
    }

    /** A time (ms since 1970) in the pattern. */
    public static String formatDate(long millis, String pattern) {
        // Throws IllegalArgumentException on an invalid pattern.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** A time (ms since 1970) as "yyyy-MM-dd". */
    public static String formatDate(long millis) {
        return formatDate(millis, "yyyy-MM-dd");
    }

    public static String formatDateTime(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    /** Seconds. */
    public static String formatDuration(long seconds) {
        return clock(seconds);
    }

    /** Seconds. */
    public static String formatDurationShort(long seconds) {
        return clock(seconds);
    }

    /** Seconds. */
    public static String formatVoiceTime(long seconds) {
        return clock(seconds);
    }

    /** Seconds, as "HH:mm:ss" always (the form ffmpeg takes). */
    public static String formatSeconds(long seconds) {
        if (seconds < 0) seconds = 0;
        // Always three fields: 59 s gives "00:00:59".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Seconds, as words. */
    public static String formatDurationText(long seconds) {
        return text(seconds);
    }

    /** Seconds, as words. */
    public static String formatDurationDisplay(long seconds) {
        return text(seconds);
    }

    /** Seconds, as words. */
    public static String formatTimeText(long seconds) {
        return text(seconds);
    }

    /** Milliseconds, as "mm:ss.SSS" (or "HH:mm:ss.SSS"): ffmpeg cuts take it, so the milliseconds stay. */
    public static String formatTime(long millis) {
        // The seconds come from millis / 1000 and the fraction from the clamped value: 65432 ms
        // gives "01:05.432", and negatives give "00:00.000".
        return clock(millis / 1000) + String.format(Locale.CHINA, ".%03d", Math.max(millis, 0) % 1000);
    }

    /** Milliseconds. */
    public static String formatMillis(long millis) {
        // Rounds down to the second: 1999 ms shows "00:01".
        return clock(millis / 1000);
    }

    /** Milliseconds. */
    public static String formatPlayTime(long millis) {
        return clock(millis / 1000);
    }

    /** Milliseconds. */
    public static String formatProgress(long millis) {
        return clock(millis / 1000);
    }

    /** Milliseconds. */
    public static String formatElapsed(long millis) {
        return clock(millis / 1000);
    }

    /** Milliseconds. */
    public static String formatIntTime(long millis) {
        return clock(millis / 1000);
    }

    /** Milliseconds. */
    public static String formatLongTime(long millis) {
        return clock(millis / 1000);
    }

    /** Milliseconds, as "HH:mm:ss". */
    public static String formatHms(long millis) {
        return formatSeconds(millis / 1000);
    }

    /** Milliseconds, as "HH:mm:ss.SSS". */
    public static String formatHmsMillis(long millis) {
        return hmsMillis(millis);
    }

    /** Milliseconds, as "HH:mm:ss.SSS". */
    public static String formatTimestamp(long millis) {
        return hmsMillis(millis);
    }

    /** Milliseconds, as "HH:mm:ss.SSS". */
    public static String formatTimeDetailed(double millis) {
        // The cast drops fractional milliseconds: 1000.9 gives "00:00:01.000".
        return hmsMillis((long) millis);
    }

    /** The name of a mark set at the playing position (milliseconds). */
    public static String formatMarkName(long millis) {
        // For example, 61000 ms gives "标记 01:01".
        return "标记 " + clock(millis / 1000);
    }

    /** Milliseconds as {hours, minutes, seconds, milliseconds}. */
    public static int[] splitTime(double millis) {
        // Truncated, then clamped at zero: 3723456.7 gives {1, 2, 3, 456}.
        long t = (long) millis;
        if (t < 0) t = 0;
        return new int[]{(int) (t / 3600000), (int) (t % 3600000 / 60000), (int) (t % 60000 / 1000), (int) (t % 1000)};
    }
}
