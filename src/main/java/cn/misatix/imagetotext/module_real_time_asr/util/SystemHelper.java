/*
 * Android process and package queries: whether a package is installed, whether this app's process
 * is in the foreground, and bringing this app's task forward. setTopApp relies on
 * isRunningForeground and acts only when the app is not in the foreground. It then scans up to 100
 * running tasks for one whose top activity belongs to this package and moves that task to the
 * front along with home.
 */
package cn.misatix.imagetotext.module_real_time_asr.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class SystemHelper {

    /**
     * 手机目前是否有安装此软件，使用包名判断
     * 是否安装了APP 可能存在隐患（手机里应用太多，循环量过大）
     * @return true 安装 false 没安装
     */
    public static boolean appIsExist(Context context, String packageName) {
        // A blank or whitespace-only name returns false without querying the package manager.
        if (!"".equals(packageName.trim())) {
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            // A linear scan over every installed package, using exact, case-sensitive name
            // comparison.
            for (PackageInfo packageInfo : packageInfos)
                if (packageInfo.packageName.equals(packageName)) {
                    return true;
                }
        }
        return false;
    }


    /**
     * 判断当前app在前台还是后台
     *
     * @param context 上下文
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, in which case the app is not treated as foreground.
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        if (appProcessInfos == null) {
            return false;
        }
        // 枚举进程
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            // A process counts only if it has foreground importance and its name equals this app's
            // main process name from ApplicationInfo.
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * app 处在后台时，将其任务移到前台
     */
    public static void setTopApp(Context context) {
        if (!isRunningForeground(context)) {
            // 获取ActivityManager
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(context.ACTIVITY_SERVICE);
            // 获得当前运行的task(任务)
            List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager
                    .getRunningTasks(100);
            // Returns after the first matching task, so at most one task is moved.
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.topActivity.getPackageName().equals(
                        context.getPackageName())) {
                    // 将本app的任务移至前台
                    activityManager.moveTaskToFront(taskInfo.id,
                            activityManager.MOVE_TASK_WITH_HOME);
                    return;
                }
            }

        }
    }
}
