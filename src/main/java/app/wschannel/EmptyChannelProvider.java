/*
 * Provides no channels, returning an empty immutable map on every call.
 */
package app.wschannel;

import com.bytedance.common.wschannel.app.AppChannel;

import java.util.Collections;
import java.util.Map;

public final class EmptyChannelProvider implements AppChannelProvider {

    @Override
    public Map<Integer, AppChannel> getChannels() {
        return Collections.emptyMap();
    }
}
