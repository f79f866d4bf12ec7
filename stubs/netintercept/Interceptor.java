/*
 * Stand-in for ByteDance TTNet's request interceptor (ttnet, not served): one link of the chain a
 * request passes on its way out; it may replace the request and must hand it on with proceed.
 */
package netintercept;

import netclient.Metrics;
import netclient.Response;
import netrequest.Request;

public interface Interceptor {
    Response intercept(Chain chain) throws Exception;

    interface Chain {
        Request request();

        /** Timings of the call, or null when none are kept. */
        Metrics metrics();

        Response proceed(Request request) throws Exception;
    }
}
