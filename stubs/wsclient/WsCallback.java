/*
 * Stand-in for ByteDance wschannel's socket callback (part of ttnet, not served): what the channel
 * client calls on connection changes and received frames; app/wschannel/WsChannelCallback implements it.
 */
package wsclient;

import com.bytedance.common.wschannel.channel.IWsChannelClient;
import com.bytedance.common.wschannel.model.ConnectionInfo;
import com.bytedance.common.wschannel.model.WsChannelMsg;

import org.json.JSONObject;

public interface WsCallback {
    void broadcastConnectionState();

    void onChannelConnected(IWsChannelClient client, int channelId, JSONObject connectionJson);

    void sendMessage(WsChannelMsg wsChannelMsg, boolean flag);

    void dispatchPayload(int channelId, byte[] data);

    void dispatchConnection(ConnectionInfo connection);
}
