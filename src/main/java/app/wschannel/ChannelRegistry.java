package app.wschannel;

import com.bytedance.common.wschannel.app.AppChannel;
import com.bytedance.common.wschannel.model.ConnectionInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The channels registered by apps and the last connection state of each channel, by id.
 */
public final class ChannelRegistry {
    /**
     * Keyed by channel id. The concurrent maps let entries be added and read from different
     * threads without a lock.
     */
    public final Map<Integer, AppChannel> channels = new ConcurrentHashMap<>();
    public final Map<Integer, ConnectionInfo> connections = new ConcurrentHashMap<>();
}
