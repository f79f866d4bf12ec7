// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common): keeps the application context for the SDK
// stand-ins; no Umeng service is contacted.
package com.umeng.commonsdk;

import android.content.Context;
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMSLEnvelopeBuild.mContext = context.getApplicationContext();
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMSLEnvelopeBuild.mContext = context.getApplicationContext();
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
