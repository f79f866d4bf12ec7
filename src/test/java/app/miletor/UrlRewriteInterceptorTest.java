/*
 * Installs a fake network engine on the shared facade, runs the interceptor against a hand-built
 * chain, and checks what the chain was asked to send. The engine maps the example host to a local
 * address and records its cookie calls. The chain keeps each request passed to proceed and answers
 * with that request's URL and status 200.
 */
package app.miletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import net.garrobex.NetworkFacade;
import net.garrobex.UrlContext;
import netclient.Metrics;
import netclient.Response;
import netintercept.Interceptor;
import netrequest.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlRewriteInterceptorTest {
    private final List<String> cookies = new ArrayList<>();

    @After
    public void removeEngine() {
        // The engine is static state on the facade, so it is reset after each test to keep it out
        // of other tests.
        NetworkFacade.setEngine(null);
    }

    @Test
    public void sendsTheRequestOnWithTheEnginesUrl() throws Exception {
        NetworkFacade.setEngine(new NetworkFacade.NetworkEngine<UrlContext>() {
            @Override public boolean isEnabled() {
                return true;
            }

            @Override public boolean isReady() {
                return true;
            }

            @Override public String legacyTransform(String url, String[] parts) {
                return url;
            }

            @Override public List<InetAddress> lookupAddresses(String host) {
                return new ArrayList<>();
            }

            @Override public String rewriteUrl(String url, UrlContext context) {
                return url.replace("api.example.com", "127.0.0.1:8080");
            }

            // Joins host, path and secure flag into one string for the cookie assertion.
            @Override public void storeCookie(String host, String path, boolean secure) {
                cookies.add(host + path + ":" + secure);
            }
        });
        // The same Metrics object is set on the request and returned by the chain, and the
        // interceptor's timings are read back from it.
        final Metrics metrics = new Metrics();
        final Request original = new Request.RequestBuilder().setUrl("http://api.example.com/v1/files")
                .setMetrics(metrics).build();
        final List<Request> sent = new ArrayList<>();

        Response response = new UrlRewriteInterceptor().intercept(new Interceptor.Chain() {
            @Override public Request request() {
                return original;
            }

            @Override public Metrics metrics() {
                return metrics;
            }

            @Override public Response proceed(Request request) {
                sent.add(request);
                return new Response(request.getUrl(), 200);
            }
        });

        // The rewritten URL is what reaches the chain, and it is also what the response reports.
        assertEquals("http://127.0.0.1:8080/v1/files", sent.get(0).getUrl());
        assertEquals("http://127.0.0.1:8080/v1/files", response.getUrl());
        // There is one cookie call, with the original host rather than the rewritten one and
        // secure set to false.
        assertEquals(List.of("api.example.com/v1/files:false"), cookies);
        // Timings are filed under "BaseSsInterceptor" on both the request side and the response
        // side.
        assertTrue(metrics.requestInterceptorTimes.containsKey("BaseSsInterceptor"));
        assertTrue(metrics.responseInterceptorTimes.containsKey("BaseSsInterceptor"));
    }
}
