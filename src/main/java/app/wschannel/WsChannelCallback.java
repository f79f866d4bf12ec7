/*
 * Receives connection and payload events from the websocket client and turns them into Android
 * intents handed to a MessageDispatcher. Each connection update is first stored by channel id in
 * the shared ChannelRegistry and then broadcast, so broadcastConnectionState can later resend the
 * latest known state of every channel. Incoming bytes are decoded, filtered, and delivered once
 * for each registered AppChannel whose channel id matches the message. The service field must be
 * set after construction, as WsChannelFactory does, before onChannelConnected posts work to its
 * handler when app-state reporting is enabled.
 */
package app.wschannel;

import android.content.Context;
import android.content.Intent;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.WsChannelSettings;
import com.bytedance.common.wschannel.WsMessageSender;
import com.bytedance.common.wschannel.app.AppChannel;
import com.bytedance.common.wschannel.channel.IWsChannelClient;
import com.bytedance.common.wschannel.model.ConnectionInfo;
import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.common.wschannel.server.FrontierMessageManager;
import com.bytedance.common.wschannel.utils.Utils;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import app.wschannel2.MessageDispatcher;
import msgcodec.MessageDecoder;
import wsclient.WsCallback;

public final class WsChannelCallback implements WsCallback {
    public final Context context;
    public final ChannelRegistry channelRegistry;
    public final AtomicInteger messageCounter;

    public MessageDispatcher.MessageSender sender;
    public MessageDispatcher dispatcher;
    public WsChannelService service;

    public WsChannelCallback(Context context, ChannelRegistry channelRegistry) {
        // One WsMessageSender instance is shared: sendMessage calls it directly, and the
        // dispatcher is built around the same object.
        WsMessageSender messageSender = new WsMessageSender();
        this.sender = messageSender;
        this.dispatcher = new MessageDispatcher(messageSender);
        this.messageCounter = new AtomicInteger(0);
        this.context = context;
        this.channelRegistry = channelRegistry;
    }

    @Override
    public void broadcastConnectionState() {
        Intent intent = new Intent();
        intent.setAction("com.bytedance.article.wschannel.syncconnectstate");
        // Copies the registry's current connections into a new ArrayList because the
        // parcelable-list extra requires an ArrayList.
        intent.putParcelableArrayListExtra("connection", new ArrayList<>(this.channelRegistry.connections.values()));
        dispatcher.dispatch(intent);
    }

    @Override
    public void onChannelConnected(IWsChannelClient client, int channelId, JSONObject connectionJson) {
        if (connectionJson == null) {
            return;
        }
        try {
            // Adds the channel id to the JSON before ConnectionInfo.fromJson reads it, so the id
            // travels with the parsed connection. A put failure is only printed, and parsing still
            // goes ahead.
            connectionJson.put("channel_id", channelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stores the connection in the registry and broadcasts it before the optional state report
        // below.
        dispatchConnection(ConnectionInfo.fromJson(connectionJson));
        if (WsChannelSettings.inst(context).isReportAppStateEnable()) {
            WsChannelService service = this.service;
            service.handler.post(new WsChannelService.ConnectionStateTask(service, client));
        }
    }

    @Override
    public void sendMessage(WsChannelMsg wsChannelMsg, boolean flag) {
        sender.sendMessage(wsChannelMsg, flag);
    }

    /**
     * Decodes one raw frame and fans it out to the matching app channels. Every exception is
     * caught here, so a bad frame never reaches the caller.
     */
    @Override
    public void dispatchPayload(int channelId, byte[] data) {
        if (data == null) {
            return;
        }
        Packet packet = new Packet();
        packet.channelId = channelId;
        packet.data = data;
        try {
            if (Logger.debug()) {
                Logger.d("WsChannelService", "data = " + Utils.byte2HexStr(packet.data) + " data.length = " + packet.data.length);
            }
            WsChannelMsg wsChannelMsg = MessageDecoder.getInstance().decode(packet.data);
            // The decoder returns the EMPTY sentinel for frames that yield no message, and those
            // frames are silently skipped.
            if (wsChannelMsg != WsChannelMsg.EMPTY) {
                if (!FrontierMessageManager.shouldDropMessageByFilter(wsChannelMsg)) {
                    // The channel id must be set before the loop, because the matching check
                    // compares against the message's own id.
                    wsChannelMsg.setChannelId(packet.channelId);
                    if (Logger.debug()) {
                        Logger.d("WsChannelService", "version =  seqId = " + wsChannelMsg.getSeqId() + " logId = " + wsChannelMsg.getLogId() + " wsChannelMsg = " + wsChannelMsg.toString());
                    }
                    // Deliver the payload once for each registered app bound to the message's channel.
                    Map<Integer, AppChannel> map = channelRegistry.channels;
                    if (map != null && map.size() > 0) {
                        for (Map.Entry<Integer, AppChannel> entry : channelRegistry.channels.entrySet()) {
                            AppChannel channel = entry.getValue();
                            if (channel != null && channel.getChannelId() == wsChannelMsg.getChannelId()) {
                                Intent intent = new Intent();
                                intent.setAction("com.bytedance.article.wschannel.receive.payload");
                                intent.putExtra("payload", wsChannelMsg);
                                if (Logger.debug()) {
                                    // The counter advances only when debug logging is on, so
                                    // msg_count counts debug-mode deliveries. For example, two
                                    // AppChannels bound to channel 3 and one message on channel 3
                                    // produce two intents with consecutive counts.
                                    intent.putExtra("msg_count", messageCounter.addAndGet(
                                            1));
                                }
                                dispatcher.dispatch(intent);
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // A ProtocolException is logged and the message is dropped. Any other throwable only
            // has its stack trace printed.
            if (t instanceof ProtocolException) {
                Logger.e("WsChannelSdk", "Unsupported message protocol, ignore this message");
            } else {
                t.printStackTrace();
            }
        }
    }

    @Override
    public void dispatchConnection(ConnectionInfo connection) {
        if (connection == null) {
            return;
        }
        // put replaces any earlier entry for the same channelId, so the registry holds only the
        // newest connection per channel. If the broadcast below fails, this update still stands.
        channelRegistry.connections.put(connection.channelId, connection);
        try {
            Intent intent = new Intent();
            intent.setAction("com.bytedance.article.wschannel.receive.connection");
            intent.putExtra("connection", connection);
            dispatcher.dispatch(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Pairs a channel id with its raw bytes while dispatchPayload works on them.
     */
    public static final class Packet {
        public int channelId;
        public byte[] data;
    }
}
