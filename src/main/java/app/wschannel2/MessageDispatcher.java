package app.wschannel2;

import android.content.Intent;

import com.bytedance.common.wschannel.model.WsChannelMsg;

import cn.daltaro.zldkj.voice2textbaselibrary.base.AppContext;

/**
 * Sends the channel's events to the app as broadcast intents; outgoing messages go through the sender.
 */
public final class MessageDispatcher {
    public final MessageSender sender;

    public MessageDispatcher(MessageSender sender) {
        this.sender = sender;
    }

    public void dispatch(Intent intent) {
        // A plain broadcast through the app-wide context, so no screen has to be open to send it.
        AppContext.getContext().sendBroadcast(intent);
    }

    public interface MessageSender {
        /**
         * WsChannelService passes true when it forwards a payload message (code 5).
         */
        void sendMessage(WsChannelMsg wsChannelMsg, boolean flag);
    }
}
