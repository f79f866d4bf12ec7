/*
 * Provides static string helpers, mostly for file names and paths. These cover checking and
 * stripping characters that file systems reject, splitting off names and extensions with fallback
 * defaults, and formatting sizes and durations for display, plus case, width and comparison
 * utilities. Several path helpers build on each other. getFileFormat calls getExtension, which
 * calls getFileName. getFileNameNoExtension goes through getNameWithoutExtension to
 * getBaseName(getFileName(...)), so the 99-character cut in getFileName applies to all of them. No
 * state is shared beyond the constant RESERVED_CHARS.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.text.DecimalFormat;

//字符串工具类
public class StringUtils {
    /**
     * Single-character strings with special meaning in regular expressions. isReservedChar
     * compares whole strings against them, so "$" matches but "$$" does not.
     */
    public static final String[] RESERVED_CHARS = new String[]{"$", "(", ")", "*", "+", ".", "[", "]", "?", "/", "^", "{", "}", "\\"};

    /**
     * Rejects the nine characters \ / : * ? " < > |, the same set removeIllegalChars strips.
     * "a:b.txt" is invalid, while "a b.txt" is valid.
     */
    public static boolean isValidFileName(String name) {
        return !name.contains("\\") && !name.contains("/") && !name.contains(":") && !name.contains("*") && !name.contains("?") && !name.contains("\"") && !name.contains("<") && !name.contains(">") && !name.contains("|");
    }

    public static boolean contentEquals(CharSequence cs1, CharSequence cs2) {
        // Identity covers both nulls as well as the same object.
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 != null && cs2 != null) {
            int l;
            if ((l = cs1.length()) != cs2.length()) {
                return false;
            }
            // Two Strings compare with equals. Other CharSequence types, e.g. a StringBuilder
            // against a String, fall to the char-by-char loop once the lengths match.
            if ((cs1 instanceof String) && (cs2 instanceof String)) {
                return cs1.equals(cs2);
            }
            for (int i = 0; i < l; i++) {
                if (cs1.charAt(i) != cs2.charAt(i)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static boolean equalsIgnoreCase(String str1, String str2) {
        // The same reference, including two nulls, is equal. Otherwise the lengths must match, and
        // regionMatches with ignoreCase true compares the whole span, so "Mp3" equals "MP3".
        return str1 == str2 || str2 != null && str1.length() == str2.length() && str1.regionMatches(true, 0, str2, 0, str2.length());
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static String removeIllegalChars(String fileName) {
        // replaceAll takes a regex, so backslash, *, ? and | are escaped; "\\\\" in source is the
        // regex \\, which matches one backslash. For example, "a:b?c.txt" becomes "abc.txt".
        fileName = fileName.replaceAll("\\\\", "");
        fileName = fileName.replaceAll("/", "");
        fileName = fileName.replaceAll(":", "");
        fileName = fileName.replaceAll("\\*", "");
        fileName = fileName.replaceAll("\\?", "");
        fileName = fileName.replaceAll("\"", "");
        fileName = fileName.replaceAll("<", "");
        fileName = fileName.replaceAll(">", "");
        fileName = fileName.replaceAll("\\|", "");
        return fileName;
    }

    public static String removeExtension(String str) {
        if (str != null && str.length() > 0) {
            // Cuts at the last dot anywhere in the string: "a.b.mp3" gives "a.b", ".hidden" gives
            // "", and "dir.v1/file" gives "dir". A string without a dot comes back unchanged.
            int dot = str.lastIndexOf('.');
            if (dot > -1 && dot < str.length()) {
                str = str.substring(0, dot);
            }
        }
        return str;
    }
    public static String getFileName(String url) {
        if (isEmpty(url)) {
            return "";
        } else {
            // With no '/', lastIndexOf gives -1, so the whole string is kept. A name of 100 or
            // more chars is cut to its first 99.
            String fname = url.substring(url.lastIndexOf("/") + 1);
            return fname.length() >= 100 ? fname.substring(0, 99) : fname;
        }
    }

    public static String getBaseName(String filename) {
        // Strips from the last dot on, so "song.live.mp3" gives "song.live". A name with no dot is
        // returned as is, and null or empty gives "".
        return isEmpty(filename) ? "" : filename.lastIndexOf(".") < 0 ? filename : filename.substring(0, filename.lastIndexOf("."));
    }

    /** Text after the last dot of the name, or "" when there is none. */
    public static String getExtension(String path) {
        // Working on the name after the last '/' ignores dots in directories, so "dir.v1/readme"
        // gives "".
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The file's format as its lower-case extension, such as "mp3". */
    public static String getFileFormat(String path) {
        return getExtension(path).toLowerCase();
    }

    public static String getNameWithoutExtension(String name) {
        // For example, "/music/song.mp3" gives "song".
        return getBaseName(getFileName(name));
    }

    public static String getFileNameNoExtension(String name) {
        return getNameWithoutExtension(name);
    }

    public static boolean isBlank(String s) {
        // trim drops leading and trailing chars up to ' ', so "\t\n" counts as blank, while
        // isEmpty would call it non-empty.
        return s == null || s.trim().length() == 0;
    }

    /**
     * Picks the unit by threshold: below 1024 bytes plain "B", below 1048576 (1024*1024) "KB",
     * else "MB", with exactly two decimals from "#.00". For example, 1536 gives "1.50KB" and
     * 2621440 gives "2.50MB". Since an int tops out near 2 GB, MB is the largest unit: 2147483647
     * gives "2048.00MB".
     */
    public static String formatFileSize(int size) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        if (size < 1024) {
            fileSizeString = size + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size * 1.0D / 1024.0D) + "KB";
        } else {
            fileSizeString = df.format((double) size * 1.0D / 1048576.0D) + "MB";
        }

        return fileSizeString;
    }

    public static String getAudioExtension(String filename) {
        if (isEmpty(filename)) {
            return "";
        } else {
            // The dot must fall within the last five chars, so only extensions of up to four chars
            // are kept. "a.flac" gives "flac", while "a.backup" and a name with no dot give "mp3".
            // A trailing dot gives "".
            return filename.contains(".") && filename.lastIndexOf(".") > filename.length() - 6 ? filename.substring(filename.lastIndexOf(".") + 1) : "mp3";
        }
    }

    public static String getShortExtension(String filename) {
        if (isEmpty(filename)) {
            return "";
        } else {
            // Stricter: the dot must fall within the last four chars, so only extensions of up to
            // three chars are kept. "song.m4a" gives "m4a", while "song.flac" falls back to "aac".
            return filename.contains(".") && filename.lastIndexOf(".") > filename.length() - 5 ? filename.substring(filename.lastIndexOf(".") + 1) : "aac";
        }
    }

    public static String getFileExtension(String filename) {
        if (isEmpty(filename)) {
            return "";
        } else {
            // Has no length limit, so "x.backup" gives "backup"; only a name with no dot falls
            // back to "aac".
            return filename.contains(".") ? filename.substring(filename.lastIndexOf(".") + 1) : "aac";
        }
    }

    /**
     * 字符串转时间
     *
     * @return 格式00:00:00
     */
    public static String formatDuration(String time) {
        if (TextUtils.isEmpty(time)) return "00:00:00";
        String hour = "";
        String min = "";
        String seconds = "";

        // Each field is zero-padded to two digits only when below 10. Hours are not capped, so
        // "123:0:0" gives "123:00:00".
        String[] ff = time.split(":");
        if (ff.length == 3) {
            int h = MathUtils.parseIntOrZero(ff[0]);
            hour = h > 9 ? h + "" : "0" + h;
            // Minutes are taken modulo 60 and not carried into hours, so "1:75:8" gives
            // "01:15:08".
            int m = MathUtils.parseIntOrZero(ff[1]) % 60;
            min = m > 9 ? m + "" : "0" + m;
            // Seconds are not wrapped, so "0:0:75" gives "00:00:75".
            int s = MathUtils.parseIntOrZero(ff[2]);
            seconds = s > 9 ? s + "" : "0" + s;
        } else {
            hour = "00";

            // Any split that does not give three parts is read as minutes and seconds. Input with
            // no colon is read as minutes with zero seconds.
            int m = MathUtils.parseIntOrZero(ff[0]) % 60;
            min = m > 9 ? m + "" : "0" + m;
            int s = ff.length > 1 ? MathUtils.parseIntOrZero(ff[1]) : 0;
            seconds = s > 9 ? s + "" : "0" + s;

        }
        return hour + ":" + min + ":" + seconds;
    }

    /**
     * 判断str是否是保留字符
     */
    public static boolean isReservedChar(String realStr) {
        // Uses exact, case-sensitive string equality against each entry.
        for (int i = 0; i < RESERVED_CHARS.length; i++) {
            if (realStr.equals(RESERVED_CHARS[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 以安全的方式获取字符串的长度
     * <pre>
     * StringUtils.safeLength(&quot;123&quot;) = 3
     * StringUtils.safeLength(&quot;豆&quot;) = 1
     * StringUtils.safeLength(null) = 0
     * </pre>
     *
     * @param str 给定的字符串
     * @return 字符串为{@code null}返回0，否则返回{@link String#length()}
     */
    public static int safeLength(CharSequence str) {
        return str == null ? 0 : str.length();
    }

    /**
     * 字符串首字母变大写
     */
    public static String capitalize(String str) {
        if (!isEmpty(str) && Character.isLowerCase(str.charAt(0))) {
            // Relies on ASCII lower- and upper-case letters being 32 apart, e.g. 'a' (97) becomes
            // 'A' (65).
            String first = String.valueOf((char)(str.charAt(0) - 32));
            return str.length() == 1 ? first : first + str.substring(1);
        } else {
            return str;
        }
    }

    /**
     * 字符串首字母变小写
     */
    public static String uncapitalize(String str) {
        if (!isEmpty(str) && Character.isUpperCase(str.charAt(0))) {
            // Inverse of capitalize: 'A' (65) plus 32 gives 'a' (97).
            String first = String.valueOf((char)(str.charAt(0) + 32));
            return str.length() == 1 ? first : first + str.substring(1);
        } else {
            return str;
        }
    }

    /**
     * 返回货币符号
     */
    public static String getCurrencySymbol() {
        return "¥";
    }

    /**
     * 验证密码长度
     */
    public static boolean validatePasswordLength(String password,Context context) {

        // Bounds are inclusive, so lengths 6 through 30 pass. Any other length shows a short Toast
        // with the allowed range and returns false.
        final int pwMinLen = 6;
        final int pwMaxLen = 30;

        if (password.length() < pwMinLen || password.length() > pwMaxLen) {
            Toast.makeText(context,"密码长度只能是"+ pwMinLen+"-"+pwMaxLen+"位", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 给定的字符串如果为{@code null}则用空字符串替换
     *
     * @param str 要处理的字符串
     * @return 不返回{@code null}
     */
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 以安全的方式反转字符串
     * <pre>
     * StringUtils.reverse("abc")	= "cba"
     * StringUtils.reverse("ab")	= "ba"
     * StringUtils.reverse("a")		= "a"
     * StringUtils.reverse("")		= ""
     * StringUtils.reverse(null)	= null
     * </pre>
     *
     * @param str 给定的字符串
     * @return 如果原有字符串为{@code null}返回{@code null}，否则返回反转后的字符串
     */
    public static String reverse(String str) {
        int len = safeLength(str);
        if (len <= 1) {
            return str;
        }
        // Swaps mirrored chars up to the midpoint, and for odd lengths the middle char stays. For
        // example, "abcde" has mid 2 and swaps positions 0 with 4 and 1 with 3.
        int mid = len >> 1;
        char[] chars = str.toCharArray();
        char tmp;
        for (int i = 0; i < mid; i++) {
            tmp = chars[i];
            chars[i] = chars[len - i - 1];
            chars[len - i - 1] = tmp;
        }
        return new String(chars);
    }

    /**
     * 半角转全角
     *
     * @param input String.
     * @return 全角字符串.
     */
    public static String toFullWidth(String input) {
        if (isEmpty(input))
            return input;
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // A space becomes the ideographic space U+3000. Printable ASCII '!' through '~' (33 to
            // 126) is shifted by 65248 into U+FF01 to U+FF5E, e.g. 'A' (65) becomes U+FF21. All
            // other chars are left alone.
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if ('!' <= c[i] && c[i] <= '~') {
                c[i] = (char) (c[i] + 65248);

            }
        }
        return new String(c);
    }

    /**
     * 全角转半角
     *
     * @param input String.
     * @return 半角字符串
     */
    public static String toHalfWidth(String input) {
        if (isEmpty(input))
            return input;
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Reverses toFullWidth: U+3000 (12288) becomes a space, and 65281 to 65374 (U+FF01 to
            // U+FF5E) shifts down by 65248 to '!' through '~'.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }

            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
}
