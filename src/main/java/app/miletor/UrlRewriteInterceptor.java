/*
 * Interceptor that resolves and processes each request's URL before it goes down the chain, timing
 * each stage into the request's metrics. intercept first calls storeCookie with false for plain
 * http URLs. rewriteRequest then resolves the URL, using the request's UrlContext when it has one,
 * and reports https requests that resolve to http through storeCookie with true. If the request
 * allows URL processing, it either lets UrlProcessManager build the URL when that config is
 * enabled or runs NetworkFacade.processUrl. After the response returns, the onResponse hook runs,
 * and it is empty here.
 */
package app.miletor;

import android.os.SystemClock;

import netintercept.Interceptor;

import net.garrobex.NetworkFacade;
import net.garrobex.UrlContext;

import java.net.MalformedURLException;
import java.net.URL;

import netclient.Response;
import netrequest.Request;
import urlprocess.UrlProcessConfig;
import urlprocess.UrlProcessManager;

public class UrlRewriteInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws Exception {
        Long targetMillis = SystemClock.uptimeMillis();
        Request req = chain.request();
        final String originUrl = req.getUrl();
        try {
            // A malformed original URL only skips the storeCookie step, and the request still
            // continues.
            URL urlO = new URL(originUrl);
            if (urlO.getProtocol().equals("http")) {
                NetworkFacade.storeCookie(urlO.getHost(), urlO.getPath(), false);
            }
        } catch (MalformedURLException e) {

        }
        final Request finalReq = rewriteRequest(req);
        if (finalReq.getMetrics() != null) {
            finalReq.getMetrics().requestInterceptorTimes.put("BaseSsInterceptor", SystemClock.uptimeMillis() - targetMillis);
        }
        final Response proceed = chain.proceed(finalReq);
        // The clock restarts so responseInterceptorTimes covers only onResponse, not the network
        // call.
        targetMillis = SystemClock.uptimeMillis();
        onResponse(finalReq, proceed);
        if (finalReq.getMetrics() != null) {
            finalReq.getMetrics().responseInterceptorTimes.put("BaseSsInterceptor", SystemClock.uptimeMillis() - targetMillis);
        }
        return proceed;
    }

    public Request rewriteRequest(Request request) {
        if (null == request) {
            return request;
        }
        Long targetMillis = SystemClock.uptimeMillis();
        final String originUrl = request.getUrl();
        String finalUrl;
        if (request.getExtraInfo() instanceof UrlContext) {
            finalUrl = NetworkFacade.resolveUrlWith(originUrl, (UrlContext) request.getExtraInfo());
        } else {
            finalUrl = NetworkFacade.resolveUrl(originUrl);
        }
        if (request.getMetrics() != null) {
            request.getMetrics().urlResolveTime = SystemClock.uptimeMillis() - targetMillis;
        }
        // An https request resolved to a plain http url is reported separately
        if (request.getUrl().startsWith("https:")) {
            if (finalUrl.startsWith("http:")) {
                try {
                    URL urlO = new URL(finalUrl);
                    NetworkFacade.storeCookie(urlO.getHost(), urlO.getPath(), true);
                } catch (Throwable e) {
                }
            }
        }
        targetMillis = SystemClock.uptimeMillis();
        // When shouldProcessUrl is false, the resolved URL is used as it stands.
        if (request.shouldProcessUrl()) {
            UrlProcessConfig magicConfig = UrlProcessManager.getInstance().getConfig();
            if (null != magicConfig && magicConfig.isEnabled()) {
                // buildUrl is given the request itself, whose URL is still the original, so the
                // URL resolved above is not passed to it.
                finalUrl = UrlProcessManager.getInstance().buildUrl(request);
            } else {
                finalUrl = processUrlSafely(finalUrl);
            }
        }
        if (request.getMetrics() != null) {
            request.getMetrics().urlProcessTime = SystemClock.uptimeMillis() - targetMillis;
        }
        Request.RequestBuilder builder = request.newBuilder();
        builder.setUrl(finalUrl);
        return builder.build();
    }

    public final String processUrlSafely(String url) {

        // On any failure the unprocessed URL passed in is returned.
        try {
            url = NetworkFacade.processUrl(url, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return url;
    }

    /**
     * Called with the rewritten request after the chain returns. Subclasses can override it, and
     * any exception it throws propagates out of intercept.
     */
    public void onResponse(Request request, Response response) throws Exception {

    }

}
