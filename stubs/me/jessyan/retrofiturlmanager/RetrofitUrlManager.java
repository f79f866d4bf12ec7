// Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager): an OkHttp interceptor that sends a request
// tagged with the header "Domain-Name: <name>" to the base URL put for that name, path kept beneath it. The hosts
// that the app names are never called: the scheme, host and port come from the setting zld.base.url (the backend
// on this machine); without it the request keeps the client's own base URL.
package me.jessyan.retrofiturlmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {

    private static final String DOMAIN_NAME = "Domain-Name";
    private static final String BASE_URL_SETTING = "zld.base.url";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private final Interceptor interceptor = chain -> chain.proceed(processRequest(chain.request()));

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void putDomain(String domainName, String domainUrl) {
        HttpUrl url = HttpUrl.parse(domainUrl);
        if (url == null) {
            throw new IllegalArgumentException("not a URL: " + domainUrl);
        }
        domains.put(domainName, url);
    }

    /** Adds the interceptor to an OkHttp client being built. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    private Request processRequest(Request request) {
        String name = request.header(DOMAIN_NAME);
        if (name == null) {
            return request;
        }
        Request.Builder rb = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain = domains.get(name);
        String setting = System.getProperty(BASE_URL_SETTING);
        HttpUrl local = setting == null ? null : HttpUrl.parse(setting);
        if (domain == null || local == null) {
            return rb.build();
        }
        HttpUrl old = request.url();
        HttpUrl.Builder ub = old.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port());
        ub.encodedPath("/");
        for (String segment : domain.encodedPathSegments()) {
            if (!segment.isEmpty()) {
                ub.addEncodedPathSegment(segment);
            }
        }
        for (String segment : old.encodedPathSegments()) {
            if (!segment.isEmpty()) {
                ub.addEncodedPathSegment(segment);
            }
        }
        return rb.url(ub.build()).build();
    }
}
