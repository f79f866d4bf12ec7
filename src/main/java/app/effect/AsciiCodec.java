package app.effect;

import java.nio.charset.StandardCharsets;

/** Bytes to and from US-ASCII text. */
public final class AsciiCodec {
    private AsciiCodec() {
    }

    public static String encode(byte[] bytes) {
        return new String(bytes, StandardCharsets.US_ASCII);
    }

    public static byte[] decode(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }
}
