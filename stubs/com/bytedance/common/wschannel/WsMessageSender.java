// Stand-in for ByteDance wschannel's WsMessageSender (part of ttnet, not served): plain; the channel is disabled
// (WsChannelSettings), so messages to send are dropped.
package com.bytedance.common.wschannel;

import com.bytedance.common.wschannel.model.WsChannelMsg;

public class WsMessageSender implements app.wschannel2.MessageDispatcher.MessageSender {

    @Override

    public void sendMessage(WsChannelMsg msg, boolean flag) {
    }
}
