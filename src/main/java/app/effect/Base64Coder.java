package app.effect;

import android.util.Base64;

/** Base64 text of bytes, on one line, and back; decodeUrlSafe reads the URL-safe alphabet. */
public final class Base64Coder {
    private Base64Coder() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static byte[] decodeUrlSafe(String text) {
        return Base64.decode(text, Base64.URL_SAFE);
    }
}
