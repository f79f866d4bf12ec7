// Stand-in for ByteDance ttnet's TTNetInit (com.bytedance.frameworks.baselib:ttnet, not served): its depend gives
// the running application as the context.
package com.bytedance.ttnet;

import android.app.Application;
import android.content.Context;

public final class TTNetInit {

    private static final ITTNetDepend DEPEND = TTNetInit::currentApplication;

    private TTNetInit() {
    }

    public static ITTNetDepend getTTNetDepend() {
        return DEPEND;
    }

    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
