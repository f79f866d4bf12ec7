/*
 * Reads this app's version name, checks whether a package is installed or an activity still
 * usable, converts dp to pixels and shows short toasts; most other methods pass straight to one
 * call, and nothing keeps state.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

/**
 * The app's package, version and channel, other installed apps, and short messages.
 */
public class AppUtils {

    /**
     * A null versionName or a failed lookup gives "", so callers never get null.
     */
    public static String getVersionName() {
        Context ctx = AppContext.getContext();
        try {
            String name = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppChannel(Context context) {
        return ChannelUtil.getChannel(context);
    }

    /**
     * The package manager throws NameNotFoundException for a package that is not installed, and
     * that exception is the "not installed" answer.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Null gives false, as does an activity that is finishing or already destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
     * plus 0.5 is 28.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showPermissionTip(Context context, String message) {
        showToast(context, message);
    }
}
