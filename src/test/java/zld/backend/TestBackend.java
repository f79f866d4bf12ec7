package zld.backend;

/**
 * One backend stand-in per test JVM: HttpManager reads the base URL once, so every test shares the
 * first server, and {@code zld.base.url} (a JVM-wide property) points the app at it.
 */
public final class TestBackend {
    private TestBackend() {
    }

    public static synchronized String url() {
        String url = System.getProperty("zld.base.url");
        if (url == null) {
            url = BackendServer.start(0).baseUrl();
            System.setProperty("zld.base.url", url);
        }
        return url;
    }
}
