// Stand-in for ByteDance wschannel's IWsChannelClient (part of ttnet, not served): a connected channel client.
package com.bytedance.common.wschannel.channel;

public interface IWsChannelClient {
}
