/*
 * Groups unrelated static helpers: dp conversion, a process name read from /proc, null-safe
 * equality, two network checks, a random color, an unchecked cast and short toasts. dp2px and
 * isNetworkConnected take their context from AppContext.getContext(), so that context must be
 * ready before they are called.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Random;

public class CommonUtils {
    public static int dp2px(float f){
        Resources resources = AppContext.getContext().getResources();
        float density = resources.getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int)(f * density + 0.5f);
    }
    public static String getProcessName(int pid) {
        BufferedReader bufferedReader = null;
        String ret = null;
        try {
            // cmdline holds the process arguments separated by NUL characters; trim strips the
            // trailing NULs, since it removes leading and trailing chars up to U+0020. Any
            // failure, such as a missing pid, yields null.
            bufferedReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            ret = bufferedReader.readLine();
            if (!TextUtils.isEmpty(ret)) {
                ret = ret.trim();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ret = null;
        } finally{
            if (bufferedReader != null){
                try {
                    bufferedReader.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    public static boolean isEqual(Object a, Object b) {
        if (a == null) {
            return b == null;
        } else {
            return a.equals(b);
        }
    }

    /**
     * 判断网络是否连接上互联网。
     *
     */
    public static boolean hasInternetCapability(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetwork exists only from API 23, so older devices get false. With no active
        // network the capabilities are null, which also gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
            if (networkCapabilities != null) {
                // VALIDATED means the system has confirmed internet access on that network, not
                // merely that the network is connected.
                return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        }
        return false;
    }

    /**
     * 判断当前是否有活动网络
     */
    public static boolean isNetworkConnected() {
        Context context = AppContext.getContext();
        ConnectivityManager connectivityManager= (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // Only the existence of an active NetworkInfo is checked; its connected state is not
        // consulted.
        if (netInfo == null) {
            return false;
        }
        return true;
    }

    public static int randomColor() {
        Random random = new Random();
        // Each channel is drawn from 0..149, so the brightest possible result is rgb(149,149,149).
        int red = random.nextInt(150);
        int green = random.nextInt(150);
        int blue = random.nextInt(150);
        return Color.rgb(red, green, blue);

    }
    public static <T> T castTo(Object obj) {
        // Unchecked: a wrong type fails with ClassCastException where the caller uses the result,
        // not here.
        return (T) obj;
    }

    public static void showToast(Activity activity,String string){
        Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
    }

    public static void showToastApp(Application application, String string){
        Toast.makeText(application, string, Toast.LENGTH_SHORT).show();
    }
}
