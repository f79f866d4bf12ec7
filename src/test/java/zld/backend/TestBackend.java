package zld.backend;

/**
 * One backend stand-in per test JVM: HttpManager reads the base URL once, so every test shares the
 * first server, and {@code zld.base.url} (a JVM-wide property) points the app at it.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    /** The shared server, for a test's own setVip call. */
    public static synchronized BackendServer server() {
        // Starts the shared server if no earlier call has set the property.
        url();
        return server;
    }

    public static synchronized String url() {
        String url = System.getProperty("zld.base.url");
        // Only the first call finds the property unset and starts a server; later calls reuse its
        // URL.
        if (url == null) {
            server = BackendServer.start(0);
            url = server.baseUrl();
            System.setProperty("zld.base.url", url);
        }
        return url;
    }
}
