package cn.daltaro.zldkj.voice2textbaselibrary.core.http;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.core.http.api.ZldApis;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the backend API ZldApis. The base URL is the setting
 * {@code zld.base.url}: the system property first, then the preference of that name. The API
 * object handed out stays the same (DataManager keeps the first one) and each call goes to the
 * base URL set at the time of the call.
 */
public class HttpManager {

    public static final String BASE_URL_KEY = "zld.base.url";

    private static HttpManager instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    private final ZldApis zldApis;
    private String builtFor;
    private ZldApis current;

    private HttpManager() {
        // This proxy is the one object handed out. Each call goes through api(), so holders pick
        // up a changed base URL without getting a new object.
        zldApis = (ZldApis) Proxy.newProxyInstance(ZldApis.class.getClassLoader(), new Class<?>[]{ZldApis.class},
                (proxy, method, args) -> {
                    // equals, hashCode and toString run on this manager, so they work without
                    // building a Retrofit client.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    try {
                        return method.invoke(api(), args);
                    } catch (InvocationTargetException e) {
                        // Unwraps the reflection wrapper so callers see the API's own exception
                        // instead of InvocationTargetException.
                        throw e.getCause();
                    }
                });
    }

    /**
     * Lazily created once. Synchronized so concurrent first calls cannot create two managers.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public static String baseUrl() {
        // The system property wins over the stored preference. An empty property counts as unset.
        String url = System.getProperty(BASE_URL_KEY);
        if (url == null || url.isEmpty()) {
            url = (String) ConfigManager.getPref(BASE_URL_KEY, "http://localhost:8080/");
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** The Retrofit API for the current base URL; a changed setting gets a new one. */
    private synchronized ZldApis api() {
        String url = baseUrl();
        // The client is rebuilt only when the URL differs from the last build. The shared
        // OkHttpClient keeps its timeouts and connection pool across rebuilds.
        if (current == null || !url.equals(builtFor)) {
            current = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ZldApis.class);
            builtFor = url;
        }
        return current;
    }

    public ZldApis provideApi() {
        return zldApis;
    }
}
