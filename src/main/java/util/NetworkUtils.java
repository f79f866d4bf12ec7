package util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Helpers for building request URLs. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * Appends name=value, both URL-encoded, to the query of the URL being built: after a '?' that
     * is added when the URL has none yet, or after an '&' between parameters.
     */
    public static void appendQueryParam(StringBuilder url, String name, String value) {
        // For example, "a" becomes "a?x=1", "a?" becomes "a?x=1", and "a?x=1" becomes "a?x=1&y=2".
        // "a?x=1&" gets no second '&'.
        int query = url.indexOf("?");
        if (query < 0) {
            url.append('?');
        } else if (query != url.length() - 1 && url.charAt(url.length() - 1) != '&') {
            url.append('&');
        }
        url.append(encode(name)).append('=').append(encode(value));
    }

    private static String encode(String text) {
        try {
            // Form encoding, so a space becomes '+'. UTF-8 is always supported.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
