/*
 * Stand-in for ByteDance TTNet's URL processing manager (ttnet, not served). Its settings come from
 * TTNet's server, which is not there: the config it gives is switched off, so callers process URLs
 * their own way; buildUrl keeps the request's URL.
 */
package urlprocess;

import netrequest.Request;

public final class UrlProcessManager {
    private static final UrlProcessManager INSTANCE = new UrlProcessManager();

    private final UrlProcessConfig config = new UrlProcessConfig(false);

    private UrlProcessManager() {
    }

    public static UrlProcessManager getInstance() {
        return INSTANCE;
    }

    public UrlProcessConfig getConfig() {
        return config;
    }

    public String buildUrl(Request request) {
        return request.getUrl();
    }
}
