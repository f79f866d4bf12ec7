// Stand-in for ByteDance wschannel's FrontierMessageManager (part of ttnet, not served): no message filter is set,
// so none is dropped.
package com.bytedance.common.wschannel.server;

import com.bytedance.common.wschannel.model.WsChannelMsg;

public final class FrontierMessageManager {

    private FrontierMessageManager() {
    }

    public static boolean shouldDropMessageByFilter(WsChannelMsg msg) {
        return false;
    }
}
