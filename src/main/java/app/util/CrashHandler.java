/*
 * Installs itself as the process-wide uncaught exception handler. On a crash it reports the error
 * to the analytics SDK, writes a text log of Build fields, app version and the stack trace chain
 * to external storage, then kills the process. init must run first: it stores the context that
 * collectDeviceInfo and saveCrashLog use, saves the previous default handler and replaces it. The
 * one shared instance keeps device data in a map that is refilled on each crash.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 打印错误日志
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "\u6253\u5370--CrashLogUtil";
    /** 系统默认的UncaughtException处理类 */
    public Thread.UncaughtExceptionHandler defaultHandler;
    /** CrashHandler实例 */
    public static CrashHandler instance = new CrashHandler();
    /** 程序的Context对象 */
    public Context context;
    /** 用于格式化日期,作为日志文件名的一部分 */
    public DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HH-mm-ss");
    /**
     * Key-value pairs written at the head of each log; a later put with the same key replaces the
     * earlier value.
     */
    public Map<String, String> deviceInfo = new HashMap<>();
    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance() {
        return instance;
    }
    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        // The previous handler is captured before replacement so it can still take the crashes
        // this class declines.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        //友盟
        MobclickAgent.reportError(context, ex);
        // handleException declines only a null throwable, so the default handler runs only then,
        // and only if one was saved. Every other crash is logged and the process is killed after a
        // three-second pause. The analytics report above is sent in both cases.
        if (!handleException(ex) && defaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }
            //退出程序
            MobclickAgent.onKillProcess(context);

            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 自定义错误处理,收集错误信息并保存日志.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    public final boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        // 收集设备信息
        collectDeviceInfo(context);
        // 保存日志文件
        saveCrashLog(ex);
        return true;
    }

    public void collectDeviceInfo(Context ctx) {
//		获取版本信息
        try {
            // A NameNotFoundException is swallowed, leaving the version keys absent or as set on
            // an earlier call.
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

//		获取设备信息
        Field[] fields = Build.class.getDeclaredFields();
        // Reads each declared field of Build statically. A field whose value is null, or that
        // cannot be read without an instance, throws inside the try and is skipped, so only
        // readable non-null values reach the map.
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());

                new StringBuilder().append(field.getName()).append(" : ").append(field.get(null));
            } catch (Exception e) {
            }
        }
    }

    /**
     * 保存错误信息到文件中
     *
     * @return 返回文件名称
     */
    public final String saveCrashLog(Throwable ex) {
        // Log text is key=value lines from deviceInfo in the HashMap's unordered iteration,
        // followed by the stack traces.
        StringBuffer sb = new StringBuffer();

//		获取设备信息
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
//		获取异常信息
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);

        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // Joins the formatted local time and the epoch millis; a crash at 1700000000000 ms
            // gets a name ending in _1700000000000.txt, so two crashes in the same second still
            // differ.
            String fileName = "errorLog_" + time + "_" + timestamp + ".txt";
            // 判断SD卡是否挂载
            String storageState = Environment.getExternalStorageState();

            // The log is written only when external storage is mounted, yet the file name is
            // returned either way; null comes back only when creating or writing the file throws.
            if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                String path = AppStoragePaths.getPdfDir();
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // 以当前时间创建log文件
                FileOutputStream fos = new FileOutputStream(path + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
            return fileName;
        } catch (Exception e) {
        }
        return null;
    }

}
