/*
 * Static hub that network code uses to reach pluggable callbacks: an engine, a delegate, a metrics
 * reporter, cookie hooks, predicates and a security-factor listener. Each forwarding method checks
 * its callback for null and then returns the input unchanged, returns null or does nothing. All
 * state sits in static fields written by plain setters and read without locking. The init latch
 * and initialized flag work together: getCookieManager waits up to five seconds for
 * releaseInitLatch or setInitialized(true) before touching the WebView cookie store, and
 * setInitialized(false) makes the next call wait again.
 */
package net.garrobex;

import android.webkit.CookieManager;

import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Request;

public class NetworkFacade {
    /**
     * Must be set and report active before the deprecated duration and error reports reach the
     * delegate.
     */
    public static EnabledGate enabledGate;
    public static NetworkEngine engine;
    public static volatile int loadState = -1;
    public static UrlPredicate urlPredicate;
    public static Delegate delegate;
    public static final Object initLock = new Object();
    /**
     * Set once getCookieManager has finished its wait, so later calls skip the latch;
     * setInitialized can clear it again.
     */
    public static volatile AtomicBoolean initialized = new AtomicBoolean(false);
    public static RequestFilter hostPredicate;
    public static CookieBridge cookieBridge;
    public static MetricsReporter metricsReporter;
    /**
     * Both timeouts are fixed at 15 seconds, and the getters return them unchanged.
     */
    public static final int readTimeoutMs = 15000;
    public static final int connectTimeoutMs = 15000;
    public static ResponseHeaders currentRequest;
    public static final String remoteAddrHeader = "x-net-info.remoteaddr";
    /**
     * Starts with a count of one, so a single release opens it for every waiter.
     */
    public static CountDownLatch initLatch = new CountDownLatch(1);
    public static String userAgent;
    public static SecurityFactorListener securityListener;
    public static final int awaitTimeoutMs = 5000;
    public static CookieProvider cookieProvider;

    public static void applyHeaders(Map<String, String> paramMap, boolean paramBoolean) {
        if (delegate != null) {
            delegate.applyHeaders(paramMap, paramBoolean);
        }
    }

    /**
     * Returns null when no listener is registered, so callers must treat null as nothing to add.
     */
    public static Map<String, String> addSecurityFactors(String paramString, Map<String, List<String>> paramMap) {
        if (securityListener != null) {
            return securityListener.onCallToAddSecurityFactor(paramString, paramMap);
        }
        return null;
    }

    public static void storeCookie(String paramString1, String paramString2, boolean paramBoolean)
            throws IOException {
        // If either string is empty, or no engine is set yet, the call is dropped silently; an
        // IOException from the engine reaches the caller.
        if (!TextUtils.isEmpty(paramString1) && !TextUtils.isEmpty(paramString2)) {
            // Copied to a local so that a concurrent setEngine(null) cannot clear it between the
            // check and the call.
            NetworkEngine localNetworkEngine = engine;
            if (localNetworkEngine != null) {
                localNetworkEngine.storeCookie(paramString1, paramString2, paramBoolean);
            }
        }
    }

    @Deprecated
    public static void setLoadState(int paramInt) {
        loadState = paramInt;
    }

    public static void setEnabledGate(EnabledGate paramEnabledGate) {
        enabledGate = paramEnabledGate;
    }

    public static void setEngine(NetworkEngine paramNetworkEngine) {
        engine = paramNetworkEngine;
    }

    public static void setUserAgent(String paramString) {
        // Characters outside printable ASCII are replaced with '?'
        try {
            if (paramString != null && paramString.length() > 0) {
                char[] chars = paramString.toCharArray();
                int length = chars.length;
                boolean replaced = false;
                for (int i = 0; i < length; i++) {
                    // The accepted range ' ' to '~' is 0x20 to 0x7E, so a tab, a newline or 'é'
                    // all become '?'; null or empty input is stored unchanged.
                    if (chars[i] < ' ' || chars[i] > '~') {
                        chars[i] = '?';
                        replaced = true;
                    }
                }
                // A new string is built only when something was replaced; otherwise the caller's
                // instance is kept.
                if (replaced) {
                    paramString = new String(chars);
                }
            }
        } catch (Exception exception) {
        }
        userAgent = paramString;
    }

    public static void setDelegate(Delegate paramDelegate) {
        delegate = paramDelegate;
    }

    public static RequestFilter getHostPredicate() {
        return hostPredicate;
    }

    public static NetworkEngine getEngine() {
        return engine;
    }

    @Deprecated
    public static boolean hasLoadState() {
        return loadState != 0;
    }

    public static void setUrlPredicate(UrlPredicate paramUrlPredicate) {
        urlPredicate = paramUrlPredicate;
    }

    /**
     * Without a delegate the URL passes through unchanged.
     */
    public static String processUrl(String paramString, boolean paramBoolean) {
        if (delegate != null) {
            return delegate.rewriteUrl(paramString, paramBoolean);
        }
        return paramString;
    }

    /**
     * The URL as the delegate rewrites it, with the request's sign parameters added to its query.
     */
    public static String signUrl(String paramString, boolean paramBoolean, Map<String, String> signParams) {
        String url = processUrl(paramString, paramBoolean);
        // An empty rewritten URL or an empty set of sign parameters returns the rewritten URL with
        // its query untouched.
        if (TextUtils.isEmpty(url) || signParams == null || signParams.isEmpty()) {
            return url;
        }
        android.net.Uri.Builder builder = android.net.Uri.parse(url).buildUpon();
        // Parameters are appended after any existing query and encoded by Uri.Builder: a URL
        // ending in ?a=1 with params {s=2} ends in ?a=1&s=2. Existing keys are not replaced, so a
        // repeated key appears twice.
        for (Map.Entry<String, String> entry : signParams.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    public static void releaseInitLatch() {
        CountDownLatch latch = initLatch;
        // Counts down only while the latch is still closed, so repeated calls do no harm.
        if ((latch != null) && (latch.getCount() > 0L)) {
            initLatch.countDown();
        }
    }

    public static CookieBridge getCookieBridge() {
        return cookieBridge;
    }

    public static void reportDuration(String paramString, long paramLong, RequestContext paramRequestContext) {
        Delegate localDelegate = delegate;
        EnabledGate localEnabledGate = enabledGate;
        // Dropped unless the name is non-empty, the duration is positive, and both a delegate and
        // an active gate are set; the locals make sure the checks and the call see the same
        // objects.
        if ((TextUtils.isEmpty(paramString)) || (paramLong <= 0L) || (localDelegate == null) || (localEnabledGate == null) || (!localEnabledGate.isActive())) {
            return;
        }
        localDelegate.reportDuration(paramString, paramLong, paramRequestContext);
    }

    public static void reportFailure(long paramLong1, long paramLong2, String paramString1, String paramString2, RequestContext paramRequestContext, Throwable paramThrowable) {
        // Needs a non-empty first string, a throwable and a reporter; unlike the delegate reports,
        // no gate is consulted.
        if ((TextUtils.isEmpty(paramString1)) || (paramThrowable == null) || (metricsReporter == null)) {
            return;
        }
        metricsReporter.onFailure(paramLong1, paramLong2, paramString1, paramString2, paramRequestContext, paramThrowable);
    }

    public static void reportError(String paramString, Throwable paramThrowable, long paramLong, RequestContext paramRequestContext) {
        Delegate localDelegate = delegate;
        EnabledGate localEnabledGate = enabledGate;
        if ((TextUtils.isEmpty(paramString)) || (paramThrowable == null) || (localDelegate == null) || (localEnabledGate == null) || (!localEnabledGate.isActive())) {
            return;
        }
        localDelegate.reportError(paramString, paramThrowable, paramLong, paramRequestContext);
    }

    public static ResponseHeaders getCurrentRequest() {
        return currentRequest;
    }

    public static void setCurrentRequest(ResponseHeaders paramResponseHeaders) {
        currentRequest = paramResponseHeaders;
    }

    public static void setCookieBridge(CookieBridge paramCookieBridge) {
        cookieBridge = paramCookieBridge;
    }

    /**
     * Returns null when there is no delegate.
     */
    public static Map<String, String> getCustomHeaders(int paramInt) {
        if (delegate != null) {
            return delegate.getHeaders(paramInt);
        }
        return null;
    }

    public static UrlPredicate getUrlPredicate() {
        return urlPredicate;
    }

    public static int getReadTimeout() {
        return readTimeoutMs;
    }

    public static int getConnectTimeout() {
        return connectTimeoutMs;
    }

    public static CookieManager getCookieManager() {
        // Waits briefly for initialization before the WebView cookie store is touched
        synchronized (initLock) {
            // Only the first caller after initialization is cleared does the wait; others block on
            // initLock until it finishes and then find the flag set.
            if (!initialized.get()) {
                try {
                    CountDownLatch latch = initLatch;
                    if (latch != null) {
                        // Returns on release or after 5 seconds, whichever comes first; a timeout
                        // does not throw.
                        latch.await(
                                5000L,
                                TimeUnit.MILLISECONDS);
                        // After a timeout the latch is opened here, so nothing waiting on it stays
                        // blocked.
                        if (initLatch.getCount() == 1L) {
                            initLatch.countDown();
                        }
                    }
                } catch (Exception localException) {
                }
                // Set even after a timeout or interruption, so the wait happens at most once per
                // initialization cycle.
                initialized.getAndSet(true);
            }
        }
        // The refresh runs on every call, outside the lock.
        if (delegate != null) {
            delegate.refresh();
        }
        CookieManager localCookieManager = null;
        try {
            // Cookie acceptance is switched on before returning; if the WebView cookie store
            // cannot be obtained, null is returned instead of an exception.
            localCookieManager = CookieManager.getInstance();
            if (!localCookieManager.acceptCookie()) {
                localCookieManager.setAcceptCookie(true);
            }
        } catch (Throwable localThrowable) {
        }
        return localCookieManager;
    }

    public static void setSecurityListener(SecurityFactorListener paramSecurityFactorListener) {
        securityListener = paramSecurityFactorListener;
    }

    public static void setCookieProvider(CookieProvider paramCookieProvider) {
        cookieProvider = paramCookieProvider;
    }

    public static void setInitialized(boolean paramBoolean) {
        // Repeating the current value does nothing, so the latch is neither released nor replaced.
        if (initialized.get() == paramBoolean) {
            return;
        }
        initialized.getAndSet(paramBoolean);
        // Released in both directions to free current waiters; when clearing, a fresh closed latch
        // is installed afterwards, so the next getCookieManager waits again.
        releaseInitLatch();
        if (!paramBoolean) {
            initLatch = new CountDownLatch(1);
        }
    }

    public static void setHostPredicate(RequestFilter paramRequestFilter) {
        hostPredicate = paramRequestFilter;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    @Deprecated
    public static void setLegacyMode(boolean paramBoolean) {
    }

    public static void setMetricsReporter(MetricsReporter paramMetricsReporter) {
        metricsReporter = paramMetricsReporter;
    }

    public static String formatMessage(String paramString, boolean paramBoolean, Object... paramVarArgs) {
        if (delegate != null) {
            return delegate.formatMessage(paramString, paramBoolean, paramVarArgs);
        }
        return paramString;
    }

    public static CookieProvider getCookieProvider() {
        return cookieProvider;
    }

    /**
     * Same as resolveUrlWith with a null context.
     */
    public static String resolveUrl(String paramString) {
        return resolveUrlWith(paramString, null);
    }

    public static String resolveUrlWith(String paramString, UrlContext paramUrlContext) {
        // An empty URL or a missing engine returns the input unchanged.
        if (TextUtils.isEmpty(paramString)) {
            return paramString;
        }
        NetworkEngine localNetworkEngine = engine;
        if (localNetworkEngine == null) {
            return paramString;
        }
        return localNetworkEngine.rewriteUrl(paramString, paramUrlContext);
    }

    public static void reportSuccess(long paramLong1, long paramLong2, String paramString1, String paramString2, RequestContext paramRequestContext) {
        // Requires a non-empty first string and a positive first long; the second long is passed
        // on without any check.
        if ((TextUtils.isEmpty(paramString1)) || (paramLong1 <= 0L) || (metricsReporter == null)) {
            return;
        }
        metricsReporter.onSuccess(paramLong1, paramLong2, paramString1, paramString2, paramRequestContext);
    }

    /**
     * Gates the forwarding in reportDuration and reportError.
     */
    public static abstract interface EnabledGate {
        public abstract boolean isActive();
    }

    /**
     * Type of currentRequest, which the facade only stores and returns.
     */
    public static abstract interface ResponseHeaders {
        public abstract String getCookieHeader();

        public abstract void setCookies(List<String> paramList);
    }

    public static abstract interface MetricsReporter<T extends RequestContext> {
        public abstract void onFailure(long paramLong1, long paramLong2, String paramString1, String paramString2, T request, Throwable paramThrowable);

        public abstract void onSuccess(long paramLong1, long paramLong2, String paramString1, String paramString2, T request);
    }

    public static abstract interface RequestFilter {
        public abstract boolean accepts(String paramString);
    }

    /**
     * Pluggable engine behind storeCookie and resolveUrlWith.
     */
    public static abstract interface NetworkEngine<T extends UrlContext> {
        public abstract boolean isEnabled();

        public abstract boolean isReady();

        @Deprecated
        public abstract String legacyTransform(String paramString, String[] paramString2);

        public abstract List<InetAddress> lookupAddresses(String paramString);

        public abstract String rewriteUrl(String paramString, T context);

        public abstract void storeCookie(String paramString1, String paramString2, boolean paramBoolean)
                throws IOException;
    }

    /**
     * Receives the header, URL, message and deprecated report calls; every forwarding method
     * checks it for null first.
     */
    public static abstract interface Delegate<T extends RequestContext> {
        public abstract void applyHeaders(Map<String, String> paramMap, boolean paramBoolean);

        public abstract String formatMessage(String paramString, boolean paramBoolean, Object... paramVarArgs);

        public abstract Map<String, String> getHeaders(int paramInt);

        public abstract void refresh();

        @Deprecated
        public abstract void reportDuration(String paramString, long paramLong, T paramRequestContext);

        @Deprecated
        public abstract void reportError(String paramString, Throwable paramThrowable, long paramLong, T paramRequestContext);

        public abstract String rewriteUrl(String paramString, boolean paramBoolean);
    }

    public static abstract interface CookieBridge {
        public abstract Map<String, List<String>> loadCookies(URI paramURI, Map<String, List<String>> paramMap);

        public abstract void storeCookies(URI paramURI, Map<String, List<String>> paramMap);
    }

    public static abstract interface CookieProvider {

        public abstract List<String> cookiesFor(String paramString);

        public abstract List<String> fetchCookies(CookieManager paramCookieManager, Request paramHttpRequest, URI paramURI);
    }

    public static abstract interface UrlPredicate {

        public abstract boolean matches(String paramString);
    }

    public static abstract interface SecurityFactorListener {

        public abstract Map<String, String> onCallToAddSecurityFactor(String paramString, Map<String, List<String>> paramMap);
    }
}
