/*
 * Per-request record of timings, byte counts, status and error details. Instances come from a
 * replaceable static factory: obtain() asks the current factory, and by default each call returns
 * a fresh instance.
 */
package net.garrobex;

import org.json.JSONObject;

public class RequestContext<T extends UrlContext> {
    public static final String COOKIE_KEY = "cookie";
    public static final String EXCEPTION_KEY = "ex";
    public static final int MODE_ALT = 1;
    public static final int MODE_DEFAULT = 0;
    public static final String TAG = "hc";
    public static final String USER_AGENT_KEY = "ua";
    public static final String VERSION_KEY = "hcv";
    public static Factory factory = new Factory() {
        @Override
        public RequestContext create() {
            return new RequestContext();
        }
    };
    public long bytesReceived;
    public long bytesSent;
    public long connectMs;
    public long dnsMs;
    public long endMs;
    public String errorMessage;
    /**
     * Both codes start at -1, which no real response carries, so an unset value can be told apart
     * from a received one.
     */
    public int errorCode = -1;
    public boolean fromCache;
    public boolean finished = false;
    public JSONObject extraInfo;
    public long idleMs;
    public long queueMs;
    public long receiveMs;
    public long requestBytes;
    public int retryCount;
    public long responseBytes;
    public long responseSize;
    public long sendMs;
    public long sslMs;
    public long startMs;
    public int statusCode = -1;
    public String traceCode;
    public String traceHost;
    public long transferMs;
    public long waitMs;
    public String url;
    public long totalMs;
    public T owner;

    public static RequestContext obtain() {
        return factory.create();
    }

    public static void setFactory(Factory factory) {
        // A null factory is ignored, so obtain() always has a factory to call.
        if (factory != null) {
            RequestContext.factory = factory;
        }
    }

    public interface Factory {
        RequestContext create();
    }
}
