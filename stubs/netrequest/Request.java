/*
 * Stand-in for ByteDance TTNet's request (ttnet, not served): an immutable request with its URL,
 * extra info for the engine, metrics and signing flags; newBuilder() copies it for changes.
 */
package netrequest;

import java.util.Collections;
import java.util.Map;

import netclient.Metrics;

public final class Request {
    private final String url;
    private final Object extraInfo;
    private final Metrics metrics;
    private final boolean skipVerify;
    private final boolean processUrl;
    private final Map<String, String> signParams;

    private Request(RequestBuilder builder) {
        url = builder.url;
        extraInfo = builder.extraInfo;
        metrics = builder.metrics;
        skipVerify = builder.skipVerify;
        processUrl = builder.processUrl;
        signParams = builder.signParams;
    }

    public String getUrl() {
        return url;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

    public Metrics getMetrics() {
        return metrics;
    }

    public boolean isSkipVerify() {
        return skipVerify;
    }

    /** Whether the URL gets the common processing (query parameters added by the network layer). */
    public boolean shouldProcessUrl() {
        return processUrl;
    }

    public Map<String, String> getSignParams() {
        return signParams;
    }

    public RequestBuilder newBuilder() {
        return new RequestBuilder(this);
    }

    public static final class RequestBuilder {
        private String url;
        private Object extraInfo;
        private Metrics metrics;
        private boolean skipVerify;
        private boolean processUrl = true;
        private Map<String, String> signParams = Collections.emptyMap();

        public RequestBuilder() {
        }

        RequestBuilder(Request request) {
            url = request.url;
            extraInfo = request.extraInfo;
            metrics = request.metrics;
            skipVerify = request.skipVerify;
            processUrl = request.processUrl;
            signParams = request.signParams;
        }

        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder setExtraInfo(Object extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public RequestBuilder setMetrics(Metrics metrics) {
            this.metrics = metrics;
            return this;
        }

        public RequestBuilder setSkipVerify(boolean skipVerify) {
            this.skipVerify = skipVerify;
            return this;
        }

        public RequestBuilder setProcessUrl(boolean processUrl) {
            this.processUrl = processUrl;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
