package cn.daltaro.zldkj.voice2textbaselibrary.core.http;

import java.util.concurrent.TimeUnit;

import app.prefs.ConfigManager;

import cn.daltaro.zldkj.voice2textbaselibrary.core.http.api.ZldApis;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client for the backend API ZldApis. The base URL is the setting
 * {@code zld.base.url}: the system property first, then the preference of that name.
 */
public class HttpManager {

    public static final String BASE_URL_KEY = "zld.base.url";

    private static HttpManager instance;

    private final String baseUrl;
    private final ZldApis zldApis;

    private HttpManager(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        zldApis = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ZldApis.class);
    }

    /** The client for the current base URL; a changed setting gets a new client. */
    public static synchronized HttpManager getInstance() {
        String url = baseUrl();
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new HttpManager(url);
        }
        return instance;
    }

    public static String baseUrl() {
        String url = System.getProperty(BASE_URL_KEY);
        if (url == null || url.isEmpty()) {
            url = (String) ConfigManager.getPref(BASE_URL_KEY, "http://localhost:8080/");
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public ZldApis provideApi() {
        return zldApis;
    }
}
