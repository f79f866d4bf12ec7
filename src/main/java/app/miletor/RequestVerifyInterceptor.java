/*
 * Interceptor that replaces each outgoing request's URL with one signed by NetworkFacade.signUrl
 * before passing it down the chain, unless the request asks to skip verification. It records the
 * time this interceptor spent in the chain metrics and the signing time in the request's own
 * metrics.
 */
package app.miletor;

import android.os.SystemClock;

import netintercept.Interceptor;

import net.garrobex.NetworkFacade;

import netclient.Metrics;
import netclient.Response;
import netrequest.Request;

public final class RequestVerifyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws Exception {
        Metrics metrics = chain.metrics();
        final Long start = SystemClock.uptimeMillis();
        final Request oldRequest = chain.request();
        Request request = verifyRequest(oldRequest);
        if (null != metrics) {
            // The recorded time covers verification and signing, not the downstream proceed call.
            metrics.requestInterceptorTimes.put("RequestVerifyInterceptor", SystemClock.uptimeMillis() - start);
        }
        return chain.proceed(request);
    }

    public final Request verifyRequest(Request request) {
        if (null == request) {
            return request;
        }
        // Signing is skipped only when isSkipVerify returns true.
        if (true != request.isSkipVerify()) {
            request = signRequest(request);
        }
        return request;
    }

    public final Request signRequest(Request request) {
        try {
            String url = request.getUrl();
            final Long start = SystemClock.uptimeMillis();
            String signedUrl = NetworkFacade.signUrl(url,request.shouldProcessUrl(),request.getSignParams());
            if (request.getMetrics() != null) {
                request.getMetrics().urlSignTime = SystemClock.uptimeMillis() - start;
            }
            // The signed URL goes onto a builder taken from the request, so a new Request object
            // is returned.
            Request.RequestBuilder builder = request.newBuilder();
            builder.setUrl(signedUrl);
            return builder.build();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return request;
    }
}
