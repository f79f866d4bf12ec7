/*
 * Declares the source of the app channels, keyed by integer id.
 */
package app.wschannel;

import com.bytedance.common.wschannel.app.AppChannel;

import java.util.Map;

public interface AppChannelProvider {
    Map<Integer, AppChannel> getChannels();
}
