// Stand-in for ByteDance wschannel's WsChannelSettings (part of ttnet, not served): the long-lived channel to
// ByteDance's frontier servers can't be had here, so it stays disabled.
package com.bytedance.common.wschannel;

import android.content.Context;

public final class WsChannelSettings {

    private static final WsChannelSettings INSTANCE = new WsChannelSettings();

    private WsChannelSettings() {
    }

    public static WsChannelSettings inst(Context context) {
        return INSTANCE;
    }

    public boolean isEnable() {
        return false;
    }

    public boolean isReportAppStateEnable() {
        return false;
    }
}
