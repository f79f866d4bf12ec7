/*
 * Lazily builds one process-wide WsChannelService together with its collaborators: a started
 * "wschannel" HandlerThread, a shared ChannelRegistry, a WsChannelCallback, an empty channel
 * provider and a NoopCallback. It then links the callback back to the service.
 */
package app.wschannel;

import android.content.Context;
import android.os.HandlerThread;

public final class WsChannelFactory {

    /**
     * volatile makes a fully built instance visible to threads that read it outside the lock.
     */
    public static volatile WsChannelService instance;

    public static WsChannelService getInstance(Context context) {
        if (instance == null) {
            synchronized (WsChannelService.class) {
                // The second null check stops two threads that both passed the first check from
                // building two services.
                if (instance == null) {
                    HandlerThread thread = new HandlerThread("wschannel");
                    thread.start();
                    ChannelRegistry channelRegistry = new ChannelRegistry();
                    WsChannelCallback wsChannelCallback = new WsChannelCallback(context, channelRegistry);
                    WsChannelService wsChannelService = new WsChannelService(
                            context,
                            thread.getLooper(),
                            new EmptyChannelProvider(),
                            channelRegistry,
                            wsChannelCallback,
                            new NoopCallback()
                    );
                    // The callback needs this back-reference because onChannelConnected posts
                    // state tasks to the service's handler.
                    wsChannelCallback.service = wsChannelService;
                    instance = wsChannelService;
                }
            }
        }
        return instance;
    }
}
