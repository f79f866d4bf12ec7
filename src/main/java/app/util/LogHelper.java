/*
 * Static logging hooks taking a prefix and a message; calls have no effect.
 */
package app.util;

public class LogHelper {

    public static void logDebug(String prefix,String message) {
    }

    public static void logInfo(String prefix,String message) {
    }
}
