// Stand-in for ByteDance wschannel's AppChannel (part of ttnet, not served): a channel an app registers, by id.
package com.bytedance.common.wschannel.app;

public class AppChannel {

    private final int channelId;

    public AppChannel(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }
}
