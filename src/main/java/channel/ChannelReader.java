package channel;

import android.content.Context;

import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads the distribution channel written into the APK's zip comment ("channel=<name>"); the
 * default when the APK carries none.
 */
public class ChannelReader {

    public static String getChannel(Context context, String defaultChannel) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            long length = apk.length();
            // The end-of-central-directory record is 22 bytes followed by the comment; the record's
            // last two bytes give the comment length.
            if (length < 22) return defaultChannel;
            int commentLength = -1;
            // Tries every comment length n from 0 to 65535, capped by the file size. The record
            // would then start 22 + n bytes from the end.
            for (int n = 0; n <= 0xFFFF && n <= length - 22; n++) {
                apk.seek(length - 22 - n);
                // readInt reads big-endian, and zip fields are little-endian, hence the byte
                // reversal before matching the end-of-central-directory signature.
                if (Integer.reverseBytes(apk.readInt()) != 0x06054b50) continue;
                apk.seek(length - 2 - n);
                // The record's little-endian length field must equal n. A signature-like byte run
                // inside the comment itself is then not taken.
                if ((apk.readUnsignedByte() | (apk.readUnsignedByte() << 8)) == n) {
                    commentLength = n;
                    break;
                }
            }
            // No record was found, or the comment is empty.
            if (commentLength <= 0) return defaultChannel;
            byte[] comment = new byte[commentLength];
            apk.seek(length - commentLength);
            apk.readFully(comment);
            String text = new String(comment, StandardCharsets.UTF_8).trim();
            // Removes the 8 characters of "channel=". E.g. the comment "channel=abc" gives "abc".
            return text.startsWith("channel=") ? text.substring(8) : defaultChannel;
        } catch (Exception e) {
            return defaultChannel;
        }
    }
}
