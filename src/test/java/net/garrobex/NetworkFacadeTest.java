/*
 * Checks that NetworkFacade returns URLs unchanged when no engine is installed. Once an engine is
 * installed, URL resolution goes to its rewriteUrl and cookie storage to its storeCookie. The
 * engine is static state, so it is removed after each test.
 */
package net.garrobex;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkFacadeTest {
    /**
     * Collects host=cookie strings from the fake engine's storeCookie.
     */
    private final List<String> stored = new ArrayList<>();

    @After
    public void removeEngine() {
        NetworkFacade.setEngine(null);
    }

    @Test
    public void handsUrlsAndCookiesToTheInstalledEngine() throws Exception {
        // No engine is installed yet, so the URL comes back as given.
        assertEquals("http://a/x", NetworkFacade.resolveUrlWith("http://a/x", null));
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
                return url.replace("http:", "https:");
            }

            @Override public void storeCookie(String host, String cookie, boolean flush) {
                stored.add(host + "=" + cookie);
            }
        });

        assertEquals("https://a/x", NetworkFacade.resolveUrlWith("http://a/x", null));
        // An empty URL stays empty.
        assertEquals("", NetworkFacade.resolveUrlWith("", null));
        NetworkFacade.storeCookie("a", "sid=1", true);
        // Of the three cookies only the first reaches the engine; the empty host and the null
        // cookie are not passed on.
        NetworkFacade.storeCookie("", "sid=2", true);
        NetworkFacade.storeCookie("a", null, true);
        assertEquals(List.of("a=sid=1"), stored);
    }
}
