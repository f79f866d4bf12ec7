// Stand-in for ByteDance's com.bytedance.common.utility.Logger (ttnet, com.bytedance.frameworks.baselib:ttnet):
// debug logging is off; errors go to android.util.Log.
package com.bytedance.common.utility;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static boolean debug() {
        return false;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
