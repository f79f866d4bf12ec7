// Stand-in for Umeng's UMSLEnvelopeBuild (com.umeng.umsdk:common): holds the application context that
// UMConfigure.preInit/init was given.
package com.umeng.commonsdk.stateless;

import android.content.Context;

public class UMSLEnvelopeBuild {
    public static Context mContext;
}
