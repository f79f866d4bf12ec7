/* Stand-in for ByteDance TTNet's request metrics (ttnet, not served): the time each step of a call took, in ms. */
package netclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Metrics {
    /** Time spent in each interceptor on the way out, by interceptor name. */
    public final Map<String, Long> requestInterceptorTimes = new ConcurrentHashMap<>();
    /** Time spent in each interceptor on the way back. */
    public final Map<String, Long> responseInterceptorTimes = new ConcurrentHashMap<>();
    public long urlResolveTime;
    public long urlProcessTime;
    public long urlSignTime;
}
