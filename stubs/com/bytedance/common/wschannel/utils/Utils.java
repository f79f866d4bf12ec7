// Stand-in for ByteDance wschannel's Utils (part of ttnet, not served).
package com.bytedance.common.wschannel.utils;

public final class Utils {

    private Utils() {
    }

    /** Bytes as lower-case hex, two digits each. */
    public static String byte2HexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
