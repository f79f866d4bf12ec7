// Stand-in for com.lzf.easyfloat.permission.PermissionUtils (EasyFloat, not served): whether the
// app may draw over other apps, as the system answers.
package com.lzf.easyfloat.permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean checkPermission(Context context) {
        // Below M this stub always answers true. EasyFloat checks vendor-specific settings there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
