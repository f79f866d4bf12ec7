/*
 * Stand-in for ByteDance TTNet's host lookup entry (ttnet, not served): startLookup resolves the
 * host with the JVM's resolver on a background thread and reports the addresses to
 * net.zalrorix.HostResolver.finishTask under the request id, as TTNet does.
 */
package kc;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.zalrorix.HostResolver;

public final class TtNetRegistry {
    /** Status reported for a resolved host, and for a host that could not be resolved. */
    public static final int STATUS_OK = 0;
    public static final int STATUS_FAILED = -1;
    /** How long the answer may be kept: the JVM resolver's default cache time. */
    public static final int MAX_AGE_SEC = 30;

    private TtNetRegistry() {
    }

    public static TtNetRegistry of(Context context) {
        return new TtNetRegistry();
    }

    public void startLookup(final String host, int port, final String requestId) {
        Thread lookup = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> addresses = new ArrayList<>();
                    for (InetAddress address : InetAddress.getAllByName(host)) {
                        addresses.add(address.getHostAddress());
                    }
                    HostResolver.getInstance().finishTask(requestId, "ok", STATUS_OK, 0, MAX_AGE_SEC, addresses);
                } catch (UnknownHostException e) {
                    HostResolver.getInstance().finishTask(requestId, e.getMessage(), STATUS_FAILED, 0, 0,
                            Collections.<String>emptyList());
                }
            }
        }, "ttnet-lookup");
        lookup.setDaemon(true);
        lookup.start();
    }
}
