/*
 * Keeps the channel state that apps register and runs channel messages on the looper it is given.
 * Callers pass messages to handleMsg, which queues a copy on the handler. The handler records
 * registered apps in the shared ChannelRegistry, stores the app state, and passes payloads to the
 * callback. ConnectionStateTask is posted separately and asks the callback to broadcast the
 * connection state.
 */
package app.wschannel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.common.wschannel.app.AppChannel;
import com.bytedance.common.wschannel.channel.IWsChannelClient;
import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.common.wschannel.model.WsAppRegistration;

/**
 * Runs the channel's work on its own looper: WsChannelSdk hands it messages by code (0 request,
 * 1 app id, 2 app state, 4 response, 5 payload), the callback posts connection tasks to its handler.
 */
public final class WsChannelService {
    public final Context context;
    public final Handler handler;
    public final ChannelRegistry channelRegistry;
    public final WsChannelCallback callback;
    public final NetworkUtils networkUtils;
    /**
     * Written on the looper thread by message code 2; volatile so that reads on other threads see
     * the latest value.
     */
    public volatile int appState;

    public WsChannelService(Context context, Looper looper, AppChannelProvider provider, ChannelRegistry channelRegistry,
                            WsChannelCallback callback, NetworkUtils networkUtils) {
        this.context = context;
        this.channelRegistry = channelRegistry;
        this.callback = callback;
        this.networkUtils = networkUtils;
        // Seeds the shared registry with the provider's channels before any message can arrive,
        // since the handler does not exist yet.
        channelRegistry.channels.putAll(provider.getChannels());
        this.handler = new Handler(looper, this::handle);
    }

    public void handleMsg(Message msg) {
        // Queues a copy so the caller's Message is never put on this queue itself and can be
        // recycled or reused.
        handler.sendMessage(Message.obtain(msg));
    }

    private boolean handle(Message msg) {
        // The parcelables below come from the channel library's classes, and the bundle needs a
        // loader that can find them before getParcelable unpacks them.
        msg.getData().setClassLoader(WsChannelMsg.class.getClassLoader());
        switch (msg.what) {
            case 1:
                WsAppRegistration app = msg.getData().getParcelable("ws_app");
                if (app != null) {
                    // Any channel already stored under the same app id is replaced by a fresh
                    // AppChannel.
                    channelRegistry.channels.put(app.getAppId(), new AppChannel(app.getAppId()));
                }
                return true;
            case 2:
                appState = msg.arg1;
                return true;
            case 5:
                WsChannelMsg payload = msg.getData().getParcelable("payload");
                if (payload != null) {
                    callback.sendMessage(payload, true);
                }
                return true;
            // Codes other than 1, 2 and 5 return false, so the Handler goes on to its own
            // handleMessage.
            default:
                return false;
        }
    }

    /** Reports the connection state of the channels after a client connects. */
    public static final class ConnectionStateTask implements Runnable {
        public final WsChannelService service;
        public final IWsChannelClient client;

        public ConnectionStateTask(WsChannelService service, IWsChannelClient client) {
            this.service = service;
            this.client = client;
        }

        @Override
        public void run() {
            // Only the callback is used here; the reported state comes from the callback, not from
            // the stored client.
            service.callback.broadcastConnectionState();
        }
    }
}
