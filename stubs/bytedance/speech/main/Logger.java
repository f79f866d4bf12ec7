/* Stand-in for the ByteDance effect SDK's logger (bytedance.speech.main, not served): writes to android.util.Log. */
package bytedance.speech.main;

public final class Logger {
    private Logger() {
    }

    public static void warn(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
